package com.hp.webapp.tablerock;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The virtual controller of the device links, "/controller/<servlet>/<address>/<JSP>". Its one
 * action is PROCESS_TOMCAT with RETURN_TYPE_FORWARD: the request, with its parameters, is
 * forwarded to the JSP named by the last segment of the path.
 */
public class ControllerServlet extends HttpServlet
{
    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        String path = request.getPathInfo();
        getServletContext().getRequestDispatcher(path.substring(path.lastIndexOf('/'))).forward(request, response);
    }
}
