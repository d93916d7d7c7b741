// Stand-in for the installer host's API: the base class of a custom code action.
package com.zerog.ia.api.pub;

/**
 * An action that the installer host runs at install and again, in reverse order, at uninstall.
 */
public abstract class CustomCodeAction
{
    public abstract void install ( InstallerProxy proxy ) throws InstallException;

    public abstract void uninstall ( UninstallerProxy proxy ) throws InstallException;

    public abstract String getInstallStatusMessage ();

    public abstract String getUninstallStatusMessage ();
}
