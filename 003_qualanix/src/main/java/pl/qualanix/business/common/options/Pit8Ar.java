/*
 * Wraps one declaration record as a typed object, where each getter and setter pair reads or
 * writes one named entry in the inherited values map. Most keys are numbered, of the form c_N, and
 * the rest are named entries for taxpayer, correction, status and submission data. Three entries
 * hold ids of related records. For each of these, a lazy loader builds the related object with the
 * shared executor on first use, caches it in a private field and returns that cached object on
 * later calls. The matching object setter writes only the related object's id back into the map.
 * Getters and setters share each key literal, so a getter reads the key its setter writes.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstDeclarationStatus;
import pl.qualanix.business.common.sysconst.SysConstEdekDocumentStatus;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Besides the cached related objects declared further down, all state comes from DestinyOption:
 * the values map behind every accessor and the executor handed to the lazy loaders.
 */
public class Pit8Ar extends DestinyOption {

	/**
	 * Returns a fixed literal, so every instance reports the same name whatever data it holds.
	 */
	@Override
	public String getOptionName() {
		return "pit_8ar";
	}

	/**
	 * The executor passed here is the one each lazy loader below gives to the related record it
	 * creates, so all related lookups run through the executor this object was built with.
	 */
	public Pit8Ar(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Getter names drop the underscore of their key, so c38 reads c_38. The same literal is
	 * repeated in setC38, so changing the key in only one of them would make the setter write an
	 * entry this getter never reads.
	 */
	public DestinyPrimitive c38() {
		return values.getPrimitive("c_38");
	}

	/**
	 * Replaces whatever is stored under c_38 with the given primitive. No type, range or null
	 * check is made here, so any DestinyPrimitive the caller passes is stored as is.
	 */
	public void setC38(DestinyPrimitive value) {
		values.setParam("c_38", value);
	}

	/**
	 * The numbered accessors are not in numeric order (c38 is followed by c187, then c118), so a
	 * field is found by searching for its key rather than by position.
	 */
	public DestinyPrimitive c187() {
		return values.getPrimitive("c_187");
	}

	public void setC187(DestinyPrimitive value) {
		values.setParam("c_187", value);
	}

	public DestinyPrimitive c118() {
		return values.getPrimitive("c_118");
	}

	public void setC118(DestinyPrimitive value) {
		values.setParam("c_118", value);
	}

	public DestinyPrimitive c160() {
		return values.getPrimitive("c_160");
	}

	public void setC160(DestinyPrimitive value) {
		values.setParam("c_160", value);
	}

	/**
	 * Keys carry no zero padding: c97 maps to c_97, and the two-digit and three-digit keys are
	 * mixed freely in the same map.
	 */
	public DestinyPrimitive c97() {
		return values.getPrimitive("c_97");
	}

	public void setC97(DestinyPrimitive value) {
		values.setParam("c_97", value);
	}

	public DestinyPrimitive c137() {
		return values.getPrimitive("c_137");
	}

	public void setC137(DestinyPrimitive value) {
		values.setParam("c_137", value);
	}

	public DestinyPrimitive c100() {
		return values.getPrimitive("c_100");
	}

	public void setC100(DestinyPrimitive value) {
		values.setParam("c_100", value);
	}

	public DestinyPrimitive c74() {
		return values.getPrimitive("c_74");
	}

	public void setC74(DestinyPrimitive value) {
		values.setParam("c_74", value);
	}

	public DestinyPrimitive c146() {
		return values.getPrimitive("c_146");
	}

	public void setC146(DestinyPrimitive value) {
		values.setParam("c_146", value);
	}

	public DestinyPrimitive c94() {
		return values.getPrimitive("c_94");
	}

	public void setC94(DestinyPrimitive value) {
		values.setParam("c_94", value);
	}

	/**
	 * Like every numbered getter, c17 does no conversion and returns the stored primitive under
	 * c_17 directly. Callers decide how to read it as text, number or date.
	 */
	public DestinyPrimitive c17() {
		return values.getPrimitive("c_17");
	}

	public void setC17(DestinyPrimitive value) {
		values.setParam("c_17", value);
	}

	public DestinyPrimitive c197() {
		return values.getPrimitive("c_197");
	}

	public void setC197(DestinyPrimitive value) {
		values.setParam("c_197", value);
	}

	public DestinyPrimitive c182() {
		return values.getPrimitive("c_182");
	}

	public void setC182(DestinyPrimitive value) {
		values.setParam("c_182", value);
	}

	public DestinyPrimitive c165() {
		return values.getPrimitive("c_165");
	}

	public void setC165(DestinyPrimitive value) {
		values.setParam("c_165", value);
	}

	public DestinyPrimitive c50() {
		return values.getPrimitive("c_50");
	}

	public void setC50(DestinyPrimitive value) {
		values.setParam("c_50", value);
	}

	public DestinyPrimitive c53() {
		return values.getPrimitive("c_53");
	}

	public void setC53(DestinyPrimitive value) {
		values.setParam("c_53", value);
	}

	public DestinyPrimitive c115() {
		return values.getPrimitive("c_115");
	}

	public void setC115(DestinyPrimitive value) {
		values.setParam("c_115", value);
	}

	public DestinyPrimitive c82() {
		return values.getPrimitive("c_82");
	}

	public void setC82(DestinyPrimitive value) {
		values.setParam("c_82", value);
	}

	public DestinyPrimitive c67() {
		return values.getPrimitive("c_67");
	}

	public void setC67(DestinyPrimitive value) {
		values.setParam("c_67", value);
	}

	public DestinyPrimitive c30() {
		return values.getPrimitive("c_30");
	}

	public void setC30(DestinyPrimitive value) {
		values.setParam("c_30", value);
	}

	public DestinyPrimitive c136() {
		return values.getPrimitive("c_136");
	}

	public void setC136(DestinyPrimitive value) {
		values.setParam("c_136", value);
	}

	public DestinyPrimitive c210() {
		return values.getPrimitive("c_210");
	}

	public void setC210(DestinyPrimitive value) {
		values.setParam("c_210", value);
	}

	/**
	 * The correction reason lives under its own key. Nothing in this class ties it to
	 * is_correction, so callers must keep the two consistent themselves.
	 */
	public DestinyPrimitive correctionReason() {
		return values.getPrimitive("correction_reason");
	}

	/**
	 * Writes correction_reason only. It does not set or check is_correction, so a reason can be
	 * stored on a record whose correction flag is unset or false.
	 */
	public void setCorrectionReason(DestinyPrimitive value) {
		values.setParam("correction_reason", value);
	}

	public DestinyPrimitive c129() {
		return values.getPrimitive("c_129");
	}

	public void setC129(DestinyPrimitive value) {
		values.setParam("c_129", value);
	}

	public DestinyPrimitive c203() {
		return values.getPrimitive("c_203");
	}

	public void setC203(DestinyPrimitive value) {
		values.setParam("c_203", value);
	}

	public DestinyPrimitive c122() {
		return values.getPrimitive("c_122");
	}

	public void setC122(DestinyPrimitive value) {
		values.setParam("c_122", value);
	}

	/**
	 * Reads the natural-person marker stored for the taxpayer. This class does not use it to pick
	 * which taxpayer fields apply; every taxpayer accessor stays available whatever it holds.
	 */
	public DestinyPrimitive taxpayerNaturalPerson() {
		return values.getPrimitive("taxpayer_natural_person");
	}

	public void setTaxpayerNaturalPerson(DestinyPrimitive value) {
		values.setParam("taxpayer_natural_person", value);
	}

	/**
	 * The getter keeps the is prefix in both method name and key (is_correction), unlike the
	 * numbered getters, so the key literal differs from the plain getter pattern used elsewhere.
	 */
	public DestinyPrimitive isCorrection() {
		return values.getPrimitive("is_correction");
	}

	/**
	 * Stores the correction flag as a primitive with no boolean conversion, so the stored value
	 * keeps whatever form the caller gives it.
	 */
	public void setIsCorrection(DestinyPrimitive value) {
		values.setParam("is_correction", value);
	}

	public DestinyPrimitive c26() {
		return values.getPrimitive("c_26");
	}

	public void setC26(DestinyPrimitive value) {
		values.setParam("c_26", value);
	}

	public DestinyPrimitive c173() {
		return values.getPrimitive("c_173");
	}

	public void setC173(DestinyPrimitive value) {
		values.setParam("c_173", value);
	}

	public DestinyPrimitive c108() {
		return values.getPrimitive("c_108");
	}

	public void setC108(DestinyPrimitive value) {
		values.setParam("c_108", value);
	}

	public DestinyPrimitive c166() {
		return values.getPrimitive("c_166");
	}

	public void setC166(DestinyPrimitive value) {
		values.setParam("c_166", value);
	}

	public DestinyPrimitive c103() {
		return values.getPrimitive("c_103");
	}

	public void setC103(DestinyPrimitive value) {
		values.setParam("c_103", value);
	}

	public DestinyPrimitive c178() {
		return values.getPrimitive("c_178");
	}

	public void setC178(DestinyPrimitive value) {
		values.setParam("c_178", value);
	}

	/**
	 * The upo key is read and written like any other field. No loading or parsing happens here, so
	 * the value stays exactly as the caller stored it.
	 */
	public DestinyPrimitive upo() {
		return values.getPrimitive("upo");
	}

	/**
	 * Replaces the upo entry outright. A second call overwrites the first, with no history kept in
	 * this object.
	 */
	public void setUpo(DestinyPrimitive value) {
		values.setParam("upo", value);
	}

	public DestinyPrimitive c145() {
		return values.getPrimitive("c_145");
	}

	public void setC145(DestinyPrimitive value) {
		values.setParam("c_145", value);
	}

	public DestinyPrimitive c159() {
		return values.getPrimitive("c_159");
	}

	public void setC159(DestinyPrimitive value) {
		values.setParam("c_159", value);
	}

	public DestinyPrimitive c110() {
		return values.getPrimitive("c_110");
	}

	public void setC110(DestinyPrimitive value) {
		values.setParam("c_110", value);
	}

	public DestinyPrimitive c39() {
		return values.getPrimitive("c_39");
	}

	public void setC39(DestinyPrimitive value) {
		values.setParam("c_39", value);
	}

	public DestinyPrimitive c95() {
		return values.getPrimitive("c_95");
	}

	public void setC95(DestinyPrimitive value) {
		values.setParam("c_95", value);
	}

	public DestinyPrimitive c16() {
		return values.getPrimitive("c_16");
	}

	public void setC16(DestinyPrimitive value) {
		values.setParam("c_16", value);
	}

	public DestinyPrimitive c65() {
		return values.getPrimitive("c_65");
	}

	public void setC65(DestinyPrimitive value) {
		values.setParam("c_65", value);
	}

	public DestinyPrimitive c60() {
		return values.getPrimitive("c_60");
	}

	public void setC60(DestinyPrimitive value) {
		values.setParam("c_60", value);
	}

	public DestinyPrimitive c152() {
		return values.getPrimitive("c_152");
	}

	public void setC152(DestinyPrimitive value) {
		values.setParam("c_152", value);
	}

	public DestinyPrimitive c156() {
		return values.getPrimitive("c_156");
	}

	public void setC156(DestinyPrimitive value) {
		values.setParam("c_156", value);
	}

	public DestinyPrimitive c15() {
		return values.getPrimitive("c_15");
	}

	public void setC15(DestinyPrimitive value) {
		values.setParam("c_15", value);
	}

	public DestinyPrimitive c170() {
		return values.getPrimitive("c_170");
	}

	public void setC170(DestinyPrimitive value) {
		values.setParam("c_170", value);
	}

	public DestinyPrimitive c76() {
		return values.getPrimitive("c_76");
	}

	public void setC76(DestinyPrimitive value) {
		values.setParam("c_76", value);
	}

	/**
	 * The taxpayer address is a single primitive under taxpayer_address. It is not split into
	 * parts here, so any structure inside it is up to the callers.
	 */
	public DestinyPrimitive taxpayerAddress() {
		return values.getPrimitive("taxpayer_address");
	}

	public void setTaxpayerAddress(DestinyPrimitive value) {
		values.setParam("taxpayer_address", value);
	}

	public DestinyPrimitive c185() {
		return values.getPrimitive("c_185");
	}

	public void setC185(DestinyPrimitive value) {
		values.setParam("c_185", value);
	}

	/**
	 * The year is held as a plain primitive with no range check. A value such as 0 or a negative
	 * number would be stored and returned unchanged.
	 */
	public DestinyPrimitive year() {
		return values.getPrimitive("year");
	}

	/**
	 * Overwrites year directly. None of the c_N entries are recalculated when it changes, since no
	 * accessor here derives one value from another.
	 */
	public void setYear(DestinyPrimitive value) {
		values.setParam("year", value);
	}

	public DestinyPrimitive c202() {
		return values.getPrimitive("c_202");
	}

	public void setC202(DestinyPrimitive value) {
		values.setParam("c_202", value);
	}

	public DestinyPrimitive c29() {
		return values.getPrimitive("c_29");
	}

	public void setC29(DestinyPrimitive value) {
		values.setParam("c_29", value);
	}

	public DestinyPrimitive c180() {
		return values.getPrimitive("c_180");
	}

	public void setC180(DestinyPrimitive value) {
		values.setParam("c_180", value);
	}

	public DestinyPrimitive c42() {
		return values.getPrimitive("c_42");
	}

	public void setC42(DestinyPrimitive value) {
		values.setParam("c_42", value);
	}

	public DestinyPrimitive c135() {
		return values.getPrimitive("c_135");
	}

	public void setC135(DestinyPrimitive value) {
		values.setParam("c_135", value);
	}

	/**
	 * Reads status_msg, a free-standing entry. It is not filled in when the declaration or
	 * document status ids change.
	 */
	public DestinyPrimitive statusMsg() {
		return values.getPrimitive("status_msg");
	}

	/**
	 * Writing status_msg leaves both status id keys untouched, so the message and the ids can
	 * drift apart unless callers update them together.
	 */
	public void setStatusMsg(DestinyPrimitive value) {
		values.setParam("status_msg", value);
	}

	public DestinyPrimitive c155() {
		return values.getPrimitive("c_155");
	}

	public void setC155(DestinyPrimitive value) {
		values.setParam("c_155", value);
	}

	public DestinyPrimitive c192() {
		return values.getPrimitive("c_192");
	}

	public void setC192(DestinyPrimitive value) {
		values.setParam("c_192", value);
	}

	public DestinyPrimitive c149() {
		return values.getPrimitive("c_149");
	}

	public void setC149(DestinyPrimitive value) {
		values.setParam("c_149", value);
	}

	public DestinyPrimitive c128() {
		return values.getPrimitive("c_128");
	}

	public void setC128(DestinyPrimitive value) {
		values.setParam("c_128", value);
	}

	/**
	 * Note is another free-standing entry with no link to the numbered fields or the status
	 * values.
	 */
	public DestinyPrimitive note() {
		return values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive value) {
		values.setParam("note", value);
	}

	public DestinyPrimitive c83() {
		return values.getPrimitive("c_83");
	}

	public void setC83(DestinyPrimitive value) {
		values.setParam("c_83", value);
	}

	public DestinyPrimitive c148() {
		return values.getPrimitive("c_148");
	}

	public void setC148(DestinyPrimitive value) {
		values.setParam("c_148", value);
	}

	public DestinyPrimitive c113() {
		return values.getPrimitive("c_113");
	}

	public void setC113(DestinyPrimitive value) {
		values.setParam("c_113", value);
	}

	public DestinyPrimitive c105() {
		return values.getPrimitive("c_105");
	}

	public void setC105(DestinyPrimitive value) {
		values.setParam("c_105", value);
	}

	public DestinyPrimitive c21() {
		return values.getPrimitive("c_21");
	}

	public void setC21(DestinyPrimitive value) {
		values.setParam("c_21", value);
	}

	public DestinyPrimitive c204() {
		return values.getPrimitive("c_204");
	}

	public void setC204(DestinyPrimitive value) {
		values.setParam("c_204", value);
	}

	public DestinyPrimitive c75() {
		return values.getPrimitive("c_75");
	}

	public void setC75(DestinyPrimitive value) {
		values.setParam("c_75", value);
	}

	public DestinyPrimitive c112() {
		return values.getPrimitive("c_112");
	}

	public void setC112(DestinyPrimitive value) {
		values.setParam("c_112", value);
	}

	public DestinyPrimitive c24() {
		return values.getPrimitive("c_24");
	}

	public void setC24(DestinyPrimitive value) {
		values.setParam("c_24", value);
	}

	/**
	 * osw_nazwisko is kept separate from taxpayer_lastname. Setting one never changes the other,
	 * because each accessor pair uses its own literal key.
	 */
	public DestinyPrimitive oswNazwisko() {
		return values.getPrimitive("osw_nazwisko");
	}

	/**
	 * Writes only osw_nazwisko. Nothing else in the map is touched.
	 */
	public void setOswNazwisko(DestinyPrimitive value) {
		values.setParam("osw_nazwisko", value);
	}

	public DestinyPrimitive c52() {
		return values.getPrimitive("c_52");
	}

	public void setC52(DestinyPrimitive value) {
		values.setParam("c_52", value);
	}

	public DestinyPrimitive c175() {
		return values.getPrimitive("c_175");
	}

	public void setC175(DestinyPrimitive value) {
		values.setParam("c_175", value);
	}

	public DestinyPrimitive c212() {
		return values.getPrimitive("c_212");
	}

	public void setC212(DestinyPrimitive value) {
		values.setParam("c_212", value);
	}

	public DestinyPrimitive c117() {
		return values.getPrimitive("c_117");
	}

	public void setC117(DestinyPrimitive value) {
		values.setParam("c_117", value);
	}

	public DestinyPrimitive c195() {
		return values.getPrimitive("c_195");
	}

	public void setC195(DestinyPrimitive value) {
		values.setParam("c_195", value);
	}

	public DestinyPrimitive c92() {
		return values.getPrimitive("c_92");
	}

	public void setC92(DestinyPrimitive value) {
		values.setParam("c_92", value);
	}

	public DestinyPrimitive c127() {
		return values.getPrimitive("c_127");
	}

	public void setC127(DestinyPrimitive value) {
		values.setParam("c_127", value);
	}

	public DestinyPrimitive c84() {
		return values.getPrimitive("c_84");
	}

	public void setC84(DestinyPrimitive value) {
		values.setParam("c_84", value);
	}

	public DestinyPrimitive c41() {
		return values.getPrimitive("c_41");
	}

	public void setC41(DestinyPrimitive value) {
		values.setParam("c_41", value);
	}

	public DestinyPrimitive c147() {
		return values.getPrimitive("c_147");
	}

	public void setC147(DestinyPrimitive value) {
		values.setParam("c_147", value);
	}

	public DestinyPrimitive c188() {
		return values.getPrimitive("c_188");
	}

	public void setC188(DestinyPrimitive value) {
		values.setParam("c_188", value);
	}

	public DestinyPrimitive c140() {
		return values.getPrimitive("c_140");
	}

	public void setC140(DestinyPrimitive value) {
		values.setParam("c_140", value);
	}

	public DestinyPrimitive c101() {
		return values.getPrimitive("c_101");
	}

	public void setC101(DestinyPrimitive value) {
		values.setParam("c_101", value);
	}

	public DestinyPrimitive c157() {
		return values.getPrimitive("c_157");
	}

	public void setC157(DestinyPrimitive value) {
		values.setParam("c_157", value);
	}

	public DestinyPrimitive c134() {
		return values.getPrimitive("c_134");
	}

	public void setC134(DestinyPrimitive value) {
		values.setParam("c_134", value);
	}

	public DestinyPrimitive c167() {
		return values.getPrimitive("c_167");
	}

	public void setC167(DestinyPrimitive value) {
		values.setParam("c_167", value);
	}

	public DestinyPrimitive c77() {
		return values.getPrimitive("c_77");
	}

	public void setC77(DestinyPrimitive value) {
		values.setParam("c_77", value);
	}

	public DestinyPrimitive c205() {
		return values.getPrimitive("c_205");
	}

	public void setC205(DestinyPrimitive value) {
		values.setParam("c_205", value);
	}

	public DestinyPrimitive c36() {
		return values.getPrimitive("c_36");
	}

	public void setC36(DestinyPrimitive value) {
		values.setParam("c_36", value);
	}

	public DestinyPrimitive c47() {
		return values.getPrimitive("c_47");
	}

	public void setC47(DestinyPrimitive value) {
		values.setParam("c_47", value);
	}

	public DestinyPrimitive c186() {
		return values.getPrimitive("c_186");
	}

	public void setC186(DestinyPrimitive value) {
		values.setParam("c_186", value);
	}

	public DestinyPrimitive c168() {
		return values.getPrimitive("c_168");
	}

	public void setC168(DestinyPrimitive value) {
		values.setParam("c_168", value);
	}

	public DestinyPrimitive c22() {
		return values.getPrimitive("c_22");
	}

	public void setC22(DestinyPrimitive value) {
		values.setParam("c_22", value);
	}

	/**
	 * c9 maps to c_9, not c_09. A key built by hand with padding would miss the entry this getter
	 * reads.
	 */
	public DestinyPrimitive c9() {
		return values.getPrimitive("c_9");
	}

	public void setC9(DestinyPrimitive value) {
		values.setParam("c_9", value);
	}

	public DestinyPrimitive c62() {
		return values.getPrimitive("c_62");
	}

	public void setC62(DestinyPrimitive value) {
		values.setParam("c_62", value);
	}

	public DestinyPrimitive c69() {
		return values.getPrimitive("c_69");
	}

	public void setC69(DestinyPrimitive value) {
		values.setParam("c_69", value);
	}

	public DestinyPrimitive c44() {
		return values.getPrimitive("c_44");
	}

	public void setC44(DestinyPrimitive value) {
		values.setParam("c_44", value);
	}

	public DestinyPrimitive c211() {
		return values.getPrimitive("c_211");
	}

	public void setC211(DestinyPrimitive value) {
		values.setParam("c_211", value);
	}

	public DestinyPrimitive c125() {
		return values.getPrimitive("c_125");
	}

	public void setC125(DestinyPrimitive value) {
		values.setParam("c_125", value);
	}

	public DestinyPrimitive c154() {
		return values.getPrimitive("c_154");
	}

	public void setC154(DestinyPrimitive value) {
		values.setParam("c_154", value);
	}

	public DestinyPrimitive c104() {
		return values.getPrimitive("c_104");
	}

	public void setC104(DestinyPrimitive value) {
		values.setParam("c_104", value);
	}

	public DestinyPrimitive c132() {
		return values.getPrimitive("c_132");
	}

	public void setC132(DestinyPrimitive value) {
		values.setParam("c_132", value);
	}

	public DestinyPrimitive c198() {
		return values.getPrimitive("c_198");
	}

	public void setC198(DestinyPrimitive value) {
		values.setParam("c_198", value);
	}

	public DestinyPrimitive c55() {
		return values.getPrimitive("c_55");
	}

	public void setC55(DestinyPrimitive value) {
		values.setParam("c_55", value);
	}

	/**
	 * The close date is stored as a primitive under close_date with no date parsing or validation
	 * here.
	 */
	public DestinyPrimitive closeDate() {
		return values.getPrimitive("close_date");
	}

	/**
	 * No ordering check is made against edek_receipt_date or any other date entry. Any primitive
	 * is accepted.
	 */
	public void setCloseDate(DestinyPrimitive value) {
		values.setParam("close_date", value);
	}

	public DestinyPrimitive c61() {
		return values.getPrimitive("c_61");
	}

	public void setC61(DestinyPrimitive value) {
		values.setParam("c_61", value);
	}

	/**
	 * The declaration version is read straight from the map and is not tied to getOptionName,
	 * which always returns the same literal whatever version is stored.
	 */
	public DestinyPrimitive declarationVersion() {
		return values.getPrimitive("declaration_version");
	}

	/**
	 * Overwrites declaration_version without touching any numbered field, so a version change does
	 * not reshape or clear the c_N entries.
	 */
	public void setDeclarationVersion(DestinyPrimitive value) {
		values.setParam("declaration_version", value);
	}

	public DestinyPrimitive c193() {
		return values.getPrimitive("c_193");
	}

	public void setC193(DestinyPrimitive value) {
		values.setParam("c_193", value);
	}

	public DestinyPrimitive c93() {
		return values.getPrimitive("c_93");
	}

	public void setC93(DestinyPrimitive value) {
		values.setParam("c_93", value);
	}

	public DestinyPrimitive c120() {
		return values.getPrimitive("c_120");
	}

	public void setC120(DestinyPrimitive value) {
		values.setParam("c_120", value);
	}

	public DestinyPrimitive c114() {
		return values.getPrimitive("c_114");
	}

	public void setC114(DestinyPrimitive value) {
		values.setParam("c_114", value);
	}

	public DestinyPrimitive c172() {
		return values.getPrimitive("c_172");
	}

	public void setC172(DestinyPrimitive value) {
		values.setParam("c_172", value);
	}

	public DestinyPrimitive c43() {
		return values.getPrimitive("c_43");
	}

	public void setC43(DestinyPrimitive value) {
		values.setParam("c_43", value);
	}

	public DestinyPrimitive c206() {
		return values.getPrimitive("c_206");
	}

	public void setC206(DestinyPrimitive value) {
		values.setParam("c_206", value);
	}

	public DestinyPrimitive c80() {
		return values.getPrimitive("c_80");
	}

	public void setC80(DestinyPrimitive value) {
		values.setParam("c_80", value);
	}

	public DestinyPrimitive c54() {
		return values.getPrimitive("c_54");
	}

	public void setC54(DestinyPrimitive value) {
		values.setParam("c_54", value);
	}

	public DestinyPrimitive c107() {
		return values.getPrimitive("c_107");
	}

	public void setC107(DestinyPrimitive value) {
		values.setParam("c_107", value);
	}

	public DestinyPrimitive c126() {
		return values.getPrimitive("c_126");
	}

	public void setC126(DestinyPrimitive value) {
		values.setParam("c_126", value);
	}

	public DestinyPrimitive c88() {
		return values.getPrimitive("c_88");
	}

	public void setC88(DestinyPrimitive value) {
		values.setParam("c_88", value);
	}

	public DestinyPrimitive c13() {
		return values.getPrimitive("c_13");
	}

	public void setC13(DestinyPrimitive value) {
		values.setParam("c_13", value);
	}

	public DestinyPrimitive c37() {
		return values.getPrimitive("c_37");
	}

	public void setC37(DestinyPrimitive value) {
		values.setParam("c_37", value);
	}

	public DestinyPrimitive c177() {
		return values.getPrimitive("c_177");
	}

	public void setC177(DestinyPrimitive value) {
		values.setParam("c_177", value);
	}

	public DestinyPrimitive c111() {
		return values.getPrimitive("c_111");
	}

	public void setC111(DestinyPrimitive value) {
		values.setParam("c_111", value);
	}

	public DestinyPrimitive c133() {
		return values.getPrimitive("c_133");
	}

	public void setC133(DestinyPrimitive value) {
		values.setParam("c_133", value);
	}

	public DestinyPrimitive c78() {
		return values.getPrimitive("c_78");
	}

	public void setC78(DestinyPrimitive value) {
		values.setParam("c_78", value);
	}

	public DestinyPrimitive c64() {
		return values.getPrimitive("c_64");
	}

	public void setC64(DestinyPrimitive value) {
		values.setParam("c_64", value);
	}

	public DestinyPrimitive c164() {
		return values.getPrimitive("c_164");
	}

	public void setC164(DestinyPrimitive value) {
		values.setParam("c_164", value);
	}

	public DestinyPrimitive c48() {
		return values.getPrimitive("c_48");
	}

	public void setC48(DestinyPrimitive value) {
		values.setParam("c_48", value);
	}

	public DestinyPrimitive c142() {
		return values.getPrimitive("c_142");
	}

	public void setC142(DestinyPrimitive value) {
		values.setParam("c_142", value);
	}

	public DestinyPrimitive c57() {
		return values.getPrimitive("c_57");
	}

	public void setC57(DestinyPrimitive value) {
		values.setParam("c_57", value);
	}

	public DestinyPrimitive c190() {
		return values.getPrimitive("c_190");
	}

	public void setC190(DestinyPrimitive value) {
		values.setParam("c_190", value);
	}

	public DestinyPrimitive c141() {
		return values.getPrimitive("c_141");
	}

	public void setC141(DestinyPrimitive value) {
		values.setParam("c_141", value);
	}

	public DestinyPrimitive c169() {
		return values.getPrimitive("c_169");
	}

	public void setC169(DestinyPrimitive value) {
		values.setParam("c_169", value);
	}

	public DestinyPrimitive c183() {
		return values.getPrimitive("c_183");
	}

	public void setC183(DestinyPrimitive value) {
		values.setParam("c_183", value);
	}

	/**
	 * The edek reference id is a plain map entry. Unlike the id_ keys below, no lazy loader turns
	 * it into a related object.
	 */
	public DestinyPrimitive edekReferenceId() {
		return values.getPrimitive("edek_reference_id");
	}

	/**
	 * Writes edek_reference_id only. The edek document status id and its cached object are
	 * independent of it.
	 */
	public void setEdekReferenceId(DestinyPrimitive value) {
		values.setParam("edek_reference_id", value);
	}

	public DestinyPrimitive c70() {
		return values.getPrimitive("c_70");
	}

	public void setC70(DestinyPrimitive value) {
		values.setParam("c_70", value);
	}

	public DestinyPrimitive c20() {
		return values.getPrimitive("c_20");
	}

	public void setC20(DestinyPrimitive value) {
		values.setParam("c_20", value);
	}

	public DestinyPrimitive c98() {
		return values.getPrimitive("c_98");
	}

	public void setC98(DestinyPrimitive value) {
		values.setParam("c_98", value);
	}

	public DestinyPrimitive c184() {
		return values.getPrimitive("c_184");
	}

	public void setC184(DestinyPrimitive value) {
		values.setParam("c_184", value);
	}

	public DestinyPrimitive c189() {
		return values.getPrimitive("c_189");
	}

	public void setC189(DestinyPrimitive value) {
		values.setParam("c_189", value);
	}

	public DestinyPrimitive c87() {
		return values.getPrimitive("c_87");
	}

	public void setC87(DestinyPrimitive value) {
		values.setParam("c_87", value);
	}

	public DestinyPrimitive c19() {
		return values.getPrimitive("c_19");
	}

	public void setC19(DestinyPrimitive value) {
		values.setParam("c_19", value);
	}

	public DestinyPrimitive c12() {
		return values.getPrimitive("c_12");
	}

	public void setC12(DestinyPrimitive value) {
		values.setParam("c_12", value);
	}

	public DestinyPrimitive c130() {
		return values.getPrimitive("c_130");
	}

	public void setC130(DestinyPrimitive value) {
		values.setParam("c_130", value);
	}

	public DestinyPrimitive c123() {
		return values.getPrimitive("c_123");
	}

	public void setC123(DestinyPrimitive value) {
		values.setParam("c_123", value);
	}

	public DestinyPrimitive c45() {
		return values.getPrimitive("c_45");
	}

	public void setC45(DestinyPrimitive value) {
		values.setParam("c_45", value);
	}

	public DestinyPrimitive c27() {
		return values.getPrimitive("c_27");
	}

	public void setC27(DestinyPrimitive value) {
		values.setParam("c_27", value);
	}

	/**
	 * The full name has its own key and is not built from taxpayer_firstname and
	 * taxpayer_lastname. Changing those leaves taxpayer_fullname as it was, and the reverse also
	 * holds.
	 */
	public DestinyPrimitive taxpayerFullname() {
		return values.getPrimitive("taxpayer_fullname");
	}

	public void setTaxpayerFullname(DestinyPrimitive value) {
		values.setParam("taxpayer_fullname", value);
	}

	public DestinyPrimitive c79() {
		return values.getPrimitive("c_79");
	}

	public void setC79(DestinyPrimitive value) {
		values.setParam("c_79", value);
	}

	public DestinyPrimitive c31() {
		return values.getPrimitive("c_31");
	}

	public void setC31(DestinyPrimitive value) {
		values.setParam("c_31", value);
	}

	public DestinyPrimitive c171() {
		return values.getPrimitive("c_171");
	}

	public void setC171(DestinyPrimitive value) {
		values.setParam("c_171", value);
	}

	public DestinyPrimitive c119() {
		return values.getPrimitive("c_119");
	}

	public void setC119(DestinyPrimitive value) {
		values.setParam("c_119", value);
	}

	public DestinyPrimitive c91() {
		return values.getPrimitive("c_91");
	}

	public void setC91(DestinyPrimitive value) {
		values.setParam("c_91", value);
	}

	public DestinyPrimitive c34() {
		return values.getPrimitive("c_34");
	}

	public void setC34(DestinyPrimitive value) {
		values.setParam("c_34", value);
	}

	public DestinyPrimitive c139() {
		return values.getPrimitive("c_139");
	}

	public void setC139(DestinyPrimitive value) {
		values.setParam("c_139", value);
	}

	public DestinyPrimitive c71() {
		return values.getPrimitive("c_71");
	}

	public void setC71(DestinyPrimitive value) {
		values.setParam("c_71", value);
	}

	public DestinyPrimitive c207() {
		return values.getPrimitive("c_207");
	}

	public void setC207(DestinyPrimitive value) {
		values.setParam("c_207", value);
	}

	public DestinyPrimitive c151() {
		return values.getPrimitive("c_151");
	}

	public void setC151(DestinyPrimitive value) {
		values.setParam("c_151", value);
	}

	public DestinyPrimitive c109() {
		return values.getPrimitive("c_109");
	}

	public void setC109(DestinyPrimitive value) {
		values.setParam("c_109", value);
	}

	public DestinyPrimitive c174() {
		return values.getPrimitive("c_174");
	}

	public void setC174(DestinyPrimitive value) {
		values.setParam("c_174", value);
	}

	public DestinyPrimitive c56() {
		return values.getPrimitive("c_56");
	}

	public void setC56(DestinyPrimitive value) {
		values.setParam("c_56", value);
	}

	public DestinyPrimitive c144() {
		return values.getPrimitive("c_144");
	}

	public void setC144(DestinyPrimitive value) {
		values.setParam("c_144", value);
	}

	/**
	 * The receipt date is read as stored, with no link to edek_reference_id or the edek document
	 * status.
	 */
	public DestinyPrimitive edekReceiptDate() {
		return values.getPrimitive("edek_receipt_date");
	}

	public void setEdekReceiptDate(DestinyPrimitive value) {
		values.setParam("edek_receipt_date", value);
	}

	/**
	 * The key contains a hyphen (id_sys_const_list-declaration_status), so it must be copied
	 * exactly. The id setter, the object setter and the lazy loader below all use this same
	 * literal.
	 */
	public DestinyPrimitive idDeclarationStatus() {
		return values.getPrimitive("id_sys_const_list-declaration_status");
	}

	/**
	 * Stores a raw id under the same key setDeclarationStatus writes, so the later of the two
	 * calls wins. For example, setIdDeclarationStatus(a) and then setDeclarationStatus(s) with
	 * s.id() equal to b leaves b in the map.
	 */
	public void setIdDeclarationStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-declaration_status", value);
	}

