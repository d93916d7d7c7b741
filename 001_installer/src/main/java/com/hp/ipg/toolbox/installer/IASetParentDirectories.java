/*
 * At install time, derives the parent and grandparent of the installer launch directory and stores
 * their paths in two installer variables. Uninstall does nothing and both status messages are
 * null.
 */
package com.hp.ipg.toolbox.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class IASetParentDirectories extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {

	    String installerLaunchDir = proxy.substitute ( IAUtils.IA_INSTALLER_LAUNCH_DIR );
        // Launched from /a/b/c, the parent variable becomes /a/b and the grandparent becomes /a. A
        // launch directory such as /a has parent / and yields a null grandparent.
        File installerLaunchDirParent = new File(installerLaunchDir).getParentFile();
        String parent = installerLaunchDirParent.getPath();
        String grandParent = installerLaunchDirParent.getParent();
        proxy.setVariable ( IAUtils.IA_INSTALLER_LAUNCH_DIR_PARENT, parent );
        proxy.setVariable ( IAUtils.IA_INSTALLER_LAUNCH_DIR_GRANDPARENT, grandParent );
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
