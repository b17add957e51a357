/*
 * Exercises LumpSumBusiness.addIncome, which posts one amount into a LumpSumBook chosen by the
 * string of the income date. A row already in toSave or fromDb is reused and put into toSave;
 * otherwise a new row for that date is created there. Amounts for the same date and rate column
 * add up. A rate id with no column posts nothing and gives null.
 */
package pl.qualanix.business.common.lumpsum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * The posting step of addToLumpSumRegister: each sale position's book value goes to the income
 * column of its lump rate, on the row of its income date. Reading the document, its positions and
 * the stored rows needs a database and is not covered here.
 */
public class LumpSumBusinessTest {

    /**
     * Two lump-rate ids used as column keys; the tests rely only on them being distinct, known
     * columns.
     */
    private static final long RATE_3 = 8589935017L;
    private static final long RATE_85 = 8589935015L;

    private static DestinyPrimitive id(long value) {
        return new DestinyPrimitive(Long.valueOf(value));
    }

    /**
     * compareTo ignores scale, so an expected "0.00" also matches a stored 0 or 0.000.
     */
    private static void assertIncome(String expected, LumpSumBook book, long rate) {
        assertEquals(0, new BigDecimal(expected).compareTo(book.getIncome(rate).asDD().getValue()));
    }

    @Test
    public void positionsAreSummedPerDateAndRate() {
        Map<String, LumpSumBook> fromDb = new HashMap<>();
        Map<String, LumpSumBook> toSave = new HashMap<>();
        DestinyPrimitive may10 = new DestinyPrimitive("2024-05-10");
        DestinyPrimitive may20 = new DestinyPrimitive("2024-05-20");

        LumpSumBusiness.addIncome(fromDb, toSave, may10, id(RATE_3), new DestinyPrimitive("100.10"), null);
        LumpSumBusiness.addIncome(fromDb, toSave, may10, id(RATE_85), new DestinyPrimitive("40.00"), null);
        // Together with the first call this gives 100.10 + 0.205; the check below expects 100.31,
        // so the stored value is rounded to two decimals with the half going up.
        LumpSumBusiness.addIncome(fromDb, toSave, may10, id(RATE_3), new DestinyPrimitive("0.205"), null);
        LumpSumBusiness.addIncome(fromDb, toSave, may20, id(RATE_3), new DestinyPrimitive("-30.00"), null);

        assertEquals(2, toSave.size());
        LumpSumBook first = toSave.get(may10.asString());
        assertIncome("100.31", first, RATE_3);
        assertIncome("40.00", first, RATE_85);
        // A known rate never posted to on this row reads as zero, not null.
        assertIncome("0.00", first, 8589935014L);
        assertEquals(may10.asString(), first.incomeDate().asString());
        assertIncome("-30.00", toSave.get(may20.asString()), RATE_3);
    }

    @Test
    public void storedRowOfTheDateIsReusedAndUnknownRateIsNotPosted() {
        DestinyPrimitive date = new DestinyPrimitive("2024-06-01");
        LumpSumBook stored = new LumpSumBook(new DestinyMap(), null);
        // clearIncome gives every income column a zero start, so the later 25.00 reads back
        // exactly.
        stored.clearIncome();
        Map<String, LumpSumBook> fromDb = new HashMap<>();
        fromDb.put(date.asString(), stored);
        Map<String, LumpSumBook> toSave = new HashMap<>();

        // Id 0 matches no rate column, so nothing is posted and the stored row is not moved into
        // toSave.
        assertNull(LumpSumBusiness.addIncome(fromDb, toSave, date, id(0L), new DestinyPrimitive("10.00"), null));
        assertEquals(0, toSave.size());

        assertSame(stored, LumpSumBusiness.addIncome(fromDb, toSave, date, id(RATE_85), new DestinyPrimitive("25.00"), null));
        assertSame(stored, toSave.get(date.asString()));
        assertIncome("25.00", stored, RATE_85);
    }
}
