/*
 * Deletes leftover files of the web application and its server at uninstall time. Install only
 * writes the webapp directory and then CATALINA_HOME to the installer log stream, and uninstall
 * reads them back in that same order. Uninstall then builds three directories to clear, hands them
 * to a cleanup action and deletes a key file under the server's conf directory. Every failure here
 * is reported as nonfatal, so it does not stop the installer.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.CleanUpTempFilesAction;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

public class IACleanUpTempFilesAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String toolboxDir = proxy.substitute ( IAUtils.IA_TOOLBOX_WEBAPP );
        String catalinaHome = proxy.substitute ( IAUtils.IA_CATALINA_HOME );

        try
        {
            proxy.getLogOutput ().writeUTF ( toolboxDir );
            proxy.getLogOutput ().writeUTF ( catalinaHome );
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to write HP_PRODUCT for retrieval during uninstall." );
        }
    }


    public void uninstall ( UninstallerProxy proxy )  throws InstallException
    {
        String toolboxDir = null;
        String catalinaHome = null;

        try
        {
            toolboxDir = proxy.getLogInput ().readUTF ();
            catalinaHome = proxy.getLogInput ().readUTF ();
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to get HP_PRODUCT." );
        }

        try
        {
            // For a server home of /srv/cat the last two entries are /srv/cat/logs and
            // /srv/cat/work. The first entry is the webapp's defaults/settings folder.
            String[] deletionDirs = { toolboxDir + File.separator +
                                      "defaults" +
                                      File.separator + "settings",
                                      catalinaHome + File.separator +
                                      IAUtils.CATALINA_LOG_DIR,
                                      catalinaHome + File.separator +
                                      IAUtils.CATALINA_WORK_DIR };

            CleanUpTempFilesAction cleanUpTempFilesAction = new CleanUpTempFilesAction ( deletionDirs );
            cleanUpTempFilesAction.execute ();
            File userKey = new File ( catalinaHome + File.separator + "conf" + File.separator + "userKey.txt" );
            // The result of delete is ignored, so a missing key file goes unnoticed.
            userKey.delete ();
        }
        catch ( Exception e )
        {
            throw new NonfatalInstallException ( e.getMessage () );
        }
    }


    public java.lang.String getInstallStatusMessage()
    {
        return null;
    }


    public java.lang.String getUninstallStatusMessage()
    {
        return null;
    }
}
