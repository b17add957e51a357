/*
 * Holds one income_outcome_book register entry. Plain accessors read and write its fields in the
 * inherited values map, and seven amount columns can also be addressed by numeric column ids.
 * getFieldNameByColumnConst and getIdColByName translate between those ids and the field keys, and
 * setColumn, getColumn and hasColumn all go through that translation. A valuesByCols cache, keyed
 * by column id, mirrors the column amounts. sumAllCols fills it from the stored fields, and
 * setColumn, getValuesByCols and getTotalValueInAllCols call sumAllCols first whenever the cache
 * is empty. clearBook deletes the column fields and empties the cache, while clearColumns deletes
 * the fields and leaves the cache as it was.
 */
package pl.qualanix.business.common.options;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class IncomeOutcomeBook extends DestinyRegister
{
    /**
     * These names are accepted by getIdColByName, and each one equals the field key that its
     * column id maps to in getFieldNameByColumnConst.
     */
    public static final String INCOME_COL_STRING = "income";
    public static final String OTHER_INCOME_COL_STRING = "other_income";
    public static final String COST_PURCHASE = "cost_purchase";
    public static final String COST = "cost";
    public static final String FREE = "free";
    public static final String PAYMENT = "payment";
    public static final String GOOD_PURCHASE = "good_purchase";
    /**
     * Caches column amounts by column id. An empty map means "not built yet", so an entry with no
     * stored column fields runs sumAllCols again on every read, because nothing is added to the
     * map.
     */
    private Map<Long, BigDecimal> valuesByCols = new HashMap<Long, BigDecimal>();
    
    // contructor
    public IncomeOutcomeBook( DestinyMap init, DestinyExecutor queryExecutor )
    {
        // The init map and executor are passed to DestinyRegister, which provides the values map
        // and executor field used throughout.
        super(init, queryExecutor);
    }
      

    // READ
    
    public DestinyPrimitive idActivity()
    {
        return values.getPrimitive("id_activity");
    }

    // WRITE
    public void setIdActivity( DestinyPrimitive value )
    {
        values.setParam("id_activity", value);       
    }
    
    // table name
    @Override
    public String getOptionName()
    {
        return "income_outcome_book";
    }
        
    // QUERY
    
    public DestinyPrimitive idDocumentType()
    {
        return values.getPrimitive("id_document_type");
    }
        
    public void setIdDocumentType( DestinyPrimitive value )
    {
        values.setParam("id_document_type", value);
    }

    public DestinyPrimitive income()
    {
        return values.getPrimitive("income");
    }
        
    public void setincome( DestinyPrimitive value )
    {
        values.setParam("income", value);
    }
    
    public DestinyPrimitive otherIncome()
    {
        return values.getPrimitive("other_income");
    }
        
    public void setotherIncome( DestinyPrimitive value )
    {
        values.setParam("other_income", value);
    }
    
    public DestinyPrimitive goodPurchase()
    {
        return values.getPrimitive("good_purchase");
    }
        
    public void setgoodPurchase( DestinyPrimitive value )
    {
        values.setParam("good_purchase", value);
    }
    
    public DestinyPrimitive costPurchase()
    {
        return values.getPrimitive("cost_purchase");
    }
        
    public void setcostPurchase( DestinyPrimitive value )
    {
        values.setParam("cost_purchase", value);
    }
    
    public DestinyPrimitive payment()
    {
        return values.getPrimitive("payment");
    }
        
    public void setpayment( DestinyPrimitive value )
    {
        values.setParam("payment", value);
    }
 
    public DestinyPrimitive cost()
    {
        return values.getPrimitive("cost");
    }
        
    public void setcost( DestinyPrimitive value )
    {
        values.setParam("cost", value);
    }

    public DestinyPrimitive free()
    {
        return values.getPrimitive("free");
    }
        
    public void setfree( DestinyPrimitive value )
    {
        values.setParam("free", value);
    }
    
    public DestinyPrimitive orderNumber()
    {
        return values.getPrimitive("order_no");
    }
        
    public void setorderNumber( DestinyPrimitive value )
    {
        values.setParam("order_no", value);
    }
    
    public DestinyPrimitive bookDate()
    {
        return values.getPrimitive("book_date");
    }
        
    public void setbookDate( DestinyPrimitive value )
    {
        values.setParam("book_date", value);
    }
    
    public DestinyPrimitive idCustomer()
    {
        return values.getPrimitive("id_customer");
    }
        
    public void setidCustomer( DestinyPrimitive value )
    {
        values.setParam("id_customer", value);
    }
    
    /**
     * A new Customer is built and loaded by idCustomer() on every call; nothing is cached, so each
     * call repeats getById.
     */
    public Customer customer() throws DestinyGlobalException
    {
        Customer customer = new Customer( null, executor );
        customer.getById( idCustomer() );
        
        return customer;
    }
    
    /**
     * A null customer is ignored and leaves the stored id_customer unchanged; otherwise only its
     * id is copied, through setidCustomer.
     */
    public void setCustomer( Customer customer )
    {
        if ( customer != null )
        {
            setidCustomer( customer.id() );
        }
    }
    
    public DestinyPrimitive description()
    {
        return values.getPrimitive("description");
    }
        
    public void setdescription( DestinyPrimitive value )
    {
        values.setParam("description", value);
    }
    
    public DestinyPrimitive customerAddress()
    {
        return values.getPrimitive("cust_address");
    }
        
    public void setcustomerAddress( DestinyPrimitive value )
    {
        values.setParam("cust_address", value);
    }
    
    public DestinyPrimitive customerName()
    {
        return values.getPrimitive("cust_name");
    }
    
    public void setcustomerName( DestinyPrimitive value )
    {
        values.setParam("cust_name", value);
    }
    
    public DestinyPrimitive documentNumber()
    {
        return values.getPrimitive("doc_number"); 
    }
    
    public void setdocumentNumber( DestinyPrimitive value )
    {
        values.setParam("doc_number", value);
    }
    
    public DestinyPrimitive note()
    {
        return values.getPrimitive("note"); 
    }
    
    public void setnote( DestinyPrimitive value )
    {
        values.setParam("note", value);
    }
    
    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive("id_organization"); 
    }
    
    public void setidOrganization( DestinyPrimitive value )
    {
        values.setParam("id_organization", value);
    }
    
    /**
     * Like customer(), this builds and loads a fresh Organization from idOrganization() on every
     * call.
     */
    public Organization organization() throws DestinyGlobalException
    {
        Organization value = new Organization(null, executor);
        value.getById(idOrganization());
        return  value;
    }
    
    public void setorganization( Organization value )
    {
        values.setParam("id_organization", value.id());
    }
    
    // jesli istnieje kolumna z id to funkcja nadpisuje jej wartosc
    // jesli nie istnieje, to dopisuje kolumne z warotscia
    public void setColumn( DestinyPrimitive idColumn , DestinyPrimitive value)
    {
        
        value.toBigDecimal().setScale(2,RoundingMode.HALF_UP);
        // The cache is filled from the stored fields before this entry is added, so the other
        // columns are kept in valuesByCols. Without this step the cache would hold only the
        // columns set through here, and getTotalValueInAllCols would see a non-empty cache, skip
        // its own rebuild, and leave the stored columns out of the total.
        if ( valuesByCols.size() == 0 )
        {
            this.sumAllCols();
        }
        if ( ! valuesByCols.containsKey(idColumn.asLong()) )
        {
            valuesByCols.put(idColumn.asLong(), new BigDecimal(0).setScale(2,RoundingMode.HALF_UP));
        }
        // The cache and the field are updated together so that getValuesByCols and getColumn
        // agree. For example, setColumn with id 8589934597L and 12.50 sets both the cache entry
        // for that id and the cost field to 12.50.
        valuesByCols.put(idColumn.asLong(), value.asBigDecimal());
        values.setParam(this.getFieldNameByColumnConst(idColumn), value);
    }
    
    // jesli wybrana kolumna nie istnieje, to zwraca 0
    public DestinyPrimitive getColumn(DestinyPrimitive idColumn)
    {        
        return values.getPrimitive(this.getFieldNameByColumnConst(idColumn)).asDD().scale2().toPrimitive();
    }

    // jesli wybrana kolumna nie istnieje, to zwraca 0
    public DestinyPrimitive getColumn(Long idColumn)
    {        
        // The Long overload only wraps the id in a DestinyPrimitive and then follows the same path
        // as the overload above.
        return values.getPrimitive(this.getFieldNameByColumnConst(new DestinyPrimitive(idColumn))).asDD().scale2().toPrimitive();
    }
    
    // sprawdza czy w obiekcie istnieje dana kolumna
    public Boolean hasColumn(Long idColumn)
    {
        // sumAllCols relies on this check so that only columns whose mapped field exists in values
        // are copied into the cache.
        return values.hasParameter(this.getFieldNameByColumnConst(new DestinyPrimitive(idColumn)));
    }
    
    public Map<Long, BigDecimal> getValuesByCols ()
    {
        // The cache is rebuilt only while it is empty. setColumn fills it from the stored
        // columns first, so those columns are kept alongside the ones it sets.
        if ( valuesByCols.size() == 0 )
        {
            this.sumAllCols();
        }
        return valuesByCols;
    }
    
  

    /**
     * Each of the seven column ids maps to one field key. ColumnId is a Long compared with long
     * literals, so it is unboxed and compared by value. Any other id yields the empty string,
     * which getColumn, setColumn and hasColumn then use as the key.
     */
    private String  getFieldNameByColumnConst(DestinyPrimitive column)
    {
        Long ColumnId = column.asLong();
        
        if ( ColumnId == 8589934605L )
        {
            return "income";
        }
        else if ( ColumnId == 8589934593L)
        {
            return "other_income";
        }
        else if ( ColumnId == 8589934595L )
        {
            return "cost_purchase";
        }
        else if ( ColumnId == 8589934597L )
        {
            return "cost";
        }
        else if ( ColumnId == 8589934598L )
        {
            return "free";
        }
        else if ( ColumnId == 8589934596L )
        {
            return "payment";
        }
        else if ( ColumnId == 8589934594L )
        {
            return "good_purchase";
        }
        return "";
    }
    
    // zwraca -1 jesli nazwa nie pasuje do zadnej kolumny
    public Long getIdColByName(String name)
    {        
        // This is the inverse of getFieldNameByColumnConst. For example, "cost" gives 8589934597L,
        // which getFieldNameByColumnConst turns back into "cost". Matching uses case-sensitive
        // equals, and a null name throws NullPointerException at this first comparison.
        if ( name.equals(IncomeOutcomeBook.INCOME_COL_STRING) )
        {
            return 8589934605L;
        }
        else if ( name.equals(IncomeOutcomeBook.OTHER_INCOME_COL_STRING) )
        {
            return 8589934593L;
        }
        else if ( name.equals(IncomeOutcomeBook.COST_PURCHASE) )
        {
            return 8589934595L;
        }
        else if ( name.equals(IncomeOutcomeBook.COST) )
        {
            return 8589934597L;
        }
        else if ( name.equals(IncomeOutcomeBook.FREE) )
        {
            return 8589934598L;
        }
        else if ( name.equals(IncomeOutcomeBook.PAYMENT) )
        {
            return 8589934596L;
        }
        else if ( name.equals(IncomeOutcomeBook.GOOD_PURCHASE) )
        {
            return 8589934594L;
        }
        return -1L;
    }
    

    
    /*
     * Usuwa wartosci ze wszystkich kolumn i czysci opis
     */
    public void clearBook()
    {
        // The columns are deleted first, then the description is set to an empty string rather
        // than deleted. The cache is replaced by a new map, so callers still holding the map
        // returned by getValuesByCols keep the old amounts.
        clearColumns();
        setdescription(new DestinyPrimitive(""));
        this.valuesByCols = new HashMap<Long, BigDecimal>();
    }
    
    /*
     * Pozwala otrzymac sume wszystkich wartosci we wszysktich przepisanych wczesniej
     * kolumnach. 
     * Zwraca wartosc sumy z kolumn obiektu
     */
    public DestinyDecimal getTotalValueInAllCols()
    {
        // The cache is rebuilt only when empty; entries already in it, including ones added by
        // setColumn, are summed as they are. Example: cached 100.00 and 20.50 give 120.50.
        if ( valuesByCols.size() == 0 )
        {
            this.sumAllCols();
        }
        BigDecimal bd = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);
        for( BigDecimal val : this.valuesByCols.values() )
        {
            bd = bd.add(val);
        }
        // BigDecimal.add keeps the larger scale of its operands, so this final setScale with
        // HALF_UP brings a sum back to two decimals; for example, 1.005 becomes 1.01.
        return new DestinyDecimal(bd.setScale(2, RoundingMode.HALF_UP));
    }
    
    /*
     *  Zwraca najwieksza kolumne, ktora posiada najwiekszy przychod/rozchod
     *  Zwraca ID najwiekszej kolumny obiektu
     */
    public DestinyPrimitive getBiggestColId()
    {
        // Reads the cache as it is, without rebuilding it, so it returns null until setColumn,
        // getValuesByCols, getTotalValueInAllCols or sumAllCols has filled it.
        BigDecimal bd = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);
        DestinyPrimitive col = null;
        // zaincjalizuj col unikaniu null-pointer-exception
        if ( this.valuesByCols.size() > 0 )
        {
            // The starting column is the first key in HashMap iteration order. It stays the result
            // when no amount exceeds zero, for example when every column is 0.00 or negative.
            col = new DestinyPrimitive(this.valuesByCols.keySet().iterator().next());
        }
        
        // Only a strictly larger amount replaces the current best, so on a tie the column met
        // first in iteration order wins. For example, cache entries of 250.00 under 8589934597L
        // and 100.00 under 8589934605L return 8589934597L whatever the order.
        for ( Long id : this.valuesByCols.keySet() )
        {
            // porownuj to co jest w kolumnie z najwieksza wartoscia    
            if ( this.valuesByCols.get(id).compareTo(bd) == 1 )
            {
                bd = this.valuesByCols.get(id);
                col = new DestinyPrimitive(id);                
            }
        }
        return col;
    }

    /*
     * Kasuje dane w kolumnach obiektu
     */
    public void clearColumns(){
        // Only the seven column fields are deleted. The description and valuesByCols are left as
        // they were, so the cache still holds the old amounts until clearBook or sumAllCols
        // overwrites them.
        values.deleteParam("income");
        values.deleteParam("other_income");
        values.deleteParam("cost_purchase");
        values.deleteParam("cost");
        values.deleteParam("free");
        values.deleteParam("payment");
        values.deleteParam("good_purchase");
    }
    /*
     * compares the values of all columns with another book entry
     */
    public boolean hasSameColumnValuesAs(IncomeOutcomeBook other) {
        // compareTo ignores scale, so 5.0 and 5.00 count as equal where BigDecimal.equals would
        // not. All seven columns must match, and the && chain stops at the first difference.
        return income().asBigDecimal().compareTo(other.income().asBigDecimal()) == 0
                && otherIncome().asBigDecimal().compareTo(other.otherIncome().asBigDecimal()) == 0
                && goodPurchase().asBigDecimal().compareTo(other.goodPurchase().asBigDecimal()) == 0
                && costPurchase().asBigDecimal().compareTo(other.costPurchase().asBigDecimal()) == 0
                && payment().asBigDecimal().compareTo(other.payment().asBigDecimal()) == 0
                && cost().asBigDecimal().compareTo(other.cost().asBigDecimal()) == 0
                && free().asBigDecimal().compareTo(other.free().asBigDecimal()) == 0;
    }
    
    
    /**
     * Each present column is read through getColumn, with its scale2 step, and overwrites its
     * entry in the cache. The loop then sums every cache entry, including any id that setColumn
     * added outside these seven. The cache stays filled afterwards; setColumn, getValuesByCols and
     * getTotalValueInAllCols call this only for that effect and ignore the returned sum.
     */
    public DestinyPrimitive sumAllCols()
    {
        DestinyDecimalMutable dd = new DestinyDecimalMutable("0.0");
        dd.scale2();
        
        if ( this.hasColumn( 8589934605L ))
        {
            valuesByCols.put(8589934605L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934605L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934593L ))
        {
            valuesByCols.put(8589934593L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934593L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934594L ))
        {
            valuesByCols.put(8589934594L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934594L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934595L ))
        {
            valuesByCols.put(8589934595L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934595L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934596L ))
        {
            valuesByCols.put(8589934596L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934596L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934597L ))
        {
            valuesByCols.put(8589934597L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934597L) )).asBigDecimal());
        }
        if ( this.hasColumn( 8589934598L ))
        {
            valuesByCols.put(8589934598L, this.getColumn(new DestinyPrimitive( Long.valueOf(8589934598L) )).asBigDecimal());
        }
        
        for(BigDecimal colValue : valuesByCols.values())
        {
            dd.add(new DestinyDecimal(colValue));
        }
        return dd.toPrimitive();
    }
}
