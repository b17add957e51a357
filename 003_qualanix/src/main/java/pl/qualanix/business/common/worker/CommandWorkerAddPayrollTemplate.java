/*
 * Links one or more payroll templates to a worker, creating a WorkerPayrollTemplate row for each
 * pair that does not exist yet. The worker id is the current row of the active option's parent.
 * The templates come from an explicit "id_payroll_template" command parameter, else from the
 * selected rows of the "payroll_template" edit form, else from that form's active row. Each new
 * link adds a refresh-row action to the response. Pairs that are already linked are skipped, so
 * running the command twice adds nothing.
 */
package pl.qualanix.business.common.worker;

import pl.qualanix.business.common.options.WorkerPayrollTemplate;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandWorkerAddPayrollTemplate extends AbstractCommandHandler {

	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyPrimitive idWorker = new DestinyPrimitive(commandRequest.getWorkContext().getActOption().getParentOption().actRowId());
		commandRequest.getWorkContext().getActOption().optionId();

		HandlerResponse response = new HandlerResponse();

		DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
		
		// When the parent row has no id, nothing is linked and an empty response is returned.
		if (idWorker == null || !idWorker.hasValue())
			return response;

		DestinyArray selectedPayrollTemplates;
		if (commandObject.commandData.hasParameter("id_payroll_template")) {
			selectedPayrollTemplates = new DestinyArray();
			selectedPayrollTemplates.add(commandObject.commandData.getPrimitive("id_payroll_template"));
		}
		else if (commandRequest.getWorkContext().getEditFormOption("payroll_template").selectedRow().size() > 0) {
			selectedPayrollTemplates = commandRequest.getWorkContext().getEditFormOption("payroll_template").selectedRow();
		} else {
			selectedPayrollTemplates = new DestinyArray();
			selectedPayrollTemplates.add(commandRequest.getWorkContext().getEditFormOption("payroll_template").actrow());
		}

		for (Object oSelectedPayrollTemplate : selectedPayrollTemplates) {
			DestinyPrimitive idPayrollTemplate;
			// Map elements supply their "id" entry; any other element is cast to DestinyPrimitive,
			// as happens for the single command parameter.
			if (oSelectedPayrollTemplate instanceof DestinyMap ) {
				idPayrollTemplate = ((DestinyMap)oSelectedPayrollTemplate).getPrimitive("id");
			} else {
				idPayrollTemplate = (DestinyPrimitive) oSelectedPayrollTemplate;
			}
			WorkerPayrollTemplate workerPayrollTemplate = new WorkerPayrollTemplate(null, executor);
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("id_worker", idWorker).and("id_payroll_template", idPayrollTemplate);
			// The lookup by worker and template decides the case: a new link is filled in and
			// saved only when no matching row was found.
			workerPayrollTemplate.get(whereBuilder);
			if (!workerPayrollTemplate.exists()) {
				workerPayrollTemplate.setIdPayrollTemplate(idPayrollTemplate);
				workerPayrollTemplate.setIdWorker(idWorker);
				workerPayrollTemplate.save(commandRequest.context);
				response.getViewerActions().addRefreshRow(workerPayrollTemplate.getOptionDef(commandRequest.context.manager).id(), workerPayrollTemplate.id());
			}
		}

		return response;
	}

}
