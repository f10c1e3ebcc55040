/*
 * Builds a print facility in memory with one printer, one toner consumable and four feeders, then
 * checks what ConsumablesHelper reports. The device status is taken from the consumable's status
 * text. In the tray report, the removed tray and the tray with an ITK_OTHER keyword are left out.
 * A tray without media info gives paper type UNKNOWN, no paper_size key, and status DCS_EMPTY when
 * its stack state is null.
 */
package lannetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import lannetix.snmp.ConsumablesHelper;

import net.xoaframework.dci.devices.DeviceConsumable;
import net.xoaframework.dci.devices.DeviceConsumableStateValue;
import net.xoaframework.dci.devices.DeviceModuleStateValue;
import net.xoaframework.dci.print.PrintFacility;
import net.xoaframework.dci.print.printer.FeedStackConsumable;
import net.xoaframework.dci.print.printer.Feeder;
import net.xoaframework.dci.print.printer.PrintDev;
import net.xoaframework.dci.print.printer.PrintDevOrderedSetReq;
import net.xoaframework.mfptypes.InputTray;
import net.xoaframework.mfptypes.InputTrayByKeyword;
import net.xoaframework.mfptypes.InputTrayByNumber;
import net.xoaframework.mfptypes.InputTrayKeyword;
import net.xoaframework.mfptypes.PaperSize;
import net.xoaframework.mfptypes.PaperType;
import net.xoaframework.mfptypes.Size2D;
import net.xoaframework.mfptypes.media.MediaAvailabilityDescription;
import net.xoaframework.mfptypes.media.MediaBaseCharacteristic;

import org.junit.Test;

public class ConsumablesHelperTest {

    /**
     * Builds a feeder with a single feed-stack consumable. A null type or size leaves that
     * characteristic out of the media description, and a null state is stored as the stack's
     * general state.
     */
    private static Feeder feeder(InputTray tray, PaperType type, PaperSize size, DeviceConsumableStateValue state) {
        FeedStackConsumable stack = new FeedStackConsumable();
        stack.media = new MediaAvailabilityDescription();
        if (type != null) {
            stack.media.put(MediaBaseCharacteristic.MEDIA_TYPE_CHAR, type);
        }
        if (size != null) {
            stack.media.put(MediaBaseCharacteristic.MEDIA_SIZE_CHAR, size);
        }
        stack.state.generalState = state;
        Feeder feeder = new Feeder();
        feeder.identification = tray;
        feeder.consumables.consumables.add(stack);
        return feeder;
    }

    @Test
    public void deviceStatusAndTrayReport() {
        PrintDev printer = new PrintDev();
        DeviceConsumable toner = new DeviceConsumable();
        toner.status = "READY";
        printer.consumables.consumables.add(toner);
        // Tray 1 is fully described: plain paper, A4 at 210 by 297, stack state OK.
        printer.modules.modules.add(feeder(new InputTrayByNumber(1), new PaperType("PLAIN"),
                new PaperSize("ISO_A4", new Size2D(210, 297)), DeviceConsumableStateValue.DCS_OK));
        // The multipurpose tray has no media info and no stack state.
        printer.modules.modules.add(feeder(new InputTrayByKeyword(InputTrayKeyword.ITK_MP_TRAY), null, null, null));
        Feeder removed = feeder(new InputTrayByNumber(2), null, null, DeviceConsumableStateValue.DCS_OK);
        // The stack itself is OK, but the feeder module is marked removed, which keeps tray 2 out
        // of the report.
        removed.state.generalState = DeviceModuleStateValue.DMS_REMOVED;
        printer.modules.modules.add(removed);
        // A keyword created at run time through findOrCreate, not one of the named constants; this
        // tray is also dropped.
        printer.modules.modules.add(feeder(new InputTrayByKeyword(InputTrayKeyword.findOrCreate("ITK_OTHER")), null, null, null));
        PrintFacility facility = new PrintFacility();
        facility.printDevices = new PrintDevOrderedSetReq();
        facility.printDevices.printDevices.add(printer);

        ConsumablesHelper helper = new ConsumablesHelper(facility);
        assertEquals("READY", helper.getDeviceStatus());
        JSONArray trays = helper.getTrayReport().getJson().getJSONArray("input_trays");
        // Four feeders in, two trays out: tray 1 and the multipurpose tray, in the order they were
        // added.
        assertEquals(2, trays.length());
        JSONObject tray1 = trays.getJSONObject(0);
        assertEquals(1, tray1.getInt("tray_number"));
        assertEquals("PLAIN", tray1.getString("paper_type"));
        assertEquals("ISO_A4", tray1.getString("paper_size"));
        assertEquals("DCS_OK", tray1.getString("status"));
        JSONObject mpTray = trays.getJSONObject(1);
        // The multipurpose tray keyword is reported as tray number 6.
        assertEquals(6, mpTray.getInt("tray_number"));
        assertEquals("UNKNOWN", mpTray.getString("paper_type"));
        assertFalse(mpTray.has("paper_size"));
        assertEquals("DCS_EMPTY", mpTray.getString("status"));
        // A facility with no print devices gives an empty status string rather than failing.
        assertEquals("", new ConsumablesHelper(new PrintFacility()).getDeviceStatus());
    }
}
