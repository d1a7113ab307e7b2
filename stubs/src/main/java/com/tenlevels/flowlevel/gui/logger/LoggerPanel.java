// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.gui.logger;

import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;

/**
 * The panel of a logger element.
 */
public abstract class LoggerPanel extends AbstractFlowLevelGuiComponent {

    /**
     * Shows what the logger changed.
     */
    protected void loggerChanged() {
        revalidate();
        repaint();
    }
}
