/*
 * Describes one input tray: its number, paper type, paper size and status, each stored as set.
 */
package lannetix.model;

public class Tray {

	/**
	 * Held as a byte, so tray numbers outside -128..127 cannot be represented.
	 */
	byte trayNumber;

	String paperType;

	String paperSize;

	String status;

	public byte getTrayNumber() {
		return trayNumber;
	}

	public void setTrayNumber(byte trayNumber) {
		this.trayNumber = trayNumber;
	}

	public String getPaperType() {
		return paperType;
	}

	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	public String getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(String paperSize) {
		this.paperSize = paperSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
