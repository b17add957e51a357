/*
 * RubyFunction edit hook for a mass-sending address: it wraps the edit data in MassSendingAddress
 * and keeps the row status field in step with address validity, clearing it for a valid address
 * and setting the error status for an invalid one.
 */
package pl.qualanix.business.common.crm.massmessage;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class MassSendingAddressEdit implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Arguments must be the edit control, then the user context.
		editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}

	private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		MassSendingAddress row = new MassSendingAddress(edit.getData(), context.getDataProvider().getExecutor());
		
		if(row.validateAddress() && row.idRowStatus().hasValue()){
			edit.field("id_sys_const_list-row_status").clear(true);
		}
		
		// 448 marks the row status as erroneous
		if(!row.validateAddress() && row.idRowStatus().asLong() != 448L){
			edit.field("id_sys_const_list-row_status").value(Long.valueOf(448L));
		}
		
	}
}
