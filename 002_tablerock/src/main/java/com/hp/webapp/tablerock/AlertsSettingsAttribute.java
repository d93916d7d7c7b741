package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Attribute;
import com.hp.webapp.tablerock.devkit.Client;
import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.Device;
import com.hp.webapp.tablerock.devkit.ElementChangeEvent;
import com.hp.webapp.tablerock.devkit.ElementChangeListener;
import com.hp.webapp.tablerock.devkit.EnumerationException;
import com.hp.webapp.tablerock.devkit.LogFile;
import com.hp.webapp.tablerock.devkit.PersistenceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class handles persisting the individual alert settings 
 * on the destination device. This class extends the attribute class 
 * and implements the ElementChangeListener interface to 
 * monitor changes to attributes to save them for the destination device.
 *
 * @see com.hp.webapp.tablerock.devkit.Attribute
 * @see com.hp.webapp.tablerock.devkit.ElementChangeListener
 */
public class AlertsSettingsAttribute extends Attribute
				implements ElementChangeListener, IAlertsConstants
{
    /**
     * Store the Client object for which this attribute holds attributes
     */
    private  Client theClient = null;

    /**
     * Stores the address of the host
     */
    private String m_hostAddress = null;

    /**
     * Map of alerts settings
     */
    private Map alertsMap = new HashMap();

    /**
     * Stores the destination device object
     */
    private Device theDevice = null;

    /**
     * Stores the destination device model
     */
    private String devModel = null;

    /**
     * The default constructor for the AlertsSattingsAttribute class.
     *
     * @param client The Client object for which this attribute needs to represent
     *               alerts settings attributes.
     */
    public AlertsSettingsAttribute (Client client)
						throws EnumerationException
    {
	DebugOutput.println("AlertsSettingsAttribute: constructor >", 3);
        theClient = client;
	m_hostAddress = (String)theClient.getElement("ClientName");
	// m_hostAddress must be set before this call, because the persistence keys are built from it.
	enumerateSettings(); 
	DebugOutput.println("AlertsSettingsAttribute: constructor <", 3);
    }

  
    /**
     * This method enumerates the destination devices of the client and
     * stores the alerts settings of each device that supports them.
     */
    public void enumerateSettings()
    {
	DebugOutput.println("enumerateSettings() >", 3);

	// Get the list of devices 
	Iterator e = null;
	String key = null;
	Set  deviceKeys = new HashSet();

	try
	{
	    // Enumerate the destination devices
	    e = theClient.Enumerate(null);
	    while (e.hasNext())
	    {
		key = (String)e.next();
		
		// Get the device for this address
		try
		{
		    // theDevice is a field that getPersistedSettings reads, so it must be set for the
		    // current key before that call.
		    theDevice = theClient.getDevice(key);
		    devModel = (String)theDevice.getElement("Model");
		}
		catch (EnumerationException enumEx)
		{
        // Log exception thrown by getDevice() method, and go on with the next key.
		    LogFile.msg(enumEx.toString());
		    continue;
		}

		// Check if this device supports alert settings
		Boolean onOff = (Boolean)theDevice.getElement("supportsAlertsSettings");
		if (null != onOff && onOff.booleanValue())
		{ 
		    // Initialize and save the alerts settings attributes
		    populateAttribute(key, getPersistedSettings(m_hostAddress, key));

		    deviceKeys.add(key);
		}
	    }
	} catch(EnumerationException e1)
	{

	    // An enumeration failure ends the loop; devices already processed keep their stored
	    // settings.
	    DebugOutput.println(e1.getLocalizedMessage(), 1);

      // Log exception thrown by Enumerate() method.
	    LogFile.msg(this.toString() + e1.toString());
	}

	DebugOutput.println("enumerateSettings() <", 3);
    }    

    /**
     * This method persists the settings of a device when they were changed by
     * SCSystrayIconAlertsOnOff, stores the new value and notifies the listeners.
     *
     * @param eventData The structure containing the new and old values of the element that changed.
     */
    public void elementChange(ElementChangeEvent eventData)
    {
	Object newValue = eventData.getNewValue();
	String elementName = eventData.getElemName();
	// A line from the client's status client: after "ENUMERATION_CHANGED" the devices now
	// enumerated get their settings.
	if(newValue instanceof String) {
	    if(((String)newValue).equalsIgnoreCase("ENUMERATION_CHANGED"))
		enumerateSettings();
	    return;
	}
	// Read before setElement so the fired event carries the previous map.
	Map oldValue = (Map)getElement(elementName);
	Map newV = (Map)newValue;
	if(newV == null)
		return;
	String sourceClassName = (String)newV.get("SourceClassName");
	// Only maps tagged as coming from SCSystrayIconAlertsOnOff are written to persistent storage;
	// changes from any other source are still stored and forwarded below but not saved. The name
	// match ignores case.
	if(null != sourceClassName && sourceClassName.equalsIgnoreCase(SCSystrayIconAlertsOnOff.class.getName())) {

		    // Serialize the settings as name^value$$ pairs
		    StringBuffer serializedSettings = new StringBuffer();
		    String devAddress = m_hostAddress + '-' + elementName;
		    String settingName = null;
	    String settingValue = null;
		    for (Iterator settingNames = newV.keySet().iterator(); settingNames.hasNext(); )
		    {
			settingName = (String)settingNames.next(); 
			settingValue = (String)newV.get(settingName);
			// Every map entry is written, including SourceClassName, in HashMap iteration order,
			// which is not fixed. Names and values must not contain '^' or '$', because the reader
			// splits on those characters.
			serializedSettings.append(settingName).append("^").append(settingValue).append("$$"); 
		    }

		    // Use the PersistenceManager to persist the settings
		    PersistenceManager.SaveObject(devAddress, serializedSettings.toString(),
						  elementName, m_hostAddress);
		}
		// The map is re-tagged with this class before it is stored and fired, so a listener that
		// hands the same map back does not cause another save. This changes the caller's map in
		// place.
		newV.put("SourceClassName", getClass().getName());
        setElement(elementName, newV);
        fireElementChangeEvent(elementName, oldValue, newV);
    }

    private void CheckAndFire(Map newV, Map oldV) {
    }

    private void populateAttribute(String devAddress, Map settings) {
    	// Settings are stored under the device key, which elementChange later receives as the
    	// element name.
    	setElement(devAddress, settings);
    }


    /**
     * This is a privte utility to get the persisted settings for
     * the device specified.
     */
    private Map getPersistedSettings(String browserAddress, String devAddress)
    {
	String stLine = null; 
	Map localMap = new HashMap();
	String scanToErrorAlerts = null;
	String warningAlerts = null;
	String errorAlerts = null;
	String supplyAlerts = null;
	String alertsNotifyPopUp = null;
	String alertsNotifySysTrayIcon = null;
	String alertsOnOff = null;
	Boolean supportsSPSAlertsFlag;
	Boolean supportsWarningAlertsFlag;
	Boolean supportsScanErrorAlertsFlag;		    
	Boolean turnOffAlertsFlag;
	Boolean turnOffAlertsDirFlag;
	Boolean turnOffAlertsNetFlag;

	turnOffAlertsFlag = (Boolean)theDevice.getElement("turnOffAlerts");
	turnOffAlertsDirFlag = (Boolean)theDevice.getElement("turnOffAlertsDir");
	turnOffAlertsNetFlag = (Boolean)theDevice.getElement("turnOffAlertsNet");

	// When a connection-specific flag is absent, the general turnOffAlerts flag is used in its
	// place.
	if(null == turnOffAlertsDirFlag)
	    turnOffAlertsDirFlag = turnOffAlertsFlag;

	if(null == turnOffAlertsNetFlag)
	    turnOffAlertsNetFlag = turnOffAlertsFlag;

	supportsSPSAlertsFlag = (Boolean)theDevice.getElement("supportsSPSAlerts");
	supportsWarningAlertsFlag = (Boolean)theDevice.getElement("supportsWarningAlerts");
	supportsScanErrorAlertsFlag = (Boolean)theDevice.getElement("supportsScanErrorAlerts");		    

	// See if there is any saved settings for this device
	String oldSettings = 
	    (String)PersistenceManager.GetObject(browserAddress + '-' + devAddress, 
						 devAddress, 
						 browserAddress);

	// Display what you get
	if(null != oldSettings)
	{
	    DebugOutput.println("AlertsSettingsAttribute: PersistenceManager: " + oldSettings, 3);

	    // Split the old settings to find the specific values 
	    StringTokenizer st = new StringTokenizer(oldSettings, "$$");
	    if( null == st )
	    {
		DebugOutput.println("stLine is null", 3);
	    }
	    while(st.hasMoreTokens())
	    {
		stLine = st.nextToken();

		// Now split the line off on the "^" symbol
		StringTokenizer nameAndValue = new StringTokenizer(stLine, "^");
		while(nameAndValue.hasMoreTokens())
		{
		    String oldSetting = nameAndValue.nextToken();
		    // Each piece must hold a value after '^'. A piece such as "a^" has no second token,
		    // and nextToken throws NoSuchElementException.
		    String thisTokenValue = nameAndValue.nextToken();

		    DebugOutput.println(oldSetting + ": ", 3);
		    if(null != thisTokenValue)
		    {
			DebugOutput.println(thisTokenValue, 3);
		    }
		    else
		    {
			DebugOutput.println("thisTokenValue is null", 3);
			thisTokenValue = "";
		    }

		    // Unknown names, including SourceClassName, are ignored. Names missing from the stored
		    // string leave their entry null, because defaults apply only when nothing was saved.
		    if(oldSetting.equals("scanToErrorAlerts")) {
			scanToErrorAlerts = thisTokenValue;
		    }
		    else if(oldSetting.equals("warningAlerts")) {
			warningAlerts = thisTokenValue;
		    }
		    else if(oldSetting.equals("errorAlerts")) {
			errorAlerts = thisTokenValue;
		    }
		    else if(oldSetting.equals("supplyAlerts")) {
			supplyAlerts = thisTokenValue;
		    }
		    else if(oldSetting.equals("alertsNotifyPopUp")) {
			alertsNotifyPopUp = thisTokenValue;
		    }
		    else if(oldSetting.equals("alertsNotifySysTrayIcon")) {
			alertsNotifySysTrayIcon = thisTokenValue;
		    }
		    else if(oldSetting.equals("alertsOnOff")) {
			alertsOnOff = thisTokenValue;
		    }
		}
	    }
	}
	else
	{
	    DebugOutput.println("AlertsSettingsAttribute: No previously saved settings. Using default settings.", 3);

	    // Connection type changes only the errorAlerts default ("No" for Direct, "Yes" otherwise)
	    // and which turn-off flag decides alertsOnOff. A missing support flag gives
	    // "Not_Supported".
	    if (theDevice.getConnection().equalsIgnoreCase("Direct"))
	    {
		errorAlerts = "No";
		supplyAlerts = 
		    ((supportsSPSAlertsFlag != null) && supportsSPSAlertsFlag.booleanValue()) 
		    ? "Yes" : "Not_Supported";
		warningAlerts = 
		    ((supportsWarningAlertsFlag != null) && supportsWarningAlertsFlag.booleanValue()) 
		    ? "No" : "Not_Supported";
		scanToErrorAlerts = 
		    ((supportsScanErrorAlertsFlag != null) && supportsScanErrorAlertsFlag.booleanValue()) 
		    ? "Yes" : "Not_Supported";
		alertsNotifyPopUp = "Yes";
		alertsNotifySysTrayIcon = "Yes";
		
		alertsOnOff =  
		    ((turnOffAlertsDirFlag != null) && turnOffAlertsDirFlag.booleanValue())
		    ? "Off":"On";
	    }
	    else
	    {
		errorAlerts = "Yes";
		supplyAlerts = 
		    ((supportsSPSAlertsFlag != null) && supportsSPSAlertsFlag.booleanValue()) 
		    ? "Yes" : "Not_Supported";
		warningAlerts = 
		    ((supportsWarningAlertsFlag != null) && supportsWarningAlertsFlag.booleanValue()) 
		    ? "No" : "Not_Supported";
		scanToErrorAlerts = 
		    ((supportsScanErrorAlertsFlag != null) && supportsScanErrorAlertsFlag.booleanValue()) 
		    ? "Yes" : "Not_Supported";
		alertsNotifyPopUp = "Yes";
		alertsNotifySysTrayIcon = "Yes";

		alertsOnOff =  
		    ((turnOffAlertsNetFlag != null) && turnOffAlertsNetFlag.booleanValue())
		    ? "Off":"On";
	    }

	    DebugOutput.println("AlertsSettingsAttribute: supplyAlerts = " + supplyAlerts + 
				", devAddress = " + devAddress, 3);
	    DebugOutput.println("AlertsSettingsAttribute: warningAlerts = " + warningAlerts + 
				", devAddress = " + devAddress, 3);
	    DebugOutput.println("AlertsSettingsAttribute: scanErrorAlerts = " + scanToErrorAlerts + 
				", devAddress = " + devAddress, 3);
	}
	localMap.put("scanToErrorAlerts", scanToErrorAlerts);
	localMap.put("warningAlerts", warningAlerts);
	localMap.put("errorAlerts", errorAlerts);
	localMap.put("supplyAlerts", supplyAlerts);
	localMap.put("alertsNotifyPopUp", alertsNotifyPopUp);
	localMap.put("alertsNotifySysTrayIcon", alertsNotifySysTrayIcon);
	localMap.put("alertsOnOff", alertsOnOff);
	// Tagged as coming from this class rather than SCSystrayIconAlertsOnOff, so loaded settings
	// are not written back by elementChange.
	localMap.put("SourceClassName", getClass().getName());	

	return localMap;
    
    }

    /**
     * Duplication is not supported; always returns null.
     *
     */
    public Attribute duplicate()
    {
	return null;
    }

    /**
     * Returns a textual representation of the attribute moniter.
     *
     * @return A string representing the attribute moniter.
     */
    public String toString()
    {
	return "AlertsSettingsAttribute object";
    }
}
