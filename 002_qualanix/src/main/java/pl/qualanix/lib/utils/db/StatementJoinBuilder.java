/*
 * Builds and runs a SELECT of id, id_ext, checksum and data from a main option table with joins
 * appended. It filters out status 2 rows in the main table and in each joined table marked not
 * deleted. setOptionName must come before addJoin, because each join writes the current main name
 * into its ON clause when it is added. asSqlString then assembles the query, and execute runs it
 * through a statement keyed by id.
 */
package pl.qualanix.lib.utils.db;

import java.util.HashSet;
import java.util.Set;

import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * builder tworzacy czesc zapytania
 * opisujaca join
 * 
 *
 */
public class StatementJoinBuilder {
	
	protected StringBuilder  joinSql;
	protected String         optionName;
	/**
	 * Names that get a status filter; being a set, a table or alias joined twice gets one
	 * condition.
	 */
	protected Set<String> foreignOptions;
	protected StatementWhereBuilder	whereBuilder = new StatementWhereBuilder();
	
	
	public StatementJoinBuilder() {
		super();
		joinSql = new StringBuilder();
		foreignOptions = new HashSet<String>();
	}
	
	
	public String getOptionName() {
		return optionName;
	}
	
	
	public StatementJoinBuilder setOptionName(String optionName) {
		this.optionName = optionName;
		return this;
	}
	
	public StatementJoinBuilder addJoin(String optionFieldName, 
							String foreignOptionName, 
							String alias,
							String foreignOptionFieldName,
							JoinOperator joinOperator,
							boolean notDeleted) {
	
	    // Example: with option name doc, addJoin("id_client", "client", "c", "id", op, true)
	    // appends op's text, then "client c on doc.id_client = c.id", and records c; consecutive
	    // joins are concatenated with no separator added here.
	    joinSql.append(joinOperator.asString());
		joinSql.append(foreignOptionName);
		if(alias !=null) {
			joinSql.append(" ").append(alias);
		}
		joinSql.append(" on ");
		joinSql.append(optionName); 
		joinSql.append(".").append(optionFieldName);
		joinSql.append(" = ");
		if(alias != null) {
			joinSql.append(alias);
		} else { 
			joinSql.append(foreignOptionName); 
		}
		joinSql.append(".").append(foreignOptionFieldName);
		if(notDeleted) {
		    if(alias != null) {
		        foreignOptions.add(alias);
		    } else {        
		        foreignOptions.add(foreignOptionName);
		    }
		}
		
		return this;
	}
	
	public StatementJoinBuilder addJoin(String optionFieldName, 
                                        String foreignOptionName, 
                                        String foreignOptionFieldName,
                                        JoinOperator joinOperator) {
	    return addJoin(optionFieldName, foreignOptionName, null, foreignOptionFieldName, joinOperator, true);
	}
	
	
	public StatementJoinBuilder setWhere(StatementWhereBuilder where) {
		this.whereBuilder = where;
		return this;
	}
	
	public void clear() {
		optionName = null;;
		joinSql.delete(0, joinSql.length());
		whereBuilder = new StatementWhereBuilder();
		foreignOptions.clear();
	}

	
	/**
	 * AND is added only when the builder already has a condition, so the first condition has no
	 * leading AND.
	 */
	private void addConditionNotDeleted(StatementWhereBuilder builder, String optionName) {
	    if(builder.isEmpty() == false) {
            builder.and();
        }
        builder.addCondition(optionName+"."+"status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);   //e.status <> 2
	}
	
	
	protected String asSqlString() throws DestinyGlobalException {
	    
	    // A blank or null main name is rejected, because every selected column and the FROM clause
	    // are built from it.
	    if((optionName == null) || (optionName.trim().equals(""))) {
	        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("StatementJoinBuilder : nie podano nazwy głównej opcji"));
	    }
	    
	    StringBuilder sql = new StringBuilder();
	    sql.append("SELECT ");
	    sql.append(optionName);
	    sql.append(".id, ");
        sql.append(optionName);
        sql.append(".id_ext, ");
        sql.append(optionName);
        sql.append(".checksum, ");
        sql.append(optionName);
        sql.append(".data FROM ");
        sql.append(optionName);
        sql.append(" ").append(joinSql);
	    
        
        // Bracketing keeps caller conditions joined by OR together before the status checks are
        // ANDed on, e.g. (a=1 or b=2) and doc.status <> 2 and c.status <> 2; these calls change
        // the held where builder itself.
        if(whereBuilder.isEmpty() == false) {
            whereBuilder.wrapInBrackets();
        }
        addConditionNotDeleted(whereBuilder, optionName);
        for(String foreign : foreignOptions) {
            addConditionNotDeleted(whereBuilder, foreign);
        }
        sql.append(" where ").append(whereBuilder.getSqlWhere());
        
        return sql.toString();
	}
	
	public DestinyDBStatementResult execute(DestinyDBExtStatement statement ) throws DestinyGlobalException {
	    String sql = asSqlString();
	    return new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
	}
}
