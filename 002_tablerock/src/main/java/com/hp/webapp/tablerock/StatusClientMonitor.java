/*
 * start binds a server socket and runs the accept loop on its own thread, which gives each
 * connection a listener thread. stop closes the server and every open connection, which ends those
 * threads. Two maps, each locked on itself, are shared across the threads: m_connections holds the
 * latest socket per address for sendDataToClient, and m_clientData holds the parsed pairs per
 * address for getStatusClientData. Element changes are fired from the listener threads.
 */
package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Attribute;
import com.hp.webapp.tablerock.devkit.DebugOutput;
import com.hp.webapp.tablerock.devkit.PersistenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The server that the status client on each PC connects to, known by the PC's address. A line
 * "-Key value" from a status client is kept as its data, and saved under "<address>-Key"; any
 * other line, such as "ENUMERATION_CHANGED", is fired as an element change named by the client's
 * address, with the line as the new value.
 */
public class StatusClientMonitor extends Attribute implements Runnable
{
    private int m_port;
    private ServerSocket m_server;
    /**
     * Address to its latest socket; a newer connection from the same address replaces the entry.
     */
    private Map m_connections = new HashMap();
    /**
     * Address to a map of key, leading dash included, to a String or Boolean value.
     */
    private Map m_clientData = new HashMap();

    public StatusClientMonitor(int port)
    {
        m_port = port;
    }

    public void start() throws IOException
    {
        m_server = new ServerSocket();
        // Set before bind so a restarted monitor can take the port again while old connections
        // linger in TIME_WAIT.
        m_server.setReuseAddress(true);
        m_server.bind(new InetSocketAddress(m_port));
        new Thread(this, "StatusClientMonitor").start();
    }

    public void stop()
    {
        try
        {
            m_server.close();
            // Listener threads remove their own entry under this same lock, so they wait until
            // this loop ends and the map is never changed while iterated.
            synchronized(m_connections)
            {
                for (Iterator i = m_connections.values().iterator(); i.hasNext(); )
                    ((Socket)i.next()).close();
            }
        }
        catch (IOException e)
        {
            DebugOutput.println("StatusClientMonitor: " + e.getMessage(), 1);
        }
    }

    /**
     * Accepts the status clients until the monitor is stopped.
     */
    public void run()
    {
        try
        {
            while (true)
            {
                // Blocks until a status client connects; closing m_server in stop makes it throw,
                // which ends the loop.
                final Socket socket = m_server.accept();
                new Thread(new Runnable() {
                    public void run()
                    {
                        listen(socket);
                    }
                }, "StatusClient " + socket.getInetAddress().getHostAddress()).start();
            }
        }
        catch (IOException e)
        {
            DebugOutput.println("StatusClientMonitor stopped: " + e.getMessage(), 3);
        }
    }

    private void listen(Socket socket)
    {
        String address = socket.getInetAddress().getHostAddress();
        synchronized(m_connections)
        {
            // An earlier socket from the same address stays open but is no longer reachable
            // through sendDataToClient.
            m_connections.put(address, socket);
        }
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; )
            {
                // Trimmed first, so leading spaces before the dash still mark a data line; a blank
                // line is neither stored nor fired.
                line = line.trim();
                if (line.startsWith("-"))
                {
                    // Splits at the first run of whitespace: "-Port 8080" gives key "-Port" and
                    // value "8080", and a bare "-Port" gets the empty value.
                    String[] keyValue = line.split("\\s+", 2);
                    String value = keyValue.length > 1 ? keyValue[1] : "";
                    synchronized(m_clientData)
                    {
                        Map data = (Map)m_clientData.get(address);
                        if (data == null)
                            m_clientData.put(address, data = new HashMap());
                        // A value of true or false in any case is stored as a Boolean, so "TRUE"
                        // becomes Boolean.TRUE; anything else stays a String.
                        data.put(keyValue[0], value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")
                                              ? (Object)Boolean.valueOf(value) : value);
                    }
                    PersistenceManager.SaveObject(address + keyValue[0], getStatusClientData(address, keyValue[0]));
                }
                else if (line.length() > 0)
                    fireElementChangeEvent(address, null, line);
            }
        }
        catch (IOException e)
        {
            DebugOutput.println("StatusClientMonitor: " + address + ": " + e.getMessage(), 3);
        }
        synchronized(m_connections)
        {
            // Removes the entry only while it is still this socket, so an older connection closing
            // does not drop a newer one from the same address.
            if (m_connections.get(address) == socket)
                m_connections.remove(address);
        }
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Returns what the status client at the address said of the key, or null.
     */
    public Object getStatusClientData(String address, String key)
    {
        synchronized(m_clientData)
        {
            Map data = (Map)m_clientData.get(address);
            return data == null ? null : data.get(key);
        }
    }

    /**
     * Writes the data to the status client at the address; nothing when none is connected.
     */
    public void sendDataToClient(String address, String data)
    {
        Socket socket;
        synchronized(m_connections)
        {
            socket = (Socket)m_connections.get(address);
        }
        if (socket == null)
            return;
        try
        {
            // Locking the socket keeps two concurrent sends from interleaving bytes; the map lock
            // is already released, so a slow write does not hold up connects.
            synchronized(socket)
            {
                OutputStream out = socket.getOutputStream();
                // The data goes out as UTF-8 bytes exactly as given, with no line ending added.
                out.write(data.getBytes("UTF-8"));
                out.flush();
            }
        }
        catch (IOException e)
        {
            DebugOutput.println("StatusClientMonitor: unable to send to " + address + ": " + e.getMessage(), 1);
        }
    }
}
