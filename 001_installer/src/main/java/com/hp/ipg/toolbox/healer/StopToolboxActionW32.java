/*
 * Runs stop.bat from the status client location through cmd /c, failing on a non-zero exit.
 */
package com.hp.ipg.toolbox.healer;

import java.io.IOException;

public class StopToolboxActionW32 extends StopToolboxAction
{
    public void execute () throws IOException, InterruptedException
    {
        run ( new String[] { "cmd", "/c", m_statusClientLocation + "\\stop.bat" } );
    }
}
