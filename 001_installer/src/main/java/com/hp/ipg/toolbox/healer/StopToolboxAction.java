package com.hp.ipg.toolbox.healer;

import java.io.IOException;

/**
 * Stops the toolbox by running the status client's stop script, found in the status client's
 * location, and waiting for it.
 */
public abstract class StopToolboxAction
{
    protected String m_statusClientLocation;

    public void setStatusClientLocation ( String location )
    {
        m_statusClientLocation = location;
    }

    public abstract void execute () throws IOException, InterruptedException;

    /**
     * Runs the command and waits for it; throws when it cannot be started or ends with a
     * non-zero exit.
     */
    static void run ( String[] command ) throws IOException, InterruptedException
    {
        int exit = new ProcessBuilder ( command ).inheritIO ().start ().waitFor ();
        if ( exit != 0 )
            throw new IOException ( String.join ( " ", command ) + " ended with exit code " + exit );
    }
}
