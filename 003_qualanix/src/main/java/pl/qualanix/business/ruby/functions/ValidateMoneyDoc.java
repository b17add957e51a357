/*
 * Validates a money report or bank statement as it is edited. When both period dates are set, it
 * rejects a start date after the end date and reports any other document on the same bank account
 * whose period overlaps. It also limits the period to one calendar month by moving date_to to the
 * end of date_from's month. Separately, a closed document whose account currency is not PLN must
 * have an exchange rate on every position.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateMoneyDoc implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		validateMoneyDoc((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}
	
	private MoneyDoc findCollidingDoc(MoneyDoc moneyDoc, DestinyUserContext context) throws DestinyGlobalException {
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Two periods overlap when the stored date_from is on or before the new dateTo and the
		// stored date_to is on or after the new dateFrom. For example, a stored period from day 1
		// to day 31 overlaps a new one that starts on day 15.
		whereBuilder.addCondition("id_bank_account", moneyDoc.idBankAccount(), StatementConst.WhereOperator.EQUAL)
					 .and()
					.addCondition("date_from", moneyDoc.dateTo(), StatementConst.WhereOperator.LESS_OR_EQUAL)
					 .and()
					.addCondition("date_to", moneyDoc.dateFrom(), StatementConst.WhereOperator.GREATER_OR_EQUAL);
		
		List<MoneyDoc> docs = new DestinyOptionFactory<MoneyDoc>(MoneyDoc.class).getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
		if (!docs.isEmpty()) {
			// zwracam tylko pierwszy inny dokument, który koliduje
			MoneyDoc result = null;
			for (MoneyDoc doc : docs) {
				// The query can return the edited document itself, so it is skipped by id. This is
				// why validateMoneyDoc sets the id before searching.
				if (doc.id().asLong() != moneyDoc.id().asLong()) {
					result = doc;
					break;
				}
			}
			
			return result;
		}
		
		return null;
	}

	protected void validateMoneyDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		MoneyDoc moneyDoc = new MoneyDoc(edit.getData(), context.getDataProvider().getExecutor());
		moneyDoc.setId(edit.idSysRow());
		
		if (moneyDoc.dateFrom().hasValue() && moneyDoc.dateTo().hasValue()) {
			// date from <= date to
			if (moneyDoc.dateFrom().asDateTime().isAfter(moneyDoc.dateTo().asDateTime())) {
				edit.field("date_from").error("Data początkowa nie może być późniejsza od daty końcowej");
				// Returning here also skips the overlap, month-span and exchange-rate checks.
				return; // jeżeli tak, to przerywamy
			}
			
			MoneyDoc collidingDoc = findCollidingDoc(moneyDoc, context);
			if (collidingDoc != null) {
				edit.field("date_from").error("Raport koliduje z innym raportem: " 
								+ collidingDoc.docNo().getFormattedNo().asString()
								+ "(" + collidingDoc.dateFrom().asString() + " - "
									  + collidingDoc.dateTo().asString() + ")");
			}
			
			DateTime dateFrom = moneyDoc.dateFrom().asDateTime();
			DateTime dateTo = moneyDoc.dateTo().asDateTime();
			
			// Only the year and month are compared. A period from the 15th of one month to the 3rd
			// of the next has its date_to moved to the last day of the first month.
			if (dateFrom.getYear() != dateTo.getYear()
					|| dateFrom.getMonthOfYear() != dateTo.getMonthOfYear()) 
			{
				BankAccount bankAccount = moneyDoc.bankAccount();
				// This money type id selects the bank-statement wording of the message.
				boolean isBank = bankAccount.idMoneyType().asLong() == 8589934974L;
				
				DateTime properDateTo = dateFrom.dayOfMonth().withMaximumValue();
				// The end date is corrected and the error is still reported, so the user has to
				// confirm the change.
				edit.field("date_to").value(new DestinyPrimitive(properDateTo));
				if(isBank) {
					edit.field("date_to").error("Wyciąg nie może dotyczyć okresu dłuższego niż jeden miesiąc. Jeżeli źródłowy wyciąg bankowy jest rozciągnięty na kilka miesięcy, należy wprowadzić dla każdego miesiąca osobny wyciąg.");
				}
				else {
					edit.field("date_to").error("Raport nie może dotyczyć okresu dłuższego niż jeden miesiąc.");
				}
			}
		}
		
		// Check if all moneyPositions are with exchange rate
		
		if(moneyDoc.isClosed().asBoolean() && !moneyDoc.bankAccount().currency().isPLN()){
			//get all positions
			List<MoneyPos> moneyPosList = MoneyDoc.getMoneyPosFromDoc(context.getDataProvider().getExecutor(),moneyDoc.id());
			for(MoneyPos moneyPos : moneyPosList){
				if(!moneyPos.exchRate().hasValue()){
					// The same error is set once for every position that lacks an exchange rate.
					edit.field("is_closed").error("Wyciąg/raport nie może zostać zamknięty, gdyż nie wszystkie pozycje mają wprowadzony kurs waluty.");
				}
			}
		}
	}

}
