/*
 * Collects counter readings for one usage type and turns them into per-job and per-row sums, a
 * JSON payload and an HTML-fragment text. Callers chain addCount to fill the list. getImpressions
 * and getTotal walk that list again on each call, so their results include every cell added so
 * far. getCountersJson and toString both append the derived impression rows after the raw cells.
 */
package lannetix.model;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import lannetix.enums.JobType;
import lannetix.enums.RowType;
import lannetix.enums.UsageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CounterReport {

	private final UsageType usageType;
	/**
	 * Kept in insertion order; duplicate row/job pairs are stored as separate cells, not merged,
	 * and are combined only by the summing methods.
	 */
	private List<CounterCell> cells;

	public CounterReport(UsageType usageType) {
		super();
		this.cells = new ArrayList<>();
		this.usageType = usageType;
	}

	/**
	 * Returns this so several counts can be added in one chained expression.
	 */
	public CounterReport addCount(RowType rowType, JobType jobType, int count) {
		CounterCell cell = new CounterCell(rowType, jobType, count);
		cells.add(cell);
		return this;
	}

	// Sums the color and mono counts per job type
	public Map<JobType, Integer> getImpressions() {
		Map<JobType, Integer> result = new HashMap<>();
		JobType rowJob;
		RowType rowType;
		for (CounterCell cell : cells) {
			rowJob = cell.getJobType();
			rowType = cell.getRowType();
			// Rows of other types are ignored here; e.g. COLOR 3 and MONO 2 for one job type yield
			// 5 for that key, and a job type with no color or mono row gets no key at all.
			if (rowType == RowType.COLOR || rowType == RowType.MONO) {
				if (result.containsKey(rowJob)) {
					int currentValue = result.get(rowJob);
					result.put(rowJob, currentValue + cell.getCount());
				} else {
					result.put(rowJob, cell.getCount());
				}
			}
		}
		return result;
	}

	/**
	 * Sums every cell by row type regardless of job type; an empty report gives an empty map.
	 */
	public Map<RowType, Integer> getTotal() {
		Map<RowType, Integer> result = new HashMap<>();
		RowType rowType;
		for (CounterCell cell : cells) {
			rowType = cell.getRowType();
			if (result.containsKey(rowType)) {
				int currentValue = result.get(rowType);
				result.put(rowType, currentValue + cell.getCount());
			} else {
				result.put(rowType, cell.getCount());
			}
		}
		return result;
	}

	public JSONObject getCountersJson() {
		JSONObject json = new JSONObject();
		json.put("usage_type", usageType.toString().toLowerCase());

		JSONArray jsonArr = new JSONArray();
		for (CounterCell cell : cells) {
			JSONObject jsonItem = new JSONObject();
			jsonItem.put("row_type", cell.getRowType().toString().toLowerCase());
			jsonItem.put("job_type", cell.getJobType().toString().toLowerCase());
			jsonItem.put("count", cell.getCount());
			jsonArr.put(jsonItem);
		}

		// Send reports get no impression rows in the JSON, while toString lists them for every
		// usage type.
		if (usageType != UsageType.Send) {
			Map<JobType, Integer> impressions = getImpressions();
			for (JobType key : impressions.keySet()) {
				JSONObject jsonItem = new JSONObject();
				jsonItem.put("row_type", RowType.Impressions.toString().toLowerCase());
				jsonItem.put("job_type", key.toString().toLowerCase());
				jsonItem.put("count", impressions.get(key));
				jsonArr.put(jsonItem);
			}
		}

		json.put("counters", jsonArr);

		return json;
	}

	@Override
	public String toString() {
		StringBuilder tmp = new StringBuilder();
		tmp.append("Usage Type: " + usageType.toString());
		tmp.append("<br/>==========<br/>");
		for (CounterCell cell : cells) {
			tmp.append(" ");
			tmp.append(cell.getRowType().toString());
			tmp.append(" ");
			tmp.append(cell.getJobType().toString());
			tmp.append(" : ");
			tmp.append(cell.getCount());
			tmp.append("<br/>");
		}
		Map<JobType, Integer> impressions = getImpressions();
		for (JobType key : impressions.keySet()) {
			tmp.append(" ");
			tmp.append(RowType.Impressions.toString());
			tmp.append(" ");
			tmp.append(key.toString());
			tmp.append(" : ");
			tmp.append(impressions.get(key));
			tmp.append("<br/>");
		}

		tmp.append("==========");
		return tmp.toString();
	}

}
