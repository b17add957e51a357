/*
 * Table view of import component rows that forwards every accessor to wrapped, a
 * TableDomainImportComponentPos supplied by the positioned base class. wrapped reads and writes
 * one row's map. components() returns a nested table of this same type, so components can nest to
 * any depth and are read the same way at each level.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainImportComponent extends DestinyPositionedTableDomain<TableDomainImportComponentPos>{

	public TableDomainImportComponent(DestinyArray array, DestinyExecutor executor) {
		super(array, executor);		
	}

	public void setIdSysFileImport(DestinyPrimitive value){
		wrapped.setIdSysFileImport(value);
	}
	
	public DestinyPrimitive idImportComponentType(){
		return wrapped.idImportComponentType();
	}
	public void setIdImportComponentType(DestinyPrimitive value){
		wrapped.setIdImportComponentType(value);
	}
	
	/**
	 * Child components come back as another TableDomainImportComponent, so the same accessors
	 * apply one level down.
	 */
	public TableDomainImportComponent components(){
		return wrapped.components();
	}
	/**
	 * Counterpart of components(): the position object stores the given table's array under the
	 * components key.
	 */
	public void setAccepted(TableDomainImportComponent value){
		wrapped.setAccepted(value);
	}
	
	public TableDomainLogicalValue visible(){
		return wrapped.visible();
	}
	public void setVisible(TableDomainLogicalValue value){
		wrapped.setVisible(value);
	}
	
	public DestinyPrimitive name(){
		return wrapped.name();
	}
	public void setName(DestinyPrimitive value){
		wrapped.setName(value);
	}
	
	public DestinyPrimitive tagName(){
		return wrapped.tagName();
	}
	public void setTagName(DestinyPrimitive value){
		wrapped.setTagName(value);
	}
	
	public DestinyPrimitive idSysOption(){
		return wrapped.idSysOption();
	}
	public void setIdSysOption(DestinyPrimitive value){
		wrapped.setIdSysOption(value);
	}
	
	public DestinyPrimitive idSysField(){
		return wrapped.idSysField();
	}
	public void setIdSysField(DestinyPrimitive value){
		wrapped.setIdSysField(value);
	}
	
	public TableDomainXmlAttribute attributes(){
		return wrapped.attributes();
	}
	public void setAttributes(TableDomainXmlAttribute value){
		wrapped.setAttributes(value);
	}
	
	public DestinyPrimitive idSysFileImport(){
		return wrapped.idSysFileImport();
	}
	
	public void setColLength(DestinyPrimitive value){
		wrapped.setColLength(value);
	}
	public DestinyPrimitive colLength(){
		return wrapped.colLength();
	}
	
	public DestinyPrimitive idSysScript(){
		return wrapped.idSysScript();
	}
	public void setIdSysScript(DestinyPrimitive value){
		wrapped.setIdSysScript(value);
	}
	
	public void setIdSysFieldChild(DestinyPrimitive value){
		wrapped.setIdSysFieldChild(value);
	}
	
	public void setColCount(DestinyPrimitive value){
		wrapped.setColCount(value);
	}
	public DestinyPrimitive colCount(){
		return wrapped.colCount();
	}
	
	public DestinyPrimitive idSysFieldChild(){
		return wrapped.idSysFieldChild();
	}
}
