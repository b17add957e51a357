/*
 * Rebuilds the VAT purchase and VAT sale register entries that belong to one document. The static
 * entry points sort a purchase, sale or economic-event document's positions into purchase and sale
 * lists. Each list is either handed to a register-specific business object or, when nothing
 * qualifies, used to delete that register's rows for the document. The instance methods load the
 * registers already stored under the document's option id and row id and key them by register
 * date. They then refill per-date VAT summaries, either from a whole-document summary or by adding
 * positions up per VAT rate and registry type. saveRegister then writes the result and deletes
 * stored registers whose date no longer occurs. Protected hooks that return null or do nothing
 * here supply registry dates, types and extra fields.
 */
package pl.qualanix.business.common.varegisters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.VatBookDataBridge;
import pl.qualanix.business.common.monthclosing.vat.VatCalculator;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.registers.RegisterAdditionalProperties;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Has no fields. The instance methods pass state to each other only through the argument maps and
 * the RegisterAdditionalProperties object, so each call works on the register maps it builds
 * itself.
 */
public class VatRegisterBusiness
{
    /**
     * A purchase position or event may qualify for the purchase register, the sale register or
     * both. Each of the two registers is decided on its own: it is rebuilt when anything
     * qualifies, otherwise its stored rows for this document are deleted.
     */
    public static void addToVatPurchaseRegister(PurchaseDoc document, DestinyUserContext context) throws DestinyGlobalException
    {
        VatPurchaseRegisterBusiness business = new VatPurchaseRegisterBusiness();
        
        DestinyPrimitive idOption = document.getOptionId(context.manager);
        DestinyPrimitive idRow = document.id();
        
        List<PurchasePos> positionsList = new ArrayList<PurchasePos>();
        List<VatRegisterBusinessable> positionsEventsList = new ArrayList<VatRegisterBusinessable>();

        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        
        List<VatRegisterBusinessable> goesToVatPurchase = new ArrayList<VatRegisterBusinessable>();
        List<VatRegisterBusinessable> goesToVatPurchaseEvents = new ArrayList<VatRegisterBusinessable>();
        List<VatRegisterBusinessable> goesToVatSale = new ArrayList<VatRegisterBusinessable>();
        List<VatRegisterBusinessable> goesToVatSaleEvents = new ArrayList<VatRegisterBusinessable>();
                
        // Empty register objects built with null data; they serve only as templates for looking
        // up, creating and deleting registers of the matching kind.
        VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null, executor);
        VatSaleRegister vatSaleRegister = new VatSaleRegister(null, executor);
        
        positionsList = document.positions(manager);
        // Event positions come as a raw array of value maps. Each one is wrapped and turned into a
        // strategy in the loop below.
        DestinyArray positionsEvents = document.economicsEventsPositions(executor, manager);

        // Both checks run for every position, so a single position can end up in both the purchase
        // and the sale list.
        for (PurchasePos vatRegisterBusinessable : positionsList)
        {
            if(vatRegisterBusinessable.goesToVatPurchaseRegistry())
                goesToVatPurchase.add(vatRegisterBusinessable);
            if(vatRegisterBusinessable.goesToVatSaleRegistry())
                goesToVatSale.add(vatRegisterBusinessable);
        }
        
        for(int i = 0; i < positionsEvents.size(); i++)
        {
            EconomicsEventPos eventPos = new EconomicsEventPos(positionsEvents.getMap(i), executor);
            
        	// The strategy is picked by the event's definition and then bound to this event
        	// position. From then on the strategy itself answers the register questions and is
        	// stored as the VatRegisterBusinessable.
        	EconomicsEventStrategy strategy = EconomicsEventStrategyProvider.getInstance().getStrategy(eventPos.economicsEventDef(manager), context);
            strategy.setEconomicEvent(eventPos, executor);
            positionsEventsList.add(strategy);
            
            if(strategy.goesToVatPurchaseRegistry())
                goesToVatPurchaseEvents.add(strategy);
            if(strategy.goesToVatSaleRegistry())
                goesToVatSaleEvents.add(strategy);
        }

