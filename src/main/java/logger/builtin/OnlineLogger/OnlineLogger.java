/*
 * Logging element whose visualizer shows a list of label and value pairs, stored as the numbered
 * properties VALUE_LABEL n and VAR_VALUE n. On each block event it reads VAR_VALUE 0, 1, 2 and
 * onward until the first blank entry. It then passes the block result on and hands the collected
 * values to an OnlineLoggerGui visualizer.
 */
package logger.builtin.OnlineLogger;

import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockListener;
import com.tenlevels.flowlevel.flowlevelelement.AbstractListenerElement;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;

import java.util.Vector;

public class OnlineLogger extends AbstractListenerElement implements BlockListener {
    private volatile Vector m_values = new Vector();
    public static final String SAVE_CONFIG = "saveConfig";

    public OnlineLogger() {
        super();
        setProperty("BlockItem.name", "Online Logger");
    }

    public void blockOccurred(BlockEvent e) {
        if(getVisualizer() != null){
            // The list is rebuilt from scratch on each event. The reading stops at the first
            // blank, so a blank VAR_VALUE1 hides VAR_VALUE2 and every later entry.
            m_values.clear();
            for(int i= 0; !getVarValue(i).trim().equals(""); i++){
                m_values.addElement(getVarValue(i));
            }
            if(getVisualizer() != null){
                 getVisualizer().add(e.getResult());
                 if(getVisualizer() instanceof OnlineLoggerGui){
                     ((OnlineLoggerGui)getVisualizer()).updateParams(m_values);
                 }
             }

        }
    }

    public void blockStarted(BlockEvent e) {
    }

    public void blockStopped(BlockEvent e) {
    }
    

    public AbstractFlowLevelGuiComponent createGuiInterface() {
        return new OnlineLoggerGui();
    }

    public String getValueLabel(int index){
        return getPropertyAsString("VALUE_LABEL"+index);
    }

    public void setValueLabel(String value, int index){
        setProperty("VALUE_LABEL"+index, value);
    }


    public String getVarValue(int index){
        return getPropertyAsString("VAR_VALUE"+index);
    }

    public void setVarValue(String value, int index){
        setProperty("VAR_VALUE"+index, value);
    }

    public void testStarted() {
    }

    public void testEnded() {
    }

    public void testStarted(String e) {
    }

    public void testEnded(String e) {
    }    
}
