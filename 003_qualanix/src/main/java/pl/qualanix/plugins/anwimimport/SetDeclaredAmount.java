/*
 * Imports external declared-amount rows into local price-list records. The public sync method
 * fetches the rows through the helper and resolves each row's customer by KONR_ID. For each
 * resolved row it either builds a new price list, which is saved only for certain local good ids,
 * or updates the newest matching existing one. Two lookup maps, filled once by the constructor,
 * turn external good ids and unit names into local ids; every later lookup depends on them. For
 * some goods, a delivery code other than EXW or DDP produces two records, one for each of the two
 * incoterms ids.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.plugins.anwimimport.options.DeclaredAmountAnwim;
import pl.qualanix.plugins.anwimimport.options.PriceListAnwim;
import pl.qualanix.plugins.anwimimport.sysconst.SysConstAnwPricingType;

public class SetDeclaredAmount {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    private final long EXT_RCEZ_STALA = 343L;
    private final long EXT_RCEZ_SPOT = 364L;
    private final long DEF_PRICE_LIST_OPUSTY_STALE = 8589934592003L;
    
    /**
     * Keyed by the external good id as a string, valued with local good ids; several keys can
     * share one local id.
     */
    private DestinyMap mapExternalGoodIdToLocal;
    /**
     * Keyed by the external unit name exactly as it arrives in JDMR.
     */
    private DestinyMap mapMeasureUnit;
    
    /**
     * Both maps are filled here, before any sync call can use them, so each instance carries its
     * own tables.
     */
    public SetDeclaredAmount(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
        mapExternalGoodIdToLocal = DestinyMap.getNew();
        fillMapExtenalGoodIdToLocal();
        mapMeasureUnit = DestinyMap.getNew();
        fillMapMeasureUnit();
    }

    /**
     * Rows are handled in array order. A row whose KONR_ID resolves to a customer without values
     * is skipped with no message. The context argument is used only for this customer lookup;
     * later steps use the context stored by the constructor.
     */
    public void synchronizeExtDeclareedAmountData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
            throws DestinyGlobalException {

        DestinyArray extDiscountPriceData = helper.getExternalData(idQuery, executor, optionData);

        for (int i = 0; i < extDiscountPriceData.size(); i++) {
            DestinyMap extPriceList = extDiscountPriceData.getMap(i);
            Customer customer = helper.getCustomerRoleByExtId(extPriceList.getPrimitive("KONR_ID"), context).customer();
            if (customer.hasValues()) {
                synchronizeDeclaredAmountAnwim(extPriceList, customer);
            }
        }

    }

    /**
     * Selects declared_amount rows with a matching id_ext and a status other than 2. When more
     * than one row matches, the helper is told first; unless that call throws, row 0 is then
     * taken. If nothing matches, the object stays without values and id_ext is not set.
     */
    private DeclaredAmountAnwim getDeclaredAmountAnwimByExtId(DestinyPrimitive declaredAmountId) throws DestinyGlobalException {
        DeclaredAmountAnwim declaredAmountAnwim = new DeclaredAmountAnwim(null, executor);
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_ext", declaredAmountId, StatementConst.WhereOperator.EQUAL)
                .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("declared_amount");
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 1) {
            helper.tooManyRowsWithSameExtId(new DestinyPrimitive("declared_amount"), declaredAmountId);
        }
        declaredAmountAnwim.setValues(result.getValuesAsMap(0));
        if (declaredAmountAnwim.hasValues()) {
            declaredAmountAnwim.setIdExt(declaredAmountId);
        }
        return declaredAmountAnwim;
    }

    /**
     * Filters on customer role, good and status other than 2, and adds an incoterms filter only
     * when one is given. Ordering by date_from descending with a limit of 1 returns the newest
     * match, or an object without values when none exists.
     */
    private PriceListAnwim getPriceListAnwim(DestinyPrimitive customerRoleId, DestinyPrimitive goodId, DestinyPrimitive measureUnitId, DestinyPrimitive dateFrom, DestinyPrimitive incotermsId) throws DestinyGlobalException{
        PriceListAnwim priceList = new PriceListAnwim(null, executor);
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // A null incoterms id means the delivery code was neither EXW nor DDP, so a record with
        // any incoterms can match.
        if(incotermsId != null){
            whereBuilder.addCondition("id_customer_role", customerRoleId, StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("id_good", goodId, StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("id_incoterms", incotermsId, StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        }else{
            whereBuilder.addCondition("id_customer_role", customerRoleId, StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("id_good", goodId, StatementConst.WhereOperator.EQUAL)
                    .and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        }
        statement.selectDataFrom("price_list");
        statement.setOrderCol("date_from desc");
        statement.setLimit(1);
        statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult result = statement.executeSelect();
        priceList.setValues(result.getValuesAsMap(0));
        return priceList;
    }
    
    /**
     * Either fills a new price list from the row or updates the one found by getPriceListAnwim.
     * Which records get saved, and how many, depends on the local good id and the delivery code.
     */
    private void synchronizeDeclaredAmountAnwim(DestinyMap extDeclaredAmount, Customer customer) throws DestinyGlobalException {
        DestinyPrimitive incotermsId = null;
        // The customer role is resolved again from the same KONR_ID that the caller used to find
        // the customer.
        DestinyPrimitive cutomerRoleId = helper.getCustomerRoleByExtId(extDeclaredAmount.getPrimitive("KONR_ID"), context).id();
        DestinyPrimitive goodId = getGoodByMapExternalId(extDeclaredAmount.getPrimitive("INMA_ID")).id();
        DestinyPrimitive measureUnitId = getMeasureUnitByExternalName(extDeclaredAmount.getPrimitive("JDMR")).id();
        DestinyPrimitive dateFrom = extDeclaredAmount.getPrimitive("DATA_WYSTAWIENIA");
        DateTime dateFromConversed = dateFrom.asDateTime();
        String extKodSposobuDostawy = extDeclaredAmount.getPrimitive("KTR_SPDO_KOD").asString();
        // EXW and DDP, compared ignoring case, each select a fixed incoterms id. Any other code
        // leaves incotermsId null, so the lookup below ignores incoterms.
        if(extKodSposobuDostawy.equalsIgnoreCase("EXW")){incotermsId = new DestinyPrimitive(8589935399L);}else
        if(extKodSposobuDostawy.equalsIgnoreCase("DDP")){incotermsId = new DestinyPrimitive(8589935411L);}
        PriceListAnwim priceListAnwim = getPriceListAnwim(cutomerRoleId, goodId, measureUnitId, dateFrom, incotermsId);
        // No existing record was found, so a new price list is built from the row's fields.
        if (!priceListAnwim.hasValues()) {
             priceListAnwim.setIdExt(extDeclaredAmount.getPrimitive("ID"));
             priceListAnwim.setCustomer(customer);

             priceListAnwim.setIdDefPriceList(new DestinyPrimitive(DEF_PRICE_LIST_OPUSTY_STALE));
             priceListAnwim.setGood(getGoodByMapExternalId(extDeclaredAmount.getPrimitive("INMA_ID")));
             // Loads the good's basic item into the list's goodItem, using the id set just before.
             priceListAnwim.goodItem().getBasicItemByIdGood(priceListAnwim.idGood());
             priceListAnwim.setCustomerRole(helper.getCustomerRoleByExtId(extDeclaredAmount.getPrimitive("KONR_ID"), context));
             // The role type is copied from the resolved customer role, so setCustomerRole must
             // run first.
             priceListAnwim.setIdCustomerRoleType(priceListAnwim.customerRole().idCustomerRoleType());
             priceListAnwim.setMeasureUnit(getMeasureUnitByExternalName(extDeclaredAmount.getPrimitive("JDMR")));
             priceListAnwim.setCustomerContract(helper.getCustomerContractByExtId(extDeclaredAmount.getPrimitive("WNKR_ID"), context));
             // A date not after 1999-01-01 00:00 is treated as absent. For example, 1998-12-31
             // leaves date_from unset.
             if (dateFromConversed.isAfter(new DateTime(1999, 1, 1, 0, 0))) {                 
                 priceListAnwim.getValues().setParam("date_from", new DestinyPrimitive(dateFromConversed.toLocalDate()));
             }
             
             priceListAnwim.setIdAnwPricingType(new DestinyPrimitive(8589934592001L));
             // ILOSC becomes declared_amount and ATTRIBUTE_N01 becomes declared_amount_moya.
             priceListAnwim.getValues().setParam("declared_amount", extDeclaredAmount.getPrimitive("ILOSC"));
             priceListAnwim.getValues().setParam("declared_amount_moya", extDeclaredAmount.getPrimitive("ATTRIBUTE_N01"));

             
             // Applies to five local good ids. For example, external good "61" maps to
             // 8589934592002, which is in this set. The delivery code then decides which incoterms
             // id is used and how many records are saved.
             if(priceListAnwim.good().id().asLong()==8589934592002l || priceListAnwim.good().id().asLong()==8589934592001l || 
              priceListAnwim.good().id().asLong()==8589934592013l || priceListAnwim.good().id().asLong()==8589934592004l || 
              priceListAnwim.good().id().asLong()==8589934592003l)
             {
                 if(extKodSposobuDostawy.equalsIgnoreCase("EXW")){
                    priceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935399L));
                    priceListAnwim.save(context);
                 }else if(extKodSposobuDostawy.equalsIgnoreCase("DDP")){
                    priceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935411L));
                    priceListAnwim.save(context);
                 }else{
                    // For any other delivery code, two records are made. The first is saved with
                    // the EXW id. The copy is taken before that save, and its id parameter is
                    // removed before its own save with the DDP id.
                    priceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935399L));
                    PriceListAnwim secondPriceListAnwim = new PriceListAnwim(null,executor);
                    secondPriceListAnwim.setValues(priceListAnwim.getValues());
                    priceListAnwim.save(context);
                    secondPriceListAnwim.getValues().deleteParam("id");
                    secondPriceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935411L));
                    secondPriceListAnwim.save(context);
                 }
             }

             // External good "66" maps to this id. The record is saved with the EXW incoterms, a
             // different pricing type and a fixed measure unit that replaces the one mapped from
             // JDMR.
             if(priceListAnwim.good().id().asLong()==8589934592005l){
                    priceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935399L));
                    priceListAnwim.setIdAnwPricingType(new DestinyPrimitive(8589934592003L));
                    priceListAnwim.setIdMeasureUnit(new DestinyPrimitive(8589934598L));
                    priceListAnwim.save(context);
             }
             
             // Ends here without saving. A new list whose good is in neither set above, for
             // example "1864" mapped to 8589934592021, is never saved.
             if(priceListAnwim.good().id().asLong()==8589934592021l){
                 return;
             }
        }else{
             // Existing record: only declared_amount is refreshed from ILOSC, and
             // declared_amount_moya is left as it was.
             priceListAnwim.getValues().setParam("declared_amount", extDeclaredAmount.getPrimitive("ILOSC"));
             // For these six goods, the measure unit is reset from JDMR.
             if(priceListAnwim.good().id().asLong()==8589934592021l || priceListAnwim.good().id().asLong()==8589934592002l || 
              priceListAnwim.good().id().asLong()==8589934592001l || priceListAnwim.good().id().asLong()==8589934592013l || 
              priceListAnwim.good().id().asLong()==8589934592004l || priceListAnwim.good().id().asLong()==8589934592003l){
                 priceListAnwim.setMeasureUnit(getMeasureUnitByExternalName(extDeclaredAmount.getPrimitive("JDMR"))); 
             }
             if(priceListAnwim.good().id().asLong()==8589934592002l || priceListAnwim.good().id().asLong()==8589934592001l || 
              priceListAnwim.good().id().asLong()==8589934592013l || priceListAnwim.good().id().asLong()==8589934592004l || 
              priceListAnwim.good().id().asLong()==8589934592003l){           
                 // With EXW or DDP, the record is saved once here, and the return keeps the save
                 // at the end from running a second time.
                 if(extKodSposobuDostawy.equalsIgnoreCase("DDP") || extKodSposobuDostawy.equalsIgnoreCase("EXW")){
                    priceListAnwim.save(context);
                    return;
                 }else{       
                     // Otherwise a clone for the other incoterms is saved. The original's pricing
                     // type is remembered, temporarily set to the fixed id so that the clone
                     // inherits it, and restored before the final save.
                     PriceListAnwim secondPriceListAnwim = new PriceListAnwim(null, executor);
                     SysConstAnwPricingType oldPricingType = new SysConstAnwPricingType(null,executor);
                     oldPricingType.setId(priceListAnwim.idAnwPricingType());
                     priceListAnwim.setIdAnwPricingType(new DestinyPrimitive(8589934592001L));
                     secondPriceListAnwim.setValues(priceListAnwim.cloneAndResetId());
                     
                     // Flips the incoterms id. For example, when the existing record holds the DDP
                     // id, the clone gets the EXW id, and any other value gets the DDP id.
                     if(priceListAnwim.idIncoterms().asLong() == 8589935411L){
                        secondPriceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935399L));
                     }else{
                        secondPriceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935411L));
                     }        
                     secondPriceListAnwim.save(context);
                     secondPriceListAnwim.getValues().deleteParam("id");
                     if(priceListAnwim.idIncoterms().asLong() == 8589935411L){
                        secondPriceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935399L));
                     }else{
                        secondPriceListAnwim.setIdIncoterms(new DestinyPrimitive(8589935411L));
                     }
                     // Puts back the pricing type remembered before the clone was made, so the
                     // original keeps its own type.
                     priceListAnwim.setIdAnwPricingType(oldPricingType.id());
                 }
             }
             // Reached for goods outside the five-id set, and after the clone branch, to save the
             // existing record.
             priceListAnwim.save(context);
        }
        
     }

    /**
     * Converts the external id to a string, looks up the local id in the map and loads the Good
     * with it. For example, "64" and "1374" both load local good 8589934592003.
     */
    private Good getGoodByMapExternalId(DestinyPrimitive extGoodId) throws DestinyGlobalException {
        Good good = new Good(null, executor);
        good.get(mapExternalGoodIdToLocal.getPrimitive(extGoodId.asString()));
        return good;
    }
    
    /**
     * Looks up the local id by the exact external name and loads the MeasureUnit. For example, "L"
     * and "Litr" resolve to the same local id.
     */
    private MeasureUnit getMeasureUnitByExternalName(DestinyPrimitive extMeasureUnitName) throws DestinyGlobalException{
        MeasureUnit measureUnit = new MeasureUnit(null, executor);
        measureUnit.get(mapMeasureUnit.getPrimitive(extMeasureUnitName.asString()));
        return measureUnit;
    }
    
    private void fillMapMeasureUnit() {
        mapMeasureUnit.setParam("KG", new DestinyPrimitive(8589934594L));
        mapMeasureUnit.setParam("L15", new DestinyPrimitive(8589934606L));
        mapMeasureUnit.setParam("Litr", new DestinyPrimitive(8589934598L));
        mapMeasureUnit.setParam("szt.", new DestinyPrimitive(8589934593L));
        mapMeasureUnit.setParam("L", new DestinyPrimitive(8589934598L));
    }
    
    /**
     * Several external ids share one local good. For example, "62" and "1376" both map to
     * 8589934592001, so both yield the same price-list lookup.
     */
    private void fillMapExtenalGoodIdToLocal() {
        mapExternalGoodIdToLocal.setParam("61", new DestinyPrimitive(8589934592002L));
        mapExternalGoodIdToLocal.setParam("62", new DestinyPrimitive(8589934592001L));
        mapExternalGoodIdToLocal.setParam("63", new DestinyPrimitive(8589934592004L));
        mapExternalGoodIdToLocal.setParam("64", new DestinyPrimitive(8589934592003L));
        mapExternalGoodIdToLocal.setParam("65", new DestinyPrimitive(8589934592007L));
        mapExternalGoodIdToLocal.setParam("66", new DestinyPrimitive(8589934592005L));
        mapExternalGoodIdToLocal.setParam("158", new DestinyPrimitive(8589934592008L));
        mapExternalGoodIdToLocal.setParam("249", new DestinyPrimitive(8589934592010L));
        mapExternalGoodIdToLocal.setParam("434", new DestinyPrimitive(8589934592009L));
        mapExternalGoodIdToLocal.setParam("640", new DestinyPrimitive(8589934592013L));
        mapExternalGoodIdToLocal.setParam("741", new DestinyPrimitive(8589934592011L));
        mapExternalGoodIdToLocal.setParam("901", new DestinyPrimitive(8589934592017L));
        mapExternalGoodIdToLocal.setParam("981", new DestinyPrimitive(8589934592012L));
        mapExternalGoodIdToLocal.setParam("1103", new DestinyPrimitive(8589934592014L));
        mapExternalGoodIdToLocal.setParam("1104", new DestinyPrimitive(8589934592015L));
        mapExternalGoodIdToLocal.setParam("1374", new DestinyPrimitive(8589934592003L));
        mapExternalGoodIdToLocal.setParam("1375", new DestinyPrimitive(8589934592019L));
        mapExternalGoodIdToLocal.setParam("1376", new DestinyPrimitive(8589934592001L));
        mapExternalGoodIdToLocal.setParam("1377", new DestinyPrimitive(8589934592002L));
        mapExternalGoodIdToLocal.setParam("1378", new DestinyPrimitive(8589934592020L));
        mapExternalGoodIdToLocal.setParam("1699", new DestinyPrimitive(8589934592016L));
        mapExternalGoodIdToLocal.setParam("1864", new DestinyPrimitive(8589934592021L));
        mapExternalGoodIdToLocal.setParam("1945", new DestinyPrimitive(8589934592018L));
    }
}
