/*
 * Carries a message with the statement text and the SQL exception text.
 */
package pl.qualanix.lib.exceptions;

public class DestinyDBException extends DestinyException
{

    public DestinyDBException(String statement, String sqlEx)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Wystąpił błąd podczas operacji na bazie danych podczas wykonywania operacji o treści : ");
        sb.append(statement);
        sb.append(". Wyjątek : ");
        sb.append(sqlEx);

        // The statement and exception text are inserted between fixed phrases, with ". Wyjątek : "
        // separating them.
        exceptionMessage = sb.toString();
    }

}
