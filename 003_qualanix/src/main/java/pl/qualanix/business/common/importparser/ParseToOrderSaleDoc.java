/*
 * Builds an unsaved OrderSaleDoc from an ImportDoc. Gaps in the header are filled from the
 * customer, the business place, the list of logistic places or fixed defaults, and each ImportPos
 * then becomes an OrderSalePos. Position prices and values are first completed from the VAT rate,
 * as for a net or a gross document. They are then passed with the customer's discount to
 * PositionCountEdit, whose final results replace the discounted price and the values. Header
 * fallbacks must run before parsePositions, since positions read the business place, customer and
 * gross flag from the document.
 */
package pl.qualanix.business.common.importparser;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public class ParseToOrderSaleDoc {
	
	public static OrderSaleDoc parse(DestinyUserContext userContext, ImportDoc importDoc) throws DestinyGlobalException {
		DestinyExecutor dbx = userContext.getDataProvider().getExecutor();
		
		OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, dbx);
		orderSaleDoc.setIdCurrency(importDoc.idCurrency());
		if (!orderSaleDoc.idCurrency().hasValue()) {
			orderSaleDoc.setIdCurrency(new DestinyPrimitive(8589934593L));//domyslnie ID=1
		}
		orderSaleDoc.setIdCustomer(importDoc.idCustomer());
		orderSaleDoc.setDocDate(importDoc.docDate());
		if (!orderSaleDoc.docDate().hasValue()) {
			orderSaleDoc.setDocDate(new DestinyPrimitive(DateTimeUtils2.today()));//domyslnie dzisiejsza data
		}
		orderSaleDoc.setidDocumentType(importDoc.idDocumentType());
		if (!orderSaleDoc.idDocumentType().hasValue()) {
			orderSaleDoc.setidDocumentType(new DestinyPrimitive(8589934607L));//ZAMOWIENIE SPRZEDAZY = 15
		}		
		orderSaleDoc.setIdExt(importDoc.getIdExt());
		orderSaleDoc.setExtOrderNumber(importDoc.extOrderNumber());
		orderSaleDoc.setDeliveryAddress(importDoc.deliveryAddress());
		orderSaleDoc.setNote(importDoc.note());
		orderSaleDoc.setCompletionDate(importDoc.completionDate());
		orderSaleDoc.setTermDays(importDoc.termDays());
		// Payment term and payment way fall back to the customer's settings, which are read only
		// when a customer id was imported. No default customer is set here.
		if (!orderSaleDoc.termDays().hasValue() && orderSaleDoc.idCustomer().hasValue()) {
			orderSaleDoc.setTermDays(orderSaleDoc.customer().termDays());
		}
		orderSaleDoc.setIdPaymentWay(importDoc.idPaymentWay());
		if (!orderSaleDoc.idPaymentWay().hasValue() && orderSaleDoc.idCustomer().hasValue()) {
			orderSaleDoc.setIdPaymentWay(orderSaleDoc.customer().idPaymentWay());
		}
		orderSaleDoc.setIdBusinessPlace(importDoc.idBusinessPlace());
		// The business place is defaulted before the organization and the loading place, because
		// both of their fallbacks read from it.
		if (!orderSaleDoc.idBusinessPlace().hasValue()) {
			orderSaleDoc.setIdBusinessPlace(new DestinyPrimitive(8589934593L));//domyslnie ID=1
		}
		//z importu, z miejsca prowadzenia dzialalnosci lub domyslna
		orderSaleDoc.setIdOrganization(importDoc.idOrganization());
		if (!orderSaleDoc.idOrganization().hasValue() && orderSaleDoc.idBusinessPlace().hasValue()) {
			orderSaleDoc.setIdOrganization(orderSaleDoc.businessPlace().idOrganization());
		}
		if (!orderSaleDoc.idOrganization().hasValue()) {
			orderSaleDoc.setIdOrganization(new DestinyPrimitive(8589934593L));//domyslnie ID=1
		}
		
		//z importu lub z miejsca prowadzenia dzialalnosci
		orderSaleDoc.setIdLogisticPlaceLoading(importDoc.idLogisticPlace());
		if (!orderSaleDoc.idLogisticPlaceLoading().hasValue() && orderSaleDoc.idBusinessPlace().hasValue()) {
			orderSaleDoc.setIdLogisticPlaceLoading(orderSaleDoc.businessPlace().idLogisticPlace());
		}
		// With no logistic places or with several, the loading place stays empty.
		if (!orderSaleDoc.idLogisticPlaceLoading().hasValue()) {//wybierz z magazynow ktory istnieje - (o ile jest tylko jeden)
			List<LogisticPlace> logisticPlaces = (new LogisticPlace(null, dbx)).getAll();
			if (logisticPlaces.size() == 1) {
				orderSaleDoc.setIdLogisticPlaceLoading(logisticPlaces.get(0).id());
			}
		}
		orderSaleDoc.setIdDocumentSource(new DestinyPrimitive(8589935457L));
		
		// The current system user's id is passed as a parameter on the document's values rather
		// than through a setter.
		orderSaleDoc.getValues().setParam("id_sys_user", userContext.user.getSysUser().id());
		orderSaleDoc.setCustName(importDoc.custName());
		orderSaleDoc.setCustAddress(importDoc.custAddress());
		orderSaleDoc.setCustPostCode(importDoc.custPostCode());
		orderSaleDoc.setCustPostOffice(importDoc.custPostOffice());
		orderSaleDoc.setCustTin(importDoc.custTin());
		orderSaleDoc.setGrossDoc(importDoc.grossDoc());
		
		parsePositions(userContext, importDoc, dbx, orderSaleDoc);
		
		return orderSaleDoc;
	}
		
	/**
	 * Przeliczenie wartosci, podatki, popraw dane pozycji
	 */
	public static void parsePositions(DestinyUserContext userContext, ImportDoc importDoc, DestinyExecutor dbx, OrderSaleDoc orderSaleDoc) throws DestinyGlobalException {
		boolean grossDoc = false;
		// A missing gross flag counts as false, so the position is handled as net-priced.
		if (orderSaleDoc.grossDoc().hasValue() && orderSaleDoc.grossDoc().asBoolean()) {
			grossDoc = true;
		}
		for (ImportPos posImport : importDoc.positions) {
			OrderSalePos pos = new OrderSalePos(null, dbx);
			pos.setIdGood(posImport.idGood());
			pos.setIdGoodItem(posImport.idGoodItem());
			// When only a good item is given, its good is looked up, so the unit fallback below
			// also has a good id. The name comes from the import only when neither id is present.
			// With a good item it is the item's invoice name; with only a good id it is left unset
			// here.
			if (!pos.idGood().hasValue() && pos.idGoodItem().hasValue()) {
				pos.setIdGood(pos.goodItem().idGood());
			}
			if (!pos.idGood().hasValue() && !pos.idGoodItem().hasValue()) {
				pos.setGoodName(posImport.goodName());
			} else if (pos.idGoodItem().hasValue()) {
				pos.setGoodName(pos.goodItem().invoiceName());
			}
			pos.setQuantity(posImport.quantity());
			pos.setNetPrice(posImport.netPrice());
			pos.setTotPrice(posImport.totPrice());
			pos.setTotValue(posImport.totalValue());
			pos.setIdVatRate(posImport.idVatRate());
			pos.setVatRatePercent(posImport.vatRatePercent());
			pos.setIdRowStatus(posImport.idRowStatus());
			// The imported percent is kept, and the VatRate row for the id is read only when the
			// percent is missing. The rate is a fraction added to one below.
			if (!pos.vatRatePercent().hasValue() && pos.idVatRate().hasValue()) {//stawka podatku
				VatRate vatRate = new VatRate(null, dbx);
				vatRate.get(pos.idVatRate());
				pos.setVatRatePercent(vatRate.value());
			}
			pos.setVatValue(posImport.vatValue());
			pos.setIdMeasureUnit(posImport.idMeasureUnit());
			// The measure unit falls back to the good's unit, and the storehouse place falls back
			// to the business place's default storehouse.
			if (!pos.idMeasureUnit().hasValue() && pos.idGood().hasValue()) {
				pos.setIdMeasureUnit(pos.good().idMeasureUnit());
			}
			pos.setIdStorehousePlace(posImport.idStorehousePlace());
			if (!pos.idStorehousePlace().hasValue() && orderSaleDoc.idBusinessPlace().hasValue()) {
				pos.setIdStorehousePlace(orderSaleDoc.businessPlace().idStorehouseDefault());
			}
			// Net branch. With net price 10.00, rate 0.23 and quantity 3, the gaps become total
			// price 12.30, net value 30.00, VAT 6.90 and total 36.90. These values are part of the
			// position values handed to the EditControl below.
			if (!grossDoc && pos.netPrice().hasValue() && pos.idVatRate().hasValue()) {				
				if (!pos.totPrice().hasValue()) {
					//oblicz cene brutto na pozycji - z 2-m miejscami dziesietnymi
					if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
						pos.setTotPrice(new DestinyPrimitive(pos.netPrice().asDD().multiply(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					} else {//powtarzamy wartosc
						pos.setTotPrice(pos.netPrice());
					}
				}				
				if (!pos.quantity().asDD().isEqualZero()) {					
					if (!pos.netValue().hasValue() || pos.netValue().asDD().isEqualZero()) {
						pos.setNetValue(new DestinyPrimitive(pos.netPrice().asDD().multiply(pos.quantity().asDD(), 2)));
					}
					if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
						pos.setVatValue(new DestinyPrimitive(pos.netValue().asDD().multiply(pos.vatRatePercent().asDD(), 2)));
					}
					if (!pos.totValue().hasValue() || pos.totValue().asDD().isEqualZero()) {
						pos.setTotValue(new DestinyPrimitive(pos.netValue().asDD().add(pos.vatValue().asDD())));
					}					
				}
				// This starting price after discount is replaced by the result of the discount
				// step below.
				pos.setPriceAfterDiscount(pos.netPrice());				
			} else if (grossDoc && pos.totPrice().hasValue() && pos.idVatRate().hasValue()) {			
				// Gross branch, the reverse of the net one. A total price of 12.30 at rate 0.23
				// gives a net price of 10.00. With quantity 3, the total value 36.90 is divided
				// back to a net value of 30.00, and VAT is the 6.90 difference.
				if (!pos.netPrice().hasValue()) {
					//oblicz cene netto na pozycji - z 2-m miejscami dziesietnymi
					if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
						pos.setNetPrice(new DestinyPrimitive(pos.totPrice().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					} else {//powtarzamy wartosc
						pos.setNetPrice(pos.totPrice());
					}	
				}				
				if (!pos.quantity().asDD().isEqualZero()) {
					//oblicz wartosci - z zaokraglaniem do 2-ch miejsc po przecinku
					if (!pos.totValue().hasValue() || pos.totValue().asDD().isEqualZero()) {
						pos.setTotValue(new DestinyPrimitive(pos.totPrice().asDD().multiply(pos.quantity().asDD(), 2)));
					}
					if (!pos.netValue().hasValue() || pos.netValue().asDD().isEqualZero()) {
						pos.setNetValue(new DestinyPrimitive(pos.totValue().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					}
					if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
						pos.setVatValue(new DestinyPrimitive(pos.totValue().asDD().subtract(pos.netValue().asDD())));
					}
				}
				pos.setPriceAfterDiscount(pos.netPrice());				
			}
			
			// Each position gets the customer's discount. An EditControl over the position's
			// values is then built as if the discount field had just been edited, and
			// PositionCountEdit reacts to that change. Its final price after discount, net, total
			// and VAT values then overwrite the values computed above.
			pos.setDiscount(orderSaleDoc.customer().discount());
			//przelicz wartosci w klasie PositionCountEdit
			PositionCountEdit positionCountEdit = new PositionCountEdit();
			EditControl editControl = new EditControl(pos.getValues(), pos.getOptionDef(userContext.manager), "discount", userContext.manager, userContext.getDataProvider().getExecutor());
			positionCountEdit.editChange(editControl, userContext);			
			pos.setPriceAfterDiscount(editControl.getFinalValue("price_after_discount").toPrimitive());
			pos.setNetValue(editControl.getFinalValue("net_value").toPrimitive());
			pos.setTotValue(editControl.getFinalValue("tot_value").toPrimitive());
			pos.setVatValue(editControl.getFinalValue("vat_value").toPrimitive());
			
			// A position left without a total value after the recalculation gets row status 448,
			// which replaces any status from the import.
			if (!pos.totValue().hasValue()) {
				pos.setIdRowStatus(new DestinyPrimitive(448L));
			}
			orderSaleDoc.addPosition(pos);
		}
	}
}
