/*
 * Holds per-request state for a web method: the parsed WebMethodParams, the Netty HttpRequest,
 * optional sub-path segments, and the company-scoped user context, manager and database executor.
 * getMethodContext builds one from request parameters and loads the user named by auth_user.
 * forCompany builds one for a company with a SysUser that has no row loaded. createNewContext
 * swaps an existing instance's company-scoped parts for another company's. Executors opened here
 * are closed only on the failure paths, so whoever receives a context is responsible for its
 * executor.
 */
package pl.qualanix.base.webservice.methods;

import org.jboss.netty.handler.codec.http.HttpRequest;

import pl.qualanix.base.webservice.net.WebMethodParams;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class DestinyWebMethodContext {

    WebMethodParams webMethodParams;

    public WebMethodParams getWebMethodParams() {
        return webMethodParams;
    }

    public void setWebMethodParams(WebMethodParams webMethodParams) {
        this.webMethodParams = webMethodParams;
    }

    HttpRequest request;

    public HttpRequest getRequest() {
        return request;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    /**
     * Keeps webMethodParams, request and methodSubPath but replaces executor, manager and context.
     * If forCompany returns null, because there is no company id or setup failed, this instance is
     * left as it was.
     */
    public void createNewContext(DestinyPrimitive companyId) {
        DestinyWebMethodContext createdContext = DestinyWebMethodContext.forCompany(new DestinyPrimitive(companyId));
        if(createdContext == null) {
            return;
        }
        this.setExecutor(createdContext.getExecutor());
        this.setManager(createdContext.getManager());
        this.setContext(createdContext.getContext());
    }

    /**
     * There are three possible outcomes: without auth_company_id it returns a context whose
     * company fields are null, on DestinyGlobalException it returns null, and otherwise it returns
     * a fully built context.
     */
    public static DestinyWebMethodContext getMethodContext(DestinyMap parameters) {

        DestinyWebMethodContext webMethodContext = new DestinyWebMethodContext();

        DestinyPrimitive companyId = parameters.getPrimitive("auth_company_id");

        if(!companyId.hasValue()) {
            return webMethodContext;
        }

        ManagerCreator managerCreator = DestinyPlatformManager.getInstance().getUtility().getManagerCreator();
        DestinyExecutor executor = null;

        try {

            // The manager and executor are created first, because the user context is built from
            // both of them.
            DestinyBaseManager manager = managerCreator.createManager(companyId);
            executor = DestinyExecutorFactory.getExecutor(companyId.asLong());
            DestinyUserContext context = DestinyUserContext.simpleContext(manager, executor);

            SysUser sysUser = new SysUser(null, executor);
            // Looks up the user row by user_id, using the company-scoped id derived from
            // auth_user.
            sysUser.getFirstByField("user_id", SysUser.getUserId(companyId, parameters.getPrimitive("auth_user"))) ;

            context.user.setSysUser(sysUser);
            webMethodContext.setContext(context);
            webMethodContext.setManager(manager);
            webMethodContext.setExecutor(executor);

            return webMethodContext;
        } catch (DestinyGlobalException e) {

            // The executor is closed here because the caller never receives it on this path.
            if(executor != null) {
                executor.closeConnection();
            }

            return null;
        }

    }

    public DestinyWebMethodContext() {
    }

    DestinyUserContext context;
    DestinyExecutor executor;
    DestinyManager manager;

    public DestinyUserContext getContext() {
        return context;
    }

    public DestinyExecutor getExecutor() {
        return executor;
    }

    public DestinyManager getManager() {
        return manager;
    }

    public void setContext(DestinyUserContext context) {
        this.context = context;
    }

    public void setExecutor(DestinyExecutor executor) {
        this.executor = executor;
    }

    public void setManager(DestinyManager manager) {
        this.manager = manager;
    }

    /**
     * Returns null when companyId has no value or when setup throws; the stack trace is printed in
     * the second case.
     */
    public static DestinyWebMethodContext forCompany(DestinyPrimitive companyId) {

        if(!companyId.hasValue()) {
            return null;
        }

        ManagerCreator managerCreator = DestinyPlatformManager.getInstance().getUtility().getManagerCreator();
        DestinyExecutor executor = null;
        try {

            DestinyBaseManager manager = managerCreator.createManager(companyId);
            executor = DestinyExecutorFactory.getExecutor(companyId.asLong());
            DestinyUserContext context = DestinyUserContext.simpleContext(manager, executor);

            // The SysUser is created without loading any row, so this context is not tied to a
            // particular user.
            SysUser sysUser = new SysUser(null, executor);

            context.user.setSysUser(sysUser);

            DestinyWebMethodContext webMethodContext = new DestinyWebMethodContext();
            webMethodContext.setContext(context);
            webMethodContext.setManager(manager);
            webMethodContext.setExecutor(executor);

            return webMethodContext;
        } catch (DestinyGlobalException e) {

            if(executor != null) {
                executor.closeConnection();
            }
            e.printStackTrace();

            return null;
        }

    }

    /**
     * This public field is null until a caller sets it, and nothing in this class reads it.
     */
    public String[] methodSubPath = null;

}
