// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.gui;

import com.tenlevels.flowlevel.flowlevelelement.FlowLevelElement;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The panel that shows one element. The host calls configure to show the element and
 * modifyTestElement to store the panel back into it; both do nothing here.
 */
public abstract class AbstractFlowLevelGuiComponent extends JPanel {

    protected Border makeBorder() {
        return BorderFactory.createEmptyBorder(10, 10, 5, 10);
    }

    public void configure(FlowLevelElement element) {
    }

    public void modifyTestElement(FlowLevelElement element) {
    }
}
