// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui.components;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A dialog that ends through ok() or cancel(). Closing its window calls cancel().
 */
public abstract class TLEnhancedDialog extends JDialog {

    public TLEnhancedDialog(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
    }

    public abstract void ok();

    public abstract void cancel();
}
