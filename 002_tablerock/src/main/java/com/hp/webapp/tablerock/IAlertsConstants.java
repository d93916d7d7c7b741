package com.hp.webapp.tablerock;

/**
 * Constants of the alerts settings. The classes that implement it use none of its own yet.
 */
public interface IAlertsConstants
{
}
