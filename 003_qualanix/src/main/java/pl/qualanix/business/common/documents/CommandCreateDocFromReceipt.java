/*
 * Turns each selected receipt into a linked, non-fiscal sale document and copies its positions
 * across. The receipt is rejected when its type id differs from a fixed constant or when it is not
 * fiscalised. The command uses PosRelation links between the receipt and the document, and between
 * each pair of positions, to decide whether to update an existing target or create a new one.
 * Because of this, running it again on the same receipt updates the earlier result. Rejected rows
 * are gathered into one HTML message. When exactly one row was given, the response also refreshes
 * the resulting document and opens its edit form.
 */
package pl.qualanix.business.common.documents;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.text.StringJoiner;

public class CommandCreateDocFromReceipt extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyManager manager = context.manager;
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		List<String> documentsWithErrors = new ArrayList<>();
		// One relation type is used for every lookup and every new link, at both document and
		// position level. The lookups can only find links that this same command created.
		DestinyPrimitive posRelationType = new DestinyPrimitive(8589935624L);
		// Declared outside the loop, so after the loop it holds the document object built for the
		// last row; the single-row form opening below uses it.
		SaleDoc saleDoc = null;
		SaleDoc receipt = null;
		for(Long rowId: rowIds) {
			receipt = new SaleDoc(null, commandRequest.getExecutor());
			// The option id is taken from a SaleDoc object and serves as the option of both the
			// receipt and the target document in every relation lookup.
			DestinyPrimitive saleDocOptionId = receipt.getOptionId(manager);
			receipt.get(rowId);
			saleDoc = new SaleDoc(null, commandRequest.getExecutor());
			// A rejected receipt only adds an error entry with its type code and number; the loop
			// then goes on to the next row, so one bad row does not stop the others.
			if(receipt.idDocumentType().asLong() != 8589934606L)
			{
				documentsWithErrors.add("<b>" + receipt.documentType(manager).code() + " " + receipt.documentNumber().asString() + " </b>" + "(typ dokumentu inny niż paragon)");
				continue;
			}
			if(!receipt.fiscal().asBoolean())
			{
				documentsWithErrors.add("<b>" + receipt.documentType(manager).code() + " " + receipt.documentNumber().asString() + " </b>" + "(paragon nie zafiskalizowany)");
				continue;
			}
			// If the receipt already has a link, its target document is loaded and updated.
			// Otherwise a new one is built from a copy of the receipt, with its id reset, a fresh
			// "doc_no" numbering and today's date.
			PosRelation relationToDoc = PosRelation.getDocRelation(receipt.id(), null, saleDocOptionId, null, posRelationType, context);
			if(relationToDoc.exists()) {
				saleDoc.get(relationToDoc.idDoc2());
			}
			else 
			{
				saleDoc.setValues(receipt.cloneAndResetId());
				saleDoc.setNumeration(new Numeration("doc_no"));
				saleDoc.setdocumentDate(new DestinyPrimitive(DateTimeUtils2.today()));
			}
			// The target type comes from the sub-type linked to the receipt's sub-type when one
			// exists, and otherwise from the type linked to the receipt's type. This is done for
			// new and for loaded documents.
			saleDoc.setidDocumentTypeSub(receipt.documentTypeSub(manager).idDocumentTypeRelated());
			
			if(saleDoc.idDocumentTypeSub().hasValue()) 
			{
				saleDoc.setidDocumentType(saleDoc.documentTypeSub(manager).idDocumentTypeKind());
			}
			else
				saleDoc.setidDocumentType(receipt.documentType(manager).idDocumentTypeRelated());
			
			// A new document is inserted before its positions are copied, because each position is
			// given saleDoc.id().
			saleDoc.setFiscal(new DestinyPrimitive(false));
			if(!saleDoc.exists())
				saleDoc.insert(context);
			
			List<SalePos> receiptPositions = receipt.positions(manager);
			for(SalePos receiptPosition: receiptPositions) {
				PosRelation posRelation = PosRelation.getPosRelation(receipt.id(), saleDoc.id(), receiptPosition.id(), null, saleDocOptionId, 
						null, receiptPosition.getOptionId(manager), null, posRelationType, context);
				SalePos saleDocPosition = new SalePos(null, commandRequest.getExecutor());
				if(posRelation.exists())
					saleDocPosition.get(posRelation.idPos2());
				// setValues overwrites any loaded position with a copy of the receipt position
				// whose id has been reset. setId runs after it and puts back the linked target id,
				// so a linked position is saved over the same row.
				saleDocPosition.setValues(receiptPosition.cloneAndResetId());
				saleDocPosition.setId(posRelation.idPos2());
				saleDocPosition.setidSaleDoc(saleDoc.id());
				saleDocPosition.save(context);
				if(!posRelation.exists())
					receiptPosition.addRelationToSalePos(saleDocPosition, posRelationType, context);
			}
			// A link is added only when none was found, so repeated runs do not add more links.
			if(!relationToDoc.exists())
				receipt.addRelationToSaleDoc(saleDoc, posRelationType, context);

			saleDoc.save(context);
		}
		HandlerResponse response = new HandlerResponse();
		// The error entries are joined with HTML line breaks under one heading message; rows that
		// succeeded stay saved.
		if(documentsWithErrors.size() > 0) {
			StringJoiner stringJoiner = new StringJoiner("<br>");
			for(String documentWithError: documentsWithErrors)
				stringJoiner.add(documentWithError);
			response.answerMsg = new DestinyPrimitive("Operacja nie powiodła się dla następujących dokumentów: <br>" + stringJoiner.toString());
		}
		//otwarcie formularza na dokumencie, jeśli był tylko jeden
		if(rowIds.size() == 1 && saleDoc.exists() && saleDoc != null) {
			response.getViewerActions().addRefreshRow(saleDoc.getOptionId(manager), saleDoc.id());
			response.getViewerActions().addEditAction(saleDoc.getOptionId(manager), saleDoc.id(), commandRequest.getWorkContext().getActOption().idSysEditForm());
		}
		return response;

	}
	
}
