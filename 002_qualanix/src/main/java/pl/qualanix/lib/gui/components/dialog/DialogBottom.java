/*
 * Button bar at the bottom of a Dialog, in which either button may be absent. The OK button
 * forwards mouse clicks to buttonOkClicked and the close button to buttonCancelClicked. paint
 * repositions the buttons on every repaint before drawing them, then draws a gray and a white line
 * across the top edge.
 */
package pl.qualanix.lib.gui.components.dialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.gui.components.GuiConst;

public class DialogBottom extends JPanel  {

	private DestinyButton buttonOk;
	private DestinyButton buttonClose;
	
	public DialogBottom(final Dialog parent, DestinyButton buttonOk, DestinyButton buttonClose){
		this.buttonOk = buttonOk;
		this.buttonClose = buttonClose;
		setBackground(GuiConst.dialogButtonPaneColor);
		if(buttonOk != null){
			buttonOk.setBackground(GuiConst.dialogButtonPaneColor);
			buttonOk.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseClicked(MouseEvent e) {
					parent.buttonOkClicked();
				}
			});
			add(buttonOk);
		}
		
		if(buttonClose != null){
			buttonClose.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseClicked(MouseEvent e) {
					parent.buttonCancelClicked();
				}
			});
			buttonClose.setBackground(GuiConst.dialogButtonPaneColor);
			add(buttonClose);
		}
	}
	
	
	public DestinyButton getButtonOk() {
		return buttonOk;
	}

	/**
	 * Changes only which component paint positions; it does not add it to the panel or attach a
	 * click listener.
	 */
	public void setButtonOk(DestinyButton buttonOk) {
		this.buttonOk = buttonOk;
	}

	public DestinyButton getButtonClose() {
		return buttonClose;
	}

	public void setButtonClose(DestinyButton buttonClose) {
		this.buttonClose = buttonClose;
	}

	/**
	 * setBounds runs before super.paint, so the children are drawn at these positions instead of
	 * where the panel's layout put them. E.g. panel width 450 and OK width 100 gives OK x = 450 -
	 * (10 + 100) = 340.
	 */
	public void paint(Graphics g) {
		// OK button on the right edge, close button on the left edge
		if(buttonOk != null){
			buttonOk.setBounds(getWidth() - (10 + buttonOk.getWidth()), 5, buttonOk.getWidth(), buttonOk.getHeight());
		}
		if(buttonClose != null){
			buttonClose.setBounds(10, 5, buttonClose.getWidth(), buttonClose.getHeight());
		}

		super.paint(g);
		Color colorOld = g.getColor();
		g.setColor(new Color(160, 160, 160));
		g.drawLine(0, 0, getWidth(), 0);
		g.setColor(Color.WHITE);
		g.drawLine(1, 1, getWidth(), 1);
		g.setColor(colorOld);
	}

}
