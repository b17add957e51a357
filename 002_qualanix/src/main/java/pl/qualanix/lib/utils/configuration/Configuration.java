/*
 * Base for configuration objects that round-trip through the platform's message serializer:
 * subclasses turn a DestinyMap into an object with makeObj and back with makeMap, and getFileName
 * names the backing file. loadFromFile reads and deserializes; when the file cannot be read it
 * builds a default instance and writes a file.
 */
package pl.qualanix.lib.utils.configuration;

import java.io.IOException;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.io.IOUtils;

public abstract class Configuration {

    public Object deserialize(String content, Class configClass){
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        try {
            DestinyMap mapConfig = serializer.deserialize(content, DestinyMap.class).asMapObject();
            return makeObj(mapConfig);
        }
        catch (DestinyGlobalException e) {
            // Malformed content falls back to a fresh configClass instance; if that cannot be
            // built, null is returned.
            try {
                return configClass.newInstance();
            } catch (InstantiationException e1){

            } catch (IllegalAccessException e1){

            }
        }

        return null;
    }

    public String serialize(){
        DestinyMap configMap = makeMap();
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        return serializer.serialize(configMap);
    }

    protected abstract Object makeObj(DestinyMap map);

    protected abstract DestinyMap makeMap();

    protected abstract String getFileName();

    protected abstract Object getSerializationObj();


    public void saveToFile(){
        String serialized = serialize();

        // An empty map is not written, so an existing file is left untouched.
        if(!serialized.equals("{}")) {
            IOUtils.writeStringToFile(serialized, getFileName());
        }
    }

    public Object loadFromFile(String file){
        Object configuration = null;

        String fileName="";
        if (file==null){
            fileName = getFileName();
        } else {
            fileName = file;
        }

        try {
            String fileContent = IOUtils.getStringFromFileWithExceptions(fileName);
            configuration = deserialize(fileContent, getClass());
        } catch (IOException ex) {
            try {
                // Needs an accessible no-arg constructor on the runtime subclass; the file then
                // written holds this object's own map under getFileName, even when another file
                // was requested.
                configuration = getClass().newInstance();
            } catch (InstantiationException ex1) {

            } catch (IllegalAccessException ex1) {

            }

            if(configuration!=null) {
                saveToFile();
            }
        }

        return configuration;
    }

}
