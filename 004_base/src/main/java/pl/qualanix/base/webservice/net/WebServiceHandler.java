/*
 * Netty 3 upstream handler that serves every web-service HTTP request. messageReceived sends GET
 * and POST requests to handleGet or handlePost, which decode the path and parameters and call
 * handlePath. handlePath checks credentials when they are required, and handleMethod looks up the
 * DestinyWebMethod named by the first two path segments, runs it in a method context and then
 * commits or rolls back its executor. The result is written back as text or bytes, and any
 * exception that escapes becomes a 500 response carrying the exception message.
 */
package pl.qualanix.base.webservice.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.jboss.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import org.jboss.netty.handler.codec.http.multipart.HttpData;
import org.jboss.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import org.jboss.netty.handler.codec.http.multipart.InterfaceHttpData;
import org.jboss.netty.handler.codec.http.multipart.MemoryFileUpload;

import pl.qualanix.base.webservice.DestinyWebService;
import pl.qualanix.base.webservice.DestinyWebServiceAuth;
import pl.qualanix.base.webservice.DestinyWebServiceAuthResult;
import pl.qualanix.base.webservice.methods.DestinyWebMethod;
import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.base.webservice.methods.DestinyWebServiceResult;
import pl.qualanix.base.webservice.methods.DestinyWebServiceSession;
import pl.qualanix.base.webservice.methods.DestinyWebServiceSessionObj;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.webservice.utils.WebParamDecoder;
import pl.qualanix.lib.webservice.utils.WebserviceUtils;

public class WebServiceHandler extends SimpleChannelUpstreamHandler {

	/**
	 * Names of the credential parameters read by authorize; handleMethod deletes them before a
	 * non-public method runs.
	 */
	public static final String PARAM_COMPANY_ID = "auth_company_id";
	public static final String PARAM_USERNAME = "auth_user";
	public static final String PARAM_PASSWORD = "auth_pass";
	public static final String PARAM_AUTH_TYPE = "auth_type";
	public static final String PARAM_API_KEY = "auth_api_key";

	@Override
	public void messageReceived(final ChannelHandlerContext ctx, MessageEvent e) throws Exception {
		// Assumes an earlier pipeline stage has already turned the message into an HttpRequest.
		HttpRequest request = (HttpRequest) e.getMessage();
		DestinyWebServiceResult result = null;
		try {
			if (request.getMethod().equals(HttpMethod.GET)) {
				result = handleGet(request, e);
			} else if (request.getMethod().equals(HttpMethod.POST)) {
				result = handlePost(request, e);
			}
			// HTTP methods other than GET and POST leave result null and get a plain OK.
			if (result == null) {
				WebserviceUtils.sendResult(e, request, "OK", HttpResponseStatus.OK);
			} else {
				if (result.isByte()) {
					WebserviceUtils.sendResultBytes(e, request, result.getBytes(), result.getBytesFilename(), result.getResponseStatus());
				} else {
					WebserviceUtils.sendResult(e, request, result.getMessage(), result.getResponseStatus(), result.getContentType());
				}
			}
		} catch (Exception ex) {
			WebserviceUtils.sendResult(e, request, ex.getMessage(), HttpResponseStatus.INTERNAL_SERVER_ERROR);
		}
	}

	private DestinyWebServiceResult handleGet(final HttpRequest request, final MessageEvent e) throws Exception
		{
		final String[] pathParts = getPathParts(request);
		final DestinyMap parameters = getGETParameters(request);
		DestinyWebServiceResult result = handlePath(pathParts, e, request, new WebMethodParams(parameters));
		if (result != null) {
			return result;
		}
		// handlePath returns null only when the path has fewer than two segments, e.g. / or
		// /status.
		result = new DestinyWebServiceResult().setMessage("GET_TYPE_NOT_FOUND");
		return result;
	}

	private DestinyWebServiceResult handlePost(final HttpRequest request, final MessageEvent e) throws Exception {
		// false keeps all decoded fields and uploads in memory, which is what lets
		// getPostParameters find MemoryFileUpload items.
		final DefaultHttpDataFactory factory = new DefaultHttpDataFactory(false);
		final HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(factory, request);
		final WebParamDecoder webParamDecoder = new WebParamDecoder(decoder);
		final String[] pathParts = getPathParts(request);
		WebMethodParams parameters;
		// A non-empty _request_data field holds the whole serialized parameter map; it replaces
		// the form fields and leaves the byte map empty.
		String requestData = webParamDecoder.getAttributeValue("_request_data");
		if (requestData != null && !requestData.equals("")) {
			parameters = new WebMethodParams((DestinyMap) new DestinyMessageSerializer().deserialize(requestData, DestinyMap.class));
		} else {
			parameters = getPostParameters(decoder);
		}
		DestinyWebServiceResult result = handlePath(pathParts, e, request, parameters);
		if (result != null) {
			return result;
		}
		result = new DestinyWebServiceResult().setMessage("POST_TYPE_NOT_FOUND");
		return result;
	}