	/**
	 * Holds the status object once it has been loaded; null means not yet loaded. Neither setter
	 * for this key writes to the field, so once filled it keeps the object loaded from the id
	 * present at that time.
	 */
	private SysConstDeclarationStatus declarationStatus = null;

	/**
	 * The first call queries through the executor and later calls return the cached object with no
	 * further lookup. After setIdDeclarationStatus changes the id, an instance that has already
	 * loaded keeps returning the earlier object.
	 */
	public SysConstDeclarationStatus declarationStatus() throws DestinyGlobalException {
		if (declarationStatus == null) {
			// Built with null data and the shared executor, so the object's contents come from the
			// id lookup on the next line, not from data passed in here.
			SysConstDeclarationStatus value = new SysConstDeclarationStatus(null, executor);
			// Loads by whatever id is stored at the moment of the first call. If getById throws
			// DestinyGlobalException, the exception leaves this method before the assignment
			// below.
			value.getById(idDeclarationStatus());
			// The field is assigned only after getById returns, so a failed lookup leaves it null
			// and the next call tries the lookup again instead of returning a half-loaded object.
			declarationStatus = value;
		}

		return declarationStatus;
	}

	/**
	 * Copies only value.id() into the map and does not set the cached field. Passing null throws
	 * NullPointerException at the id() call before anything is written.
	 */
	public void setDeclarationStatus(SysConstDeclarationStatus value) {
		values.setParam("id_sys_const_list-declaration_status", value.id());
	}

