/*
 * Recalculates the derived fields of a VAT form on the EditControl after an edit. It sums the
 * deductible tax and works out the amount payable after two capped reductions. A surplus is split
 * into 25-, 60- and 180-day refunds, with the rest carried forward. It also totals the vat_zd
 * rows, toggles which optional sections are read-only and sets the vat_zd count. Later steps read
 * values that earlier steps wrote back into fields, so the order of the blocks matters. run stores
 * the edit and context in fields before calling editChange.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class Vat7Edit implements RubyFunction {

	private EditControl actEdit;
	private DestinyUserContext actContext;
	
	@Override
	public Object run(Object... args) throws DestinyGlobalException {
		actContext = (DestinyUserContext)args[1];
		actEdit = (EditControl) args[0];

	    editChange(actEdit, actContext);

		return null;
	}
	
	
	private void editChange(EditControl edit, DestinyUserContext ctx) throws DestinyGlobalException {

		//podatek do odliczenia
		DestinyDecimal quota =  edit.field("out_vat_nad_z_pop_dek").value().asDD()
							 .add(edit.field("out_vat_spis_z_nat_a113_u5").value().asDD()
							 .add(edit.field("out_vat_srod_trwale").value().asDD()
							 .add(edit.field("out_vat_tow_usl_pozostale").value().asDD()
							 .add(edit.field("out_vat_kor_srod_trwale").value().asDD()
							 .add(edit.field("out_vat_kor_poz_nabycia").value().asDD()
							 .add(edit.field("out_vat_kor_89b_ust1").value().asDD()))))));
		
		edit.field("out_vat_do_odliczenia").value(quota);
		
		// Read back from the field just written, so this equals in_vat_razem minus the sum above.
		DestinyDecimal vatToPay = edit.field("in_vat_razem").value().asDD()
                .subtract(edit.field("out_vat_do_odliczenia").value().asDD());
		
		// While tax is due, calc_zakup_kas_do_odl is capped at it and subtracted, then
		// calc_zaniech_poboru is capped at the rest. With 100 due, 120 and 30 become 100 and 0.
		// Otherwise both are zeroed.
		if (vatToPay.biggerThan(DestinyDecimal.ZERO)) {
			if (!edit.field("calc_zakup_kas_do_odl").value().asDD().isEqualZero()) {
				if (edit.field("calc_zakup_kas_do_odl").value().asDD().biggerThan(vatToPay)) {
					edit.field("calc_zakup_kas_do_odl").value(vatToPay);
				}
				vatToPay = vatToPay.subtract( edit.field("calc_zakup_kas_do_odl").value().asDD());
			}
			if (!edit.field("calc_zaniech_poboru").value().asDD().isEqualZero()) {
				if (edit.field("calc_zaniech_poboru").value().asDD().biggerThan(vatToPay)) {
					edit.field("calc_zaniech_poboru").value(vatToPay);
				}
			}
		} else {
			edit.field("calc_zakup_kas_do_odl").value(DestinyDecimal.ZERO);
			edit.field("calc_zaniech_poboru").value(DestinyDecimal.ZERO);
		}
		// Recomputed from the capped field values: input 500, deductible 300, reductions 50 and 20
		// give 130 to pay.
		vatToPay = edit.field("in_vat_razem").value().asDD().subtract(edit.field("out_vat_do_odliczenia").value().asDD());
		vatToPay = vatToPay.subtract(edit.field("calc_zakup_kas_do_odl").value().asDD());
		vatToPay = vatToPay.subtract(edit.field("calc_zaniech_poboru").value().asDD());
		
		// The payable amount is never negative; any negative result is treated as a surplus below.
		if (vatToPay.biggerThan(DestinyDecimal.ZERO)) {
			edit.field("calc_do_wplaty").value(vatToPay);
		} else {
			edit.field("calc_do_wplaty").value(DestinyDecimal.ZERO);
		}
		
		//nadwyżka
		if (vatToPay.lessThan(DestinyDecimal.ZERO) || vatToPay.isEqualZero()) {
			vatToPay = vatToPay.multiply(new DestinyDecimal(-1));
			edit.field("calc_nadw_nad_nalezny").value(vatToPay.add(edit.field("calc_zakup_kas_do_zwrotu").value().asDD()));
		} else {
			edit.field("calc_nadw_nad_nalezny").value(DestinyDecimal.ZERO);
		}
		// The surplus is handed out to the 25-, 60- and 180-day refunds in turn, each capped at
		// what remains. A surplus of 100 with 30, 90 and 10 entered yields 30, 70 and 0.
		if (edit.field("calc_nadw_nad_nalezny").value().asDD().biggerThan(DestinyDecimal.ZERO)) {
			quota = edit.field("calc_nadw_nad_nalezny").value().asDD();
			
		    //nadwyżki do zwrotu, reszta do przeniesienia
			if (edit.field("calc_do_zwrotu_25dni").value().asDD().biggerThan(quota)) {
				edit.field("calc_do_zwrotu_25dni").value(quota);
			}
			quota = quota.subtract(edit.field("calc_do_zwrotu_25dni").value().asDD());

			if (edit.field("calc_do_zwrotu_60dni").value().asDD().biggerThan(quota)) {
				edit.field("calc_do_zwrotu_60dni").value(quota);
			}
			quota = quota.subtract(edit.field("calc_do_zwrotu_60dni").value().asDD());

			if (edit.field("calc_do_zwrotu_180dni").value().asDD().biggerThan(quota)) {
				edit.field("calc_do_zwrotu_180dni").value(quota);
			}
			quota = quota.subtract(edit.field("calc_do_zwrotu_180dni").value().asDD());

			// What remains after the three refunds is carried forward, and the refund to the
			// account is the surplus minus that; in the example above, 0 is carried and 100 is
			// refunded.
			edit.field("calc_do_przeniesienia").value(quota);
	
			edit.field("calc_do_zwrotu_na_rach").value(edit.field("calc_nadw_nad_nalezny").value().asDD().subtract(quota));
			
		} else {
			edit.field("calc_nadw_nad_nalezny").value(DestinyDecimal.ZERO);
			edit.field("calc_do_przeniesienia").value(DestinyDecimal.ZERO);
			edit.field("calc_do_zwrotu_25dni").value(DestinyDecimal.ZERO);
			edit.field("calc_do_zwrotu_60dni").value(DestinyDecimal.ZERO);
			edit.field("calc_do_zwrotu_180dni").value(DestinyDecimal.ZERO);
			edit.field("calc_do_zwrotu_na_rach").value(DestinyDecimal.ZERO);
		}
		
		//vat_zd
		DestinyArray vat_zd = edit.field("vat_zd").valueArray();
		
		DestinyDecimal net = DestinyDecimal.ZERO;
	    DestinyDecimal vat = DestinyDecimal.ZERO;
	    for(int i=0;i<vat_zd.size();i++){
	    	DestinyMap row = vat_zd.getMap(i);
	    	net = net.add(row.getPrimitive("net_value").asDD());
	    	vat = vat.add(row.getPrimitive("vat_value").asDD());
	    }
	    edit.field("sum_net_vat_zd").value(net);
	    edit.field("sum_vat_vat_zd").value(vat);
	    
		//kwota VAT do zwrotu na rachunek VAT
		if (edit.field("wnio_zwrot_rach_vat").value().asBoolean()) {
			edit.field("calc_do_zwrotu_na_rach_vat").value(edit.field("calc_do_zwrotu_na_rach").value());
		} else {
			edit.field("calc_do_zwrotu_na_rach_vat").clear(true);
		}

		// correction_reason is editable only while is_correction is true.
		edit.field("correction_reason").readonly( !edit.field("is_correction").value().asBoolean());
		edit.field("correction_reason").readonly(!edit.field("is_correction").value().asBoolean());

		
		// The ZZ fields are editable only when wnio_zwrot is set, and the ZT fields only when
		// wnio_przysp_zwrot is set.
		edit.field("vat_zz_amount").readonly(!edit.field("wnio_zwrot").value().asBoolean());
		edit.field("vat_zz_motivation").readonly(!edit.field("wnio_zwrot").value().asBoolean());
		edit.field("id_sys_const_list-vat_zz_reason").readonly(!edit.field("wnio_zwrot").value().asBoolean());

		edit.field("vat_zt_amount").readonly(!edit.field("wnio_przysp_zwrot").value().asBoolean());
		edit.field("vat_zt_motivation").readonly(!edit.field("wnio_przysp_zwrot").value().asBoolean());
		
		edit.field("vat_zd").readonly(!edit.field("zaw_vat_zd").value().asBoolean());

		//ilość vat_zd
		if (edit.field("zaw_vat_zd").value().asBoolean()) {
			edit.field("ilosc_vat_zd").value(DestinyDecimal.ONE);
		} else {
			edit.field("ilosc_vat_zd").value(DestinyDecimal.ZERO);
		}		
	}	

}
