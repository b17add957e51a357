/*
 * Builds the reply returned by a webservice method: a result code and message, plus an optional
 * json_data map and optional binary bytes. getResponse serializes all of these into one
 * DestinyMap. If a Rapidoid Resp was set, getResponse returns that Resp instead and serializes
 * nothing. The error factories set code 1 with a message.
 */
package pl.qualanix.base.webservice_new;

import org.rapidoid.http.Resp;
import org.slf4j.MDC;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

import java.util.Base64;

public class WebserviceResponse
{
	/**
	 * Zero by default; error and errorParam set 1.
	 */
	private int result_code = 0;
	private String result_message = "";
	protected DestinyMap json_data;
	private byte[] binary_data;

	public WebserviceResponse setResult_message(String result_message)
	{
		this.result_message = result_message;
		return this;
	}

	public void setResultCode(int resultCode)
	{
		this.result_code = resultCode;
	}

	public WebserviceResponse(DestinyArray returnData)
	{
		setRows(returnData);
	}
	
	public WebserviceResponse()
	{
		
	}

	public static WebserviceResponse error(String message)
	{
		WebserviceResponse response = new WebserviceResponse();
		response.result_code = 1;
		response.result_message = message;
		return response;
	}
	
	public static WebserviceResponse errorParam(String paramName)
	{
		WebserviceResponse response = new WebserviceResponse();
		response.result_code = 1;
		response.result_message = String.format("Parameter '%s' is required.", paramName);
		return response;
	}

	/**
	 * Binary data is sent as MIME Base64 text, and the serialized result's text form is also put
	 * into the SLF4J MDC under "webservice_response".
	 */
	public Object getResponse()
	{
		if (httpResponse != null)
		{
			return httpResponse;
		}

		DestinyMessageSerializer serializer = DestinyMessageSerializer.getSerializer();
		DestinyMap result = new DestinyMap();
		
		result.setParam("result_code", new DestinyPrimitive(Integer.valueOf(result_code)));
		result.setParam("result_message",
				new DestinyPrimitive(result_message));

		if (json_data != null)
			result.setParam("json_data", json_data);

		if (binary_data != null)
		{
			result.setParam("binary_data", new DestinyPrimitive(
					Base64.getMimeEncoder().encodeToString(binary_data)));
		}

		MDC.put("webservice_response", result.toString());
		
		return serializer.serialize(result);
	}

	/**
	 * Replaces any earlier json_data with a new map holding the array under "_rows".
	 */
	public void setRows(DestinyArray data)
	{
		json_data = new DestinyMap();
		json_data.setParam("_rows", data);
	}

	public WebserviceResponse setResultData(DestinyMap resultData)
	{
		this.json_data = resultData;
		return this;
	}

	/**
	 * When non-null, getResponse returns this object and ignores every other field.
	 */
	private Resp httpResponse = null;

	public WebserviceResponse setHTTPResponse(Resp response)
	{
		httpResponse = response;
		return this;
	}
}
