/*
 * Collects serialized sampleResult XML strings together with their BlockResult objects and writes
 * them out as one console1Test element whose attributes carry step values and a failure summary.
 * addTest also notes whether any added string contains success="false". writeXml emits the stored
 * strings in insertion order, and clear empties both lists for the next run.
 */
package logger.builtin.SimpleReportLogger;

import com.tenlevels.flowlevel.blocks.BlockResult;

import java.io.PrintWriter;
import java.util.Vector;

public class ResultGroup {


    private static final String CONSOLE_TEST_END = "</console1Test>";
    private static final String CONSOLE_TEST_START = "<console1Test ";
    private Vector m_tests = new Vector();
    private Vector m_results = new Vector();
    private boolean m_success = true;

    public void addTest(BlockResult result, String test) {
        m_results.addElement(result);
        m_tests.addElement(test);
        // A plain substring test on the serialized XML, so a single failing entry marks the whole
        // group as failed.
        if (test.indexOf("success=\"false\"")!=-1)
            m_success=false;
    }

    public void writeXml(PrintWriter out, String[] values , String failers) {
        String extraStr = "";
        for(int i = 0; i< values.length;i++) {
            // Example: values {"Step", "a\"b"} give value_0="Step" value_1="a'b"; double quotes
            // become single quotes so they cannot end the attribute early.
            extraStr=extraStr+" value_"+i+"=\""+values[i].replace('"','\'')+"\"";
        }
        if (failers!=null && failers.length()>0)
            extraStr=extraStr+" fail=\""+failers.replace('"','\'')+"\"";
        // Every & in the combined attribute text is replaced by the word And.
        extraStr=extraStr.replaceAll("&","And");
        out.println(CONSOLE_TEST_START+extraStr+">");
        for(int i = 0; i< m_tests.size();i++) {
            out.println(m_tests.elementAt(i));
        }
        out.println(CONSOLE_TEST_END);

    }


    public void clear() {
        if(m_results != null)
            m_results.clear();
        if(m_tests != null)
            m_tests.clear();
    }
}
