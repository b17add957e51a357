/*
 * JAX-WS endpoint interface for the GUS BIR service: a client obtains a proxy and calls the four
 * operations, each returning one String. Session handling is not part of the interface. Once
 * sessionCookie holds an id, the sid header is added by GusSoapMessageHandler, registered through
 * GusSoapHandlerResolver, so zaloguj must succeed and its result be stored there before daneSzukaj
 * or danePobierzPelnyRaport. daneSzukaj takes its criteria as a ParametryWyszukiwania. getValue
 * uses a different namespace and SOAP action from the other three, so its wrapper classes are in
 * the cis.bir._2014._07 package rather than cis.bir.publ._2014._07.
 */
package pl.qualanix.business.common.customer.gus.org.tempuri;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract.ObjectFactory;
import pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract.ParametryWyszukiwania;


/**
 * Port of the GUS BIR public service (SOAP 1.2 with WS-Addressing). Calls other than GetValue
 * and Zaloguj need the session id in the "sid" HTTP header.
 * 
 */
@WebService(name = "IUslugaBIRzewnPubl", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
@XmlSeeAlso({
    // Both ObjectFactory classes are listed so that the JAXB context for this port knows the
    // request and response wrappers of the publ namespace and the DataContract types such as
    // ParametryWyszukiwania; without them those types could not be marshalled.
    pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.ObjectFactory.class,
    ObjectFactory.class
})
public interface IUslugaBIRzewnPubl {


    /**
     * 
     * @param pKluczUzytkownika
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Zaloguj", action = "http://CIS/BIR/PUBL/2014/07/IUslugaBIRzewnPubl/Zaloguj")
    @WebResult(name = "ZalogujResult", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
    @RequestWrapper(localName = "Zaloguj", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.Zaloguj")
    @ResponseWrapper(localName = "ZalogujResponse", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.ZalogujResponse")
    public String zaloguj(
        @WebParam(name = "pKluczUzytkownika", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
        String pKluczUzytkownika);

    /**
     * 
     * @param pParametryWyszukiwania
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DaneSzukaj", action = "http://CIS/BIR/PUBL/2014/07/IUslugaBIRzewnPubl/DaneSzukaj")
    @WebResult(name = "DaneSzukajResult", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
    @RequestWrapper(localName = "DaneSzukaj", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.DaneSzukaj")
    @ResponseWrapper(localName = "DaneSzukajResponse", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.DaneSzukajResponse")
    public String daneSzukaj(
        @WebParam(name = "pParametryWyszukiwania", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
        ParametryWyszukiwania pParametryWyszukiwania);

    /**
     * 
     * @param pRegon
     * @param pNazwaRaportu
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DanePobierzPelnyRaport", action = "http://CIS/BIR/PUBL/2014/07/IUslugaBIRzewnPubl/DanePobierzPelnyRaport")
    @WebResult(name = "DanePobierzPelnyRaportResult", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
    @RequestWrapper(localName = "DanePobierzPelnyRaport", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.DanePobierzPelnyRaport")
    @ResponseWrapper(localName = "DanePobierzPelnyRaportResponse", targetNamespace = "http://CIS/BIR/PUBL/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.DanePobierzPelnyRaportResponse")
    public String danePobierzPelnyRaport(
        @WebParam(name = "pRegon", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
        String pRegon,
        @WebParam(name = "pNazwaRaportu", targetNamespace = "http://CIS/BIR/PUBL/2014/07")
        String pNazwaRaportu);

    /**
     * 
     * @param pNazwaParametru
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetValue", action = "http://CIS/BIR/2014/07/IUslugaBIR/GetValue")
    @WebResult(name = "GetValueResult", targetNamespace = "http://CIS/BIR/2014/07")
    @RequestWrapper(localName = "GetValue", targetNamespace = "http://CIS/BIR/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir._2014._07.GetValue")
    @ResponseWrapper(localName = "GetValueResponse", targetNamespace = "http://CIS/BIR/2014/07", className = "pl.qualanix.business.common.customer.gus.cis.bir._2014._07.GetValueResponse")
    public String getValue(
        @WebParam(name = "pNazwaParametru", targetNamespace = "http://CIS/BIR/2014/07")
        String pNazwaParametru);

}
