/*
 * Holds DestinyObject values under keys in a LinkedHashMap that keeps insertion order. Because
 * keysToLowercase returns true, every keyed read and write here lowercases the key first. Values
 * go in through setParam, which drops null values and, unless acceptEmptyValues is set, deletes
 * keys whose primitive value is empty or false. Keyed getters return fallbacks instead of nulls.
 * The SQL builders turn the same ordered entries into column lists, value lists and key=value
 * clauses, serializing nested values through DestinyMessageSerializer. Other helpers compare,
 * clone, sort, group and sum maps whose values are themselves row maps.
 */
package pl.qualanix.lib.dataobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.protocol.message.DestinyMessageWrongTypeException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

@SuppressWarnings({"serial", "unchecked", "rawtypes"})
public class DestinyMap extends DestinyObject implements Cloneable {
	// While false, setParam treats an empty or false primitive as a request to remove the key
	// rather than to store it.
	private Boolean acceptEmptyValues = false;
	private Boolean acceptZeroNumbers = true;

	// Lowercase names answered by getFromMnemonic; hasMnemonic lowercases its argument, so "SIZE"
	// also matches.
	private final static List<String> mnemonics = new ArrayList<String>(Arrays.asList("size", "has_value", "hasvalue"));

	public static Boolean hasMnemonic(String mnemonic) {
		return mnemonics.contains(mnemonic.toLowerCase());
	}

	// The keyed getters, setParam, deleteParam, hasParameter and removeKeys all consult this, so
	// both the stored key and the looked-up key are normalised the same way; a subclass returning
	// false keeps case.
	protected boolean keysToLowercase() {
		return true;
	}

	// Matching trims the name and ignores case, and has_value/hasvalue are prefix matches, so
	// "has_value_x" also answers with "true" or "false" depending on whether any entry exists;
	// unknown names give null.
	public DestinyObject getFromMnemonic(String mnemonic) throws DestinyGlobalException {
		if (mnemonic.trim().equalsIgnoreCase("size")) {
			return new DestinyPrimitive(size());
		}
		if (mnemonic.trim().toLowerCase().startsWith("has_value") || mnemonic.trim().toLowerCase().startsWith("hasvalue")) {
			if (size() > 0) {
				return new DestinyPrimitive("true");
			}
			else {
				return new DestinyPrimitive("false");
			}
		}
		return null;
	}

	public void setAcceptEmptyValues(Boolean acceptEmptyValues){
		this.acceptEmptyValues = acceptEmptyValues;
	}

	public void setAcceptZeroNumbers(Boolean acceptZeroNumbers){
		this.acceptZeroNumbers = acceptZeroNumbers;
	}

	// A comparator first prepares both maps and supplies its own list of differing keys, which the
	// loop then extends without duplicates. Only this map's keys are visited, so keys present only
	// in obj are not reported; a key missing from obj compares against the empty primitive that
	// getParam returns.
	public List<String> getNotEqualKeys(DestinyMap obj, DestinyObjectComparator comparator) {
		DestinyMap anotherObj = obj;
		List<String> notEqualKeys = new ArrayList<String>();
		if (comparator!=null){
			comparator.prepareMaps(this, anotherObj);
			notEqualKeys = comparator.compareMapKeys(this, obj);
		}
		for (Object o: values.keySet()){
			if (!anotherObj.getParam((String)o).equals(getParam((String)o), comparator) && !notEqualKeys.contains(o)){
				notEqualKeys.add((String) o);
			}
		}
		return notEqualKeys;
	}

	@Override
	public DestinyObject clone() throws CloneNotSupportedException {
		// Each value is cloned, but the copy is a plain map with default flags, and it is filled
		// through put/setParam, so empty primitives are dropped from the copy.
		DestinyMap o = new DestinyMap();
		for (Object oo: values.keySet()){
			o.put(oo, values.get(oo).clone());
		}
		return o;
	}

	public DestinyObject cloneWithEx() throws DestinyGlobalException{
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception so callers need only handle DestinyGlobalException.
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
	}

