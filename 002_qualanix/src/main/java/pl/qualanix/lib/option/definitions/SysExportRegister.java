/*
 * Wraps a sys_export_register option record as typed accessors over the inherited values map,
 * where each getter and setter pair works on one fixed key. Six id keys also get a lazily loaded
 * object. On the first call the accessor builds the referenced option with a null data map and the
 * shared executor, fills it through getById with the stored id, and keeps it in a private field
 * for later calls. The object setters store only the given object's id() under the id key, so the
 * id view and the object view write to the same place.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExportRegister extends DestinyOption {

  public SysExportRegister(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    // Fixed name this class reports for its option type through the DestinyOption contract.
    return "sys_export_register";
  }

  public DestinyPrimitive filename() {
    return values.getPrimitive("filename");
  }

  public void setFilename(DestinyPrimitive value) {
    values.setParam("filename", value);
  }


  public DestinyPrimitive currentDate() {
    return values.getPrimitive("current_date");
  }

  public void setCurrentDate(DestinyPrimitive value) {
    values.setParam("current_date", value);
  }


  public DestinyPrimitive idSysOption() {
    return values.getPrimitive("id_sys_option");
  }

  public void setIdSysOption(DestinyPrimitive value) {
    values.setParam("id_sys_option", value);
  }

  /**
   * Cache for sysOption(); stays null until the first load completes.
   */
  private SysOption sysOption = null;

  /**
   * The cached object is assigned only after getById returns, so if loading throws
   * DestinyGlobalException the field stays null and the next call tries again. The id is read at
   * call time. For example, with id_sys_option 12 the first call loads option 12, and later calls
   * return that same instance.
   */
  public SysOption sysOption() throws DestinyGlobalException {
    if (sysOption == null) {
      SysOption value = new SysOption(null, executor);
      value.getById(idSysOption());
      sysOption = value;
    }
    return sysOption;
  }

  /**
   * Calls value.id() on the passed object, so value must not be null; only the id is kept, not the
   * object itself.
   */
  public void setSysOption(SysOption value) {
    values.setParam("id_sys_option", value.id());
  }


  public DestinyPrimitive idSysFileResource() {
    return values.getPrimitive("id_sys_file_resource");
  }

  public void setIdSysFileResource(DestinyPrimitive value) {
    values.setParam("id_sys_file_resource", value);
  }

  private SysFileResource sysFileResource = null;

  public SysFileResource sysFileResource() throws DestinyGlobalException {
    if (sysFileResource == null) {
      SysFileResource value = new SysFileResource(null, executor);
      value.getById(idSysFileResource());
      sysFileResource = value;
    }
    return sysFileResource;
  }

  public void setSysFileResource(SysFileResource value) {
    values.setParam("id_sys_file_resource", value.id());
  }


  public DestinyPrimitive idExportRegisterType() {
    // The key has a list-qualified suffix after the hyphen; the getter, setter and object setter
    // below all use this exact string.
    return values.getPrimitive("id_sys_const_list-export_register_type");
  }

  public void setIdExportRegisterType(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-export_register_type", value);
  }

  private SysConstExportRegisterType exportRegisterType = null;

  /**
   * Loads the same way as sysOption(), keyed by the hyphenated type id.
   */
  public SysConstExportRegisterType exportRegisterType() throws DestinyGlobalException {
    if (exportRegisterType == null) {
      SysConstExportRegisterType value = new SysConstExportRegisterType(null, executor);
      value.getById(idExportRegisterType());
      exportRegisterType = value;
    }
    return exportRegisterType;
  }

  public void setExportRegisterType(SysConstExportRegisterType value) {
    values.setParam("id_sys_const_list-export_register_type", value.id());
  }


  public DestinyPrimitive idSysReport() {
    return values.getPrimitive("id_sys_report");
  }

  public void setIdSysReport(DestinyPrimitive value) {
    values.setParam("id_sys_report", value);
  }

  private SysReport sysReport = null;

  /**
   * Loaded like sysOption(): one getById call on first use, then the same SysReport is returned.
   */
  public SysReport sysReport() throws DestinyGlobalException {
    if (sysReport == null) {
      SysReport value = new SysReport(null, executor);
      value.getById(idSysReport());
      sysReport = value;
    }
    return sysReport;
  }

  public void setSysReport(SysReport value) {
    values.setParam("id_sys_report", value.id());
  }


  public DestinyPrimitive idSysFileExport() {
    return values.getPrimitive("id_sys_file_export");
  }

  public void setIdSysFileExport(DestinyPrimitive value) {
    values.setParam("id_sys_file_export", value);
  }

  private SysFileExport sysFileExport = null;

  public SysFileExport sysFileExport() throws DestinyGlobalException {
    if (sysFileExport == null) {
      SysFileExport value = new SysFileExport(null, executor);
      value.getById(idSysFileExport());
      sysFileExport = value;
    }
    return sysFileExport;
  }

  public void setSysFileExport(SysFileExport value) {
    values.setParam("id_sys_file_export", value.id());
  }


  public DestinyPrimitive idSysUser() {
    return values.getPrimitive("id_sys_user");
  }

  public void setIdSysUser(DestinyPrimitive value) {
    values.setParam("id_sys_user", value);
  }

  private SysUser sysUser = null;

  public SysUser sysUser() throws DestinyGlobalException {
    if (sysUser == null) {
      SysUser value = new SysUser(null, executor);
      value.getById(idSysUser());
      sysUser = value;
    }
    return sysUser;
  }

  public void setSysUser(SysUser value) {
    values.setParam("id_sys_user", value.id());
  }


  /**
   * A plain id with no loaded object counterpart, unlike the other id keys in this class.
   */
  public DestinyPrimitive idRow() {
    return values.getPrimitive("id_row");
  }

  public void setIdRow(DestinyPrimitive value) {
    values.setParam("id_row", value);
  }
}
