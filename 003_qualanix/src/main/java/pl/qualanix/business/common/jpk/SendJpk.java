/*
 * Uploads JPK files to the Ministry of Finance e-document storage API in three stages. For fresh
 * input, createMetadataAndEncryptedFiles zips each source file, splits large archives into parts
 * and encrypts every part with one random AES-256 key and IV. It wraps that key with RSA from a
 * bundled certificate and builds InitUpload metadata with JAXB, which convertMetadataToDom and
 * signMetada turn into a signed XML string. send posts that XML, uploads each encrypted file to
 * the blob URLs listed in the reply, then posts a FinishUpload request carrying the blob names and
 * reference number. The useTestServer flag switches the endpoints, the certificate and the signing
 * key used by every stage.
 */
package pl.qualanix.business.common.jpk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import org.apache.xerces.parsers.DOMParser;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Paths;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jodd.util.Base64;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.jpk.sender.initupload.ArrayOfDocumentType;
import pl.qualanix.business.common.jpk.sender.initupload.ArrayOfFileSignatureType;
import pl.qualanix.business.common.jpk.sender.initupload.DocumentType;
import pl.qualanix.business.common.jpk.sender.initupload.FileSignatureType;
import pl.qualanix.business.common.jpk.sender.initupload.InitUploadType;
import pl.qualanix.business.common.jpk.sender.initupload.ObjectFactory;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.signing.EDeklaracjeXadesSigner;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.zip.ZipUtils;

/**
 * Keeps no state apart from useTestServer; every method builds its own ciphers, parsers and
 * connections. The flag should stay the same for a whole send, because the encryption certificate,
 * the signing key and the endpoints are each chosen from it separately.
 */
public class SendJpk {

    /**
     * When true, postMetadata and postFinishUpload target the test endpoints, the AES key is
     * wrapped with the test certificate resource, and signMetada signs with a key from a local JKS
     * keystore instead of looking one up by thumbprint.
     */
    public boolean useTestServer = false;

