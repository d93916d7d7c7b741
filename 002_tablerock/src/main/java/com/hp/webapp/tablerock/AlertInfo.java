package com.hp.webapp.tablerock;

import java.io.Serializable;

/*
 * This is a class to store an alert object with all related properties.
 */
public class AlertInfo implements Cloneable, Serializable
{
    /**
     * The status of the alert
     */
    private int status;

    /**
     * The severity of the alert
     */
    private String severity;

    /**
     * Alert group name
     */
    private String alertGrpName;

    /**
     * The name of the device model generated alert
     */
    private String alertName;
    
    /**
     * The preferred name for the alert from ASCII file
     */
    private String name;
    
    /**
     * The short description of the alert.
     */
    private String shortDescription;

    /**
     * The long description of the alert
     */
    private String longDescription;

    /**
     * The very long description of the alert
     */
    private String extraLongDesc;

    /**
     * The description of the alert.
     */
    private String description;

    /**
     * The classed to call to notify about the alert.
     */
    private String notifyBy;

    /**
     * The official help text of the alert for the tree tool tip
     */
    private String helpURLText;

    /**
     * The help URL of the alert
     */
    private String helpURL;

    /**
     * The id of the alert.
     */
    private int id;

    /**
     * The IP address or logical name of the device generating the alert
     */
    private String devAddress;

    /**
     * The model name of the device generating the alert
     */
    private String devModel;

    /**
     * The friendly name of the device generating the alert
     */
    private String friendlyName;

    /**
     * The friendly names of the devices generating the alert
     */
    private String[] friendlyNames;

    /**
     * The order supplies text for the alert.
     */
    private String orderSuppliesURLText;

    /**
     * The order supplies URL for the alert.
     */
    private String orderSuppliesURL;

    /** 
     * Value of the toner low percent int the agent
     */
    private int tonerLowPercent;

    /**
     * The severity of the alert in US english
     */
    private String sdKey;

    /**
     * The long description of the alert in US english
     */
    private String ldKey;

    /**
     *  the caption (for e-alerts)
     */
    private String caption;

    /**
     * URL text for device triggering the alert
     */
    private String alertURLText;

    /**
     * URL for device to connect and manage
     */
    private String alertURL;

    /**
     * The severity of the alet in the current locale
     */
    private String severityText;

    /**
     * DeviceStatus URL text for device
     */
    private String deviceStatusURLText;

    /**
     * DeviceStatusURL for device
     */
    private String deviceStatusURL;

    /**
     * SuppliesStatus URL text for device
     */
    private String suppliesStatusURLText;

    /**
     * SuppliesStatus URL for device
     */
    private String suppliesStatusURL;

    /** 
     * True, if the agent is able to identify the alert.
     */
    private boolean alertIdentified = true;

    /** 
     * The <locale>-<country> when alert occurred
     */
    private String cpLanguage;
    
    /** 
     * The cpmon file's description
     */
    private String cpDescription;


    /**
     * Constructor with no parameters.
     */
    public AlertInfo() 
    {
        // Intialize the status and id 
        status = 0;
        id = 0;
        // Status and id start at 0, the same as Java's default for int fields. tonerLowPercent
        // starts at -1 instead, so getTonerLowPercent returns -1 until setTonerLowPercent is
        // called.
        tonerLowPercent = -1;
    }

    /** 
     * Clones the Alertinfo object.
     *
     * @return the cloned object.
     * @throws CloneNotSupportedException is thrown if the clone is not supported by the super class.
     * @see Cloneable
     */
    public Object clone() throws CloneNotSupportedException
    { 
        // super.clone copies every field as is. String fields can be shared because String is
        // immutable, and primitives are copied outright. alertIdentified carries over, so a clone
        // of an unknown alert stays unknown.
        AlertInfo ai = (AlertInfo)super.clone(); 

        // The friendly name array is cloned so the copy does not share it.
        if (null != friendlyNames) {
            // Only the array itself is duplicated; its String elements are shared. Replacing an
            // element in one copy leaves the other copy unchanged.
            ai.friendlyNames = (String[])friendlyNames.clone(); 
        }

        return ai;
    }

