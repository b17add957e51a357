/*
 * Prepares user records on insert and update. It derives user_id from the company id and the
 * login, rejects a user_id already held by another user, and hashes new passwords. When a service
 * user is updated in the database-list database on a server, it also pushes the change to the
 * other databases through MultiDbHandler, which calls back into run. runAlways writes user_id into
 * both the option data and the statement data.
 */
package pl.qualanix.base.systemhandlers.option;

import com.google.common.base.Predicate;

import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

public class SysUserBusiness extends DestinyBusinessObject implements MultiDbHandlerExecutor {

    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {
            case BEFORE_INSERT:
            case BEFORE_UPDATE:
                SysUser sysUser = new SysUser(request.optionData.getOptionData(),
                        request.context.getDataProvider().getExecutor());
                // Uniqueness is checked on user_id, derived from the company id and the login,
                // rather than on the raw login.
                DestinyPrimitive userId = SysUser.getUserId(
                        request.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID),
                        sysUser.login());
                SysUser userDao = new SysUser(null, request.getExecutor());
                userDao.getFirstByField("user_id", userId);

                // A match is allowed only on update when it is the same record. For example,
                // saving user 7 with a user_id found on row 7 passes, while the same user_id found
                // on row 9 throws with a user-visible message.
                if (userDao.exists() && !(request.type.equals(HandlerRequestConst.Type.UPDATE)
                        && userDao.id().asLong() == sysUser.id().asLong())) {
                    pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Użytkownik o wybranej nazwie już istnieje w systemie");
                    error.setUserMessage("Użytkownik o wybranej nazwie już istnieje w systemie");
                    throw new DestinyGlobalException(error);
                }
                break;
        }

        switch (request.type) {
            case INSERT:
            case UPDATE:
                switch (request.processingState) {
                    case BEFORE_INSERT:
                    case BEFORE_UPDATE:
                        processBusiness(request);
                        break;
                    case AFTER_UPDATE:
                        // After any user update, cached rights of the context's own user are
                        // cleared when that user has a SysUser.
                        if (request.context.user.getSysUser() != null) {
                            request.context.user.getSysUser().clearRights();
                        }
                        // zmiana hasła użytkownika serwisowego. W przypadku udania się operacji dokonujemy jej na wszystkich bazach
                        processServiceUser(request);
                        break;
                }
        }
    }

    private void processServiceUser(HandlerRequest request) throws DestinyGlobalException {
        // Replication happens only on a server platform and only when the current company is the
        // database-list database.
        if (DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SERVER)
                && request.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == DestinyConst.DB_NUMBER_DBLIST_DATABASE) {
            SysUser user = new SysUser(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
            if (DestinyUserAuthenticator.isServiceUser(user.login().asString())) {
                MultiDbHandler multiDbHandler = new MultiDbHandler(this);
                // Keeps only SysDatabase entries that exist and are not the database-list database
                // itself, which this request has already updated.
                multiDbHandler.setDbPredicate(new Predicate(){
                    @Override
                    public boolean apply(Object obj) {
                        if (obj instanceof SysDatabase) {
                            SysDatabase sysDatabase = (SysDatabase)obj;
                            if (sysDatabase.dbId().asLong() == DestinyConst.DB_NUMBER_DBLIST_DATABASE) {
                                return false;
                            }
                            if (sysDatabase.exists() == false) {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                });
                multiDbHandler.execute(request.getResponse(),
                                        request.optionData,
                                        request.context);
            }
        }
    }

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        SysUser sysUser = new SysUser(optionData.getStatementData(),
                                       context.getDataProvider().getExecutor());

        // ustawienie user_id na podstawie loginu

        DestinyPrimitive userId = SysUser.getUserId(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID),
                                                            sysUser.login());

        // The same user_id goes into both option data and statement data, so the written row and
        // later steps that read either source agree.
        optionData.getOptionData().setParam("user_id", userId);
        optionData.getStatementData().setParam("user_id", userId);
    }

    private void processBusiness(HandlerRequest request) throws DestinyGlobalException {
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        SysUser sysUser = new SysUser(optionData.getStatementData(),
                                       context.getDataProvider().getExecutor());

        // do_not_hash_passwd is set by run when copying a user whose password is already hashed.
        boolean doNotHash = request.optionData.getBusinessParams().hasParameter("do_not_hash_passwd");
        // On update, a non-empty password is hashed unless the flag is set. An empty one means
        // unchanged, so the stored hash from the old row is written back.
        if (request.type.equals(HandlerRequestConst.Type.UPDATE)) {
            // update
            // jeśli hasło użytkownika zmieniano
            if (!sysUser.password().asString().equals("") && !doNotHash) {
                this.hashPasswd(optionData, context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
            } else if (sysUser.password().asString().equals("")) {
                // pobieramy obecne hasło
                SysUser sysUserOld = new SysUser(optionData.old(context.manager), null);

                // zapis OLD password
                sysUser.setPassword(sysUserOld.password().asString());
            }
        } else if (request.type.equals(HandlerRequestConst.Type.INSERT))  {
            // insert
            // hashowanie
            this.hashPasswd(optionData, context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        }
    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {}

    private void hashPasswd(DestinyOptionData optionData, long companyId) {
        SysUser sysUser = new SysUser(optionData.getStatementData(), null);
        SysUser sysUser2 = new SysUser(optionData.getOptionData(), null);
        // An empty password in the statement data is left untouched.
        if (sysUser.password().asString().equals("")) {
            return;
        }

        if (sysUser.login().asString().contains("@")) {
            // email login
        } else {
            //simple login
        }

        // The hash depends on the company id as well as the password. The same result is stored in
        // both statement data and option data.
        String password = DestinyPlatformManager.getInstance().getUtility().getHashedPassword(sysUser.password().asString(), companyId);
        sysUser.setPassword(password);
        sysUser2.setPassword(password);
    }

    /**
     * MultiDbHandlerExecutor callback: it loads the user with the same id through the given
     * context's executor and, if one is found, copies the new values onto it and saves it.
     */
    public Boolean run(MultiDbHandler multiDbHandler, HandlerResponse response, DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
        SysUser serviceUser = new SysUser(optionData.getOptionData(), context.getDataProvider().getExecutor());
        SysUser user = new SysUser(null, context.getDataProvider().getExecutor());
        user.get(serviceUser.id());
        if (user.hasValues()) {
            // The flag is added only when a password is being copied; it is the flag
            // processBusiness checks before hashing.
            if (optionData.getOptionData().hasParameter("password")) {
                user.getBusinessParams().setBooleanParam("do_not_hash_passwd", true); // zabezpieczenie przed ponownym hashowaniem hasła
            }

            user.wrap(optionData.getOptionData());
            user.save(context);
        }
        System.out.println(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
        // Returns true whether or not a matching user was found.
        return true;
    }
}
