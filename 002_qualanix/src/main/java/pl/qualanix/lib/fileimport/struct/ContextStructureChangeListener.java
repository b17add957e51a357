/*
 * Callbacks told whenever an import context collects an option or a table domain.
 */
package pl.qualanix.lib.fileimport.struct;

public interface ContextStructureChangeListener {
	public void onOptionCollect(CollectedOption option);
	public void onTableDomainCollect(CollectedTableDomain table);
}
