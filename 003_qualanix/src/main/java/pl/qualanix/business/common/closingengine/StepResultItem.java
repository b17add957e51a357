/*
 * Holds one titled message with its result type. Fields default to empty strings and SUCCESS, and
 * the single-message constructor copies the message into the title so that title-based formatting
 * still shows it.
 */
package pl.qualanix.business.common.closingengine;

import pl.qualanix.enums.StepResultType;

	public class StepResultItem{
		public String title = "";
		public String message = "";
		public StepResultType resultType = StepResultType.SUCCESS;

		public StepResultItem(String msg, StepResultType resultType){
			this.title = msg;
			this.message = msg;
			this.resultType = resultType;
		}

		public StepResultItem(String title, String message, StepResultType resultType){
			this.title = title;
			this.message = message;
			this.resultType = resultType;
		}

		public StepResultItem(StepResultType resultType){
			this.resultType = resultType;
		}
	}
