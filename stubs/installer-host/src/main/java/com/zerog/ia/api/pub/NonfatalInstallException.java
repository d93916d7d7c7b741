// Stand-in for the installer host's API: an error after which the run goes on.
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException
{
    public NonfatalInstallException ( String message )
    {
        super ( message );
    }
}
