/*
 * Settings are stored per device and per client address through PersistenceManager, one entry per
 * name in m_fields. A POST first writes every field from the request; then any method reads them
 * all back and prints them as inputs of a form that posts to the same URI. Every value put into
 * the HTML passes through DeviceSelectTag.escapeHtml.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.PersistenceManager;
import com.hp.webapp.tablerock.dispatch.Dispatchee;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the e-mail alerts settings of the device named by "emailAlertDevice" for the requesting
 * client: a POST saves them, and every request shows the saved settings in a form that posts back.
 */
public class ProcessEmailAlertRequest implements Dispatchee, IHWEPConstants, IToolBoxConstants
{
    /**
     * The eleven setting names serve both as request parameter names and as persistence keys, so
     * the form's inputs post back under the names they are saved with.
     */
    private static final String[] m_fields = { EmailAddr1, EmailAddr1Alerts, EmailAddr2, EmailAddr2Alerts,
                                               EmailAddr3, EmailAddr3Alerts, EmailAddr4, EmailAddr4Alerts,
                                               SMTPServer, DomainName, EmailAlerts };

    public void doRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before getWriter so the writer encodes the page as UTF-8.
        response.setContentType("text/html; charset=UTF-8");
        String device = request.getParameter(EmailAlertDeviceParameter);
        // Without a device there is nothing to read or save, so the error page is included with
        // the message res_err_v1 and nothing else is written.
        if (device == null)
        {
            request.getRequestDispatcher(ErrorPageIncludeJSP + "&" + MessageParameter + "=res_err_v1")
                .include(request, response);
            return;
        }
        String client = request.getRemoteAddr();
        if (request.getMethod().equals("POST"))
        {
            // Every field is saved on a POST, including any absent from the request, which is
            // passed as null.
            for (int i = 0; i < m_fields.length; i++)
                PersistenceManager.SaveObject(m_fields[i], request.getParameter(m_fields[i]), device, client);
        }

        PrintWriter out = response.getWriter();
        out.println("<form method=\"post\" action=\"" + DeviceSelectTag.escapeHtml(request.getRequestURI()) + "\">");
        out.println("<input type=\"hidden\" name=\"" + EmailAlertDeviceParameter + "\" value=\""
                    + DeviceSelectTag.escapeHtml(device) + "\">");
        for (int i = 0; i < m_fields.length; i++)
        {
            // Read after any save, so a POST shows the values just stored; a null value prints as
            // an empty input.
            String value = (String)PersistenceManager.GetObject(m_fields[i], device, client);
            out.println(m_fields[i] + " <input name=\"" + m_fields[i] + "\" value=\""
                        + DeviceSelectTag.escapeHtml(value == null ? "" : value) + "\"><br>");
        }
        out.println("<input type=\"submit\">");
        out.println("</form>");
    }
}
