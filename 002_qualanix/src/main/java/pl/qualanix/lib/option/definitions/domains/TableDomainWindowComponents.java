/*
 * Gives access to a table of window components through the row object held in wrapped, whose type
 * is TableDomainWindowComponentsPos. Every getter and setter forwards its call unchanged to the
 * method of the same or nearly the same name on wrapped, so this class adds no state or logic
 * beyond its superclass. components and mainResource return TableDomainWindowComponents again, so
 * one component can carry a nested table of further components and the data forms a tree.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainWindowComponents extends
		DestinyPositionedTableDomain<TableDomainWindowComponentsPos> {

	public TableDomainWindowComponents(DestinyArray values,
			DestinyExecutor executor) {
		// The array and the executor are passed to the superclass unchanged; nothing else is set
		// up in this class.
		super(values, executor);
	}
	/**
	 * Dane do wykresow
	 */
    public TableDomainChartSeries series(){
    	return wrapped.series();
	}
    /**
     * Like every setter here, this only writes through wrapped: no checks or conversions happen in
     * this layer, so a null value reaches the row as given.
     */
    public void setNoDeleteActions(DestinyPrimitive value){
		wrapped.setNoDeleteActions(value);
	}
//Szerokosc
    public DestinyPrimitive widthX(){
		return wrapped.widthX();
	}
//Parametry
    public void setParams(TableDomainParameters value){
		// params() further down is the matching getter, and both act on the same wrapped row.
		wrapped.setParams(value);
	}
    public DestinyPrimitive idSysScript(){
		// The script, view, action, edit-form and option ids are each returned as raw
		// DestinyPrimitive values, which callers convert themselves, for example with asLong.
		return wrapped.idSysScript();
	}
//Identyfikator funkcji do której ma być sparametryzowany prefiks lub separator (sys_view)
    public DestinyPrimitive idSysView(){
		return wrapped.idSysView();
	}
//Pozycja w siatce X
    public DestinyPrimitive x(){
		return wrapped.x();
	}
//Relacje polaczenia danego komponentu z nadrzednym komponentem.
    public void setRelations(TableDomainParentRelations value){
		wrapped.setRelations(value);
	}
//Nazwa komponentu, widoczna w zależności od typu komponentu (field_name/component_name/constant_value)
    public DestinyPrimitive name(){
		return wrapped.name();
	}
//Flaga "Tylko do odczytu"
    public DestinyPrimitive readonly(){
		return wrapped.readonly();
	}
    public void setIdSysView(DestinyPrimitive value){
		wrapped.setIdSysView(value);
	}
    public DestinyPrimitive noMargins(){
		return wrapped.noMargins();
	}
    
    public DestinyPrimitive hideTitle(){
		return wrapped.hideTitle();
	}
    public void setNoEditActions(DestinyPrimitive value){
		wrapped.setNoEditActions(value);
	}
    public void setNoMargins(DestinyPrimitive value){
		wrapped.setNoMargins(value);
	}
//Flaga "Widoczność"
    public TableDomainLogicalValue visible(){
		// Unlike the plain flags, visibility is a TableDomainLogicalValue object rather than a
		// DestinyPrimitive, so setVisible must be given that type too.
		return wrapped.visible();
	}
//Tytuł zakładki, strony arkusza danych itp.
    public DestinyPrimitive title(){
		return wrapped.title();
	}
    public void setRequired(DestinyPrimitive value){
		wrapped.setRequired(value);
	}
//Nie wyświetlanie legendy na wykresie
    public DestinyPrimitive dontShowChartLegend(){
		return wrapped.dontShowChartLegend();
	}
    public void setIdAreaBackgroundStyle(DestinyPrimitive value){
		wrapped.setIdAreaBackgroundStyle(value);
	}
    public DestinyPrimitive idWindowComponent(){
		return wrapped.idWindowComponent();
	}
    public void setValue(DestinyPrimitive value){
		wrapped.setValue(value);
	}
//Nazwa rekordów ogona (tabeli podrzędnej) dla danej relacji.
    public DestinyPrimitive relName(){
		return wrapped.relName();
	}
