/*
 * Error naming the option that failed, stored in details with the OPTION code 3.
 */
package pl.qualanix.lib.errors;

public class ErrorOption extends Error
{
    public ErrorOption(String optionName)
    {
        super("Błąd podczas przetwarzania operacji w opcji " + optionName, ErrorCode.OPTION);
    }

}
