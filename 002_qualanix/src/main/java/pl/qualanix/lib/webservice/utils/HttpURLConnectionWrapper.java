/*
 * Wraps an HttpURLConnection for one request. The caller sets the method and content, calls
 * sendRequest, then checks getResponseCode and reads getResponse, and calls disconnect at the end.
 * A GET connects with no body. Any other method writes the content as a form-encoded UTF-8 body
 * with an explicit length.
 */
package pl.qualanix.lib.webservice.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Sends one form request (the content is an already URL-encoded parameter string, see
 * UrlParametersBuilder) and reads the response body back as a UTF-8 string.
 */
public class HttpURLConnectionWrapper {

  public enum RequestMethod {
    GET, POST
  }

  /**
   * Protected so a subclass can hand in its own kind of connection, as the https wrapper does.
   */
  protected HttpURLConnection connection;
  /**
   * Starts empty, so a POST without setContent sends a zero-length body.
   */
  private String content = "";

  protected HttpURLConnectionWrapper(HttpURLConnection connection) {
    this.connection = connection;
  }

  /**
   * Must be called before sendRequest. HttpURLConnection rejects a method change once it is
   * connected.
   */
  public void setRequestMethod(RequestMethod method) throws IOException {
    connection.setRequestMethod(method.name());
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * The content is written as the request body; a GET request is sent without a body.
   */
  public void sendRequest() throws IOException {
    // If no method was set, the connection's default is GET, so it takes this path.
    if ("GET".equals(connection.getRequestMethod())) {
      connection.connect();
      return;
    }
    // Content-Length counts UTF-8 bytes, not characters. "zażółć" is 6 characters but 10 bytes.
    byte[] body = content.getBytes(StandardCharsets.UTF_8);
    // Needed before getOutputStream, which otherwise throws.
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    connection.setRequestProperty("Content-Length", String.valueOf(body.length));
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body);
    }
  }

  public int getResponseCode() throws IOException {
    return connection.getResponseCode();
  }

  /**
   * HttpURLConnection's getInputStream throws IOException on an error status, so check
   * getResponseCode first to tell a non-OK answer apart.
   */
  public String getResponse() throws IOException {
    try (InputStream in = connection.getInputStream()) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      int read;
      while ((read = in.read(chunk)) != -1) {
        buffer.write(chunk, 0, read);
      }
      // Always decodes as UTF-8, whatever charset the response declares.
      return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
  }

  public void disconnect() {
    connection.disconnect();
  }
}
