/*
 * Listens to a running graph, records block results as sampleResult elements in an XML file, and
 * then turns that file into an HTML report. graphStarted sets the start time and segment, then
 * testStarted opens the FILE_NAME file and writes the XML declaration. blockOccurred filters
 * results, tracks segment labels, description, graph name and failures, and buffers accepted
 * results in a ResultGroup. graphEnded stamps the end time; finalizeFileOutput then writes the
 * results, a testDesc element and the closing tag, and either starts an XSLT thread behind a
 * progress dialog or deletes the file.
 */
package logger.builtin.SimpleReportLogger;

import com.tenlevels.common.TLUtil;
import com.tenlevels.common.gui.components.TLButton;
import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockListener;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.blocks.items.AbstractSegmentMark;
import com.tenlevels.flowlevel.blocks.items.FlowLevelStart;
import com.tenlevels.flowlevel.flowlevelelement.AbstractListenerElement;
import com.tenlevels.flowlevel.flowlevelelement.property.BooleanProperty;
import com.tenlevels.flowlevel.flowlevelelement.property.IntegerProperty;
import com.tenlevels.flowlevel.graph.GraphListener;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.gui.GUIUtils;
import com.tenlevels.flowlevel.threads.FlowLevelContextService;
import com.tenlevels.flowlevel.util.FlowLevelUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.ConfigurationException;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * This Block logs all its input to file
 */
public class SimpleReportLogger extends AbstractListenerElement implements BlockListener, GraphListener {
    private static final Logger log = Logger.getLogger("com.tenlevels.flowlevel.FlowLevel");


    private final String FILE_NAME = "FILE_NAME";
    private final String USE_FILTER="USE_FILTER";
    private final String FILTER_CODE ="FILTER_CODE";

    private static final String TESTRESULTS_START_V1_1 = "<testResults ";
    private static final String TESTRESULTS_END = "</testResults>";
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String REPORT_SAVE_CONFIG = "reportSaveConfig";

    public static final String  TEST_DESC_START ="<testDesc ";
    public static final String  TEST_DESC_END =   "</testDesc>";


    /**
     * Open only between testStarted and finalizeFileOutput; blockOccurred and recordResult do
     * nothing while it is null, so results arriving outside a run are dropped.
     */
    private transient volatile PrintWriter out;
    /**
     * Set by testStarted and cleared by testEnded; while true, setSaveFilename ignores any new
     * name.
     */
    private boolean inTest = false;
    private Set hosts = new HashSet();

    protected boolean isStats = false;

    private ResultGroup m_resultGroup;
    /**
     * Response text of each failing shown result, joined by generateFailers into the fail
     * attribute and cleared after every write.
     */
    private Vector m_failersResults = new Vector();

    private String  m_lastFreeSammury = "" ;

    /**
     * Set when any shown result fails and reset in testStarted; finalizeFileOutput reads it to
     * decide whether the HTML report is built.
     */
    private boolean  m_hasFailurs = false;

    /**
     * Snapshot of FILE_NAME taken in testStarted, so the run keeps writing to one file;
     * package-visible so ReportRunnable can read it.
     */
    String m_fileName = "";

    /**
     * Written as the label of every sampleResult; graphStarted sets it to Start and segment mark
     * results replace it with their processed message.
     */
    private String  m_currentSegment;

    /**
     * Package-visible because ReportRunnable uses it to stamp the HTML file name.
     */
    long  m_testStartTime;
    private long  m_testEndTime;
    private String  m_testDescription;

    private String  m_testerName = "Jane Doe";
    private String  m_graphName = "";

    /**
     * Report thread started by finalizeFileOutput; the progress dialog's Cancel button interrupts
     * it.
     */
    private Thread t=null;

    /**
     * Patterns are read through TLUtil properties once, when the class loads; dateFormat renders
     * the testDesc times and dateFileFormat the stamp in the HTML file name.
     */
    private static SimpleDateFormat dateFormat =
            new SimpleDateFormat(TLUtil.getProperty("system.datetime_format"));
    static SimpleDateFormat dateFileFormat =
            new SimpleDateFormat(TLUtil.getProperty("system.datetime_file_format"));


