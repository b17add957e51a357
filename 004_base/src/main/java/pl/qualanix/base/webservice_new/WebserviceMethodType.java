/*
 * HTTP verb for the route that register creates: GET maps to a get route, and POST, the annotation
 * default, maps to a post route.
 */
package pl.qualanix.base.webservice_new;

public enum WebserviceMethodType {

    GET, POST

}
