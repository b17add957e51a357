/*
 * Imports contact persons from an external source into cust_person. synchronizeExtCustPerson reads
 * external rows through GetExtCustomerHelper for a query id and handles each row on its own. For
 * each row, the owning customer is found from COKK_KONR_ID and the local person is found by
 * id_ext. The person is then created or updated with names, note, phone, email, a role mapped from
 * ROOK_ID and the customer role type, and saved. The helper's addOnlyNewMode and useTempExtId
 * flags decide whether existing persons are skipped and whether the external id is recorded after
 * save.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.CustPerson;
import pl.qualanix.business.common.options.CustPersonRole;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SetCustPerson {
    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    /**
     * Maps an external role id, held as a string key, to a local cust_person_role id; for example
     * ROOK_ID 9 is looked up under "9".
     */
    private DestinyMap mapExtCustPersonRoleIdToLocal;

    public SetCustPerson(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;

        //fill mapExtCustPersonRoleIdToLocal manually
        mapExtCustPersonRoleIdToLocal = DestinyMap.getNew();
        // The map has to be filled here in the constructor, because every role lookup during
        // synchronization reads it.
        fillMapExtCustPersonRoleIdToLocal();
    }

    public void synchronizeExtCustPerson (
            DestinyPrimitive idQuery,
            DestinyUserContext context,
            final DestinyOptionData optionData, HandlerResponse response) throws DestinyGlobalException {
        // Rows are processed one by one in the order returned, each through the instance context
        // rather than the parameter.
        DestinyArray extCustPersonData = helper.getExternalData(idQuery, executor, optionData);
        for (int i = 0; i < extCustPersonData.size(); i++){
            DestinyMap extCustPerson = extCustPersonData.getMap(i);
            stepSynchronizeExtCustPersonData(extCustPerson);
        }
    }


    private void stepSynchronizeExtCustPersonData(DestinyMap extCustPerson) throws DestinyGlobalException {
        // A row whose customer cannot be resolved locally is skipped without saving anything.
        Customer customer = helper.getCustomerRoleByExtId(extCustPerson.getPrimitive("COKK_KONR_ID"), context).customer();
        if(!customer.hasValues()){
            return;
        }
        CustPerson custPerson = getCustPersonByExtId(extCustPerson.getPrimitive("ID"));
        // In add-only mode, a person already found by the external ID is left as it is; only
        // unknown persons are created.
        if (helper.addOnlyNewMode) {
            if (custPerson.hasValues()) {
                return;
            }
        }
        synchronizeCustPerson(extCustPerson, custPerson, customer);
    }


    protected CustPerson getCustPersonByExtId(DestinyPrimitive extCustPersonId)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The match is by id_ext, and rows with status 2 are ignored.
        whereBuilder.addCondition("id_ext", extCustPersonId, StatementConst.WhereOperator.EQUAL).and()
                .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("cust_person");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        // A duplicate id_ext is reported through the helper; if that call returns, the first row
        // is the one used.
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("cust_person"), extCustPersonId);
        }
        CustPerson custPerson = new CustPerson(null, executor);
        // hasValues then tells a found person from a new one, and both
        // stepSynchronizeExtCustPersonData and synchronizeCustPerson branch on it.
        custPerson.setValues(result.getValuesAsMap(0));
        if(custPerson.hasValues()){
            custPerson.setIdExt(extCustPersonId);
        }
        return custPerson;
    }


    private void synchronizeCustPerson(
            DestinyMap extCustPerson,
            CustPerson custPerson, Customer customer)
            throws DestinyGlobalException {
        // A new person gets its id_ext from the external ID here; a found one already had it set
        // in getCustPersonByExtId.
        if (!custPerson.hasValues()) {
            custPerson.setIdExt(extCustPerson.getPrimitive("ID"));
        }
        custPerson.setCustomer(customer);
        custPerson.setFirstName(extCustPerson.getPrimitive("IMIE"));
        custPerson.setLastName(extCustPerson.getPrimitive("NAZWISKO"));
        custPerson.setNote(extCustPerson.getPrimitive("UWAGI"));
        custPerson.setPhone(extCustPerson.getPrimitive("UZAT_TELEPHONE"));
        custPerson.setEmail(extCustPerson.getPrimitive("UZAE_EMAIL"));
        // The role comes from the fixed map, keyed by ROOK_ID as text.
        custPerson.getValues().setParam("id_cust_person_role",
                getCustPersonRoleByMapExternalId(extCustPerson.getPrimitive("ROOK_ID")).id());
        // The customer role is resolved again by COKK_KONR_ID to copy its role type onto the
        // person.
        custPerson.getValues().setParam("id_customer_role_type",
                helper.getCustomerRoleByExtId(extCustPerson.getPrimitive("COKK_KONR_ID"), context).idCustomerRoleType());
        custPerson.save(context);
        // This runs after save, so the person's id passed to the helper is the one as saved.
        if (helper.useTempExtId) {
            helper.setExternalIdTemp(custPerson.getIdExt(), custPerson.id(),
                    new DestinyPrimitive(custPerson.getOptionName()), context);
        }
    }


    private CustPersonRole getCustPersonRoleByMapExternalId (DestinyPrimitive extCustPersonRoleId)
        throws DestinyGlobalException {
        CustPersonRole custPersonRole = new CustPersonRole(null, executor);
        // The external id is turned into its string form to match the map keys, then the mapped
        // local id is loaded.
        custPersonRole.get(mapExtCustPersonRoleIdToLocal.getPrimitive(extCustPersonRoleId.asString()));
        return custPersonRole;
    }


    private void fillMapExtCustPersonRoleIdToLocal () {
        // Each key is an external role id as text and each value a local role id. A source role
        // without a line here has no mapping to look up.
        mapExtCustPersonRoleIdToLocal.setParam("6687", new DestinyPrimitive(8589934600L));
        mapExtCustPersonRoleIdToLocal.setParam("9", new DestinyPrimitive(8589934599L));
        mapExtCustPersonRoleIdToLocal.setParam("10", new DestinyPrimitive(8589934595L));
        mapExtCustPersonRoleIdToLocal.setParam("6680", new DestinyPrimitive(8589934592001L));
        mapExtCustPersonRoleIdToLocal.setParam("6681", new DestinyPrimitive(8589934592002L));
        mapExtCustPersonRoleIdToLocal.setParam("6686", new DestinyPrimitive(8589934598L));
        mapExtCustPersonRoleIdToLocal.setParam("8", new DestinyPrimitive(8589934593L));
        mapExtCustPersonRoleIdToLocal.setParam("6682", new DestinyPrimitive(8589934594L));
        mapExtCustPersonRoleIdToLocal.setParam("6683", new DestinyPrimitive(8589934603L));
        mapExtCustPersonRoleIdToLocal.setParam("6684", new DestinyPrimitive(8589934604L));
        mapExtCustPersonRoleIdToLocal.setParam("6685", new DestinyPrimitive(8589934597L));
    }

}