	public DestinyPrimitive c35() {
		return values.getPrimitive("c_35");
	}

	public void setC35(DestinyPrimitive value) {
		values.setParam("c_35", value);
	}

	public DestinyPrimitive c49() {
		return values.getPrimitive("c_49");
	}

	public void setC49(DestinyPrimitive value) {
		values.setParam("c_49", value);
	}

	public DestinyPrimitive c181() {
		return values.getPrimitive("c_181");
	}

	public void setC181(DestinyPrimitive value) {
		values.setParam("c_181", value);
	}

	public DestinyPrimitive c179() {
		return values.getPrimitive("c_179");
	}

	public void setC179(DestinyPrimitive value) {
		values.setParam("c_179", value);
	}

	public DestinyPrimitive c89() {
		return values.getPrimitive("c_89");
	}

	public void setC89(DestinyPrimitive value) {
		values.setParam("c_89", value);
	}

	public DestinyPrimitive c72() {
		return values.getPrimitive("c_72");
	}

	public void setC72(DestinyPrimitive value) {
		values.setParam("c_72", value);
	}

	public DestinyPrimitive c28() {
		return values.getPrimitive("c_28");
	}

	public void setC28(DestinyPrimitive value) {
		values.setParam("c_28", value);
	}

	public DestinyPrimitive c11() {
		return values.getPrimitive("c_11");
	}

