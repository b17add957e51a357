/*
 * Recalculates one delegation stage after an edit. It refreshes the duration label from the
 * stage's two times, then reuses DelegationEdit's currency lookup and diet and lump computation on
 * the same edit control.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.PeriodUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class DelegationStageEdit implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}
	
	/**
	 * Zmień dane zależne
	 */
	private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {	
		
		// Clearing first leaves the label empty when either time is missing.
		edit.field("time_label").clear(true);
		if (edit.field("time_to").value().hasValue() &&
				edit.field("time_from").value().hasValue()) {
			PeriodUtils period = PeriodUtils.
									getDayHHMMBetweenDateTime(
											edit.field("time_to").value().asDateTimeFlexibleFormat(),
											edit.field("time_from").value().asDateTimeFlexibleFormat()
											);
			edit.field("time_label").clear(false);
			edit.field("time_label").value(new DestinyPrimitive(period.label));
		}
		// ustala walutę dla kraju i przelicza delegację
		DelegationEdit.setCurrency(edit, context);
		// The stage is always computed as a worker delegation, so lump nights are not forced to
		// zero here.
		DelegationEdit.countDelegation(edit, context, true);	
	}
}
