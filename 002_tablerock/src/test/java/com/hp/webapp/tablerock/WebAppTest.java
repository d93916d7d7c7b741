/*
 * Before each test, copies src/main/webapp and the printers file into a temporary folder, points
 * "tablerock.printers" at the copy and starts Jetty on loopback. Tests drive the app with HTTP
 * requests and, where needed, with a socket acting as its status client. changePrinters rewrites
 * the copied file to change what the printers report, and restart() stops and starts the server on
 * the same folder so that saved settings load again. Helpers read the app's Client and
 * StatusClientMonitor straight from the servlet context; statusClientSays needs
 * connectStatusClient to have run first.
 */
package com.hp.webapp.tablerock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.webapp.tablerock.devkit.Attribute;
import com.hp.webapp.tablerock.devkit.Client;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the web application, its web.xml, tags and JSPs, in Jetty on loopback, with a copy of the
 * stand-in printers file, and talks to it over HTTP and as a status client.
 */
public class WebAppTest
{
    /**
     * Gives each test its own webapp and printers copies, deleted afterwards, so settings saved by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder();

    private File m_webapp;
    private File m_printers;
    private Server m_server;
    private WebAppContext m_context;
    private Socket m_statusClient;
    private BufferedReader m_statusClientIn;

    @Before
    public void setUp() throws Exception
    {
        m_webapp = m_temp.newFolder("webapp");
        Path source = Paths.get("src/main/webapp");
        try (Stream<Path> files = Files.walk(source))
        {
            for (Path file : (Iterable<Path>)files::iterator)
                // Leaves out what a run of the web app from its sources saved.
                if (!Files.isDirectory(file) && !file.startsWith(source.resolve("defaults")))
                {
                    // Resolving the relative path as a string maps
                    // src/main/webapp/WEB-INF/web.xml, for example, to
                    // <temp>/webapp/WEB-INF/web.xml.
                    Path target = m_webapp.toPath().resolve(source.relativize(file).toString());
                    // Directories themselves are skipped, so each file's parent directories are
                    // created here before the copy.
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
        }
        m_printers = new File(m_temp.getRoot(), "printers.properties");
        // A relative path, resolved against the working directory.
        Files.copy(Paths.get("../stubs/printers.properties"), m_printers.toPath());
        // Device.readPrinters reads this property on every read, so later edits to the copy reach
        // the running app without a restart.
        System.setProperty("tablerock.printers", m_printers.getPath());
        start();
    }

    @After
    public void tearDown() throws Exception
    {
        // JUnit makes a new instance for each test, so this is null unless the test connected.
        if (m_statusClient != null)
            m_statusClient.close();
        m_server.stop();
    }

    @Test
    public void deviceListShowsEachPrinterAndItsAlertsSettingsLink() throws Exception
    {
        String page = get("/ToolBox.jsp");
        assertTrue(page.contains("<b>Mono Laser M100</b>"));
        assertTrue(page.contains("<br>Front desk\n<br>Printer on USB\n<br>DOT4_001"));
        assertTrue(page.contains("<br>NPI4D5E6F"));
        assertTrue(page.contains("src=\"/products/ColorLaserC300/printer.gif\""));
        // From the UI configuration, from the alerts category, and none where alerts are not supported.
        assertTrue(page.contains("DeviceContent.jsp?device=DOT4_001&amp;cat=2&amp;pos=1\">Alerts settings"));
        assertTrue(page.contains("DeviceContent.jsp?device=NPI1A2B3C&amp;cat=3&amp;pos=0\">Alerts settings"));
        // The -1 limit keeps trailing empty pieces, so the piece count minus one counts the
        // matches: two links give three pieces.
        assertEquals(2, page.split("Alerts settings", -1).length - 1);
    }

    @Test
    public void deviceListHidesAlertsSettingsWhenTheStatusClientDoesNotSupportThemEvenAfterARestart() throws Exception
    {
        connectStatusClient();
        // A line that starts with "-" is status data; statusClientSays waits until the monitor has
        // recorded it.
        statusClientSays("-SupportsStatusAlerts false");
        assertFalse(get("/ToolBox.jsp").contains("Alerts settings"));
        // What it said is kept until it speaks again after a restart.
        restart();
        assertFalse(get("/ToolBox.jsp").contains("Alerts settings"));
    }

    @Test
    public void deviceListLinksOpenThePrintersPage() throws Exception
    {
        // Group 1 is the href of the first link that wraps an image.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><img").matcher(get("/ToolBox.jsp"));
        assertTrue(link.find());
        // The page escapes & as &amp; inside attributes, so that is undone before the link is
        // requested.
        String page = get(link.group(1).replace("&amp;", "&"));
        assertTrue(page.contains("nowrap>Toner low"));
        assertTrue(page.contains("h_product=Q1234A&"));
    }

    @Test
    public void controlPanelMessagesFollowThePrintersCurrentAlerts() throws Exception
    {
        String page = get("/DeviceContent.jsp?device=DOT4_001");
        assertTrue(page.contains("nowrap>Toner low"));
        assertTrue(page.contains("nowrap>Paper jam"));
        assertTrue(page.contains("function launchNew(url)"));

        // Replaces the whole alerts line, with 10003 listed twice.
        setAlerts("DOT4_001", "10003,10002,10003");
        page = get("/DeviceContent.jsp?device=DOT4_001");
        // Two rows for the two distinct codes, so the repeated code shows only once.
        assertEquals(2, page.split("<tr>", -1).length - 1);
        assertTrue(page.contains("nowrap>A supply from another maker is in use"));
        assertTrue(page.contains("nowrap>Cancelling the job"));
    }

    @Test
    public void controlPanelMessagesFallBackToPausedOrUnknown() throws Exception
    {
        assertTrue(get("/DeviceContent.jsp?device=NPI1A2B3C").contains("nowrap>Paused"));
        assertTrue(get("/DeviceContent.jsp?device=NPI4D5E6F").contains("nowrap>Unknown status"));
        // An event without a text keeps Paused from showing.
        setAlerts("NPI1A2B3C", "10001,10006");
        assertTrue(get("/DeviceContent.jsp?device=NPI1A2B3C").contains("nowrap>Unknown status"));

        // An unknown device still answers 200, since read() asserts it, and shows a message in
        // place of the table.
        String unknown = get("/DeviceContent.jsp?device=NOSUCHDEVICE");
        assertFalse(unknown.contains("<table>"));
        assertTrue(unknown.contains("The device could not be found."));
    }

    @Test
    public void productSupportLinkNamesTheProductLanguageAndCountry() throws Exception
    {
        HttpURLConnection connection = open("/DeviceContent.jsp?device=DOT4_001");
        // The language and country of fr-CA appear lower-cased, as fr and ca, in the support link.
        connection.setRequestProperty("Accept-Language", "fr-CA");
        assertTrue(read(connection).contains(
            "launchNew('http://productfinder.support.hp.com/tps/Hub?h_product=Q1234A&h_lang=fr&h_cc=ca&h_tool=prodhomes');"));
        // Without a UI configuration the product is the placeholder.
        assertTrue(get("/DeviceContent.jsp?device=NPI1A2B3C").contains("h_product=QxxxxA&"));
    }

    @Test
    public void alertsSettingsDefaultByConnectionAndFlags() throws Exception
    {
        get("/ToolBox.jsp");
        // The page request above is made only so that the app sets up this client's alert settings
        // before settings() reads them.
        Map direct = settings("DOT4_001");
        assertEquals("On", direct.get("alertsOnOff"));
        assertEquals("No", direct.get("errorAlerts"));
        assertEquals("Yes", direct.get("supplyAlerts"));
        assertEquals("Not_Supported", direct.get("warningAlerts"));
        assertEquals("Not_Supported", direct.get("scanToErrorAlerts"));

        Map network = settings("NPI1A2B3C");
        assertEquals("Off", network.get("alertsOnOff"));
        assertEquals("Yes", network.get("errorAlerts"));
        assertEquals("No", network.get("warningAlerts"));
        assertEquals("Yes", network.get("scanToErrorAlerts"));
        // turnOffAlerts stands in for a missing turnOffAlertsNet.
        assertEquals("Off", settings("NPI4D5E6F").get("alertsOnOff"));
    }

    @Test
    public void statusClientTurnsAlertsOffAndOnForEveryPrinterAndTheyStaySaved() throws Exception
    {
        connectStatusClient();
        get("/ToolBox.jsp");
        // readLine waits no longer than the 10 s socket timeout, so a missing message fails the
        // test instead of hanging.
        assertEquals("ALERTS_ON_OFF ON", m_statusClientIn.readLine());

        // The setting is passed in the query string here; the later post passes the same request
        // in the body.
        post("/SCSystrayIconAlertsCommunication?reqType=SetToolboxAlertsOnOff&AlertsOnOffSetting=Off");
        assertEquals("ALERTS_ON_OFF OFF", m_statusClientIn.readLine());
        assertEquals("Off", settings("DOT4_001").get("alertsOnOff"));

        restart();
        get("/ToolBox.jsp");
        assertEquals("Off", settings("DOT4_001").get("alertsOnOff"));
        assertEquals("Yes", settings("NPI1A2B3C").get("scanToErrorAlerts"));

        connectStatusClient();
        post("/SCSystrayIconAlertsCommunication", "reqType=SetToolboxAlertsOnOff&AlertsOnOffSetting=On");
        assertEquals("ALERTS_ON_OFF ON", m_statusClientIn.readLine());
        assertEquals("On", settings("NPI4D5E6F").get("alertsOnOff"));
    }

    @Test
    public void statusClientIsToldTheStateWhenItsPrintersChange() throws Exception
    {
        // The pattern is used as a regex, so its dots match any character.
        changePrinters("DOT4_001.turnOffAlerts=false", "DOT4_001.turnOffAlerts=true");
        // Listed first, a printer that does not say whether it supports alerts settings has none.
        changePrinters("(?m)^printers=.*$", "printers=NPI4D5E6F,DOT4_001,NPI1A2B3C");
        // Matching the trailing \n removes the whole line; with other line endings nothing would
        // match.
        changePrinters("NPI4D5E6F.supportsAlertsSettings=true\n", "");
        connectStatusClient();
        get("/ToolBox.jsp");
        assertEquals("ALERTS_ON_OFF OFF", m_statusClientIn.readLine());

        // A fourth printer, its alerts on by default, is found when the status client says so.
        changePrinters("(?m)^printers=.*$", "$0,DOT4_002\nDOT4_002.Model=Mono Laser M400\nDOT4_002.connection=Direct\n"
                       + "DOT4_002.supportsAlertsSettings=true\nDOT4_002.layout.0.servlet=DeviceStatus\n"
                       + "DOT4_002.layout.0.JSP=DeviceContent.jsp\n");
        // The replacement's $0 kept the old printers line and appended DOT4_002 to it. This line
        // does not start with "-", so statusClientSays returns at once and readLine then waits for
        // the reply.
        statusClientSays("ENUMERATION_CHANGED");
        assertEquals("ALERTS_ON_OFF ON", m_statusClientIn.readLine());
        assertTrue(get("/ToolBox.jsp").contains("<b>Mono Laser M400</b>"));
    }

    @Test
    public void emailAlertsSettingsAreSavedShownAndKeptAfterARestart() throws Exception
    {
        // The device is named in the query string and the settings go in the form body, with @
        // encoded as %40.
        String page = post("/EmailAlerts?emailAlertDevice=DOT4_001",
                           "EmailAddr1=a%40example.com&EmailAddr1Alerts=All&SMTP_Server=smtp.example.com&EmailAlerts=On");
        assertTrue(page.contains("name=\"EmailAddr1\" value=\"a@example.com\""));

        restart();
        page = get("/EmailAlerts?emailAlertDevice=DOT4_001");
        assertTrue(page.contains("name=\"EmailAddr1\" value=\"a@example.com\""));
        assertTrue(page.contains("name=\"SMTP_Server\" value=\"smtp.example.com\""));
        assertTrue(page.contains("name=\"EmailAlerts\" value=\"On\""));
        assertTrue(page.contains("name=\"emailAlertDevice\" value=\"DOT4_001\""));
        // The settings are the device's own.
        assertTrue(get("/EmailAlerts?emailAlertDevice=NPI1A2B3C").contains("name=\"EmailAddr1\" value=\"\""));
        assertTrue(get("/EmailAlerts").contains("The device could not be found."));
    }

    private void start() throws Exception
    {
        // A fresh Server for each start; the connector's default port 0 takes a free port, which
        // open() reads back.
        m_server = new Server();
        ServerConnector connector = new ServerConnector(m_server);
        connector.setHost("127.0.0.1");
        m_server.addConnector(connector);
        m_context = new WebAppContext(m_webapp.getPath(), "/");
        // Parent-first loading makes the app share the test's classes, so the casts of context
        // attributes to Client, Attribute and StatusClientMonitor work.
        m_context.setParentLoaderPriority(true);
        // Jasper, which compiles the JSPs, looks up an InstanceManager under this attribute name.
        m_context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        // Registers the Jasper initializer, and the starter bean runs it when the context starts,
        // so that JSP support is set up.
        m_context.setAttribute("org.eclipse.jetty.containerInitializers",
                               Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        m_context.addBean(new ServletContainerInitializersStarter(m_context), true);
        m_server.setHandler(m_context);
        m_server.start();
    }

    /**
     * Uses the same webapp folder, so whatever the app saved there is loaded again.
     */
    private void restart() throws Exception
    {
        m_server.stop();
        start();
    }

