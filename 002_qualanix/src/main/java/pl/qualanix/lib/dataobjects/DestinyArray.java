package pl.qualanix.lib.dataobjects;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.text.StringJoiner;

/**
 * An ordered list of values of any type (primitives, maps or nested arrays), exposed both as a
 * Collection and through the public values list.
 */
public class DestinyArray<T> extends DestinyObject implements Collection<Object> {

	/**
	 * Mnemonics: <br /> - size - size of the table (Example: [a,b,c,d].size-> 4) <br /> - has_value - whether the
	 * table has any values <br /> - hasvalue - as above <br /> - last - the last row <br /> - for_date(DATE) -
	 * historical data for the given date
	 */
	private static final List<String> mnemonics = new ArrayList<String>(Arrays.asList("size", "has_value", "hasvalue",
	        "last", "for_date"));

	/**
	 * @param mnemonic <br />
	 * @return TRUE - if the string is a mnemonic<br />
	 *         FALSE - it is not a mnemonic
	 */
	public static Boolean hasMnemonic(String mnemonic) {
		// Matching ignores case but needs the bare name, so "for_date(X)" itself is not reported
		// as a mnemonic; a null argument throws.
		return mnemonics.contains(mnemonic.toLowerCase());
	}

	public DestinyArray() {
	}

	/**
	 * One instance shared by every caller, so its contents are common to all of them.
	 */
	public final static DestinyArray EMPTY_ARRAY = new DestinyArray();

	/**
	 * @param values - primitives added to the table
	 */
	public DestinyArray(DestinyPrimitive... values) {
		addAll(Arrays.asList(values));
	}

	public List<DestinyMap> getValuesWithParamValue(String param, String value) {
		List<DestinyMap> resultMap = new ArrayList<DestinyMap>();
		for (Object row : values) {
			if (row instanceof DestinyMap) {
				if (((DestinyMap) row).getPrimitive(param).equals(value)) {
					resultMap.add((DestinyMap) row);
				}
			}
		}
		return resultMap;
	}

