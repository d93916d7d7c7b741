package com.hp.ipg.toolbox.healer;

import java.io.File;
import java.io.IOException;

/**
 * Deletes each directory with all it holds; a directory that does not exist is skipped.
 */
public class CleanUpTempFilesAction
{
    private String[] m_directories;

    public CleanUpTempFilesAction ( String[] directories )
    {
        m_directories = directories;
    }

    public void execute () throws IOException
    {
        for ( int i = 0; i < m_directories.length; i++ )
        {
            if ( new File ( m_directories [ i ] ).exists () )
            {
                DeleteDirectoryAction deleteDirectory = new DeleteDirectoryAction ();
                deleteDirectory.setDirectoryName ( m_directories [ i ] );
                deleteDirectory.execute ();
            }
        }
    }
}
