/*
 * Wraps one report-definition row as a DestinyOption whose columns live in the inherited values
 * map, under the keys used below. Each accessor reads or writes one key. Keys that start with a
 * table name hold ids of related rows. Four of these ids also have a loader that builds the
 * related option with this report's executor, fetches it by that id and caches it in a private
 * field. Object setters store only the object's id, never the object itself.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysReport extends DestinyOption {
    public SysReport(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    public DestinyPrimitive filename() {
        return this.values.getPrimitive("filename");
    }
    
    public void setFilename(DestinyPrimitive value) {
        this.values.setParam("filename", value);
    }
    
    public DestinyPrimitive componentList() {
        return this.values.getPrimitive("component_list");
    }
    
    public void setComponentList(DestinyPrimitive value) {
        this.values.setParam("component_list", value);
    }
    
    public DestinyPrimitive footerComponentList() {
        return this.values.getPrimitive("footer_component_list");
    }
    
    public void setFooterComponentList(DestinyPrimitive value) {
        this.values.setParam("footer_component_list", value);
    }
    
    public DestinyPrimitive leftMargin() {
        return this.values.getPrimitive("left_margin");
    }
    
    public void setLeftMargin(DestinyPrimitive value) {
        this.values.setParam("left_margin", value);
    }
    
    /**
     * Keys with the id_sys_const_list- prefix hold the id of a constant-list item, not its text.
     * This key and the print keys below have only raw id accessors; report type is the only
     * const-list key with a loader.
     */
    public DestinyPrimitive idEmailFileBeh() {
        return this.values.getPrimitive("id_sys_const_list-email_file_beh");
    }
    
    public void setIdEmailFileBeh(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-email_file_beh", value);
    }
    
    public DestinyPrimitive description() {
        return this.values.getPrimitive("description");
    }
    
    public void setDescription(DestinyPrimitive value) {
        this.values.setParam("description", value);
    }
    
    public DestinyPrimitive topMargin() {
        return this.values.getPrimitive("top_margin");
    }
    
    public void setTopMargin(DestinyPrimitive value) {
        this.values.setParam("top_margin", value);
    }
    
    public DestinyPrimitive idPrintOrygKind() {
        return this.values.getPrimitive("id_sys_const_list-print_oryg_kind");
    }
    
    public void setIdPrintOrygKind(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-print_oryg_kind", value);
    }
    
    public DestinyPrimitive idPrintFooter() {
        return this.values.getPrimitive("id_sys_const_list-print_footer");
    }
    
    public void setIdPrintFooter(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-print_footer", value);
    }
    
    public DestinyPrimitive defaultFontSize() {
        return this.values.getPrimitive("default_font_size");
    }
    
    public void setDefaultFontSize(DestinyPrimitive value) {
        this.values.setParam("default_font_size", value);
    }
    
    public DestinyPrimitive idPrintOrientation() {
        return this.values.getPrimitive("id_sys_const_list-print_orientation");
    }
    
    public void setIdPrintOrientation(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-print_orientation", value);
    }
    
    public DestinyPrimitive idPrintOrygCopy() {
        return this.values.getPrimitive("id_sys_const_list-print_oryg_copy");
    }
    
    public void setIdPrintOrygCopy(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-print_oryg_copy", value);
    }
    
    public DestinyPrimitive rightMargin() {
        return this.values.getPrimitive("right_margin");
    }
    
    public void setRightMargin(DestinyPrimitive value) {
        this.values.setParam("right_margin", value);
    }
    
    public DestinyPrimitive bottomMargin() {
        return this.values.getPrimitive("bottom_margin");
    }
    
    public void setBottomMargin(DestinyPrimitive value) {
        this.values.setParam("bottom_margin", value);
    }
    
    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }
    
    public void setName(DestinyPrimitive value) {
        this.values.setParam("name", value);
    }
    
    public DestinyPrimitive title() {
        return this.values.getPrimitive("title");
    }
    
    public void setTitle(DestinyPrimitive value) {
        this.values.setParam("title", value);
    }
    
    public DestinyPrimitive defaultFontName() {
        return this.values.getPrimitive("default_font_name");
    }
    
    public void setDefaultFontName(DestinyPrimitive value) {
        this.values.setParam("default_font_name", value);
    }
    
    public DestinyPrimitive language() {
        return this.values.getPrimitive("language");
    }
    
    public void setLanguage(DestinyPrimitive value) {
        this.values.setParam("language", value);
    }
    
    /**
     * Writes the plain params key, which is separate from id_sys_edit_form-params. Neither
     * params() nor setParams(SysEditForm) reads or writes this key, and the class has no getter
     * for it.
     */
    public void setParams(DestinyPrimitive value) {
        this.values.setParam("params", value);
    }
    
    public DestinyPrimitive idParams() {
        return this.values.getPrimitive("id_sys_edit_form-params");
    }
    
    public void setIdParams(DestinyPrimitive value) {
        this.values.setParam("id_sys_edit_form-params", value);
    }
    
    /**
     * Cache for params(). It stays null until the first successful load, and no setter clears it,
     * so after setIdParams or setParams(SysEditForm) the form loaded earlier is still returned.
     */
    private SysEditForm params = null;
    
    /**
     * Loads the edit form whose id is stored under id_sys_edit_form-params: a new SysEditForm with
     * no data is filled by getById on this report's executor. The field is assigned only after
     * getById returns, so if getById throws DestinyGlobalException the cache stays null and the
     * next call tries again.
     */
    public SysEditForm params() throws DestinyGlobalException {
        if (this.params == null) {
            final SysEditForm value = new SysEditForm(null, this.executor);
            value.getById(this.idParams());
            this.params = value;
        }
        return this.params;
    }
    
    /**
     * Stores only value.id() under id_sys_edit_form-params, so value must not be null; the cached
     * params object is left as it was.
     */
    public void setParams(SysEditForm value) {
        this.values.setParam("id_sys_edit_form-params", value.id());
    }
    
    public DestinyPrimitive backgroundJson() {
        return this.values.getPrimitive("background_json");
    }
    
    public void setBackgroundJson(DestinyPrimitive value) {
        this.values.setParam("background_json", value);
    }
    
    public DestinyPrimitive idSysFieldFile() {
        return this.values.getPrimitive("id_sys_field_file");
    }
    
    public void setIdSysFieldFile(DestinyPrimitive value) {
        this.values.setParam("id_sys_field_file", value);
    }
    
    /**
     * Follows the same caching rule as params: filled once by sysFieldFile() and not touched by
     * the id setters.
     */
    private SysField sysFieldFile = null;
    
    /**
     * Loads the SysField whose id is stored under id_sys_field_file, using the same
     * fetch-then-cache order as params().
     */
    public SysField sysFieldFile() throws DestinyGlobalException {
        if (this.sysFieldFile == null) {
            final SysField value = new SysField(null, this.executor);
            value.getById(this.idSysFieldFile());
            this.sysFieldFile = value;
        }
        return this.sysFieldFile;
    }
    
    public void setSysFieldFile(SysField value) {
        this.values.setParam("id_sys_field_file", value.id());
    }
    
    public DestinyPrimitive idSysFileResourceType() {
        return this.values.getPrimitive("id_sys_file_resource_type");
    }
    
    public void setIdSysFileResourceType(DestinyPrimitive value) {
        this.values.setParam("id_sys_file_resource_type", value);
    }
    
    private SysFileResourceType sysFileResourceType = null;
    
    /**
     * Resolves id_sys_file_resource_type to a SysFileResourceType on the first call and reuses it
     * afterwards; a failed fetch leaves the field null.
     */
    public SysFileResourceType sysFileResourceType() throws DestinyGlobalException {
        if (this.sysFileResourceType == null) {
            final SysFileResourceType value = new SysFileResourceType(null, this.executor);
            value.getById(this.idSysFileResourceType());
            this.sysFileResourceType = value;
        }
        return this.sysFileResourceType;
    }
    
    public void setSysFileResourceType(SysFileResourceType value) {
        this.values.setParam("id_sys_file_resource_type", value.id());
    }
    
    public DestinyPrimitive idReportType() {
        return this.values.getPrimitive("id_sys_const_list-report_type");
    }
    
    public void setIdReportType(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-report_type", value);
    }
    
    /**
     * The report-type key holds a const-list id, and the loader reads that item as a
     * SysConstPrintType.
     */
    private SysConstPrintType reportType = null;
    
    /**
     * Fetched once through getById with the id from idReportType(). Once this method has returned,
     * later changes to that key through setIdReportType or setReportType do not reach it.
     */
    public SysConstPrintType reportType() throws DestinyGlobalException {
        if (this.reportType == null) {
            final SysConstPrintType value = new SysConstPrintType(null, this.executor);
            value.getById(this.idReportType());
            this.reportType = value;
        }
        return this.reportType;
    }
    
    public void setReportType(SysConstPrintType value) {
        this.values.setParam("id_sys_const_list-report_type", value.id());
    }
    
    public DestinyPrimitive componentXyList() {
        return this.values.getPrimitive("component_xy_list");
    }
    
    public void setComponentXyList(DestinyPrimitive value) {
        this.values.setParam("component_xy_list", value);
    }
    
    /**
     * Gives the fixed option name that DestinyOption asks for through this override.
     */
    @Override
    public String getOptionName() {
        return "sys_report";
    }
}