    public SimpleReportLogger() {
		super();
        setProperty("BlockItem.name","Reporter");
     }

    // shared logger for the report generation task
    static Logger getLog() {
        return log;
    }

    /**
     * Splits m_lastFreeSammury on newlines into LINE elements; StringTokenizer skips empty tokens,
     * so "a\n\nb" gives <SAMMURY><LINE>a</LINE><LINE>b</LINE></SAMMURY>.
     */
    private String getSummary() {
          StringTokenizer toc = new StringTokenizer(m_lastFreeSammury,"\n");
          String result = "<SAMMURY>";
          while (toc.hasMoreElements())
          {
              result+="<LINE>"+toc.nextToken()+"</LINE>";
          }
           result+="</SAMMURY>";
          return  result;
    }


    /**
     * Writes only the XML declaration; the opening testResults tag is written later by
     * finalizeFileOutput, which is why results are buffered in the ResultGroup until the run ends.
     */
    private void writeFileStart(PrintWriter pw) {
        pw.println(XML_HEADER );
     }

    private void writeFileEnd(PrintWriter pw) {
         pw.print(TESTRESULTS_END);
         pw.print("\n");
    }

    /**
     * Opens a writer only when none is open, so a repeated testStarted keeps the current file. A
     * missing file is created first, and FileOutputStream then truncates any existing content.
     */
    private void initializeFileOutput() throws IOException {
         String filename = m_fileName;
         if (out == null && filename!=null) {
      		System.out.println(filename);
             File file = new File(filename);
             if(!file.exists())
                  file.createNewFile();
             try {
                 out = new PrintWriter(new FileOutputStream(filename));
             } catch (FileNotFoundException ex2) {
                 out=null;
             }
             writeFileStart(out);
        }

    }


    /**
     * Synchronized and order-sensitive: opening testResults tag, grouped results, testDesc,
     * closing tag, then close. The writer is closed before the report thread starts, so the
     * transform reads a complete document.
     */
    private synchronized void finalizeFileOutput() {

        if (out != null) {
            out.println(TESTRESULTS_START_V1_1+generateTitle()+" >");
            // Write the collected test results
            if( m_resultGroup != null ){
                // generateValues puts the fixed step name first, so value_0 is always that name
                // and RESULT_VALUE_n appears as value_(n+1); both collections are then emptied for
                // the next run.
                m_resultGroup.writeXml(out, generateValues("[No Result Gui End name]"), generateFailers());
                m_failersResults.clear();
                m_resultGroup.clear();
            }

            String testDesc = TEST_DESC_START;

            // Graph name and description go through forHTMLTag before being placed in attributes;
            // both times use dateFormat.
            testDesc = testDesc + "graphName=\"" + FlowLevelUtil.forHTMLTag(m_graphName) + "\" ";
            testDesc = testDesc + "startTime=\"" + dateFormat.format(new Date(m_testStartTime)) + "\" ";
            testDesc = testDesc + "endTime=\"" + dateFormat.format(new Date(m_testEndTime)) + "\" ";
            testDesc = testDesc + "description=\"" + FlowLevelUtil.forHTMLTag(m_testDescription) + "\">";
            testDesc = testDesc + TEST_DESC_END;

            out.println(testDesc);


            writeFileEnd(out);
            out.flush();
            out.close();


            // Clearing the writer ends recording; blockOccurred writes nothing more until the next
            // testStarted opens a file.
            out = null;



            // open view dialog
            final DlgProcess d = new DlgProcess(m_graphName);
            // build the HTML report unless it is wanted only on failures and none occurred; otherwise delete the file


            if (!isOnlyWhenThereFailers() || (isOnlyWhenThereFailers() && m_hasFailurs)) {
                // Equivalent to !WHEN_FAILS || m_hasFailurs. Example: with WHEN_FAILS true and no
                // failures the else branch runs and deletes the file named by the current
                // FILE_NAME property.
                t = new Thread() {
                    public void run() {
                        try {
                            String source = "logger/builtin/SimpleReportLogger/flowlevel-simple-report.xsl";

                            TransformerFactory tFactory =
                                    TransformerFactory.newInstance();

                             String fName = m_fileName ;

                           // Same naming rule as ReportRunnable: input path, then formatted start
                           // time, then .html.
                           String html = fName + dateFileFormat.format(new Date(m_testStartTime)) + ".html" ;

                            FileOutputStream fileOut = new FileOutputStream(html);

                            StreamResult strResult = new StreamResult(fileOut);

                            StreamSource ss =
                                    new StreamSource(
                                            SimpleReportLogger.class.getClassLoader().getResourceAsStream(source));
                            StreamSource input = new StreamSource(fName);

                             Templates stylesheet = tFactory.newTemplates(ss);
                             Transformer transformer = stylesheet.newTransformer();
                            transformer.transform(input, strResult);
                            fileOut.flush();
                            fileOut.close();

                            // The dialog is closed and completion announced only after a
                            // successful transform; when an exception is caught the error is
                            // reported instead and the dialog is not disposed here.
                            d.dispose();
                            JOptionPane.showMessageDialog(TLUtil.getMainFrame(),
                                            "Report for " + m_graphName + " is complete");


                        } catch (TransformerConfigurationException tce) {
                            log.error("Transformer Configuration Exception", tce);
                            GUIUtils.reportErrorToUser("Reporter - Error initialize XSLT transformer");

                        } catch (FileNotFoundException fne) {
                            log.error("File Not Found", fne);
                            GUIUtils.reportErrorToUser(
                                    "Reporter - There is a problem with the report file path");
                         } catch (TransformerException te) {
                            log.error("Transformer Exception", te);
                            GUIUtils.reportErrorToUser("Reporter - Error compiling report");
                         } catch (IOException ioe) {
                            log.error("IO Exception", ioe);
                            GUIUtils.reportErrorToUser("Reporter - Error reading file");
                         } catch (Exception e){
                            e.printStackTrace();
                         }
                     }
                };

                // DlgProcess is built non-modal, so setVisible returns at once and
                // finalizeFileOutput does not wait for the report thread.
                t.start();
                d.setVisible(true);
            } else {
                File file = new File(getFileName());
                file.delete();
            }


        }
    }


