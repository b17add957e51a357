/*
 * Checks that the company and owner data needed to close a month is complete. It records one
 * StepResultItem per gap in a single StepResult, so it does not stop at the first problem. execute
 * reads the configuration objects and flags held by SummaryContext and checks the VAT method, CIT
 * rate, tax office, start date and first VAT month. For December KPiR closings it also queries the
 * database for a year-end inventory event. For VAT-liable companies it then checks either each
 * owner's personal and tax data or the company's own identifiers, and both paths end with
 * checkAddress. Most gaps are CRITICAL_ERROR; only the missing inventory event and a missing PESEL
 * are WARNING.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyBoVatFirstMonth;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class VerifyCriticalData implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        // This is the smallest priority value among the verification steps in this package, whose
        // values run from 100000 to 500000.
        return 100000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    /**
     * A completely empty address adds only the single "no address" item and skips the field
     * checks. Otherwise each missing field adds its own item, so one address can produce up to
     * seven. isOwner only chooses the owner or company wording; the severity is CRITICAL_ERROR
     * either way. execute calls this once per owner on the natural-person path, or once for the
     * company address on the other path.
     */
    protected void checkAddress(StepResult stepResult, TableDomainAddress address, boolean isOwner) {
        if (!address.hasValue()) {
            if (isOwner) {
                stepResult.addItem(new StepResultItem("Właściciel firmy nie ma wprowadzonych danych adresowych.",
                        StepResultType.CRITICAL_ERROR));
            } else {
                stepResult.addItem(new StepResultItem("Nie wprowadzono danych adresowych firmy.",
                        StepResultType.CRITICAL_ERROR));
            }
        } else {
            // Province, district and community are required only when isFromPoland() is true. A
            // foreign address with only a street filled in skips these three checks and gets at
            // most four items: house number, place, post code and post city.
            if (!address.idProvince().hasValue() && address.isFromPoland()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem(
                            "Adres właściciela firmy nie posiada wprowadzonego województwa.", StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonego województwa.",
                            StepResultType.CRITICAL_ERROR));
                }
            }
            if (!address.district().hasValue() && address.isFromPoland()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonego powiatu.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult
                            .addItem(new StepResultItem("Adres firmy nie posiada wprowadzonego powiatu.", StepResultType.CRITICAL_ERROR));
                }
            }
            if (!address.community().hasValue() && address.isFromPoland()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonej gminy.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonej gminy.", StepResultType.CRITICAL_ERROR));
                }
            }
            // The checks from here on do not depend on the country, so they apply to foreign
            // addresses too.
            if (!address.houseNo().hasValue()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonego numeru domu.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonego numeru domu.",
                            StepResultType.CRITICAL_ERROR));
                }
            }
            if (!address.place().hasValue()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonej miejscowości.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonej miejscowości.",
                            StepResultType.CRITICAL_ERROR));
                }
            }
            if (!address.postCode().hasValue()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonego kodu pocztowego.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonego kodu pocztowego.",
                            StepResultType.CRITICAL_ERROR));
                }
            }
            if (!address.postCity().hasValue()) {
                if (isOwner) {
                    stepResult.addItem(new StepResultItem("Adres właściciela firmy nie posiada wprowadzonej poczty.",
                            StepResultType.CRITICAL_ERROR));
                } else {
                    stepResult.addItem(new StepResultItem("Adres firmy nie posiada wprowadzonej poczty.",
                            StepResultType.CRITICAL_ERROR));
                }
            }
        }
    }

    /**
     * This Always should be the last day of year, can be in the past.
     * 
     * @param userContext userContext
     * @param summaryContext summaryContext
     * @return <code>true</code> if exists, false otherwise.
     * @throws DestinyGlobalException
     */
    private boolean checkForLastInventoryValue(final DestinyUserContext userContext, final SummaryContext summaryContext)
            throws DestinyGlobalException {
        // The last day of the closing year is found as 1 January of year+1 minus one day, which
        // gives 31 December of the closing year at 00:00. This way month lengths and leap years
        // need no special handling.
        DateTime lastInventoryValueDate = new DateTime(summaryContext.getYear() + 1, 1, 1, 0, 0).minusDays(1);

        // The query matches one fixed economics event definition id, and doc_date must EQUAL that
        // midnight value exactly.
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // economics event definition of the end of year inventory value
        whereBuilder.addCondition("id_economics_event_def", new DestinyPrimitive(
                Long.valueOf(8589934696L)), StatementConst.WhereOperator.EQUAL).and().addCondition("doc_date",
                new DestinyPrimitive(lastInventoryValueDate), StatementConst.WhereOperator.EQUAL);
        // A new EconomicsEventDoc serves only as the entry point for the query, which runs through
        // the current user's executor.
        final EconomicsEventDoc option = new EconomicsEventDoc(null, userContext.getDataProvider().getExecutor());
        final List<EconomicsEventDoc> docList = option.getByFieldsAsList(whereBuilder);

        // The result is true as soon as at least one matching document exists; extra matches
        // change nothing.
        return !docList.isEmpty();
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
        // Every check below adds to this one result, and the method returns it at the end, so a
        // single run reports every gap it finds.
        StepResult stepResult = new StepResult(this);
        SysConfigCompanyBiz configCompanyBiz = summaryContext.getSysConfigCompanyBiz();
        SysConfigCompany configCompany = summaryContext.getSysConfigCompany();
        SysConfigCompanyRegister companyRegister = summaryContext.getSysConfigCompanyRegister();
        SysConfigCompanyBoVatFirstMonth companyBoVatFirstMonth = summaryContext.getCompanyBoVatFirstMonth();
        // isFirst feeds only the first-VAT-month check below.
        boolean isFirstSummary = summaryContext.isFirst();

        // vat method must be selected
        if (!configCompanyBiz.vatMethod().hasValue()) {
            stepResult.addItem(new StepResultItem("Brak wypełnionej metody rozliczania VAT w konfiguracji firmy.",
                    StepResultType.CRITICAL_ERROR));
        }

        // cit
        if (summaryContext.isCompanyCitPayer() && !configCompanyBiz.citRate().hasValue()) {
            stepResult.addItem(new StepResultItem("Brak określonej stawki CIT w konfiguracji firmy.", StepResultType.CRITICAL_ERROR));
        }

        // tax office configuration
        if (!configCompany.idOffices().hasValue()) {
            // The e-deklaracje code of the office is read only when an office is chosen, so at
            // most one of these two tax-office items appears.
            stepResult.addItem(new StepResultItem("Nie podano docelowego urzędu skarbowego w konfiguracji firmy.",
                    StepResultType.CRITICAL_ERROR));
        } else if (!configCompany.office().edekCode().hasValue()) {
            stepResult.addItem(new StepResultItem("Wybrany urząd skarbowy nie posiada kodu w systemie e-deklaracje",
                    StepResultType.CRITICAL_ERROR));
        }

        // fill company start date
        if (!companyRegister.companyStartDate().hasValue()) {
            stepResult.addItem(new StepResultItem("Nie wypełniono daty rozpoczęcia działalności w konfiguracji firmy",
                    StepResultType.CRITICAL_ERROR));
        }

        // The first VAT month is demanded only on the first closing of a VAT-liable company that
        // has not configured it. It is excused when the company start date falls in the same month
        // and year as the month being closed. Example: business started in March and March is
        // being closed gives no item; closing April instead adds the item. An empty start date
        // always adds it, on top of the start-date item above.
        if (isFirstSummary && summaryContext.isVatLiable() && !companyBoVatFirstMonth.firstVatMonth().hasValue()) {
            // check for configuration or first closed month
            DestinyPrimitive companyStartDate = companyRegister.companyStartDate();
            if (!companyStartDate.hasValue() || !DateTimeUtils2.isSameMonthYear(companyStartDate, summaryContext.getCloseMonthYear())) {
                stepResult.addItem(new StepResultItem(
                        "Nie wypełniono pierwszego miesiąca rozliaczania podatku vat w konfiguracji firmy",
                        StepResultType.CRITICAL_ERROR));
            }
        }

        // verify for closing decemeber, KPiR payers, inventory syntetic values.
        if (summaryContext.isKpir() && (summaryContext.getMonth() == 12)) {
            // The database is queried only for KPiR payers closing month 12, and the missing event
            // is reported with WARNING severity, unlike most checks here.
            if (!checkForLastInventoryValue(userContext, summaryContext)) {
                stepResult.addItem(new StepResultItem(
                        "Nie dodano zdarzenia gospodarczego dla wartości inwentarzowej ostatniego dnia roku.",
                        StepResultType.WARNING));
            }
        }

        // owners verification.
        if (!summaryContext.isCompanyWithoutOwners()) {
            // The whole owner block is skipped for companies flagged as having no owners. When no
            // first owner exists, only that one item is added and the owner count is not checked.
            if (!summaryContext.getFirstOwner().exists()) {
                stepResult.addItem(new StepResultItem("Nie dodano żadnego właściciela firmy.", StepResultType.CRITICAL_ERROR));
                // one owner, multiple owner verification
            } else if ((summaryContext.getOwners().size() > 1) && summaryContext.isTaxpayerNaturalPerson()) {
                stepResult.addItem(new StepResultItem(
                        "Wprowadzono wielu właścicieli mimo że jest jednosobowa działalność gospodarcza",
                        StepResultType.CRITICAL_ERROR));
            }
        }

        // The identity, tax and address checks run only for VAT-liable companies. Otherwise none
        // of the NIP, name, REGON or address items below can appear.
        if (summaryContext.isVatLiable()) {
            // vat verification
            if (summaryContext.isTaxpayerNaturalPerson()) {
                // Each owner is checked on its own, and the messages do not name the owner. Two
                // owners without NIP therefore give two identical items, and an empty owner list
                // gives none.
                List<Owner> owners = summaryContext.getOwners();
                for (Owner owner : owners) {
                    if (!owner.tin().hasValue()) {
                        stepResult.addItem(new StepResultItem("Właściciel firmy nie posiada wprowdzonego numeru NIP.",
                                StepResultType.CRITICAL_ERROR));
                    }
                    if (!owner.firstName().hasValue()) {
                        stepResult.addItem(new StepResultItem("Właściciel firmy nie posiada wprowadzonego imienia",
                                StepResultType.CRITICAL_ERROR));
                    }
                    if (!owner.lastName().hasValue()) {
                        stepResult.addItem(new StepResultItem("Właściciel firmy nie posiada wprowadzonego nazwiska",
                                StepResultType.CRITICAL_ERROR));
                    }
                    if (!owner.birthDate().hasValue()) {
                        stepResult.addItem(new StepResultItem("Właściciel firmy nie posiada wprowadzonej daty urodzenia",
                                StepResultType.CRITICAL_ERROR));
                    }
                    // A missing PESEL is only a WARNING, while the other personal fields are
                    // critical.
                    if (!owner.pesel().hasValue()) {
                        stepResult.addItem(new StepResultItem("Właściciel firmy nie posiada wprowdzonego numeru PESEL",
                                StepResultType.WARNING));
                    }
                    // Settings for the date are looked up only when some tax settings exist, so a
                    // single owner gets at most one of these two items. The date used is the end
                    // of the income tax period taken from the context.
                    if (!owner.taxSettings().hasValue()) {
                        stepResult.addItem(new StepResultItem("Brak ustawień podatkowych dla właściciela firmy",
                                StepResultType.CRITICAL_ERROR));
                    } else if (!owner.taxSettingsForDate(new DestinyPrimitive(summaryContext.getIncomeTaxPeriodEndDate())).hasValue()) {
                        stepResult.addItem(new StepResultItem(
                                "Brak ustawień podatkowych właściciela firmy dla wyliczanego okresu", StepResultType.CRITICAL_ERROR));
                    }

                    // The address is checked for every owner, even if earlier checks on that owner
                    // already failed.
                    checkAddress(stepResult, owner.address(), true);

                }
            } else {
                // verify NIP
                if (!configCompany.tin().hasValue()) {
                    stepResult.addItem(new StepResultItem("Brak wypełnionego numeru NIP w konfiguracji firmy.",
                            StepResultType.CRITICAL_ERROR));
                }

                // verify company name
                if (!configCompany.fullName().hasValue()) {
                    stepResult.addItem(new StepResultItem("Brak wypełnionej nazwy firmy w konfiguracji firmy.",
                            StepResultType.CRITICAL_ERROR));
                }

                // verify regon id
                if (!configCompany.regon().hasValue() && configCompany.address().isFromPoland()) {
                    // REGON is required only when the company address is in Poland.
                    stepResult.addItem(new StepResultItem("Brak wypełnionego pola REGON w konfiguracji firmy",
                            StepResultType.CRITICAL_ERROR));
                }

                // check full company address.
                checkAddress(stepResult, configCompany.address(), false);
            }
        }

        // The result holds whatever items were gathered, possibly none.
        return stepResult;
    }
}
