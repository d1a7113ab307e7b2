// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel on GridBagLayout that places each component at a row and column of its grid.
 */
public class GriddedPanel extends JPanel {

    public GriddedPanel() {
        super(new GridBagLayout());
    }

    public void addComponent(Component c, int row, int col) {
        addComponent(c, row, col, 1, 1);
    }

    public void addComponent(Component c, int row, int col, int width, int height) {
        add(c, row, col, width, height, GridBagConstraints.WEST, GridBagConstraints.NONE);
    }

    public void addFilledComponent(Component c, int row, int col, int width, int height, int fill) {
        add(c, row, col, width, height, GridBagConstraints.CENTER, fill);
    }

    public void addAnchoredComponent(Component c, int row, int col, int anchor) {
        add(c, row, col, 1, 1, anchor, GridBagConstraints.NONE);
    }

    /**
     * A filled component takes the spare room of its row and column.
     */
    private void add(Component c, int row, int col, int width, int height, int anchor, int fill) {
        double weight = fill == GridBagConstraints.NONE ? 0 : 1;
        add(c, new GridBagConstraints(col, row, width, height, weight, weight, anchor, fill,
                new Insets(2, 2, 2, 2), 0, 0));
    }
}
