/*
 * Builds a URL query string of name=value pairs in one shared StringBuilder. Each add call appends
 * to it, toString returns it, and clear empties it so it can be reused. The Base64 variants encode
 * the value first and then go through addParam, so the Base64 text is URL-encoded as well.
 */
package pl.qualanix.lib.webservice.utils;

import java.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParametersBuilder {
  private StringBuilder builder;
  
  public UrlParametersBuilder() {
    this.builder = new StringBuilder();
  }
  
  public void clear() {
    this.builder.delete(0, this.builder.length());
  }
  
  public void addParam(final String name, final String value) throws UnsupportedEncodingException {
    // The "&" separator is added only when text is already present, so the first pair has no
    // leading "&". After clear() the next pair starts the same way.
    if (this.builder.length() > 0) {
      this.builder.append("&");
    }
    // Only the value is URL-encoded; the name is appended as given. For example, addParam("q","a
    // b") then addParam("n","1") gives "q=a+b&n=1".
    this.builder
            .append(name)
            .append("=")
            .append(URLEncoder.encode(value, "UTF-8"));
  }
  
  public void addBase64Param(final String name, final String value) throws UnsupportedEncodingException {
    String base64Value = Base64.getEncoder().encodeToString(value.getBytes());
    addParam(name, base64Value);
  }
  
  public void addBase64Param(final String name, final byte[] value) throws UnsupportedEncodingException {
    String base64Value = Base64.getEncoder().encodeToString(value);
    addParam(name, base64Value);
  }
  
  @Override
  public String toString() {
    return builder.toString();
  }
}
