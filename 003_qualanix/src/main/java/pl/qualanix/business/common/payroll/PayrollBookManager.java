/*
 * Turns a payroll into income/outcome book entries and reconciles them with the rows already
 * stored for it. getNewBookEntries picks the employment or contract-work path from the agreement
 * form. Both paths total the salaries with getSalariesSum and build linked entries with
 * prepareBookEntry, without saving anything. saveBookEntries then loads the stored rows for the
 * same option id and row id, reuses their ids by list position and deletes the surplus. It sends
 * the ZUS entry to an internal document instead of the book. Because ids are matched by position,
 * the order in which the builders add entries decides which stored row each new entry overwrites.
 */
package pl.qualanix.business.common.payroll;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Klasa zarządzająca dodaniem listy płac do książki wyd/przych
 *
 * W przypadku gdy lista płac odnosi się do umowy o pracę, a wypłata następuje w miesiącu listy płac,
 * w książce dokonuje się jednego zapisu (wartość brutto oraz składki pracodawcy i zus płatnika).
 * W przeciwnym razie dokonuje się zapisów:
 * 1) sumaryczna wartość brutto wraz ze składkami pracodawcy
 * 2) sumaryczna wartość składek zus płatnika na ZUS (dzień 15 następnego miesiąca), o ile jest niezerowa
 *
 * W przypadku gdy lista płac odnosi się do umowy o dzieło oraz zlecenia, w książce dokonuje się zapisów:
 * 1) sumaryczna wartość brutto wraz ze składkami pracodawcy
 * 2) sumaryczna wartość składek zus płatnika na ZUS (dzień 15 następnego miesiąca), o ile jest niezerowa
 */
public class PayrollBookManager {

    /**
     * Adds gross, bhp and zusPl over every salary into a new, unsaved Salaries. An empty list
     * gives zeros, and two salaries with gross 3000 and 2000 give gross 5000.
     */
    protected Salaries getSalariesSum(List<Salaries> salaries, DestinyUserContext context) {
        Salaries result = new Salaries(null, context.getDataProvider().getExecutor());
        DestinyDecimalMutable gross = new DestinyDecimalMutable(BigDecimal.ZERO);
        DestinyDecimalMutable bhp = new DestinyDecimalMutable(BigDecimal.ZERO);
        DestinyDecimalMutable zusPl = new DestinyDecimalMutable(BigDecimal.ZERO);

        for (Salaries s : salaries) {
            gross.add(s.gross().asDD());
            bhp.add(s.bhp().asDD());
            zusPl.add(s.zusPl().asDD());
        }
        result.setGross(gross.toPrimitive());
        result.setBhp(bhp.toPrimitive());
        result.setZusPl(zusPl.toPrimitive());
        return result;
    }

    /**
     * Links the entry to the payroll through the option id and row id, the same pair
     * selectExistingEntries queries, so later saves find these rows again.
     */
    protected IncomeOutcomeBook prepareBookEntry(Payroll payroll, DestinyUserContext context) {
        IncomeOutcomeBook entry = new IncomeOutcomeBook(null, context.getDataProvider().getExecutor());
        entry.setIdOption(payroll.getOptionId(context.manager));
        entry.setIdRow(payroll.id());
        return entry;
    }

