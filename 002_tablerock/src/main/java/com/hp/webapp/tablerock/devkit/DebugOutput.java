package com.hp.webapp.tablerock.devkit;

/**
 * Prints the debug messages whose level is at most the debug level: 1, unless the setting
 * "tablerock.debug" raises it.
 */
public class DebugOutput
{
    private static int m_level = Integer.getInteger("tablerock.debug", 1).intValue();

    public static void println(String message, int level)
    {
        if (level <= m_level)
            System.out.println(message);
    }
}
