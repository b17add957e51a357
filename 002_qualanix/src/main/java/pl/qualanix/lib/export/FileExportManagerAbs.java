/*
 * Shared base for file export managers: export turns a list of rows into one or more output files.
 * It resolves each file name from the export definition, builds an ExportContext per file and
 * hands it to the subclass's exportAndSave. Every context built in one export call shares the same
 * ExportResult, so subclasses report saved files and failures into it. View data has to be set
 * before export, because every context gets a wrapper around the map held at that moment. File
 * names combine the definition's directory and name, mnemonic replacement, an optional company
 * prefix, row identity or index suffixes and an optional timestamp.
 */
package pl.qualanix.lib.export;

import java.io.File;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintType;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.FileUtils;

public abstract class FileExportManagerAbs implements IFileExportManager {

	/**
	 * The definition the manager was created with; it supplies the directory, file name, print
	 * type and naming flags.
	 */
	protected SysFileExport exportDefinition;

	/**
	 * Starts as an empty map so export also works without setViewData; setViewData replaces this
	 * reference.
	 */
	protected DestinyMap viewDataValues = new DestinyMap();

	public FileExportManagerAbs(SysFileExport exportDefinition) {
		this.exportDefinition = exportDefinition;
	}

	@Override
	public DestinyMap getViewData() {
		return viewDataValues;
	}

	@Override
	public void setViewData(DestinyMap viewData) {
		this.viewDataValues = viewData;
	}

	/**
	 * A new wrapper is made for each context, but every wrapper is built over this same map.
	 */
	protected ViewData createViewDataWrapper() {
		return new ViewData(this.viewDataValues);
	}

	/**
	 * Inserts the suffix before the last dot, e.g. exp.txt with 17 gives exp17.txt; with no dot
	 * the suffix goes at the end, so exp gives exp17.
	 */
	protected String getFilePathWithFileNameSuffix(String filePath, String suffix) {
		int lastDot = filePath.lastIndexOf(".");
		if (lastDot == -1) {
			return filePath + suffix;
		}
		String withoutExt = filePath.substring(0, lastDot);
		String ext = filePath.substring(lastDot, filePath.length());

		return withoutExt + suffix + ext;
	}

	/**
	 * Inserts the prefix right after the last platform separator, e.g. with '/' the path dir/a.txt
	 * and prefix X_ give dir/X_a.txt; a path with no separator is simply prefixed.
	 */
	protected String getFilePathWithFileNamePrefix(String filePath, String prefix) {
		int lastSeparator = filePath.lastIndexOf(File.separatorChar);
		if (lastSeparator == -1) {
			return prefix + filePath;
		}
		String path = filePath.substring(0, lastSeparator + 1);
		String fileName = filePath.substring(lastSeparator + 1, filePath.length());

		return path + prefix + fileName;
	}

