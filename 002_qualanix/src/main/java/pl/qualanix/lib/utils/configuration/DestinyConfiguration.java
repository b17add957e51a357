/*
 * Keeps configuration as two layers of named values: defaults that a subclass registers in
 * registerParams, and values read from a JSON or properties file. Lookups prefer the file layer
 * and fall back to the defaults. load must run before values are read, since it registers the
 * defaults and then fills the file layer; save writes either the file layer alone or, with
 * fullConfFile set, every registered key merged with file values.
 */
package pl.qualanix.lib.utils.configuration;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public abstract class DestinyConfiguration {

    public enum ConfType {JSON, PROPERTIES}

    /**
     * When true, load rewrites the file so every registered default appears in it.
     */
    private Boolean fullConfFile = false;
    private String fileName = "";
    private DestinyMap defParams = new DestinyMap();
    private DestinyMap fileParams = new DestinyMap();
    private ConfType confType = ConfType.JSON;

    public DestinyConfiguration(String fileName) {
        this.fileName = fileName;
    }

    public DestinyConfiguration(String fileName, ConfType confType) {
        this.fileName = fileName;
        this.confType = confType;
    }

    public String getFileName() {
        return fileName;
    }

    public void save() {
        switch (confType) {
            case JSON:
                saveJson();
                break;
            case PROPERTIES:
                saveProperties();
                break;
            default:
                break;
        }
    }

    /**
     * Each call re-runs registerParams before reading; a missing or unreadable file leaves the
     * file layer as it was, and getters fall back to defaults.
     */
    public void load() {
        registerParams();
        switch (confType) {
            case JSON:
                loadJson();
                break;
            case PROPERTIES:
                loadProperties();
                break;
            default:
                break;
        }

        if (fullConfFile) save();
    }

    private DestinyMap getParamsForFile() {
        // In full mode the written map holds only registered keys, each taking the file value if
        // present; defaults a=1, b=2 with file b=5, c=9 give a=1, b=5 and drop c.
        if (fullConfFile) {
            DestinyMap map = new DestinyMap();
            List<String> keys = defParams.getKeysAsList();
            for (String key : keys) {
                if (fileParams.hasParameter(key)) {
                    map.setParam(key, fileParams.getPrimitive(key));
                } else {
                    map.setParam(key, defParams.getPrimitive(key));
                }
            }
            return map;
        } else {
            return fileParams;
        }
    }

    protected void saveProperties() {
        Properties prop = new Properties();
        try {
            List<String> params = getParamsForFile().getKeysAsList();
            for (String param: params) {
                prop.setProperty(param, getParamsForFile().getPrimitiveAsString(param));
            }
            // Every value is stored in its string form and the whole file is replaced; an IO
            // failure only prints a stack trace.
            prop.store(new FileOutputStream(getFileName()), null);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void deserialize(String content, Class configClass){
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        try {
            // A successful parse replaces the whole file layer; on failure the previous layer is
            // kept and the bad content is logged.
            fileParams = serializer.deserialize(content, DestinyMap.class).asMapObject();
        }
        catch (DestinyGlobalException e) {
            DestinyLoggerFactory.getPlatformExceptionsLogger().error("Błąd deserializacji JSON %s", content);
        }
    }

    private void loadProperties() {
        Properties prop = new Properties();
        try {
            prop.load(new FileInputStream(getFileName()));
            Set<String> properties = prop.stringPropertyNames();
            for (String property: properties) {
                // Properties values enter as strings and are added on top of the current file
                // layer rather than replacing it.
                fileParams.setStringParam(property, prop.getProperty(property));
            }
        } catch (IOException ex) {

        }
    }

    private String serialize(){
        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        return serializer.serialize(getParamsForFile());
    }

    public DestinyPrimitive getParam(String paramName) {
        if (fileParams.hasParameter(paramName)) {
            return fileParams.getPrimitive(paramName);
        } else {
            return defParams.getPrimitive(paramName);
        }
    }

    public boolean hasParamInFile(String paramName) {
        return fileParams.hasParameter(paramName);
    }

    public DestinyArray getArrayParam(String paramName) {
        if (fileParams.hasParameter(paramName)) {
            return fileParams.getArrayParam(paramName);
        } else {
            return defParams.getArrayParam(paramName);
        }
    }

    public DestinyMap getMapParam(String paramName) {
        if (fileParams.hasParameter(paramName)) {
            return fileParams.getMapParam(paramName);
        } else {
            return defParams.getMapParam(paramName);
        }
    }

    public void registerParam(String paramName, Object value) {
        // DestinyObject values such as arrays or maps are stored as they are; anything else is
        // wrapped in a DestinyPrimitive.
        if (value instanceof DestinyObject) {
            defParams.setParam(paramName, (DestinyObject) value);
        } else {
            defParams.setParam(paramName, new DestinyPrimitive(value));
        }
    }

    public void setParam(String paramName, Object value) {
        // Each call writes the file at once, so setting several values in a row saves once per
        // value.
        fileParams.setParam(paramName, new DestinyPrimitive(value));
        save();
    }

    protected abstract void registerParams();

    private void saveJson() {
        String serialized = serialize();
        // An empty map serializes as "{}" and is not written, so a configuration with nothing to
        // save leaves any existing file untouched.
        if (!serialized.equals("{}")) {
            IOUtils.writeStringToFile(serialized, getFileName());
        }
    }

    private void loadJson() {
        try {
            String fileContent = IOUtils.getStringFromFileWithExceptions(fileName);
            // Empty content is skipped, so the file layer keeps its current values.
            if (!"".equals(fileContent)) {
                deserialize(fileContent, getClass());
            }
        } catch (IOException e) {

        }
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public Boolean getFullConfFile() {
        return fullConfFile;
    }

    /**
     * Returns this for chaining; it must be set before load for the rewrite to happen.
     */
    public DestinyConfiguration setFullConfFile(Boolean fullConfFile) {
        this.fullConfFile = fullConfFile;
        return this;
    }

    /**
     * Returns the field itself, so changes made through it alter lookups without saving.
     */
    public DestinyMap getFileParams() {
        return fileParams;
    }
}
