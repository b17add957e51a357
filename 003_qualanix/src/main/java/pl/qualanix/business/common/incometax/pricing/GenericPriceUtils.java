/*
 * Picks the price of a good for a customer by searching sales price lists in a fixed order,
 * falling back to the generic price. The main method builds the search from a CustomerPriceRequest
 * and tries, in turn, the lists for the business place, for the unloading logistic place and for
 * the customer. Each time it loads the matching PriceList rows, drops inactive or out-of-period
 * ones and ones whose definition fields conflict with the request, then ranks the rest by the
 * field they are bound to. The first search whose result is not flagged genericPriceListResult
 * wins, and the customer's assigned price list is tried last. getPriceUtils lets company business
 * logic supply a replacement instance.
 */
package pl.qualanix.business.common.incometax.pricing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DefPriceList;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.lib.business.DBusinessLogicFactory;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.map.MapUtils;

public class GenericPriceUtils {

    /**
     * Convenience form: loads the good by id, takes its base good item and prices it for today
     * with two zero primitives, an empty map and an empty document option, which the overload
     * below lets through like a sale document.
     */
    public DestinyDecimal getGoodPriceForCustomer(DestinyUserContext context, Customer customer, DestinyPrimitive idGood) throws DestinyGlobalException {
        Good good = new Good(null, context.getDataProvider().getExecutor());
        good.get(idGood);

        GoodItem goodItem = good.getBaseGoodItem(context);

        CustomerPriceRequest priceRequest = new CustomerPriceRequest(goodItem, customer, new DestinyPrimitive(0), new DestinyPrimitive(0), 
                                                               new DestinyPrimitive(DateTimeUtils2.today()), new DestinyMap(), "");
        
        return getGoodPriceForCustomer(context, priceRequest).getPrice().asDD();
    }
    
    public CustomerPriceResult getGoodPriceForCustomer(DestinyUserContext context, CustomerPriceRequest priceRequest) throws DestinyGlobalException {
        CustomerPriceResult result;

        // Without the price_list option, price lists are never consulted and the generic price is
        // returned.
        if (!context.manager.optionsListByName().containsKey("price_list"))
            return CustomerPriceResult.genericPriceResult(context, priceRequest);
        
        // An empty document option counts as allowed, so price lists are skipped only for a
        // non-empty option other than sale_doc or order_sale_doc.
        boolean isSaleOption = "sale_doc".equals(priceRequest.getDocumentOption()) || "order_sale_doc".equals(priceRequest.getDocumentOption());
        
        if (!"".equals(priceRequest.getDocumentOption()) && !isSaleOption)
            return CustomerPriceResult.genericPriceResult(context, priceRequest);

        // A good with discountLock set always gets the generic price.
        if (priceRequest.getGood().discountLock().asBoolean()) 
            return CustomerPriceResult.genericPriceResult(context, priceRequest);
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        PriceList priceList = new PriceList(null, executor); 
        
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        //Sprawdzamy ceny dla miejsca działalności
        List<PriceList> priceListForBusinessPlace;
        // Searching an empty list falls straight through getPriceResult to the generic result, so
        // result holds the generic price when none of the searches below runs, e.g. with no
        // business place, no logistic place and no existing customer.
        result = getPriceResult(context, priceRequest, new ArrayList<PriceList>());
        if (priceRequest.getIdBusinessPlace() != null && priceRequest.getIdBusinessPlace().hasValue()) {
            
            whereBuilder = new StatementWhereBuilder();
            // Only lists of the customer sales definition that are tied to this business place and
            // bound to neither a customer nor an unloading place qualify.
            whereBuilder.addCondition("id_business_place", priceRequest.getIdBusinessPlace())
                        .and("id_def_price_list", new DestinyPrimitive(DefPriceList.CENNIK_SPRZ_KONTR))
                        .and().isNullOrZero("id_customer")
                        .and().isNullOrZero("id_logistic_place_unload");
            priceListForBusinessPlace = priceList.get(whereBuilder);
            // Activity filtering runs before definition filtering, and both remove entries from
            // the fetched list in place, so getPriceResult sees only the survivors.
            filterPriceListsActivity(priceRequest, priceListForBusinessPlace);
            filterListsByDefinition(priceRequest, priceListForBusinessPlace);
            result = getPriceResult(context, priceRequest, priceListForBusinessPlace);
            // A result not flagged genericPriceListResult means some list matched; returning here
            // gives business-place lists precedence over every later stage.
            if (!result.genericPriceListResult) return result;
        }
        
        // If the business place carries its own discount, the logistic-place and customer lists
        // are skipped and the generic price is returned, even when the business-place search found
        // nothing.
        DestinyPrimitive logisticPlaceDiscount = CustomerPriceResult.getBusinessPlaceDiscount(context, priceRequest.getIdBusinessPlace());
        if (logisticPlaceDiscount.hasValue())
            return CustomerPriceResult.genericPriceResult(context, priceRequest);

        //Sprawdzamy ceny dla miejsca rozładunku
        List<PriceList> priceListForLogisticPlace;
        if (priceRequest.getIdLogisticPlace() != null && priceRequest.getIdLogisticPlace().hasValue()) {
            
            whereBuilder = new StatementWhereBuilder();
            // Unlike the business-place query, this one does not exclude lists that also name a
            // customer.
            whereBuilder.addCondition("id_logistic_place_unload", priceRequest.getIdLogisticPlace())
                        .and("id_def_price_list", new DestinyPrimitive(DefPriceList.CENNIK_SPRZ_KONTR));
            priceListForLogisticPlace = priceList.get(whereBuilder);
            filterPriceListsActivity(priceRequest, priceListForLogisticPlace);
            filterListsByDefinition(priceRequest, priceListForLogisticPlace);
            result = getPriceResult(context, priceRequest, priceListForLogisticPlace);
            if (!result.genericPriceListResult) return result;
        }
        
        //Sprawdzamy ceny dla kontrahenta
        List<PriceList> priceListForCustomer;
        if (priceRequest.getCustomer() != null && priceRequest.getCustomer().exists()) {

            whereBuilder = new StatementWhereBuilder();
            // Lists carrying this customer's id and the customer sales definition, regardless of
            // place.
            whereBuilder.addCondition("id_customer", priceRequest.getCustomer().id())
                        .and("id_def_price_list", new DestinyPrimitive(DefPriceList.CENNIK_SPRZ_KONTR));
            priceListForCustomer = priceList.get(whereBuilder);
            filterPriceListsActivity(priceRequest, priceListForCustomer);
            filterListsByDefinition(priceRequest, priceListForCustomer);
            result = getPriceResult(context, priceRequest, priceListForCustomer);
            if (!result.genericPriceListResult) return result;
        }

        //Sprawdzamy cennik przypisany do kontrahenta
        List<PriceList> genericPriceList;
        // The customer's assigned definition is searched among lists bound to no customer and no
        // unloading place; its result replaces the earlier generic default and is returned whether
        // or not a list matched.
        if (priceRequest.getCustomer() != null && priceRequest.getCustomer().exists() && priceRequest.getCustomer().idDefPriceList().hasValue()) {
            whereBuilder = new StatementWhereBuilder();
            whereBuilder.addCondition("id_def_price_list", priceRequest.getCustomer().idDefPriceList())
                        .and().isNullOrZero("id_customer")
                        .and().isNullOrZero("id_logistic_place_unload");
            genericPriceList = priceList.get(whereBuilder);
            filterPriceListsActivity(priceRequest, genericPriceList);
            filterListsByDefinition(priceRequest, genericPriceList);

            result =  getPriceResult(context, priceRequest, genericPriceList);
        }
        
        return result;
    }

