/*
 * Exports the rows of an option, either the option being exported or another configured option,
 * rendering the child components once per row. For a different option, the rows are fetched with a
 * select request through that option's handler, optionally restricted by a view whose work context
 * is built from the current row. The fetched rows are then narrowed to those linked to the rows
 * already held in the export context.
 */
package pl.qualanix.lib.export.components;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerRequestFactory;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;

public class OptionExportComponent extends ListExportComponentAbs {

    public OptionExportComponent(FileExportComponent fileExportComponent) {
        super(fileExportComponent);
    }

    @Override
    public String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        StringBuilder builder = new StringBuilder();
        SysOption currentOption;
        // Without a configured option id, the component reuses the parent option.
        if (!fileExportComponent.idSysOption().hasValue()) {
            currentOption = option;
        } else {
            currentOption = context.manager.optionListById().get(fileExportComponent.idSysOption().asString());
        }

        DestinyArray rows;
        // Ids are compared rather than objects; when both refer to the same option, the rows
        // already held by the export context are reused and no query runs.
        if (currentOption.id().asLong() == option.id().asLong()) {
            rows = exportContext.getRows();
        } else {
            BaseOptionHandler handler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), currentOption.name().asString());
            HandlerRequest handlerRequest = HandlerRequestFactory.getSelectRequest(currentOption, context);
            WorkContext workContext = null;
            if (fileExportComponent.idSysView().hasValue()) {

                // With a view, the work context is derived from the parent option with the current
                // row as its active row. A copy of that row's values is stored as
                // show_action_data, so the view's where clause can depend on the row being
                // exported.
                DestinyMap workContextMap = WorkContext.prepareWorkContextMap(currentOption, fileExportComponent.sysView());
                try {
                    WorkContext actWorkContext = WorkContext.prepareWorkContext(option, null, context.manager, context.getDataProvider().getExecutor(), context);
                    WorkContextOption actOption = actWorkContext.getActOption();
                    actOption.setActrow(row);
                    workContextMap.setParam("show_action_data", actOption.getValues().clone());
                    workContext = WorkContext.prepareWorkContext(workContextMap, context.manager, context.getDataProvider().getExecutor(), fileExportComponent.sysView(), context);

                } catch (CloneNotSupportedException e) {
                    // A failed clone is wrapped so that callers see only DestinyGlobalException.
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
                }

                handlerRequest.dataWhere = new DestinyPrimitive(workContext.getWhere());
            }

            if (workContext != null) {
                handlerRequest.setWorkContext(workContext);
            }

            HandlerResponse handlerResponse = handler.handleRequest(handlerRequest);

            rows = handlerResponse.data.getValuesAsArray();
            // Filtering applies only when the export context holds rows and exactly one foreign
            // key of the current option points to the parent option; with none or several, every
            // fetched row is kept. Rows whose key value is empty are dropped.
            if (exportContext.getRows().size() > 0) {

                // keep only rows that reference one of the exported rows through the single foreign key
                List<SysField> sysFieldList = currentOption.fkFieldsToOption(option.id(), context.getDataProvider().getExecutor(), context.manager);
                if (sysFieldList.size() == 1) {

                    SysField fkFieldToSearchInRow = sysFieldList.get(0);
                    DestinyArray filteredRows = new DestinyArray();
                    for (Object exportedRow : rows) {

                        DestinyPrimitive fkFieldValue = ((DestinyMap)exportedRow).getPrimitive(fkFieldToSearchInRow.fieldName().asString());
                        if (fkFieldValue.hasValue() && exportContext.getRows().hasRowWithParamValue("id", fkFieldValue)) {
                            filteredRows.add(exportedRow);
                        }
                    }
                    rows = filteredRows;
                }
            }
        }

        // Row indexes start at zero, and rows are written against currentOption so that children
        // resolve the fields of that option.
        for (int i = 0; i < rows.size(); i++) {
            String text = writeRow(i, context, rows.getMap(i), currentOption);
            builder.append(text);
        }

        return builder.toString();
    }
}
