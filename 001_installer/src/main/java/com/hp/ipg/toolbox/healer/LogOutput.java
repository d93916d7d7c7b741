package com.hp.ipg.toolbox.healer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The uninstall log, a text file in the system temp directory.
 */
public class LogOutput
{
    private static LogOutput m_instance = new LogOutput ();

    private File m_file = new File ( System.getProperty ( "java.io.tmpdir" ), "toolbox_uninstall.log" );

    public static LogOutput instance ()
    {
        return m_instance;
    }

    /**
     * Appends the message as a line; a log that cannot be written loses the message.
     */
    public synchronized void write ( String message )
    {
        try
        {
            FileWriter out = new FileWriter ( m_file, true );
            out.write ( message + System.getProperty ( "line.separator" ) );
            out.close ();
        }
        catch ( IOException ioe )
        {
        }
    }
}
