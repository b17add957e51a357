package pl.qualanix.connector.connectorhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * <p>Handler odpowiadajacy za wykonanie polecenia SQL z opcji
 * {@link ExternalSourceQuery}.</p>
 *
 */
public class ExecuteExternalQuery extends AbstractCommandHandler {

    /**
     * <p>Metoda wykonujaca polecenie - wykonuje polecenie SQL wskazane
     * przez pole "id_sys_external_query" z danych obiektu przekazanego w parametrze.</p>
     * @param commandRequest obiekt DTO z informacjami niezbednymi do wykonanai polecenia, informacje o uzytkowniku ze skojarzonym {@link  DestinyUserContext}, obiektem zwiazanym z poleceniem oraz mapa objektow, ktore zostana umieszczone we wiadomosci odpowiedzi
     * @param commandObject obiekt wykorzystywany do wykonania polecenia.
     * @return zawsze null
     */
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        DestinyPrimitive queryToExecute = optionData.getOptionData().getPrimitive("id_sys_external_query");
        // Only a positive id runs a query. Zero or a negative value skips execution, and the
        // handler then does nothing.
        if (queryToExecute.asLong() > 0) {
            ExternalSourceQuery externalQuery = new ExternalSourceQuery();
            // The query runs on the caller's own executor and receives the whole option data map
            // alongside the query id.
            externalQuery.executeExternalQuery(queryToExecute,
                    handlerContext.getDataProvider().getExecutor(),
                    optionData.getOptionData());
        }
        // No response is built, so callers get null whether or not the query ran.
        return null;
    }

}
