// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class TLPanel extends JPanel {

    public TLPanel(LayoutManager layout) {
        super(layout);
    }
}
