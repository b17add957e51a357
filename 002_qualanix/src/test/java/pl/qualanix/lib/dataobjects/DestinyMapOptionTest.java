/*
 * Checks that a DestinyMapOption built from a before row with amount 100 reports 130 as the final
 * value once setFinalValue gives it 130.
 */
package pl.qualanix.lib.dataobjects;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DestinyMapOptionTest {

    @Test
    public void finalValueOfAnOptionBuiltFromItsBeforeRow() {
        DestinyMapOption option = new DestinyMapOption()
                .setRowBefore(new DestinyMap().setParam("amount", new DestinyPrimitive(new DestinyDecimal(100))));

        option.setFinalValue("amount", new DestinyDecimal(130));

        // isEqual compares by value, so a fresh DestinyDecimal(130) is enough to match.
        assertTrue(option.getFinalValue("amount").isEqual(new DestinyDecimal(130)));
    }
}
