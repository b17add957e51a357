/*
 * Removes self-references from payments: every payment whose later-settlement id equals its own
 * settlement id gets that id emptied and its later value set to zero, and is then saved. It runs
 * only when the settlement option exists, and prints how many payments were changed.
 */
package pl.qualanix.business.common.operation;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class OperationFixSettlementLater extends Operation {
	
	/**
	 * Selects payments that point to the same settlement in both settlement columns.
	 */
	private final static String SQL = "select p.id from payment p where p.id_settlement = p.id_settlement_later";

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)
			throws DestinyGlobalException
	{
		if(!context.manager.optionsListByName().containsKey("settlement"))
			return null;
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyMap results = statement.executeSelectSQL(SQL, "id");
		int counter = 0;
		if(results.size() > 0) {
			DestinyArray rows = results.getValuesAsArray();
			for(Object row : rows) {
				DestinyMap rowMap = (DestinyMap)row;
				// Each row gets its own Payment object, loaded by id before it is changed, so no
				// values carry over from the previous row.
				Payment p = new Payment(null, context.getDataProvider().getExecutor());
				p.getById(rowMap.getPrimitive("id"));
				p.setIdSettlementLater(new DestinyPrimitive(""));
				p.setValueLater(new DestinyPrimitive(0));
				p.save(context);
				// Counts every saved payment; the count is printed after the loop.
				counter++;
			}
		}
		System.out.println(counter);
		return null;
	}
	

}
