// Stand-in for the installer host: an example that runs custom code actions as the host does.
package com.zerog.ia.api.pub;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage: ExampleHost install|uninstall VARIABLES_FILE LOG_FOLDER ACTION_CLASS...
 *
 * The variables file holds NAME=value lines. Install runs the actions in the given order, and
 * uninstall in the reverse order; each action's install log is kept in the log folder for its
 * uninstall. The registry is the file named by -Dregistry (registry.txt by default).
 */
public class ExampleHost
{
    public static void main ( String[] args ) throws Exception
    {
        boolean install = args [ 0 ].equals ( "install" );
        Map variables = new HashMap ();
        for ( String line : Files.readAllLines ( new File ( args [ 1 ] ).toPath (), StandardCharsets.UTF_8 ) )
        {
            int equals = line.indexOf ( '=' );
            if ( equals > 0 )
                variables.put ( "$" + line.substring ( 0, equals ).trim () + "$", line.substring ( equals + 1 ).trim () );
        }
        File logs = new File ( args [ 2 ] );
        logs.mkdirs ();
        SimpleRegistryManager registry = new SimpleRegistryManager (
            new File ( System.getProperty ( "registry", "registry.txt" ) ) );

        for ( int i = 3; i < args.length; i++ )
        {
            String name = args [ install ? i : args.length + 2 - i ];
            CustomCodeAction action = ( CustomCodeAction ) Class.forName ( name ).newInstance ();
            File log = new File ( logs, name + ".log" );
            System.out.println ( ( install ? "install " : "uninstall " ) + name );
            try
            {
                if ( install )
                {
                    try ( DataOutputStream out = new DataOutputStream ( new FileOutputStream ( log ) ) )
                    {
                        action.install ( new InstallerProxy ( variables, out, registry ) );
                    }
                    status ( action.getInstallStatusMessage () );
                }
                else
                {
                    InputStream in = log.exists () ? new FileInputStream ( log ) : new ByteArrayInputStream ( new byte [ 0 ] );
                    try ( DataInputStream data = new DataInputStream ( in ) )
                    {
                        action.uninstall ( new UninstallerProxy ( data, registry ) );
                    }
                    status ( action.getUninstallStatusMessage () );
                }
            }
            catch ( FatalInstallException fie )
            {
                System.out.println ( "  fatal: " + fie.getMessage () );
                System.exit ( 1 );
            }
            catch ( InstallException ie )
            {
                System.out.println ( "  nonfatal: " + ie.getMessage () );
            }
        }
    }

    private static void status ( String message )
    {
        if ( null != message )
            System.out.println ( "  " + message );
    }
}
