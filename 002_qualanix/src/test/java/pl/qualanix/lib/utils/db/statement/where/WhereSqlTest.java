/*
 * Checks the SQL text that Where builds for each operator and for and/or chains, and the in-memory
 * LIKE match of WhereElementComparison. The second constructor argument is null throughout, and
 * the SQL then names each field bare.
 */
package pl.qualanix.lib.utils.db.statement.where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class WhereSqlTest {

    @Test
    public void comparisonOperatorsSitBetweenFieldAndValue() {
        // Numbers go in without quotes, with single spaces around the operator.
        assertEquals("id = 5", new Where(Operator.EQUAL, null, "id", new DestinyPrimitive(Integer.valueOf(5))).getSql());
        // Text values are quoted, and % is passed through to SQL unchanged.
        assertEquals("name like 'Ko%'", new Where(Operator.LIKE, null, "name", new DestinyPrimitive("Ko%")).getSql());
        assertEquals("value <= 10", new Where(Operator.LESS_OR_EQUAL, null, "value", new DestinyPrimitive(Integer.valueOf(10))).getSql());
        assertEquals("status <> 2", new Where(Operator.DIFFERENT_THAN, null, "status", new DestinyPrimitive(Integer.valueOf(2))).getSql());
    }

    @Test
    public void inAndNullOperators() {
        DestinyArray ids = new DestinyArray().addNumericParam(1L).addNumericParam(2L);
        // Array items are joined by commas without spaces inside the parentheses.
        assertEquals("id in (1,2)", new Where(Operator.IN, null, "id", ids).getSql());
        assertEquals("id not in (1,2)", new Where(Operator.NOT_IN, null, "id", ids).getSql());
        // The null operators take no value, so null is passed.
        assertEquals("date_from is NULL", new Where(Operator.IS_NULL, null, "date_from", null).getSql());
        assertEquals("date_to is not NULL", new Where(Operator.IS_NOT_NULL, null, "date_to", null).getSql());
    }

    @Test
    public void andOrJoinElements() {
        // isNullOrZero builds its two tests as one parenthesised or-group.
        assertEquals("(f is NULL or f = 0)", Where.isNullOrZero(null, "f").getSql());

        Where where = new Where(Operator.GREATER, null, "a", new DestinyPrimitive(Integer.valueOf(1)))
                .and(Operator.GREATER_OR_EQUAL, null, "b", new DestinyPrimitive(Integer.valueOf(2)));
        where.and(Where.isNotNullAndZero(null, "c"));
        // Adding a compound Where puts parentheses around both sides, unlike the plain and-chain
        // below.
        assertEquals("(a > 1 and b >= 2) and (c is not NULL and c <> 0)", where.getSql());
    }

    @Test
    public void orFollowedByAndKeepsOrGrouped() {
        Where where = new Where(Operator.EQUAL, null, "a", new DestinyPrimitive(Integer.valueOf(1)))
                .or(Operator.EQUAL, null, "b", new DestinyPrimitive(Integer.valueOf(2)))
                .and(Operator.EQUAL, null, "c", new DestinyPrimitive(Integer.valueOf(3)));
        // An or-group followed by and is wrapped, so the or cannot bind to c.
        assertEquals("(a = 1 or b = 2) and c = 3", where.getSql());

        Where andChain = new Where(Operator.EQUAL, null, "a", new DestinyPrimitive(Integer.valueOf(1)))
                .and(Operator.EQUAL, null, "b", new DestinyPrimitive(Integer.valueOf(2)))
                .and(Operator.EQUAL, null, "c", new DestinyPrimitive(Integer.valueOf(3)));
        // Plain and-chains stay flat, without parentheses.
        assertEquals("a = 1 and b = 2 and c = 3", andChain.getSql());
    }

    @Test
    public void inMemoryLikeMatchesAsSqlLike() {
        WhereElementComparison like = new WhereElementComparison("number", Operator.LIKE, new DestinyPrimitive("FV_1.%"));
        // _ takes exactly one character and % the rest. Here _ takes "/", then "1." matches, and %
        // takes "2024".
        assertTrue(like.accept(new DestinyPrimitive("FV/1.2024")));
        // Here _ takes the "1", so the pattern's literal 1 meets "x" and the match fails.
        assertFalse(like.accept(new DestinyPrimitive("FV1x2024")));
    }
}
