/*
 * Checks that a newly added good keeps its name. TestUtils.addGood creates the good, and the Good
 * stored under "good" in its result is read back. The assertion then compares the record's "name"
 * field with the name that was passed in.
 */
package pl.qualanix.business.common.test.good;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.test.Test;
import pl.qualanix.business.common.test.TestAssert;
import pl.qualanix.business.common.test.TestUtils;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;

public class GoodTest implements Test {

    @Override
    public void run(DestinyUserContext context) throws DestinyGlobalException {
        String goodName = "Testowy towar";
        ComplexResult goodAddResult = TestUtils.addGood(context, goodName);

        // The cast depends on addGood putting a Good under the key "good". Any other type there
        // throws ClassCastException.
        Good good = (Good) goodAddResult.getObj("good");

        TestAssert.fieldHasValue(context,
                "Sprawdzenie nazwy towaru",
                good.getOptionName(),
                good.id(),
                "name",
                new DestinyPrimitive(goodName));

    }

}
