/*
 * Each call hands the identifier's asString form, the text and a salt to a new DestinyCrypto.
 * Encrypt and decrypt call the same XOR routine, so running decrypt on encrypt's output with the
 * same identifier and salt gives back the input. String methods use encryptDecrypt and byte
 * methods use encryptDecrypt2.
 */
package pl.qualanix.lib.utils.crypto;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyCrypt {
  
	DestinyLogger            logger = DestinyLoggerFactory.getLogger();
  // placeholder key material
  private static final byte[] bytes = { 0, 0, 0, 0 };
  
  public String encrypt(DestinyPrimitive cId, String text) {
    // Passes an empty salt, so the key comes from the identifier and the built-in part, plus the
    // salt only in the id ranges DestinyCrypto checks.
    return encrypt(cId, text, "");
  }
  
  public byte[] encryptBytes(DestinyPrimitive cId, String text, String salt) {
    DestinyCrypto crypto = new DestinyCrypto();
    return crypto.encryptDecrypt2(cId.asString(), text, salt);
  }
  
  /**
   * Encrypts text using the given company id, salt and the built-in key.
   */
  public String encrypt(DestinyPrimitive cId, String text, String salt) {
    DestinyCrypto crypto = new DestinyCrypto();
    return crypto.encryptDecrypt(cId.asString(), text, salt);
  }
  
  public String decrypt(DestinyPrimitive cId, String text) {
    return decrypt(cId, text, "");
  }
  
  public byte[] decryptBytes(DestinyPrimitive cId, byte[] data, String salt) {
    DestinyCrypto crypto = new DestinyCrypto();
    // Undoes encryptBytes, because XOR with the same key sequence is its own inverse.
    return crypto.encryptDecrypt2(cId.asString(), data, salt);
  }
  
  /**
   * Decrypts text using the given company id, salt and the built-in key.
   */
  public String decrypt(DestinyPrimitive cId, String text, String salt) {
    DestinyCrypto crypto = new DestinyCrypto();
    return crypto.encryptDecrypt(cId.asString(), text, salt);
  }
  
}
