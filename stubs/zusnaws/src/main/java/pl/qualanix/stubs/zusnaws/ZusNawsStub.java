/*
 * Stand-in for the ZUS e-Płatnik web service NawsUslugi (SDWI_AWS2): echo test, KEDU shipment
 * intake (decrypt, decompress, check signature and KEDU), confirmation index and signed
 * confirmations (POSWIADCZENIE_PRZEDLOZENIA).
 */
package pl.qualanix.stubs.zusnaws;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.MTOM;

import org.apache.xml.security.encryption.XMLCipher;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpServer;

import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.xmlenvelope.Compressed;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptorFactory;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.TJESTUPOWAZNIENIE;
import pl.qualanix.business.common.zus.declaration.shipment.confirmation.ConfirmationShipmentType;
import pl.qualanix.business.common.zus.declaration.shipment.kedu.KeduShipmentType;
import pl.qualanix.business.common.zus.declaration.sign.CmsSigner;
import pl.qualanix.business.common.zus.declaration.sign.SignType;
import pl.qualanix.business.common.zus.declaration.sign.XmlDsigSigner;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;
import pl.qualanix.business.common.zus.declaration.webservice.ArrayOfMessageIndexElement;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugi;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiCheckTransmisionExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiPobierzIndexPrzesylekExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.MessageIndex;
import pl.qualanix.business.common.zus.declaration.webservice.MessageIndexElement;

/**
 * Usage: {@code ZusNawsStub <port> <folder>}. The folder keeps zus-stub.p12 (the ZUS key) and
 * PE-2-ZUS-PT.cer, the certificate to put in the program's certificate store under alias
 * PE-2-ZUS-PT. The WSDL is served at http://127.0.0.1:&lt;port&gt;/SDWI_AWS2/NawsUslugi.wsdl, the
 * program's default for -Dzus.ewd.test.wsdl when the port is 8080 (-Dzus.ewd.wsdl for the
 * production client).
 * <p>
 * WyslijPrzesylke refuses with a fault a shipment whose length, SHA-1 or type is wrong; anything
 * else is registered under an id derived from its SHA-1 and answered by one confirmation, of the
 * same signature and compression kind, signed with the ZUS key. The confirmation accepts the
 * shipment (KOD_PRZYJECIA true) only if it decrypts with the ZUS key, decompresses, carries a valid
 * signature and holds a KEDU document; otherwise BLEDY says why. Shipments are kept in memory.
 */
@WebService(serviceName = "NawsUslugi", portName = "NawsUslugiSoap", targetNamespace = "naws.zus.pl",
        endpointInterface = "pl.qualanix.business.common.zus.declaration.webservice.INawsUslugi")
@MTOM
public class ZusNawsStub implements INawsUslugi {

    private static class Confirmation {
        String shipmentId;
        String id;
        XMLGregorianCalendar date;
        ConfirmationShipmentType type;
        byte[] data;
    }

    private final ZusKeys keys;
    private final Map<String, Confirmation> byShipment = new ConcurrentHashMap<String, Confirmation>();
    private final Map<String, Confirmation> byId = new ConcurrentHashMap<String, Confirmation>();

    public ZusNawsStub(ZusKeys keys) {
        this.keys = keys;
        org.apache.xml.security.Init.init();
    }

