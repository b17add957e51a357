/*
 * Gives typed access to one "zus_dra" record that is both a closeable summary and a declaration
 * sendable through the ZusEwdSendable contract. Nearly every method reads or writes a single entry
 * of the inherited values map under a fixed snake_case key, so a getter and its setter are linked
 * only by using the same key string. getZusRaportWorker loads the related "zus_raport_worker"
 * detail rows through the inherited executor and wraps each one. The declaration methods return
 * fixed names and a fixed export id and keep the EWD reference under "ewd_reference_id".
 * allZusToPay and iloscPracownikowZus combine stored columns into totals.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.closingengine.summary.BaseCloseableSummaryOption;
import pl.qualanix.business.common.domains.TableDomainPayerIdentification;
import pl.qualanix.business.common.zus.declaration.ZusEwdSendable;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

@SuppressWarnings("unused")
public class ZusDra extends BaseCloseableSummaryOption implements ZusEwdSendable {

    /**
     * Two ways to build the record, both delegating fully to the superclass: from column data
     * already held as a DestinyMap, or from an executor and an id, where only the second declares
     * DestinyGlobalException.
     */
    public ZusDra(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public ZusDra(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        // The same text is hard-coded as the master name in getZusRaportWorker's detail query, so
        // renaming the option means changing both places.
        return "zus_dra";
    }

    //region Columns
    public DestinyPrimitive kwWyplatWypad() {
        // Each column getter returns values.getPrimitive for its key and each setter calls
        // values.setParam with the same key; if a getter's key and its setter's key differ, the
        // pair addresses two different entries and the value set is never the value read.
        return values.getPrimitive("kw_wyplat_wypad");
    }

    public void setKwWyplatWypad(DestinyPrimitive value) {
        values.setParam("kw_wyplat_wypad", value);
    }

    /**
     * Columns whose keys start with sum_ sit beside the single parts with sk_ keys, but this class
     * never recomputes a total from its parts, so whoever sets the parts must also set the
     * matching total.
     */
    public DestinyPrimitive sumSkEm() {
        return values.getPrimitive("sum_sk_em");
    }

    public void setSumSkEm(DestinyPrimitive value) {
        values.setParam("sum_sk_em", value);
    }

    /**
     * This setter's getter is placed further down, beside kwNaleznychSkPl; both use the key
     * "kw_zdrow_fin_ub".
     */
    public void setKwZdrowFinUb(DestinyPrimitive value) {
        values.setParam("kw_zdrow_fin_ub", value);
    }

    public DestinyPrimitive skSpolOdPlatnik() {
        return values.getPrimitive("sk_spol_od_platnik");
    }

    public void setSkSpolOdPlatnik(DestinyPrimitive value) {
        values.setParam("sk_spol_od_platnik", value);
    }

    public DestinyPrimitive kwZwrotZZus() {
        return values.getPrimitive("kw_zwrot_z_zus");
    }

    public void setKwZwrotZZus(DestinyPrimitive value) {
        values.setParam("kw_zwrot_z_zus", value);
    }

    public DestinyPrimitive kwNaleznegoWynagrodzeniaPl() {
        return values.getPrimitive("kw_naleznego_wynagrodzenia_pl");
    }

    public void setKwNaleznegoWynagrodzeniaPl(DestinyPrimitive value) {
        values.setParam("kw_naleznego_wynagrodzenia_pl", value);
    }

    /**
     * First term of the sum built by allZusToPay.
     */
    public DestinyPrimitive kwZaplatyPl() {
        return values.getPrimitive("kw_zaplaty_pl");
    }

    public void setKwZaplatyPl(DestinyPrimitive value) {
        values.setParam("kw_zaplaty_pl", value);
    }

    public DestinyPrimitive kwNaleznychSkFgsp() {
        return values.getPrimitive("kw_naleznych_sk_fgsp");
    }

    public void setKwNaleznychSkFgsp(DestinyPrimitive value) {
        values.setParam("kw_naleznych_sk_fgsp", value);
    }

    public DestinyPrimitive stopaProcentSkladekUbWyp() {
        return values.getPrimitive("stopa_procent_skladek_ub_wyp");
    }

    public void setStopaProcentSkladekUbWyp(DestinyPrimitive value) {
        values.setParam("stopa_procent_skladek_ub_wyp", value);
    }

    public DestinyPrimitive skRentFinPfron() {
        return values.getPrimitive("sk_rent_fin_pfron");
    }

    public void setSkRentFinPfron(DestinyPrimitive value) {
        values.setParam("sk_rent_fin_pfron", value);
    }

    public DestinyPrimitive skEmFinPfron() {
        return values.getPrimitive("sk_em_fin_pfron");
    }

    public void setSkEmFinPfron(DestinyPrimitive value) {
        values.setParam("sk_em_fin_pfron", value);
    }

    public DestinyPrimitive skEmFinBudzet() {
        return values.getPrimitive("sk_em_fin_budzet");
    }

    public void setSkEmFinBudzet(DestinyPrimitive value) {
        values.setParam("sk_em_fin_budzet", value);
    }

    public DestinyPrimitive sumSkChorWypadFinPfron() {
        return values.getPrimitive("sum_sk_chor_wypad_fin_pfron");
    }

    public void setSumSkChorWypadFinPfron(DestinyPrimitive value) {
        values.setParam("sum_sk_chor_wypad_fin_pfron", value);
    }

    public DestinyPrimitive skWypadFinFunKosc() {
        return values.getPrimitive("sk_wypad_fin_fun_kosc");
    }

    public void setSkWypadFinFunKosc(DestinyPrimitive value) {
        values.setParam("sk_wypad_fin_fun_kosc", value);
    }

    public DestinyPrimitive kwNaleznychSkBudzet() {
        return values.getPrimitive("kw_naleznych_sk_budzet");
    }

    public void setKwNaleznychSkBudzet(DestinyPrimitive value) {
        values.setParam("kw_naleznych_sk_budzet", value);
    }

    public DestinyPrimitive skRentFinFunKosc() {
        return values.getPrimitive("sk_rent_fin_fun_kosc");
    }

    public void setSkRentFinFunKosc(DestinyPrimitive value) {
        values.setParam("sk_rent_fin_fun_kosc", value);
    }

    public DestinyPrimitive declarationId() {
        return values.getPrimitive("declaration_id");
    }

    public void setDeclarationId(DestinyPrimitive value) {
        values.setParam("declaration_id", value);
    }

    public DestinyPrimitive kwNaleznychSkFunKosc() {
        return values.getPrimitive("kw_naleznych_sk_fun_kosc");
    }

    public void setKwNaleznychSkFunKosc(DestinyPrimitive value) {
        values.setParam("kw_naleznych_sk_fun_kosc", value);
    }

    public DestinyPrimitive infoOPrzekroczeniuPodstSkEmRent() {
        return values.getPrimitive("info_o_przekroczeniu_podst_sk_em_rent");
    }

    public void setInfoOPrzekroczeniuPodstSkEmRent(DestinyPrimitive value) {
        values.setParam("info_o_przekroczeniu_podst_sk_em_rent", value);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive skWypadFinUb() {
        return values.getPrimitive("sk_wypad_fin_ub");
    }

    public void setSkWypadFinUb(DestinyPrimitive value) {
        values.setParam("sk_wypad_fin_ub", value);
    }

    public DestinyPrimitive sumKwDoPotracen() {
        return values.getPrimitive("sum_kw_do_potracen");
    }

    public void setSumKwDoPotracen(DestinyPrimitive value) {
        values.setParam("sum_kw_do_potracen", value);
    }

    public DestinyPrimitive numberOfSpecialPositions() {
        return values.getPrimitive("number_of_special_positions");
    }

    public void setNumberOfSpecialPositions(DestinyPrimitive value) {
        values.setParam("number_of_special_positions", value);
    }

    /**
     * One of the terms added inside allZusToPay, next to the value stored under
     * "kw_do_zaplaty_vii".
     */
    public DestinyPrimitive kwDoZaplatyViii() {
        return values.getPrimitive("kw_do_zaplaty_viii");
    }

    public void setKwDoZaplatyViii(DestinyPrimitive value) {
        values.setParam("kw_do_zaplaty_viii", value);
    }

    public DestinyPrimitive sumSkEmRent() {
        return values.getPrimitive("sum_sk_em_rent");
    }

    public void setSumSkEmRent(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent", value);
    }

    public DestinyPrimitive skRentFinBudzet() {
        return values.getPrimitive("sk_rent_fin_budzet");
    }

    public void setSkRentFinBudzet(DestinyPrimitive value) {
        values.setParam("sk_rent_fin_budzet", value);
    }

    public DestinyPrimitive podstSkEmRent() {
        return values.getPrimitive("podst_sk_em_rent");
    }

    public void setPodstSkEmRent(DestinyPrimitive value) {
        values.setParam("podst_sk_em_rent", value);
    }

    public DestinyPrimitive zusInsuranceCode() {
        return values.getPrimitive("zus_insurance_code");
    }

    public void setZusInsuranceCode(DestinyPrimitive value) {
        values.setParam("zus_insurance_code", value);
    }

    public DestinyPrimitive skChorFinUb() {
        return values.getPrimitive("sk_chor_fin_ub");
    }

    public void setSkChorFinUb(DestinyPrimitive value) {
        values.setParam("sk_chor_fin_ub", value);
    }

    public DestinyPrimitive skWypadFinPfron() {
        return values.getPrimitive("sk_wypad_fin_pfron");
    }

    public void setSkWypadFinPfron(DestinyPrimitive value) {
        values.setParam("sk_wypad_fin_pfron", value);
    }

    public DestinyPrimitive skRentFinUb() {
        return values.getPrimitive("sk_rent_fin_ub");
    }

    public void setSkRentFinUb(DestinyPrimitive value) {
        values.setParam("sk_rent_fin_ub", value);
    }

    public DestinyPrimitive sumSkChorWypadFinUb() {
        return values.getPrimitive("sum_sk_chor_wypad_fin_ub");
    }

    public void setSumSkChorWypadFinUb(DestinyPrimitive value) {
        values.setParam("sum_sk_chor_wypad_fin_ub", value);
    }

    public DestinyPrimitive report() {
        return values.getPrimitive("report");
    }

    public void setReport(DestinyPrimitive value) {
        values.setParam("report", value);
    }

    public DestinyPrimitive insuredNo() {
        return values.getPrimitive("insured_no");
    }

    public void setInsuredNo(DestinyPrimitive value) {
        values.setParam("insured_no", value);
    }

    public DestinyPrimitive noInsuredCount() {
        return values.getPrimitive("no_insured_count");
    }

    public void setNoInsuredCount(DestinyPrimitive value) {
        values.setParam("no_insured_count", value);
    }

    public DestinyPrimitive sumSkChorWypadFinFunKosc() {
        return values.getPrimitive("sum_sk_chor_wypad_fin_fun_kosc");
    }

    public void setSumSkChorWypadFinFunKosc(DestinyPrimitive value) {
        values.setParam("sum_sk_chor_wypad_fin_fun_kosc", value);
    }

    public DestinyPrimitive sumSkChorWypad() {
        return values.getPrimitive("sum_sk_chor_wypad");
    }

    public void setSumSkChorWypad(DestinyPrimitive value) {
        values.setParam("sum_sk_chor_wypad", value);
    }

    public DestinyPrimitive skEmFinFunKosc() {
        return values.getPrimitive("sk_em_fin_fun_kosc");
    }

    public void setSkEmFinFunKosc(DestinyPrimitive value) {
        values.setParam("sk_em_fin_fun_kosc", value);
    }

    public DestinyPrimitive sumSkEmRentFinPl() {
        return values.getPrimitive("sum_sk_em_rent_fin_pl");
    }

    public void setSumSkEmRentFinPl(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent_fin_pl", value);
    }

    public DestinyPrimitive podstSkZdr() {
        return values.getPrimitive("podst_sk_zdr");
    }

    public void setPodstSkZdr(DestinyPrimitive value) {
        values.setParam("podst_sk_zdr", value);
    }

    public DestinyPrimitive sumSkEmRentFinPfron() {
        return values.getPrimitive("sum_sk_em_rent_fin_pfron");
    }

    public void setSumSkEmRentFinPfron(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent_fin_pfron", value);
    }

    public TableDomainPayerIdentification payerIdentification() {
        // Unlike the other columns this one is stored as an array; each call wraps it in a new
        // TableDomainPayerIdentification, and a changed domain is written back by passing it to
        // setPayerIdentification.
        return new TableDomainPayerIdentification(values.getArrayParam("payer_identification"));
    }

    public void setPayerIdentification(TableDomainPayerIdentification value) {
        // The value must not be null, because getArray() is called on it directly; what is stored
        // is the array the domain returns, not the domain object.
        values.setParam("payer_identification", value.getArray());
    }

    public DestinyPrimitive kwWyplatChor() {
        return values.getPrimitive("kw_wyplat_chor");
    }

    public void setKwWyplatChor(DestinyPrimitive value) {
        values.setParam("kw_wyplat_chor", value);
    }

    public DestinyPrimitive sumSkChor() {
        return values.getPrimitive("sum_sk_chor");
    }

    public void setSumSkChor(DestinyPrimitive value) {
        values.setParam("sum_sk_chor", value);
    }

    public DestinyPrimitive kwNaleznychSkFp() {
        return values.getPrimitive("kw_naleznych_sk_fp");
    }

    public void setKwNaleznychSkFp(DestinyPrimitive value) {
        values.setParam("kw_naleznych_sk_fp", value);
    }

    public DestinyPrimitive sumSkWypad() {
        return values.getPrimitive("sum_sk_wypad");
    }

    public void setSumSkWypad(DestinyPrimitive value) {
        values.setParam("sum_sk_wypad", value);
    }

    public DestinyPrimitive kwWyplatFinBudzet() {
        return values.getPrimitive("kw_wyplat_fin_budzet");
    }

    public void setKwWyplatFinBudzet(DestinyPrimitive value) {
        values.setParam("kw_wyplat_fin_budzet", value);
    }

    public DestinyPrimitive kwWynagrodzeniaNaleznegoOdWyplatChor() {
        return values.getPrimitive("kw_wynagrodzenia_naleznego_od_wyplat_chor");
    }

    public void setKwWynagrodzeniaNaleznegoOdWyplatChor(DestinyPrimitive value) {
        values.setParam("kw_wynagrodzenia_naleznego_od_wyplat_chor", value);
    }

    public DestinyPrimitive podstSkChorWypad() {
        return values.getPrimitive("podst_sk_chor_wypad");
    }

    public void setPodstSkChorWypad(DestinyPrimitive value) {
        values.setParam("podst_sk_chor_wypad", value);
    }

    /**
     * Innermost term of allZusToPay, added first to the value stored under "kw_do_zaplaty_viii".
     */
    public DestinyPrimitive sumSkFep() {
        return values.getPrimitive("sum_sk_fep");
    }

    public void setSumSkFep(DestinyPrimitive value) {
        values.setParam("sum_sk_fep", value);
    }

    public DestinyPrimitive skChorFinPfron() {
        return values.getPrimitive("sk_chor_fin_pfron");
    }

    public void setSkChorFinPfron(DestinyPrimitive value) {
        values.setParam("sk_chor_fin_pfron", value);
    }

    public DestinyPrimitive sumSkChorWypadFinPl() {
        return values.getPrimitive("sum_sk_chor_wypad_fin_pl");
    }

    public void setSumSkChorWypadFinPl(DestinyPrimitive value) {
        values.setParam("sum_sk_chor_wypad_fin_pl", value);
    }

    public DestinyPrimitive skEmFinPl() {
        return values.getPrimitive("sk_em_fin_pl");
    }

    public void setSkEmFinPl(DestinyPrimitive value) {
        values.setParam("sk_em_fin_pl", value);
    }

    public DestinyPrimitive skRentFinPl() {
        return values.getPrimitive("sk_rent_fin_pl");
    }

    public void setSkRentFinPl(DestinyPrimitive value) {
        values.setParam("sk_rent_fin_pl", value);
    }

    public DestinyPrimitive dateToSendDeclaration() {
        return values.getPrimitive("date_to_send_declaration");
    }

    public void setDateToSendDeclaration(DestinyPrimitive value) {
        values.setParam("date_to_send_declaration", value);
    }

    public DestinyPrimitive kwNaleznychSkPl() {
        return values.getPrimitive("kw_naleznych_sk_pl");
    }

    /**
     * Getter paired with setKwZdrowFinUb near the top of the column region.
     */
    public DestinyPrimitive kwZdrowFinUb() {
        return values.getPrimitive("kw_zdrow_fin_ub");
    }

    public void setKwNaleznychSkPl(DestinyPrimitive value) {
        values.setParam("kw_naleznych_sk_pl", value);
    }

    public DestinyPrimitive sumSkEmRentFinFunKosc() {
        return values.getPrimitive("sum_sk_em_rent_fin_fun_kosc");
    }

    public void setSumSkEmRentFinFunKosc(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent_fin_fun_kosc", value);
    }

    public DestinyPrimitive skEmFinUb() {
        return values.getPrimitive("sk_em_fin_ub");
    }

    public void setSkEmFinUb(DestinyPrimitive value) {
        values.setParam("sk_em_fin_ub", value);
    }

    public DestinyPrimitive sumSkRent() {
        return values.getPrimitive("sum_sk_rent");
    }

    public void setSumSkRent(DestinyPrimitive value) {
        values.setParam("sum_sk_rent", value);
    }

    public DestinyPrimitive skWypadFinPl() {
        return values.getPrimitive("sk_wypad_fin_pl");
    }

    public void setSkWypadFinPl(DestinyPrimitive value) {
        values.setParam("sk_wypad_fin_pl", value);
    }

    /**
     * Middle term of allZusToPay, added to the sum of "kw_do_zaplaty_viii" and "sum_sk_fep".
     */
    public DestinyPrimitive kwDoZaplatyVii() {
        return values.getPrimitive("kw_do_zaplaty_vii");
    }

    public void setKwDoZaplatyVii(DestinyPrimitive value) {
        values.setParam("kw_do_zaplaty_vii", value);
    }

    public DestinyPrimitive signNumberAfterControl() {
        return values.getPrimitive("sign_number_after_control");
    }

    public void setSignNumberAfterControl(DestinyPrimitive value) {
        values.setParam("sign_number_after_control", value);
    }

    public DestinyPrimitive sumSkEmRentFinBudzet() {
        return values.getPrimitive("sum_sk_em_rent_fin_budzet");
    }

    public void setSumSkEmRentFinBudzet(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent_fin_budzet", value);
    }

    public DestinyPrimitive sumSkEmRentFinUb() {
        return values.getPrimitive("sum_sk_em_rent_fin_ub");
    }

    public void setSumSkEmRentFinUb(DestinyPrimitive value) {
        values.setParam("sum_sk_em_rent_fin_ub", value);
    }

    public DestinyPrimitive numberOfEmployeFep() {
        return values.getPrimitive("number_of_employe_fep");
    }

    public void setNumberOfEmployeFep(DestinyPrimitive value) {
        values.setParam("number_of_employe_fep", value);
    }

    public DestinyPrimitive wniosekDofinPfron() {
        return values.getPrimitive("wniosek_dofin_pfron");
    }

    public void setWniosekDofinPfron(DestinyPrimitive value) {
        values.setParam("wniosek_dofin_pfron", value);
    }

    public DestinyPrimitive sumTax() {
        return values.getPrimitive("sum_tax");
    }

    public void setSumTax(DestinyPrimitive value) {
        values.setParam("sum_tax", value);
    }

    public DestinyPrimitive sumTaxLump() {
        return values.getPrimitive("sum_tax_lump");
    }

    public void setSumTaxLump(DestinyPrimitive value) {
        values.setParam("sum_tax_lump", value);
    }

    public DestinyPrimitive insuredDisabledNo() {
        return values.getPrimitive("insured_disabled_no");
    }

    public void setInsuredDisabledNo(DestinyPrimitive value) {
        values.setParam("insured_disabled_no", value);
    }

    public DestinyPrimitive umDzieloNo() {
        return values.getPrimitive("um_dzielo_no");
    }

    public void setUmDzieloNo(DestinyPrimitive value) {
        values.setParam("um_dzielo_no", value);
    }

    public DestinyPrimitive umZlecBezZusNo() {
        return values.getPrimitive("um_zlec_bez_zus_no");
    }

    public void setUmZlecBezZusNo(DestinyPrimitive value) {
        values.setParam("um_zlec_bez_zus_no", value);
    }

    public DestinyPrimitive pfronDisabledNo() {
        return values.getPrimitive("pfron_disabled_no");
    }

    public void setPfronDisabledNo(DestinyPrimitive value) {
        values.setParam("pfron_disabled_no", value);
    }

    public DestinyPrimitive umDzieloPaidNo() {
        return values.getPrimitive("um_dzielo_paid_no");
    }

    public void setUmDzieloPaidNo(DestinyPrimitive value) {
        values.setParam("um_dzielo_paid_no", value);
    }

    /**
     * Read as a long by iloscPracownikowZus together with the value under "um_praca_no".
     */
    public DestinyPrimitive umZlecNo() {
        return values.getPrimitive("um_zlec_no");
    }

    public void setUmZlecNo(DestinyPrimitive value) {
        values.setParam("um_zlec_no", value);
    }

    /**
     * Second count used by iloscPracownikowZus; the other counts such as "um_dzielo_no" or
     * "um_zlec_bez_zus_no" are not part of that sum.
     */
    public DestinyPrimitive umPracaNo() {
        return values.getPrimitive("um_praca_no");
    }

    public void setUmPracaNo(DestinyPrimitive value) {
        values.setParam("um_praca_no", value);
    }

    public DestinyPrimitive newlyEmployedCount() {
        return values.getPrimitive("newly_employed_count");
    }

    public void setNewlyEmployedCount(DestinyPrimitive value) {
        values.setParam("newly_employed_count", value);
    }

    //endregion

    @Override
    public boolean isClosed() {
        // The record counts as closed only when the inherited idCompanySummaryStatus, read as a
        // long, equals this single constant; every other status id makes isClosed return false.
        return idCompanySummaryStatus().asLong() == 8589934843L;
    }

    /**
     * Returns the worker rows linked to this record in the order the statement returns them; a new
     * list is built on each call, and it stays empty when the query yields no rows.
     */
    public List<ZusRaportWorker> getZusRaportWorker(DestinyManager manager) throws DestinyGlobalException {
        List<ZusRaportWorker> zusRaportWorkerList = new ArrayList<ZusRaportWorker>();
        // A new statement is made for each call, bound to the inherited executor.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // Selects rows of "zus_raport_worker" whose "id_zus_dra" column equals this record's id();
        // the master name repeats the value of getOptionName.
        DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "zus_dra", "zus_raport_worker", "id_zus_dra", id(), "");
        DestinyArray rows = positions.getRows();
        for (int i = 0; i < rows.size(); i++) {
            // Each worker starts with null data and then receives the row's map through wrap, so
            // the rows from this one query fill the workers without a separate lookup per worker.
            ZusRaportWorker zusRaportWorker = new ZusRaportWorker(null, executor);
            zusRaportWorker.wrap(rows.getMap(i));
            zusRaportWorkerList.add(zusRaportWorker);
        }
        return zusRaportWorkerList;
    }

    @Override
    public DestinyPrimitive edekDocumentStatus() {
        return values.getPrimitive("ewd_reference_id");
    }

    @Override
    public void setDocumentStatus(DestinyPrimitive documentStatus) {

    }

    @Override
    public DestinyPrimitive statusMsg() {
        return values.getPrimitive("ewd_reference_id");
    }

    @Override
    public void setStatusMsg(DestinyPrimitive statusMsg) {

    }

    @Override
    public DestinyPrimitive zusEwdDocumentId() {
        // The EWD document id is kept in the "ewd_reference_id" column and is written under the
        // same key by setEwdDocumentId.
        return values.getPrimitive("ewd_reference_id");
    }

    @Override
    public void setEwdDocumentId(DestinyPrimitive edekDocumentId) {
        // Stores the id that comes back for the sent declaration; zusEwdDocumentId reads it from
        // the same entry.
        values.setParam("ewd_reference_id", edekDocumentId);
    }

    @Override
    public void setEwdReceiptDate(DestinyPrimitive ewdReceiptDate) {

    }

    @Override
    public DestinyPrimitive idSysFileExport() {
        // Returns a fixed export id instead of a column value, as a new DestinyPrimitive on each
        // call.
        return new DestinyPrimitive(Long.valueOf(8589934598L));
    }

    @Override
    public String declarationName() {
        // The declaration name is the fixed text "ZUS_DRA", which differs from the option name
        // "zus_dra" only in case.
        return "ZUS_DRA";
    }

    @Override
    public String technicalName(DestinyManager manager) {
        // Ignores the manager argument and returns the same fixed text as declarationName.
        return "ZUS_DRA";
    }

    @SuppressWarnings("unused")
    public long iloscPracownikowZus() {
        // Adds the two counts as longs. For example, 12 under "um_praca_no" and 3 under
        // "um_zlec_no" give 15.
        return umPracaNo().asLong() + umZlecNo().asLong();
    }

    public DestinyDecimal allZusToPay() {
        // Adds four columns as DestinyDecimal values in the order kw_zaplaty_pl +
        // (kw_do_zaplaty_vii + (kw_do_zaplaty_viii + sum_sk_fep)); the nesting only groups the
        // additions, so the result is their plain sum. For example, 100.00, 20.00, 5.00 and 1.50
        // give 126.50.
        return kwZaplatyPl().asDD().add(kwDoZaplatyVii().asDD().add(kwDoZaplatyViii().asDD().add(sumSkFep().asDD())));
    }

}
