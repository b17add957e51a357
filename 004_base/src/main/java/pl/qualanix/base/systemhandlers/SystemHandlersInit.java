/*
 * Registers handler classes with DestinyHandlersFactory in one static call, in three kinds: order
 * handlers keyed by DestinyMessageOrder ids, option handlers keyed by option names, and command
 * handlers keyed by command names. Each call passes a key and a Class object, so no handler
 * instance is created here. After all registrations, the same call initializes the rights
 * strategies through RightsManager.
 */
package pl.qualanix.base.systemhandlers;

import pl.qualanix.base.scriptengine.handler.ScriptHandler;
import pl.qualanix.base.systask.SysTaskHandler;
import pl.qualanix.base.systemhandlers.command.CommandAddJobForConnector;
import pl.qualanix.base.systemhandlers.command.CommandChangePassword;
import pl.qualanix.base.systemhandlers.command.CommandCheckExternalDataSourceConnection;
import pl.qualanix.base.systemhandlers.command.CommandCommitData;
import pl.qualanix.base.systemhandlers.command.CommandDownloadLogFile;
import pl.qualanix.base.systemhandlers.command.CommandEcho;
import pl.qualanix.base.systemhandlers.command.CommandExecuteOperation;
import pl.qualanix.base.systemhandlers.command.CommandExportRecordClass;
import pl.qualanix.base.systemhandlers.command.CommandGroupModifyData;
import pl.qualanix.base.systemhandlers.command.CommandLockRow;
import pl.qualanix.base.systemhandlers.command.CommandReedit;
import pl.qualanix.base.systemhandlers.command.CommandRepairSynchronize;
import pl.qualanix.base.systemhandlers.command.CommandRestoreRowVersion;
import pl.qualanix.base.systemhandlers.command.CommandSendPaymentRequest;
import pl.qualanix.base.systemhandlers.command.CommandShowHistory;
import pl.qualanix.base.systemhandlers.command.CommandShowRowInfo;
import pl.qualanix.base.systemhandlers.command.CommandTest;
import pl.qualanix.base.systemhandlers.command.CommandTestScript;
import pl.qualanix.base.systemhandlers.command.CommandUndeleteRow;
import pl.qualanix.base.systemhandlers.command.CommandVoid;
import pl.qualanix.base.systemhandlers.command.SynchExtDs;
import pl.qualanix.base.systemhandlers.option.LiveSysPlatformLoggerHandler;
import pl.qualanix.base.systemhandlers.option.SysAuthRequestHandler;
import pl.qualanix.base.systemhandlers.option.SysBasicPackagePosHandler;
import pl.qualanix.base.systemhandlers.option.SysConfigHandler;
import pl.qualanix.base.systemhandlers.option.SysDeletedRowsHandler;
import pl.qualanix.base.systemhandlers.option.SysFieldHandler;
import pl.qualanix.base.systemhandlers.option.SysFileResourceHandler;
import pl.qualanix.base.systemhandlers.option.SysJobsHandler;
import pl.qualanix.base.systemhandlers.option.SysOptionHandler;
import pl.qualanix.base.systemhandlers.option.SysOptionSynchScriptHander;
import pl.qualanix.base.systemhandlers.option.SysUserHandler;
import pl.qualanix.base.systemhandlers.option.live.LiveDbTechView;
import pl.qualanix.base.systemhandlers.option.live.LiveOptionBlocksInfo;
import pl.qualanix.base.systemhandlers.option.live.LivePackagesPosRevInfo;
import pl.qualanix.base.systemhandlers.option.live.LivePackagesRevInfo;
import pl.qualanix.base.systemhandlers.option.live.LiveSysOperationHistoryHandler;
import pl.qualanix.base.systemhandlers.option.live.LiveSysPlatformMessages;
import pl.qualanix.base.systemhandlers.option.live.LiveSysSystemStatus;
import pl.qualanix.lib.command.CommandAcceptAuthTrustedDevice;
import pl.qualanix.lib.command.CommandActivateRow;
import pl.qualanix.lib.command.CommandAttachFile;
import pl.qualanix.lib.command.handlers.BaseCommandHandler;
import pl.qualanix.lib.command.handlers.CommandSendMail;
import pl.qualanix.lib.dbexplorer.commands.CommandGetColumnsForTable;
import pl.qualanix.lib.dbexplorer.commands.CommandGetDbTables;
import pl.qualanix.lib.dbexplorer.commands.CommandRunSqlQuery;
import pl.qualanix.lib.dbexplorer.commands.CommandRunStoredSqlQuery;
import pl.qualanix.lib.editsheet.CommandCommitSheet;
import pl.qualanix.lib.editsheet.CommandEditSheet;
import pl.qualanix.lib.fileimport.xml.CommandImportFromBuffer;
import pl.qualanix.lib.fileresources.FileResourceOrderHandler;
import pl.qualanix.lib.numeration.CommandRenumberNumeration;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.rights.RightsManager;
import pl.qualanix.lib.signing.CommandSignFile;