//Komponent, który jest źródłem (białej listy) dla elementów komponentów typu array
    public TableDomainWindowComponents mainResource(){
		// The return type is this same class, so the source component can be read with these
		// accessors as well.
		return wrapped.mainResource();
	}
    public void setVisible(TableDomainLogicalValue value){
		wrapped.setVisible(value);
	}
    public void setName(DestinyPrimitive value){
		wrapped.setName(value);
	}
    public DestinyPrimitive noInsertActions(){
		return wrapped.noInsertActions();
	}
    public DestinyPrimitive idSysAction(){
		return wrapped.idSysAction();
	}
    public TableDomainButtonActions actions(){
		// Button actions come back as a whole TableDomainButtonActions table, and setActions
		// replaces it through the same wrapped row.
		return wrapped.actions();
	}
    public DestinyPrimitive defaultValue(){
		return wrapped.defaultValue();
	}
    public void setIdSysScript(DestinyPrimitive value){
		wrapped.setIdSysScript(value);
	}
//Wysokość
    public DestinyPrimitive heightY(){
		return wrapped.heightY();
	}
//Opis elementu
    public DestinyPrimitive description(){
		return wrapped.description();
	}
//Lewa oś
    public TableDomainChartAxis leftAxis(){
		return wrapped.leftAxis();
	}
    public TableDomainWindowComponents components(){
		// Child components come back as another TableDomainWindowComponents, so the same accessors
		// apply one level down, and walking the whole tree means calling components() again at
		// each level.
		return wrapped.components();
	}
//Dolna oś
    public TableDomainChartAxis bottomAxis(){
		return wrapped.bottomAxis();
	}
    public TableDomainTabsheetsLayout tabsheets(){
		// Tab sheets, layout columns and grid columns are each held as their own table type, each
		// with its own setter.
		return wrapped.tabsheets();
	}
    public void setTabsheets(TableDomainTabsheetsLayout value){
		wrapped.setTabsheets(value);
	}
    public void setDontShowChartLegend(DestinyPrimitive value){
		wrapped.setDontShowChartLegend(value);
	}
    public void setSeries(TableDomainChartSeries value){
		wrapped.setSeries(value);
	}
    public void setNoEditBelt(DestinyPrimitive value){
		wrapped.setNoEditBelt(value);
	}
    public void setHeightY(DestinyPrimitive value){
		wrapped.setHeightY(value);
	}
//Wartość
    public DestinyPrimitive value(){
		return wrapped.value();
	}
    public void setLayoutColumns(TableDomainLayoutColumns value){
		wrapped.setLayoutColumns(value);
	}
    public DestinyPrimitive idSysEditForm(){
		return wrapped.idSysEditForm();
	}
//Opis ogólny
    public DestinyPrimitive help(){
		return wrapped.help();
	}
    public void setLeftAxis(TableDomainChartAxis value){
		wrapped.setLeftAxis(value);
	}
    public void setDefault(DestinyPrimitive value){
		// No getter named default exists in this class; setDefault only forwards to
		// wrapped.setDefault.
		wrapped.setDefault(value);
	}
    public DestinyPrimitive idAreaBackgroundStyle(){
		return wrapped.idAreaBackgroundStyle();
	}
    public void setIdAreaDecorator(DestinyPrimitive value){
		wrapped.setIdAreaDecorator(value);
	}
    public TableDomainParameters params(){
		return wrapped.params();
	}
//Pozycja w siatce Y
    public DestinyPrimitive y(){
		return wrapped.y();
	}
    public void setColumns(TableDomainGridColumns value){
		wrapped.setColumns(value);
	}
//Funkcja, która ma być wykonana po naciśnięciu przycisku
    public void setIdSysAction(DestinyPrimitive value){
		wrapped.setIdSysAction(value);
	}
//Id grupy zmiennych
    public DestinyPrimitive idGroup(){
		return wrapped.idGroup();
	}
    public DestinyPrimitive idSysField(){
		return wrapped.idSysField();
	}
