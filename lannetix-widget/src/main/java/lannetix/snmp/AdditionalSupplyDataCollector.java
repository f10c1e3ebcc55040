/*
 * Reads a vendor supply table from a device over SNMP and turns each table row into a map from
 * readable column names to value text. collectSNMPValue builds the list of column OIDs and hands
 * it to the base class's collectSNMPValue(String[]). getSupplyInfoList then walks tableEvents,
 * which it expects that collection to have filled, and matches each returned column back to one of
 * the same OID fields. The two methods must therefore be called in that order, and the OID fields
 * are the only link between request and parsing.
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

public class AdditionalSupplyDataCollector extends SnmpCollectorBase {

	/**
	 * All column OIDs share the same 15-part table prefix and differ only in the sixteenth
	 * sub-identifier, from 1 to 19.
	 */
	private String indexOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.1";
	private String colorOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.2";
	private String statusOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.3";
	private String recycledOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.4";
	private String vendorIdOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.5";
	private String supplierIdOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.6";
	private String serialNumberOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.7";
	private String firstMachineSerialOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.8";
	private String lastMachineSerialOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.9";
	private String installedDateOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.10";
	private String firstUsedDateOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.11";
	private String lastUsedDateOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.12";
	private String ratedPagesOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.13";
	private String totalPagesOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.14";
	private String lowPagesOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.15";
	private String emptyPagesOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.16";
	private String lowThresholdOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.17";
	private String unnamedOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.18";
	private String partNumberOid = "1.3.6.1.4.1.236.11.5.11.53.61.5.2.1.19";

	/**
	 * Null until collectSNMPValue runs; rebuilt on every call.
	 */
	private String[] allOids;

	/**
	 * Only the target address is passed on; the table columns are chosen later in
	 * collectSNMPValue.
	 */
	public AdditionalSupplyDataCollector(String ipAddress) {
		super(ipAddress);
	}

	@Override
	public void collectSNMPValue() {
		// Lists every named column OID of the table, index first. getSupplyInfoList names the
		// columns by matching against these same fields; unnamedOid has no name and is left out.
		allOids = new String[] { indexOid, colorOid, statusOid, recycledOid, vendorIdOid, supplierIdOid, serialNumberOid,
								 firstMachineSerialOid, lastMachineSerialOid, installedDateOid, firstUsedDateOid,
								 lastUsedDateOid, ratedPagesOid, totalPagesOid, lowPagesOid, emptyPagesOid,
								 lowThresholdOid, partNumberOid
				};

		// Delegates to the base method with the array just built, so the requested columns are
		// exactly the named fields above.
		super.collectSNMPValue(allOids);
	}

	public List<Map<String, String>> getSupplyInfoList() {
		// Each table event is one table row, but for an error event (timeout or agent error), which
		// has no columns. A map is added for every row, even when all its columns are null, so the
		// list length equals the row count.
		Iterator<TableEvent> iterator = tableEvents.iterator();
		List<Map<String, String>> supplyInfoList = new ArrayList<Map<String, String>>();

		// Iterates in the order tableEvents yields them, so list positions follow that order and
		// not the index column value.
		while (iterator.hasNext()) {
			TableEvent event = iterator.next();
			// Logs the error message and row index of every event, including the error events
			// skipped just below.
			System.out.println("Table Event : error Status : " + event.getErrorMessage());
			System.out.println("Table Event : index : " + event.getIndex());
			System.out.println("##########################");
			VariableBinding columns[] = event.getColumns();
			if (columns == null) {
				continue;
			}
			Map<String, String> supplyInfo = new HashMap<String, String>();
			String columnName = "";
			for (int c = 0; c < columns.length; c++) {
				VariableBinding col = columns[c];
				// A null entry in columns adds no key, so a row map may hold fewer than the
				// eighteen requested columns.
				if (col != null && col.getOid() != null) {
					System.out.println("Table Event : oid : " + col.getOid().toString());

					// Match the column by the first 16 sub-identifiers of its OID
					if (col.getOid().leftMostCompare(16, new OID(indexOid)) == 0) {
						// Each column OID is exactly 16 sub-identifiers long, so this compares the
						// whole column part and ignores the row index appended after it; e.g. a
						// value at ...2.1.13.4 matches ratedPagesOid, and column 1 does not match
						// column 10 because sub-identifiers are compared as numbers, not text.
						columnName = "scmHrPrinterSupplyIndex";
					} else if (col.getOid().leftMostCompare(16, new OID(colorOid)) == 0) {
						columnName = "scmHrPrinterSupplyColor";
					} else if (col.getOid().leftMostCompare(16, new OID(statusOid)) == 0) {
						columnName = "scmHrPrinterSupplyStatus";
					} else if (col.getOid().leftMostCompare(16, new OID(recycledOid)) == 0) {
						columnName = "scmHrPrinterSupplyRecycled";
					} else if (col.getOid().leftMostCompare(16, new OID(vendorIdOid)) == 0) {
						columnName = "scmHrPrinterSupplyVendorID";
					} else if (col.getOid().leftMostCompare(16, new OID(supplierIdOid)) == 0) {
						columnName = "scmHrPrinterSupplySupplierID";
					} else if (col.getOid().leftMostCompare(16, new OID(serialNumberOid)) == 0) {
						columnName = "scmHrPrinterSupplySerialNumber";
					} else if (col.getOid().leftMostCompare(16, new OID(firstMachineSerialOid)) == 0) {
						columnName = "scmHrPrinterSupplyFirstMachineSerialNumber";
					} else if (col.getOid().leftMostCompare(16, new OID(lastMachineSerialOid)) == 0) {
						columnName = "scmHrPrinterSupplyLastMachineSerialNumber";
					} else if (col.getOid().leftMostCompare(16, new OID(installedDateOid)) == 0) {
						columnName = "scmHrPrinterSupplyInstalledDate";
					} else if (col.getOid().leftMostCompare(16, new OID(firstUsedDateOid)) == 0) {
						columnName = "scmHrPrinterSupplyFirstUsedDate";
					} else if (col.getOid().leftMostCompare(16, new OID(lastUsedDateOid)) == 0) {
						columnName = "scmHrPrinterSupplyLastUsedDate";
					} else if (col.getOid().leftMostCompare(16, new OID(ratedPagesOid)) == 0) {
						columnName = "scmHrPrinterSupplyRatedPages";
					} else if (col.getOid().leftMostCompare(16, new OID(totalPagesOid)) == 0) {
						columnName = "scmHrPrinterSupplyTotalPages";
					} else if (col.getOid().leftMostCompare(16, new OID(lowPagesOid)) == 0) {
						columnName = "scmHrPrinterSupplyLowPages";
					} else if (col.getOid().leftMostCompare(16, new OID(emptyPagesOid)) == 0) {
						columnName = "scmHrPrinterSupplyEmptyPages";
					} else if (col.getOid().leftMostCompare(16, new OID(lowThresholdOid)) == 0) {
						columnName = "scmHrPrinterSupplyLowTheshold";
					} else if (col.getOid().leftMostCompare(16, new OID(partNumberOid)) == 0) {
						columnName = "scmHrPrinterSupplyPartNumber";
					}
					// toValueString drops the OID and keeps only the value as text, so numeric
					// columns arrive as decimal strings.
					supplyInfo.put(columnName, columns[c].toValueString());
				}

			}
			supplyInfoList.add(supplyInfo);
		}
		return supplyInfoList;
	}

}
