/*
 * Declares schema helpers that an executor exposes through getExecutorUtils: listing tables with
 * their columns and primary keys, checking that a table exists, reading a column's type or a
 * table's available fields, and stripping special characters from SQL text.
 */
package pl.qualanix.lib.utils.db;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.executor.ColumnMetaData;
import pl.qualanix.lib.utils.db.executor.PrimaryKeyMetaData;
import pl.qualanix.lib.utils.db.executor.TableMetaData;

public interface DestinyExecutorUtils {

	public abstract String removeSpecialCharsFromSql(String sql);

	public abstract DestinyArray getAvaibleFields(String tableName) throws DestinyGlobalException;
	
	
	public Boolean isTablePresent(String tableName) throws DestinyGlobalException;

	
	public String getColumnType(String tableName, String columnName) throws DestinyGlobalException;

	
	public Boolean isDataBlob();

	List<TableMetaData> getTables() throws DestinyGlobalException;

	List<ColumnMetaData> getColumnsForTable(String tableName) throws DestinyGlobalException;

	List<PrimaryKeyMetaData> getPrimaryKeysForTable(String tableName) throws DestinyGlobalException;
}
