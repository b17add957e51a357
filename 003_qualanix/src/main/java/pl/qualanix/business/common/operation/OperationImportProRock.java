/*
 * Imports data from CSV files into goods and a storehouse document. run maps every good by its
 * trimmed name, then runStany fills a storehouse document with one position per matching CSV row,
 * computing prices and values from the good's VAT rate. runCeny reads a price file and updates the
 * type, group and gross and net prices of each matching good. Names with no matching good are
 * printed to standard output.
 */
package pl.qualanix.business.common.operation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;

public class OperationImportProRock extends Operation {

	/**
	 * Filled by run and needed by both import methods; goods whose trimmed names are equal
	 * collapse into the last one read.
	 */
	private Map<String, Good> goodsByName = new HashMap<String, Good>();
	
	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
		Good good = new Good(null, context.getDataProvider().getExecutor());
		List<Good> all = good.getAll();
		for(Good g : all) {
			goodsByName.put(g.name().asString().trim(), g);
		}
		runStany(context);
		return null;
	}
	
	private void runCeny(DestinyUserContext context) throws DestinyGlobalException {
		String stringFromFile = IOUtils.getStringFromFile("import_prorock_ceny.csv");
		// Each line has the form name,gross price, and the name is trimmed before lookup.
		String[] fileSplitted = stringFromFile.split("\\n");
		for(String row : fileSplitted) {
			String[] rowsSplitted = row.split(",");
			String goodName = rowsSplitted[0].trim();
			if(goodsByName.containsKey(goodName)) {
				Good good = goodsByName.get(goodName);
				good.setIdGoodType(new DestinyPrimitive(8589934673l));
				DestinyPrimitive totPrice = new DestinyPrimitive(rowsSplitted[1]);
				good.setTotPrice(totPrice);
				good.setIdGoodGroup(new DestinyPrimitive(8589934593l));
				// The net price is the gross price divided by one plus the VAT rate, rounded to 2
				// places: 123.00 at a rate of 0.23 gives 100.00.
				good.setNetPrice(totPrice.asDD().divide(good.vatRate().value().asDD().add(new DestinyDecimal(1))).scale2().toPrimitive());
				good.save(context);
			} else {
				System.out.println("Nie znaleziono " + goodName);
			}
		}
	}
	
	private void runStany(DestinyUserContext context) throws DestinyGlobalException {
		String stringFromFile = IOUtils.getStringFromFile("import_prorock_stany.csv");
		String[] fileSplitted = stringFromFile.split("\\n");
		
		StorehouseDoc storehouseDoc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
		// An existing document is loaded by a fixed id, and its header is then overwritten with
		// fixed type, storehouse, currency, organization and date values.
		storehouseDoc.get(4295478397108226l);
		storehouseDoc.setDocDate(new DestinyPrimitive(new DateTime(2015, 9, 3, 0, 0, 0)));
		storehouseDoc.setIdDocumentType(new DestinyPrimitive(8589934696l));
		storehouseDoc.setIdStorehouse(new DestinyPrimitive(8589934593l));
		storehouseDoc.setIdCurrency(new DestinyPrimitive(8589934593l));
		storehouseDoc.setIdOrganization(new DestinyPrimitive(8589934593l));
		
		// The document is saved before the positions so that storehouseDoc.id() is available for
		// the existing-position lookup and for each position's document link.
		storehouseDoc.save(context);
		
		// Existing positions are keyed by good id, so a rerun updates them instead of adding
		// duplicates, with one position per good.
		Map<Long, StorehousePos> storehousePosByIdGood = getStorehousePosByIdGood(context, storehouseDoc);
		
		for(String row:fileSplitted) {
			String[] rowsSplitted = row.split(",");
			// Each line has the form name,quantity,net price; unlike in runCeny, the name is not
			// trimmed, so extra spaces in the file cause a "not found" message.
			if(goodsByName.containsKey(rowsSplitted[0])) {
				Good good = goodsByName.get(rowsSplitted[0]);

				StorehousePos storehousePos;
				if (storehousePosByIdGood.containsKey(good.id().asLong())) {
					storehousePos = storehousePosByIdGood.get(good.id().asLong());
				} else {
					storehousePos = new StorehousePos(null, context.getDataProvider().getExecutor());					
				}
				
				storehousePos.setGood(good);
				storehousePos.setQuantity(new DestinyPrimitive(rowsSplitted[1]));
				storehousePos.setIdVatRate(good.idVatRate());
				storehousePos.setStorehousePlace(storehousePos.quantity(), new DestinyPrimitive(8589934593l));
				storehousePos.setNetPrice(new DestinyPrimitive(rowsSplitted[2]));
				// Worked values: net price 10.00, quantity 3 and rate 0.23 give a gross price of
				// 12.30, net value 30.00, VAT 6.90 and total 36.90; the VAT uses the rate set by
				// setIdVatRate above.
				storehousePos.setTotPrice(storehousePos.netPrice().asDD().multiply(good.vatRate().value().asDD().add(new DestinyDecimal(1))).scale2().toPrimitive());
				storehousePos.setNetValue(storehousePos.netPrice().asDD().multiply(storehousePos.quantity().asDD()).scale2().toPrimitive());
				storehousePos.setVatValue(storehousePos.netValue().asDD().multiply(storehousePos.vatRate().value().asDD()).scale2().toPrimitive());
				storehousePos.setTotValue(storehousePos.netValue().asDD().add(storehousePos.vatValue().asDD()).toPrimitive());
				storehousePos.setIdMeasureUnit(good.idMeasureUnit());
				storehousePos.setVatRatePercent(good.vatRate().value());
				storehousePos.setIdStorehouseDoc(storehouseDoc.id());
				
				storehousePos.save(context);
			} else {
				System.out.println("Nie znaleziono " + rowsSplitted[0]);
			}
		}
		storehouseDoc.save(context);

	}

	private Map<Long, StorehousePos> getStorehousePosByIdGood(DestinyUserContext context, StorehouseDoc storehouseDoc) throws DestinyGlobalException {
		Map<Long, StorehousePos> storehousePosByIdGood = new HashMap<>();
		StorehousePos storehousePosFinder = new StorehousePos(null, context.getDataProvider().getExecutor());
		List<StorehousePos> storehousePositionsInDb = storehousePosFinder.get("id_storehouse_doc", storehouseDoc.id());

		for (StorehousePos pos: storehousePositionsInDb) {
			// If two positions in the document share a good, the later one in the list replaces
			// the earlier in the map.
			storehousePosByIdGood.put(pos.idGood().asLong(), pos);
		}
		return storehousePosByIdGood;
	}
}
