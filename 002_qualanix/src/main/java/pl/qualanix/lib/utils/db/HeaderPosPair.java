package pl.qualanix.lib.utils.db;

import pl.qualanix.lib.dataobjects.DestinyMap;

/**
 * obiekt trzymajacy zgromadzone
 * dokumenty naglowka
 * i powiazane z nimi pozycje
 * 
 *
 */
public class HeaderPosPair {

	public DestinyMap header;
	/**
	 * pos is null for a header that has no positions.
	 */
	public DestinyMap pos;
	

	public HeaderPosPair() {
		
	}
	
	
	public HeaderPosPair(DestinyMap header,DestinyMap pos) {
		this.header = header;
		this.pos = pos;
	}
	

}
