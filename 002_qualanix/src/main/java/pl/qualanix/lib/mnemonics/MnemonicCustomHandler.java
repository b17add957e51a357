/*
 * Lets custom code resolve a mnemonic text against a row, a source option, a manager, an executor
 * and a root value, returning success and text. A second hook lets the implementation adjust a
 * value that was found.
 */
package pl.qualanix.lib.mnemonics;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public interface MnemonicCustomHandler {

    public MnemonicCustomResult getMnemonic(String text, DestinyMap row, SysOption source, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive rootValue) throws DestinyGlobalException;

    public DestinyPrimitive handleFoundTextValue(DestinyPrimitive value);
}
