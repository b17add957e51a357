package pl.qualanix.business.common.zus.declaration.decrypt;

import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedDecryptorException;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;

/**
 * Prezentacja formatów typu SignedData potrafiących odczytać SignedData
 *
 */
public interface SignedDecryptor {
	/**
	 * Odczytuje dane z formatu SignedData i sprawdza podpis danych
	 * @param content Dane odpowiedzi serwera
	 * @return Odszyfrowane dane
	 * @throws SignedDecryptorException Nie udało się właściwie odczytać danych zgodnych z formatem
	 * @throws SignedVerifyException Format danych OK, ale sprawdzenie podpisu nie zakończyło się sukcesem.
	 */
	byte[] decrypt(byte[] content) throws SignedDecryptorException, SignedVerifyException;
}
