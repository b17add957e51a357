/*
 * Maps a SignType to the matching SignedDecryptor and creates a new instance on every call.
 */
package pl.qualanix.business.common.zus.declaration.decrypt;

import pl.qualanix.business.common.zus.declaration.sign.SignType;

/**
 * Fabryka do tworzenia czytnika SignedData
 * 
 *
 */
public class SignedDecryptorFactory {
	/**
	 * Tworzy odpowiedni obiekt deszyfrujący ze względu na format
	 * @param signType Typ potrzebnego deszyfrunku
	 * @return Obiekt służący do deszyfrowania i sprawdzania podpisu
	 */
	public SignedDecryptor createInstance(SignType signType){
		if(signType == SignType.CMS)
			return new CmsSignedDecryptor();
		else if(signType == SignType.XMLDSIG){
			return new XmlSignedDecryptor();
		}
		// Reached for null and for any SignType other than CMS and XMLDSIG, so a new SignType
		// constant needs its own branch here.
		throw new IllegalArgumentException("Nieznany typ");
	}

}
