package pl.qualanix.business.common.test;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.ruby.EditControl;

public class TestUtils {
	
	/**
	 * Dodaje magazyn o podanej nazwie wraz z jego bazowym miejscem składowym.
	 * Domyślny sposób rozliczenia zakupu i sprzedaży zależy od storehouseDocForPurchaseSale.
	 * @param storehouseName nazwa i kod magazynu
	 * @return magazyn i miejsce składowe
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addStorehouse(DestinyUserContext context, String storehouseName, boolean storehouseDocForPurchaseSale) throws DestinyGlobalException {
		// The given name is used as both the storehouse name and its code.
		Storehouse storehouse = new Storehouse(null,context.getDataProvider().getExecutor());
		storehouse.setName(new DestinyPrimitive(storehouseName));
		storehouse.setCode(new DestinyPrimitive(storehouseName));
		// Purchase and sale settlement always get the same fixed ID, and
		// storehouseDocForPurchaseSale chooses which one.
		if (storehouseDocForPurchaseSale) {
			storehouse.setIdDefaultStoreComplPurch(new DestinyPrimitive(Long.valueOf(8589935594L)));
			storehouse.setIdDefaultStoreComplSale(new DestinyPrimitive(Long.valueOf(8589935594L)));
		} else {
			storehouse.setIdDefaultStoreComplPurch(new DestinyPrimitive(Long.valueOf(8589935593L)));
			storehouse.setIdDefaultStoreComplSale(new DestinyPrimitive(Long.valueOf(8589935593L)));
		}
		// Inserted before the storage place is read, because the base place is looked up by the
		// new storehouse ID.
		storehouse.insert(context);
		
		StorehousePlace storehousePlace = new StorehousePlace(null,context.getDataProvider().getExecutor());
		storehousePlace.get(StorehousePlace.getBaseIdStorehousePlaceForStorehouse(storehouse.id(), context.getDataProvider().getExecutor()));
		
		ComplexResult result = new ComplexResult();
		result.setObj("storehouse",storehouse);
		result.setObj("storehouse_place",storehousePlace);

		return result;
	}
	
	/**
	 * Dodaje miejsce logistyczne dla podanego kontrahenta.
	 * @param c kontrahent
	 * @param name nazwa miejsca logistycznego
	 * @return miejsce logistyczne
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addLogisticPlaceForCustomer(DestinyUserContext context,Customer c, String name) throws DestinyGlobalException {
		LogisticPlace logisticPlace = new LogisticPlace(null,context.getDataProvider().getExecutor());
		logisticPlace.setName(new DestinyPrimitive(name));
		// The customer must already be saved, since its ID is stored on the logistic place.
		logisticPlace.setIdCustomer(c.id());
		logisticPlace.save(context);
		
		ComplexResult result = new ComplexResult();
		result.setObj("logistic_place",logisticPlace);
		return result;
	}
	
	/**
	 * Dodaje kontrahenta o podanej nazwie
	 * @param name nazwa kontrahenta
	 * @return kontrahent
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addCustomer(DestinyUserContext context, String name) throws DestinyGlobalException {
		Customer c = new Customer(null,context.getDataProvider().getExecutor());
		// The name is used as both the full and the short name.
		c.setfullName(new DestinyPrimitive(name));
		c.setshortName(new DestinyPrimitive(name));
		c.save(context);
		
		ComplexResult result = new ComplexResult();
		result.setObj("customer",c);
		return result;
	}
	
	/**
	 * Dodaje towar o podanej nazwie
	 * @param name nazwa towaru
	 * @return towar i jego podstawowa pozycja
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addGood(DestinyUserContext context, String name) throws DestinyGlobalException {
		return addGood(context, name, null);
	}
	
	/**
	 * Dodaje towar o podanej nazwie
	 * @param name nazwa towaru
	 * @param netPrice domyślna cena netto towaru (może być null)
	 * @return towar i jego podstawowa pozycja
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addGood(DestinyUserContext context, String name, DestinyDecimal netPrice) throws DestinyGlobalException {
		// The name is also the invoice name, and the good type is a fixed ID. The net price is set
		// only when one is given.
		Good good = new Good(null,context.getDataProvider().getExecutor());
		good.setName(new DestinyPrimitive(name));
		good.setInvoiceName(new DestinyPrimitive(name));
		good.setIdGoodType(new DestinyPrimitive(Long.valueOf(8589934673L)));
		if (netPrice!=null) {
			good.setNetPrice(netPrice.toPrimitive());
		}
		good.save(context);
		
		// The basic good item is read after the save, using the new good's ID.
		GoodItem goodItem = new GoodItem(null, context.getDataProvider().getExecutor());
		goodItem.getBasicItemByIdGood(good.id());

		ComplexResult result = new ComplexResult();
		result.setObj("good",good);
		result.setObj("good_item",goodItem);
		return result;
	}
	
	/**
	 * Dodaje dokument sprzedaży z jedną pozycją dla podanego towaru.
	 * @param date data wystawienia dokumentu
	 * @param idGoodItem ID pozycji towaru
	 * @param idStorehousePlace miejsce składowe
	 * @param quantity ilość danego towaru
	 * @param price cena netto danego towaru np 1.23
	 * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
	 */
	public static ComplexResult addSaleDoc(DestinyUserContext context,DestinyPrimitive date, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, String quantity, String price) throws DestinyGlobalException {
		// Unlike SaleDocTestUtils.addSaleDoc, no customer, logistic place or document type is set
		// here. Quantity and price are decimal strings, for example "2" and "1.23".
		SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
		saleDoc.setdocumentDate(date);
		saleDoc.setStorehouseDate(date);
		saleDoc.insert(context);
		
		SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());
		salePos.setIdGoodItem(idGoodItem);
		salePos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
		salePos.setNetPrice((new DestinyDecimal(price)).toPrimitive());
		salePos.setIdStorehousePlace(idStorehousePlace);
		// The document is inserted first so its ID can be set here.
		salePos.setidSaleDoc(saleDoc.id());
		
		PositionCountEdit positionCountEdit = new PositionCountEdit();
		// One recalculation pass, run as if net_price was edited. Its result is written back to
		// the row before the position and then the document are saved.
		EditControl editControl = new EditControl(salePos.getValues(), salePos.getOptionDef(context.manager), "net_price", context.manager, context.getDataProvider().getExecutor()); 
		positionCountEdit.editChange(editControl, context);
		editControl.writeEditedDataToRow(salePos.getValues());
		salePos.save(context);
		saleDoc.save(context);
		
		ComplexResult result = new ComplexResult(true,"");
		result.setObj("sale_doc",saleDoc);
		result.setObj("sale_pos",salePos);
		
		return result;
	}
}
