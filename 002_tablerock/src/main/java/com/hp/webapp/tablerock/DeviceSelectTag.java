/*
 * Lists every device known to the session's Client as an icon link, model name, friendly names,
 * address and an optional alerts-settings link. doStartTag fills m_devIter with device URIs. Each
 * doAfterBody call then renders one device and returns EVAL_BODY_AGAIN until the iterator is
 * empty. Values for the current device are kept in fields (m_address, m_alertsCat, m_alertsPos,
 * m_baseServerURI, clientName) that are set in doAfterBody and then read by printOutAlertsLink, so
 * that helper must run after they are set in the same pass. When enumerating or fetching a device
 * fails, an error page is included and the list stops.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Client;
import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.Device;
import com.hp.webapp.tablerock.devkit.DeviceEnumerator;
import com.hp.webapp.tablerock.devkit.EnumerationException;
import com.hp.webapp.tablerock.devkit.IDevKitConstants;
import com.hp.webapp.tablerock.devkit.LogFile;
import com.hp.webapp.tablerock.devkit.PersistenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.tagext.TagSupport;

public class DeviceSelectTag extends TagSupport implements IDevKitConstants, IHWEPConstants
{
  private Iterator m_devIter; //list of devices to iterate through
  private Client   m_client;  //client reference
  private String   m_model;
  private String   m_address;
  private String   m_baseServerURI;
  private String   m_baseProductURI;
  private String   m_baseDeviceURI;
  private String   m_iconURI;
  private String   m_alertsCat;
  private String   m_alertsPos;
  private Map m_friendlyNameDevAddr = new HashMap();
  private Map m_userDevices = new HashMap();
  private StringFactory m_sf;
  /**
   * Remote address of the request. Together with the device address, it is the key for the stored
   * "alwaysTextOnly" preference.
   */
  private String clientName;

  /*
   * Init function, called at the beginning of the tag.
   * Nothing is done in the body, we only iterate through
   * the list of devices found from the broadcast.
   */
  public int doStartTag() {
    try {
        m_sf = (StringFactory)pageContext.getSession().getAttribute( "GlobalStrings" );
		   
        m_client = (Client)pageContext.getSession().getAttribute( "DeviceManager" );
        // Without a DeviceManager in the session the tag returns SKIP_BODY, so doAfterBody never
        // runs and m_devIter is not needed.
        if( m_client != null ) {
            m_devIter = m_client.Enumerate(null);
            return EVAL_BODY_INCLUDE;
        }
    }
    catch( EnumerationException e ) {
        LogFile.msg( "DeviceSelectTag: "+e.toString() );
      try {
        // Includes the error page with message key res_err_v1. A failure of the include itself is
        // ignored, and SKIP_BODY follows.
        pageContext.include( "/" + ErrorPageIncludeJSP + "&"
                             + MessageParameter + "=res_err_v1");
      }
      catch( Exception ex ) {;}
    }
    return SKIP_BODY;
  }

  /** 
   * After each body, write out results, or skip the body.
   */
  public int doAfterBody() {
    // An empty iterator returns SKIP_BODY, which ends the body loop.
    if( m_devIter.hasNext() ) {
      String theDeviceURI = (String)m_devIter.next();
      try {
          Device theDevice = m_client.getDevice( theDeviceURI );
    	
    	  // A URI with no device prints nothing, but EVAL_BODY_AGAIN is still returned, so the
    	  // loop moves on to the next URI.
    	  if( theDevice != null ) {
    		
            // These are reset for each device so that one without alerts support does not reuse
            // the previous device's category, which would make printOutAlertsLink print a link.
            m_alertsCat = null;
            m_alertsPos = null;
            m_model   = (String)theDevice.getElement( "Model" );
            m_address = (String)theDevice.getElement( "address" );
            m_baseProductURI = (String)theDevice.getElement( "baseProductURI" );
            m_baseDeviceURI  = (String)theDevice.getElement( "baseDeviceURI" );
            m_iconURI   = (String)theDevice.getElement( "iconURI" );       
            Boolean bSuppAlerts = (Boolean)theDevice.getElement( "supportsAlerts" );
            m_baseServerURI = (String)pageContext.getSession().getAttribute( "baseServerURI" );            
            clientName = pageContext.getRequest().getRemoteAddr();

            // Layout category "0" supplies the servlet and JSP for the main link, which opens
            // category 0, position 0.
            String defaultTab = "0";
	
            LayoutAttribute layout = (LayoutAttribute) theDevice.getElement("LayoutAttribute");        
            CategoryAttribute category = (CategoryAttribute)layout.getElement(defaultTab);
            String servlet = (String)category.getElement("servlet");
            String JSP = (String)category.getElement("JSP");
            String defaultCategory = defaultTab;
            String defaultPosition  = "0";
            
  	        // The alerts page comes from the UIConfig navigation entry "SetUpStatusAlerts" when
  	        // useUIConfig is true and a config exists. Otherwise it comes from the device's
  	        // "alertsCategory" with position "0". A UIConfig without that entry leaves m_alertsCat
  	        // null, so no alerts link is printed.
  	        if( bSuppAlerts != null && bSuppAlerts.booleanValue() ) {
                Boolean bUseUIConfig = (Boolean)theDevice.getElement( "useUIConfig" );
                UIConfig uiConfig = null;
    	        if( bUseUIConfig != null && bUseUIConfig.booleanValue() ) {
                    uiConfig = (UIConfig)theDevice.getElement( "UIConfigurationAttribute" );
                }
                if( uiConfig != null ) {
                    UIConfigNavEntry alertsEntry = uiConfig.getNavigationEntry( "SetUpStatusAlerts" );
                    if( alertsEntry != null ) {
                	    m_alertsCat = alertsEntry.m_category;
                	    m_alertsPos = alertsEntry.m_position;
                    }
                }
                else
                {
                    m_alertsCat = (String)theDevice.getElement( "alertsCategory" ) ;
                    m_alertsPos = "0";
                }
            }
            			
            String  txtOnly = null;
            String  txtOnlyStr = "";
            
            // When the stored preference is "true", the main link goes to DeviceTextMap.jsp and
            // carries textMap=true in place of the category and position parameters.
            txtOnly = (String)PersistenceManager.GetObject("alwaysTextOnly",m_address,clientName);
            
            //Build text only options for text only link
            if(txtOnly != null  && txtOnly.compareTo("true") == 0)
            {
            	txtOnlyStr = "&textMap=true";
            	JSP = "DeviceTextMap.jsp";
	        }
            
            try {
              	// With base B, servlet S, address A and JSP J, this builds
              	// B/VirtualControllerName/S/A/J?DeviceParameter=A, and the branch below then adds
              	// either &textMap=true or &CategoryParameter=0&PositionParameter=0.
              	StringBuffer baseLink = new StringBuffer( m_baseServerURI )
              							.append( "/" + VirtualControllerName + "/" )
              							.append( servlet + "/" )
              							.append( m_address + "/" )
              							.append( JSP + "?" + DeviceParameter + "=" + m_address);
                StringBuffer link =null;
                if(txtOnly != null  && txtOnly.compareTo("true") == 0)
                {
                	// append changes baseLink in place, so link and baseLink are the same buffer.
                	link = baseLink.append( txtOnlyStr );
                }
                else
                {
                	link = baseLink.append( "&" + CategoryParameter + "=" + defaultCategory + "&" + PositionParameter + "=" + defaultPosition );
                }
	      	
            	// Every dynamic value is escaped before it goes into the attribute or text, and
            	// the model name is the visible link text.
            	pageContext.getOut().println( "<p><center><font face=\"arial\" size=\"2\">"
                		    	+ "<a href=\"" + escapeHtml(link.toString())
                		    	+ "\">"
                	    		+ "<img border=\"0\" src=\"" + escapeHtml(m_baseServerURI + "/" + m_baseProductURI +"/"+m_iconURI)
                		    	+ "\">"
                		    	+ "<br>"
                		    	+ "<b>" + escapeHtml(m_model) 
                		    	+ "</b>"
                		    	+ "</a>" );
	      	
                // Writes each friendly name on its own line.
                printOutFriendlyNames(m_address);
             
                pageContext.getOut().println( "<br>" + escapeHtml(m_address) );
                boolean useHealthLink = true;
                boolean Supported = true;
                String addr  = "127.0.0.1";
                StatusClientMonitor monitor = (StatusClientMonitor)pageContext.getSession().getServletContext().getAttribute("StatClientMonitor");
                Boolean spt;
                
                if(null != monitor)
                {
                	spt = (Boolean)monitor.getStatusClientData(addr,"-SupportsStatusAlerts");
                	if(null == spt)
                	{
                			spt = (Boolean)PersistenceManager.GetObject(addr+"-SupportsStatusAlerts");
                	}
                	if(null != spt)
                	{
                			if(spt.booleanValue() == true)
                			{
                					Supported = true;
                			}
                			else
                			{
                					Supported = false;
                			}
                	}
                	else
                	{
                			Supported = true;
                	}
                }
                else
                {
                	Supported = true;
                }
                if(Supported == true)
                {
            
                	//Use Health Link if a JSP was specified here
                	if( useHealthLink ) 
                	{
                		printOutAlertsLink(servlet, JSP);
                	}
                }
               
            	pageContext.getOut().println( "</font></center><br>" );
            }
            catch( Exception e ) {
		      // A write failure for this device is logged, and the loop still continues with the
		      // next URI.
		      LogFile.msg( "DeviceSelectTag: "+e.toString() );
    	    }
          }
          return EVAL_BODY_AGAIN;
      }
      catch( EnumerationException e ) {
        // A failure fetching the device includes the error page and then falls through to
        // SKIP_BODY, which stops the list.
        LogFile.msg( "DeviceSelectTag: "+e.toString() );
        try {
          pageContext.include( "/" + ErrorPageIncludeJSP + "&"
                               + MessageParameter + "=res_err_v1");
        }
        catch( Exception ex ) {;}
      }
    }
    return SKIP_BODY;
  }

  /**
   * Writes each friendly name of the address on its own line after a <br>. A failed write of one
   * name is logged and the rest are still written. An enumeration failure includes the error page
   * and returns false; otherwise the method returns true.
   */
  private boolean printOutFriendlyNames(String deviceaddr)
  {
	  Iterator frdit = null;
	  String fname = null;
	  
	  DeviceEnumerator deviceManager = (DeviceEnumerator)pageContext.getSession().getAttribute("DeviceManager");
	  try
	  {
		  for(frdit = deviceManager.getFriendlyNames(deviceaddr); frdit.hasNext();)
		  {
			  fname = frdit.next().toString();
	  		try 
	  		{
	  			pageContext.getOut().println( "<br>" + escapeHtml(fname));
	  		}
			catch(Exception e)
			{
				DebugOutput.println("Exception writing the Friendly Names: " + e.getMessage(), 1);
			}
		  }
	  }
	  catch(EnumerationException e)
	  {
	        LogFile.msg( "deviceselectTag: printOutFriendlyNames: "+e.toString() );
	        try {
	          pageContext.include( "/" + ErrorPageIncludeJSP + "&"
	                               + MessageParameter + "=res_err_v1");
	        }
	        catch( Exception ex ) {;}
	        
	        return false;
	  }
	  
	return true;
  }
  
  void printOutAlertsLink(String servlet, String JSP)
  {
    	// Prints nothing when no alerts category was chosen for the current device.
    	if( m_alertsCat != null ) 
    	{
			String txtOnly = null;
			String txtOnlyStr = "";
	              
			txtOnly = (String)PersistenceManager.GetObject("alwaysTextOnly",m_address,clientName);
		      
			//Build text only options for text only link
			if(txtOnly != null  && txtOnly.compareTo("true") == 0)
			{
			    txtOnlyStr = "&textMap=true";
			    // Only the local JSP value changes, so the caller's main link is not affected.
			    JSP = "DeviceTextMap.jsp";
			}
            try 
            {
        		// Unlike the main link, the category and position of the alerts page always stay
        		// in the link. Text-only mode appends &textMap=true after them.
        		StringBuffer baseLink = new StringBuffer( m_baseServerURI )
        								.append( "/" + VirtualControllerName + "/" )
                                        .append( servlet + "/" )
                                        .append( m_address + "/" )
                                        .append( JSP + "?" + DeviceParameter + "=" + m_address)
                                        .append( "&" + CategoryParameter + "=" + m_alertsCat)
                                        .append( "&" + PositionParameter + "=" + m_alertsPos);
            
		      	StringBuffer alertsLink = null;
	            if(txtOnly != null  && txtOnly.compareTo("true") == 0)
	            {
		      		alertsLink = baseLink.append( txtOnlyStr);
		      	}
		      	else
		      	{
		      		alertsLink= baseLink;
		      	}
      	
		      	// The href is escaped, but the label from res_Alerts_Settings is written as given.
		      	pageContext.getOut().println( "<br><a href=\"" + escapeHtml(alertsLink.toString()) + "\">"
      		    	  + m_sf.getString("res_Alerts_Settings")
        		      + "</a>"
                );

    
            }
            catch( Exception e ) 
            {
				DebugOutput.println("Exception writing the Link to Alerts Tab: " + e.getMessage(), 1);
            }
         }
	}

  /**
   * Replaces the five characters < > & " ' with entities. String.valueOf turns null into the text
   * "null", so null input never throws. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  static String escapeHtml(String value)
  {
	  String str = String.valueOf(value);
	  StringBuffer sb = new StringBuffer(str.length());
	  for (int i = 0; i < str.length(); i++)
	  {
		  char c = str.charAt(i);
		  switch (c)
		  {
			  case '<': sb.append("&lt;"); break;
			  case '>': sb.append("&gt;"); break;
			  case '&': sb.append("&amp;"); break;
			  case '"': sb.append("&quot;"); break;
			  case '\'': sb.append("&#39;"); break;
			  default: sb.append(c);
		  }
	  }
	  return sb.toString();
  }
}