//Identyfikator obszaru (sys_option)
    public void setIdSysOption(DestinyPrimitive value){
		wrapped.setIdSysOption(value);
	}
    public void setReadonly(DestinyPrimitive value){
		wrapped.setReadonly(value);
	}
    public void setActions(TableDomainButtonActions value){
		wrapped.setActions(value);
	}
    public SysField sysField() throws DestinyGlobalException{
		// This is the only member that declares a checked exception: a DestinyGlobalException
		// thrown by wrapped.sysField() reaches the caller unchanged.
		return wrapped.sysField();
	}
    public void setIdSysField(DestinyPrimitive value){
		wrapped.setIdSysField(value);
	}
    public DestinyPrimitive noEditBelt(){
		return wrapped.noEditBelt();
	}
    public void setStretch(DestinyPrimitive value){
		// The stretch flag is forwarded as is; stretch() further down reads it back through the
		// same row.
		wrapped.setStretch(value);
	}
    public void setBottomAxis(TableDomainChartAxis value){
		wrapped.setBottomAxis(value);
	}
    public TableDomainLayoutColumns layoutColumns(){
		return wrapped.layoutColumns();
	}
    public void setWidthX(DestinyPrimitive value){
		wrapped.setWidthX(value);
	}
    public void setHelp(DestinyPrimitive value){
		wrapped.setHelp(value);
	}
//Flaga "Nie usuwaj akcji"
    public DestinyPrimitive noDeleteActions(){
		return wrapped.noDeleteActions();
	}
    public DestinyPrimitive required(){
		return wrapped.required();
	}
//Kolumny siatki
    public TableDomainGridColumns columns(){
		return wrapped.columns();
	}
    public DestinyPrimitive stableHeight(){
		// The stable-height flag is separate from heightY, and each has its own getter and setter.
		return wrapped.stableHeight();
	}
//Relacje polaczenia danego komponentu z nadrzednym komponentem.
    public TableDomainParentRelations relations(){
		return wrapped.relations();
	}
    public void setStableHeight(DestinyPrimitive value){
		wrapped.setStableHeight(value);
	}
    public void setOptional(DestinyPrimitive value){
		wrapped.setOptional(value);
	}
//Pozycja w siatce Y
    public void setY(DestinyPrimitive value){
		wrapped.setY(value);
	}
//Ilość wierszy komponentu lub arkusza.
    public DestinyPrimitive idRowCount(){
		return wrapped.idRowCount();
	}
//Pozycja w siatce X
    public void setX(DestinyPrimitive value){
		wrapped.setX(value);
	}
    public DestinyPrimitive idAreaDecorator(){
		return wrapped.idAreaDecorator();
	}
    public void setIdSysEditForm(DestinyPrimitive value){
		wrapped.setIdSysEditForm(value);
	}
    public void setDescription(DestinyPrimitive value){
		wrapped.setDescription(value);
	}
    public DestinyPrimitive noEditActions(){
		return wrapped.noEditActions();
	}
    public void setNoInsertActions(DestinyPrimitive value){
		wrapped.setNoInsertActions(value);
	}
    public DestinyPrimitive stretch(){
		return wrapped.stretch();
	}
    public void setIdWindowComponentType(DestinyPrimitive value){
		// This forwards to wrapped.setIdWindowComponent, the setter that pairs with
		// idWindowComponent(); this class has no separate getter for a component type.
		wrapped.setIdWindowComponent(value);
	}
//Id grupy zmiennych
    public void setIdGroup(DestinyPrimitive value){
		wrapped.setIdGroup(value);
	}
//Tytuł, widoczny w obramowaniu komponentów
    public void setTitle(DestinyPrimitive value){
		wrapped.setTitle(value);
	}
    public void setSysField(SysField value){
		// This pairs with sysField(), but the setter itself declares no exception.
		wrapped.setSysField(value);
	}
    public void setMainResource(TableDomainWindowComponents value){
		wrapped.setMainResource(value);
	}
    public void setIdRowCount(DestinyPrimitive value){
		wrapped.setIdRowCount(value);
	}
    public void setRelName(DestinyPrimitive value){
		wrapped.setRelName(value);
	}
    public void setComponents(TableDomainWindowComponents value){
		// This replaces the nested child table; mainResource is set separately through
		// setMainResource.
		wrapped.setComponents(value);
	}
    public DestinyPrimitive idSysOption(){
		// This is the getter for the option id written by setIdSysOption above.
		return wrapped.idSysOption();
	}
    public void setHideTitle(DestinyPrimitive value){
		wrapped.setHideTitle(value);
	}
    public DestinyPrimitive optional(){
		// This reads the optional flag written by setOptional; like required(), it returns the raw
		// DestinyPrimitive without turning it into a boolean.
		return wrapped.optional();
	}
}
