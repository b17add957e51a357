/*
 * Checks whether the months that a sale, purchase, economic-event or storehouse document would
 * post into are still open, and writes the results back into hidden fields of the edit form.
 * `validate`, reached through `run`, picks one per-document validator by option name. That
 * validator fills the shared flag and date fields through month-closed checks on the `checker`
 * created at the start of the call. The company accounting type in force on the document date
 * decides whether the book check or the full-accounting check runs. `validate` then copies the
 * fields into the edit and warns on document dates that lie far from `doc_date`.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyCar;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryStatusChecker;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.sysconst.SysConstEconomicsEventKind;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintWay;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateBookVatBusinessableDok implements RubyFunction {

    /**
     * Created anew in each `validate` call before any validator runs; the per-document validators
     * and the list helpers dereference it, so they work only when reached through `validate`.
     */
    private CompanySummaryStatusChecker checker;
    /**
     * The three `is...Valid` flags are reset to true at the start of each `validate`; the dates,
     * `isBookeed` and `lockPrinted` are written only by the branch that applies to the document.
     */
    private boolean isVatValid;
    private DateTime vatDate;
    private boolean isBookValid;
    private boolean isBookeed;
    private boolean isFullAccValid;
    private boolean lockPrinted;
    private DateTime bookDate;
    private DateTime fullAccDate;

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        validate((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    private DestinyPrimitive getAccountingType(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
        // Builds and loads a fresh config for each call, so `isKpir` and `isFullAccounting` each
        // reload the company settings for the given date.
        SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        configCompanyBiz.loadForDate(date);
        return configCompanyBiz.accountingType();
    }

    private boolean isKpir(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
        // Matches one fixed accounting-type id; when the type matches neither this nor the
        // full-accounting id, no book or decree check runs and those flags stay true.
        return getAccountingType(date, context).asLong() == 8589934679L;
    }

    private boolean isFullAccounting(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
        return getAccountingType(date, context).asLong() == 8589934680L;

    }

    protected boolean validateVatRegisterBusinessable(VatRegisterBusinessable doc) throws DestinyGlobalException {
        boolean result = true;
        // The purchase registry is tested first, so a document that reports both uses its
        // purchase-registry date; a document in neither registry passes and leaves `vatDate`
        // unchanged.
        if (doc.goesToVatPurchaseRegistry()) {
            vatDate = doc.getVatPurchaseRegistryDate().asDateTime();
            result = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(vatDate));
        } else if (doc.goesToVatSaleRegistry()) {
            vatDate = doc.getVatSaleRegistryDate().asDateTime();
            result = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(vatDate));
        }
        return result;
    }

    protected boolean validateVatRegisterBusinessableList(List<? extends VatRegisterBusinessable> list)
            throws DestinyGlobalException {
        boolean result = true;
        // Stops at the first position in a closed month, so `vatDate` is left holding that
        // position's date for display; an empty list returns true.
        for (VatRegisterBusinessable pos : list) {
            if (!validateVatRegisterBusinessable(pos)) {
                result = false;
                break;
            }
        }
        return result;
    }

    protected boolean checkIsBookeed(DestinyUserContext context, DestinyOption row) throws DestinyGlobalException {
        DestinyPrimitive idOption = row.getOptionId(context.manager);
        DestinyPrimitive idRow = row.id();
        // Selects the decree state of the decree_doc row for this option and row whose
        // `id_decree_doc` is null.
        String where = "((_sys_id_option =" + idOption.asSQLString(SQLDataType.LONG_NOT_NULL) + ") and (_sys_id_row="
                + idRow.asSQLString(SQLDataType.LONG_NOT_NULL) + ") and (id_decree_doc is null))";
        DestinyPrimitive idDecreeState =
                SQLUtils.getOneSQLValueSelect(context, "id_sys_const_list-decree_state", "decree_doc", "decree_doc", where);
        // An empty string means no such row was found, and is tested before `asLong`; the document
        // counts as booked only when the state equals one fixed state id.
        if (!idDecreeState.asString().isEmpty() && idDecreeState.asLong() == 8589934996L) {
            return true;
        } else {
            return false;
        }

    }

    protected boolean validateIncomeOutcomeBookBusinessable(IcomeOutcomeBookBusinessable doc) throws DestinyGlobalException {
        boolean result = true;
        // `EventStrategyCar` instances are checked against the book month even when they report
        // that they do not go to the book.
        if (doc.goesToBook() || (doc instanceof EventStrategyCar)) {
            bookDate = doc.getBookRegistryDate().asDateTime();
            result = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(bookDate));
        }
        return result;
    }

    protected boolean validateIcomeOutcomeBookBusinessableList(List<? extends IcomeOutcomeBookBusinessable> list)
            throws DestinyGlobalException {
        boolean result = true;
        // Like the VAT list check, this stops at the first failing position and leaves `bookDate`
        // holding that position's date.
        for (IcomeOutcomeBookBusinessable pos : list) {
            if (!validateIncomeOutcomeBookBusinessable(pos)) {
                result = false;
                break;
            }
        }
        return result;
    }

    protected void validateSaleDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        SaleDoc saleDoc = new SaleDoc(edit.getData(), context.getDataProvider().getExecutor());
        saleDoc.setId(edit.idSysRow());
        // The booked flag is looked up only when the company uses full accounting on the document
        // date.
        if (isFullAccounting(saleDoc.documentDate(), context)) {
            isBookeed = this.checkIsBookeed(context, saleDoc);
        }
        SysConfigUtils configUtils = new SysConfigUtils();
        // A system parameter with a fixed id switches print locking on or off.
        SysConfig lockPrintedSaleDoc = configUtils.getParam(8589934665L, context.getDataProvider().getExecutor());
        this.lockPrinted = lockPrintedSaleDoc.value().asBoolean();
        if (lockPrinted) {
            // Users in the admin or application-admin group are never locked; for other users the
            // lock depends on whether the edit's print way counts as printed.
            if (context.user != null && context.user.getSysUser().exists() && (context.user.getSysUser().idSysUserGroup().asLong()
                    == SysUserGroup.ADMIN.longValue() || context.user.getSysUser().idSysUserGroup().asLong()
                    == SysUserGroup.APPLICATION_ADMIN.longValue())) {
                this.lockPrinted = false;
            } else {
                this.lockPrinted = SysConstPrintWay.positionIsPrinted(edit.field("id_sys_const_list-print_way").value().asLong());
            }
        }
        List<SalePos> positions = saleDoc.positions(context.manager);
        // With no positions only the header's VAT registry month is checked, and the book and
        // full-accounting flags stay true.
        if (positions.isEmpty()) {
            isVatValid = validateVatRegisterBusinessable(saleDoc);
        } else {
            isVatValid = validateVatRegisterBusinessableList(positions);
            if (isKpir(saleDoc.documentDate(), context)) {
                isBookValid = validateIcomeOutcomeBookBusinessableList(positions);
            } else if (isFullAccounting(saleDoc.documentDate(), context)) {
                // Under full accounting the month comes from the decree header date that the
                // adapter builds from the document values, not from the positions.
                AbstractDecreeAdapter adapter = DecreeAdapterFactory.getAdapter(saleDoc.getOptionName(), saleDoc.getValues(),
                        context.getDataProvider().getExecutor(), context.manager);
                fullAccDate = adapter.getHeaderDate().asDateTime();
                isFullAccValid = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(fullAccDate));
            }

        }

    }

    /**
     * Follows the same path as the sale validator, without print locking and with an extra
     * document-date check under full accounting.
     */
    protected void validatePurchaseDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        PurchaseDoc purchaseDoc = new PurchaseDoc(edit.getData(), context.getDataProvider().getExecutor());
        purchaseDoc.setId(edit.idSysRow());
        if (isFullAccounting(purchaseDoc.documentDate(), context)) {
            isBookeed = this.checkIsBookeed(context, purchaseDoc);
        }
        List<PurchasePos> positions = purchaseDoc.positions(context.manager);
        if (positions.isEmpty()) {
            isVatValid = validateVatRegisterBusinessable(purchaseDoc);
        } else {
            isVatValid = validateVatRegisterBusinessableList(positions);
            if (isKpir(purchaseDoc.documentDate(), context)) {
                isBookValid = validateIcomeOutcomeBookBusinessableList(positions);
            } else if (isFullAccounting(purchaseDoc.documentDate(), context)) {
                AbstractDecreeAdapter adapter = DecreeAdapterFactory.getAdapter(purchaseDoc.getOptionName(), purchaseDoc.getValues(),
                        context.getDataProvider().getExecutor(), context.manager);
                fullAccDate = adapter.getHeaderDate().asDateTime();
                isFullAccValid = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(fullAccDate));
                // When the decree header date is in an open month but differs from the document
                // date, the document date's month must also be open. For example, with the header
                // in an open month and the document date in a closed one, the flag turns false and
                // `fullAccDate` is switched to the document date so the form shows the closed
                // month.
                if (isFullAccValid && !fullAccDate.equals(purchaseDoc.getDocumentDate())) {
                    isFullAccValid = isFullAccValid && !checker.isMonthClosed(DateTimeUtils2.toMonthYear(
                            purchaseDoc.documentDate().asDateTime()));
                    if (!isFullAccValid) {
                        fullAccDate = purchaseDoc.documentDate().asDateTime();
                    }
                }
            }

        }

    }

    protected void validateEconomicEventDoc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        DestinyManager manager = context.manager;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        EconomicsEventDoc eventDoc = new EconomicsEventDoc(edit.getData(), context.getDataProvider().getExecutor());
        eventDoc.setId(edit.idSysRow());
        if (isFullAccounting(eventDoc.documentDate(), context)) {
            isBookeed = this.checkIsBookeed(context, eventDoc);
        }
        List<EconomicsEventStrategy> list = new ArrayList<>();
        // Kinds with one position per document take their strategies from the definition-level
        // strategy; other kinds build one strategy per position.
        if (SysConstEconomicsEventKind.hasOnePositionInDoc(eventDoc.economicsEventDef(manager).idEconomicsEventKind().asLong())) {
            EconomicsEventStrategy strategy =
                    new EconomicsEventStrategyProvider().getStrategy(eventDoc.getEconomicEventDefinition(manager), context);
            // Whatever the kind, the collected strategies are later passed to both the VAT and the
            // book list checks, so each must serve as both a VAT-register and a book item.
            final List<EconomicsEventStrategy> documentStrategies = strategy.getDocumentStrategies(manager, executor, eventDoc).strategies;
            for (EconomicsEventStrategy s : documentStrategies) {
                list.add(s);
            }
        } else {
            // Child rows still in the edit are used first, so unsaved changes are validated; only
            // when the edit has none are the stored positions loaded and turned into rows.
            DestinyArray positions = edit.getChildRowsByOptionId(manager.optionsListByName().get("economics_event_pos").id());
            if (positions.isEmpty()) {
                List<EconomicsEventPos> p = eventDoc.positions(manager);
                positions = new DestinyArray();
                for (EconomicsEventPos eventPos : p) {
                    positions.add(eventPos.getValues());
                }
            }
            for (int i = 0; i < positions.size(); i++) {
                // Each position is linked to its document before its strategy is chosen and bound
                // to it.
                EconomicsEventPos position = new EconomicsEventPos(positions.getMap(i), executor);
                position.setEconomicsEventDoc(eventDoc);
                EconomicsEventStrategy strategy =
                        new EconomicsEventStrategyProvider().getStrategy(position.getEconomicEventDefinition(manager), context);
                strategy.setEconomicEvent(position, executor);
                list.add(strategy);
            }
        }
        // An empty strategy list passes the VAT check, and under the book accounting type the book
        // check too.
        isVatValid = validateVatRegisterBusinessableList(list);
        if (isKpir(eventDoc.documentDate(), context)) {
            isBookValid = validateIcomeOutcomeBookBusinessableList(list);
        } else if (isFullAccounting(eventDoc.documentDate(), context)) {
            AbstractDecreeAdapter adapter = DecreeAdapterFactory.getAdapter(eventDoc.getOptionName(), eventDoc.getValues(),
                    context.getDataProvider().getExecutor(), context.manager);
            fullAccDate = adapter.getHeaderDate().asDateTime();
            isFullAccValid = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(fullAccDate));
        }

    }

    public void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        this.isBookValid = true;
        this.isFullAccValid = true;
        this.isVatValid = true;
        // A new checker per call means each validation sees the current month-closing status.
        checker = new CompanySummaryStatusChecker(context);
        String optionName = edit.getOption().name().asString();
        // Sale, purchase and storehouse names match case-insensitively but the economic-event name
        // only exactly; any other option runs no validator and all three flags stay true.
        if (optionName.equalsIgnoreCase("sale_doc")) {
            this.validateSaleDoc(edit, context);
        } else if (optionName.equalsIgnoreCase("purchase_doc")) {
            this.validatePurchaseDoc(edit, context);
        } else if (optionName.equals("economics_event_doc")){
            this.validateEconomicEventDoc(edit, context);
        } else if (optionName.equalsIgnoreCase("storehouse_doc")) {
            this.validateStorehouseDoc(edit, context);
        }
        // These underscore fields carry the results to the form, so their names must match what
        // the form reads.
        edit.field("_is_book_valid").value(isBookValid);
        edit.field("_is_vat_valid").value(isVatValid);
        edit.field("_is_full_acc_valid").value(isFullAccValid);
        edit.field("_book_date").value(bookDate);
        edit.field("_full_acc_date").value(fullAccDate);
        edit.field("_vat_date").value(vatDate);
        edit.field("_is_booked").value(isBookeed);
        edit.field("_lock_printed").value(lockPrinted);

        // weryfikacja dat z pól dokumentu

        if (edit.field("sale_date").value().hasValue()) {
            checkDate(edit, "sale_date", "Data sprzedaży");
        }

        // Each date field is compared only when it is filled; an empty field gets no warning.
        if (edit.field("vat_date").value().hasValue()) {
            checkDate(edit, "vat_date", "Data VAT");
        }

        if (edit.field("inflow_date").value().hasValue()) {
            checkDate(edit, "inflow_date", "Data wpływu / VAT");
        }

        if (edit.field("book_date").value().hasValue()) {
            checkDate(edit, "book_date", "Data księgowania");
        }

    }

    /**
     * Accepts dates from the first day of the month before `doc_date` through the last day of the
     * month after it. With `doc_date` on the 15th of month M, the range runs from the 1st of M-1
     * to the end of M+1, and the start of M-2 or of M+2 draws the warning.
     */
    private void checkDate(EditControl edit, String dateName, String dateTitle) throws DestinyGlobalException {
        DateTime date = edit.field(dateName).value().asDateTime();
        DateTime dateDoc = edit.field("doc_date").value().asDateTime();
        if (date.isBefore(dateDoc.minusMonths(1).withDayOfMonth(1)) ||
                date.isAfter((dateDoc.plusMonths(2).withDayOfMonth(1).minusDays(1)))) {
            edit.field(dateName).warning("znacząco odbiega od daty wystawienia.");
        }
    }

    protected void validateStorehouseDoc(EditControl edit, DestinyUserContext context)
            throws DestinyGlobalException {
        StorehouseDoc doc = new StorehouseDoc(edit.getData(), context.getDataProvider().getExecutor());
        doc.setId(edit.idSysRow());
        // The docDate month is checked once; the result is stored as the full-accounting flag or
        // the book flag, depending on the accounting type.
        boolean result = !checker.isMonthClosed(DateTimeUtils2.toMonthYear(doc.docDate().asDateTime()));
        if (isFullAccounting(doc.docDate(), context)) {
            isFullAccValid = result;
            fullAccDate = doc.docDate().asDateTime();
            isBookeed = this.checkIsBookeed(context, doc);
        }
        else {
            isBookValid = result;
            bookDate = doc.docDate().asDateTime();
        }
    }
}
