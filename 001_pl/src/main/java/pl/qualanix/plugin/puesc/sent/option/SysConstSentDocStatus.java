/*
 * Fixed long identifiers for the operation status of each document position. Every sender acts
 * only when the status equals ODEBRANO_ODPOWIEDZ and then moves it to ZAAKCEPTOWANY.
 */
package pl.qualanix.plugin.puesc.sent.option;

public class SysConstSentDocStatus {

    public static final long DO_WYSLANIA = 8589935651l;
    public static final long WYSLANY_OCZEKUJE = 8589935652l;
    public static final long ODEBRANO_ODPOWIEDZ = 8589935668l;
    public static final long BLEDNY = 8589935653l;
    public static final long ZAAKCEPTOWANY = 8589935654l;
    public static final long ODPIETY_OD_ZAMOWIENIA = 8589935690l;

}