    private Client client()
    {
        // deviceManagerContainer maps each client's address to its Client; the tests' requests
        // come from loopback.
        return (Client)((Map)m_context.getServletContext().getAttribute("deviceManagerContainer")).get("127.0.0.1");
    }

    private Map settings(String device)
    {
        // AlertsSettingsAttrib holds a Map of settings for each device address.
        return (Map)((Attribute)client().getElement("AlertsSettingsAttrib")).getElement(device);
    }

    private void setAlerts(String device, String codes) throws Exception
    {
        // (?m) lets ^ and $ match at each line, so only that device's alerts line is replaced,
        // e.g. with "DOT4_001.alerts=10003,10002,10003"; if the line is missing, nothing changes.
        changePrinters("(?m)^" + device + "\\.alerts=.*$", device + ".alerts=" + codes);
    }

    private void changePrinters(String regex, String replacement) throws Exception
    {
        String printers = new String(Files.readAllBytes(m_printers.toPath()), StandardCharsets.UTF_8);
        Files.write(m_printers.toPath(), printers.replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Connects as the status client of this PC, and waits until the monitor knows it.
     */
    private void connectStatusClient() throws Exception
    {
        // The port comes from the web app's statusClientPort init parameter.
        m_statusClient = new Socket("127.0.0.1", Integer.parseInt(m_context.getInitParameter("statusClientPort")));
        m_statusClient.setSoTimeout(10000);
        m_statusClientIn = new BufferedReader(new InputStreamReader(m_statusClient.getInputStream(), StandardCharsets.UTF_8));
        // Returns once the monitor has this client's -Connected data, or once the wait gives up.
        statusClientSays("-Connected true");
    }

    private void statusClientSays(String line) throws Exception
    {
        m_statusClient.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        StatusClientMonitor monitor = (StatusClientMonitor)m_context.getServletContext().getAttribute("StatClientMonitor");
        // The key is the first word, e.g. "-SupportsStatusAlerts" for "-SupportsStatusAlerts
        // false".
        String key = line.split(" ")[0];
        // Polls every 50 ms, at most 100 times (about 5 s), until the monitor holds data for
        // loopback under the key; lines without "-" skip the loop.
        for (int i = 0; i < 100 && line.startsWith("-") && monitor.getStatusClientData("127.0.0.1", key) == null; i++)
            Thread.sleep(50);
        // Then waits 50 ms more for "-" lines, and does not pause for others.
        Thread.sleep(line.startsWith("-") ? 50 : 0);
    }

    private HttpURLConnection open(String path) throws Exception
    {
        // The first connector is the one start() added; its port is known only after the server
        // has started.
        return (HttpURLConnection)new URL("http://127.0.0.1:" + ((ServerConnector)m_server.getConnectors()[0]).getLocalPort() + path)
            .openConnection();
    }

    private String get(String path) throws Exception
    {
        return read(open(path));
    }

    /**
     * Form parts are joined with &; with none the body is empty, but asking for output still makes
     * the request a POST.
     */
    private String post(String path, String... form) throws Exception
    {
        HttpURLConnection connection = open(path);
        connection.setDoOutput(true);
        connection.getOutputStream().write(String.join("&", form).getBytes(StandardCharsets.UTF_8));
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception
    {
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8"))
        {
            // The \A delimiter makes the whole body one token; an empty body gives an empty
            // string.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
