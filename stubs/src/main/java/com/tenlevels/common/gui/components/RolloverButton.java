// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import javax.swing.Icon;
import javax.swing.JButton;

public class RolloverButton extends JButton {

    public RolloverButton(Icon icon) {
        super(icon);
    }
}
