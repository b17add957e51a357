/*
 * VAT rate option backed by a vat_rate row that exposes its code, name and value. Two static
 * helpers sit alongside: one loads a rate by id and returns its value, the other maps a typed rate
 * code to one of the fixed rate ids declared here without touching storage.
 */
package pl.qualanix.business.common.options;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatRate extends DestinyOption {
	
	public final static long STAWKA_PODSTAWOWA = 8589934593L;
	public final static long STAWKA_OBNIZONA = 8589934594L;
	public final static long STAWKA_SUPER_OBNIZONA = 8589934596L;
	public final static long STAWKA_ZWOLNIONA = 8589934599L;
	public final static long STAWKA_NIE_PODLEGA = 8589934600L;
	public final static long STAWKA_ODWROTNE_OBCIAZENIE = 8589934601L;
	
	public final static long STAWKA_ZEROWA = 8589934598L;
	
	public final static long FARMER_RATE = 8589934595L;
	
	/**
	 * Holds the same id as STAWKA_SUPER_OBNIZONA, so both names resolve to one rate row.
	 */
	public final static long PROCENT_5 = 8589934596L;
	
	
	

	public VatRate(final DestinyMap values, final DestinyExecutor executor) {
		super(values, executor);
	}

	public VatRate(final DestinyExecutor executor,
			final DestinyPrimitive id_vat_rate) throws DestinyGlobalException {
		super(executor, id_vat_rate);
	}

	public DestinyPrimitive code() {
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive param_value) {

		values.setParam("code", param_value);
	}

	@Override
	public String getOptionName() {
		return "vat_rate";
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}

	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}

	/**
	 * Builds an empty VatRate on the context's executor and fills it with getById, so the returned
	 * object reflects the row stored under idRow.
	 */
	public static VatRate getRowById(final DestinyUserContext context, final DestinyPrimitive idRow) throws DestinyGlobalException {
		final VatRate vatRate = new VatRate(null, context.getDataProvider().getExecutor());
		vatRate.getById(idRow);
		return vatRate;
	}
	
	public static DestinyPrimitive getPercentById(final DestinyUserContext context, final DestinyPrimitive id_vat_rate, final DestinyPrimitive docVatDate) throws DestinyGlobalException {
		return VatRate.getRowById(context, id_vat_rate).value();
	}
	
	public static long getIdVatRateFromCode(String code , DateTime date) {
		// Normalises before matching: trims, removes all spaces and percent signs, then
		// lowercases. For example " 23 % " becomes "23" and yields STAWKA_PODSTAWOWA, and "ZW."
		// becomes "zw." and yields STAWKA_ZWOLNIONA. A null code throws NullPointerException here.
		code = code.trim();
		code = code.replace(" ", "");
		code = code.replace("%", "");
		code = code.toLowerCase();
		if ("23".equals(code)) {
			return STAWKA_PODSTAWOWA;
		} else if("8".equals(code)) {
			return STAWKA_OBNIZONA;
		} else if("5".equals(code)) {
			return PROCENT_5;
		} else if("0".equals(code)) {
			return STAWKA_ZEROWA;
		} else if("zw".equals(code) || "zw.".equals(code)) {
			return STAWKA_ZWOLNIONA;
		} else if("np".equals(code) || "np.".equals(code)) {
			return STAWKA_NIE_PODLEGA;
		} else if("o/o".equals(code) || "oo.".equals(code)) {
			return STAWKA_ODWROTNE_OBCIAZENIE;
		}
		// Any code not matched above returns 0 rather than throwing.
		return 0;
	}
}
