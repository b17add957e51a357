/*
 * Marks selected goods or good items inactive from a row command, refusing each row whose live
 * storehouse quantity sum is not zero. The command's option id leads to an option definition, and
 * its name picks the path. For "good" the row ids are Good ids, and for "good_item" they are
 * GoodItem ids. Any other option reads id_good_item or id_good out of each row's data. Each row
 * that passes is updated and queued for a viewer refresh. Each refused row marks the one shared
 * response as failed, and the loop goes on to the next row.
 */
package pl.qualanix.business.common.good;

import java.util.List;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandMakeGoodInactive extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyManager manager = commandRequest.context.manager;
        DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
        // The option definition is looked up by the string form of the command's option id; only
        // its name is used, to choose one of the three branches below.
        SysOption optionDef = manager.optionListById().get(idSysOption.asString());
        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        // One response gathers the refresh actions for every updated row and, once any row is
        // refused, the failure flag and message.
        HandlerResponse response = new HandlerResponse();

        if (optionDef.name().asString().equals("good")) {
            // A single Good instance is reused for every row id, with get called for each id
            // before the inactive flag is set on it.
            Good good = new Good(null, commandRequest.getExecutor());

            for (Long rowId : rowIds) {
                good.get(rowId);
                // The flag is set on the loaded object before the stock check, but update is only
                // called when the check passes, so nothing is written for a refused row.
                good.setInactive(new DestinyPrimitive(true));

                // A refused row does not end the loop: later rows are still checked and updated,
                // and the response stays failed once any row was refused.
                if (canUpdate(commandRequest.context, good)) {
                    good.update(commandRequest.context);
                    // The refresh names the row by the Good's option id, found through the
                    // manager, and by the id of the row just updated.
                    response.getViewerActions().addRefreshRow(good.getOptionId(manager), good.id());
                } else {
                    prepareErrorResponse(response);
                }
            }
        } else if (optionDef.name().asString().equals("good_item")) {
            GoodItem goodItem = new GoodItem(null, commandRequest.getExecutor());

            for (Long rowId : rowIds) {
                goodItem.get(rowId);
                goodItem.setInactive(new DestinyPrimitive(true));

                if (canUpdate(commandRequest.context, goodItem)) {
                    goodItem.update(commandRequest.context);
                    response.getViewerActions().addRefreshRow(goodItem.getOptionId(manager), goodItem.id());
                } else {
                    prepareErrorResponse(response);
                }
            }
        } else {
            // Here the command's row ids are not read; each entry of rowDatas names its own good
            // or good item, so one command can mix both kinds.
            Good good = new Good(null, commandRequest.getExecutor());
            GoodItem goodItem = new GoodItem(null, commandRequest.getExecutor());
            List<DestinyMap> rowDatas = commandObject.asRowCommand().rowDatas;

            for (DestinyMap rowData : rowDatas) {
                // The row data decides the table: a good item id wins over a good id
                if (rowData.hasParameter("id_good_item")) {
                    goodItem.get(rowData.getPrimitive("id_good_item"));
                    goodItem.setInactive(new DestinyPrimitive(true));

                    if (canUpdate(commandRequest.context, goodItem)) {
                        goodItem.update(commandRequest.context);
                        response.getViewerActions().addRefreshRow(goodItem.getOptionId(manager), goodItem.id());
                    } else {
                        prepareErrorResponse(response);
                    }
                } else if (rowData.hasParameter("id_good")) {
                    good.get(rowData.getPrimitive("id_good"));
                    good.setInactive(new DestinyPrimitive(true));

                    if (canUpdate(commandRequest.context, good)) {
                        good.update(commandRequest.context);
                        response.getViewerActions().addRefreshRow(good.getOptionId(manager), good.id());
                    } else {
                        prepareErrorResponse(response);
                    }
                }
            }
        }

        return response;
    }

    /**
     * Allowed only when the quantity summed over the live storehouse state for this good item id
     * is exactly zero; any other sum refuses the change. The two further arguments are passed as
     * null.
     */
    private boolean canUpdate(DestinyUserContext context, GoodItem goodItem) throws DestinyGlobalException {
        return LiveStorehouseStateHandler.getState(context, goodItem.id(), null, null).sumQuantity().isEqualZero();
    }

    /**
     * The same zero-sum rule for a whole good, through the state lookup that takes the good id and
     * one null argument.
     */
    private boolean canUpdate(DestinyUserContext context, Good good) throws DestinyGlobalException {
        return LiveStorehouseStateHandler.getState(context, good.id(), null).sumQuantity().isEqualZero();
    }

    /**
     * Sets the failure flag and one fixed message about nonzero storehouse quantity; calling it
     * again for further refused rows writes the same values.
     */
    private void prepareErrorResponse(HandlerResponse response) {
        response.success = false;
        response.errorMessage = new DestinyPrimitive(
                "Nie można ustawić towaru jako nieaktywnego gdyż ilość na stanach magazynowych jest różna od 0.");
    }
}
