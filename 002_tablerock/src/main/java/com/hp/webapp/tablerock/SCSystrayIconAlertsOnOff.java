/*
 * Keeps one client's toolbox alerts switch in step with its devices' alerts settings and reports
 * the switch to that client as the line ALERTS_ON_OFF ON or OFF through the StatusClientMonitor.
 * It listens to two sources: the monitor, for this client's address only, and
 * AlertsSettingsAttribute, for the device IPs collected by initSystrayIconAlertsOnOff.
 * elementChange dispatches each event: settings stamped with AlertsSettingsAttribute's class name
 * cause a recount, ENUMERATION_CHANGED for this client re-registers and recounts, and
 * SetToolboxAlertsOnOff writes On or Off into every device's settings. scAlertsOnOff holds the
 * switch, On when at least one device has alertsOnOff set to On.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Client;
import com.hp.webapp.tablerock.devkit.ContextWrapper;
import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.DeviceEnumerator;
import com.hp.webapp.tablerock.devkit.ElementChangeEvent;
import com.hp.webapp.tablerock.devkit.ElementChangeListener;
import com.hp.webapp.tablerock.devkit.ElementChangeListenerException;
import com.hp.webapp.tablerock.devkit.EnumerationException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

public  class SCSystrayIconAlertsOnOff  implements ElementChangeListener , IAlertsConstants, IHWEPConstants{

	String clientAddress;
	Client theClient;
	String scAlertsOnOff;
	AlertsSettingsAttribute alertsSettingsAttribute;
	StatusClientMonitor statusClientMonitor;
	ServletContext servletContext;

	//constructor
	public SCSystrayIconAlertsOnOff(Client theClient, ContextWrapper contextWrapper)
		throws ElementChangeListenerException{

		this.servletContext = contextWrapper.getContext();
		this.theClient = theClient;
		clientAddress = (String)this.theClient.getElement("ClientName");

		// Starts as ON until a recount or event sets On or Off; every comparison on it ignores
		// case, so ON and On are treated alike.
		scAlertsOnOff = "ON";

		alertsSettingsAttribute = (AlertsSettingsAttribute)this.theClient.getElement("AlertsSettingsAttrib");

		statusClientMonitor = ( StatusClientMonitor ) servletContext.getAttribute( StatClientMonitor );

		Set clientKeySet = new HashSet();
		clientKeySet.add(clientAddress); // notify on SystrayIconStatus only for this client

		try
		{
			//the status client monitor reports changes only for the clients in the key set
			statusClientMonitor.addElementChangeListener(this, clientKeySet);

		}
		catch(Exception e)
		{
			DebugOutput.println("Exception: " +e.getMessage(), 1);
		}

	}

	public void initSystrayIconAlertsOnOff()
	{

		boolean retVal = false; // if any device has alerts set to "On" then this is TRUE

		String alertsOnOff  = null; //	alertsOnOff's value "On" or "Off"
		Iterator enumerator = null;
		Map settings        = null;

		DeviceEnumerator devEnum = theClient;

		try
		{
			// Collects the IPs of the current enumeration; after the loop they become the key set
			// for which the settings attribute notifies this listener.
			HashSet newIPHashSet = new HashSet();
			enumerator =	devEnum.Enumerate(null);

			while( enumerator.hasNext() )
			{
				String IP = (String)enumerator.next();
				newIPHashSet.add(IP);

				settings =  (Map)alertsSettingsAttribute.getElement(IP);

				// A device with no settings map, or no alertsOnOff entry, counts as Off.
				alertsOnOff = (null != settings ? (String)settings.get("alertsOnOff") : null);

				if( null != alertsOnOff && alertsOnOff.equalsIgnoreCase("On"))
				{
					retVal = true;
				}
			}//End while(enumerator.hasNext())...
                        //registering for the new IP Hash
			alertsSettingsAttribute.addElementChangeListener(this,newIPHashSet);
		}
		catch(Exception e)
		{
			DebugOutput.println("Exception: " +e.getMessage(), 1);
		}

		// If Enumerate or the registration throws, retVal keeps what the loop found so far and the
		// client is still sent a value, e.g. OFF when no device was read.
		scAlertsOnOff = ( retVal ? "On" : "Off");

		String toolboxAlertsOn = "ALERTS_ON_OFF " + scAlertsOnOff.toUpperCase() + "\r\n";
		statusClientMonitor.sendDataToClient(clientAddress, toolboxAlertsOn);
	}


	public void elementChange(ElementChangeEvent elemChangeEvent)
	{
		String changedIP = elemChangeEvent.getElemName(); //changedIP value can either be ipaddress from the DM OR "SetToolboxAlertsOnOff"

		Object newSettingsVal = elemChangeEvent.getNewValue();
	 	String newSourceClassName = null;
		// Only a Map new value can carry SourceClassName; the String values from the monitor and
		// the servlet go on to the name checks.
		if(newSettingsVal instanceof Map)
			newSourceClassName = (String)((Map)newSettingsVal).get("SourceClassName");

		// Only settings stamped with AlertsSettingsAttribute's class name trigger a recount; maps
		// stamped with this class's name by allDevicesAlertsOnOff are not matched here.
		if(null != newSourceClassName &&
			 newSourceClassName.equalsIgnoreCase(AlertsSettingsAttribute.class.getName())){
			checkAndNotifySystrayIcon();
		}
		else if(changedIP.equalsIgnoreCase(clientAddress) &&                               // if this is the changed client
							((String)elemChangeEvent.
								getNewValue()).equalsIgnoreCase("ENUMERATION_CHANGED")){// and its enumeration changed
			 initSystrayIconAlertsOnOff();
		}
		else if(changedIP.equalsIgnoreCase("SetToolboxAlertsOnOff")){
			//then respond further on finding whether the toolbox alerts were set to on/off
			if("On".equalsIgnoreCase((String)elemChangeEvent.getNewValue())){
				scAlertsOnOff = "On";
				allDevicesAlertsOnOff(true);
			}
			else if("Off".equalsIgnoreCase((String)elemChangeEvent.getNewValue())){
				scAlertsOnOff = "Off";
				allDevicesAlertsOnOff(false);
			}
		}
	}

	private void checkAndNotifySystrayIcon()
	{
		DeviceEnumerator devEnum = theClient;

		Map settings;
		String alertsOnOff;
		boolean isAlertsOn = false;
		Iterator enumerator;

		try
		{
			enumerator = devEnum.Enumerate(null);

			while( enumerator.hasNext() )
			{
				String IP = (String)enumerator.next();

				settings =  (Map)alertsSettingsAttribute.getElement(IP);
				if(null != settings)
				{
					alertsOnOff = (String)settings.get("alertsOnOff");
					if(null != alertsOnOff && alertsOnOff.equalsIgnoreCase("On"))
					{
						isAlertsOn = true;
						// One device with alerts On decides the result, so the loop stops early.
						break;
					}
				}
			}//End while(enumerator.hasNext())...

		}
		catch(Exception e)
		{
			DebugOutput.println("Exception: " +e.getMessage(), 1);
		}

		/* bring scAlertsOnOff in line with the devices' settings */
		if(scAlertsOnOff.equalsIgnoreCase("Off") &&
				isAlertsOn)
		{
			scAlertsOnOff = "On";
		}
		else if(scAlertsOnOff.equalsIgnoreCase("On") &&
				(!isAlertsOn))
		{
			scAlertsOnOff ="Off";
		}

		// Sent after every recount, even when the state did not change.
		String toolboxAlertsOn = "ALERTS_ON_OFF " + scAlertsOnOff.toUpperCase() + "\r\n";
		statusClientMonitor.sendDataToClient(clientAddress, toolboxAlertsOn);
	}

	// Sets the alerts of every device of the client on or off
	private void allDevicesAlertsOnOff( boolean val)
	{
		Map settings;
		String alertsOnOff;

		Iterator enumerator = null;
		DeviceEnumerator devEnum = theClient;

		try
		{
			enumerator =	devEnum.Enumerate(null);
		}
		catch(EnumerationException ee)
		{
			DebugOutput.println("Exception: " +ee.getMessage(), 1);
			// Without an enumeration no device is changed, and scAlertsOnOff, already set by
			// elementChange, is not reported to the client here.
			return;
		}
		catch(Exception e)
		{
			DebugOutput.println("Exception: " +e.getMessage(), 1);
			return;
		}

		alertsOnOff = (val ? "On" : "Off");

		while( enumerator.hasNext() )
		{
			String IP = (String)enumerator.next();
			settings = (Map)alertsSettingsAttribute.getElement(IP);

			if(null != settings)
			{
				// Changes the map returned by getElement, then hands that map back in the event
				// stamped with this class's name, so the attribute receives both the new value and
				// its source.
				settings.put("alertsOnOff", alertsOnOff);
				settings.put("SourceClassName", getClass().getName());

				ElementChangeEvent newElemChangeEvent = new ElementChangeEvent(this, IP, null, settings);
				alertsSettingsAttribute.elementChange(newElemChangeEvent);
			}
		}
	}

}
