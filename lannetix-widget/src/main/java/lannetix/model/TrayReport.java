/*
 * Accumulates trays in insertion order and serializes them under an input_trays array.
 */
package lannetix.model;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TrayReport {

	List<Tray> trays;

	public TrayReport() {
		trays = new ArrayList<Tray>();
	}

	public void addTray(Tray tray) {
		trays.add(tray);
	}

	public JSONObject getJson() {

		JSONObject json = new JSONObject();
		JSONArray jsonArr = new JSONArray();

		for (Tray tray : trays) {
			JSONObject jsontrayItem = new JSONObject();
			// Each tray becomes one object with four keys; null paper size or status values are
			// passed to put as they are, and an empty report yields an empty array.
			jsontrayItem.put("tray_number", tray.getTrayNumber());
			jsontrayItem.put("paper_type", tray.getPaperType());
			jsontrayItem.put("paper_size", tray.getPaperSize());
			jsontrayItem.put("status", tray.getStatus());
			jsonArr.put(jsontrayItem);
		}

		json.put("input_trays", jsonArr);
		return json;
	}

}
