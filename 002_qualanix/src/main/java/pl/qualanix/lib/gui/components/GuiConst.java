/*
 * Shared fonts, font names and colours for the GUI components. Each font converts a point size to
 * pixels by multiplying by the screen resolution over 72 and rounding. The two shadow colours are
 * the ones DestinyButton uses for label shadows.
 */
package pl.qualanix.lib.gui.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

public class GuiConst {
	/**
	 * At 96 dpi: 12 becomes 16, 9 becomes 12, 8 rounds from 10.67 to 11 and 7 rounds from 9.33 to
	 * 9.
	 */
	public static final Font font12		= new Font("Arial", Font.PLAIN, (int) Math.round(12 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font9		= new Font("Arial", Font.PLAIN, (int) Math.round(9 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font8		= new Font("Arial", Font.PLAIN, (int) Math.round(8 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font7		= new Font("Arial", Font.PLAIN, (int) Math.round(7 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));

	public static final Font font12s	= new Font("Segoe UI", Font.PLAIN, (int) Math.round(12 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font9s		= new Font("Segoe UI", Font.PLAIN, (int) Math.round(9 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font8s		= new Font("Segoe UI", Font.PLAIN, (int) Math.round(8 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	public static final Font font7s		= new Font("Segoe UI", Font.PLAIN, (int) Math.round(7 * Toolkit.getDefaultToolkit().getScreenResolution() / 72.0));
	
	public static final String baseFontName		= "Arial";
	public static final String buttonFontName	= "Arial";
	
	public static final String baseFontNameS		= "Segoe UI";
	public static final String buttonFontNameS	= "Segoe UI";
	
	/**
	 * Label shadow colours, chosen by DestinyButton's type.
	 */
	public static final Color buttonVioletShadow	= new Color(0x61,0x1C,0x48);
	public static final Color buttonYellowShadow	= new Color(0xAC,0x69,0x00);
	public static final Color baseVioletColor		= new Color(0x73,0x2A,0x6F);
	public static final Color dialogButtonPaneColor	= new Color(240,240,240);
	
}
