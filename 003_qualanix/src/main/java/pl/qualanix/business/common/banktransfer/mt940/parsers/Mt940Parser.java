/*
 * Turns MT940 text into BankStatement objects. parse cuts the input at each ':20:' into
 * statements, and parseStatement cuts each statement at ':61:' into operations. Each operation is
 * then run through extraction hooks, some abstract and some with defaults, that subclasses tune
 * per bank. Most hooks rely on getSection86Field, which reads tag-plus-number subfields using the
 * subclass's tag, or on getSubstringFromSection, which slices text located by its offset from a
 * section tag. A missing section yields an empty string. Line breaks are removed from extracted
 * values before they are stored.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.BankStatementOperation;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.checksum.DecimalUtils;
import pl.qualanix.lib.utils.text.StringUtils;

public abstract class Mt940Parser extends BankTransferParser {

	protected static final String SECTION_61 = ":61:"; // id operacji i data
	protected static final String SECTION_62 = ":62";
	protected static final String SECTION_90 = ":90";
	protected static final String SECTION_25 = ":25:"; // numer rachunku
	protected static final String SECTION_28C = ":28C:"; // numer wyciagu
	protected static final String SECTION_STATEMENT_START = ":20:";
	protected static final String SECTION_86 = ":86:";

	protected static final String CP_852_ENCODING = "Cp852";
	protected static final String UTF_8_ENCODING = "UTF-8";
	protected static final String ISO8859_2_ENCODING = "ISO8859-2";
	protected static final String CP_1250_ENCODING = "Cp1250";

	protected abstract String getAccountNo(String text);

	/**
	 * An operation runs from its ':61:' up to the next ':61:'. The last operation ends at ':62'
	 * or, failing that, ':90', so a statement must contain one of these after its last ':61:'.
	 */
	protected List<String> getOperations(String text) {
		List<String> operations = new ArrayList<>();

		String tmpText = text;

		int operationStart = text.indexOf(SECTION_61);
		while (operationStart > -1) {
			String operation = "";

			// The search begins after the current tag so that it does not match itself.
			int nextOperation = tmpText.indexOf(SECTION_61, operationStart + SECTION_61.length());

			if (nextOperation > -1) {
				int operationEnd = nextOperation;
				operation = tmpText.substring(operationStart, operationEnd);
				operationStart = operationEnd;
			} else {
				int operationEnd = tmpText.indexOf(SECTION_62, operationStart);

				if (operationEnd < 0) {
					operationEnd = tmpText.indexOf(SECTION_90, operationStart);
				}

				operation = tmpText.substring(operationStart, operationEnd);
				operationStart = -1;
			}

			operations.add(operation);
		}

		return operations;
	}

	/**
	 * Returns one BankStatement per ':20:' block, in input order. Text without ':20:' gives an
	 * empty list.
	 */
	@Override
	public List<BankStatement> parse(String text) throws DestinyGlobalException {
		List<String> textStatements = getTextStatements(text);
		List<BankStatement> parsedStatements = new ArrayList<>();

		for (String textStatement : textStatements) {
			parsedStatements.add(parseStatement(textStatement));
		}

		return parsedStatements;
	}

	public String getStatementNumber(String text) {
		return getSubstringFromSection(text, SECTION_28C, 0, 0);
	}

	/**
	 * Anything before the first ':20:' is dropped. Each piece keeps its own ':20:' prefix, and the
	 * last piece runs to the end of the text.
	 */
	protected List<String> getTextStatements(String text) {
		List<String> statements = new ArrayList<>();
		int statementStart = text.indexOf(SECTION_STATEMENT_START);

		int nextStatement;

		while (statementStart > -1) {
			nextStatement = text.indexOf(SECTION_STATEMENT_START, statementStart + 1);

			if (nextStatement > -1) {
				statements.add(text.substring(statementStart, nextStatement));
			} else {
				statements.add(text.substring(statementStart));
			}

			statementStart = nextStatement;
		}

		return statements;
	}

	/**
	 * The statement number is taken raw, while the account passes through prepareAccount. Text
	 * fields are flattened by prepareString, but the value and date are stored as their hooks
	 * return them.
	 */
	protected BankStatement parseStatement(String text) {
		BankStatement bankStatement = new BankStatement();

		bankStatement.accountNo = prepareAccount(getAccountNo(text));
		bankStatement.statementNo = getStatementNumber(text);

		List<String> operations = getOperations(text);

		for (String operation : operations) {
			BankStatementOperation statementOperation = new BankStatementOperation();

			statementOperation.description = prepareString(getOperationDescription(operation));
			statementOperation.value = getOperationValue(operation);
			statementOperation.operationAccountNo = prepareAccount(getOperationAccount(operation));
			statementOperation.isIncome = isOperationIncome(operation);
			statementOperation.isPercentage = isOperationPercentage(operation);
			statementOperation.operationDate = getOperationDate(operation);
			statementOperation.custDetails = prepareString(getCustDetails(operation));
			statementOperation.operationName = prepareString(getOperationName(operation));

			bankStatement.operations.add(statementOperation);
		}
		return bankStatement;
	}

	protected boolean isOperationPercentage(String operation) {
		return false;
	}

	protected abstract String getCustDetails(String operation);

	protected abstract BigDecimal getOperationValue(String operation);

	/**
	 * Reads subfield "00" with the section-86 tag, which gives '<00' for the '<' tag.
	 */
	protected String getOperationName(String operation) {
		return getSection86Field(operation, "00", 0, 0);
	}

	protected abstract String getOperationAccount(String operation);

	/**
	 * Reads the single character 10 places after ':61:'. Because the first six characters are
	 * parsed as yyMMdd, the line '2301150115C…' gives 'C', which means income; any other value
	 * means expense.
	 */
	protected boolean isOperationIncome(String operation) {
		String s = getSubstringFromSection(operation, SECTION_61, 1, 10);
		return "C".equals(s);
	}

	/**
	 * Joda throws IllegalArgumentException when these six characters do not match yyMMdd.
	 */
	protected DateTime getOperationDate(String operation) {
		DateTime date = DateTimeFormat.forPattern("yyMMdd").parseDateTime(
				getSubstringFromSection(operation, SECTION_61, 6, 0));
		return date;
	}

	/**
	 * Fields 20 to 24 are joined with spaces. A missing middle field leaves a double space, and
	 * only the ends are trimmed.
	 */
	protected String getOperationDescription(String operation) {

		String s = getSection86Field(operation, 20);
		s += " " + getSection86Field(operation, 21);
		s += " " + getSection86Field(operation, 22);
		s += " " + getSection86Field(operation, 23);
		s += " " + getSection86Field(operation, 24);

		return s.trim();
	}

	/**
	 * CRLF is replaced first so that the pair becomes one space rather than two.
	 */
	protected String prepareString(String text) {
		return text.replaceAll("\r\n", " ")//
				.replaceAll("\n", " ")//
				.replaceAll("\r", " ").trim();
	}

	/**
	 * The text passes through leaveOnlyNumbersFromString, and then line breaks become spaces and
	 * the ends are trimmed.
	 */
	protected String prepareAccount(String text) {
		String s = StringUtils.leaveOnlyNumbersFromString(text);
		return prepareString(s);
	}

	protected String getSection86Field(String text, int fieldNo) {
		return getSection86Field(text, fieldNo, 0, 0);
	}

	protected String getSection86Field(String text, int fieldNo, int length, int offset) {
		return getSection86Field(text, String.valueOf(fieldNo), length, offset);
	}

	/**
	 * Only the first occurrence of tag plus number is used, so with tag '<' and number 2 the
	 * lookup can match the start of '<20'. A positive length takes exactly that many characters
	 * after the offset, and the text must be long enough for it.
	 */
	protected String getSection86Field(String text, String fieldNo, int length, int offset) {

		String fieldIndex = getSection86FieldTag() + fieldNo;

		int index = text.indexOf(fieldIndex);

		if (index > -1) {
			index += fieldIndex.length() + offset;

			int indexEnd = -1;

			// With length 0, the field ends at the next tag, else at getSection86FieldStop, else
			// at the end of the text. Searching from index lets an empty field end at the tag or
			// line end that directly follows it.
			if (length == 0) {
				if (text.indexOf(getSection86FieldTag(), index) > -1) {
					indexEnd = text.indexOf(getSection86FieldTag(), index);
				} else {
					String section86FieldStop = getSection86FieldStop();
					if (!"".equals(section86FieldStop)) {
						indexEnd = text.indexOf(section86FieldStop, index);
					}
					if (indexEnd == -1) {
						indexEnd = text.length();
					}
				}
			} else {
				indexEnd = index + length;
			}

			String tmpS = StringUtils.removeNewLineCharacters(text.substring(index,
					indexEnd)).trim();

			return tmpS;
		}

		return "";
	}

	protected String getSection86FieldStop() {
		return "\n";
	}

	protected String getSubstringFromSection(String source, String section,
			String stringEndTag, int offset) {

		return getSubstringFromSection(source, section, stringEndTag, offset, 0);

	}

	/**
	 * The slice ends offsetEnd characters after the first stringEndTag found past the start. The
	 * end tag must exist, or the end index goes below the start.
	 */
	protected String getSubstringFromSection(String source,
			String section, String stringEndTag,
			int offset, int offsetEnd) {
		int index = source.indexOf(section);

		if (index > -1) {
			index += section.length() + offset;

			int indexEnd = source.indexOf(stringEndTag, index) + offsetEnd;

			return StringUtils.removeNewLineCharacters(source.substring(index, indexEnd)).trim();
		}

		return "";
	}

	/**
	 * Length 0 reads up to the next '\n', so the section must be followed by a newline. Otherwise
	 * exactly length characters are taken.
	 */
	protected String getSubstringFromSection(String source,
			String section, int length, int offset) {
		int index = source.indexOf(section);

		if (index > -1) {
			int indexEnd = 0;
			index += section.length() + offset;

			if (length == 0) {
				indexEnd = source.indexOf("\n", index);
			} else {
				indexEnd = index + length;
			}

			return StringUtils.removeNewLineCharacters(source.substring(index, indexEnd)).trim();
		}

		return "";
	}

	@Override
	public boolean checkOperationDates() {
		return true;
	}

	protected abstract String getSection86FieldTag();

	/**
	 * The string is cut at its first alphabetic character before it is converted to a decimal.
	 */
	protected BigDecimal prepareDecimal(String decimalString) {
		return DecimalUtils.getDecimal(StringUtils.cutStringToFirstAlphabetic(decimalString));
	}

	/**
	 * The slice starts at the first '\n' after 'from', not at 'from' itself. When 'to' is absent,
	 * the slice runs to the end of the text.
	 */
	protected String getLinesBetween(String text, String from,
			String to) {
		int indexStart = text.indexOf(from);
		int indexEnd = text.indexOf(to, indexStart);

		if (indexEnd == -1) {
			indexEnd = text.length();
		}

		if (indexStart > -1) {
			indexStart = text.indexOf("\n", indexStart);

			return text.substring(indexStart, indexEnd);
		}

		return "";
	}

	/**
	 * Subclasses that do not override this read files as Cp852.
	 */
	@Override
	public String getEncoding() {
		return CP_852_ENCODING;
	}
}
