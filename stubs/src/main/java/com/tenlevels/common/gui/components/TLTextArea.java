// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import javax.swing.JTextArea;

public class TLTextArea extends JTextArea {

    public TLTextArea() {
        super();
    }
}