    public void blockStarted(BlockEvent e) {
    }

    public void blockStopped(BlockEvent e) {
      }

    /**
     * Every result goes to the visualizer first; the rest runs only while a file is open. Any
     * exception is logged and swallowed, so one bad result does not stop later ones.
     */
    public void blockOccurred(BlockEvent e)   {
        BlockResult result = e.getResult();
         sendToVisualizer(result);
        try {
            if(out != null) {
                // With ONLY_FAILS set only failing results are shown and recorded; otherwise all
                // results are.
                boolean showSampler = false;
             if(isViewOnlyFailers()){
               if(!result.isSuccess())
                showSampler = true; 
             }
             else{
                showSampler = true;  
             }
               
               // A "050" result whose current sampler is an AbstractSegmentMark changes the
               // segment label used by later sampleResults and is itself never recorded.
               if(result.getResponseCode() != null && result.getResponseCode().equals("050")){
                               BlockItem b= FlowLevelContextService.getContext().getCurrentSampler() ; 
                               if(b instanceof AbstractSegmentMark){
                                         m_currentSegment=((AbstractSegmentMark) b).getMessage();
                                   m_currentSegment = FlowLevelUtil.processProperty(m_currentSegment);
                                         showSampler=false;
                               }   
                }
                
                // For a "000" result the current sampler is cast to FlowLevelStart to capture the
                // test description and graph name written into testDesc; the result itself can
                // still be recorded below.
                if(result.getResponseCode() != null && result.getResponseCode().equals("000")){
                    FlowLevelStart b= (FlowLevelStart) FlowLevelContextService.getContext().getCurrentSampler() ;
                        m_testDescription = b.getTestDesc();
                        m_graphName = FlowLevelContextService.getContext().getGraphObject().getGraphName();
                }


                	if(showSampler){
                    if(!result.isSuccess()){
                            m_hasFailurs = true ;
            		}

                	// Response bytes are decoded with the platform default charset; if they
                	// contain < or >, the block label is used instead as the failure text.
                	String response = new String (result.getResponseData());

                         if(response.indexOf("<") != -1 || response.indexOf(">") != -1  ){
                                response = result.getBlockLabel();
                         }


                     if(!result.isSuccess()){

                            m_failersResults.addElement(response);
                    }



                     recordResult(result);
                }
             }
 
        }
        catch(Exception err) {
               err.printStackTrace();
               log.error("", err);
         }
    }

