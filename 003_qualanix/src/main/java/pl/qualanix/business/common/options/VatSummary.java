/*
 * Holds one VAT summary option as a set of named values. Every getter and setter reads or writes
 * one string key in the inherited values map, and the class declares no fields of its own. The two
 * constructors pass either a ready data map or an executor plus a record id to
 * BaseTaxSummaryOption. The declaration type and declaration version feed getMonthlyVersion, which
 * idSysFileExport consults to pick the export id. selectForPeriod uses the base class's month/year
 * where builder for the given start and end and returns the matching records.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.edeklaracje.DeclarationValidationException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Overrides getOptionName, idSysFileExport, validate and selectForPeriod. The values map and
 * declarationVersion come from the base class and are not declared here.
 */
public class VatSummary extends BaseTaxSummaryOption { 
		
	/**
	 * Wraps a data map the caller already has, together with the executor, without looking
	 * anything up by id. Both are handed to the base constructor as given.
	 */
	public VatSummary(DestinyMap data,
			DestinyExecutor el) {
		super(data, el);
	}
	
	/**
	 * Builds the option from a record id instead of a map. The base constructor is declared to
	 * throw DestinyGlobalException, so creating one this way can fail, while the map constructor
	 * declares no checked exception.
	 */
	public VatSummary(DestinyExecutor el, DestinyPrimitive id) throws DestinyGlobalException {
		super(el, id);
	}
	
	/**
	 * Every getter and setter below follows this pattern. The getter returns
	 * values.getPrimitive(key) and the setter calls values.setParam(key, value) with the identical
	 * snake_case key, so changing the key string on only one side breaks the round trip between
	 * them.
	 */
	public DestinyPrimitive inNetWewsNabTow(){
        return values.getPrimitive("in_net_wews_nab_tow");
	}
	
	public void setInNetWewsNabTow(DestinyPrimitive InNetWewsNabTow){
        values.setParam("in_net_wews_nab_tow",InNetWewsNabTow);	
	}
	
	
	public DestinyPrimitive calcDoZwrotuNaRach(){
        return values.getPrimitive("calc_do_zwrotu_na_rach");
	}
	
	public void setCalcDoZwrotuNaRach(DestinyPrimitive CalcDoZwrotuNaRach){
        values.setParam("calc_do_zwrotu_na_rach", CalcDoZwrotuNaRach);	
	}
	
	
	public DestinyPrimitive inNetStObnizona(){
        return values.getPrimitive("in_net_st_obnizona");
	}
	
	public void setInNetStObnizona(DestinyPrimitive InNetStObnizona){
        values.setParam("in_net_st_obnizona", InNetStObnizona);	
	}
	
	
	public DestinyPrimitive inNetImpUsl(){
        return values.getPrimitive("in_net_imp_usl");
	}
	
	public void setInNetImpUsl(DestinyPrimitive InNetImpUsl){
        values.setParam("in_net_imp_usl", InNetImpUsl);	
	}
	
	
	public DestinyPrimitive inVatStPodstawowa(){
        return values.getPrimitive("in_vat_st_podstawowa");
	}
	
	public void setInVatStPodstawowa(DestinyPrimitive InVatStPodstawowa){
        values.setParam("in_vat_st_podstawowa", InVatStPodstawowa);	
	}
	
	
	public DestinyPrimitive inVatStObnizona(){
        return values.getPrimitive("in_vat_st_obnizona");
	}
	
	public void setInVatStObnizona(DestinyPrimitive InVatStObnizona){
        values.setParam("in_vat_st_obnizona", InVatStObnizona);	
	}
	
	
	public DestinyPrimitive inNetStPreferencyjna(){
        return values.getPrimitive("in_net_st_preferencyjna");
	}
	
	public void setInNetStPreferencyjna(DestinyPrimitive InNetStPreferencyjna){
        values.setParam("in_net_st_preferencyjna", InNetStPreferencyjna);	
	}
	
	
	public DestinyPrimitive inNetPozaKraj(){
        return values.getPrimitive("in_net_poza_kraj");
	}
	
