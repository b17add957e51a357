/*
 * Walks a DestinyArray by index, returning each element cast to DestinyObject; remove does
 * nothing.
 */
package pl.qualanix.lib.dataobjects;

import java.util.Iterator;

public class DestinyArrayIterator implements Iterator<Object> {

	private int actIndex = 0;
	private int arraySize = 0;
	private DestinyArray array = null;

	public DestinyArrayIterator(DestinyArray array) {
		this.array = array;
		// The size is captured once here, so later additions are skipped and removals make next
		// fail on an out-of-range index.
		arraySize = array.size();
	}

	@Override
	public boolean hasNext() {
		return actIndex < arraySize;
	}

	@Override
	public Object next() {
		if (array != null) {
			return array.getObject(actIndex++);
		}
		return null;
	}

	@Override
	@Deprecated
	public void remove() {
	}

}
