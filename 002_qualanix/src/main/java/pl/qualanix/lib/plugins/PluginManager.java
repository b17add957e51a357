/*
 * Loads plugin jars from a directory, giving each jar its own URLClassLoader that is registered
 * with the platform manager. The text before ".jar" in the file name selects a
 * PluginInfoProviderImpl class, and its getStarterClassName names the PluginStarter to
 * instantiate. The load variants then call start with the manager. The initialize variants pass a
 * null manager and start as false, so classes are loaded and instantiated but not started. Company
 * variants read a subdirectory named by the company id.
 */
package pl.qualanix.lib.plugins;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class PluginManager {

    public static void loadPluginsForCompany(DestinyManager manager) {
        DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        // Resolved against the working directory; company 12 reads plugins/12 on Unix-like
        // systems.
        File plugins = new File("plugins" + File.separator + companyId.asString());
        loadPluginsForCompany(manager, plugins);
    }

    /**
     * Unlike initialzePluginsForCompany, path is scanned as given, with no company id appended.
     */
    public static void loadPluginsForCompany(DestinyManager manager, File path) {
        manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        if (path.exists()) {
            load(manager, DestinyLoggerFactory.getLogger(manager), path, true);
        }
    }

    public static void initialzePluginsForCompany(DestinyManager manager, File path) {
        DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        // Example: path /opt/p with company 12 scans /opt/p/12.
        File plugins = new File(path.getAbsolutePath() + File.separator + companyId.asString());
        if (plugins.exists()) {
            load(null, DestinyLoggerFactory.getLogger(manager), plugins, false);
        }
    }

    private static void load(DestinyManager manager, DestinyLogger logger, File plugins, Boolean start) {
        if (!plugins.exists()) {
            return;
        }
        File[] listFiles = plugins.listFiles();
        logger.debug(listFiles);
        for (int i = 0; i < listFiles.length; i++) {
            File libFile = listFiles[i];
            logger.debug(libFile.getName());
            logger.debug("Próba ładowania pluginu ze ścieżki " + libFile.getAbsolutePath());
            if (libFile.getName().contains(".jar")) {
                // The text before ".jar" names the plugin package: shop.jar loads
                // pl.qualanix.plugin.shop.info.PluginInfoProviderImpl.
                String className = libFile.getName().substring(0, libFile.getName().indexOf(".jar"));
                try {
                    URL url = libFile.toURI().toURL();
                    URL[] urls = new URL[]{
                            url};
                    // The loader and URL are registered before any class is loaded, so they stay
                    // registered even when the provider or starter class then fails.
                    URLClassLoader loader = new URLClassLoader(urls);
                    DestinyPlatformManager.getInstance().addClassLoader(loader);
                    DestinyPlatformManager.getInstance().addExternalJarUrl(url);

                    String fullClassName = "pl.qualanix.plugin." + className + ".info.PluginInfoProviderImpl";
                    // A missing provider class, or one that is not a PluginInfoProvider, lands in
                    // a catch below, and the loop moves on to the next file.
                    PluginInfoProvider infoProvider = (PluginInfoProvider) loader.loadClass(fullClassName).newInstance();
                    String initClassName = infoProvider.getStarterClassName();
                    PluginStarter starter = (PluginStarter) loader.loadClass(initClassName).newInstance();
                    if (start) {
                        starter.start(manager);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    logger.debug("Błąd podczas ładowania pluginu " + e.getMessage());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    logger.debug("Błąd podczas ładowania pluginu " + e.getMessage());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    logger.debug("Błąd podczas ładowania pluginu " + e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    logger.debug("Błąd podczas ładowania pluginu " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.debug("Błąd podczas ładowania pluginu " + e.getMessage());
                }
            }
        }

    }

    /**
     * No manager is involved: the logger comes from the manager-free factory call, and start is
     * not called.
     */
    public static void initializeGlobalPlugins(File path) {
        load(null, DestinyLoggerFactory.getLogger(), path, false);
    }

    /**
     * Scans path directly, with no company subdirectory, and starts each plugin found with the
     * given manager.
     */
    public static void loadGlobalPlugins(DestinyManager manager, File path) {
        load(manager, DestinyLoggerFactory.getLogger(manager), path, true);
    }

}
