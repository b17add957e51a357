/*
 * Encodes bytes as standard Base64 with padding and no line breaks; for example, three bytes
 * always give four characters.
 */
package pl.qualanix.business.common.zus.declaration.utils;

import java.util.Base64;

/**
 * Kodowanie danych binarnych do tekstu xsd:base64Binary
 *
 */
public class Base64Binary {

	/**
	 * Koduje dane w Base64 (RFC 4648, bez łamania linii)
	 * @param data Dane binarne
	 * @return Tekst Base64
	 */
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
