/*
 * Reads six columns of the input tray table (capacity unit, maximum capacity, current level, media
 * name, tray name and media type) from a device and returns one map per tray. collectSNMPValue
 * walks them through the base class, and getTrayInfo then names each binding by its column and
 * keeps its value as text.
 */
package lannetix.snmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.TableEvent;

public class TrayDataCollector extends SnmpCollectorBase {

	private String typeOid = "1.3.6.1.2.1.43.8.2.1.2";
	private String dimUnitOid = "1.3.6.1.2.1.43.8.2.1.3";
	private String mediaDimFeedDirDeclaredOid = "1.3.6.1.2.1.43.8.2.1.4";
	private String mediaDimXFeedDirDeclaredOid = "1.3.6.1.2.1.43.8.2.1.5";
	private String mediaDimFeedDirChosenOid = "1.3.6.1.2.1.43.8.2.1.6";
	private String mediaDimXFeedDirChosenOid = "1.3.6.1.2.1.43.8.2.1.7";
	private String capacityUnitOid = "1.3.6.1.2.1.43.8.2.1.8";
	private String maxCapacityOid = "1.3.6.1.2.1.43.8.2.1.9";
	private String currentLevelOid = "1.3.6.1.2.1.43.8.2.1.10";
	private String statusOid = "1.3.6.1.2.1.43.8.2.1.11";
	private String mediaNameOid = "1.3.6.1.2.1.43.8.2.1.12";
	private String nameOid = "1.3.6.1.2.1.43.8.2.1.13";
	private String vendorNameOid = "1.3.6.1.2.1.43.8.2.1.14";
	private String modelOid = "1.3.6.1.2.1.43.8.2.1.15";
	private String versionOid = "1.3.6.1.2.1.43.8.2.1.16";
	private String serialNumberOid = "1.3.6.1.2.1.43.8.2.1.17";
	private String descriptionOid = "1.3.6.1.2.1.43.8.2.1.18";
	private String securityOid = "1.3.6.1.2.1.43.8.2.1.19";
	private String mediaWeightOid = "1.3.6.1.2.1.43.8.2.1.20";
	private String mediaTypeOid = "1.3.6.1.2.1.43.8.2.1.21";
	private String mediaColorOid = "1.3.6.1.2.1.43.8.2.1.22";
	private String mediaFormPartsOid = "1.3.6.1.2.1.43.8.2.1.23";

	private String[] oids;

	public TrayDataCollector(String address) {
		super(address);
	}

	@Override
	public void collectSNMPValue() {

		// This order becomes the binding order in each row, and each entry matches one branch in
		// getTrayInfo.
		oids = new String[] { capacityUnitOid, maxCapacityOid,
				currentLevelOid, mediaNameOid, nameOid, mediaTypeOid };
		super.collectSNMPValue(oids);
	}

	/**
	 * Turns each row that returned columns into a map keyed by prtInput names; error events are
	 * skipped and a column absent from a row leaves its key out. It must follow collectSNMPValue,
	 * since tableEvents is null before a walk.
	 */
	public List<Map<String, String>> getTrayInfo() {

		Iterator<TableEvent> iter = tableEvents.iterator();
		List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
		while (iter.hasNext()) {
			TableEvent tEvent = iter.next();
			System.out.println("Table Event : error Status : "
					+ tEvent.getErrorMessage());

			System.out.println("Table Event : index : " + tEvent.getIndex());
			System.out.println("##########################");

			VariableBinding[] cVar = tEvent.getColumns();
			// An error event (timeout or agent error) has no columns and is no row.
			if (cVar == null) {
				continue;
			}
			Map<String, String> itemMap = new HashMap<String, String>();
			// Reset per row; each of the six requested columns matches a branch below, so the name
			// is current before each put, and a binding matching none would be stored under the
			// previous name.
			String snmpItemName = "";
			for (int i = 0; i < cVar.length; i++) {

				if (cVar[i] == null || cVar[i].getOid() == null) {
					continue;
				}

				System.out.println("Table Event : oid : "
						+ cVar[i].getOid().toString());

				// 컬럼 OID(11자리)까지만 비교
				if (cVar[i].getOid().leftMostCompare(11,
						new OID(capacityUnitOid)) == 0) {
					snmpItemName = "prtInputCapacityUnit";
				}

				else if (cVar[i].getOid().leftMostCompare(
						11, new OID(maxCapacityOid)) == 0) {
					snmpItemName = "prtInputMaxCapacity";
				} else if (cVar[i].getOid().leftMostCompare(
						11, new OID(currentLevelOid)) == 0) {
					snmpItemName = "prtInputCurrentLevel";
				} else if (cVar[i].getOid().leftMostCompare(
						11,
						new OID(mediaNameOid)) == 0) {
					snmpItemName = "prtInputMediaName";
				} else if (cVar[i].getOid().leftMostCompare(11,
						new OID(nameOid)) == 0) {
					snmpItemName = "prtInputName";
				} else if (cVar[i].getOid().leftMostCompare(
						11,
						new OID(mediaTypeOid)) == 0) {
					snmpItemName = "prtInputMediaType";
				}

				// toValueString renders numbers and strings alike, so capacities and levels arrive
				// as text.
				itemMap.put(snmpItemName, cVar[i].toValueString());

			}
			returnList.add(itemMap);
		}
		return returnList;
	}
}
