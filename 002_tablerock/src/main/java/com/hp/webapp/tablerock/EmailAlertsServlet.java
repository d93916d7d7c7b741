package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.dispatch.Dispatchee;
import com.hp.webapp.tablerock.dispatch.DispatcheeServlet;

import javax.servlet.ServletException;

/**
 * Dispatcher servlet whose requests are handled by ProcessEmailAlertRequest objects.
 */
public class EmailAlertsServlet extends DispatcheeServlet {

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occurs
	 */
    public void init() throws ServletException 
    { 
    	 super.init(); 
    }

	/**
	 * Creates the object that handles an e-mail alerts request.
	 */
	public Dispatchee getDispatchee()
	{
		DebugOutput.println("+++++++++++++ viroc test creating a new ProcessEmailAlertsRequest object request", 1);
		// Returns a new handler on every call; none is cached here.
		return (new ProcessEmailAlertRequest());
	}
}
