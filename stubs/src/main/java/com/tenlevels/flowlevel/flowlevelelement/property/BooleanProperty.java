// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.flowlevelelement.property;

public class BooleanProperty extends AbstractProperty {

    public BooleanProperty(String name, boolean value) {
        super(name, String.valueOf(value));
    }
}
