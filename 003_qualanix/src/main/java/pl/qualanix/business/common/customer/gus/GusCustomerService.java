/*
 * Looks up a company in the GUS BIR SOAP service by its tax number and turns the XML replies into
 * a flat DestinyMap of customer fields. getGusCustomerByTin first gets a port from getPort, which
 * checks the service status and logs in when the shared session cookie is empty or the session is
 * not active. getByTin then runs the search and parses the basic report. Next it calls
 * getFullRaport, which picks a detailed report by the entity kind in the Typ element and adds
 * house number, apartment number and post office. The address line is composed last. An
 * unavailable service, an empty reply, parse errors and missing elements end in an empty or partly
 * filled map.
 */
package pl.qualanix.business.common.customer.gus;

import org.apache.xerces.parsers.DOMParser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.bind.JAXBElement;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.AddressingFeature;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract.ObjectFactory;
import pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract.ParametryWyszukiwania;
import pl.qualanix.business.common.customer.gus.org.tempuri.IUslugaBIRzewnPubl;
import pl.qualanix.business.common.customer.gus.org.tempuri.UslugaBIRzewnPubl;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.sysconst.SysConstProvince;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.text.StringUtils;

public class GusCustomerService {

    /**
     * Returns an empty map when getPort reports the service as unavailable, otherwise whatever
     * getByTin collects. The tin is passed through StringUtils.leaveOnlyNumbersFromString before
     * the search.
     */
    public static DestinyMap getGusCustomerByTin(String tin) {

        IUslugaBIRzewnPubl port = getPort();
        if (port == null) {
            return DestinyMap.getNew();
        }

        DestinyMap result = getByTin(port, StringUtils.leaveOnlyNumbersFromString(tin));
        return result;
    }

