/*
 * Stand-in for the printer's SNMP v2c agent: answers GET, GETNEXT and GETBULK (which the table
 * walks send) for community "public" on udp 127.0.0.1:161 from a walk file (OID, type, value a
 * line), endOfMibView past its end.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class PrinterAgent implements CommandResponder {
    private final TreeMap<OID, Variable> mib = new TreeMap<>();
    private Snmp snmp;

    public PrinterAgent(InputStream walk) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(walk, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(" ", 3);
            mib.put(new OID(fields[0]), variable(fields[1], fields[2]));
        }
    }

    private static Variable variable(String type, String value) {
        switch (type) {
            case "INTEGER": return new Integer32(Integer.parseInt(value));
            case "Counter32": return new Counter32(Long.parseLong(value));
            case "Gauge32": return new Gauge32(Long.parseLong(value));
            case "STRING": return new OctetString(value);
            default: throw new IllegalArgumentException("unknown type " + type);
        }
    }

    public PrinterAgent listen(String address) throws IOException {
        snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address)));
        snmp.addCommandResponder(this);
        snmp.listen();
        return this;
    }

    public void close() throws IOException {
        snmp.close();
    }

    /** The binding after the OID, or endOfMibView past the end. */
    private VariableBinding next(OID oid) {
        Map.Entry<OID, Variable> next = mib.higherEntry(oid);
        return next != null ? new VariableBinding(next.getKey(), next.getValue()) : new VariableBinding(oid, Null.endOfMibView);
    }

    @Override
    public void processPdu(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (request == null || !"public".equals(new String(event.getSecurityName(), StandardCharsets.UTF_8))) {
            return;
        }
        PDU response = new PDU();
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        List<?> bindings = request.getVariableBindings();
        if (request.getType() == PDU.GET) {
            for (Object item : bindings) {
                OID oid = ((VariableBinding) item).getOid();
                Variable value = mib.get(oid);
                // Every OID missing from the walk answers noSuchObject here, whereas RFC 3416 has
                // an agent answer noSuchInstance when the object type exists but that instance
                // does not.
                response.add(new VariableBinding(oid, value != null ? value : Null.noSuchObject));
            }
        } else if (request.getType() == PDU.GETNEXT || request.getType() == PDU.GETBULK) {
            // GETNEXT is a GETBULK with every binding a non-repeater.
            boolean bulk = request.getType() == PDU.GETBULK;
            int nonRepeaters = bulk ? Math.min(request.getNonRepeaters(), bindings.size()) : bindings.size();
            for (int i = 0; i < nonRepeaters; i++) {
                response.add(next(((VariableBinding) bindings.get(i)).getOid()));
            }
            List<OID> repeaters = new ArrayList<>();
            for (Object item : bindings.subList(nonRepeaters, bindings.size())) {
                repeaters.add(((VariableBinding) item).getOid());
            }
            for (int r = 0; r < (bulk ? request.getMaxRepetitions() : 0) && !repeaters.isEmpty(); r++) {
                for (int i = 0; i < repeaters.size(); i++) {
                    VariableBinding next = next(repeaters.get(i));
                    response.add(next);
                    repeaters.set(i, next.getOid());
                }
            }
        } else {
            // SET and other request types get no reply at all here, whereas an SNMP agent answers
            // a SET it cannot perform with a response carrying an error status.
            return;
        }
        event.setProcessed(true);
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
