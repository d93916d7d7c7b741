/*
 * Declares, as an interface of public static final fields, the keys and codes the toolbox web
 * application shares: request parameter names, session, context and device attribute keys, JSP
 * paths, XML tags, alert and SNMPv3 settings keys, and per-language line lengths. Classes
 * implement the interface to use these names unqualified, as ProductSupportLinkTag and the systray
 * alerts classes do. The values, not the names, are what readers and writers of a parameter or
 * attribute must agree on, so several constants here hold the same value and act as one key at
 * runtime.
 */
package com.hp.webapp.tablerock;

/**
 * <code> Constants for the Web Host Embedded Platform (i.e., the Toolbox): </code>
 * <br>
 */

public interface IHWEPConstants
{

    //Global Strings Material
    public static final String ClientMgr                        = "clientMgr";
    public static final String TheDeviceManager                 = "theDevManager";
    public static final String GetClient                        = "getClient";
    public static final String ClientAddress                    = "clientAddress";
    /**
     * GlobalStringsPropertiesFile, GlobalStrings and ToolboxPropertiesFile all hold the same text;
     * ProductSupportLinkTag uses GlobalStrings as the session attribute key for its StringFactory,
     * so changing one of the three splits a file base name from a session key that currently
     * match.
     */
    public static final String GlobalStringsPropertiesFile      = "GlobalStrings";
    public static final String GlobalStrings                    = "GlobalStrings";
    public static final String ClientMgrObject                  = "ClientMgrObject";
    public static final String StatClientServer                 = "StatClientServer";
    /**
     * SCSystrayIconAlertsOnOff reads its StatusClientMonitor from the servlet context under this
     * key; if nothing is stored there first, its constructor's listener registration throws on
     * null and is only logged, and its later sends to the client fail with a NullPointerException.
     */
    public static final String StatClientMonitor                = "StatClientMonitor";
    /**
     * SCSystrayIconAlertsCommunicationServlet reads this parameter in doPost and compares its
     * value to SetToolboxAlertsOnOff, ignoring case; a request without it is answered with no
     * output.
     */
    public static final String ReqTypeParam                     = "reqType";
    public static final String DeviceStringMap                  = "DeviceStringMap";
    public static final String DisplayTextMapParameter          = "textMap";

    //Device Status Parameters
    public static final String DeviceStatusDeviceParameter      = "deviceStatusDevice";

    //Special Pages Parameters
    public static final String SpecialPagesDeviceParameter      = "specialPagesDevice";

    //Device email alerts page
    public static final String EmailAlertDeviceParameter        = "emailAlertDevice";

    //Settings Parameters
    public static final String DeviceSettingsParameter          = "deviceSettings";
    public static final String DeviceSettingsDeviceParameter    = "deviceSettingsDevice";
    public static final String settingsOptionLoad               = "load";
    public static final String settingsOptionSave               = "save";
    public static final String CPButtonPressParameter           = "cpButtonPress";

    //Device PML Formatting Parameters
    public static final String DevicePMLFormatting              = "DevicePMLFormatting";

    //Persistence related
    public static final String ClientMgrPMKey                   = "clientMgrPersistenceMgrKey";
    public static final String EnumDataObject                   = "enumerationDataObject";
    public static final String EnumerationPMKey                 = "enumDataPersistenceMgrKey";

    //What the consumers status should display monitoring
    public static final int STATUS_IDLE = 1;
    
    //What the alternate content page contains upon entry from an individual page call
    public static final String AltContentURLParameter           = "altContent";

    //URL specific constants
    public static final String ToolBoxJSP                       = "/ToolBox.jsp?param=nouse";
    /**
     * Each JSP path constant carries a fixed ?param=nouse query so that callers can add parameters
     * by appending &name=value without checking whether a ? is already present.
     */
    public static final String DeviceContentJSP                 = "/DeviceContent.jsp?param=nouse";
    public static final String DeviceTextMapJSP                 = "/DeviceTextMap.jsp?param=nouse";
    public static final String AdvancedJSP                      = "/Advanced.jsp?param=nouse";

