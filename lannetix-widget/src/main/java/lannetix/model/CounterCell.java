/*
 * Holds one mutable counter reading: a row type and a job type that name the reading, plus its
 * count. CounterReport builds one per addCount call and reads it back when summing and
 * serializing.
 */
package lannetix.model;

import lannetix.enums.JobType;
import lannetix.enums.RowType;

public class CounterCell {

	RowType rowType;
	JobType jobType;
	int count;

	public CounterCell(RowType rowType, JobType jobType, int count) {
		super();
		this.rowType = rowType;
		this.jobType = jobType;
		this.count = count;
	}

	public RowType getRowType() {
		return rowType;
	}

	public void setRowType(RowType rowType) {
		this.rowType = rowType;
	}

	public JobType getJobType() {
		return jobType;
	}

	public void setJobType(JobType jobType) {
		this.jobType = jobType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
