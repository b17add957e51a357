/*
 * Wraps one declaration record held in the inherited DestinyMap `values` and exposes each entry
 * through a getter/setter pair keyed by a fixed string, so every read and write goes straight to
 * that shared map. Most pairs cover numbered kw_ and l_ entries. A second, integer-driven path
 * (setAdvanceFor, getPayerCountFor and the month-based C1 helpers) builds the same key strings, so
 * both paths reach the same entries. Status checks compare ids stored in the map against fixed
 * constants, and the export definition id is chosen from the declaration version. The related
 * Offices object is loaded through the executor on first request and cached in a field; period
 * listing combines an inherited year filter builder with an inherited field query.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.edeklaracje.DeclarationValidationException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendableOption;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * All declaration data lives in the `values` map inherited from EdeklaracjeSendableOption, and
 * lookups use the inherited `executor`. The one piece of state kept outside the map is the cached
 * `offices` field further down, which setParam never writes back.
 */
public class Pit4r extends EdeklaracjeSendableOption {

    /**
     * The given map becomes the backing store that every accessor below reads and writes. The
     * executor is kept by the superclass for later lookups such as offices().
     */
    public Pit4r(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    /**
     * Passes the executor and id straight to the superclass constructor, which is the source of
     * the declared DestinyGlobalException. Nothing in this class runs after that call.
     */
    public Pit4r(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        // Returns a fixed literal that is not read from `values`, so every instance reports the
        // same name whatever its contents.
        return "pit_4r";
    }

    /**
     * Like every plain getter here, this reads one entry from `values` by its key. The matching
     * setter writes under the same key string, so the two literals must stay identical or the
     * setter's value would never be read back.
     */
    public DestinyPrimitive kw91() {

        return values.getPrimitive("kw_91");
    }

    public void setKw91(DestinyPrimitive kw_91) {

        values.setParam("kw_91", kw_91);
    }

    public DestinyPrimitive kw90() {

        return values.getPrimitive("kw_90");
    }

    public void setKw90(DestinyPrimitive kw_90) {

        values.setParam("kw_90", kw_90);
    }

    public DestinyPrimitive kw29() {

        return values.getPrimitive("kw_29");
    }

    public void setKw29(DestinyPrimitive kw_29) {

        values.setParam("kw_29", kw_29);
    }

    public DestinyPrimitive kw95() {

        return values.getPrimitive("kw_95");
    }

    public void setKw95(DestinyPrimitive kw_95) {

        values.setParam("kw_95", kw_95);
    }

    public DestinyPrimitive kw94() {

        return values.getPrimitive("kw_94");
    }

    public void setKw94(DestinyPrimitive kw_94) {

        values.setParam("kw_94", kw_94);
    }

    public DestinyPrimitive kw27() {

        return values.getPrimitive("kw_27");
    }

    public void setKw27(DestinyPrimitive kw_27) {

        values.setParam("kw_27", kw_27);
    }

    public DestinyPrimitive kw93() {

        return values.getPrimitive("kw_93");
    }

    public void setKw93(DestinyPrimitive kw_93) {

        values.setParam("kw_93", kw_93);
    }

    public DestinyPrimitive kw28() {

        return values.getPrimitive("kw_28");
    }

    public void setKw28(DestinyPrimitive kw_28) {

        values.setParam("kw_28", kw_28);
    }

    public DestinyPrimitive kw92() {

        return values.getPrimitive("kw_92");
    }

    public void setKw92(DestinyPrimitive kw_92) {

        values.setParam("kw_92", kw_92);
    }

    public DestinyPrimitive kw125() {

        return values.getPrimitive("kw_125");
    }

    public void setKw125(DestinyPrimitive kw_125) {

        values.setParam("kw_125", kw_125);
    }

    /**
     * kw_25 is also the key that getC1AdvanceForMonth(1) and setC1AdvanceForMonth(1, ...) resolve
     * to, so C1 month 1 and this accessor share one entry.
     */
    public DestinyPrimitive kw25() {

        return values.getPrimitive("kw_25");
    }

    public void setKw25(DestinyPrimitive kw_25) {

        values.setParam("kw_25", kw_25);
    }

    public DestinyPrimitive kw124() {

        return values.getPrimitive("kw_124");
    }

    public void setKw124(DestinyPrimitive kw_124) {

        values.setParam("kw_124", kw_124);
    }

    public DestinyPrimitive kw26() {

        return values.getPrimitive("kw_26");
    }

    public void setKw26(DestinyPrimitive kw_26) {

        values.setParam("kw_26", kw_26);
    }

    public DestinyPrimitive kw127() {

        return values.getPrimitive("kw_127");
    }

    public void setKw127(DestinyPrimitive kw_127) {

        values.setParam("kw_127", kw_127);
    }

    public DestinyPrimitive kw126() {

        return values.getPrimitive("kw_126");
    }

    public void setKw126(DestinyPrimitive kw_126) {

        values.setParam("kw_126", kw_126);
    }

    public DestinyPrimitive kw129() {

        return values.getPrimitive("kw_129");
    }

    public void setKw129(DestinyPrimitive kw_129) {

        values.setParam("kw_129", kw_129);
    }

    public DestinyPrimitive kw128() {

        return values.getPrimitive("kw_128");
    }

    public void setKw128(DestinyPrimitive kw_128) {

        values.setParam("kw_128", kw_128);
    }

    /**
     * taxpayer_fullname is stored apart from taxpayer_firstname and taxpayer_lastname. Setting any
     * one of them leaves the other two unchanged.
     */
    public DestinyPrimitive taxpayerFullname() {

        return values.getPrimitive("taxpayer_fullname");
    }

    public void setTaxpayerFullname(DestinyPrimitive taxpayer_fullname) {
        values.setParam("taxpayer_fullname", taxpayer_fullname);
    }

    public DestinyPrimitive kw130() {

        return values.getPrimitive("kw_130");
    }

    public void setKw130(DestinyPrimitive kw_130) {

        values.setParam("kw_130", kw_130);
    }

    public DestinyPrimitive kw131() {

        return values.getPrimitive("kw_131");
    }

    public void setKw131(DestinyPrimitive kw_131) {

        values.setParam("kw_131", kw_131);
    }

    public DestinyPrimitive kw132() {

        return values.getPrimitive("kw_132");
    }

    public void setKw132(DestinyPrimitive kw_132) {

        values.setParam("kw_132", kw_132);
    }

    public DestinyPrimitive kw133() {

        return values.getPrimitive("kw_133");
    }

    public void setKw133(DestinyPrimitive kw_133) {

        values.setParam("kw_133", kw_133);
    }

    public DestinyPrimitive kw134() {

        return values.getPrimitive("kw_134");
    }

    public void setKw134(DestinyPrimitive kw_134) {

        values.setParam("kw_134", kw_134);
    }

    public DestinyPrimitive kw98() {

        return values.getPrimitive("kw_98");
    }

    public void setKw98(DestinyPrimitive kw_98) {

        values.setParam("kw_98", kw_98);
    }

    public DestinyPrimitive kw99() {

        return values.getPrimitive("kw_99");
    }

    public void setKw99(DestinyPrimitive kw_99) {

        values.setParam("kw_99", kw_99);
    }

    /**
     * declarationName() reads this entry through asString(), so the year value also shapes the
     * declaration's display name.
     */
    public DestinyPrimitive year() {

        return values.getPrimitive("year");
    }

    public void setYear(DestinyPrimitive year) {

        values.setParam("year", year);
    }

    public DestinyPrimitive kw96() {

        return values.getPrimitive("kw_96");
    }

    public void setKw96(DestinyPrimitive kw_96) {

        values.setParam("kw_96", kw_96);
    }

    public DestinyPrimitive kw97() {

        return values.getPrimitive("kw_97");
    }

    public void setKw97(DestinyPrimitive kw_97) {

        values.setParam("kw_97", kw_97);
    }

    public DestinyPrimitive kw116() {

        return values.getPrimitive("kw_116");
    }

    public void setKw116(DestinyPrimitive kw_116) {

        values.setParam("kw_116", kw_116);
    }

    public DestinyPrimitive kw115() {

        return values.getPrimitive("kw_115");
    }

    public void setKw115(DestinyPrimitive kw_115) {

        values.setParam("kw_115", kw_115);
    }

    public DestinyPrimitive kw114() {

        return values.getPrimitive("kw_114");
    }

    public void setKw114(DestinyPrimitive kw_114) {

        values.setParam("kw_114", kw_114);
    }

    public DestinyPrimitive kw113() {

        return values.getPrimitive("kw_113");
    }

    public void setKw113(DestinyPrimitive kw_113) {

        values.setParam("kw_113", kw_113);
    }

    public DestinyPrimitive kw119() {

        return values.getPrimitive("kw_119");
    }

    public void setKw119(DestinyPrimitive kw_119) {

        values.setParam("kw_119", kw_119);
    }

    public DestinyPrimitive kw118() {

        return values.getPrimitive("kw_118");
    }

    public void setKw118(DestinyPrimitive kw_118) {

        values.setParam("kw_118", kw_118);
    }

    public DestinyPrimitive kw117() {

        return values.getPrimitive("kw_117");
    }

    public void setKw117(DestinyPrimitive kw_117) {

        values.setParam("kw_117", kw_117);
    }

    public DestinyPrimitive kw122() {

        return values.getPrimitive("kw_122");
    }

    public void setKw122(DestinyPrimitive kw_122) {

        values.setParam("kw_122", kw_122);
    }

    public DestinyPrimitive kw123() {

        return values.getPrimitive("kw_123");
    }

    public void setKw123(DestinyPrimitive kw_123) {

        values.setParam("kw_123", kw_123);
    }

    public DestinyPrimitive taxpayerFirstname() {

        return values.getPrimitive("taxpayer_firstname");
    }

    public void setTaxpayerFirstname(DestinyPrimitive taxpayer_firstname) {
        values.setParam("taxpayer_firstname", taxpayer_firstname);
    }

    public DestinyPrimitive kw120() {

        return values.getPrimitive("kw_120");
    }

    public void setKw120(DestinyPrimitive kw_120) {

        values.setParam("kw_120", kw_120);
    }

    public DestinyPrimitive kw121() {

        return values.getPrimitive("kw_121");
    }

    public void setKw121(DestinyPrimitive kw_121) {

        values.setParam("kw_121", kw_121);
    }

    /**
     * l_31 is the key the C1 payer-count helpers use for month 7 (31 + 7 - 7).
     */
    public DestinyPrimitive l31() {

        return values.getPrimitive("l_31");
    }

    public void setL31(DestinyPrimitive l_31) {

        values.setParam("l_31", l_31);
    }

    public DestinyPrimitive l32() {

        return values.getPrimitive("l_32");
    }

    public void setL32(DestinyPrimitive l_32) {

        values.setParam("l_32", l_32);
    }

    public DestinyPrimitive l33() {

        return values.getPrimitive("l_33");
    }

    public void setL33(DestinyPrimitive l_33) {

        values.setParam("l_33", l_33);
    }

    public DestinyPrimitive l34() {

        return values.getPrimitive("l_34");
    }

    public void setL34(DestinyPrimitive l_34) {

        values.setParam("l_34", l_34);
    }

    public DestinyPrimitive oswImie() {

        return values.getPrimitive("osw_imie");
    }

    public void setOswImie(DestinyPrimitive osw_imie) {

        values.setParam("osw_imie", osw_imie);
    }

    public DestinyPrimitive l35() {

        return values.getPrimitive("l_35");
    }

    public void setL35(DestinyPrimitive l_35) {

        values.setParam("l_35", l_35);
    }

    /**
     * l_36 is the key the C1 payer-count helpers use for month 12 (31 + 12 - 7).
     */
    public DestinyPrimitive l36() {

        return values.getPrimitive("l_36");
    }

    public void setL36(DestinyPrimitive l_36) {

        values.setParam("l_36", l_36);
    }

    public DestinyPrimitive kw73() {

        return values.getPrimitive("kw_73");
    }

    public void setKw73(DestinyPrimitive kw_73) {

        values.setParam("kw_73", kw_73);
    }

    public DestinyPrimitive kw72() {

        return values.getPrimitive("kw_72");
    }

    public void setKw72(DestinyPrimitive kw_72) {

        values.setParam("kw_72", kw_72);
    }

    public DestinyPrimitive kw71() {

        return values.getPrimitive("kw_71");
    }

    public void setKw71(DestinyPrimitive kw_71) {

        values.setParam("kw_71", kw_71);
    }

    public DestinyPrimitive kw70() {

        return values.getPrimitive("kw_70");
    }

    public void setKw70(DestinyPrimitive kw_70) {

        values.setParam("kw_70", kw_70);
    }

    public DestinyPrimitive kw107() {

        return values.getPrimitive("kw_107");
    }

    public void setKw107(DestinyPrimitive kw_107) {

        values.setParam("kw_107", kw_107);
    }

    public DestinyPrimitive kw106() {

        return values.getPrimitive("kw_106");
    }

    public void setKw106(DestinyPrimitive kw_106) {

        values.setParam("kw_106", kw_106);
    }

    public DestinyPrimitive kw109() {

        return values.getPrimitive("kw_109");
    }

    public void setKw109(DestinyPrimitive kw_109) {

        values.setParam("kw_109", kw_109);
    }

    public DestinyPrimitive kw108() {

        return values.getPrimitive("kw_108");
    }

    public void setKw108(DestinyPrimitive kw_108) {

        values.setParam("kw_108", kw_108);
    }

    public DestinyPrimitive kw103() {

        return values.getPrimitive("kw_103");
    }

    public void setKw103(DestinyPrimitive kw_103) {

        values.setParam("kw_103", kw_103);
    }

    public DestinyPrimitive kw102() {

        return values.getPrimitive("kw_102");
    }

    public void setKw102(DestinyPrimitive kw_102) {

        values.setParam("kw_102", kw_102);
    }

    public DestinyPrimitive kw105() {

        return values.getPrimitive("kw_105");
    }

    public void setKw105(DestinyPrimitive kw_105) {

        values.setParam("kw_105", kw_105);
    }

    public DestinyPrimitive kw104() {

        return values.getPrimitive("kw_104");
    }

    public void setKw104(DestinyPrimitive kw_104) {

        values.setParam("kw_104", kw_104);
    }

    public DestinyPrimitive kw110() {

        return values.getPrimitive("kw_110");
    }

    public void setKw110(DestinyPrimitive kw_110) {

        values.setParam("kw_110", kw_110);
    }

    public DestinyPrimitive kw111() {

        return values.getPrimitive("kw_111");
    }

    public void setKw111(DestinyPrimitive kw_111) {

        values.setParam("kw_111", kw_111);
    }

    public DestinyPrimitive kw112() {

        return values.getPrimitive("kw_112");
    }

    public void setKw112(DestinyPrimitive kw_112) {

        values.setParam("kw_112", kw_112);
    }

    public DestinyPrimitive kw78() {

        return values.getPrimitive("kw_78");
    }

    public void setKw78(DestinyPrimitive kw_78) {

        values.setParam("kw_78", kw_78);
    }

    public DestinyPrimitive kw79() {

        return values.getPrimitive("kw_79");
    }

    public void setKw79(DestinyPrimitive kw_79) {

        values.setParam("kw_79", kw_79);
    }

    public DestinyPrimitive kw76() {

        return values.getPrimitive("kw_76");
    }

    public void setKw76(DestinyPrimitive kw_76) {

        values.setParam("kw_76", kw_76);
    }

    public DestinyPrimitive kw77() {

        return values.getPrimitive("kw_77");
    }

    public void setKw77(DestinyPrimitive kw_77) {

        values.setParam("kw_77", kw_77);
    }

    public DestinyPrimitive kw74() {

        return values.getPrimitive("kw_74");
    }

    public void setKw74(DestinyPrimitive kw_74) {

        values.setParam("kw_74", kw_74);
    }

    public DestinyPrimitive kw75() {

        return values.getPrimitive("kw_75");
    }

    public void setKw75(DestinyPrimitive kw_75) {

        values.setParam("kw_75", kw_75);
    }

    public DestinyPrimitive kw82() {

        return values.getPrimitive("kw_82");
    }

    public void setKw82(DestinyPrimitive kw_82) {

        values.setParam("kw_82", kw_82);
    }

    public DestinyPrimitive kw81() {

        return values.getPrimitive("kw_81");
    }

    public void setKw81(DestinyPrimitive kw_81) {

        values.setParam("kw_81", kw_81);
    }

    public DestinyPrimitive taxpayerBirthdate() {

        return values.getPrimitive("taxpayer_birthdate");
    }

    public void setTaxpayerBirthdate(DestinyPrimitive taxpayer_birthdate) {
        values.setParam("taxpayer_birthdate", taxpayer_birthdate);
    }

    public DestinyPrimitive kw84() {

        return values.getPrimitive("kw_84");
    }

    public void setKw84(DestinyPrimitive kw_84) {

        values.setParam("kw_84", kw_84);
    }

    public DestinyPrimitive kw83() {

        return values.getPrimitive("kw_83");
    }

    public void setKw83(DestinyPrimitive kw_83) {

        values.setParam("kw_83", kw_83);
    }

    public DestinyPrimitive kw80() {

        return values.getPrimitive("kw_80");
    }

    public void setKw80(DestinyPrimitive kw_80) {

        values.setParam("kw_80", kw_80);
    }

    public DestinyPrimitive kw100() {

        return values.getPrimitive("kw_100");
    }

    public void setKw100(DestinyPrimitive kw_100) {

        values.setParam("kw_100", kw_100);
    }

    public DestinyPrimitive kw101() {

        return values.getPrimitive("kw_101");
    }

    public void setKw101(DestinyPrimitive kw_101) {

        values.setParam("kw_101", kw_101);
    }

    public DestinyPrimitive taxpayerLastname() {

        return values.getPrimitive("taxpayer_lastname");
    }

    public void setTaxpayerLastname(DestinyPrimitive taxpayer_lastname) {
        values.setParam("taxpayer_lastname", taxpayer_lastname);
    }

    public DestinyPrimitive kw89() {

        return values.getPrimitive("kw_89");
    }

    public void setKw89(DestinyPrimitive kw_89) {

        values.setParam("kw_89", kw_89);
    }

    public DestinyPrimitive kw85() {

        return values.getPrimitive("kw_85");
    }

    public void setKw85(DestinyPrimitive kw_85) {

        values.setParam("kw_85", kw_85);
    }

    public DestinyPrimitive kw86() {

        return values.getPrimitive("kw_86");
    }

    public void setKw86(DestinyPrimitive kw_86) {

        values.setParam("kw_86", kw_86);
    }

    public DestinyPrimitive kw87() {

        return values.getPrimitive("kw_87");
    }

    public void setKw87(DestinyPrimitive kw_87) {

        values.setParam("kw_87", kw_87);
    }

    public DestinyPrimitive kw88() {

        return values.getPrimitive("kw_88");
    }

    public void setKw88(DestinyPrimitive kw_88) {

        values.setParam("kw_88", kw_88);
    }

    public DestinyPrimitive kw170() {

        return values.getPrimitive("kw_170");
    }

    public void setKw170(DestinyPrimitive kw_170) {

        values.setParam("kw_170", kw_170);
    }

    public DestinyPrimitive kw174() {

        return values.getPrimitive("kw_174");
    }

    public void setKw174(DestinyPrimitive kw_174) {

        values.setParam("kw_174", kw_174);
    }

    public DestinyPrimitive kw173() {

        return values.getPrimitive("kw_173");
    }

    public void setKw173(DestinyPrimitive kw_173) {

        values.setParam("kw_173", kw_173);
    }

    public DestinyPrimitive kw172() {

        return values.getPrimitive("kw_172");
    }

    public void setKw172(DestinyPrimitive kw_172) {

        values.setParam("kw_172", kw_172);
    }

    public DestinyPrimitive kw171() {

        return values.getPrimitive("kw_171");
    }

    public void setKw171(DestinyPrimitive kw_171) {

        values.setParam("kw_171", kw_171);
    }

    public DestinyPrimitive kw178() {

        return values.getPrimitive("kw_178");
    }

    public void setKw178(DestinyPrimitive kw_178) {

        values.setParam("kw_178", kw_178);
    }

    public DestinyPrimitive kw50() {

        return values.getPrimitive("kw_50");
    }

    public void setKw50(DestinyPrimitive kw_50) {

        values.setParam("kw_50", kw_50);
    }

    public DestinyPrimitive kw177() {

        return values.getPrimitive("kw_177");
    }

    public void setKw177(DestinyPrimitive kw_177) {

        values.setParam("kw_177", kw_177);
    }

    public DestinyPrimitive kw51() {

        return values.getPrimitive("kw_51");
    }

    public void setKw51(DestinyPrimitive kw_51) {

        values.setParam("kw_51", kw_51);
    }

    public DestinyPrimitive kw176() {

        return values.getPrimitive("kw_176");
    }

    public void setKw176(DestinyPrimitive kw_176) {

        values.setParam("kw_176", kw_176);
    }

    public DestinyPrimitive kw175() {

        return values.getPrimitive("kw_175");
    }

    public void setKw175(DestinyPrimitive kw_175) {

        values.setParam("kw_175", kw_175);
    }

    public DestinyPrimitive kw55() {

        return values.getPrimitive("kw_55");
    }

    public void setKw55(DestinyPrimitive kw_55) {

        values.setParam("kw_55", kw_55);
    }

    public DestinyPrimitive kw54() {

        return values.getPrimitive("kw_54");
    }

    public void setKw54(DestinyPrimitive kw_54) {

        values.setParam("kw_54", kw_54);
    }

    public DestinyPrimitive kw168() {

        return values.getPrimitive("kw_168");
    }

    public void setKw168(DestinyPrimitive kw_168) {

        values.setParam("kw_168", kw_168);
    }

    public DestinyPrimitive kw53() {

        return values.getPrimitive("kw_53");
    }

    public void setKw53(DestinyPrimitive kw_53) {

        values.setParam("kw_53", kw_53);
    }

    public DestinyPrimitive kw169() {

        return values.getPrimitive("kw_169");
    }

    public void setKw169(DestinyPrimitive kw_169) {

        values.setParam("kw_169", kw_169);
    }

    public DestinyPrimitive kw52() {

        return values.getPrimitive("kw_52");
    }

    public void setKw52(DestinyPrimitive kw_52) {

        values.setParam("kw_52", kw_52);
    }

    public DestinyPrimitive kw59() {

        return values.getPrimitive("kw_59");
    }

    public void setKw59(DestinyPrimitive kw_59) {

        values.setParam("kw_59", kw_59);
    }

    public DestinyPrimitive kw58() {

        return values.getPrimitive("kw_58");
    }

    public void setKw58(DestinyPrimitive kw_58) {

        values.setParam("kw_58", kw_58);
    }

    /**
     * A free-text entry with no link to the status or export logic. It is read and written only
     * through this pair.
     */
    public DestinyPrimitive description() {

        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive description) {

        values.setParam("description", description);
    }

    public DestinyPrimitive kw57() {

        return values.getPrimitive("kw_57");
    }

    public void setKw57(DestinyPrimitive kw_57) {

        values.setParam("kw_57", kw_57);
    }

    public DestinyPrimitive kw56() {

        return values.getPrimitive("kw_56");
    }

    public void setKw56(DestinyPrimitive kw_56) {

        values.setParam("kw_56", kw_56);
    }

    /**
     * Builds a new TableDomainAddress around whatever getArrayParam returns for taxpayer_address
     * on every call. No wrapper is cached, so two calls return two distinct wrapper objects.
     */
    public TableDomainAddress taxpayerAddress() {

        return new TableDomainAddress(
                values.getArrayParam("taxpayer_address")
        );
    }

    public void setTaxpayerAddress(TableDomainAddress taxpayer_address) {
        // Stores the wrapper's array rather than the wrapper itself. taxpayerAddress() later
        // rebuilds a wrapper from that stored array.
        values.setParam("taxpayer_address", taxpayer_address.getArray());
    }

    public DestinyPrimitive kw161() {

        return values.getPrimitive("kw_161");
    }

    public void setKw161(DestinyPrimitive kw_161) {

        values.setParam("kw_161", kw_161);
    }

    public DestinyPrimitive kw160() {

        return values.getPrimitive("kw_160");
    }

    public void setKw160(DestinyPrimitive kw_160) {

        values.setParam("kw_160", kw_160);
    }

    public DestinyPrimitive kw163() {

        return values.getPrimitive("kw_163");
    }

    public void setKw163(DestinyPrimitive kw_163) {

        values.setParam("kw_163", kw_163);
    }

    public DestinyPrimitive kw162() {

        return values.getPrimitive("kw_162");
    }

    public void setKw162(DestinyPrimitive kw_162) {

        values.setParam("kw_162", kw_162);
    }

    /**
     * offices() passes this id to getById on its first call. After that, the cached object is
     * returned without this getter being consulted again.
     */
    public DestinyPrimitive idOffices() {

        return values.getPrimitive("id_offices");
    }

    public void setIdOffices(DestinyPrimitive id_offices) {

        values.setParam("id_offices", id_offices);
    }

    /**
     * Holds the Offices loaded by offices(). It stays null until the first load succeeds, and it
     * is not part of `values`, so persisting the map does not include it.
     */
    private Offices offices = null;

    public Offices offices() throws DestinyGlobalException {

        // The id is read only while the field is still null. Once the field is set, it is returned
        // as is, even if id_offices is later changed through setIdOffices or setOffices.
        if (offices == null) {
            // A local variable with the same name shadows the field. The new Offices starts with
            // no values and this record's executor, and getById then fills it for the current
            // id_offices.
            Offices offices = new Offices(null, executor);
            offices.getById(idOffices());

            // The field is assigned only after getById returns. If the lookup throws, the cache
            // stays null and the next call tries the lookup again.
            this.offices = offices;
        }

        return offices;
    }

    /**
     * Writes only the given object's id into `values` and does not assign the `offices` field. A
     * previously cached object therefore keeps being returned by offices().
     */
    public void setOffices(Offices offices) {
        values.setParam("id_offices", offices.id());
    }

    public DestinyPrimitive kw165() {

        return values.getPrimitive("kw_165");
    }

    public void setKw165(DestinyPrimitive kw_165) {

        values.setParam("kw_165", kw_165);
    }

    public DestinyPrimitive kw164() {

        return values.getPrimitive("kw_164");
    }

    public void setKw164(DestinyPrimitive kw_164) {

        values.setParam("kw_164", kw_164);
    }

    public DestinyPrimitive kw60() {

        return values.getPrimitive("kw_60");
    }

    public void setKw60(DestinyPrimitive kw_60) {

        values.setParam("kw_60", kw_60);
    }

    public DestinyPrimitive kw167() {

        return values.getPrimitive("kw_167");
    }

    public void setKw167(DestinyPrimitive kw_167) {

        values.setParam("kw_167", kw_167);
    }

    public DestinyPrimitive kw61() {

        return values.getPrimitive("kw_61");
    }

    public void setKw61(DestinyPrimitive kw_61) {

        values.setParam("kw_61", kw_61);
    }

    public DestinyPrimitive kw166() {

        return values.getPrimitive("kw_166");
    }

    public void setKw166(DestinyPrimitive kw_166) {

        values.setParam("kw_166", kw_166);
    }

    public DestinyPrimitive kw62() {

        return values.getPrimitive("kw_62");
    }

    public void setKw62(DestinyPrimitive kw_62) {

        values.setParam("kw_62", kw_62);
    }

    public DestinyPrimitive kw157() {

        return values.getPrimitive("kw_157");
    }

    public void setKw157(DestinyPrimitive kw_157) {

        values.setParam("kw_157", kw_157);
    }

    public DestinyPrimitive kw64() {

        return values.getPrimitive("kw_64");
    }

    public void setKw64(DestinyPrimitive kw_64) {

        values.setParam("kw_64", kw_64);
    }

    public DestinyPrimitive kw158() {

        return values.getPrimitive("kw_158");
    }

    public void setKw158(DestinyPrimitive kw_158) {

        values.setParam("kw_158", kw_158);
    }

    public DestinyPrimitive kw63() {

        return values.getPrimitive("kw_63");
    }

    public void setKw63(DestinyPrimitive kw_63) {

        values.setParam("kw_63", kw_63);
    }

    public DestinyPrimitive kw159() {

        return values.getPrimitive("kw_159");
    }

    public void setKw159(DestinyPrimitive kw_159) {

        values.setParam("kw_159", kw_159);
    }

    public DestinyPrimitive kw66() {

        return values.getPrimitive("kw_66");
    }

    public void setKw66(DestinyPrimitive kw_66) {

        values.setParam("kw_66", kw_66);
    }

    public DestinyPrimitive kw65() {

        return values.getPrimitive("kw_65");
    }

    public void setKw65(DestinyPrimitive kw_65) {

        values.setParam("kw_65", kw_65);
    }

    public DestinyPrimitive kw68() {

        return values.getPrimitive("kw_68");
    }

    public void setKw68(DestinyPrimitive kw_68) {

        values.setParam("kw_68", kw_68);
    }

    public DestinyPrimitive kw67() {

        return values.getPrimitive("kw_67");
    }

    public void setKw67(DestinyPrimitive kw_67) {

        values.setParam("kw_67", kw_67);
    }

    public DestinyPrimitive kw69() {

        return values.getPrimitive("kw_69");
    }

    public void setKw69(DestinyPrimitive kw_69) {

        values.setParam("kw_69", kw_69);
    }

    public DestinyPrimitive oswNazwisko() {

        return values.getPrimitive("osw_nazwisko");
    }

    public void setOswNazwisko(DestinyPrimitive osw_nazwisko) {

        values.setParam("osw_nazwisko", osw_nazwisko);
    }

    /**
     * l_24 is the key the C1 payer-count helpers use for month 6 (19 + 6 - 1).
     */
    public DestinyPrimitive l24() {

        return values.getPrimitive("l_24");
    }

    public void setL24(DestinyPrimitive l_24) {

        values.setParam("l_24", l_24);
    }

    public DestinyPrimitive l23() {

        return values.getPrimitive("l_23");
    }

    public void setL23(DestinyPrimitive l_23) {

        values.setParam("l_23", l_23);
    }

    public DestinyPrimitive l20() {

        return values.getPrimitive("l_20");
    }

    public void setL20(DestinyPrimitive l_20) {

        values.setParam("l_20", l_20);
    }

    public DestinyPrimitive l22() {

        return values.getPrimitive("l_22");
    }

    public void setL22(DestinyPrimitive l_22) {

        values.setParam("l_22", l_22);
    }

    public DestinyPrimitive l21() {

        return values.getPrimitive("l_21");
    }

    public void setL21(DestinyPrimitive l_21) {

        values.setParam("l_21", l_21);
    }

    public DestinyPrimitive kw156() {

        return values.getPrimitive("kw_156");
    }

    public void setKw156(DestinyPrimitive kw_156) {

        values.setParam("kw_156", kw_156);
    }

    public DestinyPrimitive kw155() {

        return values.getPrimitive("kw_155");
    }

    public void setKw155(DestinyPrimitive kw_155) {

        values.setParam("kw_155", kw_155);
    }

    public DestinyPrimitive kw154() {

        return values.getPrimitive("kw_154");
    }

    public void setKw154(DestinyPrimitive kw_154) {

        values.setParam("kw_154", kw_154);
    }

    public DestinyPrimitive kw153() {

        return values.getPrimitive("kw_153");
    }

    public void setKw153(DestinyPrimitive kw_153) {

        values.setParam("kw_153", kw_153);
    }

    public DestinyPrimitive kw152() {

        return values.getPrimitive("kw_152");
    }

    public void setKw152(DestinyPrimitive kw_152) {

        values.setParam("kw_152", kw_152);
    }

    public DestinyPrimitive kw151() {

        return values.getPrimitive("kw_151");
    }

    public void setKw151(DestinyPrimitive kw_151) {

        values.setParam("kw_151", kw_151);
    }

    public DestinyPrimitive kw150() {

        return values.getPrimitive("kw_150");
    }

    public void setKw150(DestinyPrimitive kw_150) {

        values.setParam("kw_150", kw_150);
    }

    /**
     * kw_37 is the key the C1 advance helpers use for month 7 (37 + 7 - 7).
     */
    public DestinyPrimitive kw37() {

        return values.getPrimitive("kw_37");
    }

    public void setKw37(DestinyPrimitive kw_37) {

        values.setParam("kw_37", kw_37);
    }

    /**
     * Like the other taxpayer_ entries, this is a plain map value. No method in this class
     * validates or reformats it.
     */
    public DestinyPrimitive taxpayerTin() {

        return values.getPrimitive("taxpayer_tin");
    }

    public void setTaxpayerTin(DestinyPrimitive taxpayer_tin) {
        values.setParam("taxpayer_tin", taxpayer_tin);
    }

    public DestinyPrimitive kw148() {

        return values.getPrimitive("kw_148");
    }

    public void setKw148(DestinyPrimitive kw_148) {

        values.setParam("kw_148", kw_148);
    }

    public DestinyPrimitive kw149() {

        return values.getPrimitive("kw_149");
    }

    public void setKw149(DestinyPrimitive kw_149) {

        values.setParam("kw_149", kw_149);
    }

    public DestinyPrimitive kw146() {

        return values.getPrimitive("kw_146");
    }

    public void setKw146(DestinyPrimitive kw_146) {

        values.setParam("kw_146", kw_146);
    }

    public DestinyPrimitive kw147() {

        return values.getPrimitive("kw_147");
    }

    public void setKw147(DestinyPrimitive kw_147) {

        values.setParam("kw_147", kw_147);
    }

    /**
     * kw_30 is the key the C1 advance helpers use for month 6 (25 + 6 - 1).
     */
    public DestinyPrimitive kw30() {

        return values.getPrimitive("kw_30");
    }

    public void setKw30(DestinyPrimitive kw_30) {

        values.setParam("kw_30", kw_30);
    }

    public DestinyPrimitive kw39() {

        return values.getPrimitive("kw_39");
    }

    public void setKw39(DestinyPrimitive kw_39) {

        values.setParam("kw_39", kw_39);
    }

    /**
     * Overrides the superclass accessor, so superclass code that calls isCorrection() reads this
     * record's is_correction entry.
     */
    @Override
    public DestinyPrimitive isCorrection() {

        return values.getPrimitive("is_correction");
    }

    @Override
    public void setIsCorrection(DestinyPrimitive is_correction) {

        values.setParam("is_correction", is_correction);
    }

    public DestinyPrimitive kw38() {

        return values.getPrimitive("kw_38");
    }

    public void setKw38(DestinyPrimitive kw_38) {

        values.setParam("kw_38", kw_38);
    }

    public DestinyPrimitive taxpayerNaturalPerson() {

        return values.getPrimitive("taxpayer_natural_person");
    }

    public void setTaxpayerNaturalPerson(DestinyPrimitive taxpayer_natural_person) {
        values.setParam("taxpayer_natural_person", taxpayer_natural_person);
    }

    public DestinyPrimitive kw143() {

        return values.getPrimitive("kw_143");
    }

    public void setKw143(DestinyPrimitive kw_143) {

        values.setParam("kw_143", kw_143);
    }

    public DestinyPrimitive kw142() {

        return values.getPrimitive("kw_142");
    }

    public void setKw142(DestinyPrimitive kw_142) {

        values.setParam("kw_142", kw_142);
    }

    public DestinyPrimitive kw145() {

        return values.getPrimitive("kw_145");
    }

    public void setKw145(DestinyPrimitive kw_145) {

        values.setParam("kw_145", kw_145);
    }

    public DestinyPrimitive kw144() {

        return values.getPrimitive("kw_144");
    }

    public void setKw144(DestinyPrimitive kw_144) {

        values.setParam("kw_144", kw_144);
    }

    public DestinyPrimitive kw40() {

        return values.getPrimitive("kw_40");
    }

    public void setKw40(DestinyPrimitive kw_40) {

        values.setParam("kw_40", kw_40);
    }

    /**
     * l_19 is the key the C1 payer-count helpers use for month 1 (19 + 1 - 1).
     */
    public DestinyPrimitive l19() {

        return values.getPrimitive("l_19");
    }

    public void setL19(DestinyPrimitive l_19) {

        values.setParam("l_19", l_19);
    }

    public DestinyPrimitive kw141() {

        return values.getPrimitive("kw_141");
    }

    public void setKw141(DestinyPrimitive kw_141) {

        values.setParam("kw_141", kw_141);
    }

    public DestinyPrimitive kw140() {

        return values.getPrimitive("kw_140");
    }

    public void setKw140(DestinyPrimitive kw_140) {

        values.setParam("kw_140", kw_140);
    }

    public DestinyPrimitive kw139() {

        return values.getPrimitive("kw_139");
    }

    public void setKw139(DestinyPrimitive kw_139) {

        values.setParam("kw_139", kw_139);
    }

    public DestinyPrimitive kw46() {

        return values.getPrimitive("kw_46");
    }

    public void setKw46(DestinyPrimitive kw_46) {

        values.setParam("kw_46", kw_46);
    }

    public DestinyPrimitive kw45() {

        return values.getPrimitive("kw_45");
    }

    public void setKw45(DestinyPrimitive kw_45) {

        values.setParam("kw_45", kw_45);
    }

    public DestinyPrimitive kw48() {

        return values.getPrimitive("kw_48");
    }

    public void setKw48(DestinyPrimitive kw_48) {

        values.setParam("kw_48", kw_48);
    }

    public DestinyPrimitive kw47() {

        return values.getPrimitive("kw_47");
    }

    public void setKw47(DestinyPrimitive kw_47) {

        values.setParam("kw_47", kw_47);
    }

    public DestinyPrimitive taxpayerRegon() {

        return values.getPrimitive("taxpayer_regon");
    }

    public void setTaxpayerRegon(DestinyPrimitive taxpayer_regon) {
        values.setParam("taxpayer_regon", taxpayer_regon);
    }

    public DestinyPrimitive kw135() {

        return values.getPrimitive("kw_135");
    }

    public void setKw135(DestinyPrimitive kw_135) {

        values.setParam("kw_135", kw_135);
    }

    /**
     * kw_42 is the key the C1 advance helpers use for month 12 (37 + 12 - 7).
     */
    public DestinyPrimitive kw42() {

        return values.getPrimitive("kw_42");
    }

    public void setKw42(DestinyPrimitive kw_42) {

        values.setParam("kw_42", kw_42);
    }

    public DestinyPrimitive kw136() {

        return values.getPrimitive("kw_136");
    }

    public void setKw136(DestinyPrimitive kw_136) {

        values.setParam("kw_136", kw_136);
    }

    public DestinyPrimitive kw41() {

        return values.getPrimitive("kw_41");
    }

    public void setKw41(DestinyPrimitive kw_41) {

        values.setParam("kw_41", kw_41);
    }

    public DestinyPrimitive kw137() {

        return values.getPrimitive("kw_137");
    }

    public void setKw137(DestinyPrimitive kw_137) {

        values.setParam("kw_137", kw_137);
    }

    public DestinyPrimitive kw44() {

        return values.getPrimitive("kw_44");
    }

    public void setKw44(DestinyPrimitive kw_44) {

        values.setParam("kw_44", kw_44);
    }

    public DestinyPrimitive kw138() {

        return values.getPrimitive("kw_138");
    }

    public void setKw138(DestinyPrimitive kw_138) {

        values.setParam("kw_138", kw_138);
    }

    /**
     * kw_43 lies just past the C1 advance range. Passing month 13 to the C1 advance helpers
     * computes 37 + 13 - 7 = 43 and so reaches this entry.
     */
    public DestinyPrimitive kw43() {

        return values.getPrimitive("kw_43");
    }

    public void setKw43(DestinyPrimitive kw_43) {

        values.setParam("kw_43", kw_43);
    }

    public DestinyPrimitive kw49() {

        return values.getPrimitive("kw_49");
    }

    public void setKw49(DestinyPrimitive kw_49) {

        values.setParam("kw_49", kw_49);
    }

    public DestinyPrimitive note() {

        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive note) {

        values.setParam("note", note);
    }

    /**
     * close_date is independent of the status entry. setClosed() changes only
     * id_sys_const_list-declaration_status, so this date has to be set on its own.
     */
    public DestinyPrimitive closeDate() {

        return values.getPrimitive("close_date");
    }

    public void setCloseDate(DestinyPrimitive close_date) {

        values.setParam("close_date", close_date);
    }

    /**
     * The key contains a hyphen and holds a status id. isClosed() compares its long value against
     * a constant, and setClosed() writes that same constant here.
     */
    public DestinyPrimitive idDeclarationStatus() {

        return values.getPrimitive("id_sys_const_list-declaration_status");
    }

    public void setIdDeclarationStatus(DestinyPrimitive declaration_status) {

        values.setParam("id_sys_const_list-declaration_status", declaration_status);
    }

    @Override
    public DestinyPrimitive edekReferenceId() {

        // Overrides the superclass accessor, so superclass code that reads the reference id gets
        // this record's edek_reference_id entry.
        return values.getPrimitive("edek_reference_id");
    }

    @Override
    public void setEdekReferenceId(DestinyPrimitive edek_reference_id) {

        values.setParam("edek_reference_id", edek_reference_id);
    }

    /**
     * Like taxpayerAddress(), this builds a new TableDomainUpo5_0 around the stored array on every
     * call instead of caching one.
     */
    public TableDomainUpo5_0 upo() {

        return new TableDomainUpo5_0(
                values.getArrayParam("upo")
        );
    }

    /**
     * The raw form of the setter. It stores the array directly under "upo", and the overload that
     * takes a wrapper routes through it.
     */
    public void setUpo(DestinyArray upo) {

        values.setParam("upo", upo);
    }

    @Override
    public void setUpo(TableDomainUpo5_0 upo) {

        // Unwraps to the array and delegates, so "upo" is written in only one place.
        setUpo(upo.getArray());
    }

    @Override
    public boolean isSendOrBeingProcessedToEdeklaracje() {

        // Reads edekDocumentStatus() once for each comparison, up to three times, and || stops at
        // the first match. For example, a status equal to the second constant fails the first
        // test, passes the second, and never reaches the third. Any status outside these three
        // constants returns false, including the one setObsolete() writes.
        return this.edekDocumentStatus().asLong() == 8589934841L ||
                this.edekDocumentStatus().asLong() == 8589934840L ||
                this.edekDocumentStatus().asLong() == 8589934846L;
    }

    /**
     * Holds a status id. The in-flight check and isObsolete() both compare its long value, and
     * setObsolete() overwrites it.
     */
    @Override
    public DestinyPrimitive edekDocumentStatus() {

        return values.getPrimitive("id_sys_const_list-edek_document_status");
    }

    @Override
    public void setEdekDocumentStatus(DestinyPrimitive edek_document_status) {

        values.setParam("id_sys_const_list-edek_document_status", edek_document_status);
    }

    @Override
    public DestinyPrimitive statusMsg() {

        // Overrides the superclass accessor, so superclass code reading the status message gets
        // this record's status_msg entry.
        return values.getPrimitive("status_msg");
    }

    @Override
    public void setStatusMsg(DestinyPrimitive status_msg) {

        values.setParam("status_msg", status_msg);
    }

    /**
     * Plain getter for the receipt date. Only its setter is marked as an override, so superclass
     * code writes this entry through setEdekReceiptDate.
     */
    public DestinyPrimitive edekReceiptDate() {

        return values.getPrimitive("edek_receipt_date");
    }

    @Override
    public void setEdekReceiptDate(DestinyPrimitive edek_receipt_date) {
        values.setParam("edek_receipt_date", edek_receipt_date);
    }

    @Override
    public boolean isObsolete() {

        // Compares against the same constant that setObsolete() writes. Once setObsolete() has
        // run, this returns true for the in-memory values, while
        // isSendOrBeingProcessedToEdeklaracje() returns false for that status.
        return this.edekDocumentStatus().asLong() == 8589934854L;
    }

    public void setObsolete() {

        // Overwrites any earlier document status, including the three in-flight values. The
        // previous status is not kept anywhere.
        setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934854L)));
    }

    // export definition id depends on the declaration version
    @Override
    public DestinyPrimitive idSysFileExport() {

        // Calls declarationVersion() again for each test, up to four times. Every version up to
        // and including 3 takes this branch, so 0 and negative values land here too. For example,
        // version 5 fails the first two tests and returns from the third.
        if(declarationVersion().asLong() <= 3) {
            return new DestinyPrimitive(Long.valueOf(8589934606L));
        } else if(declarationVersion().asLong() == 4) {
            return new DestinyPrimitive(Long.valueOf(8589934616L));
        } else if(declarationVersion().asLong() == 5) {
            return new DestinyPrimitive(Long.valueOf(8589934621L));
        } else if(declarationVersion().asLong() == 6) {
            return new DestinyPrimitive(Long.valueOf(8589934633L));
        }

        // Any version above 6, or any value that matches none of the branches, yields a primitive
        // holding 0, never null. For example, version 7 reaches this line.
        return new DestinyPrimitive(Long.valueOf(0L));
    }

    @Override
    public String declarationName() {

        // Concatenates the fixed prefix with year().asString(), so the name carries whatever form
        // the stored year value takes as a string.
        return "PIT-4R za rok " + year().asString();
    }

    @Override
    public void validate() throws DeclarationValidationException {
    }

    @Override
    public List<? extends EdeklaracjeSendable> selectForPeriod(DateTime from, DateTime to, DestinyManager manager) throws DestinyGlobalException {

        // The from/to range is turned into a filter by the inherited getWhereBuilderForYear. This
        // method adds no conditions of its own.
        final StatementWhereBuilder swb = getWhereBuilderForYear(from, to);
        // Runs the inherited field query with that filter and returns its list directly, without
        // post-filtering or sorting.
        return getByFieldsAsList(swb);
    }

    public boolean isOpen() {

        // Defined purely as the negation of isClosed(). Any status id other than the closed
        // constant counts as open.
        return !isClosed();
    }

    public boolean isClosed() {

        // Only one constant means closed. Every other value stored under the declaration status
        // key makes this return false.
        return idDeclarationStatus().asLong() == 8589935002L;
    }

    public void setClosed() {

        // Writes the same constant that isClosed() tests, so isOpen() returns false afterwards.
        // close_date is left unchanged.
        setIdDeclarationStatus(new DestinyPrimitive(Long.valueOf(8589935002L)));
    }

    public void setAdvanceFor(int advanceNumber, DestinyPrimitive advance) {

        // Builds the key by concatenation, so 91 gives "kw_91", the same entry setKw91 writes.
        // There is no range check: any int yields a key, including ones with no named accessor
        // such as "kw_0".
        values.setParam("kw_" + String.valueOf(advanceNumber), advance);
    }

    public DestinyPrimitive getAdvanceFor(int advanceNumber) {

        // Reads the same concatenated key as setAdvanceFor, so getAdvanceFor(25) and kw25() return
        // the same entry.
        return values.getPrimitive("kw_" + String.valueOf(advanceNumber));
    }

    public void setPayerCountFor(int payerCountNumber, DestinyPrimitive payerCount) {

        // Uses the "l_" prefix, so 19 gives "l_19", the entry setL19 writes. Like setAdvanceFor,
        // it accepts any int without checking.
        values.setParam("l_" + String.valueOf(payerCountNumber), payerCount);
    }

    public DestinyPrimitive getPayerCountFor(int payerCountNumber) {

        // Mirrors setPayerCountFor's key, so getPayerCountFor(31) and l31() read the same entry.
        return values.getPrimitive("l_" + String.valueOf(payerCountNumber));
    }

    // months 1-6 map to kw_25..kw_30, months 7-12 to kw_37..kw_42
    private int getC1AdvanceFieldNumberForMonth(int month) {

        // Month 1 gives 25 and month 6 gives 30. Month 0 gives 24 and negative months fall here
        // too, producing keys with no named accessor.
        if(month <= 6) {
            return  25 + month-1;
        }

        // Month 7 gives 37 and month 12 gives 42. Month 13 would give 43, the key kw43() uses.
        return 37 + month-7;
    }

    // months 1-6 map to l_19..l_24, months 7-12 to l_31..l_36
    private int getC1PayerCountFieldNumberForMonth(int month) {

        // Month 1 gives 19 and month 6 gives 24. Month 0 would give 18, a key with no named
        // accessor.
        if(month <= 6) {
            return  19 + month-1;
        }

        // Month 7 gives 31 and month 12 gives 36, so l_25 to l_30 are never produced by this
        // helper. Month 13 would give 37.
        return 31 + month-7;
    }

    public void setC1AdvanceForMonth(int month, DestinyPrimitive advance) {

        // Resolves the month to a field number, then writes through setAdvanceFor. For example,
        // month 8 gives 37 + 8 - 7 = 38, so the value lands under "kw_38".
        setAdvanceFor(getC1AdvanceFieldNumberForMonth(month), advance);
    }

    public DestinyPrimitive getC1AdvanceForMonth(int month) {

        // Uses the same month mapping as the setter, so a value written for a month is read back
        // from the same key.
        return getAdvanceFor(getC1AdvanceFieldNumberForMonth(month));
    }

    public void setC1PayerCountForMonth(int month, DestinyPrimitive count) {

        // Resolves the month, then writes through setPayerCountFor. For example, month 3 gives 19
        // + 3 - 1 = 21, so the count lands under "l_21".
        setPayerCountFor(getC1PayerCountFieldNumberForMonth(month), count);
    }

    public DestinyPrimitive getC1PayerCountForMonth(int month) {

        // Shares the setter's mapping, so getC1PayerCountForMonth(7) and l31() read the same
        // entry.
        return getPayerCountFor(getC1PayerCountFieldNumberForMonth(month));
    }

    public DestinyPrimitive totalTax() {

        // A stored entry, not a computed sum. No method here derives it from the kw_ advances, so
        // it changes only through setTotalTax.
        return values.getPrimitive("total_tax");
    }

    public void setTotalTax(DestinyPrimitive total_tax) {

        values.setParam("total_tax", total_tax);
    }
}
