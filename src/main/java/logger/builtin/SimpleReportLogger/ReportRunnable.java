/*
 * Turns the raw XML results file named by the logger's m_fileName into an HTML report by running
 * the stylesheet bundled on the classpath over it. The output name is the input path plus the test
 * start time formatted with the shared file date format, plus .html, so the logger's file name and
 * start time must already be set by a run before run is called. Known XSLT and I/O failures are
 * logged through the logger's shared log and shown to the user; any other exception only prints
 * its stack trace.
 */
package logger.builtin.SimpleReportLogger;

import com.tenlevels.flowlevel.gui.GUIUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * A task that creates the html report from xml and the xsl styles. It runs the same XSLT transform
 * as the thread in finalizeFileOutput, but without the progress dialog or the completion message.
 */
class ReportRunnable implements Runnable {
    /**
     * Source of the file name and start time, read only when run executes, so values set on the
     * logger before that moment decide which file is transformed and how the report is named.
     */
    final SimpleReportLogger logger;

      ReportRunnable(SimpleReportLogger logger) {
        this.logger = logger;
     }

    public void run() {
        try {
            String source = "logger/builtin/SimpleReportLogger/flowlevel-simple-report.xsl";
            
            TransformerFactory tFactory =
                    TransformerFactory.newInstance();


            String fName = logger.m_fileName ;

           // Example: for a file name out.xml and a formatted stamp S the report goes to
           // out.xmlS.html beside the input; the input's extension is kept, not replaced.
           String html = fName + SimpleReportLogger.dateFileFormat.format(new Date(logger.m_testStartTime)) + ".html" ;

            FileOutputStream fileOut = new FileOutputStream(html);
            StreamResult strResult = new StreamResult(fileOut);
            StreamSource ss =
                    new StreamSource(
                            SimpleReportLogger.class.getClassLoader().getResourceAsStream(source));
            StreamSource input = new StreamSource(fName);

            // The stylesheet is compiled anew on every run; a stylesheet that cannot be compiled
            // surfaces as the TransformerConfigurationException handled below.
            Templates stylesheet = tFactory.newTemplates(ss);
             Transformer transformer = stylesheet.newTransformer();
             transformer.transform(input, strResult);


              fileOut.flush();
            fileOut.close();


        } catch (TransformerConfigurationException tce) {
            // TransformerConfigurationException is a subtype of TransformerException, so it must
            // be matched before the general transformer handler; it comes from compiling the
            // stylesheet.
            SimpleReportLogger.getLog().error("Transformer Configuration Exception", tce);
            GUIUtils.reportErrorToUser("Reporter - Error initialize XSLT transformer");

        } catch (FileNotFoundException fne) {
            // FileNotFoundException is a subtype of IOException, so this handler has to stay above
            // the IOException one; it covers an HTML path that cannot be opened for writing.
            SimpleReportLogger.getLog().error("File Not Found", fne);
            GUIUtils.reportErrorToUser(
                    "Reporter - There is a problem with the report file path");
         } catch (TransformerException te) {
            SimpleReportLogger.getLog().error("Transformer Exception", te);
            GUIUtils.reportErrorToUser("Reporter - Error compiling report");
         } catch (IOException ioe) {
            SimpleReportLogger.getLog().error("IO Exception", ioe);
            GUIUtils.reportErrorToUser("Reporter - Error reading file");
         } catch (Exception e){
            e.printStackTrace();
         }
     }

}
