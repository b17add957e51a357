/*
 * Fixed long identifiers for header transport states. Sent103Sender writes ZAKONCZONO and
 * Sent104Sender writes ANULOWANO into the header status when a reply is accepted.
 */
package pl.qualanix.plugin.puesc.sent.option;

public class SysConstPuescSentTransportStatus {

    public static final long OCZEKUJE_NA_ODPOWIEDZ = 8589935655l;
    public static final long OK = 8589935656l;
    public static final long ZAKONCZONO = 8589935657l;
    public static final long ANULOWANO = 8589935658l;
    public static final long BLAD = 8589935684l;
    public static final long BLAD_WYSYLANIA = 8589935686l;
    public static final long BLAD_WYSYLKI_WIADOMOSCI = 8589935770l;

}
