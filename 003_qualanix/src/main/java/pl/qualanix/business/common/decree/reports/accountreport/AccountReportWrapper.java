/*
 * Runs the account report without the web component by turning a filled AccountCondition into the
 * two inputs a request normally carries. runAccountReport builds a synthetic protocol message with
 * getRawMessage and wraps it in a new user context that reuses the caller's manager and channel.
 * It then attaches a work context whose condition list comes from getWorkContext. The condition
 * names used here match the names AccountCondition.getValuesFromWorkContext reads. addCondition
 * and addRangeCondition produce the per-field condition maps, and the prepared response is handed
 * to AccountReport.beforeSelect and returned.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyProtocolConst;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Wrapper dla raportu kont skupiający warunki selecta i pozwalający na pominięcie użycia komponentu w web
 */
public class AccountReportWrapper {

    /**
     * Uruchamia raport kont
     */
    public static HandlerResponse runAccountReport(DestinyUserContext context,
                                                   AccountCondition conditions) throws DestinyGlobalException {
        // A fresh response gives the report its own request instead of reusing the caller's.
        HandlerResponse simpleResponse = new HandlerResponse();

        // The message carries the filter values nested under the order key, data, user_data and
        // filter_data, as built in getRawMessage.
        DestinyMessage simpleMessage = new DestinyMessage(getRawMessage(conditions));
        // The new user context keeps the caller's manager and channel but replaces the message
        // with the synthetic one.
        simpleResponse.request.context = new DestinyUserContext(context.manager, simpleMessage, context.channel);

        // The work context is prepared with the executor of the caller's data provider.
        simpleResponse.request.setWorkContext(getWorkContext(conditions,
                context.getDataProvider().getExecutor(),
                context.manager));

        // beforeSelect works on the prepared response, and the same object is returned, so
        // whatever it places on the response is what the caller gets back.
        AccountReport accountReport = new AccountReport();
        accountReport.beforeSelect(simpleResponse);

        return simpleResponse;
    }

    /**
     * Zwraca surowy komunikat na podstawie warunków
     */
    private static DestinyMap getRawMessage(AccountCondition conditions) {
                // Builds filter_data with report_date as a nested map of start_date and end_date,
                // then wraps it as data, user_data and filter_data under the protocol order key.
                // The analytics ids and the use_syn, use_def and use_detail account flags are not
                // put into this message; they appear only in the work context conditions.
                DestinyMap filterData = DestinyMap.getNew();

        DestinyMap reportDate = DestinyMap.getNew();
        reportDate.setParam("start_date", conditions.startDate);
        reportDate.setParam("end_date", conditions.endDate);
        filterData.setParam("report_date", reportDate);

        filterData.setParam("account_report_values_type", conditions.valueType);

        filterData.setParam("id_activity", conditions.idActivity);
        filterData.setParam("id_organization", conditions.idOrganization);
        filterData.setParam("accnum", conditions.accountNum);
        filterData.setParam("non_zero_values", conditions.zeroValueType);

        filterData.setParam("id_currency", conditions.idCurrency);
        filterData.setParam("id_account", conditions.idAccount);
        filterData.setParam("id_account_def", conditions.idAccountDef);
        filterData.setParam("id_sys_const-make_for_acc", conditions.idMakeForAcc);
        filterData.setParam("settlement_account_only", conditions.settlementAccountOnly);

        DestinyMap userData = DestinyMap.getNew();
        userData.setParam("filter_data", filterData);

        DestinyMap data = DestinyMap.getNew();
        data.setParam("user_data", userData);

        DestinyMap simpleOrder = DestinyMap.getNew();
        simpleOrder.setParam("data", data);

        DestinyMap simpleMessage = DestinyMap.getNew();
        simpleMessage.setParam(DestinyProtocolConst.orderKey, simpleOrder);

        return simpleMessage;
    }

