/*
 * Before a dur record is deleted, calls XXX_DNY_DELETE_NAGL_DUR with the record's id_nagl,
 * rendered as a LONG, on the external database OrderUpdate.BAZA_PCBIZNES. beforeDelete then
 * returns true. Any exception from the query propagates out of beforeDelete.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class DurHandler extends BaseOptionHandler {

    @Override
    public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;

        ExternalSourceQuery externalQuery = new ExternalSourceQuery();

        optionData.getOptionData();
        externalQuery.executeExternalSqlRaw("select * from XXX_DNY_DELETE_NAGL_DUR(" + optionData.getOptionData().asSQLString("id_nagl", SQLDataType.LONG) + ")", new DestinyPrimitive(new Long(OrderUpdate.BAZA_PCBIZNES)), response.request.context.getDataProvider().getExecutor(), null, true);

        return true;
    }

}
