/*
 * Removes the products directory under the webapp directory at uninstall, keeping a documentation
 * entry. Install logs the path webapp/products. Uninstall reads it back, configures a
 * delete-directory action with that path and the spared name, and runs it. Every failure, whether
 * in logging, reading or deleting, is reported as nonfatal.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.DeleteDirectoryAction;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

public class IARemoveProductsDirectoryAction extends CustomCodeAction
{
    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String toolboxDir = proxy.substitute ( IAUtils.IA_TOOLBOX_WEBAPP );

        try
        {
            // Only one value is written, so uninstall reads exactly one string back.
            proxy.getLogOutput ().writeUTF ( toolboxDir + File.separator + "products" );
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to write HP_PRODUCT for retrieval during uninstall." );
        }
    }


    public void uninstall ( UninstallerProxy proxy )  throws InstallException
    {
        String productDirectory = null;

        try
        {
            productDirectory = proxy.getLogInput ().readUTF ();
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to get product directory." );
        }

        try
        {
            DeleteDirectoryAction deleteDirectory = new DeleteDirectoryAction ();
            deleteDirectory.setDirectoryName ( productDirectory );
            // The spared name comes from IAUtils.DOCUMENTATION_DIR_NAME, so changing that constant
            // changes what survives the delete.
            deleteDirectory.addSparedFile ( IAUtils.DOCUMENTATION_DIR_NAME );
            deleteDirectory.execute ();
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
