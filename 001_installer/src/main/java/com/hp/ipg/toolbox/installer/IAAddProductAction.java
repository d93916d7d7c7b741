/*
 * Records the current product in the product registry file during install, under a directory built
 * from the webapp directory, a products folder and the product name. Each path comes from
 * installer variables resolved by substitute. An IOException from the registry aborts the install
 * as fatal. Uninstall does nothing and both status messages are null.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.ProductRegistry;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

public class IAAddProductAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String toolboxDir = proxy.substitute ( IAUtils.IA_TOOLBOX_WEBAPP );
        String currentProduct = proxy.substitute ( IAUtils.IA_HP_PRODUCT );
        String registryFile = proxy.substitute ( IAUtils.IA_PRODUCT_REGISTRY_FILE );

        // With webapp directory /opt/tb and product Foo this gives /opt/tb/products/Foo on a
        // system whose separator is a slash.
        String productDir = toolboxDir
                             + File.separator
                             + "products"
                             + File.separator
                             + currentProduct;

        try
        {
            ProductRegistry registry = new ProductRegistry ( registryFile );
            registry.addProduct ( currentProduct, productDir );
        }
        catch ( IOException ioe )
        {
            throw new FatalInstallException ( ioe.getMessage () );
        }
    }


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