	public void setInNetPozaKraj(DestinyPrimitive InNetPozaKraj){
        values.setParam("in_net_poza_kraj", InNetPozaKraj);	
	}
	
	
	public DestinyPrimitive dodWykA136(){
        return values.getPrimitive("dod_wyk_a136");
	}
	
	public void setDodWykA136(DestinyPrimitive DodWykA136){
        values.setParam("dod_wyk_a136", DodWykA136);	
	}
	
	
	public DestinyPrimitive outVatNadZPopDek(){
        return values.getPrimitive("out_vat_nad_z_pop_dek");
	}
	
	public void setOutVatNadZPopDek(DestinyPrimitive OutVatNadZPopDek){
        values.setParam("out_vat_nad_z_pop_dek", OutVatNadZPopDek);	
	}
	
    
	public DestinyPrimitive inVatTowUslPodNabywca(){
        return values.getPrimitive("in_vat_tow_usl_pod_nabywca");
	}
	
	public void setInVatTowUslPodNabywca(DestinyPrimitive InVatTowUslPodNabywca){
        values.setParam("in_vat_tow_usl_pod_nabywca", InVatTowUslPodNabywca);	
	}
	
    
	public DestinyPrimitive inNetTowUslPodNabDos(){
        return values.getPrimitive("in_net_tow_usl_pod_nab_dos");
	}
	
	public void setInNetTowUslPodNabDos(DestinyPrimitive inNetTowUslPodNabDos){
        values.setParam("in_net_tow_usl_pod_nab_dos", inNetTowUslPodNabDos);	
	}
    
	
	/**
	 * The stored key spells nabywca_pkt5 while the method name has PodNabPkt5, so searching for
	 * the method name will not find the key string. setInNetTowUslPodNabPkt5 must keep exactly the
	 * same key.
	 */
	public DestinyPrimitive inNetTowUslPodNabPkt5(){
        return values.getPrimitive("in_net_tow_usl_pod_nabywca_pkt5");
	}
	
	public void setInNetTowUslPodNabPkt5(DestinyPrimitive InNetTowUslPodNabPkt5){
        values.setParam("in_net_tow_usl_pod_nabywca_pkt5", InNetTowUslPodNabPkt5);	
	}
	
    
	/**
	 * Same split between method name and key as inNetTowUslPodNabPkt5: the value lives under
	 * in_vat_tow_usl_pod_nabywca_pkt5.
	 */
	public DestinyPrimitive inVatTowUslPodNabPkt5(){
        return values.getPrimitive("in_vat_tow_usl_pod_nabywca_pkt5");
	}
	
	public void setInVatTowUslPodNabPkt5(DestinyPrimitive InVatTowUslPodNabPkt5){
        values.setParam("in_vat_tow_usl_pod_nabywca_pkt5", InVatTowUslPodNabPkt5);	
	}
	
    
	public DestinyPrimitive inVatImpUslA28b(){
        return values.getPrimitive("in_vat_imp_usl_a28b");
	}
	
	public void setInVatImpUslA28b(DestinyPrimitive InVatImpUslA28b){
        values.setParam("in_vat_imp_usl_a28b", InVatImpUslA28b);	
	}
	
	
	public DestinyPrimitive inNetEksTow(){
        return values.getPrimitive("in_net_eks_tow");
	}
	
	public void setInNetEksTow(DestinyPrimitive InNetEksTow){
        values.setParam("in_net_eks_tow", InNetEksTow);	
	}
	
    
	public DestinyPrimitive outVatKorPozNabycia(){
        return values.getPrimitive("out_vat_kor_poz_nabycia");
	}
	
	public void setOutVatKorPozNabycia(DestinyPrimitive OutVatKorPozNabycia){
        values.setParam("out_vat_kor_poz_nabycia", OutVatKorPozNabycia);	
	}
	
	
	public DestinyPrimitive outVatKor89bUst1(){
        return values.getPrimitive("out_vat_kor_89b_ust1");
	}
	
