/*
 * Wraps one scalar value (a number, string, boolean, Joda DateTime or Duration milliseconds) in an
 * untyped field and converts it on demand to numeric, date, boolean, text, SQL and JSON forms. The
 * runtime class of that field decides the branch of each is and as method. Many numeric getters
 * write their parsed result back into the field, so reading a value can change its type. A
 * readOnly instance makes those getters work on a temporary copy instead. Comparison, equality and
 * hashing all go through the same type tests. hasValue treats null, empty text and numeric zero
 * alike as having no value.
 */
package pl.qualanix.lib.dataobjects;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.jruby.RubyBasicObject;
import org.jruby.RubyBoolean;
import org.jruby.RubyString;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.DestinyPrimitiveMnemonic;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.lib.utils.text.StringUtils;
import pl.qualanix.ruby.functions.FormatPrecision;

public class DestinyPrimitive<T> extends DestinyObject implements Convertable {
	
	/**
	 * Output switches; JSON_BOOLEAN_TRUE_FALSE makes getAsJsonPrimitive emit a Boolean value as
	 * JSON true/false instead of the number from ObjectUtils.boolToInt.
	 */
	public enum BEHAVIOR {
		JSON_BOOLEAN_TRUE_FALSE
	};
	
	/**
	 * Filled by addBehavior without duplicates and read only by getAsJsonPrimitive.
	 */
	private List<BEHAVIOR> behaviorList = new ArrayList<>();
	/**
	 * The single stored value; conversions such as asBigDecimal, asDouble and asString on a Double
	 * may replace it with the converted object.
	 */
	private Object value;

	/**
	 * When true, setValue refuses writes, and the numeric getters that guard on it read through a
	 * fresh copy so this value keeps its original type.
	 */
	public boolean readOnly;
	
	/**
	 * Adds each given flag once, ignoring ones already present, and returns this for chaining.
	 */
	public DestinyPrimitive addBehavior(BEHAVIOR ...behaviors) {
		for (BEHAVIOR behavior : behaviors) {
			if (!behaviorList.contains(behavior)) {
				behaviorList.add(behavior);
			}
		}
		return this;
	}
	
	/**
	 * Shared instances marked readOnly, so numeric reads such as compareTo's ZERO.asDD() go
	 * through a copy and leave the shared value unchanged.
	 */
	@Deprecated public static final DestinyPrimitive emptyPrimitive = new DestinyPrimitive("", true);
	@Deprecated public static final DestinyPrimitive ZERO = new DestinyPrimitive(DestinyDecimal.ZERO, true);;
	/**
	 * Stored by asLong when it meets an empty string, and assigned by setValue before a null
	 * write.
	 */
	public static final long NULL_INT_VALUE = 0l;
	/**
	 * Returned by asDateTime for a primitive without a value, and used by compareTo as the default
	 * date when only one side has a value.
	 */
	public static final DateTime MIN_DATE_VALUE = new DateTime(1899,1,1,0,0,0);
	public static final String COMMA = ",";
	public static final String PERIOD = ".";
	/**
	 * Read by getAsSqlString: when true, an empty string or date text becomes '' rather than null.
	 */
	private Boolean enableEmptySqlString = false;
	
	/**
	 * -1 means no fixed precision. setPrecisionFormat sets it, and asString uses it to round
	 * non-integral decimals.
	 */
	private int precision = -1; //do formatowania wartości
	/**
	 * For precision 2 setPrecisionFormat builds "0.00".
	 */
	private String precisionFormat = "";
	/**
	 * Strings compared in compareTo follow Polish collation rules instead of plain code-point
	 * order.
	 */
	private static final Collator collator = Collator.getInstance(new Locale(
			"pl", "PL"));

	/**
	 * Passes obj first and this second to the comparator. Without a comparator, or when obj is not
	 * a DestinyObject, it falls back to equals(Object).
	 */
	@Override
	public Boolean equals(Object obj, DestinyObjectComparator comparator) {
		if (comparator!=null && obj instanceof DestinyObject) {
			return comparator.compare((DestinyObject) obj, this);
		} else {
			return this.equals(obj);
		}
	}


