/*
 * Blocks the close while the summary has unresolved warnings. It walks the summary's warning table
 * row by row. It collects the titles of rows whose type id is one of two error types, and the
 * titles of a third type that are not yet accepted. It then joins them into one HTML message
 * returned as an ERROR result; with nothing collected it returns SUCCESS. Rows of any other type
 * are ignored.
 */
package pl.qualanix.business.common.closingengine.summary.steps;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.business.common.domains.TableDomainSummaryWarning;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifySummaryWarningsStep <T extends SummaryContextAbs> implements SummaryStep<T>{

	@Override
	public long getPriority() {
		return 100000l;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.VERIFICATION;
	}

	@Override
	public StepResult execute(
		DestinyUserContext userContext,
		T stepContext) throws DestinyGlobalException {
		StringBuilder errorMsgBuilder = new StringBuilder();				
		StringBuilder warningMsgBuilder = new StringBuilder();

		TableDomainSummaryWarning warnings = stepContext.getSummary().warnings();
		
		for (int i = 0; i < warnings.size(); i++) { 		
  	        // wrap(i) is called before any field is read, so that the reads below refer to row i.
  	        warnings.wrap(i);		
            if(warnings.idCompanySummaryWarningType().asLong() == 8589934857l || 
                    warnings.idCompanySummaryWarningType().asLong() == 8589934858l) { 		    
                 errorMsgBuilder.append("- "+warnings.title().asString()).append("<br>"); 		    
            } else if (warnings.idCompanySummaryWarningType().asLong() == 8589934856l) { 		
                 // Error-type rows block regardless of acceptance; only rows of this type stop
                 // blocking once accepted.
                 if(warnings.acceptance().accepted().asBoolean() == false) { 		    
                 warningMsgBuilder.append("- "+warnings.title().asString()).append("<br>"); 		    
                 } 		
            }	
        } 
		// Example: one unaccepted warning "A" and one error "B" give the warnings header and "-
		// A<br>" first, then the errors header, "- B<br>" and the bold reminder to recompute.
		if(errorMsgBuilder.length() > 0 || warningMsgBuilder.length() > 0){
		    StringBuilder finalMsgBuilder = new StringBuilder();
		    if(warningMsgBuilder.length() > 0) {
            
		        finalMsgBuilder.append("<br>Należy poprawić lub zaakceptować <b>ostrzeżenia</b> z podsumowania miesiąca:<br>");
		        finalMsgBuilder.append(warningMsgBuilder);
            }
		    if(errorMsgBuilder.length() > 0){            
		        finalMsgBuilder.append("<br>Należy usunąć <b>błędy</b> wykryte podczas wyliczania podsumowania:<br>");
		        finalMsgBuilder.append(errorMsgBuilder);
		        finalMsgBuilder.append("<br><b>Następnie pamietaj o ponownym wyliczeniu podsumowania!</b>");
		    }		    		        		    
		    return new StepResult(this, finalMsgBuilder.toString(), StepResultType.ERROR);  								
        }
		return new StepResult(this, StepResultType.SUCCESS);
	}
}
