/*
 * Decides whether a login request is accepted and builds the LOGIN response message sent back to
 * the client. authenticateUserServer sends service-style logins, recognised by their suffix, to
 * authenticateServiceUser. That path checks the password against the system database, runs the
 * access verification, checks rights to the company and copies the user into the local company
 * database. All other logins go to authenticateUser, which checks the company database's user
 * record, optional directory authentication, the inactive and expiry flags, and the password hash.
 * Connectors log in through authenticateConnector with a stored key. Each path opens its own
 * executors and closes them before returning. The result object carries the success flag, the id,
 * the error text and the response message.
 */
package pl.qualanix.base.authenticator;

import java.util.Arrays;
import java.util.List;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.rights.RightsUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyUserAuthenticator {

    // Companies in which service users are not allowed to log in
    private static final List<Long> companiesWithNoServiceAccess =
            Arrays.asList(
                    1010910L,
                    1010914L,
                    1010951L,
                    1010948L,
                    1010929L,
                    1011452L,
                    1011491L,
                    1011569L
            );

    /**
     * Only users whose group id is greater than SysUserGroup.SERVICE are checked; every other user
     * gets false without a connection being opened. For the checked users, the SysConfig entry
     * SysConfig.DB_LOCK is read and its boolean value is returned, and the finally block closes
     * the executor on both return paths.
     */
    public static Boolean isDbLock(DestinyUserContext context, SysUser user) throws DestinyGlobalException {

        DestinyExecutor executor = null;
        try {
            if (user.idSysUserGroup().asLong() > SysUserGroup.SERVICE) {
                executor = new DestinyExecutorFactory().getExecutor(context.manager);
                SysConfig config = new SysConfig(null, executor);
                config.getById(new DestinyPrimitive(SysConfig.DB_LOCK));
                if (config.value().asBoolean()) {
                    return true;
                }
            }
        } finally {
            if (executor != null) {
                executor.closeConnection();
            }
        }
        return false;
    }

    public static DestinyUserAuthResult authenticateUserServer(DestinyUserContext context) throws DestinyGlobalException {
        DestinyMessageLogin loginMessage = new DestinyMessageLogin(context.message);
        // Company id 1 counts as the system database, and service routing is never used there.
        boolean isNotSystemDatabase = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1L;
        DestinyPlatformManager.getInstance();
        boolean isSemiServer = DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_SERVER);
        DestinyPlatformManager.getInstance();
        boolean isSemiConnector = DestinyPlatformManager.platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR);


        DestinyUserAuthResult result;
        // Example: a login ending in "@service" on company 5 on a platform that is neither
        // semi-server nor semi-connector goes to authenticateServiceUser. The same login on
        // company 1, or on a semi platform, goes through authenticateUser, where the
        // blocked-company list still applies.
        if (isServiceUser(loginMessage.login().asString()) && isNotSystemDatabase && !(isSemiServer) && !(isSemiConnector)) {
            result = authenticateServiceUser(context);
        } else {
            result = authenticateUser(context);
        }
        // Both branches always set returnAuthMessage, so the company name can be added to it here
        // without a null check.
        result.returnAuthMessage.addToData("company_name", new DestinyPrimitive(SysConfigUtils.getPrintCompanyName(context.getDataProvider().getExecutor())));
        return result;
    }

    /**
     * The match is only on the end of the string and is case-sensitive. "serwis" has no '@', so
     * any login ending in those letters counts, for example "adminserwis". A null login throws.
     */
    public static boolean isServiceUser(String login) {
        return login.endsWith("@office-support.example")
                || login.endsWith("@it-support.example")
                || login.endsWith("@service")
                || login.endsWith("serwis");
    }

    /**
     * Builds the response for an ordinary login. A DestinyGlobalException from the lookup is
     * caught: the transaction is rolled back, the message is logged at debug level, and the
     * freshly created result is kept. So this method never passes the exception on, and the client
     * still gets a LOGIN response.
     */
    public static DestinyUserAuthResult authenticateUser(DestinyUserContext context) {
        DestinyMessage message = context.message;

        DestinyUserAuthResult result = new DestinyUserAuthResult();
        DestinyLogger logger = DestinyLoggerFactory.getLogger(context.manager);
        DestinyExecutor executor = null;
        DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);

        // For a service login into a blocked company, no user lookup is made; the error text goes
        // straight into the response.
        boolean serviceAccessBlocked = false;
        if (isServiceUser(loginMessage.login().asString())) {
            if (companiesWithNoServiceAccess.contains(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong())) {
                result.errorMessage = "Zablokowano logowanie dla użytkowników serwisowych. <br> Zaloguj się używając zwykłego konta użytkownika";
                result.success = false;
                serviceAccessBlocked = true;
            }
        }



        if (!serviceAccessBlocked) {
            try {
                // The user id is derived from the company id and login in the message, and the
                // executor is opened for that company id, not for the context manager's company.
                DestinyPrimitive userId = SysUser.getUserId(loginMessage.companyId(), loginMessage.login());
                DestinyExecutorFactory factory = new DestinyExecutorFactory();
                executor = factory.getExecutor(loginMessage.companyId().asLong());
                result = authenticateUser(
                        userId,
                        loginMessage.companyId(),
                        loginMessage.password(),
                        executor,
                        new AuthAccessParams(context.getRemoteClientAddress(), context.message.getData().getMapParam("two_step_verification_data")));
                // The transaction is committed only after the delegated check returns normally; on
                // an exception the catch block rolls it back instead.
                executor.commitTransaction();
            } catch (DestinyGlobalException e1) {
                if (executor != null) {
                    executor.rollbackTransaction();
                }
                logger.debug(e1.getMessage());
            } finally {
                if (executor != null) {
                    executor.closeConnection();
                }
            }
        }

        if (!result.success) {
            logger.info("Nieprawidlowy uzytkownik lub haslo");
        }

        if (executor != null) {
            executor.closeConnection();
        }

        // The response echoes the request's own data map back to the client and then adds user_id,
        // which is unset when the login failed.
        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        returnMessage.setData(context.message.getData());
        returnMessage.setResponse(true);
        returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
        returnMessage.setSuccess(result.success);
        returnMessage.setResponse(true);
        returnMessage.addToData("user_id", result.idUser);

        // An error is attached only on failure, and only when the message is not exactly the empty
        // string.
        if (!result.success && !"".equals(result.errorMessage))
            returnMessage.setError(null, new DestinyPrimitive(result.errorMessage));

        result.returnAuthMessage = returnMessage;

        return result;
    }

    /**
     * Core check on an executor the caller has already opened; the caller commits and closes it.
     * The order is: access verification unless disabled, then directory authentication, then the
     * inactive and expiry checks, which override any earlier success, then the local hash
     * comparison. If directory authentication succeeded, success stays true even when the stored
     * hash does not match.
     */
    public static DestinyUserAuthResult authenticateUser(
            DestinyPrimitive userId,
            DestinyPrimitive companyId,
            DestinyPrimitive password,
            DestinyExecutor executor,
            AuthAccessParams authAccessParams) throws DestinyGlobalException {
        DestinyUserAuthResult result = new DestinyUserAuthResult();

        result.success = false;

        SysUser sysUser = new SysUser(null, executor);
        sysUser.getFirstByField("user_id", userId);
        // The password is hashed for this company id and compared with the stored value further
        // down.
        String hashedPasswd = DestinyPlatformManager.getInstance().getUtility().getHashedPassword(password.asString(), companyId.asLong());


        if (!authAccessParams.isDisableAuthAccessCheck()) {
            DestinyUserAuthResult twoStepVerif = new AuthAccessVerificator().verify(
                    executor,
                    companyId,
                    sysUser,
                    authAccessParams
            );
            // A failed verification is returned only when the user record exists; for an unknown
            // user the method falls through and returns success false.
            if (sysUser.exists() && !twoStepVerif.success) {
                return twoStepVerif;
            }
        }

        //check active directory
        if (sysUser.hasValues()) {

            if (sysUser.activeDirectory().asBoolean()) {
                if (ActiveDirectoryAuthentication.authenticateFromCompanyProperties(
                        sysUser.login().asString(),
                        password.asString(),
                        companyId
                )) {

                    result.success = true;
                    result.user = sysUser;
                    result.idUser = sysUser.id();
                }
            }


            // This check runs after directory authentication, so an inactive user is rejected even
            // when the directory accepted the password.
            if (sysUser.inactive().asBoolean()) {
                result.success = false;
                result.errorMessage = "Użytkownik nieaktywny";
                return result;
            }

            // On the expiry date itself isAfter is false and the login is still allowed; from the
            // following day it is rejected. With no activeToDate set, the account never expires.
            if (sysUser.activeToDate().hasValue() && DateTimeUtils2.today().isAfter(sysUser.activeToDate().asDateTime())) {
                result.success = false;
                result.errorMessage = "Ważność konta użytkownika wygasła";
                return result;
            }

            if (sysUser.password().asString().equals(hashedPasswd)) {
                result.success = true;
                result.user = sysUser;
                result.idUser = sysUser.id();
            }
        }
        return result;
    }

    /**
     * Uwierzytelnia connector
     */
    public static DestinyUserAuthResult authenticateConnector(DestinyExecutor executor, DestinyPrimitive connectorId, DestinyPrimitive key) throws DestinyGlobalException {
        // Looks up the connector by connector_db_id and compares its stored key with the given key
        // as exact strings. On success idUser holds the connector record's id; for an unknown
        // connector the default result is returned.
        SysConnector sysConnector = new SysConnector(null, executor);
        DestinyUserAuthResult result = new DestinyUserAuthResult();
        sysConnector.getFirstByField("connector_db_id", connectorId);
        if (sysConnector.hasValues() && sysConnector.connectorDbKey().asString().equals(key.asString())) {
            result.success = true;
            result.idUser = sysConnector.id();
        }
        return result;
    }

    /**
     * Uwierzytelnia connector
     */
    public static DestinyUserAuthResult authenticateConnector(DestinyUserContext context) throws DestinyGlobalException {
        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        DestinyUserAuthResult result = new DestinyUserAuthResult();
        result.returnAuthMessage = returnMessage;
        DestinyMessageLogin loginMessage = new DestinyMessageLogin(context.message);
        // The result object is replaced by the connector result, which is why the response message
        // is attached again on the next line.
        result = authenticateConnector(context.getDataProvider().getExecutor(), loginMessage.connectorDbId(), loginMessage.password());
        result.returnAuthMessage = returnMessage;
        returnMessage.setData(context.message.getData());
        returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
        returnMessage.setSuccess(result.success);
        returnMessage.setResponse(true);
        returnMessage.addToData("user_id", result.idUser);
        return result;
    }

    /**
     * Checks a service login against the system database only, hashing with company id 1. The
     * transaction is always rolled back, so nothing is written, and the connection is closed in
     * finally.
     */
    public static DestinyUserAuthResult authenticateServiceUser(
            DestinyExecutor executor,
            DestinyPrimitive companyId,
            DestinyPrimitive login,
            DestinyPrimitive password
    ) throws DestinyGlobalException {
        DestinyExecutor systemDBExecutor = DestinyPlatformManager.getInstance().getUtility().getSystemDBExecutor(null);
        DestinyUserAuthResult result = new DestinyUserAuthResult();
        try {
            SysUser sysUser = new SysUser(null, systemDBExecutor);
            DestinyPrimitive userId = SysUser.getUserId(companyId, login);
            sysUser.getFirstByField("user_id", userId);
            String hashedPasswd = DestinyPlatformManager.getInstance().getUtility().getHashedPassword(password.asString(), 1L);
            if (sysUser.hasValues() && sysUser.password().asString().equals(hashedPasswd)) {
                result.success = true;
                result.idUser = sysUser.id();
                result.user = sysUser;
            }
        } finally {
            systemDBExecutor.rollbackTransaction();
            systemDBExecutor.closeConnection();
        }
        return result;
    }

    /**
     * Checks run in this order: the special-user rule, the blocked-company list, the
     * system-database lookup, access verification, the password hash, rights to the company, and
     * finally the copy into the local database. The first failure sets the error text placed in
     * the response.
     */
    public static DestinyUserAuthResult authenticateServiceUser(DestinyUserContext context) throws DestinyGlobalException {


        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        DestinyMessageLogin loginMessage = new DestinyMessageLogin(context.message);
        DestinyUserAuthResult result = new DestinyUserAuthResult();

        if (!isSpecialServiceUserAllowed(loginMessage)) {
            result.errorMessage = "Zablokowano logowanie dla tego rodzaju użytkownika. <br> Skontaktuj się z administratorem";
            result.success = false;
        } else if (companiesWithNoServiceAccess.contains(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong())) {
            result.errorMessage = "Zablokowano logowanie dla użytkowników serwisowych. <br> Zaloguj się używając zwykłego konta użytkownika";
            result.success = false;
        } else {

            DestinyExecutor systemDBExecutor = DestinyPlatformManager.getInstance().getUtility().getSystemDBExecutor(context.manager);

            // The context executor is cloned so that local writes run in their own transaction.
            // The finally block commits that transaction on every exit, including the early return
            // and exceptions.
            DestinyExecutor localClonedExecutor = context.getDataProvider().getExecutor().cloneExecutor();

            try {
                SysUser sysUser = new SysUser(null, systemDBExecutor);
                DestinyPrimitive userId = SysUser.getUserId(loginMessage.companyId(), loginMessage.login());
                sysUser.getFirstByField("user_id", userId);
                DestinyUserAuthResult twoStepVerif = new AuthAccessVerificator().verify(
                        localClonedExecutor,
                        loginMessage.companyId(),
                        sysUser,
                        new AuthAccessParams(
                                context.getRemoteClientAddress(),
                                loginMessage.getMessage().getData().getMapParam("two_step_verification_data")
                        )
                );
                // The verification data is copied so it reaches the client even if a later check
                // fails.
                result.twoStepVerifData = twoStepVerif.twoStepVerifData;
                // For an existing user whose verification failed, the verification result is
                // returned with its own response, which includes two_step_verification_data; the
                // finally block still commits and closes.
                if (sysUser.exists() && !twoStepVerif.success) {

                    returnMessage.setError(null, new DestinyPrimitive(result.errorMessage));
                    returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
                    returnMessage.setSuccess(result.success);
                    returnMessage.setResponse(true);
                    returnMessage.addToData("two_step_verification_data", twoStepVerif.twoStepVerifData);
                    twoStepVerif.returnAuthMessage = returnMessage;

                    return twoStepVerif;
                }

                // Service passwords are hashed with company id 1, matching how they are stored in
                // the system database.
                String hashedPasswd = DestinyPlatformManager.getInstance().getUtility().getHashedPassword(loginMessage.password().asString(), 1L);

                returnMessage.setData(context.message.getData());


                if (sysUser.hasValues() && sysUser.password().asString().equals(hashedPasswd)) {
                    SysDatabase database = new SysDatabase(null, systemDBExecutor);
                    database.getFirstByField("db_id", loginMessage.companyId());
                    Boolean hasRightToDb = RightsUtils.hasRightToCompany(sysUser, database, context);
                    DestinyPrimitive databaseOwner = database.idSysDatabaseReg();
                    if (sysUser.idParentCompany().hasValue()) {
                        // Example: a user whose idParentCompany is 7 logs into a database with
                        // dbId 5 whose idSysDatabaseReg is 9, and is denied. With dbId 1 this
                        // parent check is skipped and the rights result stands.
                        if (database.dbId().asLong() != 1L && sysUser.idParentCompany().asLong() != databaseOwner.asLong()) {
                            hasRightToDb = false;
                        }
                    }

                    if (hasRightToDb) {
                        // This call sets success; with a wrong password or no rights, success
                        // stays false.
                        writeUserToLocalBase(context, returnMessage, loginMessage, result, localClonedExecutor, sysUser);

                    } else {
                        result.errorMessage = "Użytkownik nie posiada uprawnień do wybranej firmy. Proszę skontaktować się z administratorem.";
                    }
                }
            } finally {
                localClonedExecutor.commitTransaction();
                localClonedExecutor.closeConnection();
                systemDBExecutor.closeConnection();
            }
        }
        returnMessage.setError(null, new DestinyPrimitive(result.errorMessage));
        returnMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN);
        returnMessage.setSuccess(result.success);
        returnMessage.setResponse(true);
        // Verification data is added only when it is non-empty.
        if (result.twoStepVerifData.size() > 0) {
            returnMessage.addToData("two_step_verification_data", result.twoStepVerifData);
        }
        result.returnAuthMessage = returnMessage;


        return result;
    }

    /**
     * Marks the result successful and copies the system user into the company database under the
     * same id. The new context uses the caller's cloned executor, so the insert or update joins
     * the transaction that the caller commits. A missing local user is inserted. An existing one
     * is updated only when a non-password field differs, or when the hash of the login password
     * for this company differs from the stored local hash, so a repeat login with unchanged data
     * writes nothing.
     */
    private static void writeUserToLocalBase(
            DestinyUserContext context,
            DestinyMessage returnMessage,
            DestinyMessageLogin loginMessage,
            DestinyUserAuthResult result,
            DestinyExecutor localClonedExecutor,
            SysUser sysUser
    ) throws DestinyGlobalException {
        result.success = true;
        result.idUser = sysUser.id();
        result.user = sysUser;
        SysUser sysUserLocal = new SysUser(null, localClonedExecutor);
        sysUserLocal.get(sysUser.id());
        DestinyUserContext ctx = new DestinyUserContext(context.manager, null, null);
        ctx.getDataProvider().setExecutor(localClonedExecutor);

        if (!sysUserLocal.exists()) {
            sysUserLocal.setId(sysUser.id());
            sysUserLocal.setEmail(sysUser.email().asString());
            sysUserLocal.setFirstName(sysUser.first_name().asString());
            sysUserLocal.setLastName(sysUser.last_name().asString());
            sysUserLocal.setLogin(sysUser.login().asString());
            sysUserLocal.setIdLanguages(sysUser.idLanguages());
            sysUserLocal.setPassword(loginMessage.password().asString());
            sysUserLocal.setIdSysUserGroup(sysUser.idSysUserGroup());
            sysUserLocal.setInactive(sysUser.inactive());
            sysUserLocal.insert(ctx);
        } else {
            // The stored local hash must be read before the password setter runs, because it is
            // compared afterwards.
            String oldLocalHashedPass = sysUserLocal.password().asString();
            sysUserLocal.setEmail(sysUser.email().asString());
            sysUserLocal.setIdLanguages(sysUser.idLanguages());
            sysUserLocal.setFirstName(sysUser.first_name().asString());
            sysUserLocal.setLastName(sysUser.last_name().asString());
            sysUserLocal.setLogin(sysUser.login().asString());
            sysUserLocal.setIdSysUserGroup(sysUser.idSysUserGroup());
            sysUserLocal.setPassword(loginMessage.password().asString());
            sysUserLocal.setInactive(sysUser.inactive());
            // This hashes the password from the login message, which was just placed on
            // sysUserLocal, using the context's company id.
            String hashedPassword = DestinyPlatformManager.getInstance()
                    .getUtility().getHashedPassword(sysUserLocal.password().asString(), context.getCompanyId());
            if (!sysUserLocal.equalsWithoutPassAndId(sysUser) ||
                    !hashedPassword.equals(oldLocalHashedPass)) {
                sysUserLocal.update(ctx);
            }
        }

        // The full system user values and the id go back to the client in the response.
        returnMessage.addToData("sys_user", sysUser.getValues());
        returnMessage.addToData("user_id", result.idUser);
    }

    /**
     * Only logins that start with "p_support" and end with the first suffix listed in
     * isServiceUser are restricted: they are refused for company ids below 1010910. Example:
     * 1010909 gives false, 1010910 gives true, and every other login gives true.
     */
    private static boolean isSpecialServiceUserAllowed(DestinyMessageLogin loginMessage) {


        if ((loginMessage.login().asString().startsWith("p_support")) && (loginMessage.login().asString().endsWith("@office-support.example"))) {
            if (loginMessage.companyId().asLong() < 1010910L) {
                return false;
            }
        }
        return true;
    }
}