    /** Serves the endpoint at /SDWI_AWS2/NawsUslugi and its WSDL also at /SDWI_AWS2/NawsUslugi.wsdl. */
    public static HttpServer start(int port, ZusKeys keys) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/SDWI_AWS2/NawsUslugi.wsdl", exchange -> {
            exchange.getResponseHeaders().add("Location", "/SDWI_AWS2/NawsUslugi?wsdl");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        Endpoint.create(new ZusNawsStub(keys)).publish(server.createContext("/SDWI_AWS2/NawsUslugi"));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: ZusNawsStub <port> <folder>");
            System.exit(2);
        }
        File folder = new File(args[1]);
        folder.mkdirs();
        ZusKeys keys = ZusKeys.loadOrCreate(new File(folder, "zus-stub.p12"), new File(folder, ZusKeys.ALIAS + ".cer"));
        start(Integer.parseInt(args[0]), keys);
        System.out.println("ZUS NawsUslugi stand-in on http://127.0.0.1:" + args[0] + "/SDWI_AWS2/NawsUslugi.wsdl; ZUS certificate "
                + new File(folder, ZusKeys.ALIAS + ".cer").getAbsolutePath());
    }

    @Override
    public void checkTransmision(byte[] pbyDaneIn, long uiDaneInDlugosc, Holder<byte[]> pbyDaneOut, Holder<Long> uiDaneOutDlugosc)
            throws INawsUslugiCheckTransmisionExceptionFaultFaultMessage {
        if (pbyDaneIn == null || pbyDaneIn.length != uiDaneInDlugosc) {
            throw new INawsUslugiCheckTransmisionExceptionFaultFaultMessage("Długość danych nie zgadza się z podaną", "CheckTransmision");
        }
        pbyDaneOut.value = pbyDaneIn.clone();
        uiDaneOutDlugosc.value = (long) pbyDaneIn.length;
    }

    @Override
    public void wyslijPrzesylke(byte[] pbyPrzesylka, long uiPrzesylkaDlugosc, String strNazwaProducenta, String strNazwaOprogramowania,
            String strWersjaOprogramowania, String strB64SkrotPrzesylkiIn, String strTypPrzesylki, Holder<String> strB64SkrotPrzesylkiOut,
            Holder<String> strIdentyfikator) throws INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage {
        if (pbyPrzesylka == null || pbyPrzesylka.length != uiPrzesylkaDlugosc) {
            throw new INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage("Długość przesyłki nie zgadza się z podaną", "WyslijPrzesylke");
        }
        String digest = Base64.getEncoder().encodeToString(sha1(pbyPrzesylka));
        if (!digest.equals(strB64SkrotPrzesylkiIn)) {
            throw new INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage("Skrót przesyłki nie zgadza się z przesłaną treścią", "WyslijPrzesylke");
        }
        KeduShipmentType type = null;
        for (KeduShipmentType candidate : KeduShipmentType.values()) {
            if (candidate.getName().equalsIgnoreCase(strTypPrzesylki)) {
                type = candidate;
            }
        }
        if (type == null) {
            throw new INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage("Nieznany typ przesyłki " + strTypPrzesylki, "WyslijPrzesylke");
        }
        String shipmentId = hex(sha1(pbyPrzesylka)).substring(0, 32);
        String error = checkShipment(pbyPrzesylka, type);
        try {
            Confirmation confirmation = confirm(shipmentId, type, digest, error, strNazwaOprogramowania, strWersjaOprogramowania);
            byShipment.put(shipmentId, confirmation);
            byId.put(confirmation.id, confirmation);
        } catch (Exception e) {
            throw new WebServiceException(e);
        }
        strB64SkrotPrzesylkiOut.value = digest;
        strIdentyfikator.value = shipmentId;
    }

    @Override
    public void pobierzIndexPrzesylek(String strIdZadania, String strNazwaProducenta, String strNazwaOprogramowania, String strWersjaOprogramowania,
            Holder<MessageIndex> msgIndex) throws INawsUslugiPobierzIndexPrzesylekExceptionFaultFaultMessage {
        ArrayOfMessageIndexElement elements = new ArrayOfMessageIndexElement();
        Confirmation confirmation = strIdZadania == null ? null : byShipment.get(strIdZadania);
        if (confirmation != null) {
            MessageIndexElement element = new MessageIndexElement();
            element.setStrIdZadania(confirmation.shipmentId);
            element.setStrIdentyfikator(confirmation.id);
            element.setDataWpisu(confirmation.date);
            element.setStrTyp(confirmation.type.getName());
            element.setUiWielkoscPrzesylki(confirmation.data.length);
            element.setStrB64Hash(Base64.getEncoder().encodeToString(sha1(confirmation.data)));
            elements.getMessageIndexElement().add(element);
        }
        MessageIndex index = new MessageIndex();
        index.setMCollection(elements);
        msgIndex.value = index;
    }

    @Override
    public void pobierzPotwierdzenie(String strIdentyfikator, String strNazwaProducenta, String strNazwaOprogramowania, String strWersjaOprogramowania,
            Holder<String> strIdZadania, Holder<XMLGregorianCalendar> dataWpisu, Holder<String> strTyp, Holder<Long> uiWielkoscPrzesylki,
            Holder<byte[]> byPrzesylka, Holder<String> strB64Skrot) throws INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage {
        Confirmation confirmation = strIdentyfikator == null ? null : byId.get(strIdentyfikator);
        if (confirmation == null) {
            throw new INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage("Brak potwierdzenia o identyfikatorze " + strIdentyfikator, "PobierzPotwierdzenie");
        }
        strIdZadania.value = confirmation.shipmentId;
        dataWpisu.value = confirmation.date;
        strTyp.value = confirmation.type.getName();
        uiWielkoscPrzesylki.value = (long) confirmation.data.length;
        byPrzesylka.value = confirmation.data;
        strB64Skrot.value = Base64.getEncoder().encodeToString(sha1(confirmation.data));
    }

    /** Null when the shipment opens, verifies and holds a KEDU document; otherwise the reason. */
    private String checkShipment(byte[] shipment, KeduShipmentType type) {
        byte[] compressed;
        try {
            compressed = type.getSignType() == SignType.CMS ? decryptCms(shipment) : decryptXmlEnc(shipment);
        } catch (Exception e) {
            return "Nie można odszyfrować przesyłki kluczem ZUS: " + e.getMessage();
        }
        byte[] signed;
        try {
            signed = new CompressorFactory().getInstance(type.getCompressionType()).decompress(compressed);
        } catch (Exception e) {
            return "Nie można rozpakować przesyłki (" + type.getCompressionType() + "): " + e.getMessage();
        }
        byte[] kedu;
        try {
            kedu = new SignedDecryptorFactory().createInstance(type.getSignType()).decrypt(signed);
        } catch (Exception e) {
            return "Niepoprawny podpis przesyłki: " + e.getMessage();
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(kedu));
            if (!"KEDU".equals(document.getDocumentElement().getLocalName())) {
                return "Przesyłka nie zawiera dokumentu KEDU";
            }
        } catch (Exception e) {
            return "Przesyłka nie jest poprawnym dokumentem XML: " + e.getMessage();
        }
        return null;
    }

    private byte[] decryptCms(byte[] shipment) throws Exception {
        CMSEnvelopedData enveloped = new CMSEnvelopedData(shipment);
        for (RecipientInformation recipient : enveloped.getRecipientInfos().getRecipients()) {
            return recipient.getContent(new JceKeyTransEnvelopedRecipient(keys.privateKey()));
        }
        throw new GeneralSecurityException("Brak odbiorcy w kopercie CMS");
    }

    /** XMLENC: the EncryptedData holds the Compressed envelope; its value is Base64 of the compressed bytes. */
    private byte[] decryptXmlEnc(byte[] shipment) throws Exception {
        Document document = XmlDocumentUtils.documentFromBytes(shipment);
        NodeList encrypted = document.getElementsByTagNameNS("http://www.w3.org/2001/04/xmlenc#", "EncryptedData");
        if (encrypted.getLength() == 0) {
            throw new GeneralSecurityException("Brak elementu EncryptedData");
        }
        XMLCipher cipher = XMLCipher.getInstance();
        cipher.init(XMLCipher.DECRYPT_MODE, null);
        cipher.setKEK(keys.privateKey());
        Document envelope = cipher.doFinal(document, (Element) encrypted.item(0));
        Compressed compressed = (Compressed) JAXBContext.newInstance(Compressed.class).createUnmarshaller().unmarshal(envelope);
        return Base64.getMimeDecoder().decode(compressed.getValue());
    }

    private Confirmation confirm(String shipmentId, KeduShipmentType type, String digest, String error, String application, String version)
            throws Exception {
        Confirmation confirmation = new Confirmation();
        confirmation.shipmentId = shipmentId;
        confirmation.id = hex(sha1((shipmentId + ":POTWIERDZENIE").getBytes("UTF-8"))).substring(0, 32);
        confirmation.date = now();
        for (ConfirmationShipmentType candidate : ConfirmationShipmentType.values()) {
            if (candidate.getSignType() == type.getSignType() && candidate.getCompressionType() == type.getCompressionType()) {
                confirmation.type = candidate;
            }
        }

        POSWIADCZENIEPRZEDLOZENIA poswiadczenie = new POSWIADCZENIEPRZEDLOZENIA();
        poswiadczenie.setVERSION("1.0");
        POSWIADCZENIEPRZEDLOZENIA.PRZESYLKADOZUS przesylka = new POSWIADCZENIEPRZEDLOZENIA.PRZESYLKADOZUS();
        przesylka.setIDPRZESYLKI(shipmentId);
        przesylka.setTYPPRZESYLKI(type.getName());
        przesylka.setDATAREJ(confirmation.date);
        przesylka.setSKROTTRESCI(digest);
        przesylka.setSTATUSPRZETW(error == null ? "Przesyłka przyjęta" : "Przesyłka odrzucona");
        przesylka.setKODPRZYJECIA(error == null);
        poswiadczenie.setPRZESYLKADOZUS(przesylka);
        POSWIADCZENIEPRZEDLOZENIA.PODPISUJACY podpisujacy = new POSWIADCZENIEPRZEDLOZENIA.PODPISUJACY();
        podpisujacy.setNAZWAPODPIS(keys.certificate().getSubjectX500Principal().getName());
        podpisujacy.setNAZWISKOPODPIS("");
        podpisujacy.setIMIEPODPIS("");
        podpisujacy.setNIPPODPIS("");
        podpisujacy.setREGONPODPIS("");
        podpisujacy.setPESELPODPIS("");
        podpisujacy.setPSEUDONIMPODPIS("");
        podpisujacy.setJESTUPOWAZNIENIE(TJESTUPOWAZNIENIE.OMIT);
        poswiadczenie.setPODPISUJACY(podpisujacy);
        POSWIADCZENIEPRZEDLOZENIA.DANEPOTWIERDZENIA dane = new POSWIADCZENIEPRZEDLOZENIA.DANEPOTWIERDZENIA();
        dane.setNAZWAPODMIOTU("Zakład Ubezpieczeń Społecznych");
        dane.setNAZWAAPLIKACJI(application == null ? "" : application);
        dane.setWERSJAAPLIKACJI(version == null ? "" : version);
        dane.setDATAEMISJI(confirmation.date);
        poswiadczenie.setDANEPOTWIERDZENIA(dane);
        if (error != null) {
            POSWIADCZENIEPRZEDLOZENIA.BLEDY bledy = new POSWIADCZENIEPRZEDLOZENIA.BLEDY();
            POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD blad = new POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD();
            blad.setRODZAJBLEDU("Błąd przesyłki");
            blad.setOPISROZWIAZANIE(error);
            bledy.getBLAD().add(blad);
            poswiadczenie.setBLEDY(bledy);
        }

        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        JAXBContext.newInstance(POSWIADCZENIEPRZEDLOZENIA.class).createMarshaller().marshal(poswiadczenie, xml);
        byte[] signed;
        if (type.getSignType() == SignType.CMS) {
            CmsSigner signer = new CmsSigner();
            signer.setCertificate(keys.certificate());
            signer.setPrivateKey(keys.privateKey());
            signed = signer.sign(xml.toByteArray());
        } else {
            XmlDsigSigner signer = new XmlDsigSigner();
            signer.setCertificate(keys.certificate());
            signer.setPrivateKey(keys.privateKey());
            signed = signer.sign(xml.toByteArray());
        }
        byte[] compressed = new CompressorFactory().getInstance(type.getCompressionType()).compress(signed);
        if (type.getSignType() == SignType.CMS) {
            confirmation.data = compressed;
        } else {
            Compressed envelope = new Compressed();
            envelope.setAlgorithm(type.getCompressionType().name().toLowerCase());
            envelope.setValue(Base64.getEncoder().encodeToString(compressed));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JAXBContext.newInstance(Compressed.class).createMarshaller().marshal(envelope, out);
            confirmation.data = out.toByteArray();
        }
        return confirmation;
    }

    private static XMLGregorianCalendar now() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (DatatypeConfigurationException e) {
            throw new WebServiceException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