	public void setOutVatKor89bUst1(DestinyPrimitive OutVatKor89bUst1){
        values.setParam("out_vat_kor_89b_ust1", OutVatKor89bUst1);	
	}
	
	
	public DestinyPrimitive outVatTowUslPozostale(){
        return values.getPrimitive("out_vat_tow_usl_pozostale");
	}
	
	public void setOutVatTowUslPozostale(DestinyPrimitive OutVatTowUslPozostale){
        values.setParam("out_vat_tow_usl_pozostale", OutVatTowUslPozostale);	
	}
	
	
	public DestinyPrimitive calcDoWplaty(){
        return values.getPrimitive("calc_do_wplaty");
	}
	
	public void setCalcDoWplaty(DestinyPrimitive CalcDoWplaty){
        values.setParam("calc_do_wplaty", CalcDoWplaty);	
	}
	
	
	public DestinyPrimitive outVatDoOdliczenia(){
        return values.getPrimitive("out_vat_do_odliczenia");
	}
	
	public void setOutVatDoOdliczenia(DestinyPrimitive OutVatDoOdliczenia){
        values.setParam("out_vat_do_odliczenia", OutVatDoOdliczenia);	
	}
	
	
	public DestinyPrimitive outVatSpisZNatA113U5(){
        return values.getPrimitive("out_vat_spis_z_nat_a113_u5");
	}
	
	public void setOutVatSpisZNatA113U5(DestinyPrimitive OutVatSpisZNatA113U5){
        values.setParam("out_vat_spis_z_nat_a113_u5", OutVatSpisZNatA113U5);	
	}
	
	
	public DestinyPrimitive inVatWewsNabTow(){
        return values.getPrimitive("in_vat_wews_nab_tow");
	}
	
	public void setInVatWewsNabTow(DestinyPrimitive InVatWewsNabTow){
        values.setParam("in_vat_wews_nab_tow", InVatWewsNabTow);	
	}
	
	
	public DestinyPrimitive dodWykA120U4U5(){
        return values.getPrimitive("dod_wyk_a120_u4_u5");
	}
	
	public void setDodWykA120U4U5(DestinyPrimitive DodWykA120U4U5){
        values.setParam("dod_wyk_a120_u4_u5", DodWykA120U4U5);	
	}
	
	
	public DestinyPrimitive inNetKrajStZero(){
        return values.getPrimitive("in_net_kraj_st_zero");
	}
	
	public void setInNetKrajStZero(DestinyPrimitive InNetKrajStZero){
        values.setParam("in_net_kraj_st_zero", InNetKrajStZero);	
	}
	
    
	public DestinyPrimitive inNetImpUslA28b(){
        return values.getPrimitive("in_net_imp_usl_a28b");
	}
	
	public void setInNetImpUslA28b(DestinyPrimitive InNetImpUslA28b){
        values.setParam("in_net_imp_usl_a28b", InNetImpUslA28b);	
	}
	
	
	public DestinyPrimitive calcDoZwrotu25dni(){
        return values.getPrimitive("calc_do_zwrotu_25dni");
	}
	
	public void setCalcDoZwrotu25dni(DestinyPrimitive CalcDoZwrotu25dni){
        values.setParam("calc_do_zwrotu_25dni", CalcDoZwrotu25dni);	
	}
	
	
	public DestinyPrimitive inNetRazem(){
        return values.getPrimitive("in_net_razem");
	}
	
	public void setInNetRazem(DestinyPrimitive InNetRazem){
        values.setParam("in_net_razem", InNetRazem);	
	}
	
	
	public DestinyPrimitive dodWykA122(){
        return values.getPrimitive("dod_wyk_a122");
	}
	
	public void setDodWykA122(DestinyPrimitive DodWykA122){
        values.setParam("dod_wyk_a122", DodWykA122);	
	}
	
    
	public DestinyPrimitive inNetKrajZwol(){
        return values.getPrimitive("in_net_kraj_zwol");
	}
	
	public void setInNetKrajZwol(DestinyPrimitive InNetKrajZwol){
        values.setParam("in_net_kraj_zwol", InNetKrajZwol);	
	}
	
	
	public DestinyPrimitive inVatRazem(){
        return values.getPrimitive("in_vat_razem");
	}
	
