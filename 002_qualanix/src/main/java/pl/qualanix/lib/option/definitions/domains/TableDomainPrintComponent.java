/*
 * Exposes a print component's settings as a positioned table domain by forwarding every getter and
 * setter to the inherited wrapped object, which holds the state. Most members carry
 * DestinyPrimitive values. A few carry other domain types: a parent relation, checkbox positions,
 * grid and table columns, visibility and a nested TableDomainPrintComponent, so components can
 * contain components. Option and script can be read both as ids and as SysOption and SysScript
 * objects, and the object forms may throw DestinyGlobalException.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPrintComponent extends DestinyPositionedTableDomain<TableDomainPrintComponentPos>  {

	/**
	 * This is the only constructor here. It needs a DestinyExecutor alongside the array and passes
	 * both to the parent.
	 */
	public TableDomainPrintComponent(DestinyArray wrapped, DestinyExecutor _executor) {
		super(wrapped, _executor);
	}

	/**
	 * Nothing in this class validates or converts a value. Changing how a setting behaves means
	 * changing the wrapped object's method of the same name, since this class only forwards.
	 */
	public DestinyPrimitive printEmptyColumn() { return wrapped.printEmptyColumn(); }
	/**
	 * Getters and setters are interleaved in no order, so pairs such as setPenWidth and penWidth
	 * sit far apart; search by name when changing one side.
	 */
	public void setPenWidth(DestinyPrimitive _penWidth) { wrapped.setPenWidth(_penWidth); }
	public void setPrintEmptyColumn(DestinyPrimitive _printEmptyColumn) { wrapped.setPrintEmptyColumn(_printEmptyColumn); }
	public DestinyPrimitive minHeight(){ return wrapped.minHeight(); }
	public DestinyPrimitive frameDataWidth(){ return wrapped.frameDataWidth(); }
	public DestinyPrimitive dontShowTitle(){ return wrapped.dontShowTitle(); }
	public DestinyPrimitive idGroup(){ return wrapped.idGroup(); }
	public DestinyPrimitive heightY(){ return wrapped.heightY(); }
	public void setTextPrefix(DestinyPrimitive _textPrefix){ wrapped.setTextPrefix(_textPrefix); }
	public void setIdPrintBackgroundType(DestinyPrimitive _idPrintBackgroundType){ wrapped.setIdPrintBackgroundType(_idPrintBackgroundType); }
	public void setFrameDataSpaceLeft(DestinyPrimitive _frameDataSpaceLeft){ wrapped.setFrameDataSpaceLeft(_frameDataSpaceLeft); }
	/**
	 * Nested domains such as grid columns are handed over as whole objects, not copied field by
	 * field here. What the wrapped object does with the reference is up to it.
	 */
	public void setGridColumns(TableDomainPrintGridColumns _gridColumns){ wrapped.setGridColumns(_gridColumns); }
	public void setIdGroup(DestinyPrimitive _idGroup){ wrapped.setIdGroup(_idGroup); }
	public void setFontSize(DestinyPrimitive _fontSize){ wrapped.setFontSize(_fontSize); }
	public DestinyPrimitive idPrintGridStyle(){ return wrapped.idPrintGridStyle(); }
	public DestinyPrimitive idSysField(){ return wrapped.idSysField(); }
	public void setAutoNumberOff(DestinyPrimitive _autoNumberOff){ wrapped.setAutoNumberOff(_autoNumberOff); }
	public DestinyPrimitive idSysOption(){ return wrapped.idSysOption(); }
	public void setFrameDataCount(DestinyPrimitive _frameDataCount){ wrapped.setFrameDataCount(_frameDataCount); }
	public void setIdFrame(DestinyPrimitive _idFrame){ wrapped.setIdFrame(_idFrame); }
	/**
	 * setComponents takes the same class as this one, which lets a component hold child components
	 * that components() later returns.
	 */
	public void setComponents(TableDomainPrintComponent _components){ wrapped.setComponents(_components); }
	public void setMaxHeight(DestinyPrimitive _maxHeight){ wrapped.setMaxHeight(_maxHeight); }
	public void setIdPrintGridStyle(DestinyPrimitive _idPrintGridStyle){ wrapped.setIdPrintGridStyle(_idPrintGridStyle); }
	public void setMinWidth(DestinyPrimitive _minWidth){ wrapped.setMinWidth(_minWidth); }
	public void setDontShowTitle(DestinyPrimitive _dontShowTitle){ wrapped.setDontShowTitle(_dontShowTitle); }
	public DestinyPrimitive name(){ return wrapped.name(); }
	/**
	 * relation() returns a TableDomainParentRelations, whose accessors expose the option, window
	 * component, master field and detail field ids.
	 */
	public TableDomainParentRelations relation(){ return wrapped.relation(); }
	/**
	 * setSysOption takes an object while setIdSysOption takes a primitive id. They are separate
	 * calls here, and whether one updates the other is decided by the wrapped object.
	 */
	public void setSysOption(SysOption _sysOption){ wrapped.setSysOption(_sysOption); }
	public DestinyPrimitive idSummaryType(){ return wrapped.idSummaryType(); }
	public void setFrameDataSpaceBetween(DestinyPrimitive _frameDataSpaceBetween){ wrapped.setFrameDataSpaceBetween(_frameDataSpaceBetween); }
	public TableDomainCheckboxPitPositions checkboxPosition(){ return wrapped.checkboxPosition(); }
	public void setRelation(TableDomainParentRelations _relation){ wrapped.setRelation(_relation); }
	public DestinyPrimitive y(){ return wrapped.y(); }
	public DestinyPrimitive fontName(){ return wrapped.fontName(); }
	public TableDomainPrintGridColumns gridColumns(){ return wrapped.gridColumns(); }
	public void setIdPrintComponentType(DestinyPrimitive _idPrintComponentType){ wrapped.setIdPrintComponentType(_idPrintComponentType); }
	public DestinyPrimitive spaceTop(){ return wrapped.spaceTop(); }
	public DestinyPrimitive idHorizontalAlign(){ return wrapped.idHorizontalAlign(); }
	/**
	 * The script follows the same split: setSysScript takes the object and setIdSysScript takes
	 * the id.
	 */
	public void setSysScript(SysScript _sysScript){ wrapped.setSysScript(_sysScript); }
	public void setHeightY(DestinyPrimitive _heightY){ wrapped.setHeightY(_heightY); }
	public void setIdSysView(DestinyPrimitive _idSysView){ wrapped.setIdSysView(_idSysView); }
	public void setSpaceTop(DestinyPrimitive _spaceTop){ wrapped.setSpaceTop(_spaceTop); }
	/**
	 * setPrintOnEveryPage, setDontPrintFilterDescription and setAutoNumberOff all take a
	 * DestinyPrimitive. Any encoding of the value is left to the caller and the wrapped object.
	 */
	public void setPrintOnEveryPage(DestinyPrimitive _printOnEveryPage){ wrapped.setPrintOnEveryPage(_printOnEveryPage); }
	public void setFrameDataWidth(DestinyPrimitive _frameDataWidth){ wrapped.setFrameDataWidth(_frameDataWidth); }
	public DestinyPrimitive spaceLeft(){ return wrapped.spaceLeft(); }
	public DestinyPrimitive idPrintBackgroundType(){ return wrapped.idPrintBackgroundType(); }
	/**
	 * x, y, widthX and heightY are each set by their own call; there is no combined setter here.
	 */
	public void setX(DestinyPrimitive _x){ wrapped.setX(_x); }
	public DestinyPrimitive gridInnerLineWidth(){ return wrapped.gridInnerLineWidth(); }
	public DestinyPrimitive frameDataSpaceLeft(){ return wrapped.frameDataSpaceLeft(); }
	public void setIdSysReport(DestinyPrimitive _idSysReport){ wrapped.setIdSysReport(_idSysReport); }
	public DestinyPrimitive autoNumberOff(){ return wrapped.autoNumberOff(); }
	/**
	 * sysScript declares DestinyGlobalException and passes it on unchanged. Callers that need only
	 * the id can read idSysScript, which declares no exception.
	 */
	public SysScript sysScript() throws DestinyGlobalException{ return wrapped.sysScript(); }
	public DestinyPrimitive frameDataCount(){ return wrapped.frameDataCount(); }
	public void setName(DestinyPrimitive _name){ wrapped.setName(_name); }
	public void setFontName(DestinyPrimitive _fontName){ wrapped.setFontName(_fontName); }
	public void setIdSysField(DestinyPrimitive _idSysField){ wrapped.setIdSysField(_idSysField); }
	public void setSpaceLeft(DestinyPrimitive _spaceLeft){ wrapped.setSpaceLeft(_spaceLeft); }
	public DestinyPrimitive gridOuterLineWidth(){ return wrapped.gridOuterLineWidth(); }
	public DestinyPrimitive idFrame(){ return wrapped.idFrame(); }
	public DestinyPrimitive maxHeight(){ return wrapped.maxHeight(); }
	public void setWidthX(DestinyPrimitive _widthX){ wrapped.setWidthX(_widthX); }
	public void setIdSysScript(DestinyPrimitive _idSysScript){ wrapped.setIdSysScript(_idSysScript); }
	public void setIdSummaryType(DestinyPrimitive _idSummaryType){ wrapped.setIdSummaryType(_idSummaryType); }
	public TableDomainPrintTableColumns tableColumns(){ return wrapped.tableColumns(); }
	public void setItalic(DestinyPrimitive _italic){ wrapped.setItalic(_italic); }
	public void setIdHorizontalAlign(DestinyPrimitive _idHorizontalAlign){ wrapped.setIdHorizontalAlign(_idHorizontalAlign); }
	public void setCheckboxPosition(TableDomainCheckboxPitPositions _checkboxPosition){ wrapped.setCheckboxPosition(_checkboxPosition); }
	public DestinyPrimitive fontSize(){ return wrapped.fontSize(); }
	public void setDontPrintFilterDescription(DestinyPrimitive _dontPrintFilterDescription){ wrapped.setDontPrintFilterDescription(_dontPrintFilterDescription); }
	public DestinyPrimitive widthX(){ return wrapped.widthX(); }
	public void setMinHeight(DestinyPrimitive _minHeight){ wrapped.setMinHeight(_minHeight); }
	public DestinyPrimitive maxWidth(){ return wrapped.maxWidth(); }
	/**
	 * idPrintComponentType, idPrintGridStyle, idPrintBackgroundType and the other id-prefixed
	 * members carry ids as DestinyPrimitive, not as resolved objects.
	 */
	public DestinyPrimitive idPrintComponentType(){ return wrapped.idPrintComponentType(); }
	public void setIdSysOption(DestinyPrimitive _idSysOption){ wrapped.setIdSysOption(_idSysOption); }
	public DestinyPrimitive italic(){ return wrapped.italic(); }
	public DestinyPrimitive idFrameData(){ return wrapped.idFrameData(); }
	public DestinyPrimitive x(){ return wrapped.x(); }
	/**
	 * Like sysScript, sysOption passes DestinyGlobalException through, while idSysOption reads the
	 * plain id without that checked exception.
	 */
	public SysOption sysOption() throws DestinyGlobalException{ return wrapped.sysOption(); }
	public void setGridInnerLineWidth(DestinyPrimitive _gridInnerLineWidth){ wrapped.setGridInnerLineWidth(_gridInnerLineWidth); }
	public void setY(DestinyPrimitive _y){ wrapped.setY(_y); }
	public DestinyPrimitive idSysScript(){ return wrapped.idSysScript(); }
	public void setTextValue(DestinyPrimitive _textValue){ wrapped.setTextValue(_textValue); }
	public DestinyPrimitive idSysReport(){ return wrapped.idSysReport(); }
	public void setFrameDataSpaceTop(DestinyPrimitive _frameDataSpaceTop){ wrapped.setFrameDataSpaceTop(_frameDataSpaceTop); }
	/**
	 * visible returns a TableDomainLogicalValue rather than a DestinyPrimitive, unlike bold and
	 * italic.
	 */
	public TableDomainLogicalValue visible(){ return wrapped.visible(); }
	public void setVisible(TableDomainLogicalValue _visible){ wrapped.setVisible(_visible); }
	public DestinyPrimitive printOnEveryPage(){ return wrapped.printOnEveryPage(); }
	public DestinyPrimitive dontPrintFilterDescription(){ return wrapped.dontPrintFilterDescription(); }
	public void setBold(DestinyPrimitive _bold){ wrapped.setBold(_bold); }
	public DestinyPrimitive minWidth(){ return wrapped.minWidth(); }
	public DestinyPrimitive idVerticalAlign(){ return wrapped.idVerticalAlign(); }
	public DestinyPrimitive idSysView(){ return wrapped.idSysView(); }
	public DestinyPrimitive frameDataSpaceTop(){ return wrapped.frameDataSpaceTop(); }
	public void setGridOuterLineWidth(DestinyPrimitive _gridOuterLineWidth){ wrapped.setGridOuterLineWidth(_gridOuterLineWidth); }
	public DestinyPrimitive textValue(){ return wrapped.textValue(); }
	/**
	 * components() returns the nested children as a TableDomainPrintComponent, so code can recurse
	 * on the result.
	 */
	public TableDomainPrintComponent components(){ return wrapped.components(); }
	public DestinyPrimitive textPrefix(){ return wrapped.textPrefix(); }
	public void setIdVerticalAlign(DestinyPrimitive _idVerticalAlign){ wrapped.setIdVerticalAlign(_idVerticalAlign); }
	public void setMaxWidth(DestinyPrimitive _maxWidth){ wrapped.setMaxWidth(_maxWidth); }
	public DestinyPrimitive title(){ return wrapped.title(); }
	/**
	 * Table columns and grid columns are distinct domain types with separate accessors,
	 * tableColumns and gridColumns.
	 */
	public void setTableColumns(TableDomainPrintTableColumns _tableColumns){ wrapped.setTableColumns(_tableColumns); }
	public void setIdFrameData(DestinyPrimitive _idFrameData){ wrapped.setIdFrameData(_idFrameData); }
	public void setTitle(DestinyPrimitive _title){ wrapped.setTitle(_title); }
	public DestinyPrimitive bold(){ return wrapped.bold(); }
	public DestinyPrimitive penWidth(){ return wrapped.penWidth(); }
	/**
	 * The frameData values form a group: count, width, and left, top and between spacing. Each has
	 * its own getter and setter, with idFrameData alongside them.
	 */
	public DestinyPrimitive frameDataSpaceBetween(){ return wrapped.frameDataSpaceBetween(); }
}
