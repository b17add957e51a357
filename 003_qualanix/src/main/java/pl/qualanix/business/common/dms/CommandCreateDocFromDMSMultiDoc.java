/*
 * Converts every selected DMS register row into a program document with the same closed-month and
 * duplicate rules as CommandCreateDocFromDMS. It has no limit on how many rows are selected and
 * queues no edit actions. Only a processed count and the collected error lines are returned. A
 * single DmsDocument object is reloaded for each row id.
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

/**
 * przetworzenie	wskazanych dokumentów DMS i utworzenie z nich dokumentów w programie
 * 
 */
public class CommandCreateDocFromDMSMultiDoc extends AbstractCommandHandler
{
	@Override
protected HandlerResponse execute(HandlerRequest rq, AbstractCommandObject command)	throws DestinyGlobalException
	{
		HandlerResponse result = new HandlerResponse();
		DmsDocument dmsDocument=new DmsDocument(null, rq.context.getDataProvider().getExecutor());
		
		CompanySummaryStatusChecker monthClosedFilter=new CompanySummaryStatusChecker(rq.context);
		
		List<Long> rowIds=command.asRowCommand().rowIds;
		
		String errMsg="";
		int i=0;
		
		// Rows are handled one at a time, and documents saved for earlier rows stay saved even if
		// later rows fail.
		for (Long rowId:rowIds)
		{
			dmsDocument.get(new DestinyPrimitive(rowId));
			
		   // Uses the same booking date that DMSUtils writes to book_date, so the check and the
		   // created document agree on the month.
		   if (monthClosedFilter.isMonthClosed(DateTimeUtils2.toMonthYear(dmsDocument.getDateToBook(rq.context.manager).asDateTime())))		
				errMsg+="Dokument "+dmsDocument.docNumber().asString()+" dotyczy zamkniętego miesiąca ("+dmsDocument.getDateToBook(rq.context.manager).asString()+")."+"\n";
			else
			{
		   		DestinyPrimitive docId=DMSUtils.createDocument(rq.context, dmsDocument);
				
				// A nonzero id also covers rows that were converted before, which count as
				// processed.
				if (docId.asLong()!=0)
				{
					i++;
				}
				else
				{
					errMsg += "Dokument " + dmsDocument.docNumber().asString() + " już istnieje w systemie." + "\n";
				}
			}
		}
		
		// Any collected error marks the response as failed, even when other rows were converted.
		if (errMsg.length()>0)
			result.success=false;
		
		// For example, 5 rows with 2 duplicates produce the answer "Przetworzono 3 z 5
		// dokumentów." followed by two error lines.
		result.answerMsg=new DestinyPrimitive("Przetworzono "+i+" z "+rowIds.size()+" dokumentów."+"\n\n"+errMsg);
		
		return result;
	}
}
