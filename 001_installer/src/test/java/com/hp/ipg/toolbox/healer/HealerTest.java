/*
 * Exercises ProductRegistry and DeleteDirectoryAction directly against files in a JUnit temporary
 * folder that is removed after each test.
 */
package com.hp.ipg.toolbox.healer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HealerTest
{
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder ();

    @Test
    public void removeProductCountsTheProductsThatRemain () throws Exception
    {
        ProductRegistry registry = new ProductRegistry ( new File ( m_temp.getRoot (), "products" ).getPath () );
        registry.addProduct ( "A", "/a" );
        registry.addProduct ( "B", "/b" );
        // Two products were added, so removing A leaves one; removing A again changes nothing and
        // still reports one.
        assertEquals ( 1, registry.removeProduct ( "A" ) );
        assertEquals ( 1, registry.removeProduct ( "A" ) );
        assertEquals ( 0, registry.removeProduct ( "B" ) );
    }

    @Test
    public void aDirectoryWithNothingSparedIsDeletedWhole () throws Exception
    {
        File directory = m_temp.newFolder ( "products" );
        new File ( directory, "Product1/sub" ).mkdirs ();
        DeleteDirectoryAction action = new DeleteDirectoryAction ();
        action.setDirectoryName ( directory.getPath () );
        // No entry is named documentation, so nothing is spared and the directory goes along with
        // Product1/sub.
        action.addSparedFile ( "documentation" );
        action.execute ();
        assertFalse ( directory.exists () );
    }
}
