/*
 * Pairs an integer status code with a response body string, both set and read only through plain
 * accessors.
 */
package lannetix.model;

public class Response{
	int statusCode;
	String responseString;
	
	public int getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public String getResponseString() {
		return responseString;
	}
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
	
}
