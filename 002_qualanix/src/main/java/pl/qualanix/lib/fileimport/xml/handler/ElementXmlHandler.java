/*
 * Collects the text of one XML element and stores it, after the component's value transform
 * script, as a field of the record on top of the import context stack. On the start tag it empties
 * the text buffer, looks up the parent record and copies mapped attributes into it. SAX character
 * callbacks then fill the buffer until the matching end tag. At the end tag the reader goes back
 * to the parent handler, the value is written, and the buffer is emptied.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.user.DestinyUserContext;

public class ElementXmlHandler extends XmlNestedHandler
{


	/**
	 * Record that receives this element's value. It stays null when the component's field has no
	 * values, and then both attributes and text are dropped.
	 */
	protected DestinyMap parentData;

	/**
	 * Text is gathered across calls because SAX may deliver one text node in several characters
	 * callbacks.
	 */
	protected StringBuilder contentBuilder = new StringBuilder();



	@Override
	public void selfStartFound(Attributes attributes) throws DestinyGlobalException
	{
		clearContent();


		// Resolved before attributes are handled, because handleAttributes writes into this map.
		parentData = findParentData();

		if (parentData != null)
			handleAttributes(parentData, attributes);

	}

	protected DestinyMap findParentData() throws DestinyGlobalException
	{
		DestinyMap result = null;

		SysField field = importComponent.getSysField();

		if (field.hasValues())
		{

			// The record on top of the context stack is the enclosing option or table domain row
			// that this element belongs to.
			CollectedData currentData = handlerContext.peek();

			result = currentData.getValues();
		}
		return result;
	}

	protected void setValueInParent() throws DestinyGlobalException
	{

		if (parentData != null && importComponent.getSysField() != null)
		{
			ScriptData scriptData = getScriptData();
			
			// The script sees the innermost option's row and definition from getScriptData, and
			// gets the raw gathered text wrapped as a primitive.
			DestinyPrimitive value = importComponent.runValueTransformScript(this.handlerContext.getMnemonicProvider().getScriptExecutorEngine(), scriptData.row, scriptData.optionDef, new DestinyPrimitive(contentBuilder.toString()));
			
			// fields belonging to a different option than the parent are stored as additional field info
			if (importComponent.getParentComponent().getSysOption().id().asLong() != importComponent.getSysField().idSysOption().asLong())
				addAdditionalFieldInfo(importComponent.getSysField(), value);
			else
				parentData.setParam(importComponent.getSysField().fieldName().asString(), value);
		}
	}

	private void addAdditionalFieldInfo(SysField field, DestinyPrimitive value)
	{
		// Values nest as _sys_additional_fields, then the option id, then the field name. For
		// example, field "code" of option 7 ends up under _sys_additional_fields["7"]["code"].
		if (!parentData.hasParameter("_sys_additional_fields"))
			parentData.setParam("_sys_additional_fields", new DestinyMap());

		DestinyMap additionalFields = parentData.getMapParam("_sys_additional_fields");
		DestinyMap optionInfo = additionalFields.hasParameter(field.idSysOption().asString()) ? additionalFields.getMapParam(field.idSysOption().asString()) : new DestinyMap();

		optionInfo.setParam(field.fieldName().asString(), value);

		// Set again so that a freshly created option map is attached; for an existing one this
		// just replaces it with itself.
		parentData.getMapParam("_sys_additional_fields").setParam(field.idSysOption().asString(), optionInfo);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Unmatched descendant tags leave this handler active, so their text is appended here as
		// well.
		contentBuilder.append(ch, start, length);

	}

	private void clearContent()
	{
		if (contentBuilder.length() > 0)
		{
			contentBuilder.delete(0, contentBuilder.length());
		}
	}



	public ElementXmlHandler(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException
	{
		super(importComponent, userContext);

	}

	@Override
	protected void selfEndFound() throws DestinyGlobalException
	{
		// The reader is handed back before the value is stored, so a failing script still leaves
		// the parent handler installed.
		super.selfEndFound();

		setValueInParent();

		clearContent();

	}


}
