/*
 * PUBLIC skips authorization in WebserviceRequest; any other value requires it.
 */
package pl.qualanix.base.webservice_new;

public enum WebserviceVisibility
{
	PUBLIC, PRIVATE,
}
