/*
 * Base for SAX content handlers, each bound to one import component. Handlers share one XMLReader
 * and one StructuredImportContext, and pass control by swapping the reader's content handler as
 * elements open and close. getParentHandler names the handler to return to. Shared helpers map tag
 * attributes to fields through value transform scripts and give scripts the current option row and
 * definition.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedOption;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainXmlAttribute;
import pl.qualanix.lib.option.definitions.domains.TableDomainXmlAttributePos;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class XmlHandler extends DefaultHandler
{

	/**
	 * Reader whose content handler is replaced when control moves between handlers; it must be set
	 * before parsing reaches this handler.
	 */
	protected XMLReader xmlReader;

	private DefaultHandler parentHandler;

	protected StructuredImportContext handlerContext;

	protected XmlImportComponent importComponent;

	protected DestinyUserContext userContext;

	/**
	 * Per-handler cache of loaded field definitions keyed by numeric id.
	 */
	private Map<Long, SysField> fieldsById = new HashMap<>();

	public XmlHandler(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException
	{
		this.importComponent = importComponent;
		this.userContext = userContext;

	}

	public XMLReader getXmlReader()
	{
		return xmlReader;
	}

	public void setXmlReader(XMLReader xmlReader)
	{
		this.xmlReader = xmlReader;
	}

	public StructuredImportContext getHandlerContext()
	{
		return handlerContext;
	}

	public void setHandlerContext(StructuredImportContext handlerContext)
	{
		this.handlerContext = handlerContext;
	}

	/**
	 * A handler set explicitly wins. Otherwise it is obtained from the parent component with the
	 * same reader and context. It is null for a root component or when no component is set.
	 */
	public DefaultHandler getParentHandler() throws DestinyGlobalException
	{
		if (parentHandler != null)
			return parentHandler;
		else
		{
			if (importComponent == null || importComponent.getParentComponent() == null)
				return null;
			return importComponent.getParentComponent().getHandler(xmlReader, handlerContext);
		}
	}

	public void setParentHandler(DefaultHandler parentHandler)
	{
		this.parentHandler = parentHandler;
	}

	public abstract void selfStartFound(Attributes attributes) throws DestinyGlobalException;

	/**
	 * The first request for an id loads the field through the data provider; later requests with
	 * the same id are served from the cache.
	 */
	protected SysField getFieldById(DestinyPrimitive idSysField) throws DestinyGlobalException
	{
		SysField result = fieldsById.get(idSysField.asLong());
		
		if (result == null)
		{
			result = new SysField(null, userContext.getDataProvider().getExecutor());
			result.getById(idSysField);
			fieldsById.put(idSysField.asLong(), result);
		}
		
		return result;
	}
	

	/**
	 * Each attribute position in the component definition reads the XML attribute of that name.
	 * Absent attributes are skipped, as are positions whose field has no values. Each present
	 * value runs through the transform script and is stored under the field's name, so a position
	 * named "code" with attribute code="A1" writes the transformed "A1" under its field name.
	 */
	public void handleAttributes(DestinyMap rowValues, Attributes attributes) throws DestinyGlobalException
	{
		TableDomainXmlAttribute xmlAttributeDef = importComponent.getAttributes();
		
		if ( xmlAttributeDef != null && xmlAttributeDef.hasValue())
		{
			for( int i =0; i < xmlAttributeDef.size(); i++)
			{
				TableDomainXmlAttributePos  xmlAttributePos = xmlAttributeDef.getPos(i);
				
				String value = attributes.getValue(xmlAttributePos.name().asString());
				
				if (value != null)
				{
					
					
					SysField field = getFieldById(xmlAttributePos.idSysField());
					
					if (field.hasValues())
					{
						ScriptData scriptData = getScriptData();
						
						DestinyPrimitive transformedValue = importComponent.runValueTransformScript(this.handlerContext.getMnemonicProvider().getScriptExecutorEngine(), scriptData.row, scriptData.optionDef, new DestinyPrimitive(value));
						
						rowValues.setParam(field.fieldName().asString(), transformedValue);
					}
					
						
				}
					
			}
			
			
		}
	}

	
	/**
	 * Uses the innermost option in the context. With none, scripts get an empty row and a null
	 * definition. The definition is looked up by option name and may also be null when that name
	 * is not listed.
	 */
	protected ScriptData getScriptData()
	{
		CollectedOption topData = handlerContext.peekOption();
		SysOption optionDef = null;
		DestinyMap row;
		
		if (topData != null)
		{
			row = topData.getValues();
			optionDef = this.userContext.manager.optionsListByName().get(topData.asOption().getOptionData().getOptionName());
		}
		else
		{
			row = new DestinyMap();
		}
			
		return new ScriptData(row, optionDef);
	}
	
	/**
	 * Row and option definition handed together to script calls.
	 */
	protected static class ScriptData
	{
		public DestinyMap row;
		public SysOption optionDef;
		
		public ScriptData(DestinyMap row, SysOption optionDef)
		{
			this.row = row;
			this.optionDef = optionDef;
		}
	}
}
