package pl.qualanix.business.common.absence;

import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 *             Standard option description
 */
public class HolidayReserves extends DestinyOption
{
	/**
	 * Fixed option id for holiday_reserves.
	 */
	public static final long ID_OPTION = 8589934928l;

    public HolidayReserves(DestinyMap params, DestinyExecutor dataProvider) {
        super(params, dataProvider);
    }
	
    @Override
    public String getOptionName() {
        return "holiday_reserves";
    }

	
   	/*
     * Metoda zwraca wartosc pola hour_count
     * pole: Godziny do wykorzystania
     */ 
    public DestinyPrimitive hourCount(){
       return values.getPrimitive("hour_count");
   	}
    
    /*
     * Metoda ustawia wartosc pola hour_count
     * pole: Godziny do wykorzystania
     */ 
    public void setHourCount(DestinyPrimitive value){
        values.setParam("hour_count",value);
   	} 

    /*
     * Metoda zwraca wartosc pola date_reserve
     * pole: Data rezerwy
     */ 
    public DestinyPrimitive dateReserve(){
       return values.getPrimitive("date_reserve");
   	}
    
    /*
     * Metoda ustawia wartosc pola date_reserve
     * pole: Data rezerwy
     */ 
    public void setDateReserve(DestinyPrimitive value){
        values.setParam("date_reserve",value);
   	} 

    /*
     * Metoda zwraca wartosc pola hour_rate
     * pole: Stawka za godzine
     */ 
    public DestinyPrimitive hourRate(){
       return values.getPrimitive("hour_rate");
   	}
    
    /*
     * Metoda ustawia wartosc pola hour_rate
     * pole: Stawka za godzine
     */ 
    public void setHourRate(DestinyPrimitive value){
        values.setParam("hour_rate",value);
   	} 

    /*
     * Metoda zwraca wartosc pola value
     * pole: Wartość
     */ 
    public DestinyPrimitive value(){
       return values.getPrimitive("value");
   	}
    
    /*
     * Metoda ustawia wartosc pola value
     * pole: Wartość
     */ 
    public void setValue(DestinyPrimitive value){
        values.setParam("value",value);
   	} 

    /*
     * Metoda zwraca wartosc pola id_worker
     * pole: Pracownik
     */ 
    public DestinyPrimitive idWorker(){
       return values.getPrimitive("id_worker");
   	}
    
    /*
     * Metoda ustawia wartosc pola id_worker
     * pole: Pracownik
     */ 
    public void setIdWorker(DestinyPrimitive value){
        values.setParam("id_worker",value);
   	} 


    private Worker worker = null;

    /**
     * The worker is loaded once and then cached. A later setIdWorker or setWorker does not reset
     * the cache, so this can keep returning the earlier worker.
     */
    public Worker worker() throws DestinyGlobalException{
        if(worker==null) {
            Worker value = new Worker(null,executor);
            value.getById(idWorker());
            worker = value;
       }
       return worker;
   	}
    
    /**
     * Only the worker's id is stored; the cached worker object is not replaced.
     */
    public void setWorker(Worker value){
        values.setParam("id_worker",value.id());
   	} 
   	

	/**
	 * Setter only, with no matching getter; year and month_year_basic are written for save() only.
	 */
	public void setYear(DestinyPrimitive year) {
		values.setParam("year",year);
	}
    
	public void setMonthYearBasic(DestinyPrimitive monthYearBasic) {
		values.setParam("month_year_basic",monthYearBasic);
	}

}
