/*
 * Encrypts a whole XML document with XML Encryption. A fresh AES-256 key encrypts the root
 * element, and that key is wrapped with RSA under the certificate's public key. The wrapped key
 * and the certificate go into the KeyInfo of EncryptedData. The tree is then rewritten so that
 * xenc elements lose their prefix and the certificate sits under EncryptedKey. The byte variant
 * parses the input, delegates and serializes the result again.
 */
package pl.qualanix.business.common.zus.declaration.encryption;

import java.io.IOException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xml.security.Init;
import org.apache.xml.security.encryption.EncryptedData;
import org.apache.xml.security.encryption.EncryptedKey;
import org.apache.xml.security.encryption.XMLCipher;
import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.keys.content.X509Data;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.zus.declaration.encryption.exception.EncryptionException;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

/**
 * Obsługa szyfrowania XMLENC zgodnie z XMLENC: http://www.w3.org/2001/04/xmlenc#
 *
 */
public class XmlEncEncryptor extends AbstractEncryptor {

	static {
		// Initializes the XML security library once per class load, before any XMLCipher is
		// created.
		Init.init();
	}
	
	@Override
	public byte[] encrypt(byte[] input) throws EncryptionException {
		try {
			Document doc = XmlDocumentUtils.documentFromBytes(input);
			Document result = encrypt(doc);
			return XmlDocumentUtils.bytesFromDocument(result);
		} catch (SAXException | IOException | ParserConfigurationException | TransformerException e) {
			throw new EncryptionException(e);
		}
	}

	/**
	 * A new key for each call, so no two documents share a content key.
	 */
	private SecretKey generateDataEncryptionKey() throws NoSuchAlgorithmException{
		String jceAlgorithmName = "AES";
		KeyGenerator keyGenerator = KeyGenerator.getInstance(jceAlgorithmName);
		keyGenerator.init(256);
		return keyGenerator.generateKey();
	}

	protected void renameNodes(Document doc, Node n, String ns){
		// Matches on the literal "xenc:" prefix, so only elements the cipher created with that
		// prefix are changed.
		if(n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().startsWith("xenc:")){
			Element e = (Element)n;
			e.setPrefix("");
			//dla EncryptedData podmieniam deklaracje przestrzeni nazw na domyslna
			if(e.getTagName().equalsIgnoreCase("EncryptedData")){
				e.removeAttribute("xmlns:xenc");
				e.setAttribute("xmlns", ns);
			}
		}

		// Recurses depth-first through all children, so the EncryptedKey and CipherData nested in
		// KeyInfo are renamed too.
		NodeList nodeList = n.getChildNodes();
		for(int i=0;i<nodeList.getLength();i++)
			renameNodes(doc, nodeList.item(i), ns);
	}

	/**
	 * Expects exactly one ds:X509Data and one EncryptedKey. The asserts run only when assertions
	 * are enabled; otherwise an empty list leaves a null node and the next call fails.
	 */
	protected void moveCertificateNode(Document doc){
		NodeList nodeList = doc.getElementsByTagName("ds:X509Data");
		assert nodeList.getLength() == 1 : "Ilosc element\ufffdw ds:X509Data jest r\ufffdna od 1, czyli " + nodeList.getLength() ;
		Node x509Node = nodeList.item(0);
		x509Node.getParentNode().removeChild(x509Node);

		//znajdz podpiecie pod EncryptedKey i podepnij
		nodeList = doc.getElementsByTagName("EncryptedKey");
		assert nodeList.getLength() == 1: "Ilosc element\ufffdw EncryptedKey jest r\ufffdna od 1, czyli " + nodeList.getLength() ;
		Node encKeyNode = nodeList.item(0);
		// Created with createElement, so the new KeyInfo has a qualified name but no namespace URI
		// of its own.
		Element keyInfoNode = doc.createElement("ds:KeyInfo");
		keyInfoNode.appendChild(x509Node);
		encKeyNode.appendChild(keyInfoNode);
	}

	@Override
	public Document encrypt(Document document) throws EncryptionException {
		try {
			Key dataEncKey = generateDataEncryptionKey();

			XMLCipher keyCipher = XMLCipher.getInstance("http://www.w3.org/2001/04/xmlenc#rsa-1_5");
			// Needs the certificate set beforehand; the content key is wrapped with its RSA public
			// key.
			keyCipher.init(XMLCipher.WRAP_MODE, getCertificate().getPublicKey());
			EncryptedKey encryptedKey = keyCipher.encryptKey(document, dataEncKey);

			Element rootElement = document.getDocumentElement();
			XMLCipher xmlCipher = XMLCipher.getInstance("http://www.w3.org/2001/04/xmlenc#aes256-cbc");
			xmlCipher.init(XMLCipher.ENCRYPT_MODE, dataEncKey);
			EncryptedData encryptedData = xmlCipher.getEncryptedData();
			KeyInfo keyInfo = new KeyInfo(document);
			keyInfo.add(encryptedKey);
			X509Data x509Data = new X509Data(document);
			x509Data.addCertificate(getCertificate());
			keyInfo.add(x509Data);
			encryptedData.setKeyInfo(keyInfo);
			// With content false, the whole root element is replaced by the EncryptedData element.
			xmlCipher.doFinal(document, rootElement, false);

			// usuniecie prefiksu xenc i przeniesienie certyfikatu pod EncryptedKey
			renameNodes(document, document.getDocumentElement(), "http://www.w3.org/2001/04/xmlenc#");
			moveCertificateNode(document);

			// The caller's document is changed in place and returned; the original tree is not
			// kept.
			return document;
		} catch (Exception e) {
			throw new EncryptionException(e);
		}
	}
}