	private DestinyWebServiceResult handlePath(final String[] pathParts, final MessageEvent e, final HttpRequest request, final WebMethodParams parameters) throws Exception {
		DestinyWebServiceResult errorResult;
		// For example, /api/users/list splits into [api, users, list]: api is the method path,
		// users the method name and list the appended path.
		if (pathParts.length > 1) {
			// Only a first segment equal to public skips authorization, and only when
			// auth_company_id is absent; a public call that sends a company id is checked like any
			// other.
			if (needsAuthorization(pathParts[0], parameters.getSimpleParams())) {
				final boolean authResult = authorize(parameters.getSimpleParams());
				if (!authResult) {
					errorResult = new DestinyWebServiceResult().setError(true).setMessage("AUTH_FAILED").setResponseStatus(HttpResponseStatus.UNAUTHORIZED);
					return errorResult;
				}
			}
			// The array length is the segment count minus two, so a two-segment path gives an
			// empty array rather than null.
			final String[] appdendedPath = new String[pathParts.length - 2];
			if (pathParts.length > 2) {
				for (int i = 2; i < pathParts.length; i++) {
					appdendedPath[i - 2] = pathParts[i];
				}
			}
			return handleMethod(pathParts[0], pathParts[1], appdendedPath, e, request, parameters);
		}
		return null;
	}

	private boolean needsAuthorization(final String pathPart, final DestinyMap parameters) {
		return !pathPart.equals("public") || parameters.hasParameter(WebServiceHandler.PARAM_COMPANY_ID);
	}

	/**
	 * Returns error results instead of throwing for an unknown method, an expired session or a
	 * failure inside run; exceptions raised while getting the session or context still reach
	 * messageReceived.
	 */
	private DestinyWebServiceResult handleMethod(final String methodPath, final String methodName, final String[] appdendedPath, final MessageEvent e,
												 final HttpRequest request, final WebMethodParams parameters) throws Exception {
		DestinyWebServiceResult errorResult;
		DestinyWebMethod method = DestinyWebService.getMethod(methodPath, methodName);
		if (method != null) {
			DestinyWebMethodContext methodContext;
			// With id_session the context comes from the stored session and the current request is
			// not attached to it; an unknown id returns the session-expired result without running
			// the method.
			if (parameters.getSimpleParams().hasParameter("id_session")) {
				final DestinyWebServiceSessionObj session = DestinyWebServiceSession.getSession(
					parameters.getSimpleParams().getPrimitive("id_session").asLong());
				if (session == null) {
					return DestinyWebServiceSession.getSessionExpiredResult();
				}
				methodContext = session.getWebMethodContext();
			} else {
				methodContext = DestinyWebMethodContext.getMethodContext(parameters.getSimpleParams());
				methodContext.setRequest(request);
			}
			// A null context skips this setup, and the method then receives null.
			if (methodContext != null) {
				methodContext.methodSubPath = appdendedPath;
				methodContext.setWebMethodParams(parameters);
			}
			try {
				// Stripping tests startsWith("public"), while authorization compares the whole
				// segment, so any method path beginning with public still sees the credential
				// parameters.
				if (!methodPath.startsWith("public")) {
					parameters.getSimpleParams().deleteParam(WebServiceHandler.PARAM_AUTH_TYPE);
					parameters.getSimpleParams().deleteParam(WebServiceHandler.PARAM_USERNAME);
					parameters.getSimpleParams().deleteParam(WebServiceHandler.PARAM_PASSWORD);
					parameters.getSimpleParams().deleteParam(WebServiceHandler.PARAM_COMPANY_ID);
					parameters.getSimpleParams().deleteParam(WebServiceHandler.PARAM_API_KEY);
				}
				DestinyWebServiceResult result;
				result = method.run(parameters.getSimpleParams(), methodContext);
				// A null result from run becomes OK here, so the null case in messageReceived
				// covers only HTTP methods that are not handled.
				if(result == null){
					result = new DestinyWebServiceResult().setMessage("OK");
				}
				if (methodContext != null && methodContext.getExecutor() != null) {
					methodContext.getExecutor().commitTransaction();
					methodContext.getExecutor().closeConnection();
				}
				return result;
			} catch (Exception ex) {
				System.out.println(ex);
				ex.printStackTrace();
				// On failure the transaction is rolled back and the connection closed, and
				// METHOD_ERROR with status 500 is returned; the exception itself is only printed.
				if (methodContext != null && methodContext.getExecutor() != null) {
					methodContext.getExecutor().rollbackTransaction();
					methodContext.getExecutor().closeConnection();
				}
				errorResult = new DestinyWebServiceResult().setMessage("METHOD_ERROR").setResponseStatus(HttpResponseStatus.INTERNAL_SERVER_ERROR);
				return errorResult;
			}

		} else {
			errorResult = new DestinyWebServiceResult().setMessage("METHOD_NOT_FOUND").setError(true);
			return errorResult;
		}
	}

