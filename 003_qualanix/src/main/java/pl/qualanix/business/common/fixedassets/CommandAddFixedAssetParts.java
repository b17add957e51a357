/*
 * Links fixed-asset parts to the history entry open in the parent option by creating
 * FixedAssetHistoryLinked records. Parts come from an explicit "id_fixed_asset" command parameter,
 * else from the selected rows of the "fixed_asset" edit form, else from that form's current row.
 * Each part's parent asset is read from its row map, or by loading the part as a FixedAsset. A
 * link is saved only when that parent matches the history's asset and no link for the same history
 * entry and part exists yet. Each saved link adds a row refresh to the returned response.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetHistoryLinked;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandAddFixedAssetParts extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        // The history id is the active row id of the parent option; when it has no value, the
        // guard below skips all linking and an empty response is returned.
        DestinyPrimitive idFixedAssetHistory = new DestinyPrimitive(commandRequest.getWorkContext().getActOption().getParentOption().actRowId());
        commandRequest.getWorkContext().getActOption().optionId();
        HandlerResponse response = new HandlerResponse();
        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        DestinyArray selectedFixedAssetParts;
        
        // An explicit parameter takes precedence over the form selection, and a multi-row
        // selection takes precedence over the single current row.
        if(commandObject.commandData.hasParameter("id_fixed_asset")){
            selectedFixedAssetParts = new DestinyArray();
            selectedFixedAssetParts.add(commandObject.commandData.getPrimitive("id_fixed_asset"));
        }
        else if(commandRequest.getWorkContext().getEditFormOption("fixed_asset").selectedRow().size() > 0){
            selectedFixedAssetParts = commandRequest.getWorkContext().getEditFormOption("fixed_asset").selectedRow();
        }
        else{
            selectedFixedAssetParts = new DestinyArray();
            selectedFixedAssetParts.add(commandRequest.getWorkContext().getEditFormOption("fixed_asset").actrow());
        }
        if (idFixedAssetHistory != null && idFixedAssetHistory.hasValue()) {
            FixedAssetHistory history = new FixedAssetHistory(null, executor);
            history.get(idFixedAssetHistory);            
            // Linking also needs the history record to exist and to name an asset, because each
            // part's parent is compared against that asset id.
            if (history.exists() && history.idFixedAsset().hasValue()) {
                for (Object selectedFixedAssetPart : selectedFixedAssetParts) {
                    DestinyPrimitive idFixedAssetPart;
                    DestinyPrimitive idParentFixedAssetPart;
                    // Form rows arrive as maps holding the part's "id" and its parent
                    // "id_fixed_asset". A bare id carries no parent, so the part has to be loaded
                    // to find it.
                    if(selectedFixedAssetPart instanceof DestinyMap){
                        idFixedAssetPart = ((DestinyMap)selectedFixedAssetPart).getPrimitive("id");
                        idParentFixedAssetPart = ((DestinyMap)selectedFixedAssetPart).getPrimitive("id_fixed_asset");
                    }
                    else{
                        idFixedAssetPart = (DestinyPrimitive)selectedFixedAssetPart;
                        FixedAsset mainFixedAsset = new FixedAsset(null, executor);
                        mainFixedAsset.get((DestinyPrimitive)selectedFixedAssetPart);
                        idParentFixedAssetPart = mainFixedAsset.idFixedAsset();
                    }
                    // only parts belonging to the asset of this history entry are linked
                    if (idParentFixedAssetPart != null && idParentFixedAssetPart.hasValue() && idParentFixedAssetPart.asLong() == history.idFixedAsset().asLong()) {
                        FixedAssetHistoryLinked historyLink = new FixedAssetHistoryLinked(null, executor);
                        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
                        // Looking up an existing link by both ids keeps repeated runs from
                        // creating a second link for the same history entry and part.
                        whereBuilder.addCondition("id_fixed_asset_history", idFixedAssetHistory).and("id_fixed_asset", idFixedAssetPart);
                        historyLink.get(whereBuilder);

                        if (!historyLink.exists()) {
                            historyLink.setIdFixedAsset(idFixedAssetPart);
                            historyLink.setIdFixedAssetHistory(idFixedAssetHistory);
                            historyLink.save(commandRequest.context);
                            // Only newly created links are refreshed, addressed by the link
                            // option's definition id and the new record id.
                            response.getViewerActions().addRefreshRow(historyLink.getOptionDef(commandRequest.context.manager).id(), historyLink.id());
                        }
                    }
                }
            }
        }            
        
        // When nothing was linked, the response carries no viewer actions.
        return response;
    }
    
}