	/**
	 * Joins the values of the option's identity fields in the field map's iteration order and
	 * skips empty ones, e.g. identity values 12, empty and K with '_' give 12_K.
	 */
	protected String getIdentityValue(DestinyMap row, SysOption option, String separator) {
		StringBuilder builder = new StringBuilder();

		for (String fieldName : option.fields.keySet()) {
			SysField field = option.fields.get(fieldName);

			if (field.isIdent()) {
				String fieldValue = row.getPrimitive(fieldName).asString();
				if (!fieldValue.isEmpty()) {
					if (builder.length() > 0) {
						builder.append(separator);
					}
					builder.append(fieldValue);
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Only the part after the last backslash is cleaned, so the directory keeps its characters; in
	 * the name, commas and characters such as /, :, *, ?, quote, <, > and | become underscores.
	 */
	protected String trimInvalidFileCharacters(String filePath) {
		int lastSlash = filePath.lastIndexOf("\\");

		String fileName = (lastSlash < 0) ? filePath : filePath.substring(lastSlash + 1, filePath.length());
		String path = (lastSlash < 0) ? "" : filePath.substring(0, lastSlash + 1);

		fileName = fileName.replaceAll("[\\,/,:,*,?,\",<,>,|]", "_");

		return path + fileName;
	}

	/**
	 * A path is built only when the caller passed an empty one; a non-empty path goes straight to
	 * the shared steps at the end.
	 */
	protected String transformFileName(DestinyUserContext context, MnemonicProvider mnemonicProvider, String filePath,
			DestinyMap data, SysOption optionDef)
			throws DestinyGlobalException {

		if (filePath.isEmpty()) {
			if (exportDefinition.filePath().hasValue()) {
				// The directory is made to end in a separator so the file name can be appended
				// directly.
				String parentPath = FileUtils.checkPathEndsWithSeparator(exportDefinition.filePath().asString());

				// A non-empty platform export root is put in front of the definition's directory.
				String serverExportPath = DestinyPlatformManager.getInstance().prop().getProperty(4).toString();
				if (!"".equals(serverExportPath)){
					serverExportPath = FileUtils.checkPathEndsWithSeparator(serverExportPath);
					parentPath = serverExportPath + parentPath;
				}
				parentPath = mnemonicProvider.replaceMnemonics(parentPath, data, optionDef, context.manager, context
						.getDataProvider().getExecutor(), new DestinyPrimitive(""));

				// With both directory and name set, the finished path is returned here, so the
				// company prefix and the second mnemonic pass below are not applied.
				if (exportDefinition.fileName().hasValue()) {
					String fileName = exportDefinition.fileName().asString();
					fileName = mnemonicProvider.replaceMnemonics(fileName, data, optionDef, context.manager, context
							.getDataProvider().getExecutor(), new DestinyPrimitive(""));
					fileName = trimInvalidFileCharacters(fileName);

					filePath = parentPath + fileName;
					filePath = FileUtils.getOsSpecificFilePath(filePath);
					if (exportDefinition.concatTimestamp().asBoolean()) {
						filePath = getFilePathWithFileNameSuffix(filePath, String.valueOf(DateTime.now().getMillis()));
					}
					return filePath;
				} else {
					// With a directory but no name, the directory itself is the path, so a company
					// prefix lands at its end, e.g. dir/ becomes dir/X_.
					filePath = parentPath;
				}
			} else if (exportDefinition.fileName().hasValue()) {
				filePath = exportDefinition.fileName().asString();
			} else {
				// With neither a directory nor a name configured, there is no target and the
				// export fails.
				throw new
				DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie podano nazwy pliku ani sciezki do eksportu pliku",
						13));
			}
			// Unless the definition turns it off, a non-blank company technical name from system
			// configuration is put before the file name, followed by an underscore.
			if (!exportDefinition.dontPrefixCompanyTechName().asBoolean()) {
				SysConfigUtils sysConfigUtils = new SysConfigUtils();
				DestinyPrimitive companyTechName = sysConfigUtils.getParam(8589934608L,
						context.getDataProvider().getExecutor()).value();
				if (companyTechName.hasValue() && !companyTechName.asString().trim().isEmpty()) {
					filePath = getFilePathWithFileNamePrefix(filePath, companyTechName.asString().trim() + "_");
				}
			}
		}

		// Shared steps for a passed path and for the cases that fall through: platform separators,
		// mnemonics resolved against the row, then the optional millisecond timestamp suffix.
		filePath = FileUtils.getOsSpecificFilePath(filePath);

		filePath = mnemonicProvider.replaceMnemonics(filePath, data, optionDef, context.manager, context
				.getDataProvider().getExecutor(), new DestinyPrimitive(""));

		if (exportDefinition.concatTimestamp().asBoolean()) {
			filePath = getFilePathWithFileNameSuffix(filePath, String.valueOf(DateTime.now().getMillis()));
		}

		return filePath;
	}

	/**
	 * Subclasses write and save one file; per-row calls pass the row and null rows, while
	 * whole-list calls pass a null row and all rows.
	 */
	protected abstract void exportAndSave(ExportContext exportContext, DestinyMap row, DestinyArray rows,
 SysOption option)
			throws DestinyGlobalException;

	@Override
	public ExportResult export(DestinyUserContext context, DestinyArray rows, SysOption option, String file_path,
			boolean saveToFileLocal)
			throws DestinyGlobalException {
		ExportResult result = new ExportResult();

		MnemonicProvider mnemonicProvider = new MnemonicProvider();

		// This context has no file name or result; it only feeds the mnemonic handler, which is
		// registered before any name is resolved so file names can use its mnemonics.
		ExportContext tempExportContext = new ExportContext.Builder()
				.setUserContext(context)
				.setExportDefinition(exportDefinition)
				.setRows(rows)
				.setViewData(createViewDataWrapper())
				.build();

		// Dodawanie zewnetrznych mnemonikow
		ExportMnemonicHandler mnemonicHandler = new ExportMnemonicHandler(tempExportContext, context);

		mnemonicProvider.addCustomHandler(mnemonicHandler);

		// The per-row print type writes one file per row; with a single row, the resolved name is
		// used without any identity or index suffix.
		if (exportDefinition.idPrintType().asLong() == SysConstPrintType.DO_WIERSZA) {
			if (rows.size() == 1) {
				String contextFileName = transformFileName(context, mnemonicProvider, file_path, rows.getMap(0), option);

				ExportContext exportContext = new ExportContext.Builder()
						.setExportDefinition(exportDefinition)
						.setUserContext(context)
						.setFileName(contextFileName)
						.setRows(rows)
						.setViewData(createViewDataWrapper())
						.setExportResult(result)
						.build();
				exportContext.setOrderNum(0);
				exportContext.setSaveToFileLocal(saveToFileLocal);

				exportAndSave(exportContext, rows.getMap(0), null, option);

			} else {
				String lastFilePath = file_path;
				for (int i = 0; i < rows.size(); i++) {
					DestinyMap row = rows.getMap(i);

					String identValue = "";

					// Identity values are appended unless the definition turns them off.
					if (!exportDefinition.dontIncludeIdentity().asBoolean()) {
						identValue = getIdentityValue(row, option, "_");
					}
					// With several rows, identity values are appended so files do not overwrite
					// each other. When there are none and the name is the one passed in or the
					// previous row's, the row index is used, e.g. row 2 of "exp.txt" gives "exp2.txt".
					String newFilePath = transformFileName(context, mnemonicProvider, file_path, row, option);

					// An empty resolved name falls back to the passed path.
					if (newFilePath.equalsIgnoreCase(""))
						newFilePath = file_path;

					// Since lastFilePath starts as the passed path, the first row keeps its
					// resolved name when that differs from the passed path; a later row that
					// repeats the previous name gets its index.
					if ((newFilePath.equalsIgnoreCase(file_path) || newFilePath.equalsIgnoreCase(lastFilePath))
							&& identValue.equalsIgnoreCase("")) {
						identValue = String.valueOf(i);
					}
					// The name is remembered before any suffix is added, so the next row is
					// compared with the unsuffixed name.
					lastFilePath = newFilePath;

					if (!identValue.isEmpty()) {
						newFilePath = getFilePathWithFileNameSuffix(newFilePath, identValue);
					}

					ExportContext exportContext = new ExportContext.Builder()
							.setExportDefinition(exportDefinition)
							.setUserContext(context)
							.setFileName(newFilePath)
							.setRows(rows)
							.setViewData(createViewDataWrapper())
							.setExportResult(result)
							.build();

					exportContext.setSaveToFileLocal(saveToFileLocal);
					exportContext.setOrderNum(i);
					exportAndSave(exportContext, row, null, option);
				}
			}
		} else {

			// Other print types write one file for all rows; its name is resolved against the
			// first row, or against an empty map when there are no rows.
			DestinyMap row = rows.size() > 0 ? rows.getMap(0) : new DestinyMap();
			String contextFileName = transformFileName(context, mnemonicProvider, file_path, row, option);

			ExportContext exportContext = new ExportContext.Builder()
					.setExportDefinition(exportDefinition)
					.setUserContext(context)
					.setFileName(contextFileName)
					.setRows(rows)
					.setViewData(createViewDataWrapper())
					.setExportResult(result)
					.build();

			exportContext.setOrderNum(0);

			exportContext.setSaveToFileLocal(saveToFileLocal);
			// last row parameter is null, because we want make full export
			exportAndSave(exportContext, null, rows, option);
		}

		return result;
	}
}
