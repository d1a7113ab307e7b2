// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table of row objects in a scroll pane. The descriptor gives the columns, the cell values and
 * the row colours; a hidden column is not shown.
 */
public class TLTableBuilder extends JPanel {
    private TableDescriptor m_descriptor;
    private ColumnData[] m_columns;
    private List<Object> m_rows = new ArrayList<Object>();
    private List<TLTableBuilderAdapter> m_listeners = new ArrayList<TLTableBuilderAdapter>();
    private JTable m_table;

    private AbstractTableModel m_model = new AbstractTableModel() {
        public int getRowCount() {
            return m_rows.size();
        }

        public int getColumnCount() {
            return m_columns.length;
        }

        public String getColumnName(int column) {
            return m_columns[column].getTitle();
        }

        public Object getValueAt(int row, int column) {
            return m_descriptor.getValue(m_rows.get(row), m_columns[column].getIndex());
        }
    };

    public TLTableBuilder(List<Object> rows, TableDescriptor descriptor) {
        super(new BorderLayout());
        m_descriptor = descriptor;
        List<ColumnData> visible = new ArrayList<ColumnData>();
        for (ColumnData column : descriptor.getColumnsData()) {
            if (column.isVisible())
                visible.add(column);
        }
        m_columns = visible.toArray(new ColumnData[0]);
        if (rows != null)
            m_rows.addAll(rows);
        m_table = new JTable(m_model);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < m_columns.length; i++) {
            TableColumn column = m_table.getColumnModel().getColumn(i);
            column.setPreferredWidth(m_columns[i].getWidth());
            column.setMinWidth(m_columns[i].getMinWidth());
            column.setCellRenderer(new RowRenderer(m_columns[i].getAlignment()));
        }
        m_table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = m_table.rowAtPoint(e.getPoint());
                int column = m_table.columnAtPoint(e.getPoint());
                if (row == -1 || column == -1)
                    return;
                int index = m_columns[m_table.convertColumnIndexToModel(column)].getIndex();
                for (TLTableBuilderAdapter listener : m_listeners)
                    listener.selected(m_rows.get(row), index);
            }
        });
        add(new JScrollPane(m_table), BorderLayout.CENTER);
    }

    public void addNewRow(Object row) {
        m_rows.add(row);
        m_model.fireTableRowsInserted(m_rows.size() - 1, m_rows.size() - 1);
    }

    public void clear() {
        m_rows.clear();
        m_model.fireTableDataChanged();
    }

    public void addTLTableBuilderListsner(TLTableBuilderAdapter listener) {
        m_listeners.add(listener);
    }

    /**
     * Aligns the column's cells and paints an unselected row in the descriptor's colour.
     */
    class RowRenderer extends DefaultTableCellRenderer {

        RowRenderer(int alignment) {
            setHorizontalAlignment(alignment);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focused, int row, int column) {
            super.getTableCellRendererComponent(table, value, selected, focused, row, column);
            if (!selected) {
                Color color = m_descriptor.getRowColor(m_rows.get(row));
                setBackground(color == null ? table.getBackground() : color);
            }
            return this;
        }
    }
}
