/*
 * Removes the WZ data tied to a dur record from the external database. deleteWZ reads id_nagl from
 * the response's option data. Only when it has a value does it call XXX_DNY_DELETE_WZ_DUR on
 * OrderUpdate.BAZA_PCBIZNES, and it returns true in both cases.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DurUpdate {

    public static boolean deleteWZ(HandlerResponse response) throws DestinyGlobalException {
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();

        DestinyOptionData optionData = response.request.optionData;

        optionData.getOptionData();
        DestinyPrimitive id_nagl = optionData.getOptionData().getPrimitive("id_nagl");

        // Without an id_nagl there is nothing to pass to the function, so no query runs.
        if (id_nagl.hasValue()) {
            externalQuery.executeExternalSqlRaw("select * from XXX_DNY_DELETE_WZ_DUR(" + id_nagl.asSQLString(SQLDataType.LONG) + ")",
                    new DestinyPrimitive(new Long(OrderUpdate.BAZA_PCBIZNES)),
                    response.request.context.getDataProvider().getExecutor(), null,
                    true).getRows();
        }

        return true;
    }
}
