/*
 * Opens an https connection for a URL and wraps it, so the shared request and response code of
 * HttpURLConnectionWrapper runs over TLS.
 */
package pl.qualanix.lib.webservice.utils;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * HttpURLConnectionWrapper over an https address.
 */
public class HttpsURLConnectionWrapper extends HttpURLConnectionWrapper {

  /**
   * Protected, so createFromURL is the way to build one from outside the package and subclasses.
   */
  protected HttpsURLConnectionWrapper(HttpsURLConnection connection) {
    super(connection);
  }

  /**
   * The URL must use the https protocol, otherwise a ClassCastException is thrown.
   */
  public static HttpsURLConnectionWrapper createFromURL(URL url) throws IOException {
    // openConnection only prepares the connection. Nothing goes over the network until
    // sendRequest.
    return new HttpsURLConnectionWrapper((HttpsURLConnection) url.openConnection());
  }
}
