/*
 * Typed view of a customer_role row tying a customer to a role type and a salesman, plus static
 * queries over the customer_role table. Instance accessors read and write the inherited values
 * map, and customer(), salesman() and customerRoleType() load the linked object on first use and
 * cache it. The three static methods share one filter: matching id_customer and
 * id_customer_role_type, excluding rows whose status is 2. customerHasRole counts matches,
 * getCustomerRole wraps the first match, and findCustomerRole decides whether a current role id
 * can be kept or must be looked up again.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CustomerRole extends DestinyOption {

    public static final long ID_OPTION = 8589934809L;

    public CustomerRole(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "customer_role";
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    /**
     * Cache for customer(); the id setters do not clear it, so set ids before the first read. The
     * salesman and role-type caches follow the same rule.
     */
    private Customer customer = null;

    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }
        return customer;
    }

    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }

    public DestinyPrimitive idSalesman() {
        return values.getPrimitive("id_salesman");
    }

    public void setIdSalesman(DestinyPrimitive value) {
        values.setParam("id_salesman", value);
    }

    private Salesman salesman = null;

    public Salesman salesman() throws DestinyGlobalException {
        if (salesman == null) {
            Salesman value = new Salesman(null, executor);
            value.getById(idSalesman());
            salesman = value;
        }
        return salesman;
    }

    public void setSalesman(Salesman value) {
        values.setParam("id_salesman", value.id());
    }

    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }

    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }

    private CustomerRoleType customerRoleType = null;

    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if (customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, executor);
            value.getById(idCustomerRoleType());
            customerRoleType = value;
        }
        return customerRoleType;
    }

    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }

    public static boolean customerHasRole(
            DestinyPrimitive customerId,
            DestinyPrimitive customerRoleTypeId,
            DestinyUserContext context) throws DestinyGlobalException {
        // Uses a count query instead of loading rows. The result is true when at least one row
        // with that customer and role type has a status other than 2.
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_customer", customerId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("id_customer_role_type", customerRoleTypeId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        return statement.selectCount("customer_role", whereBuilder).asLong() > 0;
    }

    public static CustomerRole getCustomerRole(
            DestinyPrimitive customerId,
            DestinyPrimitive customerRoleTypeId,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_customer", customerId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("id_customer_role_type", customerRoleTypeId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        // Selects from customer_role with the shared filter; when several roles match, only row 0
        // is used.
        statement.selectDataFrom("customer_role");
        statement.setWhere(whereBuilder);
        DestinyDBStatementResult result = statement.executeSelect();
        // A null result or an empty row set yields null rather than an empty instance, so callers
        // must check before use.
        if (result != null
                && result.getRows().size() > 0) {
            return new CustomerRole(result.getRows().getMap(0), context.getDataProvider().getExecutor());
        } else {
            return null;
        }
    }

    /**
     * Metoda ustala na podstawie warunków filtrowania, czy należy przeszukiwać rekordy w bazie danych, czy po prostu użyć wartości
     * z obecnie wybranej kolumny
     *
     * @param context Kontekst użytkownika
     * @param oldIDCustomer Stare ID klienta
     * @param idCustomer ID klienta
     * @param oldIdCustomerRoleType Stare ID typu roli klienta tabela customer_role
     * @param idCustomerRoleType ID typu roli klienta tabela customer_role
     * @param idCustomerRole ID roli klienta tabela customer_role
     * @return ID id_customer_role
     * @throws DestinyGlobalException Wyjątek
     */
    public static DestinyPrimitive findCustomerRole(DestinyUserContext context,
                                                    DestinyPrimitive oldIDCustomer,
                                                    DestinyPrimitive idCustomer,
                                                    DestinyPrimitive oldIdCustomerRoleType,
                                                    DestinyPrimitive idCustomerRoleType,
                                                    DestinyPrimitive idCustomerRole) throws DestinyGlobalException {
        // Without a customer or a role type there is nothing to search by, so the incoming role id
        // is returned unchanged, even if it is empty.
        if (!idCustomer.hasValue()) {
            return idCustomerRole; // Bez klienta zostaje dotychczasowa wartość
        } else if (!idCustomerRoleType.hasValue()) {
            // Bez typu roli zostaje dotychczasowa wartość
            return idCustomerRole;
        } else {
            // The role is looked up again when it is missing, or when the customer or role type
            // differs from the old one (compared as longs). Example: old customer 10 and new 10,
            // old type 5 and new 7, makes anyChange true and runs a query. With all values equal
            // and a role id present, the query is skipped.
            boolean anyChange = (oldIDCustomer.asLong() != idCustomer.asLong())
                    || (oldIdCustomerRoleType.asLong() != idCustomerRoleType.asLong());

            if (!idCustomerRole.hasValue() || anyChange) {
                // Brak roli lub zmiana klienta albo typu roli - szukaj roli w bazie danych
                DestinyDBExtStatement statement = context.getDataProvider().getStatement();
                // The statement is given its table by setTableName, and the id column of the first
                // matching row becomes the new role id.
                statement.setTableName("customer_role");
                StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
                whereBuilder.addCondition("id_customer", idCustomer, StatementConst.WhereOperator.EQUAL)
                        .and().addCondition("id_customer_role_type", idCustomerRoleType, StatementConst.WhereOperator.EQUAL)
                        .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
                statement.setWhere(whereBuilder);
                DestinyDBStatementResult statementResult = statement.executeSelect();

                // When no role matches, an empty primitive replaces the incoming id, so a role
                // chosen for the previous customer or type is cleared rather than kept.
                if (statementResult.getRowCount() > 0) {
                    idCustomerRole = statementResult.getRows().getMap(0).getPrimitive("id");
                } else {
                    // Nie znaleziono roli
                    idCustomerRole = DestinyPrimitive.emptyPrimitive;
                }
            }
        }
        return idCustomerRole;
    }
}
