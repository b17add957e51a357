/*
 * Keeps a storehouse move (MM) document and its counterpart document in step. runFirst switches on
 * processing state. Before insert or update it sets the document's acceptance flag from its
 * positions and fills its own storehouse from the from/to fields. After insert or update, on
 * delete and on commit it creates, refreshes or removes the counterpart and their relation. On
 * commit it also moves positions whose place is outside the target storehouse. Counterparts are
 * flagged autoMM, and both handleStorehouseMoveDocument and fillStorehouse skip documents with
 * that flag.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class StorehouseDocMMBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request)
			throws DestinyGlobalException {
		
	}

	@Override
	protected void runFirst(HandlerRequest request)
			throws DestinyGlobalException {
		
		DestinyOptionData oData = request.optionData;
		switch(request.processingState) {
		case BEFORE_INSERT:
		// checkAcceptReq runs before fillStorehouse; each prepares the statement data itself.
		case BEFORE_UPDATE:
			checkAcceptReq(request);
			fillStorehouse(request);
			break;
			
		case AFTER_UPDATE:
		case AFTER_INSERT:
			handleStorehouseMoveDocument(request);
			break;
		case BEFORE_DELETE:
			handleStorehouseMoveDocument(request);
			break;
		// On commit the counterpart is handled first, then the positions are checked.
		case COMMIT:
			handleStorehouseMoveDocument(request);
			updatePositionsIfStorehouseChanged(request);
			break;
		}
		
	}
	
	private void updatePositionsIfStorehouseChanged(HandlerRequest request) throws DestinyGlobalException {
		// Loaded by request id, so the stored row is read, not the request's option data.
		StorehouseDoc doc = new StorehouseDoc(null, request.context.getDataProvider().getExecutor());
		doc.get(request.id);
		// Only documents of type 8589934730L are checked; for any other type the method does
		// nothing.
		if (doc.idDocumentType().asLong() == 8589934730L) {
			List <StorehousePos> positions = doc.positions(request.context.manager);
			for (StorehousePos pos : positions) {
				// A position is changed only when its place belongs to a storehouse other than
				// idStorehouseTo. It then gets the base place of its document's storehouse, and it
				// is marked not accepted if that place requires acceptance, before it is saved.
				if (pos.storehousePlace().idStorehouse().asLong() != doc.idStorehouseTo().asLong()) {
					pos.setIdStorehousePlace(StorehousePlace.getBaseIdStorehousePlaceForStorehouse(pos.document().idStorehouse(), request.getExecutor()));
					if (pos.storehousePlace().storeAcceptReq().asBoolean()) {
						if (!pos.exists()) pos.setNotStoreAccept(new DestinyPrimitive(true));
						pos.setNotStoreAccept(new DestinyPrimitive(true));
					}
					pos.save(request.context);
				}
			}
		}
		
		
	}

	private void checkAcceptReq(HandlerRequest request) throws DestinyGlobalException {
		StorehouseDoc doc = new StorehouseDoc(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
		// The flag starts false and becomes true at the first position marked not accepted; with
		// no positions it stays false.
		doc.setNotStoreAccept(new DestinyPrimitive(false));
		List <StorehousePos> list = doc.positions(request.context.manager);
		for (StorehousePos pos : list) {
			if (pos.notStoreAccept().asBoolean()) {
				doc.setNotStoreAccept(new DestinyPrimitive(true));
				break;
			}
		}
		request.optionData.prepareStatementData();
	}

	@Override
	protected void runLast(HandlerRequest request)
			throws DestinyGlobalException {
		
	}
	
	private void handleStorehouseMoveDocument(HandlerRequest request) throws DestinyGlobalException {
		StorehouseDoc doc = new StorehouseDoc(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
		// Documents that are not MM documents are left alone in every state.
		if (!doc.isMMDoc(request.context.manager)) return;
		
		StorehouseDoc dstDoc = doc.getRelatedMMDoc();
		boolean related = dstDoc.exists();
		
		// On delete the relation is removed before the counterpart; nothing happens if no
		// counterpart exists.
		if (request.processingState.equals(HandlerRequestConst.ProcessingState.BEFORE_DELETE)) {
			if (!dstDoc.exists()) return;
			doc.deleteRelationTo(dstDoc, new DestinyPrimitive(8589935477L), request.context);
			dstDoc.delete(request.context);
			return;
		}
		
		// Counterparts built below carry autoMM true, so this return keeps them from being
		// mirrored again.
		if (doc.autoMM().asBoolean()) return;
		
		DestinyArray prevNumeration;
		// The counterpart keeps its own number across the copy; a new or unnumbered counterpart
		// gets an empty array.
		if (!dstDoc.exists() || !dstDoc.docNo().hasValue()) {
			prevNumeration = new DestinyArray();
		} else {
			prevNumeration = dstDoc.docNo();
		}
		
		
		// The acceptance flag and id are saved before setValues overwrites the fields with the
		// source's values, and restored afterwards, so the counterpart keeps its identity and its
		// own acceptance state.
		DestinyPrimitive prevStoreAccept = dstDoc.notStoreAccept();
		DestinyPrimitive dstDocId = dstDoc.id();
		dstDoc.setValues(doc.cloneAndResetId());
		dstDoc.setId(dstDocId);
		
		// Types are swapped. A source of type 8589934636L yields a counterpart of type 8589934730L
		// in the to-storehouse. Any other source yields type 8589934636L in the from-storehouse.
		// This matches fillStorehouse, which puts a 8589934636L document in its from-storehouse.
		if (doc.idDocumentType().asLong() == 8589934636L) {
			dstDoc.setIdStorehouse(doc.idStorehouseTo());
			dstDoc.setIdDocumentType(new DestinyPrimitive(8589934730L));
		} else {
			dstDoc.setIdStorehouse(doc.idStorehouseFrom());
			dstDoc.setIdDocumentType(new DestinyPrimitive(8589934636L));
		}
		
		// Organization and business place follow the counterpart's storehouse, not the source's.
		dstDoc.setIdOrganization(dstDoc.storehouse().idOrganization());
		dstDoc.setIdBusinessPlace(dstDoc.storehouse().idBusinessPlace());
		
		dstDoc.setidDocumentTypeSub(doc.documentTypeSub(request.context.manager).idDocumentTypeRelated());
		dstDoc.setAutoMM(new DestinyPrimitive(true));
		
		dstDoc.setNotStoreAccept(prevStoreAccept);

		dstDoc.setDocNo(prevNumeration);
		
		// A new counterpart is inserted first, because the sums below are counted by its id.
		if (!dstDoc.exists()) dstDoc.insert(request.context);
		
		DocumentCountEdit.DocumentCountEditResult vatResult;
		DocumentCountEdit countEdit = new DocumentCountEdit();
		// Net, VAT and total values are recounted from the counterpart's positions before the
		// final save.
		vatResult = countEdit.countPositionSum(dstDoc.id(), new DestinyPrimitive("storehouse_doc"), null, false, false, request.context, dstDoc.isCorrectionDocument());
		dstDoc.setNetValue(vatResult.netValue);
		dstDoc.setVatValue(vatResult.vatValue);
		dstDoc.setTotValue(vatResult.totValue);
		
		dstDoc.save(request.context);
		
		// The relation is saved last, once the counterpart has an id.
		doc.saveRelationTo(dstDoc, new DestinyPrimitive(8589935477L), request.context);

	}
	
	/**
	 * For manual MM documents only, sets the document's own storehouse: idStorehouseFrom for type
	 * 8589934636L and idStorehouseTo otherwise. A missing business place is then filled from that
	 * storehouse. autoMM counterparts keep the storehouse set for them.
	 */
	private void fillStorehouse(HandlerRequest request) throws DestinyGlobalException {
		StorehouseDoc doc = new StorehouseDoc(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
		if (doc.isMMDoc(request.context.manager) 
				&& !doc.autoMM().asBoolean()) {
			if (doc.idDocumentType().asLong() == 8589934636L) {
				doc.setIdStorehouse(doc.idStorehouseFrom());
			} else {
				doc.setIdStorehouse(doc.idStorehouseTo());	
			}
			if(!doc.idBusinessPlace().hasValue()) doc.setIdBusinessPlace(doc.storehouse().idBusinessPlace());
			request.optionData.prepareStatementData();
		}
	}

}
