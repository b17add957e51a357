/*
 * Imports customer discount price lists from an external query into PriceListAnwim records. For
 * each external row the customer is resolved from KONR_ID, and rows without a found customer are
 * skipped. The remaining rows are matched on price_list.id_ext, with status 2 excluded. They are
 * created, or updated unless addOnlyNewMode is on. External good ids and measure-unit names become
 * local ids through two fixed maps filled in the constructor. Customer role, contract and loading
 * place come from GetExtCustomerHelper. Pricing type, incoterms and dates are written only for
 * recognised input values.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.enums.StatementConst.WhereOperator;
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
import pl.qualanix.plugins.anwimimport.options.PriceListAnwim;

public class SetPriceList {

	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	/**
	 * Written as idDefPriceList on every synchronized price list, and as the pricing type when
	 * RCEZ_ID is 343.
	 */
	private final long DEF_PRICE_LIST_OPUSTY_STALE = 8589934592003L;
	
	private final long EXT_RCEZ_STALA = 343;
	private final long EXT_RCEZ_SPOT = 364;
	
	private DestinyMap mapExternalGoodIdToLocal;
	private DestinyMap mapMeasureUnit;
	
	public SetPriceList(DestinyUserContext userContext){
		this.helper = new GetExtCustomerHelper(userContext);
		this.executor = userContext.getDataProvider().getExecutor();
		this.context = userContext;
		// Both lookup maps are filled here, before any sync call reads them, so each instance
		// builds them once.
		this.mapExternalGoodIdToLocal = DestinyMap.getNew();
		this.fillMapExtenalGoodIdToLocal();
		this.mapMeasureUnit = DestinyMap.getNew();
		this.fillMapMeasureUnit();
	}

	public void synchronizeExtDiscountPriceData(DestinyPrimitive idQuery,
			DestinyUserContext context, DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException {
		
		DestinyArray extDiscountPriceData = this.helper.getExternalData(idQuery, executor, optionData);
		
		for(int i=0; i<extDiscountPriceData.size(); i++){
			DestinyMap extPriceList = extDiscountPriceData.getMap(i);
			// Here the role only decides, through its customer, whether the row is processed;
			// synchronizePriceListAnwim looks the same role up again to store it.
			Customer customer = this.helper.getCustomerRoleByExtId(extPriceList.getPrimitive("KONR_ID"), context).customer();
			if(customer.hasValues()){ 
				
				PriceListAnwim priceList = this.getPriceListAnwimByExtId(extPriceList.getPrimitive("ID"));

				// Same rule as the skip in SetOrganization and SetSalesman: an existing price list
				// is rewritten only when addOnlyNewMode is off.
				if(!priceList.hasValues() || !helper.addOnlyNewMode)
					this.synchronizePriceListAnwim(extPriceList, priceList, customer);
			}
		}
	}
	
	private PriceListAnwim getPriceListAnwimByExtId(DestinyPrimitive priceListId) throws DestinyGlobalException {
		
		PriceListAnwim priceList = new PriceListAnwim(null, executor);
		
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder.addCondition("id_ext", priceListId, WhereOperator.EQUAL).
				and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);

		statement.selectDataFrom("price_list");
		statement.addWhereString(whereBuilder.getSqlWhere());

		DestinyDBStatementResult result = statement.executeSelect();

		// Duplicates are reported through the helper; if that call returns, row 0 is loaded
		// regardless.
		if(result.getRowCount() > 1) {
			this.helper.tooManyRowsWithSameExtId(new DestinyPrimitive("price_list"), priceListId);
		}

		priceList.setValues(result.getValuesAsMap(0));
		
		if(priceList.hasValues()){
			priceList.setIdExt(priceListId);
		}
	
		return priceList;
	}
	
	
	private void synchronizePriceListAnwim(DestinyMap extPriceList, PriceListAnwim priceList, Customer customer) 
			throws DestinyGlobalException {
		
		if(!priceList.hasValues()){
			priceList.setIdExt(extPriceList.getPrimitive("ID"));
		}
		
		priceList.setCustomer(customer);	
		
		priceList.setIdDefPriceList(new DestinyPrimitive(this.DEF_PRICE_LIST_OPUSTY_STALE));

		// The good must be set first because the basic-item lookup and the VAT rate on the next
		// two lines read it; for example INMA_ID 61 becomes key "61" and resolves to good
		// 8589934592002L.
		priceList.setGood(this.getGoodByMapExternalId(extPriceList.getPrimitive("INMA_ID")));
		priceList.goodItem().getBasicItemByIdGood(priceList.idGood());
		priceList.setIdVatRate(priceList.good().idVatRate());
		
		priceList.setDiscountValue(extPriceList.getPrimitive("WARTOSC"));
		
		// Only for the good with local id 8589934592021L, which external INMA_ID 1864 maps to, is
		// sumWith called on the discount value with 0.05.
		if(priceList.good().id().asLong() == 8589934592021L){
			priceList.discountValue().sumWith(new DestinyPrimitive(0.05));
		}
		
		// The role must be set before the id_customer_role_type parameter is copied from it and
		// before the contract lookup, which reads idCustomerRole().
		priceList.setCustomerRole(this.helper.getCustomerRoleByExtId(extPriceList.getPrimitive("KONR_ID"), context));	
		priceList.getValues().setParam("id_customer_role_type", priceList.customerRole().idCustomerRoleType());
		
		priceList.setMeasureUnit(this.getMeasureUnitByExternalName(extPriceList.getPrimitive("JDMR_NAZWA")));

		priceList.setCustomerContract(this.helper.getCustomerContractByCustomerRoleId(priceList.idCustomerRole(), context));
		
		// RCEZ_ID 343 sets the pricing type to DEF_PRICE_LIST_OPUSTY_STALE and 364 sets that value
		// minus one; any other value leaves the pricing type untouched by this method.
		long extRodzajCenyZbytu = extPriceList.getPrimitive("RCEZ_ID").asLong();
		if(extRodzajCenyZbytu == EXT_RCEZ_STALA){
			priceList.setIdAnwPricingType(new DestinyPrimitive(DEF_PRICE_LIST_OPUSTY_STALE));
		}else if(extRodzajCenyZbytu == EXT_RCEZ_SPOT){
			priceList.setIdAnwPricingType(new DestinyPrimitive(DEF_PRICE_LIST_OPUSTY_STALE-1));
		}

		// Only the exact codes EXW and DDP set an incoterms id; any other code leaves it
		// untouched.
		String extKodSposobuDostawy = extPriceList.getPrimitive("SPDO_KOD").asString();
		if(extKodSposobuDostawy.equals("EXW")){
			priceList.setIdIncoterms(new DestinyPrimitive(8589935399L));
		}else if(extKodSposobuDostawy.equals("DDP")){
			priceList.setIdIncoterms(new DestinyPrimitive(8589935411L));
		}
		
		// The helper resolves PUSP_ID to a logistic place, whose id is put directly into the value
		// map rather than through a setter.
		priceList.getValues().setParam("id_logistic_place_load", 
				this.helper.getLogisticPlaceSupplierByMap(extPriceList.getPrimitive("PUSP_ID"), context).id());
		
		DateTime dateFrom = extPriceList.getPrimitive("DATA_OD").asDateTime();
		// Only dates after the fixed cutoff built here are written, so an earlier value leaves
		// date_from untouched; accepted dates are stored as a LocalDate, dropping the time of day.
		if(dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))){
			priceList.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
		}
		
		DateTime dateTo = extPriceList.getPrimitive("DATA_DO").asDateTime();
		if(dateTo.isAfter(new DateTime(1999, 1, 1, 0, 0))){
			priceList.getValues().setParam("date_to", new DestinyPrimitive(dateTo.toLocalDate()));
		}

		// Save comes before the temp-id step so that the id passed to setExternalIdTemp is the one
		// save left on the price list.
		priceList.save(context);
		
		if(this.helper.useTempExtId){
			this.helper.setExternalIdTemp(priceList.getIdExt(), priceList.id(), new DestinyPrimitive(priceList.getOptionName()), context);
		}
	}
	

	
	/**
	 * The external id is turned into a string key for the fixed map; the mapped local id is then
	 * loaded into a fresh Good.
	 */
	private Good getGoodByMapExternalId(DestinyPrimitive extGoodId) throws DestinyGlobalException{
		
		Good good = new Good(null, executor);
		good.get(mapExternalGoodIdToLocal.getPrimitive(extGoodId.asString()));
		
		return good;
	}
	
	private MeasureUnit getMeasureUnitByExternalName(DestinyPrimitive extMeasureUnitName) throws DestinyGlobalException{
		MeasureUnit measureUnit = new MeasureUnit(null, executor);
		measureUnit.get(this.mapMeasureUnit.getPrimitive(extMeasureUnitName.asString()));
		return measureUnit;
	}
	
	private void fillMapMeasureUnit() {
		// Keys are looked up with JDMR_NAZWA as given; "Litr" and "L" map to the same local unit,
		// 2^33+6.
		this.mapMeasureUnit.setParam("KG", new DestinyPrimitive((long)Math.pow(2, 33)+2));
		this.mapMeasureUnit.setParam("L15", new DestinyPrimitive((long)Math.pow(2, 33)+14));
		this.mapMeasureUnit.setParam("Litr", new DestinyPrimitive((long)Math.pow(2, 33)+6));
		this.mapMeasureUnit.setParam("szt.", new DestinyPrimitive((long)Math.pow(2, 33)+1));
		this.mapMeasureUnit.setParam("L", new DestinyPrimitive((long)Math.pow(2, 33)+6));
	}
	
	/**
	 * Several external ids share one local good: 61 and 1377, 62 and 1376, and 64 and 1374.
	 */
	private void fillMapExtenalGoodIdToLocal(){
		
		//przypisanie paliw po ID z zewnetrznego na ID lokale
		this.mapExternalGoodIdToLocal.setParam("61", new DestinyPrimitive(8589934592002L));
		this.mapExternalGoodIdToLocal.setParam("62", new DestinyPrimitive(8589934592001L));
		this.mapExternalGoodIdToLocal.setParam("63", new DestinyPrimitive(8589934592004L));
		this.mapExternalGoodIdToLocal.setParam("64", new DestinyPrimitive(8589934592003L));
		this.mapExternalGoodIdToLocal.setParam("65", new DestinyPrimitive(8589934592007L));
		this.mapExternalGoodIdToLocal.setParam("66", new DestinyPrimitive(8589934592005L));
		this.mapExternalGoodIdToLocal.setParam("158", new DestinyPrimitive(8589934592008L));
		this.mapExternalGoodIdToLocal.setParam("249", new DestinyPrimitive(8589934592010L));
		this.mapExternalGoodIdToLocal.setParam("434", new DestinyPrimitive(8589934592009L));
		this.mapExternalGoodIdToLocal.setParam("640", new DestinyPrimitive(8589934592013L));
		this.mapExternalGoodIdToLocal.setParam("741", new DestinyPrimitive(8589934592011L));
		this.mapExternalGoodIdToLocal.setParam("901", new DestinyPrimitive(8589934592017L));
		this.mapExternalGoodIdToLocal.setParam("981", new DestinyPrimitive(8589934592012L));
		this.mapExternalGoodIdToLocal.setParam("1103", new DestinyPrimitive(8589934592014L));
		this.mapExternalGoodIdToLocal.setParam("1104", new DestinyPrimitive(8589934592015L));
		this.mapExternalGoodIdToLocal.setParam("1374", new DestinyPrimitive(8589934592003L));
		this.mapExternalGoodIdToLocal.setParam("1375", new DestinyPrimitive(8589934592019L));
		this.mapExternalGoodIdToLocal.setParam("1376", new DestinyPrimitive(8589934592001L));
		this.mapExternalGoodIdToLocal.setParam("1377", new DestinyPrimitive(8589934592002L));
		this.mapExternalGoodIdToLocal.setParam("1378", new DestinyPrimitive(8589934592020L));
		this.mapExternalGoodIdToLocal.setParam("1699", new DestinyPrimitive(8589934592016L));
		this.mapExternalGoodIdToLocal.setParam("1864", new DestinyPrimitive(8589934592021L));
		this.mapExternalGoodIdToLocal.setParam("1945", new DestinyPrimitive(8589934592018L));
	}
	
	
	

}
