// Stand-in for the installer host's API: what an action sees of the host at install.
package com.zerog.ia.api.pub;

import java.io.DataOutputStream;
import java.util.Map;

/**
 * Installer variables are named in the "$NAME$" form.
 */
public class InstallerProxy implements ServiceAccess
{
    private Map m_variables;
    private DataOutputStream m_log;
    private SimpleRegistryManager m_registry;

    InstallerProxy ( Map variables, DataOutputStream log, SimpleRegistryManager registry )
    {
        m_variables = variables;
        m_log = log;
        m_registry = registry;
    }

    /**
     * Replaces each "$NAME$" in the text by the variable's value; unknown names stay as they are.
     */
    public String substitute ( String text )
    {
        for ( Object name : m_variables.keySet () )
            text = text.replace ( ( String ) name, String.valueOf ( m_variables.get ( name ) ) );
        return text;
    }

    public Object getVariable ( String name )
    {
        return m_variables.get ( name );
    }

    public void setVariable ( String name, Object value )
    {
        m_variables.put ( name, value );
        System.out.println ( "  set " + name + " = " + value );
    }

    /**
     * What the action writes here is handed back to it at uninstall by getLogInput.
     */
    public DataOutputStream getLogOutput ()
    {
        return m_log;
    }

    public Object getService ( Class service )
    {
        return service == SimpleRegistryManager.class ? m_registry : null;
    }
}
