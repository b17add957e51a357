/*
 * Extends the per-declaration result with state that the sending steps hand on: validity from
 * validation, exported text from createFileToSign, and the signed bytes from signFiles.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import java.io.ByteArrayOutputStream;

import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;

/**
 * Klasa umożliwiająca śledzenie wysyłki konkretnej deklaracji
 */
public class SerialSendActionResult extends SerialActionResult {


    ByteArrayOutputStream signedOutput;

    String fileContent;

    public boolean isValid = false;

    public SerialSendActionResult(EdeklaracjeSendable declaration) {
        super(declaration);
    }

}
