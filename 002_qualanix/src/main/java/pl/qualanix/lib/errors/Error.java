/*
 * Holds one application error: a numeric code, a details text, an optional user-facing message and
 * a captured stack trace. Each constructor fills details and the stack trace either from a
 * throwable or from the current thread. Subclasses mostly change the code by overriding
 * getErrorCode, which getMessage reads. Setters return this so calls can be chained.
 */
package pl.qualanix.lib.errors;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class Error
{
    /**
     * Defaults to 1. Subclasses that override getErrorCode ignore this field when building the
     * generic message.
     */
    protected int        errorCode   = 1;
    protected String     details     = "";
    protected String     userMessage = "";
    protected StackTraceElement[] stackTrace;

    public boolean userError() {
        return false;
    }

    /**
     * With a null throwable, the trace is taken at the point where the Error is constructed, so
     * getStackTrace still has something to print.
     */
    public Error(Throwable e)
    {
        if (e != null)
        {
            setException(e);
        }
        else
        {
            stackTrace = Thread.currentThread().getStackTrace();
        }
    }

    public Error(String message, Exception e)
    {
        setException(e);
    }

    public Error(String errorDetails, int code)
    {
        errorCode = code;
        details = errorDetails;
        stackTrace = Thread.currentThread().getStackTrace();
    }

    public Error(int code, Exception e)
    {
        setException(e);
        errorCode = code;
    }

    public Error(String errorDetails)
    {
        details = errorDetails;
        stackTrace = Thread.currentThread().getStackTrace();
    }

    /**
     * For a DestinyGlobalException, the stack trace comes from that exception's first wrapped
     * Error rather than the exception itself. Details become the throwable's message followed
     * directly by its toString, with no separator.
     */
    public Error setException(Throwable e) {
        if (e != null) {
            if (e instanceof DestinyGlobalException) {
                this.stackTrace = ((DestinyGlobalException) e).getErrors().get(0).stackTrace;
            } else {
                this.stackTrace = e.getStackTrace();
            }

            details = e.getMessage();
            details += e.toString();
        }
        return this;
    }


    /**
     * Prints one tab-indented "at" line per frame, in the same layout as a Java stack trace.
     */
    public String getStackTrace(){
        StringBuilder sb  = new StringBuilder();
        for (StackTraceElement traceElement : stackTrace) {
            sb.append("\tat " + traceElement + "\n");
        }
        return sb.toString();
    }

    public String getMessage()
    {
        if (userMessage.equals(""))
        {
            // Without a user message, the shown code is the error code plus 1030. For example,
            // ErrorDb reports 2, giving "Kod błędu: 1032".
            return "Program wykonał nieprawidłową operację. Kod błędu: " + (getErrorCode() + 1030);
        }
        else
        {
            return userMessage;
        }
    }

    public Error setUserMessage(String message)
    {
        userMessage = message;
        return this;
    }

    public String getUserMessage(){
        return userMessage;
    }

    protected int getErrorCode()
    {
        return errorCode;
    }

    public String getDetails()
    {
        return details;
    }
    
    public Error addToDetails(String value)
    {
    	// Each appended value follows a space, newline and space, so the earlier details are kept.
    	details += " \n " + value;
    	
    	return this;
    }
}
