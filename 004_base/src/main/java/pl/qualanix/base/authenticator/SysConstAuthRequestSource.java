/*
 * Holds the long id for the login source of an authorization request.
 */
package pl.qualanix.base.authenticator;

public class SysConstAuthRequestSource {
    public static final long LOGIN = 513L;
}
