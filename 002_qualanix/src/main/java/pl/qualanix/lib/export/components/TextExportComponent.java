/*
 * Produces the text of a single export component by resolving mnemonics in its configured text
 * against the current row, then post-processing the result. Two custom handlers are registered on
 * the context's mnemonic provider before resolution. One is tied to the export context; the other
 * answers no mnemonic itself but cleans every text value that is found. Definition-specific
 * uppercasing, XML ampersand escaping and length truncation then follow, in that order.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.ExportMnemonicHandler;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicCustomHandler;
import pl.qualanix.lib.mnemonics.MnemonicCustomResult;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportFileType;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TextExportComponent extends ExportComponentAbs {

    private String replaceVatUeNipValues(String finalString, String startTag, String endTag) {

        // Only the first start tag is examined. The text up to the following end tag is uppercased
        // and substituted wherever it occurs in the string, so <P_Db>ab12</P_Db> becomes
        // <P_Db>AB12</P_Db>.
        if (finalString.contains(startTag)) {
            int startPos = finalString.indexOf(startTag) + startTag.length();
            int endPos = finalString.indexOf(endTag, startPos);
            String oldValue = finalString.substring(startPos, endPos);
            String newValue = oldValue.toUpperCase();
            if (!oldValue.equals(newValue)) {
                finalString = finalString.replace(oldValue, newValue);
            }
        }
        return finalString;
    }

    public TextExportComponent(FileExportComponent fileExportComponent) {
        super(fileExportComponent);
    }

    @Override
    public String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        MnemonicProvider mnemonicProvider = exportContext.getMnemonicProvider();
        mnemonicProvider.addCustomHandler(new ExportMnemonicHandler(getExportContext(),context));
        mnemonicProvider.setUseRowsCache(true);
        String finalString = fileExportComponent.textValue().asString();

        mnemonicProvider.addCustomHandler(new MnemonicCustomHandler() {

            @Override
            public MnemonicCustomResult getMnemonic(String mnemonic, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue) {
                // This handler answers no mnemonic lookup and returns null; it acts only through
                // handleFoundTextValue.
                return null;
            }

            @Override
            public DestinyPrimitive handleFoundTextValue(DestinyPrimitive textValue) {

                String finalString = textValue.asString();
                // CRLF pairs are replaced before single LF, so a Windows line break yields one
                // replacement rather than leaving a stray CR. With the replacement " | ", a\r\nb
                // becomes a | b.
                if (exportContext.getExportDefinition().lineBreakReplace().hasValue()) {
                    finalString = finalString.replaceAll("\\r\\n", exportContext.getExportDefinition().lineBreakReplace().asString());
                    finalString = finalString.replaceAll("\\n", exportContext.getExportDefinition().lineBreakReplace().asString());
                }
                // Each configured entry is trimmed and, if it is not empty, every occurrence of it
                // is turned into a single space.
                if (fileExportComponent.replaceCharacters().length > 0) {
                    String[] searchList = fileExportComponent.replaceCharacters();
                    for (int i = 0; i < searchList.length; i++) {
                        String charToReplace = searchList[i].trim();
                        if (!"".equals(charToReplace)) {
                            finalString = finalString.replace(charToReplace, " ");
                        }
                    }
                }
                return new DestinyPrimitive(finalString);
            }
        });
        // Mnemonics are resolved with a default value of 0, and every value found passes through
        // the handler above.
        finalString = mnemonicProvider.replaceMnemonics(finalString, row, option, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(0));

        // Uppercasing of the three tag contents applies only to the export definition with this
        // id.
        if (getExportContext().getExportDefinition().id().asLong() == 8589934599L) {

            finalString = replaceVatUeNipValues(finalString, "<P_Db>", "</P_Db>");
            finalString = replaceVatUeNipValues(finalString, "<P_Nb>", "</P_Nb>");
            finalString = replaceVatUeNipValues(finalString, "<P_Ub>", "</P_Ub>");
        }
        if (getExportContext().getExportDefinition().idExportFileType().asLong() == SysConstExportFileType.XML) {
            // escape bare ampersands while keeping already escaped ones intact
            finalString = finalString.replaceAll("&amp;", ";tu_byl_amp_;");
            // Example: in A & B &amp; C, the existing &amp; is first swapped for the marker, then
            // the bare & becomes &amp;, and the marker is turned back, giving A &amp; B &amp; C.
            finalString = finalString.replaceAll("&", "&amp;");
            finalString = finalString.replaceAll(";tu_byl_amp_;", "&amp;");
        }

        // Truncation runs last and only when a positive limit is set; with a limit of 5, abcdefg
        // becomes abcde.
        if (fileExportComponent.maxTextLen().asInt() > 0 && finalString.length() > fileExportComponent.maxTextLen().asInt()) {

            finalString = finalString.substring(0, fileExportComponent.maxTextLen().asInt());
        }

        return finalString;
    }

}
