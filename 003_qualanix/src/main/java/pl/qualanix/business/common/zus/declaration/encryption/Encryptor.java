package pl.qualanix.business.common.zus.declaration.encryption;

import java.security.cert.X509Certificate;

import org.w3c.dom.Document;

import pl.qualanix.business.common.zus.declaration.encryption.exception.EncryptionException;

/**
 * Interfejs ułatwiający szyfrowanie treści.
 * 
 *
 */
public interface Encryptor {
	/**
	 * Uruchamia szyfrowanie danych
	 * @param input Dane do zaszyfrowania
	 * @return Dane zaszyfrowane
	 * @throws EncryptionException Błąd szyfrowania
	 */
	byte[] encrypt(byte[] input) throws EncryptionException;

	/**
	 * Uruchamia szyfrowanie XMLa
	 * @param doc Dokument
	 * @return Zaszyfrowany dokument
	 * @throws EncryptionException Błąd szyfrowania
	 */
	Document encrypt(Document doc) throws EncryptionException;

	/**
	 * Podpięcie certyfikatu ustawia go na potrzeby szyfrowania danych
	 * @param cert Certyfikat X509
	 */
	void setCertificate(X509Certificate cert); 

	/**
	 * Zwraca certyfikat służący do szyfrowania
	 * @return Certyfikat w formacie X.509
	 */
	X509Certificate getCertificate();
}
