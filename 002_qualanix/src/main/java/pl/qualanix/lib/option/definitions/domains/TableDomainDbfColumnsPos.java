/*
 * Holds the fields of one DBF column in a keyed map. Field type and export column type are
 * system-constant list ids, and the map also holds the linked system field, name, length, decimal
 * count and a nested array of child columns. TableDomainDbfColumns forwards its accessors here.
 * childColumns turns the nested array back into a TableDomainDbfColumns that reuses this object's
 * executor.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainDbfColumnsPos extends DestinyTableDomainPosition {

    public TableDomainDbfColumnsPos(DestinyMap base, DestinyExecutor executor) {
        super(base, executor);
    }

    public DestinyPrimitive idDbfFieldType() {
        return this.values.getPrimitive("id_sys_const_list-dbf_field_type");
    }
    
    public void setIdDbfFieldType(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-dbf_field_type", param);
    }
    
    public DestinyPrimitive idSysField() {
        return this.values.getPrimitive("id_sys_field");
    }
    
    public void setIdSysField(DestinyPrimitive param) {
        this.values.setParam("id_sys_field", param);
    }
    
    public DestinyPrimitive fieldName() {
        return this.values.getPrimitive("field_name");
    }
    
    public void setFieldName(DestinyPrimitive param) {
        this.values.setParam("field_name", param);
    }
    
    /**
     * Length and decimal count are separate keys, and nothing here checks that the decimal count
     * fits inside the length.
     */
    public DestinyPrimitive fieldLength() {
        return this.values.getPrimitive("field_length");
    }
    
    public void setFieldLength(DestinyPrimitive param) {
        this.values.setParam("field_length", param);
    }
    
    public DestinyPrimitive decimalCount() {
        return this.values.getPrimitive("decimal_count");
    }
    
    public void setDecimalCount(DestinyPrimitive param) {
        this.values.setParam("decimal_count", param);
    }
 
    /**
     * Passing this.executor makes every nested level use the same executor as its parent; the
     * returned object is new on each call.
     */
    public TableDomainDbfColumns childColumns() {
        return new TableDomainDbfColumns(this.values.getArrayParam("child_columns"), this.executor);
    }
    
    /**
     * Only the array behind param is stored, not the wrapper, and a null param throws
     * NullPointerException on getArray.
     */
    public void setChildColumns(TableDomainDbfColumns param) {
        this.values.setParam("child_columns", param.getArray());
    }
    
    public DestinyPrimitive idExportColumnType() {
        return this.values.getPrimitive("id_sys_const_list-export_column_type");
    }
    
    public void setIdExportColumnType(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-export_column_type", param);
    }
    
}
