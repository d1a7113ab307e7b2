/*
 * Logging element that forwards each finished block's result to its visualizer and supplies a
 * BlockLoggerGui as that visualizer's panel; its start, stop and test callbacks do nothing.
 */
package logger.builtin.GeneralLogger;

import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockListener;
import com.tenlevels.flowlevel.flow.FlowListener;
import com.tenlevels.flowlevel.flowlevelelement.AbstractListenerElement;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;

public class BlockLogger extends AbstractListenerElement implements BlockListener, FlowListener {

    public BlockLogger() {
        super();
        setProperty("BlockItem.name", "Logger");
    }

    /**
     * Results that arrive while no visualizer is attached are dropped, since nothing is buffered
     * for later.
     */
    public void blockOccurred(BlockEvent e) {
        if(getVisualizer() != null)
            getVisualizer().add(e.getResult());
    }

    public void blockStarted(BlockEvent e) {
    }

    public void blockStopped(BlockEvent e) {
    }

    public void testStarted() {
    }

    public void testEnded() {
    }

    public AbstractFlowLevelGuiComponent createGuiInterface() {
        return new BlockLoggerGui();
    }
}
