package com.hp.webapp.tablerock.devkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps saved objects, by key or by key, device and client, in the file
 * <path>/defaults/settings/persistence.ser, so that they survive a restart. Objects come back with
 * the type they were saved with.
 */
public class PersistenceManager
{
    private static File m_file;
    private static Map m_objects = new HashMap();

    /**
     * Sets the web application's path and loads what was saved under it.
     */
    public static synchronized void SetPath(String path)
    {
        m_file = new File(path, "defaults" + File.separator + "settings" + File.separator + "persistence.ser");
        m_objects = new HashMap();
        if (m_file.exists())
        {
            try
            {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_file));
                m_objects = (Map)in.readObject();
                in.close();
            }
            catch (Exception e)
            {
                LogFile.msg("PersistenceManager: unable to load " + m_file + ": " + e);
            }
        }
    }

    public static synchronized void SaveObject(String key, Object value, String device, String client)
    {
        SaveObject(client + "/" + device + "/" + key, value);
    }

    public static synchronized void SaveObject(String key, Object value)
    {
        m_objects.put(key, value);
        try
        {
            m_file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_file));
            out.writeObject(m_objects);
            out.close();
        }
        catch (Exception e)
        {
            LogFile.msg("PersistenceManager: unable to save " + m_file + ": " + e);
        }
    }

    public static synchronized Object GetObject(String key, String device, String client)
    {
        return m_objects.get(client + "/" + device + "/" + key);
    }

    public static synchronized Object GetObject(String key)
    {
        return m_objects.get(key);
    }
}
