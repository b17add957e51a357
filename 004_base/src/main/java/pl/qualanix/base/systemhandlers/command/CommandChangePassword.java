/*
 * Changes the logged-in user's password. The new password must equal its confirmation, and the old
 * password must authenticate the user; only then is the user record loaded, given the new password
 * and updated. Each failure returns a response with success false and one of the two fixed error
 * messages.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.base.authenticator.AuthAccessParams;
import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandChangePassword extends AbstractCommandHandler {
    /**
     * Sent when new_password and new_password_confirm differ as strings.
     */
    private static final String ERROR_PASSWORDS_NOT_MATCH = "Wpisane nowe hasło i jego potwierdzenie różnią się";
    /**
     * Sent when the old password fails authentication.
     */
    private static final String ERROR_OLD_PASSWORD_WRONG = "Wpisane hasło jest nieprawidłowe";

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        HandlerResponse response = new HandlerResponse();

        // User and company ids come from the session context rather than from the option data.
        DestinyPrimitive userId = new DestinyPrimitive(handlerContext.user.getUserId());
        DestinyPrimitive comapnyId = handlerContext.user.getCompanyId();

        DestinyMessage returnMessage = DestinyMessage.getEmptyMessage();
        returnMessage.setSuccess(true);
        DestinyMessageReturn objAnswer = new DestinyMessageReturn();

        DestinyPrimitive oldPassword = optionData.getOptionData().getPrimitive("old_password");
        DestinyPrimitive newPassword = optionData.getOptionData().getPrimitive("new_password");
        DestinyPrimitive newPasswordConfirm = optionData.getOptionData().getPrimitive("new_password_confirm");

        // The confirmation check runs before authentication, so a mismatch is reported without the
        // old password being checked.
        if (!newPassword.asString().equals(newPasswordConfirm.asString())) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_PASSWORDS_NOT_MATCH);

            return response;
        }
        // Re-authenticates the session's user and company with the old password through the
        // current executor.
        DestinyUserAuthResult authResult = DestinyUserAuthenticator.authenticateUser(userId, comapnyId, oldPassword,
                                                                                     handlerContext.getDataProvider().getExecutor(),
                                                                                     new AuthAccessParams(true));

        if (authResult.success) {
            SysUser user = new SysUser(null, handlerContext.getDataProvider().getExecutor());
            // The user record is loaded by the id returned in the auth result.
            user.getById(authResult.idUser);
            user.setPassword(newPassword.asString());
            user.update(handlerContext);

            // On success the freshly built response is returned with its default fields untouched.
            return response;
        } else {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(ERROR_OLD_PASSWORD_WRONG);

            return response;
        }
    }
}
