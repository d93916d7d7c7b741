/*
 * At install time, removes the Windows Add/Remove Programs entry named after the product from the
 * local machine's uninstall key. It writes a short account of the attempt to a new temporary log
 * file. The product name comes from an installer variable and is appended after a backslash to the
 * fixed key path. Uninstall does nothing and both status messages are null.
 */
package com.hp.ipg.toolbox.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IARemoveAddRemoveEntryAction extends CustomCodeAction
{
  /**
   * Registry path under the local machine hive; backslashes are doubled only for the Java string
   * literal.
   */
  public static final String WINDOWS_UNINSTALL_KEY =
    "HKEY_LOCAL_MACHINE\\Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall";

    public void install ( InstallerProxy proxy ) throws InstallException
    {
        // Temporary log of the registry cleanup.
        DataOutputStream output = null;
        try
        {
            // createTempFile adds a unique part between the prefix and the .log suffix in the
            // system temp directory, so each run gets its own file.
            File tempLog = File.createTempFile (
                                            "toolbox_regfixer", ".log" );
            output =
                new DataOutputStream ( new FileOutputStream ( tempLog ) );
        }
        catch ( IOException e ){}

        SimpleRegistryManager regManager =
            ( SimpleRegistryManager )proxy.getService(
                                                  SimpleRegistryManager.class );

        // The key removed is the uninstall key plus a backslash plus this name.
        String productName =  ( String ) proxy.getVariable ( IAUtils.IA_PRODUCT_NAME );
        try
        {
          output.writeUTF (
                  "Removing Add/Remove Programs entry using " +
                  productName +
                  " as product name."
          );
          // The boolean result is only logged; neither outcome stops the install.
          boolean wasKeyDeleted = regManager.deleteRegistryKey (
            WINDOWS_UNINSTALL_KEY  + "\\" + productName );
          if ( wasKeyDeleted )
          {
              output.writeUTF (
                              "Successfully deleted " + WINDOWS_UNINSTALL_KEY + "\\" + productName );
          }
          else
          {
              output.writeUTF (
                              "Error trying to delete " + WINDOWS_UNINSTALL_KEY + "\\" + productName );
          }
          output.close ();
        }
        catch ( IOException e){}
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
