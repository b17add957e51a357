/*
 * Typed wrapper over a mass_sending_address record, which links an address string and a row status
 * to a mass sending and to one row of an option, identified by id_sys_option and id_row. Related
 * records (option, mass sending, row status) are loaded lazily by their stored ids and cached per
 * instance. getRowFor finds the record for one option row within one sending. validateAddress
 * decides whether the address text is acceptable for the sending's message box type.
 */
package pl.qualanix.business.common.crm.massmessage;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstRowStatus;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringUtils;

public class MassSendingAddress extends DestinyOption {

	public static final long ID_OPTION = 8589934940L;
	
	public MassSendingAddress(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "mass_sending_address";
	}

	public DestinyPrimitive addresses() {
		return values.getPrimitive("addresses");
	}

	public void setAddresses(DestinyPrimitive value) {
		values.setParam("addresses", value);
	}

	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option");
	}

	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value);
	}

	/**
	 * This and the other two cached lookups load on the first call and keep the result; their
	 * setters write only the id field and leave the cache as it is.
	 */
	private SysOption sysOption = null;
	public SysOption sysOption() throws DestinyGlobalException {
		if(sysOption == null) {
			SysOption value = new SysOption(null, executor);
			value.getById(idSysOption());
			sysOption = value;
		}
		return sysOption;
	}

	public void setSysOption(SysOption value) {
		values.setParam("id_sys_option", value.id());
	}

	public DestinyPrimitive idMassSending() {
		return values.getPrimitive("id_mass_sending");
	}

	public void setIdMassSending(DestinyPrimitive value) {
		values.setParam("id_mass_sending", value);
	}

	private MassSending massSending = null;
	public MassSending massSending() throws DestinyGlobalException {
		if(massSending == null) {
			MassSending value = new MassSending(null, executor);
			value.getById(idMassSending());
			massSending = value;
		}
		return massSending;
	}

	public void setMassSending(MassSending value) {
		values.setParam("id_mass_sending", value.id());
	}
	
	public DestinyPrimitive idRowStatus() {
		return values.getPrimitive("id_sys_const_list-row_status");
	}

	public void setIdRowStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-row_status", value);
	}

	private SysConstRowStatus rowStatus = null;
	public SysConstRowStatus rowStatus() throws DestinyGlobalException {
		if(rowStatus == null) {
			SysConstRowStatus value = new SysConstRowStatus(null, executor);
			value.getById(idRowStatus());
			rowStatus = value;
		}
		return rowStatus;
	}

	public void setRowStatus(SysConstRowStatus value) {
		values.setParam("id_sys_const_list-row_status", value.id());
	}
	
	public DestinyPrimitive idRow() {
		return values.getPrimitive("id_row");
	}

	public void setIdRow(DestinyPrimitive value) {
		values.setParam("id_row", value);
	}
	
	
	/**
	 * Combines the three ids with AND and returns the first record that get yields, or null when
	 * none match; if several match, which one comes first depends on the order get returns.
	 */
	public static MassSendingAddress getRowFor(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idMassSending) throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_sys_option", idOption);
		whereBuilder.and("id_row", idRow);
		whereBuilder.and("id_mass_sending", idMassSending);
		
		MassSendingAddress address = new MassSendingAddress(null, context.getDataProvider().getExecutor());
		List<MassSendingAddress> addressList = address.get(whereBuilder);
		if (addressList.size() > 0) {
			return addressList.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns false when there is no address at all. For the e-mail box type the whole addresses
	 * string must pass StringUtils.validateEmailAddress; for any other type a non-empty value is
	 * accepted as is. The first call reads the mass sending and its template from the database
	 * through the cached getters.
	 */
	public boolean validateAddress() throws DestinyGlobalException{
		if(!addresses().hasValue()) return false;
		
		// 493 is the e-mail message box type
		if(massSending().sysMessageTemplate().idMessageBoxType().asLong() == 493L){
			if(StringUtils.validateEmailAddress(addresses().asString())){
				return true;
			}
			else return false;
		}
		return true;
	}
	
	
}
