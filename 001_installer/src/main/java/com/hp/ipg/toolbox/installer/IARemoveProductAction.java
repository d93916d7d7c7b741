/*
 * Unregisters a product from the product registry file at uninstall, and ends the uninstaller
 * while other products remain registered. Install writes three values to the installer log stream:
 * the product directory, the registry file path and the product name. Uninstall reads them back in
 * that order. Failing to log at install is nonfatal, but failing to read the values or to update
 * the registry at uninstall is fatal.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.LogOutput;
import com.hp.ipg.toolbox.healer.ProductRegistry;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

public class IARemoveProductAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String toolboxDir = proxy.substitute ( IAUtils.IA_TOOLBOX_WEBAPP );
        String currentProduct = proxy.substitute ( IAUtils.IA_HP_PRODUCT );
        String registryFile = proxy.substitute ( IAUtils.IA_PRODUCT_REGISTRY_FILE );

        try
        {
            proxy.getLogOutput ().writeUTF ( toolboxDir + File.separator + "products" + File.separator + currentProduct );
            proxy.getLogOutput ().writeUTF ( registryFile );
            proxy.getLogOutput ().writeUTF ( currentProduct );
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to write HP_PRODUCT for retrieval during uninstall." );
        }
    }


    public void uninstall ( UninstallerProxy proxy )  throws InstallException
    {
        String registryFile = null;
        String currentProduct = null;

        try
        {
            // The product directory is logged first but not needed here.
            proxy.getLogInput ().readUTF ();
            registryFile = proxy.getLogInput ().readUTF ();
            currentProduct = proxy.getLogInput ().readUTF ();
        }
        catch ( IOException ioe )
        {
            throw new FatalInstallException ( "Unable to get HP_PRODUCT." );
        }

        try
        {
            ProductRegistry registry = new ProductRegistry ( registryFile );
            // removeProduct returns a count that is written to the log and decides whether
            // uninstall goes on.
            int numProducts = registry.removeProduct ( currentProduct );
            LogOutput.instance().write ( "Number of Products = " + numProducts );

            if ( numProducts > 0 )
            {
                // System.exit halts the whole Java process with status 0, so no later uninstall
                // step in this process runs while any product is still registered. With zero
                // remaining the method returns and uninstall continues.
                System.exit ( 0 );
            }
        }
        catch ( IOException ioe )
        {
            LogOutput.instance().write ( "CAUGHT EXCEPTION WHILE TRYING TO REMOVE PROD FROM REGISTRY!"+ioe.toString() );
            throw new FatalInstallException ( ioe.getMessage () );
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
