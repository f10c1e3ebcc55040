/*
 * On each timer run, asks its ConfigHandler to upload data for the partner email captured when it
 * was scheduled.
 */
package lannetix.handler;

import java.util.TimerTask;

class UploadTask extends TimerTask {
	String partnerEmail;
	final ConfigHandler handler;

	/** @param partnerEmail */
	public UploadTask(ConfigHandler handler, String partnerEmail) {
		this.handler = handler;
		this.partnerEmail = partnerEmail;
	}

	@Override
	public void run() {
		handler.uploadRequest(partnerEmail);
	}
}
