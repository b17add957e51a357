/*
 * Wraps a fix_ass_class record with a description, a code, a min_rate and max_rate pair, and an
 * id_fix_ass_class link to another FixAssClass record. Plain fields go through keys of the
 * inherited values map. The linked record is loaded by id on the first fixAssClass() call and
 * cached. Each loaded record has its own cache, so a chain of links is fetched one level per call.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FixAssClass extends DestinyOption {

	/**
	 * Fixed record id kept as a long constant for comparison with id values.
	 */
	public static final long WARTOSCI_NIEMATERIALNE_I_PRAWNE = 8589934987L;
	
	public FixAssClass(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "fix_ass_class";
	}

	public DestinyPrimitive idFixAssClass() {
		return values.getPrimitive("id_fix_ass_class");
	}

	public void setIdFixAssClass(DestinyPrimitive value) {
		values.setParam("id_fix_ass_class", value);
	}

	private FixAssClass fixAssClass = null;

	/**
	 * The first call creates a fresh FixAssClass and fills it through getById. A link back to this
	 * same record therefore yields a separate instance and does not recurse.
	 */
	public FixAssClass fixAssClass() throws DestinyGlobalException {

		if(fixAssClass == null) {
			FixAssClass value = new FixAssClass(null, executor);
			value.getById(idFixAssClass());
			fixAssClass = value;
		}

		return fixAssClass;
	}

	public void setFixAssClass(FixAssClass value) {
		values.setParam("id_fix_ass_class", value.id());
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}

	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);
	}

	/**
	 * min_rate and max_rate are stored independently, and nothing here checks that min does not
	 * exceed max.
	 */
	public DestinyPrimitive maxRate() {
		return values.getPrimitive("max_rate");
	}

	public void setMaxRate(DestinyPrimitive value) {
		values.setParam("max_rate", value);
	}

	public DestinyPrimitive code() {
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive value) {
		values.setParam("code", value);
	}

	public DestinyPrimitive minRate() {
		return values.getPrimitive("min_rate");
	}

	public void setMinRate(DestinyPrimitive value) {
		values.setParam("min_rate", value);
	}
}
