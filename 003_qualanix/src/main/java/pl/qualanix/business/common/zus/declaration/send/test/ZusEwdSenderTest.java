/*
 * JUnit tests that run ZusEwdSender against a live service. Before each test, init loads the
 * service certificate and a signing key entry from CertificateKeyStoreManager. Each test builds a
 * fresh sender with the same client identity. The shouldSend tests go through testSendDocument,
 * which sends an XML resource, waits, reads the confirmation index for the returned ID and fetches
 * each confirmation, printing any reported errors.
 */
package pl.qualanix.business.common.zus.declaration.send.test;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import pl.qualanix.business.common.zus.declaration.certificate.CertificateKeyStoreManager;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.send.ConfirmationDetails;
import pl.qualanix.business.common.zus.declaration.send.DocumentId;
import pl.qualanix.business.common.zus.declaration.send.ZusEwdSender;

public class ZusEwdSenderTest {
	
	/**
	 * Keeps every test on the test endpoint.
	 */
	private static final boolean useTestServer = true;
	
	/**
	 * Client identity passed to every sender these tests build.
	 */
	private static final String producerName = "Acme Sp. z o.o.";
	private static final String softwareName = "acme24.example";
	private static final String softwareVersion = "1.0";
	
	private String _origDN;
	private KeyPair _origKP;
	private X509Certificate _origCert;
	private X509Certificate zusCert;
	/**
	 * Provides both the signing certificate and the private key passed to sendDocument.
	 */
	private KeyStore.PrivateKeyEntry keyEntry;
	
	
	@Before
	public void init() throws Exception {
		// Turns on dumping of SOAP traffic by the JDK's JAX-WS transport and names a JUL config
		// file. Both are set before any test creates a port.
		System.setProperty("com.sun.xml.internal.ws.transport.http.client.HttpTransportPipe.dump", "true");
		System.setProperty("java.util.logging.config.file", "logging.properties");
		
		CertificateKeyStoreManager keyStoreManager = new CertificateKeyStoreManager();
		
		// Looked up by alias; later passed to sendDocument as zusCert.
		zusCert = keyStoreManager.getX509CertificateByAlias("PE-2-ZUS-PT");
		
		// The signing entry is chosen by certificate thumbprint, not by alias.
		keyEntry = keyStoreManager.getX509PrivateKeyEntryByThumbprint("3a921d3abfa2ae5ef789114868d9ec4109507522");
	}
	
	@Test
	public void shouldCheckTransmision() throws Exception {
		ZusEwdSender sender = new ZusEwdSender();
		sender.setTestServer(useTestServer);
		sender.setProducerName(producerName);
		sender.setSoftwareName(softwareName);
		sender.setSoftwareVersion(softwareVersion);
		
		sender.checkTransmision();
	}
	
	
	
	/**
	 * Loads through System.class, so the absolute path is resolved from the classpath root.
	 */
	private byte[] readResource(String name) throws IOException {
		InputStream stream = System.class.getResourceAsStream("/com/petra/zusewd/send/test/resources/" + name);
		return IOUtils.toByteArray(stream);
	}
	
	public void testSendDocument(String fileName) throws Exception {
		byte[] data = readResource(fileName);
		// Stops an empty resource before anything is uploaded.
		Assert.assertTrue("Nie odczytano pliku lub jest pusty " + fileName, data != null && data.length > 0);
		
		ZusEwdSender sender = new ZusEwdSender();
		sender.setTestServer(useTestServer);
		sender.setProducerName(producerName);
		sender.setSoftwareName(softwareName);
		sender.setSoftwareVersion(softwareVersion);
		
		DocumentId documentId = sender.sendDocument(
				data, 
				(X509Certificate)keyEntry.getCertificate(),
				keyEntry.getPrivateKey(),
				zusCert
				);
		
		//sprawdz indeks id dokumentu
		Assert.assertTrue("Serwis ZUS nie zwr\ufffdci\ufffd id wys\ufffdanego dokumentu", !documentId.getValue().isEmpty());
		
		//poczekaj az potwierdzenie przyjdzie
		Thread.sleep(10000);
		
		//pobierz index
		List<ConfirmationDetails> confirmationIndex = sender.requestConfirmationIndex(documentId);
		
		// Requires at least one index entry; a confirmation that has not appeared after the fixed
		// 10-second wait fails the test here.
		Assert.assertTrue("Serwis ZUS nie zwr\ufffdci\ufffd indexu po\ufffdwiadczenia", confirmationIndex.size() > 0);
		
		// Fetches and decodes each listed confirmation. Errors reported inside a confirmation are
		// only printed, so the test still passes.
		for(ConfirmationDetails confirmationDetails : confirmationIndex) {
			POSWIADCZENIEPRZEDLOZENIA poswiadczenie = sender.requestConfirmation(confirmationDetails.getConfirmationId());
			Assert.assertTrue("Serwis ZUS nie zwr\ufffdci\ufffd poswiadczenia", poswiadczenie != null);
			// getBLEDY() is dereferenced directly, so a confirmation without an errors element
			// throws here.
			if(!poswiadczenie.getBLEDY().getBLAD().isEmpty()) {
				System.out.println("Dokument " + confirmationDetails.getConfirmationId().getValue());
				for(POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD blad : poswiadczenie.getBLEDY().getBLAD()) {
					System.out.println("B\ufffd\ufffdd: " + blad.getRODZAJBLEDU());
					System.out.println("Opis: " + blad.getOPISROZWIAZANIE());
				}
			}
		}
	}
	
