package com.hp.webapp.tablerock.dispatch;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles one request handed on by a DispatcheeServlet.
 */
public interface Dispatchee
{
    public void doRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;
}
