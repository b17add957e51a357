/*
 * Registers, through static calls on the handler factory, which handler class serves the option
 * message order, each option name and each command key on the connector side. One static method
 * does all the work. It adds one order handler for option messages and two option handlers. It
 * then adds command handlers from this package, the base system package and several business
 * modules, with the TMS module adding its own through its init call partway through. Handlers are
 * passed as Class objects under string keys rather than as instances.
 */
package pl.qualanix.connector.connectorhandlers;

import pl.qualanix.base.systemhandlers.command.CommandRecreateDb;
import pl.qualanix.base.systemhandlers.command.CommandReindexDb;
import pl.qualanix.base.systemhandlers.command.CommandSynchronizeAllData;
import pl.qualanix.business.common.carryforward.CommandClosingBalanceRebookConnector;
import pl.qualanix.business.common.carryforward.CommandOpeningBalanceRebookConnector;
import pl.qualanix.business.common.decree.command.CommandDecreeAndGiveNumberConnector;
import pl.qualanix.business.common.decree.command.CommandDecreeDecreeDocConnector;
import pl.qualanix.business.common.decree.command.CommandMoveAccountDecreeConnector;
import pl.qualanix.business.common.decree.command.CommandMoveCheckedAccountsConnector;
import pl.qualanix.business.common.hrclosing.commands.CommandCalculateHrSummaryClientSide;
import pl.qualanix.business.common.hrclosing.commands.CommandCloseHrMonthClientSide;
import pl.qualanix.business.common.hrclosing.commands.CommandUnlockHrMonthClientSide;
import pl.qualanix.business.common.kpir.numeration.commands.CommandAddBookNumbersClientSide;
import pl.qualanix.business.common.kpir.numeration.commands.CommandRenumberBookClientSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateAllOwnersSummaryClientSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateCompanySummaryClientSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateOwnerSummaryClientSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCloseMonthClientSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCloseOwnerSummaryClientSide;
import pl.qualanix.business.common.snapshot.accountreport.CommandGenerateAccountReportConnector;
import pl.qualanix.business.common.snapshot.vatregister.CommandAddExtVatRegisterSnapshotConnector;
import pl.qualanix.business.common.snapshot.vatregister.CommandGeneratePeriodVatRegisterSnapshotConnector;
import pl.qualanix.business.common.snapshot.vatregister.CommandGenerateSummaryVatRegisterSnapshotConnector;
import pl.qualanix.business.common.tms.TmsHandlersInit;
import pl.qualanix.connector.connectorhandlers.command.CommandConnectToServer;
import pl.qualanix.connector.connectorhandlers.command.CommandDisconnectFromServer;
import pl.qualanix.connector.connectorhandlers.command.CommandExistingDatabase;
import pl.qualanix.connector.connectorhandlers.command.CommandRegisterCompanyConnector;
import pl.qualanix.connector.connectorhandlers.command.CommandServiceSendDb;
import pl.qualanix.connector.connectorhandlers.command.CommandShowConnectorStatus;
import pl.qualanix.connector.connectorhandlers.command.CommandSynchronizeDataFromServer;
import pl.qualanix.connector.connectorhandlers.command.CommandSynchronizeDbConnector;
import pl.qualanix.connector.connectorhandlers.command.ExecuteExternalQuery;
import pl.qualanix.connector.connectorhandlers.option.SysDatabaseHandlerConnector;
import pl.qualanix.connector.connectorhandlers.option.ZamowieniaHandler;
import pl.qualanix.lib.option.handlers.MainOptionHandler;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;

/**
 * Holds no state; the registrations are made only when initConnectorHandlers runs, so anything
 * dispatching these keys relies on that call having been made.
 */
public class ConnectorHandlersInit {
    
