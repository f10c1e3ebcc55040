/*
 * Checks how CounterReport sums counts added per row type and job type, and how many rows its JSON
 * carries. The fixture adds, for print, mono 10, colour 5 and duplex 4, and for copy, mono 3 and
 * mono 2.
 */
package lannetix;

import static org.junit.Assert.assertEquals;

import com.springsource.json.writer.JSONArray;

import lannetix.enums.JobType;
import lannetix.enums.RowType;
import lannetix.enums.UsageType;
import lannetix.model.CounterReport;

import org.junit.Test;

public class CounterReportTest {

    private static CounterReport report(UsageType type) {
        return new CounterReport(type)
                .addCount(RowType.MONO, JobType.PRINT, 10)
                .addCount(RowType.COLOR, JobType.PRINT, 5)
                .addCount(RowType.DUPLEX, JobType.PRINT, 4)
                .addCount(RowType.MONO, JobType.COPY, 3)
                .addCount(RowType.MONO, JobType.COPY, 2);
    }

    @Test
    public void impressionsSumColourAndMonoPerJob() {
        CounterReport report = report(UsageType.General);
        // Print impressions are mono 10 plus colour 5 = 15; the duplex 4 is not added.
        assertEquals(Integer.valueOf(15), report.getImpressions().get(JobType.PRINT));
        // The two copy counts, 3 and 2, are added together.
        assertEquals(Integer.valueOf(5), report.getImpressions().get(JobType.COPY));
        // Totals per row type sum across jobs: mono 10 + 3 + 2 = 15, duplex 4.
        assertEquals(Integer.valueOf(15), report.getTotal().get(RowType.MONO));
        assertEquals(Integer.valueOf(4), report.getTotal().get(RowType.DUPLEX));
    }

    @Test
    public void sendReportsCarryNoImpressionRows() {
        JSONArray general = report(UsageType.General).getCountersJson().getJSONArray("counters");
        JSONArray send = report(UsageType.Send).getCountersJson().getJSONArray("counters");
        // A general report has 7 counter rows, the last one with row_type impressions; a send
        // report has 5.
        assertEquals(7, general.length());
        assertEquals("impressions", general.getJSONObject(6).getString("row_type"));
        assertEquals(5, send.length());
        assertEquals("send", report(UsageType.Send).getCountersJson().getString("usage_type"));
    }
}
