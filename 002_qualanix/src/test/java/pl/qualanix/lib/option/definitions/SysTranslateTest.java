/*
 * Checks that a SysTranslate built with two null constructor arguments returns from translate()
 * the text that setTranslate stored.
 */
package pl.qualanix.lib.option.definitions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class SysTranslateTest {

    @Test
    public void translationSetIsReadBack() throws Exception {
        SysTranslate translation = new SysTranslate(null, null);
        DestinyMap texts = new DestinyMap();
        // The map holds one text under the key name, and translate() is expected to return it as
        // Cash.
        texts.setParam("name", new DestinyPrimitive("Cash"));
        translation.setTranslate(texts);
        assertEquals("Cash", translation.translate().asString());
    }
}
