/*
 * Builds a VAT-UE summary document from amounts that were already aggregated per grouping value,
 * where each value carries a sale type, a customer id and a customer TIN. createDocument first
 * loads the customers named in the keys, and every country, into id-keyed maps. It then fills the
 * header, three position tables and the taxpayer statement, and finally sets the declaration type
 * and version. Each table takes only the entries whose sale type matches its own constants, so one
 * entry lands in at most one table and entries matching none are left out.
 */
package pl.qualanix.business.common.monthclosing.vat;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.qualanix.business.common.domains.BaseTableDomainInsideCommunityPos;
import pl.qualanix.business.common.domains.TableDomainInsideCommunityGoodTransfer;
import pl.qualanix.business.common.domains.TableDomainInsideCommunityGoodTransferPos;
import pl.qualanix.business.common.domains.TableDomainInsideCommunityServices;
import pl.qualanix.business.common.domains.TableDomainInsideCommunityServicesPos;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.grouping.VatUEGroupingValue;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Produces VatUESummary objects; the two overrides at the end tell the base class which option it
 * works on and how to wrap raw maps.
 */
public class VatUESummaryMaker extends BaseSummaryMaker<VatUESummary>{
    /**
     * Scale applied to every position value, so amounts are reported in whole units.
     */
    private static final int PRECISION = 0;


    /**
     * Copies one aggregated entry into a table position: the customer id and TIN come from the
     * key, the rounded sum from the value, and the country code through the customer's country id.
     * Every entry's customer must be in customersById, and that customer's country in
     * countriesById, otherwise the lookups below yield null.
     */
    protected void fillInsideCommunityPos(BaseTableDomainInsideCommunityPos pos,
                                          Map.Entry<VatUEGroupingValue, BigDecimal> entry,
                                          Map<Long, Customer> customersById,
                                          Map<Long, Country> countriesById) {

        pos.setIdCustomer(entry.getKey().getIdCustomer());
        pos.setTin(entry.getKey().getCustTin());
        // Rounds half up to scale 0, e.g. 1234.50 becomes 1235 and 1234.49 becomes 1234.
        pos.setValue(new DestinyPrimitive(entry.getValue().setScale(PRECISION, BigDecimal.ROUND_HALF_UP)));

        // Reads back the id just set from the key, so the customer lookup uses the same value
        // stored on the position.
        Customer customer = customersById.get(pos.idCustomer().asLong());
        Country country = countriesById.get(customer.idCountry().asLong());
        pos.setCountryCode(country.code());
    }

    /**
     * Metoda wypełnia dane do sumy kontrolnej VAT-UE o tabelę dla pozycji "wewnątrzwspólnotowa dostawa towarów".
     *
     * @param userContext      kontekst usera
     * @param vatUESummary     VAT-UE do wypełnienia
     * @param groupedValues    dane zagregowane do wełniania
     * @param customersById    mapka z zserializowanymi customerami
     * @param countriesById    mapka z zeserializowanymi krajami
     */
    protected void fillInsideCommunityDelivery(DestinyUserContext userContext,
                                               VatUESummary vatUESummary,
                                               Map<VatUEGroupingValue, BigDecimal> groupedValues,
                                               Map<Long, Customer> customersById,
                                               Map<Long, Country> countriesById) {
        // The table is attached to the summary even when no entry matches, so the delivery table
        // is then empty rather than absent.
        TableDomainInsideCommunityGoodTransfer table = new TableDomainInsideCommunityGoodTransfer(null, userContext.getDataProvider().getExecutor());

        for (Map.Entry<VatUEGroupingValue,BigDecimal> entry : groupedValues.entrySet()) {
            // Only entries with this single sale-type constant count as deliveries; the purchase
            // and service methods test different constants, so an entry is never placed in two
            // tables.
            if(entry.getKey().getVatRegSaleType().asLong() == 8589934767L){
                TableDomainInsideCommunityGoodTransferPos tablePos = new TableDomainInsideCommunityGoodTransferPos(null,
                        userContext.getDataProvider().getExecutor());
                fillInsideCommunityPos(tablePos, entry, customersById, countriesById);
                table.addPos(tablePos);
            }
        }
        vatUESummary.setInsideCommunityDelivery(table);
    }

