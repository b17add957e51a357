/*
 * Builds the footer bar. On the left is a bold violet "refresh all" label that calls refreshAll on
 * the given status table; on the right is the application version. Both sit under a two-pixel
 * violet line painted across the top.
 */
package pl.qualanix.connector.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.components.GuiConst;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.res.GuiRes;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

class BottomButtonsPane extends JPanel {
	private ConnectorUpdateStatusTable updateStatusTable;

	BottomButtonsPane(ConnectorUpdateStatusTable updateStatusTable) {
		setBorder(new EmptyBorder(5, 5, 5, 0));
		setLayout(new BorderLayout());

        ImageIcon icon = null;
        
        // If the icon resource cannot be loaded, the exception is logged at debug level, icon
        // stays null and the label is shown as text only.
        try {
            icon = new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/odswiez.png"));
        } catch (Exception ex) {
            DestinyLoggerFactory.getLogger().debug(ex.getMessage());
        }
		
		
		final JLabel refresh = new JLabel("Odśwież wszystko", icon, JLabel.LEFT);
		
		Font font = refresh.getFont();
		refresh.setFont(font.deriveFont(Font.BOLD));
		
		refresh.setForeground(GuiConst.baseVioletColor);
		refresh.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
	            // This setCursor belongs to the enclosing pane, not the label, so the hand cursor
	            // is set on the whole footer while the pointer is over the label.
	            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	        }

	        public void mouseExited(MouseEvent e) {
	            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        }
			public void mouseClicked(MouseEvent e) {
				// This resolves to the constructor parameter, which shadows the field here, so it
				// does not matter that the field is assigned only at the end.
				updateStatusTable.refreshAll();
			}
		});
		
		// The version is read from the platform properties once, at construction; later changes
		// are not shown.
		JLabel version = new JLabel("Wersja: " + DestinyPlatformManager.getInstance().prop().appVersion() + " ");

		add(refresh, BorderLayout.WEST);
		add(version, BorderLayout.EAST);

		this.updateStatusTable = updateStatusTable;
	}

	public void paint(Graphics g) {
		super.paint(g);
		final Graphics2D g2d = (Graphics2D) g;

		g.setColor(GuiConst.baseVioletColor);

		// Drawing rows 0 and 1 after super.paint puts a two-pixel line across the top, on top of
		// any child drawn there.
		g2d.drawLine(0, 0, this.getWidth(), 0);
		g2d.drawLine(0, 1, this.getWidth(), 1);
	}
}
