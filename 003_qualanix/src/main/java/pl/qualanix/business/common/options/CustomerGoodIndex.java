/*
 * Maps a customer's own product code and EAN to internal records, stored as a customer_good_index
 * option row. The instance accessors read and write columns in the inherited values map. Each id_*
 * column also has a getter that loads the linked object on first use and caches it. The static
 * getCustomerGoodIndex looks a row up by customer, code and EAN. setCustomerGoodIndex uses that
 * lookup to create or refresh the row from a document position and then saves it.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.common.dms.options.DmsPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CustomerGoodIndex extends DestinyOption {

    /**
     * Fixed ids of this option and its edit form, kept as constants so callers need not look them
     * up.
     */
    public static final long ID_OPTION = 8589934944L;
    public static final long ID_EDIT_FORM = 8589934905L;

    public CustomerGoodIndex(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "customer_good_index";
    }

    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }

    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }

    /**
     * Cache for goodItem(); null means not loaded yet. Neither setIdGoodItem nor setGoodItem
     * clears it, so set the id before the first read. The other caches in this class follow the
     * same rule.
     */
    private GoodItem goodItem = null;

    /**
     * Builds an empty GoodItem on this row's executor, fills it by getById with the stored
     * id_good_item, and keeps it for later calls. organization(), customer(), economicsEventDef(),
     * activity() and storehousePlace() repeat this pattern.
     */
    public GoodItem goodItem() throws DestinyGlobalException {
        if (goodItem == null) {
            GoodItem value = new GoodItem(null, executor);
            value.getById(idGoodItem());
            goodItem = value;
        }
        return goodItem;
    }

    /**
     * Only value.id() is stored, not the object, so a null argument throws NullPointerException.
     */
    public void setGoodItem(GoodItem value) {
        values.setParam("id_good_item", value.id());
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        if (organization == null) {
            Organization value = new Organization(null, executor);
            value.getById(idOrganization());
            organization = value;
        }
        return organization;
    }

    public void setOrganization(Organization value) {
        values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive ean() {
        return values.getPrimitive("ean");
    }

    public void setEan(DestinyPrimitive value) {
        values.setParam("ean", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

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

    public DestinyPrimitive idEconomicsEventDef() {
        return values.getPrimitive("id_economics_event_def");
    }

    public void setIdEconomicsEventDef(DestinyPrimitive value) {
        values.setParam("id_economics_event_def", value);
    }

    private EconomicsEventDef economicsEventDef = null;

    public EconomicsEventDef economicsEventDef() throws DestinyGlobalException {
        if (economicsEventDef == null) {
            EconomicsEventDef value = new EconomicsEventDef(null, executor);
            value.getById(idEconomicsEventDef());
            economicsEventDef = value;
        }
        return economicsEventDef;
    }

    public void setEconomicsEventDef(EconomicsEventDef value) {
        values.setParam("id_economics_event_def", value.id());
    }

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    public void setIdActivity(DestinyPrimitive value) {
        values.setParam("id_activity", value);
    }

    private Activity activity = null;

    public Activity activity() throws DestinyGlobalException {
        if (activity == null) {
            Activity value = new Activity(null, executor);
            value.getById(idActivity());
            activity = value;
        }
        return activity;
    }

    public void setActivity(Activity value) {
        values.setParam("id_activity", value.id());
    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    private StorehousePlace storehousePlace = null;

    public StorehousePlace storehousePlace() throws DestinyGlobalException {
        if (storehousePlace == null) {
            StorehousePlace value = new StorehousePlace(null, executor);
            value.getById(idStorehousePlace());
            storehousePlace = value;
        }
        return storehousePlace;
    }

    public void setStorehousePlace(StorehousePlace value) {
        values.setParam("id_storehouse_place", value.id());
    }

    /**
     *
     * @param context użytkownik
     * @param idCustomer id klienta
     * @param code kod
     * @param ean ean
     * @return Indeks klienta. Nowy Jeśli nie istnieje
     * @throws DestinyGlobalException wyjątek
     */
    public static CustomerGoodIndex getCustomerGoodIndex(
            DestinyUserContext context,
            DestinyPrimitive idCustomer,
            DestinyPrimitive code,
            DestinyPrimitive ean) throws DestinyGlobalException {
        // Conditions are joined with and(). The customer condition appends its own and() only when
        // an id is present, so an empty idCustomer leaves the search unrestricted by customer.
        StatementWhereBuilder where = new StatementWhereBuilder();
        if (idCustomer.hasValue()) {
            where.addCondition("id_customer", idCustomer).and();
        }
        // A missing code is matched as null-or-empty text rather than skipped, and a present one
        // is rewrapped as a string so it is compared as text. Example: idCustomer 10, code empty,
        // ean "590123" gives id_customer = 10 and code null-or-empty and ean = "590123".
        if (code.hasValue()) {
            where.addCondition("code", new DestinyPrimitive(code.asString()));
        } else {
            where.addConditionStringNullOrEmpty("code");
        }
        where.and();
        if (ean.hasValue()) {
            where.addCondition("ean", new DestinyPrimitive(ean.asString()));
        } else {
            where.addConditionStringNullOrEmpty("ean");
        }

        // A throwaway instance runs the query through get(where). With several matches, the first
        // row returned wins. With none, a new empty instance is returned rather than null.
        CustomerGoodIndex good = new CustomerGoodIndex(null, context.getDataProvider().getExecutor());
        List<CustomerGoodIndex> rows = good.get(where);
        if (rows.size() > 0) {
            return rows.get(0);
        }
        return new CustomerGoodIndex(null, context.getDataProvider().getExecutor());
    }

    /**
     *
     * @param context użytkownik
     * @param pos Pozycja dokumentu wiążąca towary klienta z towarem
     * @return Indeks klienta
     * @throws DestinyGlobalException błąd
     */
    public static CustomerGoodIndex setCustomerGoodIndex(
            DestinyUserContext context,
            DmsPos pos) throws DestinyGlobalException {
        // With no customer on the document, or with neither a code nor an EAN on the position,
        // there is no key to index by. In that case an unsaved empty instance is returned and
        // nothing is written.
        if (!pos.dmsDocument().idCustomer().hasValue()
                || (!pos.goodItemCode().hasValue()
                && !pos.goodItemEan().hasValue())) {
            return new CustomerGoodIndex(null, context.getDataProvider().getExecutor());
        }
        CustomerGoodIndex result = getCustomerGoodIndex(context, pos.dmsDocument().idCustomer(),
                pos.goodItemCode(), pos.goodItemEan());
        // Key columns are written only when the returned instance reports no values, so a matched
        // row keeps its stored code, EAN and customer.
        if (!result.hasValues()) {
            result.setCode(pos.goodItemCode());
            result.setEan(pos.goodItemEan());
            result.setIdCustomer(pos.dmsDocument().idCustomer());
        }
        // The five link columns are overwritten from the position on every call, for new and
        // matched rows alike, so the index follows the latest position for that code and EAN. save
        // then persists the row under the caller's context.
        result.setIdActivity(pos.idActivity());
        result.setIdOrganization(pos.idOrganization());
        result.setIdStorehousePlace(pos.idStorehousePlace());
        result.setIdGoodItem(pos.idGoodItem());
        result.setIdEconomicsEventDef(pos.idEconomicsEventDef());
        result.save(context);
        return result;
    }
}
