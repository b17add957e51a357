/*
 * A notifier pane shown when an update has finished. It holds a message label above a button that
 * ends the application. Clicking the button sets the platform's restart flag, force-kills a
 * Windows process by image name, and exits the JVM. Most of the pane's lifecycle overrides do
 * nothing.
 */
package pl.qualanix.base.updater;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifierPane;
import pl.qualanix.lib.platform.DestinyPlatformManager;

public class DesktopPaneUpdaterRestart extends DesktopNotifierChildPane {


    @Override
    public void setNotificationParent(DesktopNotifierPane handler) {
        this.parentPane = handler;
    }

    @Override
    public Dimension getPrefferedSize() {
        // The preferred size is a fixed 400 by 135, while getPaneHeight and getPaneWidth report 0.
        return new Dimension(400, 135);
    }

    @Override
    public int getPaneHeight() {
        return 0;
    }

    @Override
    public int getPaneWidth() {
        return 0;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void setPaneSize(Dimension d) {

    }

    @Override
    public String getTitle() {
        return "Zakończono aktualizację programu";
    }

    @Override
    public void closed() {

    }

    @Override
    public void opened() {

    }

    DesktopNotifierPane parentPane;



    public DesktopPaneUpdaterRestart(){
        setBackground(Color.WHITE);
        setBorder(new EmptyBorder(5,5,5,5));
        setOpaque(false);
        DestinyButton restartButton = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, "Uruchom");
        restartButton.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent event){
                // The restart flag is set before the process kill and the exit, so it is already
                // set by the time the JVM shuts down.
                DestinyPlatformManager.RESTART_APP = true;
                try {
                    // Runs the Windows taskkill command with /F to force termination. An
                    // IOException from launching it is ignored, and the exit below happens either
                    // way.
                    Runtime.getRuntime().exec("taskkill /F /IM DestinyViewer.exe");
                } catch (IOException e) {
                }

                System.exit(0);
            }
        });
        restartButton.setOpaque(false);

        this.setLayout(new BorderLayout());

        this.add(new JLabel("<html>Zmiany zostaną zastosowane po ponownym uruchomieniu.<br><br><b><center>Przed ponownym uruchomieniem programu zapisz <br>wszystkie zmiany.</center></b></html>"),BorderLayout.NORTH);
        this.add(restartButton, BorderLayout.SOUTH);
    }
}
