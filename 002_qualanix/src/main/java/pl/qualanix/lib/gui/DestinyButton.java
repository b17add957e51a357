/*
 * Draws a button from one of six images picked by its colour type, and paints its label over the
 * image with a one-pixel offset shadow. Mouse handlers and setEnabled store the image to show in
 * actButtonImage, and paint reads it. The focus listener only updates hasFocus. The mouse handlers
 * then check it to choose the focused image variants. The component's preferred and maximum sizes
 * equal the base image, so the label is centred on that image's width.
 */
package pl.qualanix.lib.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;

import pl.qualanix.lib.gui.components.GuiConst;

public class DestinyButton extends AbstractButton implements FocusListener {

	/**
	 * Only records focus: no image is swapped and nothing is repainted here, so a focus change
	 * shows at the next mouse event.
	 */
	public void focusGained(FocusEvent e) {
		hasFocus = true;
	}

	public void focusLost(FocusEvent e) {
		hasFocus = false;
	}

	public enum DestinyButtonType {
		YELLOW, VIOLET
	};

	private DestinyButtonType type;

	private ImageIcon buttonImage;
	private ImageIcon buttonImageOver;
	private ImageIcon buttonImageDown;

	private ImageIcon buttonImageFocus;
	private ImageIcon buttonImageOverFocus;
	private ImageIcon buttonImageDownFocus;

	/**
	 * Image that paint draws at the origin. It is replaced by setImage, setEnabled and the mouse
	 * handlers.
	 */
	private Image actButtonImage;

	private String text;
	/**
	 * Set on enter and cleared on exit. mouseReleased reads it to pick the hover or the plain
	 * image.
	 */
	private Boolean mouseOver;
	private Boolean hasFocus = false;

	private Color fontShadowColor;

	public DestinyButton(DestinyButtonType type, String s) {
		setModel(new DefaultButtonModel());
		this.type = type;
		this.text = s;
		this.mouseOver = false;

		// Must run before the sizing below, which reads the base icon's dimensions.
		setImage(type);

		setPreferredSize(new Dimension(buttonImage.getIconWidth(), buttonImage.getIconHeight()));
		setMaximumSize(new Dimension(buttonImage.getIconWidth(), buttonImage.getIconHeight()));
		addFocusListener(this);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		// Each handler does nothing while disabled, so the image chosen by setEnabled stays in
		// place.
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				if (isEnabled()) {

					mouseOver = true;
					if (hasFocus) {
						actButtonImage = buttonImageOverFocus.getImage();
					} else {
						actButtonImage = buttonImageOver.getImage();
					}
					repaint();
				}
			}

			public void mouseExited(MouseEvent e) {
				if (isEnabled()) {
					mouseOver = false;
					if (hasFocus) {
						actButtonImage = buttonImageFocus.getImage();
					} else {
						actButtonImage = buttonImage.getImage();
					}
					repaint();
				}
			}

			public void mousePressed(MouseEvent e) {
				if (isEnabled()) {
					// The pressed image is used whether or not the button has focus.
					actButtonImage = buttonImageDown.getImage();
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (isEnabled()) {
					// After a release the hover image is restored if the pointer is still inside,
					// otherwise the plain image. Each has its focused variant when hasFocus is
					// set.
					if (mouseOver) {
						if (hasFocus) {
							actButtonImage = buttonImageOverFocus.getImage();
						} else {
							actButtonImage = buttonImageOver.getImage();
						}
					} else {
						if (hasFocus) {
							actButtonImage = buttonImageFocus.getImage();
						} else {
							actButtonImage = buttonImage.getImage();
						}
					}
				}
			}

		});

		// A null type never gets here, because the switch in setImage already throws
		// NullPointerException on it.
		if (type == DestinyButtonType.YELLOW) {
			fontShadowColor = GuiConst.buttonYellowShadow;
		} else if (type == DestinyButtonType.VIOLET) {
			fontShadowColor = GuiConst.buttonVioletShadow;
		}
	}

	private void setImage(DestinyButtonType type) {
		switch (type) {
		case YELLOW:
			buttonImage = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y.png"));
			buttonImageOver = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y_o.png"));
			buttonImageDown = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y_d.png"));
			buttonImageFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y_f.png"));
			buttonImageOverFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y_o_f.png"));
			buttonImageDownFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_y_d_f.png"));
			break;
		case VIOLET:
			buttonImage = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v.png"));
			buttonImageOver = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v_o.png"));
			buttonImageDown = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v_d.png"));
			buttonImageFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v_f.png"));
			buttonImageOverFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v_o_f.png"));
			buttonImageDownFocus = new ImageIcon(DestinyButton.class.getResource("/pl/qualanix/lib/gui/button_v_d_f.png"));
			break;
		}
		// Every new button starts on the plain, unfocused image.
		actButtonImage = buttonImage.getImage();
	}

	@Override
	public void paint(Graphics origG) {
		super.paint(origG);
		setBackground(Color.WHITE);

		Graphics g = origG;

		// Half the base image width, not the component width, e.g. a 120-pixel image gives 60.
		int center = buttonImage.getIconWidth() / 2;
		g.drawImage(actButtonImage, 0, 0, null);
		if (g instanceof Graphics2D) {
			final Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g = g2d;
		}

		// Fixed bold 13-point Arial, built on every paint rather than taken from GuiConst.
		Font font = new Font("Arial", Font.BOLD, 13);
		g.setFont(font);

		// Measured width used to centre the text, e.g. center 60 and width 50 put the white text
		// at x 35, baseline 20.
		int textWidth = (int) font.getStringBounds(text, ((Graphics2D) g).getFontRenderContext()).getWidth();

		g.setColor(fontShadowColor);
		// The shadow sits one pixel right and one pixel down from the white text drawn next.
		g.drawString(text, (center) - (textWidth / 2) + 1, 21);

		g.setColor(Color.WHITE);
		g.drawString(text, (center) - (textWidth / 2), 20);
	}

	/**
	 * Disabling shows the pressed image. Enabling returns to the plain image, whatever the hover
	 * or focus state.
	 */
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (b) {
			actButtonImage = buttonImage.getImage();
		} else {
			actButtonImage = buttonImageDown.getImage();
		}
		repaint();
	}
}
