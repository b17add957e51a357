/*
 * Typed view over a good record, giving getters and setters over the inherited values map for its
 * columns such as prices, codes, VAT ids, bonuses, weight and foreign keys. Related records (good
 * type, measure unit, VAT rate, user good group, foreign service kind) are loaded lazily through
 * the shared executor and cached in private fields, while the matching object setters write only
 * the foreign id. The base GoodItem and the last purchase price are obtained by delegating to
 * GoodItem, which selects the item and runs the price query. goesToStorehouse classifies the good
 * from its good type id alone.
 */
package pl.qualanix.business.common.options;

import java.util.Arrays;
import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstGoodType;
import pl.qualanix.business.common.sysconst.SysConstServiceForeignKind;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Good extends DestinyOption {

    public static final long ID_OPTION = 8589934597L;

    public Good(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "good";
    }

    /**
     * Returns true only when id_sys_const_list-good_type, read as a long, equals one of the three
     * listed ids; the list is rebuilt on each call and the SysConstGoodType record is never
     * loaded, so no database call happens here.
     */
    public boolean goesToStorehouse() {
        // good type ids whose goods are kept in the storehouse
        List<Long> goodsGoingToStorehouse = Arrays.asList(
                8589934675L,
                8589934673L,
                8589935048L);
        return goodsGoingToStorehouse.contains(idGoodType().asLong());
    }

    /**
     * Field to lock the ability to change the discount
     */
    public DestinyPrimitive discountLock() {
        return values.getPrimitive("discount_lock");
    }

    public void setDiscountLock(DestinyPrimitive value) {
        values.setParam("discount_lock", value);
    }

    public DestinyPrimitive idProducer() {
        return values.getPrimitive("id_producer");
    }

    public DestinyPrimitive idUserGoodGroup() {
        return values.getPrimitive("id_user_good_group");
    }

    public void setIdUserGoodGroup(DestinyPrimitive value) {
        values.setParam("id_user_good_group", value);
    }

    /**
     * Cache for userGoodGroup(); stays null until that method is first called.
     */
    private UserGoodGroup userGoodGroup = null;

    /**
     *
     * @return UserGoodGroup entity.
     * @throws DestinyGlobalException
     */
    public UserGoodGroup userGoodGroup() throws DestinyGlobalException {
        // Loads through get, whereas the other lookups in this class call getById; the instance is
        // stored in the field before loading, so if get throws, the field still holds it and later
        // calls return it without retrying.
        if (userGoodGroup == null) {
            userGoodGroup = new UserGoodGroup(null, executor);
            userGoodGroup.get(idUserGoodGroup());
        }
        return userGoodGroup;
    }

    public void setIdProducer(DestinyPrimitive value) {
        values.setParam("id_producer", value);
    }

    public DestinyPrimitive idGoodType() {
        return values.getPrimitive("id_sys_const_list-good_type");
    }

    public DestinyPrimitive idLumpRate() {
        return values.getPrimitive("id_sys_const_list-lump_rate");
    }

    public void setIdGoodType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-good_type", value);
    }

    private SysConstGoodType goodType = null;

    /**
     * @return : SysConstGoodType
     * @throws DestinyGlobalException
     */
    public SysConstGoodType goodType() throws DestinyGlobalException {
        // The record is loaded into a local and cached only after getById returns, so if loading
        // throws, the field stays null and the next call tries again; measureUnit(), vatRate() and
        // serviceForeignKind() follow the same pattern.
        if (goodType == null) {
            SysConstGoodType value = new SysConstGoodType(null, this.executor);
            value.getById(idGoodType());
            goodType = value;
        }
        return goodType;
    }

    public DestinyPrimitive inactive() {
        return values.getPrimitive("inactive");
    }

    public void setInactive(DestinyPrimitive value) {
        values.setParam("inactive", value);
    }

    public DestinyPrimitive idGoodGroup() {
        return values.getPrimitive("id_good_group");
    }

    public void setIdGoodGroup(DestinyPrimitive value) {
        values.setParam("id_good_group", value);
    }

    /**
     * @param value SysConstGoodType value
     */
    public void setGoodType(SysConstGoodType value) {
        // Writes only the type id; a SysConstGoodType already cached by goodType() is kept and
        // returned by later calls.
        values.setParam("id_sys_const_list-good_type", value.id());
    }

    public DestinyPrimitive ean() {
        return values.getPrimitive("ean");
    }

    public void setEan(DestinyPrimitive value) {
        values.setParam("ean", value);
    }

    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }

    public void setIdMeasureUnit(DestinyPrimitive value) {
        values.setParam("id_measure_unit", value);
    }

    private MeasureUnit measureUnit = null;

    /**
     * @return : MeasureUnit
     * @throws DestinyGlobalException
     */
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if (measureUnit == null) {
            MeasureUnit value = new MeasureUnit(null, this.executor);
            value.getById(idMeasureUnit());
            measureUnit = value;
        }
        return measureUnit;
    }

    /**
     * @param value MeasureUnit value
     */
    public void setMeasureUnit(MeasureUnit value) {
        values.setParam("id_measure_unit", value.id());
    }

    public DestinyPrimitive pkwiu() {
        return values.getPrimitive("pkwiu");
    }

    public void setPkwiu(DestinyPrimitive value) {
        values.setParam("pkwiu", value);
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive totPrice() {
        return values.getPrimitive("tot_price");
    }

    public void setTotPrice(DestinyPrimitive value) {
        values.setParam("tot_price", value);
    }

    public DestinyPrimitive invoiceName() {
        return values.getPrimitive("invoice_name");
    }

    public void setInvoiceName(DestinyPrimitive value) {
        values.setParam("invoice_name", value);
    }

    public DestinyPrimitive netPrice() {
        return values.getPrimitive("net_price");
    }

    public void setNetPrice(DestinyPrimitive value) {
        values.setParam("net_price", value);
    }

    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }

    /**
     * Separate column from id_vat_rate; vatRate() and setVatRate work only with id_vat_rate, never
     * with this domestic id.
     */
    public DestinyPrimitive idVatRateDomestic() {
        return values.getPrimitive("id_vat_rate-domestic");
    }

    public void setIdVatRateDomestic(DestinyPrimitive value) {
        values.setParam("id_vat_rate-domestic", value);
    }

    public void setIdVatRate(DestinyPrimitive value) {
        values.setParam("id_vat_rate", value);
    }

    private VatRate vatRate = null;

    /**
     * @return : VatRate
     * @throws DestinyGlobalException
     */
    public VatRate vatRate() throws DestinyGlobalException {
        if (vatRate == null) {
            VatRate value = new VatRate(null, this.executor);
            value.getById(idVatRate());
            vatRate = value;
        }
        return vatRate;
    }

    /**
     * @param value VatRate value
     */
    public void setVatRate(VatRate value) {
        values.setParam("id_vat_rate", value.id());
    }

    private SysConstServiceForeignKind serviceForeignKindConst = null;

    /**
     * Resolves id_sys_const_list-service_foreign_kind once and caches the result; the setter and
     * cache field carry a Const suffix that this getter lacks.
     */
    public SysConstServiceForeignKind serviceForeignKind() throws DestinyGlobalException {
        if (serviceForeignKindConst == null) {
            SysConstServiceForeignKind value = new SysConstServiceForeignKind(null, this.executor);
            value.getById(idServiceForeignKind());
            serviceForeignKindConst = value;
        }
        return serviceForeignKindConst;
    }

    /**
     * Stores the id under the same key idServiceForeignKind() reads; the cached constant object is
     * left as it was.
     */
    public void setServiceForeignKindConst(SysConstServiceForeignKind value) {
        values.setParam("id_sys_const_list-service_foreign_kind", value.id());
    }

    public DestinyPrimitive idServiceForeignKind() {
        return values.getPrimitive("id_sys_const_list-service_foreign_kind");
    }

    public DestinyPrimitive bonusValue1() {
        return values.getPrimitive("bonus_value1");
    }

    public void setBonusValue1(DestinyPrimitive value) {
        values.setParam("bonus_value1", value);
    }

    public DestinyPrimitive bonusPercent1() {
        return values.getPrimitive("bonus_percent1");
    }

    public void setBonusPercent1(DestinyPrimitive value) {
        values.setParam("bonus_percent1", value);
    }

    public DestinyPrimitive bonusValue2() {
        return values.getPrimitive("bonus_value2");
    }

    public void setBonusValue2(DestinyPrimitive value) {
        values.setParam("bonus_value2", value);
    }

    public DestinyPrimitive bonusPercent2() {
        return values.getPrimitive("bonus_percent2");
    }

    public void setBonusPercent2(DestinyPrimitive value) {
        values.setParam("bonus_percent2", value);
    }

    public DestinyPrimitive priceCode() {
        return values.getPrimitive("price_code");
    }

    public void setPriceCode(DestinyPrimitive value) {
        values.setParam("price_code", value);
    }

    public DestinyPrimitive needPuesc() {
        return values.getPrimitive("need_puesc");
    }

    public void setNeedPuesc(DestinyPrimitive value) {
        values.setParam("need_puesc", value);
    }

    public DestinyPrimitive idSupplier() {
        return values.getPrimitive("id_supplier");
    }

    public void setIdSupplier(DestinyPrimitive value) {
        values.setParam("id_supplier", value);
    }

    /**
     * Public column key so other code can address this field by name; the getter and setter below
     * use it in place of a literal.
     */
    public static final String ID_VAT_SALE_TIME = "id_sys_const_list-vat_sale_time";

    public DestinyPrimitive idVatSaleTime() {
        return values.getPrimitive(ID_VAT_SALE_TIME);
    }

    public void setIdVatSaleTime(DestinyPrimitive value) {
        values.setParam(ID_VAT_SALE_TIME, value);
    }

    public DestinyPrimitive ownWeight() {
        return values.getPrimitive("own_weight");
    }

    public void setOwnWeight(DestinyPrimitive value) {
        values.setParam("own_weight", value);
    }

    /**
     * Same selection as the no-argument version, but the executor comes from the context's data
     * provider instead of the one this object holds.
     */
    @Deprecated
    public GoodItem getBaseGoodItem(DestinyUserContext context) throws DestinyGlobalException {
        GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
        goodItem.getBasicItemByIdGood(id());
        return goodItem;
    }

    /**
     * Returns a new GoodItem filled by getBasicItemByIdGood from this good's id; when no item
     * qualifies, nothing is wrapped into the returned object.
     */
    public GoodItem getBaseGoodItem() throws DestinyGlobalException {
        GoodItem goodItem = new GoodItem(null, executor);
        goodItem.getBasicItemByIdGood(id());
        return goodItem;
    }

    /**
     * Two-step lookup: resolves the base item of the given good, then asks GoodItem for the unit
     * price of that item's newest delivery valuation, which is 0 when no valuation row exists.
     */
    public static DestinyPrimitive getLastPurchasePrice(DestinyUserContext context, DestinyPrimitive idGood) throws DestinyGlobalException {
        GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
        goodItem.getBasicItemByIdGood(idGood);
        return GoodItem.getLastPurchasePrice(context, goodItem.id());
    }

    public TableDomainMeasureUnitConversion measureUnitConversion() {
        // Builds a new wrapper over the measure_unit_conversion array on every call; no wrapper is
        // cached in this object.
        return new TableDomainMeasureUnitConversion(values.getArrayParam("measure_unit_conversion"));
    }


}
