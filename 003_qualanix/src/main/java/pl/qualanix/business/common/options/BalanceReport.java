/*
 * Exposes a balance-style set of named entries kept in the inherited values map, and types each
 * one as either a TableDomainPrevCurrentValue or a DestinyPrimitive. Each table getter reads the
 * array stored under one fixed snake_case key and wraps it in a new TableDomainPrevCurrentValue.
 * Its setter does the reverse: it unwraps with getArray() and writes the result back under the
 * same key. The three primitive entries at the end skip the wrapping step and pass
 * DestinyPrimitive objects straight through. The class declares no fields of its own, so all state
 * lives in the map reached through values. Accessors can be called in any order, and a read
 * reflects whatever that map holds for the key at the moment of the call.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrevCurrentValue;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Extends DestinyOption and adds only typed accessors over string keys. The key literal shared by
 * a getter and its setter is therefore the real contract with any other code that reads or writes
 * the same map, and renaming a Java method leaves stored data untouched while changing a literal
 * does not.
 */
public class BalanceReport extends DestinyOption {

    /**
     * Passes the map and executor to DestinyOption unchanged and keeps nothing here. Every
     * accessor below relies on the inherited values field, which this constructor does not assign
     * itself.
     */
    public BalanceReport (DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }

    /**
     * Returns a fixed identifier for the option as a whole, separate from the entry keys used by
     * the accessors. Changing it affects wherever getOptionName is consulted, but stored entries
     * keep their own keys.
     */
    @Override
    public String getOptionName() {
        return "balance_report";
    }