    // COMBINED DEVICE PERSONALITY CONSTANTS, CURRENTLY TO HELP WITH SPECIFIC EMBEDDED/JETDIRECT FUNCTIONALITY:
    //This is a locally defined Attribute Key Name used internally not really defined in Enum...
    //Declares if this is a device that can only display strings and according ("Always use Text in Toolbox") to the unique localization
    //needs of an embedded device. Used to determine appearance/use of Ordering Supplies/Instant Support Phone/etc.
    public static final String AlwaysTextOnly =                "alwaysTextOnly";  
    //A unique combined personality that keeps track of the current language of the device.
    public static final String DeviceLanguageAttribute  =       "DeviceLanguageAttribute";
    // Following are the Attribute names generated from Enumeration Personalities
    public static final String DeviceInformationAttribute =     "DeviceInformationAttribute";
    public static final String DeviceEnumeratorReference  =     "devEnumerator";
    public static final String DeviceResponseReference    =     "deviceResponse";
    public static final String DeviceProductURIReference  =     "baseProductURI";
    public static final String LayoutAttribute  =               "LayoutAttribute";
    public static final String SynthesizerAttribute  =          "SynthesizerAttribute";
    /**
     * Device element key for the UIConfig object; ProductSupportLinkTag reads it only when the
     * device's useUIConfig element is Boolean true, and then takes productSupportName from it,
     * falling back to a default name when either is missing.
     */
    public static final String UIConfigurationAttribute  =      "UIConfigurationAttribute";
    // Constants for Use by PrintStream devkit
    public static final String LocalizationBaseName  =          "localizationBaseName";
    public static final String AlertsCategory   =               "alertsCategory";
    public static final String AdvancedTitle    =               "advancedTitle";
    public static final String EWSPasswordLookupParameter =     "PasswordLookup";

    //Controller Actions
    public static final int PROCESS_TOMCAT          = 1;
    /**
     * The PROCESS_ values from TOMCAT to SYNTHPOST are distinct powers of two (1, 2, 4, 8, 16), so
     * each occupies its own bit and a combination such as 2 | 4 = 6 keeps both PROXY and
     * SYNTHESIZER recoverable.
     */
    public static final int PROCESS_PROXY           = 2;
    public static final int PROCESS_SYNTHESIZER     = 4;
    public static final int PROCESS_SYNTHGET        = 8;
    public static final int PROCESS_SYNTHPOST       = 16;
    /**
     * PROCESS_SYNTHBOTH is PROCESS_SYNTHGET | PROCESS_SYNTHPOST, 8 + 16 = 24, so a test (action &
     * PROCESS_SYNTHGET) != 0 holds for both SYNTHGET and SYNTHBOTH.
     */
    public static final int PROCESS_SYNTHBOTH       = 24;
    /**
     * The RETURN_TYPE_ values form a separate set that reuses 1 and 2; stored in the same field as
     * the PROCESS_ flags, 1 would read as PROCESS_TOMCAT and 2 as PROCESS_PROXY.
     */
    public static final int RETURN_TYPE_FORWARD     = 1;
    public static final int RETURN_TYPE_REDIRECT    = 2;
    
    //Synthesizer, ContentURL, ContentDevice
    public static final String Controller           = "servlet.controller";
    public static final String VirtualControllerName  = "controller";
    /**
     * ProductSupportLinkTag reads DeviceParameter first and falls back to AdvancedDeviceParameter
     * when it is absent; with neither present the tag uses its default product support name
     * instead of looking up a device.
     */
    public static final String DeviceParameter      = "device";
    public static final String AdvancedDeviceParameter = "advDevice";
    public static final String SynthesizerParameter = "synthesizer";
    public static final String SynthesizePage       = "synthesizePage";
    public static final String ContentDeviceParameter = "contentDevice";
    public static final String ContentURLParameter  = "contentURL";
    public static final String ProxyPage            = "proxyPage";
    public static final String ProcessPage          = "processPage";
    public static final String DeviceRequestParameter  = "devRequest";//For HTTP synthesizing
    public static final String DeviceResponseParameter = "devResponse";//For HTTP synthesizing
    public static final String URLType              = "urlType";
    
    //Admin Settings Parameters
    public static final String AdminSettingsDeviceParameter   = "adminSettingsDevice";
    public static final String RequireAuthentication          = "requireAuthentication";

    //Layout Parameters
    public static final String CategoryParameter    = "cat";
    public static final String PositionParameter    = "pos";
    public static final String MenuParameter        = "menu";
    public static final String LayoutParameter      = "layout";

