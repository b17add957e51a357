/*
 * For each selected salesman-customer row that has a customer role, loads that role and overwrites
 * its id_salesman, id_salesman_acquire and id_salesman_kor with the values from the newest
 * salesman_customer record for the same role, then saves the role. execute drives the loop over
 * the selected row ids and calls getLatestSalesmanCustForCustomerRole once per row. The selected
 * row serves only to find the role, so the values written come from the record with the latest
 * date_from, which need not be the selected one.
 */
package pl.qualanix.business.common.salesman;

import java.util.List;

import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.SalesmanCustomer;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Command set new salesman for customer in role function
 */
public class CommandSetCustomerRoleSalesman extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest,
            AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyOptionData optionData = commandRequest.optionData;
        DestinyUserContext context = commandRequest.context;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        List<Long> ids = commandObject.asRowCommand().rowIds;
        for (Long id : ids) {
            // Each selected id is loaded as a SalesmanCustomer. Rows without a customer role are
            // skipped before any role load or query runs.
            SalesmanCustomer row = new SalesmanCustomer(null, executor);
            row.get(id.longValue());
            CustomerRole customerRole = new CustomerRole(null, executor);
            if (!row.idCustomerRole().hasValue()) continue;

            customerRole.get(row.idCustomerRole());
            // The source of the copied salesman ids is the newest record for the role, not the row
            // the user picked.
            SalesmanCustomer lastSalesmanCustomer = getLatestSalesmanCustForCustomerRole(customerRole.id(), context);
            customerRole.getValues().setParam("id_salesman", lastSalesmanCustomer.idSalesman());
            customerRole.getValues().setParam("id_salesman_acquire", lastSalesmanCustomer.idSalesmanAcquire());
            customerRole.getValues().setParam("id_salesman_kor", lastSalesmanCustomer.idSalesmanKor());
            customerRole.save(context);
        }
        // Null is returned on success; no response object is built.
        return null;
    }


    /**
     * Builds a query on salesman_customer matching the role id and excluding status 2, sorted by
     * date_from descending and limited to one row, so the result is the most recent qualifying
     * assignment for the role.
     */
    private SalesmanCustomer getLatestSalesmanCustForCustomerRole(DestinyPrimitive customerRoleId, DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        whereBuilder.addCondition("id_customer_role", customerRoleId, StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("salesman_customer");
        statement.setOrderCol("date_from desc");
        statement.setLimit(1);
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        // The fetched row's values are set directly on a fresh SalesmanCustomer instead of loading
        // it by id.
        SalesmanCustomer salesmanCustomer = new SalesmanCustomer(null, executor);
        salesmanCustomer.setValues(result.getValuesAsMap(0));
        return salesmanCustomer;
    }

}
