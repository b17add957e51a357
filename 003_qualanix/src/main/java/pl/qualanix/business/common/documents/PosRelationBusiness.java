/*
 * Keeps clearing markers on linked records in step with pos-relation rows, which tie two positions
 * or documents together by a quantity. After a pos-relation row is inserted, updated or deleted,
 * runFirst reads its relation type. For most types it then sums the quantity of every relation
 * pointing at each linked record, compares that sum with a field of the record, and writes either
 * the record's own id or an empty value or zero into the record's cleared field. One type instead
 * flags a sale document as adjusted. runLast, for one type and only when a delivery_valuation
 * option is registered, updates valuation after a write, or removes it before a delete using the
 * row's old values.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Business object for pos-relation records; work is split between the runFirst and runLast hooks,
 * chosen by processingState, and runAlways does nothing.
 */
public class PosRelationBusiness extends DestinyBusinessObject {


	@Override
	protected void runAlways(HandlerRequest request)throws DestinyGlobalException {

	}

	@Override
	protected void runFirst(HandlerRequest request)throws DestinyGlobalException {
		// Only the three after-write states trigger the recount; every other state does nothing
		// here.
		switch(request.processingState) {
		case AFTER_INSERT:
		case AFTER_UPDATE:
		case AFTER_DELETE:
			checkRelations(request);
			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches on the relation type of the current row. Each branch names, per side, the table,
	 * the compared field and the cleared field; relation types not listed are ignored.
	 */
	private void checkRelations(HandlerRequest request)throws DestinyGlobalException {
		DestinyExecutor executor = request.context.getDataProvider().getExecutor();
		PosRelation posRelation = new PosRelation(request.optionData.getOptionData(),executor);
		long idPosRelationType = posRelation.idPosRelation().asLong(); 
		// Branches calling the 13-argument overload pass false, so the quantity is compared
		// signed; the first branch uses the 12-argument form, which compares the absolute value.
		if (idPosRelationType == 8589935471L) {
			//Rozliczenie zaliczki => 	advance->advance_cleared_id -> id_doc1->sale_doc
			posRelationCheck("advance","sale_doc","advance_cleared_id","id_doc1",posRelation.idDoc1(),"","","","id_doc2",posRelation.idDoc2(),posRelation.idPosRelation(),request);
		}else if (idPosRelationType == 8589935508L) {
			//Rozliczenie pozycji dekretu Dt/Ct
			posRelationDecreeCheck(posRelation,request.context);
		}else if (idPosRelationType == 8589935316L) {
			// => 	purchase_pos->qnt_store_cleared_id -> id_pos1->quantity->storehouse_pos->qnt_store_cleared_id->id_pos2
			posRelationCheck("quantity","purchase_pos","qnt_store_cleared_id","id_pos1",posRelation.idPos1(),"quantity","storehouse_pos","qnt_store_cleared_id","id_pos2",posRelation.idPos2(),posRelation.idPosRelation(),request,false);
		}else if (idPosRelationType == 8589935608L) {
			//[pod id pos1 wpisywane jest zamówienie sprzedaży] => 	order_sale_pos->good_reservation_cleared_id  -> id_pos1  
			posRelationCheck("quantity","order_sale_pos","good_reservation_cleared_id","id_pos1",posRelation.idPos1(),"","","","id_pos2",posRelation.idPos2(),posRelation.idPosRelation(),request,false);
		}else if (idPosRelationType == 8589935633L) {
			//[pod id pos2 wpisywane jest zamówienie sprzedaży] =>  	order_sale_pos->good_reservation_cleared_id  -> id_pos2
			posRelationCheck("quantity","order_sale_pos","good_reservation_cleared_id","id_pos2",posRelation.idPos2(),"","","","id_pos1",posRelation.idPos1(),posRelation.idPosRelation(),request,false);
		}else if (idPosRelationType == 8589935315L) {
			// => 	sale_pos->qnt_store_cleared_id -> id_pos1->quantity->storehouse_pos->qnt_store_cleared_id->id_pos2
			posRelationCheck("quantity","sale_pos","qnt_store_cleared_id","id_pos1",posRelation.idPos1(),"quantity","storehouse_pos","qnt_store_cleared_id","id_pos2",posRelation.idPos2(),posRelation.idPosRelation(),request,false);
		}else if (idPosRelationType == 8589935472L) {
			//Oznaczenie dokumentu sprzedaży (id_doc1) jako skorygowanego
			switch(request.processingState) {
			// Only insert and delete touch the adjusted flag; an update of the relation leaves the
			// sale document as it is.
			case AFTER_INSERT:
			case AFTER_DELETE:
				SaleDoc saleDoc = new SaleDoc(null,executor);
				saleDoc.get(posRelation.idDoc1());

				// requestType, not processingState, picks the value: a DELETE request clears the
				// flag, and any other request sets it.
				if(requestType.equals(HandlerRequestConst.Type.DELETE)) {
					saleDoc.setIsAdjusted(new DestinyPrimitive(false)); 
				}else {
					saleDoc.setIsAdjusted(new DestinyPrimitive(true));
				}
				// Every write made by this class sets this flag before saving.
				saleDoc.setNoBusinessSave(true);
				saleDoc.save(request.context);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Valuation upkeep for a single relation type, done only when the option manager lists
	 * delivery_valuation.
	 */
	@Override
	protected void runLast(HandlerRequest request)throws DestinyGlobalException {
		PosRelation posRelation;
		switch(request.processingState) {
		case AFTER_INSERT:
		case AFTER_UPDATE:
			posRelation = new PosRelation(request.optionData.getOptionData(),request.getExecutor());
			if (posRelation.idPosRelation().asLong() == 8589935316L && request.context.manager.optionsListByName().containsKey("delivery_valuation")) {		
				// Without id_pos1 no valuation update is attempted.
				if (posRelation.idPos1().hasValue()) {
					DeliveryValuation.updateValuationCompl(posRelation, request.context);
				}
			}
			break;
		case BEFORE_DELETE:
			// stan rekordu sprzed usunięcia
			posRelation = new PosRelation(request.optionData.old(request.getExecutor()),request.getExecutor());
			if (posRelation.idPosRelation().asLong() == 8589935316L && request.context.manager.optionsListByName().containsKey("delivery_valuation")) {
				DeliveryValuation.delteFromPosRelation(posRelation, request.context);
			}
			break;
		default:
			break;
		}
	}

	/**
	 *
	 * @param fieldname1 nazwa pola regułu rozliczeniowego
	 * @param option1 pod jaka opcja ma byc rozliczona
	 * @param fieldnameCleared1 nazwa pola opcji pod która rozliczana jest pozycja przeciwna
	 * @param posRelationFieldname1 nazwa pola z tabeli posrelation mającego przechowywać id rozliczane
	 * @param posRelationId1 id rozliczane
	 * @throws DestinyGlobalException
	 */
	private void posRelationCheck(String fieldname1,String option1,String fieldnameCleared1,String posRelationFieldname1,DestinyPrimitive posRelationId1, 
			String fieldname2,String option2,String fieldnameCleared2,String posRelationFieldname2,DestinyPrimitive posRelationId2,DestinyPrimitive idPosRelationType,HandlerRequest request) throws DestinyGlobalException {

		// Delegates with absoluteValueSum = true, so the option field is compared by its absolute
		// value; e.g. a field of -50 matches a relation sum of 50.
		this.posRelationCheck(fieldname1, option1, fieldnameCleared1, posRelationFieldname1, posRelationId1, fieldname2, option2, fieldnameCleared2, posRelationFieldname2, posRelationId2, idPosRelationType, request, true);
	}

	/**
	 *
	 * @param fieldname1 nazwa pola regułu rozliczeniowego
	 * @param option1 pod jaka opcja ma byc rozliczona
	 * @param fieldnameCleared1 nazwa pola opcji pod która rozliczana jest pozycja przeciwna
	 * @param posRelationFieldname1 nazwa pola z tabeli posrelation mającego przechowywać id rozliczane
	 * @param posRelationId1 id rozliczane
	 * @param absoluteValueSum czy wartość pola opcji ma byc porównywana jako wartość bezwzględna
	 * @throws DestinyGlobalException
	 */
	private void posRelationCheck(String fieldname1,String option1,String fieldnameCleared1,String posRelationFieldname1,DestinyPrimitive posRelationId1, 
			String fieldname2,String option2,String fieldnameCleared2,String posRelationFieldname2,DestinyPrimitive posRelationId2,DestinyPrimitive idPosRelationType,HandlerRequest request,boolean absoluteValueSum) throws DestinyGlobalException {

		// A null or empty cleared-field name disables that side; single-sided relation types pass
		// blanks for the second side this way.
		if (fieldnameCleared1 != null && !"".equals(fieldnameCleared1)) {
			sumPos(request, fieldname1, option1, fieldnameCleared1, posRelationFieldname1, posRelationId1, idPosRelationType,absoluteValueSum);
		}
		if (fieldnameCleared2 != null && !"".equals(fieldnameCleared2)) {
			sumPos(request, fieldname2, option2, fieldnameCleared2, posRelationFieldname2, posRelationId2, idPosRelationType,absoluteValueSum);
		}
	}

	/**
	 * Ustawia znaczniki rozliczenia pozycji dekretu wskazanych w id_pos1 i id_pos2
	 * @param posRelation
	 * @throws DestinyGlobalException
	 */
	private void posRelationDecreeCheck(PosRelation posRelation, DestinyUserContext context) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DecreePos decreePos = new DecreePos(null,executor);
		// Position 1 counts as a Ct entry when Dt is not positive and Ct has a value, and as a Dt
		// entry otherwise; only the chosen side's cleared id is changed.
		if (posRelation.idPos1().hasValue()) {
			// Sum of quantities of all decree-clearing relations where this position sits in
			// id_pos1.
			DestinyDecimal posRelationSum = getPosRelationSum(context, "id_pos1", posRelation.idPos1(), new DestinyPrimitive(8589935508L));
			decreePos.get(posRelation.idPos1());
			if (!decreePos.valueDt().asDD().biggerThan(0) && decreePos.valueCt().hasValue()) {
				// Example: valueCt -150 with a relation sum of 150 sets cleared_id_ct to the
				// position's own id; a sum of 100 sets it to 0.
				if (posRelationSum.isEqual(decreePos.valueCt().asDD().positive())) {
					decreePos.setClearedIdCt(decreePos.id());
				}else {
					decreePos.setClearedIdCt(new DestinyPrimitive(0));
				}
			}else {
				if (posRelationSum.isEqual(decreePos.valueDt().asDD().positive())) {
					decreePos.setClearedIdDt(decreePos.id());
				}else {
					decreePos.setClearedIdDt(new DestinyPrimitive(0));
				}
			}
			decreePos.setNoBusinessSave(true);
			decreePos.update(context);
		}
		// Position 2 mirrors position 1 with Dt and Ct swapped: it counts as a Dt entry when Ct is
		// not positive and Dt has a value.
		if (posRelation.idPos2().hasValue()) {
			DestinyDecimal posRelationSum = getPosRelationSum(context, "id_pos2", posRelation.idPos2(), new DestinyPrimitive(8589935508L));
			// The same DecreePos object is reused; get reloads it with the second position before
			// the comparison.
			decreePos.get(posRelation.idPos2());
			if (! decreePos.valueCt().asDD().biggerThan(0) && decreePos.valueDt().hasValue()) {
				if (posRelationSum.isEqual(decreePos.valueDt().asDD().positive())) {
					decreePos.setClearedIdDt(decreePos.id());
				}else {
					decreePos.setClearedIdDt(new DestinyPrimitive(0));
				}
			}else {
				if (posRelationSum.isEqual(decreePos.valueCt().asDD().positive())) {
					decreePos.setClearedIdCt(decreePos.id());
				}else {
					decreePos.setClearedIdCt(new DestinyPrimitive(0));
				}
			}
			decreePos.setNoBusinessSave(true);
			decreePos.update(context);
		}
	}

	/**
	 * Recounts one side. It sums the relation quantities pointing at idPosRelationField, loads
	 * that record from the option named by option, and sets clearFieldName to the record's own id
	 * when the sum equals the field, or to an empty value otherwise. If the record does not exist,
	 * nothing is written.
	 */
	private void sumPos(HandlerRequest request, String fieldname, String option,String clearFieldName,String posRelationFieldname,DestinyPrimitive idPosRelationField,DestinyPrimitive idPosRelationType, boolean absoluteOptionFieldValue) throws DestinyGlobalException {
		DestinyDecimal posRelationValue = getPosRelationSum(request.context, posRelationFieldname,idPosRelationField, idPosRelationType);
		DestinyAbstractOption abstractOption = new DestinyAbstractOption(null ,request.context.getDataProvider().getExecutor());
		abstractOption.setOptionName(option);
		abstractOption.get(idPosRelationField);
		if (abstractOption.exists()) {
			// Example with absoluteOptionFieldValue true: a field of -20 becomes 20, so a sum of
			// 20 writes the id, while 25 or 15 writes an empty value.
			DestinyDecimal posField = abstractOption.getValues().getPrimitive(fieldname).asDD();
			if (absoluteOptionFieldValue) {
				posField = posField.positive();
			}

			if (posRelationValue.isEqual(posField)) {
				abstractOption.getValues().setParam(clearFieldName, abstractOption.id());
			}else if (posRelationValue.biggerThan(posField)) {
				abstractOption.getValues().setParam(clearFieldName, new DestinyPrimitive(""));
			}else {
				abstractOption.getValues().setParam(clearFieldName, new DestinyPrimitive(""));
			}
			abstractOption.setNoBusinessSave(true);
			abstractOption.update(request.context);
		}
	}


	/**
	 * Selects every relation whose posRelationFieldname column equals the id and whose
	 * pos_relation equals the type, then adds up their quantity; with no match the result is 0.
	 */
	private DestinyDecimal getPosRelationSum(DestinyUserContext context,String posRelationFieldname,DestinyPrimitive idPosRelationField,DestinyPrimitive idPosRelationType) throws DestinyGlobalException {
		PosRelation pr = new PosRelation(null,context.getDataProvider().getExecutor());
		StatementWhereBuilder where= new StatementWhereBuilder();
		where.addCondition(posRelationFieldname,idPosRelationField)
		.and("pos_relation",idPosRelationType);
		List<PosRelation> posRelationList = pr.get(where);

		DestinyDecimal posRelationValue = new DestinyDecimal(0);
		for (PosRelation relation : posRelationList) {
			posRelationValue = posRelationValue.add(relation.quantity().asDD());
		}
		return posRelationValue;
	}
}
