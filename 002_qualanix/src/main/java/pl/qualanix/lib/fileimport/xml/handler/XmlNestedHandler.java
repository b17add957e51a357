/*
 * Adds nested dispatch to the base handler. Child components are indexed by tag name. A known
 * child tag whose visibility script passes gets its handler started and installed on the reader. A
 * tag naming a field of this component's option, without its own component, gets a simple field
 * component built on the spot. When this component's own end tag arrives, selfEndFound gives the
 * reader back to the parent handler. Checked import exceptions are wrapped in SAXException for the
 * parser.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class XmlNestedHandler extends XmlHandler
{

	/**
	 * Keyed by tag name as defined; if two children share a tag, the later one in the list
	 * replaces the earlier.
	 */
	protected Map<String, XmlImportComponent> childComponents;

	public XmlNestedHandler(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException
	{
		super(importComponent, userContext);

		childComponents = createNestedComponents(importComponent);

	}

	protected Map<String, XmlImportComponent> createNestedComponents(XmlImportComponent component)
	{
		Map<String, XmlImportComponent> result = new HashMap<>();

		List<XmlImportComponent> childComponents = component.getChildComponents();

		for (XmlImportComponent c : childComponents)
		{
			result.put(c.getTagName(), c);
		}

		return result;

	}

	protected boolean isComponentVisible(XmlImportComponent component) throws DestinyGlobalException
	{
		ScriptData scriptData = getScriptData();
		return component.isVisible(this.handlerContext.getMnemonicProvider().getScriptExecutorEngine(), scriptData.row, scriptData.optionDef);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// The qualified name is trimmed and looked up case-sensitively, while the end tag check
		// ignores case.
		String tagName = qName.trim();

		if (childComponents.containsKey(tagName))
		{

			XmlImportComponent component = childComponents.get(tagName);
			try
			{

				// A hidden child is not started, so its content and nested tags stay with this
				// handler.
				if (isComponentVisible(component))
				{
					childStartFound(childComponents.get(tagName), attributes);
				}

			}
			catch (DestinyGlobalException e)
			{
				throw new SAXException(e);
			}

		}
		else if ((importComponent).getSysOption() != null && importComponent.getSysOption().fields.containsKey(tagName))
		{

			// a plain field of the option without its own component definition
			XmlImportComponent newImportComponent = new XmlImportComponent(importComponent,
					TableDomainImportComponentPos.simpleFieldDefinition(importComponent.getSysOption(), tagName),
					importComponent.getUserContext());

			try
			{
				childStartFound(newImportComponent, attributes);
			}
			catch (DestinyGlobalException e)
			{
				throw new SAXException(e);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		String tagName = qName.trim();

		// End tags of descendants that never got their own handler are ignored here.
		if (importComponent.getTagName().trim().equalsIgnoreCase(tagName))
		{

			try
			{
				selfEndFound();
			}
			catch (DestinyGlobalException e)
			{
				throw new SAXException(e);
			}
		}
	}

	protected void selfEndFound() throws DestinyGlobalException
	{
		// Subclasses call this first in their overrides, so the parent regains the reader before
		// their own end processing.
		xmlReader.setContentHandler(getParentHandler());
	}

	protected void childStartFound(XmlImportComponent component, Attributes attributes) throws DestinyGlobalException
	{

		// The child starts before it is installed. The start tag has already been consumed here,
		// so the child only receives its content and end tag.
		XmlHandler handler = component.getHandler(xmlReader, handlerContext);

		
		handler.selfStartFound(attributes);

		xmlReader.setContentHandler(handler);

	}
}
