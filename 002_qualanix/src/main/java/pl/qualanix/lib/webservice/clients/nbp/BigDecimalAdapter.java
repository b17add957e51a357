/*
 * JAXB adapter between decimal-comma text in exchange-rate XML and BigDecimal, in both directions.
 */
package pl.qualanix.lib.webservice.clients.nbp;

import java.math.BigDecimal;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Kursy w tabelach NBP mają przecinek dziesiętny (np. "4,2512"), którego BigDecimal nie czyta.
 */
public class BigDecimalAdapter extends XmlAdapter<String, BigDecimal> {

	@Override
	public BigDecimal unmarshal(String value) throws Exception {
		if (value == null) {
			return null;
		}
		// Surrounding spaces go first, so " 4,2512 " becomes "4.2512" and then the value 4.2512.
		return new BigDecimal(value.trim().replace(',', '.'));
	}

	@Override
	public String marshal(BigDecimal value) throws Exception {
		if (value == null) {
			return null;
		}
		// toPlainString avoids exponent notation, so 1E+3 is written as "1000" and not "1E+3".
		return value.toPlainString().replace('.', ',');
	}
}