    /**
     * Metoda wypełnia dane do sumy kontrolnej VAT-UE o tabelę dla pozycji "wewnątrzwspólnotowy nabycie towarów".
     *
     * @param userContext      kontekst usera
     * @param vatUESummary     VAT-UE do wypełnienia
     * @param groupedValues    dane zagregowane do wełniania
     * @param customersById    mapka z zserializowanymi customerami
     * @param countriesById    mapka z zeserializowanymi krajami
     */
    protected void fillInsideCommunityPurchase(DestinyUserContext userContext,
                                               VatUESummary vatUESummary,
                                               Map<VatUEGroupingValue, BigDecimal> groupedValues,
                                               Map<Long, Customer> customersById,
                                               Map<Long, Country> countriesById) {
        // Purchases reuse the goods-transfer table and position types used for deliveries; only
        // the sale-type constant and the summary setter differ.
        TableDomainInsideCommunityGoodTransfer table = new TableDomainInsideCommunityGoodTransfer(null, userContext.getDataProvider().getExecutor());

        for (Map.Entry<VatUEGroupingValue,BigDecimal> entry : groupedValues.entrySet()) {
            if(entry.getKey().getVatRegSaleType().asLong() == 8589934769L){
                TableDomainInsideCommunityGoodTransferPos tablePos = new TableDomainInsideCommunityGoodTransferPos(null,
                        userContext.getDataProvider().getExecutor());
                fillInsideCommunityPos(tablePos, entry, customersById, countriesById);
                table.addPos(tablePos);
            }
        }
        vatUESummary.setInsideCommunityPurchase(table);
    }

    /**
     * Metoda wypełnia dane do sumy kontrolnej VAT-UE o tabelę dla pozycji "wewnątrzwspólnotowe usługi".
     *
     * @param userContext      kontekst usera
     * @param vatUESummary     VAT-UE do wypełnienia
     * @param groupedValues    dane zagregowane do wełniania
     * @param customersById    mapka z zserializowanymi customerami
     * @param countriesById    mapka z zeserializowanymi krajami
     */
    protected void fillInsideCommunityService(DestinyUserContext userContext,
                                               VatUESummary vatUESummary,
                                               Map<VatUEGroupingValue, BigDecimal> groupedValues,
                                               Map<Long, Customer> customersById,
                                               Map<Long, Country> countriesById) {
        TableDomainInsideCommunityServices table = new TableDomainInsideCommunityServices(null, userContext.getDataProvider().getExecutor());

        for (Map.Entry<VatUEGroupingValue,BigDecimal> entry : groupedValues.entrySet()) {
            // Two distinct sale-type constants both map to the services table, so their entries
            // share one list of positions.
            if(entry.getKey().getVatRegSaleType().asLong() == 8589934773L ||
                    entry.getKey().getVatRegSaleType().asLong() == 8589934772L){
                TableDomainInsideCommunityServicesPos tablePos = new TableDomainInsideCommunityServicesPos(null,
                        userContext.getDataProvider().getExecutor());
                fillInsideCommunityPos(tablePos, entry, customersById, countriesById);
                table.addPos(tablePos);
            }
        }
        vatUESummary.setInsideCommunityService(table);
    }

    /**
     * Metoda pobiera informacje o kontrahentach
     *
     * @param userContext          kontekst usera
     * @param groupingValues       group
     * @throws DestinyGlobalException
     */
    protected Map<Long, Customer> selectCustomers(DestinyUserContext userContext, Set<VatUEGroupingValue> groupingValues) throws DestinyGlobalException {
        // Collects the customer id of every grouping key; several keys may name the same customer,
        // and the map built below keeps one entry per id.
        DestinyArray custIds = new DestinyArray();
        for(VatUEGroupingValue groupingValue : groupingValues){
            custIds.add(groupingValue.getIdCustomer().asLong());
        }

        Map<Long, Customer> result = new HashMap<>(custIds.size());

        // With no grouping values no query is run and an empty map is returned.
        if (custIds.size() > 0) {
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // A single query fetches all referenced customers with an id IN list instead of one
            // lookup per key.
            whereBuilder.isIn("id", custIds);

            Customer customerOption = new Customer(null, userContext.getDataProvider().getExecutor());
            List<Customer> customers = customerOption.getByFieldsAsList(whereBuilder);
            for(Customer customer : customers){
                result.put(customer.id().asLong(), customer);
            }
        }

        return result;
    }

