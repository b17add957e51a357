/*
 * Tells a client which server address or addresses to connect to for a company after it checks the
 * login. The result goes in the result's HTML field as a comma-joined list or as a marker in
 * "<?...?>" form. The company's executor is opened from "company_id" and always rolled back and
 * closed, never committed. An admin user of a company that has a configured URL must pick a
 * database type to get an address.
 */
package pl.qualanix.base.webservice.methods;

import java.net.InetAddress;
import java.net.UnknownHostException;

import pl.qualanix.base.authenticator.AuthAccessParams;
import pl.qualanix.base.authenticator.DestinyUserAuthResult;
import pl.qualanix.base.authenticator.DestinyUserAuthenticator;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.text.StringJoiner;

public class WebMethodGetCompanyServerURL extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        final DestinyPrimitive thinConnectorVersion = params.getPrimitive("version");
        
        final DestinyWebServiceResult result = new DestinyWebServiceResult();
        final StringJoiner URL = new StringJoiner(",");

        final DestinyPrimitive companyToCheck = params.getPrimitive("company_id");

        // The company id must parse as a long; the executor is per company, not the caller's
        // context.
        final DestinyExecutor companyExecutor = DestinyExecutorFactory.getExecutor(companyToCheck.asLong());

        try
        {
            final SysConfig sysConfig = new SysConfig(null, companyExecutor);
            // The value of this fixed config row is used below as the company's own server URL.
            sysConfig.get(20L);

            final DestinyPrimitive userId = SysUser.getUserId(companyToCheck, params.getPrimitive("login"));

            DestinyUserAuthResult userAuthResult;

            // Service logins are checked by login and password alone; other logins go through the
            // user id found above.
            if (DestinyUserAuthenticator.isServiceUser(params.getPrimitiveAsString("login")))
                userAuthResult = DestinyUserAuthenticator.authenticateServiceUser(companyExecutor, companyToCheck, params.getPrimitive("login"),
                        params.getPrimitive("password"));
            else userAuthResult = DestinyUserAuthenticator.authenticateUser(userId, companyToCheck, params.getPrimitive("password"), companyExecutor,
                    new AuthAccessParams(true));

            if (!userAuthResult.success)
            {
                // Authentication failure returns a marker, and no address is sent.
                result.setResultHtml("<?auth_error?>");
                return result;
            }

            final DestinyPrimitive companyServerUrl = sysConfig.value();
            
            String serverHostname = "s01.office-host.example:8188";
            
            // A positive "version" adds a second address, giving a two-entry comma list.
            if(thinConnectorVersion.asInt() > 0)
                serverHostname += ",203.0.113.10:8188";
            
            try
            {
                // On a host with this name the default is replaced outright, so any second address
                // added above is dropped.
                if(InetAddress.getLocalHost().getHostName().equalsIgnoreCase("cloud01"))
                    serverHostname = "cloud01.vendor-host.example:8188";
            }
            catch (UnknownHostException e)
            {
                e.printStackTrace();
            }

            // Without a configured URL every user, admin or not, gets the default address.
            if (companyServerUrl.hasValue())
            {
                final SysUser sysUser = new SysUser(null, companyExecutor);
                sysUser.getFirstByField("user_id", userId);

                if (sysUser.idSysUserGroup().asLong() == SysUserGroup.ADMIN.longValue())
                {
                    if(params.getPrimitive("database_type").hasValue())
                    {
                        String databaseType = params.getPrimitiveAsString("database_type");
                        
                        // For admins, "model" gives the default address and "production" gives the
                        // configured URL. Any other value adds nothing, so the result is an empty
                        // string.
                        if(databaseType.equalsIgnoreCase("model"))
                            URL.add(serverHostname);
                        else if(databaseType.equalsIgnoreCase("production"))
                            URL.add(companyServerUrl.asString());
                    }
                    else
                        URL.add("<?database_type_request?>");
                }
                else URL.add(companyServerUrl.asString());
            }
            else
            {
                URL.add(serverHostname);
            }
        }
        finally
        {
            // Runs even after the early return on an auth error, so the connection is released on
            // every path.
            companyExecutor.rollbackTransaction();
            companyExecutor.closeConnection();
        }

        result.setResultHtml(URL.toString());
        
        return result;
    }
}
