/*
 * Stops the running toolbox during install rather than uninstall. It resolves the status client
 * stop location from an installer variable, chooses the Windows or Unix stop action from os.name,
 * passes the location and runs it. Any exception becomes a fatal install error. Uninstall does
 * nothing, and both status messages return the same stopping text.
 */
package com.hp.ipg.toolbox.installer;

import com.hp.ipg.toolbox.healer.StopToolboxAction;
import com.hp.ipg.toolbox.healer.StopToolboxActionUnix;
import com.hp.ipg.toolbox.healer.StopToolboxActionW32;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.ServiceAccess;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class IAStopToolboxActionPatcher extends CustomCodeAction
{
    private static final String m_stopStatusMessage = "Stopping Toolbox";


    public void install ( InstallerProxy proxy ) throws InstallException
    {
        String currentOS = System.getProperty ( "os.name" );
		String stopLocation = proxy.substitute (
			IAUtils.IA_STATUS_CLIENT_STOP_LOCATION 
        );

        StopToolboxAction stopAction;

        // The check is a prefix match on os.name, so every Windows variant takes the W32 branch.
        if (currentOS.startsWith("Windows"))
            stopAction = new StopToolboxActionW32();
        else
            stopAction = new StopToolboxActionUnix();

        // The location is not checked; whatever substitute returns is passed on.
        stopAction.setStatusClientLocation(stopLocation);

        try
        {
            stopAction.execute();
        }
        catch(Exception e)
        {
            throw new FatalInstallException(e.getMessage());
        }
    }


    public void uninstall ( UninstallerProxy uninstaller )
        throws InstallException
    {
    }


    public java.lang.String getInstallStatusMessage()
    {
        return m_stopStatusMessage;
    }


    public java.lang.String getUninstallStatusMessage()
    {
        return m_stopStatusMessage;
    }


    /**
     * Builds the status client path by appending a fixed webapp subpath to the CatalinaHome
     * registry value, returning null when that value is null.
     */
    private String getStatusClientLocationFromRegistry ( ServiceAccess registry )
    {
        SimpleRegistryManager sReg = (SimpleRegistryManager)
			registry.getService ( 
				com.zerog.ia.api.pub.SimpleRegistryManager.class 
            );
		String backLocations = (String)
			sReg.getRegistryKeyValue (
				"HKEY_LOCAL_MACHINE\\Software\\Hewlett-Packard\\Toolbox\\2.5",
				"CatalinaHome"
            );

        if( null != backLocations )
		    backLocations += "\\webapps\\Toolbox\\StatusClient";

        return backLocations;
    }

}
