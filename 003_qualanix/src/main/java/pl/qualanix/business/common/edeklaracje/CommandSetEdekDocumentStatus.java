/*
 * Handles a command that sets the document status and the note on one or more selected rows of an
 * option. It checks, in order, that the request targets an option, that a status value is given
 * and that the option's fields include the status field; the first failed check returns a failed
 * response with a message. Each row id is then loaded into one reused DestinyAbstractOption,
 * updated and queued for a viewer refresh.
 */
package pl.qualanix.business.common.edeklaracje;

import java.util.List;
import java.util.Map;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageReturn;

public class CommandSetEdekDocumentStatus extends AbstractCommandHandler
{

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        
        DestinyOptionData optionData = commandRequest.optionData;

        //inicjuj odpowiedz
        HandlerResponse result = new HandlerResponse();
        
        DestinyMessage msg = DestinyMessage.getEmptyMessage();
        msg.setSuccess(true);
        DestinyMessageReturn userMessage = new DestinyMessageReturn();
        
        // Only the OPTION order type is handled; any other returns failure before any data is read
        // or changed.
        if(commandRequest.orderType != HandlerRequestConst.OrderType.OPTION)
        {
            result.success = false;
            result.errorMessage = new DestinyPrimitive("Brak deklaracji do modyfikacji");
            return result;
        }
                
        
        DestinyPrimitive idEdekDocStatus = optionData.getOptionData().getPrimitive("id_sys_const_list-edek_document_status");
        DestinyPrimitive note = optionData.getOptionData().getPrimitive("note");
        
        if(idEdekDocStatus==null || !idEdekDocStatus.hasValue())
        {
            result.success = false;
            result.errorMessage = new DestinyPrimitive("Brak statusu");
            return result; 
        }
        
        // A missing note becomes the empty primitive, so the note field is written on every row,
        // as empty when none is given.
        if(note==null)
            note = DestinyPrimitive.emptyPrimitive;
        
        DestinyPrimitive idOption = commandObject.asRowCommand().idSysOption;
        // The option definition is looked up by the string form of the row command's idSysOption.
        SysOption option = commandRequest.context.manager.optionListById().get(idOption.asString());
        
        DestinyAbstractOption updateOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
        updateOption.setOptionName(option.name().asString());
        
        // The field map is keyed by field name; it confirms that the status field exists before
        // any row is changed.
        Map<String,SysField> fields = (Map<String,SysField>)commandRequest.context.manager.fieldsListByOptionName().get(option.name().asString());
        
        if(!fields.containsKey("id_sys_const_list-edek_document_status"))
        {
            result.success = false;
            result.errorMessage = new DestinyPrimitive("Deklaracja nie posiada statusu");
            return result; 
        }
        
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        
        for(Long rowId : rowIds)
        {
            // The same updateOption object is reused; get loads each row before only the status
            // and note are overwritten, so the row's other values stay as loaded.
            updateOption.get(rowId);
            updateOption.getValues().setParam("id_sys_const_list-edek_document_status", idEdekDocStatus);
            updateOption.getValues().setParam("note", note);
            updateOption.update(commandRequest.context);
            // Each updated row is queued for refresh by option id and row id.
            result.getViewerActions().addRefreshRow(option.id(), updateOption.id());
        }
        
        return result;
    }

}
