package com.hp.webapp.tablerock.devkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A set of named elements. Listeners registered for some element names are told when an element
 * change of one of those names is fired.
 */
public class Attribute implements ElementChangeHandler
{
    private Map m_elements = new HashMap();

    /**
     * Each listener with the set of element names it listens to.
     */
    private Map m_listeners = new LinkedHashMap();

    public synchronized Object getElement(String name)
    {
        return m_elements.get(name);
    }

    public synchronized void setElement(String name, Object value)
    {
        m_elements.put(name, value);
    }

    /**
     * Registering the same listener again replaces the element names it listens to.
     */
    public synchronized void addElementChangeListener(ElementChangeListener listener, Set elementNames)
    {
        m_listeners.put(listener, new HashSet(elementNames));
    }

    /**
     * Calls elementChange on each listener registered for the element name.
     */
    public void fireElementChangeEvent(String name, Object oldValue, Object newValue)
    {
        List listeners = new ArrayList();
        synchronized(this)
        {
            for (Iterator i = m_listeners.entrySet().iterator(); i.hasNext(); )
            {
                Map.Entry entry = (Map.Entry)i.next();
                if (((Set)entry.getValue()).contains(name))
                    listeners.add(entry.getKey());
            }
        }
        ElementChangeEvent event = new ElementChangeEvent(this, name, oldValue, newValue);
        for (Iterator i = listeners.iterator(); i.hasNext(); )
            ((ElementChangeListener)i.next()).elementChange(event);
    }
}
