/*
 * Carries a message naming the command that failed to execute.
 */
package pl.qualanix.lib.exceptions;

public class DestinyCommandException extends DestinyException
{

    public DestinyCommandException(String commandName)
    {

        super();
        StringBuilder sb = new StringBuilder();
        sb.append("Bład podczas wykonywania rozkazu : ");
        sb.append(commandName);

        // For example, a command named "X" gives "Bład podczas wykonywania rozkazu : X".
        exceptionMessage = sb.toString();
    }

}
