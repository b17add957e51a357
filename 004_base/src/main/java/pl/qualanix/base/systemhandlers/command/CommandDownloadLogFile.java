/*
 * Returns the HTML log file of the first selected platform logger row as a download: the logger
 * name, with "_destiny_" removed and ".html" added, names a file under logs, whose text is read,
 * encoded as UTF-8 and put in byte area slot 0 with a save name prefixed by the company id and an
 * underscore.
 */
package pl.qualanix.base.systemhandlers.command;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import pl.qualanix.base.systemhandlers.option.LiveSysPlatformLogger;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandDownloadLogFile extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        LiveSysPlatformLogger platformLogger = new LiveSysPlatformLogger(commandObject.asRowCommand().rowDatas.get(0), commandRequest.getExecutor());

        // For example a logger named _destiny_app maps to app.html.
        String filename = platformLogger.name().asString().replaceAll("_destiny_", "") + ".html";
        String fileContent = IOUtils.getStringFromFile(logFilePath(filename));

        response.getByteArea().put(0L, fileContent.getBytes(Charset.forName("UTF-8")));
        response.data.setParam("_save_filename", new DestinyPrimitive(commandRequest.context.getCompanyId() + "_" + filename));

        return response;
    }

    private static String logFilePath(String filename) throws DestinyGlobalException {
        File logsDir = new File("logs");
        File logFile = new File(logsDir, filename);
        boolean inside;
        try {
            // Canonical paths resolve "..", so a name like ../x.html lands outside logs and is
            // rejected; a path that cannot be resolved counts as outside too.
            inside = logFile.getCanonicalPath().startsWith(logsDir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            inside = false;
        }
        if (!inside) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowa nazwa pliku logu: " + filename));
        }
        return "logs" + File.separator + filename;
    }
}
