package com.hp.webapp.tablerock;

/**
 * A device's own strings. No device of the printers file has any.
 */
public class DeviceStringMap
{
}
