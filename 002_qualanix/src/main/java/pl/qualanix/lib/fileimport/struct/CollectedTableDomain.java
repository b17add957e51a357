/*
 * Wraps a plain map of table-domain values collected during import; it answers the CollectedData
 * type checks as a table domain and returns null from asOption.
 */
package pl.qualanix.lib.fileimport.struct;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class CollectedTableDomain implements CollectedData {
	protected DestinyMap data;
	
	public CollectedTableDomain(DestinyMap tableDomain) {
		this.data = tableDomain;
	}
	@Override
	public DestinyMap getValues() {
		return data;
	}
	@Override
	public boolean isOption() {
		return false;
	}
	@Override
	public boolean isTableDomain() {
		return true;
	}

	@Override
	public CollectedOption asOption() {
		return null;
	}
	@Override
	public CollectedTableDomain asTableDomain() {
		return this;
	}
}
