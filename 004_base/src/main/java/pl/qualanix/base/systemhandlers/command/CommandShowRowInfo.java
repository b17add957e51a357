/*
 * Builds an HTML summary of technical details for the selected rows of one option and returns it
 * as the answer message. For each row id it reads rev and id_sys_option_block from the option's
 * table, plus _sys_id_row and _sys_id_option when the option is a register. It then lists the
 * names of the packages in sys_basic_package_pos linked to that option and row. Every labelled
 * value goes through getStringToAdd.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysBasicPackagePos;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class CommandShowRowInfo extends AbstractCommandHandler {


    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
        
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        SysOption optionDef = commandRequest.context.manager.optionListById().get(
                commandObject.asRowCommand().idSysOption.asString());
        String optionName = optionDef.name().asString();
        StringBuilder sb = new StringBuilder();
        // Both statements and the package wrapper are created once and reused; clear and wrap
        // reset them for each row.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
        DestinyDBExtStatement statementPackagePos = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
        SysBasicPackagePos basicPackagePos = new SysBasicPackagePos(null, commandRequest.context.getDataProvider().getExecutor());
        sb.append(getStringToAdd("Opcja", optionName));
        for (Long rowId : rowIds) {
            // The id line is written for every row id, even one whose select below returns no row.
            sb.append(getStringToAdd("Id", String.valueOf(rowId)));
            statement.clear();
            statement.setTableName(optionName).addField("rev").addField("id_sys_option_block").addWhere("id", new DestinyPrimitive(rowId));
            // Register options get two more columns that point to another option's row.
            if(optionDef.isRegister()){
                statement.addField("_sys_id_row").addField("_sys_id_option");
            }
            DestinyDBStatementResult result = statement.executeSelect();
            if(result.getRowCount() > 0){
                // Only the first result row is read, as the select filters by id.
                sb.append(getStringToAdd("Rewizja", result.getRow(0).getField("rev").asString()));
                sb.append(getStringToAdd("Id Bloku", result.getRow(0).getField("id_sys_option_block").asString()));
                if(optionDef.isRegister()){
                    String idOptionReg = result.getRow(0).getField("_sys_id_option").asString();
                    sb.append(getStringToAdd("_sys_id_option", idOptionReg));
                    // The referenced option's name is added without a label, and only when the id
                    // is known to the manager.
                    if(commandRequest.context.manager.optionListById().containsKey(idOptionReg)){
                        sb.append(commandRequest.context.manager.optionListById().get(idOptionReg).name().asString()).append("<br>");
                    }
                    sb.append(getStringToAdd("_sys_id_row", result.getRow(0).getField("_sys_id_row").asString()));
                }
                statementPackagePos.clear();
                // Package links match on both the option's id and the row id, so a row id reused
                // by another option does not match.
                DestinyDBStatementResult resultPackages = statementPackagePos.setTableName("sys_basic_package_pos").addField("data").addField("rev").addField("id")
                .addWhere("id_sys_option", optionDef.id())
                .addWhere("id_row", new DestinyPrimitive(rowId))
                .executeSelect();
                for (int i = 0; i < resultPackages.getRowCount(); i++) {
                    // wrap rebinds the same object to each result row before sysBasicPackage
                    // resolves that row's package name.
                    basicPackagePos.wrap(resultPackages.getRow(i).getValues());
                    sb.append(getStringToAdd("Pakiet", basicPackagePos.sysBasicPackage().name().asString()));
                }
            }
        }
        HandlerResponse response = new HandlerResponse();
        response.answerMsg = new DestinyPrimitive(sb.toString());
        // Success is set regardless of how many rows were found.
        response.success = true;
        return response;
	}

    /**
     * Formats one labelled line, for example ("Id", "42") becomes "<b>Id: </b>42<br>".
     */
    private String getStringToAdd(String fieldname, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append("<b>" + fieldname + ": </b>");
        sb.append(value).append("<br>");
        return sb.toString();
    }
}
