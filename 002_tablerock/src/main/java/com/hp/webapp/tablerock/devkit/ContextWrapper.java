package com.hp.webapp.tablerock.devkit;

import javax.servlet.ServletContext;

/**
 * Hands the web application's servlet context to objects that are not servlets.
 */
public class ContextWrapper
{
    private ServletContext m_context;

    public ContextWrapper(ServletContext context)
    {
        m_context = context;
    }

    public ServletContext getContext()
    {
        return m_context;
    }
}
