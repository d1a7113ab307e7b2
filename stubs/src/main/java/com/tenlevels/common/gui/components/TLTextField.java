// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import javax.swing.JTextField;

public class TLTextField extends JTextField {

    public TLTextField(int columns) {
        super(columns);
    }
}
