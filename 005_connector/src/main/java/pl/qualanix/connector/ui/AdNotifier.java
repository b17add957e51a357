/*
 * Shows a promotional image, downloaded from a fixed address, as a notifier pane, and opens a
 * promotion page when the pane is clicked. isAdAvaible downloads the image into the static
 * adImage. The constructor reuses that cached image when it is present, so calling isAdAvaible
 * first avoids a second download. The pane reports a fixed 400x180 size, ignores resize requests
 * and shows no ribbon.
 */
package pl.qualanix.connector.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import pl.qualanix.base.updater.FileDownloader;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopNotifierChildPane;

public class AdNotifier extends DesktopNotifierChildPane {

    private static final String AD_IMAGE_URL = "http://promo.example/ad/promocja.jpg";
    private static final String AD_OPEN_URL = "http://promo.example/pl/promocje/promocja_3_za_20";
    /**
     * Both fields are static and shared by every instance; each constructor call overwrites
     * AD_SIZE with the image's own dimensions.
     */
    static Dimension AD_SIZE = new Dimension(400, 150);
    static Image adImage = null;

    /**
     * Returns true when the download produced an image and leaves that image cached for the
     * constructor; DestinyGlobalException from the download propagates to the caller.
     */
    public static Boolean isAdAvaible() throws DestinyGlobalException {
        adImage = FileDownloader.imageFromUrl(AD_IMAGE_URL);
        if (adImage != null) {
            return true;
        }
        return false;

    }

    public AdNotifier() throws DestinyGlobalException {

        // The image is downloaded only when nothing is cached yet.
        if (adImage == null) {
            adImage = FileDownloader.imageFromUrl(AD_IMAGE_URL);
        }

        AD_SIZE = new Dimension(adImage.getWidth(null), adImage.getHeight(null));

        JLabel l = new JLabel((new ImageIcon(adImage)));
        add(l);
        setBackground(Color.WHITE);

        // The listener is on the pane itself, so the hand cursor and the click handling cover the
        // whole pane area.
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // opens the promotion page in the default Windows browser
                try {
                    // Launch failures are caught and ignored, so a click that cannot start the
                    // browser leaves no trace.
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + AD_OPEN_URL);
                } catch (IOException ex) {
                }
            }
        });

    }

    /**
     * Built from the two fixed pane sizes below, giving 400x180.
     */
    @Override
    public Dimension getPrefferedSize() {
        return new Dimension(getPaneWidth(), getPaneHeight());
    }

    @Override
    public int getPaneHeight() {
        return 180;
    }

    @Override
    public int getPaneWidth() {
        return 400;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * The requested size is ignored, so the pane keeps its fixed dimensions.
     */
    @Override
    public void setPaneSize(Dimension d) {
    }

    @Override
    public String getTitle() {
        return "Promocja";
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    /**
     * False, so no ribbon is shown for this pane.
     */
    @Override
    public Boolean showRibbon() {
        return false;
    }
}
