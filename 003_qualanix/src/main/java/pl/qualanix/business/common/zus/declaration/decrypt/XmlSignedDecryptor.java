/*
 * Parses the bytes into a DOM, validates every XMLDSIG Signature element found in it, and returns
 * the input unchanged. The inner key selector supplies each signature's public key from its own
 * KeyInfo. Parse and marshal errors become SignedDecryptorException; missing or invalid signatures
 * become SignedVerifyException.
 */
package pl.qualanix.business.common.zus.declaration.decrypt;

import java.io.IOException;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedDecryptorException;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

/**
 * Odczyt dokumentu XML podpisanego XMLDSIG. Każdy element ds:Signature jest sprawdzany kluczem
 * certyfikatu z jego KeyInfo; zwracana jest treść dokumentu bez zmian.
 *
 */
public class XmlSignedDecryptor implements SignedDecryptor {

	/**
	 * Klucz publiczny z pierwszego certyfikatu X509Data w KeyInfo podpisu
	 */
	private static class X509KeySelector extends KeySelector {
		/**
		 * Ignores purpose, method and context, and returns the key of the first X509Certificate it
		 * meets, walking KeyInfo entries in order.
		 */
		@Override
		public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context)
				throws KeySelectorException {
			// A signature with no KeyInfo falls through to the exception below.
			if(keyInfo != null) {
				for(Object info : keyInfo.getContent()) {
					if(info instanceof X509Data) {
						for(Object data : (List<?>) ((X509Data) info).getContent()) {
							if(data instanceof X509Certificate) {
								final Key key = ((X509Certificate) data).getPublicKey();
								return new KeySelectorResult() {
									@Override
									public Key getKey() {
										return key;
									}
								};
							}
						}
					}
				}
			}
			// During validate, this exception is wrapped in an XMLSignatureException, which the
			// catch below turns into SignedVerifyException.
			throw new KeySelectorException("Brak certyfikatu w KeyInfo");
		}
	}

	@Override
	public byte[] decrypt(byte[] content) throws SignedDecryptorException, SignedVerifyException {
		Document doc;
		try {
			// Unparseable input fails here, before any signature lookup.
			doc = XmlDocumentUtils.documentFromBytes(content);
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new SignedDecryptorException(e);
		}
		// Elements are matched by namespace URI and local name, so any prefix works. Signatures at
		// any depth are found, not only at the root.
		NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if(signatures.getLength() == 0)
			throw new SignedVerifyException("Brak podpisu");
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		for(int i = 0; i < signatures.getLength(); i++) {
			// Each signature gets its own context, built on its own element and a fresh key
			// selector.
			DOMValidateContext context = new DOMValidateContext(new X509KeySelector(), signatures.item(i));
			try {
				XMLSignature signature = fac.unmarshalXMLSignature(context);
				if(!signature.validate(context))
					throw new SignedVerifyException("Niepoprawny podpis");
			} catch (MarshalException e) {
				throw new SignedDecryptorException(e);
			} catch (XMLSignatureException e) {
				throw new SignedVerifyException(e);
			}
		}
		// These are the original bytes, so the signature elements are still in the returned
		// document.
		return content;
	}

}
