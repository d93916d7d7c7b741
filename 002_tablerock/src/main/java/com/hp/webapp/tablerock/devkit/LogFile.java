/*
 * Appends timestamped lines to tablerock.log in the JVM temp directory, opening and closing the
 * file for each message.
 */
package com.hp.webapp.tablerock.devkit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * The web application's log, tablerock.log in the system temp directory.
 */
public class LogFile
{
    private static File m_file = new File(System.getProperty("java.io.tmpdir"), "tablerock.log");

    /**
     * Synchronized so that messages from concurrent threads do not interleave.
     */
    public static synchronized void msg(String message)
    {
        try
        {
            FileWriter out = new FileWriter(m_file, true);
            out.write(new Date() + " " + message + System.getProperty("line.separator"));
            out.close();
        }
        catch (IOException e)
        {
            // On failure the message goes to DebugOutput at level 1, which the default level
            // prints.
            DebugOutput.println("LogFile: " + e.getMessage() + ": " + message, 1);
        }
    }
}
