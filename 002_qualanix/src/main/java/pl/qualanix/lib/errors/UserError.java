/*
 * Error flagged as caused by the user; DestinyGlobalException passes this flag on to its return
 * message.
 */
package pl.qualanix.lib.errors;

public class UserError extends Error {
    public UserError(Throwable e) {
        super(e);
    }

    public UserError(String message, Exception e) {
        super(message, e);
    }

    public UserError(String errorDetails, int code) {
        super(errorDetails, code);
    }

    public UserError(int code, Exception e) {
        super(code, e);
    }

    public UserError(String errorDetails) {
        super(errorDetails);
    }

    @Override
    public boolean userError() {
        return true;
    }

    /**
     * Returns the user message if set, otherwise the raw details instead of the generic coded
     * text. When built from a throwable, those details are its message plus its toString.
     */
    @Override
    public String getMessage() {
        if (!"".equals(userMessage)) {
            return userMessage;
        }
        return details;
    }


}