    //Error Page Parameters
    public static final String ErrorPageJSP         = "/ErrorPage.jsp?param=nouse";
    /**
     * ProductSupportLinkTag builds its error include from this path followed by "&" +
     * MessageParameter + "=res_err_v1"; the fixed ?param=nouse query is what lets that message
     * parameter follow with & instead of ?.
     */
    public static final String ErrorPageIncludeJSP  = "/ErrorPageInclude.jsp?param=nouse";
    public static final String MessageParameter     = "message";
    
    // Parameters for the Additional Information error/warning display
    public static final String AdditionalInfoParameter = "additionalInfo";

    // Device Print Stream
    public static final String PrintStreamFileParameter          = "printStreamFile";
    public static final String PrintStreamDeviceParameter        = "printStreamDevice";

    public static final String ProductsDir                  = "products";
    //String Data File Parameters
    public static final String ToolboxPropertiesFile        = "GlobalStrings";             //<--Same as Global Strings File
    
    //Order Supplies Parameters
    public static final String OrderSuppliesXMLFileParameter     = "osXMLFile";
    public static final String OrderSuppliesParameter            = "orderSupplies";
    public static final String OrderSuppliesDeviceParameter      = "osDev";
    
    //XML file constants
    public static final String XMLRootTag                        = "Printers";
    public static final String XMLVersion                        = "XML_Version";
    public static final String XMLVersionNumber                  = "1.0";
    
    //Instant Support Parameters
    public static final String InstantSupportXMLFileParameter    = "instantSupportXMLFile";
    public static final String InstantSupportParameter           = "instantSupport";
    public static final String InstantSupportStaticTagsPrefix    = "index_";
    /**
     * Held as a String, unlike the int INSTANTSUPPORT_ counts that follow, so any numeric use must
     * parse it first and any text comparison must match it exactly.
     */
    public static final String InstantSupportMaxEventNumbers     = "50";
    public static final int INSTANTSUPPORT_PERSONALITIES         = 6;    //MAKE SURE TO UPDATE THIS WHEN ADDING PERSONALITIES!!!
    public static final int    INSTANTSUPPORT_CONSUMABLES        = 6;
    public static final int    INSTANTSUPPORT_DIMMS_SUBTAGS      = 3;
    public static final int    INSTANTSUPPORT_EIOS_SUBTAGS       = 3;
    public static final int    INSTANTSUPPORT_TRAYS_SUBTAGS      = 2;
    public static final int    INSTANTSUPPORT_BINS_SUBTAGS       = 3;
    public static final int    INSTANTSUPPORT_NUM_DIMMS          = 5;
    public static final int    INSTANTSUPPORT_NUM_EIOS           = 3;
    public static final int    INSTANTSUPPORT_NUM_TRAYS          = 3;
    public static final int    INSTANTSUPPORT_NUM_BINS           = 2;
    public static final int    INSTANTSUPPORT_MAX_DISKS          = 9;
    public static final String InfoPageJSPFileParameter          = "infoPageJSPFile";
    public static final String InfoPageXMLFileParameter          = "infoPageXMLFile";
    
    // String length for formatting in the Info page.
    public static final int SINGLE_LINE_STRING_LENGTH = 23;
    /**
     * These unsuffixed limits, 23 and 33, are separate from the per-language tables below and
     * equal neither _DEF value (30 and 40), so code choosing between the two sets gets different
     * widths.
     */
    public static final int DOUBLE_LINE_STRING_LENGTH = 33;
    
    /**
     * One single-line limit per language suffix plus _DEF; the values run from 10 (_KO) to 30
     * (_DEF and _EN), so text that fits on one line in one language can need two in another.
     */
    public static final int SINGLE_LINE_STRING_LENGTH_DEF = 30;
    public static final int SINGLE_LINE_STRING_LENGTH_CS = 22;
    public static final int SINGLE_LINE_STRING_LENGTH_DE = 27;
    public static final int SINGLE_LINE_STRING_LENGTH_EL = 27;
    public static final int SINGLE_LINE_STRING_LENGTH_EN = 30;
    public static final int SINGLE_LINE_STRING_LENGTH_ES = 22;
    public static final int SINGLE_LINE_STRING_LENGTH_FI = 29;
    public static final int SINGLE_LINE_STRING_LENGTH_FR = 23;
    public static final int SINGLE_LINE_STRING_LENGTH_HU = 25;
    public static final int SINGLE_LINE_STRING_LENGTH_IT = 25;
    public static final int SINGLE_LINE_STRING_LENGTH_KO = 10;
    public static final int SINGLE_LINE_STRING_LENGTH_NL = 23;
    public static final int SINGLE_LINE_STRING_LENGTH_NO = 28;
    public static final int SINGLE_LINE_STRING_LENGTH_PL = 22;
    public static final int SINGLE_LINE_STRING_LENGTH_PT = 22;
    public static final int SINGLE_LINE_STRING_LENGTH_RU = 23;
    public static final int SINGLE_LINE_STRING_LENGTH_SK = 25;
    public static final int SINGLE_LINE_STRING_LENGTH_SV = 27;
    public static final int SINGLE_LINE_STRING_LENGTH_TH = 29;
    public static final int SINGLE_LINE_STRING_LENGTH_TR = 25;
    