    public AbstractFlowLevelGuiComponent createGuiInterface() {
        return new SimpleReportLoggerGui();
    }

    /**
     * Builds one self-closing sampleResult element; time is end minus start time. Block label,
     * segment, block message and response message pass through forHTMLTag, while the response code
     * is inserted as it is.
     */
    private String getSerializedSampleResult( BlockResult result) throws SAXException, IOException, ConfigurationException {
        String serialized = "<sampleResult timeStamp=\"" + result.getStartTime() + "\" dataType=\"text\"" +
            " threadName=\"" + FlowLevelUtil.forHTMLTag(result.getBlockLabel()) + "\"" +
            " label=\"" + FlowLevelUtil.forHTMLTag(m_currentSegment) + "\"" +
            " time=\"" + (result.getEndTime()-result.getStartTime()) + "\"" +
              " blockMessage=\"" + FlowLevelUtil.forHTMLTag(result.getBlockMessage()) + "\"" +
            " responseMessage=\"" + FlowLevelUtil.forHTMLTag(result.getResponseMessage()) + "\"" +
            " responseCode=\"" + result.getResponseCode() + "\"" +
            " success=\"" + (result.isSuccess()?"true":"false") + "\"" +
            "/>";

        return serialized;
    }

    /**
     * Creates the ResultGroup on first use; it lives across runs and is emptied by
     * finalizeFileOutput.
     */
    private void recordResult( BlockResult result) throws Exception {
        if (out != null) {
                      //record the result only if the file
            // still recording (manager can reset the object)
            String xml = getSerializedSampleResult(result);

            if( m_resultGroup == null )
                m_resultGroup = new ResultGroup();

            FlowLevelContextService.getContext();
            m_resultGroup.addTest(result, xml);
        }
    }

    private String generateTitle() {

            return "version= \"1.0\"";

     }

    /**
     * Reads RESULT_VALUE_0, RESULT_VALUE_1 and onward until the first value that trims to empty,
     * then inserts stepName in front. Example: "A", "B", "" gives {stepName, "A", "B"}.
     */
    private String[] generateValues(String stepName) {
            Vector vector = new Vector();

            for(int i = 0; !getResultValue(i).trim().equals("") ;i++) {
                vector.addElement(getResultValue(i));
            }

            vector.insertElementAt(stepName,0) ;

            String[] returnVal = new String[vector.size()];
            return (String[]) vector.toArray(returnVal);
    }

    /**
     * Appends " ," after each failure text and then cuts the last two characters. Example: "x",
     * "y" builds "x ,y ," and returns "x ,y"; no failures give "".
     */
    private String generateFailers() {
           String fail = "";
           for(int i=0;i<m_failersResults.size();i++)
               fail+=m_failersResults.elementAt(i)+" ,";

            if (fail.length()>0)
           fail = fail.substring(0,fail.length()-2);
            return  fail;
    }





    /**
     * generateValues stops at the first empty index, so values must be numbered contiguously from
     * 0 to be reported.
     */
    public String getResultValue(int index ) {

            return getPropertyAsString("RESULT_VALUE_"+index) ;
      }

     public void setResultValue(String value,int index ) {

            setProperty("RESULT_VALUE_"+index,value);
      }

    public String getResultTitle(int index ) {

            return getPropertyAsString("RESULT_TITLE_"+index) ;
      }

     public void setResultTitle(String title,int index ) {

            setProperty("RESULT_TITLE_"+index,title);
      }


    /**
     * ONLY_FAILS filters individual results in blockOccurred, whereas WHEN_FAILS decides whether
     * the HTML report is produced at all.
     */
    public boolean isViewOnlyFailers() {

            return (getPropertyAsBoolean("ONLY_FAILS"));

    }

    public void setViewOnlyFailers(boolean bool) {

            setProperty("ONLY_FAILS",String.valueOf(bool));

    }

