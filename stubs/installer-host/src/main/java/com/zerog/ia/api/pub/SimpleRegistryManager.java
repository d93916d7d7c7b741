// Stand-in for the installer host's API: the Windows registry, kept in a small text file.
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Each line of the file is a key, such as "HKEY_LOCAL_MACHINE\Software\Vendor", or a key, a tab
 * and one of its values as "name=value".
 */
public class SimpleRegistryManager
{
    private File m_file;

    SimpleRegistryManager ( File file )
    {
        m_file = file;
    }

    /**
     * Deletes the key with its values and subkeys; false when it was not there or the file could
     * not be written.
     */
    public boolean deleteRegistryKey ( String key )
    {
        List<String> lines = lines ();
        List kept = new ArrayList ();
        for ( String line : lines )
        {
            String lineKey = line.split ( "\t", 2 ) [ 0 ];
            if ( !lineKey.equals ( key ) && !lineKey.startsWith ( key + "\\" ) )
                kept.add ( line );
        }
        if ( kept.size () == lines.size () )
            return false;
        try
        {
            Files.write ( m_file.toPath (), kept, StandardCharsets.UTF_8 );
            return true;
        }
        catch ( IOException ioe )
        {
            return false;
        }
    }

    /**
     * Returns the value, or null when the key has no such value.
     */
    public Object getRegistryKeyValue ( String key, String valueName )
    {
        String prefix = key + "\t" + valueName + "=";
        for ( String line : lines () )
        {
            if ( line.startsWith ( prefix ) )
                return line.substring ( prefix.length () );
        }
        return null;
    }

    private List<String> lines ()
    {
        try
        {
            return Files.readAllLines ( m_file.toPath (), StandardCharsets.UTF_8 );
        }
        catch ( IOException ioe )
        {
            return new ArrayList<String> ();
        }
    }
}
