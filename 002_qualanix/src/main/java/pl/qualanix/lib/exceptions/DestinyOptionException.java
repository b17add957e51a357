/*
 * Carries a message naming the failing option, and decides whether a global exception should be
 * rethrown.
 */
package pl.qualanix.lib.exceptions;

public class DestinyOptionException extends  DestinyException
{

    public DestinyOptionException(String optionName)
    {

        super();
        StringBuilder sb = new StringBuilder();
        sb.append("Bład podczas przetwarzania opcji : ");
        sb.append(optionName);

        exceptionMessage = sb.toString();
    }

    /**
     * Returns false when the first error's details contain "Duplicate", and true otherwise,
     * including when there are no errors and the message is empty.
     */
    public static Boolean throwExceptionFurther(DestinyGlobalException e)
    {

        if (e.getMessage().contains("Duplicate"))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