    public boolean isOnlyWhenThereFailers() {

            return (getPropertyAsBoolean("WHEN_FAILS"));

    }

    public void setOnlyWhenThereFailers(boolean bool) {

            setProperty("WHEN_FAILS",String.valueOf(bool));

    }


    public int getRowsCount() {

            return (getPropertyAsInt("ROW_COUNT"));

    }

    public void setRowsCount(int count) {

            setProperty("ROW_COUNT", String.valueOf (count));

    }


    public void setFreeText(String text) {
           setProperty("FREE_LOVE", text);
    }

    public String getFreeText() {
           return getPropertyAsString("FREE_LOVE");
    }



    public void setFileName(String value) {
        setProperty(FILE_NAME,value);
     }

    public String getFileName(){
        return getPropertyAsString(FILE_NAME);
     }

    public void setUseFilter(boolean value) {
        setProperty(new BooleanProperty(USE_FILTER,value));
     }

    public boolean isUseFilter(){
        return getPropertyAsBoolean(USE_FILTER);
     }


    public void setFilterCode(int value) {
        setProperty(new IntegerProperty(FILTER_CODE,value));
     }

    public int getFilterCode(){
        return getPropertyAsInt(FILTER_CODE);
     }


    /**
     * Specify the actual file name to store output in.
     */
    public void setSaveFilename(String f) {
        if(inTest)
             return;

        int index1 = f == null ? -1 : f.lastIndexOf(".");
        if(f != null && f.length() > 0 && index1 == -1){
            f += ".jtl";
        }
        setProperty(FILE_NAME,f);
    }


    protected void sendToVisualizer(BlockResult r) {
        if(this.getVisualizer() != null){
            this.getVisualizer().add(r);
        }
    }


    public void testEnded(String host) {
        // Stop logging
        finalizeFileOutput();
        inTest = false;
    }

    public void testStarted(String host) {
        //write xml file header
        m_fileName = getFileName();
        // Failure flag is reset before the file opens so the WHEN_FAILS decision reflects this run
        // only.
        m_hasFailurs = false;

        hosts.add(host);
        try {
            // Exceptions are logged and inTest is still set, so a run whose file failed to open
            // records nothing but still blocks setSaveFilename.
            initializeFileOutput();
            if(this.getVisualizer() != null) {
                isStats = this.getVisualizer().isStats();
            }
        }
        catch (Exception e) {
            log.error("",e);
        }
        inTest = true;
    }

    public void graphEnded() {
            // End time has to be taken before testEnded, because finalizeFileOutput writes it into
            // testDesc.
            m_testEndTime = System.currentTimeMillis();
            testEnded("local")  ;
    }

    public void graphStarted() {
            m_currentSegment = "Start";
            // Start time must be set before testStarted; it feeds testDesc and the HTML file name.
            m_testStartTime = System.currentTimeMillis();
            testStarted("local")   ;
    }


    /**
     * Non-modal progress dialog shown while the report thread runs; Cancel interrupts the
     * enclosing logger's thread t and closes the dialog.
     */
    class DlgProcess extends JDialog {
        private String m_name ;

        public DlgProcess(String graphName) {
            super(TLUtil.getMainFrame(), "Processing", false);
            m_name = graphName;
            init();
        }

        private void init() {
            this.setLayout(new BorderLayout());
            JLabel lblMsg = new JLabel("Processing Report for " + m_name + " ...");
            TLButton btnCancel = new TLButton("Cancel");
            btnCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {    
                    // Keeps interrupting until the thread is no longer alive, then disposes the
                    // dialog.
                    while (t.isAlive()) {
                        try {
                            t.interrupt();
                         } catch (Exception ex) {
                        }
                    }
                    dispose();
                }
            });
            JPanel pnlCenter = new JPanel(new FlowLayout(FlowLayout.CENTER));
            pnlCenter.add(lblMsg);
            this.getContentPane().add(pnlCenter, BorderLayout.CENTER);
            this.getContentPane().add(btnCancel, BorderLayout.SOUTH);
            setSize(200, 100);
            setLocationRelativeTo(TLUtil.getMainFrame());
        }
     }
}
