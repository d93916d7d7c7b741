package com.hp.ipg.toolbox.healer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The product registry file: a properties file of product name to product directory, shared by
 * every installed product.
 */
public class ProductRegistry
{
    private File m_file;

    public ProductRegistry ( String file )
    {
        m_file = new File ( file );
    }

    /**
     * Adds the product and saves the file, creating it if it is missing.
     */
    public void addProduct ( String name, String directory ) throws IOException
    {
        Properties products = load ();
        products.setProperty ( name, directory );
        save ( products );
    }

    /**
     * Removes the product, saves the file and returns how many products remain.
     */
    public int removeProduct ( String name ) throws IOException
    {
        Properties products = load ();
        products.remove ( name );
        save ( products );
        return products.size ();
    }

    private Properties load () throws IOException
    {
        Properties products = new Properties ();
        if ( m_file.exists () )
        {
            InputStream in = new FileInputStream ( m_file );
            try
            {
                products.load ( in );
            }
            finally
            {
                in.close ();
            }
        }
        return products;
    }

    private void save ( Properties products ) throws IOException
    {
        OutputStream out = new FileOutputStream ( m_file );
        try
        {
            products.store ( out, "Installed products" );
        }
        finally
        {
            out.close ();
        }
    }
}
