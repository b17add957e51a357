/*
 * Holds one price_list option record. Plain accessors read and write DestinyPrimitive values under
 * their column keys in the inherited values map. Each id column that points at another option also
 * has a lazy getter, which loads that option through the executor on first use and keeps it in a
 * private field. Object setters copy only the related object's id into the map.
 * toDescriptionString reads the scope, discount and targeting columns and turns them into a
 * Polish, human readable summary of which rule produced a price.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.incometax.pricing.CustomerPriceResult;
import pl.qualanix.business.common.sysconst.SysConstIncoterms;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringJoiner;

public class PriceList extends DestinyOption {

    /**
     * The only constructor: the executor given here is what every lazy relation getter below hands
     * to the option it builds.
     */
    public PriceList(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    @Override
    public String getOptionName() {
        return "price_list";
    }
    
    /** id_business_place - Id miejsca działalności **/
    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }
    
    /** date_from - Data od **/
    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }
    
    public void setDateFrom(DestinyPrimitive value) {
        values.setParam("date_from", value);
    }
    
    /** date_to - Data do **/
    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }
    
    public void setDateTo(DestinyPrimitive value) {
        values.setParam("date_to", value);
    }
    
    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }
    
    /** id_def_price_list - Id definicji cennika **/
    public DestinyPrimitive idDefPriceList() {
        return values.getPrimitive("id_def_price_list");
    }
    
    public void setIdDefPriceList(DestinyPrimitive value) {
        values.setParam("id_def_price_list", value);
    }
    
    /** Powiązanie z opcją: def_price_list oparte o pole: id_def_price_list **/ 
    private DefPriceList defPriceList = null;
    /**
     * Loads the definition on the first call. It builds an empty DefPriceList on the same
     * executor, calls getById with idDefPriceList and only then stores it, so if getById throws
     * the field stays null and the next call tries again. Later calls return the stored object
     * without reading id_def_price_list again.
     */
    public DefPriceList defPriceList() throws DestinyGlobalException {
        if(this.defPriceList == null) {
            DefPriceList value = new DefPriceList(null, this.executor);
            value.getById(this.idDefPriceList());
            this.defPriceList = value;
        }
        return this.defPriceList;
    }
    
    /** inactive **/
    public DestinyPrimitive inactive() {
        return values.getPrimitive("inactive");
    }
    
    public void setInactive(DestinyPrimitive value) {
        values.setParam("inactive", value);
    }
    
    /**
     * Builds the summary in three steps, each adding parts to one joiner: a single scope label, at
     * most one discount or fixed-price part, then a TAK flag for each targeting column that is
     * set. The priceResult argument is read only when the amount discount branch runs, so the
     * other branches never touch it.
     */
    public DestinyPrimitive toDescriptionString(CustomerPriceResult priceResult) {
        
        // Parts are kept in the order they are added and joined with the ". " separator given
        // here; every branch of the first if-chain adds a part, so the scope label always comes
        // first.
        StringJoiner joiner = new StringJoiner(". ");
        
        // Exactly one scope label is added, and the order of the tests decides ties. The business
        // place label needs both no customer and no unload place; otherwise an unload place wins
        // over a customer. Example: business place and customer both set fails the first test, has
        // no unload place and lands on the customer label; business place, customer and unload
        // place all set gives the delivery place label; nothing set gives the general price list
        // label.
        if(this.idBusinessPlace().hasValue() && !this.idCustomer().hasValue() && !this.idLogisticPlaceUnload().hasValue()) {
            joiner.add("Cena dla miejsca sprzedaży");
        } else if(this.idLogisticPlaceUnload().hasValue()) {
            joiner.add("Cena dla miejsca dostawy");
        } else if(this.idCustomer().hasValue()) {
            joiner.add("Cena dla kontrahenta");
        } else {
            joiner.add("Cennik ogólny");
        }
        
        // A percent discount takes precedence over an amount discount, which takes precedence over
        // a fixed net price. Only the first one that is set is described, and if none is set no
        // price part is added. The additional suffix depends on discountAsAdditional().asBoolean()
        // and appears only with a percent discount.
        if(this.discountPercent().hasValue()) {
            String descr = "Opust procentowy: " + this.discountPercent().formatCurrency(2) + "%";
            if(this.discountAsAdditional().asBoolean()) {
                descr += " (dodatkowy)";
            }
            joiner.add(descr);
        } else if(this.discountValue().hasValue()) {
            
            // Both the discount and the price before discount are formatted with
            // formatCurrency(2); priceResult must not be null here, since getPriceBeforeDiscount
            // is called on it.
            joiner.add("Opust kwotowy: " + this.discountValue().formatCurrency(2)
                + " (cena przed rabatem: " + priceResult.getPriceBeforeDiscount().formatCurrency(2) + ")");
            
        } else if(this.netPrice().hasValue()) {
            joiner.add("Cena ustalona: " + this.netPrice().formatCurrency(2));
        }
        
        // Unlike the scope label, this flag is added whenever a business place is set, even when a
        // customer or unload place decided the label. Example: business place plus customer with
        // no discount gives the customer label followed by this flag.
        if(this.idBusinessPlace().hasValue()) {
            joiner.add("Wskazane miejsce sprzedaży: TAK");
        }
        
        // One flag covers both the good and the good variant, so setting both still adds it only
        // once.
        if(this.idGood().hasValue() || this.idGoodItem().hasValue()) {
            joiner.add("Wskazany towar: TAK");
        }
        
        if(this.idProducer().hasValue()) {
            joiner.add("Wskazany producent: TAK");
        }
        
        if(this.idUserGoodGroup().hasValue()) {
            joiner.add("Wskazana grupa towarowa: TAK");
        }
        
        // The joined text is wrapped in a new DestinyPrimitive; with no discount and no targeting
        // columns set, it holds only the scope label.
        return new DestinyPrimitive(joiner.toString());
    }
    
    /** id_logistic_place_unload - Id miejsca rozładunku powiązane z wybranym cennikiem **/
    public DestinyPrimitive idLogisticPlaceUnload() {
        return values.getPrimitive("id_logistic_place_unload");
    }
    
    public void setIdLogisticPlaceUnload(DestinyPrimitive value) {
        values.setParam("id_logistic_place_unload", value);
    }
    
    /**
     * Stores only the definition's id; a null argument fails when value.id() is called.
     */
    public void setDefPriceList(DefPriceList value) {
        values.setParam("id_def_price_list", value.id());
    }
    
    /** id_customer - Id kontrahenta **/         
    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }
    
    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }
    
    /** Powiązanie z opcją: customer oparte o pole: id_customer **/ 
    private Customer customer = null;
    /**
     * Same load-once pattern as defPriceList, driven by id_customer: the Customer is built on this
     * executor, loaded with getById, and cached only after the load returns.
     */
    public Customer customer() throws DestinyGlobalException {
        if(this.customer == null) {
            Customer value = new Customer(null, this.executor);
            value.getById(this.idCustomer());
            this.customer = value;
        }
        return this.customer;
    }
    
    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }
    
    /** discount_value - Kwota rabatu brutto **/
    public DestinyPrimitive discountValue() {
        return values.getPrimitive("discount_value");
    }
    
    
    public void setDiscountValue(DestinyPrimitive value) {
        values.setParam("discount_value", value);
    }
    
    /** net_price - Cena sprzedaży netto **/
    public DestinyPrimitive netPrice() {
        return values.getPrimitive("net_price");
    }
    
    
    public void setNetPrice(DestinyPrimitive value) {
        values.setParam("net_price", value);
    }
    
    /** tot_price - Cena sprzedaży brutto **/
    public DestinyPrimitive totPrice() {
        return values.getPrimitive("tot_price");
    }
    
    
    public void setTotPrice(DestinyPrimitive value) {
        values.setParam("tot_price", value);
    }
    
    /** id_good_item - Identyfikator wariantu towaru **/         
    public DestinyPrimitive idGoodItem() {
        return values.getPrimitive("id_good_item");
    }
    
    public void setIdGoodItem(DestinyPrimitive value) {
        values.setParam("id_good_item", value);
    }
    
    /** Powiązanie z opcją: good_item oparte o pole: id_good_item **/ 
    private GoodItem goodItem = null;
    /**
     * Loads the good variant referenced by id_good_item once and reuses it; a failed getById
     * leaves the field null, so the next call retries.
     */
    public GoodItem goodItem() throws DestinyGlobalException {
        if(this.goodItem == null) {
            GoodItem value = new GoodItem(null, this.executor);
            value.getById(this.idGoodItem());
            this.goodItem = value;
        }
        return this.goodItem;
    }
    
    public void setGoodItem(GoodItem value) {
        values.setParam("id_good_item", value.id());
    }
    
    /** id_vat_rate - Id schematu stawek VAT **/         
    public DestinyPrimitive idVatRate() {
        return values.getPrimitive("id_vat_rate");
    }
    
    public void setIdVatRate(DestinyPrimitive value) {
        values.setParam("id_vat_rate", value);
    }
    
    /** Powiązanie z opcją: vat_rate oparte o pole: id_vat_rate **/ 
    private VatRate vatRate = null;
    /**
     * Cached VAT rate lookup keyed by id_vat_rate, built and loaded the same way as the other
     * relation getters.
     */
    public VatRate vatRate() throws DestinyGlobalException {
        if(this.vatRate == null) {
            VatRate value = new VatRate(null, this.executor);
            value.getById(this.idVatRate());
            this.vatRate = value;
        }
        return this.vatRate;
    }
    
    public void setVatRate(VatRate value) {
        values.setParam("id_vat_rate", value.id());
    }
    
    /** Powiązanie z opcją: customer_contract oparte o pole: id_customer_contract **/
    private CustomerContract customerContract = null;
    /**
     * Reads idCustomerContract at the moment of the first call; the contract loaded then is
     * returned on every later call.
     */
    public CustomerContract customerContract() throws DestinyGlobalException {
        if (this.customerContract == null) {
            CustomerContract value = new CustomerContract(null, this.executor);
            value.getById(this.idCustomerContract());
            this.customerContract = value;
        }
        return this.customerContract;
    }
    
    public void setCustomerContract(CustomerContract value) {
        values.setParam("id_customer_contract", value.id());
    }
    
    /** id_customer_contract - Id umowy powiązanej z cennikiem **/
    public DestinyPrimitive idCustomerContract() {
        return values.getPrimitive("id_customer_contract");
    }
    
    public void setIdCustomerContract(DestinyPrimitive value) {
        values.setParam("id_customer_contract", value);
    }
    
    /** id_user_good_group - Id grupy towarowej **/         
    public DestinyPrimitive idUserGoodGroup() {
        return values.getPrimitive("id_user_good_group");
    }
    
    public void setIdUserGoodGroup(DestinyPrimitive value) {
        values.setParam("id_user_good_group", value);
    }
    
    /** id_producer - Id producenta **/         
    public DestinyPrimitive idProducer() {
        return values.getPrimitive("id_producer");
    }
    
    public void setIdProducer(DestinyPrimitive value) {
        values.setParam("id_producer", value);
    }
    
    /** discount_percent - Procent rabatu (wartość procentowa) **/
    public DestinyPrimitive discountPercent() {
        return values.getPrimitive("discount_percent");
    }
    
    
    public void setDiscountPercent(DestinyPrimitive value) {
        values.setParam("discount_percent", value);
    }
    
    /** id_good - Id towaru **/         
    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }
    
    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }
    
    /** Powiązanie z opcją: good oparte o pole: id_good **/ 
    private Good good = null;
    /**
     * Lazy Good lookup by id_good; toDescriptionString does not use it and checks only whether
     * idGood has a value.
     */
    public Good good() throws DestinyGlobalException {
        if(this.good == null) {
            Good value = new Good(null, this.executor);
            value.getById(this.idGood());
            this.good = value;
        }
        return this.good;
    }
    
    public void setGood(Good value) {
        values.setParam("id_good", value.id());
    }
    
    /** id_customer_role - Id roli **/         
    public DestinyPrimitive idCustomerRole() {
        return values.getPrimitive("id_customer_role");
    }
    
    public void setIdCustomerRole(DestinyPrimitive value) {
        values.setParam("id_customer_role", value);
    }
    
    /** Powiązanie z opcją: customer_role oparte o pole: id_customer_role **/ 
    private CustomerRole customerRole = null;
    /**
     * Loads the customer role by id_customer_role on first use; exceptions from getById reach the
     * caller.
     */
    public CustomerRole customerRole() throws DestinyGlobalException {
        if(this.customerRole == null) {
            CustomerRole value = new CustomerRole(null, this.executor);
            value.getById(this.idCustomerRole());
            this.customerRole = value;
        }
        return this.customerRole;
    }
    
    public void setCustomerRole(CustomerRole value) {
        values.setParam("id_customer_role", value.id());
    }
    
    /** id_measure_unit - Id jednostki miary **/         
    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }
    
    public void setIdMeasureUnit(DestinyPrimitive value) {
        values.setParam("id_measure_unit", value);
    }
    
    /** Powiązanie z opcją: measure_unit oparte o pole: id_measure_unit **/ 
    private MeasureUnit measureUnit = null;
    /**
     * Cached measure unit lookup by id_measure_unit; no other method here reads the unit.
     */
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if(this.measureUnit == null) {
            MeasureUnit value = new MeasureUnit(null, this.executor);
            value.getById(this.idMeasureUnit());
            this.measureUnit = value;
        }
        return this.measureUnit;
    }
    
    /** discount_as_additional - Rabat liczony jako kwota pozycji oraz opust od niej. Domyślnie rabat liczony jest od ceny sprzedaży **/
    public DestinyPrimitive discountAsAdditional() {
        return values.getPrimitive("discount_as_additional");
    }
    
    public void setDiscountAsAdditional(DestinyPrimitive value) {
        values.setParam("discount_as_additional", value);
    }
    
    public void setMeasureUnit(MeasureUnit value) {
        values.setParam("id_measure_unit", value.id());
    }
    
    /** id_sys_const_list-incoterms - Id klauzuli INCOTERM **/         
    public DestinyPrimitive idIncoterms() {
        // The column key contains a hyphen and must be written exactly like this in the getter, in
        // the setters and in incoterms().
        return values.getPrimitive("id_sys_const_list-incoterms");
    }
    
    public void setIdIncoterms(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-incoterms", value);
    }
    
    /** Powiązanie z opcją: incoterms oparte o pole: id_sys_const_list-incoterms **/ 
    private SysConstIncoterms incoterms = null;
    /**
     * Builds a SysConstIncoterms on this executor and loads the clause by idIncoterms on the first
     * call, caching the result.
     */
    public SysConstIncoterms incoterms() throws DestinyGlobalException {
        if(this.incoterms == null) {
            SysConstIncoterms value = new SysConstIncoterms(null, this.executor);
            value.getById(this.idIncoterms());
            this.incoterms = value;
        }
        return this.incoterms;
    }
    
    public void setIncoterms(SysConstIncoterms value) {
        values.setParam("id_sys_const_list-incoterms", value.id());
    }
    
    /** id_customer_role_type - Id typu roli **/         
    public DestinyPrimitive idCustomerRoleType() {
        return values.getPrimitive("id_customer_role_type");
    }
    
    public void setIdCustomerRoleType(DestinyPrimitive value) {
        values.setParam("id_customer_role_type", value);
    }
    
    /** Powiązanie z opcją: customer_role_type oparte o pole: id_customer_role_type **/ 
    private CustomerRoleType customerRoleType = null;
    /**
     * Last lazy relation: loads the customer role type by id_customer_role_type once, then keeps
     * returning the same object.
     */
    public CustomerRoleType customerRoleType() throws DestinyGlobalException {
        if(this.customerRoleType == null) {
            CustomerRoleType value = new CustomerRoleType(null, this.executor);
            value.getById(this.idCustomerRoleType());
            this.customerRoleType = value;
        }
        return this.customerRoleType;
    }
    
    public void setCustomerRoleType(CustomerRoleType value) {
        values.setParam("id_customer_role_type", value.id());
    }
}