	/**
	 * auth_type 0 hands user, password, company id and API key to DestinyWebServiceAuth.authUser;
	 * every other type, including 1, is refused.
	 */
	private boolean authorize(final DestinyMap params) {
		final int loginType = params.getPrimitive(WebServiceHandler.PARAM_AUTH_TYPE).asInt();
		final DestinyPrimitive user = params.getPrimitive(WebServiceHandler.PARAM_USERNAME);
		final DestinyPrimitive pass = params.getPrimitive(WebServiceHandler.PARAM_PASSWORD);
		final DestinyPrimitive companyId = params.getPrimitive(WebServiceHandler.PARAM_COMPANY_ID);
		final DestinyPrimitive apiKey = params.getPrimitive(WebServiceHandler.PARAM_API_KEY);
		if (loginType == 0) {
			DestinyWebServiceAuthResult auth = DestinyWebServiceAuth.authUser(user, pass, companyId, apiKey);
			return auth.success;
		} else if (loginType == 1) {
			return false;
		} else
			return false;
	}

	private String[] getPathParts(final HttpRequest request) {
		final QueryStringDecoder stringDecoder = new QueryStringDecoder(request.getUri());
		String path = stringDecoder.getPath();
		if (path.startsWith("/")) {
			// The pattern passed to replaceFirst matches a literal slash, so only the leading one
			// is removed. QueryStringDecoder.getPath already leaves out the query string, and
			// split drops trailing empty segments, so /api/m/ gives [api, m].
			path = path.replaceFirst("/", "");
		}
		return path.split("/");
	}

	private DestinyMap getGETParameters(final HttpRequest request) throws DestinyGlobalException {
		final QueryStringDecoder stringDecoder = new QueryStringDecoder(request.getUri());
		final Map<String, List<String>> parameters = stringDecoder.getParameters();
		final DestinyMessageSerializer serializer = new DestinyMessageSerializer();
		final DestinyMap result = new DestinyMap();
		for (final String s : parameters.keySet()) {
			// Only the first value of a repeated key is kept, and it is trimmed. A value starting
			// with { becomes a DestinyMap, one starting with [ a DestinyArray, and anything else a
			// string primitive, so ?ids=[1,2] yields an array.
			final String paramValue = parameters.get(s).get(0).trim();
			if (paramValue.startsWith("{")) {
				result.setParam(s, serializer.deserialize(paramValue, DestinyMap.class));
			} else if (paramValue.startsWith("[")) {
				result.setParam(s, serializer.deserialize(paramValue, DestinyArray.class));
			} else {
				result.setParam(s, new DestinyPrimitive(paramValue));
			}
		}
		return result;
	}

	private WebMethodParams getPostParameters(final HttpPostRequestDecoder decoder) throws IOException, HttpPostRequestDecoder.NotEnoughDataDecoderException, DestinyGlobalException {
		final DestinyMap result = new DestinyMap();
		final DestinyMessageSerializer serializer = new DestinyMessageSerializer();
		final List<InterfaceHttpData> bodyHttpDatas = decoder.getBodyHttpDatas();
		final Map<String, byte[]> bytes = new HashMap<>();
		for (final InterfaceHttpData httpData : bodyHttpDatas) {
			// Every body item is cast to HttpData and read as a string before the upload check, so
			// uploads are read as text too.
			String paramValue = ((HttpData) httpData).getString();
			final String paramName = httpData.getName();
			// Uploads never enter the simple map: those with binary transfer encoding go into the
			// byte map under their field name, and all others are dropped.
			if (httpData instanceof MemoryFileUpload) {
				if ("binary".equals(((MemoryFileUpload) httpData).getContentTransferEncoding())) {
					bytes.put(paramName, ((MemoryFileUpload) httpData).get());
				}
				continue;
			}
			// Form values are parsed like GET values but are not trimmed, so a value with leading
			// whitespace stays a plain string even if it holds JSON.
			if (paramValue.startsWith("{")) {
				result.setParam(paramName, serializer.deserialize(paramValue, DestinyMap.class));
			} else if (paramValue.startsWith("[")) {
				result.setParam(paramName, serializer.deserialize(paramValue, DestinyArray.class));
			} else {
				result.setParam(paramName, new DestinyPrimitive(paramValue));
			}
		}
		return new WebMethodParams(result, bytes);
	}

}
