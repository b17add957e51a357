/*
 * Encrypts bytes into a CMS EnvelopedData structure with Bouncy Castle. The content is encrypted
 * with triple DES in CBC mode, and the content key is key-transported to the holder of the set
 * certificate, which must be set before encrypt is called. The Document variant serializes the
 * XML, runs the byte variant on it and passes the output to XmlDocumentUtils.documentFromBytes.
 * Every checked failure is wrapped in EncryptionException.
 */
package pl.qualanix.business.common.zus.declaration.encryption;

import java.io.IOException;
import java.security.Security;
import java.security.cert.CertificateEncodingException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.zus.declaration.encryption.exception.EncryptionException;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

/**
 * Szyfrowanie {@link Encryptor} wykorzystujące format EnvelopedData.
 * 
 *
 */
public class CmsEnvelopeEncryptor extends AbstractEncryptor {
	private static final String BC = "BC";
	/**
	 * Kept per instance, so each new encryptor runs the provider check once, on its first encrypt
	 * call.
	 */
	private boolean initialised = false;

	protected void init(){		
		if(!initialised){
			initialised = true;
			// Adds Bouncy Castle only when no provider named BC is registered, so it is never
			// added twice; the builders below select it by that name.
			if(Security.getProvider(BC) == null) {
				Security.addProvider(new BouncyCastleProvider());
			}
		}
	}

	@Override
	public byte[] encrypt(byte[] input) throws EncryptionException {
		init();
		CMSEnvelopedDataGenerator edGen = new CMSEnvelopedDataGenerator();
		try {
			// The recipient is built from the current certificate, so a certificate set later
			// applies to the next call.
			edGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(getCertificate()).setProvider("BC"));
			CMSEnvelopedData ed = edGen.generate(new CMSProcessableByteArray(input), new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setProvider(BC).build());
			// Returns the ASN.1 encoding of the whole EnvelopedData, including recipient info and
			// encrypted content.
			return ed.getEncoded();
		} catch(CertificateEncodingException | CMSException | IOException e) {
			throw new EncryptionException(e);
		}
	}

	@Override
	public Document encrypt(Document doc) throws EncryptionException {
		try {
			// Serializes the document first so that the byte variant does the encryption.
			byte[] input = XmlDocumentUtils.bytesFromDocument(doc);
			byte[] output = encrypt(input);
			return XmlDocumentUtils.documentFromBytes(output);
		} catch (TransformerException | SAXException | IOException |  ParserConfigurationException e) {
			throw new EncryptionException(e);
		}
	}

}
