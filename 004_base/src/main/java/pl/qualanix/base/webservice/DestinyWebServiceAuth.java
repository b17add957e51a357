/*
 * Checks a user's credentials for a company by turning the login name into a company-scoped user
 * id and passing it to DestinyUserAuthenticator, then wraps the outcome in a
 * DestinyWebServiceAuthResult. The four-argument authUser opens a company executor and closes it
 * before returning. The five-argument form uses the executor the caller passes in and leaves
 * closing it to the caller, so it can run inside a larger transaction.
 */
package pl.qualanix.base.webservice;

import pl.qualanix.base.authenticator.AuthAccessParams;
import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class DestinyWebServiceAuth {

    private static boolean parametersValid(
            DestinyPrimitive user, DestinyPrimitive pass,
            DestinyPrimitive companyId, DestinyPrimitive apiKey) {

        // User, password and company id must all have values; if any is missing, the result is a
        // failure.
        if(!user.hasValue() || !pass.hasValue() || !companyId.hasValue()) {
            return false;
        }

        return true;
    }

    public static DestinyWebServiceAuthResult authUser (
            DestinyPrimitive user, DestinyPrimitive pass,
            DestinyPrimitive companyId, DestinyPrimitive apiKey) {
        DestinyExecutor executor = null;
        try {
            // The executor is chosen by the numeric value of the company id.
            executor = DestinyExecutorFactory.getExecutor(companyId.asLong());
            return authUser(user, pass, companyId, executor, apiKey);
        } catch (DestinyGlobalException e) {

            // A DestinyGlobalException is not rethrown: the transaction is rolled back and control
            // falls through to the failed result below.
            if(executor != null) {
                executor.rollbackTransaction();
                executor.closeConnection();
            }
        } finally {

            // The finally block closes the connection on every exit, including the successful
            // return from inside the try.
            if(executor != null) {
                executor.closeConnection();
            }

        }

        // Reached only after the exception path, since every normal outcome returns from inside
        // the try.
        return new DestinyWebServiceAuthResult(false);

    }

    public static DestinyWebServiceAuthResult authUser (
            DestinyPrimitive user, DestinyPrimitive pass,
            DestinyPrimitive companyId, DestinyExecutor executor,
            DestinyPrimitive apiKey) throws DestinyGlobalException {

        // Missing inputs give a failed result before any database work is done.
        if(!parametersValid(user, pass, companyId, apiKey)) {
            return new DestinyWebServiceAuthResult(false);
        }

        // The login name is turned into a user id scoped to the company with SysUser.getUserId
        // before authentication.
        DestinyUserAuthResult authResult = DestinyUserAuthenticator.authenticateUser(
                SysUser.getUserId(companyId, user), companyId, pass, executor,
                new AuthAccessParams(true));

        if(authResult.success) {
            // On success the authenticator's user id and SysUser object are copied into the
            // result.
            DestinyWebServiceAuthResult result = new DestinyWebServiceAuthResult(true, authResult.idUser);
            result.user = authResult.user;
            return result;
        }

        return new DestinyWebServiceAuthResult(false);

    }

}
