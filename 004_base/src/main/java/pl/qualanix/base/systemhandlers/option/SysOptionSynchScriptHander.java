/*
 * Keeps sys_option_block_ext in step with these records. After a successful insert it adds a row
 * that links the sys_option given by id_sys_option to the new record through id_src, with rev set
 * to -1. After a successful delete it removes the rows whose id_src is the deleted record's id.
 * Both hooks call the base handler first.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class SysOptionSynchScriptHander extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        super.afterInsert(response);
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // Nothing is written when the insert failed, so a link row only exists for a record that
        // was actually stored.
        if (response.success) {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.insertInto("sys_option_block_ext")
                .addInsert("id_option",
                optionData.getOptionData().getPrimitive("id_sys_option"))
                .addInsert("rev", new DestinyPrimitive(Integer.valueOf(-1)))
                .addInsert("id_src", optionData.id);
            statement.executeInsert();
        }
    }

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        super.afterDelete(response);
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        if (response.success) {
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            statement.deleteFrom("sys_option_block_ext")
                .addWhere("id_src", optionData.id);
            statement.executeRawDelete();
        }
    }
}
