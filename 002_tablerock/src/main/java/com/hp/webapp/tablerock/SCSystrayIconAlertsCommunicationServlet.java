/*
 * Receives POSTs that switch toolbox alerts on or off for the calling client and hands them to
 * that client's SCSystrayIconAlertsOnOff listener. init stores the web root for
 * PersistenceManager; doPost reads reqType and, for SetToolboxAlertsOnOff, finds the Client in the
 * context map deviceManagerContainer keyed by the caller's remote address. It then passes the
 * AlertsOnOffSetting value to the listener as an ElementChangeEvent named SetToolboxAlertsOnOff.
 * doPost is synchronized, so one request runs at a time per servlet instance; other request types
 * get no output.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Client;
import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.ElementChangeEvent;
import com.hp.webapp.tablerock.devkit.IDevKitConstants;
import com.hp.webapp.tablerock.devkit.PersistenceManager;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SCSystrayIconAlertsCommunicationServlet extends HttpServlet
implements IHWEPConstants, IDevKitConstants, IAlertsConstants
{

	private ServletContext servletContext= null;

	public SCSystrayIconAlertsCommunicationServlet() {}

	public void init()
	throws ServletException
	{
		DebugOutput.println(this.toString() + ": constructor >",3);
		servletContext = getServletContext();

		// Runs once before any request is served, so PersistenceManager has its base path before
		// doPost needs it.
		PersistenceManager.SetPath(servletContext.getRealPath("/"));

		DebugOutput.println(this.toString() + ": constructor <",3);
	}

	public synchronized void doPost(HttpServletRequest request,
									HttpServletResponse response)
	throws ServletException, IOException
	{
		Client theClient   = null;               // The desired client...
		String requestType = null;               // The request type...

		try
		{
			// Parameters first, so that a form body is read for them.
			requestType = request.getParameter(ReqTypeParam);
			// Both results are discarded; if any of these calls throws, the exception is only
			// logged and requestType keeps whatever was read, possibly null, in which case the
			// request is ignored.
			request.getInputStream();
			request.getQueryString();
		}
		catch(Exception e)
		{
			DebugOutput.println("Exception in doRequest: " + e.getMessage(), 1);
		}

		if(null != requestType)
		{
			if(requestType.equalsIgnoreCase("SetToolboxAlertsOnOff"))
			{
				// The lookup key is the caller's IP text, so the Client must be stored under
				// exactly that address; a missing entry or a missing SystrayIconAlertsOnOff
				// element makes the next calls throw a NullPointerException out of doPost.
				String clientAddress = request.getRemoteAddr();
				Map deviceManagerContainer = (Map)request.getSession().
                                             getServletContext().getAttribute("deviceManagerContainer");
				theClient = (Client) deviceManagerContainer.get(clientAddress);
				String alertsOnOff = request.getParameter("AlertsOnOffSetting");
				SCSystrayIconAlertsOnOff sctrayIAOnOff = (SCSystrayIconAlertsOnOff)theClient.getElement("SystrayIconAlertsOnOff");
				// The listener acts only on On or Off, ignoring case, writing that value into
				// every device's settings; any other value, including null when the parameter is
				// absent, changes nothing.
				sctrayIAOnOff.elementChange(new ElementChangeEvent(this, "SetToolboxAlertsOnOff", null, alertsOnOff));
				return;
			}
		}
	}


	public String toString()
	{
		return "SCSystrayIconAlertsCommunicationServlet";
	}
}