    protected List<PayrollBookEntry> addContractWorkPayroll(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException {
        List<PayrollBookEntry> result = new ArrayList<>();
        Salaries salariesSum = getSalariesSum(payroll.getSalaries(context.manager), context);

        IncomeOutcomeBook e = prepareBookEntry(payroll, context);
        // The entry is put in the result before its fields are set; the list holds the same
        // object, so the setters below still show in it.
        result.add(new PayrollBookEntry(e, PayrollBookEntry.EntryType.GROSS_BHP));
        // A document type is set only for agreement forms 8589934707L and 8589934708L; any other
        // form leaves it unset.
        if (payroll.idAgreementWorkerForm().asLong() == 8589934707L)//umowa o dzieło
        {
            e.setIdDocumentType(new DestinyPrimitive(8589934617L)); //id rachunek
        } else if (payroll.idAgreementWorkerForm().asLong() == 8589934708L)    //umowa o zlecenie
        {
            e.setIdDocumentType(new DestinyPrimitive(8589934619L)); //id faktura
        }
        e.setpayment(salariesSum.gross());
        e.setcost(salariesSum.bhp());
        e.setbookDate(payroll.paymentDate());
        e.setdocumentNumber(payroll.number());
        e.setIdActivity(payroll.idActivity());
        String payrollNumber = payroll.number().asString();
        e.setdescription(new DestinyPrimitive(payrollNumber + " Wynagrodzenie"));

        // A second, ZUS entry is added only when the summed payer contributions are non-zero, so
        // the result has one or two entries.
        if (salariesSum.zusPl().asDD().isEqualZero() == false) {
            e = prepareBookEntry(payroll, context);
            result.add(new PayrollBookEntry(e, PayrollBookEntry.EntryType.ZUS));
            e.setcost(salariesSum.zusPl());
            // The book date is day 15 of the month after payment, moved by
            // getNextWorkingDayIfHoliday. A payment on day 28 of a month gives day 15 of the next
            // month, or the next working day if that is a holiday.
            e.setbookDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(payroll.paymentDate().asDateTime().plusMonths(1).withDayOfMonth(15))));
            e.setdocumentNumber(payroll.number());
            e.setIdActivity(payroll.idActivity());
            e.setdescription(new DestinyPrimitive(payrollNumber + " Składki ZUS płatnika"));
        }
        return result;
    }

    protected List<PayrollBookEntry> addContractOfEmploymentPayroll(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException {
        List<PayrollBookEntry> result = new ArrayList<>();
        Salaries salariesSum = getSalariesSum(payroll.getSalaries(context.manager), context);

        //data księgowania, jeśli list płac zatwierdzona w tym samym miesiącu to data rozliczenia
        //w przeciwnym razie ostatni dzień miesiąca
        DestinyPrimitive payrollDate;
        // payrollDate is the payroll date when it lies in the payroll month and year; otherwise it
        // is the last day of the payroll month.
        if (DateTimeUtils2.isSameMonthYear(payroll.payrollMonth(), payroll.payrollDate())) {
            payrollDate = payroll.payrollDate();
        } else {
            // Builds the first day of the payroll month, then takes the largest day-of-month; a
            // 30-day month yields day 30.
            payrollDate = new DestinyPrimitive(new DateTime(payroll.payrollMonth().getYear(), payroll.payrollMonth().getMonth(), 1, 0, 0).dayOfMonth().withMaximumValue());
        }

        String payrollNumber = payroll.number().asString();
        DestinyPrimitive bookDate;
        IncomeOutcomeBook e;
        // When payment falls in the payroll month, everything goes into one ALL_IN_ONE entry:
        // payment is gross, and cost is bhp plus zusPl (bhp 400 and zusPl 600 give cost 1000).
        if (DateTimeUtils2.isSameMonthYear(payroll.payrollMonth(), payroll.paymentDate())) {
            e = prepareBookEntry(payroll, context);
            result.add(new PayrollBookEntry(e, PayrollBookEntry.EntryType.ALL_IN_ONE));
            e.setpayment(salariesSum.gross().asDD().toPrimitive());
            e.setcost(salariesSum.bhp().asDD().add(salariesSum.zusPl().asDD()).toPrimitive());
            e.setbookDate(payrollDate);
            e.setIdDocumentType(new DestinyPrimitive(8589934616L)); //id listy płac
            e.setIdActivity(payroll.idActivity());
            e.setdocumentNumber(payroll.number());
            e.setnote(payroll.note());
            e.setdescription(new DestinyPrimitive(payrollNumber + " Wynagrodzenie"));
        } else {
            e = prepareBookEntry(payroll, context);
            result.add(new PayrollBookEntry(e, PayrollBookEntry.EntryType.GROSS_BHP));
            e.setpayment(salariesSum.gross());
            e.setcost(salariesSum.bhp());
            e.setIdDocumentType(new DestinyPrimitive(8589934616L)); //id listy płac
            e.setnote(payroll.note());
            e.setIdActivity(payroll.idActivity());
            // Payment on or before day 10 of the month after payrollDate keeps payrollDate as the
            // book date; a later payment books on the payment date itself. For example,
            // payrollDate at month end with payment on the 10th books at month end, and payment on
            // the 11th books on the 11th.
            if (payroll.paymentDate().asDateTime().isAfter(payrollDate.asDateTime().plusMonths(1).withDayOfMonth(10)) == false) {
                bookDate = payrollDate;
            } else {
                bookDate = payroll.paymentDate();
            }
            e.setbookDate(bookDate);
            e.setdescription(new DestinyPrimitive(payrollNumber + " Wynagrodzenie"));
            e.setdocumentNumber(payroll.number());

            // The ZUS entry is built as in addContractWorkPayroll, with the payroll note added,
            // and again only when payer contributions are non-zero.
            if (salariesSum.zusPl().asDD().isEqualZero() == false) {
                e = prepareBookEntry(payroll, context);
                result.add(new PayrollBookEntry(e, PayrollBookEntry.EntryType.ZUS));
                e.setcost(salariesSum.zusPl());
                e.setbookDate(new DestinyPrimitive(DateUtils.getNextWorkingDayIfHoliday(payroll.paymentDate().asDateTime().plusMonths(1).withDayOfMonth(15))));
                e.setdocumentNumber(payroll.number());
                e.setnote(payroll.note());
                e.setIdActivity(payroll.idActivity());
                e.setdescription(new DestinyPrimitive(payrollNumber + " Składki ZUS płatnika"));
            }
        }
        return result;
    }

    /**
     * Returns the stored rows for this payroll's option id and row id, in the order the query
     * gives them; saveEntries pairs them by that order.
     */
    protected List<IncomeOutcomeBook> selectExistingEntries(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException {
        return new IncomeOutcomeBook(null, context.getDataProvider().getExecutor()).getByIdOptionIdRow(context.manager, payroll.getOptionId(context.manager), payroll.id());
    }

    protected void saveEntries(Payroll payroll, List<PayrollBookEntry> newEntries, List<IncomeOutcomeBook> existing, DestinyUserContext context) throws DestinyGlobalException {
        // An empty new list is treated as a removed payroll, so every stored row and the linked
        // internal document are deleted.
        if (newEntries.isEmpty()) //usunięto listę płac
        {
            // usuwa wszystkie pozycje z książki oraz dokument wewnętrzny
            deleteAll(existing, context);
            new InternalDocManager().delete(context, payroll.getOptionId(context.manager), payroll.id());
        } else {
            // Copies stored ids onto new entries by position, so saving updates rows instead of
            // inserting them. With two new entries and three stored rows, the first two rows are
            // reused and the third is deleted below.
            for (int i = 0; i < Math.min(newEntries.size(), existing.size()); i++) {
                newEntries.get(i).entry.setId(existing.get(i).id());
            }

            // nadmiarowe wpisy są usuwane
            if (newEntries.size() < existing.size()) { // zmniejszono liczbę wpisów
                for (int i = newEntries.size(); i < existing.size(); i++) {
                    existing.get(i).delete(context);
                }
            }
            // The list is scanned for a ZUS entry first, so the internal document is deleted
            // before any entry is saved.
            boolean hasZus = false;
            for (PayrollBookEntry e : newEntries) {
                if (e.type == PayrollBookEntry.EntryType.ZUS) {
                    hasZus = true;
                }
            }
            // brak wpisu ZUS - dokument wewnętrzny jest usuwany
            if (!hasZus) {
                new InternalDocManager().delete(context, payroll.getOptionId(context.manager), payroll.id());
            }
            // ZUS entries are not saved as book rows; their cost and book date go into an internal
            // document of type 8589934709L through addOrUpdate. Every other entry is saved
            // directly.
            for (PayrollBookEntry e : newEntries) {
                if (e.type == PayrollBookEntry.EntryType.ZUS) {
                    InternalDoc doc = new InternalDocManager().addOrUpdate(context, payroll.getOptionId(context.manager), payroll.id(),
                            e.entry.cost(), e.entry.bookDate(), new DestinyPrimitive(8589934709L));
                    doc.setDescription(new DestinyPrimitive(payroll.number().asString() + " Składki płatnika"));
                    doc.setIdActivity(e.entry.idActivity());
                    doc.save(context);
                } else {
                    e.entry.save(context);
                }
            }
        }
    }

    /**
     * Deletes each row in list order; an empty list deletes nothing.
     */
    private void deleteAll(List<IncomeOutcomeBook> entries, DestinyUserContext context) throws DestinyGlobalException {
        for (IncomeOutcomeBook e : entries) {
            e.delete(context);
        }
    }

    /*
     * Metoda generująca nową listę wpisów do książki wyd/przych. nie zapisuje w bazie
     */
    public List<PayrollBookEntry> getNewBookEntries(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException {
        List<PayrollBookEntry> entries;
        // Any agreement form other than the three constants throws, so no entries are built and
        // nothing can be saved for it.
        if (payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_PRACE)//umowa o pracę
        {
            entries = addContractOfEmploymentPayroll(payroll, context);
        } else if (payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_ZLECENIE || payroll.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_DZIELO) //umowa o dzieło lub zlecenie
        {
            entries = addContractWorkPayroll(payroll, context);
        } else {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("PayrollBookManager:addToBook - nieznany rodzaj listy płac"));
        }
        return entries;
    }

    /*
     * Metoda z zapisem wpisów w bazie
     * Wpisy ZUS zapisywane są jako dokument wewnętrzny
     */
    public void saveBookEntries(Payroll payroll, List<PayrollBookEntry> newEntries, DestinyUserContext context) throws DestinyGlobalException {
        // Stored rows are read afresh on each call, so the reconciliation reflects the current
        // database state.
        List<IncomeOutcomeBook> existing = selectExistingEntries(payroll, context);
        saveEntries(payroll, newEntries, existing, context);
    }

    /*
     * Wyciąganie istniejących wpisów z bazy
     */
    public List<IncomeOutcomeBook> getExistingBookEntries(Payroll payroll, DestinyUserContext context) throws DestinyGlobalException {
        List<IncomeOutcomeBook> existing = selectExistingEntries(payroll, context);
        return existing;
    }

    /*
     * Metoda usuwająca wpisy z książki wyd/przych
     * oraz powiązany dokument wewnętrzny
     */
    public void deleteBookEntries(Payroll payroll, List<IncomeOutcomeBook> existing, DestinyUserContext context) throws DestinyGlobalException {
        // Deletes the rows in the list as passed, without querying again, then removes the
        // internal document by option id and row id.
        deleteAll(existing, context);
        new InternalDocManager().delete(context, payroll.getOptionId(context.manager), payroll.id());
    }
}
