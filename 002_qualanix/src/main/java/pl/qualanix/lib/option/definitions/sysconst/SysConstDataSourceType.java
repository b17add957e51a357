/*
 * Wraps one data source type row and names five of its ids; the getters read fields of that row
 * from the values map inherited from SysConstItem, each under one fixed key.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDataSourceType extends SysConstItem
{
    public static final long WEB_SERVICE = 287L;
    public static final long FTP = 306L;
    public static final long SFTP = 409L;
    public static final long FILESYSTEM = 308L;
    public static final long MSSQL = 438L;

    public SysConstDataSourceType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    public DestinyPrimitive getExternalSourceClassName()
    {
        // Each getter returns the primitive stored under its key without conversion, so callers
        // pick asString or another form themselves.
        return values.getPrimitive("class_name");
    }

    public DestinyPrimitive getExternalSourceLibFileName()
    {
        return values.getPrimitive("file_name");
    }

    public DestinyPrimitive getExternalSourceJDBCPattern()
    {
        return values.getPrimitive("jdbc_url_pattern");
    }

    public DestinyPrimitive idDataSourceKind()
    {
        return values.getPrimitive("id_sys_const_list-data_source_kind");
    }
}
