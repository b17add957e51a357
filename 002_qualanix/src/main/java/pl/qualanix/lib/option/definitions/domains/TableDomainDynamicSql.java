/*
 * Builds SQL clause fragments from table rows that each hold a text, a numeric section code and a
 * list of conditions. Each builder walks every row with wrap(i). It keeps rows whose section
 * equals its code and whose conditions all hold for the given user context, option definition,
 * data and work context. It then joins the kept texts with the separator its clause needs. Texts
 * stay in table order, and an empty table or no kept row gives an empty string.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainDynamicSql extends DestinyTableDomain {

	public TableDomainDynamicSql(DestinyArray array, DestinyExecutor executor) {
		super(array,executor);
	}
	
	public TableDomainDynamicSql(DestinyArray array) {
		super(array);		
	}
	
	TableDomainLogicalValue logicalValue = null;
	/**
	 * Each call builds a new TableDomainLogicalValue over the current row's condition array,
	 * passing this table's executor. In the builders, && short-circuits, so the condition is built
	 * and evaluated only for rows whose section already matches.
	 */
	public TableDomainLogicalValue condition(){
		return new TableDomainLogicalValue(this.values.getArrayParam("condition"),this.executor);
	}
	
	public DestinyPrimitive sqlText(){
		return values.getPrimitive("sql_text");
	}
	public void setSqlText(DestinyPrimitive value){		
		this.values.setParam("sql_text", value);
	}
	
	/**
	 * Section code of the current row, compared as a long against 430, 474, 432 or 431 to decide
	 * which builder takes the row.
	 */
	public DestinyPrimitive sqlSection(){
		return values.getPrimitive("id_sys_const_list-sql_section");
	}
	public void setSqlSection(DestinyPrimitive value){
		this.values.setParam("id_sys_const_list-sql_section", value);
	}
	
	// Joins the texts of all rows in section 430 whose condition holds, space-separated
	public String getFrom(DestinyMap values,SysOption optionDef,	DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.array.size(); i++) {
			this.wrap(i);
			// Example: rows (430, 'JOIN a'), (431, 'x=1') and (430, 'JOIN b'), all with empty
			// condition lists, give ' JOIN a JOIN b'. A space is written before every kept text,
			// so a non-empty result starts with one.
			if (sqlSection().asLong() == (long)430 && ( condition().isPositive(context,optionDef,values,workContext)) ){
				sb.append(" ");
				sb.append(sqlText().asString());
			}
		}
		return sb.toString();
	}
	
	// Joins the texts of all rows in section 474 whose condition holds, space-separated
	public String getSelect(DestinyMap values,SysOption optionDef,DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();		
		for (int i = 0; i < this.array.size(); i++) {
			this.wrap(i);
			if (sqlSection().asLong() == (long)474 && ( condition().isPositive(context,optionDef,values,workContext)) ){
				sb.append(" ");
				sb.append(sqlText().asString());
			}
		}
		return sb.toString();
	}
	
	// Joins the texts of all rows in section 432 whose condition holds, comma-separated
	public String getGroupBy(DestinyMap values,SysOption optionDef, DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.array.size(); i++) {
			this.wrap(i);
			if (sqlSection().asLong() == (long)432 && ( condition().isPositive(context,optionDef,values,workContext)) ){
				// The comma goes only between texts: kept rows 'a' and 'b' give 'a,b', and a
				// single row gives 'a' with no separator.
				if(sb.length() != 0){
					sb.append(",");
				}
				sb.append(sqlText().asString());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Gives the same result as getGroupBy: section-432 texts whose condition holds, comma-joined
	 * with no leading separator.
	 */
	public String getGroup(DestinyMap values,SysOption optionDef, DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();		
		for (int i = 0; i < this.array.size(); i++) {
			this.wrap(i);
			if (sqlSection().asLong() == (long)432 && ( condition().isPositive(context,optionDef,values,workContext)) ){
				if(sb.length() != 0){
					sb.append(",");
				}
				sb.append(sqlText().asString());
			}
		}
		return sb.toString();
	}
	
	// Joins the texts of all rows in section 431 whose condition holds, each in parentheses, with AND
	public String getWhere(DestinyMap values,SysOption optionDef,DestinyUserContext context, WorkContext workContext) throws DestinyGlobalException{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.array.size(); i++) {
			this.wrap(i);
			if (sqlSection().asLong() == (long)431 && ( condition().isPositive(context,optionDef,values,workContext)) ){
				// Example: kept texts 'x=1' and 'y>2 OR z' give '(x=1) AND (y>2 OR z)'. The
				// parentheses stop an OR inside one text from binding across the AND.
				if(sb.length() != 0){
					sb.append(" AND ");
				}
				sb.append("(").append(sqlText().asString()).append(")");
			}
		}
		return sb.toString();
	}
}
