/*
 * Picks the uninstaller script by operating system and runs it through StopToolboxAction.run,
 * which waits and throws on a non-zero exit.
 */
package com.hp.ipg.toolbox.healer;

import java.io.IOException;

/**
 * Runs the infrastructure uninstaller found in the uninstaller directory and waits for it.
 */
public class UninstallToolboxInfrastructureAction
{
    private String m_uninstallerDirectory;

    public void setUninstallerDirectory ( String directory )
    {
        m_uninstallerDirectory = directory;
    }

    public void execute () throws IOException, InterruptedException
    {
        // An os.name starting with "Windows" runs uninstall.bat through cmd /c; any other system
        // runs uninstall.sh with sh.
        if ( System.getProperty ( "os.name" ).startsWith ( "Windows" ) )
            StopToolboxAction.run ( new String[] { "cmd", "/c", m_uninstallerDirectory + "\\uninstall.bat" } );
        else
            StopToolboxAction.run ( new String[] { "sh", m_uninstallerDirectory + "/uninstall.sh" } );
    }
}
