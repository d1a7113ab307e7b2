// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import javax.swing.JComboBox;

public class TLComboBox extends JComboBox<String> {

    public TLComboBox(String[] items) {
        super(items);
    }
}
