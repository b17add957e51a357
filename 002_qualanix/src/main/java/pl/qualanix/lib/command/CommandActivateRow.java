/*
 * Activates or deactivates the selected rows of an option that has an inactive column, choosing
 * the direction from a constant-list value in the request data. The option definition and its
 * field map come from the manager's lists, keyed first by the row command's option id and then by
 * the option's name. Each row is loaded, its inactive value changed, and updated in turn.
 */
package pl.qualanix.lib.command;

import java.util.List;
import java.util.Map;

import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Handler pojedynczej komendy.
 */
public class CommandActivateRow extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = null;

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        DestinyPrimitive idOption = commandObject.asRowCommand().idSysOption;

        SysOption optionDef = commandRequest.context.manager.optionListById().get(idOption.asString());

        Map<String,SysField> optionFields = commandRequest.context.manager.fieldsListByOptionName().get(optionDef.name().asString());

        // Options without an inactive field are rejected with success false before any row is
        // touched.
        if(!optionFields.containsKey("inactive")){
            response = new HandlerResponse();

            response.success = false;

            response.errorMessage = new DestinyPrimitive("Opcja nie zawiera kolumny: nieaktywny(inactive).");

            return response;
        }

        // Read from the request's option data, not from the command object's map.
        Long idActivate = commandRequest.optionData.getOptionData().getPrimitive("id_sys_const_list-command_active_inactive").asLong();

        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null,commandRequest.context.getDataProvider().getExecutor());

        abstractOption.setOptionName(optionDef.name().asString());

        // One option object serves all rows: each get loads the next row before the change and
        // update.
        for(Long rowId : rowIds){
            abstractOption.get(rowId);

            // 549 clears the flag by deleting the parameter; any other value sets inactive to 1.
            if(idActivate == 549 /* Activate */){
                abstractOption.getValues().deleteParam("inactive");
            } else {
                abstractOption.getValues().setParam("inactive",new DestinyPrimitive(1));
            }

            abstractOption.update(commandRequest.context);
        }

        // Null unless the column check failed, letting the base handler send its default success
        // reply.
        return response;
    }
}
