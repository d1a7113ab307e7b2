// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common.gui;

import com.tenlevels.common.TLUtil;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileDialoger {
    /**
     * Opens a chooser over the main frame that shows the given extensions. Returns the chooser
     * when a file is chosen, null when cancelled.
     */
    public static JFileChooser promptToOpenFile(String[] extensions) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", extensions), extensions));
        if (chooser.showOpenDialog(TLUtil.getMainFrame()) != JFileChooser.APPROVE_OPTION)
            return null;
        return chooser;
    }
}
