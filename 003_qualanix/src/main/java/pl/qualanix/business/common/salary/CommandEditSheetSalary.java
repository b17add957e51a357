/*
 * Answers an edit-sheet command for salaries by describing the sheet's columns and rows in a
 * FlowReturnMessage and returning its data in the handler response. The option is resolved from
 * the work context's active option. A read-only id_worker column comes first, followed by a fixed
 * set of writable salary fields in the order listed. The rows themselves are taken from the
 * command's "_sys_row" array parameter. addColumn and addColumnHeader build columns the same way
 * and differ only in column type and read-only flag.
 */
package pl.qualanix.business.common.salary;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.editsheet.datatype.FlowColumn;
import pl.qualanix.lib.editsheet.datatype.FlowReturnMessage;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandEditSheetSalary extends AbstractCommandHandler
{

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException, DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;

        WorkContext workContext = commandRequest.getWorkContext();

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        // The option map is keyed by the id in string form, so the active option's id is converted
        // with asString before the lookup; this option's fields supply every column below.
        SysOption option = context.manager.optionListById().get(workContext.getActOption().optionId().asString());

        FlowReturnMessage returnMessage = new FlowReturnMessage();
        HandlerResponse response = new HandlerResponse();

        commandObject.commandData.getArrayParam("_sys_row");

        // Columns are added in call order, so the worker column ends up first and the defined
        // salary fields follow it.
        addColumnHeader(returnMessage, option, "id_worker");
        addDefinedColumns(context, returnMessage, option);
        addEditableColumns(context, returnMessage, option);

        // Rows come straight from the request's "_sys_row" parameter, so the sheet shows the rows
        // the client sent with the command.
        returnMessage.setEditSheetRows(commandObject.commandData.getArrayParam("_sys_row"));

        response.data = returnMessage.getData();


        return response;

    }

    /**
     * Column order on the sheet follows these calls. Each name has to be a field of the option,
     * because addColumn reads the field's domain, title, id and description from it.
     */
    private void addDefinedColumns(DestinyUserContext context, FlowReturnMessage returnMessage, SysOption option)
    {
        addColumn(context, returnMessage, option, "_usr_premia_zas");
        addColumn(context, returnMessage, option, "_usr_serwisy_ilosc");
        addColumn(context, returnMessage, option, "_usr_przepaly");
        addColumn(context, returnMessage, option, "_usr_godz_niemcy_ilosc");
        addColumn(context, returnMessage, option, "_usr_dyzur_ilosc");
        addColumn(context, returnMessage, option, "il_godz_przeprac");
        addColumn(context, returnMessage, option, "_usr_godz_jazdy_ilosc");
        addColumn(context, returnMessage, option, "_usr_zaladunki_ilosc");
        addColumn(context, returnMessage, option, "il_godz_noc");
        addColumn(context, returnMessage, option, "il_godz_nad50");
        addColumn(context, returnMessage, option, "il_godz_nad100");
    }

    private void addEditableColumns(DestinyUserContext context, FlowReturnMessage returnMessage, SysOption option) throws DestinyGlobalException
    {
    }

    /**
     * Builds a writable ROW_DATA column from the named field of the option, copying its domain,
     * name, title, id and description, and appends it to the message.
     */
    private void addColumn(DestinyUserContext context,
                           FlowReturnMessage returnMessage,
                           SysOption option,
                           String fieldName)
    {
        SysField field = option.fields.get(fieldName);

        FlowColumn col = new FlowColumn();
        col.setColumnType(FlowColumn.FlowColumnType.ROW_DATA);
        col.setIdOption(option.id().asLong());
        col.setDataDomainId(field.domain().asLong());
        col.setName(field.fieldName().asString());
        col.setTitle(field.title().asString());
        col.setReadOnly(false);
        col.setDataFieldId(field.id().asLong());
        col.setDescription(field.description().asString());
        returnMessage.addColumn(col);


    }

    /**
     * Works like addColumn, but the column is FIELD_DATA and read-only; here it is used for the
     * id_worker column.
     */
    private void addColumnHeader(FlowReturnMessage returnMessage,
                           SysOption option,
                           String fieldName)
    {
        SysField field = option.fields.get(fieldName);

        FlowColumn col = new FlowColumn();
        col.setColumnType(FlowColumn.FlowColumnType.FIELD_DATA);
        col.setIdOption(option.id().asLong());
        col.setDataDomainId(field.domain().asLong());
        col.setName(field.fieldName().asString());
        col.setTitle(field.title().asString());
        col.setReadOnly(true);
        col.setDataFieldId(field.id().asLong());
        col.setDescription(field.description().asString());
        returnMessage.addColumn(col);


    }
}
