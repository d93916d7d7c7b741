/*
 * Each test writes the shared variables to a file, starts ExampleHost in a child JVM with a mode,
 * "install" or "uninstall", and a list of installer actions, then checks its exit code, its merged
 * output and the files left in the temporary folder. Several tests run install first and uninstall
 * after, expecting the uninstall run to act on what install recorded. setUp gives every test the
 * same variables, and a test may re-set one before a later run.
 */
package com.hp.ipg.toolbox.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the actions in the example installer host, as the installer runs them.
 */
public class ExampleHostTest
{
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder ();

    private File m_root;
    /**
     * Resolved against the test JVM's working directory; both script locations in setUp point
     * here.
     */
    private String m_stubs = new File ( "../stubs" ).getAbsolutePath ();
    /**
     * One NAME=value line per call, in call order; re-setting a name appends another line rather
     * than replacing the first.
     */
    private List<String> m_variables = new ArrayList<String> ();
    /**
     * Merged output of the latest host run only; each run replaces it.
     */
    private String m_output;

    @Before
    public void setUp ()
    {
        m_root = m_temp.getRoot ();
        variable ( "TOOLBOX_WEBAPP_DIR", path ( "webapp" ) );
        variable ( "CATALINA_HOME", path ( "server" ) );
        variable ( "HP_PRODUCT", "Product1" );
        variable ( "PRODUCT_PROPERTY_FILE", path ( "products.properties" ) );
        variable ( "PRODUCT_NAME", "Product One" );
        variable ( "STATUS_CLIENT_STOP_LOCATION", m_stubs );
        variable ( "INFRASTRUCTURE_UNINSTALL_LOCATION", m_stubs );
    }

    @Test
    public void addProductRegistersTheProductDirectory () throws Exception
    {
        assertEquals ( 0, host ( "install", "IAAddProductAction" ) );
        // The product directory is TOOLBOX_WEBAPP_DIR with products and HP_PRODUCT added, here
        // <root>/webapp/products/Product1.
        assertEquals ( path ( "webapp/products/Product1" ), registry ().getProperty ( "Product1" ) );
    }

    @Test
    public void anUnwritableRegistryIsFatal () throws Exception
    {
        // Points the registry at the temp root, a directory, so saving it must fail.
        variable ( "PRODUCT_PROPERTY_FILE", m_root.getPath () );
        // The failing action is expected to end the run with exit code 1 before the next named
        // action, which then never shows in the output.
        assertEquals ( 1, host ( "install", "IAAddProductAction", "IASetParentDirectories" ) );
        assertFalse ( m_output.contains ( "IASetParentDirectories" ) );
    }

    @Test
    public void removeProductEndsTheUninstallWhileOtherProductsRemain () throws Exception
    {
        // The install run records the actions' settings; a second install adds Product2, so two
        // products are registered.
        host ( "install", "IAStopToolboxAction", "IAAddProductAction", "IARemoveProductAction" );
        variable ( "HP_PRODUCT", "Product2" );
        host ( "install", "IAAddProductAction" );

        // Removing Product1 leaves Product2, so the run exits 0 without the status client being
        // stopped.
        assertEquals ( 0, host ( "uninstall", "IAStopToolboxAction", "IARemoveProductAction" ) );
        assertEquals ( "[Product2]", registry ().keySet ().toString () );
        assertFalse ( m_output.contains ( "status client stopped" ) );
    }

    @Test
    public void removeProductGoesOnWhenItWasTheLast () throws Exception
    {
        host ( "install", "IAStopToolboxAction", "IAAddProductAction", "IARemoveProductAction" );
        // With Product1 the only entry, removal leaves the registry empty and the run goes on to
        // stop the status client.
        assertEquals ( 0, host ( "uninstall", "IAStopToolboxAction", "IARemoveProductAction" ) );
        assertTrue ( registry ().isEmpty () );
        assertTrue ( m_output.contains ( "status client stopped" ) );
    }

