/*
 * Builds automatic storehouse documents from selected purchase, sale or order-sale documents, one
 * per target storehouse in each call, and brings them back in step when the command runs again.
 * execute loads each selected row, checks the date it needs, and passes the document and its
 * positions to generateIncomeStorehouseDoc. That method reuses storehouse documents already linked
 * through PosRelation rows of the given relation type, or inserts new ones. It fills their headers
 * and positions through the matching getStorehoseDocFrom* and getStorehosePosFrom* builders and
 * links each position with the quantity still unassigned. It then deletes linked documents and
 * positions the run no longer needs, re-totals the rest and saves them.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringJoiner;

/**
 * Row command handler; execute is its entry point and the static generateIncomeStorehouseDoc can
 * also be called on its own.
 */
public class CommandGenComplementationDoc extends AbstractCommandHandler {

	/**
	 * HTML message appended to the reply, followed by the comma-joined numbers of documents
	 * skipped because a required date is empty: saleDate for purchase documents, completionDate
	 * for order-sale documents.
	 */
	private final static String DATE_ERROR = "Poniższe zamówienia nie mogły zostać przetworzone ponieważ nie posiadają wypełnionej <b>daty dostawy</b>:<br>";
	
	/**
	 * Treats every selected row as the document kind named by the command's option id, collects
	 * the storehouse documents generated for all rows, and reports their numbers and any skipped
	 * documents in one HTML text.
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)throws DestinyGlobalException {
		
		// One option id for the whole command, so all rowIds are read as the same document kind.
		DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
		DestinyManager manager = commandRequest.context.manager;
		HandlerResponse response = new HandlerResponse();
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		List<StorehouseDoc> storehouseDoc = new ArrayList<StorehouseDoc>();
		StringJoiner documentsWithNoDateNumbers = new StringJoiner(",");
		boolean documentsWithNoDateError = false;
		
		for(Long rowId : rowIds) {
			
			// The option ids are looked up by name on each pass, and the three checks are
			// independent ifs rather than an else chain.
			if(idSysOption.asLong() == manager.optionsListByName().get("purchase_doc").id().asLong()) {
				PurchaseDoc purchaseDoc = new PurchaseDoc(null, commandRequest.getExecutor());
				purchaseDoc.get(rowId);
				
				// A purchase document without saleDate produces no storehouse document; only its
				// number is recorded for the reply.
				if (!purchaseDoc.saleDate().hasValue()) {
					documentsWithNoDateNumbers.add(purchaseDoc.getDocumentNumber().asString());
					documentsWithNoDateError = true;
				}
				else {
					// The relation-type constant passed here is the value that
					// generateIncomeStorehouseDoc tests to pick the purchase header and position
					// builders and the PurchaseDoc casts.
					storehouseDoc.addAll(generateIncomeStorehouseDoc(commandRequest.context, response, 
							purchaseDoc,  purchaseDoc.positions(manager), 
							new DestinyPrimitive(Long.valueOf(8589935316L)),  purchaseDoc.id(),  idSysOption));
				}
			}
			// Sale documents have no date check and are always passed on.
			if(idSysOption.asLong() == manager.optionsListByName().get("sale_doc").id().asLong()) {
				SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
				saleDoc.get(rowId);
				
				storehouseDoc.addAll(generateIncomeStorehouseDoc(commandRequest.context, response, 
						saleDoc,  saleDoc.positions(manager), 
						new DestinyPrimitive(Long.valueOf(8589935315L)),  saleDoc.id(),  idSysOption));
			}
			if(idSysOption.asLong() == manager.optionsListByName().get("order_sale_doc").id().asLong()) {
				OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, commandRequest.getExecutor());
				orderSaleDoc.get(rowId);
				
				// An order-sale document without completionDate is skipped and reported the same
				// way as a purchase without saleDate.
				if (!orderSaleDoc.completionDate().hasValue()) {
					documentsWithNoDateNumbers.add(orderSaleDoc.getDocumentNumber().asString());
					documentsWithNoDateError = true;
				}
				else {
					storehouseDoc.addAll(generateIncomeStorehouseDoc(commandRequest.context, response, 
							orderSaleDoc,  orderSaleDoc.positions(manager), 
							new DestinyPrimitive(Long.valueOf(8589935608L)),  orderSaleDoc.id(),  idSysOption));
				}
			}
		}
		String answer = "";
		// success is set only when at least one storehouse document came back; the text is still
		// returned in errorMessage in both cases.
		if(storehouseDoc != null && storehouseDoc.size() > 0) {
			answer = "Wygenerowano dokumenty o następujących numerach: "; 
			for(StorehouseDoc doc : storehouseDoc) {
				// Each document is reloaded from storage before its number is appended to the
				// list.
				doc.reload();
				answer = answer + doc.getDocumentNumber() + " ";
			}
			answer = answer + "<br>";
			answer = answer + "<br>";
			response.success = true;
		}
		else {
			answer = "Nie wygenerowanego żadnego dokumentu. ";
			answer = answer + "<br>";
			answer = answer + "<br>";
		}
		
		// The skipped-document notice follows either the success or the nothing-generated text,
		// e.g. two undated orders give DATE_ERROR followed by their two numbers joined by a comma.
		if (documentsWithNoDateError) {
			answer = answer + DATE_ERROR;
			answer = answer + documentsWithNoDateNumbers.toString();
		}
		
		response.errorMessage = new DestinyPrimitive(answer);
		return response;
	}
	

	/**
	 * Decides whether an existing automatic storehouse document may be reused; it returns true for
	 * every relation type except the one execute passes for sale documents.
	 */
	private static boolean addAutoGenDoc(
			DestinyExecutor executor,  DestinyPrimitive idDocument, DestinyPrimitive idRelationType) throws DestinyGlobalException {
		// Jeśli autogenerowanie na dokumencie sprzedaży, wtedy nie dodajemy go do relacji 
		// jeśli ma podpięte zamówienie sprzedaży
		if(idRelationType.asLong() ==  8589935315L) {
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("id_doc2", idDocument, StatementConst.WhereOperator.EQUAL);
			whereBuilder.and("pos_relation", new DestinyPrimitive(Long.valueOf(8589935608L)), StatementConst.WhereOperator.EQUAL);
			// Counts relation rows where this storehouse document is doc2 and the pos_relation
			// column holds the type execute passes for order-sale documents; a count of 0 allows
			// reuse, any other count refuses it.
			DestinyPrimitive count = statement.selectCount("pos_relation", whereBuilder);
			if(count.asLong() == 0) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return true;
		}
	}
	

