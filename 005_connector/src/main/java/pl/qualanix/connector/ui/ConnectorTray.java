/*
 * Builds the system-tray icon and its popup menu, and switches the icon between a normal image and
 * an error image. All state is static and shared. prepareTray fills the fields that showTray,
 * addService, setErrIcon and setNormalIcon use, so it has to run first. The service submenu starts
 * disabled and empty. addService enables it and appends items whose labels are not already
 * present. showTray removes the submenu if it is still disabled at that point. A double-click on
 * the icon or the "open" menu item starts the viewer executable from the working directory.
 */
package pl.qualanix.connector.ui;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;

import pl.qualanix.base.updater.DestinyUpdater;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.res.GuiRes;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ConnectorTray {

    private final static DestinyLogger logger = DestinyLoggerFactory.getLogger();
    /**
     * These are filled by prepareTray; the image and imageError pair are what the two
     * icon-switching methods swap between.
     */
    public static TrayIcon trayIcon;
    public static SystemTray tray;
    private static ImageIcon icon;
    private static ImageIcon iconError;
    private static Image image;
    private static Image imageError;
    private static Boolean isError = false;
    public static PopupMenu menu;
    private static Menu serviceMenu = null;
    
    public void prepareTray() {
        // Without tray support nothing is built, and every static field keeps its previous value,
        // null on first use.
        if (!SystemTray.isSupported()) {
            return;
        }

        menu = new PopupMenu();

        serviceMenu = new Menu("Serwis");
        serviceMenu.setEnabled(false);

        MenuItem platformStatus = new MenuItem("Status platformy");
        platformStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A fresh status pane is built each time the item is chosen.
                DesktopNotifier.getInstance().show(new ConnectorUpdateStatusNew().getStatusPane(), 0);
            }
        });

        MenuItem update = new MenuItem("Sprawdź aktualizacje");
        update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The update runs on its own thread so the AWT event thread stays responsive;
                // DestinyGlobalException from it is caught and ignored.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            DestinyUpdater.update();
                        } catch (DestinyGlobalException ex) {
                        }
                    };
                };

                t.start();
            }
        });

        MenuItem close = new MenuItem("Zamknij");

        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends the whole JVM with status 0, not just the tray.
                System.exit(0);
            }
        });

        MenuItem openExec = new MenuItem("Otwórz program");
        openExec.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ConnectorTray.openDestinyExec();
            }
        });

        menu.add(openExec);
        menu.add(serviceMenu);
        menu.add(platformStatus);
        menu.add(update);
        menu.add(close);

        tray = SystemTray.getSystemTray();

        // If the icon or the TrayIcon cannot be created, a message is printed and trayIcon stays
        // unset.
        try {
            icon = new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/petra-ico.png"));
            image = icon.getImage();
            trayIcon = new TrayIcon(image, "Destiny", menu);
            trayIcon.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // A single click does nothing here; only a double click opens the viewer.
                    if (e.getClickCount() == 2) {
                        openDestinyExec();
                    }
                }
            });
            // Scales the image to fit the size of the tray slot.
            trayIcon.setImageAutoSize(true);
        } catch (Exception e) {
            System.out.println("Ładowanie ikony");
        }

        // The error image is loaded separately, so a failure here leaves imageError unset while
        // the normal icon still works.
        try {
            iconError = new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/petra-ico-err.png"));
            imageError = iconError.getImage();
        } catch (Exception e) {
            System.out.println("Ładowanie ikony 2");
        }   
    }

    public void showTray() {

        // The submenu is removed only if nothing was added before this call. Items added
        // afterwards go into a submenu that is no longer attached, so addService must come before
        // showTray for them to appear.
        if (!serviceMenu.isEnabled()) {
            menu.remove(serviceMenu);
        }

        try {
            // If the icon cannot be added, a message goes to stderr and the tray stays empty.
            tray.add(trayIcon);
        } catch (AWTException e) {
            System.err.println("TrayIcon could not be added.");
        }

    }    

    /**
     * Returns quietly if prepareTray has not built the submenu yet. A label that is already
     * present is skipped: adding two items labelled "A" keeps only the first.
     */
    public static void addService(MenuItem menuItem) {

        if (serviceMenu == null) {
            return;
        }

        int itemCount = serviceMenu.getItemCount();

        for (int i = 0; i < itemCount; i++) {
            if (serviceMenu.getItem(i).getLabel().equals(menuItem.getLabel())) {
                return;
            }
        }

        serviceMenu.setEnabled(true);
        serviceMenu.add(menuItem);
    }
    
    /**
     * Sets the error flag, the error image and a tooltip telling the user to click for details.
     */
    public static void setErrIcon()
    {
        isError = true;
        trayIcon.setImage(imageError);
        trayIcon.setToolTip("Wystąpił błąd - kliknij żeby zobaczyć szczegóły");
    }

    /**
     * Clears the error flag and restores the normal image and tooltip.
     */
    public static void setNormalIcon()
    {
        isError = false;
        trayIcon.setImage(image);
        trayIcon.setToolTip("sklep.example");
    }
    
    /**
     * Runs the file named by FILE_DESTINY_VIEWER_RC only if it exists; an IOException from the
     * launch is logged at debug level.
     */
    public static void openDestinyExecRC() {
        File f = new File(DestinyConst.FILE_DESTINY_VIEWER_RC);

        if (f.exists()) {
            try {
                Runtime.getRuntime().exec(DestinyConst.FILE_DESTINY_VIEWER_RC);
            } catch (IOException e1) {
                logger.debug(e1);
            }
        }
    }   

    /**
     * The relative name is resolved against the process's working directory, so nothing starts
     * unless the executable is there.
     */
    public static void openDestinyExec() {
        File f = new File("DestinyViewer.exe");

        if (f.exists()) {
            try {
                Runtime.getRuntime().exec("DestinyViewer.exe");
            } catch (IOException e1) {
                logger.debug(e1);
            }
        }
    }
}
