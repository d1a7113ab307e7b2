// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.table;

/**
 * Receives the clicks on a TLTableBuilder's cells. Does nothing unless overridden.
 */
public class TLTableBuilderAdapter {

    /**
     * column is the index of the clicked column's ColumnData.
     */
    public void selected(Object rowData, int column) {
    }
}