	public void setC11(DestinyPrimitive value) {
		values.setParam("c_11", value);
	}

	public DestinyPrimitive c196() {
		return values.getPrimitive("c_196");
	}

	public void setC196(DestinyPrimitive value) {
		values.setParam("c_196", value);
	}

	public DestinyPrimitive c86() {
		return values.getPrimitive("c_86");
	}

	public void setC86(DestinyPrimitive value) {
		values.setParam("c_86", value);
	}

	public DestinyPrimitive c124() {
		return values.getPrimitive("c_124");
	}

	public void setC124(DestinyPrimitive value) {
		values.setParam("c_124", value);
	}

	public DestinyPrimitive c191() {
		return values.getPrimitive("c_191");
	}

	public void setC191(DestinyPrimitive value) {
		values.setParam("c_191", value);
	}

	public DestinyPrimitive c99() {
		return values.getPrimitive("c_99");
	}

	public void setC99(DestinyPrimitive value) {
		values.setParam("c_99", value);
	}

	public DestinyPrimitive c25() {
		return values.getPrimitive("c_25");
	}

	public void setC25(DestinyPrimitive value) {
		values.setParam("c_25", value);
	}

	/**
	 * The last name under taxpayer_lastname is kept apart from osw_nazwisko and from
	 * taxpayer_fullname. Each is read and written on its own.
	 */
	public DestinyPrimitive taxpayerLastname() {
		return values.getPrimitive("taxpayer_lastname");
	}

