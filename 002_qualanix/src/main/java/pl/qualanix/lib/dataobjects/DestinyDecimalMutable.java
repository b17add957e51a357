/*
 * Lets a value accumulate in place: add, both subtract overloads, both multiply overloads taking a
 * DestinyDecimal and both DestinyDecimal divides replace decimalValue and return this. Overloads
 * it does not override, such as divide(Number), divideNoScale and negate, still return new
 * instances, except multiply(Number), which routes into the overriding multiply and mutates. None
 * of these overrides update the scale field.
 */
package pl.qualanix.lib.dataobjects;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DestinyDecimalMutable extends DestinyDecimal {

	public DestinyDecimalMutable() {
	}

	public DestinyDecimalMutable(BigDecimal decimalValue) {
		super(decimalValue);
	}

	public DestinyDecimalMutable(String value) {
		super(value);
	}

	public DestinyDecimalMutable(long value) {
		super(value);
	}

	public DestinyDecimalMutable(int value) {
		super(value);
	}

	public DestinyDecimalMutable(DestinyDecimal value) {
		super(value);
	}

	@Override
	public DestinyDecimal divide(DestinyDecimal val) {
		// A zero divisor throws ArithmeticException here, and the result scale comes from the
		// scale field, not from the current value.
		decimalValue = decimalValue.divide(val.getValue(), scale, BigDecimal.ROUND_HALF_UP);
		return this;
	}

	@Override
	public DestinyDecimal divide(DestinyDecimal val, int scaleAfter) {
		decimalValue = decimalValue.divide(val.getValue(), scaleAfter, BigDecimal.ROUND_HALF_UP);
		return this;
	}

	@Override
	public DestinyDecimal add(DestinyDecimal val) {
		decimalValue = decimalValue.add(val.getValue());
		return this;
	}

	@Override
	public DestinyDecimal subtract(DestinyDecimal val) {
		decimalValue = decimalValue.subtract(val.getValue());
		return this;
	}

	@Override
	public DestinyDecimal subtract(Number number) {
		decimalValue = decimalValue.subtract(new BigDecimal(number.toString()));
		return this;
	}

	@Override
	public DestinyDecimal multiply(DestinyDecimal val) {
		// The product's scale is the sum of both scales, so 1.5 × 2.25 gives 3.375, while the
		// scale field keeps its old value.
		decimalValue = decimalValue.multiply(val.getValue());
		return this;
	}

	@Override
	public DestinyDecimal multiply(DestinyDecimal val, int newScale) {
		decimalValue = decimalValue.multiply(val.getValue());
		decimalValue = decimalValue.setScale(newScale, RoundingMode.HALF_UP);
		return this;
	}

}
