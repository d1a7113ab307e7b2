/*
 * Builds a window with a tab for each logger element and, on Run, replays a flow file into those
 * elements. Each panel is made its element's visualizer and loaded from the element's settings.
 * Run first writes every panel's settings back into its element, then starts play on a new thread.
 * play sets the graph and each block's sampler on the shared context, then sends the start
 * notifications, one event per line through fire, and the end notifications, in that order.
 */
import com.tenlevels.common.TLUtil;
import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockListener;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.blocks.items.AbstractSegmentMark;
import com.tenlevels.flowlevel.blocks.items.FlowLevelStart;
import com.tenlevels.flowlevel.flow.FlowListener;
import com.tenlevels.flowlevel.flowlevelelement.FlowLevelElement;
import com.tenlevels.flowlevel.graph.Graph;
import com.tenlevels.flowlevel.graph.GraphListener;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.gui.logger.Clearable;
import com.tenlevels.flowlevel.threads.FlowLevelContextService;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import logger.builtin.GeneralLogger.BlockLogger;
import logger.builtin.OnlineLogger.OnlineLogger;
import logger.builtin.SimpleReportLogger.SimpleReportLogger;

import org.apache.log4j.BasicConfigurator;

/**
 * Does the host's part for the three loggers: shows their panels in a window and, on Run, plays a
 * flow file into them as the host's engine would. A flow file holds one block result a line:
 * label;code;success;elapsed ms;message;data
 */
public class LoggerExample {
    /**
     * The order of this array sets the tab order and the order in which every notification and
     * event reaches the elements. m_guis[i] is the panel of m_elements[i].
     */
    private FlowLevelElement[] m_elements = {new BlockLogger(), new OnlineLogger(), new SimpleReportLogger()};
    private AbstractFlowLevelGuiComponent[] m_guis = new AbstractFlowLevelGuiComponent[m_elements.length];
    private File m_flowFile;

    public LoggerExample(File flowFile) {
        m_flowFile = flowFile;
        JFrame frame = new JFrame("Loggers - " + flowFile.getName());
        TLUtil.setMainFrame(frame);
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < m_elements.length; i++) {
            // The panel is registered as the visualizer before configure copies the element's
            // settings into it. The cast throws ClassCastException if the panel is not a
            // Visualizer.
            m_guis[i] = m_elements[i].createGuiInterface();
            m_elements[i].setVisualizer((Visualizer) m_guis[i]);
            m_guis[i].configure(m_elements[i]);
            tabs.addTab(m_elements[i].getPropertyAsString("BlockItem.name"), m_guis[i]);
        }
        JButton btnRun = new JButton("Run");
        btnRun.addActionListener(e -> {
            // Copies what was typed in each panel into its element, so the run uses the current
            // settings.
            for (int i = 0; i < m_elements.length; i++)
                m_guis[i].modifyTestElement(m_elements[i]);
            // Playback runs off the event thread, so the window keeps repainting while events
            // arrive.
            new Thread(this::play).start();
        });
        JButton btnClear = new JButton("Clear");
        btnClear.addActionListener(e -> {
            for (AbstractFlowLevelGuiComponent gui : m_guis)
                if (gui instanceof Clearable)
                    ((Clearable) gui).clear();
        });
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnlButtons.add(btnRun);
        pnlButtons.add(btnClear);
        frame.add(tabs, BorderLayout.CENTER);
        frame.add(pnlButtons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(900, 500);
        frame.setVisible(true);
    }

    /**
     * Plays the flow file. A line's number is its block order; its block starts now.
     */
    private void play() {
        try {
            // The graph, named after the flow file, is set on the shared context before
            // graphStarted, so listeners that read it at the start find it.
            FlowLevelContextService.getContext().setGraphObject(new Graph(m_flowFile.getName()));
            for (FlowLevelElement element : m_elements) {
                if (element instanceof GraphListener)
                    ((GraphListener) element).graphStarted();
                if (element instanceof FlowListener)
                    ((FlowListener) element).testStarted();
            }
            List<String> lines = Files.readAllLines(m_flowFile.toPath());
            for (int i = 0; i < lines.size(); i++) {
                // The limit of 6 keeps any further semicolons inside the data field:
                // "a;200;true;120;ok;x;y" gives data "x;y". A line with fewer than six fields
                // throws ArrayIndexOutOfBoundsException, which ends playback at the catch below
                // without the end notifications.
                String[] fields = lines.get(i).split(";", 6);
                BlockResult result = new BlockResult();
                result.setBlockOrder(i + 1);
                result.setBlockLabel(fields[0]);
                result.setResponseCode(fields[1]);
                result.setSuccess(Boolean.parseBoolean(fields[2]));
                result.setStartTime(System.currentTimeMillis());
                // An elapsed value of "120" puts the end 120 ms after a start of the current time.
                // A non-number throws NumberFormatException.
                result.setEndTime(result.getStartTime() + Long.parseLong(fields[3]));
                result.setBlockMessage(fields[4]);
                result.setResponseMessage(fields[4]);
                result.setResponseData(fields[5].getBytes());
                BlockItem sampler = new BlockItem();
                // Code "000" marks a flow start and code "050" a segment mark, each named by the
                // message field. Any other code keeps the plain BlockItem.
                if (fields[1].equals("000"))
                    sampler = new FlowLevelStart(fields[4]);
                else if (fields[1].equals("050"))
                    sampler = new AbstractSegmentMark(fields[4]) {};
                // The sampler is set on the context before fire, so listeners that read the
                // current sampler see the one for this result.
                FlowLevelContextService.getContext().setCurrentSampler(sampler);
                fire(new BlockEvent(result));
            }
            for (FlowLevelElement element : m_elements) {
                if (element instanceof GraphListener)
                    ((GraphListener) element).graphEnded();
                if (element instanceof FlowListener)
                    ((FlowListener) element).testEnded();
            }
        } catch (Exception e) {
            // A failure to read or parse the file stops playback where it happens, and the end
            // notifications are not sent.
            e.printStackTrace();
        }
    }

    /**
     * An exception from one element is printed, and the others still get the event.
     */
    private void fire(BlockEvent event) {
        // Each element gets the same event as started, occurred and stopped, in that order. An
        // element that is not a BlockListener throws ClassCastException at the cast, which is
        // caught like any other exception.
        for (FlowLevelElement element : m_elements) {
            try {
                BlockListener listener = (BlockListener) element;
                listener.blockStarted(event);
                listener.blockOccurred(event);
                listener.blockStopped(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] args) {
        BasicConfigurator.configure();
        // args[0] is read inside the queued task, so a missing argument fails on the event thread
        // and no window appears.
        SwingUtilities.invokeLater(() -> new LoggerExample(new File(args[0])));
    }
}
