/*
 * Runs a row command that exports rows to a file according to an export definition whose id comes
 * from the request data. Rows sent with the request are used as they are; otherwise they are
 * reloaded from the database in the order of the selected ids. A manager picked by
 * FileExportManagerFactory then writes them. Afterwards the handler can record export register
 * entries and link each exported row to them. It reports failed saves as an error, and when the
 * definition has no directory it returns the first produced file for download.
 */
package pl.qualanix.lib.export;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysExportRegister;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintType;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.FileUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Only execute is called from outside; the other methods are helpers used by execute.
 */
public class FileExportCommand extends AbstractCommandHandler {

	/**
	 * Return rows for provided ids with the same order
	 */
	protected DestinyArray getRowsFromDB(DestinyUserContext context, SysOption option, List<Long> rows)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		statement.setOption(option);

		// The select uses a single IN condition on the id column, so matches come back in the
		// database's own order; sortStatemenetResult restores the requested order afterwards.
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		DestinyArray idsParam = new DestinyArray();
		idsParam.addAll(rows);
		whereBuilder.isIn("id", idsParam);

		statement.setWhere(whereBuilder);

		DestinyDBStatementResult statementResult = statement.executeSelect();

		return sortStatemenetResult(statementResult, rows);
	}

	/**
	 * Walks the requested ids and looks each one up by key in the select result, so output
	 * position i matches rows.get(i); e.g. ids [7, 3] give the row for 7 and then the row for 3,
	 * whatever order the select returned them in.
	 */
	private DestinyArray sortStatemenetResult(DestinyDBStatementResult statementResult, List<Long> rows) {
		DestinyArray result = new DestinyArray();
		for (Long row : rows) {
			DestinyMap rowByKey = statementResult.getRowByKey(new DestinyPrimitive(row));
			result.add(rowByKey);
		}
		return result;
	}

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {

		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;

		// The export definition id is required; without it the handler stops with a message before
		// any option or definition is loaded.
		DestinyPrimitive id_sys_file_export = optionData.getOptionData().getPrimitive("id_sys_file_export");

		if (!id_sys_file_export.hasValue()) {
			HandlerResponse response = new HandlerResponse();
			response.success = false;
			response.errorMessage = new DestinyPrimitive("Nie podano definicji eksportu");
			return response;
		}

		// _view_data is later passed to the export manager; _sys_row holds rows sent with the
		// request, which take precedence over a database reload.
		DestinyMap view_data = optionData.getOptionData().getMapParam("_view_data");
		DestinyArray live_data = optionData.getOptionData().getArrayParam("_sys_row");
		// An empty path makes the manager build the file name from the export definition.
		String filePath = "";

		DestinyPrimitive id_sys_option = commandObject.asRowCommand().idSysOption;
		SysFileExport fileExport = new SysFileExport(handlerContext.getDataProvider().getExecutor(), id_sys_file_export);

		// The source option is found by the command's option id; its definition drives both the
		// database select and the identity fields used in file names.
		SysOption option = handlerContext.manager.optionListById().get(id_sys_option.asString());

		DestinyArray rows;
		if (live_data.hasValue()) {
			rows = live_data;
		} else {
			rows = getRowsFromDB(handlerContext, option,
					commandObject.asRowCommand().rowIds);
		}

		IFileExportManager fileExportManager = FileExportManagerFactory.createInstance(fileExport);
		fileExportManager.setViewData(view_data);
		// When the definition names a directory, no download is prepared below; without one, the
		// first produced file is returned in the response.
		Boolean exportToLocalDir = fileExport.filePath().hasValue();

		ExportResult exportResult = fileExportManager.export(handlerContext, rows, option, filePath, exportToLocalDir);

		// Register entries are written only when the definition asks for them and at least one row
		// was exported with a file name.
		if (fileExport.makeExportRegister().asBoolean() && exportResult.getExportedRowsWithFileNames().size() > 0) {
			saveExportRegister(commandRequest.context, exportResult, commandObject, fileExport);
		}

		// Any failed save turns the whole response into an error, even when register entries were
		// already saved above.
		if (!exportResult.isAllSuccessful()) {
			HandlerResponse response = new HandlerResponse();
			response.success = false;
			response.errorMessage = new DestinyPrimitive(exportResult.getFailedSavesMsg());
			return response;
		}

		// przekazywanie pliku do download
		if (!exportToLocalDir && exportResult.getExportFiles().size() > 0) {
			HandlerResponse response = new HandlerResponse();

			// Only the first file the map yields is sent in this response, even when a per-row
			// export produced several files.
			String filename = exportResult.getExportFiles().keySet().iterator().next();
			// The content is encoded with the definition's charset and stored in the byte area
			// under key 0.
			response.getByteArea().put(0L, exportResult.getExportFiles().get(filename).getBytes(fileExport.getCharset()));

			// Keeps only the part after the last backslash so the download name has no directory,
			// e.g. C:\exp\out.txt becomes out.txt.
			if (filename.contains("\\"))
				filename = filename.substring(filename.lastIndexOf("\\") + 1, filename.length());

			// Commas and characters such as /, :, *, ?, quote, <, > and | become underscores, then
			// spaces too, e.g. "a b:c.txt" becomes "a_b_c.txt".
			filename = filename.replaceAll("[\\,/,:,*,?,\",<,>,|]", "_");
			filename = filename.replaceAll(" ", "_");
			response.data.setParam("_save_filename", new DestinyPrimitive(filename));
			return response;
		}

		// Null is returned when the definition names a directory or when no file was produced.
		return null;
	}

	private void saveExportRegister(DestinyUserContext context, ExportResult exportResult,
			AbstractCommandObject commandObject, SysFileExport sysFileExport)
			throws DestinyGlobalException {

		// Nothing is registered when the system has no option named sys_export_register.
		if (!context.manager.optionsListByName().containsKey("sys_export_register"))
			return;

		SysOption sourceOptionDef = context.manager.optionListById().get(commandObject.asRowCommand().idSysOption.asString());

		Map<DestinyMap, String> exportedRows = exportResult.getExportedRowsWithFileNames();

		// For the per-row print type, each exported row gets its own register entry carrying its
		// row id and the file name it was written to.
		if (sysFileExport.idPrintType().asLong() == SysConstPrintType.DO_WIERSZA) {
			for (DestinyMap exportedRow : exportedRows.keySet()) {
				DestinyPrimitive idRow = exportedRow.getPrimitive("id");
				DestinyPrimitive filename = new DestinyPrimitive(FileUtils.getFilenameFromPath(exportedRows.get(exportedRow)));

				SysExportRegister exportRegister = getSysExportRegister(context, commandObject, sysFileExport, idRow, filename);

				// The row is loaded through a generic option with the source option's name and
				// saved again with the register id set; business save logic is switched off for
				// this update.
				DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
				abstractOption.setOptionName(sourceOptionDef.name().asString());
				abstractOption.get(idRow);
				abstractOption.getValues().setParam("id_sys_export_register", exportRegister.id());

				abstractOption.setNoBusinessSave(true);
				abstractOption.save(context);
			}
		} else {
			// For the other print types, one register entry covers every exported row, and its
			// file name comes from the first path the map yields.
			String path = (String) exportResult.getExportedRowsWithFileNames().values().toArray()[0];
			DestinyPrimitive filename = new DestinyPrimitive(FileUtils.getFilenameFromPath(path));

			// An empty row id is passed because getSysExportRegister sets the row id only for the
			// per-row print type.
			SysExportRegister exportRegister = getSysExportRegister(context, commandObject, sysFileExport, new DestinyPrimitive(""), filename);

			for (DestinyMap exportedRow : exportedRows.keySet()) {
				DestinyPrimitive idRow = exportedRow.getPrimitive("id");

				DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
				abstractOption.setOptionName(sourceOptionDef.name().asString());
				abstractOption.get(idRow);
				abstractOption.getValues().setParam("id_sys_export_register", exportRegister.id());

				abstractOption.setNoBusinessSave(true);
				abstractOption.save(context);
			}
		}

	}

	/**
	 * Builds and saves one register entry stamped with the current user, the export definition,
	 * the source option, the current time and a constant register type id.
	 */
	private SysExportRegister getSysExportRegister(DestinyUserContext context, AbstractCommandObject commandObject,
			SysFileExport sysFileExport, DestinyPrimitive idRow, DestinyPrimitive filename)
			throws DestinyGlobalException {
		SysExportRegister exportRegister = new SysExportRegister(null, context.getDataProvider().getExecutor());
		exportRegister.setFilename(filename);
		exportRegister.setSysUser(context.user.getSysUser());
		exportRegister.setIdSysFileExport(sysFileExport.id());
		exportRegister.setCurrentDate(new DestinyPrimitive(DateTime.now()));

		if (sysFileExport.idPrintType().asLong() == SysConstPrintType.DO_WIERSZA) {
			exportRegister.setIdRow(idRow);
		}

		exportRegister.setIdSysOption(commandObject.asRowCommand().idSysOption);
		exportRegister.setIdExportRegisterType(new DestinyPrimitive(Long.valueOf(452L)));
		exportRegister.save(context);
		return exportRegister;
	}

}
