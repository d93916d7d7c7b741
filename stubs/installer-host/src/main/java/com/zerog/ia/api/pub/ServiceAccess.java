// Stand-in for the installer host's API: where an action asks for the host's services.
package com.zerog.ia.api.pub;

public interface ServiceAccess
{
    /**
     * Returns the host's service of the given class, or null when it has none.
     */
    Object getService ( Class service );
}
