/*
 * Runs a fixed chain of synchronisation steps with an outside source inside one command. It mixes
 * generic ExtOptionSynchronizer calls, keyed by hard-coded ids, with dedicated handlers for
 * storehouses, goods and customers that receive the same request. The steps run one after another
 * on the current user context, and the command returns no response object.
 */
package pl.qualanix.business.common.extsynchronization;

import pl.qualanix.business.common.customer.SyncExtCustomer;
import pl.qualanix.business.common.good.SyncExtGood;
import pl.qualanix.business.common.storehouse_new.SyncExtStorehouse;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExtOptionSynchronizer;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandSyncPCB extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyUserContext context = commandRequest.context;

        // Each fixed id is passed unchanged to ExtOptionSynchronizer.synchronize in one step
        // below, and the variable name shows which step uses it.
        DestinyPrimitive idSyncAccGoodGroup = new DestinyPrimitive(8589934600l);
        DestinyPrimitive idSyncOrganization = new DestinyPrimitive(8589934597l);
        DestinyPrimitive idSyncBusinessPlace = new DestinyPrimitive(8589934596l);
        DestinyPrimitive idSyncSalePos = new DestinyPrimitive(8589934594l);
        DestinyPrimitive idSyncSalePosCurr = new DestinyPrimitive(8589934599l);
        DestinyPrimitive idSyncSaleDoc = new DestinyPrimitive(8589934595l);
        DestinyPrimitive idSyncSaleDocCurr = new DestinyPrimitive(8589934598l);

        //Synchronizacja grup towarowych
        ExtOptionSynchronizer.synchronize(idSyncAccGoodGroup, context);

        //Synchronizacja organizacji
        ExtOptionSynchronizer.synchronize(idSyncOrganization, context);

        //Synchronizacja magazynu
        SyncExtStorehouse syncExtStorehouse = new SyncExtStorehouse();
        // The handler's response is discarded, so a failure it reports without throwing does not
        // stop the steps that follow.
        syncExtStorehouse.handleRequest(commandRequest);

        //Synchronizacja miejsca powstania zobowiązania
        ExtOptionSynchronizer.synchronize(idSyncBusinessPlace, context);

        //Synchronizacja towarów        
        SyncExtGood syncExtGood = new SyncExtGood();
        syncExtGood.handleRequest(commandRequest);

        //Synchronizacja kontrahentów
        SyncExtCustomer syncExtCustomer = new SyncExtCustomer();
        syncExtCustomer.handleRequest(commandRequest);

        //Synchgronizacja kas rejestrujących
        ExtOptionSynchronizer.synchronize(idSyncSalePos, context);

        //SYnchronizacja parametrów opcji kasa rejestrująca
        ExtOptionSynchronizer.synchronize(idSyncSalePosCurr, context);

        //Synchronizacja dokumentów sprzedaży
        ExtOptionSynchronizer.synchronize(idSyncSaleDoc, context);

        // This is the last step. An exception thrown by any earlier step leaves the method before
        // the later steps run, while the steps already finished are not undone here.
        ExtOptionSynchronizer.synchronize(idSyncSaleDocCurr, context);
        
        // Null is returned even after every step succeeds, so callers get no success flag or row
        // changes from this command.
        return null;
    }
}