	public void setInVatRazem(DestinyPrimitive InVatRazem){
        values.setParam("in_vat_razem", InVatRazem);	
	}
	
	
	public DestinyPrimitive inNetPozaKrajA100U1P4(){
        return values.getPrimitive("in_net_poza_kraj_a100_u1_p4");
	}
	
	public void setInNetPozaKrajA100U1P4(DestinyPrimitive InNetPozaKrajA100U1P4){
        values.setParam("in_net_poza_kraj_a100_u1_p4", InNetPozaKrajA100U1P4);	
	}
	
	
	public DestinyPrimitive inNetKrajStZeroA129(){
        return values.getPrimitive("in_net_kraj_st_zero_a129");
	}
	
	public void setInNetKrajStZeroA129(DestinyPrimitive InNetKrajStZeroA129){
        values.setParam("in_net_kraj_st_zero_a129", InNetKrajStZeroA129);	
	}
	
	
	public DestinyPrimitive calcNadwNadNalezny(){
        return values.getPrimitive("calc_nadw_nad_nalezny");
	}
	
	public void setCalcNadwNadNalezny(DestinyPrimitive CalcNadwNadNalezny){
        values.setParam("calc_nadw_nad_nalezny", CalcNadwNadNalezny);	
	}
	
	
	public DestinyPrimitive calcDoZwrotu180dni(){
        return values.getPrimitive("calc_do_zwrotu_180dni");
	}
	
	public void setCalcDoZwrotu180dni(DestinyPrimitive CalcDoZwrotu180dni){
        values.setParam("calc_do_zwrotu_180dni", CalcDoZwrotu180dni);	
	}
	
	
	public DestinyPrimitive inVatWewsTransA102U3U4(){
        return values.getPrimitive("in_vat_wews_trans_a102_u3_u4");
	}
	
	public void setInVatWewsTransA102U3U4(DestinyPrimitive InVatWewsTransA102U3U4){
        values.setParam("in_vat_wews_trans_a102_u3_u4", InVatWewsTransA102U3U4);	
	}
	
	
	public DestinyPrimitive calcZaniechPoboru(){
        return values.getPrimitive("calc_zaniech_poboru");
	}
	
	public void setCalcZaniechPoboru(DestinyPrimitive CalcZaniechPoboru){
        values.setParam("calc_zaniech_poboru", CalcZaniechPoboru);	
	}
	
	
	public DestinyPrimitive outVatSrodTrwale(){
        return values.getPrimitive("out_vat_srod_trwale");
	}
	
	public void setOutVatSrodTrwale(DestinyPrimitive OutVatSrodTrwale){
        values.setParam("out_vat_srod_trwale", OutVatSrodTrwale);	
	}
	
	
	public DestinyPrimitive inVatSpisZNaturyA14u5(){
        return values.getPrimitive("in_vat_spis_z_natury_a14u5");
	}
	
	public void setInVatSpisZNaturyA14u5(DestinyPrimitive InVatSpisZNaturyA14u5){
        values.setParam("in_vat_spis_z_natury_a14u5", InVatSpisZNaturyA14u5);	
	}
	
	
	public DestinyPrimitive dodWykA119(){
        return values.getPrimitive("dod_wyk_a119");
	}
	
	public void setDodWykA119(DestinyPrimitive DodWykA119){
        values.setParam("dod_wyk_a119", DodWykA119);	
	}
	
	
	public DestinyPrimitive outVatKorSrodTrwale(){
        return values.getPrimitive("out_vat_kor_srod_trwale");
	}
	
	public void setOutVatKorSrodTrwale(DestinyPrimitive OutVatKorSrodTrwale){
        values.setParam("out_vat_kor_srod_trwale", OutVatKorSrodTrwale);	
	}
	
	
	public DestinyPrimitive inVatStPreferencyjna(){
        return values.getPrimitive("in_vat_st_preferencyjna");
	}
	
	public void setInVatStPreferencyjna(DestinyPrimitive InVatStPreferencyjna){
        values.setParam("in_vat_st_preferencyjna", InVatStPreferencyjna);	
	}
	
	
	public DestinyPrimitive outNetSrodTrwale(){
        return values.getPrimitive("out_net_srod_trwale");
	}
	
