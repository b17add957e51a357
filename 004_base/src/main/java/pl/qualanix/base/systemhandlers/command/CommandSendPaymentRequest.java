/*
 * Sends one fixed payment reminder email through the technical mail configuration. It reads
 * nothing from the request or the command data, so every call sends an identical message and
 * returns null.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandSendPaymentRequest extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        Mailing m = new Mailing();
        // The body is HTML with <br> line breaks and a fixed amount; nothing in it depends on a
        // customer or an invoice.
        String content = "<b>Wezwanie do zapłaty</b><br>Uprzejmie informujemy o kończącym się terminie płatności za usługę serwis.example. <br>"
                +
                "Prosimy o jak najszybsze uregulowanie należności w wysokości 60 zł netto (73,80 brutto).<br> \n"
                +
                "Dziękujemy";

        // Every field of the mail is a literal, including both address arguments, so the target of
        // the reminder cannot be chosen per call.
        Mail mail = new Mail("kontakt@firma.example", "Firma Sp. z o.o.", "kontakt@firma.example",
                "System windykacji serwis.example", "Wezwanie do uregulowania należności", content);
        // createTechMailConfig supplies the sending settings; the command returns no response
        // object afterwards.
        m.sendMail(m.createTechMailConfig(), mail);
        return null;
    }
}
