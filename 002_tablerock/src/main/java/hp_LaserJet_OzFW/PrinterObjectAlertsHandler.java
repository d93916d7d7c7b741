package hp_LaserJet_OzFW;

import com.hp.webapp.tablerock.AlertInfo;
import com.hp.webapp.tablerock.PMLAlertInfo;
import com.hp.webapp.tablerock.devkit.Attribute;
import com.hp.webapp.tablerock.devkit.Device;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * The alerts of one printer of this personality. It holds an AlertInfo element per alert event
 * that has a text, and m_alertTable gives the event of an alert code.
 */
public class PrinterObjectAlertsHandler extends Attribute
{
    public AlertTable m_alertTable = new AlertTable();

    private Device m_device;

    public PrinterObjectAlertsHandler(Device device) throws IOException
    {
        m_device = device;
        InputStream in = getClass().getResourceAsStream("AlertTable.properties");
        try
        {
            m_alertTable.load(in);
        }
        finally
        {
            in.close();
        }
        for (Iterator i = m_alertTable.stringPropertyNames().iterator(); i.hasNext(); )
        {
            String key = (String)i.next();
            if (key.endsWith(".SD"))
            {
                String alertEvent = key.substring(0, key.length() - 3);
                AlertInfo alertInfo = new AlertInfo();
                alertInfo.setName(alertEvent);
                alertInfo.setSDKey(m_alertTable.getProperty(key));
                setElement(alertEvent, alertInfo);
            }
        }
    }

    /**
     * Asks the printer for its current alert table.
     */
    public Set getAlertTableFromPrinter() throws IOException
    {
        Set alerts = new HashSet();
        String codes = m_device.query("alerts");
        for (StringTokenizer st = new StringTokenizer(codes == null ? "" : codes, ", "); st.hasMoreTokens(); )
            alerts.add(new PMLAlertInfo(Integer.parseInt(st.nextToken())));
        return alerts;
    }

    /**
     * The personality's alert table, AlertTable.properties: "<code>=<event>" lines, and
     * "<event>.SD=<GlobalStrings key>" for the events that have a text.
     */
    public static class AlertTable extends Properties
    {
        /**
         * Returns the event of the alert's code, or null when the code is not in the table.
         */
        public String findAlertEvent(PMLAlertInfo alert)
        {
            return getProperty(String.valueOf(alert.getAlertCode()));
        }
    }
}