	public void setOutNetSrodTrwale(DestinyPrimitive OutNetSrodTrwale){
        values.setParam("out_net_srod_trwale", OutNetSrodTrwale);	
	}
	
	
	public DestinyPrimitive calcZakupKasDoOdl(){
        return values.getPrimitive("calc_zakup_kas_do_odl");
	}
	
	public void setCalcZakupKasDoOdl(DestinyPrimitive CalcZakupKasDoOdl){
        values.setParam("calc_zakup_kas_do_odl", CalcZakupKasDoOdl);	
	}
	
	
	/**
	 * Kept apart from in_net_tow_usl_pod_nabywca_pkt5 and in_net_tow_usl_pod_nab_dos. The three
	 * are separate keys, so setting one leaves the others untouched.
	 */
	public DestinyPrimitive inNetTowUslPodNabywca(){
        return values.getPrimitive("in_net_tow_usl_pod_nabywca");
	}
	
	public void setInNetTowUslPodNabywca(DestinyPrimitive InNetTowUslPodNabywca){
        values.setParam("in_net_tow_usl_pod_nabywca", InNetTowUslPodNabywca);	
	}
	
    
	public DestinyPrimitive inNetWewsDostTow(){
        return values.getPrimitive("in_net_wews_dost_tow");
	}
	
	public void setInNetWewsDostTow(DestinyPrimitive InNetWewsDostTow){
        values.setParam("in_net_wews_dost_tow", InNetWewsDostTow);	
	}
	
    
	public DestinyPrimitive calcZakupKasDoZwrotu(){
        return values.getPrimitive("calc_zakup_kas_do_zwrotu");
	}
	
	public void setCalcZakupKasDoZwrotu(DestinyPrimitive CalcZakupKasDoZwrotu){
        values.setParam("calc_zakup_kas_do_zwrotu", CalcZakupKasDoZwrotu);	
	}
	
	
	public DestinyPrimitive inNetStPodstawowa(){
        return values.getPrimitive("in_net_st_podstawowa");
	}
	
	public void setInNetStPodstawowa(DestinyPrimitive InNetStPodstawowa){
        values.setParam("in_net_st_podstawowa", InNetStPodstawowa);	
	}
	
	
	public DestinyPrimitive inNetImpTowA33a(){
        return values.getPrimitive("in_net_imp_tow_a33a");
	}
	
	public void setInNetImpTowA33a(DestinyPrimitive InNetImpTowA33a){
        values.setParam("in_net_imp_tow_a33a", InNetImpTowA33a);	
	}
	
    
	public DestinyPrimitive calcDoPrzeniesienia(){
        return values.getPrimitive("calc_do_przeniesienia");
	}
	
	public void setCalcDoPrzeniesienia(DestinyPrimitive CalcDoPrzeniesienia){
        values.setParam("calc_do_przeniesienia", CalcDoPrzeniesienia);	
	}
	
	
	public DestinyPrimitive inVatImpUsl(){
        return values.getPrimitive("in_vat_imp_usl");
	}
	
	public void setInVatImpUsl(DestinyPrimitive InVatImpUsl){
        values.setParam("in_vat_imp_usl", InVatImpUsl);	
	}
	
	
	public DestinyPrimitive outNetTowUslPozostale(){
        return values.getPrimitive("out_net_tow_usl_pozostale");
	}
	
	public void setOutNetTowUslPozostale(DestinyPrimitive OutNetTowUslPozostale){
        values.setParam("out_net_tow_usl_pozostale", OutNetTowUslPozostale);	
	}
	
	
	public DestinyPrimitive calcDoZwrotu60dni(){
        return values.getPrimitive("calc_do_zwrotu_60dni");
	}
	
	public void setCalcDoZwrotu60dni(DestinyPrimitive CalcDoZwrotu60dni){
        values.setParam("calc_do_zwrotu_60dni", CalcDoZwrotu60dni);	
	}
	
	
	public DestinyPrimitive inVatImpTowA33a(){
        return values.getPrimitive("in_vat_imp_tow_a33a");
	}
	
