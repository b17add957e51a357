/*
 * Exports the rows related to the current row, taken either from a table-typed field of that row
 * or from a detail option that points back to the parent option. Each related row is rendered
 * either through the child components, one writeRow per row with its index, or through a separate
 * nested export definition. That nested definition may write its own file instead of returning
 * inline text.
 */
package pl.qualanix.lib.export.components;

import java.io.File;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.ExportResult;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.option.DestinyOptionUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.user.DestinyUserContext;

public class ListExportComponent extends ListExportComponentAbs {

    public ListExportComponent(FileExportComponent fileExportComponent) {
        super(fileExportComponent);
    }

    protected String writeRowsFromDefinition(DestinyArray rows, DestinyUserContext context, SysOption option) throws DestinyGlobalException {

        SysFileExport sysFileExportPos = fileExportComponent.sysFileExportPos();
        TextFileExportManager fileExportManager = new TextFileExportManager(sysFileExportPos);
        // A nested definition without its own path inherits the folder of the parent export file;
        // for example, a parent file /out/main.txt gives the folder /out. The path is set on the
        // definition object itself before exporting.
        if (!sysFileExportPos.filePath().hasValue()) {

            File parentFile = new File(exportContext.getFileName());
            File folder = parentFile.getParentFile();
            sysFileExportPos.setFilePath(new DestinyPrimitive(folder.getAbsolutePath()));
        }
        // When a separate file is requested, the rows go to that file and nothing is inlined, so
        // an empty string is returned. Any failed save becomes an exception carrying the failure
        // message.
        if (fileExportComponent.createFileForPos().asBoolean()) {

            ExportResult exportResult = fileExportManager.export(context, rows, option, "", exportContext.isSaveToFileLocal());
            if (exportResult.isAllSuccessful()) {
                return "";
            } else {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(exportResult.getFailedSavesMsg()));
            }
        } else {
            return fileExportManager.export(exportContext, rows, option);
        }
    }

    protected String writeRows(DestinyArray rows, DestinyUserContext context, SysOption option) throws DestinyGlobalException {

        // Sorting happens before numbering, so the zero-based index handed to writeRow follows the
        // sorted order.
        if (fileExportComponent.sortField().hasValue()) {
            rows = rows.sortMapRows(fileExportComponent.sortField().asString());
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {

            String text = writeRow(i, context, rows.getMap(i), option);
            builder.append(text);
        }
        return builder.toString();
    }

    @Override
    public String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        StringBuilder builder = new StringBuilder();
        SysField listField = new SysField(null, context.getDataProvider().getExecutor());
        listField.getById(fileExportComponent.idSysField());

        // The relation option comes from the list field's detail option first, then from the
        // component's own option id. If neither is set, a new SysOption that was never looked up
        // is kept.
        SysOption relationOptionDef = new SysOption(null, context.getDataProvider().getExecutor());
        if (listField.idSysOptionPos().hasValue()) {
            relationOptionDef = context.manager.optionListById().get(listField.idSysOptionPos().asString());

        } else if (fileExportComponent.idSysOption().hasValue()) {

            relationOptionDef = context.manager.optionListById().get(fileExportComponent.idSysOption().asString());
        }

        if (listField.isDomainTable()) {

            // Table-typed fields carry their rows inside the current row under the field name; a
            // nested definition is then given no option.
            DestinyArray domainRows = row.getArrayParam(listField.fieldName().asString());
            if (fileExportComponent.idSysFileExportPos().hasValue()) {

                builder.append(writeRowsFromDefinition(domainRows, context, null));
            } else {

                builder.append(writeRows(domainRows, context, option));
            }

        } else if (relationOptionDef.exists()) {

            DestinyPrimitive rowId;
            // The parent key is the value of the configured key field, or the row's id when no key
            // field is set.
            if (fileExportComponent.idSysFieldKey().hasValue()) {
                SysField keyField = new SysField(null, context.getDataProvider().getExecutor());
                keyField.getById(fileExportComponent.idSysFieldKey());
                rowId = row.getPrimitive((keyField.fieldName().asString()));
            } else {
                rowId = row.getPrimitive(("id"));
            }

            SysField relField;
            if (fileExportComponent.idSysFieldParent().hasValue()) {
                relField = new SysField(null, context.getDataProvider().getExecutor());
                relField.getById(fileExportComponent.idSysFieldParent());
            } else {
                // By convention the back reference is named after the parent option, so an option
                // named invoice looks for the field id_invoice.
                String relFieldName = "id_" + option.name().asString();
                relField = relationOptionDef.fields.get(relFieldName);
            }
            // Nothing is written when no relation field is found or its hasValues check fails.
            if (relField != null && relField.hasValues()) {

                DestinyOptionUtils destinyOptionUtils = new DestinyOptionUtils();
                DestinyArray detailRowsArray = destinyOptionUtils.getDetailRelations(context, option, relationOptionDef, relField, rowId);
                if (fileExportComponent.idSysFileExportPos().hasValue()) {

                    builder.append(writeRowsFromDefinition(detailRowsArray, context, relationOptionDef));
                } else {

                    builder.append(writeRows(detailRowsArray, context, relationOptionDef));
                }
            }
        }
        return builder.toString();
    }
}
