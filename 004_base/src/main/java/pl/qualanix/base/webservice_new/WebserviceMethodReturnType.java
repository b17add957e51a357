/*
 * Chooses how register binds the handler: JSON routes use the server's custom JSON renderer, and
 * HTML routes use Rapidoid's html rendering.
 */
package pl.qualanix.base.webservice_new;

public enum WebserviceMethodReturnType {
    JSON, HTML
}
