/*
 * Checks a username and password against the users of a server config, held in memory as a
 * username-to-password map that fromConfig builds once.
 */
package pl.qualanix.base.webservice_new;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.rapidoid.http.Req;
import org.rapidoid.http.customize.LoginProvider;

import pl.qualanix.base.webservice_new.config.WebserviceServerUser;

public class ServerLoginProvider implements LoginProvider {

    private Map<String, String> users = new HashMap<>();

    @Override
    public boolean login(Req req, String username, String password) throws Exception {
        // Succeeds only for a known username whose stored password equals the given one exactly;
        // an unknown name or a null password fails.
        return users.containsKey(username) && users.get(username).equals(password);
    }

    public static ServerLoginProvider fromConfig(Collection<WebserviceServerUser> users) {
       ServerLoginProvider loginProvider = new ServerLoginProvider();
        for (WebserviceServerUser user : users) {
            // Two users with the same apiUser leave only the later password in the map.
            loginProvider.users.put(user.apiUser().asString(), user.apiPass().asString());
        }
        return loginProvider;
    }
}
