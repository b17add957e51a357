/*
 * Wraps one money_doc option record, reading and writing its fields by key in the inherited values
 * map and exposing its doc_no numeration through the Numerable interface. The linked Organization
 * and BankAccount are loaded by id through the shared executor on first use and cached in fields.
 * The bank account supplies both the numeration id and the document type code. Query helpers build
 * StatementWhereBuilder filters: one for the document whose date range covers a given date on an
 * account, one for the MoneyPos rows of a document id.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * OPTION CLASS<br> Option: money_doc
 */
public class MoneyDoc extends DestinyOption implements Numerable {

    /**
     * Callers pass null data to get an empty record that getById or getFirstByFields then fills.
     */
    public MoneyDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "money_doc";
    }

    /**
     * Stores the numeration as a one-element DestinyArray under doc_no, the layout that
     * getNumeration and docNo read back through element 0.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("doc_no", numArray);
    }

    /**
     * The manager argument is not used; the id comes from the linked bank account, which is loaded
     * on first use, so id_bank_account must be set before this call.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager)
            throws DestinyGlobalException {
        return bankAccount().idMoneyDocNumeration();
    }

    /**
     * Gives an empty doc_no numeration when the record has no doc_no parameter, otherwise one
     * filled from the first map of the stored array.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");

        if (values.hasParameter("doc_no")) {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }

        return numeration;
    }

    /**
     * Looks up the doc_no field definition in the manager's options list, keyed by this option's
     * name.
     */
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName()
                .get(getOptionName()).fields.get("doc_no");
    }

    public DestinyPrimitive dateTo() {
        return this.values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        this.values.setParam("date_to", value);
    }

    public DestinyPrimitive dateFrom() {
        return this.values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        this.values.setParam("date_from", value);
    }

    public DestinyPrimitive dateToImp() {
        return this.values.getPrimitive("date_to_imp");
    }

    public void setDateToImp(DestinyPrimitive value) {
        this.values.setParam("date_to_imp", value);
    }

    public DestinyPrimitive dateFromImp() {
        return this.values.getPrimitive("date_from_imp");
    }

    public void setDateFromImp(DestinyPrimitive value) {
        this.values.setParam("date_from_imp", value);
    }

    public DestinyPrimitive idOrganization() {
        return this.values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        this.values.setParam("id_organization", value);
    }
    /**
     * Cache for organization(); stays null until the first call loads it.
     */
    private Organization organization = null;

    /**
     * Loads by the current id_organization on the first call only; later calls return the cached
     * instance.
     */
    public Organization organization() throws DestinyGlobalException {
        if (this.organization == null) {
            Organization value = new Organization(null, this.executor);
            value.getById(this.idOrganization());
            this.organization = value;
        }
        return this.organization;
    }

    /**
     * Stores only the organization's id; the passed object is not put in the cache field.
     */
    public void setOrganization(Organization value) {
        this.values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive idBankAccount() {
        return this.values.getPrimitive("id_bank_account");
    }

    public void setIdBankAccount(DestinyPrimitive value) {
        this.values.setParam("id_bank_account", value);
    }
    private BankAccount bankAccount = null;

    /**
     * Same lazy load and cache as organization(), keyed by id_bank_account.
     */
    public BankAccount bankAccount() throws DestinyGlobalException {
        if (this.bankAccount == null) {
            BankAccount value = new BankAccount(null, this.executor);
            value.getById(this.idBankAccount());
            this.bankAccount = value;
        }
        return this.bankAccount;
    }

    public void setBankAccount(BankAccount value) {
        this.values.setParam("id_bank_account", value.id());
    }

    public DestinyPrimitive isClosed() {
        return this.values.getPrimitive("is_closed");
    }

    public void setIsClosed(DestinyPrimitive value) {
        this.values.setParam("is_closed", value);
    }

    public DestinyPrimitive makeValuation() {
        return this.values.getPrimitive("make_valuation");
    }

    public void setMakeValuation(DestinyPrimitive value) {
        this.values.setParam("make_valuation", value);
    }

    /**
     * Same read as getNumeration: element 0 of the doc_no array, or an empty numeration when it is
     * absent.
     */
    public Numeration docNo() {
        Numeration numeration = new Numeration("doc_no");
        if (this.values.hasParameter("doc_no")) {
            numeration.setValues(this.values.getArrayParam("doc_no")
                    .getMap(0));
        }

        return numeration;
    }

    public void setDocNo(Numeration value) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(value.getValues());
        this.values.setParam("doc_no", numArray);
    }

    /**
     * Matches the account id with date_from <= date <= date_to, so both ends count: a document
     * spanning day 1 to day 10 matches day 1, day 5 and day 10.
     */
    public void loadFirstForDate(DestinyPrimitive date, DestinyPrimitive idBankAccount)
            throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder
                .addCondition("id_bank_account", idBankAccount,
                StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("date_from", date,
                StatementConst.WhereOperator.LESS_OR_EQUAL)
                .and()
                .addCondition("date_to", date,
                StatementConst.WhereOperator.GREATER_OR_EQUAL);

        this.getFirstByFields(whereBuilder);
    }

    /**
     * Compares the bank account's money type id with two fixed ids, giving WB or RK for them and
     * an empty string for any other type.
     */
    public String getDocumentType() throws DestinyGlobalException {
        // document type depends on the money type of the bank account
        if (this.bankAccount().idMoneyType().asLong() == 8589934974L) {
            return "WB";
        }

        if (this.bankAccount().idMoneyType().asLong() == 8589934973L) {
            return "RK";
        }

        return "";
    }

    /**
     * Static so callers need only an executor and a document id; an empty MoneyPos just runs the
     * query filtered on id_money_doc.
     */
    public static List<MoneyPos> getMoneyPosFromDoc(DestinyExecutor executor, DestinyPrimitive idMoneyDoc) throws DestinyGlobalException{
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder
                .addCondition("id_money_doc", idMoneyDoc, StatementConst.WhereOperator.EQUAL);

        MoneyPos p = new MoneyPos(null, executor);
        return p.get(whereBuilder);
    }
}
