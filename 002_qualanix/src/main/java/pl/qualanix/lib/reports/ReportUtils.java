package pl.qualanix.lib.reports;

import java.util.Map;

import pl.qualanix.enums.ReportsConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Static helpers for searching nested DestinyMap and DestinyArray trees, plus a quick
 * group-and-sum.
 */
public class ReportUtils {

    private ReportUtils(){

    }

	/**
	 * metoda szybkiego grupowania wartosci. Wymaga podania DestinyMap, podania nazwy pola grupującego i nazwy pola sumującego.
	 * @param valuesMap [DestinyMap] - mapa wartosci
	 * @param groupingField [String] - nazwa pola grupujacego
	 * @param sumField  [String] - nazwa pola sumującego
	 * @return [Map]
	 * @throws DestinyGlobalException [DestinyGlobalException]
     */
    public static Map<Object,DestinyMap> groupBy(DestinyMap valuesMap, String groupingField, String sumField) throws DestinyGlobalException {
        // Groups by the string form of groupingField and sums sumField. The first row per key
        // becomes the group and is changed in place.
        GroupingMaker groupingMaker = new GroupingMaker();
        groupingMaker.setGroupingProvider(new SimpleGroupingValueProvider(groupingField));
        groupingMaker.addAggregateField(sumField, ReportsConst.AggregateFunction.SUM);
        return groupingMaker.execute(valuesMap);
    }

    /**
	 * Method used to recursively iterate map of parameters and return the actual value of a parameter with a given name.
	 * Method performances may depend on how many objects, maps and arrays are included in the userParam object.
	 * It is therefore reasonable to declare value as close as possible to desired parameter in your map
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param value [String] - nmazwa param, który ma być zwrócony (value)
	 * @return [DestinyObject] - jeśli nie zostanie znaleziony null
	 */
	public static DestinyObject findParam(DestinyObject userParam,String value){

		// Depth-first search. Array elements are searched in index order. A map is checked for the
		// key before its nested maps and arrays are entered, and the first match found wins.
		if( userParam.isArray() ){

			DestinyArray array = userParam.asArray();

			for( int i=0; i<array.size(); i++ ){

				DestinyObject result = findParam( array.getValue(i),value );

				if( result != null ){
					return result;
				}
			}

			return null;

		}else if( userParam.isMap() ){

			DestinyMap map = userParam.asMapObject();

			// A direct key match is returned at once. Nested values are searched only when this
			// map lacks the key.
			if( map.hasParameter(value ) ){
				return map.getParam( value );
			}else{

				for( int i=0; i<map.size(); i++ ){

					DestinyObject obj = map.getValue(i);

					if( obj.isMap() || obj.isArray() ){

						DestinyObject result = findParam( obj, value );

						if( result != null ){
							return result;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Search for parameter in specified object. If parameter is found return value, but if not found return default "0".
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param value [String] - nmazwa param, który ma być zwrócony (value)
	 * @return [DestinyPrimitive] - jeśli nie zostanie znaleziony nastepuje zwrócenie DestinyPrimitive("0") 
	 * @see findParam
	 */
	public static DestinyPrimitive findPrimitive(DestinyObject userParam,String value){
		DestinyObject result = findParam( userParam,value );
		// A missing param yields the string "0", never null.
		return result == null ? new DestinyPrimitive("0") : result.asPrimitive();

	}

	/**
	 * Search for parameter in specified object. If parameter is found return value, but if not found return default new DestinyPrimitive("0")
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param value [String] - nmazwa param, który ma być zwrócony (value)
	 * @return [DestinyObject] - Jeśli nie zostanie znaleziony, nastepuje zwrócenie new DestinyPrimitive("0") 
	 * @see findParam
	 */
	public static DestinyObject findObject(DestinyObject userParam,String value){
		// A missing param yields the string primitive "0", so callers expecting a map or array get
		// a primitive instead.
		DestinyObject result = findParam( userParam,value );
		return result == null ? new DestinyPrimitive("0") : result;
	}
	/**
	 * Metoda pozwala zwrócić zawartość pól typu map klienta. 
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param value [String] - nmazwa param, który ma być zwrócony (value)
	 * @return [DestinyMap] - jesli nie zostanie znaleziony, nastepuje zwrocenie new DestinyMap() 
	 * @see findParam
	 */
	public static DestinyMap findMap(DestinyObject userParam,String value) {
		DestinyObject result = findParam( userParam,value );
			return result == null ? new DestinyMap() : result.asMapObject();
	}//findMap

	/**
	 * Metoda pozwala zwrócić zawartość pól typu array klienta.
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param value [String] - nmazwa param, który ma być zwrócony (value)
	 * @return [DestinyArray] - jezeli nie zostanie znaleziony, nastepuje zwrocenie new DestinyArray() 
	 * @see findParam
	 */
	public static DestinyArray findArray(DestinyObject userParam, String value) {
		DestinyObject result = findParam( userParam, value );

		return result == null ? new DestinyArray() : result.asArray();
	}

	/**
	 * Recursively searches for the first map whose parameter paramName equals value.
	 * @param userParam [DestinyObject] - to metoda wymaga podania head (userParam) z którego przeszukiwanie ma być rozpoczęte.
	 * @param paramName [String] - nazwa param, ktory jest porownywany
	 * @param value [String] - szukana wartosc param
	 * @return [DestinyMap]  - jeśli nie zostanie znaleziony null
	 * @see findParam
	 */
	public static DestinyMap findRow(DestinyObject userParam,String paramName, String value) {

		// Same walk as findParam. However, a map that has paramName is never descended into, even
		// when its value does not match.
		if( userParam.isArray() ){

			DestinyArray array = userParam.asArray();

			for( int i=0; i<array.size(); i++ ){

				DestinyMap result = findRow( array.getValue(i),paramName,value );

				if( result != null ){
					return result;
				}
			}

			return null;

		}else if( userParam.isMap() ){

			DestinyMap map = userParam.asMapObject();

			if( map.hasParameter(paramName ) ){
				DestinyPrimitive element = map.getPrimitive(paramName);

				// The wanted value is wrapped as a DestinyPrimitive built from the string before
				// comparing.
				if (element.equals(new DestinyPrimitive(value))){
					return map;
				}
			}else{

				for( int i=0; i<map.size(); i++ ){

					DestinyObject obj = map.getValue(i);

					if( obj.isMap() || obj.isArray() ){

						DestinyMap result = findRow( obj, paramName,value );

						if( result != null ){
							return result;
						}
					}
				}
			}
		}

		return null;
	}

	public static void addOneValue(DestinyMap where, DestinyMap from, String fieldname){
		
		// Adds from's field to where's field as DestinyDecimal and stores the sum in where. The
		// map from is only read.
		DestinyDecimal value = where.getPrimitive(fieldname).asDD().add(from.getPrimitive(fieldname).asDD());
		
		where.setParam(fieldname, new DestinyPrimitive(value));
		
		return;
	}
	
	/**
	 * Collects the field from every entry that has it, in map order, skipping entries without it.
	 * Every entry is read as a map.
	 */
	public static DestinyArray mapParameterToArray(DestinyMap map, String field){
		
		DestinyMap subMap = DestinyMap.getNew();
		DestinyArray array = DestinyArray.getNew();
		
		for(int i=0; i<map.size();i++){
			
			subMap = map.getValue(i).asMapObject();
			
			if(subMap.hasParameter(field)){
				array.add(subMap.getPrimitive(field));
			}
		}
		return array;
	}
}
