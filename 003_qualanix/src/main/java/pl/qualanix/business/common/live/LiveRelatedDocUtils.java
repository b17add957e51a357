/*
 * Collects the relation rows linked to one document or one position, then extends them with chains
 * of correction relations read from the same pos_relation table. getRelatedDocs and getRelatedPos
 * follow one pattern: a single query loads every row where the given id and option appear on
 * either side, an in-memory lookup picks the first correction relation in each direction, and two
 * recursive walks query the table one hop at a time, forward and backward, until no further row
 * matches or a walk reaches MAX_ADJUST_ARRAY_SIZE rows. The doc variant matches on the
 * id_doc1/id_doc2 columns and the pos variant on id_pos1/id_pos2, each with its own pair of option
 * ids that decides which relation value counts as a correction. The class holds no state, and each
 * query takes its statement from the caller's data provider.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class LiveRelatedDocUtils {

    /**
     * Option id compared against idOption in getAdjustRelatedPos; a match makes relation value
     * 8589935531L the correction link for positions.
     */
    private final static long PURCHASE_POS_ID_OPTION = 8589934599L;
    /**
     * Option id compared against idOption in getAdjustRelatedPos; a match makes relation value
     * 8589935472L the correction link for positions.
     */
    private final static long SALE_POS_ID_OPTION = 8589934613L;
    /**
     * Upper bound on the rows any single correction walk appends; since every appended row costs
     * one recursive call, it also bounds recursion depth to about this many frames and ends a walk
     * that would otherwise cycle through the relation data forever.
     */
    private final static int MAX_ADJUST_ARRAY_SIZE = 1000;

    /**
     * Zwraca wszystkie powiązane dokumenty oraz korekty od i do niech.
     */
    public static DestinyArray getRelatedDocs(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context) throws DestinyGlobalException {

        
        
        /** Pobranie wszystkich normalnie powiązanych dokumentów */
        DestinyArray plainRelatedDocs = getPlainRelatedDocs(idOption, idRow, context);

        /** Pobranie dokumentu innego, który koryguje dokument o danym id */
        DestinyMap firstAdjustRelation = getDocFirstAdjustRelation(plainRelatedDocs, idRow, idOption);
        /** W przypadku, gdy dostaniemy jakiś dokument "idący"w górę korygowania, przeszukujemy tą "ścieżkę" w samą górę */
        DestinyArray allAdjust = DestinyArray.getNew();
        // An empty map means idOption is not one of the two handled document options or no
        // matching correction row exists among the plain rows, and the forward walk is skipped.
        // Otherwise the walk starts from that relation, which is already in plainRelatedDocs, so
        // it adds only rows beyond it.
        if (firstAdjustRelation.size() > 0) {
            allAdjust.addAllFromArray(getAllAdjust(firstAdjustRelation, context));
        }
        
        /** Pobranie dokumentu, który jest korygowany przez dokument o danym id */
        DestinyMap firstAdjustedDocRelation = getFirstAdjustedDocRelation(plainRelatedDocs, idRow, idOption);
        /** Jak wyżej */
        DestinyArray allAdjusted = DestinyArray.getNew();
        // Same check for the opposite direction: the walk runs backward from the relation in which
        // this document sits on the id_doc2 side.
        if (firstAdjustedDocRelation.size() > 0) {
            allAdjusted.addAllFromArray(getAllAdjustedDoc(firstAdjustedDocRelation, context));
        }
        
        /** Dodajemy wszystko do głównej listy zwróconych wierszy */
        plainRelatedDocs.addAllFromArray(allAdjust);
        plainRelatedDocs.addAllFromArray(allAdjusted);

        // The returned array is the one from getPlainRelatedDocs, extended in place.
        return plainRelatedDocs;

    }
    
    /**
     * Collects into a fresh array so the size cap counts only this walk's rows; an empty result
     * means the first relation had no predecessor.
     */
    private static DestinyArray getAllAdjustedDoc(DestinyMap firstAdjustedDocRelation, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray allAdjustedDoc = DestinyArray.getNew();
        getNextAdjustedDoc(allAdjustedDoc, firstAdjustedDocRelation, context);
        return allAdjustedDoc;
    }
    
    /** Pobieramy powiązanie rekordu znajdującego się wyżej, na drabince korygowania dokumentów */
    private static void getNextAdjustedDoc(DestinyArray allAdjustedDoc, DestinyMap posRelation, DestinyUserContext context) throws DestinyGlobalException {
        
        /** Zabezpieczenie przed zapętlaniem */
        if (allAdjustedDoc.size() >= MAX_ADJUST_ARRAY_SIZE) {
            return;
        }
        
        // Each hop runs its own query rather than searching the plain result, because rows further
        // along the chain need not mention the starting document.
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        // One step back: seeks a row whose second side is this row's first side, with the same
        // option and the same relation value, so the chain stays within one correction type.
        // Example: from {id_doc1: 7, id_doc2: 5} the query looks for id_doc2 = 7; finding
        // {id_doc1: 3, id_doc2: 7} appends it and the next query looks for id_doc2 = 3.
        whereBuilder.addCondition("id_doc2", posRelation.getPrimitive("id_doc1"), WhereOperator.EQUAL); whereBuilder.and();     
        whereBuilder.addCondition("id_sys_option_doc2", posRelation.getPrimitive("id_sys_option_doc1"), WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("pos_relation", posRelation.getPrimitive("id_sys_const_list-pos_relation"), WhereOperator.EQUAL); 

        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        // Only the first returned row is followed; if several relations point at the same document
        // the others are not walked. The walk ends at the first query that returns no rows.
        if (result.getRowCount() > 0) {
            allAdjustedDoc.add(result.getRow(0).getValues());
            getNextAdjustedDoc(allAdjustedDoc, result.getRow(0).getValues(), context);
        }
        
    }

    /**
     * W razie otrzymania dokumentu, będącego korygującym jakiś dokument, przeszukujemy w górę, coraz bardziej
     * korygujące dokumenty.
     */
    private static DestinyArray getAllAdjust(DestinyMap firstAdjustRelation, DestinyUserContext context) throws DestinyGlobalException {
        // Same wrapper as getAllAdjustedDoc, but for the forward walk.
        DestinyArray allAdjust = DestinyArray.getNew();
        getNextAdjust(allAdjust, firstAdjustRelation, context);
        return allAdjust;
    }

    private static void getNextAdjust(DestinyArray allAdjust, DestinyMap posRelation, DestinyUserContext context) throws DestinyGlobalException {
        
        /** Zabezpieczenie przed zapętlaniem */
        if (allAdjust.size() >= MAX_ADJUST_ARRAY_SIZE) {
            return;
        }
        
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Forward step, the mirror of getNextAdjustedDoc: seeks a row whose first side equals this
        // row's second side. Example: from {id_doc1: 5, id_doc2: 7} it looks for id_doc1 = 7; a
        // row {id_doc1: 7, id_doc2: 9} is appended and the next query looks for id_doc1 = 9.
        whereBuilder.addCondition("id_doc1", posRelation.getPrimitive("id_doc2"), WhereOperator.EQUAL); whereBuilder.and();     
        whereBuilder.addCondition("id_sys_option_doc1", posRelation.getPrimitive("id_sys_option_doc2"), WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("pos_relation", posRelation.getPrimitive("id_sys_const_list-pos_relation"), WhereOperator.EQUAL); 

        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        // As in the backward walk, only row 0 is followed, and recursion stops on an empty result
        // or at the size cap.
        if (result.getRowCount() > 0) {
            allAdjust.add(result.getRow(0).getValues());
            getNextAdjust(allAdjust, result.getRow(0).getValues(), context);
        }
        
    }

    /** Pobiera wszystkie, normalne (nie-korygujące) powiązania od i-do niej. */
    private static DestinyArray getPlainRelatedDocs(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context) throws DestinyGlobalException {
     
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        // Builds (id_doc1 = idRow AND id_sys_option_doc1 = idOption) OR (id_doc2 = idRow AND
        // id_sys_option_doc2 = idOption); the brackets keep each AND pair together before the OR.
        // No relation type is filtered, and correction rows must be in this result, because
        // getAdjustRelatedDoc finds the first correction relation by searching it.
        whereBuilder.openBracket();
        whereBuilder.addCondition("id_doc1", idRow, WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("id_sys_option_doc1", idOption, WhereOperator.EQUAL);
        whereBuilder.closeBracket().or().openBracket();
        whereBuilder.addCondition("id_doc2", idRow, WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("id_sys_option_doc2", idOption, WhereOperator.EQUAL);
        whereBuilder.closeBracket();
        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        return result.getRows();
        
    }
    
    private static boolean isAdjusted(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption)
    {
        return hasAdjustRelation(plainRelatedDocs, idRow, idOption, "id_doc1");
    }
    
    private static boolean isAdjust(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption)
    {
        return hasAdjustRelation(plainRelatedDocs, idRow, idOption, "id_doc2");
    }
    
    /**
     * Same option check and match map as getAdjustRelatedDoc, but answers only whether such a row
     * exists; any option other than the two handled ones returns false without searching.
     */
    private static boolean hasAdjustRelation(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption, String fieldName)
    {
        DestinyMap params = DestinyMap.getNew();
        
        // w przypadku gdy korygowani jest dokument sprzedażowy, szukamy jedynie korygujących korekty zwrotek
        // i vice-versa.
        if (idOption.asLong() == 8589934601L) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935472L));
            params.setParam(fieldName, idRow);
        } else if (idOption.asLong() == 8589934598L) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935531L));
            params.setParam(fieldName, idRow);
        } else {
            return false;
        }

        if (plainRelatedDocs.getRowWithMap(params) != null) {
            return true;
        } else {
            return false;
        }
    }
    
    private static DestinyMap getDocFirstAdjustRelation(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption)
    {
        return getAdjustRelatedDoc(plainRelatedDocs, idRow, idOption, "id_doc1");
    }
    
    private static DestinyMap getFirstAdjustedDocRelation(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption)
    {
        return getAdjustRelatedDoc(plainRelatedDocs, idRow, idOption, "id_doc2");
    }
    
    /**
     * Builds a match map from two keys, the relation value chosen by idOption and fieldName set to
     * idRow, and looks it up among the plain rows with getRowWithMap. Example: idOption 8589934598
     * with fieldName id_doc2 seeks a row whose relation value is 8589935531 and whose id_doc2
     * equals idRow.
     */
    private static DestinyMap getAdjustRelatedDoc(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption, String fieldName)
    {
        DestinyMap params = DestinyMap.getNew();
        DestinyMap result = null;
        
        // w przypadku gdy korygowani jest dokument sprzedażowy, szukamy jedynie korygujących korekty zwrotek
        // i vice-versa.
        if (idOption.asLong() == 8589934601L) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935472L));
            params.setParam(fieldName, idRow);
        } else if (idOption.asLong() == 8589934598L) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935531L));
            params.setParam(fieldName, idRow);
        } else {
            // Unhandled options return an empty map, never null, so callers can test size() > 0
            // before starting a walk.
            return DestinyMap.getNew();
        }

        // Only the single row returned here seeds the walk.
        result = plainRelatedDocs.getRowWithMap(params);
        if (result != null) {
            return result;
        } else {
            return DestinyMap.getNew();
        }
    }

    /**
     * Position-level counterpart of getRelatedDocs with the same steps and result order, but rows
     * are matched on id_pos1/id_pos2 with id_sys_option_pos1/id_sys_option_pos2, and the
     * correction relation is chosen through SALE_POS_ID_OPTION and PURCHASE_POS_ID_OPTION.
     */
    public static DestinyArray getRelatedPos(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context) throws DestinyGlobalException
    {
        /** Pobranie wszystkich normalnie powiązanych dokumentów */
        DestinyArray plainRelatedPos = getPlainRelatedPos(idOption, idRow, context);

        /** Pobranie dokumentu innego, który koryguje dokument o danym id */
        DestinyMap firstAdjustRelation = getPosFirstAdjustRelation(plainRelatedPos, idRow, idOption);

        /** W przypadku, gdy dostaniemy jakiś dokument "idący"w górę korygowania, przeszukujemy tą "ścieżkę" w samą górę */
        DestinyArray allAdjust = DestinyArray.getNew();
        if (firstAdjustRelation.size() > 0) {
            allAdjust.addAllFromArray(getPosAllAdjust(firstAdjustRelation, context));
        }

        /** Pobranie dokumentu, który jest korygowany przez dokument o danym id */
        DestinyMap firstAdjustedPosRelation = getFirstAdjustedPosRelation(plainRelatedPos, idRow, idOption);

        /** Jak wyżej */
        DestinyArray allAdjusted = DestinyArray.getNew();
        if (firstAdjustedPosRelation.size() > 0) {
            allAdjusted.addAllFromArray(getAllAdjustedPos(firstAdjustedPosRelation, context));
        }
        
        /** Dodajemy wszystko do głównej listy zwróconych wierszy */
        plainRelatedPos.addAllFromArray(allAdjust);
        plainRelatedPos.addAllFromArray(allAdjusted);

        return plainRelatedPos;
    
    }
    
  /**
   * Forward seed: the correction row in which this position sits on the id_pos1 side.
   */
  private static DestinyMap getPosFirstAdjustRelation(DestinyArray plainRelatedPos, DestinyPrimitive idRow, DestinyPrimitive idOption)
    {
        return getAdjustRelatedPos(plainRelatedPos, idRow, idOption, "id_pos1");
  }
    
  /**
   * Backward seed: the correction row in which this position sits on the id_pos2 side.
   */
  private static DestinyMap getFirstAdjustedPosRelation(DestinyArray plainRelatedPos, DestinyPrimitive idRow, DestinyPrimitive idOption)
  {
        return getAdjustRelatedPos(plainRelatedPos, idRow, idOption, "id_pos2");
  }
  
  /**
   * Same bracketed OR query as getPlainRelatedDocs, on the position columns of the same
   * pos_relation table.
   */
  private static DestinyArray getPlainRelatedPos(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context) throws DestinyGlobalException
  {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        whereBuilder.openBracket();
        whereBuilder.addCondition("id_pos1", idRow, WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("id_sys_option_pos1", idOption, WhereOperator.EQUAL);
        whereBuilder.closeBracket().or().openBracket();
        whereBuilder.addCondition("id_pos2", idRow, WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("id_sys_option_pos2", idOption, WhereOperator.EQUAL);
        whereBuilder.closeBracket();
        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        return result.getRows();
      
  }
  
  private static DestinyMap getAdjustRelatedPos(DestinyArray plainRelatedDocs, DestinyPrimitive idRow, DestinyPrimitive idOption, String idName)
  {
        DestinyMap params = DestinyMap.getNew();
        DestinyMap result = null;
        
        // w przypadku gdy korygowani jest dokument sprzedażowy, szukamy jedynie korygujących korekty zwrotek
        // i vice-versa.
        if (idOption.asLong() == SALE_POS_ID_OPTION) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935472L));
            params.setParam(idName, idRow);
        } else if (idOption.asLong() == PURCHASE_POS_ID_OPTION) {
            params.setParam("id_sys_const_list-pos_relation", new DestinyPrimitive(8589935531L));
            params.setParam(idName, idRow);
        } else {
            return DestinyMap.getNew();
        }

        result = plainRelatedDocs.getRowWithMap(params);
        if (result != null) {
            return result;
        } else {
            return DestinyMap.getNew();
        }
  }
    
  private static DestinyArray getAllAdjustedPos(DestinyMap firstAdjustedPosRelation, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray allAdjustedPos = DestinyArray.getNew();
        getNextAdjustedPos(allAdjustedPos, firstAdjustedPosRelation, context);
        return allAdjustedPos;
  }  
    
  private static void getNextAdjustedPos(DestinyArray allAdjustedPos, DestinyMap posRelation, DestinyUserContext context) throws DestinyGlobalException {
        
        /** Zabezpieczenie przed zapętlaniem */
        if (allAdjustedPos.size() >= MAX_ADJUST_ARRAY_SIZE) {
            return;
        }
        
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        // Backward step on positions: the next row has id_pos2 equal to this row's id_pos1, with
        // the same option and relation value; e.g. from {id_pos1: 12, id_pos2: 10} it seeks
        // id_pos2 = 12.
        whereBuilder.addCondition("id_pos2", posRelation.getPrimitive("id_pos1"), WhereOperator.EQUAL); whereBuilder.and();     
        whereBuilder.addCondition("id_sys_option_pos2", posRelation.getPrimitive("id_sys_option_pos1"), WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("pos_relation", posRelation.getPrimitive("id_sys_const_list-pos_relation"), WhereOperator.EQUAL); 

        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        // Follows only row 0 and stops on an empty result or at the size cap.
        if (result.getRowCount() > 0) {
            allAdjustedPos.add(result.getRow(0).getValues());
            getNextAdjustedPos(allAdjustedPos, result.getRow(0).getValues(), context);
        }
        
  }  
    
  private static DestinyArray getPosAllAdjust(DestinyMap firstAdjustRelation,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray allPosAdjust = DestinyArray.getNew();
        getPosNextAdjust(allPosAdjust, firstAdjustRelation, context);
        return allPosAdjust;
    }

  private static void getPosNextAdjust(DestinyArray allAdjust, DestinyMap posRelation, DestinyUserContext context) throws DestinyGlobalException {
        
        /** Zabezpieczenie przed zapętlaniem */
        if (allAdjust.size() >= MAX_ADJUST_ARRAY_SIZE) {
            return;
        }
        
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // Forward step on positions: the next row has id_pos1 equal to this row's id_pos2; e.g.
        // from {id_pos1: 10, id_pos2: 12} it seeks id_pos1 = 12.
        whereBuilder.addCondition("id_pos1", posRelation.getPrimitive("id_pos2"), WhereOperator.EQUAL); whereBuilder.and();     
        whereBuilder.addCondition("id_sys_option_pos1", posRelation.getPrimitive("id_sys_option_pos2"), WhereOperator.EQUAL); whereBuilder.and();
        whereBuilder.addCondition("pos_relation", posRelation.getPrimitive("id_sys_const_list-pos_relation"), WhereOperator.EQUAL); 

        statement.selectDataFrom("pos_relation");
        statement.addWhereString(whereBuilder.getSqlWhere());

        DestinyDBStatementResult result = statement.executeSelect();
        
        if (result.getRowCount() > 0) {
            allAdjust.add(result.getRow(0).getValues());
            getPosNextAdjust(allAdjust, result.getRow(0).getValues(), context);
        }
        
    }
  
}
