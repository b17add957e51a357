/*
 * Lists the two encryption formats that EncryptorFactory turns into Encryptor implementations.
 */
package pl.qualanix.business.common.zus.declaration.encryption;

public enum EncryptionType {
	/**
	 * Szyfrowanie z wykorzystaniem XMLENC: http://www.w3.org/2001/04/xmlenc
	 * @see XmlEncEncryptor
	 */
	XMLENC, 
	
	/**
	 * Szyfrowanie z wykorzystaniem EnvelopedData zgodnie z http://tools.ietf.org/html/rfc5652
	 * @see CmsEnvelopeEncryptor
	 */
	CMS;
}
