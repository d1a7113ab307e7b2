package logger.builtin;

import com.tenlevels.flowlevel.flowlevelelement.FlowLevelElement;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/**
 * Shows a logger's panel as the host does, finds its components and waits for the work that the
 * loggers queue.
 */
public class SwingTestUtil {

    /**
     * The element's panel, made its visualizer and showing its settings.
     */
    public static AbstractFlowLevelGuiComponent show(FlowLevelElement element) {
        AbstractFlowLevelGuiComponent gui = element.createGuiInterface();
        element.setVisualizer((Visualizer) gui);
        gui.configure(element);
        return gui;
    }

    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    public static <T> T onEventThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Checks the condition on the event thread until it holds, for 10 seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onEventThread(condition)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in 10 seconds");
            Thread.sleep(50);
        }
    }
}
