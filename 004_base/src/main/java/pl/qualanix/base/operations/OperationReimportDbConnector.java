/*
 * Writes a marker file into the configured database directory, named after the company id with a
 * ".reimport" suffix, whose content is the connector database id. It writes the file only when the
 * marker is not already there.
 */
package pl.qualanix.base.operations;

import java.io.File;
import java.io.IOException;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;

public class OperationReimportDbConnector extends Operation {
    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context) {
        ConnectorConfiguration configuration = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
        String dbDir = ConnectorFiles.getPath(configuration.getParam("dbDir").asString());
        String filename = context.manager
                .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString()
                + ".reimport";
        File file = new File(dbDir, filename);
        // An existing marker is never overwritten, so repeated calls keep the id written first.
        // For company id 7 the file is dbDir/7.reimport.
        if (!file.exists()) {
            try {
                file.createNewFile();
                IOUtils.writeStringToFile(context.manager
                        .getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID)
                        .asString(), file);
            } catch (IOException e) {
            }
        }
        // Nothing is returned to the caller; the marker file is the only effect.
        return null;
    }
}
