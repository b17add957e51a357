/*
 * Tracks how options and table domains nest while an import file is parsed, using a stack whose
 * top is the item being filled. Top-level options and orphaned table domains also go into
 * collectedDataList, while related options hang only off their parent's related list. Every put
 * notifies the registered listeners after the item is stored.
 */
package pl.qualanix.lib.fileimport.struct;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileImport;

/**	
 * Collects fileimport data and structure when parsing imported data
 * XXX: this context will handle only one sublevel in options structuring
 * TODO: when it have to handle multiple sublevels - clen up and reuse DestinyOptionData structuring facilities with full subleveles structures
 */
public class StructuredImportContext extends ImportContext {
	/**
	 * Copy-on-write, so a listener can add or remove listeners while an event is being fired
	 * without a ConcurrentModificationException.
	 */
	protected List<ContextStructureChangeListener> listeners = new CopyOnWriteArrayList<ContextStructureChangeListener>();
	protected List<CollectedData> collectedDataList;
	/**
	 * push adds at the head and iteration runs head first, so peek and peekOption see the most
	 * recent item.
	 */
	protected Deque<CollectedData> stack = new ArrayDeque<CollectedData>();
	protected CollectedData lastPopped;

	public StructuredImportContext(SysFileImport importDefinition) {
		super(importDefinition);
		this.collectedDataList = new ArrayList<CollectedData>();
	}
	
	public List<CollectedData> getCollectedDataList() {
		return collectedDataList;
	}
	public void removeOption(DestinyAbstractOption option) {
		// Removes the nearest option on the stack from both the stack and the list.
		CollectedOption collectedOption = peekOption();
		stack.remove(collectedOption);
		collectedDataList.remove(collectedOption);
	}
	public void putOption(DestinyAbstractOption option) {
		CollectedOption collectedOption = new CollectedOption(option);
		stack.push(collectedOption);
		collectedDataList.add(collectedOption);
		fireOptionCollect(collectedOption);
	}
	public void putRelatedOption(CollectedOption parentOption, DestinyAbstractOption option, SysField childField) {
		CollectedOption newOption = new CollectedOption(childField, option);
		parentOption.getRelatedOptions().add(newOption);
		stack.push(newOption);
		// Not added to collectedDataList; it is saved through its parent's save.
		fireOptionCollect(newOption);
	}
	public void putTableDomain(DestinyMap tableDomain) {
		CollectedTableDomain newTableDomain = new CollectedTableDomain(tableDomain);
		stack.push(newTableDomain);
		fireTableDomainCollect(newTableDomain);
	}	
	public void putOrphanedTableDomain(DestinyMap tableDomain) {
		CollectedTableDomain newTableDomain = new CollectedTableDomain(tableDomain);
		collectedDataList.add(newTableDomain);
		stack.push(newTableDomain);
		fireTableDomainCollect(newTableDomain);
	}
	
	public CollectedData peek() {
		return stack.peek();
	}
	public CollectedData pop() {
		// Throws NoSuchElementException on an empty stack, unlike peek, which returns null; the
		// popped item is kept for getLastPopped.
		lastPopped = stack.pop();
		return lastPopped;
	}
	public CollectedData getLastPopped() {
		return lastPopped;
	}
	
	/**
	 * Returns the most recently pushed option still on the stack, skipping any table domains above
	 * it, or null if there is none.
	 */
	public CollectedOption peekOption() {
		CollectedOption result = null;
		for (CollectedData data : stack) {
			if (data.isOption()) {
				return data.asOption();
			}
		}
		return result;
	}
	protected void fireOptionCollect(CollectedOption option) {
		for (ContextStructureChangeListener l : listeners) {
			l.onOptionCollect(option);
		}
	}
	protected void fireTableDomainCollect(CollectedTableDomain table) {
		for (ContextStructureChangeListener l : listeners) {
			l.onTableDomainCollect(table);
		}
	}
	public void addStructureChangeListener(ContextStructureChangeListener listener) {
		listeners.add(listener);
	}
	public void removeStructureChangeListener(ContextStructureChangeListener listener) {
		listeners.remove(listener);
	}
}