	@Test
	public void shouldReceiveConfirmation() throws Exception {
		// Fixed document ID; the test can pass only while the service still has an index for it.
		String id = "PW+000009493+20150212154908+0F";
		
		DocumentId documentId = new DocumentId(id);
		
		ZusEwdSender sender = new ZusEwdSender();
		sender.setTestServer(useTestServer);
		sender.setProducerName(producerName);
		sender.setSoftwareName(softwareName);
		sender.setSoftwareVersion(softwareVersion);

		//pobierz index
		List<ConfirmationDetails> confirmationIndex = sender.requestConfirmationIndex(documentId);
		
		Assert.assertTrue("Serwis ZUS nie zwr\ufffdci\ufffd indexu przesy\ufffdek", confirmationIndex.size() > 0);
		
		// Same loop as in testSendDocument, without the upload and the wait.
		for(ConfirmationDetails confirmationDetails : confirmationIndex) {
			POSWIADCZENIEPRZEDLOZENIA poswiadczenie = sender.requestConfirmation(confirmationDetails.getConfirmationId());
			Assert.assertTrue("Serwis ZUS nie zwr\ufffdci\ufffd poswiadczenia", poswiadczenie != null);
			if(!poswiadczenie.getBLEDY().getBLAD().isEmpty()) {
				System.out.println("Dokument " + confirmationDetails.getConfirmationId().getValue());
				for(POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD blad : poswiadczenie.getBLEDY().getBLAD()) {
					System.out.println("B\ufffd\ufffdd: " + blad.getRODZAJBLEDU());
					System.out.println("Opis: " + blad.getOPISROZWIAZANIE());
				}
			}
		}
	}
	
	@Test
	public void shouldSendZZA() throws Exception {
		// Each shouldSend test sends one named resource through testSendDocument, and that file
		// must exist in the resource folder.
		testSendDocument("ZUS_ZZA.xml");
	}
	
	@Test
	public void shouldSendZWUA() throws Exception {
		testSendDocument("ZUS_ZWUA.xml");
	}
	
	@Test
	public void shouldSendZWPA() throws Exception {
		testSendDocument("ZUS_ZWPA.xml");
	}

	@Test
	public void shouldSendZUA() throws Exception {
		testSendDocument("ZUS_ZUA.xml");
	}
	
	@Test
	public void shouldSendZPA() throws Exception {
		testSendDocument("ZUS_ZPA.xml");
	}
	
	@Test
	public void shouldSendZIUA() throws Exception {
		testSendDocument("ZUS_ZIUA.xml");
	}
	
	@Test
	public void shouldSendZIPA() throws Exception {
		testSendDocument("ZUS_ZIPA.xml");
	}
	
	@Test
	public void shouldSendZFA() throws Exception {
		testSendDocument("ZUS_ZFA.xml");
	}
	
	@Test
	public void shouldSendZCNA() throws Exception {
		testSendDocument("ZUS_ZCNA.xml");
	}
	
	@Test
	public void shouldSendZBA() throws Exception {
		testSendDocument("ZUS_ZBA.xml");
	}
	
	@Test
	public void shouldSendZAA() throws Exception {
		testSendDocument("ZUS_ZAA.xml");
	}
	
	@Test
	public void shouldSendDRA() throws Exception {
		testSendDocument("ZUS_DRA.xml");
	}
	
	@Test
	public void shouldSendIWA() throws Exception {
		testSendDocument("ZUS_IWA.xml");
	}
	
	@Test
	public void shouldSendZSWA() throws Exception {
		testSendDocument("ZUS_ZSWA.xml");
	}
	
	@Test
	public void shouldSendDRA_RCA() throws Exception {
		// The DRA variants differ only in which resource file they send.
		testSendDocument("ZUS_DRA_RCA.xml");
	}
	
	@Test
	public void shouldSendDRA_RSA() throws Exception {
		testSendDocument("ZUS_DRA_RSA.xml");
	}

	
	@Test
	public void shouldSendDRA_RZA() throws Exception {
		testSendDocument("ZUS_DRA_RZA.xml");
	}

	
	@Test
	public void shouldSendDRA_RCA_RSA() throws Exception {
		testSendDocument("ZUS_DRA_RCA_RSA.xml");
	}
	
	@Test
	public void shouldSendDRA_RCA_RSA_RZA() throws Exception {
		testSendDocument("ZUS_DRA_RCA_RSA_RZA.xml");
	}
	
	@Test
	public void shouldSendDRA_RCA_RZA() throws Exception {
		testSendDocument("ZUS_DRA_RCA_RZA.xml");
	}

	
	@Test
	public void shouldSendDRA_RSA_RZA() throws Exception {
		testSendDocument("ZUS_DRA_RSA_RZA.xml");
	}

}
