package pl.qualanix.business.common.zus.declaration.encryption;

/**
 * Fabryka do tworzenia obiektów szyfrujących
 * 
 *
 */
public class EncryptorFactory {

	/**
	 * Returns a new encryptor with no certificate set; null and unknown types throw
	 * IllegalArgumentException.
	 */
	public Encryptor getInstance(EncryptionType type){
		if(type == EncryptionType.CMS)
			return new CmsEnvelopeEncryptor();
		else if(type == EncryptionType.XMLENC)
			return new XmlEncEncryptor();
		else
			throw new IllegalArgumentException("Nieznany typ:" + type);
	}

}
