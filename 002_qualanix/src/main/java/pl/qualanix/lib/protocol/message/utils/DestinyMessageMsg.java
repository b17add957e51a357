/*
 * Holds Polish user-facing error texts as constants. The database text uses plain line breaks. The
 * login and connection texts also embed HTML list markup, so they read properly only where that
 * markup is rendered.
 */
package pl.qualanix.lib.protocol.message.utils;

public class DestinyMessageMsg {

    /**
     * The client database could not be initialized, possibly because the client number was
     * mistyped; otherwise contact support.
     */
    public static final String DATABASE_ERROR_MESSAGE = "Nie można zainicjalizować bazy klienta. Może to być spowodowane: \n\n" +      
            " - błędnym wpisaniem numeru klienta. Proszę upewnić się, że wpisany numer klienta jest prawidłowy. \n\n" +
            " W przypadku wystąpienia błędu gdy dane są prawidłowe, proszę o kontakt z pomocą techniczną";

    /**
     * The same initialization failure, here blamed on a wrong user name or password.
     */
    public static final String LOGIN_ERROR_MESSAGE = "Nie można zainicjalizować bazy klienta. Może to być spowodowane:" +
            "<ul>" +
            " <li>błędnym wpisaniem nazwy użytkownika lub hasła. Proszę upewnić się, że wpisane dane są prawidłowe. </li>" +
            "</ul> \n W przypadku wystąpienia błędu gdy dane są prawidłowe, proszę o kontakt z pomocą techniczną";

    /**
     * The service server is unreachable: no Internet connection, a firewall block, or maintenance
     * on the server side.
     */
    public static final String CONNECTION_ERROR_MSG = "Nie można podłączyć się do serwera usługi. Może być to spowodowane: \n\n" +
            "<ul>" +
            " <li>brakiem połączenia z siecią Internet </li>" +
            "<li>blokadą w programach typu \"Firewall\" na komputerze klienta </li> " +
            "<li>pracami konserwacyjnymi na serwerze dostawcy oprogramowania. </li>" +
            "</ul> \n Proszę spróbować ponownie za chwilę lub skontaktować się z pomocą techniczną.";

    /**
     * The user has no rights to the selected company, or (next constant) no rights to download the
     * database.
     */
    public static final String LOGIN_NO_RIGHTS = "Użytkownik nie posiada uprawnień do wybranej firmy. Proszę skontaktować się z administratorem.";
    public static final String LOGIN_NO_RIGHTS_DB_DOWNLOAD = "Użytkownik nie posiada uprawnień do pobrania bazy. Proszę skontaktować się z administratorem.";
}
