/*
 * Runs the uninstaller of the toolbox infrastructure when this product is uninstalled. Install
 * resolves the infrastructure uninstall location from an installer variable named inline and logs
 * it. Uninstall reads that one value back, gives it to an infrastructure uninstall action as its
 * directory and runs it. A failed write at install is nonfatal and names the location, while a
 * failed read or any exception from the action at uninstall is fatal.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.UninstallToolboxInfrastructureAction;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class IAUninstallToolboxInfrastructureAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
        // The variable name is written inline here rather than kept in IAUtils like the others.
        String uninstallLocation = proxy.substitute ( "$INFRASTRUCTURE_UNINSTALL_LOCATION$" );

        try
        {
            proxy.getLogOutput ().writeUTF ( uninstallLocation );
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to write uninstall location [" +
												 uninstallLocation +
												 "] for retrieval during uninstall." );
        }
    }


    public void uninstall ( UninstallerProxy proxy )  throws InstallException
    {
        String uninstallLocation = null;

        try
        {
            uninstallLocation = proxy.getLogInput ().readUTF ();
        }
        catch ( IOException ioe )
        {
            throw new FatalInstallException ( "Unable to get location of toolbox infrastructure installer." );
        }

        UninstallToolboxInfrastructureAction uninstallAction = new UninstallToolboxInfrastructureAction ();
        uninstallAction.setUninstallerDirectory ( uninstallLocation );

        try
        {
            uninstallAction.execute ();
        }
        catch ( Exception e )
        {
            throw new FatalInstallException ( e.getMessage () );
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