	public void setTaxpayerLastname(DestinyPrimitive value) {
		values.setParam("taxpayer_lastname", value);
	}

	public DestinyPrimitive c116() {
		return values.getPrimitive("c_116");
	}

	public void setC116(DestinyPrimitive value) {
		values.setParam("c_116", value);
	}

	public DestinyPrimitive c102() {
		return values.getPrimitive("c_102");
	}

	public void setC102(DestinyPrimitive value) {
		values.setParam("c_102", value);
	}

	public DestinyPrimitive c90() {
		return values.getPrimitive("c_90");
	}

	public void setC90(DestinyPrimitive value) {
		values.setParam("c_90", value);
	}

	public DestinyPrimitive c163() {
		return values.getPrimitive("c_163");
	}

	public void setC163(DestinyPrimitive value) {
		values.setParam("c_163", value);
	}

	public DestinyPrimitive c138() {
		return values.getPrimitive("c_138");
	}

	public void setC138(DestinyPrimitive value) {
		values.setParam("c_138", value);
	}

	public DestinyPrimitive c201() {
		return values.getPrimitive("c_201");
	}

	public void setC201(DestinyPrimitive value) {
		values.setParam("c_201", value);
	}

	/**
	 * osw_imie is a separate key from taxpayer_firstname, so the two can hold different values at
	 * the same time.
	 */
	public DestinyPrimitive oswImie() {
		return values.getPrimitive("osw_imie");
	}

