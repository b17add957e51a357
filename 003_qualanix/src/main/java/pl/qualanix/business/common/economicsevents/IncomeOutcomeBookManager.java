/*
 * Writes business documents into the income and expense book, one book row per registry date, but
 * only when the company's accounting type on the document date is the book-keeping type checked in
 * bookSupported. Each public entry point handles one document kind: internal documents,
 * economic-event documents, sale and purchase documents, and delegations. Each gathers the
 * document's positions as IcomeOutcomeBookBusinessable items plus a RegisterAdditionalProperties
 * record, and passes them to addToIncomeOutcomeBook. That method clears the rows already stored
 * for the same option id and row id and rebuilds them per date. It may correct rounding against
 * the document's VAT summary, reports changes to CompanySummaryManager, saves the rows it built
 * and deletes stored rows whose date is no longer used.
 */
package pl.qualanix.business.common.economicsevents;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.BookVatBusinessable;
import pl.qualanix.business.common.Document;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.delegation.Delegation;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.StrategyProviderReturn;
import pl.qualanix.business.common.economicsevents.strategies.VatBookDataBridge;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryManager;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.registers.RegisterAdditionalProperties;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class IncomeOutcomeBookManager {
    /**
     * Loads the company configuration valid on the document's date and compares its accounting
     * type with a fixed code. Each call builds a new configuration object and queries it again.
     */
    public static Boolean bookSupported(DestinyExecutor exec,
            Document document) throws DestinyGlobalException {
        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(exec);
        sysConfigCompanyBiz
                .loadForDate(document.getDocumentDate());
        /* accounting type that uses the income and expense book */
        return sysConfigCompanyBiz.accountingType().asLong() == 8589934679L;
    }

    /**
     * An internal document is its own single book position and passes a null VAT summary, so
     * correctBook never adjusts its amounts.
     */
    public void addInternalDocToIncomeOutcomeBook(InternalDoc document,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        /* check if there is a need */
        if (!bookSupported(exec, document)) {
            return;
        }

        List<IcomeOutcomeBookBusinessable> positions = new ArrayList<IcomeOutcomeBookBusinessable>();
        positions.add(document);
        RegisterAdditionalProperties additionalProperties = new RegisterAdditionalProperties();
        additionalProperties.allPositionsWentToRegisters = true;
        additionalProperties.idOption = document.getOptionId(manager);
        additionalProperties.idRow = document.id();

        this.addToIncomeOutcomeBook(additionalProperties, document, null,
                positions, context);
    }

    public void addEconomicsEventDocToIncomeOutcomeBook(
            EconomicsEventDoc document, DestinyUserContext context,
            VatBookDataBridge dataBridge) throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        /* check if there is a need */
        if (!bookSupported(exec, document)) {
            return;
        }

        /* unpack document */
        EconomicsEventStrategy eventStrategy = new EconomicsEventStrategyProvider()
                .getStrategy(
                        document.getEconomicEventDefinition(manager), context);
        eventStrategy.setDataBridge(dataBridge);
        // The document-level strategy expands the document into one strategy per position; its
        // allPositionsWentToList flag is carried into the properties as-is.
        StrategyProviderReturn ret = eventStrategy.getDocumentStrategies(
                manager, exec, document);
        List<EconomicsEventStrategy> positions = ret.strategies;
        RegisterAdditionalProperties additionalProperties = new RegisterAdditionalProperties();
        additionalProperties.allPositionsWentToRegisters = ret.allPositionsWentToList;
        additionalProperties.idOption = document.getOptionId(manager);
        additionalProperties.idRow = document.id();
        additionalProperties.grossDoc = document.grossDoc().asBoolean();
        // With no positions nothing is called, so book rows stored earlier for this document are
        // neither cleared nor deleted.
        if (positions.size() > 0)
            this.addToIncomeOutcomeBook(additionalProperties, document,
                    document.vatSummary(), positions, context);
    }

    public void addSaleDocToIncomeOutcomeBook(SaleDoc document,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        /* check if there is a need */
        if (!bookSupported(exec, document)) {
            return;
        }

        List<IcomeOutcomeBookBusinessable> positions = new ArrayList<IcomeOutcomeBookBusinessable>();

        List<SalePos> salePosList = document.positions(manager);
        for (int i = 0; i < salePosList.size(); i++) {
            positions.add(salePosList.get(i));
        }
        RegisterAdditionalProperties additionalProperties = new RegisterAdditionalProperties();
        // Positions are copied one-to-one from salePosList, so this starts true. It can only turn
        // false later, when a position does not go to the book.
        additionalProperties.allPositionsWentToRegisters = (positions.size() == salePosList
                .size());
        additionalProperties.idOption = document.getOptionId(manager);
        additionalProperties.idRow = document.id();
        additionalProperties.grossDoc = document.grossDoc().asBoolean();
        // Only sale documents set docVatRegister; correctBook uses it for gross foreign-currency
        // documents.
        additionalProperties.docVatRegister = document.vatRegister();
        this.addToIncomeOutcomeBook(additionalProperties, document,
                document.vatSummary(), positions, context);
    }

    public void addPurchaseDocToIncomeOutcomeBook(PurchaseDoc document,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        /* check if there is a need */
        if (!bookSupported(exec, document)) {
            return;
        }

        List<IcomeOutcomeBookBusinessable> positions = new ArrayList<IcomeOutcomeBookBusinessable>();
        List<EconomicsEventStrategy> economicEvents = new ArrayList<EconomicsEventStrategy>();
        List<PurchasePos> purchasePosList = document.positions(manager);

        // Economic events attached to the purchase are wrapped in their own strategies and added
        // to the list after the purchase positions.
        DestinyArray economicEventsPositionsArray = document
                .economicsEventsPositions(exec, manager);
        for (int i = 0; i < economicEventsPositionsArray.size(); i++) {
            EconomicsEventPos pos = new EconomicsEventPos(
                    economicEventsPositionsArray.getMap(i), exec);
            EconomicsEventStrategy posStrategy = new EconomicsEventStrategyProvider()
                    .getStrategy(pos.getEconomicEventDefinition(manager), context);
            posStrategy.setEconomicEvent(pos, exec);
            economicEvents.add(posStrategy);
        }

        for (PurchasePos pos : purchasePosList) {
            positions.add(pos);
        }
        for (EconomicsEventStrategy pos : economicEvents) {
            positions.add(pos);
        }
        RegisterAdditionalProperties additionalProperties = new RegisterAdditionalProperties();
        // True when built, since the list holds exactly the purchase positions plus the event
        // strategies.
        additionalProperties.allPositionsWentToRegisters = (positions.size() == purchasePosList
                .size() + economicEvents.size());
        additionalProperties.idOption = document.getOptionId(manager);
        additionalProperties.idRow = document.id();
        this.addToIncomeOutcomeBook(additionalProperties, document,
                document.vatSummary(), positions, context);
    }

    /**
     * A delegation is posted as one position with a null VAT summary, so no rounding correction is
     * applied.
     */
    public void addDelegation(Delegation document, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        /* check if there is a need */
        if (!bookSupported(exec, document)) {
            return;
        }

        List<IcomeOutcomeBookBusinessable> positions = new ArrayList<IcomeOutcomeBookBusinessable>();
        positions.add(document);
        RegisterAdditionalProperties additionalProperties = new RegisterAdditionalProperties();
        additionalProperties.allPositionsWentToRegisters = true;
        additionalProperties.idOption = document.getOptionId(manager);
        additionalProperties.idRow = document.id();
        this.addToIncomeOutcomeBook(additionalProperties, document, null,
                positions, context);
    }

    /**
     * Rebuilds every book row for the document identified by ap.idOption and ap.idRow. Rows are
     * keyed by the string form of the registry date, so all positions dated the same day add into
     * one row.
     */
    private void addToIncomeOutcomeBook(RegisterAdditionalProperties ap,
            BookVatBusinessable document, TableDomainVatSummary vatSummary,
            List<? extends IcomeOutcomeBookBusinessable> poss,
            DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor exec = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        List<IncomeOutcomeBook> booksFromDb;
        Map<String, IncomeOutcomeBook> booksFromDbByDate = new HashMap<>();
        Map<String, IncomeOutcomeBook> booksToInsert = new HashMap<>();
        IncomeOutcomeBook bookRow;
        IncomeOutcomeBook oldBook;

        BookValue bookValue;
        List<BookValue> bookValues = new ArrayList<>();
        List<DestinyPrimitive> bookColumns;
        IcomeOutcomeBookBusinessable doc;
        // An empty row object used only to run the lookup of stored rows.
        bookRow = new IncomeOutcomeBook(null, exec);
        booksFromDb = bookRow.getByIdOptionIdRow(manager, ap.idOption,
                ap.idRow);

        // Stored rows are cleared first, so column totals are rebuilt from scratch instead of
        // adding to old amounts. If two stored rows share a date, only the later one stays in the
        // map.
        for (IncomeOutcomeBook register : booksFromDb) {
            register.clearBook();
            booksFromDbByDate.put(register.bookDate().asString(), register);
        }
        for (int i = 0; i < poss.size(); i++) {
            doc = poss.get(i);
            /* we add item to income outcome book */
            if (doc.goesToBook()) {
                // The row for a date comes from one of three places: the stored row, moved into
                // booksToInsert the first time; a new row when none exists; or the row already
                // picked earlier in this loop.
                if (booksFromDbByDate.containsKey(doc.getBookRegistryDate()
                        .asString())) {
                    oldBook = booksFromDbByDate.get(doc.getBookRegistryDate()
                            .asString());
                    if (!booksToInsert.containsKey(doc.getBookRegistryDate()
                            .asString())) {
                        booksToInsert.put(doc.getBookRegistryDate().asString(),
                                oldBook);
                    }
                } else if (!booksToInsert.containsKey(doc.getBookRegistryDate()
                        .asString())) {
                    oldBook = new IncomeOutcomeBook(null, exec);
                    booksToInsert.put(doc.getBookRegistryDate().asString(),
                            oldBook);
                } else {
                    oldBook = booksToInsert.get(doc.getBookRegistryDate()
                            .asString());
                }
                oldBook.setbookDate(doc.getBookRegistryDate());
                bookColumns = doc.bookColumns();
                for (DestinyPrimitive each : bookColumns) {
                    bookValue = doc.getBookValue(each, manager);
                    // A column the position gives no value for is left unchanged.
                    if (bookValue == null) {
                        continue;
                    }
                    // Values are collected across all positions and dates; correctBook later
                    // checks them for correctionBreak and for a common value type.
                    bookValues.add(bookValue);
                    // Adds to the column's running total and rounds the sum with scale2, so
                    // several positions on one date sum into the same column.
                    oldBook.setColumn(
                            each,
                            oldBook.getColumn(each).asDDM()
                                    .add(bookValue.value.asDD()).scale2()
                                    .toPrimitive());
                }
                String desc = oldBook.description().asString();
                // The current description is passed in, so the position can build on what earlier
                // positions wrote.
                oldBook.setdescription(new DestinyPrimitive(doc
                        .getDescription(desc)));
                if (document.getActivity() != null) {
                    oldBook.setIdActivity(document.getActivity().id());
                }
                oldBook = this.prepareBook(oldBook, document);
                // The note is reset for each position, so when several positions share a date the
                // last one decides the note.
                oldBook.setnote(new DestinyPrimitive(""));
                // For non-PLN positions the note records the exchange rate and a rate day. The day
                // is the sale date, or else the document date, minus one day and passed through
                // getPrevWorkingDayIfHoliday; it stays empty when neither date has a value.
                if (!doc.getCurrency().isPLN()) {
                    DestinyPrimitive exchangeRate = doc.exchangeRate();
                    if (exchangeRate == null) {
                        exchangeRate = new DestinyPrimitive("");
                    }
                    DestinyPrimitive exchangeRateDay = new DestinyPrimitive("");
                    if (doc.getSaleDate() != null
                            && doc.getSaleDate().hasValue()) {
                        /* sprawdzic date i zmniejszyc */
                        exchangeRateDay = new DestinyPrimitive(
                                DateUtils.getPrevWorkingDayIfHoliday(doc
                                .getSaleDate().asDateTime().minusDays(1)));
                    } else if (doc.getDocumentDate() != null
                            && doc.getDocumentDate().hasValue()) {
                        /* sprawdzic date i zmniejszyc */
                        exchangeRateDay = new DestinyPrimitive(
                                DateUtils.getPrevWorkingDayIfHoliday(doc.getDocumentDate().asDateTime().minusDays(1)));
                    }
                    oldBook.setnote(new DestinyPrimitive("k.:"
                            + exchangeRate.toString() + " dn.:"
                            + exchangeRateDay.toString()));
                }
                // Customer fields are overwritten by each position that has a customer, so the
                // last such position on a date wins.
                if (doc.getCustomer() != null) {
                    String address = doc.getCustomer().address().asString();
                    address += " " + doc.getCustomer().postOffice().asString();
                    oldBook.setcustomerAddress(new DestinyPrimitive(address));
                    oldBook.setcustomerName(doc.getCustomer().fullName());
                    /* customer */
                    oldBook.setCustomer(doc.getCustomer());

                }
                oldBook.setdocumentNumber(doc.getDocumentNumber());
                oldBook.setorganization(doc.getOrganization());
            } else {
                // One position that skips the book is enough to block the rounding correction in
                // correctBook.
                ap.allPositionsWentToRegisters = false;
            }
        }
        // The correction runs before the change report and the save, so the corrected amounts are
        // what get compared and stored.
        this.correctBook(document, booksToInsert, bookValues, vatSummary, ap);
        // Rows reused from the database are the same objects in both maps, already cleared and
        // refilled by the time this runs.
        new CompanySummaryManager()
                .lookForChanges(booksFromDbByDate, booksToInsert, context);
        /* save new entries */
        Iterator<IncomeOutcomeBook> it = booksToInsert.values().iterator();
        while (it.hasNext()) {
            oldBook = it.next();
            // Option and row ids are set on each saved row, which lets the next call for this
            // document find and rebuild them.
            oldBook.setIdOption(ap.idOption);
            oldBook.setIdRow(ap.idRow);
            oldBook.setIdDocumentType(document.getDocumentType(
                    context.manager).id());
            oldBook.save(context);
        }
        // Stored rows whose date no position used this time are deleted.
        for (String date : booksFromDbByDate.keySet()) {
            if (!booksToInsert.containsKey(date)) {
                /* delete from db */
                booksFromDbByDate.get(date).delete(context);
            }
        }
    }

    /**
     * Only DestinyOption documents pass on their adjust flag and their file-resource and
     * DMS-document parameters; any other document leaves the row unchanged.
     */
    private IncomeOutcomeBook prepareBook(IncomeOutcomeBook oldBook,
            BookVatBusinessable document) {
        if (document instanceof DestinyOption) {
            DestinyOption doc = (DestinyOption) document;
            oldBook.rowInfo().setAdjust(doc.rowInfo().isAdjust());
            oldBook.getValues().setParam(
                    "id_sys_file_resource",
                    doc.getValues().getParam("id_sys_file_resource"));
            oldBook.getValues().setParam("id_dms_document",
                    doc.getValues().getParam("id_dms_document"));
        }
        return oldBook;
    }

    /**
     * Fixes a rounding difference by putting it into the row's biggest column. It returns without
     * change when there is no VAT summary, the document has VAT advances, the document fills more
     * or fewer than one row, not every position went to registers, or any value has
     * correctionBreak set.
     */
    private void correctBook(BookVatBusinessable document,
            Map<String, IncomeOutcomeBook> oldBook, List<BookValue> bookValues,
            TableDomainVatSummary vs, RegisterAdditionalProperties ap)
            throws DestinyGlobalException {
        if (vs == null || vs.size() == 0) {
            return;
        }
        if (document.vatAdvance().size() > 0) {
            return;
        }
        /*
         * Korekta tylko wtedy, gdy dokument trafil do dokladnie jednego
         * wpisu w ksiedze
         */
        if (oldBook == null || oldBook.size() == 0 || oldBook.size() > 1) {
            return;
        }

        if (!ap.allPositionsWentToRegisters) {
            return;
        }
        IncomeOutcomeBook book = oldBook.values().iterator().next();
        BookValue.ValueType vType = null;
        /*
         * Jezeli dowolna z pozycji jam korekte poza rejestrem to dalsze
         * korekcje kwot sa zbedne
         */
        for (BookValue each : bookValues) {
            if (each.correctionBreak) {
                return;
            }
        }
        /*
         * Dokument w walucie obcej - korekta wzgledem przeliczonej wartosci
         * dokumentu
         */
        if (Currency.isForeignCurrency(null, document.getCurrency().id())) {
            DestinyDecimal bookValue = book.getTotalValueInAllCols();
            DestinyDecimal docValue = null;
            if (ap.grossDoc && !document.getCurrency().isPLN()
                    && ap.docVatRegister != null
                    && ap.docVatRegister.hasValue()) {
                DestinyPrimitive totalValue = document.getTotalValue();
                DestinyDecimal vat = ap.docVatRegister.sum("vat");
                docValue = totalValue.asDD().subtract(vat);
            } else {
                docValue = Currency.calculate(document.getNettoValue(),
                        document.exchangeRate(), document.getCurrency())
                        .asDD();
            }
            DestinyDecimal correction = docValue.subtract(bookValue);
            this.correctBiggest(book, correction.getValue());
            return;
        }
        /* Sprawdzic czy sie zgadza typ wartosci */
        for (BookValue each : bookValues) {
            if (vType == null) {
                vType = each.valueType;
                continue;
            }
            if (vType != each.valueType) {
                return;
            }
        }
        if (vType == null) {
            return;
        }
        /* Suma wartosci z podsumowania VAT */
        BigDecimal expectedValue = new BigDecimal(0).setScale(2,
                RoundingMode.HALF_UP);
        DestinyDecimal bookValue = book.getTotalValueInAllCols();
        for (int i = 0; i < vs.size(); i++) {
            vs.wrap(i);
            if (vType.equals(BookValue.ValueType.BRUTTO)) {
                expectedValue = expectedValue.add(vs.gross().asBigDecimal());
            } else if (vType.equals(BookValue.ValueType.NETTO)) {
                expectedValue = expectedValue.add(vs.netto().asBigDecimal());
            }
        }

        BigDecimal correction = expectedValue.subtract(bookValue.getValue());
        this.correctBiggest(book, correction);
    }

    /**
     * Adds the correction, positive or negative, to the column getBiggestColId returns and applies
     * no rounding of its own.
     */
    private void correctBiggest(IncomeOutcomeBook book, BigDecimal correction) {
        DestinyPrimitive val = new DestinyPrimitive(book
                .getColumn(book.getBiggestColId()).asBigDecimal()
                .add(correction));
        book.setColumn(book.getBiggestColId(), val);
    }
}
