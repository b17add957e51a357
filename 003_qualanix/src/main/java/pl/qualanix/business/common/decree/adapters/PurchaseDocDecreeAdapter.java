/*
 * Adapts a purchase document to the AbstractDecreeAdapter contract, built either from a ready
 * PurchaseDoc or from its map. The header date and its type follow one precedence: the book date
 * if set, otherwise the document date for adjusting rows, otherwise the sale date. The positions
 * are fetched from the manager once and cached for later calls.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.List;

import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PurchaseDocDecreeAdapter extends AbstractDecreeAdapter {
	
	private PurchaseDoc purchaseDoc;
	private List<PurchasePos> purchasePosList = null;
	
	/**
	 * The first call loads the positions through the manager and keeps them. Later calls return
	 * that same list, so positions added afterwards are not seen by this adapter.
	 */
	private List<PurchasePos> getPositions() throws DestinyGlobalException{
		if (purchasePosList == null)
			purchasePosList = purchaseDoc.positions(manager);
		
		return purchasePosList;
	}

	protected PurchaseDocDecreeAdapter(PurchaseDoc doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		purchaseDoc = doc;
	}

	protected PurchaseDocDecreeAdapter(DestinyMap doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		purchaseDoc = new PurchaseDoc(doc, executor);
	}

	@Override
	public boolean autoAccountDoc() throws DestinyGlobalException {
		// With no positions the result is false, and the document type is never consulted because
		// && short-circuits.
		return getPositions().size() > 0 && documentType().autoAccountDoc( getHeaderDate()).asBoolean();
	}
	
	@Override
	public DestinyPrimitive getHeaderDate() throws DestinyGlobalException {
		if(purchaseDoc.bookDate().hasValue())
			return purchaseDoc.bookDate();
		else if(purchaseDoc.rowInfo().isAdjust())
			return purchaseDoc.documentDate();
		else
			return purchaseDoc.saleDate();
	}
	@Override
	public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException {
		// The branches mirror getHeaderDate, so each date source has its own type id.
		if(purchaseDoc.bookDate().hasValue())
			return new DestinyPrimitive(8589934998L);
		else if(purchaseDoc.rowInfo().isAdjust())
			return new DestinyPrimitive(8589934984L);
		else
			return new DestinyPrimitive(8589934985L);
	}
	@Override
	public DestinyMap getData() {
		return purchaseDoc.getValues();
	}
	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		return purchaseDoc.getDocumentNumber();
	}
	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("purchase_doc");
	}
}
