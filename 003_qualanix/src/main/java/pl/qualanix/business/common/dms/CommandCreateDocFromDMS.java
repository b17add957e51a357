/*
 * Turns up to ten selected DMS register rows into program documents and opens an edit view for
 * each created or already linked one. One DmsDocument object is reloaded for each row id, so its
 * state is replaced on every pass. The closed-month check runs before DMSUtils.createDocument,
 * which returns 0 when nothing could be created. Error lines are collected in one string. Any
 * error marks the whole response as failed, and the answer gives the number processed out of the
 * number selected, followed by the errors.
 */
package pl.qualanix.business.common.dms;

import java.util.List;

import pl.qualanix.business.common.dms.options.DmsDocument;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CommandCreateDocFromDMS extends AbstractCommandHandler
{
	@Override
protected HandlerResponse execute(HandlerRequest rq, AbstractCommandObject command)	throws DestinyGlobalException
	{
		HandlerResponse result = new HandlerResponse();
		DmsDocument dmsDocument=new DmsDocument(null, rq.context.getDataProvider().getExecutor());
		List<Long> rowIds=command.asRowCommand().rowIds;
		
		CompanySummaryStatusChecker monthClosedFilter=new CompanySummaryStatusChecker(rq.context);
		
		String errMsg="";
		int i=0;

		// More than ten rows are refused before any row is touched: 11 selected rows return only
		// the limit message, and success keeps its default.
		if (rowIds.size()>10) 
			result.answerMsg=new DestinyPrimitive("Nie można jednocześnie przetworzyć więcej niż 10 dokumentów.\nOdznacz część dokumentów i spróbuj ponownie.");
		else
		{
			for (Long rowId:rowIds)
			{
				// Reloads the shared instance, so every call below reads this row's values.
				dmsDocument.get(new DestinyPrimitive(rowId));
				
				// The booking date is reduced to a month-year; if that month is closed, an error
				// line is added and no document is created for this row.
				if (monthClosedFilter.isMonthClosed(DateTimeUtils2.toMonthYear(dmsDocument.getDateToBook(rq.context.manager).asDateTime())))		
					errMsg+="Dokument "+dmsDocument.docNumber().asString()+" dotyczy zamkniętego miesiąca ("+dmsDocument.getDateToBook(rq.context.manager).asString()+")."+"\n";
				else
				{
					DestinyPrimitive docId=DMSUtils.createDocument(rq.context, dmsDocument);
					
					// A row converted earlier comes back with its stored document id, which is
					// nonzero, so it is counted and opened again rather than reported.
					if (docId.asLong()!=0)
					{
						i++;
						// The option and edit form both come from the DMS document type, so the
						// created document opens in that type's form.
						result.getViewerActions().addEditAction(dmsDocument.dmsDocumentType().idSysOption(), docId, dmsDocument.dmsDocumentType().idSysEditForm());
					}
					else
					{
						errMsg += "Dokument " + dmsDocument.docNumber().asString() + " już istnieje w systemie." + "\n";
					}
				}
			}
			
			// Partial success still fails the command: for 3 rows with one in a closed month, the
			// answer reads 2 of 3 and success is false.
			if (errMsg.length()>0)
				result.success=false;
			
			result.answerMsg=new DestinyPrimitive("Przetworzono "+i+" z "+rowIds.size()+" dokumentów."+"\n\n"+errMsg);
		}
	
		
		return result;
	}
}
