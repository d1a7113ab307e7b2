// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.flowlevelelement;

import com.tenlevels.flowlevel.flowlevelelement.property.AbstractProperty;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.util.HashMap;
import java.util.Map;

/**
 * A listener element: its properties, kept as strings, and the visualizer that shows its results.
 */
public abstract class AbstractListenerElement implements FlowLevelElement {
    private Map<String, String> m_properties = new HashMap<String, String>();
    private Visualizer m_visualizer;

    public void setProperty(String name, String value) {
        m_properties.put(name, value);
    }

    public void setProperty(AbstractProperty property) {
        setProperty(property.getName(), property.getStringValue());
    }

    /**
     * An unset property gives "".
     */
    public String getPropertyAsString(String name) {
        String value = m_properties.get(name);
        return value == null ? "" : value;
    }

    public boolean getPropertyAsBoolean(String name) {
        return Boolean.parseBoolean(getPropertyAsString(name));
    }

    /**
     * An unset property gives 0.
     */
    public int getPropertyAsInt(String name) {
        String value = getPropertyAsString(name);
        return value.equals("") ? 0 : Integer.parseInt(value);
    }

    public Visualizer getVisualizer() {
        return m_visualizer;
    }

    public void setVisualizer(Visualizer visualizer) {
        m_visualizer = visualizer;
    }
}
