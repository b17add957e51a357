/*
 * Holds a storehouse document whose columns sit in a keyed value map, read and written through
 * getter and setter pairs. Records that the document refers to (type, sub-type, currency,
 * storehouses, customer, organization, activity, business place) are loaded on first access and
 * cached in fields. Positions built with addPosition wait in an in-memory list until save inserts
 * the header if needed, stores each position under the header id, recomputes net, VAT, total and
 * purchase values from the stored positions, and updates the header. Numbering is kept as a
 * one-element array under "doc_no". Links to a paired document live in the pos_relation table, and
 * this document's type id decides which column holds which side.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.options.AbstractDoc;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseDoc extends AbstractDoc implements Document, Numerable {
    public static final long ID = 8589934611l;
    public DestinyPrimitive idSysOptionSrc() {return values.getPrimitive("id_sys_option_src");}
    public DestinyPrimitive loyalityCardNr() { return values.getPrimitive("loyality_card_nr"); }
    public void setLoyalityCardNr(DestinyPrimitive value) { values.setParam("loyality_card_nr", value); }
    public DestinyPrimitive loyalityCardType() { return values.getPrimitive("loyality_card_type"); }
    public void setLoyalityCardType(DestinyPrimitive value) { values.setParam("loyality_card_type", value); }
    public void setIdSysOptionSrc(DestinyPrimitive value){values.setParam("id_sys_option_src", value);}
    public DestinyPrimitive idRowSrc() {return values.getPrimitive("id_row_src");}
    public void setIdRowSrc(DestinyPrimitive value){values.setParam("id_row_src", value);}

    /**
     * Cached sub-type record. setidDocumentTypeSub clears it so that the next documentTypeSub call
     * reloads it for the new id.
     */
    private DocumentType documentTypeSub = null;

    public StorehouseDoc(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive idAccountDefSetPos() {
        return values.getPrimitive("id_account_def_set_pos");
    }

    public void setIdAccountDefSetPos(DestinyPrimitive value) {
        values.setParam("id_account_def_set_pos", value);
    }

    /**
     * Widens the stored positions to the AbstractPos list the interface expects. It reads through
     * positions(manager), which queries the database, so positions added with addPosition but not
     * yet saved are not included, and a document without a positive id yields an empty list.
     */
    @Override
    public List<AbstractPos> positionsForCorrection(DestinyManager manager) throws DestinyGlobalException {
        List<AbstractPos> positionList = new ArrayList<>();
        List<StorehousePos> posList = positions(manager);
        for (StorehousePos pos : posList) {
            positionList.add(pos);
        }
        return positionList;
    }

    public DestinyPrimitive released() {
        return values.getPrimitive("released");
    }

    public void setReleased(DestinyPrimitive value) {
        values.setParam("released", value);
    }

    @Override
    public String getOptionName() {
        return "storehouse_doc";
    }

    public DestinyPrimitive netValue() {
        return values.getPrimitive("net_value");
    }

    public void setNetValue(DestinyPrimitive value) {
        values.setParam("net_value", value);
    }

    /**
     * A constant false for every storehouse document, whatever its values.
     */
    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return false;
    }

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        return this.activity();
    }

    /**
     * This override and several below (flow site, VAT exchange rate, initial total, due date,
     * payment, cash payment, exchange rate) return null rather than a value. Callers going through
     * the Document interface must allow for null.
     */
    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    /**
     * Builds a new Numeration from the stored doc_no array on each call and returns its formatted
     * number. When doc_no is absent the Numeration has no values set.
     */
    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return this.getNumeration().getFormattedNo();
    }

    @Override
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return this.currency();
    }

    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return this.docDate();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return this.customer();
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return this.customerPlace();
    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return this.organization();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return this.documentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return this.documentTypeSub(manager);
    }

    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        return this.netValue();
    }

    /**
     * The initial net value reads the same net_value column as getNettoValue, so both always
     * agree. The VAT pair below works the same way with vat_value.
     */
    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return this.netValue();
    }

    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return this.vatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return this.vatValue();
    }

    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return this.totValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return null;
    }

    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return this.id();
    }

    @Override
    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
    }

    /**
     * Main type cache. It is filled once from id_document_type. Later changes made through
     * setIdDocumentType or setDocumentType do not reset it, so the record first loaded is kept for
     * the life of this instance.
     */
    private DocumentType documentType = null;

    /**
     * Loads the type by id and composes it with the manager passed on the first call. Later calls
     * return the cached record and do not compose again.
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (documentType == null) {
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            value.compose(manager);
            documentType = value;
        }
        return documentType;
    }

    /**
     * Stores only the id of the given type. The cached documentType field is not replaced.
     */
    public void setDocumentType(DocumentType value) {
        values.setParam("id_document_type", value.id());
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }

    public DestinyPrimitive vatCurrency() {
        return values.getPrimitive("vat_currency");
    }

    public void setVatCurrency(DestinyPrimitive value) {
        values.setParam("vat_currency", value);
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }

    private Currency currency = null;

    /**
     * Loaded once by id_currency and cached. Unlike the document type it is not composed with a
     * manager.
     */
    public Currency currency() throws DestinyGlobalException {
        if (currency == null) {
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            currency = value;
        }
        return currency;
    }

    public void setCurrency(Currency value) {
        values.setParam("id_currency", value.id());
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    public DestinyPrimitive vatValue() {
        return values.getPrimitive("vat_value");
    }

    public void setVatValue(DestinyPrimitive value) {
        values.setParam("vat_value", value);
    }

    public DestinyPrimitive totValue() {
        return values.getPrimitive("tot_value");
    }

    public void setTotValue(DestinyPrimitive value) {
        values.setParam("tot_value", value);
    }

    /**
     * This key uses a hyphen, unlike most keys here. setIdTo and setIdStorehouseTo both write the
     * same key.
     */
    public DestinyPrimitive idStorehouseTo() {
        return values.getPrimitive("id_storehouse-to");
    }

    public void setIdTo(DestinyPrimitive value) {
        values.setParam("id_storehouse-to", value);
    }


    public DestinyPrimitive autoMM() {
        return values.getPrimitive("auto_mm");
    }

    public void setAutoMM(DestinyPrimitive value) {
        values.setParam("auto_mm", value);
    }

    public DestinyPrimitive grossDoc() {
        return values.getPrimitive("gross_doc");
    }

    public void setGrossDoc(DestinyPrimitive value) {
        values.setParam("gross_doc", value);
    }

    private Storehouse to = null;

    /**
     * Loads the target storehouse named by id_storehouse-to on the first call and caches it.
     * Changing the id afterwards does not reload it.
     */
    public Storehouse to() throws DestinyGlobalException {
        if (to == null) {
            Storehouse value = new Storehouse(null, executor);
            value.getById(idStorehouseTo());
            to = value;
        }
        return to;
    }

    public DestinyPrimitive idStorehouseFrom() {
        return values.getPrimitive("id_storehouse-from");
    }

    public void setIdStorehouseFrom(DestinyPrimitive value) {
        values.setParam("id_storehouse-from", value);
    }

    public void setIdStorehouseTo(DestinyPrimitive value) {
        values.setParam("id_storehouse-to", value);
    }

    public DestinyPrimitive idCustomerPlace() {
        return values.getPrimitive("id_customer_place");
    }

    public void setIdCustomerPlace(DestinyPrimitive value) {
        values.setParam("id_customer_place", value);
    }

    private Customer customerPlace = null;

    /**
     * The cached-record getters below follow the same pattern: on the first call they build a
     * record, load it with getById from the matching id column, and keep it in a field.
     */
    public Customer customerPlace() throws DestinyGlobalException {
        if (customerPlace == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerPlace());
            customerPlace = value;
        }
        return customerPlace;
    }

    public void setCustomerPlace(Customer value) {
        values.setParam("id_customer_place", value.id());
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

    public DestinyPrimitive pos() {
        return values.getPrimitive("pos");
    }

    public void setPos(DestinyPrimitive value) {
        values.setParam("pos", value);
    }

    public DestinyPrimitive exchRate() {
        return values.getPrimitive("exch_rate");
    }

    public void setExchRate(DestinyPrimitive value) {
        values.setParam("exch_rate", value);
    }

    /**
     * Returns the raw numbering array. getNumeration reads only its first map.
     */
    public DestinyArray docNo() {
        return values.getArrayParam("doc_no");
    }

    public void setDocNo(DestinyArray value) {
        values.setParam("doc_no", value);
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

    public DestinyPrimitive idStorehouse() {
        return values.getPrimitive("id_storehouse");
    }

    public void setIdStorehouse(DestinyPrimitive value) {
        values.setParam("id_storehouse", value);
    }
    private Storehouse storehouse = null;

    public Storehouse storehouse() throws DestinyGlobalException {
        if (storehouse == null) {
            Storehouse value = new Storehouse(null, executor);
            value.getById(idStorehouse());
            storehouse = value;
        }
        return storehouse;
    }

    public DestinyPrimitive idStorehousePlace() {
        return values.getPrimitive("id_storehouse_place");
    }

    public void setIdStorehousePlace(DestinyPrimitive value) {
        values.setParam("id_storehouse_place", value);
    }

    public void setStorehouse(Storehouse value) {
        values.setParam("id_storehouse", value.id());
    }

    public DestinyPrimitive printedNote() {
        return values.getPrimitive("printed_note");
    }

    public void setPrintedNote(DestinyPrimitive value) {
        values.setParam("printed_note", value);
    }

    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    private Customer customer = null;

    /**
     * Business place cache. businessPlace() loads it with get rather than getById.
     */
    private BusinessPlace businessPlace;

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

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive vatRegister() {
        return values.getPrimitive("vat_register");
    }

    public void setVatRegister(DestinyArray value) {
        values.setParam("vat_register", value);
    }

    /**
     * Wraps the numeration's values map as the only element of a new array and replaces doc_no
     * with it. This matches getNumeration, which reads element 0.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("doc_no", numArray);
    }

    /**
     * Prefers the numbering id that the sub-type gives for the document date. It falls back to the
     * main type when no sub-type id is set or the sub-type returns null or an empty value.
     * Example: a sub-type is set but has no numbering for doc_date, so the main type's numbering
     * id for that date is returned.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        DestinyPrimitive idSysNumeration = null;
        if (idDocumentTypeSub().hasValue()) {
            idSysNumeration = documentTypeSub(manager).idSysNumeration(docDate());
        }
        if(idSysNumeration == null || !idSysNumeration.hasValue()) {
            idSysNumeration = documentType(manager).idSysNumeration(docDate());
        }
        return idSysNumeration;
    }


    /**
     * Returns a new object on each call. Edits to it are not stored until it is passed back
     * through setNumeration.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no")) {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }
        return numeration;
    }

    /**
     * True only when id_document_type equals one of two fixed document type ids.
     */
    public boolean isMMDoc(DestinyManager manager) {
        return idDocumentType().asLong() == 8589934636l || idDocumentType().asLong() == 8589934730l;
    }

    /**
     * Finds this option's definition by getOptionName in the manager's list of options by name,
     * then takes its doc_no field definition.
     */
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
    }

    /**
     * Loads the good, takes its base good item and hands over to addPosition with that item's id.
     * The remaining arguments are passed through unchanged.
     */
    @Deprecated
    public void addPositionGood(DestinyPrimitive idGood, DestinyPrimitive quantity, DestinyPrimitive netPrice, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException {
        Good good = new Good(null, executor);
        good.get(idGood);
        addPosition(good.getBaseGoodItem().id(),quantity,netPrice,idStorehousePlace);
    }

    /**
     * Builds a position in memory only; save writes it. Values come from the position's VAT rate.
     * Example: quantity 3, net price 10.00 and rate 0.23 give total price 10.00 + 10.00*0.23 =
     * 12.30, net value 3*10.00 = 30.00, VAT 30.00*0.23 = 6.90 and total 30.00 + 6.90 = 36.90.
     */
    public void addPosition(DestinyPrimitive idGoodItem, DestinyPrimitive quantity, DestinyPrimitive netPrice, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException {
        StorehousePos pos = new StorehousePos(null, executor);
        GoodItem goodItem = new GoodItem(null, executor);
        goodItem.get(idGoodItem);

        pos.setIdGoodItem(idGoodItem);
        // Runs after setIdGoodItem so that the good data is filled from the id just set, before
        // the VAT rate is read below.
        pos.setGoodDataFromIdGoodItem();
        pos.setQuantity(quantity);
        pos.setNetPrice(netPrice);
        pos.setTotPrice(netPrice.asDD().add(netPrice.asDD().multiply(pos.vatRate().value().asDD(),2)).toPrimitive());
        pos.setIdStorehousePlace(idStorehousePlace);
        // Records the full quantity against the single given storehouse place.
        pos.addStorehousePlace(quantity, idStorehousePlace);
        pos.setNetValue(quantity.asDD().multiply(netPrice.asDD(),2).toPrimitive());
        // Net value must be set first because VAT reads pos.netValue(), and the total on the next
        // line reads both the net and VAT values back from the position.
        pos.setVatValue(pos.netValue().asDD().multiply(pos.vatRate().value().asDD(),2).toPrimitive());
        pos.setTotValue(pos.netValue().asDD().add(pos.vatValue().asDD()).toPrimitive());
        positions.add(pos);
    }

    /**
     * Adds a caller-built position as it is. No prices or values are computed, and it is written
     * by the next save.
     */
    public void addPosition(StorehousePos position) {
        positions.add(position);
    }

    /**
     * Reads the adjust flag from the _row_info map. Only the value 2 marks the document as a
     * correction, and that result is passed to the sum calculation.
     */
    public boolean isCorrectionDocument() {
        DestinyPrimitive adjust = values.getMapParam("_row_info").getPrimitive("adjust");
        return adjust.asInt() == 2;
    }

    /**
     * Recomputes the header sums from the positions already stored for this id and updates with
     * synchronize set to true. Unlike save, it does not write in-memory positions and does not
     * commit.
     */
    public void countPositionSum(DestinyUserContext context) throws DestinyGlobalException {
        DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit().countPositionSum(
                id(),
                new DestinyPrimitive("storehouse_doc"),
                docDate(),
                false,
                false,
                context,
                isCorrectionDocument());
        setNetValue(countEditResult.netValue);
        setVatValue(countEditResult.vatValue);
        setTotValue(countEditResult.totValue);
        setVatRegister(countEditResult.vatRegister);
        setValue(countEditResult.purchaseValue);
        update(context, true);
    }

    /**
     * Positions waiting to be written, filled by addPosition. save does not clear this list.
     */
    List<StorehousePos> positions = new ArrayList<>();

    /**
     * With pending positions, the header is inserted if needed, the positions are saved, the sums
     * are recounted and the header is updated, with an optional commit. With no pending positions,
     * the superclass save handles the document alone.
     */
    @Override
    public Boolean save(DestinyUserContext context, Boolean synchronize) throws DestinyGlobalException {
        if (positions.size() > 0) {

            // Inserting first gives the header an id, which each position needs as its
            // id_storehouse_doc.
            if (!exists()) {
                insert(context, synchronize);
            }

            // Each position is bound to this header before its own save. A position added with a
            // different document id is moved onto this one.
            for (StorehousePos position : positions) {
                position.setIdStorehouseDoc(id());
                position.save(context);
            }
            // Sums are counted after the positions are saved, so the database rows just written
            // are included in net, VAT, total, VAT register and purchase value.
            DocumentCountEdit.DocumentCountEditResult countEditResult = new DocumentCountEdit().countPositionSum(
                    id(),
                    new DestinyPrimitive("storehouse_doc"),
                    docDate(),
                    false,
                    false,
                    context,
                    isCorrectionDocument());
            setNetValue(countEditResult.netValue);
            setVatValue(countEditResult.vatValue);
            setTotValue(countEditResult.totValue);
            setVatRegister(countEditResult.vatRegister);
            setValue(countEditResult.purchaseValue);

            // Writes the recomputed sums back to the header row.
            update(context, synchronize);

            // Commits only when this option's definition asks for a commit. Otherwise the document
            // stays saved but uncommitted.
            if (getOptionDef(context.manager).commitNeeded().asBoolean()) {
                commit(context, synchronize);
            }
            return true;
        } else {
            return super.save(context, synchronize);
        }
    }

    public DestinyPrimitive notStoreAccept() {
        return values.getPrimitive("not_store_accept");
    }

    public void setNotStoreAccept(DestinyPrimitive value) {
        values.setParam("not_store_accept", value);
    }

    /**
     * Queries stored positions by id_storehouse_doc. For an id of 0 or below, as with an unsaved
     * document, no query runs and an empty list is returned.
     */
    public List<StorehousePos> positions(DestinyManager manager) throws DestinyGlobalException {
        List<StorehousePos> positionList = new ArrayList<StorehousePos>();

        if (id().asLong() > 0) {
            StorehousePos storehousePos = new StorehousePos(null, executor);
            positionList = storehousePos.getPosition("id_storehouse_doc", id());
        }

        return positionList;
    }

    /**
     * When this document has the fixed type id it is written as id_doc1 and the other as id_doc2;
     * otherwise the sides swap. The pair is therefore stored in one order whichever document
     * calls. Both option ids are the storehouse_doc option.
     */
    public void saveRelationTo(StorehouseDoc secondDoc, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException {
        DestinyPrimitive idDoc1, idDoc2;
        if (idDocumentType().asLong() == 8589934636l) {
            idDoc1 = id();
            idDoc2 = secondDoc.id();
        }
        else {
            idDoc2 = id();
            idDoc1 = secondDoc.id();
        }
        DestinyPrimitive idDocOption = context.manager.optionsListByName().get("storehouse_doc").id();
        PosRelation.addDocRelation(idDoc1, idDoc2, idDocOption, idDocOption, idRelationType, null, context);
    }

    /**
     * Uses the same side ordering as saveRelationTo, so it finds the row written there. It deletes
     * only when that relation exists, so a missing link is not an error.
     */
    public void deleteRelationTo(StorehouseDoc secondDoc, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException {
        DestinyPrimitive idDoc1, idDoc2;
        if (idDocumentType().asLong() == 8589934636l) {
            idDoc1 = id();
            idDoc2 = secondDoc.id();
        }
        else {
            idDoc2 = id();
            idDoc1 = secondDoc.id();
        }
        DestinyPrimitive idDocOption = context.manager.optionsListByName().get("storehouse_doc").id();
        PosRelation docRelation = PosRelation.getDocRelation(idDoc1, idDoc2, idDocOption, idDocOption, idRelationType, context);
        if (docRelation.exists()) {
            docRelation.delete(context);
        }
    }

    /**
     * Reads at most one pos_relation row where this document sits on the side chosen by its type
     * and the extra pos_relation filter matches. It then loads the document on the opposite side.
     */
    public StorehouseDoc getRelatedMMDoc() throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.setTableName("pos_relation");
        statement.addField("id_doc1");
        statement.addField("id_doc2");
        if (idDocumentType().asLong() == 8589934636l) statement.addWhere("id_doc1", id(), StatementConst.WhereOperator.EQUAL);
        else statement.addWhere("id_doc2", id(), StatementConst.WhereOperator.EQUAL);
        statement.setLimit(1);
        statement.addWhere("pos_relation", new DestinyPrimitive(8589935477l), StatementConst.WhereOperator.EQUAL);
        DestinyDBStatementResult res = statement.executeSelect();
        // When no row matches, this document is returned without ever being loaded. Callers must
        // check it before use.
        StorehouseDoc relatedDoc = new StorehouseDoc(null, executor);
        if (res.getRowCount() > 0) {
            if (idDocumentType().asLong() == 8589934636l) relatedDoc.get(res.getRow(0).getField("id_doc2"));
            else relatedDoc.get(res.getRow(0).getField("id_doc1"));
        }
        return relatedDoc;
    }

    public DestinyPrimitive idCarCustomer() {
        return values.getPrimitive("id_car_customer");
    }

    public void setIdCarCustomer(DestinyPrimitive value) {
        values.setParam("id_car_customer",value);
    }

    @Override
    public DestinyPrimitive idDocumentTypeSub() {
        return this.values.getPrimitive("id_document_type_sub");
    }


    /**
     * Stores the new sub-type id, clears the cached sub-type and reloads it without composing
     * (manager null). It then copies the sub-type's kind into id_document_type so the main type
     * follows the sub-type. The cached main documentType is left as it is.
     */
    public void setidDocumentTypeSub(DestinyPrimitive value) throws DestinyGlobalException {
        this.values.setParam("id_document_type_sub",value);
        this.documentTypeSub = null;
        setIdDocumentType(this.documentTypeSub(null).idDocumentTypeKind());
    }


    /**
     * Composes the record only when a manager is given. A record first loaded with a null manager
     * stays uncomposed, even if a later call passes a manager, because the cache is then already
     * filled.
     */
    public DocumentType documentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        if(this.documentTypeSub == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentTypeSub());
            this.documentTypeSub = value;
            if(manager != null) {
                this.documentTypeSub.compose(manager);
            }
        }
        return this.documentTypeSub;
    }

    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    public void setIdBusinessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }

    /**
     * Loaded once with get on id_business_place and cached. Changing the id afterwards does not
     * reload it.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (businessPlace == null) {
            businessPlace = new BusinessPlace(null, executor);
            businessPlace.get(idBusinessPlace());
        }
        return businessPlace;
    }

    /**
     * Writes only the sub-type id. Unlike setidDocumentTypeSub, it neither resets the cached
     * sub-type nor updates id_document_type.
     */
    public void setdocumentTypeSub(DocumentType value) {
        values.setParam("id_document_type_sub",value.id());
    }

    /**
     * The row-info adjust flag is checked first. The sub-type is loaded and its adjust flag read
     * only when that first check is false.
     */
    public boolean isAdjust(DestinyManager manager) throws DestinyGlobalException {
        return this.rowInfo().isAdjust() || this.documentTypeSub(manager).isAdjust().asBoolean();
    }

    /**
     * Picks the sub-type when id_document_type_sub has a value, otherwise the main type. Both go
     * through the cached getters.
     */
    public DocumentType getDocumentSubTypeOrType(DestinyManager manager) throws DestinyGlobalException {
        if(this.idDocumentTypeSub().hasValue()) {
            return this.getDocumentTypeSub(manager);
        } else {
            return this.getDocumentType(manager);
        }
    }
}
