/*
 * Asks the user whether to log in to the production or the model database and stores the answer in
 * chosenType, which callers read through getChosenType afterwards. There are two ways to ask.
 * showDialogAndWait opens its own modal JOptionPane with two text options. getContentPanel instead
 * gives the Dialog base class two buttons, whose click handlers set the field and then call
 * buttonOkClicked. chosenType stays null until one of these paths records a choice.
 */
package pl.qualanix.connector.thin.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import pl.qualanix.lib.gui.DestinyButton;
import pl.qualanix.lib.gui.components.dialog.Dialog;
import pl.qualanix.lib.res.GuiRes;

public class DatabaseTypeDialog extends Dialog {

    private enum DATABASE_TYPE {

        PRODUCTION,
        MODEL
    }

    /**
     * Null means nothing has been chosen yet. showDialogAndWait never resets it, so a dismissed
     * prompt leaves the earlier value in place.
     */
    private DATABASE_TYPE chosenType = null;

    public DATABASE_TYPE getChosenType() {
        return chosenType;
    }

    public DatabaseTypeDialog() {

        super("Typ bazy");

    }
    /**
     * These labels are both the option-pane buttons and the values compared against the pane's
     * result, so editing one changes the text and the matching together.
     */
    private final String BAZA_WZORCOWA = "Baza wzorcowa";
    private final String BAZA_PROD = "Baza produkcyna";

    /**
     * createDialog returns a modal dialog, so setVisible(true) blocks until it is dismissed. The
     * method then returns true in every case; the outcome is read from getChosenType.
     */
    public Boolean showDialogAndWait() {

        Object[] options = {BAZA_PROD, BAZA_WZORCOWA};
        JOptionPane optionPane = new JOptionPane();
        // Because setOptions supplies custom options, the pane shows those two labels as its
        // buttons rather than the standard yes/no/cancel ones.
        optionPane.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
        optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
        optionPane.setOptions(options);
        optionPane.setInitialValue(options[0]);
        optionPane.setMessage("Wybierz typ bazy do której chcesz się zalogować.");
        JDialog dialog = optionPane.createDialog("Wybierz typ bazy");
        dialog.setIconImage(new ImageIcon(GuiRes.class.getResource("/pl/qualanix/lib/res/petra-ico.png")).getImage());
        // Keeps the prompt above other windows while it waits for an answer.
        dialog.setAlwaysOnTop(true);
        dialog.setVisible(true);

        // Closing the window without clicking leaves getValue null, which matches neither label,
        // so chosenType is left unchanged.
        if (BAZA_WZORCOWA.equals(optionPane.getValue())) {
            chosenType = DATABASE_TYPE.MODEL;
        } else if (BAZA_PROD.equals(optionPane.getValue())) {
            chosenType = DATABASE_TYPE.PRODUCTION;
        }

        return true;
    }

    /**
     * An empty caption is returned for both base-dialog buttons; the choice comes from the two
     * buttons built in getContentPanel.
     */
    @Override
    protected String getButtonCancelCaption() {

        return "";
    }

    @Override
    protected String getButtonOkCaption() {

        return "";
    }

    @Override
    protected String getCaption() {

        return "Wybierz typ bazy do zalogowania";
    }

    /**
     * The four parameters are ignored and a panel of its own is built.
     */
    @Override
    protected JPanel getContentPanel(String message, JPanel iconPanel, JPanel bottomPanel, Boolean htmlFormatted) {
        JPanel contentPanel = new JPanel();

        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);

        DestinyButton productionDB = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, "Baza produkcyjna");
        DestinyButton modelDB = new DestinyButton(DestinyButton.DestinyButtonType.YELLOW, "Baza wzorcowa");

        productionDB.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                chosenType = DATABASE_TYPE.PRODUCTION;
                // The field is set before buttonOkClicked runs, so whatever the base class does on
                // OK already sees the choice.
                buttonOkClicked();
            }
        });

        modelDB.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                chosenType = DATABASE_TYPE.MODEL;
                buttonOkClicked();
            }
        });

        // Model sits on the right and production on the left, with the 10-pixel border around
        // both.
        contentPanel.add(modelDB, BorderLayout.EAST);
        contentPanel.add(productionDB, BorderLayout.WEST);
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        return contentPanel;
    }

    @Override
    protected void setSize() {
        // Minimum and preferred size are both 300x140, fixing the dialog's size.
        setMinimumSize(new Dimension(300, 140));
        setPreferredSize(new Dimension(300, 140));
    }
}
