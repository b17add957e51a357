/*
 * Loads a header option together with its position rows and pairs them up. The setters fill in the
 * header option name, the position option and the field on it that holds the header id, the where
 * builder and the join operator. execute then runs two queries on one reused statement and matches
 * each position to its header by that field's value. Headers that no position points to are
 * appended afterwards with a null position.
 */
package pl.qualanix.lib.utils.db;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.qualanix.enums.JoinOperator;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;

/**
 * builder do tworzenia obiektow strukturalnych zawierajacych
 * jeden naglowek ( dowolna opcja ) i powiazane z nim pozycje
 * 
 *
 */
public class HeaderPosStatementBuilder {
    
    protected String            headerOptionName;
    protected String            foreignOptionName;
    protected String            foreignOptionFieldName;
    /**
     * Starts empty and is passed unchanged to both the position query and the header query.
     */
    protected StatementWhereBuilder        whereBuilder = new StatementWhereBuilder();
    /**
     * LEFT_JOIN makes the header query a plain select on the header option with the where builder,
     * instead of the related-master query.
     */
    protected JoinOperator joinOperator = JoinOperator.JOIN;

    
    public JoinOperator getJoinOperator() {
        return joinOperator;
    }

    public void setJoinOperator(JoinOperator joinOperator) {
        this.joinOperator = joinOperator;
    }

    public HeaderPosStatementBuilder setHeaderOptionName(String optionName) {
        this.headerOptionName = optionName;
        return this;
    }
    
    public HeaderPosStatementBuilder setForeignOption(String foreignOptionName, String foreignOptionFieldName) {
        this.foreignOptionName = foreignOptionName;
        this.foreignOptionFieldName = foreignOptionFieldName;
        return this;
    }
    
    public HeaderPosStatementBuilder setWhere(StatementWhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }
    
    public static final class HeaderPosData {

      

        public DestinyDBStatementResult  headers;
        public DestinyDBStatementResult  positions;

        public HeaderPosData() {}
        
        public HeaderPosData(DestinyDBStatementResult headers, DestinyDBStatementResult positions) {
			super();
			this.headers = headers;
			this.positions = positions;
		}
    }
    
    /**
     * The statement is cleared before each query because the same object is reused for both;
     * positions are read first, then headers.
     */
    protected HeaderPosData selectData(DestinyManager manager, DestinyDBExtStatement statement) throws DestinyGlobalException {
        statement.clear();
        DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, headerOptionName, foreignOptionName, foreignOptionFieldName, whereBuilder);
        statement.clear();
        DestinyDBStatementResult headers;
        if(joinOperator == JoinOperator.LEFT_JOIN){
            headers = statement
                    .setOption(manager.optionsListByName().get(headerOptionName))
                    .setWhere(whereBuilder)
                    .executeSelect();
        } else {
             headers = statement.selectRelatedMasterData(manager, foreignOptionName, headerOptionName, foreignOptionFieldName, whereBuilder);
        }
        return new HeaderPosData(headers, positions);
    }
    
    /**
     * @param manager
     * @param statement
     * @return lista par naglowek - pozycja
     * @throws DestinyGlobalException
     */
    public List<HeaderPosPair> execute(DestinyManager manager, DestinyDBExtStatement statement) throws DestinyGlobalException {
        final HeaderPosData data = selectData(manager, statement);
        
        // Sized for one pair per position; headers with no positions make the list grow past that.
        final List<HeaderPosPair> result = new ArrayList<HeaderPosPair>(data.positions.getRowCount());
        final Set<Long>  usedHeader = new HashSet<Long>();

        for(int i = 0; i < data.positions.getRowCount(); ++i) {
            final DestinyMap pos  = data.positions.getRow(i).getValues();
		
            // The lookup uses the position's foreign field value as the header key, so a header
            // appears once for each position that points to it.
            DestinyMap header = data.headers.getRowByKey(pos.getPrimitive(foreignOptionFieldName));
            
            usedHeader.add(header.getPrimitive("id").asLong());
            result.add(new HeaderPosPair(header, pos));
        }
        // dodawanie naglowkow bez pozycji
        for(int i = 0; i < data.headers.getRowCount(); ++i) {
            
            final DestinyMap header = data.headers.getRow(i).getValues();
            // Example: positions p1 and p2 point to header 5, and header 7 has none; the first
            // loop gives (5,p1) and (5,p2) and records 5, then this loop adds (7,null).
            if(usedHeader.contains(header.getPrimitive("id").asLong()) == false) {
                result.add(new HeaderPosPair(header, null));
            }
        }

        return result;
    }
      
}