	/**
	 * Creates or updates the storehouse documents for one source document and returns those kept
	 * after cleanup. response may be null, in which case no viewer row refreshes are queued.
	 */
	public static List<StorehouseDoc> generateIncomeStorehouseDoc(DestinyUserContext context,HandlerResponse response,
			DestinyOption document, List<? extends DestinyOption> positions, DestinyPrimitive idRelationType
			, DestinyPrimitive idSourceRow, DestinyPrimitive idSourceOption) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// With no positions nothing is created or deleted; the early return also guards
		// positions.get(0) below.
		if(positions.size() == 0) {
			return new ArrayList<StorehouseDoc>();
		}
		// Ids of storehouse positions written in this call; the cleanup deletes related positions
		// that are not listed here.
		List<Long> idStorehousePosUsed = new ArrayList<Long>();
		// Keyed by storehouse id: at most one document per storehouse is filled in one call.
		Map<Long, StorehouseDoc> documentsByStorehousePlace = new HashMap<Long, StorehouseDoc>();
		// Documents that received at least one position in this call; linked documents left out of
		// it are deleted in the cleanup.
		List<StorehouseDoc> documentsUsed = new ArrayList<StorehouseDoc>();
		// Despite the name, this holds the option id of whatever kind of document was passed in.
		DestinyPrimitive idPurchaseDocOption = document.getOptionId(manager);
		DestinyPrimitive idStorehouseDocOption = manager.optionsListByName().get("storehouse_doc").id();
		// The option id of the first position is used as the position option for every position in
		// the relation lookups and writes.
		DestinyPrimitive idPurchasePosOption = positions.get(0).getOptionId(manager);
		DestinyPrimitive idStorehousePosOption = manager.optionsListByName().get("storehouse_pos").id();
		// Pobieramy relacje do dokumentu zakupu
		List<PosRelation> relationsToPurchaseDoc = PosRelation.getRelationsToDoc1(document.id(), idPurchaseDocOption, idRelationType, executor);
		// Znajdujemy dokumenty magazynowe i formujemy hashmapę z dokumentami , które zostały wygenerowane  poprzez autowygenerowanie
		for (PosRelation posRelation : relationsToPurchaseDoc) {
			// Only documents with autoMM set that pass addAutoGenDoc go into the map; a later
			// document for the same storehouse replaces an earlier one.
			StorehouseDoc stDoc = new StorehouseDoc(null, executor);
			stDoc.get(posRelation.idDoc2());
			if(stDoc.autoMM().asBoolean() && addAutoGenDoc(executor, stDoc.id(),idRelationType)) {
				documentsByStorehousePlace.put(stDoc.idStorehouse().asLong(), stDoc);
			}
		}
		
