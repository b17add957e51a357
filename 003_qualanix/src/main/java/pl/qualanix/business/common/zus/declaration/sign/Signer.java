package pl.qualanix.business.common.zus.declaration.sign;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.w3c.dom.Document;

import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;
import pl.qualanix.business.common.zus.declaration.sign.exception.SignException;

/**
 * Interfejs podpisywania treści przesyłki. Certyfikat i klucz prywatny trzeba ustawić przed
 * wywołaniem sign.
 *
 */
public interface Signer {
	/**
	 * Ustawia certyfikat podpisującego
	 * @param certificate Certyfikat X509
	 * @throws InvalidCertificateException Certyfikat nieważny
	 */
	void setCertificate(X509Certificate certificate) throws InvalidCertificateException;

	/**
	 * Ustawia klucz prywatny pasujący do certyfikatu
	 * @param privateKey Klucz prywatny
	 */
	void setPrivateKey(PrivateKey privateKey);

	/**
	 * Podpisuje dane binarne
	 * @param input Dane do podpisania
	 * @return Dane podpisane
	 */
	byte[] sign(byte[] input) throws InvalidCertificateException, SignException;

	/**
	 * Podpisuje dokument XML
	 * @param doc Dokument
	 * @return Dokument podpisany
	 */
	Document sign(Document doc) throws InvalidCertificateException, SignException;
}
