/*
 * Holds the pieces a query builder needs for one SELECT: the column list, the FROM source, GROUP
 * BY, paging values and flags. The FROM source is set either as a plain table name, which is also
 * kept in tableName, or as arbitrary SQL, which clears tableName. An optional main-table prefix
 * qualifies field names in the two format methods.
 */
package pl.qualanix.lib.utils.db.executor;

public class ExecutorStatementObject {
    private String select = "";
    private String from;
    private String tableName = "";
    /**
     * Stored with its trailing dot already added, so the format methods can concatenate it
     * directly.
     */
    private String mainTablePrefix = "";
    private String groupBy = "";
    
    private int offset = 0;
    private int limit = 0;
    private boolean countOnly = false;
	private boolean dynamicId = false;
    
    private boolean acceptEmptyFields = false;

    public boolean isAcceptEmptyFields() {
        return acceptEmptyFields;
    }

    public void setAcceptEmptyFields(boolean acceptEmptyFields) {
        this.acceptEmptyFields = acceptEmptyFields;
    }

    

    /**
     * True when tableName is empty, which is the state after setFromSql or when no table name was
     * ever set.
     */
    public boolean isSimpleTableFrom()
    {
        return this.tableName.isEmpty();
    }

    public String getTableName() {
        return tableName;
    }

    private String getMainTablePrefix() {
        return mainTablePrefix;
    }

    /**
     * A non-empty prefix gets a dot appended, e.g. "t" becomes "t.", while an empty string clears
     * the prefix.
     */
    public void setMainTablePrefix(String mainTablePrefix) {
        if(!"".equals(mainTablePrefix))
            this.mainTablePrefix = mainTablePrefix+".";
        else
            this.mainTablePrefix = mainTablePrefix;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public boolean isCountOnly() {
        return countOnly;
    }

    public void setCountOnly(boolean countOnly) {
        this.countOnly = countOnly;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
    
    /**
     * Sets FROM and tableName together, so isSimpleTableFrom becomes false for any non-empty name.
     */
    public void setTableName(String tableName) {
        this.from = tableName;
        this.tableName = tableName;
    }
    
    /**
     * Clearing tableName here is what marks the FROM as raw SQL rather than a table name.
     */
    public void setFromSql(String from) {
        this.tableName = "";
        this.from = from;
    }

    /**
     * With prefix "t." the field "name" gives "t.name AS name", so the result column keeps the
     * unqualified name; without a prefix the name is returned unchanged.
     */
    public String formatFieldNameSelect(String fieldname)
    {
        if(!"".equals(this.getMainTablePrefix()))
            return this.getMainTablePrefix() + fieldname + " AS " + fieldname;
        else
            return fieldname;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * Unlike formatFieldNameSelect, adds no alias, e.g. "t." and "name" give "t.name".
     */
    public String formatFieldName(String fieldname)
    {
        return this.getMainTablePrefix() + fieldname;
    }

	public boolean isDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(boolean dynamicId) {
		this.dynamicId = dynamicId;
	}
}
