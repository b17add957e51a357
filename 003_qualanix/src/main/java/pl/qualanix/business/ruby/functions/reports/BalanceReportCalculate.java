/*
 * Recalculates a balance-sheet report form held in an EditControl. run expects the control and a
 * DestinyUserContext as its first two arguments. When "month" is the changed field, it first sets
 * the date and accounting year and lets BalanceReportEdit.edit refresh the form. The static edit
 * method then rebuilds every subtotal and total bottom-up from leaf fields, each a one-row array
 * of "prev" and "current" amounts combined in pairs by AccountReportUtils.addValuesPrevCurrent.
 * Lower totals are kept in locals and reused in higher ones, so the order of statements matters.
 */
package pl.qualanix.business.ruby.functions.reports;

import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.business.common.options.BalanceReport;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class BalanceReportCalculate implements RubyFunction
{

	@Override
	public Object run( Object... arguments ) throws DestinyGlobalException
	{
		// The arguments are cast by position: index 0 must be the EditControl and index 1 the
		// DestinyUserContext, or the cast throws ClassCastException; nothing is returned.
		_run( (EditControl)arguments[0], (DestinyUserContext)arguments[1] );
		return null;
	}
	
	@SuppressWarnings( "deprecation" )
	private void _run( EditControl e, DestinyUserContext dc ) throws DestinyGlobalException
	{
		// Only a change of "month" re-derives date and year; any other change goes straight to the
		// recalculation.
		if( e.changedData().equals( "month" ) )
		{
			DestinyPrimitive month = e.field( "month" ).value();
			// If the month was cleared the method returns here, so the totals below are not
			// recalculated either.
			if( !month.hasValue() ) return;
			
			// The date must be set before id_acc_year because the year lookup reads the "date"
			// field back. It is the date DateTimeUtils2.getMonthEndDate gives for the month
			// number, moved back by one day.
			e.field( "date" ).value( DateTimeUtils2.getMonthEndDate( month.asInt() ).minusDays( 1 ) );
			e.field( "id_acc_year" ).value( AccYear.findForDate( e.field( "date" ).value(), dc.getDataProvider().getExecutor() ).id() );
			// BalanceReportEdit.edit runs before the totals, so the sums use whatever field values
			// it leaves.
			BalanceReportEdit.edit( e, dc );
		}
		
		edit( e, dc );
	}

	/**
	 * Totals are built from leaf fields and from locals holding lower totals, and are never read
	 * back from the total fields. A stale total on the form therefore has no effect on the result.
	 */
	public static void edit( EditControl e, DestinyUserContext dc ) throws DestinyGlobalException
	{
		new BalanceReport( e.getData(), dc.getDataProvider().getExecutor() ); 

		//Assets
		DestinyArray sum02 = AccountReportUtils.addValuesPrevCurrent( e.field( "wnip_koszt_zak_prac" ).valueArray(), e.field( "wnip_wart_firmy" ).valueArray() );
		// Worked example for wnip: with wnip_koszt_zak_prac at prev 100/current 120 and
		// wnip_wart_firmy empty, the call above copies 100/120. Adding wnip_inne at 5/5 gives
		// 105/125, and an empty wnip_zaliczki then leaves 105/125 as it is.
		sum02 = AccountReportUtils.addValuesPrevCurrent( sum02, e.field( "wnip_inne" ).valueArray() );
		sum02 = AccountReportUtils.addValuesPrevCurrent( sum02, e.field( "wnip_zaliczki" ).valueArray() );
		e.field( "wnip" ).value( sum02 );
		
		DestinyArray sum08 = AccountReportUtils.addValuesPrevCurrent( e.field( "st_grunty" ).valueArray(), e.field( "st_budynki" ).valueArray() );
		sum08 = AccountReportUtils.addValuesPrevCurrent( sum08, e.field( "st_urzadzenia" ).valueArray() );
		sum08 = AccountReportUtils.addValuesPrevCurrent( sum08, e.field( "st_srodki_transportu" ).valueArray() );
		sum08 = AccountReportUtils.addValuesPrevCurrent( sum08, e.field( "st_inne_srodki_transportu" ).valueArray() );
		// sum08 is stored as rat_st and is also carried into sum07, so rzeczowe_akt_tr covers the
		// five st_ leaves plus st_w_budowie and st_zaliczki.
		e.field( "rat_st" ).value( sum08 );

		DestinyArray sum07 = AccountReportUtils.addValuesPrevCurrent( sum08, e.field( "st_w_budowie" ).valueArray() );
		sum07 = AccountReportUtils.addValuesPrevCurrent( sum07, e.field( "st_zaliczki" ).valueArray() );
		e.field( "rzeczowe_akt_tr" ).value( sum07 );

		DestinyArray sum16 = AccountReportUtils.addValuesPrevCurrent( e.field( "naleznosci_dl_jedn_powiazane" ).valueArray(), e.field( "naleznosci_dl_jedn_pozostale" ).valueArray() );
		e.field( "naleznosci_dl" ).value( sum16 );

		DestinyArray sum23 = AccountReportUtils.addValuesPrevCurrent( e.field( "dl_akt_fin_jedn_pow_udzialy" ).valueArray(), e.field( "dl_akt_fin_jedn_pow_pap_wart" ).valueArray() );
		sum23 = AccountReportUtils.addValuesPrevCurrent( sum23, e.field( "dl_akt_fin_jedn_pow_pozyczki" ).valueArray() );
		sum23 = AccountReportUtils.addValuesPrevCurrent( sum23, e.field( "dl_akt_fin_jedn_pow_inne" ).valueArray() );
		e.field( "dl_akt_fin_jedn_powiazane" ).value( sum23 );

		DestinyArray sum28 = AccountReportUtils.addValuesPrevCurrent( e.field( "dl_akt_fin_jedn_poz_udzialy" ).valueArray(), e.field( "dl_akt_fin_jedn_poz_pap_wart" ).valueArray() );
		sum28 = AccountReportUtils.addValuesPrevCurrent( sum28, e.field( "dl_akt_fin_jedn_poz_pozyczki" ).valueArray() );
		sum28 = AccountReportUtils.addValuesPrevCurrent( sum28, e.field( "dl_akt_fin_jedn_poz_inne" ).valueArray() );
		e.field( "dl_akt_fin_jedn_pozostale" ).value( sum28 );

		// sum22 joins the two totals just built and then feeds sum19, so inw_dl covers both of
		// them plus the three inw_dl_ leaves.
		DestinyArray sum22 = AccountReportUtils.addValuesPrevCurrent( sum28, sum23 );
		e.field( "inw_dl_akt_fin" ).value( sum22 );

		DestinyArray sum19 = AccountReportUtils.addValuesPrevCurrent( e.field( "inw_dl_nieruchomosci" ).valueArray(), e.field( "inw_dl_wnip" ).valueArray() );
		sum19 = AccountReportUtils.addValuesPrevCurrent( sum19, e.field( "inw_dl_inne" ).valueArray() );
		sum19 = AccountReportUtils.addValuesPrevCurrent( sum19, sum22 );
		e.field( "inw_dl" ).value( sum19 );

		DestinyArray sum34 = AccountReportUtils.addValuesPrevCurrent( e.field( "dl_rozl_miedz_aktywa" ).valueArray(), e.field( "dl_rozl_miedz_inne" ).valueArray() );
		e.field( "dl_rozl_miedzyokresowe" ).value( sum34 );

		// fixed_asset adds the five lower totals wnip, rzeczowe_akt_tr, inw_dl,
		// dl_rozl_miedzyokresowe and naleznosci_dl; the order of addition does not change the
		// amounts.
		DestinyArray sum01 = AccountReportUtils.addValuesPrevCurrent( sum02, sum07 );
		sum01 = AccountReportUtils.addValuesPrevCurrent( sum01, sum19 );
		sum01 = AccountReportUtils.addValuesPrevCurrent( sum01, sum34 );
		sum01 = AccountReportUtils.addValuesPrevCurrent( sum01, sum16 );
		e.field( "fixed_asset" ).value( sum01 );

		DestinyArray sum38 = AccountReportUtils.addValuesPrevCurrent( e.field( "zap_materialy" ).valueArray(), e.field( "zap_polprodukty" ).valueArray() );
		sum38 = AccountReportUtils.addValuesPrevCurrent( sum38, e.field( "zap_produkty" ).valueArray() );
		sum38 = AccountReportUtils.addValuesPrevCurrent( sum38, e.field( "zap_towary" ).valueArray() );
		sum38 = AccountReportUtils.addValuesPrevCurrent( sum38, e.field( "zap_zaliczki" ).valueArray() );
		e.field( "zapasy" ).value( sum38 );

		DestinyArray sum46 = AccountReportUtils.addValuesPrevCurrent( e.field( "naleznosci_kr_jedn_pow_dostaw_uslug_12" ).valueArray(), e.field( "naleznosci_kr_jedn_pow_dostaw_uslug_pow_12" ).valueArray() );
		e.field( "naleznosci_kr_jedn_pow_dostaw_uslug" ).value( sum46 );

		DestinyArray sum45 = AccountReportUtils.addValuesPrevCurrent( sum46, e.field( "naleznosci_kr_jedn_pow_inne" ).valueArray() );
		e.field( "naleznosci_kr_jedn_pow" ).value( sum45 );

		DestinyArray sum51 = AccountReportUtils.addValuesPrevCurrent( e.field( "naleznosci_kr_pozostalych_dostaw_uslug_12" ).valueArray(), e.field( "naleznosci_kr_pozostalych_dostaw_uslug_pow_12" ).valueArray() );
		e.field( "naleznosci_kr_pozostalych_dostaw_uslug" ).value( sum51 );

		DestinyArray sum50 = AccountReportUtils.addValuesPrevCurrent( sum51, e.field( "naleznosci_kr_pozostalych_podatki" ).valueArray() );
		sum50 = AccountReportUtils.addValuesPrevCurrent( sum50, e.field( "naleznosci_kr_pozostalych_inne" ).valueArray() );
		sum50 = AccountReportUtils.addValuesPrevCurrent( sum50, e.field( "naleznosci_kr_pozostalych_sad" ).valueArray() );
		e.field( "naleznosci_kr_pozostalych" ).value( sum50 );

		// naleznosci_kr is built from the two receivable totals above, and each of them already
		// includes its own dostaw_uslug subtotal.
		DestinyArray sum44 = AccountReportUtils.addValuesPrevCurrent( sum45, sum50 );
		e.field( "naleznosci_kr" ).value( sum44 );

		// This chain starts from the raw field array rather than from a pairwise sum. It still
		// yields a one-row result after the next call, because addValuesPrevCurrent reads only row
		// 0 and, if this field is empty, copies the next field's row.
		DestinyArray sum59 = e.field( "akt_fin_jedn_pow_udzialy" ).valueArray();
		sum59 = AccountReportUtils.addValuesPrevCurrent( sum59, e.field( "akt_fin_jedn_pow_pap_wartosciowe" ).valueArray() );
		sum59 = AccountReportUtils.addValuesPrevCurrent( sum59, e.field( "akt_fin_jedn_pow_pozyczki" ).valueArray() );
		sum59 = AccountReportUtils.addValuesPrevCurrent( sum59, e.field( "akt_fin_jedn_pow_inne_kr_akt_fin" ).valueArray() );
		e.field( "akt_fin_jedn_pow" ).value( sum59 );

		DestinyArray sum64 = e.field( "akt_fin_jedn_poz_udzialy" ).valueArray();
		sum64 = AccountReportUtils.addValuesPrevCurrent( sum64, e.field( "akt_fin_jedn_poz_pap_wartosciowe" ).valueArray() );
		sum64 = AccountReportUtils.addValuesPrevCurrent( sum64, e.field( "akt_fin_jedn_poz_pozyczki" ).valueArray() );
		sum64 = AccountReportUtils.addValuesPrevCurrent( sum64, e.field( "akt_fin_jedn_poz_inne_kr_akt_fin" ).valueArray() );
		e.field( "akt_fin_jedn_poz" ).value( sum64 );

		DestinyArray sum69 = e.field( "akt_fin_srodki_pieniezne_kasa" ).valueArray();
		sum69 = AccountReportUtils.addValuesPrevCurrent( sum69, e.field( "akt_fin_srodki_pieniezne_inne_srodki" ).valueArray() );
		sum69 = AccountReportUtils.addValuesPrevCurrent( sum69, e.field( "akt_fin_srodki_pieniezne_inne_aktywa" ).valueArray() );
		e.field( "akt_fin_srodki_pieniezne" ).value( sum69 );

		// sum58 combines the three akt_fin_ totals, and inw_kr then adds inw_kr_inne_inwestycje on
		// top.
		DestinyArray sum58 = AccountReportUtils.addValuesPrevCurrent( sum59, sum64 );
		sum58 = AccountReportUtils.addValuesPrevCurrent( sum58, sum69 );
		e.field( "inw_kr_aktywa_finansowe" ).value( sum58 );

		DestinyArray sum57 = AccountReportUtils.addValuesPrevCurrent( sum58, e.field( "inw_kr_inne_inwestycje" ).valueArray() );
		e.field( "inw_kr" ).value( sum57 );

		// aktywa_obrotowe combines zapasy, naleznosci_kr and inw_kr with the kr_rozl_miedz leaf.
		DestinyArray sum37 = AccountReportUtils.addValuesPrevCurrent( sum38, sum44 );
		sum37 = AccountReportUtils.addValuesPrevCurrent( sum37, sum57 );
		sum37 = AccountReportUtils.addValuesPrevCurrent( sum37, e.field( "kr_rozl_miedz" ).valueArray() );
		e.field( "aktywa_obrotowe" ).value( sum37 );

		// aktywa_razem is the current total plus fixed_asset; sum75 is kept for balance_sum at the
		// end.
		DestinyArray sum75 = AccountReportUtils.addValuesPrevCurrent( sum37, sum01 );
		e.field( "aktywa_razem" ).value( sum75 );

		//Passive
		DestinyArray sum76 = AccountReportUtils.addValuesPrevCurrent( e.field( "kap_podst" ).valueArray(), e.field( "wplaty_kap_podst" ).valueArray() );
		// own_capital is a plain sum of its eight leaves: every term, udzialy_wlasne included, is
		// added with the sign it has in its field.
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "udzialy_wlasne" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "kap_zapasowy" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "kap_aktualizacja_wyceny" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "pozost_kap_rezerwowe" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "zysk_lata_ubiegle" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "zysk_netto" ).valueArray() );
		sum76 = AccountReportUtils.addValuesPrevCurrent( sum76, e.field( "zysk_netto_odpis" ).valueArray() );
		e.field( "own_capital" ).value( sum76 );

		DestinyArray sum89 = AccountReportUtils.addValuesPrevCurrent( e.field( "rez_emerytalne_dl" ).valueArray(), e.field( "rez_emerytalne_kr" ).valueArray() );
		e.field( "rez_emerytalne" ).value( sum89 );

		DestinyArray sum92 = AccountReportUtils.addValuesPrevCurrent( e.field( "rez_pozostale_dl" ).valueArray(), e.field( "rez_pozostale_kr" ).valueArray() );
		e.field( "rez_pozostale" ).value( sum92 );

		// rezerwy joins the two rez_ subtotals with the rez_odroczony_podatek_dochodowy leaf.
		DestinyArray sum87 = AccountReportUtils.addValuesPrevCurrent( sum89, sum92 );
		sum87 = AccountReportUtils.addValuesPrevCurrent( sum87, e.field( "rez_odroczony_podatek_dochodowy" ).valueArray() );
		e.field( "rezerwy" ).value( sum87 );

		DestinyArray sum97 = AccountReportUtils.addValuesPrevCurrent( e.field( "zob_dl_jednostki_poz_kredyty" ).valueArray(), e.field( "zob_dl_jednostki_poz_pap_wartosciowe" ).valueArray() );
		sum97 = AccountReportUtils.addValuesPrevCurrent( sum97, e.field( "zob_dl_jednostki_poz_inne_zob_finansowe" ).valueArray() );
		sum97 = AccountReportUtils.addValuesPrevCurrent( sum97, e.field( "zob_dl_jednostki_poz_inne" ).valueArray() );
		e.field( "zob_dl_jednostki_poz" ).value( sum97 );

		// zobowiazania_dl adds the single zob_dl_jednostki_pow leaf to the zob_dl_jednostki_poz
		// total.
		DestinyArray sum95 = AccountReportUtils.addValuesPrevCurrent( sum97, e.field( "zob_dl_jednostki_pow" ).valueArray() );
		e.field( "zobowiazania_dl" ).value( sum95 );

		DestinyArray sum104 = AccountReportUtils.addValuesPrevCurrent( e.field( "zob_kr_jedn_pow_dostaw_uslug_12" ).valueArray(), e.field( "zob_kr_jedn_pow_dostaw_uslug_pow_12" ).valueArray() );
		e.field( "zob_kr_jedn_pow_dostaw_uslug" ).value( sum104 );

		DestinyArray sum103 = AccountReportUtils.addValuesPrevCurrent( sum104, e.field( "zob_kr_jedn_pow_inne" ).valueArray() );
		e.field( "zob_kr_jedn_pow" ).value( sum103 );

		// The operands here are in the reverse order of the neighbouring pairs. This changes
		// nothing because the sum is symmetric, including when one side is empty.
		DestinyArray sum112 = AccountReportUtils.addValuesPrevCurrent( e.field( "zob_kr_jedn_poz_dostaw_uslug_pow_12" ).valueArray(), e.field( "zob_kr_jedn_poz_dostaw_uslug_12" ).valueArray() );
		e.field( "zob_kr_jedn_poz_dostaw_uslug" ).value( sum112 );

		DestinyArray sum108 = AccountReportUtils.addValuesPrevCurrent( e.field( "zob_kr_jedn_poz_pozyczki" ).valueArray(), e.field( "zob_kr_jedn_poz_pap_wartosciowe" ).valueArray() );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_inne_zob_fin" ).valueArray() );
		// sum112 is stored on its own field above and is also one of the terms of zob_kr_jedn_poz.
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, sum112 );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_zaliczki" ).valueArray() );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_weksle" ).valueArray() );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_podatki" ).valueArray() );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_wynagrodzenia" ).valueArray() );
		sum108 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_jedn_poz_inne" ).valueArray() );
		e.field( "zob_kr_jedn_poz" ).value( sum108 );

		// zobowiazania_kr combines zob_kr_jedn_poz, zob_kr_fundusze_specjalne and zob_kr_jedn_pow.
		DestinyArray sum102 = AccountReportUtils.addValuesPrevCurrent( sum108, e.field( "zob_kr_fundusze_specjalne" ).valueArray() );
		sum102 = AccountReportUtils.addValuesPrevCurrent( sum102, sum103 );
		e.field( "zobowiazania_kr" ).value( sum102 );

		DestinyArray sum123 = AccountReportUtils.addValuesPrevCurrent( e.field( "rozl_miedz_inne_rozl_dl" ).valueArray(), e.field( "rozl_miedz_inne_rozl_kr" ).valueArray() );
		e.field( "rozl_miedz_inne_rozl" ).value( sum123 );

		// rozl_miedzyokresowe is the rozl_miedz_inne_rozl subtotal plus the
		// rozl_miedz_ujemna_wartosc leaf.
		DestinyArray sum121 = AccountReportUtils.addValuesPrevCurrent( sum123, e.field( "rozl_miedz_ujemna_wartosc" ).valueArray() );
		e.field( "rozl_miedzyokresowe" ).value( sum121 );

		// zob_rez gathers zobowiazania_dl, zobowiazania_kr, rozl_miedzyokresowe and rezerwy.
		DestinyArray sum86 = AccountReportUtils.addValuesPrevCurrent( sum95, sum102 );
		sum86 = AccountReportUtils.addValuesPrevCurrent( sum86, sum121 );
		sum86 = AccountReportUtils.addValuesPrevCurrent( sum86, sum87 );
		e.field( "zob_rez" ).value( sum86 );

		// pasywa_razem is own_capital plus zob_rez.
		DestinyArray sum126 = AccountReportUtils.addValuesPrevCurrent( sum76, sum86 );
		e.field( "pasywa_razem" ).value( sum126 );
		
		// balance_sum is set from the asset total sum75, not from pasywa_razem; the two are
		// computed separately and are not compared here.
		e.field( "balance_sum" ).value( sum75 );
	}
}
