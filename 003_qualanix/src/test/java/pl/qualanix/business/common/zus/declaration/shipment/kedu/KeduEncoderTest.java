/*
 * Checks the two KEDU shipment encodings from the receiving end. keys() makes a signing key pair
 * and certificate for the sender, plus a second pair whose certificate the shipment is encrypted
 * for. encode() hands both to the encoder the factory gives for a shipment type. Each test
 * decrypts with the second private key, decompresses with the compressor the shipment type names,
 * and verifies with the signed decryptor of its sign type, expecting the original bytes. The XML
 * test also marshals a KEDU document first and checks that an edited copy fails verification.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.xml.security.Init;
import org.apache.xml.security.encryption.XMLCipher;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.xmlenvelope.Compressed;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptorFactory;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;
import pl.qualanix.business.common.zus.declaration.entity.kedu.TKEDU;
import pl.qualanix.business.common.zus.declaration.entity.kedu.TNaglowekKEDU;
import pl.qualanix.business.common.zus.declaration.entity.kedu.TProgram;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

/**
 * Encodes shipments with the KEDU encoders, then undoes each step as the receiver does: decrypts
 * with the private key of zusCert, decompresses and checks the signature with the paired
 * SignedDecryptor.
 */
public class KeduEncoderTest {

	/**
	 * Namespace of the KEDU root element, used both to marshal the document and to find the
	 * producent element again.
	 */
	private static final String KEDU_NS = "http://www.zus.pl/2013/KEDU_4";
	private static KeyPair senderKeys;
	private static X509Certificate senderCert;
	private static KeyPair zusKeys;
	private static X509Certificate zusCert;

	@BeforeClass
	public static void keys() throws Exception {
		// BouncyCastle is registered only if absent, since the CMS test asks for the "BC" provider
		// by name; Init.init sets up the XML security library before XMLCipher is used.
		if (Security.getProvider("BC") == null)
			Security.addProvider(new BouncyCastleProvider());
		Init.init();
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		// Keys are made once per class and shared by both tests.
		gen.initialize(2048);
		senderKeys = gen.generateKeyPair();
		senderCert = selfSigned(senderKeys, "CN=Platnik");
		zusKeys = gen.generateKeyPair();
		zusCert = selfSigned(zusKeys, "CN=ZUS");
	}

	/**
	 * Subject and issuer are the same name, and the certificate is signed with its own private
	 * key. Validity starts a minute back and ends an hour ahead, enough for the test run.
	 */
	private static X509Certificate selfSigned(KeyPair keys, String dn) throws Exception {
		X500Name name = new X500Name(dn);
		Date now = new Date();
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(now.getTime() - 60000), new Date(now.getTime() + 3600000), name, keys.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
	}

	/**
	 * The shipment type goes to both the factory and encode. The sender's certificate and key
	 * sign, and zusCert is the encryption recipient.
	 */
	private static byte[] encode(KeduShipmentType type, byte[] input) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new KeduEncoderFactory().createInstance(type).encode(new ByteArrayInputStream(input), out, type, senderCert,
				senderKeys.getPrivate(), zusCert);
		return out.toByteArray();
	}

	@Test
	public void cmsShipmentDecryptsAndVerifies() throws Exception {
		byte[] input = "<KEDU>deklaracja</KEDU>".getBytes(StandardCharsets.UTF_8);
		byte[] shipment = encode(KeduShipmentType.CMS_LZMA, input);

		// The envelope is expected to hold a single recipient, the one for zusCert, so the first
		// is taken.
		RecipientInformation recipient = new CMSEnvelopedData(shipment).getRecipientInfos().getRecipients().iterator().next();
		byte[] compressed = recipient.getContent(new JceKeyTransEnvelopedRecipient(zusKeys.getPrivate()).setProvider("BC"));
		// The decrypted content is still compressed; the shipment type names the compression, LZMA
		// here.
		byte[] signed = new CompressorFactory().getInstance(KeduShipmentType.CMS_LZMA.getCompressionType()).decompress(compressed);

		Assert.assertArrayEquals(input, new SignedDecryptorFactory().createInstance(KeduShipmentType.CMS_LZMA.getSignType()).decrypt(signed));
	}

	@Test
	public void xmlKeduDocumentRoundTrip() throws Exception {
		TProgram program = new TProgram();
		program.setProducent("Qualanix");
		program.setSymbol("ERP");
		program.setWersja("1.0");
		TNaglowekKEDU naglowek = new TNaglowekKEDU();
		naglowek.setProgram(program);
		naglowek.setDataUtworzeniaKEDU(DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-12-14"));
		TKEDU kedu = new TKEDU();
		kedu.setNaglowekKEDU(naglowek);
		kedu.setWersjaSchematu("1");
		JAXBContext context = JAXBContext.newInstance(TKEDU.class);
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		// The JAXBElement gives the root its KEDU name and namespace.
		context.createMarshaller().marshal(new JAXBElement<TKEDU>(new QName(KEDU_NS, "KEDU"), TKEDU.class, kedu), xml);

		byte[] shipment = encode(KeduShipmentType.XMLDSIG_BZIP2, xml.toByteArray());

		Document encrypted = XmlDocumentUtils.documentFromBytes(shipment);
		XMLCipher cipher = XMLCipher.getInstance();
		// No key is given at init. The private key set as key-encryption key unwraps the symmetric
		// key inside the encrypted data, and doFinal puts the plain content back in place of the
		// encrypted element.
		cipher.init(XMLCipher.DECRYPT_MODE, null);
		cipher.setKEK(zusKeys.getPrivate());
		Document envelope = cipher.doFinal(encrypted, encrypted.getDocumentElement());
		// The decrypted content is a Compressed element whose value is the base64 of the
		// compressed signed document.
		Compressed compressed = JAXBContext.newInstance(Compressed.class).createUnmarshaller()
				.unmarshal(new StreamSource(new ByteArrayInputStream(XmlDocumentUtils.bytesFromDocument(envelope))), Compressed.class).getValue();
		Assert.assertEquals("bzip2", compressed.getAlgorithm());
		byte[] signed = new CompressorFactory().getInstance(KeduShipmentType.XMLDSIG_BZIP2.getCompressionType())
				.decompress(Base64.decodeBase64(compressed.getValue()));

		byte[] verified = new SignedDecryptorFactory().createInstance(KeduShipmentType.XMLDSIG_BZIP2.getSignType()).decrypt(signed);
		TKEDU read = context.createUnmarshaller().unmarshal(new StreamSource(new ByteArrayInputStream(verified)), TKEDU.class).getValue();
		Assert.assertEquals("1", read.getWersjaSchematu());
		Assert.assertEquals("Qualanix", read.getNaglowekKEDU().getProgram().getProducent());
		Assert.assertEquals("2026-12-14", read.getNaglowekKEDU().getDataUtworzeniaKEDU().toXMLFormat());
		// Verification returns the document with one Signature element added by the signer.
		Assert.assertEquals(1, read.getSignature().size());

		// a changed document no longer passes the signature check
		Document tampered = XmlDocumentUtils.documentFromBytes(verified);
		Element producent = (Element) tampered.getElementsByTagNameNS(KEDU_NS, "producent").item(0);
		producent.setTextContent("Inny");
		// Only SignedVerifyException counts; any other exception escapes and fails the test.
		try {
			new SignedDecryptorFactory().createInstance(KeduShipmentType.XMLDSIG_BZIP2.getSignType()).decrypt(XmlDocumentUtils.bytesFromDocument(tampered));
			Assert.fail("tampered document verified");
		} catch (SignedVerifyException e) {
			// expected
		}
	}
}
