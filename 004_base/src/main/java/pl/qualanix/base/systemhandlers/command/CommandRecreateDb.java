/*
 * Requests a database rebuild by leaving a marker file and asking the user to restart. The file is
 * named after the company id with a .recreate suffix, sits in the configured database directory
 * and holds the connector database id. If it already exists it is left unchanged. A failure to
 * create or write it ends the command with an unsuccessful response and no message.
 */
package pl.qualanix.base.systemhandlers.command;

import java.io.File;
import java.io.IOException;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandRecreateDb extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        ConnectorConfiguration configuration = (ConnectorConfiguration) DestinyPlatformManager.getInstance().configuration;
       String dbDirectory = ConnectorFiles.getPath(configuration.getParam("dbDir").asString());
       // For example, company id 7 gives a file named "7.recreate" inside the resolved dbDir path.
       File f = new File(dbDirectory,commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString()+".recreate");

        if (!f.exists()) {
            try {
                f.createNewFile();
                IOUtils.writeStringToFile(commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asString(), f);
            } catch (IOException e) {
                HandlerResponse response = new HandlerResponse();
                response.success = false;
                return response;
            }
        }

        // The restart notice is shown whether the file was just created or was already there.
        DesktopMessageNotifier.showMsg("Aby zakończyć operację uruchom ponownie program. Przed ponownym uruchomieniem upewnij się, że wszystkie dane zostały wysłane.", 10);

        return null;

    }
}
