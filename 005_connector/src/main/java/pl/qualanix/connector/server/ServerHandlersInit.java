/*
 * Maps the server's command keys and one order id to handler classes in DestinyHandlersFactory, so
 * incoming requests naming those keys reach the server-side command classes. initServerHandlers
 * only registers classes and keeps no state of its own. Each key is a plain string that must
 * match, character for character, the key the request arrives with.
 */
package pl.qualanix.connector.server;

import pl.qualanix.business.common.carryforward.CommandClosingBalanceRebookServer;
import pl.qualanix.business.common.carryforward.CommandOpeningBalanceRebookServer;
import pl.qualanix.business.common.decree.command.CommandDecreeAndGiveNumberServer;
import pl.qualanix.business.common.decree.command.CommandDecreeDecreeDocServer;
import pl.qualanix.business.common.decree.command.CommandMoveAccountDecreeServer;
import pl.qualanix.business.common.decree.command.CommandMoveAccountsByNumberServer;
import pl.qualanix.business.common.decree.command.CommandMoveCheckedAccountsServer;
import pl.qualanix.business.common.hrclosing.commands.CommandCalculateHrSummaryServerSide;
import pl.qualanix.business.common.hrclosing.commands.CommandCloseHrMonthServerSide;
import pl.qualanix.business.common.hrclosing.commands.CommandUnlockHrMonthServerSide;
import pl.qualanix.business.common.kpir.numeration.commands.CommandAddBookNumbersServerSide;
import pl.qualanix.business.common.kpir.numeration.commands.CommandRenumberBookServerSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateAllOwnersSummaryServerSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateCompanySummaryServerSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCalculateOwnerSummaryServerSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCloseMonthServerSide;
import pl.qualanix.business.common.monthclosing.commands.CommandCloseOwnerSummaryServerSide;
import pl.qualanix.business.common.snapshot.accountreport.CommandGenerateAccountReportServer;
import pl.qualanix.business.common.snapshot.vatregister.CommandAddExtVatRegisterSnapshotServer;
import pl.qualanix.business.common.snapshot.vatregister.CommandAddToVatRegisterSnapshotServer;
import pl.qualanix.business.common.snapshot.vatregister.CommandGeneratePeriodVatRegisterSnapshotServer;
import pl.qualanix.business.common.snapshot.vatregister.CommandGenerateSummaryVatRegisterSnapshotServer;
import pl.qualanix.business.common.storehouse_new.summary.calculate.CommandCalculateStorehouseSummaryServerSide;
import pl.qualanix.business.common.storehouse_new.summary.close.CommandCloseStorehouseSummaryServerSide;
import pl.qualanix.lib.option.handlers.MainOptionHandler;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;

/**
 * Registers the handlers of the server. Runs after SystemHandlersInit and BusinessHandlersInit.
 */
public class ServerHandlersInit {

    /**
     * Inicjalizacja handlerów dla serwera.
     */
    public static void initServerHandlers() {
        // Option orders are identified by ORDER_ID_OPTION rather than a command key, and they go
        // to MainOptionHandler.
        DestinyHandlersFactory.addOrderHandler(DestinyMessageOrder.ORDER_ID_OPTION, MainOptionHandler.class);

        // Server halves of the commands the connector forwards (CommandUtils.forwardRequestToServer
        // or a direct call), under the keys the connector registers their client halves with.
        //Zlecenia z modułu podsumowań miesięcznych.
        DestinyHandlersFactory.addCommandHandler("calculate_company_summary", CommandCalculateCompanySummaryServerSide.class);
        // A key here and the key a connector forwards must be identical. Renaming only one side
        // leaves the forwarded request without a server handler.
        DestinyHandlersFactory.addCommandHandler("close_month", CommandCloseMonthServerSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_all_owners_summary", CommandCalculateAllOwnersSummaryServerSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_owner_summary", CommandCalculateOwnerSummaryServerSide.class);
        DestinyHandlersFactory.addCommandHandler("close_owner_summary", CommandCloseOwnerSummaryServerSide.class);
        // The HR month keys cover closing, summary calculation and unlocking, each mapped to its
        // own ServerSide class.
        DestinyHandlersFactory.addCommandHandler("close_hr_month", CommandCloseHrMonthServerSide.class);
        DestinyHandlersFactory.addCommandHandler("calculate_hr_summary", CommandCalculateHrSummaryServerSide.class);
        DestinyHandlersFactory.addCommandHandler("unlock_hr_month", CommandUnlockHrMonthServerSide.class);
        // The KPIR keys end in _kpir while their classes are named after the book, so searching by
        // class name will not find the key.
        DestinyHandlersFactory.addCommandHandler("renumber_kpir", CommandRenumberBookServerSide.class);
        DestinyHandlersFactory.addCommandHandler("add_numbers_kpir", CommandAddBookNumbersServerSide.class);
        // The decree keys map to classes in the decree command package. A connector must send
        // decree_ang_give_number exactly as written here.
        DestinyHandlersFactory.addCommandHandler("decree_decree_doc", CommandDecreeDecreeDocServer.class);
        DestinyHandlersFactory.addCommandHandler("decree_ang_give_number", CommandDecreeAndGiveNumberServer.class);
        // Opening and closing balance rebooks come from the carryforward package, and their
        // classes end in Server, not ServerSide.
        DestinyHandlersFactory.addCommandHandler("opening_balance_rebook", CommandOpeningBalanceRebookServer.class);
        DestinyHandlersFactory.addCommandHandler("closing_balance_rebook", CommandClosingBalanceRebookServer.class);
        // Period and summary VAT register snapshots and the external snapshot are forwarded.
        // add_to_vat_register_snapshot, registered further down, comes from the same package but
        // is not.
        DestinyHandlersFactory.addCommandHandler("generate_period_vat_register_snapshot", CommandGeneratePeriodVatRegisterSnapshotServer.class);
        DestinyHandlersFactory.addCommandHandler("generate_summary_vat_register_snapshot", CommandGenerateSummaryVatRegisterSnapshotServer.class);
        DestinyHandlersFactory.addCommandHandler("add_ext_vat_register_snapshot", CommandAddExtVatRegisterSnapshotServer.class);
        // This key names a snapshot, while its class is named GenerateAccountReport without the
        // word snapshot.
        DestinyHandlersFactory.addCommandHandler("generate_account_report_snapshot", CommandGenerateAccountReportServer.class);
        // Account moves are split by key: one for a decree's account and one for checked accounts.
        // Moving accounts by number is registered below.
        DestinyHandlersFactory.addCommandHandler("move_account_decree", CommandMoveAccountDecreeServer.class);
        DestinyHandlersFactory.addCommandHandler("move_checked_accounts", CommandMoveCheckedAccountsServer.class);

        // No client half sends these; their keys follow the class names.
        DestinyHandlersFactory.addCommandHandler("add_to_vat_register_snapshot", CommandAddToVatRegisterSnapshotServer.class);
        // Storehouse summary calculation and closing come from storehouse_new and, like the other
        // summaries, are split into separate calculate and close keys.
        DestinyHandlersFactory.addCommandHandler("calculate_storehouse_summary", CommandCalculateStorehouseSummaryServerSide.class);
        DestinyHandlersFactory.addCommandHandler("close_storehouse_summary", CommandCloseStorehouseSummaryServerSide.class);
        DestinyHandlersFactory.addCommandHandler("move_accounts_by_number", CommandMoveAccountsByNumberServer.class);
    }
}
