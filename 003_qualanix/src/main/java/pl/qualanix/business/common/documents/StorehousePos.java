/*
 * Models one storehouse document position (a single line on a storehouse document) as a wrapper
 * over the inherited values map, with typed getters and setters keyed by column name. Parent
 * records such as the document, good, good item, VAT rate, measure unit, organization and place
 * are loaded lazily by their id columns and kept in private fields, so an id must be set before
 * its accessor is first called. On top of the row, getAdjustPos builds a correcting position,
 * getDeliveryObject packages quantity, value and per-place allocations against an earlier
 * position, and the pos_relation helpers read, save or delete links between two positions. The
 * side of each link is chosen from the document type.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

/**
 * All column data lives in the inherited values map under the literal column names used below, and
 * the cached parent fields are filled only on first access.
 */
public class StorehousePos extends AbstractPos {

	public static final long ID = 8589934750L;
	/**
	 * Callers in this class pass null data for a new, empty position that is filled afterwards by
	 * get, getById or setters, as getAdjustPos and getRelatedPosMM do.
	 */
	public 	StorehousePos(DestinyMap data, DestinyExecutor executor){
		super(data, executor);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_sys_const_list-fixed_asset_def_type  de:"typ definicji środka trwałego"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idFixedAssetDefType(){
		return values.getPrimitive("id_sys_const_list-fixed_asset_def_type");
	}

	public void setIdFixedAssetDefType(DestinyPrimitive value){
		values.setParam("id_sys_const_list-fixed_asset_def_type", value);
	}

	@Override
	public AbstractPos getAdjustPos(DestinyManager manager, DestinyExecutor executor, DestinyAbstractOption adjustDocument) throws DestinyGlobalException {
		StorehousePos cloned = new StorehousePos(this.getValues().cloneWithEx().asMapObject(), executor);
		StorehousePos adjustPosition = new StorehousePos(null, executor);
		//przypisanie VATu
		DestinyMap rowBefore = this.getValues().cloneWithEx().asMapObject();

		// The VAT percent is looked up only when the row has a rate id but no percent, so a
		// percent already on the row is kept. If the looked-up VatRate has no value, vat_rate
		// stays absent.
		if(rowBefore.hasParameter("id_vat_rate") && !rowBefore.hasParameter("vat_rate")){
			VatRate vatRate = new VatRate(null, executor);
			vatRate.get(rowBefore.getPrimitive("id_vat_rate"));
			if(vatRate.value().hasValue()){
				rowBefore.setParam("vat_rate",vatRate.value());
			}
		}

		// The old document link and the row key are removed so the before-row does not point at
		// the original position or document; the adjust position is linked to adjustDocument
		// afterwards.
		rowBefore.deleteParam("id_storehouse_doc");
		rowBefore.deleteParam("id");
		// Only these six fields take their final values; every other column is carried over from
		// the clone unchanged.
		rowBefore.setParam("quantity", this.getFinalValue("quantity").toPrimitive());
		rowBefore.setParam("net_value", this.getFinalValue("net_value").toPrimitive());
		rowBefore.setParam("vat_value", this.getFinalValue("vat_value").toPrimitive());
		rowBefore.setParam("tot_value", this.getFinalValue("tot_value").toPrimitive());
		rowBefore.setParam("net_price", this.getFinalValue("net_price").toPrimitive());
		rowBefore.setParam("tot_price", this.getFinalValue("tot_price").toPrimitive());


		// The before-row is set first and the document id afterwards, on the adjust position's own
		// values rather than on rowBefore.
		adjustPosition.setRowBefore(rowBefore, manager);
		adjustPosition.getValues().setParam("id_storehouse_doc",adjustDocument.id());


		// This flag lives on the row info and marks the position as an adjustment.
		adjustPosition.rowInfo().setAdjust(true);
		return adjustPosition;
	}

	//-----------------------------------------------------------------------------------------------
	//  id_storehouse_place
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idStorehousePlace(){
		return values.getPrimitive("id_storehouse_place");
	}

	public void setIdStorehousePlace(DestinyPrimitive value){
		values.setParam("id_storehouse_place", value);
	}

	private StorehousePlace storehousePlace = null;

	/**
	 * parent object metod 'many to one' based on field id_storehouse_place
	 */
	public StorehousePlace storehousePlace() throws DestinyGlobalException {
		if(storehousePlace==null){
			storehousePlace = new StorehousePlace(null, executor);
			storehousePlace.get(this.idStorehousePlace());
		}
		return storehousePlace;
	}

	@Override
	public String getOptionName(){
		return "storehouse_pos";
	}


	//-----------------------------------------------------------------------------------------------
	//  purchase_value  de:"wartość zakupu"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive purchaseValue(){
		return values.getPrimitive("purchase_value");
	}
	public void setPurchaseValue(DestinyPrimitive value){
		values.setParam("purchase_value", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  net_value  de:"wartość netto"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive netValue(){
		return values.getPrimitive("net_value");
	}

	public void setNetValue(DestinyPrimitive value){
		values.setParam("net_value", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  qnt_store_cleared_id  de:"id czyszczonego magazynu"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive qntStoreClearedId(){
		return values.getPrimitive("qnt_store_cleared_id");
	}

	public void setQntStoreClearedId(DestinyPrimitive value){
		values.setParam("qnt_store_cleared_id", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  vat_rate  de:"stawka vat"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive vatRatePercent(){
		return values.getPrimitive("vat_rate");
	}

	public void setVatRatePercent(DestinyPrimitive value){
		values.setParam("vat_rate", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_measure_unit  de:"miara"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idMeasureUnit(){
		return values.getPrimitive("id_measure_unit");
	}

	public void setIdMeasureUnit(DestinyPrimitive value){
		values.setParam("id_measure_unit", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  not_store_accept  de:"nie wchodzi na stan"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive notStoreAccept(){
		return values.getPrimitive("not_store_accept");
	}

	public void setNotStoreAccept(DestinyPrimitive value){
		values.setParam("not_store_accept", value);
	}

	private MeasureUnit measureUnit = null;

	/**
	 * parent object metod 'many to one' based on field id_measure_unit
	 */
	public MeasureUnit measureUnit() throws DestinyGlobalException {

		if(measureUnit==null){

			MeasureUnit value = new MeasureUnit(null, executor);

			value.getById(this.idMeasureUnit());

			measureUnit = value;
		}
		return measureUnit;

	}


	//-----------------------------------------------------------------------------------------------
	//  inv_qnt_state  de:"stan z chwili inwentaryzacji"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive invQntState(){
		return values.getPrimitive("inv_qnt_state");
	}

	public void setInvQntState(DestinyPrimitive value){
		values.setParam("inv_qnt_state", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  inv_qnt_counted  de:"stan policzony podczas inwentaryzacji"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive invQntCounted(){
		return values.getPrimitive("inv_qnt_counted");
	}

	public void setInvQntCounted(DestinyPrimitive value){
		values.setParam("inv_qnt_counted", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  inv_qnt_diff  de:"wykryta różnica w inwentaryzacji"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive invQntDiff(){
		return values.getPrimitive("inv_qnt_diff");
	}

	public void setInvQntDiff(DestinyPrimitive value){
		values.setParam("inv_qnt_diff", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_storehouse_inventory
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idStorehouseInventory(){
		return values.getPrimitive("id_storehouse_inventory");
	}

	public void setIdStorehouseInventory(DestinyPrimitive value){
		values.setParam("id_storehouse_inventory", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_sys_option_src  de:"id globalne opcji źródłowej"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idSysOptionSrc(){
		return values.getPrimitive("id_sys_option_src");
	}

	public void setIdSysOptionSrc(DestinyPrimitive value){
		values.setParam("id_sys_option_src", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_row_src  de:"id wysłanego na sklad dokumentu w postaci id_globalnego"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idRowSrc(){
		return values.getPrimitive("id_row_src");
	}

	public void setIdRowSrc(DestinyPrimitive value){
		values.setParam("id_row_src", value);
	}

	/**
	 * Writes only id_measure_unit; a MeasureUnit already cached by measureUnit() is not replaced.
	 */
	public void setMeasureUnit(MeasureUnit value) {
		values.setParam("id_measure_unit", value.id());
	}

	//-----------------------------------------------------------------------------------------------
	//  vat_value  de:"wartość vat"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive vatValue(){
		return values.getPrimitive("vat_value");
	}

	public void setVatValue(DestinyPrimitive value){
		values.setParam("vat_value", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  tot_value  de:"wartość brutto"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive totValue(){
		return values.getPrimitive("tot_value");
	}

	public void setTotValue(DestinyPrimitive value){
		values.setParam("tot_value", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_storehouse_doc  de:"id odpowiedniego dokumentu"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idStorehouseDoc(){
		return values.getPrimitive("id_storehouse_doc");
	}

	public void setIdStorehouseDoc(DestinyPrimitive value){
		values.setParam("id_storehouse_doc", value);
	}

	private StorehouseDoc storehouseDoc = null;

	/**
	 * parent object metod 'many to one' based on field id_storehouse_doc
	 */
	public StorehouseDoc storehouseDoc() throws DestinyGlobalException {

		if(storehouseDoc==null){
			StorehouseDoc value = new StorehouseDoc(null, executor);
			value.getById(this.idStorehouseDoc());
			storehouseDoc = value;
		}
		return storehouseDoc;

	}

	/**
	 * Only the id column is written; the storehouseDoc and document caches keep any instance they
	 * already hold.
	 */
	public void setStorehouseDoc(StorehouseDoc value) {
		values.setParam("id_storehouse_doc", value.id());
	}

	//-----------------------------------------------------------------------------------------------
	//  id_organization
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idOrganization(){
		return values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive value){
		values.setParam("id_organization", value);
	}

	private Organization organization = null;
	/**
	 * parent object metod 'many to one' based on field id_organization
	 */
	public Organization organization() throws DestinyGlobalException {

		if(organization==null){
			Organization value = new Organization(null, executor);
			value.getById(this.idOrganization());
			organization = value;
		}

		return organization;

	}

	public void setOrganization(Organization value) {
		values.setParam("id_organization", value.id());
	}

	//-----------------------------------------------------------------------------------------------
	//  id_good  de:"id towaru"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idGood(){
		return values.getPrimitive("id_good");
	}

	public void setIdGood(DestinyPrimitive value){
		values.setParam("id_good", value);
	}

	private Good good = null;

	/**
	 * parent object metod 'many to one' based on field id_good
	 */
	public Good good() throws DestinyGlobalException {
		if(good==null){
			Good value = new Good(null, executor);
			value.getById(this.idGood());
			good = value;
		}
		return good;

	}

	public void setGood(Good value) {
		values.setParam("id_good", value.id());
	}

	//-----------------------------------------------------------------------------------------------
	//  qnt_store  de:"ilość na stanie przed przemieszczeniami"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive qntStore(){
		return values.getPrimitive("qnt_store");
	}

	public void setQntStore(DestinyPrimitive value){
		values.setParam("qnt_store", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  quantity  de:"ilość"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive quantity(){
		return values.getPrimitive("quantity");
	}

	public void setQuantity(DestinyPrimitive value){
		values.setParam("quantity", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  tot_price  de:"cena brutto"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive totPrice(){
		return values.getPrimitive("tot_price");
	}

	public void setTotPrice(DestinyPrimitive value){
		values.setParam("tot_price", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  excise  de:"akcyza"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive excise(){
		return values.getPrimitive("excise");
	}

	public void setExcise(DestinyPrimitive value){
		values.setParam("excise", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  fuel_charge  de:"opłata paliwowa"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive fuelCharge(){
		return values.getPrimitive("fuel_charge");
	}

	public void setFuelCharge(DestinyPrimitive value){
		values.setParam("fuel_charge", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_good_item  de:"id produktu"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idGoodItem(){
		return values.getPrimitive("id_good_item");
	}

	public void setIdGoodItem(DestinyPrimitive value){
		values.setParam("id_good_item", value);
	}

	private GoodItem goodItem = null;

	/**
	 * parent object metod 'many to one' based on field id_good_item
	 */
	public GoodItem goodItem() throws DestinyGlobalException {
		if(goodItem==null){
			GoodItem value = new GoodItem(null, executor);
			value.getById(this.idGoodItem());
			goodItem = value;
		}
		return goodItem;

	}

	//-----------------------------------------------------------------------------------------------
	//  delivery_ident
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive deliveryIdent(){
		return values.getPrimitive("delivery_ident");
	}

	public void setDeliveryIdent(DestinyPrimitive value){
		values.setParam("delivery_ident", value);
	}

	public void setGoodItem(GoodItem value) {
		values.setParam("id_good_item", value.id());
	}

	//-----------------------------------------------------------------------------------------------
	//  net_price  de:"cena netto"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive netPrice(){
		return values.getPrimitive("net_price");
	}

	public void setNetPrice(DestinyPrimitive value){
		values.setParam("net_price", value);
	}

	//-----------------------------------------------------------------------------------------------
	//  id_vat_rate  de:"id stawki vat"
	//-----------------------------------------------------------------------------------------------
	public DestinyPrimitive idVatRate(){
		return values.getPrimitive("id_vat_rate");
	}

	public void setIdVatRate(DestinyPrimitive value){
		values.setParam("id_vat_rate", value);
	}

	private VatRate vatRate = null;

	/**
	 * parent object metod 'many to one' based on field id_vat_rate
	 */
	public VatRate vatRate() throws DestinyGlobalException {

		if(vatRate==null){
			VatRate value = new VatRate(null, executor);
			value.getById(this.idVatRate());
			vatRate = value;
		}

		return vatRate;

	}

	public void setVatRate(VatRate value) {
		values.setParam("id_vat_rate", value.id());
	}

	private StorehouseDoc document = null;
	/**
	 * Return document in parent relation
	 * @return StorehouseDoc
	 */
	public StorehouseDoc document() throws DestinyGlobalException {
		if(document==null){
			StorehouseDoc value = new StorehouseDoc(null, executor);
			value.getById(this.idStorehouseDoc());
			document = value;
		}
		return document;
	}

	/**
	 * Assembles the delivery data for this position against oldPosition: good item, value,
	 * operation date, quantity, organization and per-place allocations with their old quantities.
	 * oldPosition is dereferenced unconditionally, so it must not be null.
	 */
	public DeliveryObject getDeliveryObject(StorehousePos oldPosition) throws DestinyGlobalException {

		DeliveryObject deliveryObject = new DeliveryObject();

		// A good item id of zero or below falls back to the basic item of id_good. For example,
		// id_good_item 0 with id_good 12 makes the delivery use good 12's basic item.
		if(this.idGoodItem().asLong()>0){
			deliveryObject.setGoodItem(goodItem());
		}else{
			GoodItem item = new GoodItem(null, executor);
			item.getBasicItemByIdGood(this.idGood());
			deliveryObject.setGoodItem(item);
		}
		DestinyPrimitive goodValue;

		// The value follows the company VAT setting on the document date. With net 100 and gross
		// 123, a company on VAT passes 100 and one not on VAT passes 123.
		if(SysConfigCompanyBiz.isOnVat(this.document().docDate(), executor)){
			goodValue = this.netValue();
		}else{
			goodValue = this.totValue();
		}

		deliveryObject.setGoodValue(goodValue);
		deliveryObject.setStorehouseOperationDate(this.document().docDate());
		deliveryObject.setGoodQuantity(this.quantity());
		// Both positions' allocations are rebuilt from their storehouse_places arrays, and each
		// current allocation receives the matching old quantity before it is stored on the
		// delivery.
		deliveryObject.setStorehouseGoodAllocations(setOldStorehouseGoodAllcoationsValues(this.getStorehouseGoodAllocation(), oldPosition.getStorehouseGoodAllocation(), oldPosition));
		deliveryObject.setIdOrganization(this.document().idOrganization());

		return deliveryObject;
	}

	/**
	 * Indexes both allocation lists by place id and sets oldQuantity on each current allocation to
	 * the old allocation's quantity for the same place. It does this only when both positions
	 * carry the same good, and otherwise sets 0. The allocation objects in actAllocations are
	 * modified in place and the same list is returned.
	 */
	private List<StorehouseGoodAllocation> setOldStorehouseGoodAllcoationsValues(
			List<StorehouseGoodAllocation> actAllocations, 
			List<StorehouseGoodAllocation> oldAllocations, 
			StorehousePos oldPosition) {

		// With two allocations on the same place, the later one replaces the earlier in this map,
		// so only the later one gets oldQuantity set below.
		Map<Long, StorehouseGoodAllocation> actAllocationsByIdPlace = new HashMap<Long, StorehouseGoodAllocation>();
		for(StorehouseGoodAllocation actAllocation : actAllocations){
			actAllocationsByIdPlace.put(actAllocation.storehousePlace.id().asLong(), actAllocation);
		}
		Map<Long, StorehouseGoodAllocation> oldAllocationsByIdPlace = new HashMap<Long, StorehouseGoodAllocation>();
		for(StorehouseGoodAllocation oldAllocation : oldAllocations){
			oldAllocationsByIdPlace.put(oldAllocation.storehousePlace.id().asLong(), oldAllocation);
		}

		Long idAllocation;
		for(Iterator<Long> itr = actAllocationsByIdPlace.keySet().iterator(); itr.hasNext();){
			idAllocation = itr.next();
			// Example: current {place 5: 3}, old {place 5: 2, place 7: 1}, and the same id_good,
			// gives place 5 an oldQuantity of 2. Place 7 is ignored because only current places
			// are visited. If id_good differs, place 5 gets 0.
			if(oldAllocationsByIdPlace.containsKey(idAllocation)&&
					this.idGood().equals(oldPosition.idGood())){
				actAllocationsByIdPlace.get(idAllocation).oldQuantity = oldAllocationsByIdPlace.get(idAllocation).quantity;
			}else{
				actAllocationsByIdPlace.get(idAllocation).oldQuantity = new DestinyPrimitive(Integer.valueOf(0));
			}
		}

		return actAllocations;
	}

	/**
	 * Appends one place entry with its quantity to storehouse_places and writes the array back,
	 * returning this so calls can be chained.
	 */
	public StorehousePos addStorehousePlace(DestinyPrimitive qantity, DestinyPrimitive idStorehousePlace){
		DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
		DestinyMap val = new DestinyMap();
		val.setParam("quantity", qantity);
		val.setParam("id_storehouse_place",idStorehousePlace);

		storehousePlaces.add(val);
		values.setParam("storehouse_places", storehousePlaces);

		return this;
	}

	/**
	 * Clears storehouse_places and leaves exactly one entry. After setting an empty array, it is
	 * read back through getArrayParam so the entry goes into the stored array.
	 */
	public StorehousePos setStorehousePlace(DestinyPrimitive qantity, DestinyPrimitive idStorehousePlace){
		values.setParam("storehouse_places", new DestinyArray());
		DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
		DestinyMap val = new DestinyMap();
		val.setParam("quantity", qantity);
		val.setParam("id_storehouse_place",idStorehousePlace);
	
		storehousePlaces.add(val);
		values.setParam("storehouse_places", storehousePlaces);

		return this;
	}

	/**
	 * Turns each storehouse_places entry, in order, into an allocation with its quantity and a
	 * freshly loaded StorehousePlace. Nothing is cached, so each call loads every place again. No
	 * entries give an empty list.
	 */
	public List<StorehouseGoodAllocation> getStorehouseGoodAllocation() throws DestinyGlobalException{
		DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
		List<StorehouseGoodAllocation> storehouseGoodAllocations = new ArrayList<StorehouseGoodAllocation>();
		DestinyMap map;
		StorehouseGoodAllocation goodAllocation;
		StorehousePlace storehousePlace;

		for(int i=0; i<storehousePlaces.size(); i++){
			map = storehousePlaces.getMap(i);
			goodAllocation = new StorehouseGoodAllocation();
			// Every allocation is given the quantity stored with its place entry, or the quantity
			// of the whole position when the entry has none.
			goodAllocation.quantity = map.getPrimitive("quantity").hasValue() ? map.getPrimitive("quantity") : this.quantity();

			storehousePlace = new StorehousePlace(null, executor);
			storehousePlace.getById(map.getPrimitive("id_storehouse_place"));
			goodAllocation.storehousePlace = storehousePlace;

			storehouseGoodAllocations.add(goodAllocation);
		}
		return storehouseGoodAllocations;
	}

	/**
	 * Looks up one pos_relation row of a fixed relation kind on which this position appears, and
	 * returns the position on the other side. If no row matches, it returns a new empty
	 * StorehousePos rather than null.
	 */
	public StorehousePos getRelatedPosMM() throws DestinyGlobalException{
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName("pos_relation");

		// this document type sits on the id_doc1/id_pos1 side of the relation
		if(storehouseDoc().idDocumentType().asLong() == 8589934636L){
			// The side this position is matched on depends on its document type. For that single
			// type id, it is matched as doc1/pos1; every other type is matched as doc2/pos2.
			statement.addWhere("id_doc1", this.idStorehouseDoc(), StatementConst.WhereOperator.EQUAL);
			statement.addWhere("id_pos1", this.id(), StatementConst.WhereOperator.EQUAL);
		}else{
			statement.addWhere("id_doc2", this.idStorehouseDoc(), StatementConst.WhereOperator.EQUAL);
			statement.addWhere("id_pos2", this.id(), StatementConst.WhereOperator.EQUAL);
		}
		statement.addField("id_doc1");
		statement.addField("id_doc2");
		statement.addField("id_pos1");
		statement.addField("id_pos2");
		// With a limit of 1, if several relation rows match, only the first row the query returns
		// is used.
		statement.setLimit(1);
		statement.addWhere("pos_relation", new DestinyPrimitive(Long.valueOf(8589935477L)), StatementConst.WhereOperator.EQUAL);

		DestinyDBStatementResult res = statement.executeSelect();

		StorehousePos relatedPos = new StorehousePos(null, executor);

		if(res.getRowCount()>0){
			// The same type test picks the opposite column: id_pos2 when this position was matched
			// as side 1, id_pos1 otherwise. storehouseDoc() is cached, so this does not reload the
			// document.
			if(storehouseDoc().idDocumentType().asLong() == 8589934636L){
				relatedPos.get(res.getRow(0).getField("id_pos2"));
			}else{
				relatedPos.get(res.getRow(0).getField("id_pos1"));
			}
		}
		return relatedPos;
	}

	public DestinyPrimitive duty() {
		return values.getPrimitive("duty");
	}

	public void setDuty(DestinyPrimitive value) {
		values.setParam("duty", value);
	}

	/**
	 * Removes the relation of type idRelationType between this position and secondPos, if one
	 * exists. The pair is oriented as in getRelatedPosMM: the position whose document has the
	 * checked type goes on side 1.
	 */
	public void deleteRelationTo(StorehousePos secondPos, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException{
		DestinyPrimitive idDoc1;
		DestinyPrimitive idPos1;
		DestinyPrimitive idDoc2;
		DestinyPrimitive idPos2;

		// Only this position's document type is tested. If it does not match, secondPos is put on
		// side 1 whatever its own document type is.
		if(storehouseDoc().idDocumentType().asLong() == 8589934636L){
			idDoc1 = idStorehouseDoc();
			idPos1 = id();
			idDoc2 = secondPos.idStorehouseDoc();
			idPos2 = secondPos.id();
		}else{
			idDoc2 = idStorehouseDoc();
			idPos2 = id();
			idDoc1 = secondPos.idStorehouseDoc();
			idPos1 = secondPos.id();
		}

		// Both sides use the same document and position option ids, looked up by option name; the
		// position name matches getOptionName.
		DestinyPrimitive idDocOption = context.manager.optionsListByName().get("storehouse_doc").id();
		DestinyPrimitive idPosOption = context.manager.optionsListByName().get("storehouse_pos").id();
		PosRelation posRelation = PosRelation.getPosRelation(idDoc1, idDoc2, idPos1, idPos2, 
				idDocOption, idDocOption, idPosOption, idPosOption, idRelationType, context);
		// A missing relation is not an error; the delete runs only when the lookup found a stored
		// relation.
		if(posRelation.exists()){
			posRelation.delete(context);
		}

	}

	/**
	 * Recalculates the position's fields after changedField changed by running PositionCountEdit
	 * over an EditControl built on this row and its option definition. The edited data is then
	 * written back into this row's values.
	 */
	public void countPosition(DestinyUserContext context, String changedField) throws DestinyGlobalException{
		PositionCountEdit countEdit = new PositionCountEdit();
		EditControl editControl = new EditControl(this.getValues(),
				this.getOptionDef(context.manager), changedField,
				context.manager, context.getDataProvider().getExecutor());

		// editChange must run before writeEditedDataToRow; otherwise the values written back to
		// the row would not include the recalculation.
		countEdit.editChange(editControl, context);
		editControl.writeEditedDataToRow(this.getValues());
	}

	/**
	 * Stores a relation of type idRelationType between this position and secondPos, oriented like
	 * deleteRelationTo. The quantity recorded on the relation is always that of the side-1
	 * position.
	 */
	public void saveRelationTo(StorehousePos secondPos, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException{
		DestinyPrimitive idDoc1;
		DestinyPrimitive idPos1;
		DestinyPrimitive idDoc2;
		DestinyPrimitive idPos2;
		DestinyPrimitive quantity;

		// Example: if this document has the checked type, the relation stores this.quantity();
		// otherwise it stores secondPos.quantity(), because secondPos is then side 1.
		if(storehouseDoc().idDocumentType().asLong() == 8589934636L){
			idDoc1 = idStorehouseDoc();
			idPos1 = id();
			idDoc2 = secondPos.idStorehouseDoc();
			idPos2 = secondPos.id();
			quantity = quantity();
		}else{
			idDoc2 = idStorehouseDoc();
			idPos2 = id();
			idDoc1 = secondPos.idStorehouseDoc();
			idPos1 = secondPos.id();
			quantity = secondPos.quantity();
		}

		DestinyPrimitive idDocOption = context.manager.optionsListByName().get("storehouse_doc").id();
		DestinyPrimitive idPosOption = context.manager.optionsListByName().get("storehouse_pos").id();
		PosRelation.addPosRelation(idDoc1, idDoc2, idPos1, idPos2, 
				idDocOption, idDocOption, idPosOption, idPosOption, idRelationType, quantity, context);
	}

	/**
	 * Copies the good id, measure unit, VAT rate id and VAT percent from the good item's good onto
	 * this row. id_good_item must already be set before goodItem() is first called, since that
	 * result is cached. The good(), measureUnit() and vatRate() caches of this position are not
	 * refreshed.
	 */
	public void setGoodDataFromIdGoodItem() throws DestinyGlobalException {
		this.setIdGood(this.goodItem().idGood());
		this.setIdMeasureUnit(this.goodItem().good().idMeasureUnit());
		this.setIdVatRate(this.goodItem().good().idVatRate());
		this.setVatRatePercent(this.goodItem().good().vatRate().value());
	}
}
