/*
 * Checks whether a document's stored total value matches the total recomputed from its positions,
 * and returns the outcome as a Boolean. The edit control supplies the table to read (its option's
 * name) and the document id. The document row is read and its id, gross flag, VAT-counting flag,
 * adjust marker, currency and exchange rate are passed to DocumentCountEdit.countPositionSum. The
 * computed total is then compared with the row's tot_value.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.functions.RubyFunction;

/**
 * Function checks whether document total value equals the sum counted from its positions
 */
@RubyFunction(name="check_doc_total_value_with_pos_sum")
public class FunctionCheckDocTotalValueWithPosSum implements pl.qualanix.ruby.RubyFunction {
	
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		EditControl editControl = (EditControl) arguments[1];
		
		boolean status = true;

			// When the edit control has no option, or the option does not exist, nothing is
			// checked and the method returns true.
			if (editControl.getOption() != null && editControl.getOption().exists()) {
				DestinyPrimitive optionName = editControl.getOption().name();
				DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
				DestinyPrimitive idDocument = editControl.field("id").value();
				DestinyDBStatementResult result = statement.selectDataFrom(optionName.asString()).addWhere("id", idDocument)
						.executeSelect();
				// An empty result also leaves status true; only the first row is used when several
				// match.
				if (result.getRowCount() > 0) {

					DestinyDBRow row = result.getRow(0);
					DocumentCountEdit countEdit = new DocumentCountEdit();
					// The third argument is passed as null; the adjust flag is true only when the
					// row's _row_info map holds adjust equal to 2.
					DocumentCountEdit.DocumentCountEditResult countEditResult = countEdit.countPositionSum(
							row.getField("id"), new DestinyPrimitive(optionName),
							null,
							row.getField("gross_doc").asBoolean(),
							row.getField("pos_vat_count").asBoolean(), context,
							(row.getMapField("_row_info").getPrimitive("adjust").asInt()) == 2, row.getField("id_currency"), row.getField("exch_rate_vat"));

					status = countEditResult.totValue.asDD().isEqual(row.getField("tot_value").asDD());

				}

			}

		return status;
	}

}