	/**
	 * Tries same-type pairs first. Two valueless sides give 0. For two valued sides of mixed type,
	 * it coerces both to number, then date, then boolean, else compares raw text. When only one
	 * side has a value, that side is compared with a default of its own type. Example: 5 against
	 * "" gives 5 versus ZERO, so a positive result. A string that is also a date matches the
	 * string branch first and is compared by collation.
	 */
	public int compareTo(DestinyPrimitive other) throws DestinyGlobalException {
		if (other.isNumber() && this.isNumber()) {
			return this.asDD().getValue().compareTo((other.asDD().getValue()));
		} else if (other.isString() && this.isString()) {
			return collator.compare(this.asString(), other.asString());
		} else if (other.isDate() && this.isDate()) {
			return this.asDateTime().compareTo(other.asDateTime());
		} else if (other.isBoolean() && this.isBoolean()) {
			return this.asBoolean().compareTo(other.asBoolean());
		} else if ((!other.hasValue() && !this.hasValue())) { // tzn. porownanie dwoch nulli
			return 0;
		} else if (other.hasValue() && this.hasValue()) { // tzn. nie porownujemy dwoch nie tych samych podanych danych
			// A parse failure surfacing as NumberFormatException is rethrown as the generic
			// mixed-type DestinyGlobalException.
			if (other.isNumber() || this.isNumber()) {
				try {
					return this.asDD().getValue().compareTo(
							(other.asDD().getValue()));
				} catch (NumberFormatException e) { //nie mozna porownac nullowej wartosci (BD) int z BD
					throw new DestinyGlobalException(
							new Error(
									"Próba porównania dwóch danych o różnych typach"));
				}
			} else if (other.isDate() || this.isDate()) {
				try {
					return this.asDateTime().compareTo(other.asDateTime());
				} catch (DestinyGlobalException | NumberFormatException e) { //nie mozna porownac nullowej wartosci (datetime) typu int z datetime
					throw new DestinyGlobalException(
							new Error(
									"Próba porównania dwóch danych o różnych typach"));
				}
			} else if (other.isBoolean() || this.isBoolean()) {
				try {
					return this.asBoolean().compareTo(other.asBoolean());
				} catch (NumberFormatException e) {
					throw new DestinyGlobalException(
							new Error(
									"Próba porównania dwóch danych o różnych typach"));
				}
			} else {
				// Plain String.compareTo here, not the Polish collator used for two strings.
				return this.asString().compareTo(other.asString());
			}
		} else if (this.hasValue() && this.isNumber()){
			return this.asDD().getValue().compareTo(DestinyPrimitive.ZERO.asDD().getValue());
		} else if  (other.hasValue() && other.isNumber()){
			return DestinyPrimitive.ZERO.asDD().getValue().compareTo(other.asDD().getValue());
		} else if (this.hasValue() && this.isString()){
			return collator.compare(this.asString(), "");
		} else if (other.hasValue() && other.isString()){
			return collator.compare("", other.asString());
		}  else if (this.hasValue() && this.isDate()){
			return this.asDateTime().compareTo(DestinyPrimitive.MIN_DATE_VALUE);
		} else if (other.hasValue() && other.isDate()){
			return DestinyPrimitive.MIN_DATE_VALUE.compareTo(other.asDateTime());
		} else if (this.hasValue() && this.isBoolean()){
			return this.asBoolean().compareTo(Boolean.FALSE);
		} else if (other.hasValue() && other.isBoolean()){
			return Boolean.FALSE.compareTo(other.asBoolean());
		} 
		else {
			// Reached when the side with a value is none of number, string, date or boolean.
			throw new DestinyGlobalException(
					new Error(
							"Próba porównania dwóch danych o różnych typach"));
		}
	}

	/**
	 * Hashes the normalised decimal text when it parses, so Double 2.0, BigDecimal 2.00 and the
	 * string "2" all hash as "2". This keeps the hash consistent with equals, which compares
	 * numbers by value and other values by their asString text.
	 */
	@Override
	public int hashCode() {
		String s = this.isNumber() ? this.value.toString() : this.asString();
		try {
			return new BigDecimal(s).stripTrailingZeros().toPlainString().hashCode();
		} catch (NumberFormatException e) {
			return s.hashCode();
		}
	}

	@Override
	public boolean equals(Object obj) {

	    if (obj instanceof DestinyPrimitive) {
	        DestinyPrimitive objPrimitive = (DestinyPrimitive) obj;
	        // Two numbers match by numeric value whatever their classes: Integer 2 and Double 2.0
	        // both become BigDecimals that compareTo reports as equal.
	        if (objPrimitive.isNumber() && this.isNumber()) {
	            BigDecimal objValue = new BigDecimal(objPrimitive.value.toString());
	            BigDecimal thisValue = new BigDecimal(this.value.toString());
	            boolean equal = objValue.compareTo(thisValue) == 0;
	            return equal;
	        } else {
	            // A number against a string compares text, so 5 equals "5" and Double 2.0 equals
	            // "2" because asString drops the zero fraction.
	            return this.asString().equals(((DestinyPrimitive) obj).asString());            
	        }
	    }
	    else if (obj instanceof String) {
	        return this.asString().equals((String)obj);
	    }
	    else if (obj instanceof Number) {
	        // Number.equals is class-sensitive, so a value stored as Long 2 does not equal an
	        // Integer 2 argument.
	        return this.isNumber() && this.asNumber().equals((Number)obj);
	    }
	    return super.equals(obj);
	}
	

	/**
	 * Goes through the Object constructor, so only value is copied. readOnly, precision,
	 * behaviours and SQL flags start at their defaults.
	 */
	@Override
	public DestinyObject clone() throws CloneNotSupportedException {
		return new DestinyPrimitive(this.value);
	}

	// gdy true, pusty string trafia do SQL jako '' zamiast null
	public Boolean getEnableEmptySqlString() {
		return enableEmptySqlString;
	}

	public DestinyPrimitive setEnableEmptySqlString( Boolean enableEmptySqlString) {
		this.enableEmptySqlString = enableEmptySqlString;
		return this;
	}