    @Test
    public void cleanUpDeletesSettingsLogsWorkAndTheKeyFile () throws Exception
    {
        make ( "webapp/defaults/settings/saved", "server/logs/log.txt", "server/conf/userKey.txt",
               "server/conf/server.xml" );
        host ( "install", "IACleanUpTempFilesAction" );
        // The uninstall must remove the settings and logs directories and userKey.txt, while
        // server.xml in the same conf directory stays.
        assertEquals ( 0, host ( "uninstall", "IACleanUpTempFilesAction" ) );

        assertFalse ( new File ( m_root, "webapp/defaults/settings" ).exists () );
        assertFalse ( new File ( m_root, "server/logs" ).exists () );
        assertFalse ( new File ( m_root, "server/conf/userKey.txt" ).exists () );
        assertTrue ( new File ( m_root, "server/conf/server.xml" ).exists () );
        assertFalse ( m_output.contains ( "nonfatal" ) );
    }

    @Test
    public void removeProductsDirectoryKeepsTheDocumentation () throws Exception
    {
        make ( "webapp/products/Product1/page.jsp", "webapp/products/documentation/index.html" );
        host ( "install", "IARemoveProductsDirectoryAction" );
        // The uninstall must delete Product1 and keep documentation, so webapp/products survives
        // listing only that entry.
        host ( "uninstall", "IARemoveProductsDirectoryAction" );

        assertEquals ( "[documentation]", Arrays.toString ( new File ( m_root, "webapp/products" ).list () ) );
        assertTrue ( new File ( m_root, "webapp/products/documentation/index.html" ).exists () );
    }

    @Test
    public void removeAddRemoveEntryDeletesTheProductsKey () throws Exception
    {
        String uninstallKey = IARemoveAddRemoveEntryAction.WINDOWS_UNINSTALL_KEY;
        // registry.txt in the working directory lists one key path per line: the product's key, a
        // subkey under it and an unrelated key.
        Files.write ( new File ( m_root, "registry.txt" ).toPath (),
                      Arrays.asList ( uninstallKey + "\\Product One", uninstallKey + "\\Product One\\Sub",
                                      uninstallKey + "\\Other" ), StandardCharsets.UTF_8 );

        host ( "install", "IARemoveAddRemoveEntryAction" );

        // Both the product key and its subkey go; only the unrelated key is left.
        assertEquals ( Arrays.asList ( uninstallKey + "\\Other" ),
                       Files.readAllLines ( new File ( m_root, "registry.txt" ).toPath () ) );
        // The log lands in the temp root because the host runs with java.io.tmpdir set there;
        // logs[0] assumes one was written.
        File[] logs = m_root.listFiles ( ( dir, name ) -> name.startsWith ( "toolbox_regfixer" ) );
        assertTrue ( new String ( Files.readAllBytes ( logs [ 0 ].toPath () ), StandardCharsets.UTF_8 )
                     .contains ( "Successfully deleted " + uninstallKey + "\\Product One" ) );
    }

    @Test
    public void setParentDirectoriesSetsParentAndGrandparent () throws Exception
    {
        variable ( "INSTALLER_LAUNCH_DIR", "/a/b/c" );
        host ( "install", "IASetParentDirectories" );
        // /a/b/c has parent /a/b and grandparent /a.
        assertTrue ( m_output.contains ( "set $INSTALLER_LAUNCH_DIR_PARENT$ = /a/b" ) );
        // The line separator makes the check end at /a, so a longer value would not pass.
        assertTrue ( m_output.contains ( "set $INSTALLER_LAUNCH_DIR_GRANDPARENT$ = /a" + System.lineSeparator () ) );
    }

    @Test
    public void setUserInstallDirCutsTheServerPath () throws Exception
    {
        variable ( "CATALINA_HOME", "C:\\Apps\\Toolbox\\Apache Tomcat 4.0" );
        host ( "install", "IASetUserInstallDirPatcher" );
        // With backslashes, C:\Apps\Toolbox\Apache Tomcat 4.0 is expected to be cut to C:\Apps.
        assertTrue ( m_output.contains ( "set $USER_INSTALL_DIR$ = C:\\Apps" + System.lineSeparator () ) );
        // Another server folder leaves it as it is.
        variable ( "CATALINA_HOME", "C:/Apps/Toolbox/Apache Tomcat 4.0" );
        // m_output now holds only this run, so the next check sees no line from the first.
        assertEquals ( 0, host ( "install", "IASetUserInstallDirPatcher" ) );
        assertFalse ( m_output.contains ( "$USER_INSTALL_DIR$" ) );
    }

