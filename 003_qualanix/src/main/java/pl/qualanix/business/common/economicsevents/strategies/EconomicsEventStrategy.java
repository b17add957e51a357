/*
 * Classifies one economic event, either a whole document or a single position held in `data`, for
 * the VAT sale and purchase registers and the income-outcome book. It decides whether the event
 * enters each register, which date and registry type apply, and which amounts to book. Most
 * interface methods simply delegate to `data`. The VAT amount, total and rate methods recompute
 * values for EU, outside-EU service import and reverse-charge purchases. The constructor sets the
 * definition and manager, and `setEconomicEvent` must run next because it supplies `data` and
 * `executor`, which nearly every other method reads. It also adds and removes fixed-asset and
 * prepayment-cost register entries, and can share objects with sibling strategies through an
 * optional data bridge.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.FKOperationLoggerable;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.prepayment.PrepaymentsCostPos;
import pl.qualanix.business.common.registers.FixedAssetRegister;
import pl.qualanix.business.common.sysconst.SysConstEconomicsEventKind;
import pl.qualanix.business.common.sysconst.SysConstFixedAsset;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EconomicsEventStrategy implements VatRegisterBusinessable, IcomeOutcomeBookBusinessable, FKOperationLoggerable {

    /**
     * Event being classified; stays null until setEconomicEvent, and almost every method
     * dereferences it.
     */
    protected VatRegisterBusinessable data;
    protected EconomicsEventDef economicsEventDefinition;
    protected DestinyManager manager;
    /**
     * Executor supplied by setEconomicEvent, not the constructor; VatRate loading and the
     * fixed-asset minimum lookup depend on it.
     */
    protected DestinyExecutor executor;
    /**
     * Optional shared store; while it is null the bridge getters return null and the setters do
     * nothing.
     */
    protected VatBookDataBridge dataBridge;
    protected DestinyUserContext context;
    /**
     * Registry kind injected through setVarRegistryContext; null until that setter is called.
     */
    protected VatRegister.VatRegType varRegistryContext = null;
    /**
     * Reads the DISABLE_FIX_ASSET_ADD flag that gates fixed-asset register updates at insert and
     * delete.
     */
    private SysConfigUtils sysConfigUtils = new SysConfigUtils();

    public void setDataBridge(VatBookDataBridge dataBridge) {
        this.dataBridge = dataBridge;
    }

    public VatRegisterBusinessable getData() {
        return data;
    }

    public void setVarRegistryContext(VatRegister.VatRegType varRegistryContext) {
        this.varRegistryContext = varRegistryContext;
    }

    /**
     * Takes manager from the context but leaves executor and data unset, so setEconomicEvent must
     * follow before any classification call.
     */
    public EconomicsEventStrategy(EconomicsEventDef definition, DestinyUserContext context) {
        this.economicsEventDefinition = definition;
        this.manager = context.manager;
        this.context = context;
    }

    /**
     * The base implementation returns null, so a caller of this class itself gets no VAT strategy
     * result.
     */
    public StrategyProviderReturn getVatDocumentStrategies(DestinyManager manager, DestinyExecutor executor, EconomicsEventDoc document) throws DestinyGlobalException {
        return null;
    }

    /**
     * Like the VAT variant, the base implementation returns null.
     */
    public StrategyProviderReturn geBooktDocumentStrategies(DestinyManager manager, DestinyExecutor executor, EconomicsEventDoc document) throws DestinyGlobalException {
        return null;
    }

    /**
     * When advances exist, the VAT is the sum of the vat column over all vat summary rows. Without
     * advances, an EU or outside-EU service-import event that enters the purchase registry gets
     * netto multiplied by the rate loaded from getIdVatRate, with 2 passed as the scale. For
     * example, netto 100.00 and a rate value of 0.23 give 23.00. Any other event returns the
     * stored VAT from data.
     */
    protected DestinyDecimal getVatAfterAdvances() throws DestinyGlobalException {
        if (data.vatAdvance() != null && data.vatAdvance().size() > 0) {
            DestinyDecimal totalVat = new DestinyDecimal(0);
            TableDomainVatSummary summary = data.vatSummary();
            for (int i = 0; i < summary.size(); i++) {
                // wrap moves the table cursor to row i, so it has to come before vat() reads that
                // row.
                summary.wrap(i);
                totalVat = totalVat.add(summary.vat().asDD());
            }
            return totalVat;
        }

        // getIdVatRate returns the domestic rate under this same condition, so the recomputed VAT
        // uses the domestic rate instead of the document's own rate.
        if ((this.isUeTransaction() || this.isServiceImportOutsideUe()) && this.goesToVatPurchaseRegistry()) {

            VatRate vatRate = new VatRate(null, executor);
            vatRate.getById(this.getIdVatRate());
            return data.getNettoForVat().asDD().multiply(vatRate.value().asDD(), 2);
        } else {
            return data.getVatForVat().asDD();
        }
    }


    /**
     * Mirrors getVatAfterAdvances. With advances, netto is the sum of the netto column over the
     * summary rows; otherwise it is the stored netto for VAT.
     */
    protected DestinyDecimal getNettoAfterAdvances() throws DestinyGlobalException {
        if (data.vatAdvance() != null && data.vatAdvance().size() > 0) {
            DestinyDecimal totalNet = new DestinyDecimal(0);
            TableDomainVatSummary summary = data.vatSummary();
            for (int i = 0; i < summary.size(); i++) {
                summary.wrap(i);
                totalNet = totalNet.add(summary.netto().asDD());
            }
            return totalNet;
        } else {
            return data.getNettoForVat().asDD();
        }
    }

    /**
     * With advances, the total is the sum of the gross column. For EU or outside-EU service-import
     * events it is netto plus getVatAfterAdvances; for example, 100.00 + 23.00 gives 123.00. Any
     * other event returns the stored total.
     */
    protected DestinyDecimal getTotalAfterAdvances() throws DestinyGlobalException {
        if (data.vatAdvance() != null && data.vatAdvance().size() > 0) {
            DestinyDecimal total = new DestinyDecimal(0);
            TableDomainVatSummary summary = data.vatSummary();
            for (int i = 0; i < summary.size(); i++) {
                summary.wrap(i);
                total = total.add(summary.gross().asDD());
            }
            return total;
        } else if (this.isUeTransaction() || this.isServiceImportOutsideUe()) {
            // Unlike getVatAfterAdvances, this branch does not require purchase-registry entry. If
            // that check fails, getVatAfterAdvances simply returns the stored VAT.
            return data.getNettoForVat().asDD().add(getVatAfterAdvances());
        } else {
            return data.getTotalForVat().asDD();
        }
    }

    /**
     * Builds child strategies for a document. For a one-position event kind, a single strategy
     * covers the whole document. Otherwise each position gets its own strategy, chosen from that
     * position's definition. Every child receives this strategy's executor and data bridge, so the
     * children share one bridge store.
     */
    public StrategyProviderReturn getDocumentStrategies(DestinyManager manager, DestinyExecutor executor, EconomicsEventDoc document) throws DestinyGlobalException {

        StrategyProviderReturn providerReturn = new StrategyProviderReturn();
        List<EconomicsEventStrategy> list = new ArrayList<>();

        if (SysConstEconomicsEventKind.hasOnePositionInDoc(document.economicsEventDef(manager).idEconomicsEventKind().asLong())) {
            EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider().getStrategy(document.getEconomicEventDefinition(manager), context);
            strategy.setEconomicEvent(document, executor);
            strategy.setDataBridge(dataBridge);
            list.add(strategy);
            // The single document-level strategy covers every position, so the flag is set
            // unconditionally.
            providerReturn.allPositionsWentToList = true;
        } else {
            List<EconomicsEventPos> positions = document.positions(manager);
            for (int i = 0; i < positions.size(); i++) {

                EconomicsEventPos position = positions.get(i);
                EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider().getStrategy(position.getEconomicEventDefinition(manager), context);

                strategy.setEconomicEvent(position, executor);
                strategy.setDataBridge(dataBridge);
                list.add(strategy);
            }
            // The flag is true only when every position produced a strategy.
            providerReturn.allPositionsWentToList = list.size() == positions.size();

        }
        providerReturn.strategies = list;

        return providerReturn;
    }

    /**
     * Pobiera datę powstania obowiązku podatkowego dla rejestru vat zakupów: datę wpływu, a gdy jej brak,
     * datę wyliczoną według czasu wejścia do rejestru vat zakupów podanego w definicji zdarzenia.
     *
     * @return DestinyPrimitive - data powstania obowiązku podatkowego
     */
    @Override
    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        RegPurchaseDate regPurchaseDate;
        if (getInflowDate().hasValue()) {
            return getInflowDate();
        }
        // This line runs only when the inflow date is empty. RegPurchaseDate then derives the date
        // from the good, the sale date, the document date, the due date and the definition's
        // purchase-time id.
        regPurchaseDate = RegPurchaseDate.getDate(good(), getSaleDate(), getInflowDate(), getDocumentDate(), getDueDate(), economicsEventDefinition.idVatPurchaseTime());
        return regPurchaseDate.date;
    }

    @Override
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        DestinyPrimitive date = null;
        // Purchase-registry events take their date from the purchase rule, even when this method
        // is asked for the sale date.
        if (goesToVatPurchaseRegistry()) {
            return getVatPurchaseRegistryDate();
        }
        // The sale-time id from the definition selects the candidate date: the sale date, the
        // document date, the due date, or a payment-dependent rule.
        long idVatSaleTime = economicsEventDefinition.vatSaleTime().id().asLong();
        if (idVatSaleTime == 8589934618L) {
            date = data.getSaleDate();
        } else if (idVatSaleTime == 8589934617L) {
            date = data.getDocumentDate();
        } else if (idVatSaleTime == 8589935007L || idVatSaleTime == 8589935008L) {
            // When the payment equals the total, the document date is used; otherwise the date is
            // the document date plus 29 days. For example, payment 500 against total 1000 on
            // document day 1 yields day 30.
            if (this.getPayment().asDD().isEqual(this.getTotalValue().asDD()))
                date = this.getDocumentDate();
            else
                date = new DestinyPrimitive(data.getDocumentDate().asDateTime().plusDays(29));
        } else if (idVatSaleTime == 8589935009L) {
            date = data.getDueDate();
        }

        // A computed date that is earlier than a present inflow date is replaced by the inflow
        // date, so the register date is never before inflow when both dates exist.
        if (this.getInflowDate().hasValue() && date != null) {
            if (date.asDateTime().isBefore(this.getInflowDate().asDateTime()))
                return this.getInflowDate();
        }

        // A sale-time id that none of the branches above matches leaves date null, and that raises
        // the error instead of returning null.
        if (date == null)
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie obsłużono typu daty wchodzenia dokumentu do rejestru vat sprzedaży - " + this.economicsEventDefinition.vatSaleTime().id().asString()));
        return date;

    }


    /**
     * Zwraca typ daty, według której dokument (zdarzenie) wchodzi do rejestru VAT sprzedaży lub zakupów
     *
     * @return typ daty, DestinyPrimitive - LONG
     */
    @Override
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        // For purchase-registry events, the date type comes from RegPurchaseDate, fed the same
        // dates as getVatPurchaseRegistryDate. For sale-registry events, each sale-time id maps to
        // a fixed date-type id.
        if (goesToVatPurchaseRegistry()) {
            RegPurchaseDate regPurchaseDate = RegPurchaseDate.getDate(good(), getSaleDate(), getInflowDate(), getDocumentDate(), getDueDate(), economicsEventDefinition.vatPurchaseTime().id());
            return regPurchaseDate.dateType;
        } else if (this.goesToVatSaleRegistry()) {
            long idVatSaleTime = this.economicsEventDefinition.vatSaleTime().id().asLong();
            if (idVatSaleTime == 8589934618L) {
                return new DestinyPrimitive(8589934789L);
            } else if (idVatSaleTime == 8589934619L) {
                return new DestinyPrimitive(8589934791L);
            } else if (idVatSaleTime == 8589934617L) {
                return new DestinyPrimitive(8589935025L);
            } else if (idVatSaleTime == 8589935007L || idVatSaleTime == 8589935008L) {
                // The split sale-time ids return one date type only when the payment equals the
                // total and the payment way is the single listed id; any other combination returns
                // the other date type.
                if (this.getPayment().asDD().isEqual(this.getTotalValue().asDD()) && this.idPaymentWay().asLong() == 8589934622L) {
                    return new DestinyPrimitive(8589934790L);
                } else {
                    return new DestinyPrimitive(8589935023L);
                }
            } else if (idVatSaleTime == 8589935009L) {
                return new DestinyPrimitive(8589935024L);
            } else if (idVatSaleTime == 8589935010L) {
                return new DestinyPrimitive(8589935025L);
            }

        }
        // An empty primitive signals that the event enters neither register or that its sale-time
        // id is unmapped; it is not a null.
        return new DestinyPrimitive("");
    }

    @Override
    public DestinyPrimitive grossDoc() throws DestinyGlobalException {
        return data.grossDoc();
    }

    /**
     * Zwraca kwotę w zależności od typu pola w rejestrze, do którego będzie wrzucona - netto/brutto
     *
     * @param column - typ
     * @return BookValue
     */
    @Override
    public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
        // Starts from the definition's no-right flag to choose gross or net. When a column is
        // passed and the event enters the purchase registry with the listed registry type, gross
        // is forced. Events that enter no VAT registry book gross regardless. For example, an
        // event with no VAT registry returns BRUTTO with the total value.
        BookValue bookValue = new BookValue();
        boolean brutto = this.economicsEventDefinition.vatNoRight().asBoolean();
        // Passing a null column, as isEquipment and isFixedAsset do, skips the registry-type
        // override, which also avoids evaluating getVatPurchaseRegistryType there.
        if (column != null && goesToVatPurchaseRegistry() && this.getVatPurchaseRegistryType().asLong() == 8589934631L) {
            brutto = true;
        }
        if (goesToVatRegistry()) {
            if (brutto) {
                bookValue.valueType = BookValue.ValueType.BRUTTO;
                bookValue.value = data.getTotalValue();
            } else {
                bookValue.valueType = BookValue.ValueType.NETTO;
                bookValue.value = data.getNettoValue();
            }
        } else {
            bookValue.valueType = BookValue.ValueType.BRUTTO;
            bookValue.value = data.getTotalValue();
        }
        return bookValue;
    }


    /**
     * Both flags are evaluated first, and each side is then checked against the company's VAT
     * status on its own registry date. If either side fails that check, the result is false even
     * when the other side would qualify. Computing the sale date can throw for an unmapped
     * sale-time id.
     */
    protected Boolean goesToVatRegistry() throws DestinyGlobalException {
        Boolean goesToVatPurchase = goesToVatPurchaseRegistry();
        Boolean goesToVatSale = goesToVatSaleRegistry();
        if (goesToVatPurchase && !SysConfigCompanyBiz.isOnVat(getVatPurchaseRegistryDate(), manager))
            return false;
        if (goesToVatSale && !SysConfigCompanyBiz.isOnVat(getVatSaleRegistryDate(), manager))
            return false;
        return goesToVatPurchase || goesToVatSale;
    }

    @Override
    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
        // Book time ids are tested in sequence; two different ids both yield the document date. A
        // present overdriven booking date replaces whatever was chosen. An unmatched id with no
        // override returns null.
        DestinyPrimitive date = null;
        if (this.economicsEventDefinition.idBookTime().asLong() == 8589934890L) {
            date = data.paymentDate();
        }
        if (this.economicsEventDefinition.idBookTime().asLong() == 8589934602L) {
            date = data.getDocumentDate();
        }
        if (this.economicsEventDefinition.idBookTime().asLong() == 8589934616L) {
            date = data.getDocumentDate();
        }
        if (this.economicsEventDefinition.idBookTime().asLong() == 8589934798L) {
            date = data.getSaleDate();
        }
        if (this.getOverdrivenBookingDate().hasValue()) {
            date = this.getOverdrivenBookingDate();
        }
        return date;
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return data.getOverdrivenBookingDate();
    }

    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return data.paymentDate();
    }

    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return data.hasGood();
    }

    @Override
    public Good good() throws DestinyGlobalException {
        return data.good();
    }

    @Override
    public DestinyPrimitive id() throws DestinyGlobalException {
        return data.id();
    }

    /**
     * Czy zdarzenie wchodzi do vat zakupow
     *
     * @return true/false
     */
    @Override
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        // Exclusions are tested in order: the company is not on VAT at the document date, the
        // document type is not marked for VAT or is listed here, the purchase time is zero or the
        // excluded id, reverse charge applies, or the customer is foreign with the listed
        // service-import or no-right setting. Each of these returns false.
        if (!SysConfigCompanyBiz.isOnVat(this.getDocumentDate(), manager))
            return false;

        DocumentType docType = data.getDocumentType(manager);
        long documentType = docType.id().asLong();
        long vatPurchaseTime = this.economicsEventDefinition.idVatPurchaseTime().asLong();

        List<Long> documentsNotGoingToVat = Arrays.asList(8589934597L, 8589934646L, 8589934629L, 8589934602L, 8589934627L, 8589934642L);
        if (!docType.goesToVat().asBoolean()) {
            return false;
        } else if (documentsNotGoingToVat.contains(documentType)) {
            return false;
        } else if (vatPurchaseTime == 0 || vatPurchaseTime == 8589934606L) {
            return false;
        } else if (this.vatReverseCharge()) {
            return false;
        } else if (getCustomer().isForeigner() && economicsEventDefinition.idserviceImport().asLong() == 8589935198L) {
            return false;
        } else if (getCustomer().isForeigner() && economicsEventDefinition.idVatNoRight().asLong() == 8589935196L) {
            return false;
        } else if (vatPurchaseTime != 8589934606L) {
            return true;
        } else if (docType.id().asLong() == 8589934596L) {
            return true;
        }
        return false;
    }

    /**
     * Czy zdarzenie gospodarcze ma wejść do rejestru vat sprzedaży
     */
    @Override
    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {
        // The two listed document types are rejected first, then purchase-registry reverse-charge
        // events, then a company that is not on VAT at the document date.
        long documentType = data.getDocumentType(manager).id().asLong();
        List<Long> documentsNotGoingToVat = Arrays.asList(8589934609L, 8589934603L);
        if (documentsNotGoingToVat.contains(documentType)) {
            return false;
        }
        if (this.goesToVatPurchaseRegistry() && this.vatReverseCharge())
            return false;

        if (!SysConfigCompanyBiz.isOnVat(this.getDocumentDate(), manager)) {
            return false;
        } else if (this.goesToVatPurchaseRegistry() && data.getDocumentType(manager).id().asLong() == 8589934596L && (this.isUeTransaction() || this.isServiceImportOutsideUe()) && (vatNp() || vatZero()))
            return true;
        // zagraniczny dokument z rejestru vat zakupów ze stawką 0 lub NP trafia również do rejestru vat sprzedaży
        else if (this.goesToVatPurchaseRegistry() && data.getDocumentType(manager).id().asLong() == 8589934596L && this.vatReverseCharge()) {
            return true;
        } else if (economicsEventDefinition.idVatSaleTime().asLong() == 0) {
            return false;
        } else if (data.getDocumentType(manager).id().asLong() == 8589934605L) {
            return false;
        } else if (economicsEventDefinition.idVatSaleTime().asLong() != 8589934620L) {
            return true;

        } else if (economicsEventDefinition.idVatSaleTime().asLong() == 8589934620L) {
            return false;
        }

        if (data.getDocumentType(manager).id().asLong() == DocumentType.FAS) {
            return true;
        }


        if (!economicsEventDefinition.idVatSaleTime().hasValue()) {
            return false;
        }
        return false;

    }

    /**
     * Only these two document type ids are kept out of the book; every other id passes this check.
     */
    protected static boolean documentTypeNotGoingToBook(long idDocumentType) {
        if (idDocumentType == 8589934608L || idDocumentType == 8589934611L)
            return true;
        return false;
    }


    /**
     * czy jest duble entry - czy dokument wejdzie od KPiR lub KPiRK
     */
    @Override
    public Boolean goesToBook() throws DestinyGlobalException {
        // The checks run in order: book time zero, a document type kept out of the book, two
        // book-time ids, and fixed assets. Because isFixedAsset is called last, it can throw for
        // multi-quantity fixed assets.
        if (economicsEventDefinition.idBookTime().asLong() == 0) {
            return false;
        } else if (documentTypeNotGoingToBook(data.getDocumentType(manager).id().asLong())) {
            return false;
        } else if (economicsEventDefinition.idBookTime().asLong() == 8589934607L) {
            return false;
        } else if (economicsEventDefinition.idBookTime().asLong() == 8589934603L) {
            return false;
        } else if (isFixedAsset()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Activity getActivity() throws DestinyGlobalException {
        Activity activity = data.getActivity();
        if (activity == null) {
            activity.getById(new DestinyPrimitive(Activity.BASE_ACTIVITY));
        }
        return activity;
    }

    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return data.idPaymentWay();
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return data.getDocumentFlowSite(manager);
    }

    @Override
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return data.getDocumentNumber();
    }

    @Override
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return null;
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return data.getCurrency();
    }

    /**
     * For a position, the type is read from its parent economics document if one exists, otherwise
     * from its purchase document. For a document, the type is its own. Any other data, or a
     * position with neither parent, yields null.
     */
    public DocumentType getDocumenType(DestinyManager manager) throws DestinyGlobalException {
        DocumentType documentType = null;
        if (data instanceof EconomicsEventPos) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            if (pos.economicsEventDoc().exists()) {
                documentType = pos.economicsEventDoc().documentType(manager);
            } else if (pos.purchaseDoc().exists()) {
                documentType = pos.purchaseDoc().documentType(manager);
            }
        } else if (data instanceof EconomicsEventDoc) {
            documentType = ((EconomicsEventDoc) data).documentType(manager);
        }
        return documentType;
    }

    protected Boolean isOnePositionCost() throws DestinyGlobalException {
        return SysConstEconomicsEventKind.hasOnePositionInDoc(economicsEventDefinition.economicsEventKind().id().asLong());
    }

    /**
     * Zwraca rodzaj zaksięgowania w rejestrze vat zakupy
     */
    @Override
    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        // Starts from a default type. Under no-right, the definition's no-right id is used, and a
        // one-position kind gets the listed fixed type. Otherwise data must be an
        // EconomicsEventPos, whose purchase-for-sale id is mapped when both the document and the
        // event are deductible.
        long vatType = 8589934627L;
        if (economicsEventDefinition.vatNoRight().asBoolean()) {
            vatType = economicsEventDefinition.idVatNoRight().asLong();
        } else if (SysConstEconomicsEventKind.hasOnePositionInDoc(economicsEventDefinition.economicsEventKind().id().asLong())) {
            vatType = 8589934631L;
        } else {
            EconomicsEventPos pos = (EconomicsEventPos) data;

            if (isDocumentVatDeductable()) {
                if (isEventVatDeductable())
                    vatType = getVatMethodFromPurchaseForSaleConst(pos.idPurchaseForSale().asLong());
            } else
                vatType = 8589934631L;

            // When a mapped type differs from the listed one, a purchase-for-sale id set on the
            // activity overrides the position's own. Without that id, a company that is not on VAT
            // at the document date falls back to the listed type.
            if (vatType != 8589934631L) {
                DestinyPrimitive idVatPurchaseForSale = getActivity().getIdVatPurchaseForSale();
                if (idVatPurchaseForSale.hasValue())
                    vatType = getVatMethodFromPurchaseForSaleConst(idVatPurchaseForSale.asLong());
                else if (!SysConfigCompanyBiz.isOnVat(this.getDocumentDate(), executor))
                    vatType = 8589934631L;
            }
        }

        return new DestinyPrimitive(vatType);
    }

    /**
     * Maps a purchase-for-sale id to a registry type, with separate results for fixed assets. For
     * example, id 8589934660 gives 8589934630 for a fixed asset but 8589934628 otherwise; any
     * unlisted id gives 8589934629 or 8589934627.
     */
    protected long getVatMethodFromPurchaseForSaleConst(long idVatPurchaseForSale) throws DestinyGlobalException {
        long vatType;
        if (isFixedAsset()) {
            if (idVatPurchaseForSale == 8589934661L)
                vatType = 8589934631L;
            else if (idVatPurchaseForSale == 8589934660L)
                vatType = 8589934630L;
            else
                vatType = 8589934629L;
        } else {
            if (idVatPurchaseForSale == 8589934661L)
                vatType = 8589934631L;
            else if (idVatPurchaseForSale == 8589934660L)
                vatType = 8589934628L;
            else
                vatType = 8589934627L;
        }
        return vatType;
    }

    protected Boolean isDocumentVatDeductable() throws DestinyGlobalException {
        return getDocumenType(manager).goesToVat().asBoolean();
    }

    /**
     * In this class every event counts as deductible, so only the document type decides.
     */
    protected Boolean isEventVatDeductable() {
        return true;
    }

    public Boolean vatZero() throws DestinyGlobalException {
        return data.getVatRate().id().asLong() == 8589934598L;
    }

    /**
     * czy 8 pole wynosi NP?
     */
    public Boolean vatNp() throws DestinyGlobalException {
        // The id is checked for a value before the rate object is compared, so an empty rate id
        // yields false.
        return data.getIdVatRate().hasValue() && data.getVatRate().id().asLong() == 8589934600L;
    }

    /**
     * Metoda wspomagająca do wyłapywania stawki odwrotnego obciążenia.
     * Interpretacja pobierana jest z pola OriginalIdVatRate.
     */
    public boolean vatReverseCharge() throws DestinyGlobalException {
        // Reads the original rate id from data; a null or empty id is treated as not reverse
        // charge.
        DestinyPrimitive vatRate = data.getOriginalIdVatRate();
        return vatRate != null && vatRate.hasValue() && vatRate.asLong() == 8589934601L;

    }

    @Override
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        if (goesToVatPurchaseRegistry()) {
            if (isUeTransaction()) {
                if (vatNp()) {
                    return new DestinyPrimitive(8589934776L);
                }
                if (vatZero()) {
                    return new DestinyPrimitive(8589934769L);
                }

            } else {
                if (vatNp()) {
                    return new DestinyPrimitive(8589934771L);
                }
                if (vatZero()) {
                    return new DestinyPrimitive(8589934770L);
                }
                if (vatReverseCharge()) {
                    return new DestinyPrimitive(8589934777L);
                }
            }
        }
        long idDocType = data.getDocumentType(manager).id().asLong();
        if (idDocType == DocumentType.FAS || idDocType == 8589934608L) {
            if (this.getCustomer().isOutsideEU() && (vatNp() || vatZero())) {
                if (vatZero()) {
                    return new DestinyPrimitive(8589934768L);
                } else if (vatNp()) {
                    return new DestinyPrimitive(8589934772L);
                }
            } else if (this.getCustomer().isForeignVatEUPayer() && !getCustomer().isOutsideEU() && (vatNp() || vatZero())) {
                if (vatZero()) {
                    return new DestinyPrimitive(8589934767L);
                } else if (vatNp()) {
                    return new DestinyPrimitive(8589934773L);
                }

            }
        }
        // getIdVatRate can return the substituted domestic rate here, so this test may differ from
        // vatZero, which reads data directly.
        if (this.getIdVatRate().asLong() == 8589934598L) {
            return new DestinyPrimitive(8589934774L);
        }

        if (this.getIdVatRate().asLong() == 8589934601L) {
            return new DestinyPrimitive(8589935387L);
        }

        return new DestinyPrimitive(8589934662L);
    }

    @Override
    public List<? extends VatRegisterBusinessable> positions(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }


    /**
     * Zwraca oryginalną stawkę vat dokumentu zakupu w przypadku dokumentów ue i usługi spoza ue
     *
     * @return DestinyPrimitive - LONG or pl.qualanix.business.common.options.VatRate.VatRate:id
     */
    @Override
    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        // Returns data's own rate id without the domestic substitution that getIdVatRate applies.
        return data.getIdVatRate();
    }

    /**
     * Import vatu
     */
    @Override
    public DestinyArray vatImport() throws DestinyGlobalException {
        return data.vatImport();
    }

    /**
     * Pobranie zaliczek
     */
    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return data.vatAdvance();
    }

    /**
     * Pobranie tabeli vat summary
     *
     * @return TableDomainVatSummary
     */
    @Override
    public TableDomainVatSummary vatSummary() throws DestinyGlobalException {
        return data.vatSummary();
    }

    /**
     * pobranie podstawy opodatkowania
     *
     * @return netto
     */
    @Override
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        return data.getNettoForVat();
    }


    /**
     * pobranie wartości brutto powiekszone o odwrotne obciążenie i ue i usługa spoza ue
     *
     * @return brutto
     */
    @Override
    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        // For EU, outside-EU service-import or reverse-charge events in the purchase registry, the
        // gross is netto plus the recomputed VAT; for example, 200.00 + 46.00 gives 246.00.
        if ((this.isUeTransaction() || this.isServiceImportOutsideUe() || this.vatReverseCharge()) && this.goesToVatPurchaseRegistry())
            return data.getNettoForVat().asDD().add(this.getVatForVat().asDD()).toPrimitive();
        return data.getTotalForVat();
    }


    /**
     * transakcja piaty rodzaj - usługa z rejestru vat zakupów spoza ue (NP)
     */
    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        // Requires a non-EU foreign customer, an NP rate, and a service-import setting other than
        // the listed id. The setting is read from data's definition, not from the
        // economicsEventDefinition field.
        return this.isOutsideNotUeTransaction() && this.vatNp() && this.getEconomicEventDefinition(manager).idserviceImport().asLong() != 8589935198L;
    }

    /**
     * pobranie kwoty vat
     *
     * @return vat
     */
    @Override
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        // Under the same condition, getIdVatRate yields the domestic rate, which is loaded and
        // multiplied by netto with 2 passed as the scale.
        if ((this.isUeTransaction() || this.isServiceImportOutsideUe() || this.vatReverseCharge()) && this.goesToVatPurchaseRegistry()) {
            VatRate vatRate = new VatRate(null, executor);
            vatRate.getById(this.getIdVatRate());
            return data.getNettoForVat().asDD().multiply(vatRate.value().asDD(), 2).toPrimitive();
        }
        return data.getVatForVat();
    }

    /**
     * zwrócenie idVatRate - stawka vat
     *
     * @return DestinyPrimitive - LONG or pl.qualanix.business.common.options.VatRate.VatRate:id - stawka vat
     */
    @Override
    public DestinyPrimitive getIdVatRate() throws DestinyGlobalException {
        // Under this condition, the stored rate is replaced by the domestic rate from
        // DocumentUtils, and getVatForVat, getVatRate and getVatSummaries rely on that
        // replacement.
        if (this.goesToVatPurchaseRegistry() && (this.isUeTransaction() || this.isServiceImportOutsideUe() || this.vatReverseCharge()))
            return DocumentUtils.getDomesticVatRate(manager, data);
        return data.getIdVatRate();
    }

    /**
     * zwrócenie info o stawce vat zdarzenia gospodarczego
     *
     * @return stawka vat obiekt: VatRate
     */
    @Override
    public VatRate getVatRate() throws DestinyGlobalException {
        // Loads the VatRate row for the substituted id, so each call under this condition performs
        // a separate load.
        if ((this.isUeTransaction() || this.isServiceImportOutsideUe() || this.vatReverseCharge()) && this.goesToVatPurchaseRegistry()) {
            VatRate vatRate = new VatRate(null, executor);
            vatRate.getById(this.getIdVatRate());
            return vatRate;
        }
        return data.getVatRate();
    }

    /**
     * pobranie daty dokumentu
     *
     * @return data dokumentu
     */
    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return data.getDocumentDate();
    }

    /**
     * pobranie daty wpływu
     */
    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return data.getInflowDate();
    }

    @Override
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return data.getSaleDate();
    }

    /**
     * pobranie daty płatności
     */
    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return data.getDueDate();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return data.getPayment();
    }

    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return data.getCashPayment();
    }

    @Override
    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return data.exchangeRate();
    }

    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return data.idDocument();
    }

    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
        return data.idDocumentType();
    }

    /**
     * pobranie definicji zdarzenia
     */
    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return data.getEconomicEventDefinition(manager);
    }

    /**
     * pobranie netto zdarzenia gospodarczego
     *
     * @return netto
     */
    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        return data.getNettoValue();
    }

    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return data.getNettoInitialValue();
    }

    /**
     * pobranie vatu zdarzenia gospodarczego
     */
    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
        return data.getVatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return data.getVatInitialValue();
    }

    /**
     * pobranie brutto zdarzenia gospodarczego
     */
    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        return data.getTotalValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return data.getTotalInitialValue();
    }

    /**
     * pobranie informacji o kliencie
     *
     * @return customer obiekt
     */
    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return data.getCustomer();
    }

    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return data.getCustomerPlace();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return data.getDocumentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return data.getDocumentTypeSub(manager);
    }

    /**
     * Replaces both the event and the executor; every classification method then works on this
     * event.
     */
    public void setEconomicEvent(VatRegisterBusinessable event, DestinyExecutor executor) {
        data = event;
        this.executor = executor;
    }

    @Override
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        List<DestinyPrimitive> cols = new ArrayList<>();
        cols.add(this.economicsEventDefinition.bookColumn());
        return cols;
    }

    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        if (!existingDescription.equals(data.getDescription("")) &&
                !existingDescription.endsWith(", " + data.getDescription("")) &&
                !existingDescription.contains(", " + data.getDescription("") + ","))
        {
            String newDescr = data.getDescription("");
            if (newDescr.equals("")) {
                newDescr = this.economicsEventDefinition.name().asString();
            }
            if (!existingDescription.equals("")) {
                existingDescription += ", ";
            }
            existingDescription += newDescr;
        }
        return existingDescription;
    }


    /**
     * A classified position answers true only for the equipment type and otherwise falls through
     * to the definition-based test. That test applies when the definition has the listed equipment
     * or fixed-asset id. A position flagged for equipment qualifies. A position that is not
     * flagged and has a book value of 1500 or less does not. Otherwise the unit price must lie
     * between 1500 and the maximum, inclusive.
     */
    public Boolean isEquipment() throws DestinyGlobalException {
        if (data instanceof EconomicsEventPos) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            DestinyPrimitive idFixedAssetDefType = pos.idFixedAssetDefType();
            if (SysConstFixedAsset.hasFixedAssetClassification(idFixedAssetDefType.asLong())) {
                if (idFixedAssetDefType.asLong() == SysConstFixedAsset.WYPOSAZENIE)
                    return true;
            }
        }

        // This cast requires data to be an EconomicsEventPos once the method gets past the
        // classification block.
        EconomicsEventPos pos = (EconomicsEventPos) data;

        if (this.economicsEventDefinition.idEquipment().asLong() == 8589934604L || this.economicsEventDefinition.idFixedAsset().asLong() == 8589935615L) {
            if (!pos.putToEquipment().asBoolean() && this.getBookValue(null, manager).value.asDD().lessOrEqualThan(1500L)) {
                return false;
            }
            if (pos.putToEquipment().asBoolean()) {
                return true;
            } else {
                DestinyDecimal quantity = pos.quantity().asDD();
                if (quantity.isEqualZero()) {
                    quantity = new DestinyDecimal(1);
                }
                // A zero quantity is treated as 1. For example, a book value of 4000 over quantity
                // 2 gives 2000, which lies within 1500..3500 and returns true.
                DestinyDecimal price = this.getBookValue(null, manager).value.asDD().divide(quantity);
                long maxEquipmentValue = 3500;
                // For document dates from the cutoff onward, the upper bound rises from 3500 to
                // 10000; for example, a unit price of 8000 then qualifies.
                if (getDocumentDate().hasValue() && !getDocumentDate().asDateTime().isBefore(new DateTime(2018, 1, 1, 0, 0))) {
                    maxEquipmentValue = 10000;
                }

                return (price.biggerOrEqual(1500L) && price.lessOrEqualThan(maxEquipmentValue));
            }
        }
        return false;

    }


    /**
     * Any fixed-asset classification on the position sends it to the register, whatever the type;
     * otherwise the equipment or fixed-asset tests decide.
     */
    private boolean goesToFixedAssetRegistry() throws DestinyGlobalException {
        if (data instanceof EconomicsEventPos) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            if (SysConstFixedAsset.hasFixedAssetClassification(pos.idFixedAssetDefType().asLong())) {
                return true;
            }
        }
        return isEquipment() || isFixedAsset();
    }

    /**
     * Requires a position of the MRK type with start date, expiry date and prepayments cost id all
     * present; document-level data never qualifies.
     */
    private boolean goesToPrepaymentCost() {
        if (data instanceof EconomicsEventPos) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            if (pos.idFixedAssetDefType().hasValue()
                    && pos.idFixedAssetDefType().asLong() == SysConstFixedAsset.MRK
                    && pos.startDate().hasValue()
                    && pos.expiryDate().hasValue()
                    && pos.idPrepaymentsCost().hasValue()
                    ) {
                return true;
            }
        }
        return false;
    }

    /**
     * A position classified as a fixed asset or a low-value fixed asset qualifies directly.
     * Otherwise, for the two listed definition ids, the unit price (book value over quantity, zero
     * treated as 1) must be strictly above the minimum fixed-asset value at the purchase-registry
     * date.
     */
    public Boolean isFixedAsset() throws DestinyGlobalException {
        if (data instanceof EconomicsEventPos) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            DestinyPrimitive idFixedAssetDefType = pos.idFixedAssetDefType();
            if (SysConstFixedAsset.hasFixedAssetClassification(idFixedAssetDefType.asLong())) {
                if (idFixedAssetDefType.asLong() == SysConstFixedAsset.SRODKI_TRWALE || idFixedAssetDefType.asLong() == SysConstFixedAsset.SRODKI_TRWALE_NISKOCENNE) {

                    return true;
                }
            }
        }

        if (this.economicsEventDefinition.idFixedAsset().asLong() == 8589934609L || this.economicsEventDefinition.idFixedAsset().asLong() == 8589935615L) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            DestinyDecimal quantity = pos.quantity().asDD();
            if (quantity.isEqualZero())
                quantity = new DestinyDecimal(1);
            DestinyDecimal price = this.getBookValue(null, manager).value.asDD().divide(quantity);

            // The comparison is strict, so a unit price equal to the minimum is not a fixed asset.
            Boolean isFixedAsstet = price.biggerThan(FixedAsset.minFixedAssetValue(this.getVatPurchaseRegistryDate(), executor).asDD());
            if (isFixedAsstet) {
                // A qualifying price with quantity above 1 raises the error, which asks the user
                // to add each asset separately.
                if (quantity.biggerThan(1))
                {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Środki trwałe powinny być dodawane pojedynczo")
                            .setUserMessage("W przypadku dodawania środków trwałych, należy każdy z nich dodać pojedynczo (ilość = 1)."));
                }
            }
            return isFixedAsstet;
        }
        return false;
    }

    /**
     * When the position belongs in the fixed-asset register and either automatic addition is
     * enabled or the position is equipment, it is added. An unclassified position is added as
     * equipment or as a fixed asset; a classified one is added with its own type, except that the
     * not-entering type deletes it instead. All other positions have any entry deleted. Prepayment
     * costs are handled separately afterwards.
     */
    public void handleEventSpecificRegistersAtInsert(DestinyUserContext context) throws DestinyGlobalException {
        if (goesToFixedAssetRegistry()
                && (!sysConfigUtils.getParam(SysConfigUtils.DISABLE_FIX_ASSET_ADD, context.getDataProvider().getExecutor()).value().asBoolean()
                || isEquipment()))
        {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            if (!SysConstFixedAsset.hasFixedAssetClassification(pos.idFixedAssetDefType().asLong())) {
                if (isEquipment()) {
                    new FixedAssetRegister().addToFixedAsset(context, (EconomicsEventPos) data, new DestinyPrimitive(SysConstFixedAsset.WYPOSAZENIE));
                } else if (isFixedAsset()) {
                    new FixedAssetRegister().addToFixedAsset(context, (EconomicsEventPos) data, new DestinyPrimitive(SysConstFixedAsset.SRODKI_TRWALE));
                }
            } else {
                if (pos.idFixedAssetDefType().asLong() != SysConstFixedAsset.NIE_WCHODZI) {
                    new FixedAssetRegister().addToFixedAsset(context, (EconomicsEventPos) data, pos.idFixedAssetDefType());
                } else {
                    new FixedAssetRegister().deleteFromFixedAsset(context, (EconomicsEventPos) data);
                }
            }
        } else {
            // A position that does not qualify gets any existing fixed-asset entry removed; this
            // path casts data to EconomicsEventPos too.
            new FixedAssetRegister().deleteFromFixedAsset(context, (EconomicsEventPos) data);
        }
        if (goesToPrepaymentCost()) {
            PrepaymentsCostPos.addToPrepaymentsCost(context, (EconomicsEventPos) data);
        }
    }


    /**
     * Unlike insert, equipment is not exempt from the disable flag, so while the flag is set no
     * fixed-asset entry is removed here.
     */
    public void handleEventSpecificRegistersAtDelete(DestinyUserContext context) throws DestinyGlobalException {
        if (goesToFixedAssetRegistry() && !sysConfigUtils.getParam(SysConfigUtils.DISABLE_FIX_ASSET_ADD, context.getDataProvider().getExecutor()).value().asBoolean()) {
            new FixedAssetRegister().deleteFromFixedAsset(context, (EconomicsEventPos) data);
        }
        if (goesToPrepaymentCost()) {
            PrepaymentsCostPos.deletePrepaymentsCost(context, (EconomicsEventPos) data);
        }


    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return data.getOrganization();
    }

    @SuppressWarnings("unused")
    private void addToSB(StringBuilder sb, String title, DestinyPrimitive value) {
        sb.append(title);
        sb.append(" : ");
        if (value != null)
            sb.append(value.asString());
        else
            sb.append("<pusty>");
        sb.append("\n");
    }

    protected Boolean isUeTransaction() throws DestinyGlobalException {
        // Both conditions must hold: DocumentUtils must report an EU transaction, and the document
        // type must be one of the two listed ids.
        return DocumentUtils.isUeTransaction(executor, this)
                && (this.getDocumentType(manager).id().asLong() == 8589934596L
                || this.getDocumentType(manager).id().asLong() == 8589934611L);
    }

    protected Boolean isOutsideNotUeTransaction() throws DestinyGlobalException {
        // A foreign EU customer on a document type outside the two listed ids also counts here,
        // because isUeTransaction then returns false.
        return !isUeTransaction() && getCustomer().idCountry().asLong() != Country.POLAND;
    }

    /**
     * For register-bound positions, returns the equipment name, falling back to the event
     * description; any other event gets an empty string.
     */
    public DestinyPrimitive getEquipmentName() throws DestinyGlobalException {
        if (goesToFixedAssetRegistry()) {
            EconomicsEventPos pos = (EconomicsEventPos) data;
            if (pos.equipmentName().hasValue())
                return pos.equipmentName();
            return pos.eventDescription();
        }

        return new DestinyPrimitive("");
    }

    /**
     * Pobranie podsumowań vatowskich
     *
     * @param vatRegType typ rejestr vat (sprzedaż/zakupy)
     */
    public Map<String, VatSummaryDomain> getVatSummaries(VatRegister.VatRegType vatRegType) throws DestinyGlobalException {
        // Builds a one-entry map. The key is the VAT rate id followed directly by the registry
        // type id, with no separator, and the registry type comes from the sale or purchase
        // registry depending on vatRegType. Netto, VAT and gross come from the methods that apply
        // the EU or import recomputation.
        Map<String, VatSummaryDomain> vatSummaries = new HashMap<>();
        VatSummaryDomain vatSummary = new VatSummaryDomain(null, executor);
        DestinyPrimitive registryType;
        if (vatRegType.equals(VatRegister.VatRegType.SALE)) {
            registryType = getVatSaleRegistryType();
            vatSummary.setidVatRegisterSaleType(registryType);
        } else {
            registryType = getVatPurchaseRegistryType();
            vatSummary.setidVatRegisterPurchaseType(registryType);
        }
        DestinyPrimitive idVatRegistryType = registryType;
        DestinyPrimitive vatSummaryKey = new DestinyPrimitive(getVatRate().id().asString() + idVatRegistryType.asString());
        vatSummary.setvatSummaryKey(vatSummaryKey);
        vatSummary.setVatPercent(getVatRate().value());
        vatSummary.setVatRate(getVatRate());
        vatSummary.setNetto(getNettoForVat());
        vatSummary.setVat(getVatForVat());
        vatSummary.setGross(getTotalForVat());
        vatSummaries.put(vatSummaryKey.asString(), vatSummary);
        return vatSummaries;
    }

    @Override
    public String getLoggerString() throws DestinyGlobalException {
        return "";
    }

    /**
     * Appending the class name to the event id keeps separate bridge entries for different
     * strategy classes handling the same event; for example, a class name "S" and id 42 give the
     * key "S42".
     */
    protected String getDataBridgeKey() throws DestinyGlobalException {
        return this.getClass().getName() + this.data.id().asString();
    }

    protected Object getDataBridgeObject() throws DestinyGlobalException {
        // Returns null when no bridge was set, so a caller cannot tell a missing bridge from a
        // missing entry.
        if (this.dataBridge != null)
            return this.dataBridge.getObj(this.getDataBridgeKey());
        return null;
    }

    public void setDataBridgeObject(Object o) throws DestinyGlobalException {
        if (this.dataBridge == null)
            return;
        this.dataBridge.setObj(this.getDataBridgeKey(), o);
    }

    /**
     * Stores under a caller-chosen key, so unrelated strategies sharing the bridge can exchange
     * the same object.
     */
    public void setDataBridgeObject(String key, Object o) throws DestinyGlobalException {
        if (this.dataBridge == null)
            return;
        this.dataBridge.setObj(key, o);
    }

    protected Object getDataBridgeObject(String key) throws DestinyGlobalException {
        if (this.dataBridge != null) {
            return this.dataBridge.getObj(key);
        }
        return null;
    }

}