/**
 * Holds no state; its only member is the static initializer method below.
 */
public class SystemHandlersInit {

	/**
	 * Every entry pairs a literal key with a class, so renaming a key string changes the name the
	 * class is registered under, and no compile-time check catches a misspelling. The camel-case
	 * exportRecordClass, among the snake-case names, is registered exactly as written. Nothing
	 * here records that the method has run, so each call repeats every registration.
	 */
	public static void initCommonHandlers() {
		// The three order handlers are keyed by DestinyMessageOrder constants rather than strings,
		// one each for file, command and script orders; BaseCommandHandler is the class given for
		// command orders, while the named commands below go through addCommandHandler.
		DestinyHandlersFactory.addOrderHandler(DestinyMessageOrder.ORDER_ID_FILE, FileResourceOrderHandler.class);
		DestinyHandlersFactory.addOrderHandler(DestinyMessageOrder.ORDER_ID_COMMAND, BaseCommandHandler.class);
		DestinyHandlersFactory.addOrderHandler(DestinyMessageOrder.ORDER_ID_SCRIPT, ScriptHandler.class);
		
		// Option handlers are keyed by option name; the sys_ prefixed names here form the first
		// group, and further option registrations appear later, mixed in among the commands.
		DestinyHandlersFactory.addOptionHandler("sys_basic_package_pos", SysBasicPackagePosHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_user", SysUserHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_auth_request", SysAuthRequestHandler.class);
		// sys_job is also the option name SysJobExecutor looks for in the manager's options list
		// before it runs pending jobs, so both places must use the same spelling.
		DestinyHandlersFactory.addOptionHandler("sys_job", SysJobsHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_field", SysFieldHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_option", SysOptionHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_config", SysConfigHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_option_synch_script", SysOptionSynchScriptHander.class);
		
		// The live_ prefixed option names form a second group, each mapped to a handler from the
		// option.live subpackage, except live_sys_platform_logger, whose handler sits in the
		// option package.
		DestinyHandlersFactory.addOptionHandler("live_sys_system_status", LiveSysSystemStatus.class);
		DestinyHandlersFactory.addOptionHandler("live_sys_platform_messages", LiveSysPlatformMessages.class);
		DestinyHandlersFactory.addOptionHandler("live_sys_operation_history", LiveSysOperationHistoryHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_sys_db_tech_view", LiveDbTechView.class);
		DestinyHandlersFactory.addOptionHandler("live_option_blocks_info", LiveOptionBlocksInfo.class);
		DestinyHandlersFactory.addOptionHandler("live_packages_rev_info", LivePackagesRevInfo.class);
		DestinyHandlersFactory.addOptionHandler("live_packages_pos_rev_info", LivePackagesPosRevInfo.class);
		DestinyHandlersFactory.addOptionHandler("live_sys_platform_logger", LiveSysPlatformLoggerHandler.class);
		
		DestinyHandlersFactory.addCommandHandler("download_log_file", CommandDownloadLogFile.class);

		// From here on, whether an entry is an option or a command is set by the add method that
		// is called, not by its position in the list; sys_task, for example, is an option handler
		// placed between two command registrations.
		DestinyHandlersFactory.addOptionHandler("sys_task", SysTaskHandler.class);
		DestinyHandlersFactory.addCommandHandler("exportRecordClass", CommandExportRecordClass.class);
		DestinyHandlersFactory.addCommandHandler("synchronize_ext_ds", SynchExtDs.class);
		DestinyHandlersFactory.addCommandHandler("send_payment_request", CommandSendPaymentRequest.class);
		DestinyHandlersFactory.addCommandHandler("show_row_info", CommandShowRowInfo.class);
		// Several command classes come from the pl.qualanix.lib packages rather than this
		// package's command subpackage; they are registered the same way.
		DestinyHandlersFactory.addCommandHandler("accept_auth_trusted_device", CommandAcceptAuthTrustedDevice.class);
		DestinyHandlersFactory.addCommandHandler("sign_file", CommandSignFile.class);
		
		// From here through restore_row_version, command names map one to one to classes from this
		// package's command subpackage.
		DestinyHandlersFactory.addCommandHandler("test_command", CommandTest.class);
		DestinyHandlersFactory.addCommandHandler("echo", CommandEcho.class);
		DestinyHandlersFactory.addCommandHandler("void", CommandVoid.class);
		DestinyHandlersFactory.addCommandHandler("change_password", CommandChangePassword.class);
		DestinyHandlersFactory.addCommandHandler("command_show_history", CommandShowHistory.class);
		DestinyHandlersFactory.addCommandHandler("commit_data", CommandCommitData.class);
		DestinyHandlersFactory.addCommandHandler("reedit", CommandReedit.class);
		DestinyHandlersFactory.addCommandHandler("repair_synchronization", CommandRepairSynchronize.class);
		DestinyHandlersFactory.addCommandHandler("test_script", CommandTestScript.class);
		// SysJobExecutor runs operations through OperationFactory directly, so jobs do not go
		// through this execute_operation command.
		DestinyHandlersFactory.addCommandHandler("execute_operation", CommandExecuteOperation.class);
		DestinyHandlersFactory.addCommandHandler("add_job_for_connector", CommandAddJobForConnector.class);
		DestinyHandlersFactory.addCommandHandler("undelete_row", CommandUndeleteRow.class);
		DestinyHandlersFactory.addCommandHandler("restore_row_version", CommandRestoreRowVersion.class);

		// lock_row maps to a class from this package's command subpackage, as do
		// check_external_datasource_connection and group_modify_data further down.
		DestinyHandlersFactory.addCommandHandler("lock_row", CommandLockRow.class);
		// The database explorer commands come from pl.qualanix.lib.dbexplorer.commands.
		DestinyHandlersFactory.addCommandHandler("get_db_tables", CommandGetDbTables.class);
		DestinyHandlersFactory.addCommandHandler("get_columns_for_table", CommandGetColumnsForTable.class);
		DestinyHandlersFactory.addCommandHandler("run_sql_query", CommandRunSqlQuery.class);
		DestinyHandlersFactory.addCommandHandler("run_stored_sql_query", CommandRunStoredSqlQuery.class);
		// renumber_numeration and import_from_buffer take their classes from the lib numeration
		// and lib fileimport.xml packages.
		DestinyHandlersFactory.addCommandHandler("renumber_numeration", CommandRenumberNumeration.class);
		DestinyHandlersFactory.addCommandHandler("import_from_buffer", CommandImportFromBuffer.class);
		// Two more option handlers, both from the option subpackage, are registered here among the
		// command entries.
		DestinyHandlersFactory.addOptionHandler("sys_file_resource", SysFileResourceHandler.class);
		DestinyHandlersFactory.addOptionHandler("sys_deleted_rows", SysDeletedRowsHandler.class);
		DestinyHandlersFactory.addCommandHandler("check_external_datasource_connection", CommandCheckExternalDataSourceConnection.class);
		// send_mail takes its class from pl.qualanix.lib.command.handlers, the same package as the
		// BaseCommandHandler registered for command orders.
		DestinyHandlersFactory.addCommandHandler("send_mail", CommandSendMail.class);
		DestinyHandlersFactory.addCommandHandler("group_modify_data",CommandGroupModifyData.class);		

		// The last four commands take their classes from pl.qualanix.lib packages:
		// attach_file_resource and activate_row from lib.command, and edit_sheet and commit_sheet
		// from lib.editsheet.
		DestinyHandlersFactory.addCommandHandler("attach_file_resource", CommandAttachFile.class);
		DestinyHandlersFactory.addCommandHandler("edit_sheet", CommandEditSheet.class);
		DestinyHandlersFactory.addCommandHandler("commit_sheet", CommandCommitSheet.class);
		DestinyHandlersFactory.addCommandHandler("activate_row", CommandActivateRow.class);

		
		// Rights strategies are initialized as the final step, after every handler above has been
		// registered, so one call to initCommonHandlers sets up both.
		RightsManager.initializeRightStrategies();	
	}
}
