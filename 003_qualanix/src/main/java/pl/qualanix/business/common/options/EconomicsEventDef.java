/*
 * Wraps one economics event definition record held in the inherited values map, with getters and
 * setters that read and write its columns by key. Related records are loaded on demand: each
 * lookup builds an empty object on the same executor and calls getById with the stored id. Some
 * lookups are cached in fields until wrap replaces the values, while others reload on every call.
 * compose flattens the record along its id_economics_event_def parent chain, and getLoggerString
 * builds a labelled text summary from four looked-up titles.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.FKOperationLoggerable;
import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.sysconst.SysConstBookColumns;
import pl.qualanix.business.common.sysconst.SysConstBookTime;
import pl.qualanix.business.common.sysconst.SysConstEconomicsEventKind;
import pl.qualanix.business.common.sysconst.SysConstFixedAsset;
import pl.qualanix.business.common.sysconst.SysConstServiceForeignKind;
import pl.qualanix.business.common.sysconst.SysConstVatPurchaseTime;
import pl.qualanix.business.common.sysconst.SysConstVatSaleTime;
import pl.qualanix.lib.option.TreeDataUtil;
import pl.qualanix.enums.DestinyStringBuilderConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.DestinyStringBuilder;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Implementing FKOperationLoggerable is what requires getLoggerString; getOptionName supplies the
 * option name "economics_event_def" to the inherited option code.
 */
public class EconomicsEventDef extends DestinyOption implements FKOperationLoggerable {

	/**
	 * Named ids of particular definition records, kept as plain longs; nothing in this class reads
	 * them.
	 */
	public static final long SPRZEDAZ_TOWAROW = 8589934612L;
	public static final long SPRZEDAZ_USLUG = 8589934607L;
	public static final long DEPRACATION = 8589934635L;
	public static final long CAR_PURCHASE = 8589934615L;
	public static final long CAR_RENT = 8589934747L;
	public static final long CAR_LEASING = 8589934636L;
	public static final long INVENTORY_VALUE = 8589934696L;
	public static final long EXCHANGE_DIFF_POS = 8589934688L;
	public static final long EXCHANGE_DIFF_NEG = 8589934687L;
	public static final long VEHICLE_MILEAGE_RECORD = 8589934689L;
	public static final long VAT_PURCHASE_MIXED = 8589934702L;
	public static final long CAR_CATEGORY = 8589934614L;
	public static final long PAYROLL_ZUS = 8589934709L;
	public static final long FUNDUSZ_PRACY_WL = 8589934651L;

	public static final long DMS_TRANSFORM_PURCHASE = 8589934750L;
	public static final long DMS_TRANSFORM_SALE = 8589934751L;

	/**
	 * Lookup caches where null means not loaded yet; wrap sets them back to null.
	 */
	private SysConstFixedAsset fixedAssetConst = null;
	private SysConstServiceForeignKind serviceForeignKindConst = null;

	/**
	 * After new values are wrapped, the cached objects are dropped so the next accessor call
	 * loads them from the new ids.
	 */
	@Override
	public void wrap(DestinyMap values) {
		super.wrap(values);
		this.fixedAssetConst = null;
		this.serviceForeignKindConst = null;
		this.decreeDef = null;
		this.documentType = null;
		this.documentTypeSub = null;
	}