	/**
	 * Zero counts as no value: 0, 0.0 and "0" all return false. The empty-string check runs before
	 * canBeNumber, so canBeNumber never rewrites an empty value here.
	 */
	@Override
	public Boolean hasValue() {
		if (this.value == null) {
			return false;
		}
		if (this.asString().equals("")) {
			return false;
		}
		if (canBeNumber()) {
			if (this.isZero()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * When true, getAsSqlString emits a string value as is, without quotes or quote doubling.
	 */
	private Boolean sqlNoQuotes = false;
	/**
	 * Returned by isRawSql; setValue clears it on every accepted write, so it must be set again
	 * after changing the value.
	 */
	private Boolean rawSql;

	public DestinyPrimitive setRawSql(Boolean rawSql) {
		this.rawSql = rawSql;
		return this;
	}

	/**
	 * Needs asBoolean to yield non-null, that is, a Boolean, a number whose int part is 0 or 1, or
	 * a string.
	 */
	public String asBooleanTakNie() {
		if (this.asBoolean()) {
			return "Tak";
		} else {
			return "Nie";
		}
	}

	public DestinyPrimitive setSqlNoQuotes(Boolean sqlNoQuotes) {
		this.sqlNoQuotes = sqlNoQuotes;
		return this;
	}



	public Boolean isRawSql() {
		return this.rawSql;
	}

	@Override
	public String toString() {
		return this.asString();
	}

	public DestinyPrimitive(Number value) {
		this.setValue(value);
	}

	/**
	 * A negative precision keeps the raw Double and marks the instance as having no fixed
	 * precision.
	 */
	public DestinyPrimitive(Double value, int precision) {
		if (precision>=0) {
			this.setDoublePrecisionValue(value, precision);
		} else {
			this.precisionFormat = "";
			this.precision = -1;
			this.setValue(value);
		}
	}

	/**
	 * Example: 1.005 with precision 2 rounds half-up to BigDecimal 1.01 with scale 2.
	 */
	public DestinyPrimitive(BigDecimal value, int precision) {
		if (precision>=0) {
			this.setBigDecimalPrecisionValue(value, precision);
		} else {
			this.precisionFormat = "";
			this.precision = -1;
			this.setValue(value);
		}
	}

	/**
	 * Negative precision is ignored. A Double stays a Double, and any other value goes through
	 * asBigDecimal, so the string "3.14159" at precision 2 becomes BigDecimal 3.14.
	 */
	public DestinyPrimitive setPrecision(int precision) {
		if (this.isDouble()) {
			if (precision>=0) {
				this.setDoublePrecisionValue(this.asDouble(), precision);
			}
		} else {
			if (precision>=0) {
				this.setBigDecimalPrecisionValue(this.asBigDecimal(), precision);
			}
		}
		return this;
	}

	private void setBigDecimalPrecisionValue(BigDecimal value, int precision) {
		this.setPrecisionFormat(precision);
		this.setValue(value.setScale(precision, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * new BigDecimal(double) uses the exact binary value, so 1.005 (stored slightly below) rounds
	 * to 1.0 at precision 2, not 1.01.
	 */
	private void setDoublePrecisionValue(Double value, int precision) {
		this.setPrecisionFormat(precision);
		BigDecimal b = new BigDecimal(value.doubleValue()).setScale(precision,
				BigDecimal.ROUND_HALF_UP);
		this.setValue(b.doubleValue());
	}

	/**
	 * Example: precision 3 gives "0.000"; precision 0 gives "0.".
	 */
	private void setPrecisionFormat(int precision) {
		this.precision = precision;
		StringBuilder sb = new StringBuilder();
		sb.append("0.");
		for (int i = 0; i < precision; i++) {
			sb.append("0");
		}
		this.precisionFormat = sb.toString();
	}

	/**
	 * Copies only the inner value through setValue, not flags or precision.
	 */
	public DestinyPrimitive(DestinyPrimitive primitive) {
		this.setValue(primitive.getValue());
	}

	public DestinyPrimitive(DateTime value) {
		this.setValue(value);
	}

	/**
	 * Dates and Timestamps are turned into Joda DateTime so the DateTime checks in isDate,
	 * asDateTime and asString see them. A Timestamp contributes only its getTime milliseconds.
	 */
	public DestinyPrimitive(java.util.Date date) {
		this.setValue(new DateTime(date));
	}

	public DestinyPrimitive(Timestamp date) {
		this.setValue(new DateTime(date.getTime()));
	}

	public DestinyPrimitive(String value) {
		this.setValue(value);
	}

	/**
	 * readOnly is set after setValue, because setValue refuses every write once the flag is true.
	 */
	public DestinyPrimitive(String value, boolean readOnly) {
		this.setValue(value);
		this.readOnly = readOnly;
	}

	public DestinyPrimitive(DestinyDecimal value) {
		this.setValue(value.getValue());
	}
	
	public DestinyPrimitive(DestinyDecimal value, boolean readOnly) {
		this.setValue(value.getValue());
		this.readOnly = readOnly;
	}
	
	/**
	 * Stored as the number from ObjectUtils.boolToInt, so isBoolean is false afterwards and SQL
	 * and JSON treat it as a number.
	 */
	public DestinyPrimitive(Boolean value) {
		this.setValue(ObjectUtils.boolToInt(value));
	}
	
	public DestinyPrimitive(Boolean value, boolean setAsTrueFalse) {
		if (setAsTrueFalse) {
			this.setValue(value);
		} else {
			this.setValue(ObjectUtils.boolToInt(value));
		}
	}

	public DestinyPrimitive(Duration value) {
		this.setValue(value);
	}

	/**
	 * Encodes year and month as one integer, e.g. year 123 and month 4 give 12304; getYear and
	 * getMonth split it back with /100 and %100.
	 */
	public DestinyPrimitive(int year, int month) {
		int value = year * 100 + month;
		this.setValue(value);
	}

	/**
	 * Any integer from 1 to 999911 counts as month-year, so a plain 42 gives year 0 here and month
	 * 42 in getMonth.
	 */
	public int getYear() throws DestinyGlobalException {
		if (this.isMonthYear()) {
			return this.asInt() / 100;
		} else {
			return this.asDateTime().getYear();
		}
	}

	public int getMonth() throws DestinyGlobalException {
		if (this.isMonthYear()) {
			return this.asInt() % 100;
		} else {
			return this.asDateTime().getMonthOfYear();
		}
	}

	/**
	 * Returns 0 when the value is neither a month-year integer nor a date.
	 */
	public int asMonthYear() throws DestinyGlobalException {
		if (this.isMonthYear()) {
			return this.asInt();
		} else if (this.isDate()) {
			DateTime asDate = this.asDateTime();
			int year = asDate.getYear();
			int month = asDate.getMonthOfYear();
			return (year * 100) + month;
		} else {
			return 0;
		}
	}

	/**
	 * True for any value whose asInt lies strictly between 0 and 999912, whether or not the last
	 * two digits form a month. A Double 3.7 truncates to 3 and passes, while text that
	 * Integer.parseInt rejects gives false.
	 */
	public boolean isMonthYear() {
		try {
			int intValue = this.asInt();
			return (intValue < 999912) && (intValue > 0);
		} catch (Exception e) {
			return false;
		}

	}

    public void setNewStringValue(String newValue) {
        this.setValue(newValue);
    }

    public void setNewNumericValue(Number newValue) {
        this.setValue(newValue);
    }

	/**
	 * null becomes "" and JRuby wrappers are unwrapped into Java objects first. The value is then
	 * dispatched on its exact runtime class, so a subclass falls through to the toString branch
	 * unless it is a Number.
	 */
	public DestinyPrimitive(Object value) {

		this.sqlNoQuotes = false;
		this.rawSql = false;
		if (value == null) {
			value = "";
		}

		// The specific JRuby types are tested before RubyBasicObject so they convert to Boolean
		// and String rather than to their generic Java class.
		if (value instanceof org.jruby.RubyBoolean) {
			RubyBoolean innerBoolean = (RubyBoolean) value;
			value = innerBoolean.toJava(Boolean.class);
		}
		else if (value instanceof org.jruby.RubyString) {
			RubyString innerString = (RubyString) value;
			value = innerString.toJava(String.class);
		}
		else if (value instanceof org.jruby.RubyBasicObject) {
			RubyBasicObject asRubyBasicObject = (RubyBasicObject) value;
			value = asRubyBasicObject.toJava(asRubyBasicObject.getJavaClass());
		}
		
		// Any Number subclass is caught here by instanceof before the exact-class tests below.
		if (value instanceof Number) {
			this.setValue((Number) value);
		}else  	if (value.getClass().equals(DestinyPrimitive.class)) {
			// Copies the other primitive's raw value directly, so setValue's readOnly check and
			// conversions do not apply.
			this.value = ((DestinyPrimitive) value).getValue();
		
		} else if (value.getClass().equals(Number.class)) {	
			this.setValue((Number) value);
			
		} else if (value.getClass().equals(Long.class)) {
			this.setValue((Long) value);
		} else if (value.getClass().equals(String.class)) {
			this.setValue((String) value);
		} else if (value.getClass().equals(String.class)) {
			this.setValue((String) value);
		} else if (value.getClass().equals(Boolean.class)) {
			this.setValue(((Boolean) value).booleanValue());
		} else if (value.getClass().equals(Character.class)) {
			this.setValue((Character) value);
		} else if (value.getClass().equals(Integer.class)) {
			this.setValue((Integer) value);
		} else if (value.getClass().equals(DateTime.class)) {
			this.setValue((DateTime) value);
		} else if (value.getClass().equals(Timestamp.class)) {
			this.setValue(new DateTime(((Timestamp) value).getTime()));
		} else if (value.getClass().equals(Duration.class)) {
			this.setValue((Duration) value);
		} else if (value.getClass().equals(DestinyDecimal.class)) { 
			this.setValue(((DestinyDecimal) value).getValue());
		}
		else {
			// Any other type is kept as its toString text.
			this.setValue(value.toString());
		}
	}


	public boolean isNumber() {
		if (this.value instanceof Number) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isBigInteger() {
		return (this.value instanceof BigInteger);
		
	}

	/**
	 * Goes through asDD, which in a writable primitive first turns an empty string into 0L.
	 */
	public Boolean isZero() {
		return asDD().isEqualZero();
	}
	
	/**
	 * The asDD call has a side effect: an empty-string value is replaced by 0L before parsing,
	 * except in a readOnly primitive, which is read through a copy.
	 */
	public Boolean canBeNumber() {
		if (this.isNumber()) {
			return true;
		} else {
			try {
				asDD();
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}
	
	/**
	 * Stores the converted BigDecimal back into value unless readOnly.
	 */
	@Override
	public BigDecimal toBigDecimal() {		
		if (readOnly) return new DestinyPrimitive(this.value).toBigDecimal();
		this.value = this.asBigDecimal();
		return (BigDecimal) this.value;
	}
	
	/**
	 * A plain cast; it throws ClassCastException when value is not a Number.
	 */
	@Override
	public Number asNumber() {
		return (Number) this.value;
	}

	public boolean isString() {
		return this.value instanceof String;
	}

	public boolean isBoolean() {
		return (this.value instanceof Boolean);
	}

	
	private String getDateTimePattern(){
		return "yyyy-MM-dd HH:mm:ss";
	}
	
	private String getDatePattern(){
		return "yyyy-MM-dd";
	}
	
	/**
	 * Picks the pattern by trimmed length only. 19 characters, the length of the date-time
	 * pattern, selects date-time, and 10 selects date-only. Any other length throws
	 * IllegalArgumentException, which isDate turns into false. Text of the right length but wrong
	 * content is rejected later by parse.
	 */
	private SimpleDateFormat getDateFormat(String dateAsString){
		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateTimePattern());
		if(dateAsString.trim().length() == dateFormat.toPattern().trim().length()){
			// A midnight date-time uses the date-only pattern. DateFormat.parse(String) reads only
			// the leading ten characters and ignores the rest.
			if(dateAsString.contains("00:00:00")){
				dateFormat = new SimpleDateFormat(getDatePattern());
			} else {
				dateFormat = new SimpleDateFormat(getDateTimePattern());
			}
		} else {
			dateFormat = new SimpleDateFormat(getDatePattern());
			if(dateAsString.trim().length() == dateFormat.toPattern().trim().length()){
				dateFormat = new SimpleDateFormat(getDatePattern());
			} else {
				throw new IllegalArgumentException();
			}
		}
		return dateFormat;
	}
	
	/**
	 * inna metoda niz {@link #getDateFormat(String)}, bo ta wewnatrz uzywa od samego poczatku formatu DateTime
	 */
	private SimpleDateFormat getDateFormat(DateTime date){
		DateTime dt = new DateTime(date);
		if(dt.getHourOfDay() == 0 && dt.getMinuteOfHour() == 0 && dt.getSecondOfMinute() == 0){
			return new SimpleDateFormat(getDatePattern());
		} else {
			return new SimpleDateFormat(getDateTimePattern());
		}
	}
	
	/**
	 * Strings are checked by a strict parse, so a wrong length or a month 13 both give false. A
	 * new formatter is built on every call.
	 */
	public boolean isDate() {
		if(this.value instanceof DateTime){
			return true;
		}
		String s = this.asString();
		SimpleDateFormat dateFormat = null;
		try{
			dateFormat=getDateFormat(s);
		}catch(IllegalArgumentException e){
			return false;
		}
		// Non-lenient parsing rejects out-of-range fields instead of rolling them into the next
		// month or day.
		dateFormat.setLenient(false);

		try {
			dateFormat.parse(s.trim()); // tu parsuje, a nie tworze date z
										// parsowaniem od razu!
			return true;
		} catch (ParseException pe) {
			return false;
		}
	}

	/**
	 * A valueless primitive gives MIN_DATE_VALUE. Other values go through asDate, which also
	 * accepts month-year integers.
	 */
	@Override
	public DateTime asDateTime() throws DestinyGlobalException {
		if (this.value instanceof DateTime) {
			return (DateTime) value;
		}
		if (!this.hasValue()) {
			return MIN_DATE_VALUE;
		}
		return new DateTime(this.asDate());
	}

	/**
	 * Chooses the pattern from the text's shape. A space means date and time, with seconds if
	 * there are two colons. A dash alone means a date. Otherwise the text is time only, which
	 * SimpleDateFormat places on the epoch day. Unlike asDateTime, it stores MIN_DATE_VALUE into
	 * an empty primitive and does not handle month-year integers.
	 */
	public DateTime asDateTimeFlexibleFormat() throws DestinyGlobalException { 
		if (this.value instanceof DateTime) {
			return (DateTime) value;
		}
		if (!this.hasValue()) {
			this.setValue(MIN_DATE_VALUE);
			return MIN_DATE_VALUE;
		}
		String s = this.asString().trim();
		String format;
		if (s.contains(" ")) {
			int ile = StringUtils.countSubstring(":", s);
			if (ile == 2) {
				format = "yyyy-MM-dd HH:mm:ss";
			} else {
				format = "yyyy-MM-dd HH:mm";
			}
		} else if (s.contains("-")){
			format = "yyyy-MM-dd";
		} else {
			int ile = StringUtils.countSubstring(":", s);
			if (ile == 2) {
				format = "HH:mm:ss";
			} else {
				format = "HH:mm";
			}
			
	}

		SimpleDateFormat dateFormat = new SimpleDateFormat(format); 
		dateFormat.setLenient(false);

		try {
			DateTime date = new DateTime(dateFormat.parse(s));
			return date;
		} catch (ParseException pe) {
			DestinyGlobalException ex = new DestinyGlobalException(new Error(
					"Błąd podczas pobierania DestinyPrimitive jako DateFlexFormat, wartosc: "
							+ this.value.toString()));
			throw ex;
		}
	}
	
	/**
	 * Checks, in order, a java.util.Date value, then a month-year integer, then date text. A
	 * string such as "12304" is therefore read as the first day of month 4 of year 123. Text of
	 * the wrong length throws IllegalArgumentException from getDateFormat, not
	 * DestinyGlobalException.
	 */
	@Override
	public Date asDate() throws DestinyGlobalException {
		
	
		if (this.value instanceof java.util.Date) {
			return (java.util.Date) this.value;
		}
		
		if (this.isMonthYear()) {
			return new DateTime(this.getYear(), this.getMonth(), 1, 0, 0)
					.toDate();
		}

		String s = this.asString();
		SimpleDateFormat dateFormat=getDateFormat(s);
		dateFormat.setLenient(false);

		try {
			return dateFormat.parse(s.trim());
		} catch (ParseException pe) {
			DestinyGlobalException ex = new DestinyGlobalException(new Error(
					"Błąd podczas pobierania DestinyPrimitive jako Date, wartosc: "
							+ this.value.toString()));
			throw ex;
		}
	}
	
	@Override
	public java.sql.Date asDateSql() throws DestinyGlobalException {
		java.util.Date date = this.asDate();
		return new java.sql.Date(date.getTime());
	}
	
	/**
	 * Uses 0 decimals, a comma decimal separator and a space for grouping. asBigDecimal may
	 * rewrite the stored value first.
	 */
	public String formatCurrency() {
		return new FormatPrecision().formatCurrency(this.asBigDecimal(), 0, ",", " ").toString();
	}
	
	public String formatCurrency(int precision) {
		return new FormatPrecision().formatCurrency(this.asBigDecimal(), precision, ",", " ").toString();
	}
	
	public String formatCurrency(int precision, String separator, String groupingSeparator) {
		return new FormatPrecision().formatCurrency(this.asBigDecimal(), precision, separator, groupingSeparator).toString();
	}
	
	/**
	 * Integral decimals print as a long, so BigDecimal 5.00 and Double 2.0 both give their
	 * whole-number text. For a Double this goes through asBigDecimal, so printing a writable
	 * primitive replaces its Double with a BigDecimal.
	 */
	@Override
	public String asString() {
		if (this.value instanceof String) {
			return (String) this.value;
		} else if (this.isNumber()) {
			if (this.isDecimal()) {
				BigDecimal asDecimal = this.asBigDecimal();
				if (asDecimal.remainder(BigDecimal.ONE).doubleValue() == 0) {
					return String.valueOf(asDecimal.longValue());
				} else {
					// Without a set precision the BigDecimal prints as is. Otherwise it is rounded
					// half-up to the stored precision.
					if (precision==-1) {
					return asDecimal.toString();
					}
					else if (precision>0) {
						return asDecimal.setScale(precision, RoundingMode.HALF_UP).toString();
					} else {
						return asDecimal.setScale(0, RoundingMode.HALF_UP).toString();
					}
				}
			} else {
				return this.asNumber().toString();
			}
		} else if (this.isBoolean()) {
			return ((Boolean) this.value).toString();
		} else if (this.value instanceof DateTime) {
			SimpleDateFormat dateFormat = this.getDateFormat((DateTime) this.value);
			return dateFormat.format(((DateTime) value).toDate());
		} else if (this.isBigDecimal()) {
			return ((BigDecimal) this.value).toString();
		} else if (this.isBigInteger()) {
			return ((BigInteger) this.value).toString();
		}  else {
			return (String) value;
		}
	}
	
	public String asSQLString(SQLDataType type) throws DestinyGlobalException {
		return SQLUtils.asSQL(this, type);
	}
	
	/**
	 * Only 0 and 1 (after int truncation) map from numbers. Other numbers, dates and Durations
	 * yield null, so callers that unbox must allow for that. Empty text is false.
	 */
	@Override
	public Boolean asBoolean() {
		Boolean returnValue = null;
		if (this.isBoolean()) {
			returnValue = (Boolean) this.value;
		} else if (this.isNumber()) {
			if (this.asInt() == 1 || this.asInt() == 0) {
				returnValue = ObjectUtils.intToBool(this.asInt());
			}

		} else if (isString()) {
			if (this.asString().equals("")) {
				returnValue = false;
			} else {
				returnValue = ObjectUtils.strToBool(this.asString());
			}
		}

		return returnValue;
	}

	@Override
	public double asDouble() {
		if (readOnly) return new DestinyPrimitive(this.value).asDouble();
		if (this.isNumber()) {
			return this.asNumber().doubleValue();
		} else {
			checkEmptyStringAsNumber();
			this.setValue(String.valueOf(this.value).replaceAll(",", "."));
			return Double.parseDouble(asString());
		}
	}

	/**
	 * Assigns value directly, bypassing setValue, so each caller checks readOnly before calling
	 * it.
	 */
	private void checkEmptyStringAsNumber() {
		if (this.asString().equals("")) {
			this.value = 0l;
		}
	}
	
	@Override
	public BigInteger asBigInteger(){
		if (readOnly) return new DestinyPrimitive(this.value).asBigInteger();
		if (this.value instanceof BigInteger) {
			return (BigInteger) this.value;
		} else {
			checkEmptyStringAsNumber();
			return new BigInteger(this.value.toString());
		}
	}

	public boolean isBigDecimal() {
		return (this.value instanceof BigDecimal);
	}
	private Boolean isDecimal() {
		return (this.isDouble() || this.isBigDecimal());
	}
	
	/**
	 * A Double is converted through its decimal text (0.1 becomes exactly 0.1), and any other
	 * non-BigDecimal value is parsed from toString. The result is stored back into value, and an
	 * empty string becomes 0 first. A readOnly primitive is read through a copy and keeps its value.
	 */
	@Override
 public BigDecimal asBigDecimal() {
		if (readOnly) return new DestinyPrimitive(this.value).asBigDecimal();
		if (this.isDouble()) {
			this.value = new BigDecimal(this.value.toString());
		}
		if(!(this.value instanceof BigDecimal)) {
			checkEmptyStringAsNumber();
			this.value = new BigDecimal(this.value.toString());
			}
		return (BigDecimal) this.value;
		
	}

	/**
	 * An empty string becomes 0L before the number test, so it returns 0.0f.
	 */
	@Override
	public float asFloat() {
		if (readOnly) return new DestinyPrimitive(this.value).asFloat();
			checkEmptyStringAsNumber();
			if (this.isNumber()) {
				return this.asNumber().floatValue();
			} else {
				return Float.parseFloat(asString()); // jesli value jest
													// stringiem moze nie byc
													// liczba
		}

	}

	@Override
	public long asLong() {
		// An empty string is replaced by 0 in value as well as returned, except in a readOnly
		// primitive, which is read through a copy.
		if (readOnly) return new DestinyPrimitive(this.value).asLong();
		// Strings go through Long.valueOf, so "1.5" or "3,5" throw NumberFormatException. Numbers
		// other than BigInteger and Long are truncated by longValue, e.g. 2.9 gives 2.
		if (this.value instanceof String) {
			if (((String) this.value).equals("")) {
				this.value = NULL_INT_VALUE;
				return NULL_INT_VALUE;
			} else {
				return Long.valueOf((String) this.value);
			}
		} else if (this.value instanceof BigInteger) {
			return ((BigInteger) this.value).longValue();
		} else if (this.value instanceof Long) {
			return (Long) this.value;
		}
			else {
			checkEmptyStringAsNumber();
			if (this.isNumber()) {
				return this.asNumber().longValue();
			} else {
				return Long.parseLong(this.asString());// jesli value jest
				// stringiem moze nie byc
				// liczba
			}
		}
	}

	/**
	 * Never writes back, so it needs no readOnly guard. Numbers are truncated by intValue and
	 * empty text gives 0.
	 */
	@Override
	public int asInt() {
		if (this.isNumber()) {
			return this.asNumber().intValue();
		} else {
			if (this.isString() && this.asString().equals("")) {
				return 0;
			}
			return Integer.parseInt(this.asString());// jesli value jest
														// stringiem moze nie
														// byc liczba
		}
	}

	/**
	 * A non-Duration value is read as milliseconds via asLong, so 3600000 gives one hour.
	 */
	@Override
	public Duration asDuration() {
		if (this.isDuration()) {
			return (Duration) this.value;
		} else {
			return new Duration(this.asLong());
		}
	}

	/**
	 * setValue stores a Duration as its Long milliseconds, so a value written through setValue
	 * counts as a number here, not a Duration.
	 */
	public boolean isDuration() {
		return (this.value instanceof Duration);
	}

	/**
	 * Writes honour readOnly only here; a blocked call logs a fatal message and keeps the old
	 * value. A Duration is kept as its milliseconds (a Long) and a Character as a one-letter
	 * String, and every accepted write resets rawSql to false.
	 */
	public void setValue(Object value) {
		if (readOnly==true) {
			DestinyLoggerFactory.getLogger().fatal("Próba zmiany wartości DestinyPrimitive readonly: " + this.value.toString());
			return;
		}
		this.rawSql = false;
		if (value == null) {
			this.value = NULL_INT_VALUE;
		}

		if (value instanceof Duration) {
			// Duration przechowywane jako milisekundy
			this.value = ((Duration) value).getMillis();
		} else if (value instanceof Character) {
			char c = (Character) value;
			this.value = String.valueOf(c);
		} else {
			this.value = value;
		}
	}

	@Override
	public Boolean isPrimitive() {
		return true;
	}

	public Object getValue() {
		return this.value;
	}


	/**
	 * Booleans become "1" or "0", and numbers use String.valueOf, so a Double of 10^7 or more
	 * appears in scientific notation. Text and dates are quoted with single quotes doubled, so
	 * it's becomes 'it''s'. Values of any other type produce "".
	 */
	public String getAsSqlString() {
		String returnString = "";
		if (this.isBoolean()) {
			Boolean b = this.asBoolean();
			returnString = b ? "1" : "0";
		} else if (this.isNumber()) {
			returnString = String.valueOf(this.value);
		} else if (this.isString()||this.isDate()) {
			if (this.asString().equals("")) {
				if (this.enableEmptySqlString) {
				return "''";
				} else  {
				return " null ";}
			}else{
                // Emits the raw value without escaping.
                if (sqlNoQuotes) {
                    returnString = (String) (this.value);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append('\'');
                    String value = this.asString();
                    value = value.replace("'", "''");
                    sb.append(value);
                    sb.append('\'');
                    returnString = sb.toString();
                }
            }
		}
		return returnString;
	}
	

	/**
	 * Returns null for values that are none of the handled kinds, such as a Duration. Dates appear
	 * as their asString text.
	 */
	public JsonElement getAsJsonPrimitive() {
		JsonElement o = null;
		if (this.value == null) {
			o = new JsonNull();
			
		} else if (this.isBoolean()){
			if (behaviorList.contains(BEHAVIOR.JSON_BOOLEAN_TRUE_FALSE)) {
				o = (new JsonPrimitive((Boolean) this.value));
			} else {
				o = (new JsonPrimitive(ObjectUtils.boolToInt((Boolean) this.value)));
			}
		} else if (this.isNumber()) {
			o = (new JsonPrimitive((Number) this.value));
		} else if (this.isString()) {
			o = (new JsonPrimitive((String) this.value));
		} else if (this.isDate()) {
			o = (new JsonPrimitive(this.asString()));
		}
		return o;
	}

	public Boolean isDouble() {
		return (this.value instanceof Double);
	}

	@Override
	public Boolean isMap() {
		return false;
	}

	@Override
	public Boolean isArray() {
		return false;
	}

	public DestinyDecimal asDestinyDecimal() {
		if (readOnly) return new DestinyPrimitive(this.value).asDestinyDecimal();
		checkEmptyStringAsNumber();
		if (this.value instanceof DestinyDecimal) {
			return (DestinyDecimal) this.value;
		}
		return new DestinyDecimal(this.asString());
		
	}
	
	public DestinyDecimal asDestinyDecimalMutable() {
		if (readOnly) return new DestinyPrimitive(this.value).asDestinyDecimalMutable();
		checkEmptyStringAsNumber();
		if (this.value instanceof DestinyDecimalMutable) {
			return (DestinyDecimalMutable) this.value;
		}
		return new DestinyDecimalMutable(this.asString());
		
	}
	

	// ============= metody rozne
	@Override
	public DestinyDecimal asDD() {
		return asDestinyDecimal();
	}

	public DestinyDecimal asDDM() {
		return asDestinyDecimalMutable();
	}

	/**
	 * Splits the Duration into whole hours and the leftover minutes. Example: 90 minutes gives 1
	 * hour and 30 minutes, and the result is 30 divided by 60, plus 1.
	 */
	public DestinyDecimal asDurationToHoursDD() {
		long minutes = this.asDuration().getStandardMinutes();
		long hours = this.asDuration().getStandardHours();
		minutes = minutes - (60 * hours);
		DestinyDecimal min = (new DestinyDecimal(minutes)).divide(new DestinyDecimal(60));
		return min.add(new DestinyDecimal(hours));

	}

    /**
     * A limit equal to or above the length returns at most limit characters. A negative limit
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public String asStringLimited(int limit) {
        String s = this.asString();
        if (s.length()>=limit) {
            return s.substring(0,limit);
        } else {
            return s;
        }
    }

	public DestinyPrimitive getMnemonic(String code) throws DestinyGlobalException {
		return new DestinyPrimitiveMnemonic().getMnemonic(this, code);
	}

	public Boolean hasMnemonic(String code) {
		return DestinyPrimitiveMnemonic.hasMnemonic(code);
	}


	/**
	 * Mutates this in place by assigning value directly, then returns this. A Double stays a
	 * Double, and numeric text becomes a BigDecimal, e.g. "10" minus 2.5 gives 7.5. Other
	 * non-numeric values are left unchanged, and the other operand's getters may rewrite its
	 * value.
	 */
	public DestinyPrimitive substract(DestinyPrimitive other) {
		if (this.isDuration()) {
			this.value = this.asDuration().minus(other.asDuration());
		} else if (this.isDouble()) {
			this.value = this.asDouble() - other.asDouble();
		} else if (this.isNumber() || this.canBeNumber()){
			this.value = this.asBigDecimal().subtract(other.asBigDecimal());
		} 
		return this;
	}

	/**
	 * A null operand leaves this unchanged. Otherwise the same branches as substract apply, e.g.
	 * Double 1.5 plus "2" gives Double 3.5, and other's "2" is rewritten through setValue.
	 */
	public DestinyPrimitive sumWith(DestinyPrimitive other) {
		if (other==null) {
			return this;
		} else {
			if (this.isDuration()) {
				this.value = this.asDuration().plus(other.asDuration());
			} else if (this.isDouble()) {
				this.value = this.asDouble() + other.asDouble();
			} else if (this.isNumber() || this.canBeNumber()){
				this.value = this.asBigDecimal().add(other.asBigDecimal());
			} 
			return this;
		} 	
	}

	/**
	 * Uses String.valueOf rather than asString, so BigDecimal 5.00 keeps "5.00" and a DateTime
	 * becomes its ISO toString text.
	 */
	public DestinyPrimitive convertToString() {
		if (this.value instanceof String) {
			return this;
		}
	this.value = String.valueOf(this.value);
	return this;
		
	}

}
