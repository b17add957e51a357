/*
 * Starts an HTTP server with the Rapidoid Setup API and mounts on it each handler class, found by
 * classpath scanning, that the server's config selects. run stops on a disabled config. Otherwise
 * initWebservice builds the Setup, registers routes, optionally adds a reverse-proxy mapping, and
 * activates the server last, once all routes exist. The login provider and the config object are
 * stored in the Setup's custom config, where WebserviceNewMethod.execute reads them back on every
 * request.
 */
package pl.qualanix.base.webservice_new;

import java.io.OutputStream;
import java.util.Set;

import org.rapidoid.http.Req;
import org.rapidoid.http.customize.HttpResponseRenderer;
import org.rapidoid.reverseproxy.Reverse;
import org.rapidoid.reverseproxy.ReverseProxyMapDSL;
import org.rapidoid.setup.OnRoute;
import org.rapidoid.setup.Setup;
import org.reflections.Reflections;
import org.slf4j.Logger;

import pl.qualanix.base.webservice_new.config.WebserviceProxySettings;
import pl.qualanix.base.webservice_new.config.WebserviceServerConfig;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyWebServiceNew {

    /**
     * Assigned in initWebservice rather than at class load, so it is null until the first server
     * starts.
     */
    private static Logger logger;

    public static void run(String host, int port) {
        // The config starts from an empty map, so every setting other than port, host and the
        // fixed name keeps whatever default WebserviceServerConfig gives it.
        WebserviceServerConfig serverConfig = new WebserviceServerConfig(new DestinyMap());
        serverConfig.setPort(new DestinyPrimitive(port));
        serverConfig.setHost(new DestinyPrimitive(host));
        serverConfig.setName(new DestinyPrimitive("destiny_main_webservice"));
        run(serverConfig);
    }

    public static void run(WebserviceServerConfig serverConfig) {
        // A disabled config returns before any Setup is created, so nothing listens on its port.
        if (serverConfig.disabled().asBoolean()) {
            return;
        }
        initWebservice(serverConfig);
    }

    private static void initWebservice(WebserviceServerConfig serverConfig) {
        logger = DestinyLoggerFactory.getNamedLogger("_destiny_webservice");

        logger.info("Startowanie serwera {} ",serverConfig.name().asString());
        Setup serverSetup = initServer(serverConfig);
        addRoutes(serverConfig, serverSetup);

        // With proxying on, requests under the configured uri are forwarded to the configured
        // address, on the same Setup as the local routes.
        if (serverConfig.isProxy()) {
            WebserviceProxySettings proxySettings = serverConfig.proxySettings();
            ReverseProxyMapDSL proxyMapDSL = Reverse.proxy(proxySettings.uri().asString()).to(proxySettings.address().asString());
            proxyMapDSL.addTo(serverSetup);
        }

        // Activation comes after routes and proxy are added, so the server starts with its full
        // route table.
        serverSetup.activate();

    }

    private static void addRoutes(WebserviceServerConfig serverConfig, Setup serverSetup) {
        Reflections reflections = DestinyPlatformManager.getInstance().getReflections();
        Set<Class<?>> webMethods = reflections.getTypesAnnotatedWith(WebserviceMethod.class);
        for (Class<?> webMethod : webMethods) {
            WebserviceMethod webMethodInfo = webMethod.getAnnotation(WebserviceMethod.class);

            try {
                // Selection rules, in order: a server without a name that takes assigned methods
                // only gets nothing; a server not limited to assigned methods also takes every
                // class with no serverName set; otherwise a class is taken only when its
                // serverName equals this server's name. Example: server "reports" with
                // assignedMethodsOnly false mounts classes with serverName "reports" and those
                // with none; with it true, only the "reports" ones.
                if (!serverConfig.name().hasValue() && serverConfig.assignedMethodsOnly().asBoolean()) {
                    continue;
                }
                if (!serverConfig.assignedMethodsOnly().asBoolean() && "".equals(webMethodInfo.serverName())) {
                    // Each server gets its own fresh instance, created through the no-argument
                    // constructor; a class that is not a WebserviceNewMethod fails the cast and
                    // lands in the catch below.
                    register(webMethodInfo, (WebserviceNewMethod) webMethod.newInstance(), serverSetup);
                    continue;
                }
                if (webMethodInfo.serverName().equals(serverConfig.name().asString())) {
                    register(webMethodInfo, (WebserviceNewMethod) webMethod.newInstance(), serverSetup);
                }
            } catch (Exception e) {
                // A failure for one class is printed and the loop goes on with the remaining
                // classes.
                e.printStackTrace();
            }
        }
    }

    private static Setup initServer(WebserviceServerConfig serverConfig) {
        Setup serverSetup = Setup.create(serverConfig.name().asString());
        serverSetup.port(serverConfig.port().asInt());
        serverSetup.address(serverConfig.host().asString());

        // Usernames and passwords of the configured users back the login provider that execute
        // consults when strictUsersCheck is on.
        serverSetup.custom().config().set("_login_provider", ServerLoginProvider.fromConfig(serverConfig.getUsers().values()));
        serverSetup.custom().config().set("_server_config", serverConfig);

        // Routes bound with json() are rendered here: a String result is written as its bytes, and
        // any other value produces an empty body.
        serverSetup.custom().jsonResponseRenderer(new HttpResponseRenderer() {
            @Override
            public void render(Req req, Object value, OutputStream out) throws Exception {
                if(value instanceof String)
                    out.write(((String) value).getBytes());
                else
                    out.write("".getBytes());
            }
        });

        return serverSetup;
    }

    public static void register(WebserviceMethod webMethodInfo, WebserviceNewMethod method, Setup serverSetup) {
        // The primary path and each additional path get a separate route, all bound to the same
        // handler instance.
        register(webMethodInfo.path(), webMethodInfo, method, serverSetup);
        String[] additionalPaths = webMethodInfo.additionalPaths();
        for (String additionalPath : additionalPaths) {
            register(additionalPath, webMethodInfo, method, serverSetup);
        }
    }

    public static void register(String path, WebserviceMethod webMethodInfo, WebserviceNewMethod method, Setup serverSetup) {

        try {
            // Paths get a leading slash and are mounted under the /m prefix, so "_command" and
            // "/_command" both become "/m/_command"; the check trims, but the untrimmed path is
            // what gets mounted.
            if(!path.trim().startsWith("/")) {
                path = "/" + path;
            }

            OnRoute route = null;

            if (webMethodInfo.methodType().equals(WebserviceMethodType.POST)) {
                route = serverSetup.post("/m"+path);
            } else if (webMethodInfo.methodType().equals(WebserviceMethodType.GET)) {
                route = serverSetup.get("/m"+path);
            }

            if(route != null) {

                // An HTML return type uses Rapidoid's html rendering, while JSON goes through the
                // custom renderer set in initServer.
                if (webMethodInfo.returnType().equals(WebserviceMethodReturnType.HTML)) {
                    route.html(method);
                } else if (webMethodInfo.returnType().equals(WebserviceMethodReturnType.JSON)) {
                    route.json(method);
                }
            }
        } catch (Exception e) {
            // A failure for one path is printed and does not stop registration of the remaining
            // paths.
            System.out.println(e);
        }
    }
}