    /**
     * Metoda wysyłki plików jpk do serwera Ministerstwa Finansów
     *
     * @param sourceFiles listę plików jpk przeznaczonych do wysyłki
     * @param certThumbprint certyfikat
     * @param response instancja klasy obsługi operacji syngowania pliku
     * @param adHoc true jeżeli żądane jest dodanie adhok (JPKAH)
     * @param encryptedFiles zaszyfrowane pliki do wysyłki; null oznacza utworzenie ich z plików źródłowych
     * @return numer referencyjny wysłanego pliku
     * @throws DestinyGlobalException
     */
    public String send(List<String> sourceFiles, DestinyPrimitive certThumbprint,
            HandlerResponse response, boolean adHoc,
            List<String> encryptedFiles, String singnedMetadata) throws DestinyGlobalException {
        DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
        JsonElement initResponse = null;
        // Metadata and encrypted files are built only when the caller supplies neither. If
        // encrypted files are given but the signed metadata is null or empty, nothing is built,
        // and postXMLAndGetJsonResponse rejects the empty content with a DestinyGlobalException
        // before connecting.
        if (encryptedFiles == null && (singnedMetadata == null || singnedMetadata.isEmpty())) {
            encryptedFiles = new ArrayList<>();
            // Appends the names of the encrypted parts to the encryptedFiles list created just
            // above, which postBlobFiles later uses to find the local file for each upload slot.
            JAXBElement<InitUploadType> initUploadType = createMetadataAndEncryptedFiles(
                    sourceFiles,
                    encryptedFiles,
                    adHoc);
            Document metadataDocument = convertMetadataToDom(initUploadType);
            // The signed string is the exact body posted next, so the metadata must not be changed
            // after signing.
            singnedMetadata = signMetada(certThumbprint, metadataDocument);
        }
        // Returns the parsed JSON body of a successful reply; HTTP status 400 or higher is raised
        // as an exception instead of returned.
        initResponse = postMetadata(singnedMetadata);
        // An empty response body parses to JsonNull in Gson, so this branch covers an empty reply
        // as well as a null one.
        if (initResponse == null || initResponse.isJsonNull() == true) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Wystąpił błąd podczas przesyłania metadanych. Spróbuj przesłać ponownie.");
            return "";
        } else {
            // A non-null Message member marks a rejection reported by the server even though the
            // HTTP status was below 400; the upload is stopped before any blob is sent.
            if (initResponse.getAsJsonObject().has("Message") && initResponse.getAsJsonObject().get("Message").isJsonNull() == false) {
                response.success = false;
                String errorMessage = initResponse.getAsJsonObject().get("Message").getAsString();
                if (initResponse.getAsJsonObject().has("Errors") && initResponse.getAsJsonObject().get("Errors").isJsonNull() == false) {
                    // For example, Message "Invalid" with Errors "Bad hash" gives the text
                    // "Invalid ; Bad hash". getAsString only works when Errors is a primitive or a
                    // one-element array.
                    errorMessage += " ; " + initResponse.getAsJsonObject().get("Errors").getAsString();
                }
                response.errorMessage = new DestinyPrimitive(errorMessage);
                return "";
            }
            // Returns the server's BlobName values in the order of RequestToUploadFileList, which
            // is the list FinishUpload must report back.
            List<String> blobNames = postBlobFiles(initResponse, encryptedFiles);
            String referenceNumber = initResponse.getAsJsonObject().get("ReferenceNumber").getAsString();
            JsonElement finishResponse = postFinishUpload(blobNames, referenceNumber);
            // postJSONAndGetJsonResponse returns JsonNull only for HTTP 200, so any other non-null
            // value means the finish step failed.
            if (finishResponse != null && finishResponse.isJsonNull() == false) {
                response.success = false;
                String errorMessage = "";
                if (finishResponse.getAsJsonObject().has("Message") && finishResponse.getAsJsonObject().get("Message").isJsonNull() == false) {
                    errorMessage = finishResponse.getAsJsonObject().get("Message").getAsString();
                }
                // Appends Errors after Message with the same " ; " separator, or alone when there
                // was no Message.
                if (finishResponse.getAsJsonObject().has("Errors") && finishResponse.getAsJsonObject().get("Errors").isJsonNull() == false) {
                    if (!errorMessage.isEmpty()) {
                        errorMessage += " ; ";
                    }
                    errorMessage += finishResponse.getAsJsonObject().get("Errors").getAsString();
                }
                response.errorMessage = new DestinyPrimitive(errorMessage);
            }
            // The reference number is returned even when finishing failed; callers tell that case
            // apart only through response.success being false and the error message set.
            return referenceNumber;
        }
    }

    public JAXBElement<InitUploadType> createMetadataAndEncryptedFiles(List<String> sourceFiles,
            List<String> encryptedFiles, boolean adHoc) throws DestinyGlobalException {
        Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");

        // Sets the private static JceSecurity.isRestricted flag to false through reflection, which
        // lifts the restricted crypto policy so a 256-bit AES cipher can be initialised. On other
        // version strings neither branch runs and the policy of the running JVM applies.
        if (System.getProperty("java.version").startsWith("1.7.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                field.set(null, java.lang.Boolean.FALSE);
            } catch (ClassNotFoundException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            } catch (NoSuchFieldException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            } catch (SecurityException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            } catch (IllegalArgumentException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            } catch (IllegalAccessException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            }
        }
        // On 1.8 the field is also final, so the FINAL bit is cleared through Field.modifiers
        // before the value can be set; any reflection failure is wrapped in a
        // DestinyGlobalException.
        if (System.getProperty("java.version").startsWith("1.8.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                field.set(null, false);
            } catch (NoSuchFieldException e) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(e));
            } catch (ClassNotFoundException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            } catch (IllegalAccessException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd zmiany maksymalnej długości klucza");
                throw new DestinyGlobalException(new Error(ex));
            }
        }

        // Filled in by getZipCipher with the generated AES key bytes so the same key can be
        // wrapped with RSA below; the array must be at least 32 bytes long.
        byte[] keyAES = new byte[32];
        // A single key, IV and cipher serve every file of every source, so one EncryptionKey and
        // one IV in the metadata describe all the parts.
        Cipher cipher = getZipCipher(keyAES);
        List<String> zipFiles = new ArrayList<>();
        String signedFile = null;

        JAXBElement<InitUploadType> initUploadType = null;

        // Each iteration zips, splits and encrypts one source file; entries that are not existing
        // regular files are skipped silently.
        for (String jpkFile : sourceFiles) {

            File file = new File(jpkFile);
            if (file.isFile() == false) {
                continue;
            }

            try {
                // Produces jpkFile + ".zip" beside the source file, which the next step reads.
                compress(jpkFile);
            } catch (IOException ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd kompresji pliku jpk", ex);
                throw new DestinyGlobalException(new Error(ex));
            }
            
            try {
                // Archives up to 60 MiB come back as the single ".zip" name; larger ones are cut
                // into ".zip.part1", ".zip.part2" and so on.
                zipFiles = splitZipFile(jpkFile + ".zip");
            } catch (Exception ex) {
                jpkLogger.debug("Tworzenie metadanych - błąd podziału po kompresji pliku jpk", ex);
                throw new DestinyGlobalException(new Error(ex));
            }
            // Encrypted parts accumulate across source files, so after the loop the list holds the
            // parts of all sources in processing order.
            encryptedFiles.addAll(encryptFiles(zipFiles, cipher));

            ClassLoader classloader = Thread.currentThread().getContextClassLoader();
            InputStream is = null;
            // The certificate is read from the classpath through the context class loader; the
            // resource chosen must match the server the metadata will be posted to.
            if (useTestServer == true) {
                is = classloader.getResourceAsStream("test-e-dokumenty.mf.gov.pl_ssl.cer");
            } else {
                is = classloader.getResourceAsStream("e-dokumenty.mf.gov.pl_ssl.cer");
            }
            // encryptKeyAES closes the stream, so it is reopened on every iteration; the wrapped
            // value differs between iterations only through RSA padding randomness, since the AES
            // key is the same.
            byte[] encryptedAESKey = encryptKeyAES(keyAES, is);
            // Rebuilt on each pass with the full source list and the encrypted files gathered so
            // far, so the element kept after the last pass describes everything. If no source file
            // exists, the loop body never runs and null is returned.
            initUploadType = createInitUploadJaxb(encryptedAESKey, cipher.getIV(), encryptedFiles, sourceFiles, adHoc);
        }

        return initUploadType;
    }

    public Document convertMetadataToDom(JAXBElement<InitUploadType> initUpload) throws DestinyGlobalException {
        Document document = null;
        // The timestamp only makes the temporary file name distinct between runs.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddhhmmss");
        String uploadDate = formatter.print(new DateTime());
        Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
        StreamResult result = null;
        try {
            JAXBContext jc = JAXBContext.newInstance(InitUploadType.class);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Marshaller marshaller = jc.createMarshaller();
            // Marshals straight into an empty DOM Document, so the signer can work on the DOM tree
            // without reparsing text.
            marshaller.marshal(initUpload, document);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            DOMSource source = new DOMSource(document);
            // Writes a copy of the unsigned metadata to the temporary directory; the returned
            // Document does not depend on this file.
            File file = new File(Paths.get(System.getProperty("java.io.tmpdir"),
                    "jpk.upload" + uploadDate + ".xml").toString());
            result = new StreamResult(file);
            t.transform(source, result);
        } catch (ParserConfigurationException e) {
            jpkLogger.debug("Konwersja metadanych", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (JAXBException e) {
            jpkLogger.debug("Konwersja metadanych", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (TransformerException e) {
            jpkLogger.debug("Konwersja metadanych", e);
            throw new DestinyGlobalException(new Error(e));
        }
        return document;
    }

    /**
     * Signs the metadata DOM with XAdES through EDeklaracjeXadesSigner and returns the signed XML
     * as a string. It also saves a copy to initUpload<timestamp>.xml in the temporary directory.
     */
    public String signMetada(DestinyPrimitive certThumbprint, Document document) throws DestinyGlobalException {
        String signedData;
        // Same policy adjustment as in createMetadataAndEncryptedFiles, repeated so this method
        // also works when called on its own.
        if (System.getProperty("java.version").startsWith("1.7.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                field.set(null, java.lang.Boolean.FALSE);
            } catch (ClassNotFoundException | NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                throw new DestinyGlobalException(new Error(ex));
            }
        }
        if (System.getProperty("java.version").startsWith("1.8.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                field.set(null, false);
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
                throw new DestinyGlobalException(new Error(e));
            }
        }

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddhhmmss");
        String uploadDate = formatter.print(new DateTime());

        EDeklaracjeXadesSigner signer = new EDeklaracjeXadesSigner();

        String signedFile = Paths.get(System.getProperty("java.io.tmpdir"),
                "initUpload" + uploadDate + ".xml").toString();
        File signedMetadataFile = new File(signedFile);
        Writer stringWriter = new StringWriter();
        StreamResult streamResult = new StreamResult(stringWriter);
        // In production the signing key comes from CertificateKeyStoreManager, looked up by the
        // thumbprint the caller passed.
        if (this.useTestServer == false) {
            try {
                KeyStore.PrivateKeyEntry privateKeyEntry
                        = (new CertificateKeyStoreManager()).getX509PrivateKeyEntryByThumbprint(certThumbprint.asString());

                if (privateKeyEntry != null) {
                    signer.setPrivateKeyEntry(privateKeyEntry);
                    // Merges adjacent text nodes so the signed tree matches its serialized form.
                    document.getDocumentElement().normalize();
                    // The signer writes the signed document into the StringWriter behind
                    // streamResult, which becomes the returned string.
                    signer.sign(document, streamResult);
                    signedData = stringWriter.toString();
                } else {
                    throw new DestinyGlobalException(new Error("Nie odnaleziono żądanego certyfikatu", 9));
                }
            } catch (SignException | InvalidCertificateException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } finally {
                // The result holds only a writer, so getOutputStream is null and only the
                // StringWriter is closed; closing a StringWriter has no effect, and signedData has
                // already been copied.
                try {
                    if (streamResult != null) {
                        if (streamResult.getOutputStream() != null) {
                            streamResult.getOutputStream().close();
                        }
                        if (streamResult.getWriter() != null) {
                            streamResult.getWriter().close();
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {

                // The test branch loads a JKS keystore from a fixed local path and takes the
                // private key entry under a fixed alias, without using the thumbprint argument.
                KeyStore ks = KeyStore.getInstance("JKS");
                ks.load(new FileInputStream("C:\\Users\\tester\\keystore.jks"), "KEYSTORE_PASSWORD".toCharArray());

                KeyStore.PrivateKeyEntry privateKeyEntry
                        = (KeyStore.PrivateKeyEntry) ks.getEntry("mytrustca", new KeyStore.PasswordProtection("KEYSTORE_PASSWORD".toCharArray()));

                if (privateKeyEntry != null) {
                    signer.setPrivateKeyEntry(privateKeyEntry);
                    document.getDocumentElement().normalize();

                    signer.sign(document, streamResult);
                    signedData = stringWriter.toString();
                } else {
                    throw new DestinyGlobalException(new Error("Nie odnaleziono żądanego certyfikatu", 9));
                }

            } catch (SignException | InvalidCertificateException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (FileNotFoundException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (CertificateException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (NoSuchAlgorithmException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (UnrecoverableEntryException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (IOException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } catch (KeyStoreException ex) {
                throw new DestinyGlobalException(new Error(ex));
            } finally {
                try {
                    if (streamResult != null) {
                        if (streamResult.getOutputStream() != null) {
                            streamResult.getOutputStream().close();
                        }
                        if (streamResult.getWriter() != null) {
                            streamResult.getWriter().close();
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }

        }
        // Failures while saving the copy are ignored, so a write error never stops the upload.
        if (signedData != null && signedData.isEmpty() == false) {
            try {
                FileUtils.writeStringToFile(signedMetadataFile, signedData, "UTF-8");
            } catch (IOException ex) {
            }
        }
        return signedData;
    }

    /**
     * Reads a previously signed metadata file back into a DOM Document; parse and configuration
     * errors are wrapped in DestinyGlobalException.
     */
    public Document getSignedMetadata(String signedFileName) throws DestinyGlobalException {
        File fXmlFile = new File(signedFileName);
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = null;
        try {
            // The parser rejects any document containing a DOCTYPE declaration, so no DTD or
            // external entity is processed.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dBuilder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            throw new DestinyGlobalException(new Error(ex));
        }
        Document document = null;
        try {
            document = dBuilder.parse(fXmlFile);
        } catch (SAXException ex) {
            throw new DestinyGlobalException(new Error(ex));
        } catch (IOException ex) {
            throw new DestinyGlobalException(new Error(ex));
        }
        return document;
    }

    /**
     * The base URL can be overridden with the jpk.mf.test.url or jpk.mf.url system property;
     * either way "/InitUploadSigned" is appended.
     */
    public JsonElement postMetadata(String xmlContent) throws DestinyGlobalException {
        String url;
        if (useTestServer == true) {
            url = System.getProperty("jpk.mf.test.url", "https://test-e-dokumenty.mf.gov.pl/api/Storage") + "/InitUploadSigned";
        } else {
            url = System.getProperty("jpk.mf.url", "https://e-dokumenty.mf.gov.pl/api/Storage") + "/InitUploadSigned";
        }
        return postXMLAndGetJsonResponse(xmlContent, url);
    }

    /**
     * Posts the XML over HTTPS and returns the parsed JSON reply. Status 400 or higher throws an
     * exception that carries the server's message and body.
     */
    private JsonElement postXMLAndGetJsonResponse(String xmlContent, String url) throws DestinyGlobalException {
        Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
        SSLContext sc = null;
        try {
            // Requires TLS 1.2; init with null key and trust managers uses the JVM defaults, so
            // the server certificate is checked against the default trust store.
            sc = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException ex) {
            jpkLogger.debug("Wysyłka metadanych - brak protokołu", ex);
            throw new DestinyGlobalException(new Error(ex));
        }
        try {
            sc.init(null, null, new java.security.SecureRandom());
        } catch (KeyManagementException ex) {
            jpkLogger.debug("Wysyłka metadanych - błąd ustawiania szyfrowania", ex);
            throw new DestinyGlobalException(new Error(ex));
        }
        JsonElement jsonResponse;

        HttpsURLConnection urlConnection = null;

        /* Writer */
        OutputStreamWriter writer = null;

        StringBuffer response = new StringBuffer();
        // Checked before connecting so that empty metadata never reaches the server.
        if (xmlContent == null || xmlContent.isEmpty() == true) {
            jpkLogger.debug("Wysyłka metadanych - brak metadanych do wysłania");
            throw new DestinyGlobalException(new Error("Brak metadanych do wysłąnia"));
        }
        try {

            urlConnection = (HttpsURLConnection) (new URL(url)).openConnection();
            urlConnection.setSSLSocketFactory(sc.getSocketFactory());
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/xml;charset=utf-8");

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

            // The body is encoded as UTF-8 to match the charset declared in the Content-Type
            // header.
            wr.write(xmlContent.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            // Error replies are read from the error stream, since getInputStream throws an
            // IOException for such statuses; the body is logged and added to the exception text.
            if (urlConnection.getResponseCode() >= 400) {
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                jpkLogger.error("Wysyłka metadanych - Błąd połączenia z serwerem " + urlConnection.getResponseCode()
                        + " " + urlConnection.getResponseMessage() + ". " + response.toString());
                jpkLogger.debug("Wysyłka metadanych - Błąd połączenia z serwerem - metadane: " + xmlContent);
                throw new DestinyGlobalException(new Error("Błąd połączenia z serwerem podczas przesyłania metadanych. \n"
                        + urlConnection.getResponseMessage() + ". \n"
                        + response.toString()));
            }
            // readLine drops the line breaks, so a multi-line body is joined into one line; JSON
            // parsing is not affected.
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

        } catch (UnsupportedEncodingException e) {
            jpkLogger.debug("Wysyłka metadanych - błąd kodowania", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (MalformedURLException e) {
            jpkLogger.debug("Wysyłka metadanych - błąd URL", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (IOException e) {
            jpkLogger.debug("Wysyłka metadanych - błąd wysyłki", e);
            throw new DestinyGlobalException(new Error(e));
        } finally {
            /* close the streams using close method */
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ioe) {
                }
            }
        }
        // Parsing happens outside the try block, so malformed JSON escapes as Gson's unchecked
        // JsonSyntaxException rather than a DestinyGlobalException.
        jsonResponse = new JsonParser().parse(response.toString());
        return jsonResponse;
    }

    /**
     * Uploads each local encrypted file to the blob URL the server assigned to it and returns the
     * blob names for FinishUpload. The first failure aborts the remaining uploads.
     */
    public List<String> postBlobFiles(JsonElement jsonResponse, List<String> files) throws DestinyGlobalException {
        List<String> blobNames = new ArrayList<>();

        // If RequestToUploadFileList is missing, get returns null and this line throws a
        // NullPointerException.
        JsonArray fileRequest = jsonResponse.getAsJsonObject().get("RequestToUploadFileList").getAsJsonArray();
        Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
        for (JsonElement jsonFile : fileRequest) {
            try {
                String url = jsonFile.getAsJsonObject().get("Url").getAsString();
                String[] urlAndCredentilas = url.split("\\?");
                // A URL without a "?" has no query string, the part carrying the blob access token
                // that CloudBlockBlob reads from the URI, so it is rejected before any upload.
                if (urlAndCredentilas.length < 2) {
                    throw new DestinyGlobalException(new Error("Błąd w URL dla pliku blob"));
                }

                String fileName, blobName;

                fileName = jsonFile.getAsJsonObject().get("FileName").getAsString();
                blobName = jsonFile.getAsJsonObject().get("BlobName").getAsString();

                // The name is recorded before uploading, so the list always matches the order of
                // the server's request entries.
                blobNames.add(blobName);

                String filePath = null;

                // Matches the server's FileName to a local path by file name only, ignoring case;
                // when several paths match, the last one wins, and when none match filePath stays
                // null.
                for (String file : files) {
                    File fileObj = new File(file);
                    if (fileName.equalsIgnoreCase(fileObj.getName())) {
                        filePath = file;
                    }
                }
                // The whole URL, token included, is handed to the Azure Storage SDK, which uses
                // the token for authentication.
                CloudBlockBlob blob = new CloudBlockBlob(new URI(url));
                blob.uploadFromFile(filePath);
            } catch (StorageException e) {
                jpkLogger.debug("Błąd wysyłki BLOB", e);
                throw new DestinyGlobalException(new Error(e));
            } catch (URISyntaxException e) {
                jpkLogger.debug("Błąd wysyłki BLOB", e);
                throw new DestinyGlobalException(new Error(e));
            } catch (IOException e) {
                jpkLogger.debug("Błąd wysyłki BLOB", e);
                throw new DestinyGlobalException(new Error(e));
            }
        }
        return blobNames;
    }

    /**
     * Builds a body such as {"ReferenceNumber":"R1","AzureBlobNameList":["b1","b2"]} and posts it
     * to the FinishUpload endpoint chosen by useTestServer.
     */
    public JsonElement postFinishUpload(List<String> blobNames, String referenceNumber) throws DestinyGlobalException {
        JsonObject finishUpload = new JsonObject();
        finishUpload.addProperty("ReferenceNumber", referenceNumber);

        JsonArray azureBlobNameList = new JsonArray();

        for (String blobName : blobNames) {
            azureBlobNameList.add(new JsonPrimitive(blobName));
        }

        finishUpload.add("AzureBlobNameList", azureBlobNameList);

        String url;
        if (useTestServer == true) {
            url = System.getProperty("jpk.mf.test.url", "https://test-e-dokumenty.mf.gov.pl/api/Storage") + "/FinishUpload";
        } else {
            url = System.getProperty("jpk.mf.url", "https://e-dokumenty.mf.gov.pl/api/Storage") + "/FinishUpload";
        }
        return postJSONAndGetJsonResponse(finishUpload, url);
    }

    /**
     * Posts JSON and maps the reply: parsed error body for status 400 or higher, JsonNull for 200,
     * and a synthetic Message object for any other status.
     */
    private JsonElement postJSONAndGetJsonResponse(JsonObject jsonObject, String url) throws DestinyGlobalException {
        SSLContext sc = null;
        JsonElement jsonResponse;
        int responseCode = 0;
        Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
        try {
            sc = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException ex) {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd protokołu", ex);
            throw new DestinyGlobalException(new Error(ex));
        }
        try {
            sc.init(null, null, new java.security.SecureRandom());
        } catch (KeyManagementException ex) {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd szyfrowania", ex);
            throw new DestinyGlobalException(new Error(ex));
        }
        HttpsURLConnection urlConnection = null;

        StringBuffer response = new StringBuffer();
        try {

            urlConnection = (HttpsURLConnection) (new URL(url)).openConnection();
            urlConnection.setSSLSocketFactory(sc.getSocketFactory());
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");

            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            String jsonContent = jsonObject.toString();
            // writeBytes sends only the low eight bits of each char, so the body arrives unchanged
            // only while the JSON holds ASCII characters.
            wr.writeBytes(jsonContent);
            wr.flush();
            wr.close();

            responseCode = urlConnection.getResponseCode();
            // The status decides which stream holds the body, because getInputStream throws for
            // error statuses.
            BufferedReader in = new BufferedReader(new InputStreamReader(responseCode >= 400
                    ? urlConnection.getErrorStream() : urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

        } catch (UnsupportedEncodingException e) {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd kodowania", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (MalformedURLException e) {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd URL", e);
            throw new DestinyGlobalException(new Error(e));
        } catch (IOException e) {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd wysyłki", e);
            throw new DestinyGlobalException(new Error(e));
        }
        // responseCode keeps its initial 0 only when an exception was thrown above, and in that
        // case the method has already exited.
        if (responseCode >= 400) {

            return new JsonParser().parse(response.toString());
        } else if (responseCode == 200) {
            // 200 is the only success status; send treats JsonNull as "no error".
            return JsonNull.INSTANCE;
        } else {
            jpkLogger.debug("Potwierdzenie zakończenia wysyłki - błąd " + responseCode);
            // Any other status, for example 204 or a redirect, is turned into an object with a
            // Message member so send reports it as a failure.
            jsonResponse = new JsonParser().parse("{\"Message\": \"Nieznany kod błędu podczas zamykania wysyłki\"}");
            return jsonResponse;
        }
    }

    /**
     * Hands ZipUtils the archive path fileName + ".zip", the source path and the bare file name;
     * the returned name is the unchanged input.
     */
    private String compress(String fileName) throws FileNotFoundException, IOException {
        File file = new File(fileName);
        ZipUtils.compress(fileName + ".zip", fileName, file.getName());
        return fileName;
    }

    /**
     * The limit is 60 * 1024 * 1024 = 62,914,560 bytes per part.
     */
    private List<String> splitZipFile(String filename) throws Exception {
        return splitFile(filename, (long) (60 * 1024 * 1024));
    }

    /**
     * Generates a fresh AES-256 key, copies its bytes into keyAES for RSA wrapping, and returns an
     * AES/CBC/PKCS5Padding cipher in encrypt mode with a random 16-byte IV, which callers read
     * back with getIV.
     */
    private Cipher getZipCipher(byte[] keyAES) throws DestinyGlobalException {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException ex) {
            throw new DestinyGlobalException(new Error(ex));
        }
        if (System.getProperty("java.version").startsWith("1.7.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                field.set(null, java.lang.Boolean.FALSE);
            } catch (ClassNotFoundException | NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                throw new DestinyGlobalException(new Error(ex));
            }
        }
        if (System.getProperty("java.version").startsWith("1.8.")) {
            try {
                Field field = Class.forName("javax.crypto.JceSecurity").getDeclaredField("isRestricted");
                field.setAccessible(true);
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                field.set(null, false);
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
                throw new DestinyGlobalException(new Error(e));
            }
        }

        // Runs after the policy adjustment above, so initialising the cipher with the 256-bit key
        // is not refused by a restricted policy.
        keyGenerator.init(256);
        byte[] key = keyGenerator.generateKey().getEncoded();
        // Copies key.length bytes, 32 for a 256-bit key, so the caller's array must be at least
        // that long.
        System.arraycopy(key, 0, keyAES, 0, key.length);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
        } catch (NoSuchAlgorithmException ex) {
            throw new DestinyGlobalException(new Error(ex));
        } catch (NoSuchPaddingException ex) {
            throw new DestinyGlobalException(new Error(ex));
        } catch (InvalidKeyException ex) {
            throw new DestinyGlobalException(new Error(ex));
        } catch (InvalidAlgorithmParameterException ex) {
            throw new DestinyGlobalException(new Error(ex));
        }
        return cipher;
    }

    /**
     * Encrypts each file to file + ".aes" in 4096-byte chunks and returns the new names in input
     * order. The first error stops the loop and leaves earlier outputs in place.
     */
    private List<String> encryptFiles(List<String> files, Cipher cipher) throws DestinyGlobalException {
        List<String> encryptedFiles = new ArrayList<>();
        for (String file : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(file);
                out = new FileOutputStream(file + ".aes");
                byte[] inputBuffer = new byte[4096];
                for (int r = in.read(inputBuffer);
                        r >= 0; r = in.read(inputBuffer)) {
                    byte[] outputUpdate = cipher.update(inputBuffer, 0, r);
                    out.write(outputUpdate);
                }
                // doFinal adds the padding and resets the cipher to its initialised state, so the
                // next file is encrypted from the start again with the same key and IV.
                byte[] outputFinalUpdate = cipher.doFinal();
                out.write(outputFinalUpdate);

                encryptedFiles.add(file + ".aes");
            } catch (IOException e) {
                throw new DestinyGlobalException(new Error(e));
            } catch (IllegalBlockSizeException e) {
                throw new DestinyGlobalException(new Error(e));
            } catch (BadPaddingException e) {
                throw new DestinyGlobalException(new Error(e));
            } finally {
                // Both streams are closed whatever happens; a failure on close is also turned into
                // a DestinyGlobalException.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        throw new DestinyGlobalException(new Error(e));
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        throw new DestinyGlobalException(new Error(e));
                    }
                }
            }
        }
        return encryptedFiles;
    }

    /**
     * Zaszyfrowanie klucza AES kluczem publicznym RSA z podanego certyfikatu
     *
     * @param publicKeyStream - otwarty strumień z certyfikatem
     * @throws DestinyGlobalException
     */
    private static byte[] encryptKeyAES(byte[] keyAES, InputStream publicKeyStream) throws DestinyGlobalException {
        PublicKey publicKey = null;
        try {
            try {
                // Reads one X.509 certificate from the stream and uses its public key; the stream
                // is closed in every case, including when parsing fails.
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509Certificate cert = (X509Certificate) cf.generateCertificate(publicKeyStream);
                publicKey = cert.getPublicKey();
            } catch (CertificateException e) {
                throw new DestinyGlobalException(new Error(e));
            } finally {
                if (publicKeyStream != null) {
                    publicKeyStream.close();
                }
            }
        } catch (IOException e) {
            throw new DestinyGlobalException(new Error(e));
        }

        byte[] encryptedKey = null;
        try {
            // RSA with PKCS#1 v1.5 padding encrypts the 32-byte AES key; the metadata below
            // records these same settings.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedKey = cipher.doFinal(keyAES);
        } catch (Exception e) {
            throw new DestinyGlobalException(new Error(e));
        }
        return encryptedKey;
    }

    /**
     * Assembles the JAXB InitUpload element: the wrapped key, then one document entry per source
     * file, each listing the encrypted parts with their sizes and hashes.
     */
    private JAXBElement<InitUploadType> createInitUploadJaxb(
            byte[] encryptedKeyRSA, byte[] ivAES, List<String> signedFiles, List<String> jpkFiles, boolean adHoc) throws DestinyGlobalException {
        /*
         * Information about encryption key
         */
        InitUploadType.EncryptionKey encryptionKey = new InitUploadType.EncryptionKey();
        encryptionKey.setAlgorithm("RSA");
        encryptionKey.setMode("ECB");
        encryptionKey.setPadding("PKCS#1");
        encryptionKey.setEncoding("Base64");
        // The wrapped key is sent as Base64 text, as the encoding field states.
        encryptionKey.setValue(Base64.encodeToString(encryptedKeyRSA));

        /*
         * Information about document list
         */
        ArrayOfDocumentType documentList = new ArrayOfDocumentType();

        // Each source must be readable XML containing the form code element; any parse failure
        // aborts the whole build.
        for (String sourceFile : jpkFiles) {
            DOMParser parser = new DOMParser();
            String systemCode, schemaVersion, formCodeName;
            try {
                // DOCTYPE declarations are refused here too, so no DTD is processed in the source
                // files.
                parser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                parser.parse(new InputSource(new FileReader(sourceFile)));
                Document doc = parser.getDocument();
                // The element is looked up by its prefixed name, so the file must use the "tns"
                // prefix; otherwise item(0) is null and the chain fails with a
                // NullPointerException, as it also does when the attribute is missing.
                systemCode = doc.getDocumentElement()
                        .getElementsByTagName("tns:KodFormularza")
                        .item(0)
                        .getAttributes()
                        .getNamedItem("kodSystemowy")
                        .getNodeValue();
                schemaVersion = doc.getDocumentElement()
                        .getElementsByTagName("tns:KodFormularza")
                        .item(0)
                        .getAttributes()
                        .getNamedItem("wersjaSchemy")
                        .getNodeValue();
                // The form code name is the first child node of the element, normally its text.
                formCodeName = doc.getDocumentElement()
                        .getElementsByTagName("tns:KodFormularza")
                        .item(0)
                        .getFirstChild()
                        .getNodeValue();
            } catch (SAXException e) {
                throw new DestinyGlobalException(new Error(e));
            } catch (IOException e) {
                throw new DestinyGlobalException(new Error(e));
            }

            DocumentType.FormCode formCode = new DocumentType.FormCode();
            formCode.setSystemCode(systemCode);
            formCode.setSchemaVersion(schemaVersion);
            formCode.setValue(formCodeName);

            DocumentType.HashValue hashValue = new DocumentType.HashValue();
            hashValue.setAlgorithm("SHA-256");
            hashValue.setEncoding("Base64");

            try {
                // The SHA-256 hash and the content length describe the original, uncompressed
                // source file, not the zip or the encrypted parts.
                hashValue.setValue(Base64.encodeToString(createSHA256Checksum(sourceFile)));
            } catch (Exception e) {
                throw new DestinyGlobalException(new Error(e));
            }

        /*
             * Information about document
             */
            ArrayOfDocumentType.Document document = new ArrayOfDocumentType.Document();
            File srcFile = new File(sourceFile);
            document.setContentLength(srcFile.length());
            document.setFileName(srcFile.getName());
            document.setFormCode(formCode);
            document.setHashValue(hashValue);

        /*
             * Information about file signatures
             */
            DocumentType.FileSignatureList fileSignatureList = new DocumentType.FileSignatureList();

            ArrayOfFileSignatureType.Encryption encryption = new ArrayOfFileSignatureType.Encryption();
            ArrayOfFileSignatureType.Encryption.AES aes = new ArrayOfFileSignatureType.Encryption.AES();
            ArrayOfFileSignatureType.Encryption.AES.IV iv = new ArrayOfFileSignatureType.Encryption.AES.IV();
            // Describes the cipher from getZipCipher: 16-byte blocks, CBC and a 256-bit key.
            // Java's PKCS5Padding on 16-byte AES blocks produces the same bytes as PKCS#7, which
            // the field records.
            aes.setBlock(16);
            aes.setMode("CBC");
            aes.setPadding("PKCS#7");
            aes.setSize(256);
            iv.setBytes("16");
            iv.setEncoding("Base64");
            // The IV is the one returned by cipher.getIV, shared by every encrypted part.
            iv.setValue(Base64.encodeToString(ivAES));
            aes.setIV(iv);
            encryption.setAES(aes);
            // Counts every encrypted file passed in, which covers the parts of all source files
            // processed so far.
            fileSignatureList.setFilesNumber(signedFiles.size());
            fileSignatureList.setEncryption(encryption);

            ArrayOfFileSignatureType.Packaging packaging = new ArrayOfFileSignatureType.Packaging();
            ArrayOfFileSignatureType.Packaging.SplitZip splitZip = new ArrayOfFileSignatureType.Packaging.SplitZip();
            splitZip.setMode("zip");
            splitZip.setType("split");
            packaging.setSplitZip(splitZip);
            fileSignatureList.setPackaging(packaging);

            // Each encrypted part becomes one signature entry with its size, name, hash and
            // position.
            for (String signedFile : signedFiles) {
                FileSignatureType fileSignature = new FileSignatureType();
                File sigFile = new File(signedFile);
                // The length is cast to int, which holds while parts stay near the 60 MiB split
                // size plus padding.
                fileSignature.setContentLength((int) sigFile.length());
                fileSignature.setFileName(sigFile.getName());
                FileSignatureType.HashValue signedFileHashValue = new FileSignatureType.HashValue();
                signedFileHashValue.setAlgorithm("MD5");
                signedFileHashValue.setEncoding("Base64");
                try {
                    // Unlike the source document, the parts are hashed with MD5 over their
                    // encrypted bytes, the exact bytes uploaded as blobs.
                    signedFileHashValue.setValue(Base64.encodeToString(createMD5Checksum(signedFile)));
                } catch (Exception e) {
                    throw new DestinyGlobalException(new Error(e));
                }
                fileSignature.setHashValue(signedFileHashValue);
                // Ordinal numbers start at 1; indexOf returns the first match, so a repeated name
                // would repeat that first position.
                fileSignature.setOrdinalNumber(signedFiles.indexOf(signedFile) + 1);
                fileSignatureList.getFileSignature().add(fileSignature);
            }
            document.setFileSignatureList(fileSignatureList);
            documentList.setDocument(document);
        }
        /*
         * Final object to init upload
         */
        InitUploadType initUpload = new InitUploadType();
        // The adHoc flag selects the JPKAH document type instead of JPK.
        if (!adHoc) {
            initUpload.setDocumentType("JPK");
        } else {
            initUpload.setDocumentType("JPKAH");
        }
        initUpload.setVersion("01.02.01.20160617");
        initUpload.setEncryptionKey(encryptionKey);
        initUpload.setDocumentList(documentList);

        ObjectFactory objectFactory = new ObjectFactory();

        return objectFactory.createInitUpload(initUpload);
    }

    /**
     * Splits a file into consecutive parts of at most partMaxSize bytes named inputFile.part1,
     * .part2 and so on. For example, 150 MiB with a 60 MiB limit gives ceil(2.5) = 3 parts: 60, 60
     * and 150 - 2 × 60 = 30 MiB.
     */
    private static List<String> splitFile(String inputFile, long partMaxSize) throws Exception {
        // Random Access File
        List<String> files = new ArrayList<>();
        RandomAccessFile raf = new RandomAccessFile(inputFile, "r");
        long sourceSize = raf.length();
        // A file that fits is returned as its own name, with no copy made.
        if (sourceSize <= partMaxSize) {
            files.add(inputFile);
            return files;
        }
        // The division is done in double so the ceiling counts a partial final part; for example,
        // 60 MiB plus one byte gives 2 parts, the last one byte long.
        int outFilesCount = (int) Math.ceil((double) sourceSize / partMaxSize);

        long partBytes;
        // Last part holds the remainder
        long lastPartBytes = sourceSize - (long) (outFilesCount - 1) * partMaxSize;

        //maximum Buufer size for each iteration
        int maxReadBufferSize = 8 * 1024;
        // Parts are written in order from one read position, so each part continues exactly where
        // the previous one stopped.
        for (int destIndex = 1; destIndex <= outFilesCount; destIndex++) {
            String partFileName = inputFile + ".part" + destIndex;
            files.add(partFileName);
            BufferedOutputStream bw = new BufferedOutputStream(new FileOutputStream(partFileName));

            //the last file piece is the remainder in general
            if (destIndex < outFilesCount) {
                partBytes = partMaxSize;
            } else {
                partBytes = lastPartBytes;
            }
            // A 60 MiB part is copied in 62,914,560 / 8192 = 7680 reads with no remainder; the 30
            // MiB last part of the example takes 3840 reads.
            if (partBytes > maxReadBufferSize) {
                long numReads = partBytes / maxReadBufferSize;
                long numRemainingRead = partBytes % maxReadBufferSize;
                for (int i = 0; i < numReads; i++) {
                    readWrite(raf, bw, maxReadBufferSize);
                }
                if (numRemainingRead > 0) {
                    readWrite(raf, bw, numRemainingRead);
                }
            } else {
                readWrite(raf, bw, partBytes);
            }
            bw.close();
        }
        raf.close();
        return files;
    }

    /**
     * Copies at most numBytes from the current file position into the output. Only what the read
     * returns is written, and nothing is written at end of file.
     */
    private static void readWrite(RandomAccessFile raf, BufferedOutputStream bw, long numBytes) throws IOException {
        byte[] buf = new byte[(int) numBytes];
        int val = raf.read(buf);
        if (val != -1) {
            bw.write(buf, 0, val);
        }
    }

    /**
     * Streams the file through MessageDigest in 1024-byte reads and returns the raw digest bytes,
     * which callers Base64-encode.
     */
    private static byte[] createChecksum(String filename, String algorithm) throws Exception {
        InputStream fis = new FileInputStream(filename);

        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance(algorithm);
        int numRead;
        do {
            numRead = fis.read(buffer);
            // read may return 0 without reaching the end, so only positive counts update the
            // digest, and the loop ends only at -1.
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return complete.digest();
    }

    /**
     * Returns the 16-byte MD5 digest used for the encrypted part entries.
     */
    private static byte[] createMD5Checksum(String filename) throws Exception {
        return createChecksum(filename, "MD5");
    }

    /**
     * Returns the 32-byte SHA-256 digest used for the source document entries.
     */
    private static byte[] createSHA256Checksum(String filename) throws Exception {
        return createChecksum(filename, "SHA-256");
    }
}
