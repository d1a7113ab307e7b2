// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.flowlevelelement.property;

public class IntegerProperty extends AbstractProperty {

    public IntegerProperty(String name, int value) {
        super(name, String.valueOf(value));
    }
}
