/*
 * Wraps one row map together with an executor; a null map becomes an empty one, so getValues and
 * hasValue never see null.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DestinyTableDomainPosition {
	protected DestinyMap values;
	protected DestinyExecutor executor;

	public DestinyTableDomainPosition(final DestinyMap values, final DestinyExecutor executor) {
		wrap(values);
		this.executor = executor;
	}

	public void wrap(final DestinyMap values) {
		if (values == null) {
			this.values = new DestinyMap();
		} else {
			this.values = values;
		}
	}

	/**
	 * Empty hook that DestinyPositionedTableDomain calls before rewrapping a reused position.
	 */
	public void clear() {
	}

	public DestinyMap getValues() {
		return values;
	}

	public boolean hasValue() {
		return values.hasValue();
	}
}
