/*
 * Called by Attribute.fireElementChangeEvent, outside its lock, for registered names.
 */
package com.hp.webapp.tablerock.devkit;

public interface ElementChangeListener
{
    public void elementChange(ElementChangeEvent event);
}
