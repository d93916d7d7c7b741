/*
 * Performs no work at install or uninstall, and reports null status messages for both phases.
 */
package com.hp.ipg.toolbox.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class IAUninstallProductAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
    }


    /**
     * An empty body means uninstalling never fails at this step.
     */
    public void uninstall ( UninstallerProxy uninstaller )  throws InstallException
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
