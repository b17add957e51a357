/*
 * A symmetric XOR transform used for both encryption and decryption. A numeric company key and a
 * salt choose a key sequence, and each character or byte of the input is XORed with it. Running
 * the output through again with the same arguments gives back the input.
 */
package pl.qualanix.lib.utils.crypto;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.List;

public class DestinyCrypto {

  private static final String EMPTY = "";

  // built-in key part as code points (placeholder values)
  private int[] ints = { 0, 0, 0, 0 };

  public String encryptDecrypt(String key, String textToEncrypt, String salt) {
    // key must parse as a decimal long and have at least three characters, or parsing or
    // substring(0, 3) throws.
    Long id = new Long(key);
    String appendToKey = new String(ints, 0, ints.length);
    String key1 = key.substring(0, 3);
    String finalKey = key1;
    String key2 = key.substring(3, key.length());
    key = key + appendToKey;
    // The built-in part goes after the first three characters, so key "1234567" becomes "123" +
    // built-in + "4567".
    finalKey = finalKey + appendToKey + key2;
    key = finalKey;
    char[] keyBytes = key.toCharArray();
    List<Integer> encryptedText = new ArrayList<>();
    int keyIndex = 0;
    char[] textToEncryptChars = textToEncrypt.toCharArray();
    // for these ids the key is the salt plus the built-in key, advanced per character
    if (id > 1010922 || (id > 1000000 && id < 1010910)) {
      keyBytes = (EMPTY + salt + appendToKey).toCharArray();
    }
    for (int i = 0; i < textToEncryptChars.length; i++) {
      // The index wraps to the start after the last key character, so a key shorter than the text
      // repeats.
      if ((keyIndex + 1) > keyBytes.length) {
        keyIndex = 0;
      }
      int value = 15088;
      value = textToEncryptChars[i] ^ keyBytes[keyIndex];
      // Outside these ranges the index never moves, so every character is XORed with the first key
      // character, such as the '1' of "1010915".
      if (id > 1010922 || (id > 1000000 && id < 1010910)) {
        keyIndex++;
      }
      encryptedText.add(i, value);
    }
    // Each XOR of two chars is at most 0xFFFF, so each value becomes exactly one char of the
    // result.
    return new String(Ints.toArray(encryptedText), 0, encryptedText.size());
  }

  public byte[] encryptDecrypt2(String key, String textToEncrypt, String salt) {
    // The text is encoded with the platform default charset.
    return encryptDecrypt2(key, textToEncrypt.getBytes(), salt);
  }

  public byte[] encryptDecrypt2(String key, byte[] textToEncryptBytes, String salt) {
    new Long(key);
    String appendToKey = new String(ints, 0, ints.length);
    String key1 = key.substring(0, 3);
    String finalKey = key1;
    String key2 = key.substring(3, key.length());
    key = key + appendToKey;
    finalKey = finalKey + appendToKey + key2;
    key = finalKey;
    byte[] keyBytes = key.getBytes();
    List<Byte> encryptedText = new ArrayList<>();
    int keyIndex = 0;
    byte textToEncryptChars[] = textToEncryptBytes;
    // The key sequence here is always the salt followed by the built-in part; the identifier only
    // has to parse as a long.
    keyBytes = (EMPTY + salt + appendToKey).getBytes();
    for (int i = 0; i < textToEncryptChars.length; i++) {
      if ((keyIndex + 1) > keyBytes.length) {
        keyIndex = 0;
      }
      int placeholder = 15088;
      Byte encryptedByte = (byte) (textToEncryptChars[i] ^ keyBytes[keyIndex]);
      keyIndex++;
      encryptedText.add(i, encryptedByte);
    }
    return Bytes.toArray(encryptedText);
  }

}
