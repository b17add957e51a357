/*
 * Lists fixed-asset suspensions. It loads every FixedAssetHistory record and walks each record's
 * fixed_data table. For each table row that has a suspension_from or suspension_to value, it emits
 * a row combining the history's asset, document type, date, description and first document number
 * with that table row's quota id and suspension bounds.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveFixedAssetSuspension extends BaseLiveOptionHandler
{
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
    {
        DestinyUserContext context = response.request.context;
        WorkContext workContext = response.request.getWorkContext();
        DestinyExecutor executor = response.request.getExecutor();

        // Loads all history records with no filter; the suspension check runs only on the nested
        // fixed_data rows.
        DestinyMap FAHistories = new FixedAssetHistory(null, executor).getAllAsMap();

        DestinyMap result = DestinyMap.getNew();

        // The output key is the history's position i, so histories without suspended rows leave
        // gaps in the keys.
        for(int i = 0; i < FAHistories.size(); i++) {
            DestinyMap history = FAHistories.getValue(i).asMapObject();
            TableDomainFixedAssetData fixedAssetData = new TableDomainFixedAssetData(history.getArrayParam("fixed_data"), executor);
            for(int j = 0; j < fixedAssetData.size(); j++){
                // wrap(j) points the domain object at row j; getValues and idFixQuota read that
                // row, so wrap must come first.
                fixedAssetData.wrap(j);
                if(dataMeetConditions(fixedAssetData.getValues(), workContext)) {
                    DestinyMap row = DestinyMap.getNew();
                    row.setParam("id_fixed_asset", history.getPrimitive("id_fixed_asset"));
                    row.setParam("id_document_type", history.getPrimitive("id_document_type"));
                    row.setParam("date", history.getPrimitive("date"));
                    row.setParam("description",history.getPrimitive("description"));
                    // Only the first doc_no entry supplies formatted_no; when there is none, the
                    // field is left out of the row.
                    if(history.getArrayParam("doc_no").size() > 0)
                        row.setParam("formatted_no", history.getArrayParam("doc_no").getMap(0).getPrimitive("formatted_no"));
                    row.setParam("id_fix_quota", fixedAssetData.idFixQuota());
                    row.setParam("suspension_from", fixedAssetData.getValues().getPrimitive("suspension_from"));
                    row.setParam("suspension_to", fixedAssetData.getValues().getPrimitive("suspension_to"));
                    result.setParam(String.valueOf(i), row);
                }
            }
        }
        response.setData(result);
        return false;
    }

    /**
     * A row qualifies if either suspension bound has a value; for example, a row with only
     * suspension_from set is listed, and a row with both bounds empty is not.
     */
    private boolean dataMeetConditions(DestinyMap fixedDataRow, WorkContext workContext){
        if(!fixedDataRow.getPrimitive("suspension_from").hasValue() && !fixedDataRow.getPrimitive("suspension_to").hasValue()){
            return false;
        }
        return true;
    }

    /**
     * Accepts every history row, whatever its content.
     */
    private boolean historyMeetConditions(DestinyMap historyRow, WorkContext workContext){
        return true;
    }
}
