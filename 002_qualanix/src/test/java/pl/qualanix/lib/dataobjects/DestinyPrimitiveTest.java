/*
 * Checks how DestinyPrimitive compares values inside a hash set, and what a DestinyMap returns for
 * params that were never set.
 */
package pl.qualanix.lib.dataobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DestinyPrimitiveTest {

    @Test
    public void equalPrimitivesAreOneSetElement() {
        Set<DestinyPrimitive> amounts = new HashSet<>();
        amounts.add(new DestinyPrimitive(new BigDecimal("1.0")));
        amounts.add(new DestinyPrimitive(new BigDecimal("1.00")));
        amounts.add(new DestinyPrimitive(5.0));
        amounts.add(new DestinyPrimitive("5"));

        // The four adds carry only two values, 1 and 5, in different scales and Java types, so the
        // size is 2 only if equals and hashCode ignore both.
        assertEquals(2, amounts.size());
    }

    @Test
    public void readingAMissingParamAsANumberLeavesTheNextMissingParamEmpty() {
        DestinyMap row = new DestinyMap();
        // Each read is of a missing param and must give zero or an empty string; an earlier
        // numeric read must not leave a value for later ones.
        assertEquals(0L, row.getParam("id").asPrimitive().asLong());
        assertEquals(0.0, row.getParam("amount").asPrimitive().asDouble(), 0);
        assertTrue(row.getParam("price").asPrimitive().asDD().isEqualZero());

        assertEquals("", row.getParam("name").asPrimitive().asString());
        // A missing text param renders for SQL as null padded with one space on each side.
        assertEquals(" null ", row.getParam("name").asPrimitive().getAsSqlString());
    }
}
