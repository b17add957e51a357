/*
 * Wraps one Rapidoid HTTP request for a webservice handler. The constructor checks the handler's
 * visibility and, unless it is PUBLIC, authenticates from the posted auth_user, auth_pass and
 * auth_company_id fields, then stores a user context and the allowed flag. Handlers then read
 * input through typed accessors for Base64 documents, uploads, text and arrays, or turn the whole
 * request data into a DestinyMap tree with parameters(), which recurses through getMap and
 * getArray. Static helpers read the user name and password from a Basic authorization header.
 */
package pl.qualanix.base.webservice_new;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.rapidoid.http.Req;
import org.rapidoid.http.Resp;
import org.rapidoid.io.Upload;

import pl.qualanix.base.webservice.DestinyWebServiceAuth;
import pl.qualanix.base.webservice.DestinyWebServiceAuthResult;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.text.StringUtils;


public class WebserviceRequest
{
	/**
	 * Source of all posted data, data, files, headers and the response object; set once in the
	 * constructor.
	 */
	private Req req;

	/**
	 * Stays null unless authorize succeeded; hasContext reports exactly that.
	 */
	private DestinyUserContext context;

	public DestinyUserContext getContext()
	{
		return context;
	}

	public boolean hasContext()
	{
		return context != null;
	}

	/**
	 * A failed login does not throw: it only leaves allowed false, so callers must check
	 * isAllowed. Only exceptions raised during authentication or createContext propagate.
	 */
	public WebserviceRequest(Req request, WebserviceMethod annotation)
			throws DestinyGlobalException
	{
		req = request;

		if (!WebserviceVisibility.PUBLIC.equals(annotation.visibility()))
		{
			authorize(request);
		}
		else
		{
			allowed = true;
		}
	}

	/**
	 * Java runs field initializers before the constructor body, so this false default is set first
	 * and the constructor's assignment is the one that remains.
	 */
	private boolean allowed = false;

	public boolean isAllowed()
	{
		return allowed;
	}

	/**
	 * Builds a manager and an executor for the company, choosing the executor by the company id's
	 * long value. It then loads the SysUser with the given id into the new context's user.
	 */
	public DestinyUserContext createContext(DestinyPrimitive companyId,
			DestinyPrimitive userId) throws DestinyGlobalException
	{
		ManagerCreator managerCreator = DestinyPlatformManager.getInstance()
				.getUtility().getManagerCreator();
		DestinyExecutor executor = null;
		DestinyBaseManager manager = managerCreator
				.createManager(new DestinyPrimitive(companyId));
		executor = DestinyExecutorFactory.getExecutor(new DestinyPrimitive(
				companyId).asLong());
		DestinyUserContext context = DestinyUserContext.simpleContext(manager,
				executor);
		SysUser sysUser = new SysUser(null, executor);
		sysUser.get(userId);
		context.user.setSysUser(sysUser);

		return context;
	}

	/**
	 * Reads the three credentials from the posted fields and passes a fixed "-" as the fourth
	 * argument. The context is created only on success, so a failed attempt leaves context null.
	 */
	private void authorize(Req request) throws DestinyGlobalException
	{
		String user = (String) request.posted().get("auth_user");
		String pass = (String) request.posted().get("auth_pass");
		String companyId = (String) request.posted().get("auth_company_id");
		DestinyWebServiceAuthResult authResult = DestinyWebServiceAuth.authUser(
				new DestinyPrimitive(user), new DestinyPrimitive(pass),
				new DestinyPrimitive(companyId), new DestinyPrimitive("-"));

		if (authResult.success)
		{
			context = createContext(new DestinyPrimitive(companyId),
					authResult.auth_user_id);
			allowed = true;
		}
		else
		{
			allowed = false;
		}
	}

	/**
	 * Reads from posted() rather than data(). A missing name gives "", and a present value is
	 * decoded with decodeFromBase64UrlEncode.
	 */
	public String getDocument(String paramName) throws IOException
	{
		if (!req.posted().containsKey(paramName))
			return "";

		return StringUtils.decodeFromBase64UrlEncode(
				(String) req.posted().get(paramName));
	}

	/**
	 * Only the first upload under the name is returned. A missing name gives an empty array, not
	 * null.
	 */
	public byte[] getFileParam(String paramName) throws IOException
	{
		if (!req.files().containsKey(paramName))
			return new byte[0];

		List<Upload> uploadList = req.files().get(paramName);
		Upload file = uploadList.get(0);

		return file.content();
	}

	public String getTextParam(String paramName) throws IOException
	{
		if (!req.data().containsKey(paramName))
			return "";

		return (String) req.data().get(paramName);
	}

	/**
	 * Any non-String value counts as present; only a missing name or an exact empty string gives
	 * false.
	 */
	public boolean hasParam(String paramName)
	{
		return req.data().containsKey(paramName)
				&& !"".equals(req.data().get(paramName));
	}