	public void setOswImie(DestinyPrimitive value) {
		values.setParam("osw_imie", value);
	}

	public DestinyPrimitive c51() {
		return values.getPrimitive("c_51");
	}

	public void setC51(DestinyPrimitive value) {
		values.setParam("c_51", value);
	}

	/**
	 * The regon value is stored as given, with no format or checksum validation in this class.
	 */
	public DestinyPrimitive taxpayerRegon() {
		return values.getPrimitive("taxpayer_regon");
	}

	/**
	 * Overwrites taxpayer_regon only. taxpayer_tin and the other taxpayer entries stay as they
	 * are.
	 */
	public void setTaxpayerRegon(DestinyPrimitive value) {
		values.setParam("taxpayer_regon", value);
	}

	public DestinyPrimitive c162() {
		return values.getPrimitive("c_162");
	}

	public void setC162(DestinyPrimitive value) {
		values.setParam("c_162", value);
	}

	public DestinyPrimitive c63() {
		return values.getPrimitive("c_63");
	}

	public void setC63(DestinyPrimitive value) {
		values.setParam("c_63", value);
	}

	public DestinyPrimitive c150() {
		return values.getPrimitive("c_150");
	}

	public void setC150(DestinyPrimitive value) {
		values.setParam("c_150", value);
	}

