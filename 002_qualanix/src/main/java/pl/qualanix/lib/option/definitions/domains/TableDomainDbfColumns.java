/*
 * Wraps an array of DBF column definitions on top of DestinyPositionedTableDomain. Each accessor
 * forwards to the TableDomainDbfColumnsPos held in the inherited wrapped field. The column object
 * stores nothing of its own, so reads and writes land in that position's keyed map. Through
 * childColumns a column can hold another TableDomainDbfColumns, so definitions nest into a tree.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainDbfColumns extends DestinyPositionedTableDomain<TableDomainDbfColumnsPos> {
    
    public TableDomainDbfColumns(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }
 
    public DestinyPrimitive idDbfFieldType() {
        return this.wrapped.idDbfFieldType();
    }
    
    public void setIdDbfFieldType(DestinyPrimitive param) {
        this.wrapped.setIdDbfFieldType(param);
    }
    
    public DestinyPrimitive idSysField() {
        return this.wrapped.idSysField();
    }
    
    public void setIdSysField(DestinyPrimitive param) {
        this.wrapped.setIdSysField(param);
    }
    
    public DestinyPrimitive fieldName() {
        return this.wrapped.fieldName();
    }
    
    public void setFieldName(DestinyPrimitive param) {
        this.wrapped.setFieldName(param);
    }
    
    public DestinyPrimitive fieldLength() {
        return this.wrapped.fieldLength();
    }
    
    public void setFieldLength(DestinyPrimitive param) {
        this.wrapped.setFieldLength(param);
    }
    
    public DestinyPrimitive decimalCount() {
        return this.wrapped.decimalCount();
    }
    
    public void setDecimalCount(DestinyPrimitive param) {
        this.wrapped.setDecimalCount(param);
    }
 
    /**
     * The position builds a new TableDomainDbfColumns from its child_columns array with its own
     * executor on each call. Nesting can repeat as deep as the data goes.
     */
    public TableDomainDbfColumns childColumns() {
        return this.wrapped.childColumns();
    }
    
    /**
     * The position stores only param.getArray(), so param must not be null.
     */
    public void setChildColumns(TableDomainDbfColumns param) {
        this.wrapped.setChildColumns(param);
    }
    
    public DestinyPrimitive idExportColumnType() {
        return this.wrapped.idExportColumnType();
    }
    
    public void setIdExportColumnType(DestinyPrimitive param) {
        this.wrapped.setIdExportColumnType(param);
    }
    
}
