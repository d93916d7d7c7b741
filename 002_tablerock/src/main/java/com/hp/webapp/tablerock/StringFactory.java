package com.hp.webapp.tablerock;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The GlobalStrings of one locale.
 */
public class StringFactory
{
    private Locale m_locale;
    private ResourceBundle m_strings;

    public StringFactory(Locale locale)
    {
        m_locale = locale;
        m_strings = ResourceBundle.getBundle(IHWEPConstants.GlobalStringsPropertiesFile, locale);
    }

    public String getString(String key)
    {
        return m_strings.getString(key);
    }

    /**
     * The language in lower case, such as "en".
     */
    public String getLanguage()
    {
        return m_locale.getLanguage().toLowerCase();
    }

    /**
     * The country in lower case, such as "us".
     */
    public String getCountry()
    {
        return m_locale.getCountry().toLowerCase();
    }
}
