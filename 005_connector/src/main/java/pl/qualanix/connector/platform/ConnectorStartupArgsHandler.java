/*
 * Extends the inherited startup-argument handling so that a "-do" key in the platform startup
 * arguments adds a tray menu item. Clicking that item opens a connector error-details window
 * through the shared desktop notifier.
 */
package pl.qualanix.connector.platform;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import pl.qualanix.base.platform.StartupArgsHandler;
import pl.qualanix.connector.ui.ConnectorErrorDetailsWindow;
import pl.qualanix.connector.ui.ConnectorTray;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class ConnectorStartupArgsHandler extends StartupArgsHandler {

    @Override
    public void handleStartupArgs() {
        // The base handling runs first, so whatever it does with the arguments is finished before
        // the tray entry is added.
        super.handleStartupArgs();

        Map<String, DestinyObject> platformStartupArgs = DestinyPlatformManager.getInstance().prop().platformStartupArgs;

        // Only the presence of the key is checked and its value is never read; without the key the
        // tray is left unchanged.
        if (platformStartupArgs.containsKey("-do")) {
            MenuItem openMessages = new MenuItem("Pokaż wiadomości");
            openMessages.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Each click builds a new window instance instead of reusing an earlier one.
                    ConnectorErrorDetailsWindow errorDetailsWindow = new ConnectorErrorDetailsWindow();
                    DesktopNotifier.getInstance().show(errorDetailsWindow, 0);
                }
            });
            ConnectorTray.addService(openMessages);
        }
    }
}
