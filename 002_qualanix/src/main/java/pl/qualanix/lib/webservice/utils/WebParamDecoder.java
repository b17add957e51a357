/*
 * Reads named form attributes from a Netty POST body decoder and URL-decodes them as UTF-8. The
 * Base64 getters then decode that string again into text or bytes. The instance holds one decoder,
 * and every getter looks up its value by name through it.
 */
package pl.qualanix.lib.webservice.utils;

import java.io.IOException;
import java.net.URLDecoder;

import org.jboss.netty.handler.codec.http.multipart.Attribute;
import org.jboss.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import org.jboss.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.util.Base64;

public class WebParamDecoder {
  protected HttpPostRequestDecoder decoder;

  public WebParamDecoder(final HttpPostRequestDecoder decoder) {
    this.decoder = decoder;
  }
  
  public String getAttributeValue(final String name) throws HttpPostRequestDecoder.NotEnoughDataDecoderException, IOException {
    
    InterfaceHttpData data = decoder.getBodyHttpData(name);
    
    // A missing entry or a part that is not an attribute, such as an uploaded file, yields ""
    // rather than null.
    if ((data != null) && (data.getHttpDataType() == InterfaceHttpData.HttpDataType.Attribute)) {
        Attribute attribute = (Attribute) data;

        return URLDecoder.decode(attribute.getValue(), "UTF-8");
    }
    
    return "";
  }

  protected String decodeBase64(final String value) throws IOException {
    // Empty input is returned unchanged, so a missing attribute comes back as "" from
    // getBase64Param too.
    if (!value.isEmpty()) {
      return new String(Base64.getMimeDecoder().decode(value));
    } else {
      return value;
    }
  }

  public String getBase64Param(final String name) throws Exception {
    return decodeBase64(getAttributeValue(name));
  }
  
  public byte[] getBase64BinaryParam(final String name) throws Exception {
    byte[] bytes = null;
    String stringValue = getAttributeValue(name);
    
    if (stringValue != null) {
      // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
      // wrapped Base64 text still decodes.
      bytes = Base64.getMimeDecoder().decode(stringValue);
    }
    
    return bytes;
  }
}
