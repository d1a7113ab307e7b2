/*
 * Tests SimpleReportLogger end to end. reporter sets the output file through the element's own
 * panel. run replays four results as the engine would, setting the graph and each sampler on the
 * shared context first. The tests read the XML record back with DOM and wait for the HTML report.
 * They check the recorded attributes and their quoting, the only-failures filter, and that
 * WHEN_FAILS deletes the record when a run has no failure.
 */
package logger.builtin.SimpleReportLogger;

import static logger.builtin.GeneralLogger.BlockLoggerTest.result;
import static logger.builtin.SwingTestUtil.find;
import static logger.builtin.SwingTestUtil.show;
import static logger.builtin.SwingTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tenlevels.flowlevel.blocks.BlockEvent;
import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.blocks.BlockResult;
import com.tenlevels.flowlevel.blocks.items.AbstractSegmentMark;
import com.tenlevels.flowlevel.blocks.items.FlowLevelStart;
import com.tenlevels.flowlevel.graph.Graph;
import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.threads.FlowLevelContextService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SimpleReportLoggerTest {
    /**
     * A new folder is made for each test, so every test writes its own record.
     */
    @Rule
    public TemporaryFolder m_dir = new TemporaryFolder();

    /**
     * A reporter as the host makes it, writing to the file typed into its panel.
     */
    static SimpleReportLogger reporter(String fileName) {
        SimpleReportLogger element = new SimpleReportLogger();
        AbstractFlowLevelGuiComponent gui = show(element);
        // The panel's first text field is taken as the file name, and modifyTestElement stores it
        // into the element as the host would.
        find(gui, JTextField.class).get(0).setText(fileName);
        gui.modifyTestElement(element);
        return element;
    }

    /**
     * Plays a run as the engine does: a start, a segment mark, a success and a failure whose
     * response is quoted.
     */
    static void run(SimpleReportLogger element) {
        // The record is expected to give this graph name as its graphName.
        FlowLevelContextService.getContext().setGraphObject(new Graph("nightly"));
        element.graphStarted();
        // The quotes in the start text are expected back unchanged in the description attribute.
        fire(element, new FlowLevelStart("Nightly \"checks\""), result(1, "start", "000", true));
        // The anonymous subclass supplies a segment mark, whose name is expected as the label of
        // the results after it.
        fire(element, new AbstractSegmentMark("Checkout") {}, result(2, "mark", "050", true));
        fire(element, new BlockItem(), result(3, "login", "200", true));
        BlockResult pay = result(4, "pay", "500", false);
        // This response in double quotes is expected in the fail attribute with single quotes.
        pay.setResponseData("card \"declined\"".getBytes());
        fire(element, new BlockItem(), pay);
        element.graphEnded();
    }

    static void fire(SimpleReportLogger element, BlockItem sampler, BlockResult result) {
        // The sampler is set before blockOccurred, so the element reads this result's sampler from
        // the context.
        FlowLevelContextService.getContext().setCurrentSampler(sampler);
        element.blockOccurred(new BlockEvent(result));
    }

    static List<Element> elements(File xml, String name) throws Exception {
        // The file is parsed afresh on each call, and the nodes come in document order.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        NodeList nodes = doc.getElementsByTagName(name);
        List<Element> found = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++)
            found.add((Element) nodes.item(i));
        return found;
    }

    /**
     * Waits for the HTML report of the element's last run, named after its XML file and start.
     */
    static File report(File xml, SimpleReportLogger element) throws Exception {
        // The report name is the XML path followed by the run's start time, formatted by
        // dateFileFormat, and then ".html".
        File html = new File(xml.getPath()
                + SimpleReportLogger.dateFileFormat.format(new Date(element.m_testStartTime)) + ".html");
        // Waiting for the closing tag as well as the file keeps a half-written report from being
        // read.
        waitFor(() -> html.exists() && Files.readString(html.toPath()).contains("</html>"));
        return html;
    }

    @Test
    public void runWritesTheRecordAndItsHtmlReport() throws Exception {
        File xml = new File(m_dir.getRoot(), "run.xml");
        SimpleReportLogger element = reporter(xml.getPath());
        run(element);

        List<Element> samples = elements(xml, "sampleResult");
        // Four results give three records, since the segment mark's own result is expected to
        // leave none.
        assertEquals(3, samples.size());
        assertEquals("start", samples.get(0).getAttribute("threadName"));
        assertEquals("Start", samples.get(0).getAttribute("label"));
        assertEquals("login", samples.get(1).getAttribute("threadName"));
        assertEquals("Checkout", samples.get(1).getAttribute("label"));
        // The login result runs from 3000 to 3500, so its time is 500.
        assertEquals("500", samples.get(1).getAttribute("time"));
        assertEquals("pay", samples.get(2).getAttribute("threadName"));
        assertEquals("Checkout", samples.get(2).getAttribute("label"));
        assertEquals("false", samples.get(2).getAttribute("success"));
        Element desc = elements(xml, "testDesc").get(0);
        assertEquals("nightly", desc.getAttribute("graphName"));
        assertEquals("Nightly \"checks\"", desc.getAttribute("description"));
        Element group = elements(xml, "console1Test").get(0);
        assertEquals("[No Result Gui End name]", group.getAttribute("value_0"));
        assertEquals("card 'declined'", group.getAttribute("fail"));

        File html = report(xml, element);
        String page = Files.readString(html.toPath());
        assertTrue(page.contains("nightly"));
        assertTrue(page.contains("<td>login</td>"));
        assertTrue(page.contains("<tr class=\"failed\">"));
        assertTrue(page.contains("Failures: card 'declined'"));
    }

    /**
     * A failure in one run does not make a later WHEN_FAILS run without failures keep its file.
     */
    @Test
    public void whenFailsAfterAFailingRunDeletesTheRecord() throws Exception {
        File xml = new File(m_dir.getRoot(), "twice.xml");
        SimpleReportLogger element = reporter(xml.getPath());
        run(element);
        // Waits for the first run's report, so its work is done before the second run starts.
        report(xml, element);

        element.setOnlyWhenThereFailers(true);
        // The context still holds the graph from run, so it is not set again.
        element.graphStarted();
        fire(element, new BlockItem(), result(1, "login", "200", true));
        element.graphEnded();
        assertFalse(xml.exists());
    }

    @Test
    public void onlyFailsRecordsOnlyTheFailures() throws Exception {
        File xml = new File(m_dir.getRoot(), "fails.xml");
        SimpleReportLogger element = reporter(xml.getPath());
        // This is set before the run, so only the failed pay result is expected in the record.
        element.setViewOnlyFailers(true);
        run(element);

        List<Element> samples = elements(xml, "sampleResult");
        assertEquals(1, samples.size());
        assertEquals("pay", samples.get(0).getAttribute("threadName"));
    }

    /**
     * The name given to setSaveFilename is the file the run writes, in the working directory.
     * With WHEN_FAILS and no failure that file is deleted at the end and no report is made.
     */
    @Test
    public void whenFailsWithoutFailureLeavesNoFiles() throws Exception {
        SimpleReportLogger element = reporter("");
        // The blank file name field is overridden here, and the record is expected as run.jtl in
        // the working directory.
        element.setSaveFilename("run");
        element.setOnlyWhenThereFailers(true);
        File jtl = new File("run.jtl");
        FlowLevelContextService.getContext().setGraphObject(new Graph("quiet"));
        element.graphStarted();
        // The record exists from graphStarted on, before any result arrives.
        assertTrue(jtl.exists());
        fire(element, new BlockItem(), result(1, "login", "200", true));
        element.graphEnded();

        assertFalse(jtl.exists());
        // No file starting with run.jtl means no HTML report was written beside the deleted record
        // either.
        File[] html = new File(".").listFiles((dir, name) -> name.startsWith("run.jtl"));
        assertEquals(0, html.length);
    }
}
