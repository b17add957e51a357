/*
 * Builds SQL text by joining strings and runs it through a DestinyDBExtStatement made from the
 * user context's data provider executor, returning rows as DestinyArray or DestinyMap, or a single
 * DestinyPrimitive. Most query helpers follow one pattern: an optional caller condition is wrapped
 * in parentheses and ANDed with a "status <> 2" filter, so rows with status 2 never reach the
 * result. Sum, max, count and string joining are done in Java over the full set of selected rows,
 * not in SQL. The date helpers test date_from/date_to columns against a day or a period and can
 * treat null bounds as open. setDateTo reads rows sorted by group fields and start date, then
 * writes computed end dates back one row at a time through updateDateTo.
 */
package pl.qualanix.lib.utils.sql;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class SQLUtils {
	/**
	 * Renders a primitive as an SQL literal for the given type. A value that is present is
	 * formatted by type: booleans become 1 or 0. An empty value becomes null for the nullable
	 * types, and '' or 0 for the NOT_NULL types. DATE has no NOT_NULL case, so an empty value with
	 * a type missing from the switch falls through to the final Java null.
	 */
	public static String asSQL(DestinyPrimitive value, SQLDataType type) throws DestinyGlobalException{
        if(value.hasValue()){
            switch(type){
                case STRING:
                case STRING_NOT_NULL:
                    // Doubling each single quote keeps the text inside one literal, e.g. it's
                    // becomes 'it''s'.
                    return "'"+value.asString().replace("'", "''")+"'";
                case LONG:
                case LONG_NOT_NULL:
                    // LONG and NUMBER take their text from String.valueOf on the primitive itself,
                    // so the output is whatever DestinyPrimitive's toString yields.
                    return String.valueOf(value);
                case BOOLEAN:
                case BOOLEAN_NOT_NULL:
                    if (value.asBoolean()){
                        return "1";
                    }else{
                        return "0";
                    }
                case NUMBER:
                case NUMBER_NOT_NULL:
                    return String.valueOf(value);
                case DATE:
                    return "'"+value.asDateSql()+"'";
            }
        }else{
            switch(type){
                case STRING:
                case LONG:
                case BOOLEAN:
                case NUMBER:
                case DATE:
                    return "null";
                case STRING_NOT_NULL:
                    return "''";
                case LONG_NOT_NULL:
                case BOOLEAN_NOT_NULL:
                    return "0";
                case NUMBER_NOT_NULL:
                    return "0";
            }
        }
        // Reached only when the type matches no case in the branch taken; the caller then gets
        // Java null rather than the SQL word null.
        return null;
    }
	
	/**
	 * Selects every column of the main table alias from the from clause and returns fieldname from
	 * the first row. There is no order by, so with several matches the row picked depends on the
	 * database. where must not be null, since isEmpty is called on it.
	 */
	public static DestinyPrimitive getOneSQLValueSelect(
            DestinyUserContext context,
            String fieldname,String from, String mainTablePrefix,String where) throws DestinyGlobalException{
		
        String whereSql = "";
        // Example: where "a.x = 1" with prefix "a" gives " where (a.x = 1) and a.status <> 2"; an
        // empty where gives " where a.status <> 2". The parentheses keep an OR in the caller's
        // condition from binding with the status filter.
        if (!where.isEmpty()){
            whereSql = "(" + where + ") and ";
        }
        whereSql = 
                " where " + whereSql +
                        mainTablePrefix + ".status <> 2";
        // Only mainTablePrefix.* is selected, so fieldname must be a column of that alias even
        // when from holds joins.
        String sql = "select " +
            mainTablePrefix  + ".* from " + from + whereSql;             
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray result = statement.executeSelectSQLArray(sql);
        if (result.size()>0){
        	return result.getMap(0).getPrimitive(fieldname);
        }else{
        	// An empty-string primitive stands for no matching row, so callers see the same result
        	// for a missing row and an empty column value.
        	return new DestinyPrimitive("");
        }
        
    }
	
	/**
	 * Joins fieldname from every matching row into one string, in the order the database returns
	 * them. A null or empty separator is replaced by " , ". Example: rows A, B, C with separator
	 * "; " give "A; B; C". No rows give an empty string.
	 */
	public static DestinyPrimitive getStringAggSQLValueSelect(
            DestinyUserContext context,
            String fieldname,String from, String mainTablePrefix,String where,
			String separator) throws DestinyGlobalException{
        
		
        String whereSql = "";
        if (!where.isEmpty()){
            whereSql = "(" + where + ") and ";
        }
        whereSql = 
                " where " + whereSql +
                        mainTablePrefix + ".status <> 2";
        String sql = "select " +
            mainTablePrefix  + ".* from " + from + whereSql;             
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray result = statement.executeSelectSQLArray(sql);
        String aggString ="";
        if (separator==null || separator.isEmpty()){
        	separator = " , ";
        }
        if (result.size()>0){     

        	for (int i=0;i<result.size();i++){
        		// The separator goes before every value except the first, so there is never a
        		// leading or trailing separator.
        		if (i>0)
        			aggString += separator;
        		aggString += result.getMap(i).getPrimitive(fieldname).asString();
        	}

        }
        
        return new DestinyPrimitive(aggString);
    }
	
	
	/**
	 * Totals fieldname over all matching rows. Each value is converted with asDD and added into
	 * sum, which starts at zero. With no matching rows the result is zero, not an empty primitive.
	 */
	public static DestinyPrimitive getOneSumSQLValueSelect(
            DestinyUserContext context,
            String fieldname,String from, String mainTablePrefix,String where) throws DestinyGlobalException{
        DestinyDecimal sum = new DestinyDecimalMutable(0);
        String whereSql = "";
        if (!where.isEmpty()){
            whereSql = "(" + where + ") and ";
        }
        whereSql = 
                " where " + whereSql +
                        mainTablePrefix + ".status <> 2";
        String sql = "select " +
            mainTablePrefix  + ".* from " + from + whereSql;             
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray result = statement.executeSelectSQLArray(sql);
        for (int i=0;i<result.size();i++){
            sum.add(result.getMap(i).getPrimitive(fieldname).asDD());
        }          
        return new DestinyPrimitive(sum);
    }
	
	/**
	 * Finds the largest fieldname value by a linear scan using DestinyPrimitive.compareTo. No rows
	 * give DestinyPrimitive.emptyPrimitive; otherwise the winner is wrapped in a new primitive.
	 */
	public static DestinyPrimitive getOneMaxQLValueSelect(
            DestinyUserContext context,
            String fieldname,String from, String mainTablePrefix,String where) throws DestinyGlobalException{
        DestinyPrimitive max = null;
        String whereSql = "";
        if (!where.isEmpty()){
            whereSql = "(" + where + ") and ";
        }
        whereSql = 
                " where " + whereSql +
                        mainTablePrefix + ".status <> 2";
        String sql = "select " +
            mainTablePrefix  + ".* from " + from + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray result = statement.executeSelectSQLArray(sql);
        for (int i=0;i<result.size();i++){
            // The first row seeds max; after that a row replaces it only when strictly greater, so
            // ties keep the earlier row. Example: values 3, 7, 5 give 3, then 7, and 5 does not
            // replace it.
            if ((max == null) || max.compareTo(result.getMap(i).getPrimitive(fieldname))<0 ){
                max = result.getMap(i).getPrimitive(fieldname);
            }
        }                
        if (max == null){
        	return DestinyPrimitive.emptyPrimitive;
        }else{
        	return new DestinyPrimitive(max);
        }
    }
	
	/**
	 * The count comes from fetching all matching rows and taking the size of the result, returned
	 * as an Integer primitive. It is 0 when nothing matches.
	 */
	public static DestinyPrimitive getOneCountSQLValueSelect(
            DestinyUserContext context,
            String fieldname,String from, String mainTablePrefix,String where) throws DestinyGlobalException{
        String whereSql = "";
        if (!where.isEmpty()){
            whereSql = "(" + where + ") and ";
        }
        whereSql = 
                " where " + whereSql +
                        mainTablePrefix + ".status <> 2";
        String sql = "select " +
            mainTablePrefix  + ".* from " + from + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray result = statement.executeSelectSQLArray(sql);
        
        return new DestinyPrimitive(Integer.valueOf(result.size()));
    }
	
	/**
	 * Selects rows valid on day, i.e. date_from <= day and date_to >= day, optionally counting a
	 * null bound as open. The query is passed to executeSelectSQL together with the column name
	 * "id", so the result is a map rather than a list.
	 */
	public static DestinyMap getActualsRowForDay(DestinyUserContext context, String tableName, DestinyPrimitive day, boolean nullFromDate, boolean nullToDate, String addWhere) throws DestinyGlobalException{

		String dateFromNull = "";
        String dateToNull = "";
        if (nullFromDate){
            dateFromNull = " or date_from is null";
        }
        if (nullToDate){
            dateToNull = " or date_to is null";
        }
        // Each null flag adds an OR inside its own bound's parentheses. With nullToDate the second
        // part becomes (date_to >= D or date_to is null), so a row with no end date matches any
        // day from its start onward.
        String whereSql = "(date_from <= " + day.asSQLString(SQLDataType.DATE) + dateFromNull + ") and "+
        				"(date_to >= " + day.asSQLString(SQLDataType.DATE) + dateToNull + " )";
        
        if (!addWhere.isEmpty()){
            whereSql += " and (" + addWhere + ")";
        }
        // The status filter here is unqualified and comes after the caller's condition, so
        // tableName should expose a single status column.
        whereSql =
                " where " + whereSql + " and status <> 2 ";
        String sql = "select * from " + tableName  + " " + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		
		return statement.executeSelectSQL(sql,"id");
	}
	
	/**
	 * Same filter as getActualsRowForDay, but it returns every matching row as a list in the order
	 * the database returns them.
	 */
	public static DestinyArray getActualRowsForDay(DestinyUserContext context, String tableName, DestinyPrimitive day, boolean nullFromDate, boolean nullToDate, String addWhere) throws DestinyGlobalException{

		String dateFromNull = "";
        String dateToNull = "";
        if (nullFromDate){
            dateFromNull = " or date_from is null";
        }
        if (nullToDate){
            dateToNull = " or date_to is null";
        }
        String whereSql = "(date_from <= " + day.asSQLString(SQLDataType.DATE) + dateFromNull + ") and "+
        				"(date_to >= " + day.asSQLString(SQLDataType.DATE) + dateToNull + " )";
        
        if (!addWhere.isEmpty()){
            whereSql += " and (" + addWhere + ")";
        }
        whereSql =
                " where " + whereSql + " and status <> 2 ";
        String sql = "select * from " + tableName  + " " + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		
		return statement.executeSelectSQLArray(sql);
	}
	
	/**
	 * Returns the first row valid on day, or Java null when none matches. Unlike
	 * getOneSQLValueSelect, it does not use an empty placeholder.
	 */
	public static DestinyMap getActualRowForDay(DestinyUserContext context, String tableName, DestinyPrimitive day, boolean nullFromDate, boolean nullToDate, String addWhere) throws DestinyGlobalException{

		DestinyArray result =getActualRowsForDay(context, tableName, day, nullFromDate, nullToDate, addWhere);

		if (result.size()>0){
			return result.getMap(0);
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the row with the latest date_from strictly before day, by sorting descending and
	 * keeping one row. A row that starts on day itself is excluded. Returns null when no earlier
	 * row exists.
	 */
	public static DestinyMap getRowBeforeDay(DestinyUserContext context, String tableName, DestinyPrimitive day, String addWhere) throws DestinyGlobalException{

        String whereSql = " date_from < " + day.asSQLString(SQLDataType.DATE) ;
        
        if (!addWhere.isEmpty()){
            whereSql += " and (" + addWhere + ")";
        }
        whereSql =
                " where " + whereSql + " and status <> 2 ";
        String sql = "select * from "+tableName+" "+whereSql+" order by date_from desc limit 1";
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		
		DestinyArray result = statement.executeSelectSQLArray(sql); 

		
		if (result.size()>0){
			return result.getMap(0);
		}else{
			return null;
		}
	
		
	}
	
	
	/**
	 * Uses the default date_from/date_to column names; groupByFields is a comma-separated column
	 * list used for both selecting and ordering.
	 */
	public static DestinyArray getOrderedByDateFrom(DestinyUserContext context,
            String tableName,String groupByFields, String addWhere) throws DestinyGlobalException{
         String dateFromField = "date_from";
         String dateToField = "date_to";
         return getOrderedByDateFrom(context, tableName, groupByFields, addWhere, dateFromField, dateToField);
    }
    
    public static void setDateTo(DestinyUserContext context,
            String tableName,DestinyArray groupByFields, String addWhere) throws DestinyGlobalException{
         String dateFromField = "date_from";
         String dateToField = "date_to";
         setDateTo(context, tableName, groupByFields, addWhere, dateFromField, dateToField);
    }
    
    /**
     * Fills unset end dates within groups of rows. The group field names are joined with ", " and
     * used to fetch rows sorted by group, start date, end date and id. A row's group key is the
     * row map left after removing the two date columns and id, and a row belongs to the previous
     * row's group when these maps are equal. For the first row, and for the first row of each new
     * group, prevDateFrom is null or just reset, so those rows are never updated.
     */
    public static void setDateTo(DestinyUserContext context,
            String tableName,DestinyArray groupByFields, String addWhere, String dateFromField, String dateToField) throws DestinyGlobalException{
         StringBuilder groupBy = new StringBuilder();
         for (int i=0;i<groupByFields.size();i++){
             if (i>0) groupBy.append(", ");
             groupBy.append(groupByFields.getPrimitive(i).asString());
         }
        DestinyArray rows = getOrderedByDateFrom(context, tableName, groupBy.toString(), addWhere, dateFromField, dateToField);
         if (rows.size()==0){
             return;
         }
         
         DestinyMap previousGroup = rows.getMap(0);
         List<String> keys = new ArrayList<String>();
         keys.add(dateFromField);
         keys.add(dateToField);
         keys.add("id");
         LocalDate prevDateFrom = null;
         for (int i=0;i<rows.size();i++){
             DestinyMap row = rows.getMap(i);
             // The date, end date and id are read before removeKeys strips them from the row;
             // reversing this order would lose the values used below.
             LocalDate dateFrom = row.getPrimitive(dateFromField).asDateTime().toLocalDate();
             DestinyPrimitive dateToValue = row.getPrimitive(dateToField);
             DestinyPrimitive idValue = row.getPrimitive("id");
             
             DestinyMap currentGroup = rows.getMap(i);
             currentGroup.removeKeys(keys);
             
             if (currentGroup.equals(previousGroup)){
                 LocalDate dateTo = dateToValue.asDateTime().toLocalDate(); 
                 // a date before 1901 is treated as an unset end date
                 if (dateTo.isBefore(new LocalDate(1901,1,1)) && prevDateFrom != null){
                     // prevDateFrom + 1 is after dateFrom only when the previous start is on or
                     // after the current start. Example: previous start day 10 and current start
                     // day 15 give 11, which is not after 15, so dateTo becomes day 15. Both
                     // starting on day 15 give 16, which is after 15, so dateTo becomes day 14.
                     if (prevDateFrom.plusDays(1).isAfter(dateFrom)){
                         dateTo = prevDateFrom.minusDays(1);
                     }else{
                         dateTo = dateFrom;
                     }
                    updateDateTo(context, tableName, idValue.asString(), dateTo, dateToField);
                 }                 
                // prevDateFrom tracks the previous row's start in both branches, so each
                // comparison is always against the row directly before.
                prevDateFrom = dateFrom;
             }else{

                 prevDateFrom = dateFrom;
                 previousGroup = currentGroup;
             }
        }
    }
    
    /**
     * Writes one end date. Joda's LocalDate.toString yields ISO yyyy-MM-dd, which is quoted as a
     * literal. id is inserted unquoted, so it must be text the database accepts as a number.
     */
    private static void updateDateTo(DestinyUserContext context,
            String tableName, String id, LocalDate dateTo, String dateToField) throws DestinyGlobalException{
        String sql = "update "+tableName+" set "+dateToField+" = '"+dateTo.toString()+"' where id = "+id;

        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
	statement.executeUpdateSQL(sql);
        
    }
    
    /**
     * Selects the ordering fields, both date columns and id. orderByFields must name at least one
     * column, because a comma always follows it in both the select list and the order by. desc
     * applies only to id, so the group fields and dates sort ascending.
     */
    public static DestinyArray getOrderedByDateFrom(DestinyUserContext context,
            String tableName, String orderByFields, String addWhere, String dateFromField, String dateToField) throws DestinyGlobalException{

        String whereSql = addWhere;
        if (!whereSql.isEmpty()){
            whereSql = " where " + whereSql + " and status <> 2 ";
         }
         else{
            whereSql = " where status <> 2 ";
         }

                  
         // Example: orderByFields "a, b" with no condition gives select a, b, date_from,
         // date_to,id from T where status <> 2 order by a, b, date_from, date_to,id desc.
         String sql = "select " + orderByFields + ", "  +
                 dateFromField + ", "+ dateToField +",id from " + tableName  + " " +
                 whereSql + " order by " + orderByFields + ", " + dateFromField + ", " +
                 dateToField+",id desc";

           DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        
         return statement.executeSelectSQLArray(sql);
    }

	
	/**
	 * Uses the statement's own select builder rather than raw text; the condition is added only
	 * when non-empty. This path adds no status filter of its own.
	 */
	public static DestinyMap getTableRowWhere(DestinyUserContext context, String tableName, String addWhere) throws DestinyGlobalException{
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		s.selectDataFrom(tableName);
		if (!addWhere.isEmpty()){
			s.addWhereString(addWhere);
		}
		return s.executeSelect().getResults();
	}
	
	/**
	 * Same as getTableRowWhere, with orderCol handed to the statement as its ordering column.
	 */
	public static DestinyMap getTableRowWhereOrder(DestinyUserContext context, String tableName, String addWhere, String orderCol) throws DestinyGlobalException{
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		s.selectDataFrom(tableName);
		if (!addWhere.isEmpty()){
			s.addWhereString(addWhere);
		}
		s.setOrderCol(orderCol);
		return s.executeSelect().getResults();
	}
	
	/**
	 * The condition text comes from the id array for the column "id", and is added even when the
	 * array is empty.
	 */
	public static DestinyMap getTableRowWhereIdIn(DestinyUserContext context, String tableName, DestinyArray iDs) throws DestinyGlobalException{
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		s.selectDataFrom(tableName);
		s.addWhereString(iDs.getValuesAsSqlInStringWithoutWhere("id"));
		return s.executeSelect().getResults();
	}
	
	public static DestinyMap getTableRowWhereFieldIn(DestinyUserContext context, String tableName, String columnName, DestinyArray values) throws DestinyGlobalException{
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		s.selectDataFrom(tableName);
		s.addWhereString(values.getValuesAsSqlInStringWithoutWhere(columnName));
		return s.executeSelect().getResults();
	}
	
	/**
	 * Selects rows whose period overlaps [dayFrom, dayTo]: start <= dayTo and end >= dayFrom.
	 * Example: a row from day 5 to day 8 overlaps the range 7..10 because 5 <= 10 and 8 >= 7.
	 * Values are rendered with getAsSqlString, not as plain DATE literals.
	 */
	public static DestinyMap getActualRowsForDateTimeRange(DestinyUserContext context, String tableName, DestinyPrimitive dayFrom, DestinyPrimitive dayTo, boolean nullFromDate, boolean nullToDate, String addWhere) throws DestinyGlobalException{

        String dateFromFieldName = "date_from";
        String dateToFieldName = "date_to";
        String whereSql  = getSQLWhereForPeriodDateTimeFromTo(dayFrom, dayTo, nullFromDate, nullToDate, dateFromFieldName, dateToFieldName);
        if (!addWhere.isEmpty()){
            whereSql += " and (" + addWhere + ")";
        }
        whereSql =
                " where " + whereSql + " and status <> 2 ";
        String sql = "select * from " + tableName  + " " + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		
		return statement.executeSelectSQL(sql,"id");
	}

	/**
	 * Uses the default date_from/date_to column names.
	 */
	public static DestinyMap getActualRowsForDaysRange(DestinyUserContext context, String tableName, DestinyPrimitive dayFrom, DestinyPrimitive dayTo, boolean nullFromDate, boolean nullToDate, String addWhere) throws DestinyGlobalException{
		String dateFromFieldName = "date_from";
        String dateToFieldName = "date_to";
        return getActualRowsForDaysRange(context,
				tableName, dayFrom, dayTo, nullFromDate, nullToDate,
				addWhere, dateFromFieldName, dateToFieldName);
	}
	
	/**
	 * Builds the overlap test with crossed bounds: the start column is compared with the period
	 * end and the end column with the period start. The outer parentheses let the caller AND more
	 * conditions without the null ORs leaking out.
	 */
	public static String getSQLWhereForPeriodDateFromTo(DestinyPrimitive dateFrom, DestinyPrimitive dateTo, boolean nullFromDate, boolean nullToDate, String dateFromFieldName, String dateToFieldName) throws DestinyGlobalException{
		String dateFromNull = "";
			        String dateToNull = "";
			        if (nullFromDate){
			            dateFromNull = " or "+dateFromFieldName+" is null";
			        }
			        if (nullToDate){
			            dateToNull = " or "+dateToFieldName+" is null";
			        }
			        String whereSql = "(("+dateFromFieldName+" <= " + dateTo.asSQLString(SQLDataType.DATE)+ dateFromNull + ") and "+
			        				"("+dateToFieldName+" >= " + dateFrom.asSQLString(SQLDataType.DATE) + dateToNull + " ))";
					return whereSql;
	}
	
	/**
	 * Same structure as getSQLWhereForPeriodDateFromTo, but each bound is rendered with
	 * getAsSqlString instead of the DATE formatting.
	 */
	public static String getSQLWhereForPeriodDateTimeFromTo(DestinyPrimitive dateFrom, DestinyPrimitive dateTo, boolean nullFromDate, boolean nullToDate, String dateFromFieldName, String dateToFieldName) throws DestinyGlobalException{
		String dateFromNull = "";
		        String dateToNull = "";
		        if (nullFromDate){
		            dateFromNull = " or "+dateFromFieldName+" is null";
		        }
		        if (nullToDate){
		            dateToNull = " or "+dateToFieldName+" is null";
		        }
		        String whereSql = "(("+dateFromFieldName+" <= " + dateTo.getAsSqlString()+ dateFromNull + ") and "+
		        				"("+dateToFieldName+" >= " + dateFrom.getAsSqlString() + dateToNull + " ))";
				return whereSql;
	}

	/**
	 * General form of the range query with caller-named date columns; rows with status 2 are
	 * excluded and the result is keyed by passing "id" to executeSelectSQL.
	 */
	public static DestinyMap getActualRowsForDaysRange(DestinyUserContext context, String tableName, DestinyPrimitive dayFrom, DestinyPrimitive dayTo, boolean nullFromDate, boolean nullToDate, String addWhere, 
			String dateFromFieldName, String dateToFieldName) throws DestinyGlobalException{
        String whereSql  = getSQLWhereForPeriodDateFromTo(dayFrom, dayTo, nullFromDate, nullToDate, dateFromFieldName, dateToFieldName);
        
        if (!addWhere.isEmpty()){
            whereSql += " and (" + addWhere + ")";
        }
        whereSql =
                " where " + whereSql + " and status <> 2 ";
        String sql = "select * from " + tableName  + " " + whereSql;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		
		return statement.executeSelectSQL(sql,"id");
	}
	
	/**
	 * Deletes through the statement with the caller's condition added as given, and no status
	 * filter. The boolean comes directly from executeRawDelete.
	 */
	public static boolean executeRawDeleteSQL(DestinyUserContext context, String tableName, String where) throws DestinyGlobalException{
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		s.setTableName(tableName);
		s.addWhereString(where);
		return s.executeRawDelete();
	}
	
	/**
	 * Collects idParent and all of its descendants level by level. Each pass looks up the children
	 * of the previous level and appends them, stopping at the first empty level. Parent links must
	 * not form a cycle, because the loop ends only when a level is empty.
	 */
	public static DestinyArray getAllTreeLeaf(DestinyUserContext context, String idParent, String tableName, String idParentFieldName) throws DestinyGlobalException{
		DestinyArray result= new DestinyArray();
		result.add(idParent);
		
		// ids starts out as the same array as result, but the first pass replaces it before
		// anything is appended, so result is never added to itself.
		DestinyArray ids = result;
		
		while (ids.size()>0){
			ids = getOneLevelLowerTreeLeaf(context, ids, tableName, idParentFieldName);
			result.addAllFromArray(ids);
		}
		
		return result;
		
	}
	
	private static DestinyArray getOneLevelLowerTreeLeaf(DestinyUserContext context, DestinyArray ids, String tableName, String idParentFieldName) throws DestinyGlobalException{
		
		// Lists ids whose parent column matches any id of the current level. No status filter is
		// applied, so rows with status 2 are still followed.
		String sql = "select id from "+tableName + " where " + ids.getValuesAsSqlInStringWithoutWhere(idParentFieldName);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
        
        DestinyArray result = new DestinyArray();
        
        for (int i=0;i<resultSQL.size();i++){
        	// Each id is taken from the row map and turned into a string, so every level and the
        	// final result hold ids as strings.
        	result.add(resultSQL.getValue(i).asMapObject().getParam("id").toString());
        }
        
        return result;
		
	}
	
	/**
	 * Builds a foreign key test, e.g. fieldName "id_x", value 5 and nullAvailable give (id_x=5 or
	 * id_x is null). The outer parentheses keep the OR local when the text is ANDed with other
	 * conditions.
	 */
	public static String getConditionForIdFKNullAvailable(String fieldName, DestinyPrimitive idFKValue, boolean nullAvailable) throws DestinyGlobalException{
		
		String result = "("+fieldName+"="+idFKValue.asSQLString(SQLDataType.LONG);
		
		if (nullAvailable){
			result += " or "+ fieldName + " is null";
		}
		
		result += ")";
		return result;
		
	}
	
	/**
	 * Runs the caller's SQL exactly as given and returns every row, with no status filter added.
	 */
	public static DestinyArray getRowsFromSQL(DestinyUserContext context, String sql) throws DestinyGlobalException{
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		return statement.executeSelectSQLArray(sql);	
	}
	
}
