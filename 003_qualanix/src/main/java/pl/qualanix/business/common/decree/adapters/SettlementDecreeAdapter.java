/*
 * Adapts a settlement record to the AbstractDecreeAdapter contract by wrapping its map in a
 * Settlement. It supplies the data, the number and the "settlement" option definition; everything
 * else is inherited. Unlike the other adapters shown, its constructor is public.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SettlementDecreeAdapter extends AbstractDecreeAdapter {
	
	Settlement settlement;
	public SettlementDecreeAdapter(DestinyMap doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		settlement = new Settlement(doc, executor);
	}

	@Override
	public DestinyMap getData() {
		return settlement.getValues();
	}

	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		return settlement.number();
	}

	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("settlement");
	}
}