	/**
	 * Fills and returns the map it is given, so entries already in it under the same names are
	 * overwritten. Maps go through getMap, lists through getArray, and every other value is
	 * wrapped as a DestinyPrimitive.
	 */
	public DestinyMap parameters(DestinyMap mapToFillWithParams)
	{
		DestinyMap parameters = mapToFillWithParams;
		Map<String, Object> data = req.data();

		for (String paramName : data.keySet())
		{			
			Object objValue = data.get(paramName);

			// a serialized JSON object in "json_data" is merged into the parameters
			if ("json_data".equals(paramName) && objValue instanceof String && !"".equals(objValue) && ((String)objValue).trim().startsWith("{"))
			{
				try
				{
					DestinyMap map = DestinyMessageSerializer.getSerializer()
							.deserialize((String) objValue, DestinyMap.class)
							.asMapObject();
					List<String> mapKeys = map.getKeysAsList();

					for (String mapKey : mapKeys)
					{
						parameters.setParam(mapKey, map.getParam(mapKey));
					}

					// On success, the json_data key itself is not stored. For example, json_data =
					// {"a":1} yields a top-level parameter a = 1. If deserialization throws,
					// control falls through and the raw string is stored under json_data.
					continue;
				}
				catch (DestinyGlobalException e)
				{
				}
			}

			if (objValue instanceof Map)
			{
				// The caller's map is passed down so that nested maps are built with its class.
				parameters.setParam(paramName, getMap(mapToFillWithParams,
						(Map<String, Object>) objValue));
			}
			else if (objValue instanceof List)
			{
				parameters.setParam(paramName, getArray(mapToFillWithParams,
						(ArrayList<Object>) objValue));
			}
			else
			{
				parameters.setParam(paramName,
						new DestinyPrimitive(data.get(paramName)));
			}
		}

		return parameters;
	}

	public DestinyMap parameters()
	{
		return parameters(new DestinyMap());
	}

	/**
	 * Recurses through nested lists. Maps inside a list go through getMap, and anything else
	 * becomes a DestinyPrimitive.
	 */
	@SuppressWarnings("unchecked")
	private DestinyArray getArray(DestinyMap providedMap,
			ArrayList<Object> list)
	{
		DestinyArray array = new DestinyArray();
		for (Object obj : list)
		{
			if (obj instanceof Map)
			{
				array.add(getMap(providedMap, (Map<String, Object>) obj));
			}
			else if (obj instanceof List)
			{
				array.add(getArray(providedMap, (ArrayList<Object>) obj));
			}
			else
			{
				array.add(new DestinyPrimitive(obj));
			}
		}

		return array;
	}

	/**
	 * Nested maps are created through the provided map's no-argument constructor. If that throws,
	 * a plain DestinyMap is used instead. Values that are not maps, including lists, are wrapped
	 * as DestinyPrimitive.
	 */
	private DestinyMap getMap(DestinyMap providedMap,
			Map<String, Object> data)
	{
		DestinyMap parameters = null;
		try
		{
			// nested maps use the same class as the provided map
			parameters = providedMap.getClass().newInstance();
		}
		catch (Exception e)
		{
			parameters = new DestinyMap();
		}

		for (String paramName : data.keySet())
		{
			Object objValue = data.get(paramName);

			if (objValue instanceof Map)
			{
				parameters.setParam(paramName, getMap(providedMap,
						(Map<String, Object>) objValue));
			}
			else
			{
				parameters.setParam(paramName,
						new DestinyPrimitive(data.get(paramName)));
			}
		}

		return parameters;
	}

	/**
	 * True only when the lower-case "authorization" header exists and is not an empty string.
	 */
	public boolean hasAuth()
	{
		return req.headers().containsKey("authorization")
				&& !"".equals(req.headers().get("authorization"));
	}

	public Resp getResponse()
	{
		return req.response();
	}

	public String getUsername()
	{
		return getUsername(req);
	}

	public String getPassword()
	{
		return getPassword(req);
	}

	/**
	 * A missing name gives an empty array, and a list value is converted as in parameters(). Any
	 * other value is decoded from Base64 and parsed as a JSON array.
	 */
	public DestinyObject getArrayParam(String paramName)
			throws IOException, DestinyGlobalException
	{
		if (!req.data().containsKey(paramName))
			return DestinyArray.getNew();

		if (req.data().get(paramName) instanceof List)
		{
			return getArray(new DestinyMap(), (ArrayList<Object>) req.data().get(paramName));
		}

		String jsonBase = getTextParam(paramName);
		// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
		// wrapped Base64 text is accepted.
		byte[] json = Base64.getMimeDecoder().decode(jsonBase);
		DestinyObject obj = DestinyMessageSerializer.getSerializer()
				.deserialize(new String(json), DestinyArray.class);

		return obj;
	}

	/**
	 * Strips the word "Basic", trims, MIME-decodes and splits on the first colon only. Field 0 is
	 * the user and field 1 is the password. For example, decoded text "alice:a:b" gives "alice"
	 * and "a:b". A missing header, invalid Base64 or text without a colon gives "".
	 */
	public static String getAuthField(Req req, int field)
	{
		String username = "";
		if (req.headers().containsKey("authorization"))
		{
			try
			{
				String userAndPass = new String(Base64.getMimeDecoder().decode(
						req.headers().get("authorization").replace("Basic", "")
								.trim()));
				if (userAndPass.contains(":"))
				{
					username = userAndPass.split(":", 2)[field];
				}
			}
			catch (IllegalArgumentException e)
			{
			}
		}
		return username;
	}

	public static String getUsername(Req req)
	{
		return getAuthField(req, 0);
	}

	public static String getPassword(Req req)
	{
		return getAuthField(req, 1);
	}
}
