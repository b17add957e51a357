/*
 * Wraps one file-export definition record as typed accessors over the inherited values map,
 * covering file path and name, export file type, print type, charset, external data source,
 * component list and DBF columns. Three related records, the export file type, the print type and
 * the external data source, are loaded by id on first request and then cached. wrap clears those
 * caches so that new values are reloaded. The component list and the DBF columns are wrapped in
 * new objects on each call.
 */
package pl.qualanix.lib.option.definitions;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumns;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCharset;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportFileType;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFileExport extends DestinyOption{
    public static final long VAT_UE_2 = 8589934599L;
    
    
    public DestinyPrimitive lineBreakReplace(){
        return values.getPrimitive("line_break_replace");
    }

    public void setLineBreakReplace(DestinyPrimitive lineBreakReplace) {
        values.setParam("line_break_replace", lineBreakReplace);
    }
    public SysFileExport(DestinyMap data,DestinyExecutor executor) {
        super(data,executor);
    }
    
    public SysFileExport(DestinyExecutor executor,DestinyPrimitive value) throws DestinyGlobalException {
        super(executor, value);
    }

    @Override
    public String getOptionName() {
        return "sys_file_export";
    }
    
    /**
     * The external data source, export file type and print type caches are dropped here, so they
     * reload for the new values.
     */
    @Override
    public void wrap(DestinyMap values){
        // The parent stores the new values first, and the caches are then reset so that the next
        // accessor call reloads them by the new ids.
        super.wrap(values);
        externalDataSource = null;
        exportFileType = null;
        printType = null;
    }  
       
    public DestinyPrimitive sendExportFile(){
        return values.getPrimitive("send_export_file");
    }
    
    public void setSendExportFile(DestinyPrimitive send){
        values.setParam("send_export_file",send);
    }
    
    public DestinyPrimitive dontAskForPath(){
        return values.getPrimitive("dont_ask_for_path");
    }
    
    public void setDontAskForPath(DestinyPrimitive dontAsk){
        values.setParam("dont_ask_for_path",dontAsk);
    }
    
    public DestinyPrimitive filePath(){
        return values.getPrimitive("file_path");
    }
    
    public void setFilePath(DestinyPrimitive filePath){
        values.setParam("file_path",filePath);
    }
    
    public DestinyPrimitive idExportFileType(){
        return values.getPrimitive("id_sys_const_list-export_file_type");
    }
    
    public DestinyPrimitive makeExportRegister(){
        return values.getPrimitive("make_export_register");
    }
    
    public void setMakeExportRegister(DestinyPrimitive value){
        values.setParam("make_export_register",value);
    }
    
    public void setIdExportFileType(DestinyPrimitive id){
        values.setParam("id_sys_const_list-export_file_type", id);
    }
    
    /**
     * Cache for exportFileType(), reset to null by wrap.
     */
    private SysConstExportFileType exportFileType = null;
    
    /**
     * Loads by the current id on the first call only, and the item is cached only after getById
     * returns. The cache stays until wrap resets it, so setting a new id alone does not reload it.
     */
    public SysConstExportFileType exportFileType() throws DestinyGlobalException
    {
        if(exportFileType == null)
        {
            SysConstExportFileType value = new SysConstExportFileType(null,executor);
            value.getById(this.idExportFileType());
            exportFileType = value;
        }
        return exportFileType;
    }
    
    public DestinyPrimitive replaceDiacritics(){
        return values.getPrimitive("replace_diacritics");
    }
    
    public void setReplaceDiacritics(DestinyPrimitive rc){
        values.setParam("replace_diacritics",rc);
    }

    /**
     * Only the item's id is stored in the values map.
     */
    public void setExportFileType(SysConstExportFileType exportFileType) {
        values.setParam("id_sys_const_list-export_file_type", exportFileType.id());
    }
    
    public DestinyPrimitive name(){
        return values.getPrimitive("name");
    }
    
    public void setName(DestinyPrimitive name){
        values.setParam("name",name);
    }
    
    public DestinyPrimitive schema(){
        return values.getPrimitive("schema");
    }
    
    public void setSchema(DestinyPrimitive schema){
        values.setParam("schema", schema);
    }
    
    public DestinyPrimitive idPrintType(){
        return values.getPrimitive("id_sys_const_list-print_type");
    }
    
    public void setIdPrintType(DestinyPrimitive idPrintType){
        values.setParam("id_sys_const_list-print_type", idPrintType);
    }
    
    /**
     * Cache for printType(), reset to null by wrap.
     */
    private SysConstPrintType printType = null;
    
    /**
     * Same load-once pattern as exportFileType, keyed by id_sys_const_list-print_type.
     */
    public SysConstPrintType printType() throws DestinyGlobalException{
        if(printType == null)
        {
            SysConstPrintType value = new SysConstPrintType(null,executor);
            value.getById(idPrintType());
            printType = value;
        }
        return printType;
    }

    /**
     * Only the item's id is stored in the values map.
     */
    public void setPrintType(SysConstPrintType sysConstPrintType) {
        values.setParam("id_sys_const_list-print_type", sysConstPrintType.id());
    }
    
    public DestinyArray componentList(){
        return values.getArrayParam("component_list");
    }
    
    /**
     * Each element of component_list is cast to DestinyMap and wrapped with this export's
     * executor, so an empty list gives an empty result and a non-map element throws
     * ClassCastException.
     */
    public List<FileExportComponent> getComponentList(){
        List<FileExportComponent> result = new ArrayList<>();
        for(Object component : this.componentList()){
            result.add(new FileExportComponent((DestinyMap)component, executor));
        }
        return result;
    }
    
    public void setComponentList(DestinyPrimitive componentList){
        values.setParam("component_list",componentList);
    }
    
    public DestinyPrimitive fileName(){
        return values.getPrimitive("file_name");
    }
    
    public void setFileName(DestinyPrimitive fileName){
        values.setParam("file_name",fileName);
    }
    
    public DestinyPrimitive dontIncludeIdentity(){
        return values.getPrimitive("dont_include_identity");
    }
    
    public void setDontIncludeIdentity(DestinyPrimitive dontInclude){
        values.setParam("dont_include_identity",dontInclude);
    }
    
    public DestinyPrimitive concatTimestamp(){
        return values.getPrimitive("concat_timestamp");
    }
    
    public void setConcatTimestamp(DestinyPrimitive concat){
        values.setParam("concat_timestamp",concat);
    }
    
    public DestinyPrimitive idSysExternalDataSource(){
        return values.getPrimitive("id_sys_external_data_source");
    }
    
    public void setIdSysExternalDataSource(DestinyPrimitive value){
        values.setParam("id_sys_external_data_source",value);
    }
    
    /**
     * Cache for externalDataSource(), reset to null by wrap.
     */
    private SysExternalDataSource externalDataSource = null;
    
    /**
     * Unlike the other two caches, the object is assigned to the field before getById runs, and it
     * is reused on later calls.
     */
    public SysExternalDataSource externalDataSource() throws DestinyGlobalException{
        if(externalDataSource == null)
        {
            externalDataSource = new SysExternalDataSource(null,executor);
            externalDataSource.getById(this.idSysExternalDataSource());
        }
        return externalDataSource;
    }
    
    public DestinyPrimitive idCharset(){
        return values.getPrimitive("id_sys_const_list-charset");
    }
    
    public void setIdCharset(DestinyPrimitive value){
        values.setParam("id_sys_const_list-charset",value);
    }
    
    /**
     * Maps the charset list id to a java.nio Charset through SysConstCharset.
     */
    public Charset getCharset(){
        return SysConstCharset.getCharsetForValue(this.idCharset().asLong());
    }
    
    public DestinyPrimitive dontPrefixCompanyTechName() {
        return values.getPrimitive("dont_prefix_company_tech_name");
    }

    public void setDontPrefixCompanyTechName(DestinyPrimitive dontPrefixCompanyTechName) {
        values.setParam("dont_prefix_company_tech_name", dontPrefixCompanyTechName);
    }
    
    /**
     * Builds a new wrapper over the dbf_columns array on each call, using this export's executor.
     */
    public TableDomainDbfColumns dbfColumns()
    {
        return new TableDomainDbfColumns(values.getArrayParam("dbf_columns"), executor);
    }
}
