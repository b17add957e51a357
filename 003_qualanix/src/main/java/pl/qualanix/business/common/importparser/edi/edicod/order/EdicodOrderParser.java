/*
 * Turns an unmarshalled DocumentOrder into an ImportDoc that holds one ImportPos per order line.
 * prepareDoc first calls setHeader, which picks whether the buyer or the seller is the customer,
 * copies that party's data, reads the header dates and numbers, and resolves the customer and
 * payment way. It then runs convertPosition for each line and finally attaches a VAT summary. A
 * single EdicodOrderOptions object and a single list of good items are shared across these calls,
 * and setHeader writes options.customerIsBuyer back into the options. The header must be filled
 * before the lines, because each line reads the document date and the default storehouse place.
 */
package pl.qualanix.business.common.importparser.edi.edicod.order;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.importparser.ImportDoc;
import pl.qualanix.business.common.importparser.ImportPos;
import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.business.common.importparser.XMLParser;
import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EdicodOrderParser extends XMLParser {
	
	/**
	 * Names DocumentOrder as the root XML type this parser works with.
	 */
	@Override
	protected Class getXmlClass() {
		 
		return DocumentOrder.class;
	}

	 
	@Override
	public ImportDoc prepareDoc(Object oDocument, DestinyUserContext userContext, ParserOptions _options) throws DestinyGlobalException {
		// This one executor backs the document, every database lookup and every position built
		// below.
		DestinyExecutor executor= userContext.getDataProvider().getExecutor();
		ImportDoc doc=new ImportDoc(null, executor);
		// A null input gives an empty document with no header fields and no positions.
		if (oDocument==null) return doc;
		// The caller must pass EdicodOrderOptions; any other ParserOptions subtype fails with
		// ClassCastException here.
		EdicodOrderOptions options=(EdicodOrderOptions)_options;
		
		
		DocumentOrder invoiceobj = (DocumentOrder) oDocument;
		// Orders are never treated as adjustments, and this flag is also handed to
		// convertVatSummary.
		doc.isAdjust=false;
		// Must come before the line loop, since convertPosition reads doc.docDate() and
		// doc.idStorehousePlace(), which are set here.
		setHeader(doc, invoiceobj, userContext,options);
		// Loaded once and passed to every line; convertPosition adds newly created good items to
		// this list, so later lines in the same call search it too.
		List<GoodItem> items=new GoodItem(null,executor).getAll();
		
		// Lines are converted in document order, and an exception on any line aborts the whole
		// document.
		for (DocumentOrder.OrderLines.Line convertedPos:invoiceobj.getOrderLines().getLine()) {
		 
				ImportPos pos=convertPosition(convertedPos, executor, userContext,doc, options, items);
				doc.positions.add(pos);
			
		}
		
		
		
		TableDomainVatSummary vatSummary=convertVatSummary(executor, invoiceobj, doc.isAdjust);
		 

		
		doc.setVatRegister(vatSummary.getArray());
		return doc;
		
	}
 
 
	/**
	 * Builds a table on a new DestinyArray and returns it without adding rows, so the register set
	 * by prepareDoc gets no entries from the order.
	 */
	public TableDomainVatSummary convertVatSummary(DestinyExecutor executor, DocumentOrder invoiceobj, boolean adjustment) throws DestinyGlobalException {
		TableDomainVatSummary ret=new TableDomainVatSummary(DestinyArray.getNew(), executor);
		 
 
		return ret;
	}

	

	 
	/**
	 * Builds one position by matching a good item, optionally creating a good or a described line
	 * without a good, then filling measure unit, storehouse, quantity, VAT and prices.
	 */
	private ImportPos convertPosition(DocumentOrder.OrderLines.Line invoicePos, DestinyExecutor executor, DestinyUserContext userContext, ImportDoc doc, EdicodOrderOptions options, List<GoodItem> items) throws DestinyGlobalException{
		DestinyPrimitive docDate=doc.docDate();
		
	ImportPos pos = new ImportPos(null, executor);
	// The buyer's line id becomes the position's external id.
	pos.setIdExt(new DestinyPrimitive( invoicePos.getLineItem().getBuyerLineId()));
	GoodItem item_by_options=null;
	// findGoodItemByCode chooses lookup by supplier item code; otherwise lookup is by EAN, which
	// is the EdicodOrderOptions default.
	if (options.findGoodItemByCode) {
	// A null or empty supplier code just skips the lookup, with no error, unlike the EAN branch
	// below.
	if (invoicePos.getLineItem().getSupplierItemCode()!=null && !invoicePos.lineItem.getSupplierItemCode().isEmpty()) {
	item_by_options=EdiParserUtils.getGoodItemByCode(invoicePos.getLineItem().getSupplierItemCode(), executor, items);
	if (item_by_options!=null) {pos.setGoodItem(item_by_options);
	pos.setIdGood(item_by_options.idGood() );}
 
	}
	
	} else 
	{
	if (invoicePos.getLineItem().getEAN()!=null ) {
	item_by_options=EdiParserUtils.getGoodItemByEan(String.valueOf(invoicePos.getLineItem().getEAN()), executor, items);
	if (item_by_options!=null) {pos.setGoodItem(item_by_options);
	pos.setIdGood(item_by_options.idGood() );}
	} else
	{
		// A line without an EAN stops the whole import unless simpleImport is on, in which case
		// the line continues without a good.
		if (!options.simpleImport) throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak kodu EAN"));
		
	}
	}
	// The EDI unit-of-measure code is mapped to an internal unit id, which is also used if a good
	// is created below.
	pos.setIdMeasureUnit(EdiParserUtils.convertEdiMeasureUnit( invoicePos.getLineItem().getUnitOfMeasure()));
	//jesli w opcjach zaznaczylismy utworzenie towaru
	if (!pos.idGood().hasValue() && !pos.idGoodItem().hasValue() &&( options.createGood|| options.posWithoutGood)) {
		String codeSupplier=""; String name="";String ean="";
		
		if (invoicePos.getLineItem().getSupplierItemCode()!=null && !invoicePos.lineItem.getSupplierItemCode().isEmpty()) 
			codeSupplier=invoicePos.getLineItem().getSupplierItemCode();
		if (invoicePos.getLineItem().getEAN()!=null ) ean=String.valueOf(invoicePos.getLineItem().getEAN());
		 
		 
		DestinyPrimitive idMeasureUnit=pos.idMeasureUnit();
		DestinyPrimitive idGoodType=options.createGoodType;
		DestinyPrimitive idVatRate=options.createGoodVatRate;
		
		// The new good is created first, then its first good item is read back by id_good and
		// attached to the position.
		if (options.createGood) {
		pos.setIdGood(EdiParserUtils.getNewGood(codeSupplier, name, ean, idVatRate, idMeasureUnit, idGoodType , userContext));
		item_by_options=new GoodItem(null, executor);
		item_by_options.getFirstByField("id_good", pos.idGood());
		// Adding it to the shared list lets later lines in this document look up the same code
		// against it.
		items.add(item_by_options);
		pos.setGoodItem(item_by_options); }
		else
			if (options.posWithoutGood) {
				String codeBuyer="";
				if (invoicePos.getLineItem().getSupplierItemCode()!=null && !invoicePos.lineItem.getSupplierItemCode().isEmpty()) 
					codeBuyer=invoicePos.getLineItem().getSupplierItemCode();
				// Marks the row as having no good attached.
				pos.setIdRowStatus(new DestinyPrimitive(Long.valueOf(448L))); //jak wystawilismy pozycje bez towaru, oznaczazmy to stauskiem
				
				// Joins the non-empty parts with ", "; for example, EAN 5901234123457 and supplier
				// code A1 give "EAN:5901234123457, kod dostawcy:A1, kod:A1".
				StringBuilder desc=new StringBuilder();
				if (!ean.isEmpty()) desc.append("EAN:"+ean);
				 
				if (!name.isEmpty()) {
					if (desc.length()>0) desc.append(", ");
					desc.append("nazwa:"+name);
				}
				if (!codeSupplier.isEmpty()) {
					if (desc.length()>0) desc.append(", ");
					desc.append("kod dostawcy:"+codeSupplier);
				}
				if (!codeBuyer.isEmpty()) {
					if (desc.length()>0) desc.append(", ");
					desc.append("kod:"+codeBuyer);
				}
					
				// If every part is empty, no good name is set.
				if (desc.length()>0) 
						 pos.setGoodName(new DestinyPrimitive(desc.toString()));
				
			}
		
	}
	
	 
 

	
	
	// A line-level storehouse id takes precedence, and when it has no value the header's
	// storehouse place is used.
	pos.setIdStorehousePlace(new DestinyPrimitive(invoicePos.getLineItem().supplierStorehouseId));
	if (!pos.idStorehousePlace().hasValue()	) pos.setIdStorehousePlace(doc.idStorehousePlace());
	
	
	pos.setQuantity(new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getOrderedQuantity()),2));
	
	// The VAT rate comes from the stored good, not from the file, and its percent is resolved for
	// the document date, so the rate that applies on that date is used.
	Good good=new Good(null, executor);
	good.get(pos.idGood());
	pos.setvatRate(good.vatRate());
	good.vatRate();
	pos.setVatRatePercent(VatRate.getPercentById(userContext, pos.idVatRate(), docDate));
 
	// With useExternalPrice, the net amount and unit prices come straight from the file. Otherwise
	// prices come from getPrice only when a good item was matched or created, and stay unset if
	// none was.
	if (options.useExternalPrice) {
		pos.setnettoValue(new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getNetAmount()),2));
		pos.setTotPrice(new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getOrderedUnitGrossPrice()),2));
		pos.setNetPrice(new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getOrderedUnitNetPrice()),2));
	}
	else
		if (item_by_options!=null) {
	pos.setNetPrice(getPrice(options,new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getOrderedUnitNetPrice()),2),item_by_options,true));
	pos.setTotPrice(getPrice(options,new DestinyPrimitive(BigDecimal.valueOf(invoicePos.getLineItem().getOrderedUnitNetPrice()),2),item_by_options,false));
		}
		
	return pos;		
	}
 
	
	
	/**
	 * Copies customer, date, number and payment data into the document. Customer matching runs in
	 * this order: ILN, then tax id, then creation, then the retailer fallback.
	 */
	private void setHeader(ImportDoc doc, DocumentOrder  invoiceobj,  DestinyUserContext userContext, EdicodOrderOptions options) throws DestinyGlobalException {
		//pobierz nabywce lub sprzedawecę 
		 DestinyExecutor executor= userContext.getDataProvider().getExecutor();

		// The tax id and ILN of the seller decide the direction; simpleImport or a missing seller
		// forces the buyer. The result stays in the options object after the call.
		if (!options.simpleImport && invoiceobj.getOrderParties().getSeller() !=null) {
			options.customerIsBuyer=EdiParserUtils.customerIsBuyer(String.valueOf(invoiceobj.getOrderParties().getSeller().getTaxID()), String.valueOf(invoiceobj.getOrderParties().getSeller().getILN()),  executor); }
		else options.customerIsBuyer=true;
			 
		// Each customer field is taken from the buyer or the seller according to customerIsBuyer;
		// Objects.toString turns null into "".
		String custTin="";
		if (options.customerIsBuyer)  custTin=Objects.toString(invoiceobj.getOrderParties().getBuyer().getTaxID(), ""); 
		else custTin=Objects.toString(invoiceobj.getOrderParties().getSeller().getTaxID(), "");
		
		
		String custName="";
		// String.valueOf turns a null name or ILN into the text "null", unlike the
		// Objects.toString fields.
		if (options.customerIsBuyer)  custName=String.valueOf(invoiceobj.getOrderParties().getBuyer().getName()); 
			else custName=String.valueOf(invoiceobj.getOrderParties().getSeller().getName());
		
		
		String custShortName="";
		if (options.customerIsBuyer)  custShortName=String.valueOf(invoiceobj.getOrderParties().getBuyer().getName()); 
			else custShortName=String.valueOf(invoiceobj.getOrderParties().getSeller().getName());
		
		String custIln="";
		if (options.customerIsBuyer ) custIln=String.valueOf(invoiceobj.getOrderParties().getBuyer().getILN());
			else  custIln=String.valueOf(invoiceobj.getOrderParties().getSeller().getILN());
		
		String custCountry="";
		if (options.customerIsBuyer ) custCountry=Objects.toString(invoiceobj.getOrderParties().getBuyer().getCountry(), "");
			else  custCountry=Objects.toString(invoiceobj.getOrderParties().getSeller().getCountry(), "");
		
		// Null when the header is missing; it is used only when a new customer is created.
		String currencyCode=invoiceobj.getOrderHeader()!=null ? invoiceobj.getOrderHeader().getOrderCurrency() : null;
		
		
		String custPost="";
		if (options.customerIsBuyer ) custPost=Objects.toString(invoiceobj.getOrderParties().getBuyer().getPostalCode(), "");
			else  custPost=Objects.toString(invoiceobj.getOrderParties().getSeller().getPostalCode(), "");
		
		String custPostOffice="";
		if (options.customerIsBuyer ) custPostOffice=Objects.toString(invoiceobj.getOrderParties().getBuyer().getCityName(), "");
		else custPostOffice=Objects.toString(invoiceobj.getOrderParties().getSeller().getCityName(), "");
		
		String custAddres="";
		if (options.customerIsBuyer ) custAddres=Objects.toString(invoiceobj.getOrderParties().getBuyer().getStreetAndNumber(), "");
			else custAddres=Objects.toString(invoiceobj.getOrderParties().getSeller().getStreetAndNumber(), "");
		
		String custEmail="";
		if (options.customerIsBuyer ) custEmail=Objects.toString(invoiceobj.getOrderParties().getBuyer().getElectronicMail(), "");
			else custEmail=Objects.toString(invoiceobj.getOrderParties().getSeller().getElectronicMail(), "");
		
		String custCity="";
		if (options.customerIsBuyer ) custCity=Objects.toString(invoiceobj.getOrderParties().getBuyer().getCityName(), "");
			else custCity=Objects.toString(invoiceobj.getOrderParties().getSeller().getCityName(), "");
		
		 


		
		// These are set before the header check, so they are filled even when a simple import
		// returns early.
		doc.setCustName(new DestinyPrimitive(custName));
		
		doc.setCustAddress(new DestinyPrimitive(custAddres));
		doc.setCustPostCode(new DestinyPrimitive(custPost));
		doc.setCustPostOffice(new DestinyPrimitive(custPostOffice));
		doc.setCustTin(new DestinyPrimitive(custTin));
		
		// The header storehouse becomes the default place for lines that carry none.
		if (invoiceobj.getOrderHeader()!=null) doc.setIdStorehousePlace(new DestinyPrimitive(invoiceobj.getOrderHeader().supplierStorehouseId));
		
		
		// Parts are joined with "\n", postal code and city are added only as a pair, and country
		// follows the city directly; for example, Shop, Main 1, 00-001, Town, PL give "Shop\nMain
		// 1\n00-001 TownPL".
		if (invoiceobj.getOrderParties().getDeliveryPoint()!=null) {
			String deliveryAddress="";
			if (invoiceobj.getOrderParties().getDeliveryPoint().getName()!=null) deliveryAddress+=invoiceobj.getOrderParties().getDeliveryPoint().getName()+"\n";
			if (invoiceobj.getOrderParties().getDeliveryPoint().getStreetAndNumber()!=null) deliveryAddress+=invoiceobj.getOrderParties().getDeliveryPoint().getStreetAndNumber()+"\n";
			if (invoiceobj.getOrderParties().getDeliveryPoint().getPostalCode()!=null && invoiceobj.getOrderParties().getDeliveryPoint().getCityName()!=null) 
				deliveryAddress+=invoiceobj.getOrderParties().getDeliveryPoint().getPostalCode()+" "+invoiceobj.getOrderParties().getDeliveryPoint().getCityName();
			if (invoiceobj.getOrderParties().getDeliveryPoint().getCountry()!=null)deliveryAddress+=invoiceobj.getOrderParties().getDeliveryPoint().getCountry();
			doc.setDeliveryAddress(new DestinyPrimitive(deliveryAddress));
		}
			
		
		
		 
 
	
	
	// Without a header, a simple import only applies the retailer fallback and returns, skipping
	// dates, numbers and customer matching; any other import fails.
	if (invoiceobj.getOrderHeader()==null) {
		if (options.simpleImport) {
			if (!doc.idCustomer().hasValue() && options.retailerCustomer) doc.setIdCustomer(new DestinyPrimitive(Customer.DETALISTA));
			return;
		}
		else throw new  DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak elementu OrderHeader"));
	}
		
	// todayDocDate forces today's date; otherwise the order date is used, with today as the
	// fallback when it is absent.
	if (!options.todayDocDate && invoiceobj.getOrderHeader().getOrderDate()!=null)
		doc.setDocDate(new DestinyPrimitive(invoiceobj.getOrderHeader().getOrderDate()));
	else
		doc.setDocDate(new DestinyPrimitive(DateTimeUtils2.today()));
	if (invoiceobj.getOrderHeader().getVendorOrderNumber()!=null)
		doc.setExtOrderNumber(new DestinyPrimitive(invoiceobj.getOrderHeader().getVendorOrderNumber()));
		
	//data sprzedazy
	if (invoiceobj.getOrderHeader().getCollectionDate()!=null) doc.setSaleDate( new DestinyPrimitive(invoiceobj.getOrderHeader().getCollectionDate()));
	else  doc.setSaleDate(new DestinyPrimitive(DateTimeUtils2.today()));
	
	
	
		doc.formattedNumber=invoiceobj.getOrderHeader().getOrderNumber();
	
		// The order currency code is resolved to an internal id.
		doc.setIdCurrency(EdiParserUtils.getIdCurrencyByCode(invoiceobj.getOrderHeader().getOrderCurrency(), executor));
	
	
	// A due date comes from the file only with useExternalTerms and only when the payment date is
	// present.
	if (options.useExternalTerms) {
		if (invoiceobj.getOrderHeader().getPayment()!=null && invoiceobj.getOrderHeader().getPayment().getPaymentTerms()!=null && invoiceobj.getOrderHeader().getPayment().getPaymentTerms().getPaymentDate()!=null)
		doc.setDueDate(new  DestinyPrimitive( invoiceobj.getOrderHeader().getPayment().getPaymentTerms().getPaymentDate()));
		 
	}
	
		if (invoiceobj.getOrderHeader().getRemarks()!=null)	doc.setNote(new DestinyPrimitive(invoiceobj.getOrderHeader().getRemarks()));
		
		
			
		if (invoiceobj.getOrderHeader().getPrintedRemarks()!=null)	doc.setPrintedNote(new DestinyPrimitive(invoiceobj.getOrderHeader().getPrintedRemarks()));
		
		
		if (invoiceobj.getOrderHeader().getCollectionDate()!=null)	doc.setCompletionDate(new DestinyPrimitive(invoiceobj.getOrderHeader().getCollectionDate()));
		
		
		//rozpoznaj kontrahenta
		
		String ourCustomersTin=""; //nasz nr identy na haju dostawcy
		// The seller's ILN, tax id and country act as a second key, identifying us in the
		// supplier's records, in the two lookups below.
		String customerIlnOfSeller=""; //nasz numer na haju dostawcy
		String ourcustomersCountry=""; //nasz kraj na haju dostawcy
		
		if (invoiceobj.getOrderParties().getSeller() !=null) {
			ourCustomersTin=String.valueOf(invoiceobj.getOrderParties().getSeller().getTaxID());
			ourcustomersCountry=invoiceobj.getOrderParties().getSeller().getCountry();
			customerIlnOfSeller=String.valueOf(invoiceobj.getOrderParties().getSeller().getILN());
		}
		
		// This overwrites any earlier customer id; each later fallback runs only while no id is
		// found.
		doc.setIdCustomer(EdiParserUtils.getIdCustomerByIln(String.valueOf(invoiceobj.getOrderParties().getBuyer().getILN()), customerIlnOfSeller,  executor));
		
		if (!doc.idCustomer().hasValue())
			doc.setIdCustomer(EdiParserUtils.getIdCustomerByTin(String.valueOf(invoiceobj.getOrderParties().getBuyer().getTaxID()), ourCustomersTin, invoiceobj.getOrderParties().getBuyer().getCountry(),  ourcustomersCountry ,executor));
	
	//jesli nie mamy to utworzmy

		if (!doc.idCustomer().hasValue() &&options.createCustomer)
		doc.setIdCustomer(EdiParserUtils.getNewCustomer(custTin, custName, custShortName, custIln, custCountry, currencyCode, custPost, custPostOffice, "", "", "", custCity,custEmail, custAddres, userContext));
			
		// The retailer customer is the last fallback when nothing else matched.
		if (!doc.idCustomer().hasValue() && options.retailerCustomer) doc.setIdCustomer(new DestinyPrimitive(Customer.DETALISTA));
	
	//ustalamy sposób zapłaty
	if (options.useExternalTerms && invoiceobj.getOrderHeader().getPayment()!=null && invoiceobj.getOrderHeader().getPayment().getPaymentTerms()!=null) {
		// With external terms, the payment way is mapped from the payment means in the file.
		doc.setIdPaymentWay(EdiParserUtils.getIdPaymentWay(invoiceobj.getOrderHeader().getPayment().getPaymentTerms().getPaymentMeans()));
		
	} else {
	// Otherwise the payment way comes from the customer record. Without external terms, the due
	// date is the document date plus the customer's term days, so 14 days from the 10th gives the
	// 24th.
	if (doc.idCustomer().hasValue()) {
		Customer cli=new Customer(null, executor);cli.get(doc.idCustomer());
		doc.setIdPaymentWay(cli.idPaymentWay());
		if (!options.useExternalTerms) {doc.setTermDays(cli.termDays()); 
		doc.setDueDate(new DestinyPrimitive( doc.docDate().asDateTime().plusDays(doc.termDays().asInt())));
	}
	}
	}
	// A business place set in the options overrides whatever the document had.
	if (options.idBusinessPlace.hasValue()) doc.setIdBusinessPlace(options.idBusinessPlace);
	
	// Documents for the retailer customer are marked as gross.
	if (doc.idCustomer().asLong() ==  Customer.DETALISTA.asLong()) doc.setGrossDoc(new DestinyPrimitive(true));
	

	}


 
  
 

}