    /**
     * Metoda usuwa listy które nie spełniają warunków aktywności
     * 
     * @throws DestinyGlobalException 
     */
    private static void filterPriceListsActivity(CustomerPriceRequest priceRequest, List<PriceList> priceLists) throws DestinyGlobalException {
        Iterator<PriceList> iterator = priceLists.iterator();
        PriceList priceList;
        
        while (iterator.hasNext()) {
            priceList = iterator.next();
            
            //Jeżeli lista jest nieatkywna to od razu ją wywalamy i nie sprawdzamy atkywności
            if (priceList.inactive().asBoolean()) {
                // Removing through the iterator keeps the loop valid; an inactive list is dropped
                // without looking at its dates.
                iterator.remove();
                continue;
            }
            
            // Lists whose dateFrom to dateTo period does not contain the request date are removed;
            // how open ends count is decided by DateTimeUtils2.dateIsInPeriod.
            if (!DateTimeUtils2.dateIsInPeriod(priceRequest.getDate(), priceList.dateFrom(), priceList.dateTo()))
                iterator.remove();
        }
    }
    
    /**
     * Metoda usuwa listy które nie spełniają warunków wymienionych w defincji cennika
     */
    private static void filterListsByDefinition(CustomerPriceRequest priceRequest, List<PriceList> priceLists)  throws DestinyGlobalException {
        Iterator iterator = priceLists.iterator();
        PriceList priceList;
        boolean res;
        while (iterator.hasNext()) {
            priceList = (PriceList) iterator.next();
            
            //Jeżeli miejsce dzialalnosci ustawiono to musi byc zgodne
            res = true;
            // The res chain stops at the first failing field because checkField has already
            // removed the element; a second iterator.remove for the same element would throw
            // IllegalStateException.
            if (res)
                res = checkField(iterator, priceList.idBusinessPlace(), priceRequest.getIdBusinessPlace());
            if (res)
                res = checkField(iterator, priceList.idGoodItem(), priceRequest.getGoodItem().id());
            if (res)
                res = checkField(iterator, priceList.idGood(), priceRequest.getGoodItem().idGood());
            if (res)
                res = checkField(iterator, priceList.idProducer(), priceRequest.getGood().idProducer());
            if (res)
                res = checkField(iterator, priceList.idUserGoodGroup(), priceRequest.getGood().idUserGoodGroup());
        }    
    }
    
