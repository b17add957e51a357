/*
 * Base class of the endpoints. Rapidoid calls execute, which authenticates and authorises the
 * caller, builds a WebserviceRequest, calls the subclass's process and returns its response. The
 * checks run in a fixed order: configured users and their method lists, then visibility, then the
 * request's own isAllowed, then the company list. A data context opened by the request is
 * committed on success, rolled back on an exception, and its connection is closed in the finally
 * block.
 */
package pl.qualanix.base.webservice_new;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.rapidoid.http.Req;
import org.rapidoid.http.ReqHandler;
import org.rapidoid.http.customize.LoginProvider;
import org.slf4j.MDC;

import pl.qualanix.base.webservice_new.config.WebserviceServerConfig;
import pl.qualanix.base.webservice_new.config.WebserviceServerUser;
import pl.qualanix.base.webservice_new.config.WebserviceServerUserMethod;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public abstract class WebserviceNewMethod implements ReqHandler {

    public Object execute(Req req) throws Exception {

        // Both config entries are put into the Setup by DestinyWebServiceNew.initServer.
        WebserviceServerConfig serverConfig = (WebserviceServerConfig) req.custom().config().get("_server_config");

        if (serverConfig.strictUsersCheck()) {
            LoginProvider loginProvider = (LoginProvider) req.custom().config().get("_login_provider");
            String username = WebserviceRequest.getUsername(req);
            // A failed login ends with 403 before any request object or transaction exists.
            if (!loginProvider.login(req, username, WebserviceRequest.getPassword(req))) {
                return req.response().result("").code(403);
            }

            WebserviceServerUser serverUser = serverConfig.getUsers().get(username);
            Map<String, WebserviceServerUserMethod> userMethods = serverUser.userWebserviceMethods();
            // The user's method list is enforced when strictMethodCheck is on or the user lists
            // any methods. Example: a user listing only "/select" gets 405 on /_delete, while with
            // an empty list and strictMethodCheck off every method is allowed. The key is the
            // annotation's primary path, so calls through an additional path are checked under the
            // primary one.
            if ((serverConfig.strictMethodCheck() || userMethods.size() > 0)
                    && !userMethods.containsKey(getAnnotation().path())) {
                return req.response().result("").code(405);
            }
        }

        Object result = null;
        WebserviceRequest request = null;
        try {
            if (checkVisibility(req)) {
                request = new WebserviceRequest(req, getAnnotation());

                if (!request.isAllowed()) {
                    return req.response().result("").code(403);
                }

                // A company mismatch yields 405, but the transaction below is still committed when
                // a context exists.
                if (apply(request.getTextParam("auth_company_id"))) {
                    result = process(request).getResponse();
                } else {
                    result = req.response().result("").code(405);
                }

                if (request.hasContext()) {
                    request.getContext().getDataProvider().getExecutor().commitTransaction();
                }

            } else {
                result = req.response().result("").code(405);
            }
            return result;
        }  catch (Exception e) {
            if (request != null && request.hasContext()) {
                request.getContext().getDataProvider().getExecutor().rollbackTransaction();
            }
            // the password must not end up in the error log
            Map<String, Object> requestData = new HashMap<>(req.data());
            requestData.remove("auth_pass");
            // The request data goes into the logging MDC as JSON for the error logged next, while
            // the caller only gets a generic message with a random code.
            MDC.put("request_data", new Gson().toJson(requestData));
            DestinyLoggerFactory.getNamedLogger("_destiny_webservice_err").error("", e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Internal Server Error. Code " + UUID.randomUUID()));
        }finally {
            if(request != null && request.hasContext() && request.getContext().getDataProvider().getExecutor()!=null){
                try {
                    // Errors while closing are swallowed, so they do not replace the result or the
                    // exception already on its way out.
                    request.getContext().getDataProvider().getExecutor().closeConnection();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * PUBLIC always passes. PRIVATE passes only when auth_user, auth_pass and auth_company_id are
     * all present in the request data; their values are not checked here. An unannotated class or
     * any other visibility passes.
     */
    private boolean checkVisibility(Req req) {

        if (getClass().isAnnotationPresent(WebserviceMethod.class)) {
            WebserviceMethod annotation = getAnnotation();
            if (annotation.visibility().equals(WebserviceVisibility.PUBLIC)) {
                return true;
            } else if (annotation.visibility().equals(WebserviceVisibility.PRIVATE)) {
                return req.data().containsKey("auth_user") && req.data().containsKey("auth_pass") && req.data().containsKey("auth_company_id");
            }
        }
        return true;
    }

    protected abstract WebserviceResponse process(WebserviceRequest request) throws Exception;

    /**
     * Restricts by company only for non-PUBLIC methods that list companies, by exact string match:
     * with company {"12", "15"}, an id of "15" passes, while "7" or a missing id fails.
     */
    protected boolean apply(final String companyId) {

        if (getClass().isAnnotationPresent(WebserviceMethod.class)) {
            WebserviceMethod annotation = getAnnotation();

            if (annotation.company().length > 0 && !annotation.visibility().equals(WebserviceVisibility.PUBLIC)) {
                List<String> companies = Arrays.asList(annotation.company());
                if (companies.contains(companyId)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    private WebserviceMethod getAnnotation() {
        return getClass().getAnnotation(WebserviceMethod.class);
    }

}