	public void setInVatImpTowA33a(DestinyPrimitive InVatImpTowA33a){
        values.setParam("in_vat_imp_tow_a33a", InVatImpTowA33a);	
	}
	
	/**
	 * Unlike the amount fields, this key carries the id_sys_const_list- prefix with a hyphen.
	 * getMonthlyVersion and idSysFileExport read it through asLong() and compare it with fixed
	 * ids.
	 */
	public DestinyPrimitive vatDeclarationType() {
		return values.getPrimitive("id_sys_const_list-vat_declaration_type");
	}

	public void setVatDeclarationType(DestinyPrimitive vatDeclarationType) {
		values.setParam("id_sys_const_list-vat_declaration_type", vatDeclarationType);
	}
	
	/**
	 * Fixed identifier of this option kind, distinct from the vat_ue_summary name returned by
	 * VatUESummary.
	 */
	@Override
	public String getOptionName(){
		return "vat_summary";
	}

	/**
	 * Picks the export id by testing conditions in a fixed order, so the earliest match wins. Type
	 * 8589934819 with version 12 maps to monthly 18 and returns 8589934665 at the first test. Type
	 * 8589934819 with version 6 maps to 12, fails the first three tests and returns 8589934600 at
	 * the fifth. Type 8589934818 with version 12 is not remapped and returns 8589934593 at the
	 * fourth.
	 */
	@Override
	public DestinyPrimitive idSysFileExport() {
		// getMonthlyVersion is called afresh in each of these tests and re-reads type and version
		// from values every time. These tests come before the raw type/version pairs, so a mapped
		// 16, 17 or 18 never reaches those pairs.
		if(getMonthlyVersion() == 18) {
			return new DestinyPrimitive(8589934665L);
		} else if(getMonthlyVersion() == 17) {
			return new DestinyPrimitive(8589934643L);
		} else if(getMonthlyVersion() == 16) {
			return new DestinyPrimitive(8589934640L);
		} else if(vatDeclarationType().asLong() == 8589934818L && declarationVersion().asLong() == 12L){
			return new DestinyPrimitive(8589934593L);
		} else if(vatDeclarationType().asLong() == 8589934819L && declarationVersion().asLong() == 6L){
			return new DestinyPrimitive(8589934600L);
		} else if(getMonthlyVersion() == 14) {
			return new DestinyPrimitive(8589934612L);
		} else  {
			return new DestinyPrimitive(8589934624L);
		}
	}
	
	/**
	 * Translates the declaration version into one monthly number. Only for type 8589934819 are
	 * versions 6, 8, 9, 10, 11 and 12 turned into 12, 14, 15, 16, 17 and 18. Every other type, and
	 * any version of that type outside the switch, returns the raw version unchanged.
	 */
	public int getMonthlyVersion() {
		if(vatDeclarationType().asLong() == 8589934819L){
			// The switch has no default, so version 7 of this type, for example, falls out of it
			// and is returned as 7 by the line below.
			switch(declarationVersion().asInt()){
				case 6: return 12;
				case 8: return 14;
				case 9: return 15;
				case 10: return 16;
				case 11: return 17;
				case 12: return 18;
			}
		}
		// Fallback for all other types and for unlisted versions of 8589934819. The version is
		// read with asInt() here, while idSysFileExport compares declarationVersion with asLong().
		return declarationVersion().asInt();
	}
	
	/**
	 * Adds no checks of its own, so any DeclarationValidationException comes from
	 * super.validate().
	 */
	@Override
	public void validate() throws DeclarationValidationException {
		super.validate();
	}

	/**
	 * Returns the records of this option for a period. The base class's
	 * getWhereBuilderForMonthYear turns start and end into a where clause, and getByFieldsAsList
	 * runs it and returns the result as a list.
	 */
	@Override
	public List<? extends EdeklaracjeSendable> selectForPeriod(DateTime start, DateTime end, DestinyManager dm)
			throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = getWhereBuilderForMonthYear(start, end);
		
		return this.getByFieldsAsList(whereBuilder);
	}
}
