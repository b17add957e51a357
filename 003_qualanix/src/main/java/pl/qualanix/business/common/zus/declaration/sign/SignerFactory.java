/*
 * Maps a SignType to a new signer instance on every call; a null type matches neither branch and
 * ends in IllegalArgumentException.
 */
package pl.qualanix.business.common.zus.declaration.sign;

/**
 * Fabryka do tworzenia obiektów podpisujących
 * 
 *
 */
public class SignerFactory {

	public Signer createInstance(SignType type){
		if(type == SignType.CMS)
			return new CmsSigner();
		else if(type == SignType.XMLDSIG)
			return new XmlDsigSigner();
		else
			throw new IllegalArgumentException("Nieznany typ:" + type);
	}

}
