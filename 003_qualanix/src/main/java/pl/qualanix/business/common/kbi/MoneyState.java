/*
 * Exposes one "money_state" record as typed accessors: each getter reads and each setter writes a
 * single named key in the inherited values map, so field access never touches the database. The
 * linked cash document is the exception. moneyDoc() loads it through the shared executor on first
 * use and caches it in the instance. The record's other fields are stored amounts, and the map
 * keys must match the stored column names exactly.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MoneyState extends DestinyOption {
    
    /**
     * Hands the row map and the executor to the parent, which holds them as values and executor;
     * the executor is later reused to load the linked MoneyDoc.
     */
    public MoneyState(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    @Override
    public String getOptionName() {
        return "money_state";
    }
    
    /**
    * Stan początkowy
    */
    public DestinyPrimitive startValue() {
        return values.getPrimitive("start_value");
    }
    
    public void setStartValue(DestinyPrimitive value) {
        values.setParam("start_value", value);
    }
    
    /**
    * Stan początkowy w PLN
    */
    public DestinyPrimitive startValuePln() {
        return values.getPrimitive("start_value_pln");
    }
    
    public void setStartValuePln(DestinyPrimitive value) {
        values.setParam("start_value_pln", value);
    }
    
    /**
    * Dokument kasowy
    */
    public DestinyPrimitive idMoneyDoc() {
        return values.getPrimitive("id_money_doc");
    }
    
    public void setIdMoneyDoc(DestinyPrimitive value) {
        values.setParam("id_money_doc", value);
    }

    /**
     * Cache for the loaded document; it stays null until moneyDoc() succeeds once.
     */
    private MoneyDoc moneyDoc = null;
    
    public MoneyDoc moneyDoc() throws DestinyGlobalException {
        // Loads only on the first call; later calls return the cached object even if id_money_doc
        // has since changed through setIdMoneyDoc or setMoneyDoc, because neither setter clears
        // this field.
        if(moneyDoc == null) {
            // Starts with no row data and fills itself from the id, reusing this record's
            // executor.
            MoneyDoc value = new MoneyDoc(null, executor);
            value.getById(idMoneyDoc());
            // Assigned only after getById returns, so if the lookup throws, the cache stays null
            // and the next call tries again.
            moneyDoc = value;
        }
        return moneyDoc;
    }
    
    /**
     * Stores only the document's id under id_money_doc; the object itself is not put into the
     * moneyDoc cache.
     */
    public void setMoneyDoc(MoneyDoc value) {
        values.setParam("id_money_doc", value.id());
    }
    
    /**
    * Suma wpływów z dokumentu PLN
    */
    public DestinyPrimitive incomePln() {
        return values.getPrimitive("income_pln");
    }
    
    public void setIncomePln(DestinyPrimitive value) {
        values.setParam("income_pln", value);
    }
    
    /**
    * Wydatek
    */
    public DestinyPrimitive outcome() {
        return values.getPrimitive("outcome");
    }
    
    public void setOutcome(DestinyPrimitive value) {
        values.setParam("outcome", value);
    }
    
    /**
    * Wydatek wybranymi walutami w PLN
    */
    public DestinyPrimitive outcomePln() {
        return values.getPrimitive("outcome_pln");
    }
    
    public void setOutcomePln(DestinyPrimitive value) {
        values.setParam("outcome_pln", value);
    }
    
    /**
    * Stan końcowy
    */
    public DestinyPrimitive endValue() {
        return values.getPrimitive("end_value");
    }
    
    public void setEndValue(DestinyPrimitive value) {
        values.setParam("end_value", value);
    }
    
    /**
    * Stan końcowy w PLN
    */
    public DestinyPrimitive endValuePln() {
        return values.getPrimitive("end_value_pln");
    }
    
    public void setEndValuePln(DestinyPrimitive value) {
        values.setParam("end_value_pln", value);
    }
    
    /**
    * Wplywy
    */
    public DestinyPrimitive income() {
        return values.getPrimitive("income");
    }
    
    public void setIncome(DestinyPrimitive value) {
        values.setParam("income", value);
    }
    
    /**
    * W korekcie
    */
    public DestinyPrimitive inCorrection() {
        // The key carries the "_sys_" prefix, unlike the other fields in this class.
        return values.getPrimitive("_sys_in_correction");
    }
    
    public void setInCorrection(DestinyPrimitive value) {
        values.setParam("_sys_in_correction", value);
    }
    
    /**
    * Różnica kursowa
    */
    public DestinyPrimitive exchDiff() {
        return values.getPrimitive("exch_diff");
    }
    
    public void setExchDiff(DestinyPrimitive value) {
        values.setParam("exch_diff", value);
    }
    
    /**
    * Różnica wyceny
    */
    public DestinyPrimitive valuationDiff() {
        return values.getPrimitive("valuation_diff");
    }
    
    /**
     * Writes valuation_diff_prev, the key read by valuationDiffPrev() below, not the
     * valuation_diff key of the getter above it.
     */
    public void setValuationDiffPrev(DestinyPrimitive value) {
        values.setParam("valuation_diff_prev", value);
    }
    
    /**
    * Różnica wyceny N-1
    */
    public DestinyPrimitive valuationDiffPrev() {
        return values.getPrimitive("valuation_diff_prev");
    }
    
    /**
     * Writes valuation_diff, the key read by valuationDiff() above.
     */
    public void setValuationDiff(DestinyPrimitive value) {
        values.setParam("valuation_diff", value);
    }
    
    /**
    * Kurs wyceny
    */
    public DestinyPrimitive valuationRate() {
        return values.getPrimitive("valuation_rate");
    }
    
    public void setValuationRate(DestinyPrimitive value) {
        values.setParam("valuation_rate", value);
    }
        
}
