/*
 * Orders DestinyMaps descending, by swapping the operands, on the first listed field that is
 * primitive in both maps. A tie there, a DestinyGlobalException, or no such field gives 0, and
 * later fields are ignored.
 */
package pl.qualanix.lib.dataobjects;

import java.util.Comparator;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

class MapListComparatorDesc implements Comparator<DestinyMap> {
	
	private String[] fields;

	MapListComparatorDesc(String[] fields) {
		super();
		this.fields = fields;
	}

	public int compare(DestinyMap firstMap, DestinyMap secondMap) {

		for (int i = 0 ; i < fields.length ; i++) {
			String field = fields[i];
			if (firstMap.getParam(field).isPrimitive() && secondMap.getParam(field).isPrimitive()) {
				try {
					return secondMap.getPrimitive(field).compareTo(firstMap.getPrimitive(field));
				} catch (DestinyGlobalException e) {
					return 0;
				}
			} 
		}
		return 0;
	}
}
