/*
 * execute lists the directory set by setDirectoryName, which must be set first, and deletes each
 * top-level entry whose name is not in the spared set. A nested entry with a spared name is still
 * deleted. The directory itself is removed only when no entry was spared.
 */
package com.hp.ipg.toolbox.healer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Deletes everything in a directory but the top-level entries named as spared. The directory
 * itself goes too when nothing in it was spared.
 */
public class DeleteDirectoryAction
{
    private String m_directoryName;
    private Set m_sparedFiles = new HashSet ();

    public void setDirectoryName ( String directoryName )
    {
        m_directoryName = directoryName;
    }

    public void addSparedFile ( String name )
    {
        m_sparedFiles.add ( name );
    }

    public void execute () throws IOException
    {
        File directory = new File ( m_directoryName );
        File[] entries = directory.listFiles ();
        // listFiles gives null when the path is missing or is not a directory, and that is
        // reported as an IOException.
        if ( null == entries )
            throw new IOException ( "Unable to read directory " + m_directoryName );

        boolean spared = false;
        for ( int i = 0; i < entries.length; i++ )
        {
            if ( m_sparedFiles.contains ( entries [ i ].getName () ) )
                spared = true;
            else
                delete ( entries [ i ] );
        }
        if ( !spared )
            delete ( directory );
    }

    private static void delete ( File file ) throws IOException
    {
        // Children go first, so a directory is empty by the time its own delete runs; a plain file
        // lists as null and skips the loop.
        File[] children = file.listFiles ();
        for ( int i = 0; null != children && i < children.length; i++ )
            delete ( children [ i ] );
        // The first failure stops the whole run and leaves whatever has not yet been reached.
        if ( !file.delete () )
            throw new IOException ( "Unable to delete " + file );
    }
}
