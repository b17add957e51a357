/*
 * Computes a SHA-1 digest with a new MessageDigest on every call, so the method keeps no state and
 * can be called from several threads at once.
 */
package pl.qualanix.business.common.zus.declaration.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Operacje na danych binarnych
 *
 */
public class BinaryUtils {

	/**
	 * Liczy skrót SHA-1 danych
	 * @param data Dane
	 * @return 20 bajtów skrótu
	 * @throws NoSuchAlgorithmException Brak algorytmu SHA-1 w JVM
	 */
	public static byte[] getSHA1Digest(byte[] data) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("SHA-1").digest(data);
	}
}
