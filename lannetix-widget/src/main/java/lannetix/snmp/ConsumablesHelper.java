/*
 * Queries a print facility for its printer devices and reports on their consumables and paper
 * trays. getTrayReport walks each printer's modules and keeps only Feeder modules that are not
 * removed, have programmed media and have a known tray number. For each kept feeder it fills a
 * Tray from the media description and the feeder's first consumable state. The private helpers
 * each read one piece of that media or consumable data, and missing data becomes null, "UNKNOWN"
 * or "DCS_EMPTY".
 */
package lannetix.snmp;

import lannetix.model.Tray;
import lannetix.model.TrayReport;

import java.util.Iterator;

import net.xoaframework.dci.devices.DeviceConsumable;
import net.xoaframework.dci.devices.DeviceConsumableStateValue;
import net.xoaframework.dci.devices.DeviceModule;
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

public class ConsumablesHelper {

	PrintFacility printFacility;

	public ConsumablesHelper(PrintFacility printFacility) {
		this.printFacility = printFacility;
	}

	/**
	 * Returns an empty string when devices() is null; otherwise each printer overwrites status, so
	 * the last printer's first consumable decides the result.
	 */
	public String getDeviceStatus() {
		String status = "";

		PrintDevOrderedSetReq printDev = printFacility.devices();
		if (printDev != null) {
			for (PrintDev aPrinter : printDev.printDevices) {

				// iterator().next() throws NoSuchElementException if a printer has no consumables.
				DeviceConsumable consumable = aPrinter.deviceConsumables().consumables.iterator().next();
				status = consumable.objStatus().toString();

			}

		}
		return status;
	}

	public TrayReport getTrayReport() {
		System.out.println("getAllFeeders-->");

		PrintDevOrderedSetReq printDev = printFacility.devices();
		TrayReport report = new TrayReport();

		if (printDev != null) {
			for (PrintDev aPrinter : printDev.printDevices) {
				Iterator<DeviceModule> itm = aPrinter.deviceModules().modules.iterator();

				MediaAvailabilityDescription mediaAvailabilityDescription = null;

				while (itm.hasNext()) {
					DeviceModule module = itm.next();

					if (module instanceof Feeder) {
						Tray tray = new Tray();
						System.out.println("Feeder info begin.");
						Feeder feeder = (Feeder) module;
						byte trayNo = getTrayNo(feeder);

						// States are compared by enum name ignoring case; a removed feeder is
						// skipped before any media lookup.
						if (feeder.dmState().generalState.name().equalsIgnoreCase(DeviceModuleStateValue.DMS_REMOVED.name())) {
							System.out.println("Feeder tray:" + trayNo + "  having state 'DMS_REMOVED' ignored");
							continue;
						}

						tray.setTrayNumber(trayNo);

						mediaAvailabilityDescription = getMediaAvailabilityDescription(feeder);
						// A feeder with no programmed media is dropped even if its tray number is
						// known.
						if (mediaAvailabilityDescription == null) {
							System.out.println("Feeder tray:" + trayNo + " having MediaAvailabilityDescription = null, Feeder info end.");
							continue;
						}

						// Checked after the media lookup, so an unknown tray with null media logs
						// the null-media message instead of this one.
						if (trayNo == -1) {
							System.out.println("Unknown Tray, this Feeder is ignored");
							continue;
						}

						// Used only in the empty-paper log below.
						String trayID = String.valueOf(trayNo);

						// Stays UNKNOWN when the media has no type characteristic.
						String paperTypeString = "UNKNOWN";

						PaperType typeOfPaper = getPaperType(mediaAvailabilityDescription);

						if (typeOfPaper != null) {
							paperTypeString = typeOfPaper.getEnumKey();
							System.out.println("Paper type: " + paperTypeString);
						}

						tray.setPaperType(paperTypeString);

						PaperSize sizeOfPaper = getPaperSize(mediaAvailabilityDescription);
						if (sizeOfPaper != null) {
							Size2D ps = sizeOfPaper.dimensions;
							// Dimensions are only logged; the tray stores sizeOfPaper.toString()
							// or null.
							System.out.println("PaperHeight:" + ps.h.getAsMM() + ",PaperWidth:" + ps.w.getAsMM());
						}

						tray.setPaperSize(sizeOfPaper != null ? sizeOfPaper.toString() : null);

						String paperLevel = getDeviceConsumableLevel(feeder);
						if (DeviceConsumableStateValue.DCS_EMPTY.name().equals(paperLevel)) {
							System.out.println("Paper empty at tray: " + trayID);
						}

						tray.setStatus(paperLevel);
						report.addTray(tray);
					}
				}
			}
		}

		return report;
	}

