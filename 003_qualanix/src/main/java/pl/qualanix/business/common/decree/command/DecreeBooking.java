/*
 * Changes the decree state of documents in bulk and reports any failures. book and unbook both run
 * bookOrUnbook, and decreeOut follows the same pattern with its own pair of states. For each row
 * id the code loads a decree document, checks its current state, sets the new state and marks the
 * save with the saved_from_booking business flag. It also locks the document's source row when the
 * document has both an option id and a row id. Failures do not stop the loop: they clear success
 * in the shared DecreeBookingResult and append a line to its message, separated by <br>.
 */
package pl.qualanix.business.common.decree.command;

import java.util.List;

import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class DecreeBooking {
	
	private static DecreeBookingResult bookOrUnbook(DestinyUserContext context, DestinyPrimitive sourceOptionId, List<Long> decreeDocs, boolean book) throws DestinyGlobalException {		

		// One DecreeDoc instance is reused and reloaded for each row id, so its fields reflect
		// whichever document was loaded last.
		DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
		DecreeBookingResult result = new DecreeBookingResult();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			
		for (Long rowId : decreeDocs) {
			// A row id is a decree document id only when the source option is decree_doc.
			// Otherwise it is a row of the source option, and the first linked decree document is
			// loaded.
			if (sourceOptionId.asLong() != context.manager.optionsListByName().get("decree_doc").id().asLong()) { 
				decreeDoc.getFirstByIdOptionIdRow(context.manager, sourceOptionId, new DestinyPrimitive(rowId));
			} else {			
				decreeDoc.getById(new DestinyPrimitive(rowId));
			}
			
			if (book) {
				
				// A rejected document is skipped and its reason appended; for example, two
				// rejections give a message of <br>first<br>second.
				DecreeBookingResult canBook = canBook(decreeDoc, sourceOptionId, context);
				if (!canBook.success) {
					result.success = false;
					result.meesage += "<br>" + canBook.meesage;
					continue;
				} 
				
				// booked state
				decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934996L));				
				decreeDoc.getBusinessParams().setBooleanParam("saved_from_booking", true);				
				decreeDoc.save(context);
				
				if (decreeDoc.idOption().hasValue() && decreeDoc.idRow().hasValue()) {
					DestinyOption.lockRow(decreeDoc.idOption(), decreeDoc.idRow(), sourceOptionId, context);
				}							
			} else if (!book && decreeDoc.idDecreeState().asLong() == 8589934996L) {
				decreeDoc.setIdDecreeState(new DestinyPrimitive(0));								
				decreeDoc.getBusinessParams().setBooleanParam("saved_from_booking", true);
				if (decreeDoc.idOption().hasValue() && decreeDoc.idRow().hasValue()) {
					DestinyOption.lockRow(decreeDoc.idOption(), decreeDoc.idRow(), sourceOptionId, context);
				}
				decreeDoc.save(context);				
			}			
		}				
		
		return result;
	}
	
	/**
	 * Returns the first check that fails: the decreed state, then an accounting document number,
	 * then, for money documents, a closed report or statement. A document that passes all three
	 * gets the default successful result.
	 */
	private static DecreeBookingResult canBook(DecreeDoc decreeDoc, DestinyPrimitive sourceOptionId, DestinyUserContext context) throws DestinyGlobalException {
		DecreeBookingResult result = new DecreeBookingResult();
		
		// only documents in the decreed state can be booked
		if (decreeDoc.idDecreeState().asLong() != 8589934995L) {
			result.success = false;
			result.meesage = "Dokument " + decreeDoc.formatedNo().asString() + " nie posiada satusu Zadekretowany";
			return result;
		} 
		
		if (!decreeDoc.idAccountDoc().hasValue()) {
			result.success = false;
			result.meesage = "Dokument " + decreeDoc.formatedNo().asString() + " nie posiada numeru księgowego";
			return result;
		}
		
		// The closed-report check applies only when the document comes from the money_doc option.
		DestinyPrimitive idMoneyDocOption = context.manager.optionsListByName().get("money_doc").id();
		if (decreeDoc.idOption().asLong() == idMoneyDocOption.asLong()) {
			MoneyDoc moneyDoc = new MoneyDoc(null, context.getDataProvider().getExecutor());
			moneyDoc.get(decreeDoc.idRow());
			if (!moneyDoc.isClosed().asBoolean()) {
				String reportType;
				// The message wording depends on the money type of the money document's bank
				// account.
				if (moneyDoc.bankAccount().idMoneyType().asLong() == 8589934974L) {
					reportType = " - Wyciąg bankowy";
				} else {
					reportType = " - Raport ";
				}
				
				result.success = false;
				result.meesage = decreeDoc.formatedNo().asString() + reportType + " nie jest zamknięty";
			}
		}		
		
		return result;
	}

	public static DecreeBookingResult book(DestinyUserContext context, DestinyPrimitive sourceOptionId, List<Long> decreeDocs) throws DestinyGlobalException {		
		return bookOrUnbook(context, sourceOptionId, decreeDocs, true);
	}
	
	public static DecreeBookingResult unbook(DestinyUserContext context, DestinyPrimitive sourceOptionId, List<Long> decreeDocs) throws DestinyGlobalException {		
		return bookOrUnbook(context, sourceOptionId, decreeDocs, false);
	}
	
	public static DecreeBookingResult decreeOut(DestinyUserContext context, DestinyPrimitive sourceOptionId, List<Long> decreeDocs) throws DestinyGlobalException {

		DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
		DecreeBookingResult result = new DecreeBookingResult();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			
		for (Long rowId : decreeDocs) {
			if (sourceOptionId.asLong() != context.manager.optionsListByName().get("decree_doc").id().asLong()) { 
				decreeDoc.getFirstByIdOptionIdRow(context.manager, sourceOptionId, new DestinyPrimitive(rowId));
			} else {			
				decreeDoc.getById(new DestinyPrimitive(rowId));
			}
					
			// Only documents in this one state are moved to the new state. Each other document
			// adds its document type code and formatted number to the failure message.
			if (decreeDoc.idDecreeState().asLong() == 8589934992L) {				
				decreeDoc.setIdDecreeState(new DestinyPrimitive(8589935557L));				
				decreeDoc.getBusinessParams().setBooleanParam("saved_from_booking", true);				
				decreeDoc.save(context);
				
				if (decreeDoc.idOption().hasValue() && decreeDoc.idRow().hasValue()) {
					DestinyOption.lockRow(decreeDoc.idOption(), decreeDoc.idRow(), sourceOptionId, context);
				}							
			} else {
				result.success = false;
				result.meesage += "<br>" + decreeDoc.documentType(context.manager).code().asString() 
						+ " " + decreeDoc.formatedNo().asString();				
			}			
		}				
		
		return result;
	}

}
