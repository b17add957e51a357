/*
 * Command handler that packs the application's logs directory into a zip archive and sends it as a
 * mail attachment through the mail forwarding client. The subject is built from the request
 * context's user name and company id property. A failed send or an IOException gives a response
 * with success false; otherwise, including when no logs directory exists, it returns null.
 */
package pl.qualanix.connector.connectorhandlers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.zip.ZipUtils;
import pl.qualanix.lib.webservice.clients.SimpleMailForwardClient;

public class CommandSendLogs extends AbstractCommandHandler{

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        File logsDir = ConnectorFiles.getAppDirectoryFile("logs");
        // Without a logs directory nothing is zipped or sent, and control falls through to the
        // null return.
        if(logsDir.exists()){
            try {
                String dstFilePath = ConnectorFiles.getPath("") +File.separator+ "logs.zip";
                ZipUtils.compress(dstFilePath, logsDir.getAbsolutePath(), "logs.zip");
                SimpleMailForwardClient simpleMailForwardClient = new SimpleMailForwardClient();
                String mailTitle = "Użytkownik "+commandRequest.context.user.getUsername()+", logi z firmy "+commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
                File f = new File(dstFilePath);
                List<File> files = new ArrayList<File>();
                files.add(f);
                boolean result = simpleMailForwardClient.forwardMail("support@logs.example", mailTitle, "", "", files);
                // The archive is deleted only after a successful send; on failure it stays at
                // dstFilePath, and the response carries no error message.
                if(result){
                    f.delete();
                }
                else{
                    HandlerResponse response = new HandlerResponse();
                    response.success = false;
                    return response;
                }
            } catch (IOException e) {
                HandlerResponse response = new HandlerResponse();
                response.success = false;
                response.errorMessage = new DestinyPrimitive("Błąd podzas tworzenia pliku logowania.");
                return response;
            }
        }
        return null;
    }
}
