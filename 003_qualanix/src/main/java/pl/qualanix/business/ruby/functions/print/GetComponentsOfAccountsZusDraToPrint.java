/*
 * Builds the print components for the transfers that a ZusDra record requires. The output is a
 * title, then a six-column grid with a row each for PIT 4, PIT 8A and ZUS, then lines giving the
 * tax office data. run passes its arguments to _run. _run loads the record and the company
 * configuration for the last day of the record's month and decides whether anything is to be paid.
 * It hands the grid to getComponentsAsGrid, which fills one shared TableDomainPrintComponent row
 * by row through getHeader and getGridPositions, and those build each cell with getGridPos. In
 * both the grid and the address lines, the same lawForm constant decides whether the tax office
 * comes from the owner's tax settings or from the company configuration.
 */
package pl.qualanix.business.ruby.functions.print;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.ruby.functions.GetFormatedBankAccountToPrint;

public class GetComponentsOfAccountsZusDraToPrint implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // Expects the EditControl at index 0 and the user context at index 1. A shorter array or
        // other types fail at runtime with an array-index or cast exception.
        return _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
    }

    /**
     * Builds one grid cell at column x and row y. Minimum and maximum height are both 5.5, and
     * minimum and maximum width are both the given width, so every cell has a fixed size. The
     * type, vertical alignment and frame ids are the same for all cells, and callers set only the
     * text and, for the header, the background.
     */
    private TableDomainPrintComponentPos getGridPos(DestinyUserContext context, int x, int y, long horzAlign, boolean bold, Double width) {
        TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        pos.setIdPrintComponentType(new DestinyPrimitive(54L));
        pos.setX(new DestinyPrimitive(x));
        pos.setY(new DestinyPrimitive(y));
        pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
        pos.setIdVerticalAlign(new DestinyPrimitive(67L));
        pos.setBold(new DestinyPrimitive(bold));
        pos.setMinHeight(new DestinyPrimitive(5.5));
        pos.setMaxHeight(new DestinyPrimitive(5.5));
        pos.setMinWidth(new DestinyPrimitive(width));
        pos.setMaxWidth(new DestinyPrimitive(width));
        pos.setIdFrame(new DestinyPrimitive(172L));
        return pos;
    }

    /**
     * Adds the header row at row y to the given component and returns that same object. The cell
     * widths 35, 20, 25, 65, 20 and 15 must match the column widths set in getComponentsAsGrid and
     * the widths used in getGridPositions, or the cells will not line up with the columns.
     */
    private TableDomainPrintComponent getHeader(TableDomainPrintComponent gridPositions, DestinyUserContext context, int y) throws DestinyGlobalException {

        // szara belka nad kolumnami w grid position
        TableDomainPrintComponentPos pos = getGridPos(context, 1, y, 60L, true, 35.0);
        pos.setTextValue(new DestinyPrimitive("Przelewy"));
        // Only the header cells get a background id, and this is what sets them apart from the
        // data rows.
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 2, y, 60L, true, 20.0);
        pos.setTextValue(new DestinyPrimitive("Termin"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 3, y, 60L, true, 25.0);
        pos.setTextValue(new DestinyPrimitive("Kwota"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 4, y, 60L, true, 65.0);
        pos.setTextValue(new DestinyPrimitive("Nr konta"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 5, y, 60L, true, 20.0);
        pos.setTextValue(new DestinyPrimitive("Symbol"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 6, y, 60L, true, 15.0);
        pos.setTextValue(new DestinyPrimitive("Okres"));
        pos.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Adds one transfer row at row y with the same six widths as the header. The title cell and
     * the amount cell use horizontal-alignment ids 59L and 61L, while the other cells use 60L.
     */
    private TableDomainPrintComponent getGridPositions(TableDomainPrintComponent gridPositions, DestinyUserContext context, int y,
                                                       String aFormatedAccount, String aKwota, String aTitle, String aRaportTitle,
                                                       DateTime aDate, String aPeriod) {

        TableDomainPrintComponentPos pos = getGridPos(context, 1, y, 59L, false, 35.0);
        pos.setTextValue(new DestinyPrimitive(aTitle));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 2, y, 60L, false, 20.0);
        pos.setTextValue(new DestinyPrimitive(aDate));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 3, y, 61L, false, 25.0);
        // The amount text gets one trailing space before it is put into the cell.
        pos.setTextValue(new DestinyPrimitive(aKwota + " "));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 4, y, 60L, false, 65.0);
        pos.setTextValue(new DestinyPrimitive(aFormatedAccount));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 5, y, 60L, false, 20.0);
        pos.setTextValue(new DestinyPrimitive(aRaportTitle));
        gridPositions.addPos(pos);
        pos = getGridPos(context, 6, y, 60L, false, 15.0);
        pos.setTextValue(new DestinyPrimitive(aPeriod));
        gridPositions.addPos(pos);

        return gridPositions;
    }

    /**
     * Returns a single grid component that holds the header and up to three data rows. Row numbers
     * are fixed: 2 for PIT 4, 3 for PIT 8A and 4 for ZUS. If an earlier row is skipped, its row
     * number stays unused and the later rows do not move up.
     */
    private TableDomainPrintComponentPos getComponentsAsGrid(SysConfigCompany configCompany, SysConfigCompanyBiz configCompanyBiz, DestinyUserContext context, ZusDra zusDra) throws DestinyGlobalException {
        TableDomainPrintComponentPos grid = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());

        // ustalenie kolumn
        grid.setIdPrintComponentType(new DestinyPrimitive(56L));
        grid.setIdPrintGridStyle(new DestinyPrimitive(155L)); // lewy i dolny w ruby

        // Column definitions are appended in display order. The six newRow/setWidth pairs give
        // columns 1 to 6.
        TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(35));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(20));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(25));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(65));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(20));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L)); //84 auto
        columns.setWidth(new DestinyPrimitive(15));

        grid.setGridColumns(columns);

        TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());
        // Row 1 is the header. The return value is ignored because getHeader adds to gridPositions
        // in place.
        getHeader(gridPositions, context, 1);

        GetFormatedBankAccountToPrint formatedAccount = new GetFormatedBankAccountToPrint();
        if (zusDra.hasValues()) {
            // The PIT due date is the 20th of the following month, moved by
            // DateUtils.getNextWorkingDayIfHoliday. For a monthYear of March 2019 the date is 20
            // March, plusMonths makes it 20 April, and the helper then adjusts it if needed.
            DateTime wDate = new DateTime(zusDra.monthYear().getYear(), zusDra.monthYear().getMonth(), 20, 0, 0);
            wDate = wDate.plusMonths(1);
            wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);
            String nr_konta = "";
            // dla tej formy prawnej konto urzędu bierzemy z ustawień podatkowych właściciela
            if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
                if (owner.hasValues()) {
                    TableDomainOwnerTaxSettings wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(zusDra.monthYear().asDateTime().dayOfMonth().withMaximumValue()));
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
            nr_konta = (String) formatedAccount.format(nr_konta);

            // The period is made from characters 2–3 and 4–5 of monthYear's string, joined by "M".
            // A string such as "201903" gives "19M03". A string shorter than six characters throws
            // StringIndexOutOfBoundsException.
            String wPeriod = zusDra.monthYear().asString().substring(2, 4) + "M" + zusDra.monthYear().asString().substring(4, 6);
            // A PIT row is added only for a strictly positive amount. The amount is formatted with
            // two decimals, and the same account, due date and period are used for PIT 4 and PIT
            // 8A.
            if (zusDra.sumTax().asDD().biggerThan(0D)) {
                String kwota = zusDra.sumTax().formatCurrency(2);
                gridPositions = getGridPositions(gridPositions, context, 2, nr_konta, kwota, "PIT 4", "PIT 4", wDate, wPeriod);
            }
            if (zusDra.sumTaxLump().asDD().biggerThan(0D)) {
                String kwota = zusDra.sumTaxLump().formatCurrency(2);
                gridPositions = getGridPositions(gridPositions, context, 3, nr_konta, kwota, "PIT 8A", "PIT 8A", wDate, wPeriod);
            }

            // The ZUS due date is the 10th of the next month for this lawForm when
            // iloscPracownikowZus() is 0, and the 15th otherwise. It then goes through the same
            // holiday adjustment. For March 2019 with another lawForm, this gives 15 April 2019 as
            // the date passed to the helper.
            if (configCompanyBiz.lawForm().asLong() == 8589934692L && zusDra.iloscPracownikowZus() == 0L) {
                wDate = new DateTime(zusDra.monthYear().getYear(), zusDra.monthYear().getMonth(), 10, 0, 0);
            } else {
                wDate = new DateTime(zusDra.monthYear().getYear(), zusDra.monthYear().getMonth(), 15, 0, 0);
            }
            wDate = wDate.plusMonths(1);
            wDate = DateUtils.getNextWorkingDayIfHoliday(wDate);

            int y = 4;
            if (!wDate.isAfter(new DateTime(2018, 2, 1, 0, 0))){
            }
            // The ZUS row depends on allZusToPay having a value, not on that value being positive.
            // The ZUS row is only ever written at row 4.
            DestinyPrimitive valueToPay = zusDra.allZusToPay().toPrimitive();
            if (valueToPay.hasValue()) {
                String kwota = valueToPay.formatCurrency(2);
                // The ZUS account comes from the system parameter ZUS_BANK_ACCOUNT, field "value",
                // not from any office. The symbol column is left empty for this row.
                DestinyPrimitive accountNo = context.manager.getConfiguration().getParam(SysConfig.ZUS_BANK_ACCOUNT).getValues().getPrimitive("value");
                gridPositions = getGridPositions(gridPositions, context, y, (String) formatedAccount.format(accountNo.asString()), kwota, "Zus", "", wDate, wPeriod);
                y++;
            }
        }

        // The grid's child components are the shared positions object. It holds the header even
        // when zusDra has no values.
        grid.setComponents(gridPositions);
        return grid;
    }

    private Object _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        // Collects the top-level components in print order: title, grid, spacer, section heading,
        // then office lines. Its array is the value returned.
        TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        // The ZusDra record is loaded by the row id of the edited record.
        ZusDra zusDra = (ZusDra) new DestinyOptionFactory(ZusDra.class).getById(edit.idSysRow(), context.getDataProvider().getExecutor());

        SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        // Both configurations are loaded for the last day of the record's month. Joda's
        // dayOfMonth().withMaximumValue() turns March 2019 into 31 March. This runs before
        // zusDra.hasValues() is checked.
        configCompanyBiz.loadForDate(new DestinyPrimitive(zusDra.monthYear().asDateTime().dayOfMonth().withMaximumValue()));

        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        configCompany.loadForDate(new DestinyPrimitive(zusDra.monthYear().asDateTime().dayOfMonth().withMaximumValue()));

        // The transfer section is printed only when zusDra has values and at least one of five
        // amounts is strictly greater than zero. Otherwise only the "Brak przelewów do wykonania"
        // line is printed.
        if (zusDra.hasValues() && zusDra.sumTax().asDD().biggerThan(0D) ||
                zusDra.hasValues() && zusDra.sumTaxLump().asDD().biggerThan(0D) ||
                zusDra.hasValues() && zusDra.kwZaplatyPl().asDD().biggerThan(0D) ||
                zusDra.hasValues() && zusDra.kwDoZaplatyVii().asDD().biggerThan(0D) ||
                zusDra.hasValues() && zusDra.kwDoZaplatyViii().asDD().biggerThan(0D)) {
            // The title starts from the plain text component and overrides it to font size 12,
            // bold and minimum height 10.
            TableDomainPrintComponentPos headTitle = getMainComponent(context, "Przelewy do wykonania");
            headTitle.setFontSize(new DestinyPrimitive(12));
            headTitle.setBold(new DestinyPrimitive(true));
            headTitle.setMinHeight(new DestinyPrimitive(10));
            headTitle.setIdHorizontalAlign(new DestinyPrimitive(60L)); //zerowe wyrownanie
            components.addPos(headTitle);

            TableDomainPrintComponentPos component = getComponentsAsGrid(configCompany, configCompanyBiz, context, zusDra);
            components.addPos(component);

            // The company office line is name, address, then postcode and city. It is always
            // built, but it is printed only if the company transfer list below is not empty.
            String address_office_from_company = configCompany.office().name() + ", " +
                    configCompany.office().address().asString() + ", " +
                    configCompany.office().postCode().asString() + " " + configCompany.office().city().asString();
            String address_office_from_owner = "";

            // Repeats the owner-office lookup from getComponentsAsGrid, this time to get the
            // office address instead of the account. If no office is found, the owner address
            // stays empty.
            if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                Owner owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
                if (owner.hasValues()) {
                    TableDomainOwnerTaxSettings wOwnerTaxSettings = owner.taxSettingsForDate(new DestinyPrimitive(zusDra.monthYear().asDateTime().dayOfMonth().withMaximumValue()));
                    if (wOwnerTaxSettings.hasValue() && wOwnerTaxSettings.idOffices().hasValue()) {
                        Offices offices = new Offices(null, context.getDataProvider().getExecutor());
                        offices.getById(new DestinyPrimitive(wOwnerTaxSettings.idOffices()));
                        if (offices.hasValues()) {
                            address_office_from_owner = offices.name() + ", " +
                                    offices.address().asString() + ", " +
                                    offices.postCode().asString() + " " + offices.city();
                        }
                    }
                }
            }

            String transfer_to_account_from_company = "";
            String transfer_to_account_from_owner = "";
            if (zusDra.hasValues()) {

                // Both lists start empty, so PIT-4 always goes in without a comma. PIT-8A gets ",
                // " only when PIT-4 was already added. With both amounts positive and another
                // lawForm, the company list becomes "PIT-4, PIT-8A". Because lawForm sends all
                // entries to a single list, at most one list is non-empty.
                if (zusDra.sumTax().asDD().biggerThan(0D)) {
                    if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                        if (transfer_to_account_from_owner.equals("")) {
                            transfer_to_account_from_owner = transfer_to_account_from_owner + "PIT-4";
                        } else {
                            transfer_to_account_from_owner = transfer_to_account_from_owner + ", PIT-4";
                        }
                    } else {
                        if (transfer_to_account_from_company.equals("")) {
                            transfer_to_account_from_company = transfer_to_account_from_company + "PIT-4";
                        } else {
                            transfer_to_account_from_company = transfer_to_account_from_company + ", PIT-4";
                        }
                    }
                }

                if (zusDra.sumTaxLump().asDD().biggerThan(0D)) {
                    if (configCompanyBiz.lawForm().asLong() == 8589934692L) {
                        if (transfer_to_account_from_owner.equals("")) {
                            transfer_to_account_from_owner = transfer_to_account_from_owner + "PIT-8A";
                        } else {
                            transfer_to_account_from_owner = transfer_to_account_from_owner + ", PIT-8A";
                        }
                    } else {
                        if (transfer_to_account_from_company.equals("")) {
                            transfer_to_account_from_company = transfer_to_account_from_company + "PIT-8A";
                        } else {
                            transfer_to_account_from_company = transfer_to_account_from_company + ", PIT-8A";
                        }
                    }
                }
            }

            // Each address line ends with ": " and its list of tax forms, for example "…: PIT-4,
            // PIT-8A".
            address_office_from_company = address_office_from_company + ": " + transfer_to_account_from_company;
            address_office_from_owner = address_office_from_owner + ": " + transfer_to_account_from_owner;

            // The empty text component adds a blank line between the grid and the office section.
            // The section heading is added even when only ZUS amounts triggered the section, and
            // in that case no office line follows.
            components.addPos(getMainComponent(context, ""));
            components.addPos(getMainComponent(context, "Dane urzędu do wykonania przelewu"));

            // Only the office line whose form list is non-empty is printed, so the owner and
            // company addresses never both appear.
            if (!transfer_to_account_from_company.equals("")) {
                TableDomainPrintComponentPos offices_address_company = getMainComponent(context, address_office_from_company);
                components.addPos(offices_address_company);
            }

            if (!transfer_to_account_from_owner.equals("")) {
                TableDomainPrintComponentPos offices_address_owner = getMainComponent(context, address_office_from_owner);
                components.addPos(offices_address_owner);
            }
        } else {
            TableDomainPrintComponentPos component = getMainComponent(context, "Brak przelewów do wykonania");
            components.addPos(component);
        }

        return components.getArray();
    }

    /**
     * Builds a plain, non-bold text line with minimum height 5.5. Unlike grid cells, it has no
     * width, maximum height or alignment, so callers that need those must set them, as the title
     * does.
     */
    private TableDomainPrintComponentPos getMainComponent(DestinyUserContext context, String tresc) throws DestinyGlobalException {
        TableDomainPrintComponentPos component;
        component = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        component.setIdPrintComponentType(new DestinyPrimitive(54L));
        component.setMinHeight(new DestinyPrimitive(5.5));
        component.setBold(new DestinyPrimitive(false));
        component.setTextValue(new DestinyPrimitive(tresc));
        return component;
    }
}
