/*
 * Registers the handler classes under string keys in DestinyHandlersFactory, the registry that
 * other code later queries by name. There are three option handlers for task records, eight
 * command handlers, and seven report registrations that also go in as option handlers. Nothing is
 * registered until initTmsHandlers runs.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.business.common.tms.calendar.DropOnCalendarCommand;
import pl.qualanix.business.common.tms.calendar.RemoveTaskCommand;
import pl.qualanix.business.common.tms.export.CommandExportWorkerDataToPcb;
import pl.qualanix.business.common.tms.flow.CommandRequestFlowEditDefinition;
import pl.qualanix.business.common.tms.flow.CommitFlowDataCommand;
import pl.qualanix.business.common.tms.flow.CommitMonthDataCommand;
import pl.qualanix.business.common.tms.flow.CommitRangeValuesCommand;
import pl.qualanix.business.common.tms.reports.TaskDurationSumByPrototypeReport;
import pl.qualanix.business.common.tms.reports.TaskDurationSumReport;
import pl.qualanix.business.common.tms.reports.TaskPointsSumByPrototypeReport;
import pl.qualanix.business.common.tms.reports.TaskPointsSumReport;
import pl.qualanix.business.common.tms.reports.TaskSumByWorkerGroupReport;
import pl.qualanix.business.common.tms.reports.WorkingHourInconsistencyReport;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class TmsHandlersInit {

	/**
	 * Must run before any code asks the factory for these keys; DropOnCalendarCommand, for
	 * example, fetches the "task" option handler by name for every insert and update it makes.
	 */
	public static void initTmsHandlers() {
		//option handlers
		DestinyHandlersFactory.addOptionHandler("task", TaskHandler.class);
		DestinyHandlersFactory.addOptionHandler("task_prototype", TaskPrototypeHandler.class);
		DestinyHandlersFactory.addOptionHandler("task_group", TaskGroupHandler.class);
		
		//command handlers
		DestinyHandlersFactory.addCommandHandler("drop_on_calendar", DropOnCalendarCommand.class);
		DestinyHandlersFactory.addCommandHandler("remove_task_command", RemoveTaskCommand.class);
		DestinyHandlersFactory.addCommandHandler("commit_flow_data_command", CommitFlowDataCommand.class);
		DestinyHandlersFactory.addCommandHandler("eksportuj_pracownikow", CommandExportWorkerDataToPcb.class);
		DestinyHandlersFactory.addCommandHandler("request_flow_edit_definition_command", CommandRequestFlowEditDefinition.class);
		DestinyHandlersFactory.addCommandHandler("commit_month_data", CommitMonthDataCommand.class);
		DestinyHandlersFactory.addCommandHandler("commit_range_values_command", CommitRangeValuesCommand.class);
		DestinyHandlersFactory.addCommandHandler("get_worker_absence_data_command", GetWorkerAbsenceDataCommand.class);
		
		//reports
		DestinyHandlersFactory.addOptionHandler("live_task_points_sum_report", TaskPointsSumReport.class);
		DestinyHandlersFactory.addOptionHandler("live_task_points_sum_by_prototype_report", TaskPointsSumByPrototypeReport.class);
		DestinyHandlersFactory.addOptionHandler("live_task_duration_sum_report", TaskDurationSumReport.class);
		// The same report class is registered under two keys, with and without the live_ prefix,
		// so either name reaches the same handler.
		DestinyHandlersFactory.addOptionHandler("task_duration_sum_report", TaskDurationSumReport.class);
		DestinyHandlersFactory.addOptionHandler("live_task_duration_sum_by_prototype_report", TaskDurationSumByPrototypeReport.class);
		DestinyHandlersFactory.addOptionHandler("live_working_hour_inconsistency_report", WorkingHourInconsistencyReport.class);
		DestinyHandlersFactory.addOptionHandler("live_task_sum_by_worker_group", TaskSumByWorkerGroupReport.class);
	}
}
