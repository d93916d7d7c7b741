/*
 * At install time, sets the user install directory to the part of CATALINA_HOME that precedes a
 * fixed server subpath, when that subpath is present; otherwise nothing changes.
 */
package com.hp.ipg.toolbox.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class IASetUserInstallDirPatcher extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
	    String catalinaHome = proxy.substitute ( IAUtils.IA_CATALINA_HOME );
        if( null == catalinaHome )
		    return;

        // "C:\Apps\Toolbox\Apache Tomcat 4.0" gives "C:\Apps". The match is case-sensitive and
        // needs backslash separators; without it the user install dir is left as it is.
        int serverPath = catalinaHome.indexOf("\\Toolbox\\Apache Tomcat 4.0");
        if( serverPath < 0 )
            return;
        // The substring ends just before the backslash that starts the match, so the result has no
        // trailing separator.
        String installDir = 
            catalinaHome.substring(
                0, 
                serverPath 
            );

        // Only this path sets IA_USER_INSTALL_DIR; both early returns keep its current value.
        proxy.setVariable (IAUtils.IA_USER_INSTALL_DIR, installDir );
    }

    public void uninstall ( UninstallerProxy uninstaller )
        throws InstallException
    {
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
