package com.hp.webapp.tablerock.devkit;

import com.hp.webapp.tablerock.CategoryAttribute;
import com.hp.webapp.tablerock.LayoutAttribute;
import com.hp.webapp.tablerock.UIConfig;

import hp_LaserJet_OzFW.PrinterObjectAlertsHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * A device, with the elements it reports. What discovery and the printers report is read from the
 * printers file that the setting "tablerock.printers" names: a line "<address>.<element>=<value>"
 * an element, "true" and "false" becoming Boolean. "<address>.layout.<tab>.<name>" lines make the
 * LayoutAttribute, "<address>.ui.<name>" lines the UIConfigurationAttribute, and the printer's
 * current "alerts" codes are read anew by its DeviceAlertsHandler.
 */
public class Device extends Attribute
{
    public Device(String address, Properties printers) throws IOException
    {
        LayoutAttribute layout = new LayoutAttribute();
        Properties uiConfig = new Properties();
        String prefix = address + ".";
        for (Iterator i = printers.stringPropertyNames().iterator(); i.hasNext(); )
        {
            String key = (String)i.next();
            if (!key.startsWith(prefix))
                continue;
            String name = key.substring(prefix.length());
            String value = printers.getProperty(key);
            if (name.startsWith("layout."))
            {
                String[] tab = name.split("\\.", 3);
                CategoryAttribute category = (CategoryAttribute)layout.getElement(tab[1]);
                if (category == null)
                    layout.setElement(tab[1], category = new CategoryAttribute());
                category.setElement(tab[2], value);
            }
            else if (name.startsWith("ui."))
                uiConfig.setProperty(name.substring(3), value);
            else if (value.equals("true") || value.equals("false"))
                setElement(name, Boolean.valueOf(value));
            else
                setElement(name, value);
        }
        setElement("address", address);
        setElement("LayoutAttribute", layout);
        if (!uiConfig.isEmpty())
            setElement("UIConfigurationAttribute", new UIConfig(uiConfig));
        setElement("DeviceAlertsHandler", new PrinterObjectAlertsHandler(this));
    }

    /**
     * Returns "Direct" or the kind of network connection.
     */
    public String getConnection()
    {
        return (String)getElement("connection");
    }

    /**
     * Asks the device anew for the current value of an element.
     */
    public String query(String element) throws IOException
    {
        return readPrinters().getProperty(getElement("address") + "." + element);
    }

    static Properties readPrinters() throws IOException
    {
        Properties printers = new Properties();
        InputStream in = new FileInputStream(System.getProperty("tablerock.printers", "printers.properties"));
        try
        {
            printers.load(in);
        }
        finally
        {
            in.close();
        }
        return printers;
    }
}
