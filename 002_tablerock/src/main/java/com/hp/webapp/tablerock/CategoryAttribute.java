package com.hp.webapp.tablerock;

import com.hp.webapp.tablerock.devkit.Attribute;

/**
 * One tab of a layout: its elements "servlet" and "JSP" name the page that shows it.
 */
public class CategoryAttribute extends Attribute
{
}
