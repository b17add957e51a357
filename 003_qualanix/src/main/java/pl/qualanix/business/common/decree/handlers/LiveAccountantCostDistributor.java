/*
 * Live option handler that, instead of selecting, builds cost-distribution rows for the current
 * row. Each entry of the row's multi_mpk_values becomes a result row carrying the option id, the
 * row id, that entry's organization and its value. A final row puts the undistributed remainder on
 * the row's own organization.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class LiveAccountantCostDistributor extends BaseLiveOptionHandler
{
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
    {
        DestinyPrimitive idSysOption = response.request.optionData.getBusinessParams().getPrimitive("_sys_id_option");
        DestinyMap actRow = response.request.optionData.getBusinessParams().getMapParam("_sys_row");
        DestinyMap selectedOption = response.request.optionData.getBusinessParams().getMapParam("_sys_option");
        DestinyPrimitive extSql = response.request.optionData.getBusinessParams().getPrimitive("ext_option_sql");

        DestinyArray multiMpkValues = actRow.getArrayParam("multi_mpk_values");

        // Result keys are consecutive strings starting at "1", across both the entry rows and the
        // remainder row.
        Integer i = 1;

        DestinyMap result = new DestinyMap();

        for (int j = 0; j < multiMpkValues.size(); j++)
        {
            DestinyMap rowMulti = multiMpkValues.getMap(j);

            DestinyMap row = new DestinyMap();

            row.setParam("id_sys_option", idSysOption);
            row.setParam("id_row", actRow.getPrimitive("id"));
            row.setParam("id_organization", rowMulti.getPrimitive("id_organization"));
            row.setParam("value", rowMulti.getPrimitive("value"));

            result.setParam((i++).toString(), row);
        }

        DestinyPrimitive leftValue;

        // With no distribution entries, the whole cost_net_vat_value is the remainder.
        if (multiMpkValues.size() == 0)
        {
            leftValue = actRow.getPrimitive("cost_net_vat_value");
        }
        else
        {
            leftValue = actRow.getPrimitive("multi_mpk_left");

            // Otherwise the remainder is multi_mpk_left plus the VAT part, e.g. left 20,
            // cost_net_vat_value 123, net_value 100 gives 20 + 23 = 43.
            DestinyDecimal costVat = actRow.getDecimal("cost_net_vat_value").subtract(actRow.getDecimal("net_value"));

            leftValue = leftValue.asDD().add(costVat).toPrimitive();
        }

        // A remainder with no value adds no row.
        if (leftValue.hasValue())
        {
            DestinyMap row = new DestinyMap();

            row.setParam("id_sys_option", idSysOption);
            row.setParam("id_row", actRow.getPrimitive("id"));
            row.setParam("id_organization", actRow.getPrimitive("id_organization"));
            row.setParam("value", leftValue);

            result.setParam((i++).toString(), row);
        }

        // The built map replaces the response data and true is returned.
        response.data = result;
        return true;
    }
}
