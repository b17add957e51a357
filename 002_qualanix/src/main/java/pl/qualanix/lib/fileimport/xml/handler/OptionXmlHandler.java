/*
 * Builds one option record per XML element, fills it from the tag's attributes, and registers it
 * in the import context. When the component's relation field has values and a parent option record
 * with the expected name is found, the record is linked to that parent. At the end tag the row
 * goes through the component's row transform script. Its visibility script then decides the
 * outcome: a visible record is popped off the context stack, and a hidden one is removed from the
 * context.
 */
package pl.qualanix.lib.fileimport.xml.handler;

import org.xml.sax.Attributes;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.xml.XmlImportComponent;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public class OptionXmlHandler extends XmlNestedHandler
{
	
	/**
	 * Record being built between this element's start and end tags.
	 */
	DestinyAbstractOption currentObj;

	public OptionXmlHandler(XmlImportComponent importComponent, DestinyUserContext userContext) throws DestinyGlobalException {
		super(importComponent, userContext);
		
	}

	public void selfStartFound(Attributes attributes) throws DestinyGlobalException
	{
		
		
		currentObj = new DestinyAbstractOption(null,userContext.getDataProvider().getExecutor());
		currentObj.setOptionName(this.importComponent.getSysOption().name().asString());
		handleAttributes(currentObj.getValues(), attributes);
		
		
		
		SysField relField = this.importComponent.getSysField();
		
		// A relation field with values means the record should be tied to a parent option named by
		// the component's parent option.
		if (relField.hasValues())
		{
			SysOption parentOption = this.importComponent.getParentOption();
			String parentOptionName = parentOption.name().asString();
			
			
			// peek gives the enclosing record and getLastPopped the most recently closed one. Both
			// are matched against the parent option name without regard to case, and the enclosing
			// record is tried first. If neither matches, the record is stored unlinked.
			CollectedData lastData = this.handlerContext.peek();
			CollectedData neighbourData = this.handlerContext.getLastPopped();
			
			
			if (lastData != null && lastData.isOption() && lastData.asOption().getOptionData().getOptionName().equalsIgnoreCase(parentOptionName))
			{
				this.handlerContext.putRelatedOption(lastData.asOption(), currentObj, importComponent.getSysFieldChild());
			}
			else if (neighbourData != null && neighbourData.isOption() && neighbourData.asOption().getOptionData().getOptionName().equalsIgnoreCase(parentOptionName))
			{
				this.handlerContext.putRelatedOption(neighbourData.asOption(), currentObj, importComponent.getSysFieldChild());
			}
			else
				this.handlerContext.putOption(currentObj);
			
		}
		else
			this.handlerContext.putOption(currentObj);
		
		
		
		

	}

	

	@Override
	protected void selfEndFound() throws DestinyGlobalException
	{
		super.selfEndFound();
		
		// The transform runs first, so the visibility check sees the transformed values.
		currentObj.setValues(importComponent.transformRowFromScript(this.handlerContext.getMnemonicProvider().getScriptExecutorEngine(), currentObj.getValues(), getScriptData().optionDef));
	
		if(importComponent.isVisible(this.handlerContext.getMnemonicProvider().getScriptExecutorEngine(), currentObj.getValues(), getScriptData().optionDef))
		{
			currentObj = null;
			handlerContext.pop();
		}
		else
		{
			handlerContext.removeOption(currentObj);
		}
		
	}
	
	
}
