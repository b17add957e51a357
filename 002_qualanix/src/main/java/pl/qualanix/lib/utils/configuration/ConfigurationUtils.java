/*
 * Saves any object as pretty-printed JSON and loads it back by class, creating and persisting a
 * default instance when the file cannot be read.
 */
package pl.qualanix.lib.utils.configuration;

import java.io.IOException;

import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.serializer.JsonObjectSerializer;

public class ConfigurationUtils {

    private final static DestinyLogger logger = DestinyLoggerFactory.getLogger();

    public static void saveConfigurationToFile(String fileName, Object configurationObject){
        JsonObjectSerializer serializer = new JsonObjectSerializer();
        // The whole file is replaced by the pretty JSON form.
        String configurationString = serializer.serializePretty(configurationObject);
        IOUtils.writeStringToFile(configurationString, fileName);
    }

    public static Object loadConfigurationFromFile(String fileName, Class configurationClass ){
        Object configuration = null;
        JsonObjectSerializer serializer = new JsonObjectSerializer();
        try {
            String fileContent = IOUtils.getStringFromFileWithExceptions(fileName);
            configuration = serializer.deserialize(fileContent, configurationClass);
        } catch (IOException ex) {
            logger.debug("Błąd odczytu z pliku : " + fileName);
            logger.debug("Tworzenie domyślnej konfiguracji");
            try {
                // The default comes from the class's no-arg constructor; if that fails only an
                // error is logged, no file is written and null is returned.
                configuration = configurationClass.newInstance();
            } catch (InstantiationException ex1) {
                logger.error("Błąd podczas tworzenia podstawowej konfiguracji !");
            } catch (IllegalAccessException ex1) {
                logger.error("Błąd podczas tworzenia podstawowej konfiguracji !");
            }

            if(configuration!=null) {
                // Writing the default creates the file, so the next load reads it instead of
                // falling back again.
                saveConfigurationToFile(fileName, configuration);
            }
        }
        return configuration;
    }
}
