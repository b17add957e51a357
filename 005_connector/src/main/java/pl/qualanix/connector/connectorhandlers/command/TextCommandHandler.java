package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * <p>Klasa obslugujaca komendy tekstowe na kliencie konektora.
 * Polecenia sa wykonywane za pomoca metody execute.</p>
 *
 */
public class TextCommandHandler extends AbstractCommandHandler {

    /**
     * <p>Metoda wykonujaca polecenie - dziala jako schemat do tworzenia nowych polecen opartych
     * na tekstowych komendach.</p>
     * @param commandRequest obiekt DTO z informacjami niezbednymi do wykonanai polecenia,
     *      informacje o uzytkowniku, obiektem zwiazanym z poleceniem
     *      oraz mapa objektow, ktore zostana umieszczone we wiadomosci odpowiedzi
     * @param commandObject obiekt wykorzystywany do wykonania polecenia.
     * @return zawsze null
     */
    protected

    HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
        // Template for text-based commands: it does nothing and always returns null, so a new
        // command subclasses this and overrides execute.
        return null;
    }

}