    /**
     * Zwraca workContext dla wywołania relacji
     */
    @SuppressWarnings("unchecked")
    private static WorkContext getWorkContext(AccountCondition accountCondition,
                                              DestinyExecutor executor,
                                              DestinyManager manager) throws DestinyGlobalException {
        // Each condition map is one element of this array; report_date becomes a between range and
        // every other field an equality test.
        DestinyArray conditions = DestinyArray.getNew();
        conditions.add(addRangeCondition("report_date", accountCondition.startDate, accountCondition.endDate));
        conditions.add(addCondition("account_report_values_type", accountCondition.valueType));

        conditions.add(addCondition("id_activity", accountCondition.idActivity));
        conditions.add(addCondition("id_organization", accountCondition.idOrganization));

        conditions.add(addCondition("accnum", accountCondition.accountNum));
        conditions.add(addCondition("non_zero_values", accountCondition.zeroValueType));

        conditions.add(addCondition("id_currency", accountCondition.idCurrency));
        conditions.add(addCondition("id_account", accountCondition.idAccount));
        conditions.add(addCondition("id_account_def", accountCondition.idAccountDef));
        conditions.add(addCondition("id_sys_const-make_for_acc", accountCondition.idMakeForAcc));

        conditions.add(addCondition("id_account_analytics1", accountCondition.idAccountAnalitics1));
        conditions.add(addCondition("id_account_analytics2", accountCondition.idAccountAnalitics2));
        conditions.add(addCondition("id_account_analytics3", accountCondition.idAccountAnalitics3));

        conditions.add(addCondition("use_syn_account", accountCondition.useSynAccount));
        conditions.add(addCondition("use_def_account", accountCondition.useDefAccount));
        conditions.add(addCondition("use_detail_account", accountCondition.useDetailAccount));

        conditions.add(addCondition("settlement_account_only", accountCondition.settlementAccountOnly));

        // The condition array sits under act_option beside a fixed option name, the shape passed
        // to WorkContext.prepareWorkContext.
        DestinyMap actOption = DestinyMap.getNew();
        actOption.setParam("condition", conditions);
        actOption.setParam("option_name", new DestinyPrimitive("live_account_report"));

        DestinyMap simpleWorkContext = DestinyMap.getNew();
        simpleWorkContext.setParam("act_option", actOption);

        // A DestinyGlobalException from prepareWorkContext propagates out through
        // runAccountReport.
        WorkContext workContext = WorkContext.prepareWorkContext(simpleWorkContext, manager, executor);

        return workContext;
    }

    /**
     * Tworzy kontener warunków
     */
    private static DestinyMap addCondition(String paramName, DestinyPrimitive value) {
        // A null value is replaced by the shared empty primitive, so every field still gets a
        // condition entry holding an empty value instead of null.
        if (value == null) {
            value = DestinyPrimitive.emptyPrimitive;
        }

        // Each result holds the field name mapped to a kind of and, plus an items array with one
        // row. For example, accnum 201015 yields a row with fieldname accnum, comparison = and
        // value 201015.
        DestinyMap condition = DestinyMap.getNew();
        condition.setParam(paramName, new DestinyMap().setParam("kind", new DestinyPrimitive("and")));

        DestinyArray items = DestinyArray.getNew();
        DestinyMap itemsRow = DestinyMap.getNew();
        itemsRow.setParam("fieldname", new DestinyPrimitive(paramName));
        itemsRow.setParam("comparison", new DestinyPrimitive("="));
        itemsRow.setParam("value", value);
        items.add(itemsRow);

        condition.setParam("items", items);

        return condition;
    }

    /**
     * Tworzy kontener warunków zakresowych
     */
    private static DestinyMap addRangeCondition(String paramName,
                                                DestinyPrimitive startValue,
                                                DestinyPrimitive endValue) {
        // Each end defaults to the empty primitive separately, so a range given only a start still
        // yields a between row.
        if (startValue == null) {
            startValue = DestinyPrimitive.emptyPrimitive;
        }

        if (endValue == null) {
            endValue = DestinyPrimitive.emptyPrimitive;
        }

        DestinyMap condition = DestinyMap.getNew();
        condition.setParam(paramName, new DestinyMap().setParam("kind", new DestinyPrimitive("and")));

        DestinyArray items = DestinyArray.getNew();
        DestinyMap itemsRow = DestinyMap.getNew();
        itemsRow.setParam("fieldname", new DestinyPrimitive(paramName));
        // Uses between with start_value and end_value in place of a single value, matching how
        // AccountCondition reads the start and end of report_date.
        itemsRow.setParam("comparison", new DestinyPrimitive("between"));
        itemsRow.setParam("start_value", startValue);
        itemsRow.setParam("end_value", endValue);
        items.add(itemsRow);

        condition.setParam("items", items);

        return condition;
    }
}