    /**
     * This method sets the status of the alert.
     *
     * @param stat An integer representing the status of the alert.
     */
    public void setStatus(int stat) 
    {
        // Any int is accepted without a range check, and getStatus returns it unchanged.
        status = stat;
    }

    /**
     * This method sets the id of the alert.
     *
     * @param anid An integer representing the id of the alert.
     * @see #getId
     */
    public void setId(int anid)
    {
        // The id is not checked for range or uniqueness. A new object reports 0 until this is
        // called.
        id = anid;
    }

    /**
     * This method sets the IP address or logical name of the device.
     *
     * @param daddress The address of the device generating the alert
     */
   public void setDevAddress(String daddress)
    {
        devAddress = daddress;
    }

    /**
     * This method sets the model of the device.
     *
     * @param aModel The model of the device generating the alert
     */
   public void setDevModel(String aModel)
   {
       devModel = aModel;
   }

    /**
     * This method sets the name of the device.
     *
     * @param fName The name of the device generating the alert
     */
   public void setFriendlyName(String fName)
   {
       // Independent of friendlyNames; setting one does not change the other.
       friendlyName = fName;
   }

    /**
     * This method sets the names of the devices.
     *
     * @param fNames The names of the devices generating the alert
     */
   public void setFriendlyNames(String[] fNames)
   {
       // The caller's array is stored as is, so later edits to it by the caller show up in this
       // alert. clone is the only place a separate copy is made. friendlyName is a separate field
       // and is not updated here.
       friendlyNames = fNames;
   }

   /**
    * Sets the orderSuppliesURLText.
    *
    * @param aText The text of the orderSuppliesURL string.
    */
   public void setOrderSuppliesURLText(String aText)
   {
      orderSuppliesURLText = aText;
   }
      
   /**
    * Sets the OrderSuppliesURL.
    *
    * @param aURL A string representing the Order Supplies URL.
    */
   public void setOrderSuppliesURL(String aURL)
   {
      orderSuppliesURL = aURL;
   }
      
   /**
    * Sets the HelpURLText.
    *
    * @param aText the text of the url string.
    */
   public void setHelpURLText(String aText)
   {
      helpURLText = aText;
   }
      
   /**
    * Sets the HelpURL.
    *
    * @param aURL A string representing the help URL.
    */
   public void setHelpURL(String aURL)
   {
      helpURL = aURL;
   }

    /**
     * This method sets the description of the alert.
     *
     * @param desc The description of the alert.
     */
    public void setDescription(String desc)
    {
        description = desc;
    }

    /**
     * This method sets the short description of the alert.
     *
     * @param shortdesc The short description of the alert.
     */
    public void setShortDescription(String shortdesc)
    {
        shortDescription = shortdesc;
    }
    
    /**
     * This method sets the long description of the alert.
     *
     * @param longdesc The long description of the alert.
     */
    public void setLongDescription(String longdesc)
    {
        longDescription = longdesc;
    }
    
    /**
     * This method sets the very long description of the alert.
     *
     * @param extraLongdesc The extra long description of the alert.
     */
    public void setExtraLongDesc(String extraLongdesc)
    {
        extraLongDesc = extraLongdesc;
    }
    
    /**
     * This method sets the name of the class that notifies the interested
     * parties.
     *
     * @param cname The name of the class that is called to notify about the
     * alert.
     * @see #getNotifyBy
     */
    public void setNotifyBy(String cname)
    {
        // Only the class name is stored; nothing in this class loads or calls it.
        notifyBy = cname;
    }

