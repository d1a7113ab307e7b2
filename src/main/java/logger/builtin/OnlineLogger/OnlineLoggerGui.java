/*
 * Editor and live view for OnlineLogger, with a table of label and value rows on the left. On the
 * right is a two-column grid of JLabels, where table row r owns component 2r (bold label) and
 * component 2r+1 (value). Every table change, whether from the Add and Remove buttons, from typing
 * in a cell or from configure, is mirrored on the grid so this index rule keeps holding.
 * modifyTestElement saves the rows into the element's numbered properties and configure loads them
 * back. updateParams refreshes the value labels during a run.
 */
package logger.builtin.OnlineLogger;

import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.flowlevelelement.FlowLevelElement;
import com.tenlevels.flowlevel.gui.logger.Clearable;
import com.tenlevels.flowlevel.gui.logger.LoggerPanel;
import com.tenlevels.flowlevel.visualizers.Visualizer;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class OnlineLoggerGui extends LoggerPanel
                            implements Visualizer,
                                       Clearable {    
    /**
     * Column 0 holds labels and column 1 holds values; there are no rows at first, and rows are
     * added by the Add button or by configure.
     */
    private DefaultTableModel m_tblModel = new DefaultTableModel(new String[]{"Label", "Value"},0);
    // label/value pairs shown side by side, two components per table row
    private JPanel m_pnlView = new JPanel();

    public OnlineLoggerGui() {
        init();
    }

    private void init(){
        setLayout(new BorderLayout());
        setBorder(makeBorder());
        // A row count of zero lets the grid grow as components are added, two per row; the Add
        // handler reads this row count back and raises it by one.
        m_pnlView.setLayout(new GridLayout(0,2));
        m_pnlView.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        JTable table = new JTable(m_tblModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ButtonHandler handler = new ButtonHandler(table);
        JButton btnRemove = new JButton("Remove");
        JButton btnAdd = new JButton("Add");
        btnAdd.setActionCommand("ADD");
        btnRemove.setActionCommand("REMOVE");
        btnAdd.addActionListener(handler);
        btnRemove.addActionListener(handler);
        JTextField txtLab = new JTextField();
        JTextField txtVal = new JTextField();
        KeyHandler keyHandler = new KeyHandler(table);
        txtLab.addKeyListener(keyHandler);
        txtVal.addKeyListener(keyHandler);
        // Each column gets its own editor text field, so the key handler can copy what is typed
        // straight into the matching grid label while the cell is still being edited.
        DefaultCellEditor editLab = new DefaultCellEditor(txtLab);
        DefaultCellEditor editVal = new DefaultCellEditor(txtVal);
        table.getColumnModel().getColumn(0).setCellEditor(editLab);
        table.getColumnModel().getColumn(1).setCellEditor(editVal);
        JScrollPane scroll =  new JScrollPane(table);
        JPanel pnlTable = new JPanel(new BorderLayout());
        pnlTable.setBorder(new EmptyBorder(5,5,5,5));
        pnlTable.add(scroll, BorderLayout.CENTER);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnlButtons.add(btnAdd);pnlButtons.add(btnRemove);
        JPanel pnlSouth = new JPanel(new BorderLayout());
        pnlSouth.add(pnlTable, BorderLayout.CENTER);
        pnlSouth.add(pnlButtons, BorderLayout.SOUTH);
        JScrollPane scrollTop = new JScrollPane(m_pnlView);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pnlSouth, scrollTop);
        split.setDividerLocation(300);
        add(split, BorderLayout.CENTER);
    }

    /**
     * Copies an edit in progress to the grid each time a key is released, before the table cell is
     * committed.
     */
    class KeyHandler extends KeyAdapter{
        JTable m_table;

        public void keyReleased(KeyEvent e){
            if(e.getSource() instanceof JTextField){
                int rowIndex = m_table.getSelectedRow();
                int colIndex = m_table.getSelectedColumn();
                if(rowIndex!=-1 && colIndex!=-1){
                    // Maps the selected cell to its grid component as row times 2 plus column. For
                    // row 2, column 1 that is component 5, the value label of the third pair. Row
                    // 0 takes the column index alone, which gives the same result.
                    int compNum = colIndex;
                    if(rowIndex>0){
                        compNum=rowIndex*2;
                        compNum+=colIndex;
                    }

                    JTextField txtField = (JTextField)e.getSource();
                    JLabel label = (JLabel)m_pnlView.getComponent(compNum);
                    label.setText(txtField.getText());
                }
            }
        }
        public KeyHandler(JTable table){
            m_table = table;
        }
    }

    class ButtonHandler implements ActionListener{
        JTable m_table;
        public ButtonHandler(JTable table){
            m_table = table;
        }

        /**
         * Handles both buttons by their action command; a press that carries any other command
         * does nothing.
         */
        public void actionPerformed(ActionEvent e) {
            if(e.getSource() instanceof JButton){
                JButton btnPressed = (JButton)e.getSource();
                if(btnPressed.getActionCommand().equals("ADD")){
                    // The new table row and its two placeholder labels are appended together,
                    // which keeps row r paired with components 2r and 2r+1.
                    m_tblModel.insertRow(m_tblModel.getRowCount(), new Object[]{"",""});
                    // The grid's row count is read back and raised by one; starting from the
                    // initial 0, the first Add gives a grid of 1 row by 2 columns.
                    int rows = ((GridLayout)m_pnlView.getLayout()).getRows();
                    rows++;
                    m_pnlView.setLayout(new GridLayout(rows ,2));
                    JLabel labLabel = new JLabel(".");
                    Font font = labLabel.getFont();
                    labLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
                    JLabel labValue = new JLabel(".");
                    labValue.setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));
                    m_pnlView.add(labLabel);
                    m_pnlView.add(labValue);
                    m_pnlView.revalidate();
                }
                if(btnPressed.getActionCommand().equals("REMOVE")){
                  int row = m_table.getSelectedRow();
                  // Nothing is removed when no row is selected.
                  if(row != -1){
                      m_tblModel.removeRow(m_table.getSelectedRow());
                      // The two labels are found from the row index taken before the removal. For
                      // selected row 1 these are components 2 and 3, and removing them shifts the
                      // later pairs down by two, so the index rule still holds.
                      row*=2;
                      JLabel lab1 = (JLabel)m_pnlView.getComponent(row);
                      JLabel lab2 = (JLabel)m_pnlView.getComponent(row+1);
                      // The grid is shrunk to the new table row count before the two labels are
                      // taken out.
                      m_pnlView.setLayout(new GridLayout(m_tblModel.getRowCount(),2));
                      m_pnlView.remove(lab1);
                      m_pnlView.remove(lab2);                      
                      m_pnlView.repaint();
                      m_pnlView.revalidate();
                  }
                }
            }
        }
    }    

    public String getLabelResource() {
        return "online_listener";
    }

    public void modifyBlockItem(BlockItem bi) {
    }

    /**
     * Writes table row i to VALUE_LABEL i and VAR_VALUE i. A null or blank cell is stored as ".",
     * so it does not end the list when read back. The entries of removed rows are cleared.
     */
    public void modifyTestElement(FlowLevelElement element){
        OnlineLogger listener = (OnlineLogger)element;
        int rows = m_tblModel.getRowCount();
        for(int i=0; i<rows; i++){
            String title = (String)m_tblModel.getValueAt(i,0);
            String value = (String)m_tblModel.getValueAt(i,1);
            if(title==null || title.trim().equals("")) title = ".";
            if(value==null || value.trim().equals("")) value = ".";
            listener.setValueLabel(title, i);
            listener.setVarValue(value, i);
        }        
        // Stops at the first index where both the label and the value are blank. For example,
        // going from 4 saved rows down to 2 blanks indexes 2 and 3 and stops at 4.
        for(int i=rows; !listener.getValueLabel(i).trim().equals("") || !listener.getVarValue(i).trim().equals(""); i++){
            listener.setValueLabel("", i);
            listener.setVarValue("", i);
        }
    }

    public void configure(FlowLevelElement element) {
        OnlineLogger listener = (OnlineLogger)element;
        Vector titles = new Vector();
        Vector values = new Vector();
        // Labels and values are read separately, and each stops at its own first blank entry, so
        // the two lists can differ in length.
        for(int i= 0; !listener.getValueLabel(i).trim().equals(""); i++){
            titles.addElement(listener.getValueLabel(i));
        }

        for(int i= 0; !listener.getVarValue(i).trim().equals(""); i++){
            values.addElement(listener.getVarValue(i));
        }

        // The shorter list is padded with "." so that every row has both parts; 3 labels and 1
        // value give the values v0, ".", ".".
        if(titles.size()!=values.size()){
            if(titles.size()>values.size()){
                for(int i=values.size(); i<titles.size();i++){
                    values.addElement(".");
                }
            }
            else{
                for(int i=titles.size(); i<values.size();i++){
                    titles.addElement(".");
                }
            }
        }
        
        // When more entries are saved than the table holds, the table and the view are emptied
        // and a table row and a label pair are appended for each saved entry. Otherwise the
        // existing table rows and their label pairs are overwritten in place.
        if(titles.size()>m_tblModel.getRowCount()){
            m_tblModel.setRowCount(0);
            m_pnlView.removeAll();
            for(int i=0; i<titles.size();i++){
                m_tblModel.addRow(new String[]{(String)titles.elementAt(i),(String)values.elementAt(i)});
                // The grid's row count is raised with each pair, so it always matches the number
                // of rows added so far.
                m_pnlView.setLayout(new GridLayout(i+1 ,2));
                JLabel labLabel = new JLabel((String)titles.elementAt(i));
                Font font = labLabel.getFont();
                labLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
                JLabel labValue = new JLabel((String)values.elementAt(i));
                labValue.setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));                                
                m_pnlView.add(labLabel);
                m_pnlView.add(labValue);
                m_pnlView.revalidate();
            }
        }
        else{
            // Only indexes below the saved count are written; table rows and label pairs past that
            // count keep their current text.
            for(int i=0; i<titles.size();i++){
                m_tblModel.setValueAt(titles.elementAt(i),i,0);
                m_tblModel.setValueAt(values.elementAt(i),i,1);
                ((JLabel)m_pnlView.getComponent(i*2)).setText((String)titles.elementAt(i));
                ((JLabel)m_pnlView.getComponent(i*2+1)).setText((String)values.elementAt(i));
            }
        }
        super.configure(element);
    }

    /**
     * Lists this panel under the menu_listener menu category.
     */
    public Collection getMenuCategories() {
        return Arrays.asList(new String[]{"menu_listener"});
    }

    /**
     * Sets the value labels, which are the odd components 1, 3, 5 and so on, from v in order. For
     * example, 3 rows read v[0] to v[2]; rows past the end of v keep their text. The title labels
     * are left unchanged.
     */
    public void updateParams(Vector v){
        int valIndex = 0;
        // The loop stops at whichever runs out first: the grid's components or the values in v.
        for(int i=1; i<m_pnlView.getComponentCount() && valIndex<v.size();i+=2){
            JLabel lab = (JLabel)m_pnlView.getComponent(i);
            String text = (String)v.elementAt(valIndex);
            lab.setText(text);
            valIndex++;
        }
        m_pnlView.revalidate();
        // Tells the base panel that the view changed, once the value labels are set.
        loggerChanged();
    }

    /**
     * Block results are not shown here; OnlineLogger passes the values this panel needs through
     * updateParams after it calls add.
     */
    public void add(BlockResult sampleresult) {

    }

    public boolean isStats() {
        return false;
    }

    /**
     * Clearing leaves the table and the grid as they are.
     */
    public void clear() {
        
    }
}
