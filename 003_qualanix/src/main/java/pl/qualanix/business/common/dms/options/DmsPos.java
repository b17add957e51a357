/*
 * Wraps one row of the dms_position option as typed accessors over the inherited values map, each
 * plain column read and written by its key. References to the parent document, good item,
 * organization, VAT rate, economic event definition, storehouse place, row status and activity are
 * loaded lazily: the first call to the object getter builds the target with null data and this
 * object's executor, runs getById with the current id, and caches the result. Object setters store
 * only the given object's id. DmsPosBusiness builds one of these from request data to read and
 * change the use_always flag.
 */
package pl.qualanix.business.common.dms.options;

import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstRowStatus;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DmsPos extends DestinyOption {

  /**
   * DmsPosBusiness passes the request's option data and the data provider's executor here, so the
   * getters read the row that is about to be written.
   */
  public DmsPos(DestinyMap _data, DestinyExecutor _executor) {
    super(_data, _executor);
  }
  @Override
  public String getOptionName() {return "dms_pos";}

  /**
   * A compile-time constant, so Java inlines its number into callers that read it.
   */
  public static final long ID_OPTION = 8589934945L;

  /**
   * Quantity, prices and values are each stored as their own primitive; nothing in this class
   * derives one from another, so any caller that changes one must keep the others consistent.
   */
  public DestinyPrimitive quantity() {return values.getPrimitive("quantity");}
  public void setQuantity(DestinyPrimitive v) {values.setParam("quantity", v);}

  public DestinyPrimitive vatValue() {return values.getPrimitive("vat_value");}
  public void setVatValue(DestinyPrimitive v) {values.setParam("vat_value", v);}

  /**
   * DmsPosBusiness reads this through asBoolean and, when it is true, replaces it with an empty
   * primitive.
   */
  public DestinyPrimitive useAlways() {return values.getPrimitive("use_always");}
  public void setUseAlways(DestinyPrimitive v) {values.setParam("use_always", v);}

  public DestinyPrimitive netPrice() {return values.getPrimitive("net_price");}
  public void setNetPrice(DestinyPrimitive v) {values.setParam("net_price", v);}

  public DestinyPrimitive totValue() {return values.getPrimitive("tot_value");}
  public void setTotValue(DestinyPrimitive v) {values.setParam("tot_value", v);}

  /**
   * Kept in separate columns from id_good_item; goodItem() neither reads nor updates the EAN, the
   * code or the good name.
   */
  public DestinyPrimitive goodItemEan() {return values.getPrimitive("good_item_ean");}
  public void setGoodItemEan(DestinyPrimitive v) {values.setParam("good_item_ean", v);}

  public DestinyPrimitive totPrice() {return values.getPrimitive("tot_price");}
  public void setTotPrice(DestinyPrimitive v) {values.setParam("tot_price", v);}

  /**
   * Links the position to its parent document row, which dmsDocument() loads.
   */
  public DestinyPrimitive idDmsDocument() {return values.getPrimitive("id_dms_document");}
  public void setIdDmsDocument(DestinyPrimitive v) {values.setParam("id_dms_document", v);}

  /**
   * Null until dmsDocument() first runs, then reused; setting a new id afterwards does not reload
   * it, so set the id before the first load.
   */
  private DmsDocument dmsDocument = null;
  public DmsDocument dmsDocument() throws DestinyGlobalException {
    if(dmsDocument==null) {
      DmsDocument value = new DmsDocument(null, executor);
      value.getById(idDmsDocument());
      dmsDocument = value;
    }
    return dmsDocument;
  }
  /**
   * Writes only the id; a null argument throws NullPointerException at value.id().
   */
  public void setDmsDocument(DmsDocument value) {values.setParam("id_dms_document", value.id());}

  public DestinyPrimitive measureUnitName() {return values.getPrimitive("measure_unit_name");}
  public void setMeasureUnitName(DestinyPrimitive v) {values.setParam("measure_unit_name", v);}

  public DestinyPrimitive idGoodItem() {return values.getPrimitive("id_good_item");}
  public void setIdGoodItem(DestinyPrimitive v) {values.setParam("id_good_item", v);}

  private GoodItem goodItem = null;
  public GoodItem goodItem() throws DestinyGlobalException {
    if(goodItem==null) {
      GoodItem value = new GoodItem(null, executor);
      value.getById(idGoodItem());
      goodItem = value;
    }
    return goodItem;
  }
  public void setGoodItem(GoodItem value) {values.setParam("id_good_item", value.id());}

  public DestinyPrimitive idOrganization() {return values.getPrimitive("id_organization");}
  public void setIdOrganization(DestinyPrimitive v) {values.setParam("id_organization", v);}

  private Organization organization = null;
  public Organization organization() throws DestinyGlobalException {
    if(organization==null) {
      Organization value = new Organization(null, executor);
      value.getById(idOrganization());
      organization = value;
    }
    return organization;
  }
  public void setOrganization(Organization value) {values.setParam("id_organization", value.id());}

  public DestinyPrimitive netValue() {return values.getPrimitive("net_value");}
  public void setNetValue(DestinyPrimitive v) {values.setParam("net_value", v);}

  public DestinyPrimitive goodItemCode() {return values.getPrimitive("good_item_code");}
  public void setGoodItemCode(DestinyPrimitive v) {values.setParam("good_item_code", v);}

  public DestinyPrimitive idVatRate() {return values.getPrimitive("id_vat_rate");}
  public void setIdVatRate(DestinyPrimitive v) {values.setParam("id_vat_rate", v);}

  /**
   * The referenced rate record, loaded from id_vat_rate and cached on first call.
   */
  private VatRate vatRate = null;
  public VatRate vatRate() throws DestinyGlobalException {
    if(vatRate==null) {
      VatRate value = new VatRate(null, executor);
      value.getById(idVatRate());
      vatRate = value;
    }
    return vatRate;
  }
  public void setVatRate(VatRate value) {values.setParam("id_vat_rate", value.id());}

  public DestinyPrimitive idEconomicsEventDef() {return values.getPrimitive("id_economics_event_def");}
  public void setIdEconomicsEventDef(DestinyPrimitive v) {values.setParam("id_economics_event_def", v);}

  private EconomicsEventDef economicsEventDef = null;
  public EconomicsEventDef economicsEventDef() throws DestinyGlobalException {
    if(economicsEventDef==null) {
      EconomicsEventDef value = new EconomicsEventDef(null, executor);
      value.getById(idEconomicsEventDef());
      economicsEventDef = value;
    }
    return economicsEventDef;
  }
  public void setEconomicsEventDef(EconomicsEventDef value) {values.setParam("id_economics_event_def", value.id());}

  public DestinyPrimitive idStorehousePlace() {return values.getPrimitive("id_storehouse_place");}
  public void setIdStorehousePlace(DestinyPrimitive v) {values.setParam("id_storehouse_place", v);}

  private StorehousePlace storehousePlace = null;
  public StorehousePlace storehousePlace() throws DestinyGlobalException {
    if(storehousePlace==null) {
      StorehousePlace value = new StorehousePlace(null, executor);
      value.getById(idStorehousePlace());
      storehousePlace = value;
    }
    return storehousePlace;
  }
  public void setStorehousePlace(StorehousePlace value) {values.setParam("id_storehouse_place", value.id());}

  /**
   * The hyphenated key must match exactly across the getter, the setter and setRowStatus.
   */
  public DestinyPrimitive idRowStatus() {return values.getPrimitive("id_sys_const_list-row_status");}
  public void setIdRowStatus(DestinyPrimitive v) {values.setParam("id_sys_const_list-row_status", v);}

  private SysConstRowStatus rowStatus = null;
  public SysConstRowStatus rowStatus() throws DestinyGlobalException {
    if(rowStatus==null) {
      SysConstRowStatus value = new SysConstRowStatus(null, executor);
      value.getById(idRowStatus());
      rowStatus = value;
    }
    return rowStatus;
  }
  public void setRowStatus(SysConstRowStatus value) {values.setParam("id_sys_const_list-row_status", value.id());}

  /**
   * A plain text column, independent of the loaded GoodItem.
   */
  public DestinyPrimitive goodName() {return values.getPrimitive("good_name");}
  public void setGoodName(DestinyPrimitive v) {values.setParam("good_name", v);}

  public DestinyPrimitive idActivity() {return values.getPrimitive("id_activity");}
  public void setIdActivity(DestinyPrimitive v) {values.setParam("id_activity", v);}

  private Activity activity = null;
  public Activity activity() throws DestinyGlobalException {
    if(activity==null) {
      Activity value = new Activity(null, executor);
      value.getById(idActivity());
      activity = value;
    }
    return activity;
  }
  public void setActivity(Activity value) {values.setParam("id_activity", value.id());}

  /**
   * Named vatRateValue because vatRate() already returns the loaded VatRate; this reads the plain
   * vat_rate column, not id_vat_rate.
   */
  public DestinyPrimitive vatRateValue() {return values.getPrimitive("vat_rate");}
  public void setVatRateValue(DestinyPrimitive v) {values.setParam("vat_rate", v);}

}
