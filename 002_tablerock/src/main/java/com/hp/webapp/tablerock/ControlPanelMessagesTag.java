/*
 * Renders the current printer's active alerts as an HTML table of localized messages. doStartTag
 * takes the device URI from the "device" request parameter, or from "advDevice" when that is
 * absent, and finds the device through the session's DeviceManager. It reads the alert table from
 * the printer, turns each alert event into a string from the session's StringFactory, and hands
 * the set to writeHTMLOutput. Any exception while gathering alerts ends the tag with SKIP_BODY,
 * and no table is written.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.Device;
import com.hp.webapp.tablerock.devkit.DeviceEnumerator;
import com.hp.webapp.tablerock.devkit.IDevKitConstants;

import hp_LaserJet_OzFW.PrinterObjectAlertsHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.tagext.TagSupport;

public class ControlPanelMessagesTag extends TagSupport 
									 implements IHWEPConstants,
												IDevKitConstants,
												IAlertsConstants
{
	private Device               		m_currentDevice;
	private StringFactory        		m_sf;
	private DeviceStringMap             m_dsm;
	private PrinterObjectAlertsHandler	m_deviceAlerts;

	public int doStartTag()
	{
		String theDeviceURI = pageContext.getRequest().getParameter("device");
		if(theDeviceURI == null)
		{
			theDeviceURI = pageContext.getRequest().getParameter("advDevice");
		}

		if( theDeviceURI == null)
			return SKIP_BODY;
		try
		{
			DeviceEnumerator de = (DeviceEnumerator)pageContext.getSession().getAttribute("DeviceManager");
			m_currentDevice = de.getDevice( theDeviceURI );
			m_deviceAlerts = (PrinterObjectAlertsHandler)m_currentDevice.getElement("DeviceAlertsHandler");
			m_sf = (StringFactory)pageContext.getSession().getAttribute("GlobalStrings");
			m_dsm = (DeviceStringMap) m_currentDevice.getElement( "DeviceStringMap" );
			
			//Get the latest status from the printer
			Set alertObjects = m_deviceAlerts.getAlertTableFromPrinter();
			
			// A HashSet merges alerts that map to the same string into one row, and the rows do
			// not keep the printer's alert order.
			Set messages = new HashSet();
			Iterator alertObjectItr = alertObjects.iterator();
			boolean isPaused = false;
			boolean hasSpecial = false;
			while(alertObjectItr.hasNext())
			{
				//Get the alert information for the given printer object
				PMLAlertInfo aObj = (PMLAlertInfo)alertObjectItr.next();
				
				//Get the event string name for the alert alertEvent
				String alertEvent = m_deviceAlerts.m_alertTable.findAlertEvent( aObj );				
				
				DebugOutput.println("eventName: " + alertEvent, 1);
				
				// An alert with no event name adds no message and sets neither flag.
				if( alertEvent != null)
				{
					if( alertEvent.equalsIgnoreCase( "Paused" ))
					{
						isPaused = true;
					}
					else if( alertEvent.equalsIgnoreCase("NonHPSupplyInUse"))
					{
						messages.add(m_sf.getString("res_SD_NonHPSupplyInUse"));
					}
					else if( alertEvent.equalsIgnoreCase("Cancel_Job"))
					{
						messages.add(m_sf.getString("res_Cancel_Job"));
					}	       	  	
					else
					{
						AlertInfo alertInfo = (AlertInfo)m_deviceAlerts.getElement( alertEvent );
						if (alertInfo != null)
						{
							messages.add(m_sf.getString( alertInfo.getSDKey() ));
						}
						else
						{
							// Marks an event that has no AlertInfo entry, so it has no string of
							// its own.
							hasSpecial = true;
						}
					}
				}
			}
			
			//If the message list is now empty, use defaults
			if (messages.isEmpty())
			{
				// "Paused" is shown only when nothing else produced a message and no unmapped
				// event was seen. For example, {Paused} gives res_Paused, {Paused, unmapped event}
				// gives res_Unknown, and an empty alert table gives res_Unknown.
				if (isPaused && (hasSpecial == false))
					messages.add(m_sf.getString("res_Paused"));
				else
					messages.add(m_sf.getString("res_Unknown"));
			}
			
			writeHTMLOutput(messages);

		}
		catch( Exception e )
		{
			return SKIP_BODY;
		}
		return EVAL_BODY_INCLUDE;
	}

	public void writeHTMLOutput(Set messages)
	{
		try{
			pageContext.getOut().println("<table>");
			Iterator i = messages.iterator();
			while(i.hasNext())
			{
				String message = (String)i.next();
				pageContext.getOut().println("  <tr>");
				// Message strings go into the cell as given, so any markup they contain is
				// rendered.
				pageContext.getOut().println("    <td valign=\"top\" align=\"left\" nowrap>" + message);
				pageContext.getOut().println("    </td>");
				pageContext.getOut().println("  </tr>");			
			}
			pageContext.getOut().println("</table>");			
		}
		catch( Exception e )
		{
			// Write failures are only logged, and doStartTag still returns EVAL_BODY_INCLUDE.
			System.out.println("Exception writing ControlPanelMessagesTag HTML: " + e.getMessage());
		}			
	}
}
