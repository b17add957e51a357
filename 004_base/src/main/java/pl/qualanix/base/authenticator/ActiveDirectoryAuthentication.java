/*
 * Checks a login and password against Active Directory by trying an LDAP simple bind, either with
 * an explicit server and domain or with the ad_host and ad_domain values stored for a company. A
 * successful bind gives true, any naming failure gives false, and other errors are wrapped in
 * DestinyGlobalException.
 */
package pl.qualanix.base.authenticator;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.CompanyProperties;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class ActiveDirectoryAuthentication {

    /**
     * Looks up both properties for companyId.asLong() on every call and passes them unchanged to
     * authenticate.
     */
    public static boolean authenticateFromCompanyProperties(String login, String password, DestinyPrimitive companyId) throws DestinyGlobalException{
        CompanyProperties companyProperties = DestinyPlatformManager.getInstance().getCompanyProperties();
        return authenticate(
                login,
                password,
                companyProperties.getString(companyId.asLong(), "ad_host"),
                companyProperties.getString(companyId.asLong(), "ad_domain"));
    }

    public static boolean authenticate(String login, String password, String AD_Server, String domainName) throws DestinyGlobalException{

        // Empty values are refused before any connection, because a simple bind with an empty
        // password is an unauthenticated bind that a directory can accept without checking the
        // account.
        if("".equals(password) || "".equals(login)){
            return false;
        }

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + AD_Server + ":389");
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, login + "@" + domainName);
        env.put(Context.SECURITY_CREDENTIALS, password);

        try {

            // Creating the context performs the bind, so reaching the next line means the server
            // accepted the credentials.
            InitialDirContext ctx = new InitialDirContext(env);
            try {
                ctx.close();
            } catch (NamingException closeException) {
                // the bind already succeeded; a failure while closing does not change the result
            }

            return true;

        } catch (NamingException e) {
            // Wrong credentials and an unreachable server both surface as NamingException, so both
            // give false rather than an error.
            return false;
        }  catch (Exception e){
            // Any other failure is passed on as a DestinyGlobalException whose user message, in
            // Polish, reports an error while accessing the Active Directory server.
            pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(e);
            error.setUserMessage("Wystąpił błąd podczas dostępu do serwera Active Directory");

            throw new DestinyGlobalException(error);
        }

    }
}
