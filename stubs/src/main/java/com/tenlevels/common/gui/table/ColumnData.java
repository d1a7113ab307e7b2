// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.table;

/**
 * One column of a TLTableBuilder. The alignment is a SwingConstants value. A hidden column is
 * left out of the table, but keeps its index.
 */
public class ColumnData {
    private int m_index;
    private String m_title;
    private int m_width;
    private int m_alignment;
    private int m_minWidth;
    private boolean m_visible;

    /**
     * Cells are not editable in this stand-in, so editable is not kept.
     */
    public ColumnData(int index, String title, int width, int alignment, boolean editable, int minWidth) {
        this(index, title, width, alignment, editable, minWidth, true);
    }

    public ColumnData(int index, String title, int width, int alignment, boolean editable, int minWidth,
            boolean visible) {
        m_index = index;
        m_title = title;
        m_width = width;
        m_alignment = alignment;
        m_minWidth = minWidth;
        m_visible = visible;
    }

    public int getIndex() {
        return m_index;
    }

    public String getTitle() {
        return m_title;
    }

    public int getWidth() {
        return m_width;
    }

    public int getAlignment() {
        return m_alignment;
    }

    public int getMinWidth() {
        return m_minWidth;
    }

    public boolean isVisible() {
        return m_visible;
    }
}