	@Override
	public Boolean equals(Object obj, DestinyObjectComparator comparator) {
		if (comparator != null) {
			if (comparator.arraySupported()) {
				// A comparator that supports arrays decides the whole result; the class and size
				// checks below are then skipped.
				return comparator.compare((DestinyObject) obj, this);
			}
		}
		// Compared by class name, so an instance of a subclass never equals a plain DestinyArray.
		if (!this.getClass().getName().equals(obj.getClass().getName())) { // if they are not the same classes
			return false;
		}
		DestinyArray anotherObj = (DestinyArray) obj;
		if (anotherObj.size() != size()) { // if they are different sizes
			return false;
		}
		// Order is ignored and containment is checked one way only, so [a,a,b] and [a,b,b] compare
		// equal.
		for (Object value : values) {
			if (!anotherObj.contains(value, comparator)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		return equals(obj, null);
	}

	@Override
	public int hashCode() {
		// A sum of element hashes does not depend on order, matching the order-free equals above;
		// a null element throws.
		int result = 0;
		for (final Object val : values) {
			result += val.hashCode();
		}
		return result;
	}

	public DestinyObject getLastRow() {
		// On an empty array this gives an empty map, as index lookups past the end do.
		if (size() == 0) {
			return new DestinyMap();
		}
		return getValue(size() - 1);
	}

	@Override
    public String toString() {
		return values.toString();
    }

	/**
	 * Cache for getFieldsAsSql; add and add(index) mark it stale, while addAll and direct changes
	 * to values do not.
	 */
	String fieldsAsSql = null;
	Boolean reloadFieldsNeeded = true;
	int fieldsCount = 0;

	/**
	 * Public and handed out by getArrayValues, so callers can change it without going through add.
	 */
	public ArrayList<Object> values = new ArrayList<>();

	/**
     * @param fieldName <br />
     *            the name of the field to which the list of values is to be attached <br />
     * @return WHERE fieldname in (ARRAY_VALUES)
     */
	public String getValuesAsSqlInString(String fieldName) {
		StringBuilder sb = new StringBuilder();

		// Leading space lets the result be appended straight after a table name.
		sb.append(" WHERE ");
		sb.append(fieldName);
		sb.append(" in ");
		sb.append(" ( ");
		sb.append(getValuesAsSqlList());
		sb.append(" )");

		return sb.toString();
	}

	/**
	 * Joins the SQL form of the given field from each map in the table, separated by commas
	 */
	public String getMapFieldValuesAsCommaSqlString(String fieldName) {
		StringJoiner joiner = new StringJoiner(",");
		for (int i = 0; i < values.size(); i++) {
			// Every element must be a DestinyMap or the cast throws; rows lacking the field are
			// skipped.
			if (getMap(i).hasParameter(fieldName)) {
				joiner.add(getMap(i).getPrimitive(fieldName).getAsSqlString());
			}
		}
		return joiner.toString();
	}

	/**
	 * @param fieldName <br />
	 *            the name of the field to which the list of values is to be attached <br />
	 * @return fieldname in (ARRAY_VALUES)
	 */
	public String getValuesAsSqlInStringWithoutWhere(String fieldName) {
		StringBuilder sb = new StringBuilder();

		sb.append(fieldName);
		sb.append(" in ");
		sb.append(" ( ");
		sb.append(getValuesAsSqlList());
		sb.append(" )");

		return sb.toString();
	}

	/**
	 * Joins the SQL form of each value in the table, separated by commas
	 */
	private String getValuesAsSqlList() {
		StringJoiner joiner = new StringJoiner(",");
		for (int i = 0; i < values.size(); i++) {
			// Elements that are not primitives are wrapped first, so every element yields some SQL
			// text.
			joiner.add(getPrimitive(i).getAsSqlString());
		}
		return joiner.toString();
	}

	/**
	 * @return ARRAY_VALUES separated by commas
	 */
	public String getFieldsAsSql() {
		// Joins the plain asString forms, with no SQL quoting: [a,b,c] gives "a,b,c".
		if ((reloadFieldsNeeded) || (fieldsAsSql == null)) {

			StringBuilder sb = new StringBuilder();
			fieldsCount = values.size();
			for (int i = 0; i < values.size(); i++) {
				sb.append(getPrimitive(i).asString());
				// The count is taken before the loop so no comma follows the last value.
				if (i < fieldsCount - 1) {
					sb.append(',');
				}
			}
			fieldsAsSql = sb.toString();

		}
		return fieldsAsSql;
	}

	/**
	 * @return list of maps from the table
	 */
	public ArrayList<DestinyMap> listOfMaps() {
		ArrayList<DestinyMap> returnMap = new ArrayList<DestinyMap>();
		for (Object value : values) {
			if (value instanceof DestinyMap) {
				returnMap.add((DestinyMap) value);
			}
		}
		return returnMap;
	}

	/**
	 * @return SELECT ARRAY_VALUES
	 */
	public String getValuesAsSqlSelectString() {
		// A lone "*" passes through unchanged; otherwise the list is joined as columns, e.g.
		// [id,name] gives "id,name".
		if ((values.size() == 1) && getPrimitive(0).asString().equals("*")) {
			return getPrimitive(0).asString();
		} else {
			return getFieldsAsSql();
		}
	}

	public ArrayList<Object> getArrayValues() {
		return values;
	}

	@Override
	public DestinyObject clone() throws CloneNotSupportedException {
		// DestinyObject elements are cloned one by one; any other element is shared with the copy.
		DestinyArray newArray = new DestinyArray();
		for (Object value : values) {
			if (value instanceof DestinyObject) {
				newArray.add(((DestinyObject) value).clone());
			} else {
				newArray.add(value);
			}
		}
		return newArray;
	}

	@Override
	public Boolean isPrimitive() {
		return false;
	}

	@Override
	public Boolean isMap() {
		return false;
	}

	@Override
	public Boolean isArray() {
		return true;
	}

	public DestinyObject values(int i) {
		return (DestinyObject) values.get(i);
	}

	public Boolean hasValue(String value) {
		// Only primitives are checked, case-insensitively; map and array elements never match.
		Boolean hasObject = false;
		for (Object o : values) {
			if (o instanceof DestinyPrimitive) {
				if (((DestinyPrimitive) o).asString().toLowerCase().equals(value.toLowerCase())) {
					hasObject = true;
				}
			}
		}
		return hasObject;
	}

	@Override
	public int size() {
		if (values != null) {
			return values.size();
		} else {
			return 0;
		}

	}

	@Override
	public boolean isEmpty() {
		return this.values.size() == 0;
	}

	public DestinyObject getFromMnemonic(String mnemonic) throws DestinyGlobalException {
		// Checked in this order; for_date and has_value match by prefix so they may carry an
		// argument in parentheses.
		if (mnemonic.trim().equalsIgnoreCase("size")) {
			return new DestinyPrimitive(size());
		} else if (mnemonic.trim().equalsIgnoreCase("last")) {
			return getLastRow();
		} else if (mnemonic.trim().toLowerCase().startsWith("for_date")) {
			return getForDate(mnemonic);
		} else if (mnemonic.trim().toLowerCase().startsWith("has_value")
		        || mnemonic.trim().toLowerCase().startsWith("hasvalue")) {
			// Any argument after has_value is ignored; only whether the array is non-empty counts.
			if (size() > 0) {
				return new DestinyPrimitive("true");
			} else {
				return new DestinyPrimitive("false");
			}
		} else {
			try {
				// Any other text is read as a zero-based index: "2" gives the third element, and
				// an index past the end gives an empty map. Text that is not a number, or a
				// negative index, ends in the catch and returns null.
				Integer index = Integer.valueOf(mnemonic);
				if ((size() == 0) || ((size() - 1) < index)) {
					return new DestinyMap();
				} else {
					return getObject(index);
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Load historical data for the date given in parentheses
	 * 
	 * @throws DestinyGlobalException 
	 */
	private DestinyObject getForDate(String mnemonic) throws DestinyGlobalException {
		// Takes the text between the first "(" and the first ")": "for_date(X)" gives "X". Without
		// a closing parenthesis substring throws.
		DestinyPrimitive date = new DestinyPrimitive(mnemonic.substring(mnemonic.indexOf("(") + 1, mnemonic.indexOf(")")));
		HistoricalDataObject historicalDataObject = new HistoricalDataObject("");
		return historicalDataObject.loadForDate(date, this);
	}

	@Override
	public boolean contains(Object o) {
		return values.contains(o);
	}

	public boolean contains(Object o, DestinyObjectComparator comparator) {
		if (comparator != null) {
			for (Object value : values) {
				// With a comparator every element is cast to DestinyObject, so other element types
				// throw here.
				if (((DestinyObject) value).equals(o, comparator)) {
					return true;
				}
			}
			return false;
		} else {
			return values.contains(o);
		}
	}

	public Object get(int i) {
		return values.get(i);
	}

	public DestinyObject getObject(int i) {
		return (DestinyObject) values.get(i);
	}

	@Override
	public Iterator<Object> iterator() {
		return new DestinyArrayIterator(this);
	}

	@Override
	public Object[] toArray() {
		return values.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return values.toArray(a);
	}

	@Override
	public boolean add(Object o) {
		reloadFieldsNeeded = true;
		return values.add(o);
	}

	public List<DestinyArray> splitBy(int splitBy) {
		// Guava cuts the list into consecutive runs of splitBy items, the last possibly shorter: 5
		// values by 2 give sizes 2, 2, 1. splitBy must be positive.
		List<List<Object>> result = Lists.partition(values, splitBy);
		List<DestinyArray> returnList = new ArrayList<DestinyArray>();
		for (List<Object> splitted : result) {
			DestinyArray array = new DestinyArray();
			// The partitions are views of this list, so each is copied into its own list.
			array.values = new ArrayList<Object>(splitted);
			returnList.add(array);
		}
		return returnList;
	}

	@Override
	public boolean remove(Object o) {
		return values.remove(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return values.containsAll(c);
	}

	@Override
	public boolean addAll(Collection<? extends Object> c) {
		return values.addAll(c);
	}

	public void addAllFromArray(DestinyArray array) {
		for (int i = 0; i < array.size(); i++) {
			// Goes through add one element at a time so the field cache is marked stale.
			add(array.get(i));
		}
	}

	public Boolean addAllOld(Collection<? extends Object> c) {
		return values.addAll(c);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return values.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		return values.retainAll(c);
	}

	@Override
	public void clear() {
		values.clear();
	}

	public DestinyPrimitive getPrimitive(int i) {
		if (values.get(i) instanceof DestinyPrimitive) {
			return (DestinyPrimitive) values.get(i);
		} else {
			// The wrapper is built on every call and not stored back, so changing it leaves the
			// array as it was.
			return new DestinyPrimitive(values.get(i));
		}
	}

	public static DestinyArray fromListOfPrimitives(List<? extends Object> list) {
		DestinyArray array = new DestinyArray();
		for (Object obj : list) {
			array.add(new DestinyPrimitive(obj));
		}
		return array;
	}

	public DestinyMap getMap(int i) {
		return (DestinyMap) values.get(i);
	}

	public DestinyArray getArray(int i) {
		return (DestinyArray) values.get(i);
	}

	public DestinyObject getValue(int i) {
		return (DestinyObject) values.get(i);
	}

	/**
	 * add object at the specified position
	 */
	public void add(int index, Object e) {
		reloadFieldsNeeded = true;
		values.add(index, e);
	}

	/**
	 * add a string parameter to the array
	 */
	public DestinyArray addStringParam(String value) {
		add(new DestinyPrimitive(value));
		return this;
	}

	public DestinyArray addMapParam(DestinyMap value) {
		add(value);
		return this;
	}

	/**
	 * add a numeric parameter to the array
	 */
	public DestinyArray addNumericParam(Number value) {
		add(new DestinyPrimitive(value));
		return this;
	}

	/**
	 * add a boolean parameter to the array
	 */
	public DestinyArray addBooleanParam(Boolean value) {
		add(new DestinyPrimitive(value));
		return this;
	}

	public boolean hasRowWithParam(String key) {
		for (int i = 0; i < size(); i++) {
			DestinyObject value = getValue(i);
			if (value.isMap()) {
				if (value.asMapObject().hasParameter(key)) {
					return true;
				}
			}
		}
		return false;
	}

	public Boolean hasRowWithParamValue(String key, DestinyPrimitive param) {
		Boolean hasParam = false;
		for (int i = 0; i < size(); i++) {
			DestinyObject value = getValue(i);
			if (value.isMap()) {
				if (value.asMapObject().hasParameter(key)) {
					DestinyPrimitive foundParam = value.asMapObject().getPrimitive(key);
					// Values are compared by their string forms, so the type of the primitive does
					// not matter.
					hasParam = foundParam.asString().equals(param.asString());
					if (hasParam) {
						return hasParam;
					}
				}
			}
		}
		return hasParam;
	}

	public DestinyMap getRowWithParam(String key) {
		DestinyMap rowWithParam = null;
		for (int i = 0; i < size(); i++) {
			DestinyObject value = getValue(i);
			if (value.isMap()) {
				if (value.asMapObject().hasParameter(key)) {
					return value.asMapObject();
				}
			}
		}
		return rowWithParam;
	}

	public DestinyMap getRowWithParamValue(String key, DestinyPrimitive param) {
		DestinyMap rowWithParam = null;
		for (int i = 0; i < size(); i++) {
			DestinyObject value = getValue(i);
			if (value.isMap()) {
				if (value.asMapObject().hasParameter(key)) {
					DestinyPrimitive foundParam = value.asMapObject().getPrimitive(key);
					if (foundParam.asString().equals(param.asString())) {
						return value.asMapObject();
					}
				}
			}
		}
		return rowWithParam;
	}

	/**
	 * Returns the first map row whose values match all entries of the given map
	 */
	public DestinyMap getRowWithMap(DestinyMap params) {
		DestinyMap rowWithParam = null;
		for (int i = 0; i < size(); i++) {
			DestinyObject value = getValue(i);
			if (value.isMap()) {
				List<String> keys = params.getKeysAsList();
				boolean rowIsEqual = false;
				for (String key : keys) {
					// Every key of params must be present with an equal string form; an empty
					// params map matches no row and null is returned.
					rowIsEqual = false;
					if (value.asMapObject().hasParameter(key)) {
						DestinyPrimitive foundParam = value.asMapObject().getPrimitive(key);
						if (foundParam.asString().equals(params.getPrimitive(key).asString())) {
							rowIsEqual = true;
						} else {
							break;
						}
					} else {
						break;
					}
				}
				if (rowIsEqual) {
					return value.asMapObject();
				}
			}
		}
		return rowWithParam;
	}

	public static DestinyArray getNew() {
		return new DestinyArray();
	}

	/**
	 * Groups map rows by the values of groupField and sums the values of sumField.
	 * 
	 * @param groupField
	 * @param sumField
	 * @param mapToAdd
	 * @return
	 */
	public DestinyMap getGroupBy(List<String> groupField, List<String> sumField, DestinyMap mapToAdd) {
		if (mapToAdd == null) {
			mapToAdd = new DestinyMap();
		}
		for (int i = 0; i < size(); i++) {
			DestinyObject object = getValue(i);
			if (object.isMap()) {
				DestinyMap map = (DestinyMap) object;
				String key = "";
				for (String field : groupField) {
					// Group values are joined with "|" after each one: fields [a,b] with values x
					// and y give the key "x|y|".
					key += map.getPrimitive(field).asString() + "|";
				}
				DestinyMap sumMap = mapToAdd.getMapParam(key);
				// An empty map means the group is new, so the group fields are copied into it
				// once.
				if (sumMap.size() == 0) {
					for (String field : groupField) {
						sumMap.setParam(field, map.getPrimitive(field));
					}
				}

				for (String field : sumField) {
					DestinyDecimal value = sumMap.getPrimitive(field).asDD();
					value = value.add(map.getPrimitive(field).asDD());
					sumMap.setParam(field, new DestinyPrimitive(value));
				}
				// Each group is stored under its key with its running sums; passing mapToAdd lets
				// totals carry over between calls.
				mapToAdd.setParam(key, sumMap);

			}
		}
		return mapToAdd;
	}

	public DestinyDecimal sum(String sumField) {
		DestinyDecimalMutable result = new DestinyDecimalMutable(0);
		for (int i = 0; i < size(); i++) {
			DestinyObject object = getValue(i);
			if (object.isMap()) {
				if (object.asMapObject().hasParameter(sumField)) {
					// Non-map rows and rows without the field are skipped.
					result.add(object.asMapObject().getPrimitive(sumField).asDD());
				}
			}
		}
		return new DestinyDecimal(result.getValue());
	}

	/**
	 * Groups map rows by the values of groupField and sums the values of sumField.
	 * 
	 * @param groupField
	 * @param sumField
	 * @return
	 */
	public DestinyMap getGroupBy(List<String> groupField, List<String> sumField) {
		return getGroupBy(groupField, sumField, null);
	}

	/**
	 * Sort the set of maps according to the order of the given fields
	 * 
	 * @param fields
	 * @return
	 */
	public DestinyArray sortMapRows(String... fields) {
		if (fields == null) {
			return this; // no field for sorting
		}
		// Only map rows are kept; other elements are dropped from the sorted result.
		List<DestinyMap> entries = listOfMaps();
		Collections.sort(entries, DestinyMap.mapListComparator(fields));
		// A new array is returned and this one keeps its order.
		DestinyArray sortedArray = DestinyArray.getNew();
		for (DestinyMap entry : entries) {
			sortedArray.add(entry);
		}
		return sortedArray;
	}

	/**
	 * Sorts the set of maps according to the order of the given fields in descending order
	 * 
	 * @param fields
	 * @return
	 */
	public DestinyArray sortMapRowsDesc(String... fields) {
		if (fields == null) {
			return this; // no field for sorting
		}
		List<DestinyMap> entries = listOfMaps();
		Collections.sort(entries, DestinyMap.mapListComparatorDesc(fields));
		DestinyArray sortedArray = DestinyArray.getNew();
		for (DestinyMap entry : entries) {
			sortedArray.add(entry);
		}
		return sortedArray;
	}

	public DestinyMap getAsDestinyMap() {
		DestinyMap result = new DestinyMap();
		for (int i = 0; i < size(); i++) {
			DestinyMap row = getMap(i);
			// Keys are one-based, so the third row is stored under "3"; every element must be a
			// map.
			result.setParam(String.valueOf(i + 1), row);
		}
		return result;
	}

}
