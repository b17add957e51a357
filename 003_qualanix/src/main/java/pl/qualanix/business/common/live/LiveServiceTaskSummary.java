/*
 * Replaces the normal select of a live option with a computed list of tasks whenever the request
 * carries a filter_data parameter. beforeSelect reads a start and end value from the date_from
 * entry of that filter. getRows then queries tasks of one fixed prototype id whose dates overlap
 * that range, and prepareFields declares the columns, whose keys match the keys each result row
 * sets. Both the rows and the field list are placed on the response.
 */
package pl.qualanix.business.common.live;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;

public class LiveServiceTaskSummary extends BaseLiveOptionHandler {

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

        DestinyUserContext context = response.request.context;

        // Without filter_data nothing is set on the response, and the method still returns false.
        if (context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
            // findParam locates the filter entry named date_from; its value must be a map holding
            // start_date and end_date, which bound the range.
            DestinyMap dateRange = ReportUtils.findParam(context.message.getOrder().getData_UserData().getParam("filter_data"), "date_from").asMapObject();

            DestinyPrimitive openDate = dateRange.getPrimitive("start_date");
            DestinyPrimitive endDate = dateRange.getPrimitive("end_date");

            DestinyMap data = getRows(context, openDate, endDate);
            prepareFields(response);
            response.setData(data);

            return false;
        }

        return false;
    }

    private DestinyMap getRows(DestinyUserContext context, DestinyPrimitive openDate, DestinyPrimitive endDate) throws DestinyGlobalException {
        OptionStatement statement = new OptionStatement();
        Option task = new Option(context.manager, "task");
        Option taskPrototype = new Option(context.manager, "task_prototype");

        // The left join keeps tasks even when no prototype row matches; only the task's own fields
        // are selected by addDataFieldsFromOption below.
        task.join(taskPrototype, "id", "id_task_prototype", OptionJoin.JoinType.LEFT);

        Where where = new Where(Operator.EQUAL, task, "id_task_prototype", new DestinyPrimitive(8589934647L));

        // Overlap test: a task is kept when it starts before endDate or has no start, and ends on
        // or after openDate or has no end. For example, a task with no date_to whose date_from is
        // before endDate is kept, and one whose date_to precedes openDate is dropped. The start
        // comparison is strict, so a task starting exactly at endDate is excluded.
        Where dateStartWhere = new Where(Operator.IS_NULL, task, "date_from", new DestinyPrimitive(0))
                .or(Operator.LESS, task, "date_from", endDate);

        Where dateEndWhere = new Where(Operator.IS_NULL, task, "date_to", new DestinyPrimitive(0))
                .or(Operator.GREATER_OR_EQUAL, task, "date_to", openDate);

        WhereElementComplex dateWhere = new WhereElementComplex(dateStartWhere, Operator.AND, dateEndWhere);
        
        Where whereBuilder = new Where(dateWhere);
        where.and(whereBuilder);
        statement.setWhere(where);
        
        statement.setOption(task);
        statement.addDataFieldsFromOption(task);
        StatementResult result = statement.execute(context.getDataProvider().getExecutor());

        DestinyMap optionResult = new DestinyMap();

        // Rows are keyed by their position as the strings "0", "1" and so on, in the order the
        // executor returns them; an empty result gives an empty map.
        int id = 0;

        List<StatementRow> rows = result.getRows();

        for (StatementRow row : rows) {
            // Every copied value is read from the task side of the joined row.
            DestinyMap taskPrototypeData = row.getData(task);

            DestinyMap destinyMapRow = new DestinyMap();
            destinyMapRow.setParam("name", taskPrototypeData.getPrimitive("name"));
            destinyMapRow.setParam("date_from", taskPrototypeData.getPrimitive("date_from"));
            destinyMapRow.setParam("date_to", taskPrototypeData.getPrimitive("date_to"));

            destinyMapRow.setParam("id_live_cost_service", taskPrototypeData.getPrimitive("id_live_cost_service"));
            destinyMapRow.setParam("id_live_naklad_kosztowy", taskPrototypeData.getPrimitive("id_live_naklad_kosztowy"));
            destinyMapRow.setParam("id_task_prototype_par", taskPrototypeData.getPrimitive("id_task_prototype_par"));
            destinyMapRow.setParam("description", taskPrototypeData.getPrimitive("description"));
            destinyMapRow.setParam("id_kontrah_stream", taskPrototypeData.getPrimitive("id_kontrah_stream"));

            optionResult.setParam(String.valueOf(id++), destinyMapRow);
        }

        return optionResult;
    }

    private void prepareFields(HandlerResponse response) {
        // Each key mirrors a key set on every row in getRows; the fields passed 3 as their third
        // argument also take a fourth id argument.
        response.addField(SysField.simpleField("date_from", "Data rozpoczęcia", 10L));
        response.addField(SysField.simpleField("date_to", "Data zakończenia", 10L));
        response.addField(SysField.simpleField("name", "Nazwa", 1L));
        response.addField(SysField.simpleField("id_live_cost_service", "Rodzaj kosztu (STREAM)", 3L, new DestinyPrimitive(4294971590967304L)));
        response.addField(SysField.simpleField("id_live_naklad_kosztowy", "Rodzaj nakładu kosztowego", 3L, new DestinyPrimitive(4294971590967306L)));
        response.addField(SysField.simpleField("id_task_prototype_par", "Zlecenie", 3L, new DestinyPrimitive(8589934632L)));
        response.addField(SysField.simpleField("description", "Opis", 1L));
        response.addField(SysField.simpleField("id_kontrah_stream", "Kontrahent", 3L, new DestinyPrimitive(4294971590967307L)));
    }
}