    /**
     * This method is used to set the name of the device model generated alert
     *
     * @param anotherAlertName The alert name to be saved with this alert.
     * @see #getAlertName
     */
    public void setAlertName(String anotherAlertName)
    { 
        alertName = anotherAlertName;
    }
    /**
     * This method is used to set the name of the alertd
     *
     * @param aName This is a preferred ps name from asciifile
     * @see #getName
     */
    public void setName(String aName)
    { 
        name = aName;
    }

    /**
     * This method saves the severity of the alert.
     *
     * @param sever The severity of the alert as a string.
     * @see #getSeverity
     */
    public void setSeverity(String sever)
    {
        // Unlike the other setters, this one rejects null: new String(null) throws
        // NullPointerException before the field changes. The field gets a separate String
        // instance, not the caller's object.
        severity = new String(sever);
    }

    /**
     * This method sets the value of the toner low percent in device
     *
     * @param tonerLowPercent Value of the toner low percent
     */
    public void setTonerLowPercent(int tonerLowPercent)
    {
        // Any int is stored, including -1, the value the constructor starts with.
        this.tonerLowPercent = tonerLowPercent;
    }

    /**
     * This method saves the alert group name
     *
     * @param alertGroupName The alert group name
     */
    public void setAlertGrpName(String alertGroupName)
    {
        this.alertGrpName = alertGroupName;
    }

    /**
     * This method is used to set the severity of the alert in US English.
     *
     * @param aSDKey The severity of the alert as a string.
     * @see #getSDKey
     */
    public void setSDKey(String aSDKey)
    {
        // Kept separately from severity; nothing in this class keeps the two in step.
        sdKey = aSDKey;
    }

    /**
     * This method is used to set the long description of the alert in US English.
     *
     * @param aLDKey The long description of the alert as a string.
     * @see #getLDKey
     */
    public void setLDKey(String aLDKey)
    {
        // Kept separately from longDescription; nothing in this class keeps the two in step.
        ldKey = aLDKey;
    }
    
    /**
     * This method is used to set the caption message
     *
     * @param aCaption The caption of the alert.
     * @see #getCaption
     */    
    public void setCaption(String aCaption)
    {
        caption = aCaption;
    }

    /**
     * This method sets the alert URL text
     *
     * @param aURLText The URL text.
     * @see #getAlertURLText
     */
    public void setAlertURLText(String aURLText)
    { 
        alertURLText = aURLText;
    }

    /**
     * This method sets the alert URL
     *
     * @param aURL The URL to access the alert device.
     * @see #getAlertURL
     */
    public void setAlertURL(String aURL)
    { 
        alertURL = aURL;
    }

    /**
     * This method sets the severity text for alert
     *
     * @param aSeverityText The severity of the alert as a string.
     * @see #getSeverityText
     */
    public void setSeverityText(String aSeverityText)
    { 
        // Kept separately from severity and sdKey; setting one does not change the others.
        severityText = aSeverityText;
    }
    
    /**
     * This method sets the deviceStatusURLText text
     *
     * @param aText The deviceStatusURLText
     * @see #getDeviceStatusURLText
     */
    public void setDeviceStatusURLText(String aText)
    {
        deviceStatusURLText = aText;
    }
    
    /** 
     * This method sets the deviceStatusURL
     *
     * @param aURL The deviceStatusURL
     * @see #getDeviceStatusURL
     */
    public void setDeviceStatusURL(String aURL)
    {
        deviceStatusURL = aURL;
    }
    
    /** 
     * This method sets the suppliesStatusURLText 
     *
     * @param aText The suppliesStatusURLText 
     * @see #getSuppliesStatusURLText
     */
    public void setSuppliesStatusURLText(String aText)
    {
        suppliesStatusURLText = aText;
    }
    
    /** 
     * This method sets the suppliesStatusURL 
     *
     * @param aURL The suppliesStatusURL 
     * @see #getSuppliesStatusURL
     */
    public void setSuppliesStatusURL(String aURL)
    {
        suppliesStatusURL = aURL;
    }

