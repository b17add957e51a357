/*
 * Throwable wrapper around one or more Error objects that converts them into a failure reply for
 * the client. The constructor adds the first error and addError appends more. getReturnMessage
 * uses the first error's message and checks every error for the user flag. Details may be
 * encrypted depending on the caller's user group. An explicitly set return message replaces the
 * built reply.
 */
package pl.qualanix.lib.exceptions;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.converters.ConvertUtils;
import pl.qualanix.lib.utils.crypto.DestinyCrypt;

public class DestinyGlobalException extends  Exception {
    /**
     * Stays null unless setReturnMessage is called. While null, getReturnMessage builds a new
     * reply on every call without storing it.
     */
    private DestinyMessage returnMessage = null;
    /**
     * The constructor puts one error here, so get(0) in this class and in Error.setException has
     * an element unless the list is emptied elsewhere.
     */
    private List<Error> errors = new ArrayList<>();

    public DestinyGlobalException(Error error) {
        this.errors.add(error);
    }

    public List<Error> getErrors() {
        return this.errors;
    }

    public void addError(Error e) {
        this.errors.add(e);
    }

    public DestinyMessage getReturnMessage(DestinyUserContext context) {
        return getReturnMessage(context, false);
    }

    /**
     * Builds a reply marked as unsuccessful, with details depending on the context and the flag,
     * and the message from the first error.
     */
    public DestinyMessage getReturnMessage(DestinyUserContext context, boolean attachExceptionMsg) {
        if (this.returnMessage == null) {
            DestinyMessageReturn msg = new DestinyMessageReturn();
            msg.setSuccess(false);


            if (context != null) {
                // users outside the admin and service groups only get encrypted, hex-encoded details
                if (context.user.getSysUser().idSysUserGroup().asLong() != SysUserGroup.ADMIN.longValue() &&
                        context.user.getSysUser().idSysUserGroup().asLong() != SysUserGroup.SERVICE.longValue()) {
                    DestinyCrypt crypt = new DestinyCrypt();

                    // The key is the company id property of the context's manager. The encrypted
                    // string's bytes are then hex-encoded.
                    String encrypted =
                            crypt.encrypt(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID), getDetails());
                    msg.setErrorDetails(ConvertUtils.byteArrayToHexString(encrypted.getBytes()));
                } else {
                    msg.setErrorDetails(getDetails());
                }
            } else if (attachExceptionMsg) {
                msg.setErrorDetails(getDetails());
            }
            // A single user error among many is enough to mark the whole reply as a user error.
            if (this.errors.size() > 0) {
                for (Error error : this.errors) {
                    if (error.userError()) {
                        msg.setIsUserError(true);
                    }
                }
                msg.setErrorMessage(this.errors.get(0).getMessage());
            }
            return msg;
        } else {
            return this.returnMessage;
        }
    }

    /**
     * Returns only the first error's details, which DestinyOptionException checks for "Duplicate".
     */
    @Override
    public String getMessage() {
        if (this.errors.size() > 0) {
            return this.errors.get(0).getDetails();
        }

        return "";

    }

    /**
     * For each error in order, concatenates its user message and details, then its stack trace,
     * each followed by a newline.
     */
    public String getDetails() {

        StringBuilder errorSb = new StringBuilder();

        for (Error error : this.errors) {
            errorSb.append(error.getUserMessage());
            errorSb.append(error.getDetails());
            errorSb.append("\n");
            errorSb.append(error.getStackTrace());
            errorSb.append("\n");
        }

        return errorSb.toString();
    }

    public void setReturnMessage(DestinyMessage returnMessage) {
        this.returnMessage = returnMessage;
    }
}
