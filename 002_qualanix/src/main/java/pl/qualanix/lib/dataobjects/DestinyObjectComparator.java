/*
 * Decides whether two DestinyObject values are equal, and EMPTY_STRING_AS_ZEROS is the only
 * optional loosening. compare treats a primitive pair as numbers or as text, and passes anything
 * else to equals. For maps the strategy picks the path: with it, prepareMaps pads missing keys
 * with zero and compareMapKeys reports none; without it, the missing keys are listed.
 */
package pl.qualanix.lib.dataobjects;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DestinyObjectComparator {

	public enum STRATEGY {
		EMPTY_STRING_AS_ZEROS;
	}

	private List<STRATEGY> strategies = new ArrayList<STRATEGY>();

	public DestinyObjectComparator() {
	}

	public DestinyObjectComparator(STRATEGY... strategies) {
		for (int i = 0; i < strategies.length; i++) {
			STRATEGY strategy = strategies[i];
			this.strategies.add(strategy);
		}
	}

	public DestinyObjectComparator addStrategy(STRATEGY strategy) {
		strategies.add(strategy);
		return this;
	}

	public Boolean hasStrategy(STRATEGY strategy) {
		return strategies.contains(strategy);
	}

	public Boolean mapSupported() {
		return false;
	}

	public Boolean arraySupported() {
		return false;
	}

	/**
	 * Two primitives of the same class use equals, unless EMPTY_STRING_AS_ZEROS applies to an
	 * empty string. Otherwise, or when either is a
	 * LazilyParsedNumber, both are read as numbers, so Integer 1 and "1.00" match. Anything that
	 * is not a primitive pair falls back to equals.
	 */
	public Boolean compare(DestinyObject object1, DestinyObject object2) {

		if (object1 instanceof DestinyPrimitive && object2 instanceof DestinyPrimitive) {
			Object obj1 = ((DestinyPrimitive) object1).getValue();
			Object obj2 = ((DestinyPrimitive) object2).getValue();
			Boolean isLazilyParsedNumber = obj1 instanceof LazilyParsedNumber || obj2 instanceof LazilyParsedNumber;
			// Any empty string on either side sends the pair to the numeric path, where
			// checkNumber turns that side into 0, so "" equals 0, 0.0 or "0".
			Boolean isEmptyAsZero = strategies.contains(STRATEGY.EMPTY_STRING_AS_ZEROS)
					&& (obj1.toString().equals("") || obj2.toString().equals(""));
			if (obj1.getClass().getName().equals(obj2.getClass().getName()) && !isLazilyParsedNumber && !isEmptyAsZero) {
				return obj1.equals(obj2);
			} else {

				BigDecimal dec1 = checkNumber(obj1);
				BigDecimal dec2 = checkNumber(obj2);

				if (dec1 != null && dec2 != null) {
					// compareTo ignores scale, so 1 and 1.00 count as equal, although
					// BigDecimal.equals would say they differ.
					return (dec1.compareTo(dec2) == 0);
				} else {
					// Reached when either side fails to parse: Integer 5 against "abc" compares
					// "5" with "abc" and gives false.
					return obj1.toString().equals(obj2.toString());
				}

			}

		}

		return object1.equals(object2);
	}

	/**
	 * Each key found in only one map is listed, and the first map's keys come first.
	 */
	public List<String> compareMapKeys(DestinyMap object, DestinyMap anotherObj) {
		List<String> notEqualKeys = new ArrayList<String>();
		if (strategies.contains(STRATEGY.EMPTY_STRING_AS_ZEROS)) {
			return notEqualKeys;
		}

		for (Object o : object.getMapValues().keySet()) {
			if (!anotherObj.hasParameter((String) o))
				notEqualKeys.add((String) o);
		}
		for (Object o : anotherObj.getMapValues().keySet()) {
			if (!object.hasParameter((String) o))
				notEqualKeys.add((String) o);
		}
		return notEqualKeys;
	}

	/**
	 * Changes both maps in place: each key missing on one side is added there as primitive 0, so
	 * the key sets become equal; without the strategy nothing changes.
	 */
	public void prepareMaps(DestinyMap map1, DestinyMap map2) {
		if (hasStrategy(STRATEGY.EMPTY_STRING_AS_ZEROS)) {
			for (Object o : map1.getMapValues().keySet()) {
				if (!map2.hasParameter((String) o))
					map2.setParam((String) o, new DestinyPrimitive(0));
			}
			for (Object o : map2.getMapValues().keySet()) {
				if (!map1.hasParameter((String) o))
					map1.setParam((String) o, new DestinyPrimitive(0));
			}
		}
	}

	/**
	 * Any parse failure, such as "abc", yields null, which makes compare fall back to text; ""
	 * becomes 0 only under EMPTY_STRING_AS_ZEROS.
	 */
	private BigDecimal checkNumber(Object obj) {
		try {
			if (strategies.contains(STRATEGY.EMPTY_STRING_AS_ZEROS) && obj.toString().equals("")) {
				return new BigDecimal(0);
			}
			return new BigDecimal(obj.toString());
		} catch (Exception e) {
			return null;
		}
	}
}
