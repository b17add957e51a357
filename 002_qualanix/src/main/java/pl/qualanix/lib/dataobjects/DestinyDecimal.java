/*
 * Wraps a BigDecimal together with an int scale and offers arithmetic, comparison, rounding and
 * formatting on it. Every constructor that receives a value stores it and then calls scaleFromBD,
 * so the scale field starts equal to the BigDecimal's own scale. Arithmetic methods build a new
 * instance from the BigDecimal result, and that instance takes its scale from the result. setScale
 * and roundUp instead change the receiver and return it for chaining. Comparisons go through
 * BigDecimal.compareTo, so scale does not affect them, while equals does depend on scale.
 */
package pl.qualanix.lib.dataobjects;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DestinyDecimal {
	/**
	 * Used as the result scale by divide(DestinyDecimal), divide(Number) and divideUp;
	 * constructors and setScale keep it in step with decimalValue.
	 */
	protected int scale;
	protected BigDecimal decimalValue;
	/**
	 * These constants are shared instances, and setScale and roundUp change their receiver in
	 * place, so calling those on a constant changes it for every later user.
	 */
	public static final DestinyDecimal ZERO = new DestinyDecimal(BigDecimal.ZERO);
	public static final DestinyDecimal ONE = new DestinyDecimal(BigDecimal.ONE);
	public static final DestinyDecimal HUNDRED = new DestinyDecimal(new BigDecimal(100));
	public static final DestinyDecimal THOUSAND = new DestinyDecimal(new BigDecimal(1000));
	public static final DestinyDecimal POSITIVE_BIT_BIT = new DestinyDecimal(new BigDecimal(0.0001));
	public static final DestinyDecimal NEGATIVE_BIT_BIT = new DestinyDecimal(new BigDecimal(-0.0001));
	public static final DestinyDecimal POSITIVE_BIT = new DestinyDecimal(new BigDecimal(0.01));
	public static final DestinyDecimal NEGATIVE_BIT = new DestinyDecimal(new BigDecimal(-0.01));

	/**
	 * Leaves decimalValue null, so any method that reads the value throws NullPointerException
	 * until a subclass assigns it.
	 */
	public DestinyDecimal() {
	}

	/**
	 * RoundingMode.UP rounds away from zero: 1.231 at scale 2 becomes 1.24 and -1.231 becomes
	 * -1.24.
	 */
	public DestinyDecimal roundUp(int roundScale) {
		decimalValue = decimalValue.setScale(roundScale, RoundingMode.UP);
		return this;
	}

	public DestinyDecimal(BigDecimal decimalValue) {
		this();
		this.decimalValue = decimalValue;
		// setScale is called with the value's own scale, so the value stays the same and only the
		// scale field is synced.
		this.scaleFromBD();
	}

	public DestinyDecimal(String value) {
		this();
		// Accepts a comma as the decimal separator, so "12,50" gives 12.50 with scale 2; "1,234.5"
		// becomes "1.234.5" and the BigDecimal constructor throws NumberFormatException.
		value = value.replaceAll(",", ".");
		this.decimalValue = new BigDecimal(value);
		this.scaleFromBD();
	}

	public DestinyDecimal(long value) {
		this();
		this.decimalValue = new BigDecimal(value);
		this.scaleFromBD();
	}

	public DestinyDecimal(int value) {
		this();
		this.decimalValue = new BigDecimal(value);
		this.scaleFromBD();
	}

	public DestinyDecimal(DestinyDecimal value) {
		this();
		this.decimalValue = value.decimalValue;
		this.scaleFromBD();
	}

	/**
	 * Konstruktor powoduje DestinyGlobalException
	 */
	@Deprecated
	public DestinyDecimal(Double value) throws DestinyGlobalException {
		// A primitive double argument also resolves to this constructor through boxing, because no
		// other overload accepts a double.
		super();
		throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd użycia konstruktora DestinyDecimal - przekazanie typu double"));
	}

	public DestinyDecimal setScale(int newScale) {
		this.scale = newScale;
		// HALF_UP turns 2.345 at scale 2 into 2.35; a larger scale pads with zeros without
		// changing the value.
		this.decimalValue = this.decimalValue.setScale(this.scale, RoundingMode.HALF_UP);
		return this;
	}

	public DestinyDecimal scale2() {
		return setScale(2);
	}

	public DestinyDecimal scale4() {
		return setScale(4);
	}

	public DestinyDecimal scale10() {
		return setScale(10);
	}

	public BigDecimal getValue() {
		return decimalValue;
	}

	public DestinyDecimal divide(DestinyDecimal val) {
		// A zero divisor gives 0 with scale 0 instead of an ArithmeticException.
		if (val.isEqualZero()) {
			return new DestinyDecimal("0");
		}
		// The quotient keeps the receiver's scale: 10 (scale 0) / 3 gives 3, while 10.00 / 3 gives
		// 3.33.
		return new DestinyDecimal(decimalValue.divide(val.getValue(), scale, BigDecimal.ROUND_HALF_UP));
	}

	public DestinyDecimal divideNoScale(DestinyDecimal val) {
		// This BigDecimal.divide overload also uses the receiver's scale for the result.
		return new DestinyDecimal(decimalValue.divide(val.getValue(), BigDecimal.ROUND_HALF_UP));
	}

	public DestinyDecimal divideNoScale(Number val) {
		// The quotient is exact, so a non-terminating result such as 1/3, or a zero divisor,
		// throws ArithmeticException.
		return new DestinyDecimal(decimalValue.divide(new BigDecimal(val.toString())));
	}

	public DestinyDecimal divideUp(DestinyDecimal val) {
		// Rounds away from zero with no zero check: 10.0 / 3 gives 3.4.
		return new DestinyDecimal(decimalValue.divide(val.getValue(), scale, BigDecimal.ROUND_UP));
	}

	public DestinyDecimal divide(Number val) {
		// There is no zero check here, so a zero divisor throws ArithmeticException; the Number is
		// parsed from its toString, so a Double 0.5 becomes 0.5.
		return new DestinyDecimal(decimalValue.divide(new BigDecimal(val.toString()), this.scale , BigDecimal.ROUND_HALF_UP));
	}

	public DestinyDecimal divide(Number val, int scaleAfter) {
		return new DestinyDecimal(decimalValue.divide(new BigDecimal(val.toString()), scaleAfter, BigDecimal.ROUND_HALF_UP));
	}

	public DestinyDecimal divide(DestinyDecimal val, int scaleAfter) {
		if (val.isEqualZero()) {
			return new DestinyDecimal("0");
		}
		return new DestinyDecimal(decimalValue.divide(val.getValue(), scaleAfter, BigDecimal.ROUND_HALF_UP));
	}

	public DestinyDecimal add(DestinyDecimal val) {
		return new DestinyDecimal(decimalValue.add(val.getValue()));
	}

	public DestinyDecimal subtract(DestinyDecimal val) {
		return new DestinyDecimal(decimalValue.subtract(val.getValue()));
	}

	public DestinyDecimal subtract(Number number) {
		return new DestinyDecimal(decimalValue.subtract(new BigDecimal(number.toString())));
	}

	public DestinyDecimal multiply(DestinyDecimal val) {
		return new DestinyDecimal(decimalValue.multiply(val.getValue()));
	}

	public DestinyDecimal multiply(Number val) {
		// The Number goes through the String constructor, so the comma rule applies; in a subclass
		// this dispatches to the overriding multiply(DestinyDecimal).
		return multiply(new DestinyDecimal(val.toString()));
	}

	public DestinyDecimal multiply(DestinyDecimal val, int newScale) {
		// 1.25 × 1.1 = 1.375, which becomes 1.38 at scale 2.
		return new DestinyDecimal(decimalValue.multiply(val.getValue()).setScale(newScale, RoundingMode.HALF_UP));
	}

	public DestinyDecimal negate() {
		return new DestinyDecimal(getValue().negate());
	}

	public DestinyDecimal negative() {
		// Returns a value that is at most zero: 5 gives -5, while -5 gives a copy of -5.
		if (lessOrEqualThan(0)) {
			return new DestinyDecimal(getValue());
		}
		return negate();
	}

	public DestinyDecimal positive() {
		// Returns a value that is at least zero: -5 gives 5, and zero is negated to zero.
		if (lessOrEqualThan(0)) {
			return negate();
		}
		return new DestinyDecimal(getValue());
	}

	public DestinyDecimal abs() {
		return new DestinyDecimal(getValue().abs());
	}

	public DestinyPrimitive toPrimitive() {
		return new DestinyPrimitive(this);
	}

	public Boolean biggerThan(Number number) {
		// BigDecimal.compareTo returns only -1, 0 or 1, so a result of 1 means greater; 2.0 and
		// 2.00 compare as equal.
		return getValue().compareTo(new BigDecimal(number.toString())) == 1 ? true : false;
	}

	public Boolean biggerThan(DestinyDecimal number) {
		return getValue().compareTo(number.getValue()) == 1 ? true : false;
	}

	public Boolean biggerOrEqual(Number number) {
		int compareResult = getValue().compareTo(new BigDecimal(number.toString()));
		return compareResult == 1 || compareResult == 0;
	}

	public Boolean biggerOrEqual(DestinyDecimal number) {
		int compareResult = getValue().compareTo(number.getValue());
		return compareResult == 1 || compareResult == 0;
	}

	public Boolean isEqual(Number number) {
		return getValue().compareTo(new BigDecimal(number.toString())) == 0 ? true : false;
	}

	public Boolean isEqual(DestinyDecimal number) {
		return getValue().compareTo(number.getValue()) == 0 ? true : false;
	}

	public Boolean isDifferent(Number number) {
		return !isEqual(number);
	}

	public Boolean isDifferent(DestinyDecimal number) {
		return !isEqual(number);
	}

	public Boolean isEqualZero() {
		return isEqual(BigDecimal.ZERO);
	}

	public Boolean lessThan(Number number) {
		return getValue().compareTo(new BigDecimal(number.toString())) == -1 ? true : false;
	}

	public Boolean lessThan(DestinyDecimal number) {
		return getValue().compareTo(number.getValue()) == -1 ? true : false;
	}

	public Boolean lessOrEqualThan(Number number) {
		int compareRes = getValue().compareTo(new BigDecimal(number.toString()));
		return compareRes == -1 || compareRes == 0;
	}

	public Boolean lessOrEqualThan(DestinyDecimal number) {
		int compareRes = getValue().compareTo(number.getValue());
		return compareRes == -1 || compareRes == 0;
	}

	public DestinyDecimal scaleFromBD() {
		setScale(decimalValue.scale());
		return this;
	}

	public static DestinyDecimal min(DestinyDecimal first, DestinyDecimal second) {
		// On a tie, min returns first and max returns second.
		return first.biggerThan(second) ? second : first;
	}

	public static DestinyDecimal max(DestinyDecimal first, DestinyDecimal second) {
		return first.biggerThan(second) ? first : second;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DestinyDecimal)) {
			return false;
		}
		// BigDecimal.equals also compares scale, so 2.0 and 2.00 are not equal here although
		// isEqual is true; hashCode follows the same rule.
		return this.getValue().equals(((DestinyDecimal) obj).getValue());
	}

	@Override
	public int hashCode() {
		return this.getValue().hashCode();
	}

	public String toCurrencyString() {
		// The format follows the default locale, including grouping, and always shows two fraction
		// digits with DecimalFormat's default HALF_EVEN rounding, so 1234.5 gives "1,234.50" in an
		// English locale.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		return df.format(this.decimalValue);
	}

	public int getScale() {
		return scale;
	}

	public static boolean isABit(DestinyDecimal value) {
		// The check is inclusive, so a value equal to either bound still counts as a bit.
		if (value.biggerThan(POSITIVE_BIT)) {
			return false;
		}
		if (value.lessThan(NEGATIVE_BIT)) {
			return false;
		}
		return true;
	}

	public static boolean isABitBit(DestinyDecimal value) {
		// This uses the same inclusive test as isABit, with the ±0.0001 constants.
		if (value.biggerThan(POSITIVE_BIT_BIT)) {
			return false;
		}
		if (value.lessThan(NEGATIVE_BIT_BIT)) {
			return false;
		}
		return true;
	}

}
