package pl.qualanix.lib.webservice.clients;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.webservice.exceptions.WebException;
import pl.qualanix.lib.webservice.exceptions.WebResponseException;
import pl.qualanix.lib.webservice.utils.HttpURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.HttpsURLConnectionWrapper;
import pl.qualanix.lib.webservice.utils.UrlParametersBuilder;

/**
 * Calls remote API methods by HTTPS POST and turns each reply into a DestinyMap. Each public
 * lookup puts its own form parameters into a UrlParametersBuilder and passes it to executeMethod.
 * executeMethod appends the company, connector and auth values from the DestinyManager, opens a
 * connection through createConnection, checks for HTTP 200 and deserializes the body.
 */
public class DestinyWebServerClient {
	private final static String SERVER_SECRET_AUTH_KEY = "SERVER_AUTH_KEY_PLACEHOLDER";
	private final static String SERVER_CONNECTOR_ID = "1000000";
	
	protected HttpsURLConnectionWrapper createConnection(String methodName) throws DestinyGlobalException{
		try {
			// The method name is appended directly to the base URL, taken from the
			// qualanix.api.url system property or a default, so the base needs its trailing slash;
			// "customer" gives base plus "customer".
			URL url = new URL(System.getProperty("qualanix.api.url", "https://api.service.example:9193/")+methodName);
			
			HttpsURLConnectionWrapper connection = 
					HttpsURLConnectionWrapper.createFromURL(url);
			
			connection.setRequestMethod(HttpURLConnectionWrapper.RequestMethod.POST);
			return connection;
		} catch (Exception e) {
			// Any failure while building the URL or the connection, including a malformed base, is
			// wrapped as error code 14.
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(14, e));
		}
		
	}
	
	protected DestinyMap executeMethod(String methodName,
			UrlParametersBuilder params,DestinyManager manager) throws DestinyGlobalException, WebException{
		
		HttpURLConnectionWrapper connection = null;
		String response = null;
		
		try {
			String companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
			String connectorId = manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString();
			String authKey = manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD).asString();

			
			// These are added to the caller's builder, so the builder passed in is changed by this
			// call.
			params.addParam("company_id", companyId);
			params.addParam("connector_id", connectorId);
			
			// When the connector id equals SERVER_CONNECTOR_ID, ignoring case, and the manager
			// holds an empty password, the class's fixed auth key is sent instead; any other empty
			// password is sent unchanged.
			if(connectorId.equalsIgnoreCase(SERVER_CONNECTOR_ID) && authKey.isEmpty()){
				authKey = SERVER_SECRET_AUTH_KEY;
			}
			
			params.addParam("auth_key", authKey);
			
			connection = createConnection(methodName);
			connection.setContent(params.toString());
			
			connection.sendRequest();
			
			int responseCode = connection.getResponseCode();
			// Any status other than 200 becomes a WebResponseException carrying the code, before
			// the body is read.
			if(responseCode!=HttpsURLConnection.HTTP_OK){
				throw new WebResponseException(responseCode);
			}
			
			response = connection.getResponse();
		} catch (UnsupportedEncodingException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(14, e));
		} catch (IOException e) {
			throw new WebException(e);
		}finally{
			// Runs on success and on every exception, so the connection is released even when the
			// status check throws.
			if(connection!=null)connection.disconnect();
		}
		
		// An empty body yields an empty map instead of being passed to the deserializer.
		if(response.isEmpty())return new DestinyMap();
		
		return DestinyMessageSerializer.getSerializer().deserialize(response,DestinyMap.class).asMapObject();
	}

	public DestinyMap getCustomerByTin(DestinyPrimitive tin,DestinyManager manager) throws DestinyGlobalException, WebException{
		UrlParametersBuilder parametersBuilder = new UrlParametersBuilder();
		try {
			parametersBuilder.addParam("tin", tin.asString());
			// An encoding failure while adding tin is wrapped without the error code 14 that
			// executeMethod uses.
			return executeMethod("customer", parametersBuilder, manager);
		} catch (UnsupportedEncodingException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
	}
	
	public DestinyMap getExchangeRateForDate(DestinyPrimitive date,DestinyPrimitive idCurrency,DestinyManager manager) throws DestinyGlobalException, WebException{
		UrlParametersBuilder parametersBuilder = new UrlParametersBuilder();
		try {
			parametersBuilder.addParam("date", date.asString());
			parametersBuilder.addParam("id_currency", idCurrency.asString());
			// Both values are sent in the string form asString gives them.
			return executeMethod("exchangerate", parametersBuilder, manager);
		} catch (UnsupportedEncodingException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
	}

}
