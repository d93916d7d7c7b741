package com.hp.webapp.tablerock.devkit;

import java.util.Set;

/**
 * Something that tells its listeners when one of the named elements changes.
 */
public interface ElementChangeHandler
{
    public void addElementChangeListener(ElementChangeListener listener, Set elementNames);
}