	@Override
	public Boolean equals(Object obj, DestinyObjectComparator comparator) {
		// A comparator that supports maps takes over the whole comparison, receiving obj first and
		// this map second.
		if (comparator!=null && comparator.mapSupported()){
			return comparator.compare((DestinyObject)obj, this);
		}
		// Class names must match exactly, so a subclass instance never equals a plain DestinyMap.
		if (!this.getClass().getName().equals(obj.getClass().getName())) {
			return false;
		}
		DestinyMap anotherObj = (DestinyMap)obj;
		if (comparator!=null){
			comparator.prepareMaps(this, anotherObj);
		}
		// Equal sizes plus a match for every key of this map together mean obj has no extra keys.
		if (anotherObj.getKeysAsArray().size()!=getKeysAsArray().size()){
			return false;
		}
		for (Object o: values.keySet()){
			if (!anotherObj.getParam((String)o).equals(getParam((String)o), comparator)){
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object obj){
		return equals(obj,null);
	}

	@Override
	public int hashCode(){
		int result = 0;
		for (Object key: values.keySet()){
			Object value = values.get(key);
			result+=key.hashCode() ^ value.hashCode();
		}
		return result;
	}

	public String toString() {
		return values.toString();
	}

	// The iteration order of this map fixes the column order of every SQL and JSON builder and the
	// index used by getValue.
	private LinkedHashMap<Object, DestinyObject> values = new LinkedHashMap<Object, DestinyObject>();
	// Read by the SQL string builders to decide whether to rebuild their cached strings; the
	// constructor and setParam set it.
	private Boolean reloadKeysValuesNeeded;
	private String keysAsString;
	private String valuesAsString;
	private String valuesAsUpdateSqlString;

	// Replaces the store by reference, so later changes through either reference affect the other.
	public void setValues(LinkedHashMap<Object, DestinyObject> values){
		this.values = values;
	}

	// Returns the live store; writes made through it skip key lowercasing and empty-value
	// filtering.
	public LinkedHashMap<Object, DestinyObject> getMapValues(){
		return this.values;
	}

	public void deleteParam(String param) {
		if (keysToLowercase()) {
			param = param.toLowerCase();
		}
		values.remove(param);
	}

	public void clear() {
		values.clear();
	}

	public static DestinyMap getNew(){
		return new DestinyMap();
	}

	public DestinyMap(){
		reloadKeysValuesNeeded = true;
	}



	// When the key is missing or holds something other than a map, a fresh empty map is returned,
	// and writes to it are not stored here.
	public DestinyMap getMapParam(String key) {
		if (keysToLowercase()) {
			key = key.toLowerCase();
		}
		if (values.get(key) instanceof DestinyMap) {
			return (DestinyMap)values.get(key);
		}
		return new DestinyMap();
	}

	public DestinyArray getArrayParam(String key){
		if (keysToLowercase()) {
			key = key.toLowerCase();
		}
		if (values.get(key) instanceof DestinyArray){
			return (DestinyArray)values.get(key);
		}
		return new DestinyArray();
	}

	// A missing key yields the shared DestinyPrimitive.emptyPrimitive instance rather than null.
	public DestinyObject getParam(String key){
		if (keysToLowercase()) {
			key = key.toLowerCase();
		}
		if (values.containsKey(key)){
			return values.get(key);
		}
		return DestinyPrimitive.emptyPrimitive;
	}

	public DestinyArray getValuesAsArray(){
		DestinyArray valuesArray=new DestinyArray();
		valuesArray.addAll(values.values());
		return valuesArray;
	}


	public Set entrySet(){
		return values.entrySet();
	}

	// Unlike the keyed getters, this passes the key straight to the store without lowercasing it.
	public Object get(Object o){
		return values.get(o);
	}

	public int size(){
		return values.size();
	}


	@Deprecated
	public Object put(Object key, DestinyObject value){
		return setParam((String)key, value);
	}

	public void putMap(DestinyMap map){
		// Copies entries raw, overwriting existing keys and bypassing lowercasing and empty-value
		// filtering.
		values.putAll(map.getMapValues());
	}

	public Boolean isNull(){
		return values == null || values.size()==0;
	}

	public DestinyArray getKeysAsArray(){
		DestinyArray valuesArray=new DestinyArray();
		for (Iterator i = values.keySet().iterator(); i.hasNext();){
			valuesArray.add(new DestinyPrimitive(i.next()));
		}
		return valuesArray;
	}

	// Keys that are not Strings are converted, using asString for primitives and toString
	// otherwise.
	public List<String> getKeysAsList() {
		List<String> list = new ArrayList<String>();
		for (Iterator i = values.keySet().iterator(); i.hasNext();){
			Object next = i.next();
			if (next instanceof String) {
				list.add((String)next);
			}
			else {
				if (next instanceof DestinyPrimitive) {
					list.add(((DestinyPrimitive) next).asString());
				}
				else {
					list.add(next.toString());
				}
			}
		}
		return list;
	}

	public String getPrimitiveAsString(String key){
		return getPrimitive(key).asString();
	}

	public DestinyDecimal getDecimal(String key){
		return getPrimitive(key).asDD();
	}

	// A missing key gives a new empty-string primitive, while a key holding a map or array throws
	// DestinyMessageWrongTypeException naming the key.
	public DestinyPrimitive getPrimitive(String key){
		if (keysToLowercase()) {
			key = key.toLowerCase();
		}
		DestinyObject object = values.get(key);
		if (object!=null){
			if (object instanceof DestinyPrimitive){
				return (DestinyPrimitive)values.get(key);
			} else {
				throw  new DestinyMessageWrongTypeException("Klucz mapy: " + key);
			}
		}
		return new DestinyPrimitive("");
	}

	/**
	 * Utworzenie parametru do mapy
	 *
	 * @param key nazwa parametru/klucza mapy
	 * @param value wartość parametru/klucza mapy
	 * @return zwraca referencje do obiektu mapy, do którego dodano wartość
	 */
	public DestinyMap setParam(String key, DestinyObject value){
		if (value == null){
			return this; // null value does not exist in database
		}

		// A primitive counts as empty when it is a false boolean or its string form is empty; for
		// example setBooleanParam("x", false) removes "x" unless acceptEmptyValues is on.
		Boolean isEmtpyValue = false;

		if (value.isPrimitive()){
			if(value.asPrimitive().isBoolean() && value.asPrimitive().asBoolean() == false){ // boolean value can be only false or true, it can't be empty
				isEmtpyValue = true;
			}
			else{
				isEmtpyValue = "".equals(value.asPrimitive().asString());
			}
		}

		// Empty keys are ignored without any error, and the check runs before lowercasing.
		if (key.equals("")){
			return this;
		}

		if (keysToLowercase()){
			key = key.toLowerCase();
		}

		// Setting an empty value also removes any earlier value, so while acceptEmptyValues is
		// false the map never holds an empty primitive.
		if (value instanceof DestinyPrimitive && isEmtpyValue && !acceptEmptyValues){
			//zabezpieczenie przed pozostawieniem pustego stringa
			if (values.containsKey(key)) {
				values.remove(key);
			}
			return this;
		}

		values.put(key,value);
		reloadKeysValuesNeeded=true;
		return this;
	}

	public DestinyMap setStringParam(String key, String value){
		return setParam(key, new DestinyPrimitive(value));
	}

	public DestinyMap setDateTimeParam(String key, DateTime value){
		return setParam(key, new DestinyPrimitive(value));
	}

	public DestinyMap setNumericParam(String key, Number value){
		return setParam(key, new DestinyPrimitive(value));
	}

	public DestinyMap setBooleanParam(String key, Boolean value){
		return setParam(key, new DestinyPrimitive(value));
	}

	@Override
	public Boolean isPrimitive() {
		return false;
	}
	public Boolean hasParameter(String param){
		if (keysToLowercase()) {
			param = param.toLowerCase();
		}
		return values.containsKey(param);
	}

	// Joins the keys with commas in insertion order, and the substring cuts off the trailing
	// comma.
	public String getKeysAsSqlString(){
		if (reloadKeysValuesNeeded || keysAsString==null){
			StringBuilder sb = new StringBuilder();
			for (Object o: values.keySet()){
				sb.append((String)o);
				sb.append(',');
			}
			keysAsString = sb.toString().substring(0,sb.toString().length()-1);
		}
		return keysAsString;
	}

	// Values that are not maps are skipped.
	public List<DestinyMap> valuesAsListOfMaps(){
		List<DestinyMap> resultValues = new ArrayList<DestinyMap>();
		for(DestinyObject object: values.values()){
			if(object.isMap()){
				resultValues.add(object.asMapObject());
			}
		}
		return resultValues;
	}

	// A primitive becomes its getAsSqlString form, a null or empty primitive becomes the null
	// keyword, and a map or array is serialized and then quoted as a primitive. Entries follow key
	// order, so they line up with getKeysAsSqlString. Any exception is logged at debug level and
	// the last cached string, possibly null, is returned.
	public String getValuesAsSqlString(){
		try {
			if (reloadKeysValuesNeeded || valuesAsString==null){
				StringBuilder sb = new StringBuilder();
				for (Object o: values.values()){
					DestinyObject object = (DestinyObject) o;

					if (object.isPrimitive()) {
						DestinyPrimitive pObject = (DestinyPrimitive) object;
						if (pObject.asString() == null || pObject.asString().equals("")){
							sb.append(" null ");
						}
						else {
							sb.append(pObject.getAsSqlString());
						}
						sb.append(',');
					}
					else {
						sb.append(new DestinyPrimitive(DestinyMessageSerializer.getSerializer().serialize(object)).getAsSqlString());
						sb.append(',');
					}
				}
				valuesAsString = sb.toString().substring(0,sb.toString().length()-1);
			}
		}
		catch (Exception e){
			DestinyLoggerFactory.getLogger().debug(e);
		}
		return valuesAsString;
	}

	public String getKeysAndValuesAsUpdateSqlString(){
		return getKeysAndValuesAsSqlString(",");
	}

	public String getKeysAndValuesAsWhereSqlString(){
		return getKeysAndValuesAsSqlString(" AND ");
	}

	// Builds key=value pairs joined by pairSeparator. For example, keys a and b holding 1 and ""
	// under " AND " give "a=" plus the SQL form of 1, then " AND b= null ". A raw-SQL primitive is
	// appended on its own without its key.
	private String getKeysAndValuesAsSqlString(String pairSeparator){
		if (reloadKeysValuesNeeded || valuesAsUpdateSqlString ==null){
			StringBuilder sb = new StringBuilder();
			for (Object o: values.keySet()){
				DestinyPrimitive object;
				DestinyObject obj = values.get(o);
				if (!obj.isPrimitive()) {
					object = new DestinyPrimitive(DestinyMessageSerializer.getSerializer().serialize(obj));
				}
				else {
					// Jeżeli wartość primitive jest pusta - traktujemy jakby był to nullValue
					if(((DestinyPrimitive) obj).asString().equals("")){
						object = null;
					}
					else {
						object = (DestinyPrimitive) obj;
					}
				}
				if (object == null){
					sb.append((String)o);
					sb.append('=');
					sb.append(" null ");
				}
				else if (!object.isRawSql()){
					sb.append((String)o);
					sb.append('=');
					sb.append(object.getAsSqlString());
				}
				else {
					sb.append(object.asString());
				}
				sb.append(pairSeparator);
			}
			// Cuts off the trailing separator by its full length, which matters for
			// multi-character separators such as " AND ".
			valuesAsUpdateSqlString = sb.toString().substring(0,sb.toString().length()-pairSeparator.length());
		}
		return valuesAsUpdateSqlString;
	}

	@Override
	public Boolean isMap(){
		return true;
	}

	@Override
	public Boolean isArray() {
		return false;
	}

	public String getAsJsonString(){
		return getAsJsonString(false);
	}

	public String getAsJsonString(boolean pretty){
		// Serializes the backing LinkedHashMap, so the JSON keys follow insertion order.
		return new DestinyMessageSerializer(pretty).serialize(values);
	}

	public void removeKeys(List<String> keys) {
		for (String key : keys) {
			values.remove(keysToLowercase() ? key.toLowerCase() : key);
		}
	}

	// Every value must be a map, because asMapObject casts it. In practice only the first field
	// decides: the loop returns its comparison, or returns 0 when either map lacks it, and moves
	// on only when the field is present but not primitive. The result is a new map, and
	// Collections.sort is stable, so ties keep their order.
	public DestinyMap sort(final String... fields) {
		if(null==fields) {
			return this;
		}

		List<Map.Entry<Object, DestinyObject>> entries = new LinkedList< Map.Entry<Object, DestinyObject>>(values.entrySet());
		Collections.sort(entries, new Comparator< Map.Entry<Object, DestinyObject> >() {
			public int compare( Map.Entry<Object, DestinyObject> o1, Map.Entry<Object, DestinyObject> o2 ) {
				DestinyMap firstMapValues = o1.getValue().asMapObject();
				DestinyMap secondMapValues = o2.getValue().asMapObject();
				for(int i = 0; i<fields.length; i++) {
					String field = fields[i];
					if(firstMapValues.hasParameter(field) && secondMapValues.hasParameter(field)) {
						if(firstMapValues.getParam(field).isPrimitive() && secondMapValues.getParam(field).isPrimitive()) {
							try {
								return firstMapValues.getPrimitive(field).compareTo(secondMapValues.getPrimitive(field));
							}
							catch (DestinyGlobalException e) {
								return 0;
							}
						}
					}else {
						return 0;
					}
				}
				return 0;
			}
		} );

		DestinyMap sortedDestinyMap = new DestinyMap();

		for (Map.Entry<Object, DestinyObject> entry : entries) {
			sortedDestinyMap.setParam(entry.getKey().toString(), entry.getValue());
		}
		return sortedDestinyMap;
	}

	// Works like sort, except that equal values move on to the next field while fields remain,
	// giving a lexicographic order. For example, with fields ("a","b"), rows a=1,b=2 and a=1,b=1
	// tie on a and are ordered by b.
	public DestinyMap sortMulti(final String... fields) {
		if(null==fields) {
			return this;
		}

		List<Map.Entry<Object, DestinyObject>> entries = new LinkedList< Map.Entry<Object, DestinyObject>>(values.entrySet());
		Collections.sort(entries, new Comparator< Map.Entry<Object, DestinyObject> >() {
			public int compare( Map.Entry<Object, DestinyObject> o1, Map.Entry<Object, DestinyObject> o2 ) {
				DestinyMap firstMapValues = o1.getValue().asMapObject();
				DestinyMap secondMapValues = o2.getValue().asMapObject();
				for(int i = 0; i<fields.length; i++) {
					String field = fields[i];
					if(firstMapValues.hasParameter(field) && secondMapValues.hasParameter(field)) {
						if(firstMapValues.getParam(field).isPrimitive() && secondMapValues.getParam(field).isPrimitive()) {
							if (i < fields.length-1 && firstMapValues.getPrimitive(field).equals(secondMapValues.getParam(field)))
								continue;
							try {
								return firstMapValues.getPrimitive(field).compareTo(secondMapValues.getPrimitive(field));
							}
							catch (DestinyGlobalException e) {
								return 0;
							}
						}
					}else {
						return 0;
					}
				}
				return 0;
			}
		} );

		DestinyMap sortedDestinyMap = new DestinyMap();

		for (Map.Entry<Object, DestinyObject> entry : entries) {
			sortedDestinyMap.setParam(entry.getKey().toString(), entry.getValue());
		}
		return sortedDestinyMap;
	}



	// Copies all values into an array on every call, so looping over indices is quadratic; an
	// index at or beyond size gives null.
	public DestinyObject getValue(int i) {
		Collection<DestinyObject> c = values.values();
		if (i<c.size()) {
			return (DestinyObject)c.toArray()[i];
		}
		return null;
	}

	// Groups the values by the string MnemonicProvider resolves for each, leaving out values that
	// resolve to an empty string. Every element must be a DestinyMap, and context must provide a
	// data provider.
	public static HashMap<DestinyPrimitive, List<DestinyMap>> groupByMnemonic(String mnemonic, SysOption optionDef, DestinyUserContext context, Collection< ? extends DestinyObject> valuesList) throws DestinyGlobalException {

		HashMap<DestinyPrimitive, List<DestinyMap>> returnMap = new HashMap<DestinyPrimitive, List<DestinyMap>>();
		MnemonicProvider mnemonicProvider = new MnemonicProvider();

		for (DestinyObject val: valuesList) {
			DestinyMap valMap =(DestinyMap) val;
			String value = mnemonicProvider.getMnemonic(mnemonic, valMap, optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
			DestinyPrimitive valuePrimitive = new DestinyPrimitive(value);
			if (!value.equals("")) {
				if (!returnMap.containsKey(valuePrimitive)) {
					returnMap.put(valuePrimitive, new ArrayList<DestinyMap>());
				}
				returnMap.get(valuePrimitive).add(valMap);
			}
		}
		return returnMap;
	}

	// Grouping keys are the field's primitive values, so grouping depends on DestinyPrimitive
	// equality and hashing; maps without the field are skipped.
	public static HashMap<DestinyPrimitive, List<DestinyMap>> groupByField(String fieldname, Collection< ? extends DestinyObject> valuesList) {
		HashMap<DestinyPrimitive, List<DestinyMap>> returnMap = new HashMap<DestinyPrimitive, List<DestinyMap>>();

		for (DestinyObject val : valuesList) {
			DestinyMap valMap = (DestinyMap) val;
			if (valMap.hasParameter(fieldname)) {
				if (!returnMap.containsKey(valMap.getPrimitive(fieldname))) {
					returnMap.put(valMap.getPrimitive(fieldname), new ArrayList<DestinyMap>());
				}
				returnMap.get(valMap.getPrimitive(fieldname)).add(valMap);
			}
		}
		return returnMap;
	}

	public HashMap<DestinyPrimitive, List<DestinyMap>> groupByField(String fieldname) {
		Collection<DestinyObject> valuesList = values.values();
		return groupByField(fieldname, valuesList);
	}

	public DestinyMap getGroupBy(List<String> groupField, List<String> sumField, DestinyMap mapToAdd) {
		return getValuesAsArray().getGroupBy(groupField, sumField, mapToAdd);
	}

	public DestinyMap getGroupBy(List<String> groupField, List<String> sumField) {
		return getGroupBy(groupField, sumField, null);
	}

	// Only fields that exist and hold primitives are added, so an empty field list gives 0.
	public DestinyPrimitive sumFields(String... fields) {
		DestinyDecimalMutable sum = new DestinyDecimalMutable(0);
		for (String field : fields) {
			if (hasParameter(field)) {
				DestinyObject param = getParam(field);
				if (param.isPrimitive()) {
					sum.add(param.asPrimitive().asDD());
				}
			}
		}
		return sum.toPrimitive();
	}

	// Treats each value as a row map and totals the field across rows; a row without the field
	// adds the decimal form of an empty primitive.
	public DestinyPrimitive getSumField(String field) {
		DestinyDecimal result = DestinyDecimal.ZERO;
		for(int i=0; i<size(); i++) {
			DestinyMap row = getValue(i).asMapObject();
			result = result.add(row.getPrimitive(field).asDD());
		}
		return new DestinyPrimitive(result);
	}

	// Adds the row's decimals into this map's fields, skipping zero values, so a field stays
	// absent until a non-zero amount arrives. For example, sum=5 here plus sum=3 in the row gives
	// sum=8.
	public void addRow(DestinyMap row, ArrayList<String> sumableField) {
		for (String field : sumableField) {
			DestinyDecimal value = row.getDecimal(field);
			if (value != null && value.isEqualZero() == false) {
				setParam(field, getDecimal(field).add(value).toPrimitive());
			}
		}
	}

	public DestinyArray asArray() {
		return getValuesAsArray();
	}

	public static Comparator<DestinyMap> mapListComparator(final String... fields) {
		return new MapListComparator(fields);
	}

	public static Comparator<DestinyMap> mapListComparatorDesc(final String... fields) {
		return new MapListComparatorDesc(fields);
	}

	public String asSQLString(String key, SQLDataType sqlDataType) throws DestinyGlobalException {
		return getPrimitive(key).asSQLString(sqlDataType);
	}
	
	// Reads metadata from the companion key "_f_" plus the field name; for example, "price" checks
	// the is_forced entry of row's "_f_price" map. Missing or empty metadata means not forced.
	public static boolean isForcedValue(DestinyMap row, String field) {
		DestinyMap extInfo = row.getMapParam("_f_" + field);
		
		if(!extInfo.hasValue()) {
			return false;
		}
		
		return extInfo.getPrimitive("is_forced").asBoolean();		
	}
}
