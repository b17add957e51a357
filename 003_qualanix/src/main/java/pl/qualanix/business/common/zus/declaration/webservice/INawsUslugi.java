package pl.qualanix.business.common.zus.declaration.webservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port of the NawsUslugi service (document/literal wrapped). Values the service returns come back
 * in the Holders.
 */
@WebService(name = "INawsUslugi", targetNamespace = "naws.zus.pl")
public interface INawsUslugi
{

    /**
     * Echo test: the service returns the data it was sent and its length.
     */
    @WebMethod(operationName = "CheckTransmision", action = "naws.zus.pl/INawsUslugi/CheckTransmision")
    @RequestWrapper(localName = "CheckTransmision", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.CheckTransmision")
    @ResponseWrapper(localName = "CheckTransmisionResponse", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.CheckTransmisionResponse")
    public void checkTransmision(
        @WebParam(name = "pbyDaneIn", targetNamespace = "naws.zus.pl")
        byte[] pbyDaneIn,
        @WebParam(name = "uiDaneInDlugosc", targetNamespace = "naws.zus.pl")
        long uiDaneInDlugosc,
        @WebParam(name = "pbyDaneOut", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.OUT)
        Holder<byte[]> pbyDaneOut,
        @WebParam(name = "uiDaneOutDlugosc", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.OUT)
        Holder<Long> uiDaneOutDlugosc)
        throws INawsUslugiCheckTransmisionExceptionFaultFaultMessage
    ;

    /**
     * Sends a shipment; returns its digest as seen by the service and the identifier assigned.
     */
    @WebMethod(operationName = "WyslijPrzesylke", action = "naws.zus.pl/INawsUslugi/WyslijPrzesylke")
    @RequestWrapper(localName = "WyslijPrzesylke", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.WyslijPrzesylke")
    @ResponseWrapper(localName = "WyslijPrzesylkeResponse", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.WyslijPrzesylkeResponse")
    public void wyslijPrzesylke(
        @WebParam(name = "pbyPrzesylka", targetNamespace = "naws.zus.pl")
        byte[] pbyPrzesylka,
        @WebParam(name = "uiPrzesylkaDlugosc", targetNamespace = "naws.zus.pl")
        long uiPrzesylkaDlugosc,
        @WebParam(name = "strNazwaProducenta", targetNamespace = "naws.zus.pl")
        String strNazwaProducenta,
        @WebParam(name = "strNazwaOprogramowania", targetNamespace = "naws.zus.pl")
        String strNazwaOprogramowania,
        @WebParam(name = "strWersjaOprogramowania", targetNamespace = "naws.zus.pl")
        String strWersjaOprogramowania,
        @WebParam(name = "strB64SkrotPrzesylkiIn", targetNamespace = "naws.zus.pl")
        String strB64SkrotPrzesylkiIn,
        @WebParam(name = "strTypPrzesylki", targetNamespace = "naws.zus.pl")
        String strTypPrzesylki,
        @WebParam(name = "strB64SkrotPrzesylkiOut", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<String> strB64SkrotPrzesylkiOut,
        @WebParam(name = "strIdentyfikator", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<String> strIdentyfikator)
        throws INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage
    ;

    /**
     * Fetches one confirmation with its shipment identifier, date, type, size, data and digest.
     */
    @WebMethod(operationName = "PobierzPotwierdzenie", action = "naws.zus.pl/INawsUslugi/PobierzPotwierdzenie")
    @RequestWrapper(localName = "PobierzPotwierdzenie", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.PobierzPotwierdzenie")
    @ResponseWrapper(localName = "PobierzPotwierdzenieResponse", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.PobierzPotwierdzenieResponse")
    public void pobierzPotwierdzenie(
        @WebParam(name = "strIdentyfikator", targetNamespace = "naws.zus.pl")
        String strIdentyfikator,
        @WebParam(name = "strNazwaProducenta", targetNamespace = "naws.zus.pl")
        String strNazwaProducenta,
        @WebParam(name = "strNazwaOprogramowania", targetNamespace = "naws.zus.pl")
        String strNazwaOprogramowania,
        @WebParam(name = "strWersjaOprogramowania", targetNamespace = "naws.zus.pl")
        String strWersjaOprogramowania,
        @WebParam(name = "strIdZadania", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<String> strIdZadania,
        @WebParam(name = "DataWpisu", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<XMLGregorianCalendar> dataWpisu,
        @WebParam(name = "strTyp", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<String> strTyp,
        @WebParam(name = "uiWielkoscPrzesylki", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<Long> uiWielkoscPrzesylki,
        @WebParam(name = "byPrzesylka", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<byte[]> byPrzesylka,
        @WebParam(name = "strB64Skrot", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<String> strB64Skrot)
        throws INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage
    ;

    /**
     * Lists the confirmations available for a shipment.
     */
    @WebMethod(operationName = "PobierzIndexPrzesylek", action = "naws.zus.pl/INawsUslugi/PobierzIndexPrzesylek")
    @RequestWrapper(localName = "PobierzIndexPrzesylek", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.PobierzIndexPrzesylek")
    @ResponseWrapper(localName = "PobierzIndexPrzesylekResponse", targetNamespace = "naws.zus.pl", className = "pl.qualanix.business.common.zus.declaration.webservice.PobierzIndexPrzesylekResponse")
    public void pobierzIndexPrzesylek(
        @WebParam(name = "strIdZadania", targetNamespace = "naws.zus.pl")
        String strIdZadania,
        @WebParam(name = "strNazwaProducenta", targetNamespace = "naws.zus.pl")
        String strNazwaProducenta,
        @WebParam(name = "strNazwaOprogramowania", targetNamespace = "naws.zus.pl")
        String strNazwaOprogramowania,
        @WebParam(name = "strWersjaOprogramowania", targetNamespace = "naws.zus.pl")
        String strWersjaOprogramowania,
        @WebParam(name = "msgIndex", targetNamespace = "naws.zus.pl", mode = WebParam.Mode.INOUT)
        Holder<MessageIndex> msgIndex)
        throws INawsUslugiPobierzIndexPrzesylekExceptionFaultFaultMessage
    ;

}
