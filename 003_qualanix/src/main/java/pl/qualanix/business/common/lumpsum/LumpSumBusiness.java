/*
 * Rebuilds a sale document's lump-sum book rows, keeping one row per income date.
 * addToLumpSumRegister loads the stored rows of the document and zeroes them. It then passes each
 * position to addIncome, which picks or creates the row for the position's date and adds the
 * amount to it. Every row that received an amount is stamped with the document data and saved.
 * Stored rows for dates that received nothing are deleted. The two maps are keyed by the income
 * date string, which is how a stored row is matched to a new position.
 */
package pl.qualanix.business.common.lumpsum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Posts sale documents into the lump-sum income book. Each position adds its book value (net on
 * VAT, gross otherwise, in PLN) to the income column of its good's lump rate, on the row of its
 * book registry date. Stored rows of the document are reused, refilled or deleted so that they
 * match its current content.
 */
public class LumpSumBusiness {

    /**
     * A full resync: the document's row set afterwards depends only on its current positions, not
     * on what was stored before.
     */
    public static void addToLumpSumRegister(SaleDoc document, DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        // The option id and row id are used both to find the document's stored rows and to stamp
        // every row saved below.
        DestinyPrimitive idOption = document.getOptionId(manager);
        DestinyPrimitive idRow = document.id();

        // Stored rows are keyed by their income date string and emptied, so the amounts rebuilt
        // below replace the stored ones instead of adding to them.
        List<LumpSumBook> booksFromDb = new LumpSumBook(null, executor).getByIdOptionIdRow(manager, idOption, idRow);
        Map<String, LumpSumBook> booksFromDbByDate = new HashMap<String, LumpSumBook>();
        for (LumpSumBook book : booksFromDb) {
            book.clearIncome();
            booksFromDbByDate.put(book.incomeDate().asString(), book);
        }

        Map<String, LumpSumBook> booksToSave = new HashMap<String, LumpSumBook>();
        // Documents that stay out of the income book stay out of the lump-sum book as well; their
        // stored rows are deleted below.
        if (document.goesToBook()) {
            for (SalePos position : document.positions(manager)) {
                BookValue bookValue = position.getBookValue(null, manager);
                // The row is chosen by the position's book registry date and the column by the
                // lump rate of the position's good.
                addIncome(booksFromDbByDate, booksToSave, position.getBookRegistryDate(), position.good().idLumpRate(), bookValue.value, executor);
            }
        }

        // Document number, type and organization are written again on every saved row, so changes
        // to the document also reach rows that are reused.
        for (LumpSumBook book : booksToSave.values()) {
            book.setIdOption(idOption);
            book.setIdRow(idRow);
            book.setIdDocumentType(document.getDocumentType(manager).id());
            book.setDocumentNumber(document.getDocumentNumber());
            book.setOrganization(document.getOrganization());
            book.save(context);
        }

        // Stored dates that received no position in this pass are removed.
        for (String date : booksFromDbByDate.keySet()) {
            if (!booksToSave.containsKey(date)) {
                booksFromDbByDate.get(date).delete(context);
            }
        }
    }

    /**
     * Adds one amount to the row of the income date, under the column of the lump rate. A stored
     * row for the date is reused, an unseen date gets a new row, and a date already seen keeps
     * accumulating. An amount whose rate id has no income column (a good with no lump rate) is not
     * posted, and null is returned.
     */
    static LumpSumBook addIncome(Map<String, LumpSumBook> booksFromDbByDate, Map<String, LumpSumBook> booksToSave, DestinyPrimitive incomeDate, DestinyPrimitive idLumpRate, DestinyPrimitive value, DestinyExecutor executor) {
        long rate = idLumpRate.asLong();
        if (LumpSumBook.getIncomeColumn(rate) == null) {
            return null;
        }

        // booksToSave is checked first, so a second position on the same date adds to the row
        // already in use. Only an unseen date falls back to a stored row or a new one.
        String key = incomeDate.asString();
        LumpSumBook book = booksToSave.get(key);
        if (book == null) {
            book = booksFromDbByDate.get(key);
            if (book == null) {
                book = new LumpSumBook(null, executor);
                // A new row is zeroed so that getIncome below returns "0.00" to add to instead of
                // an empty value.
                book.clearIncome();
            }
            book.setIncomeDate(incomeDate);
            booksToSave.put(key, book);
        }

        // Each addition is rounded to 2 decimals, like the income and outcome book.
        book.setIncome(rate, book.getIncome(rate).asDD().add(value.asDD()).scale2().toPrimitive());
        return book;
    }
}
