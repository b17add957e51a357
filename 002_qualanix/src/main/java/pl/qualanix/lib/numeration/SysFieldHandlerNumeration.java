/*
 * After a field record is inserted successfully, wraps the inserted data as a SysField. When that
 * field has table domain 15, it loads the owning option by the field's option id and calls
 * updateNoSynch on it.
 */
package pl.qualanix.lib.numeration;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class SysFieldHandlerNumeration extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        if(response.success) {
            SysField field = new SysField(null, context.getDataProvider().getExecutor());
            field.wrap(optionData.getOptionData());
            // A failed insert, or a field without that domain, leaves the option untouched.
            if (field.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
                SysOption sysOption = new SysOption(null, context.getDataProvider().getExecutor());
                sysOption.getById(field.idSysOption());
                sysOption.updateNoSynch(context); // synch new field
            }
        }
    }



}
