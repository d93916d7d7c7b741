// Stand-in for the installer host's API: what an action sees of the host at uninstall.
package com.zerog.ia.api.pub;

import java.io.DataInputStream;

public class UninstallerProxy implements ServiceAccess
{
    private DataInputStream m_log;
    private SimpleRegistryManager m_registry;

    UninstallerProxy ( DataInputStream log, SimpleRegistryManager registry )
    {
        m_log = log;
        m_registry = registry;
    }

    /**
     * Reads back what the same action wrote to getLogOutput at install.
     */
    public DataInputStream getLogInput ()
    {
        return m_log;
    }

    public Object getService ( Class service )
    {
        return service == SimpleRegistryManager.class ? m_registry : null;
    }
}
