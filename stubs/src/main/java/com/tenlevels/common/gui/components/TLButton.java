// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import javax.swing.JButton;

public class TLButton extends JButton {

    public TLButton(String text) {
        super(text);
    }
}