    /**
     * This method returns the status of the alert.
     *
     * @return The status of the alert.
     * @see #setStatus
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * This method returns the id of the alert.
     *
     * @return The id of the alert.
     * @see #setId
     */
    public int getId()
    {
        return id;
    }

    /**
     * This method returns the severity of an alert.
     *
     * @return The severity of the alert.
     * @see #setSeverity
     */
    public String getSeverity()
    {
        return severity;
    }

    /**
     * This method returns the IP address or logical name of the device that
     * generated the alert.
     *
     * @return The IP address or logical name of the device that generated
     * the alert.
     * @see #setDevAddress
     */
    public String getDevAddress()
    {
        return devAddress;
    }

    /**
     * This method returns the model of the device that generated the alert.
     *
     * @return The model of the device that generated the alert.
     * @see #setDevModel
     */
    public String getDevModel()
    {
        return devModel;
    }

    /**
     * This method returns the name of the device that generated the
     * alert.
     *
     * @return The name of the device that generated the alert.
     * @see #setFriendlyName
     */
    public String getFriendlyName()
    {
        return friendlyName;
    }

    /**
     * This method returns the names of devices that generated the
     * alert.
     *
     * @return The names of the devices that generated the alert.
     * @see #setFriendlyNames
     */
    public String[] getFriendlyNames()
    {
        // Returns the stored array itself, so a caller changing its elements changes this alert.
        // Returns null until setFriendlyNames is called.
        return friendlyNames;
    }
    
    /**
       * Returns the orderSuppliesURLText.
       * @return The text of the orderSuppliesURL.
       * @see #setOrderSuppliesURLText
       */
   public String getOrderSuppliesURLText()
   {
      return orderSuppliesURLText;
   }
      
   /**
    * Returns the OrderSuppliesURL.
    * @return A string representing the OrderSuppliesURL.
    * @see #setOrderSuppliesURL
    */
   public String getOrderSuppliesURL()
   {
      return orderSuppliesURL;
   }

   /**
       * Returns the HelpURLText.
       * @return The text of the HelpURL.
       * @see #setHelpURLText
       */
   public String getHelpURLText()
   {
      return helpURLText;
   }
      
   /**
    * Returns the HelpURL.
    * @return A string representing the HelpURL.
    * @see #setHelpURL
    */
   public String getHelpURL()
   {
      return helpURL;
   }

    /**
     * This method returns the description of the alert.
     *
     * @return The description of the alert.
     * @see #setDescription
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * This method returns the short description of the alert.
     *
     * @return The short description of the alert.
     * @see #setShortDescription
     */
    public String getShortDescription()
    {
        return shortDescription;
    }
    
    /**
     * This method returns the long description of the alert.
     *
     * @return The long description of the alert.
     * @see #setLongDescription
     */
    public String getLongDescription()
    {
        return longDescription;
    }
    
    /**
     * This method returns the very long description of the alert.
     *
     * @return The very long description of the alert.
     * @see #setExtraLongDesc
     */
    public String getExtraLongDesc()
    {
        return extraLongDesc;
    }
    
    /**
     * This method returns the name of the class that notifies the
     * interested parties about the alert.
     *
     * @return The name of the class that will notify about this alert.
     * @see #setNotifyBy
     */
    public String getNotifyBy()
    {
        return notifyBy;
    }

    /**
     * This method is used to get the name of the device generated alert
     *
     * @return The long name of the alert.
     * @see #setAlertName
     */
    public String getAlertName()
    { 
        return alertName;
    }

    /**
     * This method is used to get the preferred name of the alert
     *
     * @return The name of the alert written from ASCII file.
     * @see #setName
     */
    public String getName()
    { 
        return name;
    }

   /**
    * This method returns the value of the toner low percent agent
    *
    * @return int Value of toner low percent
    * @see #setTonerLowPercent
    */ 
   public int getTonerLowPercent()
   {
       return tonerLowPercent;
   }

