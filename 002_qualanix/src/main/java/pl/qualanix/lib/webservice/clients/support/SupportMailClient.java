/*
 * Sends a support message as a POST request. send checks the required parts, Base64-encodes each
 * text part into a parameter string, posts it over HTTPS and reports whether the reply body reads
 * OK. The target address comes from the system property qualanix.supportmail.url, with a built-in
 * default. main builds a sample message with SupportMsgBuilder and sends it.
 */
package pl.qualanix.lib.webservice.clients.support;

import java.io.UnsupportedEncodingException;
import java.net.URL;

import pl.qualanix.lib.webservice.exceptions.WebException;
import pl.qualanix.lib.webservice.utils.HttpURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.HttpsURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.UrlParametersBuilder;

/**
 * Wysyła mejle do działu supportu, przesyłając dane wiadomości żądaniem POST do serwisu supportowego.
 * 
 */
public class SupportMailClient {
	/**
	 * Wyślij mejla z konfiguracją podaną przez obiekt SupportMsg 
	 * @param msg informacje o mejlu, wypełniono obowiązkowe pola, czytaj wyjątki
	 * @return true jeśli serwer odpowiedział "OK" - false jeśli nie
	 * @throws WebException 
	 */
	public boolean send(SupportMsg msg) throws WebException {
		// A message from SupportMsgBuilder.fromContext passes the stack-trace check with its
		// placeholder "-", but still fails here until errorMsg is set. mailTitle and userMsg may
		// stay empty.
		if (msg.stackTrace.isEmpty() || msg.errorMsg.isEmpty() || !msg.userData.hasValue()) throw new IllegalArgumentException("Brak jednego z wymaganych elementów wiadomości");
		HttpsURLConnectionWrapper connectionWrapper = null;
		UrlParametersBuilder paramBuilder = new UrlParametersBuilder();
		
		try {
			paramBuilder.addBase64Param("log", msg.stackTrace);
			paramBuilder.addBase64Param("errmsg", msg.errorMsg);
			paramBuilder.addBase64Param("mail_title", msg.mailTitle);
			paramBuilder.addBase64Param("usermsg", msg.userMsg);
			paramBuilder.addBase64Param("userdata", msg.getUserDataAsJsonString());
		} catch (UnsupportedEncodingException e) {
			throw new WebException(e);
		}
		
		String urlParameters = paramBuilder.toString();		
		try {
			URL url = new URL(System.getProperty("qualanix.supportmail.url", "https://serviceproxy.example:9192/supportmail"));
			connectionWrapper = HttpsURLConnectionWrapper.createFromURL(url);
			connectionWrapper.setRequestMethod(HttpURLConnectionWrapper.RequestMethod.POST);
			connectionWrapper.setContent(urlParameters);
			connectionWrapper.sendRequest();
			// The comparison ignores case, so a reply of ok also returns true; any other body
			// returns false.
			return connectionWrapper.getResponse().equalsIgnoreCase("OK");
			
		} catch (Exception e) {
			// Every failure while connecting, sending or reading, checked or unchecked, leaves as
			// WebException.
			throw new WebException(e);
		} finally {
			// Runs on success and failure alike, but only once the wrapper has been created.
			if (connectionWrapper != null) connectionWrapper.disconnect();
		}
	}
	
	public static void main(String[] args) throws WebException {
		SupportMailClient client = new SupportMailClient();

		SupportMsg msg = new SupportMsgBuilder()
			.addStackTrace("asfdasdf")
			.addErrorMsg("jakis błąd")
			.addUserMsg("olaboga!")
			.addDbNum("666")
			.addComputerName("piekło")
			.addMailTitle("testowy mejl z javy")
			.addUserName("testuser")
			.addUserParam("jakiś", "z dupy")
		.toMsg();
		
		client.send(msg);
	}
}
