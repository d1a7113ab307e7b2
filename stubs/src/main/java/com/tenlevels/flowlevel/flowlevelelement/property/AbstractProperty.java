// Stands in for the host's property types, which are not available here.
package com.tenlevels.flowlevel.flowlevelelement.property;

/**
 * A named property value, stored by an element as its string form.
 */
public abstract class AbstractProperty {
    private String m_name;
    private String m_stringValue;

    protected AbstractProperty(String name, String stringValue) {
        m_name = name;
        m_stringValue = stringValue;
    }

    public String getName() {
        return m_name;
    }

    public String getStringValue() {
        return m_stringValue;
    }
}
