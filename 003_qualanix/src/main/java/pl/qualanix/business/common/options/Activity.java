/*
 * Represents a business activity row, with accessors for its fields, and decides whether the
 * activity falls under income tax. getById falls back to the base activity when the requested row
 * has no values. isActivityOnIncomeTax uses the activity's own CIT kind, or the company
 * configuration valid for the given date when that kind is blank.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * A class representing business activity
 *
 */

public class Activity extends DestinyOption {

	/**
	 * Id of the activity loaded in place of a requested one that yields no values.
	 */
	public static final long BASE_ACTIVITY = 8589934593L;

	public Activity(DestinyMap rowValues, DestinyExecutor Executor) {
		super(rowValues, Executor);
	}

	@Override
	public String getOptionName() {
		return "activity";
	}

	public DestinyPrimitive description() {
		return this.values.getPrimitive("description");
	}

	public void setDescription(DestinyPrimitive value) {
		this.values.setParam("description", value);
	}

	public DestinyPrimitive name() {
		return this.values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive value) {
		this.values.setParam("name", value);
	}

	public DestinyPrimitive getIdVatPurchaseForSale() {
		return this.values.getPrimitive("id_sys_const_list-purchase_for_sale");
	}

	/**
	 * Load record by id
	 */
	@Override
	public void getById(DestinyPrimitive id) throws DestinyGlobalException {
		super.getById(id);

		// When the requested id loads no values, the base activity is loaded instead.
		if (!hasValues()) {
			// load base activity
			getById(new DestinyPrimitive(BASE_ACTIVITY));
		}
	}

	public DestinyPrimitive idCitKind() {
		return this.values.getPrimitive("id_sys_const_list-cit_kind");
	}

	/**
	 * @return returns true if activity is on income tax
	 */
	public Boolean isActivityOnIncomeTax(DestinyPrimitive date) throws DestinyGlobalException {
		// With no CIT kind on the activity, the company's law form for the date decides the
		// result. One fixed law form gives true, another gives false, and any other defers to the
		// company configuration.
		if (!idCitKind().hasValue()) {
			SysConfigCompanyBiz config = new SysConfigCompanyBiz(this.executor);
			config.loadForDate(date);

			if (config.lawForm().asLong() == 8589934688L) {
				return true;
			} else if (config.lawForm().asLong() == 8589934691L) {
				return false;
			} else {
				// other law form => look at config
				return SysConfigCompanyBiz.isBasicActivityOnCit(date, executor);
			}
		} else {
			// With a CIT kind set, the result is true only for the two kind ids tested here.
			return idCitKind().asLong() == 8589935106L || idCitKind().asLong() == 8589935105L;
		}
	}
}
