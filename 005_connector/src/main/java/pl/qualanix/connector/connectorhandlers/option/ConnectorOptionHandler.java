package pl.qualanix.connector.connectorhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * <p>Obsluga opcji korzystajacych z jakiejkolwiek klasy dziedziczacej po BaseOptionHandler</p>
 *
 */
public class ConnectorOptionHandler implements DestinyMessageHandler {


    /**
     * <p>Uruchamia handler opcji wskazanej w poleceniu na podstawie przekazanego kontekstu. Podstawowym parametrem kontekstu w tym przypadku jest atrybut message zasilony odpowiednimi                wartosciami.</p>
     *
     * @param userContext - kontekst uzytkownika, ktory zawiera informacje na temat polecenia do wykonania
     * @return obiekt DestinyMessage - odpowiedz na wykonane polecenie
     */
    @Override
    public DestinyMessage handleMessage(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessageHandler handler = null;
        // The handler is chosen by the data name of the order in the incoming message, so that
        // name must match an option handler known to the factory.
        handler = DestinyHandlersFactory.getOptionHandler(userContext.message.getOrder().getData_Name().asString());
        // The chosen handler receives the same user context, and its reply is returned unchanged.
        return handler.handleMessage(userContext);
    }

}
