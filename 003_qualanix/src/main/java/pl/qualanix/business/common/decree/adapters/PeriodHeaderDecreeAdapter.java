/*
 * Adapts a period header document to the AbstractDecreeAdapter contract by wrapping its map in a
 * PeriodHeader. The document type and the header date type are fixed ids, and the number is always
 * an empty string. The decree definition is loaded according to the period header type.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.documents.PeriodHeader;
import pl.qualanix.business.common.sysconst.SysConstPeriodHeaderType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PeriodHeaderDecreeAdapter extends AbstractDecreeAdapter {
	
	PeriodHeader periodHeader;

	protected PeriodHeaderDecreeAdapter(DestinyMap doc,
			DestinyExecutor executor, DestinyManager manager) {
		super(executor, manager);
		periodHeader = new PeriodHeader(doc, executor);
	}
	

	@Override
	public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
		return new DestinyPrimitive(8589934600L);
	}
	@Override
	public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException {
		return new DestinyPrimitive(8589934998L);
	}
	protected PeriodHeaderDecreeAdapter(DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
	}

	@Override
	public DestinyMap getData() {
		return periodHeader.getValues();
	}
	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		// Period headers carry no document number, so an empty string primitive stands in for it.
		return new DestinyPrimitive("");
	}
	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("period_header");
	}
	
	@Override
	public DecreeDef getDecreeDef() throws DestinyGlobalException {
		DecreeDef def = new DecreeDef(null, executor);
		if(periodHeader.idPeriodHeaderType().asLong() == 
				SysConstPeriodHeaderType.AMORTYZACJA)
			def.get(8589934661L);
		else if(periodHeader.idPeriodHeaderType().asLong() == 
				SysConstPeriodHeaderType.ROZNICE_KURSOWE)
			def.get(8589934663L);
		else if(periodHeader.idPeriodHeaderType().asLong() == 
				SysConstPeriodHeaderType.MRK)
			def.get(8589934665L);
		return def;
	}

}