    @Test
    public void stopToolboxStopsTheRecordedStatusClientAtUninstall () throws Exception
    {
        host ( "install", "IAStopToolboxAction" );
        // At install the action only records the location; the output must not show a stop.
        assertFalse ( m_output.contains ( "status client stopped" ) );
        // The location now names a folder that does not exist, so a stop at uninstall can only use
        // the location recorded at install.
        variable ( "STATUS_CLIENT_STOP_LOCATION", path ( "elsewhere" ) );
        assertEquals ( 0, host ( "uninstall", "IAStopToolboxAction" ) );
        assertTrue ( m_output.contains ( "status client stopped" ) );
    }

    @Test
    public void stopToolboxPatcherStopsAtInstall () throws Exception
    {
        assertEquals ( 0, host ( "install", "IAStopToolboxActionPatcher" ) );
        assertTrue ( m_output.contains ( "status client stopped" ) );
    }

    @Test
    public void aFailedStopAbortsTheInstall () throws Exception
    {
        // The temp root holds no stop script, so the install must exit 1 and IAAddProductAction
        // never writes the registry.
        variable ( "STATUS_CLIENT_STOP_LOCATION", m_root.getPath () );
        assertEquals ( 1, host ( "install", "IAStopToolboxActionPatcher", "IAAddProductAction" ) );
        assertFalse ( new File ( m_root, "products.properties" ).exists () );
    }

    @Test
    public void uninstallInfrastructureRunsTheRecordedUninstaller () throws Exception
    {
        host ( "install", "IAUninstallToolboxInfrastructureAction" );
        // The recorded uninstaller is expected to have run, as shown by its text in the output.
        assertEquals ( 0, host ( "uninstall", "IAUninstallToolboxInfrastructureAction" ) );
        assertTrue ( m_output.contains ( "infrastructure uninstalled" ) );
    }

    private void variable ( String name, String value )
    {
        // Stored in the NAME=value form that is written to variables.txt.
        m_variables.add ( name + "=" + value );
    }

    private String path ( String relative )
    {
        return new File ( m_root, relative ).getPath ();
    }

    private void make ( String... files ) throws IOException
    {
        for ( String file : files )
        {
            // Parent directories first, then an empty file; createNewFile leaves an existing file
            // alone.
            new File ( m_root, file ).getParentFile ().mkdirs ();
            new File ( m_root, file ).createNewFile ();
        }
    }

    private Properties registry () throws IOException
    {
        // Reads products.properties straight from disk, independent of ProductRegistry.
        Properties products = new Properties ();
        try ( FileInputStream in = new FileInputStream ( path ( "products.properties" ) ) )
        {
            products.load ( in );
        }
        return products;
    }

    /**
     * Runs the example host in its own JVM, the temp folder as its working and temp directory,
     * and returns its exit code; its output is kept in m_output.
     */
    private int host ( String mode, String... actions ) throws Exception
    {
        File variables = new File ( m_root, "variables.txt" );
        // All lines are rewritten before every run, so each run sees the variables as they stand
        // now.
        Files.write ( variables.toPath (), m_variables, StandardCharsets.UTF_8 );
        // Same Java and class path as the test; the arguments are the mode, the variables file and
        // a logs path, then each action's fully qualified class name.
        List<String> command = new ArrayList<String> ( Arrays.asList (
            System.getProperty ( "java.home" ) + "/bin/java", "-Djava.io.tmpdir=" + m_root,
            "-cp", System.getProperty ( "java.class.path" ), "com.zerog.ia.api.pub.ExampleHost",
            mode, variables.getPath (), path ( "logs" ) ) );
        for ( String action : actions )
            command.add ( "com.hp.ipg.toolbox.installer." + action );
        // Stderr is merged into stdout, and the working directory is the temp root, where
        // registry.txt is found.
        Process process = new ProcessBuilder ( command ).directory ( m_root ).redirectErrorStream ( true ).start ();
        // Output is drained before waitFor so the child cannot block on a full pipe.
        m_output = new String ( readAll ( process ), StandardCharsets.UTF_8 );
        return process.waitFor ();
    }

    private static byte[] readAll ( Process process ) throws IOException
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream ();
        byte[] buffer = new byte [ 4096 ];
        // Stops at end of stream, when read returns -1.
        for ( int n; ( n = process.getInputStream ().read ( buffer ) ) > 0; )
            out.write ( buffer, 0, n );
        return out.toByteArray ();
    }
}
