/*
 * Asks the user for an authorization code during two-step login and sends it to the server. The
 * constructor stores the company id, the auth request id and the server host. The base Dialog's
 * hooks supply the captions and the content panel, and that panel creates the code field and the
 * remember-device check box. Pressing OK posts those three values as a form to the server's
 * accept-access endpoint and then closes the dialog; callers read code() and rememberDevice()
 * afterwards.
 */
package pl.qualanix.connector.thin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jodd.http.HttpRequest;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.gui.components.TextField;
import pl.qualanix.lib.gui.components.dialog.Dialog;

public class AuthRequestDialog extends Dialog
{
    /**
     * Both checkBox and code stay null until getAdditionalContent builds them, so rememberDevice()
     * and code() can only be used after the content is built.
     */
    private JCheckBox checkBox;
    private DestinyPrimitive companyId;
    private DestinyPrimitive idSysAuthRequest;
    private String serverAddress;
    private TextField code;

    public AuthRequestDialog(DestinyPrimitive companyId, DestinyPrimitive idSysAuthRequest, String serverAddress)
    {
        super("Kod autoryzacyjny");
        this.companyId = companyId;
        this.serverAddress = serverAddress;
        this.idSysAuthRequest = idSysAuthRequest;
    }

    public boolean rememberDevice()
    {
        return checkBox.isSelected();
    }
    
    public String code()
    {
        return code.getText();
    }
    
    @Override
    protected String getButtonCancelCaption()
    {
        return "Zamknij";
    }

    @Override
    protected String getButtonOkCaption()
    {
        return "Wyślij kod";
    }

    @Override
    protected String getCaption()
    {
        return "Wprowadź kod autoryzacyjny";
    }

    @Override
    protected JComponent getAdditionalContent()
    {
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
        code = new TextField();
        // A 40-point font and fixed 200x40 bounds keep the short code centred and easy to read.
        code.setFont(code.getFont().deriveFont(40f));
        code.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        code.setMaximumSize(new Dimension(200, 40));
        code.setMinimumSize(new Dimension(200, 40));
        contentPanel.setMinimumSize(new Dimension(200, 40));
        contentPanel.setMaximumSize(new Dimension(200, 40));
        contentPanel.add(code, BorderLayout.CENTER);
        checkBox = new JCheckBox("Zapamiętaj urządzenie");
        checkBox.setBackground(Color.WHITE);
        contentPanel.add(checkBox, BorderLayout.SOUTH);
        this.setMinimumSize(new Dimension(400, 40));
        return contentPanel;
    }

    @Override
    public void buttonOkClicked()
    {
        // The request is sent synchronously and its response is ignored; if sending throws,
        // closeDialog is not reached and the dialog stays open.
        HttpRequest httpRequest = HttpRequest.post(String.format("https://%s:9299/m/_sys_accept_access_request", serverAddress))
                .form(
                    "company_id", companyId.asString(),
                    "code", code.getText(),
                    "id_sys_auth_request", idSysAuthRequest.asString()
                );
        httpRequest.trustAllCerts(false);
        httpRequest.open().send();
        this.closeDialog();
    }
    
    public static void main(String[] args)
    {
        new AuthRequestDialog(new DestinyPrimitive(0), new DestinyPrimitive(0), "").showDialog();
    }
    
    
    
}
