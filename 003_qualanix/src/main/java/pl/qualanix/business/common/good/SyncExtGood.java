/*
 * Imports goods from an external source query: records with no good item matching their code
 * become new goods, and matched ones only get their accounting good group synced. execute fills
 * the VAT rate and measure unit maps first, because addNewGoods falls back on them whenever a
 * record lacks id_vat_rate or id_measure_unit. All good items are loaded once. Each good created
 * during the run has its item appended to that list, which every later code lookup receives.
 * Records are handled one at a time in the order the query returns them.
 */
package pl.qualanix.business.common.good;

import java.util.List;

import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SyncExtGood extends AbstractCommandHandler {
    /**
     * Id of the external source query whose result rows are the goods to import.
     */
    private final long EXT_GOOD_QUERY = 8589934603L;

    /**
     * Lookup maps from text found in external records to ids; both are filled by execute before
     * any record is read.
     */
    private DestinyMap mapVatRate = DestinyMap.getNew();
    private DestinyMap mapMeasureUnit = DestinyMap.getNew();

    /**
     * Runs the external query with an empty parameter map and returns its result values as an
     * array; the connection is closed in finally, so it is released even when the query throws.
     */
    DestinyArray getExtGoods(DestinyExecutor executor) throws DestinyGlobalException {
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();
        DestinyArray externalData;
        try {
            DestinyMap results = externalQuery.executeExternalQuery(new DestinyPrimitive(EXT_GOOD_QUERY), executor,
                    DestinyMap.getNew());
            externalData = results.getValuesAsArray();
        } finally {
            externalQuery.getExternalSourceExecutor().closeConnection();
        }
        return externalData;
    }

    private void addNewGoods(DestinyExecutor executor, DestinyUserContext context) throws DestinyGlobalException {
        // The item list is loaded once, before the external query runs, and grows as new goods are
        // created.
        List<GoodItem> goodItems = new GoodItem(null, executor).getAll();
        DestinyArray extGoods = getExtGoods(executor);

        for (int i = 0; i < extGoods.size(); i++) {
            DestinyMap extGood = extGoods.getMap(i);
            // A record whose code already matches an existing good item goes to updateGood instead
            // of being created again.
            if (goodItemExists(extGood, goodItems, executor) == false) {
                String code = extGood.getPrimitiveAsString("code");
                String name = extGood.getPrimitiveAsString("name");
                String ean = extGood.getPrimitiveAsString("ean");
                String invoiceName = extGood.getPrimitiveAsString("invoice_name");
                // Each id prefers the value given in the record and otherwise looks the record's
                // text up in a filled map, so a record with no id_vat_rate and a vat_rate of "8%"
                // gets the id stored under "8%".
                DestinyPrimitive idVatRate = null;
                if (extGood.getPrimitive("id_vat_rate").hasValue()) {
                    idVatRate = extGood.getPrimitive("id_vat_rate");
                } else {
                    idVatRate = getIdVatRateByMap(extGood.getPrimitive("vat_rate"));
                }
                DestinyPrimitive idMeasureUnit = null;
                if (extGood.getPrimitive("id_measure_unit").hasValue()) {
                    idMeasureUnit = extGood.getPrimitive("id_measure_unit");
                } else {
                    idMeasureUnit = getIdMeasureUnitByMap(extGood.getPrimitive("measure_unit"));
                }
                DestinyPrimitive idGoodType = null;
                // Without an explicit good type, card kind 1 and a missing kind map to the first type, others to the second
                if (extGood.getPrimitive("id_good_type").hasValue()) {
                    idGoodType = extGood.getPrimitive("id_good_type");
                } else if (extGood.getPrimitive("id_rodzajkart").hasValue()) {
                    // For example, id_rodzajkart 3 gives the second id, while 1 gives the first.
                    if (extGood.getPrimitive("id_rodzajkart").asLong() == 1) {
                        idGoodType = new DestinyPrimitive(8589934673L);
                    } else {
                        idGoodType = new DestinyPrimitive(8589934674L);
                    }
                } else {
                    idGoodType = new DestinyPrimitive(8589934673L);
                }
                
                // The good returned by getNewGood then gets id_acc_good_group copied from the
                // record and is written with update.
                Good good = EdiParserUtils.getNewGood(code, name, ean, idVatRate, idMeasureUnit, idGoodType, invoiceName,
                        context);
                good.getValues().setParam("id_acc_good_group", extGood.getPrimitive("id_acc_good_group"));
                good.update(context);
                // Fetches the first item whose id_good is the new good's id and adds it to the
                // list, so later records with the same code reach it through the lookup.
                GoodItem goodItem = new GoodItem(null, executor);
                goodItem.getFirstByField("id_good", good.id());
                goodItems.add(goodItem);
            } else {
                updateGood(extGood, goodItems, executor, context);
            }
        }
    }

    /**
     * Finds the good item by the record's code and, when it exists and its good's
     * id_acc_good_group as a long differs from the record's, copies the record's value and saves
     * the good; an equal group causes no write.
     */
    private void updateGood(DestinyMap extGood, List<GoodItem> goodItems, DestinyExecutor executor, DestinyUserContext context) throws DestinyGlobalException{
        GoodItem goodItem = EdiParserUtils.getGoodItemByCode(extGood.getPrimitiveAsString("code"), executor, goodItems);        
        if (goodItem != null && goodItem.exists()) { 
            if(goodItem.good().getValues().getPrimitive("id_acc_good_group").asLong() != extGood.getPrimitive("id_acc_good_group").asLong()){
                goodItem.good().getValues().setParam("id_acc_good_group", extGood.getPrimitive("id_acc_good_group"));
                goodItem.good().save(context);
            }            
        } 
    }

    /**
     * True only when the code lookup returns an item that is not null and reports that it exists.
     */
    private boolean goodItemExists(DestinyMap extGood, List<GoodItem> goodItems, DestinyExecutor executor)
            throws DestinyGlobalException {
        GoodItem goodItem = EdiParserUtils.getGoodItemByCode(extGood.getPrimitiveAsString("code"),
                executor, goodItems);
        if (goodItem != null && goodItem.exists()) {
            return true;
        } else {
            return false;
        }
    }
    
    /*---------------------------------------------------------VAT_RATES---------------------------------------------------------------*/
    public DestinyPrimitive getIdVatRateByMap(DestinyPrimitive key) {
        // Looks the key up by its string form and wraps the found value in a new primitive.
        return new DestinyPrimitive(mapVatRate.getPrimitive(key.asString()));
    }

    /**
     * Registers several spellings of each rate under one id: dot or comma decimals, the bare
     * number and a percent sign, so "23,00" and "23%" give the same id.
     */
    private void fillMapVatRate() {
        mapVatRate.setParam("23.00", new DestinyPrimitive(8589934593L));
        mapVatRate.setParam("23,00", new DestinyPrimitive(8589934593L));
        mapVatRate.setParam("23", new DestinyPrimitive(8589934593L));
        mapVatRate.setParam("23%", new DestinyPrimitive(8589934593L));

        mapVatRate.setParam("8.00", new DestinyPrimitive(8589934594L));
        mapVatRate.setParam("8,00", new DestinyPrimitive(8589934594L));
        mapVatRate.setParam("8", new DestinyPrimitive(8589934594L));
        mapVatRate.setParam("8%", new DestinyPrimitive(8589934594L));
    }
    /*---------------------------------------------------------VAT_RATES---------------------------------------------------------------*/

    /*---------------------------------------------------------MEASURE_UNITS---------------------------------------------------------------*/
    public DestinyPrimitive getIdMeasureUnitByMap(DestinyPrimitive key) {
        // Same lookup as for VAT rates, against the measure unit map.
        return new DestinyPrimitive(mapMeasureUnit.getPrimitive(key.asString()));
    }

    /**
     * Maps each unit spelling to an id, with "litr" and "l" sharing one id and "h" and "godz"
     * sharing another.
     */
    private void fillMapMeasureUnit() {
        mapMeasureUnit.setParam("litr", new DestinyPrimitive(8589934598L));
        mapMeasureUnit.setParam("l", new DestinyPrimitive(8589934598L));

        mapMeasureUnit.setParam("szt", new DestinyPrimitive(8589934593L));

        mapMeasureUnit.setParam("kg", new DestinyPrimitive(8589934594L));

        mapMeasureUnit.setParam("t", new DestinyPrimitive(8589934595L));

        mapMeasureUnit.setParam("h", new DestinyPrimitive(8589934596L));
        mapMeasureUnit.setParam("godz", new DestinyPrimitive(8589934596L));

        mapMeasureUnit.setParam("m", new DestinyPrimitive(8589934597L));

        mapMeasureUnit.setParam("m2", new DestinyPrimitive(8589934599L));

        mapMeasureUnit.setParam("m3", new DestinyPrimitive(8589934600L));

        mapMeasureUnit.setParam("km", new DestinyPrimitive(8589934603L));
    }
    /*---------------------------------------------------------MEASURE_UNITS---------------------------------------------------------------*/

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {
        // Both maps are filled before addNewGoods because its fallback lookups read them; a later
        // run fills them again with the same keys and ids.
        fillMapMeasureUnit();
        fillMapVatRate();
        addNewGoods(commandRequest.getExecutor(), commandRequest.context);
        return null;
    }

}
