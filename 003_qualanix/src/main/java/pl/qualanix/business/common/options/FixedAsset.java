/*
 * Wraps one fixed-asset row as a register over a value map, with typed getters and setters keyed
 * by column names and lazily loaded class and organization objects. Two instance queries build
 * filters: one picks assets still being depreciated in a given month, the other fetches the latest
 * history entry of this asset before a date. The static part builds yearly value summaries.
 * makeValuesForFixedAsset clears each asset's "values" array, then folds history documents and
 * depreciation entries into per-quota buckets found or created by getFixedAssetValue and filtered
 * by quotaTypeFix. countValue then derives year totals and closing balances, and
 * getFixedAssetWithValues chains the select, the loads and this computation for one asset and
 * month.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigMinFixAssVal;
import pl.qualanix.business.common.domains.TableDomainFixedAssetDataPos;
import pl.qualanix.business.common.domains.TableDomainFixedAssetValues;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class FixedAsset extends DestinyRegister{
	/**
	 * DEPR_METHOD, DEPR_PERIOD, DEPR_RATE and DEPR_FACTOR hold the same keys that
	 * makeValuesForFixedAsset writes into each quota bucket, and FIX_QUOTA is the key that
	 * getFixedAssetValue matches buckets by.
	 */
	public static final String REMISSION_DATE = "remission_date";
	public static final String DEPR_METHOD = "id_sys_const_list-depreciation_method";
	public static final String DEPR_PERIOD = "id_sys_const_list-depreciation_period";
	public static final String DEPR_RATE = "depreciation_rate";
	public static final String DEPR_FACTOR = "depreciation_factor";
	public static final String FIX_QUOTA = "id_sys_const_list-fix_quota";
	public static final String ADAPTION_DATE = "adoption_date";
	public FixedAsset(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	public FixedAsset(DestinyExecutor executor,DestinyPrimitive id) throws DestinyGlobalException {    	
        super(executor, id);
    }
	/**
	 * The same name is used to look up the fixed_asset option in selectNotDepreciatedForMonth and
	 * in getFixedAssetWithValues.
	 */
	public String getOptionName() {
		return "fixed_asset";
	}
	
	/**
	 * Clearing both caches makes fixAssClass() and organization() reload from the ids of the newly
	 * wrapped values; without it they would keep returning objects loaded for the previous row.
	 */
	public void wrap(DestinyMap values) {
		super.wrap(values);
		this.fixAssClass = null;
		this.organization = null;
	}
	
	public DestinyPrimitive quantity() {
    	return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value){
        values.setParam("quantity", value);    
    }
    
    public DestinyPrimitive adoptionDate() {
    	return values.getPrimitive("adoption_date");
    }

    public void setAdoptionDate(DestinyPrimitive value){
        values.setParam("adoption_date", value);    
    }
    
    public DestinyPrimitive idFixAssClass() {
    	return values.getPrimitive("id_fix_ass_class");
    }

    public void setIdFixAssClass(DestinyPrimitive value){
        values.setParam("id_fix_ass_class", value);    
    }
    
    /**
     * Cache for fixAssClass(). It is filled on the first call and reset only by wrap.
     */
    private FixAssClass fixAssClass = null;
    
    /**
     * On the first call it builds an empty FixAssClass and loads it by the id currently stored
     * under id_fix_ass_class. Later calls return the same instance.
     */
    public FixAssClass fixAssClass() throws DestinyGlobalException {
    	if(this.fixAssClass == null) {
    		FixAssClass value = new FixAssClass(null,executor);
    		value.getById(this.idFixAssClass());
    		this.fixAssClass = value;
    	}
    	return this.fixAssClass;
    }
    
    public DestinyPrimitive idEditState() {
    	return values.getPrimitive("id_sys_const_list-edit_state");
    }

    public void setIdEditState(DestinyPrimitive value){
        values.setParam("id_sys_const_list-edit_state", value);    
    }
    
    /**
     * Only the id of the given class is copied into the values map.
     */
    public void setFixAssClass(FixAssClass value) {
    	values.setParam("id_fix_ass_class", value.id());
    }
    
    public DestinyPrimitive invNo() {
    	return values.getPrimitive("inv_no");
    }

    public void setInvNo(DestinyPrimitive value){
        values.setParam("inv_no", value);    
    }
    
    public DestinyPrimitive idOrganization() {
    	return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value){
        values.setParam("id_organization", value);    
    }
    
    /**
     * Cache for organization(). It is filled on the first call and reset only by wrap.
     */
    private Organization organization = null;
    
    /**
     * Works like fixAssClass(): a lazy load by the stored id_organization, kept until wrap is
     * called.
     */
    public Organization organization() throws DestinyGlobalException {
    	if(this.organization == null) {
    		Organization value = new Organization(null,executor);
    		value.getById(this.idOrganization());
    		this.organization = value;
    	}
    	return this.organization;
    }
	
    /**
     * Only the id of the given organization is copied into the values map.
     */
    public void setOrganization(Organization value) {
    	values.setParam("id_organization", value.id());
    }
    
    public DestinyPrimitive name() {
    	return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value){
        values.setParam("name", value);    
    }
	
    public DestinyPrimitive description() {
    	return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value){
        values.setParam("description", value);
    }
	
    public DestinyPrimitive purchaseValue() {
    	return values.getPrimitive("purchase_value");
    }

    public void setPurchaseValue(DestinyPrimitive value){
        values.setParam("purchase_value", value);
    }
	
    public DestinyPrimitive idFixedAssetType() {
    	return values.getPrimitive("id_sys_const_list-fixed_asset_type");
    }

    public void setIdFixedAssetType(DestinyPrimitive value){
        values.setParam("id_sys_const_list-fixed_asset_type", value);
    }
	
    public DestinyPrimitive idFixedAsset() {
    	return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive value){
        values.setParam("id_fixed_asset", value);
    }
    
    public DestinyPrimitive idFixedAssetOwnKind() {
       	return values.getPrimitive("id_sys_const_list-fixed_asset_own_kind");
    }
   
   public void setIdFixedAssetOwnKind(DestinyPrimitive value){
       values.setParam("id_sys_const_list-fixed_asset_own_kind", value);
   }
	
    /**
     * Each call builds a new table-domain wrapper around the "values" array of the map.
     */
    public TableDomainFixedAssetValues values() throws DestinyGlobalException {
    	return new TableDomainFixedAssetValues(values.getArrayParam("values"));
    }

    public void setValues(TableDomainFixedAssetValues value) {
        values.setParam("values", value.getArray());
    }
	
    public DestinyPrimitive docNo() {
    	return values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value){
        values.setParam("doc_no", value);
    }
	
    public DestinyPrimitive docDate() {
    	return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value){
        values.setParam("doc_date", value);
    }
	
    public DestinyPrimitive fullDepreciationDate() {
    	return values.getPrimitive("full_depreciation_date");
    }

    public void setFullDepreciationDate(DestinyPrimitive value){
        values.setParam("full_depreciation_date", value);
    }
	
    public DestinyPrimitive liquidationDate() {
    	return values.getPrimitive("liquidation_date");
    }

    public void setLiquidationDate(DestinyPrimitive value){
        values.setParam("liquidation_date", value);
    }
	        
    /**
     * Builds three ANDed groups from the month start S and the next month start E: not fully
     * depreciated before S, adopted before E, and not liquidated before S. For March, S is March 1
     * and E is April 1. An asset adopted March 20 with no full depreciation date but liquidated
     * February 15 fails the third group and is left out.
     */
    public DestinyMap selectNotDepreciatedForMonth(DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException {
        DateTime startMonthDate = DateTimeUtils2.getDateAtStartOfMonth(monthYear.asDateTime());
        // E is an exclusive bound, so any adoption within the requested month, up to its last day,
        // still passes the LESS test.
        DateTime startMonthDatePlusMonth = startMonthDate.plusMonths(1);

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The brackets keep each OR local to its group so that the ANDs added later join whole
        // groups.
        whereBuilder
            .openBracket()
            .isNull("full_depreciation_date")
            .or().addCondition("full_depreciation_date", new DestinyPrimitive(startMonthDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .closeBracket();
        
        whereBuilder
                .and()
            .openBracket()
            .addCondition("adoption_date", new DestinyPrimitive(startMonthDatePlusMonth), StatementConst.WhereOperator.LESS)
            .closeBracket();

        whereBuilder.and()
            .openBracket()
                .isNull("liquidation_date")
            .or()
                .addCondition("liquidation_date", new DestinyPrimitive(startMonthDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .closeBracket();
        
        // This filter applies only when the fixed_asset option marks that field as external, and
        // it then tests the id_fixed_asset_type column. The isNull branch is needed because a
        // DIFFERENT_THAN comparison does not match null columns under SQL comparison rules.
        if ( context.manager.optionsListByName().get("fixed_asset").fields.get("id_sys_const_list-fixed_asset_type").isExternal() ) {
        	// exclude two fixed asset types, keep rows without a type
        	whereBuilder
        		.and().openBracket()
        			.openBracket()
        				.addCondition("id_fixed_asset_type", new DestinyPrimitive(8589935558L),StatementConst.WhereOperator.DIFFERENT_THAN)
        				.and().addCondition("id_fixed_asset_type", new DestinyPrimitive(8589935556L),StatementConst.WhereOperator.DIFFERENT_THAN)
        			.closeBracket()
        			.or()
        			.isNull("id_fixed_asset_type")
        		.closeBracket();
        }

        return getRowsAsMap(whereBuilder);
    }
    
    /**
     * Queries the history option for this asset's rows dated strictly before date, leaving out the
     * row whose id is idFixedAssetHistory so a caller's own entry is not returned. It orders by
     * date and id descending and keeps one row.
     */
    public FixedAssetHistory selectLastHistoryBeforeDate(DestinyManager manager , DestinyPrimitive date, DestinyPrimitive idFixedAssetHistory) throws DestinyGlobalException {
        FixedAssetHistory fixedHist = new FixedAssetHistory(null, this.executor);

        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
        // The option is looked up by the history register's name so that the statement reads
        // history rows rather than fixed-asset rows.
        statement.setOption(manager.optionsListByName().get(fixedHist.getOptionName()));
        statement.addWhere("id_fixed_asset", this.id());
        statement.addWhere("id", idFixedAssetHistory, StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.addWhere("date", date, StatementConst.WhereOperator.LESS);
        statement.setOrderCol("date,id").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
        statement.setLimit(1);

        DestinyDBStatementResult statementResult = statement.executeSelect();
        if (statementResult.getRowCount() > 0){
            // When nothing matches, the method still returns an empty FixedAssetHistory, never
            // null, so callers must check its contents.
            return new FixedAssetHistory(statementResult.getRow(0).getValues(), this.executor);
        }
        return new FixedAssetHistory(null, this.executor);
    } 
    
    /**
     * fixedAsset maps asset id strings to asset maps. quotaType 0 accepts every quota, and
     * selectForAmortCount narrows which in-year entries count. dateFrom is the year start of
     * dateTo minus one hour, so a dateTo of January 1 00:00 of year Y gives January 1 of Y-1 and
     * the report covers the year just ended. monthBefore is dateTo minus a month minus an hour:
     * for a dateTo of April 1 00:00 it is February's month-year value.
     */
    public static void makeValuesForFixedAsset(DestinyMap fixedAsset, List<FixedAssetHistory> faHist, List<FixedAssetAmort> faAmort, DestinyPrimitive dateTo, long quotaType, boolean selectForAmortCount) throws DestinyGlobalException {    	
        DateTime dateFrom = DateTimeUtils2.getDateAtStartOfYear(dateTo.asDateTime().minusHours(1));
    	DateTime dateMonthBefore = dateTo.asDateTime().minusMonths(1);
    	int monthFrom = DateTimeUtils2.toMonthYear(dateFrom).asInt();
    	int monthBefore = DateTimeUtils2.toMonthYear(dateMonthBefore.minusHours(1)).asInt();
    	
    	// czyszczenie values
    	for(int i = 0; i < fixedAsset.size(); i ++) {
			DestinyMap valueFA = fixedAsset.getValue(i).asMapObject();
			valueFA.deleteParam("values");
		}
    	// historia    	
    	for(int i = 0; i < faHist.size(); i ++) {
    		FixedAssetHistory rowFAHist = faHist.get(i);
    		
    		for (int j=0; j<rowFAHist.fixedData().size(); j++) {
    			TableDomainFixedAssetDataPos rowFAHistData = rowFAHist.fixedData().getPos(j);
    			
	    		// Only data rows whose quota passes quotaTypeFix against the requested type are
	    		// counted, and each quota gets its own bucket.
	    		if ( quotaTypeFix(rowFAHistData.idFixQuota().asLong(), quotaType) ) {
		    		DestinyMap valueFA = getFixedAssetValue(fixedAsset, rowFAHist.idFixedAsset().asString(), rowFAHistData.idFixQuota().asLong(), true);
		    		
		    		// An entry dated before the year start, or effective before it, goes into the
		    		// opening balance. A sign of -1 subtracts, 1 adds, and any other sign leaves
		    		// the bucket unchanged.
		    		if ( rowFAHist.date().asDateTime().isBefore(dateFrom) || (rowFAHist.effectiveDate().hasValue() && rowFAHist.effectiveDate().asDateTime().isBefore(dateFrom)) ) {
	    				switch (rowFAHist.getSignDocumentType()) {
		    				case -1:
		    					valueFA.setParam("value_bo", new DestinyPrimitive(valueFA.getPrimitive("value_bo").asDD().subtract(rowFAHistData.value().asDD())));
		    					valueFA.setParam("depreciation_bo", new DestinyPrimitive(valueFA.getPrimitive("depreciation_bo").asDD().subtract(rowFAHistData.depreciation().asDD())));
		    					break;
		    				case 1:
		    					valueFA.setParam("value_bo", new DestinyPrimitive(valueFA.getPrimitive("value_bo").asDD().add(rowFAHistData.value().asDD())));
		    					valueFA.setParam("depreciation_bo", new DestinyPrimitive(valueFA.getPrimitive("depreciation_bo").asDD().add(rowFAHistData.depreciation().asDD())));
		    					break;
		    				default: 
		    					break;
	    				}	    				
	    			} 
	    			else {
	    				// In-year entries of this one document type are still added to the opening
	    				// balance, whatever their date.
	    				if (rowFAHist.idDocumentType().asLong() == 8589934710L) {
	    					valueFA.setParam("value_bo", new DestinyPrimitive(valueFA.getPrimitive("value_bo").asDD().add(rowFAHistData.value().asDD())));
	    					valueFA.setParam("depreciation_bo", new DestinyPrimitive(valueFA.getPrimitive("depreciation_bo").asDD().add(rowFAHistData.depreciation().asDD())));
	    				} 
	    				else {
	    					// Without selectForAmortCount every in-year entry counts. With it, an
	    					// entry counts only if it is dated before dateTo minus a month, is
	    					// effective before dateTo, or is dated before dateTo with depreciation
	    					// method 8589934665L. Example: with dateTo April 1, an entry of March
	    					// 15 with no effective date and another method is skipped.
	    					if (!selectForAmortCount
	    							|| 
	    							rowFAHist.date().asDateTime().isBefore(dateMonthBefore)
	    							|| 
	    							(
	    									rowFAHist.effectiveDate().hasValue()
	    									&& 
	    									rowFAHist.effectiveDate().asDateTime().isBefore(dateTo.asDateTime())
	    							)
	    							|| 
	    							(
	    									rowFAHist.date().asDateTime().isBefore(dateTo.asDateTime())
	    									&& 
	    									8589934665L ==	rowFAHistData.idDepreciationMethod().asLong()
	    							)) 
	    					{
	    						// document types increasing the value
	    						if (rowFAHist.idDocumentType().asLong() == 8589934701L 
	    								|| 
	    								rowFAHist.idDocumentType().asLong() == 8589934702L 
	    								|| 
	    								rowFAHist.idDocumentType().asLong() == 8589934760L
	    						){
	    							valueFA.setParam("value_add", new DestinyPrimitive(valueFA.getPrimitive("value_add").asDD().add(rowFAHistData.value().asDD())));
	    							valueFA.setParam("depreciation_add", new DestinyPrimitive(valueFA.getPrimitive("depreciation_add").asDD().add(rowFAHistData.depreciation().asDD())));
	    						} 
	    						// document types decreasing the value
	    						else if (rowFAHist.idDocumentType().asLong() == 8589934712L 
	    								|| 
	    								rowFAHist.idDocumentType().asLong() == 8589934711L 
	    								|| 
	    								rowFAHist.idDocumentType().asLong() == 8589934761L
	    						){
	    							// value_sub and depreciation_sub collect positive amounts;
	    							// countValue subtracts them later.
	    							valueFA.setParam("value_sub", new DestinyPrimitive(valueFA.getPrimitive("value_sub").asDD().add(rowFAHistData.value().asDD())));
	    							valueFA.setParam("depreciation_sub", new DestinyPrimitive(valueFA.getPrimitive("depreciation_sub").asDD().add(rowFAHistData.depreciation().asDD())));
	    						}
	    					}
	    				}
	    			}
		    		
	    			// Each processed row overwrites the description, so the last matching row in
	    			// list order wins.
	    			valueFA.setStringParam("depreciation_method", rowFAHistData.getDescriptionDepreciationMethod());
		    		
					// For method 8589934665L only the method id is copied, with period, rate and
					// factor left as they were, and only when the entry is dated before dateTo or
					// has document type 8589934710L.
					if (selectForAmortCount && 8589934665L == rowFAHistData.idDepreciationMethod().asLong()) {
						if (selectForAmortCount && rowFAHist.date().asDateTime().isBefore(dateTo.asDateTime())
								|| 
								8589934710L ==	rowFAHist.idDocumentType().asLong()
						) {
							valueFA.setParam("id_sys_const_list-depreciation_method", rowFAHistData.idDepreciationMethod());
						} 
					} 
					else if (selectForAmortCount && rowFAHist.date().asDateTime().isBefore(dateMonthBefore)
							|| 
							8589934710L ==	rowFAHist.idDocumentType().asLong()
							|| 
							rowFAHist.effectiveDate().hasValue() && rowFAHist.effectiveDate().asDateTime().isBefore(dateTo.asDateTime()) 
					) {
						valueFA.setParam("id_sys_const_list-depreciation_method", rowFAHistData.idDepreciationMethod());
						valueFA.setParam("id_sys_const_list-depreciation_period", rowFAHistData.idDepreciationPeriod());
						valueFA.setParam("depreciation_rate", rowFAHistData.depreciationRate());
						valueFA.setParam("depreciation_factor", rowFAHistData.depreciationFactor());
					} 
	    		}
    		}
    	}
    	
    	// amortyzacja
    	for(int i = 0; i < faAmort.size(); i ++) {
    		FixedAssetAmort rowFAAmort = faAmort.get(i);
    		
    		// Depreciation entries use the same quota filter and buckets as history rows.
    		if ( quotaTypeFix(rowFAAmort.idFixQuota().asLong(), quotaType) ){
    			DestinyMap valueFA = getFixedAssetValue(fixedAsset, rowFAAmort.idFixedAsset().asString(), rowFAAmort.idFixQuota().asLong(), true);
    			
    			// Quotas for months before the reporting year go into the opening depreciation.
    			if (rowFAAmort.month().asInt() < monthFrom) {
    				valueFA.setParam("depreciation_bo", new DestinyPrimitive(valueFA.getPrimitive("depreciation_bo").asDD().add(rowFAAmort.quota().asDD())));
    			} 
    			else {
    				if (selectForAmortCount) {
	    				// With selectForAmortCount, quotas after monthBefore are skipped. For a
	    				// dateTo of April 1, a March quota is skipped while a January quota goes
	    				// to am1.
	    				if (rowFAAmort.month().asInt() > monthBefore) {
	    					continue;
	    				}
    				}
    				// The month number of the month-year picks the am1 to am12 key, and the quota
    				// is added to any amount already there, so several entries for one month add
    				// up.
    				valueFA.setParam("am"+DateTimeUtils2.getMonthFromMonthYear(rowFAAmort.month().asInt()), rowFAAmort.quota().asDD().add(valueFA.getDecimal("am"+DateTimeUtils2.getMonthFromMonthYear(rowFAAmort.month().asInt()))).toPrimitive());
    			}
    			
    		}
    	}
    	
    	// Only assets that got at least one bucket are totalled. Assets with no matching rows keep
    	// no "values" key at all.
    	for(int i = 0; i < fixedAsset.size(); i ++) {
    		DestinyMap faRow = fixedAsset.getValue(i).asMapObject();
    		if (faRow.hasParameter("values")) {
    			for (int j=0; j<faRow.getArrayParam("values").size(); j++) {
    				DestinyMap value = faRow.getArrayParam("values").getMap(j);
    				// policz rok
    				countValue(value);
    			}
    		}
    	}
	}
    
    /**
     * depreciation_year is the sum of am1 to am12. Then value_end = value_bo + value_add -
     * value_sub, depreciation_end = depreciation_bo + depreciation_add + depreciation_year -
     * depreciation_sub, and net = value_end - depreciation_end. Example: values 1000, 200, 50 give
     * 1150. Depreciations 300, 20, 120, 10 give 430. Net is 720.
     */
    private static void countValue(DestinyMap valueFA) { 
		DestinyDecimal am = DestinyDecimal.ZERO;
		for (int i=1;i<=12; i++) {			
			am = am.add(valueFA.getPrimitive("am"+i).asDD());
		}
		valueFA.setParam("depreciation_year", new DestinyPrimitive(am));

		valueFA.setParam("value_end", new DestinyPrimitive(valueFA.getPrimitive("value_bo").asDD().add(valueFA.getPrimitive("value_add").asDD()).subtract(valueFA.getPrimitive("value_sub").asDD())));
		valueFA.setParam("depreciation_end", new DestinyPrimitive(valueFA.getPrimitive("depreciation_bo").asDD().add(valueFA.getPrimitive("depreciation_add").asDD().add(valueFA.getPrimitive("depreciation_year").asDD())).subtract(valueFA.getPrimitive("depreciation_sub").asDD())));
		valueFA.setParam("net", new DestinyPrimitive(valueFA.getPrimitive("value_end").asDD().subtract(valueFA.getPrimitive("depreciation_end").asDD())));
	}
    
    /**
     * Finds the bucket in the asset's "values" array whose FIX_QUOTA equals idQuotaType. With
     * createNewIfEmpty it appends a new bucket holding only that key, and creates the array first
     * if the asset has none. Otherwise it returns null when there is no match.
     */
    public static DestinyMap getFixedAssetValue(DestinyMap fixedAsset, String idFixedAsset,  long idQuotaType, boolean createNewIfEmpty) {
    	DestinyMap fa = fixedAsset.getMapParam(idFixedAsset);
    	DestinyMap result = null;
    	if (fa.hasParameter("values")) {
    		DestinyArray values = fa.getArrayParam("values");

    		result = values.getRowWithParamValue(FIX_QUOTA, new DestinyPrimitive(idQuotaType) );
    		
    		if (result == null && createNewIfEmpty) {
    			result = new DestinyMap();
    			result.setParam(FIX_QUOTA, new DestinyPrimitive(idQuotaType));
    			values.add(result);
    		}
    	} 
    	else {
    		if (createNewIfEmpty) {
    			DestinyArray values = new DestinyArray();
    			fa.setParam("values", values);
        		result = new DestinyMap();
    			result.setParam(FIX_QUOTA, new DestinyPrimitive(idQuotaType));
    			values.add(result);
        	}
    	}
    	return result;
    }
    
  	
    /**
     * A paramQuotaType of 0 matches everything, and equal types always match. Type 8589934784
     * matches 8589934785 and 8589934786 in either direction. Those two do not match each other, so
     * quotaTypeFix(8589934785, 8589934786) is false.
     */
    public static boolean quotaTypeFix(long fixAssetQuotaType, long paramQuotaType) {

    	if (paramQuotaType == 0) {
    		return true;
    	}

    	if (fixAssetQuotaType == paramQuotaType) {
    		return true;
    	}

    	if ( paramQuotaType == 8589934785L && fixAssetQuotaType == 8589934784L ) { //rzce
    		return true;
    	}
    	if ( paramQuotaType == 8589934786L && fixAssetQuotaType == 8589934784L ) { //bilans
    		return true;
    	}
    	if ( (fixAssetQuotaType == 8589934785L) && paramQuotaType == 8589934784L ) {
    		return true;
    	}
    	if ( (fixAssetQuotaType == 8589934786L) && paramQuotaType == 8589934784L ) {
    		return true;
    	}

    	return false;
    }
    
    /**
     * Selects the single row with the given id, sets the cutoff to the end date of monthYear, and
     * loads history and depreciation up to that date for the keys of the result map, which are
     * passed as asset ids. It then computes values for all quotas (0) in amortization-count mode,
     * with the month of the cutoff and later left out.
     */
    public static DestinyMap getFixedAssetWithValues(DestinyExecutor executor, DestinyPrimitive id, DestinyPrimitive monthYear) throws DestinyGlobalException {
    	DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
    	
    	StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.openBracket().addCondition("id", id, StatementConst.WhereOperator.EQUAL).closeBracket();
		
		String optionName = "fixed_asset";
		
		statement.clear();		
		DestinyMap row = statement.selectDataFrom(optionName).setWhere(whereBuilder).executeSelect().getResults();

		DestinyPrimitive date = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear.asInt()));
		
		List<FixedAssetHistory> fixedAssetHistories = new FixedAssetHistory(null,executor).selectHistoricalDataToDate(date, row.getKeysAsArray());
		List<FixedAssetAmort> fixedAssetAmortList = new FixedAssetAmort(null,executor).selectAmortToDate(date, row.getKeysAsArray());
		
		// makeValuesForFixedAsset changes row in place, so the returned map carries the "values"
		// buckets.
		FixedAsset.makeValuesForFixedAsset(row, fixedAssetHistories, fixedAssetAmortList, date, 0, true);
		
		return row;
    }
    
    /**
     * A configured value wins. It is loaded for the given date, or without a date when date is
     * null. Otherwise the default is 10000 for a date on or after the fixed cutoff in the code,
     * and 3500 for earlier dates, a null date or a date without a value.
     */
    public static DestinyPrimitive minFixedAssetValue(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
    	SysConfigMinFixAssVal configMinFixAssVal = new SysConfigMinFixAssVal(executor);
    	if (date != null) {
    		configMinFixAssVal.loadForDate(date);
    	} else {
    		configMinFixAssVal.load();
    	}
    	
    	if (configMinFixAssVal.hasValue() && configMinFixAssVal.value().hasValue()) {
    		return configMinFixAssVal.value();
    	}
    	// domyslne wartosci dla srodka
    	if (date != null && date.hasValue() && !date.asDateTime().isBefore(new DateTime(2018, 1, 1, 0, 0)) ) {
    		return new DestinyPrimitive(Integer.valueOf(10000));
    	} else {
    		return new DestinyPrimitive(Integer.valueOf(3500));
    	}
    }
    
}