	public DestinyPrimitive c46() {
		return values.getPrimitive("c_46");
	}

	public void setC46(DestinyPrimitive value) {
		values.setParam("c_46", value);
	}

	public DestinyPrimitive c66() {
		return values.getPrimitive("c_66");
	}

	public void setC66(DestinyPrimitive value) {
		values.setParam("c_66", value);
	}

	public DestinyPrimitive c32() {
		return values.getPrimitive("c_32");
	}

	public void setC32(DestinyPrimitive value) {
		values.setParam("c_32", value);
	}

	public DestinyPrimitive c194() {
		return values.getPrimitive("c_194");
	}

	public void setC194(DestinyPrimitive value) {
		values.setParam("c_194", value);
	}

	public DestinyPrimitive c85() {
		return values.getPrimitive("c_85");
	}

	public void setC85(DestinyPrimitive value) {
		values.setParam("c_85", value);
	}

	public DestinyPrimitive c73() {
		return values.getPrimitive("c_73");
	}

	public void setC73(DestinyPrimitive value) {
		values.setParam("c_73", value);
	}

	/**
	 * Another hyphenated key. It is shared by the id setter, the object setter and the edek
	 * document status loader, so all three must keep the exact same literal.
	 */
	public DestinyPrimitive idEdekDocumentStatus() {
		return values.getPrimitive("id_sys_const_list-edek_document_status");
	}

