package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Settlement;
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

/**
 * Klasa odpowiedzialna za dodawanie nowych oraz modyfikację istniejących
 * różnic rozliczeń do bazy danych Destiny.
 *
 */
public class SetSettlementDiff {

    /**
     * Instancja narzędzia pomocniczego klasy.
     */
    private GetExtCustomerHelper helper;

    /**
     * Executor.
     */
    private DestinyExecutor executor;

    /**
     * Kontekst użytkownika.
     */
    private DestinyUserContext context;

    /**
     * Id of the system option which points to the customer.
     */
    private long SYS_OPTION_CUSTOMER = 8589934594L;

    /**
     * Constructor.
     *
     * @param userContext an context of the user
     */
    public SetSettlementDiff(DestinyUserContext userContext) {
        this.helper = new GetExtCustomerHelper(userContext);
        this.executor = userContext.getDataProvider().getExecutor();
        this.context = userContext;
    }

    /**
     * Metoda nadrzędna do wywołania pętli synchronizacji różnic rozliczeń.
     * Dokonuje jej modyfikacji lub dodania nowej różnicy rozliczeń w zależności
     * czy istnieje taka różnica rozliczeń z danymi zewnętrznymi oraz w
     * bazie danych Destiny.
     *
     * @param idQuery id of the referenced query object
     * @param context user context
     * @param optionData option data
     * @param response handler response
     * @throws DestinyGlobalException
     */
    public void synchronizeExtSettlementDiffData(DestinyPrimitive idQuery,
            DestinyUserContext context,
            DestinyOptionData optionData,
            HandlerResponse response) throws DestinyGlobalException {

        DestinyArray extSettlementDiffData = helper.getExternalData(idQuery,
                executor, optionData);
        // Rows are processed in order. A DestinyGlobalException stops the loop and leaves the
        // remaining rows unprocessed.
        for (int i = 0; i < extSettlementDiffData.size(); i++) {
            DestinyMap extSettlementDiff = extSettlementDiffData.getMap(i);
            stepSynchronizeExtSettlementDiffData(extSettlementDiff);
        }
    }

    /**
     * Metoda sprawdzająca czy powinna zostać uruchomiona pętla synchronizacji
     * różnic rozliczeń oraz czy różnica rozliczeń nie istnieje w bazie danych
     * Destiny.
     *
     * @param extSettlementDiff map with the settlement diff details
     * @throws DestinyGlobalException
     */
    private void stepSynchronizeExtSettlementDiffData(
            DestinyMap extSettlementDiff) throws DestinyGlobalException {
        // get kontrahent
        Customer customer = helper.getCustomerRoleByExtId(extSettlementDiff.
                getPrimitive("KONR_ID"), context).customer();
        // External rows whose KONR_ID matches no customer are skipped without being saved.
        if (!customer.hasValues()) {
            return;
        }

        Settlement settlementDiff = getSettlementDiffByExtId(extSettlementDiff.
                getPrimitive("ID"));

        // add only new documents
        if (helper.addOnlyNewMode && settlementDiff.hasValues()) {
            return;
        }
        synchronizeSettlementDiff(extSettlementDiff, settlementDiff, customer);
    }

    /**
     * Metoda pobierająca różnicę rozliczeń z tabeli settlement o podanym id
     * zewnętrznym
     *
     * @param id a id of the external system
     * @return a settlement
     * @throws DestinyGlobalException
     */
    protected Settlement getSettlementDiffByExtId(DestinyPrimitive id)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().
                getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // skip rows with status 2
        whereBuilder.addCondition("id_ext", id, StatementConst.WhereOperator.EQUAL).
                and().addCondition("status", new DestinyPrimitive(
                        Integer.valueOf(2)),
                StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("settlement");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();

        // check if id_ext is unique
        if (result.getRowCount() > 1) {
            // If the helper returns here, the first matching row is used.
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("settlement"),
                    id);
        }

