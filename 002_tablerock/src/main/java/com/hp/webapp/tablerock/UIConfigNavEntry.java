package com.hp.webapp.tablerock;

/**
 * Where a page sits in a device's navigation: its category (tab) and position.
 */
public class UIConfigNavEntry
{
    public String m_category;
    public String m_position;

    public UIConfigNavEntry(String category, String position)
    {
        m_category = category;
        m_position = position;
    }
}