	/**
	 * The class's own lookups pass null data and then call getById to fill the object, so a null
	 * map is an expected input here.
	 */
	public EconomicsEventDef(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive idserviceImport() {
		return values.getPrimitive("id_sys_const_list-service_import");
	}

	public void setIdServiceImport(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-service_import", value);
	}

	public DestinyPrimitive idFixedAsset() {
		return values.getPrimitive("id_sys_const_list-fixed_asset");
	}

	public void setidFixedAsset(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-fixed_asset", value);
	}

	public DestinyPrimitive idVatRateDomestic() {
		return values.getPrimitive("id_vat_rate-domestic");
	}

	public void setIdVatRateDomestic(DestinyPrimitive value) {
		values.setParam("id_vat_rate-domestic", value);
	}

	public DestinyPrimitive idVatRate() {
		return values.getPrimitive("id_vat_rate");
	}

	public void setidVatRate(DestinyPrimitive value) {
		values.setParam("id_vat_rate", value);
	}

	/**
	 * Loads on the first call only. setidFixedAsset and setfixedAsset change the stored id but not
	 * this field, so the object loaded for the earlier id keeps being returned until wrap clears
	 * it.
	 */
	public SysConstFixedAsset fixedAsset() throws DestinyGlobalException {
		if (fixedAssetConst == null) {
			final SysConstFixedAsset value = new SysConstFixedAsset(null, executor);
			value.getById(this.idFixedAsset());
			fixedAssetConst = value;
		}
		return fixedAssetConst;
	}


	/**
	 * True only when the event kind id equals one of two fixed ids; any other kind, including an
	 * empty one, gives false.
	 */
	public boolean onePositionEvent() {
		return (this.idEconomicsEventKind().asLong() == 8589934693L || this.idEconomicsEventKind().asLong() == 8589934625L);
	}

	/**
	 * Setters that take an object store only its id(), so passing null throws a
	 * NullPointerException and the rest of the passed object is not kept.
	 */
	public void setfixedAsset(SysConstFixedAsset value) {
		values.setParam("id_sys_const_list-fixed_asset", value.id());
	}

	public DestinyPrimitive noSettlement() {
		return values.getPrimitive("no_settlement");
	}

	public void setNoSettlement(DestinyPrimitive value) {
		values.setParam("no_settlement", value);
	}

	@Override
	public String getOptionName() {
		return "economics_event_def";
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}

	public void setname(DestinyPrimitive value) {
		values.setParam("name", value);
	}

	public DestinyPrimitive keywords() {
		return values.getPrimitive("keywords");
	}

	public void setkeywords(DestinyPrimitive value) {
		values.setParam("keywords", value);
	}

	public DestinyPrimitive idEconomicsEventDefParent() {
		return values.getPrimitive("id_economics_event_def");
	}

	public void setidEconomicsEventDefParent(DestinyPrimitive value) {
		values.setParam("id_economics_event_def", value);
	}

	/**
	 * Not cached: each call creates and loads a new parent object through getById.
	 */
	public EconomicsEventDef enomicsEventDefParent() throws DestinyGlobalException {
		EconomicsEventDef parentDef = new EconomicsEventDef(null, executor);
		parentDef.getById(this.idEconomicsEventDefParent());
		return parentDef;
	}

	public void setenomicsEventDefParent(EconomicsEventDef value) {
		values.setParam("id_economics_event_def", value.id());
	}

	/**
	 * Returns this when there is no parent id. Otherwise it walks upward, doing one load per
	 * level, until it reaches a definition whose parent id is empty. For a chain A to B to C where
	 * C has no parent, calling it on A loads B, then C, and returns that freshly loaded C, not a
	 * shared instance.
	 */
	public EconomicsEventDef economicsEventDefParentRoot() throws DestinyGlobalException {
		if (!this.idEconomicsEventDefParent().hasValue()) return this;
		EconomicsEventDef parentDef = enomicsEventDefParent();
		while (parentDef != null && parentDef.idEconomicsEventDefParent().hasValue()) {
			parentDef = parentDef.enomicsEventDefParent();
		}
		return parentDef;
	}

	public DestinyPrimitive idBookTime() {
		return values.getPrimitive("id_sys_const_list-book_time");
	}

	public void setidBookTime(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-book_time", value);
	}

	/**
	 * Unlike fixedAsset, this lookup is not cached, so every call, including the one in
	 * getLoggerString, runs a new getById.
	 */
	public SysConstBookTime bookTime() throws DestinyGlobalException {
		SysConstBookTime value = new SysConstBookTime(null, executor);
		value.getById(this.idBookTime());
		return value;
	}

	public void setbookTime(SysConstBookTime value) {
		values.setParam("id_sys_const_list-book_time", value.id());
	}

	public DestinyPrimitive idBookColumn() {
		return values.getPrimitive("id_sys_const_list-book_columns");
	}

	public void setidBookColumn(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-book_columns", value);
	}

	/**
	 * Returns the raw id rather than a loaded SysConstBookColumns, even though setBookColumn takes
	 * that object and stores its id.
	 */
	public DestinyPrimitive bookColumn() throws DestinyGlobalException {
		return this.idBookColumn();
	}

	public void setBookColumn(SysConstBookColumns value) {
		values.setParam("id_sys_const_list-book_columns", value.id());
	}

	public DestinyPrimitive idVatPurchaseTime() {
		return values.getPrimitive("id_sys_const_list-vat_purchase_time");
	}

	public void setidVatPurchaseTime(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-vat_purchase_time", value);
	}

	public SysConstVatPurchaseTime vatPurchaseTime() throws DestinyGlobalException {
		SysConstVatPurchaseTime value = new SysConstVatPurchaseTime(null, executor);
		value.getById(this.idVatPurchaseTime());
		return value;
	}

	public void setVatPurchaseTime(SysConstVatPurchaseTime value) {
		values.setParam("id_sys_const_list-vat_purchase_time", value.id());
	}

	public DestinyPrimitive idVatSaleTime() {
		return values.getPrimitive("id_sys_const_list-vat_sale_time");
	}

	public void setidVatSaleTime(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-vat_sale_time", value);
	}

	/**
	 * Treats the column as a flag: a stored 0 gives false, while 1 or any other non-zero value
	 * gives true.
	 */
	public DestinyPrimitive vatNoRight() {
		long vatNoRightType = values.getPrimitive("vat_no_right").asLong();
		return new DestinyPrimitive((vatNoRightType != 0));
	}


	/**
	 * Replaces a stored 1 with a fixed value and passes every other value through unchanged. For
	 * example, 1 becomes 8589934631, and 0 is returned as the original 0 primitive.
	 */
	public DestinyPrimitive idVatNoRight() {
		DestinyPrimitive vatNoRightType = values.getPrimitive("vat_no_right");
		if (vatNoRightType.asLong() == 1L) return new DestinyPrimitive(8589934631L);
		return vatNoRightType;
	}


	public void setVatNoRight(DestinyPrimitive value) {
		values.setParam("vat_no_right", value);
	}

	/**
	 * When the VAT rate id matches the fixed value, the stored sale time id is ignored, so
	 * setvatSaleTime does not affect the result in that case.
	 */
	public SysConstVatSaleTime vatSaleTime() throws DestinyGlobalException {
		SysConstVatSaleTime value = new SysConstVatSaleTime(null, executor);

		// a fixed sale time applies to this particular VAT rate
		if (this.idVatRate().asLong() == 8589934601L)
			value.getById(new DestinyPrimitive(8589935010L));
		else
			value.getById(this.idVatSaleTime());
		return value;
	}



	public void setvatSaleTime(SysConstVatSaleTime value) {
		values.setParam("id_sys_const_list-vat_sale_time", value.id());
	}


	/**
	 * Replaces values wholesale with the map that TreeDataUtil flattens from this record and its
	 * parents linked by id_economics_event_def. Unlike wrap, it assigns the field directly, so
	 * objects already cached by fixedAsset, decreeDef, documentType, documentTypeSub and
	 * serviceForeignKind keep the state they loaded before flattening. Returns this so the call
	 * can be chained.
	 */
	@Override
	public EconomicsEventDef compose(DestinyManager manager) throws DestinyGlobalException {
		TreeDataUtil treeDataUtil = new TreeDataUtil(this, "id_economics_event_def");
		values = treeDataUtil.flatten(manager, this.executor);
		return this;
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}

	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);
	}

	public SysConstEconomicsEventKind economicsEventKind() throws DestinyGlobalException {
		SysConstEconomicsEventKind value = new SysConstEconomicsEventKind(null, executor);
		value.getById(this.idEconomicsEventKind());
		return value;
	}

	public void seteconomicsEventKind(SysConstEconomicsEventKind value) {
		values.setParam("id_sys_const_list-economics_event_kind", value.id());
	}

	public DestinyPrimitive idEconomicsEventKind() {
		return values.getPrimitive("id_sys_const_list-economics_event_kind");
	}

	public void setidEconomicsEventKind(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-economics_event_kind", value);
	}

	public DestinyPrimitive idEquipment() {
		return values.getPrimitive("id_sys_const_list-equipment");
	}

	public void setidEquipment(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-equipment", value);
	}

	/**
	 * Performs four uncached lookups, each a separate load: event kind, VAT purchase time, VAT
	 * sale time and book time. Blank lines go before and after the title and value lines. A
	 * failing load propagates DestinyGlobalException, and the VAT sale line shows the fixed sale
	 * time whenever vatSaleTime applies its override.
	 */
	@Override
	public String getLoggerString() throws DestinyGlobalException {
		DestinyStringBuilder dsb = new DestinyStringBuilder();
		dsb.addNewLine("");
		dsb.addTitleValueLine("Rodzaj zdarzenia gospodarczego", this.economicsEventKind().title(),
				DestinyStringBuilderConst.LineTerminator.NEW_LINE);
		dsb.addTitleValueLine("Wchodzenie do VAT zakupu", this.vatPurchaseTime().title(),
				DestinyStringBuilderConst.LineTerminator.NEW_LINE);
		dsb.addTitleValueLine("Wchodzenie do VAT sprzedazy", this.vatSaleTime().title(),
				DestinyStringBuilderConst.LineTerminator.NEW_LINE);
		dsb.addTitleValueLine("Wchodzenie do KPiR", this.bookTime().title(),
				DestinyStringBuilderConst.LineTerminator.NEW_LINE);
		dsb.addNewLine("");
		return dsb.toString();
	}



	public DestinyPrimitive idDecreeDef() {
		return values.getPrimitive("id_decree_def");
	}

	public void setIdDecreeDef(DestinyPrimitive value) {
		values.setParam("id_decree_def", value);
	}

	/**
	 * Cache for decreeDef(); it is cleared in wrap but not by setIdDecreeDef or setDecreeDef.
	 */
	private DecreeDef decreeDef = null;

	public DecreeDef decreeDef() throws DestinyGlobalException {
		if (decreeDef == null) {
			DecreeDef value = new DecreeDef(null, executor);
			value.getById(this.idDecreeDef());
			decreeDef = value;
		}
		return decreeDef;
	}

	public void setDecreeDef(DecreeDef value) {
		values.setParam("id_decree_def", value.id());
	}

	public DestinyPrimitive idDocumentType() {
		return values.getPrimitive("id_document_type");
	}

	public void setIdDocumentType(DestinyPrimitive value) {
		values.setParam("id_document_type", value);
	}

	/**
	 * Cache for documentType(); like the other caches, only wrap resets it.
	 */
	private DocumentType documentType = null;

	public DocumentType documentType() throws DestinyGlobalException {
		if (documentType == null) {
			DocumentType value = new DocumentType(null, executor);
			value.getById(this.idDocumentType());
			documentType = value;
		}
		return documentType;
	}

	public void setDocumentType(DocumentType value) {
		values.setParam("id_document_type", value.id());
	}

	public DestinyPrimitive idDocumentTypeSub() {
		return values.getPrimitive("id_document_type_sub");
	}

	public void setIdDocumentTypeSub(DestinyPrimitive value) {
		values.setParam("id_document_type_sub", value);
	}

	/**
	 * Caches the sub document type separately from documentType, even though both are DocumentType
	 * objects loaded from different columns.
	 */
	private DocumentType documentTypeSub = null;

	public DocumentType documentTypeSub() throws DestinyGlobalException {
		if (documentTypeSub == null) {
			DocumentType value = new DocumentType(null, executor);
			value.getById(this.idDocumentTypeSub());
			documentTypeSub = value;
		}
		return documentTypeSub;
	}

	public void setDocumentTypeSub(DocumentType value) {
		values.setParam("id_document_type_sub", value.id());
	}


	/**
	 * Loaded once and then reused until wrap clears serviceForeignKindConst.
	 */
	public SysConstServiceForeignKind serviceForeignKind() throws DestinyGlobalException {
		if (serviceForeignKindConst == null) {
			SysConstServiceForeignKind value = new SysConstServiceForeignKind(null, executor);
			value.getById(this.idServiceForeignKind());
			serviceForeignKindConst = value;
		}
		return serviceForeignKindConst;
	}

	/**
	 * Writes only the id column and leaves the cached serviceForeignKindConst field unchanged.
	 */
	public void setServiceForeignKindConst(SysConstServiceForeignKind value) {
		values.setParam("id_sys_const_list-service_foreign_kind", value.id());
	}

	public DestinyPrimitive idServiceForeignKind() {
		return values.getPrimitive("id_sys_const_list-service_foreign_kind");
	}

	/**
	 * Plain column accessor with no conversion; the raw primitive is returned as stored.
	 */
	public DestinyPrimitive multiMpk() {	return values.getPrimitive("multi_mpk"); }

	public void setMultiMpk(DestinyPrimitive value) {
		values.setParam("multi_mpk", value);
	}

}