    /**
     * Only five double-line limits exist, _DEF and four suffixes, so any language without its own
     * constant here has no double-line value except _DEF.
     */
    public static final int DOUBLE_LINE_STRING_LENGTH_DEF = 40;
    public static final int DOUBLE_LINE_STRING_LENGTH_EL = 33;
    public static final int DOUBLE_LINE_STRING_LENGTH_EN = 38;
    public static final int DOUBLE_LINE_STRING_LENGTH_FR = 50;
    public static final int DOUBLE_LINE_STRING_LENGTH_RU = 35;
    
    
    //Strings for reading in from the sc properties file
    public static final String SC_LOCALE_KEY               = "-Locale";
    public static final String SC_SUPPORTS_STATUS_ALERTS_KEY = "-SupportsStatusAlerts";
    /**
     * SC_DISPLAY_ALERTS_SETTINGS shares its tail with SC_SUPPORTS_STATUS_ALERTS_KEY but has a
     * different prefix and no leading hyphen, so the two never match as the same key.
     */
    public static final String SC_DISPLAY_ALERTS_SETTINGS      = "scSupportsStatusAlerts";
    
    //Security parameters
    public static final String RealmDefault                 = "Toolbox Secure Environment";
    public static final String UsernameDefault              = "laserjet";
    public static final String PasswordDefault              = "";
    public static final String Realm                        = "realm";
    public static final String Username                     = "Username";
    public static final String Password                     = "txtPassword";
    public static final String VerifyPassword               = "txtVerifyPassword";
    
    // More Security settings
    public static final String SecurityDeviceParameter      = "securityMgr";
    public static final String SessionRedirectAttribute     = "RedirectPath";
    public static final String SessionRedirectQuery         = "RedirectQuery";
    
    /**
     * Same value as OrderSuppliesDeviceParameter, so a request parameter named osDev is returned
     * under either constant and the two pages share it.
     */
    public static final String SNMPv3AuthDeviceParameter    = "osDev";
    public static final String SNMPv3AuthParameter          = "SNMPv3Authentication";
    public static final String SNMPv3SelectDeviceParameter  = "SNMPv3SelectDevice";
    public static final String SNMPv3AuthParamError         = "SNMPv3AuthenticationError";
    public static final String SNMPv3SettParamError         = "SNMPv3SettingsError";
    public static final String SNMPv3Settings               = "SNMPv3Settings";
    /**
     * Same text as Username, the login field name above, so both constants name a parameter or
     * setting called Username.
     */
    public static final String SNMPv3Username               = "Username";
    public static final String SNMPv3PrivacyPassword        = "PrivacyPassword";
    public static final String SNMPv3AuthenticationPassword = "AuthenticationPassword";
    public static final String SNMPv3UseAuthentication      = "UseAuthentication";
    public static final String SNMPv3UsePrivacy             = "UsePrivacy";
    public static final String SNMPVersion                  = "SNMPVersion";
    public static final String SNMPConfigFile               = "configXML";
    /**
     * Unlike the JSP path constants above, these file names have no leading slash and no
     * ?param=nouse query, so parameters cannot be appended to them with & alone.
     */
    public static final String SNMPv3SelectDeviceJSPFile    = "SNMPv3SelectDevice.jsp";
    public static final String SNMPv3AuthJSPFile            = "SNMPv3Authentication.jsp";

    // Constants for SNMPv3 Settings data items
    public static final String SNMPv3Preferences            = "SNMPv3Preferences";
    public static final String SNMPContextName              = "SNMPContextName";

    //Toolbox Manager web application name
    public static final String ToolboxManagerWebAppName         = "ToolboxManager";
    
}
