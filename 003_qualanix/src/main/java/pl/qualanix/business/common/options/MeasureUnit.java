package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MeasureUnit extends DestinyOption
{
    /**
    * konstruktor
    * @param data mapa do której mapowane są pola encji w gettach i settach, w przypadku pobrania z bazy, 
    *                   wypełnienie danymi następuje automatycznie
    * @param executor Egzekutor bazodanowy
    */
    public MeasureUnit( DestinyMap data, DestinyExecutor executor )
    {
        super( data, executor);
    }
    
    public String getOptionName()
    {
        return "measure_unit";
    }
       
    /**
     * These values exceed the int range, hence the long literals with the L suffix.
     */
    public static final long PAKIET = 8589934608L;
	public static final long SZT = 8589934593L;
	public static final long OP = 8589934607L;
	public static final long KILOGRAM = 8589934594L;
	public static final long LITR15 = 8589934606L;
	public static final long LITR = 8589934598L;
        
    public DestinyPrimitive code()
    {
        return values.getPrimitive( "code" );
    }
    
    public void setCode( DestinyPrimitive value )
    {
        values.setParam( "code", value );
    }
        
    public DestinyPrimitive name()
    {
        return values.getPrimitive( "name" );
    }
    
    public void setName( DestinyPrimitive value )
    {
        values.setParam( "name", value );
    }
    
    /**
     * Each call wraps the array param in a new TableDomainMeasureUnitConversion. A row selected
     * with wrap on one wrapper therefore doesn't carry over to the next call.
     */
    public TableDomainMeasureUnitConversion measureUnitConversion()
    {
        return new TableDomainMeasureUnitConversion(values.getArrayParam( "measure_unit_conversion" ));
    }
    
    
    /**
     * Zwraca liczbę towaru podaną w uzytym miare calosci
     * @param context
     * @param quantity Ilość
     * @param good
     * @param idDestMeasureUnit Miara docelowa
     * @return 
     */
    public static DestinyPrimitive getQuantityInUnitForGood(
            DestinyUserContext context
            ,DestinyPrimitive quantity
            ,Good good
            ,DestinyPrimitive idDestMeasureUnit) throws DestinyGlobalException
    {
        // A good with its own conversion rows uses them. Otherwise the conversion table of the
        // good's base measure unit is used.
        if(good.measureUnitConversion().size() > 0)
        {
            return MeasureUnit.getQuantityInUnit(context, quantity, good.measureUnitConversion(), idDestMeasureUnit);
        }
        else
        {
            return MeasureUnit.getQuantityInUnit(context, quantity, good.idMeasureUnit(), idDestMeasureUnit);
        }
    }
    
    /**
     * Zwraca liczbę towaru podaną w uzytym miare calosci
     * @param context
     * @param quantity Ilość
     * @param idBaseMeasureUnit Miara bazowa
     * @param idDestMeasureUnit Miara docelowa
     * @return 
     */
    public static DestinyPrimitive getQuantityInUnit(
            DestinyUserContext context
            ,DestinyPrimitive quantity
            ,DestinyPrimitive idBaseMeasureUnit
            ,DestinyPrimitive idDestMeasureUnit) throws DestinyGlobalException
    {
        // Loads the base unit and passes on its conversion table; the quantity is taken as already
        // expressed in the base unit.
        MeasureUnit baseMeasureUnit =  new MeasureUnit(null, context.getDataProvider().getExecutor());
        baseMeasureUnit.get(idBaseMeasureUnit);
                
        TableDomainMeasureUnitConversion measureUnitConversion = baseMeasureUnit.measureUnitConversion();
        return MeasureUnit.getQuantityInUnit(context, quantity, measureUnitConversion, idDestMeasureUnit);
    }
    
    /**
     * Zwraca liczbę towaru podaną w uzytym miare calosci
     * @param context
     * @param quantity Ilość
     * @param baseMeasureUnitConversion Miara bazowa
     * @param idDestMeasureUnit Miara docelowa
     * @return 
     */
    public static DestinyPrimitive getQuantityInUnit(
            DestinyUserContext context
            ,DestinyPrimitive quantity
            ,TableDomainMeasureUnitConversion baseMeasureUnitConversion
            ,DestinyPrimitive idDestMeasureUnit) throws DestinyGlobalException
    {
        MeasureUnit destMeasureUnit = new MeasureUnit(null, context.getDataProvider().getExecutor());
        destMeasureUnit.get(idDestMeasureUnit);
        
        // The first row whose unit id equals the target id wins, and later rows with the same unit
        // are ignored.
        for(int i = 0 ; i < baseMeasureUnitConversion.size() ; i++)
        {
            // wrap(i) moves the wrapper to row i before its fields are read.
            baseMeasureUnitConversion.wrap(i);
            if(baseMeasureUnitConversion.idMeasureUnit().asLong() == idDestMeasureUnit.asLong())
            {
                // The result is quantity times that row's multiplicity; for example, 3 with
                // multiplicity 12 gives 36.
                return quantity.asDD()
                        .multiply(baseMeasureUnitConversion.multiplicity().asDD())
                        .toPrimitive();
            }
        }
        // No matching row, or an empty table, yields an empty primitive rather than an exception.
        return new DestinyPrimitive("");
    }
    
}
