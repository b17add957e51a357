/*
 * Error for numbering failures; it reports the NUMERATION code, shown as 1035.
 */
package pl.qualanix.lib.errors;

public class ErrorNumeration extends Error
{
    public ErrorNumeration(Exception e)
    {
        super(e);
    }
    
    public ErrorNumeration(String errorDetails)
    {
        super(errorDetails);
        // Only this constructor sets the duplicate-number user message. The exception constructor
        // falls back to the generic coded message.
        setUserMessage("Wybrany numer już istnieje");
    }

    @Override
    protected int getErrorCode()
    {
        return ErrorCode.NUMERATION;
    }

}
