/*
 * Generates test sales invoices. For each calendar month from date_start through date_end it
 * creates documents_number sale documents, each for a random customer with one to three randomly
 * priced positions on random goods. Goods and customers are loaded once and reused for every
 * document. Each document is saved twice: first empty, so its positions can reference its id, then
 * again with the summed totals and, when pay_settlement is set, a payment equal to the total.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.apache.commons.lang3.RandomUtils;
import org.joda.time.DateTime;
import org.joda.time.Months;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandPrepareRandomSalesDoc extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		int DOCUMENTS_COUNT = 500;
		
		DestinyUserContext context = commandRequest.context;

		DateTime dateStart = commandObject.commandData.getPrimitive("date_start").asDateTime();
		DateTime dateEnd = commandObject.commandData.getPrimitive("date_end").asDateTime();
		Boolean paySettlement = commandObject.commandData.getPrimitive("pay_settlement").asBoolean();
		int documentsCount = commandObject.commandData.getPrimitive("documents_number").asInt();
		
		Good good = new Good(null, context.getDataProvider().getExecutor());
		Customer cc = new Customer(null, context.getDataProvider().getExecutor() );
		
		List<Good> goods = good.getAll();
		// Months.monthsBetween counts only whole months, and the outer loop runs months + 1 times;
		// for example, 15 Jan to 10 Mar gives 1, so documents are made for January and February.
		int months = Months.monthsBetween(dateStart, dateEnd).getMonths();
		context.getDataProvider().getExecutor().commitTransaction();
		List<Customer> customers = cc.getAll();
		
		DateTime tmp_date = dateStart;
		
		for (int i = 0; i <= months; i++ ) {
				
			for (int j = 0; j < documentsCount; j++ ) {
				
				SaleDoc saleDoc = new SaleDoc( null, context.getDataProvider().getExecutor() );
				
				// The upper bound of nextInt is exclusive, so the index is 0 to size-1; with an
				// empty customer list the index is 0 and get throws.
				Customer randomCustomer = customers.get(RandomUtils.nextInt(0, customers.size()));
				// The day is drawn from 1 to 27 because 28 is excluded, and every month has those
				// days; year, month and time of day come from tmp_date.
				DateTime docDate = tmp_date.withDayOfMonth(RandomUtils.nextInt(1, 28));   
				
				saleDoc.setdocumentDate( new DestinyPrimitive(docDate) );
				saleDoc.setidCustomer( randomCustomer.id() );
				// The due date is the document date plus the customer's payment term in days.
				saleDoc.setDueDate( new DestinyPrimitive(docDate.plusDays(randomCustomer.termDays().asInt())) );
				saleDoc.setsaleDate( new DestinyPrimitive(docDate));
				saleDoc.setIdCurrency( new DestinyPrimitive( 8589934593L));
				saleDoc.setCustAddress(randomCustomer.address());
				saleDoc.setcustomerName( randomCustomer.fullName());
				saleDoc.setCustPostOffice( randomCustomer.postOffice() );
				saleDoc.setidOrganization( new DestinyPrimitive(8589934593L) );
				saleDoc.setIdPaymentWay( new DestinyPrimitive( 8589934622L ));
				saleDoc.setidDocumentType( new DestinyPrimitive( DocumentType.FAS ) );
	
				// This first save gives the document the id that each position below references;
				// the totals are filled in and saved again after the positions loop.
				saleDoc.save( context );
				
				DestinyDecimalMutable totalNet = new DestinyDecimalMutable(0);
				DestinyDecimalMutable totalVat = new DestinyDecimalMutable(0);
				DestinyDecimalMutable total = new DestinyDecimalMutable(0);
				
				// One to three positions per document, since the upper bound 4 is excluded.
				int positionsCount = RandomUtils.nextInt(1, 4);
					
				for ( int k = 0; k < positionsCount; k++ ) {
					
					SalePos salePos = new SalePos( null, context.getDataProvider().getExecutor() );
					salePos.setidSaleDoc(saleDoc.id());
					
					Good randomGood =  goods.get( RandomUtils.nextInt( 0, goods.size() ) );
					salePos.setIdGood( randomGood.id() );
					salePos.setGoodName( randomGood.name() );
					
					// The net value is a whole amount from 1 to 9999 and VAT is 23% of it; for
					// example, net 100 gives VAT 23 and total 123, and since quantity is 1 the
					// prices equal the values.
					DestinyDecimal netValue = new DestinyDecimal( String.valueOf( RandomUtils.nextInt( 1, 10000 )  ) );
					DestinyDecimal vatValue = netValue.multiply( new DestinyDecimal("0.23"), 2 );
					
					DestinyDecimal totValue = netValue.add( vatValue ) ;
					
					salePos.setnettoValue( netValue.toPrimitive() );
					salePos.setvatValue( vatValue.toPrimitive() );
					salePos.settotalValue( totValue.toPrimitive() );
					salePos.setQuantity( new DestinyPrimitive( 1 ) );
					salePos.setNetPrice( netValue.toPrimitive()  );
					salePos.setTotPrice( totValue.toPrimitive()  );
					salePos.setidVatRate( new DestinyPrimitive( 8589934593L) );
					salePos.save( context );
					
					// These running sums over the positions become the document's net, VAT and
					// total values.
					totalNet.add( netValue );
					totalVat.add( vatValue );
					total.add( totValue );
				}
				
				saleDoc.settotalValue( total.toPrimitive() );
				saleDoc.setVatValue( totalVat.toPrimitive() );
				saleDoc.setNetValue( totalNet.toPrimitive() );
				
				if ( paySettlement ) 
					saleDoc.setPayment( total.toPrimitive() );
					
				saleDoc.save( context );
				
				// Commits after the first document of each month and after every hundredth one (j
				// = 0, 100, 200 ...); documents after the last such point in the final month are
				// not committed here.
				if ( j%100 == 0 ) 
					context.getDataProvider().getExecutor().commitTransaction();
			
				System.out.println( j );
			}
			
			// Moves to the next month; only year and month matter, because each document replaces
			// the day.
			tmp_date = tmp_date.plusMonths( 1 );
			
		}
		
		// No response object is returned.
		return null;
	}

}