	/**
	 * Stores a raw id under the key setEdekDocumentStatus also writes, so whichever of the two
	 * runs last decides the stored id. Any object this instance has already loaded is not
	 * reloaded.
	 */
	public void setIdEdekDocumentStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-edek_document_status", value);
	}

	/**
	 * Cache for the loaded edek document status, with null meaning not yet loaded. No setter here
	 * clears it, so one instance holds at most one loaded status object for its lifetime once the
	 * lookup succeeds.
	 */
	private SysConstEdekDocumentStatus edekDocumentStatus = null;

	/**
	 * Loads on first call through the executor and returns the same object afterwards, following
	 * the same pattern as declarationStatus().
	 */
	public SysConstEdekDocumentStatus edekDocumentStatus() throws DestinyGlobalException {
		if (edekDocumentStatus == null) {
			// Starts from null data, so the fields of the object come only from the getById lookup
			// that follows.
			SysConstEdekDocumentStatus value = new SysConstEdekDocumentStatus(null, executor);
			// Uses the id stored at the time of the first call. If the lookup throws, the field
			// below stays null and a later call retries.
			value.getById(idEdekDocumentStatus());
			edekDocumentStatus = value;
		}

		return edekDocumentStatus;
	}

	/**
	 * Writes value.id() into the map and leaves the cached edekDocumentStatus field untouched. A
	 * null argument fails with NullPointerException before anything is written.
	 */
	public void setEdekDocumentStatus(SysConstEdekDocumentStatus value) {
		values.setParam("id_sys_const_list-edek_document_status", value.id());
	}

	/**
	 * The birth date is held as a plain primitive, with no date parsing or range check.
	 */
	public DestinyPrimitive taxpayerBirthdate() {
		return values.getPrimitive("taxpayer_birthdate");
	}

	public void setTaxpayerBirthdate(DestinyPrimitive value) {
		values.setParam("taxpayer_birthdate", value);
	}

	public DestinyPrimitive c208() {
		return values.getPrimitive("c_208");
	}

	public void setC208(DestinyPrimitive value) {
		values.setParam("c_208", value);
	}

	/**
	 * declaration_short_name is its own entry and is not derived from getOptionName or
	 * declaration_version.
	 */
	public DestinyPrimitive declarationShortName() {
		return values.getPrimitive("declaration_short_name");
	}

	public void setDeclarationShortName(DestinyPrimitive value) {
		values.setParam("declaration_short_name", value);
	}

	public DestinyPrimitive c106() {
		return values.getPrimitive("c_106");
	}

	public void setC106(DestinyPrimitive value) {
		values.setParam("c_106", value);
	}

	public DestinyPrimitive c199() {
		return values.getPrimitive("c_199");
	}

	public void setC199(DestinyPrimitive value) {
		values.setParam("c_199", value);
	}

	public DestinyPrimitive c131() {
		return values.getPrimitive("c_131");
	}

	public void setC131(DestinyPrimitive value) {
		values.setParam("c_131", value);
	}

	public DestinyPrimitive c23() {
		return values.getPrimitive("c_23");
	}

	public void setC23(DestinyPrimitive value) {
		values.setParam("c_23", value);
	}

	public DestinyPrimitive c40() {
		return values.getPrimitive("c_40");
	}

	public void setC40(DestinyPrimitive value) {
		values.setParam("c_40", value);
	}

	public DestinyPrimitive c59() {
		return values.getPrimitive("c_59");
	}

	public void setC59(DestinyPrimitive value) {
		values.setParam("c_59", value);
	}

	public DestinyPrimitive c96() {
		return values.getPrimitive("c_96");
	}

	public void setC96(DestinyPrimitive value) {
		values.setParam("c_96", value);
	}

	public DestinyPrimitive c143() {
		return values.getPrimitive("c_143");
	}

	public void setC143(DestinyPrimitive value) {
		values.setParam("c_143", value);
	}

	public DestinyPrimitive c18() {
		return values.getPrimitive("c_18");
	}

	public void setC18(DestinyPrimitive value) {
		values.setParam("c_18", value);
	}

	public DestinyPrimitive c58() {
		return values.getPrimitive("c_58");
	}

	public void setC58(DestinyPrimitive value) {
		values.setParam("c_58", value);
	}

	public DestinyPrimitive c176() {
		return values.getPrimitive("c_176");
	}

	public void setC176(DestinyPrimitive value) {
		values.setParam("c_176", value);
	}

	public DestinyPrimitive c14() {
		return values.getPrimitive("c_14");
	}

	public void setC14(DestinyPrimitive value) {
		values.setParam("c_14", value);
	}

	public DestinyPrimitive c10() {
		return values.getPrimitive("c_10");
	}

	public void setC10(DestinyPrimitive value) {
		values.setParam("c_10", value);
	}

	public DestinyPrimitive c209() {
		return values.getPrimitive("c_209");
	}

	public void setC209(DestinyPrimitive value) {
		values.setParam("c_209", value);
	}

	public DestinyPrimitive c121() {
		return values.getPrimitive("c_121");
	}

	public void setC121(DestinyPrimitive value) {
		values.setParam("c_121", value);
	}

	public DestinyPrimitive c33() {
		return values.getPrimitive("c_33");
	}

	public void setC33(DestinyPrimitive value) {
		values.setParam("c_33", value);
	}

	/**
	 * taxpayer_firstname is independent of taxpayer_fullname. Callers that change one must update
	 * the other themselves if both are used.
	 */
	public DestinyPrimitive taxpayerFirstname() {
		return values.getPrimitive("taxpayer_firstname");
	}

	public void setTaxpayerFirstname(DestinyPrimitive value) {
		values.setParam("taxpayer_firstname", value);
	}

	public DestinyPrimitive c158() {
		return values.getPrimitive("c_158");
	}

	public void setC158(DestinyPrimitive value) {
		values.setParam("c_158", value);
	}

	/**
	 * Unlike the two status keys, this id key has no sys_const_list prefix and no hyphen.
	 * offices() and setOffices use this same literal.
	 */
	public DestinyPrimitive idOffices() {
		return values.getPrimitive("id_offices");
	}

	/**
	 * Stores the raw offices id. Any Offices object already cached by offices() stays cached and
	 * is not reloaded for the new id.
	 */
	public void setIdOffices(DestinyPrimitive value) {
		values.setParam("id_offices", value);
	}

	/**
	 * Null until offices() first succeeds. It is then reused for every later call on this
	 * instance, since no method here resets it.
	 */
	private Offices offices = null;

	/**
	 * Loads the related Offices record by the current id_offices on first call, using the shared
	 * executor. Later calls skip the lookup and return the stored object.
	 */
	public Offices offices() throws DestinyGlobalException {
		if (offices == null) {
			// Created with null data, like the two status objects, so everything in it comes from
			// the lookup on the next line.
			Offices value = new Offices(null, executor);
			// A DestinyGlobalException thrown here propagates before the field is set, so offices
			// stays null and the next call repeats the lookup.
			value.getById(idOffices());
			offices = value;
		}

		return offices;
	}

	/**
	 * Writes only value.id() under id_offices and does not cache the passed object, so offices()
	 * may still return an object loaded earlier. A null argument throws NullPointerException.
	 */
	public void setOffices(Offices value) {
		values.setParam("id_offices", value.id());
	}

	public DestinyPrimitive c153() {
		return values.getPrimitive("c_153");
	}

	public void setC153(DestinyPrimitive value) {
		values.setParam("c_153", value);
	}

	public DestinyPrimitive c68() {
		return values.getPrimitive("c_68");
	}

	public void setC68(DestinyPrimitive value) {
		values.setParam("c_68", value);
	}

	/**
	 * The tin value is stored and returned as given, with no validation and no link to
	 * taxpayer_regon.
	 */
	public DestinyPrimitive taxpayerTin() {
		return values.getPrimitive("taxpayer_tin");
	}

	public void setTaxpayerTin(DestinyPrimitive value) {
		values.setParam("taxpayer_tin", value);
	}

	public DestinyPrimitive c161() {
		return values.getPrimitive("c_161");
	}

	public void setC161(DestinyPrimitive value) {
		values.setParam("c_161", value);
	}

	public DestinyPrimitive c81() {
		return values.getPrimitive("c_81");
	}

	public void setC81(DestinyPrimitive value) {
		values.setParam("c_81", value);
	}

	/**
	 * c200 reads c_200 with no special handling. Three-digit keys follow exactly the same pattern
	 * as the two-digit ones.
	 */
	public DestinyPrimitive c200() {
		return values.getPrimitive("c_200");
	}

	/**
	 * Replaces the c_200 entry. Like every numbered setter it checks nothing and updates no other
	 * entry.
	 */
	public void setC200(DestinyPrimitive value) {
		values.setParam("c_200", value);
	}

}
