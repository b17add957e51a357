/*
 * Computes VAT summaries from the sale and purchase VAT registers, and marks stored monthly
 * summaries obsolete when register data changes. selectData loads both registers for a date range
 * into two fields and keeps them while the same start and end dates are requested again, so
 * getRegisterData and the calculate methods share one pair of queries per range. Each calculate
 * method groups the nested "vat" lines of the register rows, either through an
 * ImmutableGroupingMaker that sums "vat" and "net" or through a filtering provider plus a map that
 * sums "net". It then passes the grouped map to a maker object that builds the document. The
 * lookForChanges methods compare old and new register versions and collect dates; saveVatChanges
 * then flags each affected month's latest summaries as obsolete.
 */
package pl.qualanix.business.common.monthclosing.vat;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.monthclosing.vat.grouping.Vat27GroupingValue;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatPurchaseRegisterGroupingValue;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatSaleRegisterGroupingValue;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatUEGroupingValue;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.enums.ReportsConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.ImmutableGroupingMaker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class VatCalculator {

    /**
     * Sale register rows loaded by selectData for the range held in accStartDate and accEndDate;
     * null until the first load.
     */
    DestinyDBStatementResult saleRegister;

    DestinyDBStatementResult purchaseRegister;

    /**
     * Range of the currently loaded registers; a null value means nothing is loaded yet, and
     * selectData reloads whenever either bound differs from the requested one.
     */
    protected DateTime accStartDate;

    protected DateTime accEndDate;

    /*
     * Common methods
     */

    /**
     * Selects data from VAT register.
     */
    protected DestinyDBStatementResult
            selectDataFromRegister (DestinyDBExtStatement statement,
                    SysOption option,
                    DateTime startDate,
                    DateTime endDate)
                    throws DestinyGlobalException
    {
        // selectData passes the same statement object for both registers, so it is reset here
        // before the option and where clause for this query are set.
        statement.clear();
        statement.setOption(option);

            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

            // Half-open range: register_date >= startDate and < endDate. With start 1 March 00:00
            // and end 1 April 00:00, all of March is selected and a row dated exactly 1 April is
            // not.
            whereBuilder.
                addCondition("register_date",
                    new DestinyPrimitive(startDate),
                    StatementConst.WhereOperator.GREATER_OR_EQUAL).
                and().
                addCondition("register_date",
                    new DestinyPrimitive(endDate),
                    StatementConst.WhereOperator.LESS);

            statement.setWhere(whereBuilder);

        return statement.executeSelect();
    }

    /**
     * Only the entries of each row's nested "vat" array reach the grouping maker, one
     * accumulateValue call per VAT line; the row's own top-level values are not accumulated.
     */
    private void accumulateValues
        (GroupingMaker<?> groupingMaker,
        DestinyMap register)
            throws DestinyGlobalException
    {
        for (DestinyObject object : register.getMapValues().values()) {
            DestinyMap rowMap = object.asMapObject();

            DestinyArray vatArray = rowMap.getArrayParam("vat");

            for(int i = 0; i < vatArray.size(); ++i) {
                groupingMaker.accumulateValue(vatArray.getMap(i));
            }
        }
    }

    /*
     * Registers summary making methods
     */

    protected Map<VatSaleRegisterGroupingValue, DestinyMap>
    groupVatSaleRegisterSummary(DestinyMap register)
        throws DestinyGlobalException {

        // Keys come from VatSaleRegisterGroupingProvider, and "vat" and "net" are summed per key;
        // execute returns each key with the map of its sums.
        ImmutableGroupingMaker<VatSaleRegisterGroupingValue>
            groupingMaker = new ImmutableGroupingMaker();

        groupingMaker.setGroupingProvider(
                new VatSaleRegisterGroupingProvider());

        groupingMaker.addAggregateField("vat", ReportsConst.AggregateFunction.SUM);
        groupingMaker.addAggregateField("net", ReportsConst.AggregateFunction.SUM);

        accumulateValues(groupingMaker, register);

        return groupingMaker.execute();
    }

    protected Map<VatPurchaseRegisterGroupingValue, DestinyMap>
    groupVatPurchaseRegisterSummary(DestinyMap register)
        throws DestinyGlobalException {

        // Same aggregation as the sale grouping, but the keys come from
        // VatPurchaseRegisterGroupingProvider.
        ImmutableGroupingMaker<VatPurchaseRegisterGroupingValue>
            groupingMaker = new ImmutableGroupingMaker();

        groupingMaker.setGroupingProvider(
                new VatPurchaseRegisterGroupingProvider());

        groupingMaker.addAggregateField("vat", ReportsConst.AggregateFunction.SUM);
        groupingMaker.addAggregateField("net", ReportsConst.AggregateFunction.SUM);

        accumulateValues(groupingMaker, register);

        return groupingMaker.execute();
    }

    /**
     * Unlike the maker-based groupings, this sums only "net" per key, and VAT lines for which the
     * provider returns null are skipped entirely.
     */
    protected Map<Vat27GroupingValue, BigDecimal>
    groupVat27Summary(DestinyUserContext context,
            DestinyMap register)
            throws DestinyGlobalException {

        Map<Vat27GroupingValue, BigDecimal> result = new HashMap();

        Vat27GroupingValueProvider groupingValueProvider =
        new Vat27GroupingValueProvider(context);

        for (DestinyObject object : register.getMapValues().values()) {

            DestinyMap registerRowMap = object.asMapObject();

            // The provider keeps the current parent row as state, so it is set before any of that
            // row's VAT lines are classified.
            groupingValueProvider.setParentRegister(registerRowMap);

            DestinyArray vatArray = registerRowMap.getArrayParam("vat");

            for (int i = 0; i < vatArray.size(); ++i) {

                DestinyMap vatArrayRow = vatArray.getMap(i);

                Vat27GroupingValue groupingValue =
                groupingValueProvider.getGroupingValue(vatArrayRow);

                if (groupingValue != null) {
                    // Customer id, TIN and name come from the parent row and are set on the key
                    // before the map lookup, so they are part of the key used to find the running
                    // total.
                    groupingValue.setIdCustomer(registerRowMap.getPrimitive("id_customer"));
                    groupingValue.setCustTin(registerRowMap.getPrimitive("cust_tin"));
                    groupingValue.setCustName(registerRowMap.getPrimitive("cust_name"));

                    // Running total per key: the first hit starts from zero. For example, net 100
                    // followed by net 50 for an equal key stores 150.
                    BigDecimal groupValue = result.get(groupingValue);

                    if (groupValue == null) {
                        groupValue = BigDecimal.ZERO;
                    }

                    BigDecimal value = groupValue.add(vatArrayRow.getPrimitive("net")
                            .asBigDecimal());

                    result.put(groupingValue, value);
                }
            }
        }

        return result;
    }

    /**
     * Works like groupVat27Summary, but the key is enriched only with customer id and TIN, and
     * lines are filtered by VatUEGroupingValueProvider.
     */
    protected Map<VatUEGroupingValue, BigDecimal>
    groupVatUEInsideCommunitySummary(DestinyUserContext context,
            DestinyMap register)
                    throws DestinyGlobalException {

        Map<VatUEGroupingValue, BigDecimal> result = new HashMap();

        VatUEGroupingValueProvider groupingValueProvider =
                new VatUEGroupingValueProvider(context);

        for (DestinyObject object : register.getMapValues().values()) {
            DestinyMap registerRowMap = object.asMapObject();

            // Required before getGroupingValue: for one sale type, isValidPosition builds a
            // VatSaleRegister from this parent row to look up the source document and customer.
            groupingValueProvider.setParentRegister(registerRowMap);

            DestinyArray vatArray = registerRowMap.getArrayParam("vat");

            for (int i = 0; i < vatArray.size(); ++i) {

                DestinyMap vatArrayRow = vatArray.getMap(i);

                VatUEGroupingValue groupingValue =
                        groupingValueProvider.getGroupingValue(vatArrayRow);

                if (groupingValue != null) {
                    groupingValue.setIdCustomer(registerRowMap.getPrimitive("id_customer"));
                    groupingValue.setCustTin(registerRowMap.getPrimitive("cust_tin"));

                    BigDecimal groupValue = result.get(groupingValue);

                    if (groupValue == null)
                        groupValue = BigDecimal.ZERO;

                    BigDecimal value = groupValue.add(vatArrayRow.getPrimitive("net").asBigDecimal());

                    result.put(groupingValue, value);
                }
            }
        }
        return result;
    }

    protected void selectData(DestinyUserContext userContext,
            DateTime startDate, DateTime endDate)
                    throws DestinyGlobalException {

        // Reload when nothing is cached or either bound differs; calling again with the same dates
        // reuses the rows already loaded by this instance.
        if (accStartDate == null  || accEndDate == null ||
                !accStartDate.isEqual(startDate)
                    || !accEndDate.isEqual(endDate)) {

            DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();

            // The register options are found by name in the manager's option list; both selects
            // share the one statement obtained above.
            saleRegister = selectDataFromRegister(statement,
                    userContext.manager.optionsListByName().get("vat_sale_register"),
                    startDate, endDate);

            purchaseRegister = selectDataFromRegister(statement ,
                    userContext.manager.optionsListByName().get("vat_purchase_register"),
                    startDate, endDate);

            // The range is recorded only after both selects return, so if either throws, the range
            // stays unrecorded and the next call queries again.
            accStartDate = startDate;
            accEndDate = endDate;
        }
    }

    /**
     * Loads the range if needed and returns fresh DestinyDBStatementResult wrappers around the
     * cached results, not the cached result objects themselves.
     */
    public VatRegistersData getRegisterData(DestinyUserContext userContext,
            DateTime startDate, DateTime endDate)
                    throws DestinyGlobalException {

        selectData(userContext, startDate, endDate);

        return new VatRegistersData(
                new DestinyDBStatementResult(saleRegister.getResults()),
                new DestinyDBStatementResult(purchaseRegister.getResults()));
    }

    /*
     * Vat
     * 
     * */

    protected VatSummary calculateVat(
            DestinyUserContext userContext,
            SummaryContext summaryContext,
            DateTime startDate, DateTime endDate)
                    throws DestinyGlobalException
    {
        // Both registers are grouped separately, and VatSummaryMaker combines the two maps into
        // one VatSummary.
        selectData(userContext, startDate, endDate);

        Map<VatSaleRegisterGroupingValue, DestinyMap> groupedSaleRegister = groupVatSaleRegisterSummary(saleRegister.getResults());
        Map<VatPurchaseRegisterGroupingValue, DestinyMap> groupedPurchaseRegister = groupVatPurchaseRegisterSummary(purchaseRegister.getResults());

        VatSummaryMaker vatSummaryMaker = new VatSummaryMaker();

        return vatSummaryMaker.createDocument(userContext, summaryContext,
                groupedSaleRegister, groupedPurchaseRegister);
    }

    /**
     * Uses the VAT period from summaryContext; calculateVatUE uses the separate UE period dates
     * instead.
     */
    public VatSummary calculateVat( DestinyUserContext userContext,
            SummaryContext summaryContext)
                    throws DestinyGlobalException {

        return calculateVat(userContext, summaryContext,
                summaryContext.getVatPeriodStartDate(),
                summaryContext.getVatPeriodEndDate());
    }

    /*
     * Vat 27
     */

    protected Vat27 calculateVat27(
            DestinyUserContext userContext,
            SummaryContext summaryContext,
            DateTime startDate,
            DateTime endDate)
                    throws DestinyGlobalException
    {
        // Only the sale register is used for this document; purchaseRegister is loaded by
        // selectData but not read here.
        selectData(userContext, startDate, endDate);

        Map<Vat27GroupingValue, BigDecimal> groupedVat27 = groupVat27Summary(userContext, saleRegister.getResults());

        Vat27Maker vat27Maker = new Vat27Maker();

        return vat27Maker.createDocument(userContext, summaryContext, groupedVat27);
    }

    public Vat27 calculateVat27( DestinyUserContext userContext,
            SummaryContext summaryContext)
                    throws DestinyGlobalException {

        return calculateVat27(userContext, summaryContext,
                summaryContext.getVatPeriodStartDate(),
                summaryContext.getVatPeriodEndDate());
    }

    /*
     * VatUESummary
     */

    protected VatUESummary calculateVatUE(
            DestinyUserContext userContext,
            SummaryContext summaryContext,
            DateTime startDate,
            DateTime endDate)
                    throws DestinyGlobalException
    {
        // May reuse the rows from an earlier call, but only if the UE period equals the previously
        // loaded range.
        selectData(userContext, startDate, endDate);

        VatUESummaryMaker vatUESummaryMaker = new VatUESummaryMaker();

        Map<VatUEGroupingValue, BigDecimal> groupedInsideCommunityValues =
                groupVatUEInsideCommunitySummary(userContext, saleRegister.getResults());

        return vatUESummaryMaker.createDocument(userContext, summaryContext,
                groupedInsideCommunityValues);
    }

    public VatUESummary calculateVatUE( DestinyUserContext userContext,
            SummaryContext summaryContext)
                    throws DestinyGlobalException {

        return calculateVatUE(userContext, summaryContext,
                summaryContext.getVatUEPeriodStartDate(),
                summaryContext.getVatUEPeriodEndDate());
    }


    /*
     * VAT register changes tracking
     */
    protected void saveVatChanges(DestinyPrimitive registerDate,
            DestinyUserContext context)
                    throws DestinyGlobalException {

        // Wraps the single date so that the array overload does all the month handling.
        DestinyArray dates = new DestinyArray();
        dates.add(registerDate);

        saveVatChanges(dates, context);
    }

    /**
     * For each distinct year and month among the dates, the latest company summary and the latest
     * VAT summary of that month are marked obsolete and saved.
     */
    protected void saveVatChanges(DestinyArray registerDates,
            DestinyUserContext context)
                    throws DestinyGlobalException {

        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        Set<String> changedMonths = new HashSet(registerDates.size());

        for (int i = 0; i < registerDates.size(); ++i) {
            DateTime dateTime = registerDates.getPrimitive(i).asDateTime();

            // The month key is built from year and month only. Its string form is what
            // changedMonths deduplicates on, so dates on 3 and 20 May trigger one lookup and at
            // most one save per summary.
            DestinyPrimitive monthYear = new DestinyPrimitive(
                    dateTime.getYear(), dateTime.getMonthOfYear());

            if (!changedMonths.contains(monthYear.asString())) {
                CompanySummary companySummary = new CompanySummaryOptionFactory().
                        getLatestSummaryInMonth(monthYear, manager, executor);

                // A company summary is saved only when it has values and is not already obsolete,
                // so an empty or already flagged summary is left untouched.
                if (companySummary.hasValues() && !companySummary.isObsolete()) {
                    companySummary.setObsolete();
                    companySummary.save(context);
                }

                VatSummary vatSummary = new VatSummaryMaker().
                        getLatestSummaryOrNull(monthYear, manager, executor);

                // A missing VAT summary, one already marked as sent, or one already obsolete is
                // left unchanged; only an unsent, current summary is flagged.
                if (vatSummary != null && !vatSummary.isSendToEdeklaracje() &&
                        !vatSummary.isObsolete()) {

                    vatSummary.setObsolete();
                    vatSummary.save(context);
                }

                changedMonths.add(monthYear.asString());
            }
        }
    }

    /**
     * Matches registers by key across both maps. A key only in registersToAdd records the new
     * document date, a key only in registersExisting records the old date, and a key in both
     * records the new date only when their VAT values differ. If a changed register also moved to
     * another month, the old month is not recorded.
     */
    public void lookForChanges(Map<String, VatRegister> registersToAdd,
            Map<String, VatRegister> registersExisting,
            DestinyUserContext context)
                    throws DestinyGlobalException {

        // The keys of both maps are visited.
        Set<String> keysToCheck = new HashSet<String>(registersToAdd.keySet());
        keysToCheck.addAll(registersExisting.keySet());

        DestinyArray registerDates = new DestinyArray();

        for (String key : keysToCheck) {

            VatRegister dbRegister = registersExisting.get(key);
            VatRegister toAddRegister = registersToAdd.get(key);

            if (dbRegister == null) {

                // dbRegister is null here, so the key can only have come from registersToAdd and
                // toAddRegister is present.
                registerDates.add(toAddRegister.documentDate());

            } else if (toAddRegister == null) {

                registerDates.add(dbRegister.documentDate());

            } else {

                if (!dbRegister.hasSameVatValuesAs(toAddRegister)) {
                    registerDates.add(toAddRegister.documentDate());
                }
            }
        }

        // Nothing is looked up or saved when no register was added, removed or changed.
        if (registerDates.size() > 0) {
            saveVatChanges(registerDates, context);
        }
    }

    /**
     * A null on either side counts as a change; otherwise the VAT values are compared. Only the
     * given documentDate's month is flagged.
     */
    public void lookForChanges(DestinyPrimitive documentDate,
            VatRegister newValue,
            VatRegister oldValue, DestinyUserContext context)
                    throws DestinyGlobalException {

        boolean changesExist = (newValue == null) || (oldValue == null) ||
                !newValue.hasSameVatValuesAs(oldValue);

        if (changesExist) {
            saveVatChanges(documentDate, context);
        }
    }

    /*
     * Grouping providers
     */

    private static final class VatSaleRegisterGroupingProvider
        implements GroupingProvider<VatSaleRegisterGroupingValue> {

        /**
         * Every key carries the sale type; the VAT rate is added only for one particular sale type
         * constant. Lines of any other type are therefore summed together regardless of their
         * rate.
         */
        @Override
        public VatSaleRegisterGroupingValue
                getGroupingValue(DestinyMap row) {

            VatSaleRegisterGroupingValue groupingValue =
                    new VatSaleRegisterGroupingValue();

            DestinyPrimitive vatRegSaleType =
                row.getPrimitive("id_sys_const_list-vat_reg_sale_type");

            groupingValue.setVatRegSaleType(vatRegSaleType);

            if (vatRegSaleType.asLong() == 8589934662L) {
                groupingValue.setIdVatRate(row.getPrimitive("id_vat_rate"));
            }

            return groupingValue;
        }
    }

    private static final class VatPurchaseRegisterGroupingProvider
        implements GroupingProvider<VatPurchaseRegisterGroupingValue> {

        /**
         * The key always holds the purchase type; the VAT rate is kept only for two particular
         * rate ids. Lines with any other rate are grouped by purchase type alone.
         */
        @Override
        public VatPurchaseRegisterGroupingValue
                getGroupingValue(DestinyMap row) {

            VatPurchaseRegisterGroupingValue groupingValue =
                    new VatPurchaseRegisterGroupingValue();

            groupingValue.setVatRegPurchaseType(
                    row.getPrimitive("id_sys_const_list-vat_reg_purchase_type"));

            DestinyPrimitive idVatRate = row.getPrimitive("id_vat_rate");
            if ((idVatRate.asLong() == 8589934600L)
                    || (idVatRate.asLong() == 8589934599L)) {

                groupingValue.setIdVatRate(idVatRate);
            }
            return groupingValue;
        }
    }

    /**
     * The provider is stateful: parentRegister must be the row that owns the VAT lines being
     * classified, because isValidPosition reads it for one sale type.
     */
    private static final class VatUEGroupingValueProvider
        implements GroupingProvider<VatUEGroupingValue> {

        private DestinyUserContext context;

        private DestinyMap parentRegister;

        private VatUEGroupingValueProvider(DestinyUserContext context) {
            this.context = context;
        }

        public DestinyMap getParentRegister() {
            return parentRegister;
        }

        public void setParentRegister(DestinyMap parentRegister) {
            this.parentRegister = parentRegister;
        }

        /**
         * Three sale type constants are accepted outright, and a fourth depends on a transaction
         * check. Any other type is rejected.
         */
        private boolean isValidPosition(DestinyMap row)
                throws DestinyGlobalException
        {
            DestinyPrimitive vatRegSaleType =
                    row.getPrimitive("id_sys_const_list-vat_reg_sale_type");

            long vatRegSaleTypeAsLong = vatRegSaleType.asLong();

            if ((vatRegSaleTypeAsLong == 8589934767L) ||
                    (vatRegSaleTypeAsLong == 8589934769L) ||
                    (vatRegSaleTypeAsLong == 8589934773L)) {

                return true;

            } else if (vatRegSaleTypeAsLong == 8589934772L)
            {
                // dla tego typu sprzedaży wymagane jest sprawdzenie pola
                // "część rejestru VAT" (id_register_pos_type), ponieważ może
                // to być transakcja wewnątrzwspólnotowa

                VatSaleRegister vatRegister = new VatSaleRegister(parentRegister,
                        context.getDataProvider().getExecutor());

                // If a source document exists and the register position type is absent or equals
                // 223, the answer comes from the source document. In every other case, including
                // when no source document is found, the code falls through to the check by
                // customer and document date below.
                Document sourceDoc = vatRegister.getSourceDocument(context.manager);

                if (sourceDoc != null) {
                    if (!vatRegister.idRegisterPosType().hasValue() ||
                            vatRegister.idRegisterPosType().asLong() == 223L) {

                        return DocumentUtils.isUeTransaction(
                            context.getDataProvider().getExecutor(), sourceDoc);
                    }
                }

                return DocumentUtils.isUeTransaction(
                    context.getDataProvider().getExecutor(),
                    vatRegister.customer(), vatRegister.documentDate());
            }
            return false;
        }

        /**
         * Returns null for rejected lines, which the caller skips. An accepted key holds only the
         * sale type, and the caller adds the customer fields.
         */
        @Override
        public VatUEGroupingValue
                getGroupingValue(DestinyMap vatRow)
                        throws DestinyGlobalException
        {
            VatUEGroupingValue groupingValue = null;

            if (isValidPosition(vatRow)) {

                DestinyPrimitive vatRegSaleType = vatRow.getPrimitive(
                        "id_sys_const_list-vat_reg_sale_type");

                groupingValue = new VatUEGroupingValue();
                groupingValue.setVatRegSaleType(vatRegSaleType);
            }
            return groupingValue;
        }
    }

    /**
     * Same pattern as the UE provider, but acceptance depends only on the line's sale type.
     */
    private static final class Vat27GroupingValueProvider
        implements GroupingProvider<Vat27GroupingValue> {

        private DestinyUserContext context;

        private DestinyMap parentRegister;

        private Vat27GroupingValueProvider(DestinyUserContext context) {
            this.context = context;
        }

        public DestinyMap getParentRegister() {
            return parentRegister;
        }

        public void setParentRegister(DestinyMap parentRegister) {
            this.parentRegister = parentRegister;
        }

        private boolean isValidPosition(DestinyMap row) throws DestinyGlobalException {
            DestinyPrimitive vatRegSaleType = row.getPrimitive("id_sys_const_list-vat_reg_sale_type");

            long vatRegSaleTypeAsLong = vatRegSaleType.asLong();

            // Accepts one particular sale type constant or -1; every other value excludes the line
            // from the summary.
            if ((vatRegSaleTypeAsLong == 8589935387L) ||
                    (vatRegSaleTypeAsLong == -1L)) {

                return true;
            }

            return false;
        }

        @Override
        public Vat27GroupingValue getGroupingValue(DestinyMap vatRow) throws DestinyGlobalException {
            Vat27GroupingValue groupingValue = null;

            if (isValidPosition(vatRow)) {
                DestinyPrimitive vatRegSaleType = vatRow.getPrimitive("id_sys_const_list-vat_reg_sale_type");

                groupingValue = new Vat27GroupingValue();
                groupingValue.setVatRegSaleType(vatRegSaleType);
            }
            return groupingValue;
        }
    }
}
