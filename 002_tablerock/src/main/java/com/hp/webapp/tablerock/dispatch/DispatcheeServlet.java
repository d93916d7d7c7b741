/*
 * Forwards GET and POST requests unchanged to the Dispatchee the subclass picks; other HTTP
 * methods keep HttpServlet's default handling.
 */
package com.hp.webapp.tablerock.dispatch;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that hands each GET and POST to the Dispatchee that getDispatchee returns.
 */
public abstract class DispatcheeServlet extends HttpServlet
{
    /**
     * Called again for every request, so a subclass may return a different handler each time.
     */
    public abstract Dispatchee getDispatchee();

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getDispatchee().doRequest(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getDispatchee().doRequest(request, response);
    }
}
