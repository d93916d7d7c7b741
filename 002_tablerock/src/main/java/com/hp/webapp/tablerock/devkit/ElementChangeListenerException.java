package com.hp.webapp.tablerock.devkit;

/**
 * An element change listener could not be set up.
 */
public class ElementChangeListenerException extends Exception
{
    public ElementChangeListenerException(String message)
    {
        super(message);
    }
}
