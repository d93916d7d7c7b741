package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Attribute;

/**
 * A device's page layout: one CategoryAttribute element per tab id.
 */
public class LayoutAttribute extends Attribute
{
}
