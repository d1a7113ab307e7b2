// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.table;

import java.awt.Color;

/**
 * Describes the columns of a TLTableBuilder, the value of each cell and the colour of each row.
 */
public interface TableDescriptor {

    ColumnData[] getColumnsData();

    /**
     * The value of one cell. column is the index of a ColumnData.
     */
    Object getValue(Object row, int column);

    /**
     * The background of the row, or null for the table's own.
     */
    Color getRowColor(Object row);

    String getColumnTitle(int column);
}
