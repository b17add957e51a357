/*
 * Builds and maintains an internal invoice derived from a parent VAT document, together with the
 * VAT purchase and sale register entries that belong to it. The static saveInnerInvoice entry
 * point weighs the company's VAT status, the parent's document type, its reverse-charge positions,
 * intra-EU transactions and service-import strategies. From these it decides whether to create or
 * update the invoice, rebuild it, or delete it. The parent is identified by an option id and row
 * id pair, and getInnerInvoice, deleteInnerInvoice and the register lookups all find records by
 * that pair. Instance methods read and write fields in the inherited values map, and load the
 * related document type, organization and customer lazily.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.StrategyProviderReturn;
import pl.qualanix.business.common.registers.RegisterAdditionalProperties;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Stores its number under doc_no as a one-element array that holds the numeration map;
 * setNumeration writes that array and getNumeration reads its element 0 back.
 */
public class InnerInvoice extends DestinyRegister implements Numerable
{
	public InnerInvoice(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	@Override
	public String getOptionName()
	{
		return "inner_invoice";
	}

	public DestinyPrimitive idDocumentType()
	{
		return values.getPrimitive("id_document_type");
	}

	public void setIdDocumentType(DestinyPrimitive value)
	{
		values.setParam("id_document_type", value);
	}
	
	/**
	 * Holds the composed document type after the first documentType call; later calls return it
	 * without another lookup.
	 */
	private DocumentType documentType = null;
	/**
	 * Looks up the type by the stored id_document_type and composes it with the manager before
	 * caching it. getIdSysNumeration relies on the result to choose a numeration.
	 */
	public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException
	{
		if (documentType == null)
		{
			DocumentType value = new DocumentType(null, this.executor);
			value.getById(this.idDocumentType());
			
			this.documentType = value;
			this.documentType.compose(manager);
		}
		
		return this.documentType;
	}
	
	public void setDocumentType(DocumentType value)
	{
		this.values.setParam("id_document_type", value.id());
	}

	public DestinyPrimitive docDate()
	{
		return values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value)
	{
		values.setParam("doc_date", value);
	}
	
	public DestinyPrimitive idOrganization()
	{
		return values.getPrimitive("id_organization");
	}
	
	public void setIdOrganization(DestinyPrimitive value)
	{
		values.setParam("id_organization", value);
	}
	
	/**
	 * Filled on the first organization call from id_organization and returned unchanged by later
	 * calls.
	 */
	private Organization organization = null;
	public Organization organization() throws DestinyGlobalException
	{
		if (organization == null)
		{
			Organization value = new Organization(null, this.executor);
			value.getById(new DestinyPrimitive(idOrganization()));
			organization = value;
		}
		
		return organization;
	}
	
	public void setOrganization(Organization value)
	{
		this.values.setParam("id_organization", value.id());
	}

	public DestinyPrimitive docNo()
	{
		return values.getPrimitive("doc_no");
	}

	public void setDocNo(DestinyPrimitive value)
	{
		values.setParam("doc_no", value);
	}
	
	public DestinyPrimitive idCustomer()
	{
		return values.getPrimitive("id_customer");
	}

	public void setIdCustomer(DestinyPrimitive value)
	{
		values.setParam("id_customer", value);
	}
	
	/**
	 * Filled on the first customer call from id_customer. prepareInnerInvoiceVatRegister falls
	 * back to this record for the name, address and tin.
	 */
	private Customer customer = null;
	public Customer customer() throws DestinyGlobalException
	{
		if (customer == null)
		{
			Customer value = new Customer(null, this.executor);
			value.getById(new DestinyPrimitive(idCustomer()));
			customer = value;
		}
		
		return customer;
	}

	public void setCustomer(Customer value)
	{
		this.values.setParam("id_customer", value.id());
	}

	/**
	 * Wraps the stored vat_register array in a new TableDomainVatSummary on every call.
	 */
	public TableDomainVatSummary vatSummary()
	{
		return new TableDomainVatSummary(values.getArrayParam("vat_register"));
	}

	public void setVatSummary(TableDomainVatSummary vatSummary)
	{
		values.setParam("vat_register", vatSummary.getArray());
	}

	/**
	 * Replaces any previous doc_no value with a fresh array holding only this numeration's map.
	 */
	public void setNumeration(Numeration numeration)
	{
		DestinyArray numArray = new DestinyArray();
		numArray.addMapParam(numeration.getValues());

		values.setParam("doc_no", numArray);
	}

	/**
	 * The numeration id depends on both the document type and docDate, so doc_date should be set
	 * before this is called.
	 */
	public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException
	{
		return this.documentType(manager).idSysNumeration(this.docDate());
	}

	/**
	 * Returns a Numeration with no values when doc_no has never been set.
	 */
	public Numeration getNumeration()
	{
		Numeration numeration = new Numeration("doc_no");

		// Check if exists
		if (values.hasParameter("doc_no"))
		{
			numeration.setValues(values.getArrayParam("doc_no").getMap(0));
		}

		return numeration;
	}

	/**
	 * Reads the doc_no field definition from the manager's option list entry registered under
	 * "inner_invoice".
	 */
	public SysField getNumerationField(DestinyManager manager)
	{
		return manager.optionsListByName().get(this.getOptionName()).fields.get("doc_no");
	}
		
	/**
	 * Deletes every inner invoice linked to the given option id and row id; when none exists,
	 * nothing happens.
	 */
	public static void deleteInnerInvoice(HandlerRequest request, VatRegisterBusinessable document, DestinyPrimitive optionId, DestinyPrimitive id) throws DestinyGlobalException
	{
		InnerInvoice innerInvoice = new InnerInvoice(null, request.context.getDataProvider().getExecutor());
		
		List<? extends DestinyRegister> invoices = innerInvoice.getByIdOptionIdRow(request.context.manager, new DestinyPrimitive(optionId), new DestinyPrimitive(id));
		
		for(DestinyRegister invoice : invoices)
		{
			invoice.delete(request.context);
		}
	}
	
	public DestinyPrimitive sourceDocInfo()
	{
		return values.getPrimitive("source_doc_info");
	}

	public void setSourceDocInfo(DestinyPrimitive value)
	{
		values.setParam("source_doc_info", value);
	}
	
	/**
	 * Keeps the positions whose strategy passes the predicate below; getFilteredPositions decides
	 * what a document without economic events yields.
	 */
	private static List<VatRegisterBusinessable> getUeTransactionPositions(final DestinyUserContext context, VatRegisterBusinessable document) throws DestinyGlobalException
	{
		return getFilteredPositions(context, document, new Predicate<EconomicsEventStrategy>() {

			@Override
			public boolean apply(EconomicsEventStrategy economicsEventStrategy) {
				try{
					// Accepts a strategy only when its event definition's service-import id
					// differs from one fixed id. If the lookup throws, the strategy is excluded
					// instead of failing the whole save.
					if (economicsEventStrategy.getEconomicEventDefinition(context.manager).idserviceImport().asLong() != 8589935198L){
						return true;
					}
				}catch(DestinyGlobalException e){
					return false;
				}
				return false;
			}
		});
	}
	
	/**
	 * Returns an empty list for documents that are not EconomicsEventDoc. Otherwise it collects
	 * the data of each strategy that reports a service import from outside the EU.
	 */
	private static List<VatRegisterBusinessable> getServiceImportPositions(final DestinyUserContext context, VatRegisterBusinessable document) throws DestinyGlobalException
	{
		List<VatRegisterBusinessable> returnPositions = new ArrayList<>();
		
		if(!(document instanceof EconomicsEventDoc)){
			return returnPositions;
		}
		
		EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider()
        .getStrategy(document.getEconomicEventDefinition(context.manager), context);
		
		StrategyProviderReturn providerReturn = strategy.getDocumentStrategies(context.manager,
				context.getDataProvider().getExecutor(), (EconomicsEventDoc) document);
		
		List<EconomicsEventStrategy> strategies = providerReturn.strategies;
		
		for (EconomicsEventStrategy eventStrategy : strategies)
		{
			if (eventStrategy.isServiceImportOutsideUe()){
				returnPositions.add(eventStrategy.getData());
			}
		}
		
		return returnPositions;
	}
	
	/**
	 * Asks the strategy for the event definition of the document to expand it into per-position
	 * strategies, then keeps the data of those the predicate accepts.
	 */
	private static List<VatRegisterBusinessable> getFilteredPositions(final DestinyUserContext context, VatRegisterBusinessable document, Predicate<EconomicsEventStrategy> predicate) throws DestinyGlobalException
	{
		List<VatRegisterBusinessable> returnPositions = new ArrayList<>();
		
		if(!(document instanceof EconomicsEventDoc)){
			// Documents without economic events are not filtered, so every position is returned.
			return (List<VatRegisterBusinessable>) document.positions(context.manager);
		}
		
		EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider()
        .getStrategy(document.getEconomicEventDefinition(context.manager), context);
		
		StrategyProviderReturn providerReturn = strategy.getDocumentStrategies(context.manager,
				context.getDataProvider().getExecutor(), (EconomicsEventDoc) document);
		
		List<EconomicsEventStrategy> strategies = providerReturn.strategies;
		
		for (EconomicsEventStrategy eventStrategy : strategies)
		{
			if (predicate.apply(eventStrategy)){
				returnPositions.add(eventStrategy.getData());
			}
		}
		
		return returnPositions;
		
	}
	
	/**
	 * True only when the document is an EconomicsEventDoc, its customer is a foreigner, and at
	 * least one of its strategies reports a service import from outside the EU.
	 */
	private static boolean couldBeServiceImport(final DestinyUserContext context, VatRegisterBusinessable document) throws DestinyGlobalException
	{  
		if(!(document instanceof EconomicsEventDoc)){
			return false;
		}
		
		if(!document.getCustomer().isForeigner()){ // import uslug tylko dla kontrahenta zagranicznego
			return false;
		}
		
		EconomicsEventStrategy strategy = new EconomicsEventStrategyProvider()
        .getStrategy(document.getEconomicEventDefinition(context.manager), context);
		
		StrategyProviderReturn providerReturn = strategy.getDocumentStrategies(context.manager,
				context.getDataProvider().getExecutor(), (EconomicsEventDoc) document);
		
		List<EconomicsEventStrategy> strategies = providerReturn.strategies;
		
		for (EconomicsEventStrategy eventStrategy : strategies)
		{
			if (eventStrategy.isServiceImportOutsideUe()){
				return true;
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Called with the parent document and its option id and row id; that pair becomes the inner
	 * invoice's link to the parent.
	 */
	public static void saveInnerInvoice(HandlerRequest request, VatRegisterBusinessable document, DestinyPrimitive optionId, DestinyPrimitive id) throws DestinyGlobalException 
	{
		// When the company is not on VAT at the document date, the method returns before anything
		// is created or deleted.
		if(!SysConfigCompanyBiz.isOnVat(document.getDocumentDate(), request.getExecutor()))
		{
			return;
		}
		
		DestinyManager manager = request.context.manager;
		DestinyExecutor executor =  request.context.getDataProvider().getExecutor();
		
		Boolean isUeTransaction = DocumentUtils.isUeTransaction(request.context.getDataProvider().getExecutor(), document);
		Boolean couldBeServiceImport = couldBeServiceImport(request.context, document);
		// Reverse-charge positions are those carrying one fixed VAT rate id.
		List<VatRegisterBusinessable> reverseChargePositions = DocumentUtils.getPositionsWithVatRate(document.positions(manager), 8589934601L);
		List<VatRegisterBusinessable> ueTransactionPositions = getUeTransactionPositions(request.context, document);
		// The EU flag survives only if at least one position passed the UE filter.
		isUeTransaction = isUeTransaction && ueTransactionPositions.size() > 0;
		
		long idDocumentType = document.getDocumentType(request.context.manager).id().asLong();
		
		// Because && binds tighter than ||, this branch runs when neither flag is set or the type
		// is not the fixed one. For example, a type-matching document with isUeTransaction true
		// goes to the else branch.
		if(!couldBeServiceImport && !isUeTransaction || idDocumentType != 8589934596L)
		{

			// Reverse-charge handling applies only to these four document type ids; any other
			// type, or no reverse-charge positions, deletes the linked inner invoices.
			if(reverseChargePositions.size() > 0 && (idDocumentType == 8589934596L || idDocumentType == 8589934611L || idDocumentType == 8589934608L || idDocumentType == 8589934786L))
			{
				TableDomainVatSummary reverseChargePositionsVatSummary = DocumentUtils.getCalculaterCurrencyVatSummaryFromPositions(document, reverseChargePositions, manager,
						request.context.getDataProvider().getExecutor());
				
				// The reverse-charge inner invoice always gets this fixed document type id, and
				// its VAT summary covers only the reverse-charge positions.
				InnerInvoice innerInvoice = getInnerInvoice(request, document, optionId, id, manager, executor, reverseChargePositionsVatSummary, new DestinyPrimitive(8589934612L));

				// The invoice is written before the registers because saveReverseChargeVatRegister
				// reloads it and links both registers by its id.
				if (innerInvoice.exists())
				{
					innerInvoice.update(request.context);
				} else
				{
					innerInvoice.insert(request.context);
				}
				
				saveReverseChargeVatRegister(request, innerInvoice, document, reverseChargePositions, optionId, id);
				// Saved again after the registers so that changes made while building them are
				// persisted too.
				innerInvoice.save(request.context);
			}
			else
			{
				deleteInnerInvoice(request, document, optionId, id);
			}

		}
		else
		{
				// For the service-import or EU case, only a COMMIT request does any work; other
				// request types leave existing records untouched.
				switch(request.type)
				{
					case COMMIT: 
								
						TableDomainVatSummary summary;
						
						// When both flags are set, service-import positions take precedence over
						// the UE transaction positions.
						if(couldBeServiceImport){
							summary = DocumentUtils.getCalculaterCurrencyVatSummaryFromPositions(document, getServiceImportPositions(request.context, document), manager, executor);
						}else{
							summary = DocumentUtils.getCalculaterCurrencyVatSummaryFromPositions(document, ueTransactionPositions, manager, executor);
						}
						
						InnerInvoice innerInvoice = getInnerInvoice(request, document, optionId, id, manager, executor, summary, new DestinyPrimitive(8589934610L));
						
						// Any sale or purchase register linked to this inner invoice is removed,
						// so in this case the invoice is saved without register entries.
						VatSaleRegister vatSaleRegisterFromInnerInvoice = new VatSaleRegister(null, request.context.getDataProvider().getExecutor());
						vatSaleRegisterFromInnerInvoice.getFirstByIdOptionIdRow(manager, innerInvoice.getOptionId(manager),
								innerInvoice.id());

						if (vatSaleRegisterFromInnerInvoice.exists())
						{
							vatSaleRegisterFromInnerInvoice.delete(request.context);
						}

						VatPurchaseRegister vatPurchaseRegisters = new VatPurchaseRegister(
								null, request.context.getDataProvider().getExecutor());
						vatPurchaseRegisters.getFirstByIdOptionIdRow(manager, innerInvoice.getOptionId(manager), innerInvoice.id());
						
						if (vatPurchaseRegisters.exists())
						{
							vatPurchaseRegisters.delete(request.context);
						}
																		
						innerInvoice.save(request.context);
						break;
						
					default:
						break;
						
				}
		}

	}

	/**
	 * Rebuilds the purchase register entry for the inner invoice from the parent's purchase
	 * register, then mirrors it into a sale register entry. Both entries are linked to the inner
	 * invoice instead of the parent.
	 */
	private static void saveReverseChargeVatRegister(HandlerRequest request, InnerInvoice innerInvoice,
			VatRegisterBusinessable parentDocument, List<VatRegisterBusinessable> reverseChargePositions, DestinyPrimitive optionId, DestinyPrimitive id)
			throws DestinyGlobalException
	{
		DestinyManager manager = request.context.manager;

		// Reloads so that idOption and id reflect the row that insert or update just wrote.
		innerInvoice.reload();
		RegisterAdditionalProperties properties = new RegisterAdditionalProperties();
		properties.allPositionsWentToRegisters = true;
		properties.idOption = innerInvoice.idOption();
		properties.idRow = innerInvoice.id();
		
		TableDomainVatSummary reverseChargePositionsVatSummary = DocumentUtils.getCalculaterCurrencyVatSummaryFromPositions(parentDocument, reverseChargePositions, manager,
				request.context.getDataProvider().getExecutor());

		VatPurchaseRegister vatPurchaseFromParentDocument = new VatPurchaseRegister(
				null, request.context.getDataProvider().getExecutor());
		// The parent's purchase register, found by the parent's option id and row id; it may not
		// exist.
		vatPurchaseFromParentDocument.getFirstByIdOptionIdRow(manager, optionId, id);

		VatPurchaseRegister vatPurachaseFromInnerInvoice = new VatPurchaseRegister(
				null, request.context.getDataProvider().getExecutor());
		vatPurachaseFromInnerInvoice.getFirstByIdOptionIdRow(manager, innerInvoice.getOptionId(manager),
				innerInvoice.id());

		// The existing register's id is kept so that overwriting its values with the clone updates
		// that row instead of producing a copy of the parent's.
		DestinyPrimitive vatRegisterId = vatPurachaseFromInnerInvoice.id();
		try
		{
			/**
			 * kopiujemy istniejacy rejestr na inna fakture
			 */
			vatPurachaseFromInnerInvoice.setValues((DestinyMap)vatPurchaseFromParentDocument.getValues().clone());
		} catch (CloneNotSupportedException e)
		{
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas tworzenia rejestru vat dla FakturyWEW"));
		}
		vatPurachaseFromInnerInvoice.setId(vatRegisterId);
		// Replaces the cloned parent summary with one computed from the reverse-charge positions
		// alone.
		vatPurachaseFromInnerInvoice.setVatSummary(reverseChargePositionsVatSummary.getArray());
		vatPurachaseFromInnerInvoice.setIdDocumentType(innerInvoice.idDocumentType());
		
		vatPurachaseFromInnerInvoice.vatSummaryTable().setVatRegPurchaseType(new DestinyPrimitive(8589934627L)); /*odwrotne obciazenie*/
		
		DocumentType parentDocumentDocumentType = parentDocument.getDocumentType(manager);
		// The number joins the inner invoice number, the parent type code and the parent number;
		// for example "12" with code "FZ" and number "7" gives "12, FZ 7".
		String innerInvoiceNumberString = innerInvoice.getNumeration().getFormattedNo().asString() + ", "
				+ parentDocumentDocumentType.code().asString() + " " + parentDocument.getDocumentNumber().asString();

		vatPurachaseFromInnerInvoice.setDocNumber(new DestinyPrimitive(innerInvoiceNumberString));

		// Re-points the cloned values from the parent to the inner invoice, since the clone still
		// carries the parent's link.
		vatPurachaseFromInnerInvoice.setIdRow(innerInvoice.id());
		vatPurachaseFromInnerInvoice.setIdOption(innerInvoice.getOptionId(manager));

		// without a parent vat register, the customer and date data are filled in from the inner invoice
		if (!vatPurchaseFromParentDocument.exists())
		{
			// Without a parent register, the clone brings no customer or date data, so these are
			// filled from the inner invoice and the parent's fields.
			InnerInvoice.prepareInnerInvoiceVatRegister(vatPurachaseFromInnerInvoice, innerInvoice, parentDocument, request);
		}

		vatPurachaseFromInnerInvoice.setVatUeType(new DestinyPrimitive(8589935327L));
		
		vatPurachaseFromInnerInvoice.save(request.context);

		// The sale entry is built only after the purchase entry has been saved, so it copies the
		// finished purchase values.
		VatSaleRegister vatSaleRegisterFromInnerInvoice = new VatSaleRegister(null, request.context.getDataProvider().getExecutor());
		vatSaleRegisterFromInnerInvoice.getFirstByIdOptionIdRow(manager, innerInvoice.getOptionId(manager),
				innerInvoice.id());

		vatRegisterId = vatSaleRegisterFromInnerInvoice.id();
		try
		{
			/**
			 * kopiujemy istniejacy rejestr na inna fakture
			 */
			vatSaleRegisterFromInnerInvoice.setValues((DestinyMap)vatPurachaseFromInnerInvoice.getValues().clone());
		} catch (CloneNotSupportedException e)
		{
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas tworzenia rejestru vat dla FakturyWEW"));
		}
		// Keeps the sale register's own id in the same way as the purchase entry above.
		vatSaleRegisterFromInnerInvoice.setId(vatRegisterId);
		vatSaleRegisterFromInnerInvoice.vatSummaryTable().wrap(0);
		vatSaleRegisterFromInnerInvoice.vatSummaryTable().setVatRegSaleType(new DestinyPrimitive(8589934777L));

		vatSaleRegisterFromInnerInvoice.setIdRow(innerInvoice.id());
		vatSaleRegisterFromInnerInvoice.setIdOption(innerInvoice.getOptionId(manager));
		vatSaleRegisterFromInnerInvoice.save(request.context);
	
	}

	/**
	 * Fills customer and date fields on the inner invoice's purchase register. Parent fields win
	 * when present, and the inner invoice and its customer record supply the rest.
	 */
	private static void prepareInnerInvoiceVatRegister(VatPurchaseRegister vatPurachaseFromInnerInvoice, InnerInvoice innerInvoice,
			VatRegisterBusinessable parentDocument, HandlerRequest request) throws DestinyGlobalException
	{
		vatPurachaseFromInnerInvoice.setIdCustomer(innerInvoice.idCustomer());
		vatPurachaseFromInnerInvoice.setdocumentDate(innerInvoice.docDate());

		// Requires the parent to be a DestinyOption; any other implementation makes the cast throw
		// ClassCastException.
		DestinyOption parentDocumentAsOption = (DestinyOption) parentDocument;

		// The register date takes the parent's inflow_date when present; otherwise it uses the
		// inner invoice date, which getInnerInvoice also derived from inflow_date or the document
		// date.
		if (parentDocumentAsOption.getValues().hasParameter("inflow_date"))
		{
			vatPurachaseFromInnerInvoice
					.setregisterDate(parentDocumentAsOption.getValues().getPrimitive("inflow_date"));
		} else
		{
			vatPurachaseFromInnerInvoice.setregisterDate(innerInvoice.docDate());
		}

		if (parentDocumentAsOption.getValues().hasParameter("cust_name"))
		{
			vatPurachaseFromInnerInvoice
					.setcustomerName(parentDocumentAsOption.getValues().getPrimitive("cust_name"));
		} else
		{
			vatPurachaseFromInnerInvoice.setcustomerName(innerInvoice.customer().fullName());
		}

		if (parentDocumentAsOption.getValues().hasParameter("cust_address"))
		{
			vatPurachaseFromInnerInvoice
					.setcustomerAddress(parentDocumentAsOption.getValues().getPrimitive("cust_address"));
		} else
		{
			vatPurachaseFromInnerInvoice.setcustomerAddress(innerInvoice.customer().address());
		}

		if (parentDocumentAsOption.getValues().hasParameter("cust_tin"))
		{
			vatPurachaseFromInnerInvoice.setcustomerTin(parentDocumentAsOption.getValues().getPrimitive("cust_tin"));
		} else
		{
			vatPurachaseFromInnerInvoice.setcustomerTin(innerInvoice.customer().tin());
		}
		vatPurachaseFromInnerInvoice.setIdDateType(new DestinyPrimitive(8589934789L));
	}

	/**
	 * Returns the first inner invoice already linked to the parent, or a new unsaved one, with its
	 * fields overwritten from the parent. The caller decides whether to insert, update or save it.
	 */
	private static InnerInvoice getInnerInvoice(HandlerRequest request, VatRegisterBusinessable document, DestinyPrimitive optionId, DestinyPrimitive id,
			DestinyManager manager, DestinyExecutor executor, TableDomainVatSummary summary, DestinyPrimitive idDocumentType) throws DestinyGlobalException
	{
		InnerInvoice innerInvoice = new InnerInvoice(null, request.context.getDataProvider().getExecutor());
		List<InnerInvoice> registers = innerInvoice.getByIdOptionIdRow(request.context.manager, new DestinyPrimitive(optionId), new DestinyPrimitive(id));

		// If several inner invoices share the link, only the first is refreshed here;
		// deleteInnerInvoice removes all of them.
		if (registers.size() > 0)
		{
			innerInvoice = registers.get(0);
		}
		
		if (((DestinyOption) document).getValues().hasParameter("inflow_date"))
		{
			innerInvoice.setDocDate(((DestinyOption) document).getValues()
			.getPrimitive("inflow_date"));
			
		} else
		{
			innerInvoice.setDocDate(document.getDocumentDate());
		}

		// Records the parent's number followed by " z dn. " and its document date, as text.
		innerInvoice.setSourceDocInfo(new DestinyPrimitive(document.getDocumentNumber() + " z dn. " + document.getDocumentDate()));
		innerInvoice.setCustomer(document.getCustomer());
		innerInvoice.setIdDocumentType(idDocumentType);
		innerInvoice.setIdOrganization(document.getOrganization().id());
		innerInvoice.setVatSummary(summary);
		innerInvoice.setIdOption(optionId);
		// The option id and row id link written here is what later lookups by getByIdOptionIdRow
		// use to find this invoice again.
		innerInvoice.setIdRow(id);
		return innerInvoice;
	}

}
