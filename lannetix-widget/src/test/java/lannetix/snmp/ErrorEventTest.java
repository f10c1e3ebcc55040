/*
 * Feeds each SNMP collector a table walk of one row followed by a timeout event and checks that
 * the row's values survive. Three collectors get the event list through their tableEvents field
 * directly. SNMPDataCollector's field is private, so reflection sets it. Tray, supply and
 * additional-supply rows come back as maps from column name to string. The counter row is folded
 * into counts by colour type and job type.
 */
package lannetix.snmp;

import static org.junit.Assert.assertEquals;

import lannetix.enums.ColorType;
import lannetix.enums.JobType;
import lannetix.enums.UsageType;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.RetrievalEvent;
import org.snmp4j.util.TableEvent;

/** A walk that times out after some rows ends in an error event, which has no columns. */
public class ErrorEventTest {

    /**
     * Appends the instance suffix .1.1 to a column OID, as a walked row reports it.
     */
    private static VariableBinding column(String oid, Variable value) {
        return new VariableBinding(new OID(oid + ".1.1"), value);
    }

    /**
     * The first event is a normal row with index 1.1; the second carries only the timeout status
     * and no columns.
     */
    private static List<TableEvent> rowThenTimeout(VariableBinding... row) {
        return List.of(new TableEvent("walk", null, new OID("1.1"), row),
                new TableEvent("walk", null, RetrievalEvent.STATUS_TIMEOUT));
    }

    @Test
    public void theRowsBeforeTheErrorEventAreKept() throws Exception {
        TrayDataCollector trays = new TrayDataCollector("127.0.0.1");
        trays.tableEvents = rowThenTimeout(column("1.3.6.1.2.1.43.8.2.1.13", new OctetString("Tray 1")));
        // OctetString "Tray 1" comes back unchanged under the column name prtInputName.
        assertEquals(List.of(Map.of("prtInputName", "Tray 1")), trays.getTrayInfo());

        SupplyDataCollector supplies = new SupplyDataCollector("127.0.0.1");
        supplies.tableEvents = rowThenTimeout(column("1.3.6.1.2.1.43.11.1.1.5", new Integer32(3)));
        // Integer32 3 comes back as the string "3".
        assertEquals(List.of(Map.of("prtMarkerSuppliesType", "3")), supplies.getColorantList());

        AdditionalSupplyDataCollector additional = new AdditionalSupplyDataCollector("127.0.0.1");
        additional.tableEvents = rowThenTimeout(column("1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.7", new OctetString("CRUM-1")));
        assertEquals(List.of(Map.of("scmHrPrinterSupplySerialNumber", "CRUM-1")), additional.getSupplyInfoList());

        SNMPDataCollector counters = new SNMPDataCollector("127.0.0.1");
        Field tableEvents = SNMPDataCollector.class.getDeclaredField("tableEvents");
        tableEvents.setAccessible(true);
        // One counter row: job type print, colour type mono and a Counter32 of 25.
        tableEvents.set(counters, rowThenTimeout(column("1.3.6.1.4.1.236.11.5.11.53.11.2.1.2", new Integer32(JobType.PRINT.code)),
                column("1.3.6.1.4.1.236.11.5.11.53.11.2.1.6", new Integer32(ColorType.Mono.code)),
                column("1.3.6.1.4.1.236.11.5.11.53.11.2.1.7", new Counter32(25))));
        assertEquals(25, counters.getColorCount(ColorType.Mono, JobType.PRINT, UsageType.General));
        // No duplex row was walked, so the duplex count is 0.
        assertEquals(0, counters.getDuplexCount(JobType.PRINT, UsageType.General));
    }
}
