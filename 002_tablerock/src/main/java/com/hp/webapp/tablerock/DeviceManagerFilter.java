/*
 * Runs the status client monitor for the life of the web application and keeps one Client per PC
 * in a context-wide map keyed by remote address. init starts the monitor on the port from the
 * statusClientPort init parameter and publishes both the monitor and the empty map. doFilter looks
 * up or builds the Client for the request's address, then puts it, a StringFactory for the
 * request's locale and the context path into the session before passing the request on. destroy
 * stops the monitor.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Client;
import com.hp.webapp.tablerock.devkit.ContextWrapper;
import com.hp.webapp.tablerock.devkit.ElementChangeListenerException;
import com.hp.webapp.tablerock.devkit.EnumerationException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Starts the status client monitor, and gives each request the Client of its remote address,
 * made on first use and told of its status client's lines, with the session attributes the pages
 * read.
 */
public class DeviceManagerFilter implements Filter, IHWEPConstants
{
    private ServletContext m_context;
    private StatusClientMonitor m_monitor;

    public void init(FilterConfig config) throws ServletException
    {
        m_context = config.getServletContext();
        // Integer.parseInt throws NumberFormatException when the init parameter is absent or not a
        // number, so the filter fails to start.
        m_monitor = new StatusClientMonitor(Integer.parseInt(m_context.getInitParameter("statusClientPort")));
        try
        {
            m_monitor.start();
        }
        catch (IOException e)
        {
            throw new ServletException("Unable to start the status client monitor", e);
        }
        m_context.setAttribute(StatClientMonitor, m_monitor);
        m_context.setAttribute("deviceManagerContainer", new HashMap());
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException
    {
        HttpServletRequest httpRequest = (HttpServletRequest)request;
        String address = request.getRemoteAddr();
        Map deviceManagerContainer = (Map)m_context.getAttribute("deviceManagerContainer");
        Client client;
        // The whole lookup and build runs under the map's own lock, so two first requests from one
        // address still yield a single Client registered once with the monitor.
        synchronized(deviceManagerContainer)
        {
            client = (Client)deviceManagerContainer.get(address);
            if (client == null)
            {
                client = new Client(address);
                // Told of the status client's lines before SCSystrayIconAlertsOnOff, so that it
                // recomputes over the devices and settings discovered anew.
                Set clientKeySet = Collections.singleton(address);
                // The key set holds only the request's address, the same address text
                // StatusClientMonitor uses to name the changes from that PC's status client, so
                // each Client hears only its own PC.
                m_monitor.addElementChangeListener(client, clientKeySet);
                try
                {
                    AlertsSettingsAttribute alertsSettingsAttribute = new AlertsSettingsAttribute(client);
                    m_monitor.addElementChangeListener(alertsSettingsAttribute, clientKeySet);
                    client.setElement("AlertsSettingsAttrib", alertsSettingsAttribute);
                    SCSystrayIconAlertsOnOff systrayIconAlertsOnOff =
                        new SCSystrayIconAlertsOnOff(client, new ContextWrapper(m_context));
                    client.setElement("SystrayIconAlertsOnOff", systrayIconAlertsOnOff);
                    systrayIconAlertsOnOff.initSystrayIconAlertsOnOff();
                }
                catch (EnumerationException | ElementChangeListenerException e)
                {
                    // On failure the Client is not stored, so the next request from that address
                    // builds it again.
                    throw new ServletException(e);
                }
                deviceManagerContainer.put(address, client);
            }
        }
        // These are set on every request, so the session's strings follow the locale of the latest
        // request.
        HttpSession session = httpRequest.getSession();
        session.setAttribute("DeviceManager", client);
        session.setAttribute(GlobalStrings, new StringFactory(request.getLocale()));
        session.setAttribute("baseServerURI", httpRequest.getContextPath());
        chain.doFilter(request, response);
    }

    public void destroy()
    {
        m_monitor.stop();
    }
}