    /**
     * Ranks the surviving lists in five passes by bound field: business place, good item, good,
     * producer, user good group. A list bound to several fields is picked in the earliest pass for
     * any of them, and within a pass the first list in fetched order wins. With no match, or an
     * empty list, the generic price result is returned.
     */
    private static CustomerPriceResult getPriceResult(DestinyUserContext context, CustomerPriceRequest priceRequest, List<PriceList> priceLists) throws DestinyGlobalException {
        //1. Dla miejsca działałności i spełniającą warunki filtra
        for (PriceList priceList : priceLists) 
            if (priceList.idBusinessPlace().hasValue() && filterApply(priceRequest, priceList))
                return CustomerPriceResult.fromPriceList(context, priceRequest, priceList);

        //2. Dla towaru zgodnie z cennikiem i spełniającą warunki filtra
        for (PriceList priceList : priceLists) 
            if (priceList.idGoodItem().hasValue() && filterApply(priceRequest, priceList))
                return CustomerPriceResult.fromPriceList(context, priceRequest, priceList);
        
        //3. Dla grupy towaru w odniesieniu do towaru i zgodnie z cennikiem i spełniającą warunki filtra
        for (PriceList priceList : priceLists) 
            if (priceList.idGood().hasValue() && filterApply(priceRequest, priceList))
                return CustomerPriceResult.fromPriceList(context, priceRequest, priceList);
        
        //4. Dla producenta i zgodnie z cennikiem i spełniającą warunki filtra
        for (PriceList priceList : priceLists) 
            if (priceList.idProducer().hasValue() && filterApply(priceRequest, priceList))
                return CustomerPriceResult.fromPriceList(context, priceRequest, priceList);

        //5. Dla grupy towarowej i zgodnie z cennikiem i spełniającą warunki filtra
        for (PriceList priceList : priceLists) 
            if (priceList.idUserGoodGroup().hasValue() && filterApply(priceRequest, priceList))
                return CustomerPriceResult.fromPriceList(context, priceRequest, priceList);
        
        //Jeżeli nie znaleziono dobrze to ceny domyślne
        return CustomerPriceResult.genericPriceResult(context, priceRequest);
    }
      
    /**
     * Metoda sprawdza czy cennik spełnia warunki zdefiniowane w filtrze
     * 
     * @param priceList
     * @param priceRequest
     */
    private static boolean filterApply(CustomerPriceRequest priceRequest, PriceList priceList) throws DestinyGlobalException{

        // A field left empty on the list matches anything, while a filled one must equal the
        // request's value compared as longs; for example a list with only idProducer 7 accepts any
        // good whose producer is 7.
        if (priceList.idBusinessPlace().hasValue() && priceRequest.getIdBusinessPlace().asLong() != priceList.idBusinessPlace().asLong())
            return false;
        if (priceList.idGoodItem().hasValue() && priceRequest.getGoodItem().id().asLong() != priceList.idGoodItem().asLong())
            return false;
        if (priceList.idGood().hasValue() && priceRequest.getGoodItem().idGood().asLong() != priceList.idGood().asLong())
            return false;
        if (priceList.idProducer().hasValue() && priceRequest.getGood().idProducer().asLong() != priceList.idProducer().asLong()) 
            return false;
        if (priceList.idUserGoodGroup().hasValue() && priceRequest.getGood().idUserGoodGroup().asLong()!= priceList.idUserGoodGroup().asLong())
            return false;
        return true;
    }

    /**
     * Metoda wykonuje porównanie pól filtra
     * 
     * @param iterator
     * @param field1
     * @param field2
     */
    private static boolean checkField(Iterator iterator, DestinyPrimitive field1, DestinyPrimitive field2) {
        // An empty list field imposes no condition; a mismatch removes the current element through
        // the caller's iterator, so after a false result the caller must not call this again for
        // the same element.
        if (!field1.hasValue())
            return true;
        
        if (field1.hasValue() && field1.asLong() == field2.asLong()) {
            return true;
        }
        
        iterator.remove();
        return false;
    }
    
    /**
     * Business logic registered for the company under good_pricing may return its own instance
     * under customer_price_utils; when there is none, or the entry is null, a plain
     * GenericPriceUtils is used. The cast throws ClassCastException for an entry of another type.
     */
    public static GenericPriceUtils getPriceUtils(DestinyUserContext context) throws DestinyGlobalException{
        GenericPriceUtils priceUtils = null;
                
        if (DBusinessLogicFactory.hasBusinessLogic(context.getCompanyId(), "good_pricing")){
            HashMap result = DBusinessLogicFactory.runAll(context.getCompanyId(), "good_pricing", MapUtils.getMap("context", context));
            priceUtils = (GenericPriceUtils) result.get("customer_price_utils");
        }
        
        if (priceUtils == null) 
            priceUtils = new GenericPriceUtils();

        return priceUtils;  
    }

}
