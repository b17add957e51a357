/*
 * Routes an option request to the handler registered for the option named in the order, after
 * deciding which data executor that handler will use. A disabled option gets an empty response at
 * once. A work context whose active option has an id_ext_data_source condition runs the handler on
 * an external executor inside its own transaction. Live options with an external query go to a
 * dedicated live handler, and options with an external source swap the context's executor before
 * the normal handler runs. The checks run in this order and the first match returns.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MainOptionHandler implements DestinyMessageHandler {

    @Override
    @SuppressWarnings("unchecked")
    public DestinyMessage handleMessage(DestinyUserContext userContext) throws DestinyGlobalException {

        // def is null when the name is not in the manager's option list; every later use checks
        // for that, so an unknown option still reaches the factory lookup at the end.
        SysOption def = userContext.manager.optionsListByName().get(userContext.message.getOrder().getData_Name().asString());

        if(def != null) {
            if (def.disabled().asBoolean()) {
                // A disabled option answers with a response-flagged message and an empty data map
                // rather than an error, so the caller gets a well-formed reply and the option
                // handler never runs.
                DestinyMessage message = DestinyMessage.getEmptyMessage();
                message.setResponse(true);
                message.setData(new DestinyMap());
                return message;
            }
        }

        if(userContext.message.getOrder().getData().hasParameter("work_context")) {
            WorkContext workContext = WorkContext.prepareWorkContext(userContext.message.getOrder().getData().getMapParam("work_context"),
                                                                     userContext.manager,
                                                                     userContext.getDataProvider().getExecutor());

            // This branch wins over the definition's own live and external-source settings: when
            // the work context names a data source, those checks are never reached.
            if(workContext.getActOption().getCondition().hasConditionField("id_ext_data_source")) {
                return handleExternalDataSourceMessage(userContext, workContext.getActOption().getCondition().getConditionFieldValue("id_ext_data_source"));
            }
        }
        //specjalna obsuga / e.x. opcja live z danych zewnetrznych
        if(def != null && def.isLiveOption() && def.idSysExternalQuery().asLong() > 0) {
            DestinyMessageHandler handler = DestinyHandlersFactory.getLiveExtOptionHandler(userContext.message.getOrder().getData_Name().asString());
            return  handler.handleMessage(userContext);
        }

        if(def != null && def.hasExternalSource()) {
            //zmiana externalSource na na zewnetrzne zrodlo dla opcji (TODO - jesli dany uzytkownik ma do tego uprawnienia)
            ExternalSourceProviderFactory factory = new ExternalSourceProviderFactory();
            DestinyExecutor externalSourceExecutor = factory.getExternalSourceExecutor(def.idSysExternalDataSource().asLong(),userContext.getDataProvider().getExecutor());
            // Replaces the executor on the shared data provider, so the handler called below works
            // through the external source.
            userContext.getDataProvider().setExecutor(externalSourceExecutor);
        }

        DestinyMessageHandler handler = DestinyHandlersFactory.getOptionHandler(userContext.message.getOrder().getData_Name().asString());
        return handler.handleMessage(userContext);
    }

    @SuppressWarnings("unchecked")
    private DestinyMessage handleExternalDataSourceMessage(DestinyUserContext userContext, DestinyPrimitive idSysExternalDataSource) throws DestinyGlobalException {
        ExternalSourceProviderFactory factory = new ExternalSourceProviderFactory();
        // The external executor is derived from the current one and is swapped in only around the
        // handler call.
        DestinyExecutor externalSourceExecutor = factory.getExternalSourceExecutor(idSysExternalDataSource.asLong(), userContext.getDataProvider().getExecutor());

        try {
            DestinyExecutor oldExecutor =  userContext.getDataProvider().getExecutor();
            userContext.getDataProvider().setExecutor(externalSourceExecutor);

            DestinyMessageHandler handler = DestinyHandlersFactory.getOptionHandler(userContext.message.getOrder().getData_Name().asString());
            DestinyMessage result = handler.handleMessage(userContext);
            // Commits only after the handler returns normally; any exception rolls back the
            // external transaction and is rethrown wrapped in a DestinyGlobalException, and the
            // finally block closes the connection in every case.
            externalSourceExecutor.commitTransaction();
            userContext.getDataProvider().setExecutor(oldExecutor);
            return result;
        }catch(Exception e) {
            externalSourceExecutor.rollbackTransaction();
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }finally {
            externalSourceExecutor.closeConnection();
        }

    }
}
