/*
 * Builds an outgoing XML-signed shipment. The input is parsed to a DOM and signed, then serialized
 * to bytes and compressed. The compressed bytes are Base64-encoded into a Compressed envelope
 * whose algorithm value names the compression. That envelope is parsed back to a DOM, encrypted
 * for zusCert and written to the output by an identity transform. Signing must precede compression
 * and encryption must come last, as each stage works on the previous output, and every checked
 * failure is wrapped in KeduEncoderException.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.zus.declaration.compress.CompressionType;
import pl.qualanix.business.common.zus.declaration.compress.Compressor;
import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.compress.xmlenvelope.Compressed;
import pl.qualanix.business.common.zus.declaration.encryption.Encryptor;
import pl.qualanix.business.common.zus.declaration.encryption.EncryptorFactory;
import pl.qualanix.business.common.zus.declaration.encryption.exception.EncryptionException;
import pl.qualanix.business.common.zus.declaration.shipment.exception.KeduEncoderException;
import pl.qualanix.business.common.zus.declaration.sign.Signer;
import pl.qualanix.business.common.zus.declaration.sign.SignerFactory;
import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;
import pl.qualanix.business.common.zus.declaration.sign.exception.SignException;
import pl.qualanix.business.common.zus.declaration.utils.Base64Binary;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

public class XmlKeduEncoder implements KeduEncoder {

	/**
	 * Maps the compression type to the lowercase name stored in the envelope, so LZMA becomes
	 * "lzma", then marshals the envelope with JAXB into a byte array. Any CompressionType other
	 * than the three handled values throws IllegalArgumentException. A new JAXBContext is created
	 * on each call. Being protected, the method can be overridden by a subclass.
	 */
	protected byte[] makeXmlEnvelope(String input, CompressionType compressionType) throws JAXBException {
		Compressed compressed = new Compressed();
		compressed.setValue(input);
		String algorithm;
		switch (compressionType) {
		case BZIP2:
			algorithm = "bzip2";
			break;
		case ZIP:
			algorithm = "zip";
			break;
		case LZMA:
			algorithm = "lzma";
			break;
		default:
			throw new IllegalArgumentException("Nieprawid\u0142owy typ " + compressionType);
		}
		compressed.setAlgorithm(algorithm);
		JAXBContext jaxbContext = JAXBContext.newInstance(Compressed.class);
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		jaxbMarshaller.marshal(compressed, out);
		return out.toByteArray();

	}

	@Override
	public void encode(InputStream input, OutputStream output, KeduShipmentType shipmentType, X509Certificate certificate,
			PrivateKey privateKey, X509Certificate zusCert) throws KeduEncoderException {
		Document document;
		try {
			document = XmlDocumentUtils.documentFromStream(input);
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new KeduEncoderException(e);
		}
		Signer signer = new SignerFactory().createInstance(shipmentType.getSignType());
		try {
			signer.setCertificate(certificate);
			signer.setPrivateKey(privateKey);
			// The signed document returned by the signer replaces the parsed one; all later stages
			// work only on the signed version.
			document = signer.sign(document);
		} catch (InvalidCertificateException | SignException e) {
			throw new KeduEncoderException(e);
		}
		byte[] unCompressed;
		try {
			unCompressed = XmlDocumentUtils.bytesFromDocument(document);
		} catch (TransformerException e) {
			throw new KeduEncoderException(e);
		}
		Compressor compressor = new CompressorFactory().getInstance(shipmentType.getCompressionType());
		byte[] compressed;
		try {
			compressed = compressor.compress(unCompressed);
		} catch (CompressException e) {
			throw new KeduEncoderException(e);
		}
		// Base64 is needed because the envelope holds the compressed bytes as a string value.
		String b64Comressed = Base64Binary.encode(compressed);
		byte[] enveloped;
		try {
			enveloped = makeXmlEnvelope(b64Comressed, shipmentType.getCompressionType());
		} catch (JAXBException e) {
			throw new KeduEncoderException(e);
		}
		Document envelopedDoc;
		try {
			// The marshalled envelope is parsed again into a DOM because the encryptor works on a
			// Document rather than on bytes.
			envelopedDoc = XmlDocumentUtils.documentFromBytes(enveloped);
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new KeduEncoderException(e);
		}
		Encryptor encryptor = new EncryptorFactory().getInstance(shipmentType.getEncryptionType());
		encryptor.setCertificate(zusCert);
		Document encrypted;
		try {
			encrypted = encryptor.encrypt(envelopedDoc);
		} catch (EncryptionException e) {
			throw new KeduEncoderException(e);
		}
		try {
			// A transformer with no stylesheet copies the encrypted DOM unchanged to the output
			// stream, which is left open.
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			StreamResult result = new StreamResult(output);
			transformer.transform(new DOMSource(encrypted), result);
		} catch (TransformerException e) {
			throw new KeduEncoderException(e);
		}
	}

}
