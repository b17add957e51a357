/*
 * Holds one option row gathered during an import, together with the options that point back to it,
 * and saves them as a tree. save stores this option first and records an insert in its ChangeInfo.
 * It then writes the new id into each related option's child field and saves that option with the
 * same ChangeInfo, so one tracker gathers every row change of the tree.
 */
package pl.qualanix.lib.fileimport.struct;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;

public class CollectedOption implements CollectedData,ChangeInfoTracker {
	/**
	 * Replaced by the parent's tracker before a related option is saved, so the root's instance
	 * ends up holding all the changes.
	 */
	private ChangeInfo changeInfo = new ChangeInfo();
	protected DestinyAbstractOption optionData;
	/**
	 * Null for options built with the one-argument constructor; save reads it only on related
	 * options.
	 */
	protected SysField childField;
	protected List<CollectedOption> relatedOptions = new ArrayList<CollectedOption>();
	
	public CollectedOption(DestinyAbstractOption optionData) {
		this.optionData = optionData;
	}

	public CollectedOption(SysField idChildField,DestinyAbstractOption optionData) {
		this.childField = idChildField;
		this.optionData = optionData;
	}
	
	public DestinyAbstractOption getOptionData() {
		return optionData;
	}

	public SysField getChildField() {
		return childField;
	}

	public void save(DestinyUserContext userContext) throws DestinyGlobalException {
		optionData.save(userContext);
		changeInfo.addRowChange(optionData.getOptionId(userContext.manager), optionData.id(), RowChangeType.INSERT);
		DestinyPrimitive id = optionData.id();
		for(CollectedOption relOptionData : relatedOptions) {
			DestinyAbstractOption relOption = relOptionData.getOptionData();
			// The parent is saved before this point, so id() already holds the key that is copied
			// into the child's field.
			relOption.getValues().setParam(relOptionData.getChildField().fieldName().asString(), id);
			relOptionData.setChangeInfo(changeInfo);
			relOptionData.save(userContext);
		}
	}

	public List<CollectedOption> getRelatedOptions() {
		return relatedOptions;
	}
	@Override
	public DestinyMap getValues() {
		return optionData.getValues();
	}

	@Override
	public boolean isOption() {
		return true;
	}
	@Override
	public boolean isTableDomain() {
		return false;
	}
	@Override
	public CollectedOption asOption() {
		return this;
	}
	@Override
	public CollectedTableDomain asTableDomain() {
		return null;
	}

	@Override
	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	@Override
	public void setChangeInfo(ChangeInfo value) {
		this.changeInfo = value;
	}
}
