/*
 * Runs stop.sh from the status client location with sh, failing on a non-zero exit.
 */
package com.hp.ipg.toolbox.healer;

import java.io.IOException;

public class StopToolboxActionUnix extends StopToolboxAction
{
    public void execute () throws IOException, InterruptedException
    {
        run ( new String[] { "sh", m_statusClientLocation + "/stop.sh" } );
    }
}
