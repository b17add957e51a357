/*
 * Orders DestinyMaps ascending by the first listed field whose value is primitive in both maps. A
 * tie on that field, a DestinyGlobalException, or no such field gives 0, and later fields are
 * never checked.
 */
package pl.qualanix.lib.dataobjects;

import java.util.Comparator;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

class MapListComparator implements Comparator<DestinyMap> {
	
	private String[] fields;

	MapListComparator(String[] fields) {
		super();
		this.fields = fields;
	}

	public int compare(DestinyMap firstMap, DestinyMap secondMap) {

		for (int i = 0 ; i < fields.length ; i++) {
			String field = fields[i];
			if (firstMap.getParam(field).isPrimitive() && secondMap.getParam(field).isPrimitive()) {
				try {
					return firstMap.getPrimitive(field).compareTo(secondMap.getPrimitive(field));
				} catch (DestinyGlobalException e) {
					return 0;
				}
			} 
		}

		return 0;
	}
}
