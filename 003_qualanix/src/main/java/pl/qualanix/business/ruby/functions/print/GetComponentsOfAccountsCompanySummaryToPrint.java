/*
 * Builds the print layout that tells a user which tax transfers are due for one monthly company
 * summary. `run` unpacks the edit control and user context. `_run` loads the summary and the
 * company settings that apply on the last day of its month, then checks for three kinds of
 * payment: VAT, income tax, and withheld tax from the latest ZUS DRA summary. If none is due, the
 * result is a single text line. Otherwise it is a title, a six-column grid built by
 * `getComponentsAsGrid` from one `getPos*` row per payment, and lines naming the tax office(s) and
 * the form symbols to pay there. No state is kept in fields; every helper receives the container
 * it fills.
 */
package pl.qualanix.business.ruby.functions.print;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintTableColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.ruby.functions.GetFormatedBankAccountToPrint;

/**
 * Has no fields. Every helper gets the context and the container to fill, so repeated calls on one
 * instance share nothing.
 */
public class GetComponentsOfAccountsCompanySummaryToPrint implements RubyFunction {

    /**
     * The caller must pass the edit control first and the user context second. A different order
     * or type fails with a `ClassCastException`, and fewer than two arguments fail with an
     * `ArrayIndexOutOfBoundsException`.
     */
    public Object run(Object... arguments) throws DestinyGlobalException {
        return _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
    }

    /**
     * Creates one grid cell at column `x`, row `y` with shared styling. Minimum and maximum height
     * are both 5.5, and minimum and maximum width are both `width`, so the cell size is fixed.
     * Callers pass widths of 35, 20, 25, 65, 20 and 15 for columns 1 to 6, the same values as the
     * grid's column definitions.
     */
    private TableDomainPrintComponentPos getGridPos(DestinyUserContext context, int x, int y, long horzAlign,
            boolean bold, Double width) {
        // Each cell is a new object bound to the context's executor. The caller sets the text and
        // then adds it to a container.
        TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());

