// Stand-in for the installer host's API: an error that ends the run.
package com.zerog.ia.api.pub;

public class FatalInstallException extends InstallException
{
    public FatalInstallException ( String message )
    {
        super ( message );
    }
}
