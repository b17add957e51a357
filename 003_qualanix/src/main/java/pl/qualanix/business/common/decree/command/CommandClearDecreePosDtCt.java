/*
 * Command handler that links the positions selected in the decree_pos_dt and decree_pos_ct options
 * through PosRelationPosDecreeUtils. It reads both selections from the work context and joins each
 * side with itself for entries of differing sign. It then joins the two sides against each other
 * twice, with the flag true and then false. All four calls write into one shared response, which
 * is marked successful at the end.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.business.common.documents.PosRelationPosDecreeUtils;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContextOption;

public class CommandClearDecreePosDtCt extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException 
	{
		commandRequest.getWorkContext().
			getActOption().getComponent().getPrimitive("name");

		// Both lookups are dereferenced below without a null check, so both options have to be
		// present in the work context.
		WorkContextOption wcOptionDT = commandRequest.getWorkContext().getOptionByComponentNameFrom("decree_pos_dt");
		WorkContextOption wcOptionCT = commandRequest.getWorkContext().getOptionByComponentNameFrom("decree_pos_ct");
		HandlerResponse response = new HandlerResponse();

		{
			DestinyArray wSelectedDt = wcOptionDT.selectedRow(commandRequest.context);
			DestinyArray wSelectedCt = wcOptionCT.selectedRow(commandRequest.context);

			// Each one-side join passes its own fixed id constant, and the dt selection and the ct
			// selection use different constants.
			PosRelationPosDecreeUtils.joinOneSideDifferentSign(
				commandRequest.context, 
				wSelectedDt,
				8589935592L,
				response);
			
			PosRelationPosDecreeUtils.joinOneSideDifferentSign(
				commandRequest.context, 
				wSelectedCt,
				8589935591L,
				response);
			
			// The two-side join runs over the same pair of selections once for each value of the
			// boolean flag.
			PosRelationPosDecreeUtils.joinTwoSide(
				commandRequest.context, 
				wSelectedDt,
				wSelectedCt,
				true, 
				response);
			
			PosRelationPosDecreeUtils.joinTwoSide(
				commandRequest.context, 
				wSelectedDt,
				wSelectedCt,
				false, 
				response);
		}
		

		// This overrides whatever success value the join calls may have left in the response.
		response.success = true;
		
		return response;
	}
	
}
