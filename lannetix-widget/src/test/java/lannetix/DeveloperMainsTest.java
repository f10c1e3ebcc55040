/*
 * The test writes each sample file at its path, captures standard output while the main runs, and
 * checks the printed JSON. One main is WidgetController's, which attaches additional supply
 * entries to the tray and supply list. The other is DataHelper's, which pulls values out of a
 * supplies HTML page.
 */
package lannetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.springsource.json.writer.JSONArray;

import lannetix.http.DataHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/** The developer mains read their sample files at the paths they name. */
public class DeveloperMainsTest {

    /**
     * Takes alternating path and content arguments and writes each file, creating parent folders.
     * It then runs main with System.out sent to a buffer, and returns what was printed.
     */
    private static String run(Runnable main, String... pathsAndContents) throws Exception {
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            Path path = Paths.get(pathsAndContents[i]);
            Files.createDirectories(path.getParent());
            Files.write(path, pathsAndContents[i + 1].getBytes());
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
            for (int i = 0; i < pathsAndContents.length; i += 2) {
                Files.delete(Paths.get(pathsAndContents[i]));
            }
        }
        return printed.toString();
    }

    @Test
    public void widgetMainMergesAdditionalInfoSkippingTrays() throws Exception {
        // Three supplies of types 3, 10 and 9 and two extra entries, A and B.
        String printed = run(WidgetController::main,
                "/Users/sample_user/Documents/tray_and_supply.json",
                "[{\"prtMarkerSuppliesType\":\"3\"},{\"prtMarkerSuppliesType\":\"10\"},{\"prtMarkerSuppliesType\":\"9\"}]",
                "/Users/sample_user/Documents/additional_supply.json", "[{\"serial\":\"A\"},{\"serial\":\"B\"}]");
        JSONArray trays = new JSONArray(printed);
        // The second supply (type 10) gets no additional_info, and B lands on the third. The
        // skipped supply therefore does not use up an extra entry.
        assertFalse(trays.getJSONObject(1).has("additional_info"));
        assertEquals("B", trays.getJSONObject(2).getJSONObject("additional_info").getString("serial"));
    }

    @Test
    public void dataHelperMainReadsSuppliesPage() throws Exception {
        // The page has three pageCont values, a fuser div and a script holding developerdata.
        String printed = run(() -> DataHelper.main(new String[0]), "/Users/user/Documents/supplies.html",
                "<div id='pageCont'>1200</div><div id='pageCont'>80%</div><div id='pageCont'>900</div>"
                        + "<div id='fuserAssemblyRemaining'>77%</div><script>var developerdata = [{\"c\":\"K\"}];</script>");
        // Passing the output as the message shows what was printed when an assertion fails.
        assertTrue(printed, printed.contains("\"impressions\":\"1200\""));
        assertTrue(printed, printed.contains("\"impressions\":\"900\""));
        assertTrue(printed, printed.contains("\"Fuser life\":\"77%\""));
        // The developerdata array is copied from the script into the output as JSON.
        assertTrue(printed, printed.contains("\"developerdata\":[{\"c\":\"K\"}]"));
    }
}
