/*
 * Wraps one row of the dms_document_type option as typed accessors over the inherited values map,
 * keyed by column name. Each reference has three parts: an id getter and setter that read and
 * write the raw key, a cache field, and an object getter that loads the referenced record on first
 * use. On that first call the getter builds the target with null data and this object's executor,
 * fills it with getById, and keeps it. The object setters write only the referenced object's id
 * back into values, so reading and writing always go through the same map keys.
 */
package pl.qualanix.business.common.dms.options;

import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.sysconst.SysConstDocWorkMode;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysEditForm;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DmsDocumentType extends DestinyOption {

  /**
   * Passes the data map and executor to the base class; every lazy getter below later hands that
   * same executor to the record it loads.
   */
  public DmsDocumentType(DestinyMap _data, DestinyExecutor _executor) {
    super(_data, _executor);
  }
  /**
   * Supplies the option name the base class asks for, as a fixed string.
   */
  @Override
  public String getOptionName() {return "dms_document_type";}

  /**
   * These are compile-time long constants, so Java inlines their numbers into any caller that
   * reads them; a caller must be recompiled if one changes.
   */
  public static final long ID_OPTION = 8589934848L;
  public static final long TO_QUALIFY = 8589934601L;
  public static final long PURCHASE_DOC = 8589934594L;
  public static final long PURCHASE_DOC_ADJUST= 8589934597L;
  public static final long EVENT_DOC = 8589934593L;
  public static final long EVENT_DOC_ADJUST = 8589934596L;
  
  /**
   * Reads the raw foreign key from values; economicsEventDef() loads the record for whatever id
   * this returns at that moment.
   */
  public DestinyPrimitive idEconomicsEventDef() {return values.getPrimitive("id_economics_event_def");}
  public void setIdEconomicsEventDef(DestinyPrimitive v) {values.setParam("id_economics_event_def", v);}

  /**
   * Null until economicsEventDef() first runs, then holds the loaded record and is returned as is,
   * so the load happens once per object; the id setters leave this field untouched, so set the id
   * before the first load.
   */
  private EconomicsEventDef economicsEventDef = null;
  public EconomicsEventDef economicsEventDef() throws DestinyGlobalException {
    if(economicsEventDef==null) {
      // Built with null data and this object's executor, then filled by getById using the current
      // id.
      EconomicsEventDef value = new EconomicsEventDef(null, executor);
      value.getById(idEconomicsEventDef());
      economicsEventDef = value;
    }
    return economicsEventDef;
  }
  /**
   * Stores only the id of the given object; a null argument throws NullPointerException at
   * value.id().
   */
  public void setEconomicsEventDef(EconomicsEventDef value) {values.setParam("id_economics_event_def", value.id());}

  public DestinyPrimitive idDocumentType() {return values.getPrimitive("id_document_type");}
  public void setIdDocumentType(DestinyPrimitive v) {values.setParam("id_document_type", v);}

  private DocumentType documentType = null;
  public DocumentType documentType() throws DestinyGlobalException {
    if(documentType==null) {
      DocumentType value = new DocumentType(null, executor);
      value.getById(idDocumentType());
      documentType = value;
    }
    return documentType;
  }
  public void setDocumentType(DocumentType value) {values.setParam("id_document_type", value.id());}

  public DestinyPrimitive idSysNumeration() {return values.getPrimitive("id_sys_numeration");}
  public void setIdSysNumeration(DestinyPrimitive v) {values.setParam("id_sys_numeration", v);}

  private SysNumeration sysNumeration = null;
  public SysNumeration sysNumeration() throws DestinyGlobalException {
    if(sysNumeration==null) {
      SysNumeration value = new SysNumeration(null, executor);
      value.getById(idSysNumeration());
      sysNumeration = value;
    }
    return sysNumeration;
  }
  public void setSysNumeration(SysNumeration value) {values.setParam("id_sys_numeration", value.id());}

  public DestinyPrimitive numberCode() {return values.getPrimitive("number_code");}
  public void setNumberCode(DestinyPrimitive v) {values.setParam("number_code", v);}

  public DestinyPrimitive idSysOption() {return values.getPrimitive("id_sys_option");}
  public void setIdSysOption(DestinyPrimitive v) {values.setParam("id_sys_option", v);}

  private SysOption sysOption = null;
  public SysOption sysOption() throws DestinyGlobalException {
    if(sysOption==null) {
      SysOption value = new SysOption(null, executor);
      value.getById(idSysOption());
      sysOption = value;
    }
    return sysOption;
  }
  public void setSysOption(SysOption value) {values.setParam("id_sys_option", value.id());}

  /**
   * The key holds a hyphen, so this getter and both setters must spell it exactly alike or writes
   * and reads will use different entries.
   */
  public DestinyPrimitive idDocumentTypeAcc() {return values.getPrimitive("id_document_type-acc");}
  public void setIdDocumentTypeAcc(DestinyPrimitive v) {values.setParam("id_document_type-acc", v);} 

  /**
   * Same lazy pattern as documentType, but keyed by id_document_type-acc, so the two caches hold
   * separate DocumentType instances.
   */
  private DocumentType acc = null;
  public DocumentType acc() throws DestinyGlobalException {
    if(acc==null) {
      DocumentType value = new DocumentType(null, executor);
      value.getById(idDocumentTypeAcc());
      acc = value;
    }
    return acc;
  }
  public void setAcc(DocumentType value) {values.setParam("id_document_type-acc", value.id());}

  /**
   * Like the acc key, this one has a hyphenated suffix that the getter, setter and object setter
   * must share exactly.
   */
  public DestinyPrimitive idDocWorkMode() {return values.getPrimitive("id_sys_const_list-doc_work_mode");}
  public void setIdDocWorkMode(DestinyPrimitive v) {values.setParam("id_sys_const_list-doc_work_mode", v);} 

  /**
   * Loaded as a SysConstDocWorkMode from the id above and cached under the same rule as the other
   * references.
   */
  private SysConstDocWorkMode docWorkMode = null;
  public SysConstDocWorkMode docWorkMode() throws DestinyGlobalException {
    if(docWorkMode==null) {
      SysConstDocWorkMode value = new SysConstDocWorkMode(null, executor);
      value.getById(idDocWorkMode());
      docWorkMode = value;
    }
    return docWorkMode;
  }
  public void setDocWorkMode(SysConstDocWorkMode value) {values.setParam("id_sys_const_list-doc_work_mode", value.id());}

  public DestinyPrimitive name() {return values.getPrimitive("name");}
  public void setName(DestinyPrimitive v) {values.setParam("name", v);}

  public DestinyPrimitive idSysEditForm() {return values.getPrimitive("id_sys_edit_form");}
  public void setIdSysEditForm(DestinyPrimitive v) {values.setParam("id_sys_edit_form", v);}

  private SysEditForm sysEditForm = null;
  public SysEditForm sysEditForm() throws DestinyGlobalException {
    if(sysEditForm==null) {
      SysEditForm value = new SysEditForm(null, executor);
      value.getById(idSysEditForm());
      sysEditForm = value;
    }
    return sysEditForm;
  }
  public void setSysEditForm(SysEditForm value) {values.setParam("id_sys_edit_form", value.id());}

  public DestinyPrimitive idBusinessPlace() {return values.getPrimitive("id_business_place");}
  public void setIdBusinessPlace(DestinyPrimitive v) {values.setParam("id_business_place", v);}

  private BusinessPlace businessPlace = null;
  public BusinessPlace businessPlace() throws DestinyGlobalException {
    if(businessPlace==null) {
      BusinessPlace value = new BusinessPlace(null, executor);
      value.getById(idBusinessPlace());
      businessPlace = value;
    }
    return businessPlace;
  }
  public void setBusinessPlace(BusinessPlace value) {values.setParam("id_business_place", value.id());}

  public DestinyPrimitive idDocumentTypeSub() {return values.getPrimitive("id_document_type_sub");}
  public void setIdDocumentTypeSub(DestinyPrimitive v) {values.setParam("id_document_type_sub", v);}

  /**
   * A third DocumentType reference, read from id_document_type_sub and cached apart from
   * documentType and acc.
   */
  private DocumentType documentTypeSub = null;
  public DocumentType documentTypeSub() throws DestinyGlobalException {
    if(documentTypeSub==null) {
      DocumentType value = new DocumentType(null, executor);
      value.getById(idDocumentTypeSub());
      documentTypeSub = value;
    }
    return documentTypeSub;
  }
  public void setDocumentTypeSub(DocumentType value) {values.setParam("id_document_type_sub", value.id());}

}
