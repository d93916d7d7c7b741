/*
 * Keeps a client's devices in a map from address to Device. devices() builds the map from the
 * printers file when it is first needed, and builds it again after elementChange clears it on
 * ENUMERATION_CHANGED. Enumerate, getDevice and getFriendlyNames all read that map. devices() and
 * elementChange lock the same object, so a clear never meets a half-built map.
 */
package com.hp.webapp.tablerock.devkit;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * One client, known by its address (element "ClientName"), and the devices it can use. The
 * devices are discovered on first use, and again after its status client says
 * "ENUMERATION_CHANGED": the "printers" line of the printers file lists their addresses in order.
 */
public class Client extends Attribute implements DeviceEnumerator, ElementChangeListener
{
    private Map m_devices;

    public Client(String address)
    {
        setElement("ClientName", address);
    }

    /**
     * The filter is not used: every address comes back, in the order of the printers line.
     */
    public Iterator Enumerate(Object filter) throws EnumerationException
    {
        return devices().keySet().iterator();
    }

    public Device getDevice(String address) throws EnumerationException
    {
        Device device = (Device)devices().get(address);
        if (device == null)
            throw new EnumerationException("Unknown device " + address);
        return device;
    }

    public Iterator getFriendlyNames(String address) throws EnumerationException
    {
        // friendlyNames is one comma-separated string; without it the iterator is empty.
        String names = (String)getDevice(address).getElement("friendlyNames");
        if (names == null)
            return Collections.emptyIterator();
        return Arrays.asList(names.split(",")).iterator();
    }

    public synchronized void elementChange(ElementChangeEvent event)
    {
        // Case is ignored; the next devices() call reads the file again and makes new Device
        // objects.
        if (((String)event.getNewValue()).equalsIgnoreCase("ENUMERATION_CHANGED"))
            m_devices = null;
    }

    private synchronized Map devices() throws EnumerationException
    {
        if (m_devices == null)
        {
            try
            {
                Properties printers = Device.readPrinters();
                Map devices = new LinkedHashMap();
                // Commas and spaces both separate addresses, so "A, B" gives A and B; a missing
                // line gives no devices.
                for (StringTokenizer st = new StringTokenizer(printers.getProperty("printers", ""), ", "); st.hasMoreTokens(); )
                {
                    String address = st.nextToken();
                    devices.put(address, new Device(address, printers));
                }
                // Stored only after every Device is made, so a failure leaves the map unset and
                // the next call tries again.
                m_devices = devices;
            }
            catch (IOException e)
            {
                throw new EnumerationException("Unable to discover the devices: " + e);
            }
        }
        return m_devices;
    }
}
