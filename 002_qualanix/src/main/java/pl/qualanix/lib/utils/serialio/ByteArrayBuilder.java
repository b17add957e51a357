/*
 * Collects bytes in memory through chained write calls on a wrapped ByteArrayOutputStream, then
 * hands them out as an array or copies them to another stream.
 */
package pl.qualanix.lib.utils.serialio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayBuilder {

  protected ByteArrayOutputStream output;
  
  public ByteArrayBuilder() {
    output = new ByteArrayOutputStream();
  }
  
  public ByteArrayBuilder(int size) {
    output = new ByteArrayOutputStream(size);
  }
  
  public int size() {
    return output.size();
  }
  
  public ByteArrayBuilder write(byte b) {
    output.write(b);
    return this;
  }
  
  /**
   * The array write declares IOException, so it is rethrown unchecked to keep the method chainable
   * without a throws clause.
   */
  public ByteArrayBuilder write(byte... array) {
    try {
      output.write(array);
      return this;
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }
  
  public ByteArrayBuilder write(byte[] array, int off, int len) {
    output.write(array, off, len);
    return this;
  }
  
  public void writeTo(OutputStream out) throws IOException {
    output.writeTo(out);
  }
  
  public byte[] toByteArray() {
    return output.toByteArray();
  }
  
}
