/*
 * Builds an unsaved EconomicsEventDoc from an ImportDoc. Header fields are copied across, and
 * empty currency, customer and organization ids are replaced by fixed defaults. parsePositions
 * then turns each ImportPos into an EconomicsEventPos. The header must be filled first, because
 * the position loop reads the document's gross flag, organization, event definition and existence.
 * Prices and values missing from the import are derived from the VAT rate, forward from net
 * amounts or backward from gross ones depending on the gross flag.
 */
package pl.qualanix.business.common.importparser;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ParseToEconomicsEventDoc {
		
	/**Dla id_customer i id_currency, jesli nie ma ustawiane sa domyslne**/	
	public static EconomicsEventDoc parse(DestinyUserContext userContext, ImportDoc importDoc) throws DestinyGlobalException {
		DestinyExecutor dbx = userContext.getDataProvider().getExecutor();
		
		EconomicsEventDoc eventDoc = new EconomicsEventDoc(null, dbx);
		eventDoc.setidEconomicsEventDef(importDoc.idEconomicsEventDef());
		eventDoc.setIdCurrency(importDoc.idCurrency());
		if (!eventDoc.idCurrency().hasValue()) {
			eventDoc.setIdCurrency(new DestinyPrimitive(8589934593L));//domyslnie ID=1
		}
		eventDoc.setidCustomer(importDoc.idCustomer());
		if (!importDoc.idCustomer().hasValue()) {
			eventDoc.setidCustomer(new DestinyPrimitive(8594229561168L));//domyslny klient
		}
		eventDoc.setdocumentDate(importDoc.docDate());
		eventDoc.setsaleDate(importDoc.saleDate());
		eventDoc.setdocumentNumber(importDoc.docNo());
		
		//organizacja, domyslnie ID=1
		eventDoc.setidOrganization(importDoc.idOrganization());
		if (!eventDoc.idOrganization().hasValue()) {
			eventDoc.setidOrganization(new DestinyPrimitive(8589934593L));
		}
		
		eventDoc.setGrossDoc(importDoc.grossDoc());
		// The gross flag is copied before parsePositions because the position loop reads it from
		// eventDoc, not from importDoc.
		eventDoc.setPosVatCount(importDoc.posVatCount());
		
		//pozycje dokumentu
		parsePositions(userContext, importDoc, dbx, eventDoc);
		
		return eventDoc;
	}
	
	/**
	 * Przeliczenie wartosci, podatki, definicja zdarzenia
	 */
	public static void parsePositions(DestinyUserContext userContext, ImportDoc importDoc, DestinyExecutor dbx, EconomicsEventDoc eventDoc) throws DestinyGlobalException {
		// A missing gross flag counts as false, so such a document is handled as net-priced.
		boolean grossDoc = false;
		if (eventDoc.grossDoc().hasValue() && eventDoc.grossDoc().asBoolean()) {
			grossDoc = true;
		}
		for (ImportPos posImport : importDoc.positions) {
			EconomicsEventPos pos = new EconomicsEventPos(null, dbx);
			// The document id is set on a position only when the document already exists;
			// otherwise the position is attached only through addPosition.
			if (eventDoc.exists()) {
				pos.setidEconomicsEventDoc(eventDoc.id());
			}
			pos.setidOrganization(eventDoc.idOrganization());
			pos.setEventDescription(posImport.getEventDescription());
			pos.setquantity(posImport.quantity());
			pos.setnettoPrice(posImport.netPrice());
			pos.settotalPrice(posImport.totPrice());
			pos.settotalValue(posImport.totalValue());
			pos.setidVatRate(posImport.idVatRate());
			pos.setVatRatePercent(posImport.vatRatePercent());
			
			// An imported percent takes precedence, and the VatRate row is read only when it is
			// empty. The rate is used as a fraction, e.g. 0.23, since it is added to one below.
			if (!pos.vatRatePercent().hasValue() && pos.idVatRate().hasValue()) {//stawka podatku
				VatRate vatRate = new VatRate(null, dbx);
				vatRate.get(pos.idVatRate());
				pos.setVatRatePercent(vatRate.value());
			}
			
			pos.setvatValue(posImport.vatValue());
			// Net branch. Example with rate 0.23, net price 10.00 and quantity 3: total price
			// 12.30, net value 30.00, VAT value 6.90, total value 36.90. VAT is computed from the
			// net value and the total from both, so this order must stay.
			if (!grossDoc && pos.nettoPrice().hasValue() && pos.idVatRate().hasValue()) {				
				if (!pos.totalPrice().hasValue()) {
					//oblicz cene brutto na pozycji - z 2-m miejscami dziesietnymi
					if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
						pos.settotalPrice(new DestinyPrimitive(pos.nettoPrice().asDD().multiply(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					} else {//powtarzamy wartosc
						pos.settotalPrice(pos.nettoPrice());
					}
				}
				
				// With a zero quantity no values are derived and the imported ones stay. In both
				// branches a value that is present and non-zero is not overwritten.
				if (!pos.quantity().asDD().isEqualZero()) {
					//oblicz wartosci - z zaokraglaniem do 2-ch miejsc po przecinku
					if (!pos.nettoValue().hasValue() || pos.nettoValue().asDD().isEqualZero()) {
						pos.setnettoValue(new DestinyPrimitive(pos.nettoPrice().asDD().multiply(pos.quantity().asDD(), 2)));
					}
					if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
						pos.setvatValue(new DestinyPrimitive(pos.nettoValue().asDD().multiply(pos.vatRatePercent().asDD(), 2)));
					}
					if (!pos.totalValue().hasValue() || pos.totalValue().asDD().isEqualZero()) {
						pos.settotalValue(new DestinyPrimitive(pos.nettoValue().asDD().add(pos.vatValue().asDD())));
					}
				}
				
			} else if (grossDoc && pos.totalPrice().hasValue() && pos.idVatRate().hasValue()) {			
				// Gross branch, the reverse of the net one. Example with rate 0.23, total price
				// 12.30 and quantity 3: net price 10.00, total value 36.90, net value 30.00, and
				// VAT 6.90 as the difference, so a VAT value computed here makes net plus VAT
				// match the total exactly.
				if (!pos.nettoPrice().hasValue()) {
					//oblicz cene netto na pozycji - z 2-m miejscami dziesietnymi
					if (pos.vatRatePercent().hasValue() && !pos.vatRatePercent().asDD().isEqualZero()) {
						pos.setnettoPrice(new DestinyPrimitive(pos.totalPrice().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					} else {//powtarzamy wartosc
						pos.setnettoPrice(pos.totalPrice());
					}
				}
				if (!pos.quantity().asDD().isEqualZero()) {
					//oblicz wartosci - z zaokraglaniem do 2-ch miejsc po przecinku
					if (!pos.totalValue().hasValue() || pos.totalValue().asDD().isEqualZero()) {
						pos.settotalValue(new DestinyPrimitive(pos.totalPrice().asDD().multiply(pos.quantity().asDD(), 2)));
					}
					if (!pos.nettoValue().hasValue() || pos.nettoValue().asDD().isEqualZero()) {
						pos.setnettoValue(new DestinyPrimitive(pos.totalValue().asDD().divide(DestinyDecimal.ONE.add(pos.vatRatePercent().asDD()), 2)));
					}
					if (!pos.vatValue().hasValue() || pos.vatValue().asDD().isEqualZero()) {
						pos.setvatValue(new DestinyPrimitive(pos.totalValue().asDD().subtract(pos.nettoValue().asDD())));
					}
				}
			}
			// A position without its own event definition inherits the document's, which parse
			// copied from the import header.
			pos.setidEconomicsEventDef(posImport.idEconomicsEventDef());
			if (!pos.idEconomicsEventDef().hasValue()) {
				pos.setidEconomicsEventDef(eventDoc.idEconomicsEventDef());
			}
			eventDoc.addPosition(pos);
		}
	}
}
