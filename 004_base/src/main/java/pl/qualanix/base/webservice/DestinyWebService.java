/*
 * Runs an HTTP server on Netty and keeps a table of web method handlers, grouped by a path key,
 * that request handling looks up by path and name. start fills the table with the built-in
 * methods, then binds a non-blocking server socket whose pipeline comes from
 * WebServicePipelineFactory with the ssl flag, and last starts the session cleaner thread.
 * registerMethod adds entries to the shared static table, and getMethod normalizes the requested
 * path before it looks one up. By default only two groups exist, "public" and "method", and each
 * keeps its own separate set of names.
 */
package pl.qualanix.base.webservice;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

import pl.qualanix.base.webservice.methods.DestinyWebMethod;
import pl.qualanix.base.webservice.methods.DestinyWebMethodAuthenticate;
import pl.qualanix.base.webservice.methods.DestinyWebServiceSession;
import pl.qualanix.base.webservice.methods.WebMethodAcceptUserTerms;
import pl.qualanix.base.webservice.methods.WebMethodAttachFileResource;
import pl.qualanix.base.webservice.methods.WebMethodChangePasswd;
import pl.qualanix.base.webservice.methods.WebMethodDownloadMessageAttachment;
import pl.qualanix.base.webservice.methods.WebMethodExecuteCommand;
import pl.qualanix.base.webservice.methods.WebMethodGetCompanyServerURL;
import pl.qualanix.base.webservice.methods.WebMethodGetFileRes;
import pl.qualanix.base.webservice.methods.WebMethodInitSession;
import pl.qualanix.base.webservice.methods.WebMethodOption;
import pl.qualanix.base.webservice.methods.WebMethodOptionDelete;
import pl.qualanix.base.webservice.methods.WebMethodOptionForm;
import pl.qualanix.base.webservice.methods.WebMethodOptionFormSave;
import pl.qualanix.base.webservice.methods.WebMethodOptionSave;
import pl.qualanix.base.webservice.methods.WebMethodOptionSelect;
import pl.qualanix.base.webservice.methods.WebMethodPassResetRequest;
import pl.qualanix.base.webservice.methods.WebMethodRegisterForm;
import pl.qualanix.base.webservice.methods.WebMethodRenewSession;
import pl.qualanix.base.webservice.methods.WebMethodStartSession;
import pl.qualanix.base.webservice.net.WebServicePipelineFactory;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyWebService {

    /**
     * The outer key is the path, such as "public" or "method", and the inner key is the method
     * name. Registering the same path and name again replaces the earlier handler. Both levels are
     * plain HashMaps, and of the methods here only getMethod is synchronized.
     */
    public static final Map<String, Map<String, DestinyWebMethod>> methods = new HashMap<String, Map<String, DestinyWebMethod>>();


    public static void start(int port, boolean ssl) {

        // Registration runs before bind, so the table is full before any connection can be
        // accepted.
        registerDefaultMethods();

        // The boss and worker executors are cached pools, so threads are created on demand and
        // reused when idle.
        ServerBootstrap bootstrap = new ServerBootstrap(
                new NioServerSocketChannelFactory(
                        Executors.newCachedThreadPool(),
                        Executors.newCachedThreadPool()));

        bootstrap.setPipelineFactory(new WebServicePipelineFactory(ssl));

        InetSocketAddress socketAddress = new InetSocketAddress(port);
        DestinyLoggerFactory.getLogger().info("bind address: " + socketAddress.toString());
        // The Channel returned by bind is dropped, so nothing in this class ever unbinds the
        // server.
        bootstrap.bind(socketAddress);

        // This starts a thread that loops forever, so each call to start adds another cleaner.
        DestinyWebServiceSession.initCleaner();

    }

    /**
     * The same name could appear under both "public" and "method" without a clash, because each
     * path has its own inner map.
     */
    private static void registerDefaultMethods() {

        registerMethod("method", "option_form", new WebMethodOptionForm());
        registerMethod("method", "option_form_save", new WebMethodOptionFormSave());
        registerMethod("method", "option", new WebMethodOption());
        registerMethod("method", "register_form", new WebMethodRegisterForm());
        registerMethod("public", "auth", new DestinyWebMethodAuthenticate());
        registerMethod("method", "change_passwd", new WebMethodChangePasswd());
        registerMethod("public", "option_select", new WebMethodOptionSelect());
        registerMethod("method", "execute_command", new WebMethodExecuteCommand());
        registerMethod("public", "password_reset", new WebMethodPassResetRequest());
        registerMethod("public", "option_save", new WebMethodOptionSave());

        registerMethod("public", "get_company_server_url", new WebMethodGetCompanyServerURL());
        registerMethod("public", "option_delete", new WebMethodOptionDelete());

        registerMethod("public", "renew_session", new WebMethodRenewSession());
        registerMethod("public", "start_session", new WebMethodStartSession());
        registerMethod("public", "init_session", new WebMethodInitSession());

        registerMethod("public", "get_file_resource", new WebMethodGetFileRes());
        registerMethod("public", "download_message_attachment", new WebMethodDownloadMessageAttachment());

        registerMethod("method", "attach_file_resource", new WebMethodAttachFileResource());

        registerMethod("method", "accept_user_terms", new WebMethodAcceptUserTerms());

    }

    /**
     * The inner map for a path is created on first use. The path is stored exactly as given, so it
     * must already match what getMethod produces after normalizing, for example "public" and not
     * "public/".
     */
    public static void registerMethod(String path, String name, DestinyWebMethod method) {

        if (!methods.containsKey(path)) {
            methods.put(path, new HashMap<String, DestinyWebMethod>());
        }

        methods.get(path).put(name, method);

    }

    public static synchronized DestinyWebMethod getMethod(String path, String name) {

        // Example: " public/ " trims to "public/" and then loses its last slash, giving "public".
        // Only one trailing slash is removed, so "public//" becomes "public/".
        path = path.trim();

        if (path.endsWith("/")) {
            path = path.substring(0, path.lastIndexOf("/"));
        }

        // An unknown path gets an empty inner map added to the table, so the lookup below returns
        // null and does not throw.
        if (!methods.containsKey(path)) {
            methods.put(path, new HashMap<String, DestinyWebMethod>());
        }

        // Returns null when name is not registered under the normalized path, so callers must
        // check for null.
        return methods.get(path).get(name);

    }

}
