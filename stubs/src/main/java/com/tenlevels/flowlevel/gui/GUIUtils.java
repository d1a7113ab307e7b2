// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.gui;

import com.tenlevels.common.TLUtil;

import javax.swing.JOptionPane;

public class GUIUtils {

    public static void reportErrorToUser(String message) {
        JOptionPane.showMessageDialog(TLUtil.getMainFrame(), message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
