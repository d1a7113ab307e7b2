/*
 * Tests that results given to BlockLogger.blockOccurred become table rows holding their fields,
 * coloured by response code and emptied by clear. It also tests that clicking a cell opens a
 * FieldContentDlg showing that column's text. The rows arrive through queued work, so every check
 * on the table waits with waitFor on the event thread.
 */
package logger.builtin.GeneralLogger;

import static logger.builtin.SwingTestUtil.find;
import static logger.builtin.SwingTestUtil.onEventThread;
import static logger.builtin.SwingTestUtil.show;
import static logger.builtin.SwingTestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.gui.logger.Clearable;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BlockLoggerTest {

    /**
     * Public so that SimpleReportLoggerTest builds its results here too. The times derive from the
     * order, so order 2 starts at 2000 and ends at 2500, 500 ms later.
     */
    public static BlockResult result(int order, String label, String code, boolean success) {
        BlockResult r = new BlockResult();
        r.setBlockOrder(order);
        r.setBlockLabel(label);
        r.setResponseCode(code);
        r.setSuccess(success);
        r.setBlockMessage(label + " block");
        r.setResponseMessage(label + " response");
        r.setResponseData((label + " data").getBytes());
        r.setStartTime(1000 * order);
        r.setEndTime(1000 * order + 500);
        return r;
    }

    @Test
    public void resultsBecomeColouredRowsUntilCleared() throws Exception {
        BlockLogger element = new BlockLogger();
        AbstractFlowLevelGuiComponent gui = show(element);
        // Only blockOccurred is called, without blockStarted or blockStopped.
        element.blockOccurred(new BlockEvent(result(1, "start", "000", true)));
        element.blockOccurred(new BlockEvent(result(2, "login", "500", false)));
        element.blockOccurred(new BlockEvent(result(3, "fetch", "200", true)));
        JTable table = find(gui, JTable.class).get(0);
        waitFor(() -> table.getRowCount() == 3);

        // The result type and port columns are hidden.
        assertEquals(8, table.getColumnCount());
        assertEquals("Response Data", table.getColumnName(5));
        assertEquals("End Time", table.getColumnName(7));
        // The rows are queued from threads of their own, so they may come in any order.
        List<String> labels = Arrays.asList("start", "login", "fetch");
        String[] codes = {"000", "500", "200"};
        // The expected backgrounds follow block order: green for code "000", red for the failed
        // "500", and the table's own background for "200".
        Color[] colours = {Color.GREEN, Color.RED, table.getBackground()};
        for (int row = 0; row < 3; row++) {
            final int r = row;
            // The row index says nothing about block order, so the label in column 1 gives it:
            // "fetch" gives 3, whose times are 3000 and 3500.
            int order = labels.indexOf(table.getValueAt(r, 1)) + 1;
            String label = labels.get(order - 1);
            assertEquals(Integer.valueOf(order), table.getValueAt(r, 0));
            assertEquals(codes[order - 1], table.getValueAt(r, 2));
            assertEquals(label + " block", table.getValueAt(r, 3));
            assertEquals(label + " response", table.getValueAt(r, 4));
            assertEquals(label + " data", table.getValueAt(r, 5));
            assertEquals(new Timestamp(1000 * order), table.getValueAt(r, 6));
            assertEquals(new Timestamp(1000 * order + 500), table.getValueAt(r, 7));
            // The renderer is prepared on the event thread, and its background for the code column
            // is compared.
            assertEquals(colours[order - 1],
                    onEventThread(() -> table.prepareRenderer(table.getCellRenderer(r, 2), r, 2).getBackground()));
        }

        ((Clearable) gui).clear();
        waitFor(() -> table.getRowCount() == 0);
    }

    /**
     * Scans every open window and returns the first showing FieldContentDlg, or null while none is
     * shown.
     */
    static FieldContentDlg shownDialog() {
        for (Window window : Window.getWindows())
            if (window instanceof FieldContentDlg && window.isShowing())
                return (FieldContentDlg) window;
        return null;
    }

    /**
     * A click on a cell shows the column's full text in a dialog, which its Close button closes.
     */
    @Test
    public void clickedCellShowsItsTextUntilClosed() throws Exception {
        BlockLogger element = new BlockLogger();
        AbstractFlowLevelGuiComponent gui = show(element);
        element.blockOccurred(new BlockEvent(result(1, "login", "200", true)));
        JTable table = find(gui, JTable.class).get(0);
        waitFor(() -> table.getRowCount() == 1);
        Rectangle cell = table.getCellRect(0, 4, false);
        // The click goes through the event queue as a single left click, one pixel inside the
        // Response Message cell.
        SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                0, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1)));
        waitFor(() -> shownDialog() != null);
        FieldContentDlg dialog = shownDialog();
        assertEquals("Response Message", dialog.getTitle());
        assertEquals("login response", find(dialog, JTextArea.class).get(0).getText());

        JButton close = find(dialog, JButton.class).get(0);
        // The layout may still change as the dialog takes its size, so this is checked until it holds.
        waitFor(() -> {
            // The button's centre, converted to dialog coordinates, must hit the button itself
            // rather than something laid over it.
            Point centre = SwingUtilities.convertPoint(close, close.getWidth() / 2, close.getHeight() / 2, dialog);
            return SwingUtilities.getDeepestComponentAt(dialog, centre.x, centre.y) == close;
        });
        SwingUtilities.invokeLater(close::doClick);
        waitFor(() -> !dialog.isShowing());
    }
}