    private static DestinyMap getByTin(IUslugaBIRzewnPubl port, String tin) {

        DestinyMap result = DestinyMap.getNew();

        // The Nip field of ParametryWyszukiwania is a JAXBElement, so the value is wrapped by the
        // generated ObjectFactory rather than set as a plain string.
        ObjectFactory objectFactory = new ObjectFactory();
        JAXBElement<String> nipParam = objectFactory.createParametryWyszukiwaniaNip(tin);
        ParametryWyszukiwania parametryWyszukiwania = new ParametryWyszukiwania();
        parametryWyszukiwania.setNip(nipParam);

        // daneSzukaj returns the search result as an XML string; an empty string means no match
        // and gives an empty map.
        String raport = port.daneSzukaj(parametryWyszukiwania);

        if (raport.isEmpty()) {
            return result;
        }

        DOMParser parser = new DOMParser();

        try {
            // Rejecting DOCTYPE declarations stops the parser from processing inline DTDs or
            // external entities in the reply. Line breaks are turned into spaces before parsing.
            parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            parser.parse(new InputSource(new StringReader(raport.replaceAll("(\\r\\n|\\n)", " "))));
            Document doc = parser.getDocument();

            // Regon, Nazwa, Miejscowosc, KodPocztowy, Gmina, Powiat, Wojewodztwo and Typ are read
            // without a presence check, unlike Ulica. A missing or empty one ends the lookup in the
            // catch below, which returns the map built so far.
            String regon = doc.getDocumentElement().getElementsByTagName("Regon").item(0).getFirstChild().getNodeValue();

            // Example: 12345678900000 leaves 00000 after the 9th digit, which is empty once zeros
            // are removed, so 123456789 is kept. 12345678900012 leaves 12 and stays 14 digits. A
            // REGON of 9 or fewer characters is used unchanged.
            if (regon.length() > 9) {
                // A longer REGON padded only with zeros after the 9th digit
                String restAfter9thSign = regon.substring(9, regon.length());
                if ("".equals(restAfter9thSign.replaceAll("0", ""))) {
                    // When the rest is all zeros - take first 9 signs of REGON
                    regon = regon.substring(0, 9);
                }
            }

            result.setParam("regon", new DestinyPrimitive(regon));
            // Nazwa fills both full_name and short_name with the same text; no shortening is done.
            result.setParam("full_name", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Nazwa").item(0).getFirstChild().getNodeValue()));
            result.setParam("short_name", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Nazwa").item(0).getFirstChild().getNodeValue()));
            // Ulica is optional: both the element and its text child are checked. Without a
            // street, street stays unset and getAddressLine falls back to place.
            if (doc.getDocumentElement().getElementsByTagName("Ulica").getLength() > 0) {
                if (doc.getDocumentElement().getElementsByTagName("Ulica").item(0).getFirstChild() != null) {
                    result.setParam("street", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Ulica").item(0).getFirstChild().getNodeValue()));
                }
            }
            // Miejscowosc seeds both place and post_office; getFullRaport can also supply
            // post_office from the detailed report.
            result.setParam("place", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Miejscowosc").item(0).getFirstChild().getNodeValue()));
            result.setParam("post_office", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Miejscowosc").item(0).getFirstChild().getNodeValue()));

            result.setParam("post_code", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("KodPocztowy").item(0).getFirstChild().getNodeValue()));
            result.setParam("community", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Gmina").item(0).getFirstChild().getNodeValue()));
            result.setParam("district", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Powiat").item(0).getFirstChild().getNodeValue()));
            result.setParam("province", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("Wojewodztwo").item(0).getFirstChild().getNodeValue()));

            // The province id is set only when the name is non-empty and
            // SysConstProvince.getByName finds a match. Otherwise only the province text is kept.
            if (result.getPrimitive("province").hasValue()) {
                Long idProvince = SysConstProvince.getByName(result.getPrimitiveAsString("province"));
                if (idProvince != null) {
                    result.setParam("id_sys_const_list-province", new DestinyPrimitive(idProvince));
                }
            }

            // Country and currency are the same for every hit; the currency id is a literal used
            // as given.
            result.setParam("id_country", new DestinyPrimitive(Country.POLAND));
            result.setParam("id_currency", new DestinyPrimitive(Long.valueOf(8589934593L)));

            // putMap adds the detailed report's fields to this map. This call must run before the
            // address line, because house_no and apart_no come only from that report.
            result.putMap(getFullRaport(port, result.getPrimitiveAsString("regon"), doc.getDocumentElement().getElementsByTagName("Typ").item(0).getFirstChild().getNodeValue()));

            result.setParam("address", new DestinyPrimitive(getAddressLine(
                    result.getPrimitiveAsString("street"),
                    result.getPrimitiveAsString("place"),
                    result.getPrimitiveAsString("house_no"),
                    result.getPrimitiveAsString("apart_no"))));

        } catch (SAXException ex) {
            // Parse failures return the fields set so far; when parsing itself fails that is the
            // empty map.
            return result;
        } catch (IOException ex) {
            return result;
        } catch (NullPointerException ex) {
            return result;
        }

        return result;
    }

    /**
     * Only kinds P and F, compared case-insensitively, fetch a report, PublDaneRaportPrawna and
     * PublDaneRaportDzialalnoscFizycznejCeidg respectively. Any other Typ leaves raport null, so
     * an empty map comes back and the address gets no numbers.
     */
    private static DestinyMap getFullRaport(IUslugaBIRzewnPubl port, String regon, String customerKind) {
        DestinyMap result = DestinyMap.getNew();
        String raport = null;

        if (customerKind.equalsIgnoreCase("P")) {
            raport = port.danePobierzPelnyRaport(regon, "PublDaneRaportPrawna");
        } else if (customerKind.equalsIgnoreCase("F")) {
            raport = port.danePobierzPelnyRaport(regon, "PublDaneRaportDzialalnoscFizycznejCeidg");
        }

        if (raport == null || raport.isEmpty()) {
            return result;
        }

        DOMParser parser = new DOMParser();

        try {
            parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            parser.parse(new InputSource(new StringReader(raport.replaceAll("(\\r\\n|\\n)", " "))));
            Document doc = parser.getDocument();

            // Both reports carry the same three fields under praw_ and fiz_ prefixed tags. Each
            // field is copied only when its element exists and has a text child.
            if (customerKind.equalsIgnoreCase("P")) {
                if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerNieruchomosci").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerNieruchomosci").item(0).getFirstChild() != null) {
                        result.setParam("house_no", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerNieruchomosci").item(0).getFirstChild().getNodeValue()));
                    }
                }
                if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerLokalu").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerLokalu").item(0).getFirstChild() != null) {
                        result.setParam("apart_no", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("praw_adSiedzNumerLokalu").item(0).getFirstChild().getNodeValue()));
                    }
                }
                if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzMiejscowoscPoczty_Nazwa").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("praw_adSiedzMiejscowoscPoczty_Nazwa").item(0).getFirstChild() != null) {
                        result.setParam("post_office", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("praw_adSiedzMiejscowoscPoczty_Nazwa").item(0).getFirstChild().getNodeValue()));
                    }
                }
            } else if (customerKind.equalsIgnoreCase("F")) {
                if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerNieruchomosci").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerNieruchomosci").item(0).getFirstChild() != null) {
                        result.setParam("house_no", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerNieruchomosci").item(0).getFirstChild().getNodeValue()));
                    }
                }
                if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerLokalu").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerLokalu").item(0).getFirstChild() != null) {
                        result.setParam("apart_no", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("fiz_adSiedzNumerLokalu").item(0).getFirstChild().getNodeValue()));
                    }
                }
                if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzMiejscowoscPoczty_Nazwa").getLength() > 0) {
                    if (doc.getDocumentElement().getElementsByTagName("fiz_adSiedzMiejscowoscPoczty_Nazwa").item(0).getFirstChild() != null) {
                        result.setParam("post_office", new DestinyPrimitive(doc.getDocumentElement().getElementsByTagName("fiz_adSiedzMiejscowoscPoczty_Nazwa").item(0).getFirstChild().getNodeValue()));
                    }
                }
            }
        } catch (SAXException ex) {
        } catch (IOException ex) {
        }

        // SAX and IO errors are caught above without action, so the caller gets whatever fields
        // were set before the failure, often none.
        return result;
    }

    private static IUslugaBIRzewnPubl getPort() {

        UslugaBIRzewnPubl service = new UslugaBIRzewnPubl();
        // Every call made through the port goes through the handler chain from
        // GusSoapHandlerResolver.
        service.setHandlerResolver(new GusSoapHandlerResolver());

        // The port is created with WS-Addressing enabled through AddressingFeature.
        IUslugaBIRzewnPubl port = service.getE3(new AddressingFeature());
        BindingProvider bindingProvider = (BindingProvider) port;
        // The endpoint comes from the gus.bir.url system property, falling back to the built-in
        // service address.
        bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, System.getProperty("gus.bir.url", "https://wyszukiwarkaregon.stat.gov.pl/wsBIR/UslugaBIRzewnPubl.svc"));

        String statusUslugi = "StatusUslugi";
        String statusSesji = "StatusSesji";

        // The service status must be exactly "1"; anything else makes getPort return null and the
        // lookup return an empty map.
        String statusUslugiResult = port.getValue(statusUslugi);

        if (!statusUslugiResult.equals("1")) {
            return null;
        }

        String statusSesjiResult = port.getValue(statusSesji);
        // Logs in only when no session id is stored yet or the session status is not "1". The id
        // from zaloguj goes into the static GusSoapMessageHandler.sessionCookie, so every later
        // call in the JVM shares it until this check triggers a new login.
        if (GusSoapMessageHandler.sessionCookie.equals("") || !statusSesjiResult.equals("1")) {
            String sid = port.zaloguj("YOUR_GUS_API_KEY");
            GusSoapMessageHandler.sessionCookie = sid;
        }

        return port;

    }

    /**
     * Street wins over place as the leading part. The separator before houseNo is a space only
     * when a leading part exists, and it becomes / after a house number. Examples: Polna, 5, 3
     * gives "Polna 5/3"; no street with Wola and 5 gives "Wola 5"; Polna with only apartment 3
     * gives "Polna 3"; only apartment 3 gives "3"; all empty or null gives "".
     */
    private static String getAddressLine(String street, String place, String houseNo, String apartNo) {
        String address = "";

        if (street != null && !street.isEmpty()) {
            address = street;
        } else if (place != null && !place.isEmpty()) {
            address = place;
        }

        StringBuilder sb = new StringBuilder();
        String separator = new String();

        if (address != null && !address.isEmpty()) {
            sb.append(address);
            separator = " ";
        }
        if (houseNo != null && !houseNo.isEmpty()) {
            sb.append(separator);
            sb.append(houseNo);
            separator = "/";
        }
        if (apartNo != null && !apartNo.isEmpty()) {
            sb.append(separator);
            sb.append(apartNo);
        }

        return sb.toString();
    }
}
