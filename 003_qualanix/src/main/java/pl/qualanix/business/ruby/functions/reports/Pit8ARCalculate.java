/*
 * Totals the form's repeated column blocks. Each of the twelve boxes c_177 to c_188 sums fourteen
 * boxes spaced twelve apart. Each of c_201 to c_212 is one of those totals minus the matching box
 * from c_189 to c_200. The totals are written first because the differences read them back through
 * the same edit control.
 */
package pl.qualanix.business.ruby.functions.reports;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class Pit8ARCalculate implements RubyFunction {

  @Override
  public Object run(Object... arguments) throws DestinyGlobalException {
    // arguments[0] must be the EditControl and arguments[1] the DestinyUserContext; the function
    // always returns null.
    _run(((EditControl) arguments[0]), ((DestinyUserContext) arguments[1]));
    return null;
  }

  private void _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
    // The fourteen-box totals read from this data map, while the differences further down read
    // through edit.field.
    DestinyMap data = edit.getData();

    // Box c_(177+k) sums c_(9+k), c_(21+k) and so on up to c_(165+k); here k=0, so c_9 through
    // c_165 in steps of twelve.
    DestinyPrimitive c177 = data.sumFields(new String[]{"c_9", "c_21", "c_33", "c_45", "c_57", "c_69", "c_81", "c_93", "c_105", "c_117", "c_129", "c_141", "c_153", "c_165"});
    // Written through the edit control so the subtraction for c_201, which reads c_177 back, sees
    // this new total.
    edit.field("c_177").value(c177);

    // k=1: c_10 through c_166 in steps of twelve.
    DestinyPrimitive c178 = data.sumFields(new String[]{"c_10", "c_22", "c_34", "c_46", "c_58", "c_70", "c_82", "c_94", "c_106", "c_118", "c_130", "c_142", "c_154", "c_166"});
    edit.field("c_178").value(c178);

    DestinyPrimitive c179 = data.sumFields(new String[]{"c_11", "c_23", "c_35", "c_47", "c_59", "c_71", "c_83", "c_95", "c_107", "c_119", "c_131", "c_143", "c_155", "c_167"});
    edit.field("c_179").value(c179);

    DestinyPrimitive c180 = data.sumFields(new String[]{"c_12", "c_24", "c_36", "c_48", "c_60", "c_72", "c_84", "c_96", "c_108", "c_120", "c_132", "c_144", "c_156", "c_168"});
    edit.field("c_180").value(c180);

    // k=4: c_13 through c_169.
    DestinyPrimitive c181 = data.sumFields(new String[]{"c_13", "c_25", "c_37", "c_49", "c_61", "c_73", "c_85", "c_97", "c_109", "c_121", "c_133", "c_145", "c_157", "c_169"});
    edit.field("c_181").value(c181);

    DestinyPrimitive c182 = data.sumFields(new String[]{"c_14", "c_26", "c_38", "c_50", "c_62", "c_74", "c_86", "c_98", "c_110", "c_122", "c_134", "c_146", "c_158", "c_170"});
    edit.field("c_182").value(c182);

    DestinyPrimitive c183 = data.sumFields(new String[]{"c_15", "c_27", "c_39", "c_51", "c_63", "c_75", "c_87", "c_99", "c_111", "c_123", "c_135", "c_147", "c_159", "c_171"});
    edit.field("c_183").value(c183);

    DestinyPrimitive c184 = data.sumFields(new String[]{"c_16", "c_28", "c_40", "c_52", "c_64", "c_76", "c_88", "c_100", "c_112", "c_124", "c_136", "c_148", "c_160", "c_172"});
    edit.field("c_184").value(c184);

    // k=8: c_17 through c_173.
    DestinyPrimitive c185 = data.sumFields(new String[]{"c_17", "c_29", "c_41", "c_53", "c_65", "c_77", "c_89", "c_101", "c_113", "c_125", "c_137", "c_149", "c_161", "c_173"});
    edit.field("c_185").value(c185);

    DestinyPrimitive c186 = data.sumFields(new String[]{"c_18", "c_30", "c_42", "c_54", "c_66", "c_78", "c_90", "c_102", "c_114", "c_126", "c_138", "c_150", "c_162", "c_174"});
    edit.field("c_186").value(c186);

    DestinyPrimitive c187 = data.sumFields(new String[]{"c_19", "c_31", "c_43", "c_55", "c_67", "c_79", "c_91", "c_103", "c_115", "c_127", "c_139", "c_151", "c_163", "c_175"});
    edit.field("c_187").value(c187);

    // The last total, k=11, ends at c_176, so the twelve totals together take in every box from
    // c_9 to c_176 exactly once.
    DestinyPrimitive c188 = data.sumFields(new String[]{"c_20", "c_32", "c_44", "c_56", "c_68", "c_80", "c_92", "c_104", "c_116", "c_128", "c_140", "c_152", "c_164", "c_176"});
    edit.field("c_188").value(c188);

    // Box c_(201+k) is c_(177+k) minus c_(189+k), computed as decimals and stored back as a
    // primitive; with c_177 = 1000 and c_189 = 250, c_201 becomes 750.
    edit.field("c_201").value(edit.field("c_177").value().asDD().subtract(edit.field("c_189").value().asDD()).toPrimitive());
    edit.field("c_202").value(edit.field("c_178").value().asDD().subtract(edit.field("c_190").value().asDD()).toPrimitive());
    edit.field("c_203").value(edit.field("c_179").value().asDD().subtract(edit.field("c_191").value().asDD()).toPrimitive());
    edit.field("c_204").value(edit.field("c_180").value().asDD().subtract(edit.field("c_192").value().asDD()).toPrimitive());
    edit.field("c_205").value(edit.field("c_181").value().asDD().subtract(edit.field("c_193").value().asDD()).toPrimitive());
    edit.field("c_206").value(edit.field("c_182").value().asDD().subtract(edit.field("c_194").value().asDD()).toPrimitive());
    // k=6: c_207 is the total c_183 minus c_195.
    edit.field("c_207").value(edit.field("c_183").value().asDD().subtract(edit.field("c_195").value().asDD()).toPrimitive());
    edit.field("c_208").value(edit.field("c_184").value().asDD().subtract(edit.field("c_196").value().asDD()).toPrimitive());
    edit.field("c_209").value(edit.field("c_185").value().asDD().subtract(edit.field("c_197").value().asDD()).toPrimitive());
    edit.field("c_210").value(edit.field("c_186").value().asDD().subtract(edit.field("c_198").value().asDD()).toPrimitive());
    edit.field("c_211").value(edit.field("c_187").value().asDD().subtract(edit.field("c_199").value().asDD()).toPrimitive());
    // The final difference pairs the last total, c_188, with c_200, so the subtracted boxes c_189
    // to c_200 stay in step with the totals.
    edit.field("c_212").value(edit.field("c_188").value().asDD().subtract(edit.field("c_200").value().asDD()).toPrimitive());
  }
}
