package com.hp.webapp.tablerock;

/**
 * One entry of a printer's alert table: its alert code.
 */
public class PMLAlertInfo
{
    private int m_alertCode;

    public PMLAlertInfo(int alertCode)
    {
        m_alertCode = alertCode;
    }

    public int getAlertCode()
    {
        return m_alertCode;
    }
}
