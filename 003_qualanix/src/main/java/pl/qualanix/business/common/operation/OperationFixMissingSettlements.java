/*
 * Creates missing settlements for economic event, sale and purchase documents that have status 1
 * and a document date on or after a fixed cutoff. run first checks that the settlement option
 * exists, then passes each document option to handleOption. handleOption queries the ids of
 * documents with no settlement, reloads one shared option object per id and hands it to
 * updateSettlements. The number of rows found and the number of settlements created are printed to
 * standard output.
 */
package pl.qualanix.business.common.operation;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class OperationFixMissingSettlements extends Operation {
	
	/**
	 * The first placeholder takes the document table name and the second the option id; the left
	 * join with "s.id is null" keeps only documents with no settlement row matching both row id
	 * and option id.
	 */
	private static final String SQL = "select sd.id from %s sd left outer join settlement s on s._sys_id_row = sd.id and s._sys_id_option = %s where s.id is null and sd.status = 1 and sd.doc_date >= '2013-01-01'";

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException
	{
		// Without the settlement option no settlement can be built, so the whole run stops here
		// and returns null.
		if(!context.manager.optionsListByName().containsKey("settlement"))
			return null;
		DestinyOption doc = new EconomicsEventDoc(null, context.getDataProvider().getExecutor());
		handleOption(context, doc);
		
		doc = new SaleDoc(null, context.getDataProvider().getExecutor());
		handleOption(context, doc);
		
		doc = new PurchaseDoc(null, context.getDataProvider().getExecutor());
		handleOption(context, doc);
		return null;
	}
	
	private void handleOption(DestinyUserContext context, DestinyOption doc) throws DestinyGlobalException
	{
		// A document type not registered in this installation is skipped, so its table is never
		// queried.
		if(!context.manager.optionsListByName().containsKey(doc.getOptionName()))
			return;
		DestinyMap result = getDocumentsWithNoSettlements(context, doc.getOptionName());
		System.out.println("WIERSZY " + result.size());
		int added = 0;
		if(result.size() > 0) {
			DestinyArray valuesAsArray = result.getValuesAsArray();
			for(Object o : valuesAsArray) {
				DestinyPrimitive id = ((DestinyMap)o).getPrimitive("id");
				// The same option object is reused for every row; getById reloads it, so doc.id()
				// and the document values below belong to the current row.
				doc.getById(id);
				// A row is counted only when SettlementManager returns a settlement that exists.
				if(updateSettlements(context, (Document)doc, doc.id(), doc.getOptionName()))
					added++;
			}
		}
		System.out.println("DODANO " + added);
	}
	
	/**
	 * Buduje rozliczenia na podstawie zapisanej faktury
	 * 
	 * @param doc
	 * @throws DestinyGlobalException 
	 */
	private boolean updateSettlements(DestinyUserContext context, Document doc, DestinyPrimitive docId, String optionName) throws DestinyGlobalException {
		// Builds a SettlementObject from the loaded document and passes it to
		// SettlementManager.update together with the option's id and the document id.
		SysOption optionDef = context.manager.optionsListByName().get(optionName);
		
		SettlementObject settlementObject = new SettlementObject();
		settlementObject = settlementObject.fromDocument(doc, context, context.getDataProvider().getExecutor());
		
		Settlement settlement = SettlementManager.update(optionDef.id(), docId, context, settlementObject);
		return settlement.exists();
	}
	
	private DestinyMap getDocumentsWithNoSettlements(DestinyUserContext context, String optionName) throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		SysOption optionDef = context.manager.optionsListByName().get(optionName);
		// The result map is keyed by the id column, so its values are one map per document row.
		String sqlToExecute = String.format(SQL, optionName, optionDef.id().asString());
		return statement.executeSelectSQL(sqlToExecute, "id");
	}

}
