// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.table;

/**
 * Takes the column titles from getColumnsData, whose array holds the columns in index order.
 */
public abstract class AbstractTableDescriptor implements TableDescriptor {

    public String getColumnTitle(int column) {
        return getColumnsData()[column].getTitle();
    }
}
