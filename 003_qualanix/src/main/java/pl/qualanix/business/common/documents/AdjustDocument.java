/*
 * Creates a correcting (adjust) document for an existing document. The entry point first switches
 * to the newest document that has not yet been corrected under the given relation type. It inserts
 * a new header that copies that document's values together with its final totals, and then builds
 * a correcting position for each source position. Each correcting position is linked back to its
 * source through a position relation. The header totals are then recalculated over the new
 * positions, and the header is saved. Progress is reported as viewer refresh rows when a response
 * is supplied.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.options.AbstractDoc;
import pl.qualanix.business.common.options.AbstractPos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class AdjustDocument {
	/**
	 * Loads the sale document with the given row id and corrects it under a fixed
	 * position-relation type constant. The same constant is used for every relation this call
	 * writes.
	 */
	public static DestinyAbstractOption createAdjust(DestinyUserContext context, DestinyPrimitive idRow, String optionName, HandlerResponse response) throws DestinyGlobalException {
		SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
		saleDoc.get(idRow);
		return createAdjust(context, saleDoc, Long.valueOf(8589935472L), response);
	}

	/**
	 * Returns the saved correcting document. Positions are created and linked inside this call,
	 * and the response, when it is not null, collects refresh rows for them.
	 */
	public static DestinyAbstractOption createAdjust(DestinyUserContext context, AbstractDoc existingDocument, Long constPosRelation, HandlerResponse response) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// Replaces the argument with the document that getLatestNotAdjustedDoc returns for this
		// relation type. Everything read below comes from that document, not from the one passed
		// in.
		existingDocument = existingDocument.getLatestNotAdjustedDoc(constPosRelation);
		DestinyAbstractOption adjustDocument = new DestinyAbstractOption(null, executor);

		adjustDocument.setOptionName(existingDocument.getOptionName());

		// Builds the adjust_doc history by appending "number - date" to the previous text,
		// separated by a comma. For example, previous "A - d1", number "B" and date "d2" give "A -
		// d1, B - d2"; an empty previous text gives just "B - d2".
		String prevAdjustInfo = existingDocument.getValues().getPrimitiveAsString("adjust_doc");
		String adjustInfo = prevAdjustInfo;
		if(!"".equals(prevAdjustInfo)) {
			adjustInfo += ", ";
		}
		// When doc_no holds an array, only the formated_no of its first map is used.
		if(existingDocument.getValues().getParam("doc_no").isArray()) {
			adjustInfo += existingDocument.getValues().getArrayParam("doc_no").getMap(0).getPrimitiveAsString("formated_no");
		} else {
			adjustInfo += existingDocument.getValues().getPrimitiveAsString("doc_no");
		}
		adjustInfo += " - ";
		adjustInfo += existingDocument.getValues().getPrimitiveAsString("doc_date");

		// Takes a copy of the source values without its id, so it does not carry the source's row
		// identity. The net, vat and tot values are overwritten with the source's final values.
		DestinyMap rowBefore = existingDocument.getValues().cloneWithEx().asMapObject();
		rowBefore.deleteParam("id");
		rowBefore.setParam("net_value", existingDocument.getFinalValue("net_value").toPrimitive());
		rowBefore.setParam("vat_value", existingDocument.getFinalValue("vat_value").toPrimitive());
		rowBefore.setParam("tot_value", existingDocument.getFinalValue("tot_value").toPrimitive());
		adjustDocument.setRowBefore(rowBefore, context.manager);

		// Sets the document type keys from the source; see setIdDocumentType.
		setIdDocumentType(adjustDocument.getValues(), existingDocument, context);

		adjustDocument.getValues().setParam("doc_date", new DestinyPrimitive(DateTimeUtils2.today()));
		adjustDocument.rowInfo().setAdjust(true);
		adjustDocument.getValues().setParam("adjust_doc", new DestinyPrimitive(adjustInfo));
		adjustDocument.getValues().setParam("id_sys_const_list-adjust_type", new DestinyPrimitive(Long.valueOf(8589935460L)));
		adjustDocument.getValues().setParam("id_sys_user", new DestinyPrimitive(context.user.getSysUser().id()));
		adjustDocument.getValues().deleteParam("doc_no");
		adjustDocument.getValues().deleteParam("id_sys_const_list-print_way");

		// Inserted before the positions are built, because getAdjustPos receives this document and
		// addRelation reads its id.
		adjustDocument.insert(context);

		List<AbstractPos> existingPositions = existingDocument.positionsForCorrection(context.manager);
		for (AbstractPos existingPosition : existingPositions) {
			// Throws if the position reports further corrections. By that point the header and any
			// earlier positions have already been inserted or saved.
			ComplexResult furtherCorrections = existingPosition.positionHasFurtherCorrections(new DestinyPrimitive(constPosRelation), context);
			if(furtherCorrections.isTrue()) {
				pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Nie można skorygować dokumentu. Dokument posiada korektę zbiorczą po której wystąpiła korekta dokumentu");
				error.setUserMessage("Nie można skorygować dokumentu. Dokument posiada korektę zbiorczą po której wystąpiła korekta dokumentu. " + furtherCorrections.getMessage());
				throw new DestinyGlobalException(error);
			}
			AbstractPos adjustPosition = existingPosition.getAdjustPos(context.manager, executor, adjustDocument);
			adjustPosition.save(context);
			addRelation((DestinyOption)adjustDocument, adjustPosition, existingDocument, existingPosition, context, constPosRelation);
			if(response != null) {
				response.getViewerActions().addRefreshRow(adjustPosition.getOptionDef(context.manager).id(), adjustPosition.id());
			}
		}

		// Runs only after every position is saved, so that DocumentCountEdit recomputes the header
		// over the "pos" data. The edited values are written back into the header before the final
		// save.
		DocumentCountEdit countEdit = new DocumentCountEdit();
		EditControl editControl = new EditControl(adjustDocument.getValues(), adjustDocument.getOptionDef(context.manager), "pos", context.manager, executor);
		countEdit.editChange(editControl, context);

		editControl.writeEditedDataToRow(adjustDocument.getValues());

		adjustDocument.save(context);
		return adjustDocument;
	}

	/**
	 * Records a relation with the source as side 1 and the correction as side 2. The relation type
	 * and the quantity of the correcting position are taken from the arguments.
	 */
	private static void addRelation(DestinyOption adjustDoc, DestinyOption adjustPos, DestinyOption sourceDoc, DestinyOption sourcePos, DestinyUserContext context, Long posRelationType) throws DestinyGlobalException {
		PosRelationObj posRelationObj = new PosRelationObj();
		posRelationObj.setIdDoc1(sourceDoc.id());
		posRelationObj.setIdDoc2(adjustDoc.id());
		posRelationObj.setIdPos1(sourcePos.id());
		posRelationObj.setIdPos2(adjustPos.id());
		// Both sides take their option ids from the correcting document and the correcting
		// position, so sides 1 and 2 always share the same option definitions.
		DestinyPrimitive idDocOption = adjustDoc.getOptionDef(context.manager).id();
		posRelationObj.setIdSysOptionDoc1(idDocOption);
		posRelationObj.setIdSysOptionDoc2(idDocOption);
		DestinyPrimitive idPosOption = adjustPos.getOptionId(context.manager);
		posRelationObj.setIdSysOptionPos1(idPosOption);
		posRelationObj.setIdSysOptionPos2(idPosOption);
		posRelationObj.setQuantity(adjustPos.getValues().getPrimitive("quantity"));

		posRelationObj.setIdPosRelation(new DestinyPrimitive(posRelationType));

		PosRelation.addPosRelation(posRelationObj, context);
	}

	/**
	 * Loads the document type from id_document_type_sub when that key is present, and from
	 * id_document_type otherwise. If the loaded type names an id_document_type_adjust, that adjust
	 * type is loaded and composed, and it is returned instead.
	 */
	private static DocumentType idDocumentType(DestinyMap values, DestinyUserContext context) throws DestinyGlobalException {
		DocumentType value = new DocumentType(null, context.getDataProvider().getExecutor());
		if(values.hasParameter("id_document_type_sub")) {
			value.getById(values.getPrimitive("id_document_type_sub"));
		} else {
			value.getById(values.getPrimitive("id_document_type"));
		}

		if(value.getValues().hasParameter("id_document_type_adjust")) {
			value.get(value.getValues().getPrimitive("id_document_type_adjust"));
			value.compose(context.manager);
			return value;
		} else {
			return value;
		}
	}

	/**
	 * The final keys come from idDocumentType on the source values. id_document_type_sub gets the
	 * resolved type's id, and id_document_type gets its kind when that has a value, or the same id
	 * otherwise.
	 */
	private static void setIdDocumentType(DestinyMap adjustValues, AbstractDoc existingDocument, DestinyUserContext context) throws DestinyGlobalException {
		if(existingDocument.rowInfo().isAdjust()) {
			adjustValues.setParam("id_document_type_sub", existingDocument.idDocumentTypeSub());
			adjustValues.setParam("id_document_type", existingDocument.idDocumentType());
		}

		DocumentType documentType = idDocumentType(existingDocument.getValues(), context);
		adjustValues.setParam("id_document_type_sub", documentType.id());
		if(documentType.idDocumentTypeKind().hasValue()) {
			adjustValues.setParam("id_document_type", documentType.idDocumentTypeKind());
		} else {
			adjustValues.setParam("id_document_type", documentType.id());
		}
	}

	/**
	 * Passes a null response, so no refresh rows are collected.
	 */
	public static DestinyAbstractOption createAdjust(DestinyUserContext context, DestinyPrimitive idRow, String optionName) throws DestinyGlobalException {
		return createAdjust(context, idRow, optionName, null);
	}
}
