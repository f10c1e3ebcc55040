/*
 * Walks one vendor-specific SNMP table on a device's agent and sums its per-row counts by job
 * type, color, duplex mode and media size. The constructor opens a v2c UDP session to port 161 of
 * the given address. collectSNMPValue walks six columns of the table into tableEvents and then
 * closes the session, and getColorCount and getDuplexCount scan the stored rows. The calls must
 * come in that order: the getters read tableEvents, which stays null until a walk succeeds, and
 * the closed session is not reopened for a second walk.
 */
package lannetix.snmp;

import lannetix.enums.ColorType;
import lannetix.enums.JobType;
import lannetix.enums.MediaSize;
import lannetix.enums.OprMode;
import lannetix.enums.UsageType;

import java.io.IOException;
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
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * Acts as its own PDUFactory, so TableUtils builds each request through createPDU below.
 */
public class SNMPDataCollector implements PDUFactory {

	private Snmp snmp;
	private CommunityTarget target;

	/**
	 * Rows from the last walk, one TableEvent per table index; null until collectSNMPValue
	 * succeeds.
	 */
	private List<TableEvent> tableEvents = null;

	public SNMPDataCollector(String address) {

		init(address);
	}

	private void init(String address) {

		try {
			// Create TransportMapping and Listen
			MessageDispatcherImpl msgDispatcher = new MessageDispatcherImpl();
			// Registers the default security protocols on the shared singleton and adds the v1 and
			// v2c processing models; the target below is set to v2c.
			SecurityProtocols.getInstance().addDefaultProtocols();
			msgDispatcher.addMessageProcessingModel(new MPv1());
			msgDispatcher.addMessageProcessingModel(new MPv2c());

			snmp = new Snmp(msgDispatcher);

			snmp.addTransportMapping(new DefaultUdpTransportMapping());

			// listen starts receiving on the UDP mapping; without it no responses reach the
			// session and every request would time out.
			snmp.listen();

			// Setup the Target
			String protocol = "udp";
			String port = "161";
			target = new CommunityTarget();
			target.setCommunity(new OctetString("public"));
			target.setRetries(3);
			target.setTimeout(5000);
			// Forms udp:, the host, then /161, which GenericAddress.parse turns into a UDP
			// address. With 3 retries and a 5000 ms timeout, a silent agent costs up to four
			// sends, about 20 seconds, per request.
			String targetAddress = protocol + ":" + address + "/" + port;

			Address targetIPAddress = GenericAddress.parse(targetAddress);
			target.setAddress(targetIPAddress);
			target.setVersion(SnmpConstants.version2c);

		}

		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void collectSNMPValue() {
		try {

			TableUtils tUtils = new TableUtils(snmp, this);

			// The position of each column here fixes its position in every TableEvent, and the
			// getters depend on it: job type comes first, color and mode before media size, and
			// media size before count.
			OID[] columns = new OID[6];

			// JobType
			columns[0] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.2");

			columns[1] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.4");
			
			// Mode
			columns[2] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.5");
			
			
			// Color
			columns[3] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.6");

			// MediaSize
			columns[4] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.3");
			
			// Count
			columns[5] = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.7");

			// Null lower and upper bounds walk the whole table; each TableEvent carries one row
			// with bindings in the order of columns, and a column the row lacks is null.
			tableEvents = tUtils.getTable(this.target, columns, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The walk is the collector's only use of the session: close it, its UDP socket and
			// listener thread.
			try {
				snmp.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sums the count column over rows whose job type equals jt and whose color equals ct. Each row
	 * is decided by a chain over its bindings in order: a job-type match records the row's last
	 * index sub-identifier, the color branch only fires once that is recorded, and media and count
	 * only once color matched. Example: a count of 10 on an A3 sheet adds 20, and on other media
	 * adds 10; under Large_Page it adds 10 and 0.
	 */
	public int getColorCount(ColorType ct, JobType jt, UsageType ut) {
		int TotalCount = 0;
		for (TableEvent tEvent : tableEvents) {

			// Every event is printed, error events included, before any is skipped.
			System.out.println("Table Event : error Status : "
					+ tEvent.getErrorMessage());

			System.out.println("Table Event : index : " + tEvent.getIndex());
			System.out.println("##########################");

			VariableBinding[] columns = tEvent.getColumns();
			// An error event (timeout or agent error) has no columns.
			if (columns == null) {
				continue;
			}

			// Column prefixes; a binding's OID is its column OID followed by the row index.
			OID col_Color = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.6");
			OID col_Large = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.3");
			OID col_Count = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.7");
			OID col_JobType = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.2");

			// Start at -1 and are declared per row, so later branches fire only after this row has
			// matched and no state leaks between rows.
			int colorIndex = -1;
			int jobTypeIndex = -1;
			int mediaSizeFactor = 1;
			for (int i = 0; i < columns.length; i++) {

				// A sparse row has no binding for a column it lacks.
				if (columns[i] == null || columns[i].getOid() == null) {
					continue;
				}

				System.out.println("Table Event : oid : "
						+ columns[i].getOid().toString());
				System.out.println("Table Event : value : "
						+ columns[i].getVariable().toInt());

				// 여기서 잡 타입 확인
				if (columns[i].getOid().leftMostCompare(
						col_JobType.size(), col_JobType) == 0) {
					if (columns[i].getVariable().toInt() == jt.code) {
						System.out.println("Print Job!!!");
						jobTypeIndex = tEvent.getIndex().last();
					}
				}

				// 우선 풀컬러냐 모노냐 먼저
				else if (jobTypeIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Color.size(), col_Color) == 0) {

					if (columns[i].getVariable().toInt() == ct.code)
						colorIndex = tEvent.getIndex().last();

				}

				// 그 다음이 큰 용지인지 보는 부분
				else if (colorIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Large.size(), col_Large) == 0) {

					// Large and A3 sheets weigh double; any other media value weighs one.
					if (columns[i].getVariable().toInt() == MediaSize.mediaLarge.code
							|| columns[i].getVariable().toInt() == MediaSize.mediaA3.code)
						mediaSizeFactor = 2;
					else
						mediaSizeFactor = 1;
				}

				// 마지막으로 최종카운트
				else if (colorIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Count.size(), col_Count) == 0) {
					System.out.println("Add count : "
							+ columns[i].getVariable().toInt());

					// Decrementing counts large sheets only: a weight of 2 becomes 1 and a weight
					// of 1 becomes 0, so normal media add nothing.
					if (ut == UsageType.Large_Page)
						mediaSizeFactor--;

					TotalCount = TotalCount
							+ (columns[i].getVariable().toInt() * mediaSizeFactor);
				}
			}
			System.out.println("##########################");
		}
		return TotalCount;
	}

	/**
	 * Sums the count column over rows whose job type equals jt and whose mode is duplex, with the
	 * same media weighting and Large_Page rule as getColorCount. Simplex rows never set modeIndex,
	 * so their media and count bindings fall through every branch.
	 */
	public int getDuplexCount(JobType jt, UsageType ut) {
		int TotalCount = 0;

		for (TableEvent tEvent : tableEvents) {

			System.out.println("Table Event : error Status : "
					+ tEvent.getErrorMessage());

			System.out.println("Table Event : index : " + tEvent.getIndex());
			System.out.println("##########################");

			VariableBinding[] columns = tEvent.getColumns();
			// An error event (timeout or agent error) has no columns.
			if (columns == null) {
				continue;
			}

			OID col_JobType = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.2");
			OID col_Mode = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.5");
			OID col_Large = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.3");
			OID col_Count = new OID(
					"1.3.6.1.4.1.236.11.5.11.53.11.2.1.7");
			int modeIndex = -1;
			int jobTypeIndex = -1;
			int mediaSizeFactor = 1;
			for (int i = 0; i < columns.length; i++) {

				// A sparse row has no binding for a column it lacks.
				if (columns[i] == null || columns[i].getOid() == null) {
					continue;
				}

				System.out.println("Table Event : oid : "
						+ columns[i].getOid().toString());
				System.out.println("Table Event : value : "
						+ columns[i].getVariable().toInt());

				// 여기서 잡 타입 확인
				if (columns[i].getOid().leftMostCompare(
						col_JobType.size(), col_JobType) == 0) {
					if (columns[i].getVariable().toInt() == jt.code) {
						jobTypeIndex = tEvent.getIndex().last();
					}
				}

				// 다음이 듀플렉스냐 심플렉스냐 판단하는 부분임
				else if (jobTypeIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Mode.size(), col_Mode) == 0) {

					if (columns[i].getVariable().toInt() == OprMode.Duplex.code) {
						System.out.println("This is Print Duplex Job !!!");
						modeIndex = tEvent.getIndex().last();
					} else {
						System.out.println("This is Print Simplex Job !!!");
					}

				}

				// 그 다음이 큰 용지인지 보는 부분
				else if (modeIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Large.size(), col_Large) == 0) {

					if (columns[i].getVariable().toInt() == MediaSize.mediaLarge.code
							|| columns[i].getVariable().toInt() == MediaSize.mediaA3.code) {
						System.out.println("Large Count !!!");
						mediaSizeFactor = 2;
					} else {
						System.out.println("Normal Count !!!");
						mediaSizeFactor = 1;
					}

				}

				// 마지막으로 최종카운트
				else if (modeIndex == tEvent.getIndex().last()
						&& columns[i].getOid().leftMostCompare(
								col_Count.size(), col_Count) == 0) {
					System.out.println("Add count : "
							+ columns[i].getVariable().toInt());

					if (ut == UsageType.Large_Page)
						mediaSizeFactor--;

					TotalCount = TotalCount
							+ (columns[i].getVariable().toInt() * mediaSizeFactor);
				}
			}
			System.out.println("##########################");
		}
		return TotalCount;
	}

	/**
	 * TableUtils calls this for every request it sends; returning a plain GETNEXT PDU makes the
	 * walk advance with GETNEXT requests rather than GETBULK.
	 */
	public PDU createPDU(@SuppressWarnings("rawtypes") Target target) {
		PDU request;

		request = new PDU();
		request.setType(PDU.GETNEXT);

		return request;
	}
}