    /**
     * Metoda pobiera informacje o krajach
     *
     * @param userContext          kontekst usera
     * @throws DestinyGlobalException
     */
    protected Map<Long, Country> selectCountries(DestinyUserContext userContext) throws DestinyGlobalException {
        Country countryOption = new Country(null, userContext.getDataProvider().getExecutor());
        // Every country is loaded regardless of which customers are referenced; the result is an
        // id-keyed map used for lookups.
        List<Country> countries = countryOption.getAll();

        Map<Long, Country> result = new HashMap<>(countries.size());

        for(Country country : countries){
            result.put(country.id().asLong(), country);
        }

        return result;
    }

    /**
     * Sets the declaration type, short name and form version. The type depends on whether the
     * context reports VAT-UE monthly. The version depends on monthYear compared as a number:
     * 201306 gives 2, 201307 up to 201712 gives 3, and 201801 and above give 4.
     */
    private void fillDeclarationData(VatUESummary vatUESummary, SummaryContext summaryContext) throws DestinyGlobalException {
        if(summaryContext.isVatUEMonthly()) {
            vatUESummary.setIdVatUeDeclarationType(new DestinyPrimitive(Long.valueOf(8589934891L)));
        } else {
            vatUESummary.setIdVatUeDeclarationType(new DestinyPrimitive(Long.valueOf(8589934892L)));
        }

        vatUESummary.setDeclarationShortName(new DestinyPrimitive("VAT-UE"));

        // monthYear is read here, so the summary must already have it when this method runs;
        // createDocument calls this last.
        if(vatUESummary.monthYear().asLong() < 201307){
            vatUESummary.setDeclarationVersion(new DestinyPrimitive(2));
        }
        else if(vatUESummary.monthYear().asLong() < 201801){
            vatUESummary.setDeclarationVersion(new DestinyPrimitive(3));
        }
        else {
            vatUESummary.setDeclarationVersion(new DestinyPrimitive(4));
        }
    }

    /**
     * The customer and country maps are built before any table is filled, because every position
     * needs them. The summary starts with no backing map, and fillDeclarationData is called last,
     * after the header and tables, since it reads monthYear from the summary.
     */
    public VatUESummary createDocument(DestinyUserContext userContext, SummaryContext summaryContext, Map<VatUEGroupingValue, BigDecimal> groupedValues) throws DestinyGlobalException {
        VatUESummary vatUESummary = new VatUESummary(null,userContext.getDataProvider().getExecutor());

        Map<Long, Customer> customersById = selectCustomers(userContext, groupedValues.keySet());
        Map<Long, Country> countriesById = selectCountries(userContext);

        // Uzupełnij dane
        fillHeaderData(vatUESummary, summaryContext);
        fillInsideCommunityDelivery(userContext, vatUESummary, groupedValues, customersById, countriesById);
        fillInsideCommunityPurchase(userContext, vatUESummary, groupedValues, customersById, countriesById);
        fillInsideCommunityService(userContext, vatUESummary, groupedValues, customersById, countriesById);
        fillTaxpayerStatement(vatUESummary, summaryContext);
        fillDeclarationData(vatUESummary, summaryContext);

        return vatUESummary;
    }

    /**
     * Option name the base class uses for this summary type.
     */
    @Override
    protected String getSummaryOptionName() {
        return "vat_ue_summary";
    }

    /**
     * Factory hook that lets the base class turn a raw map and an executor into a VatUESummary.
     */
    @Override
    protected VatUESummary wrap(DestinyMap map, DestinyExecutor executor) {
        return new VatUESummary(map, executor);
    }
}
