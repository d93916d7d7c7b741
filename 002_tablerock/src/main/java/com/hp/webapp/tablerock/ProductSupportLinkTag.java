package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.Device;
import com.hp.webapp.tablerock.devkit.DeviceEnumerator;
import com.hp.webapp.tablerock.devkit.EnumerationException;
import com.hp.webapp.tablerock.devkit.IDevKitConstants;
import com.hp.webapp.tablerock.devkit.LogFile;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * This JSP tag writes a link to the product support page for the device named in the request. The
 * page body is always evaluated afterwards.
 */
public class ProductSupportLinkTag
    extends TagSupport
    implements IToolBoxConstants, IHWEPConstants, IDevKitConstants
{
    private String m_prodSuppName;
    private String m_address;
    private Device m_currentDevice;

    private String m_language;
    private String m_locale;
    private StringFactory  m_sf;

    public ProductSupportLinkTag()
    {
    }

    /**
     * Evaluates the tag at the beginning of its scope.
     * This method obtains the product support name of the
     * requested device and the current language and country,
     * and calls the helper method
     * writeProductSupportLink()
     */
    public int doStartTag()  
    {
        String deviceName = pageContext.getRequest().
            getParameter(DeviceParameter);

        //Fall back to the advanced device parameter
        if (deviceName == null) {
            deviceName = pageContext.getRequest().
                getParameter(AdvancedDeviceParameter);
        }

        try {

            //Default prod support name
            if (deviceName == null)
            {
                m_prodSuppName = "QxxxxA";
            }
            else
            {
                // A pooled tag must not carry the previous device's name over.
                m_prodSuppName = null;
                // The enumerator is taken from the session under the literal key "DeviceManager",
                // so that attribute must have been set earlier in the session.
                DeviceEnumerator devEnum = (DeviceEnumerator)pageContext.
                    getSession().getAttribute("DeviceManager");
                m_currentDevice = devEnum.getDevice(deviceName);
                Boolean useUIConfigAttrib = (Boolean) m_currentDevice.
                    getElement("useUIConfig");

                UIConfig ui = null;
                // The UI configuration is consulted only when "useUIConfig" is present and true.
                // Otherwise ui stays null and the placeholder name is used.
                if(null != useUIConfigAttrib && useUIConfigAttrib.booleanValue())
                {
                    ui =(UIConfig)m_currentDevice.getElement(UIConfigurationAttribute);
                }

                if (ui != null)
                {
                    m_prodSuppName = ui.getConfigurationValue("productSupportName");
                }

                //Default prod support name
                if (m_prodSuppName == null) {
                    // This is reached when the UI configuration is not used, is missing, or has no
                    // productSupportName.
                    m_prodSuppName = "QxxxxA";
                } 
            }

            // The session StringFactory supplies the link text and the values for h_lang and h_cc.
            m_sf = (StringFactory)pageContext.
                getSession().getAttribute(GlobalStrings);

            m_language = m_sf.getLanguage();
            m_locale   = m_sf.getCountry();

            writeProductSupportLink();
        }
        catch (EnumerationException e) {
            LogFile.msg("ProductSupportLinkTag: doStartTag: "+e.toString());
            // always must have a meaningful message
            try{
                // This appends "&message=res_err_v1" to the error include so the page always has a
                // message key. A failure of the include itself is dropped.
                pageContext.include("/" + ErrorPageIncludeJSP + "&" + MessageParameter + "=res_err_v1");
            }
            catch(Exception ex){}

        }
        // The body is evaluated whether or not the link was written.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Generates and writes ProductSupport information (HTML link).
     */    
    private void writeProductSupportLink()
    {
        //Link text and hover text
        String linkSentence = m_sf.getString("res_prodSupportText");
        String linkHover    = m_sf.getString("res_prodSupportHover");
        try
        {
            DebugOutput.println("HubLanguageParameter = "+HubLanguageParameter,3);
            //Build product support url
            String launchURL = HubBaseAddress + "?"
                + HubProductParameter + "=" + m_prodSuppName + "&"
                + HubLanguageParameter + "=" + m_language + "&"
                + HubCountryParameter + "=" + m_locale + "&"
                + HubToolParameter + "=" + HubProdHomeValue;

            // The link calls launchNew from page script with the built URL, and the hover text
            // becomes the link title.
            pageContext.getOut().println("<a href=\"Javascript:launchNew('"+launchURL+"');\"title=\""+linkHover+"\"> "+linkSentence);
            pageContext.getOut().println("              </a><br>"); 
        }
        catch (Exception e)
        {
            // Write failures are only printed, and the page continues without the link.
            System.out.println("Exception writing Product Support Link: " + e.getMessage());
        }
    }

}
