/*
 * Command handler that runs a stored external query. With no rows selected it runs once with the
 * parameter map from the option data; otherwise it runs once per selected row, using that row's
 * values as parameters. The query definition is loaded only once through
 * DbExplorer.getExternalSourceQuery and reused for every run. Rows from all runs are merged into
 * one map under a running index, and when rows are selected a desktop progress pane tracks the
 * runs.
 */
package pl.qualanix.lib.dbexplorer.commands;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dbexplorer.DbExplorer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.gui.components.progress.ExtProgressPane;
import pl.qualanix.lib.gui.components.progress.ProgressEvent;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.components.progress.SimpleProgressEvent;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.executor.RawSqlResult;
import pl.qualanix.lib.utils.db.executor.SelectColMetaData;

/**
 * 
 * Komenda wykonuje PreparedStatement
 * 
 * Parametry w danych opcji:
 * 
 * id_external_data_source
 * id_external_source_query
 * params
 */
public class CommandRunStoredSqlQuery extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		boolean showProgress = false;
		
		ProgressEvent progressEvent = new SimpleProgressEvent();
		ExtProgressPane progressPane = new ExtProgressPane("Postęp operacji");
		
		ProgressListener progressListener = new ProgressListener(progressPane);
		// The listener shares progressEvent, so steps recorded on its model reach the pane each
		// time fireProgressEvent is called.
		progressListener.setRemoveAfterFinish(true);
		progressListener.setProgressEvent(progressEvent);
		
		
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		
		CommandHandlerResponse response =  new CommandHandlerResponse();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(handlerContext.getDataProvider().getExecutor());
		
		// With no rows selected, the value -1 is added to the command's own row list. The loop
		// below then runs exactly once and uses the option parameters.
		if(rowIds.size()==0) {
			// brak zaznaczonych wierszy - jedno wykonanie z parametrami opcji
			rowIds.add(-1L);
		} else {
			showProgress = true;
			// The total is the number of selected rows, and the loop steps once per row. For
			// example, 3 rows show 1/3, 2/3 and then 3/3.
			progressEvent.getMainProgressModel().setTotal(rowIds.size());

			DesktopNotifier.getInstance().show(progressPane, 0);
		}
		
		DestinyMap result = new DestinyMap();
		int resultIndex = 0;
		
		DestinyPrimitive idExternalSourceQuery = optionData.getOptionData().getPrimitive("id_external_source_query");
		DestinyPrimitive idExternalDataSource = optionData.getOptionData().getPrimitive("id_external_data_source");
		DestinyMap params = optionData.getOptionData().getMapParam("params");
		
		// An explicit id_external_data_source in the option data takes priority; the id in params
		// is used only when that one has no value.
		if(params.hasParameter("id_sys_external_data_source") && !idExternalDataSource.hasValue()) {
			idExternalDataSource = params.getPrimitive("id_sys_external_data_source");
		}
		
		DbExplorer dbExplorer = new DbExplorer();
		ExternalSourceQuery externalSourceQuery = dbExplorer.getExternalSourceQuery(idExternalSourceQuery, idExternalDataSource, handlerContext);
		
		try {
			for (Long rowId : rowIds) {
				if(showProgress) {
					progressEvent.getMainProgressModel().step();
					progressListener.fireProgressEvent();
				}
				
				
				DestinyMap paramValues;
				
				if(rowId!=-1) {
					// One statement object serves every iteration, so it is cleared before each
					// row lookup.
					statement.clear();
					// The selected row is read by id from the table named by the option that the
					// row command carries, and its column values become the query parameters.
					DestinyDBStatementResult statementRes = statement
							.selectDataById(handlerContext.
									manager.
									optionListById().
									get(commandObject.asRowCommand().idSysOption.asString()).
									name().asString(), new DestinyPrimitive(rowId)).
									executeSelect();
					if(statementRes.getRowCount()>0) {
						paramValues = statementRes.getRow(0).getValues();
					} else {
						paramValues = params;
					}
				} else {
					paramValues = params;
				}
				
				RawSqlResult sqlResult = dbExplorer.runPreparedStoredSqlQuery(externalSourceQuery, paramValues, handlerContext);
				
				// Fields are added after every run, one per result column of that run.
				for (SelectColMetaData colMetaData : sqlResult.getColumns()) {
					response.addField(SysField.simpleField(colMetaData.getName(), colMetaData.getLabel(), SysConstDomain.DOMAIN_STRING));
				}
				
				for (int i = 0; i < sqlResult.getRows().size(); i++) {
					// resultIndex is never reset between runs. For example, two runs that return 3
					// and 2 rows yield the keys "0" to "4".
					result.setParam(String.valueOf(resultIndex++), sqlResult.getRows().getValue(i));
				}		
				
			}
		} finally {
			// The finally block marks the progress finished and fires the event even when a query
			// throws, and also when no pane was shown.
			progressEvent.getMainProgressModel().setFinished(true);
			progressListener.fireProgressEvent();
		}

		
	    response.setData(result);
		
 		return response;
	}

}
