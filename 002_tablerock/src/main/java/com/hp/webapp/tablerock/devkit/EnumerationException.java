package com.hp.webapp.tablerock.devkit;

/**
 * The devices could not be enumerated, or the device asked for is unknown.
 */
public class EnumerationException extends Exception
{
    public EnumerationException(String message)
    {
        super(message);
    }
}
