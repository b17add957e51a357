/*
 * Turns each selected sale document whose document type id matches one fixed value into a new
 * final invoice of type FAS, and skips every other row without any message. The source document's
 * values are cloned and its identity and fiscal fields removed. A number is assigned, the dates
 * are set, and one advance row pointing back to the source document is attached. The document is
 * inserted, and then copies of the source positions are inserted under it. The response carries
 * the reloaded values of every created document under "_documents". With no matching rows this
 * array is empty.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.documents.TableDomainDocAdvances;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;

public class CommandCreateFinalInvoice extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		DestinyArray generatedDocs = new DestinyArray();
		for (final Long rowId : rowIds) {
			SaleDoc existingSaleDoc = new SaleDoc(null,
					commandRequest.getExecutor());
			existingSaleDoc.get(rowId.longValue());
			// only advance invoices are turned into a final invoice
			if (existingSaleDoc.idDocumentType().asLong() == 8589934608L) {
				List<SalePos> positions = existingSaleDoc
						.positions(commandRequest.context.manager);

				// The copy starts from the source document's full value map. Every field that is
				// not deleted or overwritten below therefore carries over unchanged.
				SaleDoc newSaleDoc = new SaleDoc(existingSaleDoc.getValues()
						.cloneWithEx().asMapObject(),
						commandRequest.getExecutor());
				// Dropping the id makes insert create a new record instead of targeting the
				// advance invoice. Dropping the advance and fiscal fields keeps the copy from
				// inheriting the advance's fiscal state.
				newSaleDoc.getValues().deleteParam("id");
				newSaleDoc.getValues().deleteParam("advance");
				newSaleDoc.getValues().deleteParam("fiscal");
				newSaleDoc.getValues().deleteParam("id_sys_const_list-fiscal_status");
				newSaleDoc.getValues().deleteParam("fiscal_date");
				newSaleDoc.setidDocumentType(new DestinyPrimitive(
						DocumentType.FAS));
				newSaleDoc.setidDocumentTypeSub(new DestinyPrimitive(
						DocumentType.FAS));
				// The numbering edit is run as if the document subtype field had just been edited.
				// This way it sees the new FAS type, and its result is written back into the
				// values before insert.
				DocumentCountEdit countEdit = new DocumentCountEdit();
				EditControl editControl = new EditControl(
						newSaleDoc.getValues(), newSaleDoc
								.getOptionDef(commandRequest.context
										.manager),
						"id_document_type_sub",
						commandRequest.context.manager,
						commandRequest.getExecutor());
				countEdit.editChange(editControl, commandRequest.context);
				editControl.writeEditedDataToRow(newSaleDoc.getValues());
				DestinyPrimitive date = null;
				// An optional "date" command parameter sets both the document date and the sale
				// date. Without it, both default to today.
				if (commandObject.commandData.hasParameter("date")) {
					date = commandObject.commandData.getPrimitive("date");
				} else {
					date = new DestinyPrimitive(DateTimeUtils2.today());
				}
				newSaleDoc.setdocumentDate(date);
				newSaleDoc.setsaleDate(date);
				// The due date is the document date plus the document's termDays. For example, a
				// document date of the 10th with termDays 14 gives a due date of the 24th.
				newSaleDoc
						.setDueDate(new DestinyPrimitive(
								newSaleDoc.getDocumentDate()
										.asDateTime().plusDays(
												newSaleDoc.termDays().asInt())));
				// The advance table holds exactly one row. It records the source document's id,
				// total value, number and date.
				TableDomainDocAdvances docAdvances = new TableDomainDocAdvances(
						new DestinyArray());
				docAdvances.newRow();
				docAdvances.setIdSaleDoc(existingSaleDoc.id());
				docAdvances.setValue(existingSaleDoc.totalValue());
				docAdvances.setDocNo(existingSaleDoc.documentNumber());
				docAdvances.setDateDoc(existingSaleDoc.documentDate());
				newSaleDoc.setDocAdvances(docAdvances);
				newSaleDoc.insert(commandRequest.context);
				// Positions are inserted after the document so that newSaleDoc.id() is the
				// inserted record's id. Each copy gets a reset id and is re-pointed to the new
				// document.
				for (SalePos position : positions) {
					SalePos newSalePos = new SalePos(
							position.cloneAndResetId(),
							commandRequest.getExecutor());
					newSalePos.setidSaleDoc(newSaleDoc.id());
					newSalePos.insert(commandRequest.context);
				}
				// The numbering edit is run again for the document date, once the positions exist.
				// The document is then saved and reloaded so the returned values reflect the
				// stored record.
				newSaleDoc.documentCountEdit(commandRequest.context, "doc_date");
				newSaleDoc.save(commandRequest.context);
				newSaleDoc.reload();
				generatedDocs.add(newSaleDoc.getValues());
			}
		}
		final HandlerResponse response = new HandlerResponse();
		response.getBusinessData().setParam("_documents", generatedDocs);
		return response;
	}

}
