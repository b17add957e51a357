package pl.qualanix.lib.webservice.clients;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.webservice.utils.HttpURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.HttpsURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.UrlParametersBuilder;

/**
 * Sends a mail request to a forwarding endpoint as one HTTPS POST whose parameters are all
 * Base64-encoded by UrlParametersBuilder, and reports success as a boolean. The two shorter
 * overloads only shape their input and hand off to the map-based forwardMail, which builds the
 * parameters and makes the request.
 */
public class SimpleMailForwardClient {
	
	public boolean forwardMail(String recipient, String title, String msg,
			String bcc){
		// The null is cast to Map so the call picks the map overload; an uncast null would match
		// both the List and Map versions.
		return forwardMail(recipient, title, msg, bcc,(Map<String, byte[]>)null);
	}
	
	public boolean forwardMail(String recipient, String title, String msg,
			String bcc, List<File> attachments) throws IOException {
		
		// attachments must not be null; files with the same name keep only the last one read, and
		// a read failure propagates as IOException.
		Map<String, byte[]> attByName = new HashMap<String, byte[]>(attachments.size());
		for(File file : attachments){
			byte[] fileData = Files.toByteArray(file);
			attByName.put(file.getName(), fileData);
		}
		
		return forwardMail(recipient, title, msg, bcc, attByName);
	}

	public boolean forwardMail(String recipient, String title, String msg,
			String bcc, Map<String, byte[]> attachments){
		
		HttpsURLConnectionWrapper connectionWrapper = null;
		
		UrlParametersBuilder paramBuilder = new UrlParametersBuilder();
		
		try {
			paramBuilder.addBase64Param("recipient", recipient);
			paramBuilder.addBase64Param("msg", msg);
			paramBuilder.addBase64Param("title", title);
			
			if(bcc!=null)paramBuilder.addBase64Param("bcc", bcc);
			
			// For two entries this sends att_count 2, then att_name0 with att_data0 and att_name1
			// with att_data1, each pair taken from the same map entry.
			if(attachments!=null && attachments.size()>0){
				paramBuilder.addBase64Param("att_count", String.valueOf(attachments.size()));
				int i=0;
				for(Map.Entry<String, byte[]> entry : attachments.entrySet()){
					
					paramBuilder.addBase64Param("att_name"+String.valueOf(i), entry.getKey());
					paramBuilder.addBase64Param("att_data"+String.valueOf(i), entry.getValue());
					++i;
				}
			}
			
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, no request is sent.
			return false;
		}
		
		String urlParameters = paramBuilder.toString();
		
		try {
			URL url = new URL(System.getProperty("qualanix.simplemail.url", "https://proxy.service.example:9192/simplemail"));
			connectionWrapper = HttpsURLConnectionWrapper.createFromURL(url);
			connectionWrapper.setRequestMethod(HttpURLConnectionWrapper.RequestMethod.POST);
			connectionWrapper.setContent(urlParameters);
			connectionWrapper.sendRequest();
			
			// Success means the response body equals OK, ignoring case; any other body or any
			// exception gives false.
			return connectionWrapper.getResponse().equalsIgnoreCase("OK");
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			if(connectionWrapper!=null)connectionWrapper.disconnect();
		}
	}
}
