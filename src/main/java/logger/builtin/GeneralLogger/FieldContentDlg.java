/*
 * Dialog that shows one long text value with a single close button. showDialog is the entry point:
 * it stores the message, builds the layout, then sizes, centres and shows the dialog. ok and
 * cancel both only dispose it.
 */
package logger.builtin.GeneralLogger;

import com.tenlevels.common.TLUtil;
import com.tenlevels.common.gui.components.GriddedPanel;
import com.tenlevels.common.gui.components.TLButton;
import com.tenlevels.common.gui.components.TLEnhancedDialog;
import com.tenlevels.common.gui.components.TLTextArea;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

public class FieldContentDlg extends TLEnhancedDialog{
    private String m_msgDesc;
    

    public FieldContentDlg(JFrame parent, String title) {
        super(parent, title, true);
    }

    /**
     * Must run after setMessage, because the text area copies m_msgDesc once here and is not
     * updated afterwards.
     */
    private void init(){
        setLayout(new BorderLayout());
        GriddedPanel panel = new GriddedPanel();
        TLTextArea txtMessage = new TLTextArea();
        txtMessage.setText(m_msgDesc);
        // Disabled so that the shown value cannot be edited.
        txtMessage.setEnabled(false);
        TLButton btnClose = new TLButton(TLUtil.getResString("button.close"));
        btnClose.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e) {
               ok();
           }
       });              
        panel.addFilledComponent(txtMessage, 1 , 1, 3, 2, 1);
        panel.addAnchoredComponent(btnClose, 3 , 3, GridBagConstraints.EAST);
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        add(panel, BorderLayout.CENTER);
        pack();
    }

    public void setMessage(String message) {
        m_msgDesc = message;
    }

    public static void showDialog(JFrame parent, String title, String message){
        FieldContentDlg em = new FieldContentDlg(parent, title);
        em.setMessage(message);
        em.init();
        // This fixed size replaces the packed size computed in init.
        em.setSize(400, 250);
        em.setLocationRelativeTo(parent);
        em.setVisible(true);
    }


    /**
     * Reached from the close button; dispose releases the dialog's window resources.
     */
    public void ok() {
        dispose();
    }

    public void cancel() {
        dispose();
    }
}
