package logger.builtin.OnlineLogger;

import static logger.builtin.SwingTestUtil.find;
import static logger.builtin.SwingTestUtil.show;
import static org.junit.Assert.assertEquals;

import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import org.junit.Test;

public class OnlineLoggerTest {

    static void click(AbstractFlowLevelGuiComponent gui, String text) {
        for (JButton button : find(gui, JButton.class))
            if (button.getText().equals(text))
                button.doClick();
    }

    /**
     * The texts of the view's labels, a title and a value a row.
     */
    static List<String> view(AbstractFlowLevelGuiComponent gui) {
        JSplitPane split = find(gui, JSplitPane.class).get(0);
        JPanel view = (JPanel) ((JScrollPane) split.getRightComponent()).getViewport().getView();
        List<String> texts = new ArrayList<String>();
        for (Component label : view.getComponents())
            texts.add(((JLabel) label).getText());
        return texts;
    }

    @Test
    public void rowsAreStoredShownAgainFedByBlocksAndRemoved() {
        OnlineLogger element = new OnlineLogger();
        AbstractFlowLevelGuiComponent gui = show(element);
        click(gui, "Add");
        click(gui, "Add");
        click(gui, "Add");
        JTable table = find(gui, JTable.class).get(0);
        table.setValueAt("Users", 0, 0);
        table.setValueAt("${users}", 0, 1);
        table.setValueAt("Host", 1, 0);
        table.setValueAt("local", 1, 1);
        assertEquals(List.of(".", ".", ".", ".", ".", "."), view(gui));
        gui.modifyTestElement(element);
        assertEquals("Users", element.getValueLabel(0));
        assertEquals("${users}", element.getVarValue(0));
        assertEquals("Host", element.getValueLabel(1));
        assertEquals("local", element.getVarValue(1));
        // The row left blank is stored as "." and does not end the list.
        assertEquals(".", element.getVarValue(2));
        assertEquals("", element.getValueLabel(3));

        // A block event fills the value labels and leaves the titles.
        element.blockOccurred(new BlockEvent(new BlockResult()));
        assertEquals(List.of(".", "${users}", ".", "local", ".", "."), view(gui));

        AbstractFlowLevelGuiComponent again = show(element);
        JTable shown = find(again, JTable.class).get(0);
        assertEquals(3, shown.getRowCount());
        assertEquals("Host", shown.getValueAt(1, 0));
        assertEquals("local", shown.getValueAt(1, 1));
        assertEquals(List.of("Users", "${users}", "Host", "local", ".", "."), view(again));

        shown.setRowSelectionInterval(0, 0);
        click(again, "Remove");
        assertEquals(2, shown.getRowCount());
        assertEquals("Host", shown.getValueAt(0, 0));
        assertEquals(List.of("Host", "local", ".", "."), view(again));

        // A removed row does not come back when the element is shown again.
        again.modifyTestElement(element);
        assertEquals(2, find(show(element), JTable.class).get(0).getRowCount());
    }

    /**
     * A panel shown for one element and then for another, with more titles than values, holds
     * just the other's rows.
     */
    @Test
    public void configureReplacesTheRowsAndPadsTheValues() {
        OnlineLogger first = new OnlineLogger();
        first.setValueLabel("Users", 0);
        first.setVarValue("3", 0);
        AbstractFlowLevelGuiComponent gui = show(first);
        OnlineLogger second = new OnlineLogger();
        second.setValueLabel("A", 0);
        second.setValueLabel("B", 1);
        second.setValueLabel("C", 2);
        gui.configure(second);
        assertEquals(3, find(gui, JTable.class).get(0).getRowCount());
        // Its block events, with no values saved, leave the padded values as they are.
        second.setVisualizer((Visualizer) gui);
        second.blockOccurred(new BlockEvent(new BlockResult()));
        assertEquals(List.of("A", ".", "B", ".", "C", "."), view(gui));
    }
}
