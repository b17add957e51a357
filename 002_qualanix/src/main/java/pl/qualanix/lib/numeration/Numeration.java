/*
 * Holds one record's numeration values in an inner map stored under the numeration field's name,
 * so the whole structure can sit in row data as that field. Every getter and setter reads or
 * writes that inner map, and setValues swaps the inner map as a whole. Replacing the numeration id
 * also remembers the previous id, which callers can read back through getOldIdSysNumeration.
 */
package pl.qualanix.lib.numeration;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class Numeration {

    /**
     * These are keys inside the inner map; NO_FIELDNAME and ID_SYS_NUMERATION_BLOCK_FIELDNAME also
     * make up the column and path names built in NumerationBlockUtils.
     */
    public static final String NO_FIELDNAME = "no";
    public static final String LOCK = "lock";
    public static final String FORMATTED_NO_FIELDNAME = "formated_no";
    public static final String ID_SYS_NUMERATION_FIELDNAME = "id_sys_numeration";
    public static final String ID_SYS_NUMERATION_BLOCK_FIELDNAME = "id_sys_numeration_block";
    /**
     * Starts empty and is overwritten with the prior id on each setIdSysNumeration call, or
     * directly through setOldIdSysNumeration.
     */
    private DestinyPrimitive oldIdSysNumeration = DestinyPrimitive.emptyPrimitive; // set always when setIdSysNumeration
    private DestinyMap values;
    private String numerationFieldName;

    /**
     * The inner map is created here, so every getter can address it straight away.
     */
    public Numeration(String numerationFieldName) {
        values = new DestinyMap();
        this.numerationFieldName = numerationFieldName;
        values.setParam(numerationFieldName, new DestinyMap());
    }

    public void setValues(DestinyMap numValues){
        values.setParam(numerationFieldName,numValues);
    }

    public DestinyMap getValues(){
        return values.getMapParam(numerationFieldName);
    }

    /**
     * A stored value that cannot be read as a number comes back as an empty-string primitive; for
     * example "abc" becomes "".
     */
    public DestinyPrimitive getNo() {
        DestinyPrimitive number = values.getMapParam(numerationFieldName).getPrimitive(NO_FIELDNAME);
        if(number.canBeNumber()){
            return number;
        }else{
            return new DestinyPrimitive("");
        }

    }

    public void setNo(DestinyPrimitive no) {
        values.getMapParam(numerationFieldName).setParam(NO_FIELDNAME, no);
    }

    public DestinyPrimitive getFormattedNo() {
        return values.getMapParam(numerationFieldName).getPrimitive(FORMATTED_NO_FIELDNAME);
    }

    public void setFormattedNo(DestinyPrimitive formattedNo) {
        values.getMapParam(numerationFieldName).setParam(FORMATTED_NO_FIELDNAME, formattedNo);
    }

    public DestinyPrimitive getIdSysNumeration() {
        return values.getMapParam(numerationFieldName).getPrimitive(ID_SYS_NUMERATION_FIELDNAME);
    }

    /**
     * The previous id must be read before the new one is written, otherwise it would be lost.
     */
    public void setIdSysNumeration(DestinyPrimitive idSysNumeration) {
        oldIdSysNumeration = values.getMapParam(numerationFieldName).getPrimitive(ID_SYS_NUMERATION_FIELDNAME);
        values.getMapParam(numerationFieldName).setParam(ID_SYS_NUMERATION_FIELDNAME, idSysNumeration);
    }
    
    public DestinyPrimitive getIdSysNumerationBlock() {
        return values.getMapParam(numerationFieldName).getPrimitive(ID_SYS_NUMERATION_BLOCK_FIELDNAME);
    }

    public void setIdSysNumerationBlock(DestinyPrimitive idSysNumerationBlock) {
        values.getMapParam(numerationFieldName).setParam(ID_SYS_NUMERATION_BLOCK_FIELDNAME, idSysNumerationBlock);
    }
    
    public DestinyPrimitive getLock() {
        return values.getMapParam(numerationFieldName).getPrimitive(LOCK);
    }

    public void setLock(DestinyPrimitive lock) {
        values.getMapParam(numerationFieldName).setParam(LOCK, lock);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Numeration that = (Numeration) o;
        
        // Compares formatted number, numeration id, block id and number as strings; lock is not
        // compared. Because getNo filters out non-numbers, a stored "abc" and an empty number
        // count as equal.
        return that.getFormattedNo().asString().equals(this.getFormattedNo().asString()) && 
            that.getIdSysNumeration().asString().equals(this.getIdSysNumeration().asString()) && 
            that.getIdSysNumerationBlock().asString().equals(this.getIdSysNumerationBlock().asString()) && 
            that.getNo().asString().equals(this.getNo().asString());
    }

    @Override
    public int hashCode() {
        int result = values != null ? values.hashCode() : 0;
        return result;
    }

    public DestinyPrimitive getOldIdSysNumeration() {
        return oldIdSysNumeration;
    }
    
    public void setOldIdSysNumeration(DestinyPrimitive oldIdSysNumeration) {
        this.oldIdSysNumeration = oldIdSysNumeration;
    }
}
