/*
 * Wraps a fiscal_printers record with its port and protocol id, and it translates a VAT rate id
 * into this printer's symbol using the vat_rate rows nested in the record.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FiscalPrinters extends DestinyOption {
	
	public FiscalPrinters(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "fiscal_printers";
	}

	public DestinyPrimitive port() {
		return values.getPrimitive("port");
	}

	public void setPort(DestinyPrimitive value) {
		values.setParam("port", value);
	}

	/**
	 * Finds the vat_rate row whose id_vat_rate equals idVatRate and returns its symbol as a
	 * string. When no row matches, the result is an empty string, not null.
	 */
	public String getVatSymbol(DestinyPrimitive idVatRate) {

		DestinyArray rows = values.getArrayParam("vat_rate");
		DestinyMap vatRate = rows.getRowWithParamValue("id_vat_rate", idVatRate);
		
		if(vatRate == null) return ""; 

		return vatRate.getPrimitiveAsString("symbol");
	}
	
	/**
	 * There is no setter, so the value only comes from the loaded record.
	 */
	public DestinyPrimitive fiscalPrinterProtocol() {
		return values.getPrimitive("id_sys_const_list-fiscal_printer_protocol");
	}

}