    /**
     * This method returns the alertgroupname of the device
     *
     * @return alertGrpName alertGrpName
     * @see #setAlertGrpName
     */
   public String getAlertGrpName()
   {
       return alertGrpName;
   }

    /**
     * This method is used to get the severity of the alert in US English.
     *
     * @return The severity of the alert in US English.
     * @see #setSDKey
     */
     public String getSDKey() { return sdKey; }

     /**
     * This method is used to get the long description of the alert in US English.
     *
     * @return The long description of the alert in US English.
     * @see #setLDKey
     */
    public String getLDKey() { return ldKey; }

    /**
     * This method is used to get the caption message
     *
     * @return message describing the cause of alert
     * @see #setCaption
     */        
    public String getCaption() { return caption; }

    /**
     * This method gets the alert URL text
     *
     * @return alertURLText to launch URL
     * @see #setAlertURLText
     */
    public String getAlertURLText()
    { 
        return alertURLText;
    }

    /**
     * This method gets the alert URL
     *
     * @return URL to access alert device
     * @see #setAlertURL
     */
    public String getAlertURL()
    {
        return alertURL;
    }

    /**
     * This method gets the severity text for alert
     *
     * @return severityText of alert in Locale
     * @see #setSeverityText
     */
    public String getSeverityText()
    {
        return severityText;
    }

    /**
    * This method getsthe DeviceStatusURLText
    * @return deviceStatusURLText
    * @see #setDeviceStatusURLText
    */
    public String getDeviceStatusURLText()
    {
        return deviceStatusURLText;
    }

    /**
    * This method gets the DeviceStatusURL
    * @return deviceStatusURL
    * @see #setDeviceStatusURL
    */
    public String getDeviceStatusURL()
    {
        return deviceStatusURL;
    }

    /**
    * This method gets the SuppliesStatusURLText
    * @return suppliesStatusURLText
    * @see #setSuppliesStatusURLText
    */
    public String getSuppliesStatusURLText()
    {
        return suppliesStatusURLText;
    }

    /**
    * This method gets the SuppliesStatusURL
    * @return suppliesStatusURL
    * @see #setSuppliesStatusURL
    */
    public String getSuppliesStatusURL()
    {
        return suppliesStatusURL;
    }

    /**
     * Checks if the alert is identified.
     *
     * @return True, if the alert is identified by agent;non-identified
     * unknown otherwise.
     *
     */
   public boolean isAlertKnown()
   {
       // True from construction. Only alertIsUnknown changes it, and nothing in this class sets it
       // back to true.
       return alertIdentified; 

   }

    /**
     * Sets the AlertInfo's isAlertKnow flag to false.
     */
    public void alertIsUnknown()
    { 
        // One-way switch: after this call, isAlertKnown returns false for the rest of this
        // object's life and for any clone made afterwards.
        alertIdentified = false;
    }
    
    /**
     * This method returns the description of the alert in the cpmon file.
     *
     * @return The description of the alert.
     * @see #setCPDescription
     */
    public String getCPDescription()
    {
        return cpDescription;
    }

    /**
     * This method sets the description of the alert from the cpmon file.
     *
     * @param cpdesc The description of the alert.
     * @see #getCPDescription
     */
    public void setCPDescription(String cpdesc)
    {
        // Stored as given; cpDescription is independent of description and the other description
        // fields.
        cpDescription = cpdesc;
    }

    /**
     * Returns the <locale-country> when the alert occurred, in upper case
     *
     * @return Locale when the alert occurred
     */
    public String getCPLanguage()
    {
        // The stored value keeps its original case; upper-casing happens on every read, using the
        // default locale's rules. A language must have been set first, because a null field makes
        // this call throw NullPointerException.
        return cpLanguage.toUpperCase();
    }
    
    /**
     * Sets the language country when the alert occurred 
     *
     * @param locale The locale when the alert occurred
     */
    public void setCPLanguage(String locale)
    {
        // Stored without validation or case change; getCPLanguage does the upper-casing.
        cpLanguage = locale;
    }

}
