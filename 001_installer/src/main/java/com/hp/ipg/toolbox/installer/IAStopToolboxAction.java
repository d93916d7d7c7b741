/*
 * Stops the running toolbox through its status client when uninstalling. Install only logs the
 * status client stop location. Uninstall reads it back and, if that read fails on Windows, falls
 * back to the server home stored in the registry. It then picks the Windows or Unix stop action by
 * the os.name property, hands it the location and runs it, turning any exception into a fatal
 * install error. Both status messages are "Stopping Toolbox".
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.LogOutput;
import com.hp.ipg.toolbox.healer.StopToolboxAction;
import com.hp.ipg.toolbox.healer.StopToolboxActionUnix;
import com.hp.ipg.toolbox.healer.StopToolboxActionW32;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.ServiceAccess;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class IAStopToolboxAction extends CustomCodeAction
{
    /**
     * Shared by both status getters, so the same text shows during install and uninstall.
     */
    private static final String m_stopStatusMessage = "Stopping Toolbox";


    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String stopLocation = proxy.substitute ( IAUtils.IA_STATUS_CLIENT_STOP_LOCATION );

        try
        {
            proxy.getLogOutput ().writeUTF ( stopLocation );
        }
        catch ( IOException ioe )
        {
            throw new NonfatalInstallException ( "Unable to write location of status client for retrieval during uninstall." );
        }
    }


    public void uninstall ( UninstallerProxy proxy )  throws InstallException
    {
        LogOutput.instance().write ( "Enterring uninstall of IAStopToolboxAction" );

        String currentOS = System.getProperty ( "os.name" );
        String location = null;

        try
        {
            location = proxy.getLogInput ().readUTF ();
        }
        catch ( IOException ioe )
        {
            // The fallback applies only on Windows; elsewhere a failed read leaves location null,
            // and the stop action receives null.
            if ( currentOS.startsWith ( "Windows" ) )
            {
                location = getStatusClientLocationFromRegistry ( proxy );
                if ( null == location )
                    throw new FatalInstallException ( "Unable to get location of status client." );
            }
        }

        StopToolboxAction stopAction;

        // Any os.name starting with "Windows", such as "Windows 10", selects the W32 action; all
        // others use the Unix one.
        if ( currentOS.startsWith ( "Windows" ) )
            stopAction = new StopToolboxActionW32 ();
        else
            stopAction = new StopToolboxActionUnix ();

        stopAction.setStatusClientLocation ( location );

        try
        {
            stopAction.execute ();
        }
        catch ( Exception e )
        {
            throw new FatalInstallException ( e.getMessage () );
        }
    }


    public java.lang.String getInstallStatusMessage()
    {
        return m_stopStatusMessage;
    }

    public java.lang.String getUninstallStatusMessage()
    {
        return m_stopStatusMessage;
    }

    private String getStatusClientLocationFromRegistry ( ServiceAccess registry )
    {
        SimpleRegistryManager sReg = (SimpleRegistryManager)registry.getService ( com.zerog.ia.api.pub.SimpleRegistryManager.class );
        // Reads the CatalinaHome value of a fixed registry key. With a value of C:\Srv the method
        // returns C:\Srv\webapps\Toolbox\StatusClient, and it returns null when the lookup gives
        // null.
        String backLocations = (String) sReg.getRegistryKeyValue ( "HKEY_LOCAL_MACHINE\\Software\\Hewlett-Packard\\Toolbox\\2.5", "CatalinaHome" );

        if ( null != backLocations )
            backLocations += "\\webapps\\Toolbox\\StatusClient";

        return backLocations;
    }

}
