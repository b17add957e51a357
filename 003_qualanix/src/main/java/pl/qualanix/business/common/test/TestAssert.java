package pl.qualanix.business.common.test;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 *
 * Assercje testowe.
 */
public class TestAssert {
	
	/**
	 * Always throws. The text holds the test name and the description, and it is set as both the
	 * error text and the user message.
	 */
	protected final static void throwException(String testName, String errorDescription) throws DestinyGlobalException {
		String fullErr = "";
			
			fullErr += "Błąd w teście o nazwie: " + testName;
			fullErr += " Treść błędu: \n" + errorDescription;
			pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(fullErr);
			error.setUserMessage(fullErr);
			throw new DestinyGlobalException(error);
	}

	/**
	 * Sprawdza, czy dane pole ma oczekiwaną wartość
	 * @param context
	 * @param testName nazwa testu
	 * @param optionName nazwa rejestru
	 * @param id ID rekordu
	 * @param fieldname nazwa pola
	 * @param expectedFieldValue wartość pola
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static void fieldHasDecimalValue(DestinyUserContext context,String testName, String optionName, DestinyPrimitive id, String fieldname, DestinyDecimal expectedFieldValue) throws DestinyGlobalException {
		// Reads the row with the given ID from the given option. Only the first row is checked.
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataById(optionName, id);
		DestinyDBStatementResult result = statement.executeSelect();
		// A missing row for the ID counts as a failure in its own right.
		if (result.getRowCount() > 0) {
			DestinyDecimal fieldValue = result.getRow(0).getField(fieldname).asDD();
			// Decimals are compared with isEqual, not as text.
			if (!fieldValue.isEqual(expectedFieldValue)) {
				throwException(testName, "Wartość pola inna niż oczekiwana. Oczekiwano " + expectedFieldValue + ", wartość pola " + fieldValue);
			}
		} else {
			throwException(testName, "Brak w bazie wiersza o podanym ID");
		}
	}

	/**
	 * Sprawdza, czy dane pole ma oczekiwaną wartość
	 * @param context
	 * @param testName nazwa testu
	 * @param optionName nazwa rejestru
	 * @param id ID rekordu
	 * @param fieldname nazwa pola
	 * @param expectedFieldValue wartość pola
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static void fieldHasValue(DestinyUserContext context,String testName, String optionName, DestinyPrimitive id, String fieldname, DestinyPrimitive expectedFieldValue) throws DestinyGlobalException {
		// Same lookup as fieldHasDecimalValue, but both values are compared as strings. The
		// expected value must therefore use the same text form as the stored field; use
		// fieldHasDecimalValue for numbers.
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataById(optionName, id);
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 0) {
			String fieldValue= result.getRow(0).getField(fieldname).asString();
			if (!fieldValue.equals(expectedFieldValue.asString())) {
				throwException(testName, "Wartość pola inna niż oczekiwana. Oczekiwano " + expectedFieldValue + ", wartość pola " + fieldValue);
			}
		} else {
			throwException(testName, "Brak w bazie wiersza o podanym ID");
		}
	}

	/**
	 * Sprawdza, czy istnieje rejestr magazynowy o podanych parametrach
	 * Podana opcja musi być powiązana z danym rejestrem (id_good, id_contractor, id_good_item, id_storehouse_place, id_key_get, id_change_program, id_opposite_doc)
	 * @param context
	 * @param testName
	 * @param registerName
	 * @param relatedOption
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException 
	 */
	public static void registerExists(DestinyUserContext context, String testName, String registerName, DestinyOption relatedOption) throws DestinyGlobalException {
		// Fails when no active entry of the register is linked to the given option's record.
		DestinyAbstractOption register = getRegister(context, registerName, relatedOption);
		if (!register.exists()) {
			throwException(testName, "Brak rejestru "+registerName);
		}
	}
	
	/**
	 * Sprawdza, czy nie istnieje w rejestrze magazynowym wpis o podanych parametrach
	 * Podana opcja musi być powiązana z danym rejestrem (id_good, id_contractor, id_good_item, id_storehouse_place, id_key_get, id_change_program, id_opposite_doc)
	 * @param context
	 * @param testName
	 * @param registerName
	 * @param relatedOption
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException 
	 */
	public static void registerNotExists(DestinyUserContext context, String testName, String registerName, DestinyOption relatedOption) throws DestinyGlobalException {
		// Fails when an active entry linked to the given option's record is found.
		DestinyAbstractOption register = getRegister(context, registerName, relatedOption);
		if (register.exists()) {
			throwException(testName, "Istniejący wpis w rejestrze "+registerName + " oczekiwano braku wpisu");
		}
	}	
	
	/**
	 * Sprawdza, czy istnieje rejestr magazynowy o podanych parametrach oraz czy pole ma oczekiwaną wartość
	 * Podana opcja musi być powiązana z danym rejestrem (id_good, id_contractor, id_good_item, id_storehouse_place, id_key_get, id_change_program, id_opposite_doc)
	 * @param context
	 * @param testName
	 * @param registerName
	 * @param relatedOption
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException 
	 */
	public static void registerHasValue(DestinyUserContext context, String testName, String registerName, DestinyOption relatedOption, String fieldname, DestinyPrimitive expectedFieldValue) throws DestinyGlobalException {
		// The register entry comes from getRegister. The field is compared as strings, like
		// fieldHasValue.
		DestinyAbstractOption abstractOption = getRegister(context, registerName, relatedOption);
			
		String fieldValue = abstractOption.getValues().getPrimitive(fieldname).asString();
			if (!fieldValue.equals(expectedFieldValue.asString())) {
				throwException(testName, "Wartość pola w rejetrze " + registerName + " inna niż oczekiwana. Oczekiwano " + expectedFieldValue + ", wartość pola " + fieldValue);
			}
		
	}	
	

	// Pobiera pierwszy aktywny (status = 1) wpis rejestru powiązany z podaną opcją
	private static DestinyAbstractOption getRegister(DestinyUserContext context,String registerName, DestinyOption relatedOption) throws DestinyGlobalException  {
		// An entry matches on the related option's option ID, its row ID, and status 1. The
		// related option must already have an ID.
		DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
		abstractOption.setOptionName(registerName);
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("_sys_id_option", relatedOption.getOptionId(context.manager) , StatementConst.WhereOperator.EQUAL).and();
		where.addCondition("_sys_id_row", relatedOption.id() , StatementConst.WhereOperator.EQUAL).and();            
		where.addCondition("status", new DestinyPrimitive(1) , StatementConst.WhereOperator.EQUAL);
		// Only the first match is loaded, and further matches are ignored. exists() on the result
		// tells whether any entry was found.
		abstractOption.getFirstByFields(where);
		return abstractOption;
	}
}
