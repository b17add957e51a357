/*
 * Asks the desktop through java.awt.Desktop to open a file at a fixed relative path, printing any
 * IOException and returning no response.
 */
package pl.qualanix.lib.command;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandOpenFileResource extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        try {
            // A relative File resolves against the process working directory.
            Desktop.getDesktop().open(new File("zxc"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
