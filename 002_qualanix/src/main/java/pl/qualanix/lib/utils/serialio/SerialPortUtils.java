package pl.qualanix.lib.utils.serialio;

public class SerialPortUtils {

  public static byte[] concatArrays(byte[] first, byte[] second) {
    byte[] result = new byte[first.length + second.length];
    System.arraycopy(first, 0, result, 0, first.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }

  /**
   * Index of the first occurrence of pattern in data, or -1 when it does not occur.
   */
  public static int find(byte[] pattern, byte[] data) {
    for (int i = 0; i <= data.length - pattern.length; i++) {
      int j = 0;
      while (j < pattern.length && data[i + j] == pattern[j]) {
        j++;
      }
      if (j == pattern.length) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Bit 0 is the least significant bit.
   */
  public static boolean isBitSet(byte value, int bit) {
    return (value & (1 << bit)) != 0;
  }
}