	// Numbered trays keep their number; the MP tray maps to 6, the external HCF tray to 7
	private byte getTrayNo(Feeder feeder) {
		// Returns -1 for a tray identified neither by number nor by one of the two keywords;
		// getTrayReport skips such feeders.
		InputTray it = feeder.primaryIdentification();
		if (it instanceof InputTrayByNumber)
			return (byte) ((InputTrayByNumber) it).number;
		else if (it instanceof InputTrayByKeyword) {
			InputTrayByKeyword ik = (InputTrayByKeyword) it;
			if ((ik != null) && (ik.name.equals(InputTrayKeyword.ITK_MP_TRAY))) {
				return 6;
			}

			// The external tray keyword is obtained by name through findOrCreate rather than a
			// constant.
			if ((ik != null) && (ik.name.equals(InputTrayKeyword.findOrCreate("ITK_EXT_HCF_TRAY")))) {
				return 7;
			}
		}

		return -1;
	}

	private static MediaAvailabilityDescription getMediaAvailabilityDescription(Feeder feeder) {
		if (feeder == null)
			return null;

		// Assumes at least one consumable and that the first is a FeedStackConsumable; otherwise
		// next() or the cast throws.
		DeviceConsumable dc = feeder.consumables().consumables.iterator().next();

		FeedStackConsumable fc = (FeedStackConsumable) dc;
		return fc.programmedMedia();
	}

	private PaperType getPaperType(MediaAvailabilityDescription mediaAvailabilityDescription) {
		PaperType paperType = null;

		if (mediaAvailabilityDescription == null) {
			System.out.println(" MediaAvailabilityDescription = null");
		} else {
			// The characteristic is cast to PaperType only when its tag is present; otherwise null
			// is returned.
			if (mediaAvailabilityDescription.containsTag(MediaBaseCharacteristic.MEDIA_TYPE_CHAR)) {

				paperType = (PaperType) mediaAvailabilityDescription.get(MediaBaseCharacteristic.MEDIA_TYPE_CHAR);
			}
		}

		return paperType;
	}

	private PaperSize getPaperSize(MediaAvailabilityDescription mediaAvailabilityDescription) {
		PaperSize sizeOfPaper = null;

		if (mediaAvailabilityDescription == null) {
			System.out.println(" MediaAvailabilityDescription = null");
		} else {
			// Same lookup as getPaperType, keyed on the size characteristic.
			if (mediaAvailabilityDescription.containsTag(MediaBaseCharacteristic.MEDIA_SIZE_CHAR)) {

				sizeOfPaper = (PaperSize) mediaAvailabilityDescription.get(MediaBaseCharacteristic.MEDIA_SIZE_CHAR);
			}
		}

		return sizeOfPaper;
	}

	private String getPaperOrientationType(MediaAvailabilityDescription mediaAvailabilityDescription) {

		if (mediaAvailabilityDescription == null) {
			System.out.println(" MediaAvailabilityDescription = null");
		} else {
			if (mediaAvailabilityDescription.containsTag(MediaBaseCharacteristic.MEDIA_SIZE_CHAR)) {
				// Compares height and width in universal units: a size with height less than width
				// is LANDSCAPE, and equal or taller is PORTRAIT; no media or no size also gives
				// PORTRAIT.
				if (((PaperSize) mediaAvailabilityDescription.get(MediaBaseCharacteristic.MEDIA_SIZE_CHAR)).dimensions.h.universalUnits < ((PaperSize) mediaAvailabilityDescription.get(MediaBaseCharacteristic.MEDIA_SIZE_CHAR)).dimensions.w.universalUnits)
					return "LANDSCAPE";
				else
					return "PORTRAIT";
			}
		}
		return "PORTRAIT";
	}

	private String getDeviceConsumableLevel(Feeder feeder) {

		DeviceConsumableStateValue dcsv = null;
		DeviceConsumable dc = feeder.consumables().consumables.iterator().next();
		dcsv = dc.consumableState().generalState;

		if (dcsv != null)
			return dcsv.name();

		else
			System.out.println("DeviceConsumableStateValue = NULL ");

		// A null state is reported as DCS_EMPTY, so getTrayReport logs such a tray as out of
		// paper.
		return "DCS_EMPTY";
	}

}
