/*
 * Reads the marker supplies table (colorant index, class, type, description, unit, maximum
 * capacity and level) from a device and returns one map per supply. collectSNMPValue walks these
 * seven columns through the base class, and getColorantList then names each binding by its column
 * and keeps its value as text.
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

public class SupplyDataCollector extends SnmpCollectorBase {

    private String colorantIndexOid = "1.3.6.1.2.1.43.11.1.1.3";
    private String classOid = "1.3.6.1.2.1.43.11.1.1.4";
    private String typeOid = "1.3.6.1.2.1.43.11.1.1.5";
    private String descriptionOid = "1.3.6.1.2.1.43.11.1.1.6";
    private String supplyUnitOid = "1.3.6.1.2.1.43.11.1.1.7";
    private String maxCapacityOid = "1.3.6.1.2.1.43.11.1.1.8";
    private String levelOid = "1.3.6.1.2.1.43.11.1.1.9";

    private String[] oids;

    public SupplyDataCollector(String address) {
        super(address);
    }

    @Override
    public void collectSNMPValue() {

        // Same seven columns in the same order on every call, each matching one branch in
        // getColorantList.
        oids = new String[] {colorantIndexOid, classOid, typeOid, descriptionOid, supplyUnitOid, maxCapacityOid,
                levelOid};

        super.collectSNMPValue(oids);
    }

    /**
     * Synchronized on the same monitor as the base walk, so a read waits for a walk in progress.
     * Error events are skipped, so the list holds only rows that returned columns; each map is
     * keyed by a prtMarkerSupplies name, and a column absent from a row simply leaves its key out.
     */
    synchronized public List<Map<String, String>> getColorantList() {

        Iterator<TableEvent> iter = tableEvents.iterator();
        List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
        while (iter.hasNext()) {
            TableEvent tEvent = iter.next();
            System.out.println("Table Event : error Status : " + tEvent.getErrorMessage());

            System.out.println("Table Event : index : " + tEvent.getIndex());
            System.out.println("##########################");

            VariableBinding[] cVar = tEvent.getColumns();
            // An error event (timeout or agent error) has no columns and is no row.
            if (cVar == null) {
                continue;
            }
            Map<String, String> itemMap = new HashMap<String, String>();
            // Reset per row; every requested column matches a branch below, so the name is current
            // before each put.
            String snmpItemName = "";
            for (int i = 0; i < cVar.length; i++) {

                if (cVar[i] == null || cVar[i].getOid() == null) {
                    continue;
                }

                System.out.println("Table Event : oid : " + cVar[i].getOid().toString());

                // 컬럼 OID(11자리)까지만 비교
                if (cVar[i].getOid().leftMostCompare(11, new OID(colorantIndexOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesColorantIndex";
                }

                else if (cVar[i].getOid().leftMostCompare(11, new OID(classOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesClass";
                } else if (cVar[i].getOid().leftMostCompare(11, new OID(typeOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesType";
                } else if (cVar[i].getOid().leftMostCompare(11, new OID(descriptionOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesDescription";
                } else if (cVar[i].getOid().leftMostCompare(11, new OID(supplyUnitOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesSupplyUnit";
                } else if (cVar[i].getOid().leftMostCompare(11, new OID(maxCapacityOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesMaxCapacity";
                } else if (cVar[i].getOid().leftMostCompare(11, new OID(levelOid)) == 0) {
                    snmpItemName = "prtMarkerSuppliesLevel";
                }

                // toValueString renders numbers and strings alike, so every value arrives as text.
                itemMap.put(snmpItemName, cVar[i].toValueString());

            }
            returnList.add(itemMap);
        }
        return returnList;
    }
}