        pos.setIdPrintComponentType(new DestinyPrimitive(54L));
        pos.setX(new DestinyPrimitive(x));
        pos.setY(new DestinyPrimitive(y));
        pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
        pos.setIdVerticalAlign(new DestinyPrimitive(67L));
        pos.setBold(new DestinyPrimitive<Boolean>(bold));
        pos.setMinHeight(new DestinyPrimitive<Double>(5.5));
        pos.setMaxHeight(new DestinyPrimitive<Double>(5.5));
        pos.setMinWidth(new DestinyPrimitive<Double>(width));
        pos.setMaxWidth(new DestinyPrimitive<Double>(width));
        pos.setIdFrame(new DestinyPrimitive(172L));
        return pos;
    }

    /**
     * Fills row `y` of `gridPositions` with the six bold column titles: transfer name, due date,
     * amount, account number, form symbol and period. Each title uses the width of its column. It
     * returns the same container it was given.
     */
    private TableDomainPrintComponent getHeader(TableDomainPrintComponent gridPositions, DestinyUserContext context, int y)
            throws DestinyGlobalException {

        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 60L,
                true, 35d);
        pos.setTextValue(new DestinyPrimitive<String>("Przelewy"));
        // Only header cells get this background type. The data rows built by the `getPos*` methods
        // leave it unset.
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 2, y, 60L, true, 20d);
        pos.setTextValue(new DestinyPrimitive<String>("Termin"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 3, y, 60L, true, 25d);
        pos.setTextValue(new DestinyPrimitive<String>("Kwota"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 4, y, 60L, true, 65d);
        pos.setTextValue(new DestinyPrimitive<String>("Nr konta"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 5, y, 60L, true, 20d);
        pos.setTextValue(new DestinyPrimitive<String>("Symbol"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 6, y, 60L, true, 15d);
        pos.setTextValue(new DestinyPrimitive<String>("Okres"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Appends the VAT row at row `y`. The due date is derived from the summary month. The symbol
     * and period depend on the company's VAT method, and the account is the company tax office's
     * VAT account.
     */
    private TableDomainPrintComponent getPosVat7(TableDomainPrintComponent gridPositions, CompanySummary companySummary,
            DestinyUserContext context, int y, SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz,
            GetFormatedBankAccountToPrint formatedAccount, String period) throws DestinyGlobalException {
        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 59L,
                false, 35d);
        pos.setTextValue(new DestinyPrimitive("Podatek VAT"));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 2, y, 60L, false, 20d);
        // Starts at day 25 of the summary month. The next two steps move it one month ahead and
        // then onto a working day.
        DateTime wDate = new DateTime(companySummary.monthYear().getYear(), companySummary.monthYear().getMonth(), 25, 0, 0);
        // Joda's `plusMonths` carries over into the next year. For a December summary the date
        // becomes the 25th of January of the following year.
        wDate = wDate.plusMonths(1);
        // If the date falls on a holiday, `DateUtils` moves it to the next working day. So the
        // printed due date can be later than the 25th.
        wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
        pos.setTextValue(new DestinyPrimitive(wDate));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 3, y, 61L, false, 25d);
        // The amount gets two decimal places and then a trailing space.
        pos.setTextValue(new DestinyPrimitive(companySummary.vatToPay().formatCurrency(2) + " "));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 4, y, 60L, false, 65d);
        pos.setTextValue(new DestinyPrimitive(formatedAccount.format(configCompany.office().vatAccount().asString())));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 5, y, 60L, false, 20d);
        // These two VAT method values are the monthly ones. Both the symbol and the period are
        // chosen here, and the locally built `period` replaces the value the caller passed in.
        if (configCompanyBiz.vatMethod().asLong() == 8589934682L
                || configCompanyBiz.vatMethod().asLong() == 8589934684L) {
            pos.setTextValue(new DestinyPrimitive("VAT-7"));
            // Takes characters 2–3 and 4–5 of the month-year string form, with M between them. A
            // `yyyyMM` string becomes `yyMmm`.
            period = companySummary.monthYear().asString().substring(2, 4) + "M"
                    + companySummary.monthYear().asString().substring(4, 6);
        } else {
            pos.setTextValue(new DestinyPrimitive("VAT-7K"));
            // The quarterly form is the two year digits, "K0", then the quarter number from
            // `DateTimeUtils2`. A month in the first quarter gives `yyK01`, provided that helper
            // returns 1 for months 1–3.
            period = companySummary.monthYear().asString().substring(2, 4) + "K0"
                    + DateTimeUtils2.getQuarterForMonth(companySummary.monthYear().getMonth());
        }
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 6, y, 60L, false, 15d);
        pos.setTextValue(new DestinyPrimitive<String>(period));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Appends the income tax row for the law form handled here. The due date is the 20th of the
     * next month, moved off holidays. The account and the symbol both come from the first `Owner`
     * record's tax settings.
     */
    private TableDomainPrintComponent getPosPit5(TableDomainPrintComponent gridPositions, CompanySummary companySummary,
            DestinyUserContext context, int y, SysConfigCompanyBiz configCompanyBiz,
            GetFormatedBankAccountToPrint formatedAccount, String period) throws DestinyGlobalException {
        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 59L,
                false, 35d);
        pos.setTextValue(new DestinyPrimitive("Podatek dochodowy"));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 2, y, 60L, false, 20d);
        // Same derivation as the VAT date but from day 20: one month later, then shifted by the
        // holiday rule.
        DateTime wDate = new DateTime(companySummary.monthYear().getYear(), companySummary.monthYear().getMonth(), 20, 0, 0);
        wDate = wDate.plusMonths(1);
        wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
        pos.setTextValue(new DestinyPrimitive(wDate));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 3, y, 61L, false, 25d);
        pos.setTextValue(new DestinyPrimitive(companySummary.incomeTaxToPay().formatCurrency(2) + " "));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 4, y, 60L, false, 65d);

        // Stays empty unless an owner, a tax-settings entry with an office id, and that office
        // record are all found. If any is missing, an empty string goes to the formatter.
        String nr_konta = "";
        // Only the first owner record is used. Companies with several owners still get one
        // account.
        Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
        TableDomainOwnerTaxSettings wOwnerTaxSettings = null;
        if (owner.hasValues()) {
            // Settings are taken for the last day of the summary month, using `withMaximumValue`
            // on day of month. This is the same reference date `_run` uses to load the company
            // configuration.
            wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(companySummary.monthYear().asDateTime()
                    .dayOfMonth().withMaximumValue()));
            if (wOwnerTaxSettings.hasValue() && wOwnerTaxSettings.idOffices().hasValue()) {
                Offices offices = new Offices(null, context.getDataProvider().getExecutor());
                offices.getById(new DestinyPrimitive(wOwnerTaxSettings.idOffices()));
                if (offices.hasValues()) {
                    nr_konta = offices.pitAccount().asString();
                }
            }

        }

        pos.setTextValue(new DestinyPrimitive(formatedAccount.format(nr_konta)));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 5, y, 60L, false, 20d);

        // One accounting type forces the symbol "PPE". Otherwise the symbol is "PIT-5L" when the
        // owner's income tax system has the linear-tax value, else "PIT-5". If no owner was found,
        // the settings stay null and this cell is added with no text, so the row still has six
        // cells.
        if (configCompanyBiz.accountingType().asLong() == 8589934678L) {
            pos.setTextValue(new DestinyPrimitive<String>("PPE"));
        } else {
            if (wOwnerTaxSettings != null) {
                if (wOwnerTaxSettings.incomeTaxSystem().asLong() != 8589934799L) {
                    pos.setTextValue(new DestinyPrimitive<String>("PIT-5"));
                } else {
                    pos.setTextValue(new DestinyPrimitive<String>("PIT-5L"));
                }
            }
        }
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 6, y, 60L, false, 15d);
        pos.setTextValue(new DestinyPrimitive<String>(period));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Appends the income tax row for company law forms. It uses the same 20th-of-next-month due
     * date as `getPosPit5`. The account is the company tax office's CIT account and the symbol is
     * always "CIT-2".
     */
    private TableDomainPrintComponent getPosCit2(TableDomainPrintComponent gridPositions, CompanySummary companySummary,
            DestinyUserContext context, int y, SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz,
            GetFormatedBankAccountToPrint formatedAccount, String period) throws DestinyGlobalException {
        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 59L,
                false, 35d);
        pos.setTextValue(new DestinyPrimitive("Podatek dochodowy"));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 2, y, 60L, false, 20d);
        DateTime wDate = new DateTime(companySummary.monthYear().getYear(), companySummary.monthYear().getMonth(), 20, 0, 0);
        wDate = wDate.plusMonths(1);
        wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
        pos.setTextValue(new DestinyPrimitive(wDate));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 3, y, 61L, false, 25d);
        pos.setTextValue(new DestinyPrimitive(companySummary.incomeTaxToPay().formatCurrency(2) + " "));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 4, y, 60L, false, 65d);

        // Unlike the PIT-5 row, no owner lookup is done here. The account comes straight from the
        // company configuration loaded for the summary month.
        String nr_konta = configCompany.office().citAccount().asString();

        pos.setTextValue(new DestinyPrimitive(formatedAccount.format(nr_konta)));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 5, y, 60L, false, 20d);
        pos.setTextValue(new DestinyPrimitive<String>("CIT-2"));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 6, y, 60L, false, 15d);
        pos.setTextValue(new DestinyPrimitive<String>(period));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Appends the PIT-4 row. The amount arrives as `kwota`, already formatted by the caller from
     * the ZUS DRA tax sum, rather than being read from the company summary.
     */
    private TableDomainPrintComponent getPosPit4(TableDomainPrintComponent gridPositions, CompanySummary companySummary,
            DestinyUserContext context, int y, SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz,
            GetFormatedBankAccountToPrint formatedAccount, String kwota, String period) throws DestinyGlobalException {
        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 59L,
                false, 35d);
        pos.setTextValue(new DestinyPrimitive("PIT 4"));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 2, y, 60L, false, 20d);
        DateTime wDate = new DateTime(companySummary.monthYear().getYear(), companySummary.monthYear().getMonth(), 20, 0, 0);
        wDate = wDate.plusMonths(1);
        wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
        pos.setTextValue(new DestinyPrimitive(wDate));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 3, y, 61L, false, 25d);
        // Adds the same trailing space as the other amount cells so all rows in the column match.
        pos.setTextValue(new DestinyPrimitive(kwota + " "));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 4, y, 60L, false, 65d);

        String nr_konta = "";
        // Dla tej formy prawnej konto urzędu skarbowego właściciela,
        // a gdy go brak - konto urzędu firmy
        if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
            // Owner lookup as in `getPosPit5`: first owner, settings for the last day of the
            // month, then the office by id. Any missing step leaves `nr_konta` empty.
            Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
            if (owner.hasValues()) {
                TableDomainOwnerTaxSettings wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(companySummary
                        .monthYear().asDateTime().dayOfMonth().withMaximumValue()));
                if (wOwnerTaxSettings.hasValue() && wOwnerTaxSettings.idOffices().hasValue()) {
                    Offices offices = new Offices(null, context.getDataProvider().getExecutor());
                    offices.getById(new DestinyPrimitive(wOwnerTaxSettings.idOffices()));
                    if (offices.hasValues()) {
                        nr_konta = offices.pitAccount().asString();
                    }
                }
            }
        }

        // Falls back to the company office's PIT account when the owner lookup was skipped or
        // found nothing. So this cell is never left blank just because owner data is missing.
        if ("".equals(nr_konta)) {
            nr_konta = configCompany.office().pitAccount().asString();
        }

        pos.setTextValue(new DestinyPrimitive(formatedAccount.format(nr_konta)));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 5, y, 60L, false, 20d);
        pos.setTextValue(new DestinyPrimitive<String>("PIT-4"));

        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 6, y, 60L, false, 15d);
        pos.setTextValue(new DestinyPrimitive<String>(period));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Appends the PIT-8A lump-sum row. The amount comes from the ZUS DRA lump-sum field. The date,
     * period and layout follow `getPosPit4`.
     */
    private TableDomainPrintComponent getPosPit8A(TableDomainPrintComponent gridPositions, CompanySummary companySummary,
            DestinyUserContext context, int y, SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz,
            GetFormatedBankAccountToPrint formatedAccount, String kwota, String period) throws DestinyGlobalException {
        TableDomainPrintComponentPos pos = this.getGridPos(context, 1, y, 59L,
                false, 35d);
        pos.setTextValue(new DestinyPrimitive("PIT-8A - ryczałt"));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 2, y, 60L, false, 20d);
        DateTime wDate = new DateTime(companySummary.monthYear().getYear(), companySummary.monthYear().getMonth(), 20, 0, 0);
        wDate = wDate.plusMonths(1);
        wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
        pos.setTextValue(new DestinyPrimitive(wDate));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 3, y, 61L, false, 25d);
        pos.setTextValue(new DestinyPrimitive(kwota + " "));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 4, y, 60L, false, 65d);

        String nr_konta = "";
        // The owner branch has no fallback. For this law form, a missing owner, settings or office
        // passes an empty account string to the formatter. All other law forms use the company
        // office's PIT account.
        if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
            Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
            if (owner.hasValues()) {
                TableDomainOwnerTaxSettings wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(companySummary
                        .monthYear().asDateTime().dayOfMonth().withMaximumValue()));
                if (wOwnerTaxSettings.hasValue() && wOwnerTaxSettings.idOffices().hasValue()) {
                    Offices offices = new Offices(null, context.getDataProvider().getExecutor());
                    offices.getById(new DestinyPrimitive(wOwnerTaxSettings.idOffices()));
                    if (offices.hasValues()) {
                        nr_konta = offices.pitAccount().asString();
                    }
                }
            }
        } else {
            nr_konta = configCompany.office().pitAccount().asString();
        }

        pos.setTextValue(new DestinyPrimitive(formatedAccount.format(nr_konta)));
        gridPositions.addPos(pos);
        pos = this.getGridPos(context, 5, y, 60L, false, 20d);
        pos.setTextValue(new DestinyPrimitive<String>("PIT-8A"));
        gridPositions.addPos(pos);

        pos = this.getGridPos(context, 6, y, 60L, false, 15d);
        pos.setTextValue(new DestinyPrimitive<String>(period));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Builds a vertical spacer element of component type 55 with only a minimum height set.
     */
    private TableDomainPrintComponentPos getSpaceComponent(DestinyUserContext context, Double height)
            throws DestinyGlobalException {
        TableDomainPrintComponentPos space = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        space.setIdPrintComponentType(new DestinyPrimitive(55L));
        space.setMinHeight(new DestinyPrimitive<Double>(height));
        return space;
    }

    /**
     * Builds the grid element that holds the payment table. It defines six columns, writes the
     * header at row 1, and then adds a row for each payment found. The income tax row uses row 2
     * (PIT-5) or 3 (CIT-2), PIT-4 uses row 4, PIT-8A row 5 and VAT row 6, so rows keep a fixed
     * order whichever ones are present.
     */
    private TableDomainPrintComponentPos getComponentsAsGrid(CompanySummary companySummary,
            SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz, DestinyUserContext context)
            throws DestinyGlobalException {
        TableDomainPrintComponentPos grid = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());

        grid.setIdPrintComponentType(new DestinyPrimitive(56L));
        grid.setIdPrintGridStyle(new DestinyPrimitive(155L));

        // One column definition per `newRow` call. The widths 35, 20, 25, 65, 20, 15 must stay
        // equal to the cell widths passed to `getGridPos`, or headers and cells would not line up.
        TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(35));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(20));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(25));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(65));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(20));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive<Integer>(15));

        grid.setGridColumns(columns);

        // This single container is passed to `getHeader` and to each `getPos*` method. They all
        // append to it, and it becomes the grid's contents at the end.
        TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        this.getHeader(gridPositions, context, 1);

        GetFormatedBankAccountToPrint formatedAccount = new GetFormatedBankAccountToPrint();

        String incomePeriod = new String();
        String vatPeriod = new String();
        String monthPeriod = new String();

        // The monthly period string, for example `yyMmm` for a `yyyyMM` month-year. It is used for
        // the PIT-4 and PIT-8A rows and for monthly income tax.
        monthPeriod = companySummary.monthYear().asString().substring(2, 4) + "M"
                + companySummary.monthYear().asString().substring(4, 6);

        // Income tax paid monthly uses the monthly period. Any other method gets the quarterly
        // `yyK0q` form.
        if (configCompanyBiz.incomeTaxMethod().asLong() == 8589934781L) {
            incomePeriod = monthPeriod;
        } else {
            incomePeriod = companySummary.monthYear().asString().substring(2, 4) + "K0"
                    + DateTimeUtils2.getQuarterForMonth(companySummary.monthYear().getMonth());
        }

        if (configCompanyBiz.vatMethod().asLong() == 8589934682L
                || configCompanyBiz.vatMethod().asLong() == 8589934682L) {
            vatPeriod = monthPeriod;
        } else {
            vatPeriod = companySummary.monthYear().asString().substring(2, 4) + "K0"
                    + DateTimeUtils2.getQuarterForMonth(companySummary.monthYear().getMonth());
        }

        // This test matches isIncomeTaxToPay in _run: a positive amount, paid monthly, or
        // quarterly in March, June, September or December.
        if (companySummary.incomeTaxToPay().asDD().biggerThan(0d)
                && (configCompanyBiz.incomeTaxMethod().asLong() == 8589934781L
                || configCompanyBiz.incomeTaxMethod().asLong() == 8589934782L
                && companySummary.monthYear().getMonth() % 3 == 0)) {
            // The PIT-5 row is used for one law form and the CIT-2 row for three others. Any other
            // law form gets no income tax row even when tax is due.
            if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                this.getPosPit5(gridPositions, companySummary, context, 2, configCompanyBiz, formatedAccount, incomePeriod);
            } else if (configCompanyBiz.lawForm().asLong() == 8589934689L
                    || configCompanyBiz.lawForm().asLong() == 8589934688L
                    || configCompanyBiz.lawForm().asLong() == 8589934691L) {
                this.getPosCit2(gridPositions, companySummary, context, 3, configCompany, configCompanyBiz, formatedAccount,
                        incomePeriod);
            }
        }

        // The ZUS DRA summary is read only when an option named `zus_dra` is registered. Without
        // it, no PIT-4 or PIT-8A row is added.
        if (context.manager.optionsListByName().containsKey("zus_dra")) {
            // Fetches the latest ZUS DRA summary for the summary's year and month. `_run` makes
            // the same lookup with the same arguments to decide whether to print at all and to
            // build the symbol lists.
            ZusDra zusDra = (ZusDra) new SummaryOptionFactory(ZusDra.class).getLatestSummaryInMonth(new DestinyPrimitive(
                    companySummary.monthYear().getYear(), companySummary.monthYear().getMonth()), context.manager, context
                    .getDataProvider().getExecutor());
            if (zusDra.hasValues()) {
                // The two ZUS DRA amounts are checked separately, so a month can produce a PIT-4
                // row, a PIT-8A row, both or neither.
                if (zusDra.sumTax().asDD().biggerThan(0d)) {
                    String kwota = zusDra.sumTax().formatCurrency(2);
                    this.getPosPit4(gridPositions, companySummary, context, 4, configCompany, configCompanyBiz,
                            formatedAccount, kwota, monthPeriod);
                }

                if (zusDra.sumTaxLump().asDD().biggerThan(0d)) {
                    String kwota = zusDra.sumTaxLump().formatCurrency(2);
                    this.getPosPit8A(gridPositions, companySummary, context, 5, configCompany, configCompanyBiz,
                            formatedAccount, kwota, monthPeriod);
                }
            }
        }

        // Unlike income tax, the VAT row needs only a positive amount. No month check applies,
        // even for quarterly VAT.
        if (companySummary.vatToPay().asDD().biggerThan(0d)) {
            this.getPosVat7(gridPositions, companySummary, context, 6, configCompany, configCompanyBiz, formatedAccount,
                    vatPeriod);
        }

        // Attaches the filled rows to the grid element that `_run` adds to the page.
        grid.setComponents(gridPositions);
        return grid;
    }

    /**
     * Builds a table element of component type 58, linked to a system field and a set of table
     * columns.
     */
    private TableDomainPrintComponentPos getTableComponent(DestinyUserContext context,
            TableDomainPrintTableColumns tableColumns, DestinyPrimitive idSysField) throws DestinyGlobalException {
        TableDomainPrintComponentPos table = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        table.setIdPrintComponentType(new DestinyPrimitive(58L));
        table.setIdSysField(idSysField);
        table.setTableColumns(tableColumns);
        return table;
    }

    /**
     * Main flow. It loads the company summary for the edited row and decides whether any transfer
     * is due. It then returns either one "no transfers" line, or a title, the payment grid and the
     * tax office lines. The returned array is whatever `getArray()` gives for the assembled
     * components.
     */
    @SuppressWarnings("unchecked")
    private Object _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        // The edit control's row id selects the `CompanySummary`. All later dates, amounts and
        // settings follow from its month-year.
        CompanySummary companySummary = (CompanySummary) new DestinyOptionFactory(CompanySummary.class).getById(
                edit.idSysRow(), context.getDataProvider().getExecutor());

        // Becomes true only when the latest ZUS DRA summary for the month exists and has a
        // positive tax sum or a positive lump-sum tax.
        Boolean isZus = false;
        if (context.manager.optionsListByName().containsKey("zus_dra")) {
            ZusDra zusDra = (ZusDra) new SummaryOptionFactory(ZusDra.class).getLatestSummaryInMonth(new DestinyPrimitive(
                    companySummary.monthYear().getYear(), companySummary.monthYear().getMonth()), context.manager, context
                    .getDataProvider().getExecutor());
            // `&&` binds tighter than `||`, so each side pairs `hasValues()` with one of the two
            // amount checks.
            if (zusDra.hasValues() && zusDra.sumTax().asDD().biggerThan(0d) || zusDra.hasValues()
                    && zusDra.sumTaxLump().asDD().biggerThan(0d)) {
                isZus = true;
            }
        }

        boolean isMonthClosed = companySummary.isClosed() && !companySummary.isObsolete();
        // Both configurations are loaded for the last day of the summary month. Settings that
        // change mid-month are therefore read as they stand at month end.
        SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        configCompanyBiz.loadForDate(new DestinyPrimitive(companySummary.monthYear().asDateTime().dayOfMonth()
                .withMaximumValue()));

        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        configCompany.loadForDate(new DestinyPrimitive(companySummary.monthYear().asDateTime().dayOfMonth().withMaximumValue()));

        // These flags drive the decision below whether anything is printed. `isVatTaxMonthly` also
        // chooses between "VAT-7" and "VAT-7K".
        boolean isVatToPayPositive = companySummary.vatToPay().asDD().biggerThan(0);
        boolean isIncomeTaxValuePositive = companySummary.incomeTaxToPay().asDD().biggerThan(0);
        boolean isIncomeTaxPayedMonthly = configCompanyBiz.incomeTaxMethod().asLong() == 8589934781L;
        boolean isIncomeTaxPayedQuarterly = configCompanyBiz.incomeTaxMethod().asLong() == 8589934782L;
        boolean isVatTaxMonthly = configCompanyBiz.vatMethod().asLong() == 8589934682L
                || configCompanyBiz.vatMethod().asLong() == 8589934684L;
        // Quarter-end months are 3, 6, 9 and 12. The grid expresses the same test as `month % 3 ==
        // 0`.
        boolean isEndOfQuarter = ((companySummary.monthYear().getMonth() == 3) || (companySummary.monthYear().getMonth() == 6)
                || (companySummary.monthYear().getMonth() == 9) || (companySummary.monthYear().getMonth() == 12));
        // `&&` binds tighter than `||`. A positive amount with quarterly payment in month 5 gives
        // false, while monthly payment in month 5 gives true.
        boolean isIncomeTaxToPay = isIncomeTaxValuePositive
                && (isIncomeTaxPayedMonthly || isIncomeTaxPayedQuarterly && isEndOfQuarter);

        // All three checks are needed for the "no transfers" case. A positive VAT amount alone is
        // enough to print the full layout.
        if (!isZus && !isVatToPayPositive && !isIncomeTaxToPay) {
            TableDomainPrintComponentPos component = this.getMainComponent(context, "Brak przelewów do wykonania");
            components.addPos(component);
        } else {

            // printujemy nagłówek wydruku, jeśli coś jest do przelania
            TableDomainPrintComponentPos headTitle = this.getMainComponent(context, "Przelewy do wykonania");
            // Overrides the plain defaults from `getMainComponent`: larger font, bold, taller, and
            // the same horizontal alignment value used by the grid headers.
            headTitle.setFontSize(new DestinyPrimitive<Integer>(12));
            headTitle.setBold(new DestinyPrimitive(true));
            headTitle.setMinHeight(new DestinyPrimitive(10));
            headTitle.setIdHorizontalAlign(new DestinyPrimitive(60L));
            components.addPos(headTitle);

            TableDomainPrintComponentPos component = this
                    .getComponentsAsGrid(companySummary, configCompany, configCompanyBiz, context);
            components.addPos(component);

            // dane urzędu skarbowego firmy
            String address_office_from_company = configCompany.office().name() + ", "
                    + configCompany.office().address().asString() + ", " + configCompany.office().postCode().asString() + " "
                    + configCompany.office().city().asString();
            // Filled only for the law form that uses owner data. It stays empty if the owner, the
            // settings, the office id or the office record is missing.
            String address_office_from_owner = "";
            // Set when the owner's income tax system has the linear-tax value. It is used below to
            // choose between "PIT-5L" and "PIT-5".
            Boolean tax_liniowo = false;

            if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
                if (owner.hasValues()) {
                    TableDomainOwnerTaxSettings wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(companySummary
                            .monthYear().asDateTime().dayOfMonth().withMaximumValue()));
                    if (wOwnerTaxSettings.hasValue()) {
                        if (wOwnerTaxSettings.idOffices().hasValue()) {
                            Offices offices = new Offices(null, context.getDataProvider().getExecutor());
                            offices.getById(new DestinyPrimitive(wOwnerTaxSettings.idOffices()));
                            if (offices.hasValues()) {
                                // `offices.city()` is concatenated directly, while the other parts
                                // go through `asString()`.
                                address_office_from_owner = offices.name() + ", " + offices.address().asString() + ", "
                                        + offices.postCode().asString() + " " + offices.city();
                            }
                        }
                        if (wOwnerTaxSettings.incomeTaxSystem().asLong() == 8589934799L) {
                            tax_liniowo = true;
                        }
                    }
                }
            }

            // Symbols are collected in two lists. Forms paid to the company's tax office go in
            // one, forms paid to the owner's office in the other. Each list is later printed after
            // its office's address.
            String transfer_to_account_from_company = "";
            String transfer_to_account_from_owner = "";

            // Matches the grid: a positive VAT amount always adds a VAT symbol, and it always goes
            // to the company list.
            if (companySummary.vatToPay().asDD().biggerThan(0d)) {
                if (isVatTaxMonthly) {
                    transfer_to_account_from_company = "VAT-7";
                } else {
                    transfer_to_account_from_company = "VAT-7K";
                }
            }
            // Same test as in the grid, so the symbols listed match the income tax rows printed
            // there.
            if (isIncomeTaxToPay) {
                // Income tax for the owner law form goes to the owner list as "PPE", "PIT-5" or
                // "PIT-5L", using the same order of checks as `getPosPit5`. The three company law
                // forms add "CIT-2" to the company list.
                if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                    if (configCompanyBiz.accountingType().asLong() == 8589934678L) {
                        transfer_to_account_from_owner = "PPE";
                    } else if (!tax_liniowo) {
                        transfer_to_account_from_owner = "PIT-5";
                    } else {
                        transfer_to_account_from_owner = "PIT-5L";
                    }
                } else if (configCompanyBiz.lawForm().asLong() == 8589934689L
                        || configCompanyBiz.lawForm().asLong() == 8589934688L
                        || configCompanyBiz.lawForm().asLong() == 8589934691L) {
                    // Comma-joined appending: the first symbol is written bare and later ones get
                    // a ", " prefix. For example, quarterly VAT plus CIT gives "VAT-7K, CIT-2".
                    if (transfer_to_account_from_company.equals(""))
                        transfer_to_account_from_company += "CIT-2";
                    else
                        transfer_to_account_from_company += ", CIT-2";
                }
            }
            if (context.manager.optionsListByName().containsKey("zus_dra")) {
                ZusDra zusDra = (ZusDra) new SummaryOptionFactory(ZusDra.class).getLatestSummaryInMonth(new DestinyPrimitive(
                        companySummary.monthYear().getYear(), companySummary.monthYear().getMonth()), context.manager, context
                        .getDataProvider().getExecutor());
                if (zusDra.hasValues()) {
                    if (zusDra.sumTax().asDD().biggerThan(0d)) {
                        // PIT-4 and PIT-8A follow the law form. For the owner law form they join
                        // the owner list, otherwise the company list. This matches which office
                        // account the grid rows use for that law form.
                        if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                            if (transfer_to_account_from_owner.equals(""))
                                transfer_to_account_from_owner += "PIT-4";
                            else
                                transfer_to_account_from_owner += ", PIT-4";
                        } else {
                            if (transfer_to_account_from_company.equals(""))
                                transfer_to_account_from_company += "PIT-4";
                            else
                                transfer_to_account_from_company += ", PIT-4";
                        }
                    }
                    if (zusDra.sumTaxLump().asDD().biggerThan(0d)) {
                        if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                            if (transfer_to_account_from_owner.equals(""))
                                transfer_to_account_from_owner += "PIT-8A";
                            else
                                transfer_to_account_from_owner += ", PIT-8A";
                        } else {
                            if (transfer_to_account_from_company.equals(""))
                                transfer_to_account_from_company += "PIT-8A";
                            else
                                transfer_to_account_from_company += ", PIT-8A";
                        }
                    }
                }
            }

            // Each address line ends with a colon and its symbol list, for example "office name,
            // address, post code city: VAT-7, PIT-4".
            address_office_from_company = address_office_from_company + ": " + transfer_to_account_from_company;
            address_office_from_owner = address_office_from_owner + ": " + transfer_to_account_from_owner;

            // dodanie nagłówka dotyczącego urzędu skarbowego
            components.addPos(this.getMainComponent(context, ""));
            // A blank text line comes first, then this caption, then the office lines.
            components.addPos(this.getMainComponent(context, "Dane urzędu do wykonania przelewu:"));

            // An office line is printed only when its symbol list is non-empty. A company with
            // only owner-side payments shows no company office line.
            if (!transfer_to_account_from_company.equals("")) {
                TableDomainPrintComponentPos offices_address_company = this.getMainComponent(context,
                        address_office_from_company);
                components.addPos(offices_address_company);
            }

            if (!transfer_to_account_from_owner.equals("")) {
                TableDomainPrintComponentPos offices_address_owner = this.getMainComponent(context, address_office_from_owner);
                components.addPos(offices_address_owner);
            }
        }

        // The layout is returned in the order it was added: title, grid, blank line, caption and
        // office lines. When nothing is due, only the single message line is returned.
        return components.getArray();
    }

    /**
     * Creates a plain, non-bold text element of the same component type as the grid cells, with a
     * minimum height of 5.5. It is used for the no-transfers message, the title, the caption and
     * the office lines.
     */
    private TableDomainPrintComponentPos getMainComponent(DestinyUserContext context, String tresc)
            throws DestinyGlobalException {
        TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null, context.getDataProvider()
                .getExecutor());

        component.setIdPrintComponentType(new DestinyPrimitive(54L));
        component.setMinHeight(new DestinyPrimitive<Double>(5.5));
        component.setBold(new DestinyPrimitive(false));
        component.setTextValue(new DestinyPrimitive<String>(tresc));
        return component;
    }

}
