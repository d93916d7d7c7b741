package com.hp.webapp.tablerock.devkit;

import java.util.Iterator;

/**
 * Finds the devices a client can use, by their addresses.
 */
public interface DeviceEnumerator
{
    /**
     * Returns an iterator of the device addresses; a null filter enumerates every device.
     */
    public Iterator Enumerate(Object filter) throws EnumerationException;

    public Device getDevice(String address) throws EnumerationException;

    public Iterator getFriendlyNames(String address) throws EnumerationException;
}
