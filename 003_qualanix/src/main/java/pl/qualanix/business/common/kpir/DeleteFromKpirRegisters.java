/*
 * Removes one source row's entries from four registers in turn: the income/outcome book, the
 * lump-sum book, and the VAT sale and purchase registers. Each register object is built with no
 * data and with the executor taken from the context. It is then asked to delete by option id and
 * row id.
 */
package pl.qualanix.business.common.kpir;

import pl.qualanix.business.common.lumpsum.LumpSumBook;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DeleteFromKpirRegisters {
    
    public static void deleteFromRegisters(DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        // All four calls share one executor, and if one of them throws, the later registers are
        // not reached.
        IncomeOutcomeBook bookRecord = new IncomeOutcomeBook(null, executor);
        bookRecord.deleteRegister(context, idOption, idRow);

        LumpSumBook lumpSumBook = new LumpSumBook(null, executor);
        lumpSumBook.deleteRegister(context, idOption, idRow);

        VatSaleRegister vatSaleRegister = new VatSaleRegister(null, executor);
        vatSaleRegister.deleteRegister(context, idOption, idRow);

        VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null, executor);
        vatPurchaseRegister.deleteRegister(context, idOption, idRow);
    }
}
