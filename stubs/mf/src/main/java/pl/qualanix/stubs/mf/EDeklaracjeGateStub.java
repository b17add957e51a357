/*
 * Stand-in for the MF e-Deklaracje gateway (GateService, SOAP 1.2): takes signed declarations and
 * hands back the UPO for their reference number.
 */
package pl.qualanix.stubs.mf;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPBinding;

import org.joda.time.DateTime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.qualanix.webservice.edeklaracje.GateServicePortType;

/**
 * sendDocument accepts any well-formed XML and answers status 100 with a reference number derived
 * from the document (MD5, 32 hex digits); other input gets no reference and status 401.
 * requestUPO checks the document's XAdES signature: a valid one gives status 200 and a signed UPO
 * built from the declaration (form code, NIP, tax office, SHA-1 of the document); an invalid or
 * missing one gives status 408 with the reason, an unknown reference status 300. Documents are kept
 * in memory. Publish at http://127.0.0.1:&lt;port&gt;/uslugi/dokumenty; the WSDL is served at
 * ?wsdl, which the program reads from -Dedeklaracje.wsdl.
 */
@WebService(serviceName = "GateService", portName = "GateServiceSOAP12port", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/",
        endpointInterface = "pl.qualanix.webservice.edeklaracje.GateServicePortType")
@BindingType(SOAPBinding.SOAP12HTTP_BINDING)
public class EDeklaracjeGateStub implements GateServicePortType {

    private final MfKeys keys;
    private final Map<String, byte[]> documents = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, DateTime> received = new ConcurrentHashMap<String, DateTime>();

    public EDeklaracjeGateStub(MfKeys keys) {
        this.keys = keys;
    }

    public static Endpoint start(int port, MfKeys keys) {
        return Endpoint.publish("http://127.0.0.1:" + port + "/uslugi/dokumenty", new EDeklaracjeGateStub(keys));
    }

    @Override
    public void sendDocument(byte[] document, Holder<String> refId, Holder<Integer> status, Holder<String> statusOpis) {
        if (document == null || SignedDocuments.parse(document) == null) {
            status.value = 401;
            statusOpis.value = "Dokument nie jest poprawnym dokumentem XML";
            return;
        }
        // The reference depends only on the document's bytes, so sending the same document again
        // gives the same number and keeps the first receipt time, unlike the gateway, which gives
        // each submission its own number.
        String reference = hex(digest("MD5", document));
        documents.put(reference, document);
        received.putIfAbsent(reference, new DateTime());
        refId.value = reference;
        status.value = 100;
        statusOpis.value = "Dokument został przyjęty do przetwarzania";
    }

    @Override
    public void sendDocumentWithAttachment(byte[] attachment, byte[] document, Holder<String> refId, Holder<Integer> status, Holder<String> statusOpis) {
        // The attachment is ignored and never checked, so only the document decides the answer.
        sendDocument(document, refId, status, statusOpis);
    }

    /** Unsigned documents need the authorising data the program never sends, so they are refused. */
    @Override
    public void sendUnsignDocument(byte[] document, String language, String signatureType, Holder<String> refId, Holder<Integer> status,
            Holder<String> statusOpis) {
        // Every call is refused without reading the document, even one that carries authorising
        // data, which the gateway accepts, and refId is never set.
        status.value = 403;
        statusOpis.value = "Dokument niepodpisany nie zawiera danych autoryzujących";
    }

    @Override
    public void requestUPO(String refId, String language, Holder<String> upo, Holder<Integer> status, Holder<String> statusOpis) {
        byte[] document = refId == null ? null : documents.get(refId);
        if (document == null) {
            status.value = 300;
            statusOpis.value = "Brak dokumentu o podanym numerze referencyjnym";
            return;
        }
        Document parsed = SignedDocuments.parse(document);
        // The answer is final on the first request, with no in-progress status such as 301, which
        // the gateway gives while it is still processing a document.
        String signatureError = SignedDocuments.checkSignatures(parsed);
        if (signatureError != null) {
            status.value = 408;
            statusOpis.value = signatureError;
            return;
        }
        Element formCode = SignedDocuments.first(parsed, "KodFormularza");
        try {
            upo.value = SignedDocuments.signedUpo(keys.privateKeyEntry(),
                    "NazwaPodmiotuPrzyjmujacego", "Ministerstwo Finansów",
                    "NumerReferencyjny", refId,
                    "SkrotDokumentu", Base64.getEncoder().encodeToString(digest("SHA-1", document)),
                    "SkrotZlozonejStruktury", Base64.getEncoder().encodeToString(digest("SHA-1", document)),
                    "NazwaStrukturyLogicznej", formCode == null ? null : formCode.getAttribute("kodSystemowy"),
                    "KodFormularza", formCode == null ? null : formCode.getTextContent().trim(),
                    "DataWplyniecia", received.get(refId).toString(),
                    "NIP1", SignedDocuments.text(parsed, "NIP"),
                    "PESEL1", SignedDocuments.text(parsed, "PESEL"),
                    "KodUrzedu", SignedDocuments.text(parsed, "KodUrzedu"),
                    "StempelCzasu", new DateTime().toString(),
                    "WersjaSchemy", formCode == null ? null : formCode.getAttribute("wersjaSchemy"),
                    "Przyjeto", "true");
        } catch (Exception e) {
            throw new WebServiceException(e);
        }
        status.value = 200;
        statusOpis.value = "Przetwarzanie dokumentu zakończone poprawnie, pobierz UPO";
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
