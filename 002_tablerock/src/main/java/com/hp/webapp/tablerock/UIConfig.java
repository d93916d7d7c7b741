/*
 * Wraps a device's UI properties: plain lookups by name, and navigation lookups that split a
 * "nav." value at its first comma.
 */
package com.hp.webapp.tablerock;

import java.util.Properties;

/**
 * A device's UI configuration: named values, and navigation entries, "nav.<name>" holding
 * "<category>,<position>".
 */
public class UIConfig
{
    private Properties m_values;

    public UIConfig(Properties values)
    {
        m_values = values;
    }

    public String getConfigurationValue(String name)
    {
        return m_values.getProperty(name);
    }

    public UIConfigNavEntry getNavigationEntry(String name)
    {
        String entry = m_values.getProperty("nav." + name);
        if (entry == null)
            return null;
        // A value without a comma makes substring throw StringIndexOutOfBoundsException; "2,1"
        // gives category "2" and position "1".
        int comma = entry.indexOf(',');
        return new UIConfigNavEntry(entry.substring(0, comma), entry.substring(comma + 1));
    }
}