        RegisterAdditionalProperties properties = new RegisterAdditionalProperties();
        // Only the purchase count is compared. For example, 3 positions with 2 going to the
        // purchase register gives false, and correctRegister then leaves the summed totals alone.
        // The same object is also passed to the sale register below.
        properties.allPositionsWentToRegisters = positionsList.size() == goesToVatPurchase.size();
        properties.idOption = idOption;
        properties.idRow = idRow;
        
        // Either plain positions or event strategies are enough to keep the purchase register.
        // When neither qualifies, the deletion removes every purchase register row stored under
        // this document's option id and row id, so a document that no longer qualifies leaves
        // nothing behind.
        if(goesToVatPurchase.size() > 0 || goesToVatPurchaseEvents.size() > 0)
        {
            VatPurchaseRegisterBusiness b = new VatPurchaseRegisterBusiness();
            b.addToRegister(properties, vatPurchaseRegister, document, goesToVatPurchase, goesToVatPurchaseEvents, context);
        }
        else
        {
            vatPurchaseRegister.deleteRegister(context, document.getOptionId(manager), document.id());
        }

        // Same choice for the sale register, using the sale-flagged lists collected above.
        if(goesToVatSale.size() > 0 || goesToVatSaleEvents.size() > 0)
        {
            VatSaleRegisterBusiness b = new VatSaleRegisterBusiness();
            b.addToRegister(properties, vatSaleRegister, document, goesToVatSale, goesToVatSaleEvents, context);
        }
        else
        {
            vatSaleRegister.deleteRegister(context, document.getOptionId(manager), document.id());
        }
    }

    /**
     * For sale documents the decision is made once for the whole document, not per position, and
     * no event list is passed on.
     */
    public static void addToVatSaleRegister(SaleDoc document, DestinyUserContext context) throws DestinyGlobalException
    {
        // A non-qualifying document has its stored sale register rows deleted and the method stops
        // before any rebuild.
        if(!document.goesToVatSaleRegistry())
        {
            VatSaleRegister vatSaleRegister = new VatSaleRegister(null, context.getDataProvider().getExecutor());
            vatSaleRegister.deleteRegister(context, document.getOptionId(context.manager), document.id());
            return;
        }
        
        VatSaleRegisterBusiness business = new VatSaleRegisterBusiness();

        List<VatRegisterBusinessable> positionsList = new ArrayList<VatRegisterBusinessable>();

        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        
        List<SalePos> positions = document.positions(manager);
        // Copies every sale position into a list typed by the shared interface that addToRegister
        // works with.
        for(int i = 0; i < positions.size(); i++)
        {
            positionsList.add(positions.get(i));
        }

        RegisterAdditionalProperties properties = new RegisterAdditionalProperties();
        // positionsList holds every position of the document, so the flag is true here, and
        // correctRegister may overwrite register totals with the document's own VAT summary.
        properties.allPositionsWentToRegisters = positionsList.size() == positions.size();
        properties.idOption = document.getOptionId(manager);
        properties.idRow = document.id();

        // The event list is null; addToRegister only touches it after a null check, so the
        // per-position path runs without event positions.
        business.addToRegister(properties, new VatSaleRegister(null, executor), document, positionsList, null, context);
    }

    /**
     * Economic-event documents have no plain positions. Every position becomes a strategy, and
     * only the strategies are sorted into the purchase and sale lists.
     */
    public static void addEconomicsEventsToRegisters(EconomicsEventDoc document, DestinyUserContext context, VatBookDataBridge dataBridge) throws DestinyGlobalException
    {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        
        DestinyPrimitive idOption = document.getOptionId(manager);
        DestinyPrimitive idRow = document.id();

        List<VatRegisterBusinessable> goesToVatPurchase = new ArrayList<VatRegisterBusinessable>();
        List<VatRegisterBusinessable> goesToVatSale = new ArrayList<VatRegisterBusinessable>();

        VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null, executor);
        VatSaleRegister vatSaleRegister = new VatSaleRegister(null, executor);
        
        List<EconomicsEventPos> positions = document.positions(manager);
        for(int i = 0; i < positions.size(); i++)
        {
            EconomicsEventPos position = positions.get(i);
            // Each strategy also gets the shared data bridge, so all strategies of this document
            // read through the same bridge object.
            EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider().getStrategy(position.getEconomicEventDefinition(manager),context);
            strategy.setEconomicEvent(position, executor);
            strategy.setDataBridge(dataBridge);
            if(strategy.goesToVatPurchaseRegistry())
                goesToVatPurchase.add(strategy);
            if(strategy.goesToVatSaleRegistry())
                goesToVatSale.add(strategy);
        }

        RegisterAdditionalProperties properties = new RegisterAdditionalProperties();
        // A position that goes to both registers is counted twice. For example, 4 positions with 2
        // purchase, 1 sale and 1 in both gives 3 + 2 = 5, not 4, so the flag is false. Four
        // positions split 2 purchase and 2 sale give true.
        properties.allPositionsWentToRegisters = goesToVatPurchase.size() + goesToVatSale.size() == positions.size();
        properties.idOption = idOption;
        properties.idRow = idRow;

        // Only event strategies count here, and they go through addEconomicsEvents rather than
        // addToRegister.
        if(goesToVatPurchase.size() > 0)
        {
            VatPurchaseRegisterBusiness b = new VatPurchaseRegisterBusiness();
            b.addEconomicsEvents(properties, vatPurchaseRegister, document, goesToVatPurchase, context);
        }
        else
        {
            vatPurchaseRegister.deleteRegister(context, document.getOptionId(manager), document.id());
        }

        if(goesToVatSale.size() > 0)
        {
            VatSaleRegisterBusiness b = new VatSaleRegisterBusiness();
            b.addEconomicsEvents(properties, vatSaleRegister, document, goesToVatSale, context);
        }
        else
        {
            vatSaleRegister.deleteRegister(context, document.getOptionId(manager), document.id());
        }
    }

    /**
     * Rebuilds one kind of register for a document. Stored registers are loaded and emptied, new
     * content is gathered into vatRegistersToAdd keyed by register date string, and saveRegister
     * then persists that map and deletes any stored date that is missing from it.
     */
    public void addToRegister(RegisterAdditionalProperties properties, VatRegister register, VatRegisterBusinessable document, List<? extends VatRegisterBusinessable> positions, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        // Under the cash-basis method the method returns before loading, saving or deleting
        // anything, so stored registers stay exactly as they were.
        if (SysConfigCompanyBiz.isCashBasisMethod(document.getDocumentDate(), executor))
        {
            return;
        }

        // If two stored registers share a date string, the later one replaces the earlier one in
        // this map.
        Map<String, VatRegister> vatRegistersFromDbByDate = prepareRegistersByDate(register, manager, properties.idOption, properties.idRow);
        Map<String, VatRegister> vatRegistersToAdd = new HashMap<String, VatRegister>();

        // Emptying the stored summaries means the totals below are built from zero instead of
        // being added onto values saved earlier.
        for (VatRegister vatRegister : vatRegistersFromDbByDate.values())
        {
            vatRegister.vatSummaryTable().clear();
        }

        // When the company is not on VAT for the document date, vatRegistersToAdd stays empty and
        // saveRegister then deletes every stored register for this document.
        if (SysConfigCompanyBiz.isOnVat(document.getDocumentDate(), executor))
        {
            // A non-null whole-document summary takes precedence; in that case positions and
            // events are not walked one by one.
            VatRegister vatSumamryFromDoc = VatRegisterLogic.getVatRegisterFromDoc(document, positions, register);
            if(vatSumamryFromDoc != null)
            {
                // When a stored register already has the same date, that stored record is reused
                // and given the new summary, so it is updated instead of a second register being
                // created.
                if (vatRegistersFromDbByDate.containsKey(vatSumamryFromDoc.registerDate().asString()))
                {
                    VatRegister reg = vatRegistersFromDbByDate.get(vatSumamryFromDoc.registerDate().asString());
                    reg.setregisterDate(new DestinyPrimitive(vatSumamryFromDoc.registerDate().asString()));
                    reg.setVatSummary(vatSumamryFromDoc.vatSummary());
                    vatRegistersToAdd.put(reg.registerDate().asString(), reg);
                }
                else
                {
                    vatRegistersToAdd.put(vatSumamryFromDoc.registerDate().asString(), vatSumamryFromDoc);
                }
            }
            else
            {
                // Walks the positions in order. Each one is routed to the register for its own
                // registry date, so a document can produce several registers, one per distinct
                // date.
                for (int i = 0; i < positions.size(); i++)
                {
                    VatRegisterBusinessable position = (VatRegisterBusinessable) positions.get(i);
    
    				DestinyPrimitive vatRegistryDate = getVatRegistryDate(position);
    
                    VatRegister actVatReg;
    
                    // Three cases: a stored register with this date is reused; a date seen for the
                    // first time gets a new register; a date already created earlier in this pass
                    // reuses that register from the map.
                    if (vatRegistersFromDbByDate.containsKey(vatRegistryDate.asString()))
                    {
                        actVatReg = vatRegistersFromDbByDate.get(vatRegistryDate.asString());
                        actVatReg = prepareRegister(actVatReg, positions, document, context);
                        actVatReg.setregisterDate(new DestinyPrimitive(vatRegistryDate.asString()));
                        actVatReg.setIdDateType(position.getVatRegistryDateType());
                        // Adding only when the key is absent keeps the first entry for a date, so
                        // repeated positions with that date do not replace it.
                        if (!vatRegistersToAdd.containsKey(vatRegistryDate.asString()))
                        {
                            vatRegistersToAdd.put(vatRegistryDate.asString(), actVatReg);
                        }
                    }
                    else
                    {
                        if (!vatRegistersToAdd.containsKey(vatRegistryDate.asString()))
                        {
                            actVatReg = register.newRegister(executor);
                            actVatReg = prepareRegister(actVatReg, positions, document, context);
                            actVatReg.setIdDateType(position.getVatRegistryDateType());
                            actVatReg.setregisterDate(new DestinyPrimitive(vatRegistryDate.asString()));
                            vatRegistersToAdd.put(vatRegistryDate.asString(), actVatReg);
                        }
                        else
                        {
                            actVatReg = vatRegistersToAdd.get(vatRegistryDate.asString());
                            actVatReg = prepareRegister(actVatReg, economicEventPositions, document, context);
                            actVatReg.setIdDateType(position.getVatRegistryDateType());
                        }
                    }
    
                    // The key joins the VAT rate id and the registry type as strings. For example,
                    // rate id 5 and type 2 give "52", so positions sharing both values are added
                    // into one summary row.
                    DestinyPrimitive vatSummaryKey = new DestinyPrimitive(position.getVatRate().id().asString() + getVatRegistryType(position).asString());
    
    
                    VatSummaryDomain vatSummary;
                    // An existing row with the same key is wrapped and added to; otherwise a new
                    // row is created, seeded with the rate and its percent, and appended to the
                    // table.
                    if (actVatReg.vatSummary().hasRowWithParamValue("dny_vat_summary_key", vatSummaryKey))
                    {
                        vatSummary = new VatSummaryDomain(actVatReg.vatSummary().getRowWithParamValue("dny_vat_summary_key", vatSummaryKey), executor);
                    }
                    else
                    {
                        vatSummary = new VatSummaryDomain(null, executor);
                        vatSummary.setvatSummaryKey(vatSummaryKey);
                        vatSummary.setVatPercent(position.getVatRate().value());
                        vatSummary.setVatRate(position.getVatRate());
                        actVatReg.vatSummary().add(vatSummary.getValues());
                    }
                    actVatReg.setExchRateVat(document.exchangeRateVat());
    
    
                    // Adds the position's VAT-relevant amounts onto the row. For example, two
                    // positions of the same key with netto 100 and 50 leave 150 in that row, and
                    // vat and gross add up the same way.
                    DestinyPrimitive netto = vatSummary.netto().asDD().add(position.getNettoForVat().asDD()).toPrimitive();
                    vatSummary.setNetto(netto);
                    DestinyPrimitive vat = vatSummary.vat().asDD().add(position.getVatForVat().asDD()).toPrimitive();
                    vatSummary.setVat(vat);
                    DestinyPrimitive gross = vatSummary.gross().asDD().add(position.getTotalForVat().asDD()).toPrimitive();
                    vatSummary.setGross(gross);
                    // Hook that runs after each position's amounts are added, with the summary row
                    // just updated.
                    addAdditionalPosFields(vatSummary, register, document, position, economicEventPositions, executor, manager);
                }
                
                // Event positions are merged into the same maps after the plain positions, so an
                // event whose date matches a position shares that register.
                if(economicEventPositions != null)
                {
                    addEconomicsEventPositions(register, vatRegistersToAdd, vatRegistersFromDbByDate,document, economicEventPositions, context);
                }
            }
        }
        
        // Runs even when vatRegistersToAdd is empty, which is how stored registers get deleted for
        // documents that are not on VAT.
        saveRegister(properties, document, positions, economicEventPositions, context, vatRegistersToAdd, vatRegistersFromDbByDate);
    }
    
    /**
     * Copies the adjust flag and the listed document columns onto the register when the document
     * is a DestinyOption. Any other document returns the register unchanged. The same object is
     * returned, so reassigning the result is optional.
     */
    protected VatRegister prepareRegister(VatRegister actVatReg, List<? extends VatRegisterBusinessable> positions, VatRegisterBusinessable document, DestinyUserContext context) throws DestinyGlobalException
    {
        if (document instanceof DestinyOption)
        {
            DestinyOption option = (DestinyOption) document;
            actVatReg.rowInfo().setAdjust(option.rowInfo().isAdjust());
            actVatReg.getValues().setParam("id_business_place", option.getValues().getParam("id_business_place"));
            actVatReg.getValues().setParam("id_sys_file_resource", option.getValues().getParam("id_sys_file_resource"));
            actVatReg.getValues().setParam("id_dms_document", option.getValues().getParam("id_dms_document"));
            actVatReg.getValues().setParam("id_sys_user", option.getValues().getParam("id_sys_user"));
            actVatReg.getValues().setParam("id_document_type_sub", option.getValues().getParam("id_document_type_sub"));
            actVatReg.getValues().setParam("sale_date", option.getValues().getParam("sale_date"));
        }
        return actVatReg;
    }

    /**
     * Replaces the summed per-rate totals with the document's own VAT summary, but only when all
     * four conditions hold: every position went to registers, the document summary has rows, there
     * is exactly one register, and its rows use at most one registry type.
     */
    private void correctRegister(List<VatRegisterBusinessable> positions, DestinyManager manager, DestinyExecutor executor, RegisterAdditionalProperties properties, Map<String, VatRegister> vatRegistersToAdd, VatRegisterBusinessable document) throws DestinyGlobalException
    {
        if (!properties.allPositionsWentToRegisters)
        {
            return;
        }

        TableDomainVatSummary calculatedVatSummary = DocumentUtils.getVatSummaryFromDocument(document);
        if (calculatedVatSummary.size() == 0)
        {
            return;
        }

        // The size checks together mean exactly one register; a document split across several
        // dates is left with its summed values.
        if (vatRegistersToAdd != null && vatRegistersToAdd.size() != 0 && vatRegistersToAdd.size() <= 1)
        {
            Map<Long, Integer> vatTypesCount = new HashMap<Long, Integer>(); 
            
            VatRegister vatRegister = vatRegistersToAdd.values().iterator().next();
            TableDomainVatSummaryRegister summaryRegister = vatRegister.vatSummaryTable();

            for (int i = 0; i < summaryRegister.size(); i++)
            {
                summaryRegister.wrap(i);
                
                // The purchase type is read first and the sale type is used as a fallback; a value
                // of zero or below counts as no type and is not counted.
                DestinyPrimitive vatType = summaryRegister.vatRegPurchaseType(); 
                if(vatType.asLong() <= 0)
                    vatType = summaryRegister.vatRegSaleType();

                if(vatType.asLong() > 0)
                {
                    if(!vatTypesCount.containsKey(vatType.asLong()))
                    {
                        vatTypesCount.put(vatType.asLong(), 1);
                    }
                    else
                        vatTypesCount.put(vatType.asLong(), vatTypesCount.get(vatType.asLong()) + 1);
                }
            }
            
            // Rows with purchase types 1 and 1 and sale type 3 give the map {1: 2, 3: 1}. Its size
            // is 2, so nothing is overwritten; only a single distinct type lets the correction go
            // on.
            if(vatTypesCount.size() > 1)
                return;
            
            // Matches rows by VAT rate id and overwrites gross, vat and netto. A register row
            // whose rate is missing from the document summary keeps its summed amounts.
            for (int i = 0; i < calculatedVatSummary.size(); i++)
            {
                calculatedVatSummary.wrap(i);

                for (int j = 0; j < summaryRegister.size(); j++)
                {
                    summaryRegister.wrap(j);

                    if (calculatedVatSummary.idVatRate().asLong() == summaryRegister.idVatRate().asLong())
                    {
                        summaryRegister.setGross(calculatedVatSummary.gross());
                        summaryRegister.setVat(calculatedVatSummary.vat());
                        summaryRegister.setNetto(calculatedVatSummary.netto());
                    }
                }
            }
        }
    }

    /**
     * Loads every register stored for the option id and row id, empties each summary and returns
     * them keyed by register date string. Callers match rebuilt data to stored records by this
     * date key.
     */
    private Map<String, VatRegister> prepareRegistersByDate(VatRegister register, DestinyManager manager, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException
    {
        List<VatRegister> registers = register.getByIdOptionIdRow(manager, idOption, idRow);
        Map<String, VatRegister> vatRegistersByDate = new HashMap<String, VatRegister>();

        for (VatRegister reg : registers)
        {
            reg.vatSummary().clear();
            vatRegistersByDate.put(reg.registerDate().asString(), reg);
        }
        
        return vatRegistersByDate;
    }

    /**
     * The order matters. Totals are corrected first, VatCalculator compares the new and stored
     * maps before anything is saved, then every register in the new map is filled in and saved,
     * and finally stored dates that are absent from the new map are deleted.
     */
    private void saveRegister(RegisterAdditionalProperties properties, VatRegisterBusinessable document, List<? extends VatRegisterBusinessable> positions, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyUserContext context, Map<String, VatRegister> registersToAdd, Map<String, VatRegister> registersExisting) throws DestinyGlobalException
    {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;

        // Copies into a list of the exact type that correctRegister takes.
        List<VatRegisterBusinessable> pos = new ArrayList<VatRegisterBusinessable>();

        for (VatRegisterBusinessable position : positions)
        {
            pos.add(position);
        }

        correctRegister(pos, manager, executor, properties, registersToAdd, document);

        // Called before saving, so it sees both the rebuilt registers and the stored ones in their
        // current state.
        new VatCalculator().lookForChanges(registersToAdd, registersExisting, context);

        for (Iterator<VatRegister> iterator = registersToAdd.values().iterator(); iterator.hasNext();)
        {
            VatRegister vatRegister = iterator.next();
            vatRegister.setIdOption(properties.idOption);
            vatRegister.setIdRow(properties.idRow);
            vatRegister.setorganization(document.getOrganization());
            vatRegister.setIdDocumentType(document.getDocumentType(context.manager).id());

            // When the customer points to a separate VAT customer, that customer's address, name,
            // TIN and id are written instead.
            Customer customer = document.getCustomer();

            if (customer.idCustomerVat().hasValue())
            {
                customer = customer.customerVat();
            }

            vatRegister.setcustomerAddress(customer.address());
            vatRegister.setcustomerName(customer.fullName());
            vatRegister.setcustomerTin(customer.tin());
            vatRegister.setDocNumber(document.getDocumentNumber());
            vatRegister.setdocumentDate(document.getDocumentDate());
            vatRegister.setIdCustomer(customer.id());
            addAdditionalDocFields(document, positions, economicEventPositions, executor, manager);
            
            // Sets the business parameter "sfsd" to true on every register just before it is
            // saved.
            vatRegister.getBusinessParams().setParam("sfsd", new DestinyPrimitive(Boolean.valueOf(true)));
            
            vatRegister.save(context);
        }

        // Stored registers whose date has no new register are deleted. For example, stored dates A
        // and B with only A rebuilt means B's register is deleted.
        for (String date : registersExisting.keySet())
        {
            if (!registersToAdd.containsKey(date))
            {
                registersExisting.get(date).delete(context);
            }
        }
    }

    /**
     * Event-only rebuild used by economic-event documents. Unlike addToRegister there is no
     * cash-basis check; the VAT check is made inside addEconomicsEventPositions. The event list is
     * passed to saveRegister as both the positions and the events.
     */
    public void addEconomicsEvents(RegisterAdditionalProperties properties, VatRegister register, VatRegisterBusinessable document, List<VatRegisterBusinessable> economicEventPositions, DestinyUserContext context) throws DestinyGlobalException
    {
        Map<String, VatRegister> registersExisting = prepareRegistersByDate(register, context.manager, properties.idOption, properties.idRow);

        for (VatRegister vatRegister : registersExisting.values())
        {
            vatRegister.vatSummaryTable().clear();
        }

        Map<String, VatRegister> registersToAdd = new HashMap<String, VatRegister>();
        addEconomicsEventPositions(register, registersToAdd, registersExisting, document, economicEventPositions, context);
        saveRegister(properties, document, economicEventPositions, economicEventPositions, context, registersToAdd, registersExisting);
    }

    /**
     * Fills registersToAdd from event strategies. It uses the same three date cases as
     * addToRegister, but takes ready-made summaries from each strategy instead of adding up single
     * amounts.
     */
    private void addEconomicsEventPositions(VatRegister register, Map<String, VatRegister> registersToAdd, Map<String, VatRegister> registersExisting, VatRegisterBusinessable document, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        
        // Returns with the maps untouched; in addEconomicsEvents this leaves registersToAdd empty,
        // so saveRegister deletes all stored registers.
        if(!SysConfigCompanyBiz.isOnVat(document.getDocumentDate(), executor))
            return;
        
        // A whole-document summary wins here too. The method returns right after storing it, so
        // individual strategies are not merged.
        VatRegister vatSumamryFromDoc = VatRegisterLogic.getVatRegisterFromDoc(document, economicEventPositions, register);
        if(vatSumamryFromDoc != null)
        {
            if(registersExisting.containsKey(vatSumamryFromDoc.registerDate().asString()))
            {
                VatRegister reg = registersExisting.get(vatSumamryFromDoc.registerDate().asString());
                reg.setregisterDate(new DestinyPrimitive(vatSumamryFromDoc.registerDate().asString()));
                reg.setVatSummary(vatSumamryFromDoc.vatSummary());
                prepareRegister(reg, economicEventPositions, document, context);
                registersToAdd.put(reg.registerDate().asString(), reg);
            }
            else
            {
                prepareRegister(vatSumamryFromDoc, economicEventPositions, document, context);
                registersToAdd.put(vatSumamryFromDoc.registerDate().asString(), vatSumamryFromDoc);
            }
            
            return;
        }
        
        for (int i = 0; i < economicEventPositions.size(); i++)
        {
            EconomicsEventStrategy position = (EconomicsEventStrategy) economicEventPositions.get(i);
            // The strategy is told which register type is being filled before it is asked for its
            // date and summaries.
            position.setVarRegistryContext(register.getVatRegType());

            DestinyPrimitive vatRegistryDate = getEconomicsEventVatRegistryDate(position);


            VatRegister actVatReg;

            if (registersExisting.containsKey(vatRegistryDate.asString()))
            {
                actVatReg = registersExisting.get(vatRegistryDate.asString());
                actVatReg = prepareRegister(actVatReg, economicEventPositions, document, context);
                actVatReg.setregisterDate(new DestinyPrimitive(vatRegistryDate.asString()));
                actVatReg.setIdDateType(position.getVatRegistryDateType());

                if (!registersToAdd.containsKey(vatRegistryDate.asString()))
                {
                    registersToAdd.put(vatRegistryDate.asString(), actVatReg);
                }
            }
            else
            {
                if (!registersToAdd.containsKey(vatRegistryDate.asString()))
                {
                    actVatReg = register.newRegister(executor);
                    actVatReg = prepareRegister(actVatReg, economicEventPositions, document, context);
                    actVatReg.setregisterDate(new DestinyPrimitive(vatRegistryDate.asString()));
                    actVatReg.setIdDateType(position.getVatRegistryDateType());
                    registersToAdd.put(vatRegistryDate.asString(), actVatReg);
                }
                else
                {
                    actVatReg = registersToAdd.get(vatRegistryDate.asString());
                    actVatReg = prepareRegister(actVatReg, economicEventPositions, document, context);
                    actVatReg.setIdDateType(position.getVatRegistryDateType());
                }
            }

            actVatReg.setExchRateVat(document.exchangeRateVat());
            // Summaries come already keyed. Keys present in the register are added field by field;
            // new keys are appended as whole rows. For example, an existing row with netto 80 plus
            // a strategy row with netto 20 under the same key becomes 100.
            Map<String, VatSummaryDomain> vatSummaries = position.getVatSummaries(register.getVatRegType());
            for (String vatSKey : vatSummaries.keySet())
            {
                VatSummaryDomain vatSummaryExisting = null;
                VatSummaryDomain vatSummaryFromStrategy = vatSummaries.get(vatSKey);

                if (actVatReg.vatSummary().hasRowWithParamValue("dny_vat_summary_key", new DestinyPrimitive(vatSKey)))
                {
                    vatSummaryExisting = new VatSummaryDomain(actVatReg.vatSummary().getRowWithParamValue("dny_vat_summary_key", new DestinyPrimitive(vatSKey)), executor);
                    
                    DestinyPrimitive netto = new DestinyPrimitive(vatSummaryExisting.netto().asDD().add(vatSummaryFromStrategy.netto().asDD()));
                    vatSummaryExisting.setNetto(netto);
                    DestinyPrimitive vat = new DestinyPrimitive(vatSummaryExisting.vat().asDD().add(vatSummaryFromStrategy.vat().asDD()));
                    vatSummaryExisting.setVat(vat);
                    DestinyPrimitive gross = new DestinyPrimitive(vatSummaryExisting.gross().asDD().add(vatSummaryFromStrategy.gross().asDD()));
                    vatSummaryExisting.setGross(gross);
                }
                else
                {
                    // The strategy's own row values are appended as they are, with no copy made
                    // here.
                    actVatReg.vatSummary().add(vatSummaryFromStrategy.getValues());
                }

            }
        }
    }

    /**
     * Hook: returns null here. addToRegister uses the result as the map key of the register each
     * position belongs to.
     */
    protected DestinyPrimitive getVatRegistryDate(VatRegisterBusinessable position) throws DestinyGlobalException
    {
        return null;
    }

    /**
     * Hook: returns null here. addToRegister joins its string form to the VAT rate id to build the
     * summary row key.
     */
    protected DestinyPrimitive getVatRegistryType(VatRegisterBusinessable position) throws DestinyGlobalException
    {
        return null;
    }

    /**
     * Hook: returns null here. addEconomicsEventPositions uses it as the register date key for
     * each strategy.
     */
    protected DestinyPrimitive getEconomicsEventVatRegistryDate(EconomicsEventStrategy strategy) throws DestinyGlobalException
    {
        return null;
    }

    /**
     * Hook returning null here; the event-strategy counterpart of getVatRegistryType.
     */
    protected DestinyPrimitive getEconomicsEventVatRegistryType(EconomicsEventStrategy strategy) throws DestinyGlobalException
    {
        return null;
    }

	/**
	 * Empty hook, called once per position after its amounts are added to the summary row.
	 */
	protected void addAdditionalPosFields(VatSummaryDomain vatSummary, VatRegister register, VatRegisterBusinessable document, VatRegisterBusinessable position, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException
	{
	}
	
	/**
	 * Empty hook that takes both the summary row and the event strategy.
	 */
	protected void addAdditionalEventsPosFields(VatSummaryDomain vatSummary, VatRegisterBusinessable document, VatRegisterBusinessable position, EconomicsEventStrategy strategy, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException
	{
		
	}

	/**
	 * Empty hook, called once for each register being saved, right before its save.
	 */
	protected void addAdditionalDocFields(VatRegisterBusinessable document, List<? extends VatRegisterBusinessable> positions, List<? extends VatRegisterBusinessable> economicEventPositions, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException
    {

    }
}
