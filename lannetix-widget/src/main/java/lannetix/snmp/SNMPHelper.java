/*
 * Builds usage counter reports from the local machine's own SNMP agent and renders lists of them
 * as HTML-style text or as JSON. Each report method resolves the local host address, runs one
 * fresh SNMPDataCollector walk and fills a CounterReport cell by cell from the collector's
 * getters. getCounterReportList therefore runs three separate walks, one per report.
 */
package lannetix.snmp;

import com.springsource.json.writer.JSONArray;

import lannetix.enums.ColorType;
import lannetix.enums.JobType;
import lannetix.enums.RowType;
import lannetix.enums.UsageType;
import lannetix.model.CounterReport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SNMPHelper {

    /**
     * SNMP 카운터를 조회하고, 해당 리포트를 생성해 준다.
     */
    public static CounterReport getCounterReport(UsageType type) {

        // The report is returned even if the local host cannot be resolved, in that case with no
        // counts added.
        CounterReport counterReport = new CounterReport(type);

        InetAddress ip;
        try {

            ip = InetAddress.getLocalHost();
            // A new collector per report, since a collector's session is closed after its one
            // walk.
            SNMPDataCollector sdc = new SNMPDataCollector(ip.getHostAddress());
            sdc.collectSNMPValue();

            // Mono, color and duplex counts for print, copy and fax-in jobs; type is passed
            // through, so under Large_Page each figure counts large and A3 sheets only, once each.
            counterReport.addCount(RowType.MONO, JobType.PRINT, sdc.getColorCount(ColorType.Mono, JobType.PRINT, type));
            counterReport.addCount(RowType.COLOR, JobType.PRINT, sdc.getColorCount(ColorType.FULL, JobType.PRINT, type));
            counterReport.addCount(RowType.DUPLEX, JobType.PRINT, sdc.getDuplexCount(JobType.PRINT, type));
            counterReport.addCount(RowType.MONO, JobType.COPY, sdc.getColorCount(ColorType.Mono, JobType.COPY, type));
            counterReport.addCount(RowType.COLOR, JobType.COPY, sdc.getColorCount(ColorType.FULL, JobType.COPY, type));
            counterReport.addCount(RowType.DUPLEX, JobType.COPY, sdc.getDuplexCount(JobType.COPY, type));
            counterReport.addCount(RowType.MONO, JobType.FAXIN, sdc.getColorCount(ColorType.Mono, JobType.FAXIN, type));
            counterReport.addCount(RowType.COLOR, JobType.FAXIN, sdc.getColorCount(ColorType.FULL, JobType.FAXIN, type));
            counterReport.addCount(RowType.DUPLEX, JobType.FAXIN, sdc.getDuplexCount(JobType.FAXIN, type));

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return counterReport;
    }

    /**
     * 전송(팩스 송신, 리포트, 디지털 전송) 사용량 리포트를 생성한다.
     */
    public static CounterReport getSendUsageReport() {

        CounterReport counterReport = new CounterReport(UsageType.Send);
        InetAddress ip;
        try {

            ip = InetAddress.getLocalHost();
            SNMPDataCollector sdc = new SNMPDataCollector(ip.getHostAddress());
            sdc.collectSNMPValue();

            // Send is not Large_Page, so in these color counts large and A3 sheets still count
            // twice.
            counterReport.addCount(RowType.MONO, JobType.FAXOUT, sdc.getColorCount(ColorType.Mono, JobType.FAXOUT,
                    UsageType.Send));
            counterReport.addCount(RowType.COLOR, JobType.FAXOUT,
                    sdc.getColorCount(ColorType.FULL, JobType.FAXOUT, UsageType.Send));
            counterReport.addCount(RowType.MONO, JobType.REPORT, sdc.getColorCount(ColorType.Mono, JobType.REPORT,
                    UsageType.Send));
            counterReport.addCount(RowType.COLOR, JobType.REPORT,
                    sdc.getColorCount(ColorType.FULL, JobType.REPORT, UsageType.Send));
            counterReport.addCount(RowType.MONO, JobType.DIGITAL_SEND, sdc.getColorCount(ColorType.Mono,
                    JobType.DIGITAL_SEND, UsageType.Send));
            counterReport
                    .addCount(RowType.COLOR, JobType.DIGITAL_SEND,
                            sdc.getColorCount(ColorType.FULL, JobType.DIGITAL_SEND, UsageType.Send));

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return counterReport;
    }

    /**
     * 3개의 카운터 리포트 정보를 리턴한다.
     */

    public static List<CounterReport> getCounterReportList() {
        // Order is fixed: general usage, large-page usage, then send usage.
        List<CounterReport> list = new ArrayList<CounterReport>();
        list.add(getCounterReport(UsageType.General));
        list.add(getCounterReport(UsageType.Large_Page));
        list.add(getSendUsageReport());

        return list;
    }

    /**
     * 카운터 리포트 목록을 String으로 반환한다.
     */
    public static String generateUsageCounterReports(List<CounterReport> list) {

        StringBuilder builder = new StringBuilder();
        for (CounterReport counterReport : list) {
            builder.append(counterReport.toString());
            // The separator follows every report, the last one included; an empty list yields an
            // empty string.
            builder.append("<br/>============<br/>");
        }

        return builder.toString();
    }

    /**
     * 생성된 카운터 리포트를 JSON형태로 돌려준다.
     */
    public static JSONArray getUsageCountersJson(List<CounterReport> list) {
        JSONArray jsonArray = new JSONArray();

        for (CounterReport counterReport : list) {
            // One JSON element per report, in list order.
            jsonArray.put(counterReport.getCountersJson());
        }
        return jsonArray;
    }

}