		// Placeholder; it is reassigned for each position that goes to a storehouse.
		StorehouseDoc storehouseDoc = new StorehouseDoc(null, executor);
		for (DestinyOption srcPos : positions) {
			StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(srcPos, executor, manager);
			// Positions carrying qnt_store are neither written nor deleted here; their earlier
			// storehouse positions are not marked as used, so the cleanup may delete them.
			if(srcPos.getValues().hasParameter("qnt_store")) {
				continue;
			}
			List<PosRelation> relationToSourcePos = PosRelation.getRelationsToPos1(document.id(), srcPos.id(),
					idPurchaseDocOption, idPurchasePosOption, idRelationType, executor);

			// Zaczynamy od stworzenia ogólnego autamtycznego dokumentu magazynowego
			// na podstawie dokumentu zakupu
			StorehousePos storehousePos = new StorehousePos(null, executor);
				// Reuses the first related storehouse position whose document is automatic;
				// otherwise the new, unsaved position is filled and inserted below.
				if (relationToSourcePos.size() > 0) {
					for (PosRelation posRelation : relationToSourcePos) {
						StorehousePos tmpPos = new StorehousePos(null, executor);
						tmpPos.get(posRelation.idPos2());
						if (tmpPos.storehouseDoc().autoMM().asBoolean()) {
							storehousePos = tmpPos;
							break;
						}
					}
				}
			// Sums the quantities on existing relations of this source position; the chosen
			// storehouse position's id is passed as well.
			DestinyPrimitive quantityAssigned = PosRelation.sumQuantityPos1(
					document.id(), idPurchaseDocOption, srcPos.id(), idPurchasePosOption, idRelationType, context, storehousePos.id());
			
			// Example: a source quantity of 10 with 4 already assigned leaves 6 for this
			// storehouse position; 10 with 10 assigned leaves 0, and the existing position is
			// deleted instead.
			DestinyDecimal quantityLeftToAssign = srcPos.getValues().getPrimitive("quantity").asDD()
					.subtract(quantityAssigned.asDD());
			
			// Jeśli quantity jest zero - to nie generujemy takiego dokumentu magazynowego .
			if(!quantityLeftToAssign.isEqualZero() && storehouseOption.isStorehouseCompl() && storehouseOption.goesToStorehouse()) {
				
				// Tworzymy lub szukamy dokumentu magazynowego
				if(documentsByStorehousePlace.containsKey(storehouseOption.getStorehousePlace().idStorehouse().asLong())) {
					// A document taken from the map counts as used once, even when several
					// positions go to it.
					storehouseDoc = documentsByStorehousePlace.get(storehouseOption.getStorehousePlace().idStorehouse().asLong());
					if(!documentsUsed.contains(storehouseDoc)) {
						documentsUsed.add(storehouseDoc);
					}
				} else {
					// No automatic document exists for this storehouse yet, so a new one is built.
					storehouseDoc = new StorehouseDoc(null, executor);
				}

				// tworzymy lub edytujemy nagłówek
				if(idRelationType.asLong() == 8589935316L) {
					// The header builder writes into the given object and returns it, for both
					// reused and new documents.
					storehouseDoc = getStorehoseDocFromPurchase(storehouseDoc, (PurchaseDoc)document, storehouseOption, context);					
				} else if (idRelationType.asLong() == 8589935315L) {
					storehouseDoc = getStorehoseDocFromSale(storehouseDoc, (SaleDoc)document, storehouseOption, context);					
				} else if (idRelationType.asLong() == 8589935608L) {
					storehouseDoc = getStorehoseDocFromOrderSale(storehouseDoc, (OrderSaleDoc)document, storehouseOption, context);					
				}
				
				// The "saved" flag makes a reused document's header update run once per call, not
				// once per position. Business save is turned off here and turned back on before
				// the final save in the cleanup.
				if(storehouseDoc.exists()) {
					if(!storehouseDoc.getObjectParams().containsKey("saved")) {
						storehouseDoc.setNoBusinessSave(true);
						storehouseDoc.update(context);
						storehouseDoc.getObjectParams().put("saved", true);
					}
				} else {
					// A new document records its source row and option, is inserted, and is put
					// into the map so later positions for the same storehouse join it. Its
					// document relation carries a quantity of 0.
					storehouseDoc.setIdRowSrc(idSourceRow);
					storehouseDoc.setIdSysOptionSrc(idSourceOption);
					storehouseDoc.insert(context);
					storehouseDoc.getObjectParams().put("saved", true);
					documentsByStorehousePlace.put(storehouseOption.getStorehousePlace().idStorehouse().asLong(), storehouseDoc);
					PosRelation.addDocRelation(document.id(), storehouseDoc.id(),
							idPurchaseDocOption, idStorehouseDocOption, idRelationType, new DestinyPrimitive(0),context);
					documentsUsed.add(storehouseDoc);
				}
				
				// Tworzymy lub edytujemy pozycję
				if(idRelationType.asLong() == 8589935316L) {
					// The position builder receives quantityLeftToAssign, so the position holds
					// only the part not already linked elsewhere.
					storehousePos = getStorehosePosFromPurchase(storehousePos, storehouseDoc, 
							(PurchaseDoc)document, (PurchasePos)srcPos, storehouseOption, context, quantityLeftToAssign);
				} else if (idRelationType.asLong() == 8589935315L) {
					storehousePos = getStorehosePosFromSale(storehousePos, storehouseDoc,
							(SaleDoc)document, (SalePos)srcPos, storehouseOption, context, quantityLeftToAssign);
				} else if (idRelationType.asLong() == 8589935608L) {
					storehousePos = getStorehosePosFromOrderSale(storehousePos, storehouseDoc,
							(OrderSaleDoc)document, (OrderSalePos)srcPos, storehouseOption, context, quantityLeftToAssign);
				}
				storehousePos.setIdRowSrc(srcPos.id());
				storehousePos.setIdSysOptionSrc(srcPos.getOptionId(manager));
				storehousePos.save(context);
				// Marking the position as used keeps the cleanup from deleting it.
				idStorehousePosUsed.add(storehousePos.id().asLong());
				// The relation stores the quantity written here, so the next run's sumQuantityPos1
				// counts it as assigned.
				PosRelation.addPosRelation(document.id(), storehouseDoc.id(), srcPos.id(), storehousePos.id(), idPurchaseDocOption
						, idStorehouseDocOption, idPurchasePosOption, idStorehousePosOption, idRelationType, quantityLeftToAssign.toPrimitive(), context);
			}
				// jeśli nie trzeba to usuwamy pozycję 
			else {
				// Runs when nothing is left to assign or the storehouse option rules the position
				// out; an unsaved new position does not exist, so nothing is deleted.
				if(storehousePos.exists()) {
					storehousePos.delete(context);
				}
			}
		}
		ArrayList<StorehouseDoc> generatedDocs = new ArrayList<StorehouseDoc>();
		// Cleanup over one document per storehouse: unused or empty documents are deleted, and the
		// rest are re-totalled and saved.
		for(StorehouseDoc doc : documentsByStorehousePlace.values()) {
			if(!doc.autoMM().asBoolean()) {
				continue;
			}
			// A linked automatic document that received no position in this run is deleted as a
			// whole.
			if(!documentsUsed.contains(doc)) {
				doc.delete(context);
				if(response != null) {
					response.getViewerActions().addRefreshRow(doc.getOptionId(manager), doc.id(), RowChangeType.DELETE);
				}
				continue;
			} 
			List<StorehousePos> documentPositions = doc.positions(manager); 
			// A used document left with no positions after this run is also deleted.
			if(documentPositions.size() == 0) {
				doc.delete(context);
				if(response != null) {
					response.getViewerActions().addRefreshRow(doc.getOptionId(manager), doc.id(), RowChangeType.DELETE);
				}
				continue;
			} 
			for(StorehousePos pos : documentPositions) {
				// A position not written in this run is deleted only if it is pos2 of a relation
				// of this type, so positions without such a relation stay.
				if(!idStorehousePosUsed.contains(pos.id().asLong())){
					if(PosRelation.hasRelation(executor, "id_pos2", pos.id(), idRelationType) ) {
						pos.delete(context);
					}
				}
			}
			// Poniżej jest wywoływana operacja przeliczenia należności i wartości dokumentu
			DocumentCountEdit documentCountEdit = new DocumentCountEdit();
			// The recomputed sums replace the totals that the header builders copied from the
			// source document.
			DocumentCountEdit.DocumentCountEditResult countEditResult = 
					documentCountEdit.countPositionSum(
							doc.id(), new DestinyPrimitive(doc.getOptionName()), 
							null, doc.grossDoc().asBoolean(), false, context, doc.isCorrectionDocument());
			doc.setVatValue(countEditResult.vatValue);
			doc.setNetValue(countEditResult.netValue);
			doc.setTotValue(countEditResult.totValue);
			
			// Business save is turned back on for this final save, after the header update above
			// turned it off.
			doc.setNoBusinessSave(false);
			doc.save(context);
			if(response != null) {
				response.getViewerActions().addRefreshRow(doc.getOptionId(manager), doc.id(), RowChangeType.UPDATE);
			}
			// Only documents that survive the checks above are returned and listed in execute's
			// reply.
			generatedDocs.add(doc);
		}
		return generatedDocs;
	}

	/**
	 * Fills a storehouse position from a sale position with the given quantity. Prices, units and
	 * ids are copied, and the values are recomputed when the quantity differs from the source.
	 */
	private static StorehousePos getStorehosePosFromSale(StorehousePos storehousePos,
			StorehouseDoc storehouseDoc, SaleDoc document, SalePos pos,
			StorehouseOption storehouseOption, DestinyUserContext context, DestinyDecimal quantity) 
					throws DestinyGlobalException {
		storehousePos.setIdStorehouseDoc(storehouseDoc.id());
		storehousePos.setIdMeasureUnit(pos.idMeasureUnit());
		storehousePos.setIdStorehousePlace(pos.idStorehousePlace());
		storehousePos.setQuantity(quantity.toPrimitive());
		storehousePos.setNetPrice(pos.netPrice());
		storehousePos.setTotPrice(pos.totPrice());
		storehousePos.setVatRate(pos.vatRate());
		// Ustawiamy ponownie wartości netto, vat i brutto , 
		// jeśli ilość jest inna niż oryginalna 
		if(quantity.isDifferent(pos.quantity().asDD())) {
			// Example: quantity 3 at net price 10.00 gives net value 30.00; with a vatRatePercent
			// of 0.23 the VAT value is 6.90 and the total is 36.90.
			storehousePos.setNetValue(quantity.multiply(storehousePos.netPrice().asDD()).toPrimitive());
			DestinyDecimal vatValue = storehousePos.netValue().asDD()
					.multiply(pos.vatRatePercent().asDD(), 2);
			storehousePos.setVatValue(vatValue.toPrimitive());
			storehousePos.setTotValue(storehousePos.netValue().asDD().add(vatValue).toPrimitive());
		} else {
			// At the full source quantity the source's stored values are copied, so the storehouse
			// position matches the sale position exactly.
			storehousePos.setNetValue(pos.nettoValue());
			storehousePos.setVatValue(pos.vatValue());
			storehousePos.setTotValue(pos.totalValue());
		}
		storehousePos.setVatRatePercent(pos.vatRatePercent());
		storehousePos.setIdGoodItem(pos.idGoodItem());
		storehousePos.setIdGood(pos.idGood());
		storehousePos.setIdOrganization(document.idOrganization());
		return storehousePos;
	}

	
	/**
	 * Same as the sale variant, except it sets idVatRate instead of vatRate and copies netValue
	 * and totValue from the order-sale position.
	 */
	private static StorehousePos getStorehosePosFromOrderSale(StorehousePos storehousePos,
			StorehouseDoc storehouseDoc, OrderSaleDoc document, OrderSalePos pos,
			StorehouseOption storehouseOption, DestinyUserContext context, DestinyDecimal quantity) 
					throws DestinyGlobalException {
		storehousePos.setIdStorehouseDoc(storehouseDoc.id());
		storehousePos.setIdMeasureUnit(pos.idMeasureUnit());
		storehousePos.setIdStorehousePlace(pos.idStorehousePlace());
		storehousePos.setQuantity(quantity.toPrimitive());
		storehousePos.setNetPrice(pos.netPrice());
		storehousePos.setTotPrice(pos.totPrice());
		storehousePos.setIdVatRate(pos.idVatRate());
		// Ustawiamy ponownie wartości netto, vat i brutto , 
		// jeśli ilość jest inna niż oryginalna 
		if(quantity.isDifferent(pos.quantity().asDD())) {
			storehousePos.setNetValue(quantity.multiply(storehousePos.netPrice().asDD()).toPrimitive());
			DestinyDecimal vatValue = storehousePos.netValue().asDD()
					.multiply(pos.vatRatePercent().asDD(), 2);
			storehousePos.setVatValue(vatValue.toPrimitive());
			storehousePos.setTotValue(storehousePos.netValue().asDD().add(vatValue).toPrimitive());
		} else {
			storehousePos.setNetValue(pos.netValue());
			storehousePos.setVatValue(pos.vatValue());
			storehousePos.setTotValue(pos.totValue());
		}
		storehousePos.setVatRatePercent(pos.vatRatePercent());
		storehousePos.setIdGoodItem(pos.idGoodItem());
		storehousePos.setIdGood(pos.idGood());
		storehousePos.setIdOrganization(document.idOrganization());
		return storehousePos;
	}
	
	/**
	 * Same as the sale variant, but reads a purchase position and the purchase document's
	 * organization.
	 */
	private static StorehousePos getStorehosePosFromPurchase(StorehousePos storehousePos,
			StorehouseDoc storehouseDoc, PurchaseDoc purchaseDoc, PurchasePos purchasePos,
			StorehouseOption storehouseOption, DestinyUserContext context, DestinyDecimal quantity) 
				throws DestinyGlobalException {
		storehousePos.setIdStorehouseDoc(storehouseDoc.id());
		storehousePos.setIdMeasureUnit(purchasePos.idMeasureUnit());
		storehousePos.setIdStorehousePlace(purchasePos.idStorehousePlace());
		storehousePos.setQuantity(quantity.toPrimitive());
		storehousePos.setNetPrice(purchasePos.netPrice());
		storehousePos.setTotPrice(purchasePos.totPrice());
		storehousePos.setVatRate(purchasePos.vatRate());
		// Ustawiamy ponownie wartości netto, vat i brutto , 
		// jeśli ilość jest inna niż oryginalna 
		if(quantity.isDifferent(purchasePos.quantity().asDD())) {
			storehousePos.setNetValue(quantity.multiply(storehousePos.netPrice().asDD()).toPrimitive());
			DestinyDecimal vatValue = storehousePos.netValue().asDD()
					.multiply(purchasePos.vatRatePercent().asDD(), 2);
			storehousePos.setVatValue(vatValue.toPrimitive());
			storehousePos.setTotValue(storehousePos.netValue().asDD().add(vatValue).toPrimitive());
		} else {
			storehousePos.setNetValue(purchasePos.netValue());
			storehousePos.setVatValue(purchasePos.vatValue());
			storehousePos.setTotValue(purchasePos.totValue());
		}
		storehousePos.setVatRatePercent(purchasePos.vatRatePercent());
		storehousePos.setIdGoodItem(purchasePos.idGoodItem());
		storehousePos.setIdGood(purchasePos.idGood());
		storehousePos.setIdOrganization(purchaseDoc.idOrganization());
	
		return storehousePos;
	}
	
	
	/**
	 * Fills a storehouse document header from a purchase document and returns the same object.
	 */
	private static StorehouseDoc getStorehoseDocFromPurchase(StorehouseDoc storehouseDoc,
			PurchaseDoc purchaseDoc, StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		DestinyExecutor executor = context.getDataProvider().getExecutor(); 
		// The sub-type is preferred when it exists; its idStorehouseDocumentType picks the
		// storehouse document type.
		DocumentType documentType = purchaseDoc.documentTypeSub(manager);
		if(!documentType.exists()) {
			documentType = purchaseDoc.documentType(manager);
		}
		DocumentType documentTypeRelated =  new DocumentType(null, executor);
		if(documentType.idStorehouseDocumentType().hasValue()) {
			documentTypeRelated.get(documentType.idStorehouseDocumentType());
		}
		// If no storehouse type is linked or found, a fixed type id is loaded, chosen by whether
		// the purchase row is an adjustment; the purchase ids differ from those of the sale
		// builders.
		if(!documentTypeRelated.exists()) {
			if(purchaseDoc.rowInfo().isAdjust()) {
				documentTypeRelated.get(8589934767L);
			} else {
				documentTypeRelated.get(8589934633L);
			}
		}
		storehouseDoc.setidDocumentTypeSub(documentTypeRelated.id());
		storehouseDoc.setIdDocumentType(documentTypeRelated.idDocumentTypeKind());
		// The document date comes from the storehouse option, not from the source document.
		storehouseDoc.setDocDate(storehouseOption.getStorehouseDate());
		storehouseDoc.setNote(purchaseDoc.note());
		storehouseDoc.setIdCustomer(purchaseDoc.idCustomer());
		// These totals are provisional: each document kept in the cleanup gets recomputed sums.
		storehouseDoc.setNetValue(purchaseDoc.nettoValue());
		storehouseDoc.setVatValue(purchaseDoc.vatValue());
		storehouseDoc.setTotValue(purchaseDoc.totalValue());
		storehouseDoc.setIdCurrency(purchaseDoc.idCurrency());
		storehouseDoc.setIdActivity(purchaseDoc.idActivity());
		storehouseDoc.setIdStorehouse(storehouseOption.getStorehousePlace().idStorehouse());
		storehouseDoc.setIdBusinessPlace(purchaseDoc.idBusinessPlace());
		storehouseDoc.setIdOrganization(purchaseDoc.idOrganization());
		// Setting autoMM makes the document a candidate for reuse when the command runs again for
		// the same source.
		storehouseDoc.setAutoMM(new DestinyPrimitive(true));
		storehouseDoc.setGrossDoc(purchaseDoc.grossDoc());
		storehouseDoc.setNote(purchaseDoc.note());
		
		return storehouseDoc;
	}
	
	/**
	 * Order-sale variant of the header builder; it also copies printedNote and idCarCustomer, and
	 * falls back to the same type ids as the sale builder.
	 */
	private static StorehouseDoc getStorehoseDocFromOrderSale(StorehouseDoc storehouseDoc,
			OrderSaleDoc orderSaleDoc, StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		DestinyExecutor executor = context.getDataProvider().getExecutor(); 
		DocumentType documentType = orderSaleDoc.documentTypeSub(manager);
		if(!documentType.exists()) {
			documentType = orderSaleDoc.documentType(manager);
		}
		DocumentType documentTypeRelated =  new DocumentType(null, executor);
		if(documentType.idStorehouseDocumentType().hasValue()) {
			documentTypeRelated.get(documentType.idStorehouseDocumentType());
		}
		if(!documentTypeRelated.exists()) {
			if(orderSaleDoc.rowInfo().isAdjust()) {
				documentTypeRelated.get(8589934768L);
			} else {
				documentTypeRelated.get(8589934632L);
			}
		}
		storehouseDoc.setidDocumentTypeSub(documentTypeRelated.id());
		storehouseDoc.setIdDocumentType(documentTypeRelated.idDocumentTypeKind());
		storehouseDoc.setDocDate(storehouseOption.getStorehouseDate());
		storehouseDoc.setNote(orderSaleDoc.note());
		storehouseDoc.setIdCustomer(orderSaleDoc.idCustomer());
		storehouseDoc.setNetValue(orderSaleDoc.netValue());
		storehouseDoc.setVatValue(orderSaleDoc.vatValue());
		storehouseDoc.setTotValue(orderSaleDoc.totValue());
		storehouseDoc.setIdCurrency(orderSaleDoc.idCurrency());
		storehouseDoc.setIdActivity(orderSaleDoc.idActivity());
		storehouseDoc.setIdStorehouse(storehouseOption.getStorehousePlace().idStorehouse());
		storehouseDoc.setIdBusinessPlace(orderSaleDoc.idBusinessPlace());
		storehouseDoc.setIdOrganization(orderSaleDoc.idOrganization());
		storehouseDoc.setAutoMM(new DestinyPrimitive(true));
		storehouseDoc.setGrossDoc(orderSaleDoc.grossDoc());
		storehouseDoc.setNote(orderSaleDoc.note());
		storehouseDoc.setPrintedNote(orderSaleDoc.printedNote());
		storehouseDoc.setIdCarCustomer(orderSaleDoc.idCarCustomer());
		
		return storehouseDoc;
	}
	/**
	 * Sale variant of the header builder; it copies printedNote but not idCarCustomer and uses the
	 * sale document's net_value and vat_value.
	 */
	private static StorehouseDoc getStorehoseDocFromSale(StorehouseDoc storehouseDoc,
			SaleDoc saleDoc, StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		DestinyExecutor executor = context.getDataProvider().getExecutor(); 
		DocumentType documentType = saleDoc.documentTypeSub(manager);
		if(!documentType.exists()) {
			documentType = saleDoc.documentType(manager);
		}
		DocumentType documentTypeRelated =  new DocumentType(null, executor);
		if(documentType.idStorehouseDocumentType().hasValue()) {
			documentTypeRelated.get(documentType.idStorehouseDocumentType());
		}
		if(!documentTypeRelated.exists()) {
			if(saleDoc.rowInfo().isAdjust()) {
				documentTypeRelated.get(8589934768L);
			} else {
				documentTypeRelated.get(8589934632L);
			}
		}
		storehouseDoc.setidDocumentTypeSub(documentTypeRelated.id());
		storehouseDoc.setIdDocumentType(documentTypeRelated.idDocumentTypeKind());
		storehouseDoc.setDocDate(storehouseOption.getStorehouseDate());
		storehouseDoc.setNote(saleDoc.note());
		storehouseDoc.setIdCustomer(saleDoc.idCustomer());
		storehouseDoc.setNetValue(saleDoc.net_value());
		storehouseDoc.setVatValue(saleDoc.vat_value());
		storehouseDoc.setTotValue(saleDoc.totalValue());
		storehouseDoc.setIdCurrency(saleDoc.idCurrency());
		storehouseDoc.setIdActivity(saleDoc.idActivity());
		storehouseDoc.setIdStorehouse(storehouseOption.getStorehousePlace().idStorehouse());
		storehouseDoc.setIdBusinessPlace(saleDoc.idBusinessPlace());
		storehouseDoc.setIdOrganization(saleDoc.idOrganization());
		storehouseDoc.setAutoMM(new DestinyPrimitive(true));
		storehouseDoc.setGrossDoc(saleDoc.grossDoc());
		storehouseDoc.setNote(saleDoc.note());
		storehouseDoc.setPrintedNote(saleDoc.printedNote());
		
		return storehouseDoc;
	}

}
