/*
 * Swing panel that shows block results as rows of a table laid out by BlockResultDescriptor. add
 * and clear each start a new thread. add posts the row insert and a loggerChanged notice to the
 * event dispatch thread. clear empties the table on that worker thread and posts only the notice.
 * Selecting a cell opens FieldContentDlg with the column title and the cell's text.
 */
package logger.builtin.GeneralLogger;

import com.tenlevels.common.TLUtil;
import com.tenlevels.common.gui.table.TLTableBuilder;
import com.tenlevels.common.gui.table.TLTableBuilderAdapter;
import com.tenlevels.common.gui.table.TableDescriptor;
import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.gui.logger.Clearable;
import com.tenlevels.flowlevel.gui.logger.LoggerPanel;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

public class BlockLoggerGui extends LoggerPanel implements Visualizer, Clearable {
    
    private TLTableBuilder m_table;
    /**
     * Shared by every instance: the same descriptor lays out the table and supplies the titles and
     * values for the cell dialog.
     */
    private static TableDescriptor resDescriptor = BlockResultDescriptor.getInstance();

    public BlockLoggerGui() {
        init();
    }

    public void init() {
        setLayout(new BorderLayout());
        m_table = new TLTableBuilder(null, resDescriptor);
        m_table.addTLTableBuilderListsner(new TableHandler());
        add(m_table, BorderLayout.CENTER);
    }    

    public void modifyBlockItem(BlockItem bi) {
    }

    public void configure(BlockItem bi) {
    }

    public void add(final BlockResult res) {
        // The row insert and loggerChanged both run later on the event dispatch thread, so the row
        // may not be visible yet when add returns.
        Thread r = new Thread() {
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_table.addNewRow(res);
                        loggerChanged();
                    }
                });
            }
        };
        r.start();
    }

    public boolean isStats() {
        return false;
    }

    public void clear() {
        Thread r = new Thread() {
            public void run() {
                m_table.clear();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {                        
                        loggerChanged();
                    }
                });
            }
        };
        r.start();
    }

    class TableHandler extends TLTableBuilderAdapter{
        public void selected(Object rowData, int column){
            FieldContentDlg.showDialog(
                TLUtil.getMainFrame(),
                BlockLoggerGui.resDescriptor.getColumnTitle(column),
                BlockLoggerGui.resDescriptor.getValue(rowData, column).toString());
        }
    }       
}
