/*
 * Static shortcuts that encrypt or decrypt a key string for a company through a new DestinyCrypt,
 * using an empty salt.
 */
package pl.qualanix.lib.utils.crypto;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class KeyFileCrypt {
  
  public static String encrypt(DestinyPrimitive companyId, String key) {
    return new DestinyCrypt().encrypt(companyId, key);
  }
  
  public static String decrypt(DestinyPrimitive companyId, String key) {
    return new DestinyCrypt().decrypt(companyId, key);
  }
  
}
