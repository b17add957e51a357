/*
 * Carries the HTTP status of a non-OK answer as an int.
 */
package pl.qualanix.lib.webservice.exceptions;

/**
 * Thrown when the server answers with an HTTP status other than OK. Callers catch it before
 * WebException to report the status code.
 */
public class WebResponseException extends WebException {

	private int responseCode;

	public WebResponseException(int responseCode) {
		super("Nieprawidłowa odpowiedź serwera, kod: " + responseCode);
		// The code is kept apart from the message, so callers read it without parsing text.
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}

}
