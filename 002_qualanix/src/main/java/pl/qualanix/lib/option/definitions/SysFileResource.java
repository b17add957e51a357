/*
 * Typed view of a "sys_file_resource" record held in the inherited values map, covering name,
 * description, checksum, paths, dates and several reference ids. Three references, the resource
 * type, the absolute-path data source and the file extension constant, are loaded through the
 * executor on first use and cached in fields. filename() strips any directory part from the stored
 * "filename". getExtension() and findIdExtType() both take the extension from that stripped name,
 * and findIdExtType() then matches it against constant items to return an extension-type id.
 */
package pl.qualanix.lib.option.definitions;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstFileExtType;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysFileResource extends DestinyOption {

    public SysFileResource(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public DestinyPrimitive currentDate() {
        return values.getPrimitive("current_date");
    }

    public void setCurrentDate(DestinyPrimitive currentDate) {
        values.setParam("current_date", currentDate);
    }

    public DestinyPrimitive relativePath() {
        return values.getPrimitive("relative_path");
    }

    public void setRelativePath(DestinyPrimitive relativePath) {
        values.setParam("relative_path", relativePath);
    }

    public DestinyPrimitive idRow() {
        return values.getPrimitive("id_row");
    }

    public void setIdRow(DestinyPrimitive idRow) {
        values.setParam("id_row", idRow);
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive idSysOption) {
        values.setParam("id_sys_option", idSysOption);
    }

    public DestinyPrimitive idSysUser() {
        return values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive idSysUser) {
        values.setParam("id_sys_user", idSysUser);
    }

    /**
     * Package-visible cache for fileResourceType(); nothing in this class clears it.
     */
    SysFileResourceType fileResourceType = null;

    /**
     * The SysFileResourceType is stored in the field before get() is called with the stored type
     * id, so later calls return that same object as it is and do not load again.
     */
    public SysFileResourceType fileResourceType() throws DestinyGlobalException {
        if (fileResourceType == null) {
            fileResourceType = new SysFileResourceType(null, executor);
            fileResourceType.get(idSysFileResourceType());
        }
        return fileResourceType;
    }

    public DestinyPrimitive idSysMessageLog() {
        return values.getPrimitive("id_sys_message_log");
    }

    public void setIdSysMessageLog(DestinyPrimitive idSysMessageLog) {
        values.setParam("id_sys_message_log", idSysMessageLog);
    }

    public DestinyPrimitive idAbsolutePath() {
        return values.getPrimitive("id_sys_external_data_source-absolute_path");
    }

    public void setIdAbsolutePath(DestinyPrimitive id) {
        values.setParam("id_sys_external_data_source-absolute_path", id);
    }

    private SysExternalDataSource absolutePath = null;

    /**
     * Loads the SysExternalDataSource referenced by the absolute-path id through getById,
     * assigning the cache only after the load returns.
     */
    public SysExternalDataSource absolutePath() throws DestinyGlobalException {
        if (absolutePath == null) {
            SysExternalDataSource val = new SysExternalDataSource(null, executor);
            val.getById(idAbsolutePath());
            absolutePath = val;
        }
        return absolutePath;
    }

    public void setAbsolutePath(SysExternalDataSource absolutePath) {
        values.setParam("id_sys_external_data_source-absolute_path", absolutePath.id());
    }

    public DestinyPrimitive idSysFileResourceType() {
        return values.getPrimitive("id_sys_file_resource_type");
    }

    public void setIdSysFileResourceType(DestinyPrimitive idSysFileResourceType) {
        values.setParam("id_sys_file_resource_type", idSysFileResourceType);
    }

    public DestinyPrimitive idFileExtType() {
        return values.getPrimitive("id_sys_const_list-file_ext_type");
    }

    public void setIdFileExtType(DestinyPrimitive idFileExtType) {
        values.setParam("id_sys_const_list-file_ext_type", idFileExtType);
    }

    SysConstItem sysConstFileExtType = null;

    /**
     * Looks up the extension constant through get() with idFileExtType() and caches it;
     * setIdFileExtType does not clear the cache.
     */
    public SysConstItem sysConstFileExtType() throws DestinyGlobalException {
        if (sysConstFileExtType == null) {
            sysConstFileExtType = new SysConstItem(null, executor);
            sysConstFileExtType.get(idFileExtType());
        }
        return sysConstFileExtType;
    }

    @Override
    public String getOptionName() {
        return "sys_file_resource";
    }

    /**
     * Fetches the SysConstItem rows whose "id_sys_const_list" is 82, takes the text after the last
     * '.' of filename(), and returns the id of the first item whose value equals it ignoring case;
     * with no match it returns SysConstFileExtType.UNDEFINED. For "scan.PDF" the extension is
     * "PDF". For "README", lastIndexOf gives -1, so the whole name is compared.
     */
    public DestinyPrimitive findIdExtType() throws DestinyGlobalException{
        SysConstItem fileExtTypes = new SysConstItem(null, executor);

        List<SysConstItem> constList = fileExtTypes.get("id_sys_const_list", new DestinyPrimitive(82L));
        String filename  = this.filename().asString();
        String extension = filename.substring(filename.lastIndexOf(".") + 1);

        for(SysConstItem constItem : constList){
            if(constItem.value().asString().equalsIgnoreCase(extension)){
                return constItem.id();
            }
        }
        return new DestinyPrimitive(SysConstFileExtType.UNDEFINED);
    }

    /**
     * Same derivation as findIdExtType without any lookup: a stored "c:\docs\a.tar.gz" gives "gz",
     * because filename() first removes the directory part.
     */
    public String getExtension(){
        return filename().asString().substring(filename().asString().lastIndexOf(".") + 1);
    }

    /**
     * Keeps only the part after the last separator. '/' is checked first, so "a\b/c.txt" yields
     * "c.txt"; a backslash is used only when no '/' appears, so "dir\x.csv" gives "x.csv". A name
     * with neither separator is returned as the stored primitive itself, not as a new one.
     */
    public DestinyPrimitive filename() {
        String filename = values.getPrimitive("filename").asString();
        if(filename.contains("/") || filename.contains("\\")){
            if(filename.contains("/"))
                return new DestinyPrimitive(filename.substring(filename.lastIndexOf("/") +1));
            else if(filename.contains("\\"))
                return new DestinyPrimitive(filename.substring(filename.lastIndexOf("\\") +1));
        }
        return values.getPrimitive("filename");
    }

    public void setFilename(DestinyPrimitive filename) {
        values.setParam("filename", filename);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive description) {
        values.setParam("description", description);
    }

    public DestinyPrimitive checksum() {
        return values.getPrimitive("file_checksum");
    }

    public void setChecksum(DestinyPrimitive checksum) {
        values.setParam("file_checksum", checksum);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    public DestinyPrimitive path() {
        return values.getPrimitive("path");
    }

    public void setPath(DestinyPrimitive path) {
        values.setParam("path", path);
    }

}
