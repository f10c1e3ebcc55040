package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lannetix.enums.JobType;
import lannetix.enums.RowType;
import lannetix.enums.UsageType;
import lannetix.handler.ConfigHandler;
import lannetix.http.DataSender;
import lannetix.model.CounterReport;
import lannetix.snmp.SNMPHelper;
import lannetix.utils.LogUtils;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Test connection, download now, the scheduled upload and DataSender.main against the stand-ins. */
public class CollectionTest {
    private static final Path RECEIVED = Paths.get("target", "dataservice-test");
    private static final String PARTNER = "partner%40mail.example";
    private static Tomcat tomcat;

    @BeforeClass
    public static void startPlatform() throws Exception {
        if (Files.exists(RECEIVED)) {
            try (Stream<Path> files = Files.walk(RECEIVED)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Platform.startStandIns(RECEIVED);
        tomcat = Platform.start(0);
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        tomcat.stop();
    }

    private static List<Path> received() throws Exception {
        if (!Files.exists(RECEIVED)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(RECEIVED)) {
            return files.sorted(Comparator.comparing(p -> Integer.parseInt(p.getFileName().toString().replaceAll("\\D", ""))))
                    .collect(Collectors.toList());
        }
    }

    private static JSONObject lastUpload() throws Exception {
        List<Path> files = received();
        return new JSONObject(new String(Files.readAllBytes(files.get(files.size() - 1))));
    }

    private static String post(String form) throws Exception {
        return WidgetPagesTest.page(tomcat, "tagLibWidgetView.sws", form);
    }

    @Test
    public void testConnectionShowsTheServiceMessageOrTheFailure() throws Exception {
        assertTrue(post("t_email=" + PARTNER + "&t_time=0900AM&interval=12&test_connection=Y")
                .contains("<p id=\"connectionResult\">Signed in as partner@mail.example</p>"));
        assertTrue(post("t_email=nobody%40mail.example&t_time=0900AM&interval=12&test_connection=Y")
                .contains("<p id=\"connectionResult\">\uc11c\ubc84 \uc811\uc18d \uc2e4\ud328</p>"));
        assertTrue(post("t_email=&t_time=0900AM&interval=12&test_connection=Y")
                .contains("<p id=\"connectionResult\">\uc11c\ubc84 \uc811\uc18d \uc2e4\ud328</p>"));
    }

    private static long udpListeners() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("DefaultUDPTransportMapping")).count();
    }

    @Test
    public void downloadNowUploadsTheCollectedData() throws Exception {
        int before = received().size();
        long listeners = udpListeners();
        post("t_email=" + PARTNER + "&t_time=0900AM&interval=12&download_now=Y");
        assertEquals(before + 1, received().size());
        // Each collector's session is closed after its walk; its listener thread ends soon after.
        for (int i = 0; i < 50 && udpListeners() > listeners; i++) {
            Thread.sleep(100);
        }
        assertEquals(listeners, udpListeners());
        JSONObject upload = lastUpload();
        String raw = new String(Files.readAllBytes(received().get(before)));
        int position = -1;
        for (String key : List.of("device_info", "usage_counters", "supplies", "input_tray_data", "alerts")) {
            assertTrue(key, raw.indexOf("\"" + key + "\"") > position);
            position = raw.indexOf("\"" + key + "\"");
        }

        JSONObject device = upload.getJSONObject("device_info");
        assertEquals("partner@mail.example", device.getString("partner_email"));
        assertEquals("ZBNNB8KF3C000AB", device.getString("serialNumber"));
        assertEquals("3.2.2", device.getString("version"));
        assertEquals("127.0.0.1", device.getString("ip_address"));

        JSONArray counters = upload.getJSONArray("usage_counters");
        assertEquals("general", counters.getJSONObject(0).getString("usage_type"));
        assertEquals(1500, counters.getJSONObject(0).getJSONArray("counters").getJSONObject(0).getInt("count"));

        JSONArray supplies = upload.getJSONArray("supplies");
        assertEquals(6, supplies.length());
        assertEquals("CRUM-K-0001", supplies.getJSONObject(0).getString("scmHrPrinterSupplySerialNumber"));
        assertEquals("10", supplies.getJSONObject(0).getString("scmHrPrinterSupplyLowTheshold"));
        // The drum skips the colour-15 entry without a serial number; the type-10 row gets nothing.
        assertEquals("DRUM-K-0006", supplies.getJSONObject(4).getString("scmHrPrinterSupplySerialNumber"));
        assertFalse(supplies.getJSONObject(5).has("scmHrPrinterSupplySerialNumber"));

        // The walk file leaves a value out of a counter row, a supply row and a tray row.
        assertFalse(supplies.getJSONObject(2).has("prtMarkerSuppliesSupplyUnit"));
        assertFalse(upload.getJSONArray("input_tray_data").getJSONObject(1).has("prtInputMediaName"));
        assertEquals("MP Tray", upload.getJSONArray("input_tray_data").getJSONObject(2).getString("prtInputName"));
        JSONArray alerts = upload.getJSONArray("alerts");
        assertEquals("A1-2110", alerts.getJSONObject(0).getString("code"));
        assertFalse(alerts.getJSONObject(0).has("expanddata"));

        JSONArray log = LogUtils.loadStepLog();
        assertEquals("\uc131\uacf5", log.getJSONObject(log.length() - 1).getString("message"));
    }

    @Test
    public void countersApplyColourDuplexAndLargePageRules() {
        List<CounterReport> reports = SNMPHelper.getCounterReportList();
        CounterReport general = reports.get(0);
        CounterReport large = reports.get(1);
        // Print rows: mono A4 1200, colour A4 800, mono A4 duplex 300, colour A3 duplex 50.
        assertEquals(Integer.valueOf(1500 + 460 + 90), general.getTotal().get(RowType.MONO));
        assertEquals(Integer.valueOf(1500 + 800 + 50 * 2), general.getImpressions().get(JobType.PRINT));
        assertEquals(Integer.valueOf(300 + 50 * 2 + 60 + 0), general.getTotal().get(RowType.DUPLEX));
        assertEquals(Integer.valueOf(50 + 100), large.getTotal().get(RowType.COLOR));
        assertEquals(Integer.valueOf(50), large.getTotal().get(RowType.DUPLEX));
        assertEquals(Integer.valueOf(0), large.getTotal().get(RowType.MONO));
        // Send has no large-page discount: 40 digital-send colour pages on large media count 80.
        JSONArray send = reports.get(2).getCountersJson().getJSONArray("counters");
        assertEquals(UsageType.Send.toString().toLowerCase(), reports.get(2).getCountersJson().getString("usage_type"));
        assertEquals(80, send.getJSONObject(5).getInt("count"));
    }

    @Test
    public void scheduledTaskUploadsForTheSavedPartner() throws Exception {
        post("t_email=" + PARTNER + "&t_time=0300AM&interval=24");
        Field field = ConfigHandler.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        int before = received().size();
        ((TimerTask) field.get(ConfigHandler.getInstance())).run();
        assertEquals(before + 1, received().size());
        assertEquals("partner@mail.example", lastUpload().getJSONObject("device_info").getString("partner_email"));
    }

    @Test
    public void dataSenderMainPostsItsSample() throws Exception {
        int before = received().size();
        DataSender.main();
        assertEquals(before + 1, received().size());
        assertEquals("partner@mail.example", lastUpload().getJSONObject("device_info").getString("partner_email"));
    }
}
