/*
 * Adapts a sale document to the AbstractDecreeAdapter contract, built either from a ready SaleDoc
 * or from its map. The header date and its type share one precedence: the overridden booking date
 * if present, otherwise the document date for adjusting rows, otherwise the sale date.
 * Auto-accounting requires at least one position and is checked against the document subtype, not
 * the type.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SaleDocDecreeAdapter extends AbstractDecreeAdapter {

	private SaleDoc saleDoc;

	@Override
	public Boolean goesToDecree() {
		if (saleDoc.idRowStatus().asLong() == 456L)
			return false;

		return saleDoc.idDocumentType().asLong() != 8589934647L;
	}

	protected SaleDocDecreeAdapter(SaleDoc doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		saleDoc = doc;
	}

	protected SaleDocDecreeAdapter(DestinyMap doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		saleDoc = new SaleDoc(doc, executor);
	}

	@Override
	public DestinyMap getData() {
		return saleDoc.getValues();
	}

	@Override
	public DestinyPrimitive getNumber() {
		return saleDoc.getNumeration().getFormattedNo();
	}

	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("sale_doc");
	}

	@Override
	public boolean autoAccountDoc() throws DestinyGlobalException {
		// The positions are fetched through the manager on every call. With zero positions the
		// result is false and the subtype is not consulted.
		return saleDoc.positions(manager).size() > 0
				&& documentTypeSub().autoAccountDoc(getHeaderDate())
						.asBoolean();
	}

	@Override
	public DestinyPrimitive getHeaderDate() throws DestinyGlobalException {
		if (saleDoc.getOverdrivenBookingDate().hasValue())
			return saleDoc.getOverdrivenBookingDate();
		else if (saleDoc.rowInfo().isAdjust())
			return saleDoc.documentDate();
		else
			return saleDoc.saleDate();
	}

	@Override
	public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException {
		// The branches mirror getHeaderDate, so each date source has its own type id.
		if (saleDoc.getOverdrivenBookingDate().hasValue())
			return new DestinyPrimitive(
					8589934998L);
		else if (saleDoc.rowInfo().isAdjust())
			return new DestinyPrimitive(
					8589934984L);
		else
			return new DestinyPrimitive(
					8589934985L);
	}
}
