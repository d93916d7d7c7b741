package com.hp.webapp.tablerock;

/******************************************************************************************
** TOOLBOX CONSTANTS INTERFACE
**
** This interface is used to predefine and distinguish the constants data used by the 
** Toolbox. To use this data, one need only implement any class using 
** this constants dataset.
**
*******************************************************************************************/
public interface IToolBoxConstants {    
    //Devices Servlet Parameters
    public static final String DevicesRetrievedParameter  = "devicesRetrieved";
    public static final String DisplayResponseParameter   = "displayResponse";
    public static final String RefreshLinkParameter       = "addRefreshLink";
    
    //showRefreshLink attribute
    public static final String HomePageVisitedAttribute = "homePageVisitedAttribute";
    
    /**
     * The field names are numbered 1 to 4 to line up with NumberOfEmails.
     */
    public static final String EmailAddr1			    =           "EmailAddr1";
    public static final String EmailAddr1Alerts         =           "EmailAddr1Alerts";
    public static final String EmailAddr2			    =           "EmailAddr2";
    public static final String EmailAddr2Alerts         =           "EmailAddr2Alerts";
    public static final String EmailAddr3			    =           "EmailAddr3";
    public static final String EmailAddr3Alerts         =           "EmailAddr3Alerts";
    public static final String EmailAddr4			    =           "EmailAddr4";
    public static final String EmailAddr4Alerts         =           "EmailAddr4Alerts";
    public static final String SMTPServer			    =           "SMTP_Server";
    public static final String DomainName               =           "DomainName";
    public static final String EmailAlerts              =           "EmailAlerts";
    public static final String TestEmail  			    =           "TestEmail";
    
    /**
     * This value 4 matches the pairs EmailAddr1/EmailAddr1Alerts through
     * EmailAddr4/EmailAddr4Alerts. Adding an address needs a new pair of keys and a higher count.
     */
    public static final int NumberOfEmails              =           4;
    
    /**
     * This is the base of the link built by ProductSupportLinkTag. The Hub*Parameter values below
     * become its query keys, for example "?h_product=QxxxxA&h_lang=en&h_cc=us&h_tool=prodhomes".
     */
    public static final String HubBaseAddress           = "http://productfinder.support.hp.com/tps/Hub";
    public static final String HubProductParameter      = "h_product";
    public static final String HubLanguageParameter     = "h_lang";
    public static final String HubCountryParameter      = "h_cc";
    public static final String HubToolParameter         = "h_tool";
    public static final String HubOSParameter           = "h_os";
    public static final String HubProdHomeValue         = "prodhomes";
    public static final String ShutdownStatus           = "shutdown";
    public static final String ServerStatus             = "serverstatus";
    
    //Job submission cancelling/actioning support, NOTE: These must match the form action names in jsp's
    public static final String CancelJob                = "chkCancelJob";
    public static final String Go                       = "chkGo";
    public static final String Continue                 = "chkContinue";

    //Ongoing path parameter for pages such as settings post processes etc.
    public static final String OngoingPathParameter     ="ongoingpath";

}
