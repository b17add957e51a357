package pl.qualanix.lib.fileimport.struct;

import pl.qualanix.lib.dataobjects.DestinyMap;

/**
 * collected data during inmporting imported file as options or table domains.
 * 
 */
public interface CollectedData {
	/**
	 * Exactly one of isOption/isTableDomain is true; the matching as* method returns this and the
	 * other returns null.
	 */
	public DestinyMap getValues();
	public boolean isOption();
	public boolean isTableDomain();
	public CollectedOption asOption();
	public CollectedTableDomain asTableDomain();
}
