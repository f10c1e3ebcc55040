/*
 * Base for collectors that walk one table on a device's SNMP agent. The constructor opens a v2c
 * UDP session with community public to port 161 of the given address. A subclass's
 * collectSNMPValue passes its column OIDs to the protected varargs walk, which fills tableEvents
 * and closes the session, after which the subclass reads the rows. Each instance supports one
 * walk, since the session is not reopened.
 */
package lannetix.snmp;

import lannetix.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public abstract class SnmpCollectorBase implements PDUFactory {

	private Snmp snmp;
	private CommunityTarget target;

	/**
	 * Rows from the last successful walk, read by subclasses; null before one.
	 */
	protected List<TableEvent> tableEvents = null;

	protected SnmpCollectorBase(String address) {

		init(address);
	}

	private void init(String address) {

		try {
			// Create TransportMapping and Listen
			MessageDispatcherImpl msgDispatcher = new MessageDispatcherImpl();
			SecurityProtocols.getInstance().addDefaultProtocols();
			msgDispatcher.addMessageProcessingModel(new MPv1());
			msgDispatcher.addMessageProcessingModel(new MPv2c());

			snmp = new Snmp(msgDispatcher);

			snmp.addTransportMapping(new DefaultUdpTransportMapping());
			// Starts the UDP listener the session needs to receive responses.
			snmp.listen();

			// Setup the Target
			String protocol = "udp";
			String port = "161";
			target = new CommunityTarget();
			target.setCommunity(new OctetString("public"));
			target.setRetries(3);
			target.setTimeout(5000);
			// Forms udp:, the host, then /161; with 3 retries and a 5000 ms timeout a silent agent
			// costs up to four sends, about 20 seconds, per request.
			String targetAddress = protocol + ":" + address + "/" + port;

			Address targetIPAddress = GenericAddress.parse(targetAddress);
			target.setAddress(targetIPAddress);
			target.setVersion(SnmpConstants.version2c);

		}

		catch (IOException e) {
		    LogUtils.setStepLog(e);
		}
	}


	@Override
    public PDU createPDU(@SuppressWarnings("rawtypes") Target target) {
		PDU request;

		request = new PDU();
		request.setType(PDU.GETNEXT);

		return request;
	}
	
    /**
     * Subclasses implement this by passing their own column OIDs to the varargs overload below.
     */
    abstract public void collectSNMPValue();
	
    /**
     * Synchronized on this, so walks on one collector never overlap. Null bounds walk the whole
     * table, and on error tableEvents keeps its previous value. The walk is the collector's only
     * use of the session, so the session, its UDP socket and listener thread are closed after it.
     */
    synchronized protected void collectSNMPValue(String... collectOids) {
        try {

            TableUtils tUtils = new TableUtils(snmp, this);
            
            // The order of collectOids becomes the order of bindings within each TableEvent, which
            // the subclasses' readers rely on.
            List<OID> lOid = new ArrayList<OID>();
            for (String oid : collectOids) {
                lOid.add(new OID(oid));
            }

             OID[] oids = new  OID[collectOids.length];
             oids = lOid.toArray(oids);
             
            tableEvents = tUtils.getTable(this.target, oids, null, null);
        } catch (Exception e) {
            LogUtils.setStepLog(e);
        } finally {
            try {
                snmp.close();
            } catch (IOException e) {
                LogUtils.setStepLog(e);
            }
        }
    }

}
