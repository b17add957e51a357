/*
 * Turns a serialized manifest string back into a DestinyApplication. It reads the name, then
 * rebuilds each file entry with its names, type, directory and hash bytes. Any failure along the
 * way is logged at debug level and rethrown as a DestinyGlobalException.
 */
package pl.qualanix.base.updater;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyAppInfoSerializer {

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    public static DestinyApplication deserialize(String serialized) throws DestinyGlobalException {
        try {
            DestinyMessageSerializer serializer = new DestinyMessageSerializer();
            DestinyMap deserialized = (DestinyMap) serializer.deserialize(serialized, DestinyMap.class);
            DestinyApplication app = new DestinyApplication();

            DestinyPrimitive name = deserialized.getPrimitive("name");
            app.name = name.asString();

            DestinyMap filesMap = deserialized.getMapParam("files");

            // "files" is read as a map: its keys are listed and each key is then used to fetch
            // that file's own map.
            DestinyArray files = deserialized.getMapParam("files").getKeysAsArray();
            for (int i = 0; i < files.size(); i++) {
                DestinyMap file = filesMap.getMapParam(files.getPrimitive(i).asString());

                DestinyApplicationFile appFile = new DestinyApplicationFile();
                appFile.downloadFileName = file.getPrimitive("downloadFileName").asString();
                appFile.fileName = file.getPrimitive("filename").asString();
                appFile.fileType = file.getPrimitive("filetype").asInt();
                appFile.directory = file.getPrimitive("directory").asString();

                DestinyArray fileHashArray = file.getArrayParam("fileHash");
                byte[] b = new byte[fileHashArray.size()];
                for (int j = 0; j < b.length; j++) {
                    // byteValue keeps the low 8 bits, so both -1 and 255 become byte -1.
                    b[j] = new Integer(fileHashArray.getPrimitive(j).asInt()).byteValue();
                }
                appFile.fileHash = b;

                app.files.put(appFile.fileName, appFile);
            }

            return app;
        } catch (Exception e) {
            logger.debug(e);
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }
}