    /**
     * Each call builds a new TableDomainPrevCurrentValue around whatever getArrayParam returns for
     * pasywa_razem, so two calls give two distinct wrapper objects. Compare results by content,
     * not identity. Example: after setPasywaRazem(t), this getter wraps the value that
     * t.getArray() produced, not t itself.
     */
    public TableDomainPrevCurrentValue pasywaRazem(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("pasywa_razem"));
    }

    /**
     * Stores the wrapper's array rather than the wrapper, under the same key the getter reads. A
     * null argument throws NullPointerException at getArray() before setParam runs, so the earlier
     * entry is left as it was.
     */
    public void setPasywaRazem(TableDomainPrevCurrentValue pasywa_razem){
        values.setParam("pasywa_razem",pasywa_razem.getArray());
    }

    /**
     * The key dl_akt_fin_jedn_pozostale and the key naleznosci_dl_jedn_pozostale further down
     * share a suffix but are separate entries. Writing one never changes the other.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPozostale(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_pozostale"));
    }

    /**
     * If this literal ever drifted from the getter's, writes would land in an entry that no
     * accessor in this class reads back. Keep both literals identical when editing.
     */
    public void setDlAktFinJednPozostale(TableDomainPrevCurrentValue dl_akt_fin_jedn_pozostale){
        values.setParam("dl_akt_fin_jedn_pozostale",dl_akt_fin_jedn_pozostale.getArray());
    }

    /**
     * Reads inw_dl_inne. This is one of several inw_dl_ keys; the total inw_dl is a separate entry
     * of its own and is not summed from these here.
     */
    public TableDomainPrevCurrentValue inwDlInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_dl_inne"));
    }

    public void setInwDlInne(TableDomainPrevCurrentValue inw_dl_inne){
        values.setParam("inw_dl_inne",inw_dl_inne.getArray());
    }

    /**
     * Follows the same wrap-on-read pattern under wnip_wart_firmy. The wnip_ family of keys and
     * the plain wnip entry are stored independently.
     */
    public TableDomainPrevCurrentValue wnipWartFirmy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wnip_wart_firmy"));
    }

    public void setWnipWartFirmy(TableDomainPrevCurrentValue wnip_wart_firmy){
        values.setParam("wnip_wart_firmy",wnip_wart_firmy.getArray());
    }

    /**
     * The keys dl_akt_fin_jedn_poz_pozyczki and dl_akt_fin_jedn_pow_pozyczki, used a few accessors
     * below, differ in a single letter. A copy-paste slip between them would silently swap two
     * entries, so check the poz/pow segment when editing.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPozPozyczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_poz_pozyczki"));
    }

    /**
     * Writes under the poz variant of the key. Its pow twin has its own setter, and neither setter
     * touches the other's entry.
     */
    public void setDlAktFinJednPozPozyczki(TableDomainPrevCurrentValue dl_akt_fin_jedn_poz_pozyczki){
        values.setParam("dl_akt_fin_jedn_poz_pozyczki",dl_akt_fin_jedn_poz_pozyczki.getArray());
    }

    /**
     * Reads zobowiazania_dl, a total-style key that stands beside the many zob_dl_ detail keys.
     * Nothing in this class derives it from those details.
     */
    public TableDomainPrevCurrentValue zobowiazaniaDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zobowiazania_dl"));
    }

    public void setZobowiazaniaDl(TableDomainPrevCurrentValue zobowiazania_dl){
        values.setParam("zobowiazania_dl",zobowiazania_dl.getArray());
    }

    /**
     * This is the pow counterpart of the poz loan key above. Apart from that one letter, the
     * getter and setter are identical in shape.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPowPozyczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_pow_pozyczki"));
    }

    public void setDlAktFinJednPowPozyczki(TableDomainPrevCurrentValue dl_akt_fin_jedn_pow_pozyczki){
        values.setParam("dl_akt_fin_jedn_pow_pozyczki",dl_akt_fin_jedn_pow_pozyczki.getArray());
    }

    /**
     * Reads akt_fin_jedn_poz_pozyczki, which is distinct from dl_akt_fin_jedn_poz_pozyczki. The
     * dl_ prefix alone separates the two entries.
     */
    public TableDomainPrevCurrentValue aktFinJednPozPozyczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_poz_pozyczki"));
    }

    public void setAktFinJednPozPozyczki(TableDomainPrevCurrentValue akt_fin_jedn_poz_pozyczki){
        values.setParam("akt_fin_jedn_poz_pozyczki",akt_fin_jedn_poz_pozyczki.getArray());
    }

    /**
     * Reads wnip_zaliczki. Keys such as st_zaliczki, zap_zaliczki and zob_kr_jedn_poz_zaliczki end
     * the same way, but each is its own map entry.
     */
    public TableDomainPrevCurrentValue wnipZaliczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wnip_zaliczki"));
    }

    public void setWnipZaliczki(TableDomainPrevCurrentValue wnip_zaliczki){
        values.setParam("wnip_zaliczki",wnip_zaliczki.getArray());
    }

    /**
     * Starts one of several st_ keys (budynki, w_budowie, urzadzenia, srodki_transportu,
     * inne_srodki_transportu, grunty, zaliczki). Lookups are by exact key, so no prefix grouping
     * happens anywhere in this class.
     */
    public TableDomainPrevCurrentValue stBudynki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_budynki"));
    }

    /**
     * The setter passes on whatever getArray() returns. This class applies no sign, range or
     * length check to any table entry.
     */
    public void setStBudynki(TableDomainPrevCurrentValue st_budynki){
        values.setParam("st_budynki",st_budynki.getArray());
    }

    /**
     * Reads pozost_kap_rezerwowe. Here the prefix is spelled pozost_, whereas other keys use
     * pozostale or pozostalych, so match each literal exactly rather than by pattern.
     */
    public TableDomainPrevCurrentValue pozostKapRezerwowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("pozost_kap_rezerwowe"));
    }

    public void setPozostKapRezerwowe(TableDomainPrevCurrentValue pozost_kap_rezerwowe){
        values.setParam("pozost_kap_rezerwowe",pozost_kap_rezerwowe.getArray());
    }

    /**
     * Reads akt_fin_srodki_pieniezne_kasa. The keys akt_fin_srodki_pieniezne, ..._inne_aktywa and
     * ..._inne_srodki are stored separately, and no accessor keeps a total consistent with its
     * parts; callers must do that themselves.
     */
    public TableDomainPrevCurrentValue aktFinSrodkiPieniezneKasa(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_srodki_pieniezne_kasa"));
    }

    public void setAktFinSrodkiPieniezneKasa(TableDomainPrevCurrentValue akt_fin_srodki_pieniezne_kasa){
        values.setParam("akt_fin_srodki_pieniezne_kasa",akt_fin_srodki_pieniezne_kasa.getArray());
    }

    /**
     * Reads rez_emerytalne_kr. The related keys rez_emerytalne and rez_emerytalne_dl appear
     * further down, and all three can be read or written independently in any order.
     */
    public TableDomainPrevCurrentValue rezEmerytalneKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_emerytalne_kr"));
    }

    public void setRezEmerytalneKr(TableDomainPrevCurrentValue rez_emerytalne_kr){
        values.setParam("rez_emerytalne_kr",rez_emerytalne_kr.getArray());
    }

    /**
     * Reads zob_dl_jednostki_poz_kredyty. The zob_dl_ keys spell jednostki in full, while the
     * zob_kr_ keys use jedn, and that difference must be preserved in both the getter and setter
     * literal.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPozKredyty(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_poz_kredyty"));
    }

    public void setZobDlJednostkiPozKredyty(TableDomainPrevCurrentValue zob_dl_jednostki_poz_kredyty){
        values.setParam("zob_dl_jednostki_poz_kredyty",zob_dl_jednostki_poz_kredyty.getArray());
    }

    /**
     * Reads zob_kr_jedn_pow_inne. The poz version of the same key, zob_kr_jedn_poz_inne, has its
     * own accessor pair a little further on.
     */
    public TableDomainPrevCurrentValue zobKrJednPowInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_pow_inne"));
    }

    public void setZobKrJednPowInne(TableDomainPrevCurrentValue zob_kr_jedn_pow_inne){
        values.setParam("zob_kr_jedn_pow_inne",zob_kr_jedn_pow_inne.getArray());
    }

    /**
     * Reads udzialy_wlasne, with values stored exactly as the array carries them. This class does
     * no negation or other adjustment on read or write.
     */
    public TableDomainPrevCurrentValue udzialyWlasne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("udzialy_wlasne"));
    }

    public void setUdzialyWlasne(TableDomainPrevCurrentValue udzialy_wlasne){
        values.setParam("udzialy_wlasne",udzialy_wlasne.getArray());
    }

    /**
     * Reads wnip_inne, a sibling of wnip_wart_firmy, wnip_zaliczki and wnip_koszt_zak_prac. Each
     * is wrapped afresh on every call.
     */
    public TableDomainPrevCurrentValue wnipInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wnip_inne"));
    }

    public void setWnipInne(TableDomainPrevCurrentValue wnip_inne){
        values.setParam("wnip_inne",wnip_inne.getArray());
    }

    /**
     * Reads akt_fin_jedn_pow. The more specific akt_fin_jedn_pow_ keys (pozyczki, udzialy,
     * pap_wartosciowe, inne_kr_akt_fin) are separate entries and are not aggregated into this one
     * here.
     */
    public TableDomainPrevCurrentValue aktFinJednPow(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_pow"));
    }

    public void setAktFinJednPow(TableDomainPrevCurrentValue akt_fin_jedn_pow){
        values.setParam("akt_fin_jedn_pow",akt_fin_jedn_pow.getArray());
    }

    /**
     * Reads the dl member of the rez_emerytalne trio. Setting it leaves rez_emerytalne and
     * rez_emerytalne_kr exactly as they were.
     */
    public TableDomainPrevCurrentValue rezEmerytalneDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_emerytalne_dl"));
    }

    public void setRezEmerytalneDl(TableDomainPrevCurrentValue rez_emerytalne_dl){
        values.setParam("rez_emerytalne_dl",rez_emerytalne_dl.getArray());
    }

    /**
     * Reads rzeczowe_akt_tr, which follows the same pattern as every other table getter.
     */
    public TableDomainPrevCurrentValue rzeczoweAktTr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rzeczowe_akt_tr"));
    }

    public void setRzeczoweAktTr(TableDomainPrevCurrentValue rzeczowe_akt_tr){
        values.setParam("rzeczowe_akt_tr",rzeczowe_akt_tr.getArray());
    }

    /**
     * Reads wplaty_kap_podst, which is distinct from kap_podst further down. Writing one does not
     * update the other.
     */
    public TableDomainPrevCurrentValue wplatyKapPodst(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wplaty_kap_podst"));
    }

    public void setWplatyKapPodst(TableDomainPrevCurrentValue wplaty_kap_podst){
        values.setParam("wplaty_kap_podst",wplaty_kap_podst.getArray());
    }

    /**
     * Reads zob_dl_jednostki_poz_pap_wartosciowe. The similar short-term key is
     * zob_kr_jedn_poz_pap_wartosciowe, and its middle segments differ, so the two entries never
     * collide.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPozPapWartosciowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_poz_pap_wartosciowe"));
    }

    public void setZobDlJednostkiPozPapWartosciowe(TableDomainPrevCurrentValue zob_dl_jednostki_poz_pap_wartosciowe){
        values.setParam("zob_dl_jednostki_poz_pap_wartosciowe",zob_dl_jednostki_poz_pap_wartosciowe.getArray());
    }

    /**
     * Reads dl_akt_fin_jedn_poz_udzialy. Its pow twin, dl_akt_fin_jedn_pow_udzialy, and the
     * undotted akt_fin_jedn_poz_udzialy are three independent entries.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPozUdzialy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_poz_udzialy"));
    }

    public void setDlAktFinJednPozUdzialy(TableDomainPrevCurrentValue dl_akt_fin_jedn_poz_udzialy){
        values.setParam("dl_akt_fin_jedn_poz_udzialy",dl_akt_fin_jedn_poz_udzialy.getArray());
    }

    /**
     * Reads zap_zaliczki. Other zap_ keys (produkty, polprodukty, materialy, towary) and the total
     * zapasy are stored side by side with no link between them.
     */
    public TableDomainPrevCurrentValue zapZaliczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zap_zaliczki"));
    }

    public void setZapZaliczki(TableDomainPrevCurrentValue zap_zaliczki){
        values.setParam("zap_zaliczki",zap_zaliczki.getArray());
    }

    /**
     * Reads akt_fin_jedn_poz, the poz counterpart of akt_fin_jedn_pow above.
     */
    public TableDomainPrevCurrentValue aktFinJednPoz(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_poz"));
    }

    public void setAktFinJednPoz(TableDomainPrevCurrentValue akt_fin_jedn_poz){
        values.setParam("akt_fin_jedn_poz",akt_fin_jedn_poz.getArray());
    }

    /**
     * Reads the poz variant of the inne short-term key. The pow variant sits earlier, under
     * zob_kr_jedn_pow_inne.
     */
    public TableDomainPrevCurrentValue zobKrJednPozInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_inne"));
    }

    public void setZobKrJednPozInne(TableDomainPrevCurrentValue zob_kr_jedn_poz_inne){
        values.setParam("zob_kr_jedn_poz_inne",zob_kr_jedn_poz_inne.getArray());
    }

    /**
     * Reads dl_akt_fin_jedn_pow_pap_wart. Note the shortened pap_wart, whereas the akt_fin_ keys
     * spell pap_wartosciowe, so the two spellings are not interchangeable.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPowPapWart(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_pow_pap_wart"));
    }

    public void setDlAktFinJednPowPapWart(TableDomainPrevCurrentValue dl_akt_fin_jedn_pow_pap_wart){
        values.setParam("dl_akt_fin_jedn_pow_pap_wart",dl_akt_fin_jedn_pow_pap_wart.getArray());
    }

    /**
     * Reads naleznosci_kr_jedn_pow_inne. The naleznosci_kr_ keys split into jedn_pow and
     * pozostalych branches, each with its own set of entries.
     */
    public TableDomainPrevCurrentValue naleznosciKrJednPowInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_jedn_pow_inne"));
    }

    public void setNaleznosciKrJednPowInne(TableDomainPrevCurrentValue naleznosci_kr_jedn_pow_inne){
        values.setParam("naleznosci_kr_jedn_pow_inne",naleznosci_kr_jedn_pow_inne.getArray());
    }

    /**
     * Reads st_w_budowie. The key has three segments, so a method rename would not change the
     * stored entry name.
     */
    public TableDomainPrevCurrentValue stWBudowie(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_w_budowie"));
    }

    public void setStWBudowie(TableDomainPrevCurrentValue st_w_budowie){
        values.setParam("st_w_budowie",st_w_budowie.getArray());
    }

    /**
     * Reads kap_aktualizacja_wyceny, which sits alongside kap_podst and kap_zapasowy as a separate
     * entry.
     */
    public TableDomainPrevCurrentValue kapAktualizacjaWyceny(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("kap_aktualizacja_wyceny"));
    }

    public void setKapAktualizacjaWyceny(TableDomainPrevCurrentValue kap_aktualizacja_wyceny){
        values.setParam("kap_aktualizacja_wyceny",kap_aktualizacja_wyceny.getArray());
    }

    /**
     * Reads zysk_lata_ubiegle. This is independent of zysk_netto and zysk_netto_odpis; nothing
     * here combines them.
     */
    public TableDomainPrevCurrentValue zyskLataUbiegle(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zysk_lata_ubiegle"));
    }

    public void setZyskLataUbiegle(TableDomainPrevCurrentValue zysk_lata_ubiegle){
        values.setParam("zysk_lata_ubiegle",zysk_lata_ubiegle.getArray());
    }

    /**
     * Reads the pow_12 variant. The keys naleznosci_kr_pozostalych_dostaw_uslug, ..._12 and
     * ..._pow_12 are three separate entries, so the Java names must keep the Pow12, 12 and bare
     * suffixes aligned with their literals.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalychDostawUslugPow12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_dostaw_uslug_pow_12"));
    }

    /**
     * Writes only the pow_12 entry. The bare and _12 entries of the same family keep their values.
     */
    public void setNaleznosciKrPozostalychDostawUslugPow12(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_dostaw_uslug_pow_12){
        values.setParam("naleznosci_kr_pozostalych_dostaw_uslug_pow_12",naleznosci_kr_pozostalych_dostaw_uslug_pow_12.getArray());
    }

    public TableDomainPrevCurrentValue dlAktFinJednPowUdzialy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_pow_udzialy"));
    }

    /**
     * Writes dl_akt_fin_jedn_pow_udzialy. The same null rule applies here: a null wrapper fails at
     * getArray() and nothing is written.
     */
    public void setDlAktFinJednPowUdzialy(TableDomainPrevCurrentValue dl_akt_fin_jedn_pow_udzialy){
        values.setParam("dl_akt_fin_jedn_pow_udzialy",dl_akt_fin_jedn_pow_udzialy.getArray());
    }

    /**
     * Reads zob_kr_jedn_poz_weksle, one of many zob_kr_jedn_poz_ detail keys sharing this prefix.
     */
    public TableDomainPrevCurrentValue zobKrJednPozWeksle(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_weksle"));
    }

    public void setZobKrJednPozWeksle(TableDomainPrevCurrentValue zob_kr_jedn_poz_weksle){
        values.setParam("zob_kr_jedn_poz_weksle",zob_kr_jedn_poz_weksle.getArray());
    }

    /**
     * Reads zob_dl_jednostki_poz_inne_zob_finansowe. The short-term analogue is spelled
     * zob_kr_jedn_poz_inne_zob_fin, so the two families do not share suffix spelling.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPozInneZobFinansowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_poz_inne_zob_finansowe"));
    }

    public void setZobDlJednostkiPozInneZobFinansowe(TableDomainPrevCurrentValue zob_dl_jednostki_poz_inne_zob_finansowe){
        values.setParam("zob_dl_jednostki_poz_inne_zob_finansowe",zob_dl_jednostki_poz_inne_zob_finansowe.getArray());
    }

    /**
     * Reads zysk_netto_odpis, which is separate from zysk_netto. Updating one leaves the other as
     * stored.
     */
    public TableDomainPrevCurrentValue zyskNettoOdpis(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zysk_netto_odpis"));
    }

    public void setZyskNettoOdpis(TableDomainPrevCurrentValue zysk_netto_odpis){
        values.setParam("zysk_netto_odpis",zysk_netto_odpis.getArray());
    }

    /**
     * Reads akt_fin_jedn_pow_pozyczki. The dl_ version differs only by its prefix.
     */
    public TableDomainPrevCurrentValue aktFinJednPowPozyczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_pow_pozyczki"));
    }

    public void setAktFinJednPowPozyczki(TableDomainPrevCurrentValue akt_fin_jedn_pow_pozyczki){
        values.setParam("akt_fin_jedn_pow_pozyczki",akt_fin_jedn_pow_pozyczki.getArray());
    }

    /**
     * Reads the bare dostaw_uslug key of the pozostalych branch. The _12 and _pow_12 entries are
     * not derived from it.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalychDostawUslug(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_dostaw_uslug"));
    }

    public void setNaleznosciKrPozostalychDostawUslug(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_dostaw_uslug){
        values.setParam("naleznosci_kr_pozostalych_dostaw_uslug",naleznosci_kr_pozostalych_dostaw_uslug.getArray());
    }

    /**
     * Reads rez_emerytalne with no suffix. It is an entry of its own, not a view over the kr and
     * dl variants.
     */
    public TableDomainPrevCurrentValue rezEmerytalne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_emerytalne"));
    }

    public void setRezEmerytalne(TableDomainPrevCurrentValue rez_emerytalne){
        values.setParam("rez_emerytalne",rez_emerytalne.getArray());
    }

    /**
     * Reads zob_dl_jednostki_poz. The pow counterpart, zob_dl_jednostki_pow, has its own pair
     * below.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPoz(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_poz"));
    }

    public void setZobDlJednostkiPoz(TableDomainPrevCurrentValue zob_dl_jednostki_poz){
        values.setParam("zob_dl_jednostki_poz",zob_dl_jednostki_poz.getArray());
    }

    /**
     * Reads zysk_netto. Example round trip: t = zyskNetto(), then setZyskNetto(t) stores
     * t.getArray() back under zysk_netto, which is how edits made through the wrapper are written
     * explicitly.
     */
    public TableDomainPrevCurrentValue zyskNetto(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zysk_netto"));
    }

    /**
     * Does not merge with the existing entry. The stored value becomes whatever setParam makes of
     * the new array.
     */
    public void setZyskNetto(TableDomainPrevCurrentValue zysk_netto){
        values.setParam("zysk_netto",zysk_netto.getArray());
    }

    public TableDomainPrevCurrentValue dlAktFinJednPowInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_pow_inne"));
    }

    public void setDlAktFinJednPowInne(TableDomainPrevCurrentValue dl_akt_fin_jedn_pow_inne){
        values.setParam("dl_akt_fin_jedn_pow_inne",dl_akt_fin_jedn_pow_inne.getArray());
    }

    /**
     * Reads rozl_miedzyokresowe. Related keys include dl_rozl_miedzyokresowe, kr_rozl_miedz,
     * dl_rozl_miedz_aktywa, dl_rozl_miedz_inne and the rozl_miedz_inne_rozl trio, all stored
     * independently.
     */
    public TableDomainPrevCurrentValue rozlMiedzyokresowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rozl_miedzyokresowe"));
    }

    public void setRozlMiedzyokresowe(TableDomainPrevCurrentValue rozl_miedzyokresowe){
        values.setParam("rozl_miedzyokresowe",rozl_miedzyokresowe.getArray());
    }

    /**
     * Reads zob_dl_jednostki_pow, the pow twin of zob_dl_jednostki_poz.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPow(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_pow"));
    }

    public void setZobDlJednostkiPow(TableDomainPrevCurrentValue zob_dl_jednostki_pow){
        values.setParam("zob_dl_jednostki_pow",zob_dl_jednostki_pow.getArray());
    }

    /**
     * Reads akt_fin_jedn_poz_udzialy, without the dl_ prefix. That separates it from
     * dl_akt_fin_jedn_poz_udzialy.
     */
    public TableDomainPrevCurrentValue aktFinJednPozUdzialy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_poz_udzialy"));
    }

    public void setAktFinJednPozUdzialy(TableDomainPrevCurrentValue akt_fin_jedn_poz_udzialy){
        values.setParam("akt_fin_jedn_poz_udzialy",akt_fin_jedn_poz_udzialy.getArray());
    }

    /**
     * Reads inw_dl_nieruchomosci, one of the inw_dl_ detail keys beside the inw_dl total at the
     * end of the table block.
     */
    public TableDomainPrevCurrentValue inwDlNieruchomosci(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_dl_nieruchomosci"));
    }

    public void setInwDlNieruchomosci(TableDomainPrevCurrentValue inw_dl_nieruchomosci){
        values.setParam("inw_dl_nieruchomosci",inw_dl_nieruchomosci.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPoz(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz"));
    }

    public void setZobKrJednPoz(TableDomainPrevCurrentValue zob_kr_jedn_poz){
        values.setParam("zob_kr_jedn_poz",zob_kr_jedn_poz.getArray());
    }

    /**
     * Reads akt_fin_jedn_pow_pap_wartosciowe, which uses the full suffix. The dl_ analogue uses
     * pap_wart, so a find-and-replace across the two would not match both.
     */
    public TableDomainPrevCurrentValue aktFinJednPowPapWartosciowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_pow_pap_wartosciowe"));
    }

    public void setAktFinJednPowPapWartosciowe(TableDomainPrevCurrentValue akt_fin_jedn_pow_pap_wartosciowe){
        values.setParam("akt_fin_jedn_pow_pap_wartosciowe",akt_fin_jedn_pow_pap_wartosciowe.getArray());
    }

    /**
     * Reads wnip_koszt_zak_prac, which follows the same pattern as the other wnip_ entries.
     */
    public TableDomainPrevCurrentValue wnipKosztZakPrac(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wnip_koszt_zak_prac"));
    }

    public void setWnipKosztZakPrac(TableDomainPrevCurrentValue wnip_koszt_zak_prac){
        values.setParam("wnip_koszt_zak_prac",wnip_koszt_zak_prac.getArray());
    }

    /**
     * Reads zob_kr_jedn_pow, the pow total key of the short-term group. Its poz twin is
     * zob_kr_jedn_poz.
     */
    public TableDomainPrevCurrentValue zobKrJednPow(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_pow"));
    }

    public void setZobKrJednPow(TableDomainPrevCurrentValue zob_kr_jedn_pow){
        values.setParam("zob_kr_jedn_pow",zob_kr_jedn_pow.getArray());
    }

    /**
     * Reads rez_pozostale, with kr and dl variants defined near the end of the table accessors.
     */
    public TableDomainPrevCurrentValue rezPozostale(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_pozostale"));
    }

    public void setRezPozostale(TableDomainPrevCurrentValue rez_pozostale){
        values.setParam("rez_pozostale",rez_pozostale.getArray());
    }

    /**
     * Reads naleznosci_kr_jedn_pow_dostaw_uslug_pow_12. Its siblings are the bare key and the _12
     * key, and the method names carry Pow12 and 12 to tell them apart.
     */
    public TableDomainPrevCurrentValue naleznosciKrJednPowDostawUslugPow12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_jedn_pow_dostaw_uslug_pow_12"));
    }

    public void setNaleznosciKrJednPowDostawUslugPow12(TableDomainPrevCurrentValue naleznosci_kr_jedn_pow_dostaw_uslug_pow_12){
        values.setParam("naleznosci_kr_jedn_pow_dostaw_uslug_pow_12",naleznosci_kr_jedn_pow_dostaw_uslug_pow_12.getArray());
    }

    /**
     * Reads inw_kr_aktywa_finansowe. The sibling inw_kr_inne_inwestycje and the total inw_kr are
     * separate entries.
     */
    public TableDomainPrevCurrentValue inwKrAktywaFinansowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_kr_aktywa_finansowe"));
    }

    public void setInwKrAktywaFinansowe(TableDomainPrevCurrentValue inw_kr_aktywa_finansowe){
        values.setParam("inw_kr_aktywa_finansowe",inw_kr_aktywa_finansowe.getArray());
    }

    public TableDomainPrevCurrentValue aktFinSrodkiPieniezneInneAktywa(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_srodki_pieniezne_inne_aktywa"));
    }

    public void setAktFinSrodkiPieniezneInneAktywa(TableDomainPrevCurrentValue akt_fin_srodki_pieniezne_inne_aktywa){
        values.setParam("akt_fin_srodki_pieniezne_inne_aktywa",akt_fin_srodki_pieniezne_inne_aktywa.getArray());
    }

    /**
     * Reads akt_fin_jedn_poz_inne_kr_akt_fin. The pow version is spelled identically except for
     * that one segment.
     */
    public TableDomainPrevCurrentValue aktFinJednPozInneKrAktFin(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_poz_inne_kr_akt_fin"));
    }

    public void setAktFinJednPozInneKrAktFin(TableDomainPrevCurrentValue akt_fin_jedn_poz_inne_kr_akt_fin){
        values.setParam("akt_fin_jedn_poz_inne_kr_akt_fin",akt_fin_jedn_poz_inne_kr_akt_fin.getArray());
    }

    /**
     * The method name ratSt mirrors the key rat_st. It uses the same wrap-on-read pattern as the
     * st_ keys but is not part of their prefix.
     */
    public TableDomainPrevCurrentValue ratSt(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rat_st"));
    }

    public void setRatSt(TableDomainPrevCurrentValue rat_st){
        values.setParam("rat_st",rat_st.getArray());
    }

    /**
     * Reads inw_dl_akt_fin, a detail key under the inw_dl_ prefix.
     */
    public TableDomainPrevCurrentValue inwDlAktFin(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_dl_akt_fin"));
    }

    public void setInwDlAktFin(TableDomainPrevCurrentValue inw_dl_akt_fin){
        values.setParam("inw_dl_akt_fin",inw_dl_akt_fin.getArray());
    }

    /**
     * Reads the _12 variant for the jedn_pow branch. Compare it with
     * naleznosciKrJednPowDostawUslugPow12 above, which uses a different key.
     */
    public TableDomainPrevCurrentValue naleznosciKrJednPowDostawUslug12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_jedn_pow_dostaw_uslug_12"));
    }

    public void setNaleznosciKrJednPowDostawUslug12(TableDomainPrevCurrentValue naleznosci_kr_jedn_pow_dostaw_uslug_12){
        values.setParam("naleznosci_kr_jedn_pow_dostaw_uslug_12",naleznosci_kr_jedn_pow_dostaw_uslug_12.getArray());
    }

    /**
     * Reads naleznosci_dl_jedn_powiazane. Here the segment is spelled powiazane in full, unlike
     * the pow segment in the short-term keys.
     */
    public TableDomainPrevCurrentValue naleznosciDlJednPowiazane(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_dl_jedn_powiazane"));
    }

    public void setNaleznosciDlJednPowiazane(TableDomainPrevCurrentValue naleznosci_dl_jedn_powiazane){
        values.setParam("naleznosci_dl_jedn_powiazane",naleznosci_dl_jedn_powiazane.getArray());
    }

    /**
     * Reads naleznosci_dl. Nothing here ties it to naleznosci_dl_jedn_powiazane or
     * naleznosci_dl_jedn_pozostale.
     */
    public TableDomainPrevCurrentValue naleznosciDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_dl"));
    }

    public void setNaleznosciDl(TableDomainPrevCurrentValue naleznosci_dl){
        values.setParam("naleznosci_dl",naleznosci_dl.getArray());
    }

    public TableDomainPrevCurrentValue aktFinJednPowUdzialy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_pow_udzialy"));
    }

    public void setAktFinJednPowUdzialy(TableDomainPrevCurrentValue akt_fin_jedn_pow_udzialy){
        values.setParam("akt_fin_jedn_pow_udzialy",akt_fin_jedn_pow_udzialy.getArray());
    }

    public TableDomainPrevCurrentValue dlAktFinJednPozInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_poz_inne"));
    }

    public void setDlAktFinJednPozInne(TableDomainPrevCurrentValue dl_akt_fin_jedn_poz_inne){
        values.setParam("dl_akt_fin_jedn_poz_inne",dl_akt_fin_jedn_poz_inne.getArray());
    }

    /**
     * Reads dl_rozl_miedz_aktywa. Note the shortened miedz, while rozl_miedzyokresowe and
     * dl_rozl_miedzyokresowe spell the word out.
     */
    public TableDomainPrevCurrentValue dlRozlMiedzAktywa(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_rozl_miedz_aktywa"));
    }

    public void setDlRozlMiedzAktywa(TableDomainPrevCurrentValue dl_rozl_miedz_aktywa){
        values.setParam("dl_rozl_miedz_aktywa",dl_rozl_miedz_aktywa.getArray());
    }

    /**
     * Reads naleznosci_kr_pozostalych_podatki, whose short-term liability counterpart key is
     * zob_kr_jedn_poz_podatki.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalychPodatki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_podatki"));
    }

    public void setNaleznosciKrPozostalychPodatki(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_podatki){
        values.setParam("naleznosci_kr_pozostalych_podatki",naleznosci_kr_pozostalych_podatki.getArray());
    }

    public TableDomainPrevCurrentValue inwDlWnip(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_dl_wnip"));
    }

    public void setInwDlWnip(TableDomainPrevCurrentValue inw_dl_wnip){
        values.setParam("inw_dl_wnip",inw_dl_wnip.getArray());
    }

    /**
     * Reads balance_sum. Like own_capital and fixed_asset, its key is in English while most keys
     * are not, and it is stored rather than computed, so it stays as written until its setter is
     * called.
     */
    public TableDomainPrevCurrentValue balanceSum(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("balance_sum"));
    }

    /**
     * Nothing checks balance_sum against aktywa_razem or pasywa_razem. Any agreement between them
     * is left to the caller.
     */
    public void setBalanceSum(TableDomainPrevCurrentValue balance_sum){
        values.setParam("balance_sum",balance_sum.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPozWynagrodzenia(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_wynagrodzenia"));
    }

    public void setZobKrJednPozWynagrodzenia(TableDomainPrevCurrentValue zob_kr_jedn_poz_wynagrodzenia){
        values.setParam("zob_kr_jedn_poz_wynagrodzenia",zob_kr_jedn_poz_wynagrodzenia.getArray());
    }

    /**
     * Reads zob_rez, which is distinct from rezerwy and the rez_ keys, and follows the same
     * pattern.
     */
    public TableDomainPrevCurrentValue zobRez(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_rez"));
    }

    public void setZobRez(TableDomainPrevCurrentValue zob_rez){
        values.setParam("zob_rez",zob_rez.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPozPapWartosciowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_pap_wartosciowe"));
    }

    public void setZobKrJednPozPapWartosciowe(TableDomainPrevCurrentValue zob_kr_jedn_poz_pap_wartosciowe){
        values.setParam("zob_kr_jedn_poz_pap_wartosciowe",zob_kr_jedn_poz_pap_wartosciowe.getArray());
    }

    /**
     * Reads dl_rozl_miedzyokresowe, which is separate from rozl_miedzyokresowe without the prefix.
     */
    public TableDomainPrevCurrentValue dlRozlMiedzyokresowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_rozl_miedzyokresowe"));
    }

    public void setDlRozlMiedzyokresowe(TableDomainPrevCurrentValue dl_rozl_miedzyokresowe){
        values.setParam("dl_rozl_miedzyokresowe",dl_rozl_miedzyokresowe.getArray());
    }

    public TableDomainPrevCurrentValue stUrzadzenia(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_urzadzenia"));
    }

    public void setStUrzadzenia(TableDomainPrevCurrentValue st_urzadzenia){
        values.setParam("st_urzadzenia",st_urzadzenia.getArray());
    }

    /**
     * Reads zob_kr_jedn_poz_dostaw_uslug_12. The bare and pow_12 variants for poz, plus the three
     * pow-branch variants, make six related keys in total.
     */
    public TableDomainPrevCurrentValue zobKrJednPozDostawUslug12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_dostaw_uslug_12"));
    }

    public void setZobKrJednPozDostawUslug12(TableDomainPrevCurrentValue zob_kr_jedn_poz_dostaw_uslug_12){
        values.setParam("zob_kr_jedn_poz_dostaw_uslug_12",zob_kr_jedn_poz_dostaw_uslug_12.getArray());
    }

    public TableDomainPrevCurrentValue zapProdukty(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zap_produkty"));
    }

    public void setZapProdukty(TableDomainPrevCurrentValue zap_produkty){
        values.setParam("zap_produkty",zap_produkty.getArray());
    }

    /**
     * Reads own_capital. The method name and key are both English and match directly.
     */
    public TableDomainPrevCurrentValue ownCapital(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("own_capital"));
    }

    public void setOwnCapital(TableDomainPrevCurrentValue own_capital){
        values.setParam("own_capital",own_capital.getArray());
    }

    /**
     * Reads aktywa_razem, which is stored like every other entry. No getter here recomputes it
     * from aktywa_obrotowe or fixed_asset.
     */
    public TableDomainPrevCurrentValue aktywaRazem(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("aktywa_razem"));
    }

    public void setAktywaRazem(TableDomainPrevCurrentValue aktywa_razem){
        values.setParam("aktywa_razem",aktywa_razem.getArray());
    }

    /**
     * Reads the bare dostaw_uslug key of the pow short-term branch.
     */
    public TableDomainPrevCurrentValue zobKrJednPowDostawUslug(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_pow_dostaw_uslug"));
    }

    public void setZobKrJednPowDostawUslug(TableDomainPrevCurrentValue zob_kr_jedn_pow_dostaw_uslug){
        values.setParam("zob_kr_jedn_pow_dostaw_uslug",zob_kr_jedn_pow_dostaw_uslug.getArray());
    }

    public TableDomainPrevCurrentValue inwKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_kr"));
    }

    public void setInwKr(TableDomainPrevCurrentValue inw_kr){
        values.setParam("inw_kr",inw_kr.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPozPodatki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_podatki"));
    }

    public void setZobKrJednPozPodatki(TableDomainPrevCurrentValue zob_kr_jedn_poz_podatki){
        values.setParam("zob_kr_jedn_poz_podatki",zob_kr_jedn_poz_podatki.getArray());
    }

    /**
     * Reads zob_kr_jedn_poz_inne_zob_fin, using the shortened zob_fin ending rather than the
     * zob_finansowe ending seen in the long-term key.
     */
    public TableDomainPrevCurrentValue zobKrJednPozInneZobFin(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_inne_zob_fin"));
    }

    public void setZobKrJednPozInneZobFin(TableDomainPrevCurrentValue zob_kr_jedn_poz_inne_zob_fin){
        values.setParam("zob_kr_jedn_poz_inne_zob_fin",zob_kr_jedn_poz_inne_zob_fin.getArray());
    }

    /**
     * Reads zob_dl_jednostki_poz_inne, which is distinct from the longer ..._inne_zob_finansowe
     * key above.
     */
    public TableDomainPrevCurrentValue zobDlJednostkiPozInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_dl_jednostki_poz_inne"));
    }

    public void setZobDlJednostkiPozInne(TableDomainPrevCurrentValue zob_dl_jednostki_poz_inne){
        values.setParam("zob_dl_jednostki_poz_inne",zob_dl_jednostki_poz_inne.getArray());
    }

    /**
     * Reads aktywa_obrotowe, with the same wrap-on-read pattern. Each call yields a new wrapper
     * object.
     */
    public TableDomainPrevCurrentValue aktywaObrotowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("aktywa_obrotowe"));
    }

    public void setAktywaObrotowe(TableDomainPrevCurrentValue aktywa_obrotowe){
        values.setParam("aktywa_obrotowe",aktywa_obrotowe.getArray());
    }

    /**
     * Reads the _12 variant of the pozostalych dostaw_uslug family, which sits between the bare
     * and pow_12 entries.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalychDostawUslug12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_dostaw_uslug_12"));
    }

    public void setNaleznosciKrPozostalychDostawUslug12(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_dostaw_uslug_12){
        values.setParam("naleznosci_kr_pozostalych_dostaw_uslug_12",naleznosci_kr_pozostalych_dostaw_uslug_12.getArray());
    }

    public TableDomainPrevCurrentValue naleznosciKrPozostalychInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_inne"));
    }

    public void setNaleznosciKrPozostalychInne(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_inne){
        values.setParam("naleznosci_kr_pozostalych_inne",naleznosci_kr_pozostalych_inne.getArray());
    }

    /**
     * Reads akt_fin_srodki_pieniezne. It holds its own stored value, not the sum of the kasa,
     * inne_aktywa and inne_srodki entries.
     */
    public TableDomainPrevCurrentValue aktFinSrodkiPieniezne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_srodki_pieniezne"));
    }

    public void setAktFinSrodkiPieniezne(TableDomainPrevCurrentValue akt_fin_srodki_pieniezne){
        values.setParam("akt_fin_srodki_pieniezne",akt_fin_srodki_pieniezne.getArray());
    }

    /**
     * Reads rozl_miedz_inne_rozl. The _kr and _dl variants of this key are separate and defined
     * further below.
     */
    public TableDomainPrevCurrentValue rozlMiedzInneRozl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rozl_miedz_inne_rozl"));
    }

    public void setRozlMiedzInneRozl(TableDomainPrevCurrentValue rozl_miedz_inne_rozl){
        values.setParam("rozl_miedz_inne_rozl",rozl_miedz_inne_rozl.getArray());
    }

    /**
     * Reads naleznosci_kr, a total key kept independent of the naleznosci_kr_jedn_pow and
     * naleznosci_kr_pozostalych entries.
     */
    public TableDomainPrevCurrentValue naleznosciKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr"));
    }

    public void setNaleznosciKr(TableDomainPrevCurrentValue naleznosci_kr){
        values.setParam("naleznosci_kr",naleznosci_kr.getArray());
    }

    public TableDomainPrevCurrentValue dlAktFinJednPozPapWart(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_poz_pap_wart"));
    }

    public void setDlAktFinJednPozPapWart(TableDomainPrevCurrentValue dl_akt_fin_jedn_poz_pap_wart){
        values.setParam("dl_akt_fin_jedn_poz_pap_wart",dl_akt_fin_jedn_poz_pap_wart.getArray());
    }

    /**
     * Reads akt_fin_jedn_pow_inne_kr_akt_fin, the pow twin of the poz key defined earlier.
     */
    public TableDomainPrevCurrentValue aktFinJednPowInneKrAktFin(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_pow_inne_kr_akt_fin"));
    }

    public void setAktFinJednPowInneKrAktFin(TableDomainPrevCurrentValue akt_fin_jedn_pow_inne_kr_akt_fin){
        values.setParam("akt_fin_jedn_pow_inne_kr_akt_fin",akt_fin_jedn_pow_inne_kr_akt_fin.getArray());
    }

    /**
     * Reads zob_kr_fundusze_specjalne. This key has no jedn_ segment, unlike most zob_kr_ keys.
     */
    public TableDomainPrevCurrentValue zobKrFunduszeSpecjalne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_fundusze_specjalne"));
    }

    public void setZobKrFunduszeSpecjalne(TableDomainPrevCurrentValue zob_kr_fundusze_specjalne){
        values.setParam("zob_kr_fundusze_specjalne",zob_kr_fundusze_specjalne.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPozDostawUslug(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_dostaw_uslug"));
    }

    public void setZobKrJednPozDostawUslug(TableDomainPrevCurrentValue zob_kr_jedn_poz_dostaw_uslug){
        values.setParam("zob_kr_jedn_poz_dostaw_uslug",zob_kr_jedn_poz_dostaw_uslug.getArray());
    }

    /**
     * Reads naleznosci_kr_jedn_pow, the branch total beside its detail keys.
     */
    public TableDomainPrevCurrentValue naleznosciKrJednPow(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_jedn_pow"));
    }

    public void setNaleznosciKrJednPow(TableDomainPrevCurrentValue naleznosci_kr_jedn_pow){
        values.setParam("naleznosci_kr_jedn_pow",naleznosci_kr_jedn_pow.getArray());
    }

    /**
     * Reads naleznosci_kr_pozostalych, the other branch total. Its detail keys include sad, inne,
     * podatki and the dostaw_uslug variants.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalych(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych"));
    }

    public void setNaleznosciKrPozostalych(TableDomainPrevCurrentValue naleznosci_kr_pozostalych){
        values.setParam("naleznosci_kr_pozostalych",naleznosci_kr_pozostalych.getArray());
    }

    public TableDomainPrevCurrentValue stZaliczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_zaliczki"));
    }

    public void setStZaliczki(TableDomainPrevCurrentValue st_zaliczki){
        values.setParam("st_zaliczki",st_zaliczki.getArray());
    }

    /**
     * Reads dl_rozl_miedz_inne, which is distinct from rozl_miedz_inne_rozl_dl despite the similar
     * segments.
     */
    public TableDomainPrevCurrentValue dlRozlMiedzInne(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_rozl_miedz_inne"));
    }

    public void setDlRozlMiedzInne(TableDomainPrevCurrentValue dl_rozl_miedz_inne){
        values.setParam("dl_rozl_miedz_inne",dl_rozl_miedz_inne.getArray());
    }

    /**
     * Reads rezerwy. It is stored independently of every rez_ detail key and of zob_rez.
     */
    public TableDomainPrevCurrentValue rezerwy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rezerwy"));
    }

    public void setRezerwy(TableDomainPrevCurrentValue rezerwy){
        values.setParam("rezerwy",rezerwy.getArray());
    }

    /**
     * Reads st_srodki_transportu, which differs from st_inne_srodki_transportu by the inne
     * segment.
     */
    public TableDomainPrevCurrentValue stSrodkiTransportu(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_srodki_transportu"));
    }

    public void setStSrodkiTransportu(TableDomainPrevCurrentValue st_srodki_transportu){
        values.setParam("st_srodki_transportu",st_srodki_transportu.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPozPozyczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_pozyczki"));
    }

    public void setZobKrJednPozPozyczki(TableDomainPrevCurrentValue zob_kr_jedn_poz_pozyczki){
        values.setParam("zob_kr_jedn_poz_pozyczki",zob_kr_jedn_poz_pozyczki.getArray());
    }

    /**
     * Reads akt_fin_jedn_poz_pap_wartosciowe, the poz twin of the pap_wartosciowe key earlier.
     */
    public TableDomainPrevCurrentValue aktFinJednPozPapWartosciowe(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_jedn_poz_pap_wartosciowe"));
    }

    public void setAktFinJednPozPapWartosciowe(TableDomainPrevCurrentValue akt_fin_jedn_poz_pap_wartosciowe){
        values.setParam("akt_fin_jedn_poz_pap_wartosciowe",akt_fin_jedn_poz_pap_wartosciowe.getArray());
    }

    /**
     * Reads the pow_12 variant of the pow short-term dostaw_uslug family.
     */
    public TableDomainPrevCurrentValue zobKrJednPowDostawUslugPow12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_pow_dostaw_uslug_pow_12"));
    }

    public void setZobKrJednPowDostawUslugPow12(TableDomainPrevCurrentValue zob_kr_jedn_pow_dostaw_uslug_pow_12){
        values.setParam("zob_kr_jedn_pow_dostaw_uslug_pow_12",zob_kr_jedn_pow_dostaw_uslug_pow_12.getArray());
    }

    public TableDomainPrevCurrentValue zapPolprodukty(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zap_polprodukty"));
    }

    public void setZapPolprodukty(TableDomainPrevCurrentValue zap_polprodukty){
        values.setParam("zap_polprodukty",zap_polprodukty.getArray());
    }

    /**
     * Reads rozl_miedz_ujemna_wartosc. It is wrapped like every other table entry, with no sign
     * handling here.
     */
    public TableDomainPrevCurrentValue rozlMiedzUjemnaWartosc(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rozl_miedz_ujemna_wartosc"));
    }

    public void setRozlMiedzUjemnaWartosc(TableDomainPrevCurrentValue rozl_miedz_ujemna_wartosc){
        values.setParam("rozl_miedz_ujemna_wartosc",rozl_miedz_ujemna_wartosc.getArray());
    }

    /**
     * Reads kap_podst. The entry wplaty_kap_podst is separate, so setting either leaves the other
     * unchanged.
     */
    public TableDomainPrevCurrentValue kapPodst(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("kap_podst"));
    }

    public void setKapPodst(TableDomainPrevCurrentValue kap_podst){
        values.setParam("kap_podst",kap_podst.getArray());
    }

    /**
     * Reads rozl_miedz_inne_rozl_kr, the kr variant. The dl variant appears a few pairs later.
     */
    public TableDomainPrevCurrentValue rozlMiedzInneRozlKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rozl_miedz_inne_rozl_kr"));
    }

    public void setRozlMiedzInneRozlKr(TableDomainPrevCurrentValue rozl_miedz_inne_rozl_kr){
        values.setParam("rozl_miedz_inne_rozl_kr",rozl_miedz_inne_rozl_kr.getArray());
    }

    /**
     * Reads zob_kr_jedn_poz_zaliczki, one of several keys ending in zaliczki.
     */
    public TableDomainPrevCurrentValue zobKrJednPozZaliczki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_zaliczki"));
    }

    public void setZobKrJednPozZaliczki(TableDomainPrevCurrentValue zob_kr_jedn_poz_zaliczki){
        values.setParam("zob_kr_jedn_poz_zaliczki",zob_kr_jedn_poz_zaliczki.getArray());
    }

    /**
     * Reads wnip with no suffix. This entry is separate from every wnip_ detail key.
     */
    public TableDomainPrevCurrentValue wnip(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("wnip"));
    }

    public void setWnip(TableDomainPrevCurrentValue wnip){
        values.setParam("wnip",wnip.getArray());
    }

    public TableDomainPrevCurrentValue naleznosciDlJednPozostale(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_dl_jedn_pozostale"));
    }

    public void setNaleznosciDlJednPozostale(TableDomainPrevCurrentValue naleznosci_dl_jedn_pozostale){
        values.setParam("naleznosci_dl_jedn_pozostale",naleznosci_dl_jedn_pozostale.getArray());
    }

    /**
     * Reads zap_materialy, one of the zap_ detail keys beside the zapasy total.
     */
    public TableDomainPrevCurrentValue zapMaterialy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zap_materialy"));
    }

    public void setZapMaterialy(TableDomainPrevCurrentValue zap_materialy){
        values.setParam("zap_materialy",zap_materialy.getArray());
    }

    /**
     * Reads rez_pozostale_dl, whose kr sibling follows shortly after.
     */
    public TableDomainPrevCurrentValue rezPozostaleDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_pozostale_dl"));
    }

    public void setRezPozostaleDl(TableDomainPrevCurrentValue rez_pozostale_dl){
        values.setParam("rez_pozostale_dl",rez_pozostale_dl.getArray());
    }

    public TableDomainPrevCurrentValue zapTowary(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zap_towary"));
    }

    public void setZapTowary(TableDomainPrevCurrentValue zap_towary){
        values.setParam("zap_towary",zap_towary.getArray());
    }

    /**
     * Reads naleznosci_kr_pozostalych_sad, a detail key of the pozostalych branch.
     */
    public TableDomainPrevCurrentValue naleznosciKrPozostalychSad(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_pozostalych_sad"));
    }

    public void setNaleznosciKrPozostalychSad(TableDomainPrevCurrentValue naleznosci_kr_pozostalych_sad){
        values.setParam("naleznosci_kr_pozostalych_sad",naleznosci_kr_pozostalych_sad.getArray());
    }

    /**
     * Reads kap_zapasowy, alongside kap_podst and kap_aktualizacja_wyceny.
     */
    public TableDomainPrevCurrentValue kapZapasowy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("kap_zapasowy"));
    }

    public void setKapZapasowy(TableDomainPrevCurrentValue kap_zapasowy){
        values.setParam("kap_zapasowy",kap_zapasowy.getArray());
    }

    /**
     * Reads rozl_miedz_inne_rozl_dl, which completes the trio with the bare and _kr keys.
     */
    public TableDomainPrevCurrentValue rozlMiedzInneRozlDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rozl_miedz_inne_rozl_dl"));
    }

    public void setRozlMiedzInneRozlDl(TableDomainPrevCurrentValue rozl_miedz_inne_rozl_dl){
        values.setParam("rozl_miedz_inne_rozl_dl",rozl_miedz_inne_rozl_dl.getArray());
    }

    /**
     * Reads rez_odroczony_podatek_dochodowy, which is stored independently of rezerwy.
     */
    public TableDomainPrevCurrentValue rezOdroczonyPodatekDochodowy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_odroczony_podatek_dochodowy"));
    }

    public void setRezOdroczonyPodatekDochodowy(TableDomainPrevCurrentValue rez_odroczony_podatek_dochodowy){
        values.setParam("rez_odroczony_podatek_dochodowy",rez_odroczony_podatek_dochodowy.getArray());
    }

    public TableDomainPrevCurrentValue rezPozostaleKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("rez_pozostale_kr"));
    }

    public void setRezPozostaleKr(TableDomainPrevCurrentValue rez_pozostale_kr){
        values.setParam("rez_pozostale_kr",rez_pozostale_kr.getArray());
    }

    public TableDomainPrevCurrentValue inwKrInneInwestycje(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_kr_inne_inwestycje"));
    }

    public void setInwKrInneInwestycje(TableDomainPrevCurrentValue inw_kr_inne_inwestycje){
        values.setParam("inw_kr_inne_inwestycje",inw_kr_inne_inwestycje.getArray());
    }

    /**
     * Reads fixed_asset, an English key. Its value is whatever was last stored, not a sum of the
     * st_, wnip or inw_dl entries.
     */
    public TableDomainPrevCurrentValue fixedAsset(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("fixed_asset"));
    }

    public void setFixedAsset(TableDomainPrevCurrentValue fixed_asset){
        values.setParam("fixed_asset",fixed_asset.getArray());
    }

    /**
     * Reads zobowiazania_kr, the short-term counterpart of zobowiazania_dl, and likewise not
     * derived here.
     */
    public TableDomainPrevCurrentValue zobowiazaniaKr(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zobowiazania_kr"));
    }

    public void setZobowiazaniaKr(TableDomainPrevCurrentValue zobowiazania_kr){
        values.setParam("zobowiazania_kr",zobowiazania_kr.getArray());
    }

    /**
     * Reads dl_akt_fin_jedn_powiazane, which spells powiazane in full, unlike the pow segment in
     * neighbouring keys.
     */
    public TableDomainPrevCurrentValue dlAktFinJednPowiazane(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("dl_akt_fin_jedn_powiazane"));
    }

    public void setDlAktFinJednPowiazane(TableDomainPrevCurrentValue dl_akt_fin_jedn_powiazane){
        values.setParam("dl_akt_fin_jedn_powiazane",dl_akt_fin_jedn_powiazane.getArray());
    }

    public TableDomainPrevCurrentValue stInneSrodkiTransportu(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_inne_srodki_transportu"));
    }

    public void setStInneSrodkiTransportu(TableDomainPrevCurrentValue st_inne_srodki_transportu){
        values.setParam("st_inne_srodki_transportu",st_inne_srodki_transportu.getArray());
    }

    /**
     * Reads the pow_12 variant of the poz short-term dostaw_uslug family.
     */
    public TableDomainPrevCurrentValue zobKrJednPozDostawUslugPow12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_poz_dostaw_uslug_pow_12"));
    }

    public void setZobKrJednPozDostawUslugPow12(TableDomainPrevCurrentValue zob_kr_jedn_poz_dostaw_uslug_pow_12){
        values.setParam("zob_kr_jedn_poz_dostaw_uslug_pow_12",zob_kr_jedn_poz_dostaw_uslug_pow_12.getArray());
    }

    /**
     * Reads kr_rozl_miedz. Here kr leads the key, whereas most keys place it after the first
     * segment.
     */
    public TableDomainPrevCurrentValue krRozlMiedz(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("kr_rozl_miedz"));
    }

    public void setKrRozlMiedz(TableDomainPrevCurrentValue kr_rozl_miedz){
        values.setParam("kr_rozl_miedz",kr_rozl_miedz.getArray());
    }

    public TableDomainPrevCurrentValue aktFinSrodkiPieniezneInneSrodki(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("akt_fin_srodki_pieniezne_inne_srodki"));
    }

    public void setAktFinSrodkiPieniezneInneSrodki(TableDomainPrevCurrentValue akt_fin_srodki_pieniezne_inne_srodki){
        values.setParam("akt_fin_srodki_pieniezne_inne_srodki",akt_fin_srodki_pieniezne_inne_srodki.getArray());
    }

    /**
     * Reads the bare dostaw_uslug key of the jedn_pow receivables branch.
     */
    public TableDomainPrevCurrentValue naleznosciKrJednPowDostawUslug(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("naleznosci_kr_jedn_pow_dostaw_uslug"));
    }

    public void setNaleznosciKrJednPowDostawUslug(TableDomainPrevCurrentValue naleznosci_kr_jedn_pow_dostaw_uslug){
        values.setParam("naleznosci_kr_jedn_pow_dostaw_uslug",naleznosci_kr_jedn_pow_dostaw_uslug.getArray());
    }

    /**
     * Reads zapasy, the total stored beside the zap_ detail keys. Nothing here recomputes it.
     */
    public TableDomainPrevCurrentValue zapasy(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zapasy"));
    }

    public void setZapasy(TableDomainPrevCurrentValue zapasy){
        values.setParam("zapasy",zapasy.getArray());
    }

    public TableDomainPrevCurrentValue stGrunty(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("st_grunty"));
    }

    public void setStGrunty(TableDomainPrevCurrentValue st_grunty){
        values.setParam("st_grunty",st_grunty.getArray());
    }

    public TableDomainPrevCurrentValue zobKrJednPowDostawUslug12(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("zob_kr_jedn_pow_dostaw_uslug_12"));
    }

    public void setZobKrJednPowDostawUslug12(TableDomainPrevCurrentValue zob_kr_jedn_pow_dostaw_uslug_12){
        values.setParam("zob_kr_jedn_pow_dostaw_uslug_12",zob_kr_jedn_pow_dostaw_uslug_12.getArray());
    }

    /**
     * Reads inw_dl, the last table entry. Like the others, it yields a new wrapper on each call
     * and is not recalculated from inw_dl_ details.
     */
    public TableDomainPrevCurrentValue inwDl(){
        return new TableDomainPrevCurrentValue(values.getArrayParam("inw_dl"));
    }

    /**
     * A null wrapper fails at getArray() with NullPointerException before setParam is reached, so
     * inw_dl keeps its previous value.
     */
    public void setInwDl(TableDomainPrevCurrentValue inw_dl){
        values.setParam("inw_dl",inw_dl.getArray());
    }




    /**
     * Unlike the table entries, returns the result of getPrimitive directly without building a
     * wrapper. What comes back for an unset date key is decided by getPrimitive.
     */
    public DestinyPrimitive date(){
        return values.getPrimitive("date");
    }

    /**
     * Stores the DestinyPrimitive object itself rather than an extracted array. Nothing is
     * dereferenced here, so a null argument reaches setParam as given.
     */
    public void setDate(DestinyPrimitive date){
        values.setParam("date",date);
    }

    /**
     * Reads report_date, a separate key from date. Setting one never changes the other, and this
     * class does not keep them in step.
     */
    public DestinyPrimitive reportDate(){
        return values.getPrimitive("report_date");
    }

    /**
     * The parameter name reportDate is camelCase, but the stored key is report_date. Only the
     * literal decides which entry is written.
     */
    public void setReportDate(DestinyPrimitive reportDate){
        values.setParam("report_date",reportDate);
    }

    /**
     * Reads id_acc_year and passes the primitive through untouched. No check is made that it
     * matches any other stored entry.
     */
    public DestinyPrimitive idAccYear(){
        return values.getPrimitive("id_acc_year");
    }

    /**
     * Overwrites the id_acc_year entry with the given primitive using the same pass-through rule
     * as setDate. No validation or conversion happens before setParam.
     */
    public void setIdAccYear(DestinyPrimitive idAccYear){
        values.setParam("id_acc_year",idAccYear);
    }


}
