/*
 * Checks the selected salary rows by rerunning a stored script on each and comparing the script's
 * edited values with the stored ones. Each row is loaded and cloned, the script's edit_row values
 * are written onto the clone, and the two maps are compared with the EMPTY_STRING_AS_ZEROS
 * strategy. Mismatching rows are counted and described in an HTML error naming the worker and each
 * differing field's old and new value. When no row differs, the response carries an edit action
 * instead.
 */
package pl.qualanix.business.common.salary;

import java.util.List;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class CommandCheckSalary extends AbstractCommandHandler {
	/**
	 * Number of mismatching rows; any value above zero makes execute return a failure response.
	 */
	int errors=0;
	StringBuilder errorString;

	@Override
	protected HandlerResponse execute (HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		errorString = new StringBuilder();
		List<Long> idSysRow = commandObject.asRowCommand().rowIds;
		for (Long idRow : idSysRow) {
			CheckResult result = checkSalary(commandRequest.context, idRow);
			if (!result.ok) {
				errors++;
				errorString.append(result.error);
				errorString.append("\n");
			}
		}
		if (errors>0){
			HandlerResponse response = new HandlerResponse();
			response.success = false;
			// The message gives the number of rows processed and the number that failed, followed
			// by each failing row's error on its own line.
			String returnError = String.format("Przetworzono wierszy %d, wierszy nieprawidłowych %d \n", idSysRow.size(), errors);
			response.errorMessage = new DestinyPrimitive(returnError + errorString.toString());

			return response;
		}

		HandlerResponse response = new HandlerResponse();
		response.getViewerActions().addEditAction(
				new DestinyPrimitive(Long.valueOf(8589934601L)),
				new DestinyPrimitive(Long.valueOf(4294967296000025L)),
				new DestinyPrimitive(Long.valueOf(8589934594L)));
		return response;
	}

	private CheckResult checkSalary(DestinyUserContext context, Long idRow) throws DestinyGlobalException {
		CheckResult result =new CheckResult();
		SysOption salaryOptionDef = context.manager.optionsListByName().get("salaries");

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		statement.selectDataFrom("salaries");
		statement.addWhere("id", idRow);

		// Takes the first result row; a salary with this id is expected to exist.
		DestinyMap originalRow = statement.executeSelect().getValuesAsMap(0);
		DestinyMap scriptResultRow;

		try {
			// The clone receives the script's results, so the original stays unchanged for the
			// comparison.
			scriptResultRow = originalRow.clone().asMapObject();
		} catch (CloneNotSupportedException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}

		DestinyOptionData optionData = new DestinyOptionData();
		// The script receives the stored row as its option data.
		optionData.setData(originalRow);

		ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
		ScriptResult scriptResult = scriptExecutorEngine.runScriptFromId(new DestinyPrimitive(Long.valueOf(8589934656L)), context, optionData, null);

		DestinyMap scriptData = scriptResult.returnData.getMapParam("edit_row");

		// Each edit_row key holds a map whose value entry replaces that field on the clone. Fields
		// the script leaves out keep their stored values, so they do not show up as differences.
		for (Object o : scriptData.getKeysAsArray()) {
			String key = ((DestinyPrimitive) o).asString();
			scriptResultRow.setParam(key, scriptData.getMapParam(key).getParam("value"));
		}

		// Uses the same comparator strategy that formatError uses to list differing keys, so the
		// listed fields follow the same equality rule.
		Boolean isEqual = originalRow.equals(scriptResultRow, new DestinyObjectComparator(DestinyObjectComparator.STRATEGY.EMPTY_STRING_AS_ZEROS));

		if (!isEqual) {
			result.error = formatError(salaryOptionDef, originalRow, scriptResultRow, context);
		}
		result.ok = isEqual;
		return result;
	}

	/**
	 * Field labels come from the salaries option definition's field titles, falling back to the
	 * raw key when no such field is defined. A field that throws while being formatted is printed
	 * to standard output and left out of the message.
	 */
	private String formatError(SysOption salaryOptionDef, DestinyMap originalRow, DestinyMap scriptResultRow, DestinyUserContext context) throws DestinyGlobalException {
		List<String> notEqualKeys = originalRow.getNotEqualKeys(scriptResultRow, new DestinyObjectComparator(DestinyObjectComparator.STRATEGY.EMPTY_STRING_AS_ZEROS));

		Salaries salary = new Salaries(originalRow, context.getDataProvider().getExecutor());

		StringBuilder stringBuilder = new StringBuilder();

		String keyname;

		stringBuilder.append("Błąd dla pracownika: " );
		stringBuilder.append("<b>"+salary.worker().firstName().asString()+" "+salary.worker().lastName().asString()+"</b>");
		stringBuilder.append("<br>");

		for (String notEqualKey : notEqualKeys) {
			try{
			if (salaryOptionDef.fields.containsKey(notEqualKey)) {
				keyname = salaryOptionDef.fields.get(notEqualKey).title().asString();
			} else {
				keyname = notEqualKey;
			}

			stringBuilder.append("Wartość pola: " );
			stringBuilder.append(keyname);

			stringBuilder.append(" (Stara: " );
			stringBuilder.append(originalRow.getParam(notEqualKey).toString());

			stringBuilder.append(", Nowa: " );
			stringBuilder.append(scriptResultRow.getParam(notEqualKey).toString());

			stringBuilder.append(")");
			stringBuilder.append("<br>");
		} catch (Exception e){
				System.out.println(e);
			}
		}

		return stringBuilder.toString();
	}
}
