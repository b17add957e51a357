/*
 * Answers a select by handing the whole response to CheckDeliveryWithPosition and returning false.
 * getRows queries the task option left-joined with task_prototype. It keeps tasks of one fixed
 * prototype whose date range overlaps the given period, treating an empty date as open-ended, and
 * copies selected task fields into a map keyed "0", "1" and so on. prepareFields declares display
 * columns for those fields.
 */
package pl.qualanix.business.common.live;

import java.util.List;

import pl.qualanix.business.common.storehouse.CheckDeliveryWithPosition;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.db.statement.where.WhereElementComplex;

public class LiveDynamicView extends BaseLiveOptionHandler
{

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
    {
        DestinyUserContext context = response.request.context;

        // This method sets nothing on the response itself, so any data or status it returns comes
        // from make.
        CheckDeliveryWithPosition check = new CheckDeliveryWithPosition();
        check.make(response);

        return false;
    }

    /**
     * A task matches when date_from is empty or earlier than endDate, and date_to is empty or on
     * or after openDate. For example, with openDate 1 March and endDate 1 April, a task from 15
     * March with no end date is included. A task ending 28 February is excluded, and so is one
     * starting exactly on 1 April, because the start test is strict.
     */
    private DestinyMap getRows(DestinyUserContext context, DestinyPrimitive openDate, DestinyPrimitive endDate) throws DestinyGlobalException
    {
        OptionStatement statement = new OptionStatement();
        Option task = new Option(context.manager, "task");
        Option taskPrototype = new Option(context.manager, "task_prototype");

        task.join(taskPrototype, "id", "id_task_prototype", OptionJoin.JoinType.LEFT);

        // Restricts the query to tasks pointing at a single fixed prototype id.
        Where where = new Where(Operator.EQUAL, task, "id_task_prototype", new DestinyPrimitive(8589934647L));

        Where dateStartWhere = new Where(Operator.IS_NULL, task, "date_from", new DestinyPrimitive(0))
                .or(Operator.LESS, task, "date_from", endDate);

        Where dateEndWhere = new Where(Operator.IS_NULL, task, "date_to", new DestinyPrimitive(0))
                .or(Operator.GREATER_OR_EQUAL, task, "date_to", openDate);

        WhereElementComplex dateWhere = new WhereElementComplex(dateStartWhere, Operator.AND, dateEndWhere);

        // The two date conditions are wrapped as one nested element, so that joining them to the
        // prototype filter with AND keeps each inner OR together.
        Where whereBuilder = new Where(dateWhere);

        where.and(whereBuilder);
        statement.setWhere(where);

        statement.setOption(task);

        statement.addDataFieldsFromOption(task);

        StatementResult result = statement.execute(context.getDataProvider().getExecutor());

        DestinyMap optionResult = new DestinyMap();

        int id = 0;

        List<StatementRow> rows = result.getRows();

        for (StatementRow row : rows) {
            // getData(task) returns the task side of the joined row; none of the joined
            // prototype's columns are copied.
            DestinyMap taskPrototypeData = row.getData(task);

            DestinyMap destinyMapRow = new DestinyMap();
            destinyMapRow.setParam("name", taskPrototypeData.getPrimitive("name"));
            destinyMapRow.setParam("date_from", taskPrototypeData.getPrimitive("date_from"));
            destinyMapRow.setParam("date_to", taskPrototypeData.getPrimitive("date_to"));
            destinyMapRow.setParam("id_live_cost_service", taskPrototypeData.getPrimitive("id_live_cost_service"));
            destinyMapRow.setParam("id_live_naklad_kosztowy", taskPrototypeData.getPrimitive("id_live_naklad_kosztowy"));
            destinyMapRow.setParam("id_task_prototype_par", taskPrototypeData.getPrimitive("id_task_prototype_par"));
            destinyMapRow.setParam("description", taskPrototypeData.getPrimitive("description"));

            // Keys follow the order of the result rows, starting at "0".
            optionResult.setParam(String.valueOf(id++), destinyMapRow);
        }

        return optionResult;
    }

    /**
     * Declares eight display columns with Polish labels; the lookup columns pass a fixed option id
     * as the fourth argument.
     */
    private void prepareFields(HandlerResponse response)
    {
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