        Settlement settlementDiff = new Settlement(null, executor);
        settlementDiff.setValues(result.getValuesAsMap(0));
        // When no row matched, hasValues() stays false and the caller treats the settlement as
        // new.
        if (settlementDiff.hasValues()) {
            settlementDiff.setIdExt(id);
        }
        return settlementDiff;
    }

    /**
     * Metoda dodająca lub modyfikująca różnicę rozliczeń.
     *
     * @param extSettlementDiff map with the settlement diff details
     * @param settlementDiff a settlement
     * @param customer a customer
     * @throws DestinyGlobalException
     */
    private void synchronizeSettlementDiff(DestinyMap extSettlementDiff,
            Settlement settlementDiff, Customer customer)
            throws DestinyGlobalException {

        boolean isNewDoc = false;

        // new settlementDiff
        if (!settlementDiff.hasValues()) {
            // Only a new settlement takes its id_ext from the external ID.
            settlementDiff.setIdExt(
                    extSettlementDiff.getPrimitive("ID"));
            isNewDoc = true;
        }

        // Only the date part of ROZR_DATA is kept.
        settlementDiff.setDocDate(new DestinyPrimitive(extSettlementDiff.
                getPrimitive("ROZR_DATA").asDateTime().toLocalDate()));
        settlementDiff.setNumber(extSettlementDiff.getPrimitive("SYMBOL"));
        // The settlement is linked to the customer option, and the row id comes from the resolved
        // customer.
        settlementDiff.setIdSysOption(new DestinyPrimitive(SYS_OPTION_CUSTOMER));
        settlementDiff.setIdCustRow(customer.id());
        settlementDiff.setValueDt(extSettlementDiff.getPrimitive("WARTOSC"));

        // calculate repaid value and left to pay
        if (isNewDoc) {
            // For a new row both amounts are shifted by KWOTA, e.g. ZAPLATY 100,
            // POZOSTALO_DO_ZAPLATY 50, KWOTA 30 gives repaid 70 and left to pay 80.
            settlementDiff.setRepaidValueDt(new DestinyPrimitive(extSettlementDiff.getPrimitive("ZAPLATY").asDD().
                    subtract(extSettlementDiff.getPrimitive("KWOTA").asDD()).
                    toPrimitive()));
            settlementDiff.setLeftToPayDt(new DestinyPrimitive(extSettlementDiff.getPrimitive("POZOSTALO_DO_ZAPLATY").asDD().
                    add(extSettlementDiff.getPrimitive("KWOTA").asDD()).
                    toPrimitive()));
        } // calculate repaid value and left to pay if it is an edition of existing document
        else {
            // For an existing row the amounts are recomputed from the external values in the same
            // way, so repeated syncs of the same row give the same result.
            settlementDiff.setRepaidValueDt(new DestinyPrimitive(extSettlementDiff.getPrimitive("ZAPLATY").asDD().
                    subtract(extSettlementDiff.getPrimitive("KWOTA").asDD()).
                    toPrimitive()));
            settlementDiff.setLeftToPayDt(new DestinyPrimitive(extSettlementDiff.getPrimitive("POZOSTALO_DO_ZAPLATY").asDD().
                    add(extSettlementDiff.getPrimitive("KWOTA").asDD()).
                    toPrimitive()));
        }

        DateTime dateDue = extSettlementDiff.getPrimitive("TERMIN").
                asDateTime();
        // Due dates on or before 1999-01-01 are not written, so an existing row keeps its previous
        // due date.
        if (dateDue.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
            settlementDiff.setDueDate(new DestinyPrimitive(dateDue.
                    toLocalDate()));
        }

        settlementDiff.setIdCurrency(new DestinyPrimitive(8589934593L));
        // The customer role is looked up again by the same KONR_ID used to find the customer.
        settlementDiff.getValues().setParam("id_customer_role", helper.getCustomerRoleByExtId(extSettlementDiff.getPrimitive("KONR_ID"), context).id());
        settlementDiff.getValues().setParam("id_customer_role_type", helper.getCustomerRoleByExtId(extSettlementDiff.getPrimitive("KONR_ID"), context).idCustomerRoleType());
        settlementDiff.setIdRegisterPosType(new DestinyPrimitive(224L));

        // save settlement and store the temporary ext id if enabled
        settlementDiff.save(context);
        // This runs after save, so id() is read from the saved settlement.
        if (helper.useTempExtId) {
            helper.setExternalIdTemp(settlementDiff.getIdExt(),
                    settlementDiff.id(), new DestinyPrimitive(settlementDiff.
                            getOptionName()), context);
        }
    }
}
