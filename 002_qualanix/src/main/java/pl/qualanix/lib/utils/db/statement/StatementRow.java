/*
 * Stores one result row as data maps keyed by option alias. Row-building code in this package
 * fills it field by field through addDataObjectToOption. Where-clause elements read it back by
 * alias to filter rows in memory.
 */
package pl.qualanix.lib.utils.db.statement;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StatementRow {

	protected Map<String, DestinyMap> optionDataByAlias;
	
	public StatementRow() {
		optionDataByAlias = new HashMap<>();
	}

	/**
	 * Stores the given map itself, so the caller and the row share later changes.
	 */
	public StatementRow(Map<String, DestinyMap> optionDataByAlias) {
		this.optionDataByAlias = optionDataByAlias;
	}

	public DestinyMap getData(String optionAlias) {
		return optionDataByAlias.get(optionAlias);
	}
	
	public DestinyMap getData(final Option option) {
		return optionDataByAlias.get(option.getAlias());
	}
	
	/**
	 * Returns null when the option has no data in this row; otherwise the map's own lookup decides
	 * the result.
	 */
	public DestinyPrimitive getPrimitiveFromData(final Option option, final String fieldName) {
		final DestinyMap data = getData(option);
		if (data == null) {
			return null;
		} else {
			return data.getPrimitive(fieldName);
		}
	}
	
	/**
	 * The option's map is passed to the factory even when it is null, so the factory decides what
	 * happens when the row has no data for the option.
	 */
	public <T extends DestinyOption> T getData(final Option option,
			final DestinyExecutor executor,
			final Class<T> clazz) throws DestinyGlobalException {
		final DestinyMap optionData = getData(option);
		DestinyOptionFactory<T> optionFactory = new DestinyOptionFactory<>(clazz);
		return optionFactory.createInstance(optionData, executor);
	}

	/**
	 * With one alias, the stored map itself is returned, not a copy. With several, their entries
	 * are merged into a new map, and a key found under two aliases keeps the value from whichever
	 * map the HashMap iterates last. With no aliases, the result is a new empty map.
	 */
	public DestinyMap getFlatData() {
		if (optionDataByAlias.size() == 1) {
			return optionDataByAlias.values().iterator().next();
		} else {
			final DestinyMap result = new DestinyMap();
			for (DestinyMap map : optionDataByAlias.values()) {
				result.getMapValues().putAll(map.getMapValues());
			}
			return result;
		}
	}

	/**
	 * Creates the option's map the first time any of its fields is set, so getData returns null
	 * only for options that never got a field.
	 */
	void addDataObjectToOption(Option option, String fieldName, DestinyObject value) {
		DestinyMap optionData = optionDataByAlias.get(option.getAlias());
		if (optionData == null) {
			optionData = new DestinyMap();
			optionDataByAlias.put(option.getAlias(), optionData);
		}
		optionData.setParam(fieldName, value);
	}
}