    /**
     * Inicjalizacja handlerów dla konektora.
     */
    public static void initConnectorHandlers(){
        // Option messages are mapped at order level to MainOptionHandler. The two addOptionHandler
        // calls below map the option names zamowienia and sys_database to their own handlers.
        DestinyHandlersFactory.addOrderHandler(DestinyMessageOrder.ORDER_ID_OPTION, MainOptionHandler.class);
        //Lista dostępnych opcji dla konektorów
        DestinyHandlersFactory.addOptionHandler("zamowienia", ZamowieniaHandler.class);
        DestinyHandlersFactory.addOptionHandler("sys_database", SysDatabaseHandlerConnector.class);
        //Lista dostępnych zleceń dla konektorów
        DestinyHandlersFactory.addCommandHandler("synchronize_all", CommandSynchronizeDbConnector.class);
        DestinyHandlersFactory.addCommandHandler("execute_external_query", ExecuteExternalQuery.class);
        DestinyHandlersFactory.addCommandHandler("decree_decree_doc", CommandDecreeDecreeDocConnector.class);
        // The key string is decree_ang_give_number, whose wording differs from the class name;
        // changing it changes the key this handler is registered under.
        DestinyHandlersFactory.addCommandHandler("decree_ang_give_number", CommandDecreeAndGiveNumberConnector.class);
        DestinyHandlersFactory.addCommandHandler("opening_balance_rebook", CommandOpeningBalanceRebookConnector.class);
        DestinyHandlersFactory.addCommandHandler("closing_balance_rebook", CommandClosingBalanceRebookConnector.class);
        //Synchronizacja danych z serwera.
        DestinyHandlersFactory.addCommandHandler("synchronize_data_from_server", CommandSynchronizeDataFromServer.class);
        //Synchronizacja danych na serwer.
        DestinyHandlersFactory.addCommandHandler("synchronize_data_to_server", CommandSynchronizeDbConnector.class);
        //Rejestracja firmy.
        DestinyHandlersFactory.addCommandHandler("register_company", CommandRegisterCompanyConnector.class);
        //Jeżeli firma ma już bazę wyeksportowną wykorzystuje się tę komende.
        DestinyHandlersFactory.addCommandHandler("existing_base", CommandExistingDatabase.class);
        // The status, service DB send, connect and disconnect commands all come from this module's
        // command package.
        DestinyHandlersFactory.addCommandHandler("show_connector_status", CommandShowConnectorStatus.class);
        DestinyHandlersFactory.addCommandHandler("service_send_db", CommandServiceSendDb.class);
        DestinyHandlersFactory.addCommandHandler("connect_to_server", CommandConnectToServer.class);
        DestinyHandlersFactory.addCommandHandler("disconnect_from_server", CommandDisconnectFromServer.class);
        // This key goes to the base system CommandSynchronizeAllData, a different class from the
        // connector one behind synchronize_all.
        DestinyHandlersFactory.addCommandHandler("command_synchronize_all_data", CommandSynchronizeAllData.class);
        
        //Zlecenia z modułu podsumowań miesięcznych.
        DestinyHandlersFactory.addCommandHandler("calculate_company_summary", CommandCalculateCompanySummaryClientSide.class);
        // The month closing, HR closing and book numbering commands all use the ClientSide
        // variants from the business modules.
        DestinyHandlersFactory.addCommandHandler("close_month", CommandCloseMonthClientSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_all_owners_summary", CommandCalculateAllOwnersSummaryClientSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_owner_summary", CommandCalculateOwnerSummaryClientSide.class);
        DestinyHandlersFactory.addCommandHandler("close_owner_summary", CommandCloseOwnerSummaryClientSide.class);
        DestinyHandlersFactory.addCommandHandler("close_hr_month", CommandCloseHrMonthClientSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_hr_summary", CommandCalculateHrSummaryClientSide.class);
        DestinyHandlersFactory.addCommandHandler("unlock_hr_month", CommandUnlockHrMonthClientSide.class);
        DestinyHandlersFactory.addCommandHandler("renumber_kpir", CommandRenumberBookClientSide.class);
        DestinyHandlersFactory.addCommandHandler("add_numbers_kpir", CommandAddBookNumbersClientSide.class);
        // recreate_db and reindex_db come from the base system handlers package rather than from
        // this module.
        DestinyHandlersFactory.addCommandHandler("recreate_db", CommandRecreateDb.class);
        DestinyHandlersFactory.addCommandHandler("reindex_db", CommandReindexDb.class);
        // The three logging commands are the classes in this package. log_on and log_off set both
        // static logger flags to true or false for the whole process, and send_logs zips and mails
        // the logs directory.
        DestinyHandlersFactory.addCommandHandler("log_on", CommandLogOn.class);
        DestinyHandlersFactory.addCommandHandler("log_off", CommandLogOff.class);
        DestinyHandlersFactory.addCommandHandler("send_logs", CommandSendLogs.class);
        
        //Zlecenia z modułu TMS.
        TmsHandlersInit.initTmsHandlers();
        
        // Period and summary VAT register snapshots use separate keys and separate handler
        // classes, and both are registered after the TMS init call.
        DestinyHandlersFactory.addCommandHandler("generate_period_vat_register_snapshot", CommandGeneratePeriodVatRegisterSnapshotConnector.class);
        DestinyHandlersFactory.addCommandHandler("generate_summary_vat_register_snapshot", CommandGenerateSummaryVatRegisterSnapshotConnector.class);
        //obsługa snapshota dla plików dodawanych z zewnątrz.
        DestinyHandlersFactory.addCommandHandler("add_ext_vat_register_snapshot", CommandAddExtVatRegisterSnapshotConnector.class);
        
        // The account report snapshot and the two account decree move commands close the list,
        // like every line from the VAT snapshots onward registered after the TMS init call.
        DestinyHandlersFactory.addCommandHandler("generate_account_report_snapshot", CommandGenerateAccountReportConnector.class);
        DestinyHandlersFactory.addCommandHandler("move_account_decree", CommandMoveAccountDecreeConnector.class);
        DestinyHandlersFactory.addCommandHandler("move_checked_accounts", CommandMoveCheckedAccountsConnector.class);
    }
}
