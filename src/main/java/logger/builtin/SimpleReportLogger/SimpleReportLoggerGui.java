/*
 * Swing panel for configuring the report logger: a file name field with a browse button whose text
 * is copied into the logger's FILE_NAME property by modifyTestElement and back by configure. As a
 * Visualizer it collects each BlockResult passed to add into a list that clear empties, and it
 * reports isStats as false, which testStarted copies into the logger.
 */
package logger.builtin.SimpleReportLogger;

import com.tenlevels.common.gui.FileDialoger;
import com.tenlevels.common.gui.components.GriddedPanel;
import com.tenlevels.common.gui.components.RolloverButton;
import com.tenlevels.common.gui.components.TLComboBox;
import com.tenlevels.common.gui.components.TLPanel;
import com.tenlevels.common.gui.components.TLTextField;
import com.tenlevels.common.gui.table.TableDescriptor;
import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.flowlevelelement.FlowLevelElement;
import com.tenlevels.flowlevel.gui.logger.LoggerPanel;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import logger.builtin.GeneralLogger.BlockResultDescriptor;

/**
 * This is the GUI for the SimpleReportLogger
 */

public class SimpleReportLoggerGui  extends LoggerPanel implements Visualizer {

    /* The Browse button icon */
    private static ImageIcon BROWSE =
            new ImageIcon(SimpleReportLoggerGui.class.getResource("/com/tenlevels/flowlevel/icons/OpenFolder.png"));

    private static final String BROWSE_CMD = "BROWSE";




    private TLTextField m_txtFileName;
    private JCheckBox m_chkFiltered;
    private TLComboBox m_cmbBlockcode;

    private ArrayList m_results = new ArrayList();

    private static TableDescriptor resDescriptor =
            BlockResultDescriptor.getInstance();

    public SimpleReportLoggerGui() {
        init();

    }


    public void init(){
        this.setLayout(new BorderLayout());
        // Only the file name field is placed into the layout in init; the check box and combo box
        // created next are built without being added.
        m_txtFileName = new TLTextField(40);
        m_chkFiltered = new JCheckBox("Filtered Report");
        m_cmbBlockcode = new TLComboBox(new String []{"10","20"});

        RolloverButton btnBrowse = new RolloverButton(BROWSE);
        btnBrowse.setActionCommand(BROWSE_CMD);
        btnBrowse.addActionListener(new BrowseHandler());

        TLPanel fp = new TLPanel(new FlowLayout(FlowLayout.LEADING));
        GriddedPanel panel = new GriddedPanel();
        // Label, field spanning two columns, and browse button form one gridded row placed at the
        // top of the panel.
        panel.addComponent(new JLabel("File Name: "), 1, 1);
        panel.addComponent(m_txtFileName, 1, 2, 2, 1);
        panel.addComponent(btnBrowse, 1, 4);
        fp.add(panel);
        this.add(fp, BorderLayout.NORTH);

    }


    class BrowseHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            // Offers files with the flx extension; a null return leaves the field unchanged.
            JFileChooser chooser = FileDialoger.promptToOpenFile(new String[] {"flx"});

            if(chooser == null)
                return;
            m_txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }




    public void modifyBlockItem(BlockItem bi) {

    }

    public void modifyTestElement(FlowLevelElement element) {
         // The cast requires a SimpleReportLogger; the text is stored as typed, without the .jtl
         // defaulting applied by setSaveFilename.
         SimpleReportLogger item= (SimpleReportLogger) element;
         item.setFileName(m_txtFileName.getText());
    }

    public void configure(FlowLevelElement element) {
        SimpleReportLogger item= (SimpleReportLogger) element;
        m_txtFileName.setText(item.getFileName());
    }


    public void add(BlockResult res) {
        m_results.add(res);
    }

    /**
     * Always false here; testStarted copies this value into the logger's isStats.
     */
    public boolean isStats() {
        return false;
    }

    public void clear() {
        m_results.clear();

    }


}
