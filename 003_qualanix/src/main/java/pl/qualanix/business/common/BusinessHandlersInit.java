/*
 * Registers the business layer's classes with the platform's string-keyed registries at startup.
 * initBusinessHandlers maps option and command keys to handler classes in DestinyHandlersFactory,
 * function names to classes in Functions, option names to option classes in DestinyOptionFactory,
 * import keys in OptionImportHandlersFactory and message kinds in SendMessageFactory, then runs
 * plugin initializers and one import-parser registration. Before any of that,
 * registerPredefinedAnalytics fills the static predefinedAnalytics map on AccountAnalytics. Some
 * keys are registered more than once with different classes, and some classes under several keys,
 * so keep the relative order of the calls when editing.
 */
package pl.qualanix.business.common;

import pl.qualanix.business.common.absence.AbsenceHandler;
import pl.qualanix.business.common.absence.CommandCountHolidayReserves;
import pl.qualanix.business.common.absence.HolidayReservesHandler;
import pl.qualanix.business.common.banktransfer.BankTransferHandler;
import pl.qualanix.business.common.banktransfer.CommandGenerateSalariesBankTransfer;
import pl.qualanix.business.common.certificates.CertificateHandler;
import pl.qualanix.business.common.clientcard.ClientCardHandler;
import pl.qualanix.business.common.clientcard.CommandUnlockClientCardPinLock;
import pl.qualanix.business.common.companies.CompaniesSummary;
import pl.qualanix.business.common.companies.LiveCompaniesDocWorkerSummaryHandler;
import pl.qualanix.business.common.companies.LiveCompanyEdeclarationHandler;
import pl.qualanix.business.common.companies.command.LiveRetrieveUpoCommand;
import pl.qualanix.business.common.companies.command.LiveSignAndSendEdekCommand;
import pl.qualanix.business.common.continuousevent.ContinuousEventHandler;
import pl.qualanix.business.common.correspbook.CommandCreatePaymentCallCorresp;
import pl.qualanix.business.common.crm.massmessage.CommandAddMassSendingAddress;
import pl.qualanix.business.common.crm.massmessage.CommandSendMassMessage;
import pl.qualanix.business.common.crm.massmessage.CommandSendOneTestMessage;
import pl.qualanix.business.common.crm.massmessage.MassSendingAddressEdit;
import pl.qualanix.business.common.customer.CommandJoinCustomer;
import pl.qualanix.business.common.customer.CommandJoinCustomerRole;
import pl.qualanix.business.common.customer.CustomerContractHandler;
import pl.qualanix.business.common.customer.CustomerLimitHandler;
import pl.qualanix.business.common.customer.SyncExtCustomer;
import pl.qualanix.business.common.customer.checkvat.CheckVatRegistration;
import pl.qualanix.business.common.customer.customercontract.CommandCountContractInvoice;
import pl.qualanix.business.common.customer.customercontract.CommandFinishContractInvoice;
import pl.qualanix.business.common.customer.customercontract.CommandGenerateContractInvoice;
import pl.qualanix.business.common.customercontact.CustomerContactHandler;
import pl.qualanix.business.common.datawarehouse.CommandAddCustomerToDataWarehouse;
import pl.qualanix.business.common.decree.analytics.ActivityAnalytic;
import pl.qualanix.business.common.decree.analytics.IdOrganizationAnalytic;
import pl.qualanix.business.common.decree.analytics.TaskPrototypeAnalytic;
import pl.qualanix.business.common.decree.command.CommandBookDecree;
import pl.qualanix.business.common.decree.command.CommandClearDecreePosDtCt;
import pl.qualanix.business.common.decree.command.CommandDecreeDocOut;
import pl.qualanix.business.common.decree.command.CommandDecreeTest;
import pl.qualanix.business.common.decree.command.CommandGiveAccountingNumber;
import pl.qualanix.business.common.decree.command.CommandMakeSettlementAccountOB;
import pl.qualanix.business.common.decree.command.CommandRenumberJournal;
import pl.qualanix.business.common.decree.command.CommandUnbookDecree;
import pl.qualanix.business.common.decree.command.CommandUndecreeDoc;
import pl.qualanix.business.common.decree.functions.GetAnaliticsToEditWindow;
import pl.qualanix.business.common.decree.handlers.AccountDocHandler;
import pl.qualanix.business.common.decree.handlers.AccountHandler;
import pl.qualanix.business.common.decree.handlers.DecreeDocHandler;
import pl.qualanix.business.common.decree.handlers.DecreePosHandler;
import pl.qualanix.business.common.decree.handlers.LiveAccountantCostDistributor;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.reports.accountreport.AccountReport;
import pl.qualanix.business.common.decree.reports.accountreport.SingleAccountReport;
import pl.qualanix.business.common.delegation.DelegationHandler;
import pl.qualanix.business.common.delivery.DeliveryOutHandler;
import pl.qualanix.business.common.dms.CommandCreateDocFromDMS;
import pl.qualanix.business.common.dms.CommandCreateDocFromDMSMultiDoc;
import pl.qualanix.business.common.dms.DmsEdit;
import pl.qualanix.business.common.dms.DmsIsConverted;
import pl.qualanix.business.common.dms.DmsValidate;
import pl.qualanix.business.common.dms.options.DmsPosHandler;
import pl.qualanix.business.common.documents.BalanceConfirmation;
import pl.qualanix.business.common.documents.CommandAddAdjustPos;
import pl.qualanix.business.common.documents.CommandAddCollectiveSaleAdjust;
import pl.qualanix.business.common.documents.CommandAddDocumentDiscountOnPos;
import pl.qualanix.business.common.documents.CommandCreateAdjust;
import pl.qualanix.business.common.documents.CommandCreateDocFromReceipt;
import pl.qualanix.business.common.documents.CommandDocumentSetVatDate;
import pl.qualanix.business.common.documents.CommandGenerateBalanceConfirmation;
import pl.qualanix.business.common.documents.CommandGenerateInterestNote;
import pl.qualanix.business.common.documents.CommandGeneratePaymentCall;
import pl.qualanix.business.common.documents.CommandMakeFiscal;
import pl.qualanix.business.common.documents.CommandSetPosDiscount;
import pl.qualanix.business.common.documents.CommandUnlockPrintedRow;
import pl.qualanix.business.common.documents.CompensationHandler;
import pl.qualanix.business.common.documents.FixedAssetDocHandler;
import pl.qualanix.business.common.documents.InterestNoteHandler;
import pl.qualanix.business.common.documents.OrderPurchaseDocHandler;
import pl.qualanix.business.common.documents.OrderSale.CommandPuescSentSendSmsToDriver;
import pl.qualanix.business.common.documents.OrderSale.GetOrderSalePosToSMSSent;
import pl.qualanix.business.common.documents.OrderSaleDocHandler;
import pl.qualanix.business.common.documents.PeriodHeaderHandler;
import pl.qualanix.business.common.documents.PosRelationHandler;
import pl.qualanix.business.common.documents.PurchaseDocHandler;
import pl.qualanix.business.common.documents.PurchasePosHandler;
import pl.qualanix.business.common.documents.SaleDocHandler;
import pl.qualanix.business.common.documents.SalePosHandler;
import pl.qualanix.business.common.documents.StorehouseDocHandler;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.documents.StorehousePosHandler;
import pl.qualanix.business.common.documents.innerinvoice.InnerInvoiceHandler;
import pl.qualanix.business.common.documents.internaldoc.InternalDocHandler;
import pl.qualanix.business.common.documents.utils.CountSaleAddValues;
import pl.qualanix.business.common.economicsevents.EconomicsEventDocHandler;
import pl.qualanix.business.common.economicsevents.reports.CostsByTypeReport;
import pl.qualanix.business.common.edeklaracje.CommandSetEdekDocumentStatus;
import pl.qualanix.business.common.employmentform.EmploymentFormHandler;
import pl.qualanix.business.common.external.api.CommandPaySaleDocOnline;
import pl.qualanix.business.common.externaloption.CommandGetDataFromExternalOption;
import pl.qualanix.business.common.extsynchronization.CommandSyncPCB;
import pl.qualanix.business.common.fileimport.EconomicsEventDocImportHandler;
import pl.qualanix.business.common.fileimport.EconomicsEventPosImportHandler;
import pl.qualanix.business.common.fileimport.SaleDocImportHandler;
import pl.qualanix.business.common.fileimport.SalePosImportHandler;
import pl.qualanix.business.common.fixedassets.CommandAddFixedAssetParts;
import pl.qualanix.business.common.fixedassets.CommandFixedAssetAmortCount;
import pl.qualanix.business.common.fixedassets.CommandFixedAssetAmortUndo;
import pl.qualanix.business.common.fixedassets.FixedAssetAmortDocHandler;
import pl.qualanix.business.common.fixedassets.FixedAssetHandler;
import pl.qualanix.business.common.fixedassets.FixedAssetHistoryHandler;
import pl.qualanix.business.common.fixedassets.FixedAssetHistoryLinkHandler;
import pl.qualanix.business.common.good.CommandMakeGoodInactive;
import pl.qualanix.business.common.good.GoodHandler;
import pl.qualanix.business.common.good.GoodItemHandler;
import pl.qualanix.business.common.good.SyncExtGood;
import pl.qualanix.business.common.greenpost.SendSaleDocGreenPost;
import pl.qualanix.business.common.importparser.CommandImportEdi;
import pl.qualanix.business.common.importparser.CommandImportParser;
import pl.qualanix.business.common.importparser.ImportParserFactory;
import pl.qualanix.business.common.incometax.commands.CommandCalculatePit11ForAll;
import pl.qualanix.business.common.incometax.commands.CommandCalculatePit11ForWorker;
import pl.qualanix.business.common.incometax.commands.CommandCalculatePit4r;
import pl.qualanix.business.common.incometax.commands.CommandClosePit11;
import pl.qualanix.business.common.incometax.commands.CommandClosePit4r;
import pl.qualanix.business.common.jpk.CommandSignAndSendJPK;
import pl.qualanix.business.common.jpk.sender.CommandRetrieveJpkUpo;
import pl.qualanix.business.common.kbi.BankAccountHandler;
import pl.qualanix.business.common.kbi.CommandCloseMoneyDoc;
import pl.qualanix.business.common.kbi.CommandGenerateMoneyPosPayment;
import pl.qualanix.business.common.kbi.CommandImportBankTransfer;
import pl.qualanix.business.common.kbi.CommandStornoMoneyPos;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.kbi.MoneyDocHandler;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.kbi.MoneyPosHandler;
import pl.qualanix.business.common.kbi.MoneyStateHandler;
import pl.qualanix.business.common.kbi.pekao.CommandImportPekao;
import pl.qualanix.business.common.kpir.IncomeOutcomeBookHandler;
import pl.qualanix.business.common.live.LiveAccountSettlement;
import pl.qualanix.business.common.live.LiveBudgetRealized;
import pl.qualanix.business.common.live.LiveBudgetSummary;
import pl.qualanix.business.common.live.LiveDocumentsRegistryReportHandler;
import pl.qualanix.business.common.live.LiveDynamicView;
import pl.qualanix.business.common.live.LiveFixedAssetSuspension;
import pl.qualanix.business.common.live.LiveIncomeOutcomeBookSummaryHandler;
import pl.qualanix.business.common.live.LivePaidSalePos;
import pl.qualanix.business.common.live.LiveProjectSummary;
import pl.qualanix.business.common.live.LiveRelatedDocHandler;
import pl.qualanix.business.common.live.LiveServiceTaskSummary;
import pl.qualanix.business.common.live.LiveVehicleSummaryHandler;
import pl.qualanix.business.common.live.absenceusage.LiveWorkerAbsenceUsageHandler;
import pl.qualanix.business.common.live.employedworkers.LiveEmployedWorkersHandler;
import pl.qualanix.business.common.message.CommandReadTaskMail;
import pl.qualanix.business.common.message.CommandSendTemplateMail;
import pl.qualanix.business.common.message.CommandSendTemplateSMS;
import pl.qualanix.business.common.message.SendMessageMail;
import pl.qualanix.business.common.message.SendMessageSMSApi;
import pl.qualanix.business.common.monthclosing.commands.CommandRetrieveUpo;
import pl.qualanix.business.common.monthclosing.commands.CommandSignAndSendToEdek;
import pl.qualanix.business.common.operation.OperationsRegistration;
import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.Activity;
import pl.qualanix.business.common.options.AnnualLoss;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.BankTransfer;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Certificate;
import pl.qualanix.business.common.options.CommandCancelDoc;
import pl.qualanix.business.common.options.CommandPrepareRandomSalesDoc;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.ContinuousEvent;
import pl.qualanix.business.common.options.ContinuousEventType;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerContact;
import pl.qualanix.business.common.options.CustomerContract;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.CustomerRoleType;
import pl.qualanix.business.common.options.DefPriceList;
import pl.qualanix.business.common.options.Delivery;
import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Equipment;
import pl.qualanix.business.common.options.FinancialSecurity;
import pl.qualanix.business.common.options.FixAssClass;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetAmort;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetHistoryLinked;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.GoodPriceList;
import pl.qualanix.business.common.options.IncomeOutcomeBook;
import pl.qualanix.business.common.options.InfdpV6;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.LogisticPlaceCustomer;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.OwnerShare;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.business.common.options.Pit4r;
import pl.qualanix.business.common.options.Pit8Ar;
import pl.qualanix.business.common.options.PitWorker;
import pl.qualanix.business.common.options.PlaningGroup;
import pl.qualanix.business.common.options.PriceList;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.Region;
import pl.qualanix.business.common.options.Route;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.StaffLeave;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskDefinition;
import pl.qualanix.business.common.options.TaskGroup;
import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.options.TaskResource;
import pl.qualanix.business.common.options.TimePeriod;
import pl.qualanix.business.common.options.UserGoodGroup;
import pl.qualanix.business.common.options.Vat27;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.business.common.options.VehicleMileage;
import pl.qualanix.business.common.options.WndV4;
import pl.qualanix.business.common.options.WorkSchedule;
import pl.qualanix.business.common.options.WorkSchedulePos;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.WorkerGroup;
import pl.qualanix.business.common.options.WorkerPayrollTemplate;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.business.common.options.ZusNotifications;
import pl.qualanix.business.common.options.ZusRaport;
import pl.qualanix.business.common.options.ZusRaportWorker;
import pl.qualanix.business.common.payroll.ComponentsOfPayrollHandler;
import pl.qualanix.business.common.payroll.PayrollHandler;
import pl.qualanix.business.common.payroll.commands.CommandBookPayroll;
import pl.qualanix.business.common.payroll.commands.CommandClosePayroll;
import pl.qualanix.business.common.payroll.commands.CommandOpenPayroll;
import pl.qualanix.business.common.payroll.commands.CommandUnbookPayroll;
import pl.qualanix.business.common.payrollself.CommandGenerateSelfZusBankTransfer;
import pl.qualanix.business.common.pfron.CommandCalculatePfronDeclarations;
import pl.qualanix.business.common.prepayment.handlers.PrepaymentsCostAmortHandler;
import pl.qualanix.business.common.prepayment.handlers.PrepaymentsCostPosHandler;
import pl.qualanix.business.common.recurringtask.CommandGenerateRecurringTasks;
import pl.qualanix.business.common.registers.ExchangeDifference;
import pl.qualanix.business.common.salary.CommandAddEmploymentWorkers;
import pl.qualanix.business.common.salary.CommandAddTemplateWorkers;
import pl.qualanix.business.common.salary.CommandCheckSalary;
import pl.qualanix.business.common.salary.CommandCountSalary;
import pl.qualanix.business.common.salary.CommandEditSheetSalary;
import pl.qualanix.business.common.salary.SalariesHandler;
import pl.qualanix.business.common.salary.car.LumpSumCarHandler;
import pl.qualanix.business.common.salary.reports.WorkerMonthSalarySumReport;
import pl.qualanix.business.common.salary.validation.CommandCheckWorkerSalaries;
import pl.qualanix.business.common.salesman.CommandSetCustomerRoleSalesman;
import pl.qualanix.business.common.settlement.CommandCreateInstallments;
import pl.qualanix.business.common.settlement.CommandGenerateSettlementBankTransfer;
import pl.qualanix.business.common.settlement.CommandGenerateSettlementPayments;
import pl.qualanix.business.common.settlement.FunctionGetCustomerSettlementSummary;
import pl.qualanix.business.common.settlement.LiveSettlementAtDate;
import pl.qualanix.business.common.settlement.LiveSettlementReportHandler;
import pl.qualanix.business.common.settlement.PaymentHandler;
import pl.qualanix.business.common.settlement.SettlementHandler;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.business.common.snapshot.vatregister.CommandRecountVatRegisterJPK;
import pl.qualanix.business.common.snapshot.vatregister.VatRegisterSnapshotDetail;
import pl.qualanix.business.common.snapshot.vatregister.VatRegisterSnapshotHeader;
import pl.qualanix.business.common.storehouse.CommandAddPZPos;
import pl.qualanix.business.common.storehouse.CommandAddWZPos;
import pl.qualanix.business.common.storehouse.CommandCreateFinalInvoice;
import pl.qualanix.business.common.storehouse.CommandDeleteConnectedOutcomesToDelivery;
import pl.qualanix.business.common.storehouse.CommandDeleteDeliveryInDeliveryOut;
import pl.qualanix.business.common.storehouse.CommandGenComplementationDoc;
import pl.qualanix.business.common.storehouse.CommandGenSaleFromOrder;
import pl.qualanix.business.common.storehouse.LiveGoodIncomeOutcome;
import pl.qualanix.business.common.storehouse.LiveStorehouseStateForDate;
import pl.qualanix.business.common.storehouse.StorehouseHandler;
import pl.qualanix.business.common.storehouse.StorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.CommandAcceptPurchaseDoc;
import pl.qualanix.business.common.storehouse_new.CommandAcceptStorehouseDoc;
import pl.qualanix.business.common.storehouse_new.CommandCloseStorehouseInventory;
import pl.qualanix.business.common.storehouse_new.CommandCountFuelCharge;
import pl.qualanix.business.common.storehouse_new.CommandGenerateStorehouseInventory;
import pl.qualanix.business.common.storehouse_new.LiveStorehouseReport;
import pl.qualanix.business.common.storehouse_new.SyncExtStorehouse;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryOperationHandler;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuationHandler;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.DeliveryInOutHandler;
import pl.qualanix.business.common.storehouse_new.options.CommandMakeStorehouseDocReleased;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryInOut;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryOutStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveOutcomeForDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveStorehouseStateHandler;
import pl.qualanix.business.common.storehouse_new.options.PurchaseDocDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.PurchasePosDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.SaleDocDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.SalePosDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.StorehoueDocDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.StorehouseDocMMHandler;
import pl.qualanix.business.common.storehouse_new.options.StorehousePosDeliveryHandler;
import pl.qualanix.business.common.storehouse_new.options.StorehousePosMMHandler;
import pl.qualanix.business.common.test.CommandBusinessTest;
import pl.qualanix.business.common.tms.CommandForwardTask;
import pl.qualanix.business.common.tms.TaskNotificationHandler;
import pl.qualanix.business.common.tms.TmsHandlersInit;
import pl.qualanix.business.common.tms.records.CommandCalculateStaffLeave;
import pl.qualanix.business.common.tms.records.CommandCalculateStaffLeaveForWorker;
import pl.qualanix.business.common.transport.GetExciseForTransportProcess;
import pl.qualanix.business.common.transport.handlers.TransportDocHandler;
import pl.qualanix.business.common.varegisters.VatPurchaseRegisterHandler;
import pl.qualanix.business.common.varegisters.VatSaleRegisterHandler;
import pl.qualanix.business.common.vatsummary.VatSummaryHandler;
import pl.qualanix.business.common.worker.CommandEmployeeWorker;
import pl.qualanix.business.common.worker.CommandWorkerAddPayrollTemplate;
import pl.qualanix.business.common.worker.WorkerHandler;
import pl.qualanix.business.common.worker.WorkerLoanEdit;
import pl.qualanix.business.common.worker.WorkerLoanHandler;
import pl.qualanix.business.common.workercontract.WorkerContractHandler;
import pl.qualanix.business.common.workercontract.functions.GetComponentsOfPayrollToPrint;
import pl.qualanix.business.common.workercontract.functions.GetSalaryColumns;
import pl.qualanix.business.common.zus.CommandCalculateZusDeclarations;
import pl.qualanix.business.common.zus.banktransfers.CommandGenerateZusBankTransfers;
import pl.qualanix.business.common.zus.declaration.CommandReceiveZusConfirmation;
import pl.qualanix.business.common.zus.declaration.CommandSingAndSendToZus;
import pl.qualanix.business.common.zus.notifications.CommandGenerateZusNotifications;
import pl.qualanix.business.common.zus.payment.CommandGenerateZusPayment;
import pl.qualanix.business.ruby.functions.CalculateAbsenceData;
import pl.qualanix.business.ruby.functions.CalculateVat;
import pl.qualanix.business.ruby.functions.CalculateWorkerContractData;
import pl.qualanix.business.ruby.functions.CheckCompanySummaryClosed;
import pl.qualanix.business.ruby.functions.CheckHrSummaryClosed;
import pl.qualanix.business.ruby.functions.CopyDataFromPrevContract;
import pl.qualanix.business.ruby.functions.CountRows;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.business.ruby.functions.DecreeDocEdit;
import pl.qualanix.business.ruby.functions.DecreePosEdit;
import pl.qualanix.business.ruby.functions.DelegationEdit;
import pl.qualanix.business.ruby.functions.DelegationStageEdit;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.business.ruby.functions.EmploymentCertificateEdit;
import pl.qualanix.business.ruby.functions.EmploymentProofEdit;
import pl.qualanix.business.ruby.functions.FillSettlementsPaymentValues;
import pl.qualanix.business.ruby.functions.FillSettlementsToPay;
import pl.qualanix.business.ruby.functions.FixedAssetEdit;
import pl.qualanix.business.ruby.functions.FixedAssetHistoryDataEdit;
import pl.qualanix.business.ruby.functions.FixedAssetHistoryEdit;
import pl.qualanix.business.ruby.functions.FixedAssetHistoryValidate;
import pl.qualanix.business.ruby.functions.FunctionCalcPriceWithMarginFromHundred;
import pl.qualanix.business.ruby.functions.FunctionConvertMeasureUnitQuantity;
import pl.qualanix.business.ruby.functions.FunctionDaysBetweenDates;
import pl.qualanix.business.ruby.functions.FunctionGetCurrencyInWords;
import pl.qualanix.business.ruby.functions.FunctionGetSaleDocOrderInfo;
import pl.qualanix.business.ruby.functions.FunctionGetSalePosOrderTranspInfo;
import pl.qualanix.business.ruby.functions.FunctionGoodItemLastPurchasePrice;
import pl.qualanix.business.ruby.functions.FunctionSumFkField;
import pl.qualanix.business.ruby.functions.GenerateDecreePosTechnical;
import pl.qualanix.business.ruby.functions.GetCurrencyByCode;
import pl.qualanix.business.ruby.functions.GetCurrencyExchangeRate;
import pl.qualanix.business.ruby.functions.GetCustomerByTin;
import pl.qualanix.business.ruby.functions.GetFirstOpenDate;
import pl.qualanix.business.ruby.functions.GetGoodItemByCode;
import pl.qualanix.business.ruby.functions.GetMeasureUnitByCode;
import pl.qualanix.business.ruby.functions.GetMoneyState;
import pl.qualanix.business.ruby.functions.GetPrice;
import pl.qualanix.business.ruby.functions.GetRelatedDocList;
import pl.qualanix.business.ruby.functions.GetRemoteCustomer;
import pl.qualanix.business.ruby.functions.GetRowValueFromOption;
import pl.qualanix.business.ruby.functions.GetWorkerLastEtat;
import pl.qualanix.business.ruby.functions.GetWorkerPositionOnDate;
import pl.qualanix.business.ruby.functions.GoodItemEdit;
import pl.qualanix.business.ruby.functions.LumpSumCarEdit;
import pl.qualanix.business.ruby.functions.MoneyPosEdit;
import pl.qualanix.business.ruby.functions.MoneyPosSelectRow;
import pl.qualanix.business.ruby.functions.OnChangeSettlementsToPay;
import pl.qualanix.business.ruby.functions.OneCountSqlValue;
import pl.qualanix.business.ruby.functions.OneSqlValue;
import pl.qualanix.business.ruby.functions.OneSumSqlValue;
import pl.qualanix.business.ruby.functions.OrderSaleDocValidate;
import pl.qualanix.business.ruby.functions.OwnerHasAssociatedCompanies;
import pl.qualanix.business.ruby.functions.PaymentEdit;
import pl.qualanix.business.ruby.functions.PayrollEdit;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.business.ruby.functions.SaleDocAdvanceDocEdit;
import pl.qualanix.business.ruby.functions.SaveSettlementPayments;
import pl.qualanix.business.ruby.functions.SetDocVatSummary;
import pl.qualanix.business.ruby.functions.StringAggSqlValue;
import pl.qualanix.business.ruby.functions.TaskEdit;
import pl.qualanix.business.ruby.functions.TaskElementSelectRow;
import pl.qualanix.business.ruby.functions.TaskPeriodEdit;
import pl.qualanix.business.ruby.functions.TaskPrototypeEdit;
import pl.qualanix.business.ruby.functions.TreeLeafIds;
import pl.qualanix.business.ruby.functions.UserSalesman;
import pl.qualanix.business.ruby.functions.ValidateAbsence;
import pl.qualanix.business.ruby.functions.ValidateBankAccountPayment;
import pl.qualanix.business.ruby.functions.ValidateBookVatBusinessableDok;
import pl.qualanix.business.ruby.functions.ValidateCustomer;
import pl.qualanix.business.ruby.functions.ValidateDocVatRegisters;
import pl.qualanix.business.ruby.functions.ValidateDocument;
import pl.qualanix.business.ruby.functions.ValidateEconomicsEventDoc;
import pl.qualanix.business.ruby.functions.ValidateEconomicsEventPos;
import pl.qualanix.business.ruby.functions.ValidateMoneyDoc;
import pl.qualanix.business.ruby.functions.ValidateMoneyPos;
import pl.qualanix.business.ruby.functions.ValidatePayment;
import pl.qualanix.business.ruby.functions.ValidateSettlementToPay;
import pl.qualanix.business.ruby.functions.ValidateStorehousePos;
import pl.qualanix.business.ruby.functions.ValueInWords;
import pl.qualanix.business.ruby.functions.Vat7Edit;
import pl.qualanix.business.ruby.functions.ZusRaportOptionAvailable;
import pl.qualanix.business.ruby.functions.print.GetAccountsBookSummaryToPrint;
import pl.qualanix.business.ruby.functions.print.GetComponentsOfAccountsCompanySummaryToPrint;
import pl.qualanix.business.ruby.functions.print.GetComponentsOfAccountsZusDraToPrint;
import pl.qualanix.business.ruby.functions.print.GetComponentsOfMoneyRaportToPrint;
import pl.qualanix.business.ruby.functions.print.GetComponentsTimesheetToPrint;
import pl.qualanix.business.ruby.functions.print.GetMoneyPosPaymentsToPrint;
import pl.qualanix.business.ruby.functions.print.GetPayrollComponentPrint;
import pl.qualanix.business.ruby.functions.print.GetPayrollComponentPrintOneSalary;
import pl.qualanix.business.ruby.functions.print.GetSaleDocSettlementsToPrint;
import pl.qualanix.business.ruby.functions.print.GetWorkerAgreementChangesToPrint;
import pl.qualanix.business.ruby.functions.reports.BalanceReportCalculate;
import pl.qualanix.business.ruby.functions.reports.BalanceReportEdit;
import pl.qualanix.business.ruby.functions.reports.Pit11Calculate;
import pl.qualanix.business.ruby.functions.reports.Pit4RCalculate;
import pl.qualanix.business.ruby.functions.reports.Pit8ARCalculate;
import pl.qualanix.business.ruby.functions.reports.ResultReportCompareCalculate;
import pl.qualanix.business.ruby.functions.reports.ResultReportCompareEdit;
import pl.qualanix.business.ruby.functions.window.GetAddSalaryComponent;
import pl.qualanix.business.ruby.functions.window.GetMainSalaryComponent;
import pl.qualanix.lib.export.FileExportCommand;
import pl.qualanix.lib.externalsource.CommandSynchronizeSelectedExtOptSynch;
import pl.qualanix.lib.fileimport.CommandFileImport;
import pl.qualanix.lib.fileimport.buffer.OptionImportHandlersFactory;
import pl.qualanix.lib.message.SendMessageFactory;
import pl.qualanix.lib.numeration.SysFieldHandlerNumeration;
import pl.qualanix.lib.numeration.SysOptionHandlerNumeration;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.plugins.anwimimport.AnwimImportPlugin;
import pl.qualanix.plugins.bartex.CopyStreamDocument;
import pl.qualanix.plugins.bp.BPPlugin;
import pl.qualanix.plugins.esland.EslandPlugin;
import pl.qualanix.plugins.pzt.PZTPlugin;
import pl.qualanix.plugins.stranded.StrandedPlugin;
import pl.qualanix.plugins.wmig.WmigPlugin;
import pl.qualanix.plugins.zuki.ZukiPlugin;
import pl.qualanix.ruby.Functions;
import pl.qualanix.ruby.functions.GetFormatedBankAccountToPrint;

/**
 * Holds only static methods and no fields of its own, so callers use it through the class name and
 * no instance is ever needed.
 */
public class BusinessHandlersInit {
	
	public static void initConnectorHandlers() {

	}
	
	/**
	 * Runs every registration in one fixed sequence: operations, predefined analytics, numeration
	 * handlers, command and option handlers (with the TMS handlers registered partway through),
	 * functions, system and business option classes, import handlers, plugins, message senders and
	 * finally the import parser. Nothing here checks whether it has already run, so a second call
	 * repeats every registration. A lookup of any of these keys made before this method runs
	 * cannot find the classes registered here.
	 */
	public static void initBusinessHandlers() {
		// Stays first, so everything it sets up exists before the analytics map is filled and
		// before any factory below receives a class.
		OperationsRegistration.register();
		// Fills AccountAnalytics.predefinedAnalytics before the account and decree handler classes
		// are registered further down, so the map already holds its three entries by the time
		// those keys can be resolved.
		registerPredefinedAnalytics();	 
		// Like every addOptionHandler and addCommandHandler call in this method, this passes a
		// Class object. Writing X.class does not by itself run X's static initializer, so merely
		// registering a class creates no handler object here.
		DestinyHandlersFactory.addOptionHandler("sys_option", SysOptionHandlerNumeration.class);
		// sys_option and sys_field are registered before any business option key, so the
		// numeration handlers are the first entries this method gives the factory.
		DestinyHandlersFactory.addOptionHandler("sys_field", SysFieldHandlerNumeration.class);
		
		// Commands and options go through two different methods of the same factory. This key is
		// passed only to addCommandHandler, so a caller has to look it up as a command, not as an
		// option.
		DestinyHandlersFactory.addCommandHandler("synchronize_ext_option", CommandSynchronizeSelectedExtOptSynch.class);
		
		// live option factory	
		DestinyHandlersFactory.addOptionHandler("live_dynamic_view", LiveDynamicView.class);
		// In the live_ group the key string is the only link between a caller and the class.
		// Renaming a key here leaves any caller that still uses the old name without a match.
		DestinyHandlersFactory.addOptionHandler("live_account_report", AccountReport.class);
		DestinyHandlersFactory.addOptionHandler("live_documents_report", LiveDocumentsRegistryReportHandler.class);
		// The key does not follow the class name or its package (economicsevents.reports); callers
		// depend on live_costs_by_type, not on CostsByTypeReport.
		DestinyHandlersFactory.addOptionHandler("live_costs_by_type", CostsByTypeReport.class); 
		// CompaniesSummary is a handler class from the companies package. It is a different class
		// from the CompanySummary option class registered as company_summary in
		// DestinyOptionFactory below.
		DestinyHandlersFactory.addOptionHandler("live_companies_summary", CompaniesSummary.class);
		DestinyHandlersFactory.addOptionHandler("live_employed_workers", LiveEmployedWorkersHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_income_outcome_book_summary", LiveIncomeOutcomeBookSummaryHandler.class);
		// This handler and the two companion commands live_sign_and_send_to_edek and
		// live_retrieve_upo further down come from the same companies package. Keep their keys
		// consistent if any of them is renamed.
		DestinyHandlersFactory.addOptionHandler("live_company_edeclaration", LiveCompanyEdeclarationHandler.class);
		// Registered as an option handler even though its name ends in Summary; the key, not the
		// suffix, decides how callers reach it.
		DestinyHandlersFactory.addOptionHandler("live_companies_doc_worker_summary", LiveCompaniesDocWorkerSummaryHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_worker_absence_usage", LiveWorkerAbsenceUsageHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_vehicle_summary", LiveVehicleSummaryHandler.class);
		
		// A separate key from live_account_report at the top of this group, bound to
		// SingleAccountReport rather than AccountReport, so the two reports can be looked up on
		// their own.
		DestinyHandlersFactory.addOptionHandler("live_single_account_report", SingleAccountReport.class);
		DestinyHandlersFactory.addOptionHandler("live_project_summary", LiveProjectSummary.class);
		DestinyHandlersFactory.addOptionHandler("live_service_task_summary", LiveServiceTaskSummary.class);
		DestinyHandlersFactory.addOptionHandler("live_budget_summary", LiveBudgetSummary.class);
		DestinyHandlersFactory.addOptionHandler("live_paid_sale_pos", LivePaidSalePos.class);
		// The settlement package also supplies live_settlement_at_date, SettlementHandler and
		// several settlement commands further down. This one is the report handler only.
		DestinyHandlersFactory.addOptionHandler("live_settlement_report", LiveSettlementReportHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_related_doc", LiveRelatedDocHandler.class);
		
		// Registered under a live_ key although the class itself, LiveAccountSettlement, comes
		// from the live package and not from settlement.
		DestinyHandlersFactory.addOptionHandler("live_account_settlement", LiveAccountSettlement.class);
		
		DestinyHandlersFactory.addOptionHandler("live_fixed_asset_suspension", LiveFixedAssetSuspension.class);
		
		// Pairs with live_budget_summary above. Both come from the live package but are registered
		// under separate keys, so each can be changed without touching the other.
		DestinyHandlersFactory.addOptionHandler("live_budget_realized", LiveBudgetRealized.class);
		
		// A decree handler class registered under a live_ key; its package (decree.handlers) is
		// not what places it in this group, the key is.
		DestinyHandlersFactory.addOptionHandler("live_accountant_cost_distributor", LiveAccountantCostDistributor.class);
	
		// end of live option factory
		
		DestinyHandlersFactory.addOptionHandler("purchase_pos", PurchasePosHandler.class);
		// First registration of sale_pos; SalePosDeliveryHandler is registered under the same key
		// later in the storehouse block. purchase_pos, just above, is likewise registered again
		// with PurchasePosDeliveryHandler.
		DestinyHandlersFactory.addOptionHandler("sale_pos", SalePosHandler.class);
		// First of two registrations of sale_doc in this factory; SaleDocDeliveryHandler follows
		// under the same key in the storehouse block.
		DestinyHandlersFactory.addOptionHandler("sale_doc", SaleDocHandler.class);
		// First of two registrations of purchase_doc; PurchaseDocDeliveryHandler is added under
		// the same key further down, after this one.
		DestinyHandlersFactory.addOptionHandler("purchase_doc", PurchaseDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("good", GoodHandler.class);
		// good and good_item each get a handler here and an option class under the same names in
		// DestinyOptionFactory below; the two registries receive different classes for one key.
		DestinyHandlersFactory.addOptionHandler("good_item", GoodItemHandler.class);
		// The payment key is served by PaymentHandler from the settlement package, the same
		// package that provides settlement and live_settlement_at_date.
		DestinyHandlersFactory.addOptionHandler("payment", PaymentHandler.class);
		
		// economics_event_doc appears in three registries in this method: this handler, the
		// EconomicsEventDoc option class and the EconomicsEventDocImportHandler importer.
		DestinyHandlersFactory.addOptionHandler("economics_event_doc", EconomicsEventDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("internal_doc", InternalDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("order_purchase_doc", OrderPurchaseDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("order_sale_doc", OrderSaleDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("fixed_asset_doc", FixedAssetDocHandler.class);
		// fixed_asset, fixed_asset_history and fixed_asset_history_linked are registered here as
		// handlers and again below as option classes, so one key string reaches two different
		// class families.
		DestinyHandlersFactory.addOptionHandler("fixed_asset", FixedAssetHandler.class);
		DestinyHandlersFactory.addOptionHandler("fixed_asset_history", FixedAssetHistoryHandler.class);
		DestinyHandlersFactory.addOptionHandler("fixed_asset_history_linked", FixedAssetHistoryLinkHandler.class);
		// fixed_asset_amort_doc is a separate key from the fixed_asset_amort option class
		// registered later, so the two are not interchangeable at lookup.
		DestinyHandlersFactory.addOptionHandler("fixed_asset_amort_doc", FixedAssetAmortDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("delegation", DelegationHandler.class);
		
		// account_doc (AccountDocHandler) and account (AccountHandler, registered near the money
		// handlers) are two distinct keys from the same decree handlers package.
		DestinyHandlersFactory.addOptionHandler("account_doc", AccountDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("compensation", CompensationHandler.class);
		DestinyHandlersFactory.addOptionHandler("period_header", PeriodHeaderHandler.class);
		// The handler for lump_sum_car pairs with the lump_sum_car_edit function registered
		// further down; they use separate registries, so each needs its own entry.
		DestinyHandlersFactory.addOptionHandler("lump_sum_car", LumpSumCarHandler.class);
		
		DestinyHandlersFactory.addOptionHandler("pos_relation", PosRelationHandler.class);
		DestinyHandlersFactory.addOptionHandler("transport_doc", TransportDocHandler.class);
		
		// From here through the customer_limit line, command and option registrations are
		// interleaved; each line's method name, not its position, decides which kind it is.
		DestinyHandlersFactory.addCommandHandler("add_adjust_pos", CommandAddAdjustPos.class);
		DestinyHandlersFactory.addCommandHandler("make_good_inactive", CommandMakeGoodInactive.class);
		// CommandCancelDoc is imported from the options package rather than from a command
		// package; only the method used here makes it a command.
		DestinyHandlersFactory.addCommandHandler("cancel_doc", CommandCancelDoc.class);
		// interest_note is an option handler, while generate_interest_note and
		// generate_interest_notes further down are commands, so the note itself and its generation
		// are reached through different keys.
		DestinyHandlersFactory.addOptionHandler("interest_note", InterestNoteHandler.class);
		DestinyHandlersFactory.addOptionHandler("worker_loan", WorkerLoanHandler.class);
		// holiday_reserves is the option handler; the matching calculation is registered
		// separately as the count_holiday_reserves command in the payroll section.
		DestinyHandlersFactory.addOptionHandler("holiday_reserves", HolidayReservesHandler.class);
		DestinyHandlersFactory.addOptionHandler("customer_limit", CustomerLimitHandler.class);
		
		// customer_contract is also registered as the CustomerContract option class in
		// DestinyOptionFactory, and the contract-invoice commands below work under their own keys.
		DestinyHandlersFactory.addOptionHandler("customer_contract", CustomerContractHandler.class);
		
		// The key says final_invoice generation while the class is CommandCreateFinalInvoice;
		// callers depend only on the key string.
		DestinyHandlersFactory.addCommandHandler("generate_final_invoice", CommandCreateFinalInvoice.class);
		// Booking and unbooking are separate keys with separate classes; undecree_decree_doc,
		// registered much later, is a third, independent key.
		DestinyHandlersFactory.addCommandHandler("book_decree_doc", CommandBookDecree.class);
		DestinyHandlersFactory.addCommandHandler("unbook_decree_doc", CommandUnbookDecree.class);
		DestinyHandlersFactory.addCommandHandler("decree_doc_out", CommandDecreeDocOut.class);
		// clear_decree_pos_dt_ct keeps the dt_ct suffix from the class name, so a caller must use
		// that exact spelling.
		DestinyHandlersFactory.addCommandHandler("clear_decree_pos_dt_ct", CommandClearDecreePosDtCt.class);
		
		// storehouse
		DestinyHandlersFactory.addOptionHandler("storehouse", StorehouseHandler.class);
		// storehouse_state is registered here with a handler and later as the StorehouseState
		// option class, under the same key in a different factory.
		DestinyHandlersFactory.addOptionHandler("storehouse_state", StorehouseStateHandler.class);
		DestinyHandlersFactory.addOptionHandler("delivery_out", DeliveryOutHandler.class);
		// First of three registrations of storehouse_doc in this factory: this one,
		// StorehouseDocMMHandler and StorehoueDocDeliveryHandler follow in that order.
		DestinyHandlersFactory.addOptionHandler("storehouse_doc", StorehouseDocHandler.class);
		// First of three registrations of storehouse_pos: StorehousePosDeliveryHandler and
		// StorehousePosMMHandler are registered under the same key a few lines below.
		DestinyHandlersFactory.addOptionHandler("storehouse_pos", StorehousePosHandler.class);
		// A live_ key registered inside the storehouse block instead of the live group above; the
		// grouping has no effect on the factory.
		DestinyHandlersFactory.addOptionHandler("live_storehouse_state_for_date", LiveStorehouseStateForDate.class);
		DestinyHandlersFactory.addOptionHandler("live_good_income_outcome", LiveGoodIncomeOutcome.class);
		
		// Two delete commands for the storehouse package; their keys differ from the class names,
		// and the second uses the plural deliveries_in_outcomes.
		DestinyHandlersFactory.addCommandHandler("delete_connected_outcomes_to_delivery", CommandDeleteConnectedOutcomesToDelivery.class);
		DestinyHandlersFactory.addCommandHandler("delete_deliveries_in_outcomes", CommandDeleteDeliveryInDeliveryOut.class);
		
		// Imported from storehouse_new.options but registered as a command; the key
		// make_storehouse_doc_released is what callers use.
		DestinyHandlersFactory.addCommandHandler("make_storehouse_doc_released", CommandMakeStorehouseDocReleased.class);
		
		// Inventory generation and closing are two keys; the closing key is the shorter
		// close_inventory, not close_storehouse_inventory.
		DestinyHandlersFactory.addCommandHandler("generate_storehouse_inventory", CommandGenerateStorehouseInventory.class);
		DestinyHandlersFactory.addCommandHandler("close_inventory", CommandCloseStorehouseInventory.class);
		
		// delivery_in_out (DeliveryInOutHandler) and live_delivery_in_out (LiveDeliveryInOut)
		// further down are separate keys for separate classes.
		DestinyHandlersFactory.addOptionHandler("delivery_in_out", DeliveryInOutHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_storehouse_state", LiveStorehouseStateHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_delivery_state", LiveDeliveryStateHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_delivery_out_state", LiveDeliveryOutStateHandler.class);
		// delivery_operation and delivery_valuation come from the storehouse_new.delivery package
		// and have keys of their own, unlike the handlers registered under existing keys just
		// below.
		DestinyHandlersFactory.addOptionHandler("delivery_operation", DeliveryOperationHandler.class);
		// Second registration of sale_pos, after SalePosHandler. Moving either call changes which
		// class the factory receives first for this key.
		DestinyHandlersFactory.addOptionHandler("sale_pos", SalePosDeliveryHandler.class);
		// Second registration of purchase_pos, following PurchasePosHandler from the document
		// handler block.
		DestinyHandlersFactory.addOptionHandler("purchase_pos", PurchasePosDeliveryHandler.class);
		// Second of three registrations of storehouse_pos; StorehousePosMMHandler follows on the
		// next line under the same key.
		DestinyHandlersFactory.addOptionHandler("storehouse_pos", StorehousePosDeliveryHandler.class);
		// Third registration of storehouse_pos, after StorehousePosHandler and
		// StorehousePosDeliveryHandler.
		DestinyHandlersFactory.addOptionHandler("storehouse_pos", StorehousePosMMHandler.class);
		// Second registration of storehouse_doc; StorehoueDocDeliveryHandler under the same key
		// comes later in this block.
		DestinyHandlersFactory.addOptionHandler("storehouse_doc", StorehouseDocMMHandler.class);
		
		// A single command registration between the two groups of storehouse_new option handlers;
		// its position has no bearing on the keys around it.
		DestinyHandlersFactory.addCommandHandler("gen_complementation_doc", CommandGenComplementationDoc.class);
		
		DestinyHandlersFactory.addOptionHandler("live_delivery_in_out", LiveDeliveryInOut.class);
		// Second registration of purchase_doc, after PurchaseDocHandler earlier in this method.
		DestinyHandlersFactory.addOptionHandler("purchase_doc", PurchaseDocDeliveryHandler.class);
		// Second registration of sale_doc, after SaleDocHandler earlier in this method.
		DestinyHandlersFactory.addOptionHandler("sale_doc", SaleDocDeliveryHandler.class);
		DestinyHandlersFactory.addOptionHandler("delivery_valuation", DeliveryValuationHandler.class);
		// Third registration of storehouse_doc, after StorehouseDocHandler and
		// StorehouseDocMMHandler. The class name is spelled StorehoueDocDeliveryHandler and must
		// be referenced exactly as imported.
		DestinyHandlersFactory.addOptionHandler("storehouse_doc", StorehoueDocDeliveryHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_outcome_for_delivery", LiveOutcomeForDeliveryHandler.class);
		
		// Accepting a storehouse document and accepting a purchase document are separate command
		// keys backed by separate classes in storehouse_new.
		DestinyHandlersFactory.addCommandHandler("accept_storehouse_doc", CommandAcceptStorehouseDoc.class);
		DestinyHandlersFactory.addCommandHandler("accept_purchase_doc", CommandAcceptPurchaseDoc.class);
		// The key generate_sale_from_order maps to CommandGenSaleFromOrder from the older
		// storehouse package, even though it sits beside storehouse_new commands.
		DestinyHandlersFactory.addCommandHandler("generate_sale_from_order", CommandGenSaleFromOrder.class);

		// Last registration in the storehouse block; LiveStorehouseReport comes from
		// storehouse_new, not from the options subpackage.
		DestinyHandlersFactory.addOptionHandler("live_storehouse_report", LiveStorehouseReport.class);
	
		// end of storehouse
		
		DestinyHandlersFactory.addCommandHandler("edit_sheet_salary", CommandEditSheetSalary.class);
		// edit_sheet_salary, registered just above, is a payroll command placed among settlement
		// and register handlers; the order here has no bearing on its key.
		DestinyHandlersFactory.addOptionHandler("settlement", SettlementHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_settlement_at_date", LiveSettlementAtDate.class);
		// income_outcome_book is also registered as the IncomeOutcomeBook option class, and
		// live_income_outcome_book_summary is a separate live handler.
		DestinyHandlersFactory.addOptionHandler("income_outcome_book", IncomeOutcomeBookHandler.class);
		DestinyHandlersFactory.addOptionHandler("inner_invoice", InnerInvoiceHandler.class);
		// The VAT register handlers share their keys with the VatSaleRegister and
		// VatPurchaseRegister option classes registered in DestinyOptionFactory.
		DestinyHandlersFactory.addOptionHandler("vat_sale_register", VatSaleRegisterHandler.class);
		DestinyHandlersFactory.addOptionHandler("vat_purchase_register", VatPurchaseRegisterHandler.class);
		
		DestinyHandlersFactory.addCommandHandler("unlock_printed_row", CommandUnlockPrintedRow.class);
		// FileExportCommand comes from the lib.export package rather than from business code, yet
		// it is registered here with the business commands.
		DestinyHandlersFactory.addCommandHandler("file_export_command", FileExportCommand.class);
		// Sending to e-declarations and retrieving its UPO are split into two keys, as are the JPK
		// pair on the following lines; each send has its own retrieve command.
		DestinyHandlersFactory.addCommandHandler("sign_and_send_to_edek", CommandSignAndSendToEdek.class);
		DestinyHandlersFactory.addCommandHandler("sign_and_send_jpk", CommandSignAndSendJPK.class);
		// retrieve_upo maps to the monthclosing command, while retrieve_jpk_upo maps to the JPK
		// sender package; the two keys must not be swapped.
		DestinyHandlersFactory.addCommandHandler("retrieve_upo", CommandRetrieveUpo.class);
		DestinyHandlersFactory.addCommandHandler("retrieve_jpk_upo", CommandRetrieveJpkUpo.class);
		
		// Recounts JPK data for the VAT register snapshot; the snapshot option classes it belongs
		// with are registered much later in DestinyOptionFactory.
		DestinyHandlersFactory.addCommandHandler("recount_vat_register_jpk", CommandRecountVatRegisterJPK.class);
		// generate_zus_payments (CommandGenerateZusPayment) differs from
		// generate_zus_bank_transfers further down (CommandGenerateZusBankTransfers); they are
		// separate keys and separate classes.
		DestinyHandlersFactory.addCommandHandler("generate_zus_payments", CommandGenerateZusPayment.class);
		// CommandFileImport is a lib class; the option-specific importers it may work with are
		// registered separately in OptionImportHandlersFactory near the end of this method.
		DestinyHandlersFactory.addCommandHandler("file_import_command", CommandFileImport.class);
		
		// The key get_remote_option_data does not match the class name
		// CommandGetDataFromExternalOption; callers rely on the key.
		DestinyHandlersFactory.addCommandHandler("get_remote_option_data", CommandGetDataFromExternalOption.class);
	
		// These live_ command keys are distinct from sign_and_send_to_edek and retrieve_upo above
		// and use classes from the companies.command package.
		DestinyHandlersFactory.addCommandHandler("live_sign_and_send_to_edek", LiveSignAndSendEdekCommand.class);
		DestinyHandlersFactory.addCommandHandler("live_retrieve_upo", LiveRetrieveUpoCommand.class);
	
		// decree_test and business_test are registered like any other command, so they can be
		// reached by key just as the production commands can.
		DestinyHandlersFactory.addCommandHandler("decree_test", CommandDecreeTest.class);
		
		DestinyHandlersFactory.addCommandHandler("add_customer_to_data_warehouse", CommandAddCustomerToDataWarehouse.class);
		
		// One command covers every worker, the other a single worker; both are TMS records
		// commands registered outside TmsHandlersInit.
		DestinyHandlersFactory.addCommandHandler("calculate_staff_leave", CommandCalculateStaffLeave.class);
		DestinyHandlersFactory.addCommandHandler("calculate_staff_leave_for_worker", CommandCalculateStaffLeaveForWorker.class);
		
		// Accounting-number assignment and journal renumbering are separate command keys from the
		// decree package.
		DestinyHandlersFactory.addCommandHandler("give_accounting_number", CommandGiveAccountingNumber.class);
		DestinyHandlersFactory.addCommandHandler("renumber_journal", CommandRenumberJournal.class);
		
		DestinyHandlersFactory.addCommandHandler("fixed_asset_amort_count", CommandFixedAssetAmortCount.class);
		// The same class as fixed_asset_amort_count is registered under a second key; removing
		// either key leaves the other one working.
		DestinyHandlersFactory.addCommandHandler("selected_fixed_asset_amort_count", CommandFixedAssetAmortCount.class);
		// The undo key maps to its own class rather than to CommandFixedAssetAmortCount.
		DestinyHandlersFactory.addCommandHandler("fixed_asset_amort_undo", CommandFixedAssetAmortUndo.class);
				
		DestinyHandlersFactory.addCommandHandler("make_fiscal", CommandMakeFiscal.class);
		
		// The key make_settlement_account maps to CommandMakeSettlementAccountOB; the class name
		// carries an OB suffix that the key lacks.
		DestinyHandlersFactory.addCommandHandler("make_settlement_account", CommandMakeSettlementAccountOB.class);
			
		// The keys dodaj_wszystkie_pozycje_wz and dodaj_wszystkie_pozycje_pz, and
		// add_selected_wz_documents and add_selected_pz_documents below, map onto just two
		// classes: WZ keys to CommandAddWZPos, PZ keys to CommandAddPZPos.
		DestinyHandlersFactory.addCommandHandler("dodaj_wszystkie_pozycje_wz", CommandAddWZPos.class);
		DestinyHandlersFactory.addCommandHandler("dodaj_wszystkie_pozycje_pz", CommandAddPZPos.class);
		
		// Second key for CommandAddWZPos; the class receives the same registration either way.
		DestinyHandlersFactory.addCommandHandler("add_selected_wz_documents", CommandAddWZPos.class);
		// Second key for CommandAddPZPos, matching the pairing of the dodaj_wszystkie_pozycje_pz
		// line above.
		DestinyHandlersFactory.addCommandHandler("add_selected_pz_documents", CommandAddPZPos.class);
		
		// Registers CommandSingAndSendToZus exactly as the class is named; the key spells sign.
		DestinyHandlersFactory.addCommandHandler("sign_and_send_to_zus", CommandSingAndSendToZus.class);
		// retrieve_zus_confirm uses CommandReceiveZusConfirmation from the same zus.declaration
		// package as the send command.
		DestinyHandlersFactory.addCommandHandler("retrieve_zus_confirm", CommandReceiveZusConfirmation.class);
	
		// Uses the command_ prefix, unlike most command keys here; callers must include it.
		DestinyHandlersFactory.addCommandHandler("command_forward_task", CommandForwardTask.class);
	    
		DestinyHandlersFactory.addCommandHandler("add_collective_sale_adjust", CommandAddCollectiveSaleAdjust.class);
	
		DestinyHandlersFactory.addCommandHandler("set_pos_discount", CommandSetPosDiscount.class);
	
		// Generic bank-transfer import; import_pekao further down uses a separate class from the
		// kbi.pekao package.
		DestinyHandlersFactory.addCommandHandler("import_bank_transfer", CommandImportBankTransfer.class);
	
		DestinyHandlersFactory.addCommandHandler("set_customer_role_salesman", CommandSetCustomerRoleSalesman.class);
		// Settlement payments and settlement bank transfers are two keys with two classes from the
		// settlement package.
		DestinyHandlersFactory.addCommandHandler("generate_settlement_payments", CommandGenerateSettlementPayments.class);
		DestinyHandlersFactory.addCommandHandler("generate_settlement_bank_transfer", CommandGenerateSettlementBankTransfer.class);
		// The class comes from external.api, but the key is registered here like any internal
		// command.
		DestinyHandlersFactory.addCommandHandler("pay_sale_doc_online", CommandPaySaleDocOnline.class);
		DestinyHandlersFactory.addCommandHandler("create_installments", CommandCreateInstallments.class);
	    
		// Contract invoicing is split into generate, count and finish keys, each bound to its own
		// class from customercontract.
		DestinyHandlersFactory.addCommandHandler("generate_contract_invoice", CommandGenerateContractInvoice.class);
		DestinyHandlersFactory.addCommandHandler("count_contract_invoice", CommandCountContractInvoice.class);
		DestinyHandlersFactory.addCommandHandler("finish_contract_invoice", CommandFinishContractInvoice.class);
	
		// The external sync commands use the sync_ prefix; sync_pcb maps to CommandSyncPCB from
		// the extsynchronization package, not from a sync_ext class.
		DestinyHandlersFactory.addCommandHandler("sync_ext_customer", SyncExtCustomer.class);
	    DestinyHandlersFactory.addCommandHandler("sync_ext_good", SyncExtGood.class);
		DestinyHandlersFactory.addCommandHandler("sync_pcb", CommandSyncPCB.class);
		DestinyHandlersFactory.addCommandHandler("sync_ext_storehouse", SyncExtStorehouse.class);
	
		DestinyHandlersFactory.addCommandHandler("document_set_vat_date", CommandDocumentSetVatDate.class);
		// CheckVatRegistration is registered as a command even though its name has no Command
		// prefix.
		DestinyHandlersFactory.addCommandHandler("check_vat_registration", CheckVatRegistration.class);
		
		// Single-document and multi-document creation from DMS are separate keys; the dms_
		// functions further down are registered in Functions, not here.
		DestinyHandlersFactory.addCommandHandler("create_doc_from_dms", CommandCreateDocFromDMS.class);
		DestinyHandlersFactory.addCommandHandler("create_doc_from_dms_multi", CommandCreateDocFromDMSMultiDoc.class);
		
		DestinyHandlersFactory.addCommandHandler("create_adjust", CommandCreateAdjust.class);
		// create_sale_doc_from_receipt maps to CommandCreateDocFromReceipt, whose name does not
		// mention sale documents.
		DestinyHandlersFactory.addCommandHandler("create_sale_doc_from_receipt", CommandCreateDocFromReceipt.class);
	
		// CommandGeneratePaymentCall is registered under three keys: generate_payment_call,
		// generate_payment_call_for_note and generate_payment_calls.
		DestinyHandlersFactory.addCommandHandler("generate_payment_call", CommandGeneratePaymentCall.class);
		// Second of the three keys for CommandGeneratePaymentCall.
		DestinyHandlersFactory.addCommandHandler("generate_payment_call_for_note", CommandGeneratePaymentCall.class); 
		// Third key for CommandGeneratePaymentCall; callers using any of the three reach the same
		// class.
		DestinyHandlersFactory.addCommandHandler("generate_payment_calls", CommandGeneratePaymentCall.class); 
		
		DestinyHandlersFactory.addCommandHandler("generate_interest_note", CommandGenerateInterestNote.class);
		// The plural key maps to the same class as generate_interest_note.
		DestinyHandlersFactory.addCommandHandler("generate_interest_notes", CommandGenerateInterestNote.class);
		
		DestinyHandlersFactory.addCommandHandler("generate_balance_confirmation", CommandGenerateBalanceConfirmation.class);
		// The plural key maps to the same class as generate_balance_confirmation;
		// BalanceConfirmation itself is registered as an option class later.
		DestinyHandlersFactory.addCommandHandler("generate_balance_confirmations", CommandGenerateBalanceConfirmation.class);
		
		DestinyHandlersFactory.addCommandHandler("add_fixed_asset_parts", CommandAddFixedAssetParts.class);
		
		DestinyHandlersFactory.addCommandHandler("add_doc_discount_on_positions", CommandAddDocumentDiscountOnPos.class);
		
		DestinyHandlersFactory.addCommandHandler("read_task_mail", CommandReadTaskMail.class);
		
		// The template SMS and mail commands are separate from the message senders registered in
		// SendMessageFactory at the end of this method.
		DestinyHandlersFactory.addCommandHandler("send_template_sms", CommandSendTemplateSMS.class);
		DestinyHandlersFactory.addCommandHandler("send_template_mail", CommandSendTemplateMail.class);
		
		// Joining customers and joining customer roles are two keys with separate classes from the
		// customer package.
		DestinyHandlersFactory.addCommandHandler("join_customer", CommandJoinCustomer.class);
		DestinyHandlersFactory.addCommandHandler("join_customer_role", CommandJoinCustomerRole.class);
		
		DestinyHandlersFactory.addCommandHandler("set_edek_doc_status", CommandSetEdekDocumentStatus.class);
		
		// import_edi uses CommandImportEdi from importparser; the generic CommandImportParser is
		// registered through ImportParserFactory at the very end instead.
		DestinyHandlersFactory.addCommandHandler("import_edi", CommandImportEdi.class);
		DestinyHandlersFactory.addCommandHandler("business_test", CommandBusinessTest.class);
		
		// Belongs with the get_order_sale_pos_to_sms_sent function registered further down; the
		// command and the function go through different registries.
		DestinyHandlersFactory.addCommandHandler("puesc_sent_send_sms_to_driver", CommandPuescSentSendSmsToDriver.class);
		
		DestinyHandlersFactory.addOptionHandler("continuous_event", ContinuousEventHandler.class);
		// CertificateHandler is registered under both certificate and certificates.
		DestinyHandlersFactory.addOptionHandler("certificate", CertificateHandler.class);
		// Plural key for the same handler as certificate; the option class registered later uses
		// only the singular certificate.
		DestinyHandlersFactory.addOptionHandler("certificates", CertificateHandler.class);
		
		DestinyHandlersFactory.addOptionHandler("vat_summary", VatSummaryHandler.class);
		// payroll and salaries each get a handler here and an option class with the same key in
		// DestinyOptionFactory.
		DestinyHandlersFactory.addOptionHandler("payroll", PayrollHandler.class);
		DestinyHandlersFactory.addOptionHandler("salaries", SalariesHandler.class);
		// The payroll section interleaves commands and option handlers; each call's method name,
		// not its neighbours, decides the registration kind.
		DestinyHandlersFactory.addCommandHandler("employee_worker", CommandEmployeeWorker.class);
		DestinyHandlersFactory.addCommandHandler("command_check_salary", CommandCheckSalary.class);
		DestinyHandlersFactory.addOptionHandler("worker_contract", WorkerContractHandler.class);
		DestinyHandlersFactory.addOptionHandler("employment_form", EmploymentFormHandler.class);
		// Salary, ZUS and self-ZUS bank-transfer generation are three separate keys, each with a
		// class from a different package.
		DestinyHandlersFactory.addCommandHandler("generate_salaries_bank_transfer", CommandGenerateSalariesBankTransfer.class);
		DestinyHandlersFactory.addCommandHandler("calculate_zus_declarations", CommandCalculateZusDeclarations.class);
		DestinyHandlersFactory.addCommandHandler("generate_self_zus_bank_transfer", CommandGenerateSelfZusBankTransfer.class);
		// absence is registered here as a handler and again as the Absence option class;
		// calculate_absence_data and validate_absence are registered separately as functions.
		DestinyHandlersFactory.addOptionHandler("absence", AbsenceHandler.class);
		
		// PIT-11 can be calculated for one worker or for all, and closed through close_pit11;
		// PIT-4R has its own calculate and close keys.
		DestinyHandlersFactory.addCommandHandler("calc_pit11_for_worker", CommandCalculatePit11ForWorker.class);
		DestinyHandlersFactory.addCommandHandler("calc_pit11_for_all", CommandCalculatePit11ForAll.class);
		DestinyHandlersFactory.addCommandHandler("close_pit11", CommandClosePit11.class);
		DestinyHandlersFactory.addCommandHandler("calculate_pit4r", CommandCalculatePit4r.class);
		
		DestinyHandlersFactory.addCommandHandler("calculate_pfron_declarations", CommandCalculatePfronDeclarations.class);
		DestinyHandlersFactory.addCommandHandler("generate_zus_bank_transfers", CommandGenerateZusBankTransfers.class);
		DestinyHandlersFactory.addCommandHandler("check_worker_salaries", CommandCheckWorkerSalaries.class);

		// close_pit4r sits apart from calculate_pit4r but pairs with it; the payroll open and
		// close keys follow.
		DestinyHandlersFactory.addCommandHandler("close_pit4r", CommandClosePit4r.class);
		DestinyHandlersFactory.addCommandHandler("close_payroll", CommandClosePayroll.class);
		DestinyHandlersFactory.addCommandHandler("open_payroll", CommandOpenPayroll.class);
		
		// Booking and unbooking payrolls are separate keys and separate classes.
		DestinyHandlersFactory.addCommandHandler("book_payroll", CommandBookPayroll.class);
		DestinyHandlersFactory.addCommandHandler("unbook_payroll", CommandUnbookPayroll.class);
	
		// CountSaleAddValues comes from documents.utils and has no Command prefix, yet it is
		// registered as a command.
		DestinyHandlersFactory.addCommandHandler("count_sale_add_values", CountSaleAddValues.class);
		
		DestinyHandlersFactory.addCommandHandler("generate_zus_notifications", CommandGenerateZusNotifications.class);
		
		// Workers can be added to a salary list from templates or from employment, through two
		// separate keys.
		DestinyHandlersFactory.addCommandHandler("add_template_workers", CommandAddTemplateWorkers.class);
		DestinyHandlersFactory.addCommandHandler("add_employment_workers", CommandAddEmploymentWorkers.class);
		DestinyHandlersFactory.addCommandHandler("worker_add_payroll_template", CommandWorkerAddPayrollTemplate.class);
		// count_salary is also registered as a function name below with the CountSalary class; the
		// two calls go to different registries with different classes.
		DestinyHandlersFactory.addCommandHandler("count_salary", CommandCountSalary.class);
		DestinyHandlersFactory.addCommandHandler("count_holiday_reserves", CommandCountHolidayReserves.class);
		// count_fuel_charge uses CommandCountFuelCharge from storehouse_new, placed here among the
		// payroll commands.
		DestinyHandlersFactory.addCommandHandler("count_fuel_charge", CommandCountFuelCharge.class);
		
		// A live_ key registered well outside the live group at the top.
		DestinyHandlersFactory.addOptionHandler("live_worker_month_salary_sum", WorkerMonthSalarySumReport.class);
		
		DestinyHandlersFactory.addOptionHandler("worker", WorkerHandler.class);
		DestinyHandlersFactory.addOptionHandler("components_of_payroll", ComponentsOfPayrollHandler.class);
		// dms_pos uses DmsPosHandler from dms.options; other DMS entries are commands or
		// functions.
		DestinyHandlersFactory.addOptionHandler("dms_pos", DmsPosHandler.class);
		// The recurring-task generator is registered here rather than in TmsHandlersInit.
		DestinyHandlersFactory.addCommandHandler("generate_recurring_tasks", CommandGenerateRecurringTasks.class);
	
		DestinyHandlersFactory.addOptionHandler("customer_contact", CustomerContactHandler.class);
		
		// The task key is bound to TaskNotificationHandler here and to the Task option class in
		// DestinyOptionFactory; TmsHandlersInit, called below, may register more task-related
		// keys.
		DestinyHandlersFactory.addOptionHandler("task", TaskNotificationHandler.class);
		DestinyHandlersFactory.addCommandHandler("create_pay_call_corresp", CommandCreatePaymentCallCorresp.class);
	
		// The three mass-message commands share the crm.massmessage package, as does the
		// mass_sending_address_edit function registered later.
		DestinyHandlersFactory.addCommandHandler("add_mass_sending_address", CommandAddMassSendingAddress.class);
		DestinyHandlersFactory.addCommandHandler("send_mass_message", CommandSendMassMessage.class);
		DestinyHandlersFactory.addCommandHandler("send_one_test_message", CommandSendOneTestMessage.class);
		
		// money_pos and money_doc are registered here as handlers and later as MoneyPos and
		// MoneyDoc option classes.
		DestinyHandlersFactory.addOptionHandler("money_pos", MoneyPosHandler.class);
		DestinyHandlersFactory.addOptionHandler("money_doc", MoneyDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("money_state", MoneyStateHandler.class);
		// bank_account and bank_transfer use handlers from different packages (kbi and
		// banktransfer) and also have option classes under the same keys.
		DestinyHandlersFactory.addOptionHandler("bank_account", BankAccountHandler.class);
		DestinyHandlersFactory.addOptionHandler("bank_transfer", BankTransferHandler.class);
	
		DestinyHandlersFactory.addCommandHandler("generate_money_pos_payment", CommandGenerateMoneyPosPayment.class);
		// storno_money_pos reverses a money position under its own key; it is not a mode of
		// generate_money_pos_payment.
		DestinyHandlersFactory.addCommandHandler("storno_money_pos", CommandStornoMoneyPos.class);
		
		DestinyHandlersFactory.addCommandHandler("import_pekao", CommandImportPekao.class);
		// close_money_doc is registered after import_pekao; the two are independent.
		DestinyHandlersFactory.addCommandHandler("close_money_doc", CommandCloseMoneyDoc.class);
	
		// account, decree_doc and decree_pos are registered late, after the decree commands near
		// the top; the decree_doc and account option classes follow in DestinyOptionFactory.
		DestinyHandlersFactory.addOptionHandler("account", AccountHandler.class);
		DestinyHandlersFactory.addOptionHandler("decree_doc", DecreeDocHandler.class);
		DestinyHandlersFactory.addOptionHandler("decree_pos", DecreePosHandler.class);
		
		// The undecree key is separate from unbook_decree_doc and decree_doc_out registered
		// earlier.
		DestinyHandlersFactory.addCommandHandler("undecree_decree_doc", CommandUndecreeDoc.class);
		
		// Delegates to TmsHandlersInit partway through, so its registrations fall after everything
		// above and before the prepayment and client card handlers below.
		TmsHandlersInit.initTmsHandlers();
		
		// Prepayment cost positions and amortisation have two handler keys from
		// prepayment.handlers.
		DestinyHandlersFactory.addOptionHandler("prepayments_cost_pos", PrepaymentsCostPosHandler.class);
		DestinyHandlersFactory.addOptionHandler("prepayments_cost_amort", PrepaymentsCostAmortHandler.class);
		
		// unlock_client_card maps to CommandUnlockClientCardPinLock; the client_card option
		// handler follows.
		DestinyHandlersFactory.addCommandHandler("unlock_client_card", CommandUnlockClientCardPinLock.class);
		DestinyHandlersFactory.addOptionHandler("client_card", ClientCardHandler.class);
		
		// Ruby functions
		Functions.register("convert_measure_unit_quantity", FunctionConvertMeasureUnitQuantity.class);
		
		// convert_measure_unit_quantity, just above, is the first entry in Functions. Function
		// names here form their own namespace: count_salary here maps to CountSalary, while the
		// command with the same key maps to CommandCountSalary.
		Functions.register("count_salary", CountSalary.class);
		// The company and HR summary checks are two separate functions; check_hr_summary_closed is
		// registered a few lines later.
		Functions.register("check_company_summary_closed", CheckCompanySummaryClosed.class);
		// The key keeps the word etat from the class name GetWorkerLastEtat.
		Functions.register("get_worker_last_etat", GetWorkerLastEtat.class);
		Functions.register("calculate_absence_data", CalculateAbsenceData.class);
		Functions.register("validate_absence", ValidateAbsence.class);
		// get_first_open_date is registered once here; callers reach it only by this exact name.
		Functions.register("get_first_open_date", GetFirstOpenDate.class);
		Functions.register("validate_book_vat_businessable_dok", ValidateBookVatBusinessableDok.class);
		Functions.register("copy_data_from_prev_contract", CopyDataFromPrevContract.class);
		// calculate_worker_contract_data and copy_data_from_prev_contract are separate functions
		// for worker contracts.
		Functions.register("calculate_worker_contract_data", CalculateWorkerContractData.class);
		Functions.register("calculate_vat", CalculateVat.class);
		Functions.register("get_price", GetPrice.class);
		// get_money_state is a function, while money_state is an option handler key in
		// DestinyHandlersFactory; the shared word does not link the two registrations.
		Functions.register("get_money_state", GetMoneyState.class);
		Functions.register("get_analitics_to _edit_window", GetAnaliticsToEditWindow.class);
		Functions.register("get_analitics_to_edit_window", GetAnaliticsToEditWindow.class);
		Functions.register("validate_payment", ValidatePayment.class);
		Functions.register("payroll_edit", PayrollEdit.class);
		Functions.register("check_hr_summary_closed", CheckHrSummaryClosed.class);
		// Not every function comes from business.ruby.functions: GetComponentsOfPayrollToPrint is
		// imported from workercontract.functions.
		Functions.register("get_components_of_payroll_to_print", GetComponentsOfPayrollToPrint.class);
		// The decree document and position edit functions pair with the decree_doc and decree_pos
		// option handlers registered earlier.
		Functions.register("decree_doc_edit", DecreeDocEdit.class);
		Functions.register("decree_pos_edit", DecreePosEdit.class);
		Functions.register("owner_has_associated_companies", OwnerHasAssociatedCompanies.class);
	
		// fill_settlements_to_pay, fill_settlements_payment_values, validate_settlement_to_pay,
		// on_change_settlements_to_pay and save_settlement_payments cover the settlement-payment
		// form; each has its own function name.
		Functions.register("fill_settlements_to_pay", FillSettlementsToPay.class);
		Functions.register("fill_settlements_payment_values", FillSettlementsPaymentValues.class);
		Functions.register("validate_money_pos", ValidateMoneyPos.class);
		Functions.register("money_pos_edit", MoneyPosEdit.class);
		// money_pos_select_row and task_element_select_row are separate functions with separate
		// classes.
		Functions.register("money_pos_select_row", MoneyPosSelectRow.class);
		Functions.register("task_element_select_row", TaskElementSelectRow.class);
		Functions.register("order_sale_doc_validate", OrderSaleDocValidate.class);
		// MassSendingAddressEdit is imported from crm.massmessage, not from the functions package.
		Functions.register("mass_sending_address_edit", MassSendingAddressEdit.class);
		Functions.register("validate_settlement_to_pay", ValidateSettlementToPay.class);
		Functions.register("on_change_settlements_to_pay", OnChangeSettlementsToPay.class);
		// The key is plural (positions) while the class is GetWorkerPositionOnDate; callers must
		// use the plural key.
		Functions.register("get_worker_positions_on_date", GetWorkerPositionOnDate.class);
	
		// get_agreement_changes maps to GetWorkerAgreementChangesToPrint; the key drops the worker
		// and to_print parts.
		Functions.register("get_agreement_changes", GetWorkerAgreementChangesToPrint.class);		
		Functions.register("get_remote_customer", GetRemoteCustomer.class);
		// The currency rate and currency lookup functions (get_currency_by_code below) are
		// separate entries.
		Functions.register("get_currency_exchange_rate", GetCurrencyExchangeRate.class);
		
		// This function class comes from pl.qualanix.ruby.functions, not from
		// pl.qualanix.business.ruby.functions like the ones around it.
		Functions.register("format_bank_account", GetFormatedBankAccountToPrint.class);
		// The to_print functions in this stretch come from the print subpackage;
		// get_payroll_component_print and its one_salary variant are two entries.
		Functions.register("get_components_of_accounts_company_summary_to_print", GetComponentsOfAccountsCompanySummaryToPrint.class);
		Functions.register("get_accounts_book_summary_to_print", GetAccountsBookSummaryToPrint.class);
		Functions.register("get_payroll_component_print", GetPayrollComponentPrint.class);
		Functions.register("get_payroll_component_print_one_salary", GetPayrollComponentPrintOneSalary.class);
		// The economics event document validator pairs with validate_economics_event_pos,
		// registered a little further down.
		Functions.register("validate_economics_event_doc", ValidateEconomicsEventDoc.class);
		Functions.register("get_components_of_accounts_zus_dra_to_print", GetComponentsOfAccountsZusDraToPrint.class);	
		// vat7_edit is a function with its own name; no option class under a vat7 key is
		// registered in this method.
		Functions.register("vat7_edit", Vat7Edit.class);
		Functions.register("get_components_of_money_raport_to_print", GetComponentsOfMoneyRaportToPrint.class);
		Functions.register("document_count_edit", DocumentCountEdit.class);
		Functions.register("good_item_edit", GoodItemEdit.class);
		// validate_document is the general document validator; validate_doc_vatregisters further
		// down is a separate function.
		Functions.register("validate_document", ValidateDocument.class);
		Functions.register("get_components_timesheet_to_print", GetComponentsTimesheetToPrint.class);
	
		Functions.register("position_count_edit", PositionCountEdit.class);
		// validate_money_doc, validate_money_pos and validate_bank_account_payment are separate
		// validators registered under their own names.
		Functions.register("validate_money_doc", ValidateMoneyDoc.class);
		Functions.register("validate_bank_account_payment", ValidateBankAccountPayment.class);
		
		Functions.register("zus_raport_option_available", ZusRaportOptionAvailable.class);
		// The balance report has calculate and edit functions; the result report compare pair is
		// split, with calculate and edit registered some lines apart.
		Functions.register("balance_report_calculate", BalanceReportCalculate.class);
		Functions.register("balance_report_edit", BalanceReportEdit.class);
		
		Functions.register("validate_economics_event_pos", ValidateEconomicsEventPos.class);
	
		Functions.register("result_report_compare_calculate", ResultReportCompareCalculate.class);
		
		Functions.register("save_settlement_payments", SaveSettlementPayments.class);
		// The PIT report calculators use reports subpackage classes; pit_8ar_calculate and
		// pit_11_calculate follow.
		Functions.register("pit_4r_calculate", Pit4RCalculate.class);
		
		Functions.register("pit_8ar_calculate", Pit8ARCalculate.class);
		Functions.register("pit_11_calculate", Pit11Calculate.class);
		Functions.register("validate_customer", ValidateCustomer.class);
		Functions.register("validate_doc_vatregisters", ValidateDocVatRegisters.class);
	
		Functions.register("result_report_compare_edit", ResultReportCompareEdit.class);
		// The main and additional salary component functions come from the window subpackage.
		Functions.register("get_main_salary_component", GetMainSalaryComponent.class);
		Functions.register("get_add_salary_component", GetAddSalaryComponent.class);
		Functions.register("delegation_edit", DelegationEdit.class);
		Functions.register("delegation_stage_edit", DelegationStageEdit.class);
	
		// Four fixed-asset functions (edit, history edit, history validate, history data edit)
		// each get their own name.
		Functions.register("fixed_asset_edit", FixedAssetEdit.class);
		Functions.register("fixed_asset_history_edit", FixedAssetHistoryEdit.class);
		Functions.register("fixed_asset_history_validate", FixedAssetHistoryValidate.class);
		Functions.register("fixed_asset_history_data_edit", FixedAssetHistoryDataEdit.class);
		Functions.register("payment_edit", PaymentEdit.class);
		Functions.register("task_edit", TaskEdit.class);
		// currency_in_words and value_in_words, registered below, map to different classes.
		Functions.register("currency_in_words", FunctionGetCurrencyInWords.class);
		
		Functions.register("employment_certificate_edit", EmploymentCertificateEdit.class);
		Functions.register("employment_proof_edit", EmploymentProofEdit.class);
		// sum_fk_field maps to FunctionSumFkField; the key drops the Function prefix, as do
		// several other entries here.
		Functions.register("sum_fk_field", FunctionSumFkField.class);
		
		Functions.register("lump_sum_car_edit", LumpSumCarEdit.class);
	
		// The three SQL value helpers differ only by the middle of the key (one, one_sum,
		// one_count); get_string_agg_sql_value is registered separately below.
		Functions.register("get_one_sql_value", OneSqlValue.class);
		Functions.register("get_one_sum_sql_value", OneSumSqlValue.class);
		Functions.register("get_one_count_sql_value", OneCountSqlValue.class);
	
		Functions.register("value_in_words", ValueInWords.class);
		// count_rows maps to CountRows, separate from document_count_edit and position_count_edit
		// above.
		Functions.register("count_rows", CountRows.class);
		
		// The sale document and sale position transport info functions are separate keys;
		// user_salesman sits between them without affecting either.
		Functions.register("sale_doc_order_transport_info", FunctionGetSaleDocOrderInfo.class);
		Functions.register("user_salesman", UserSalesman.class);
		Functions.register("sale_pos_order_transport_info", FunctionGetSalePosOrderTranspInfo.class);
		Functions.register("task_prototype_edit", TaskPrototypeEdit.class);
		Functions.register("task_period_edit", TaskPeriodEdit.class);
		// get_row_value_from_option takes its name from the option layer but is registered only in
		// Functions.
		Functions.register("get_row_value_from_option", GetRowValueFromOption.class);
		Functions.register("sale_doc_advance_doc_edit", SaleDocAdvanceDocEdit.class);
	
		// The key adds a get_ prefix that the class TreeLeafIds does not have.
		Functions.register("get_tree_leaf_ids", TreeLeafIds.class);
	
		Functions.register("validate_storehouse_pos", ValidateStorehousePos.class);
		// get_related_doc_list pairs with the live_related_doc handler in name only; they are in
		// different registries.
		Functions.register("get_related_doc_list", GetRelatedDocList.class);
		Functions.register("days_between_dates", FunctionDaysBetweenDates.class);
		
		// generate_decree_pos_technical is a function, not a command, although its name starts
		// with generate.
		Functions.register("generate_decree_pos_technical", GenerateDecreePosTechnical.class);
		
		Functions.register("get_string_agg_sql_value", StringAggSqlValue.class);
		
		// The key count_price_with_margin_100 is the only link to
		// FunctionCalcPriceWithMarginFromHundred; callers must use it exactly.
		Functions.register("count_price_with_margin_100", FunctionCalcPriceWithMarginFromHundred.class);
		Functions.register("good_item_last_purchase_price", FunctionGoodItemLastPurchasePrice.class);
		
		Functions.register("get_money_pos_payments_to_print", GetMoneyPosPaymentsToPrint.class);
		Functions.register("get_sale_doc_settlements_to_print", GetSaleDocSettlementsToPrint.class);
		// GetSalaryColumns comes from workercontract.functions and
		// FunctionGetCustomerSettlementSummary from settlement, not from the functions package.
		Functions.register("get_salary_columns", GetSalaryColumns.class);
		Functions.register("get_customer_settlement_summary", FunctionGetCustomerSettlementSummary.class);
		Functions.register("set_doc_vat_summary", SetDocVatSummary.class);
		
		// The DMS functions come from the dms package; they sit beside the DMS commands and the
		// dms_pos handler registered earlier.
		Functions.register("dms_is_converted", DmsIsConverted.class);
		Functions.register("dms_validate", DmsValidate.class);
		Functions.register("dms_edit", DmsEdit.class);
		// get_order_sale_pos_to_sms_sent pairs with the puesc_sent_send_sms_to_driver command
		// registered earlier.
		Functions.register("get_order_sale_pos_to_sms_sent", GetOrderSalePosToSMSSent.class);
		Functions.register("get_excise_for_transport_process", GetExciseForTransportProcess.class);
		Functions.register("worker_loan_edit", WorkerLoanEdit.class);
		
		// The four lookup-by-code and by-TIN functions are the last entries in Functions.
		Functions.register("get_good_item_by_code", GetGoodItemByCode.class);
		Functions.register("get_measure_unit_by_code", GetMeasureUnitByCode.class);
		Functions.register("get_customer_by_tin", GetCustomerByTin.class);
		Functions.register("get_currency_by_code", GetCurrencyByCode.class);
	
		// Registration for RUBY
		DestinyOptionFactory.registerSystemOptions();
		// registerSystemOptions, called just above, runs before any business option class is
		// added, so the system options are registered first. From here on DestinyOptionFactory
		// receives option classes, a different registry from DestinyHandlersFactory even when the
		// key matches.
		DestinyOptionFactory.register("absence", Absence.class);
		DestinyOptionFactory.register("activity", Activity.class);
		DestinyOptionFactory.register("annual_loss", AnnualLoss.class);
		DestinyOptionFactory.register("bank_account", BankAccount.class);
		DestinyOptionFactory.register("bank_transfer", BankTransfer.class);
		DestinyOptionFactory.register("car", Car.class);
		// certificate is registered here only in the singular, unlike the handler, which also has
		// a certificates key.
		DestinyOptionFactory.register("certificate", Certificate.class);
		// company_summary maps to CompanySummary, a different class from the
		// live_companies_summary handler CompaniesSummary.
		DestinyOptionFactory.register("company_summary", CompanySummary.class);
		DestinyOptionFactory.register("components_of_payroll", ComponentsOfPayroll.class);
		DestinyOptionFactory.register("continuous_event", ContinuousEvent.class);
		DestinyOptionFactory.register("continuous_event_type", ContinuousEventType.class);
		DestinyOptionFactory.register("country", Country.class);
		DestinyOptionFactory.register("currency", Currency.class);
		DestinyOptionFactory.register("customer", Customer.class);
		// delivery and delivery_place are option classes; the delivery handlers registered earlier
		// use other keys.
		DestinyOptionFactory.register("delivery", Delivery.class);
		DestinyOptionFactory.register("delivery_place", DeliveryPlace.class);
		DestinyOptionFactory.register("document_type", DocumentType.class);
		DestinyOptionFactory.register("economics_event_def", EconomicsEventDef.class);
		DestinyOptionFactory.register("employment_form", EmploymentForm.class);
		DestinyOptionFactory.register("equipment", Equipment.class);
		// fix_ass_class is kept as a short key for FixAssClass; callers must use it as spelled.
		DestinyOptionFactory.register("fix_ass_class", FixAssClass.class);
		DestinyOptionFactory.register("fixed_asset", FixedAsset.class);
		// fixed_asset_amort here differs from the handler key fixed_asset_amort_doc.
		DestinyOptionFactory.register("fixed_asset_amort", FixedAssetAmort.class);
		DestinyOptionFactory.register("fixed_asset_history", FixedAssetHistory.class);
		DestinyOptionFactory.register("fixed_asset_history_linked", FixedAssetHistoryLinked.class);
		DestinyOptionFactory.register("good", Good.class);
		DestinyOptionFactory.register("good_item", GoodItem.class);
		DestinyOptionFactory.register("income_outcome_book", IncomeOutcomeBook.class);
		DestinyOptionFactory.register("inner_invoice", InnerInvoice.class);
		DestinyOptionFactory.register("measure_unit", MeasureUnit.class);
		DestinyOptionFactory.register("offices", Offices.class);
		DestinyOptionFactory.register("organization", Organization.class);
		DestinyOptionFactory.register("owner", Owner.class);
		DestinyOptionFactory.register("owner_share", OwnerShare.class);
		DestinyOptionFactory.register("payroll", Payroll.class);
		DestinyOptionFactory.register("payroll_template", PayrollTemplate.class);
		DestinyOptionFactory.register("planing_group", PlaningGroup.class);
		// purchase_pos is registered here, while purchase_doc, sale_doc and sale_pos follow a few
		// dozen lines later.
		DestinyOptionFactory.register("purchase_pos", PurchasePos.class);
		DestinyOptionFactory.register("salaries", Salaries.class);
		DestinyOptionFactory.register("settlement", Settlement.class);
		DestinyOptionFactory.register("staff_leave", StaffLeave.class);
		DestinyOptionFactory.register("storehouse", Storehouse.class);
		DestinyOptionFactory.register("storehouse_place", StorehousePlace.class);
		DestinyOptionFactory.register("storehouse_state", StorehouseState.class);
		DestinyOptionFactory.register("task", Task.class);
		DestinyOptionFactory.register("task_definition", TaskDefinition.class);
		DestinyOptionFactory.register("task_group", TaskGroup.class);
		DestinyOptionFactory.register("task_prototype", TaskPrototype.class);
		// The key is task_resources, plural, while the class is TaskResource.
		DestinyOptionFactory.register("task_resources", TaskResource.class);
		DestinyOptionFactory.register("time_period", TimePeriod.class);
		DestinyOptionFactory.register("vat_purchase_register", VatPurchaseRegister.class);
		DestinyOptionFactory.register("vat_rate", VatRate.class);
		DestinyOptionFactory.register("vat_sale_register", VatSaleRegister.class);
		DestinyOptionFactory.register("vat_summary", VatSummary.class);
		DestinyOptionFactory.register("vat_ue_summary", VatUESummary.class);
		// vat_27 maps to Vat27, the key adding an underscore the class name lacks.
		DestinyOptionFactory.register("vat_27", Vat27.class);
		DestinyOptionFactory.register("worker", Worker.class);
		DestinyOptionFactory.register("worker_contract", WorkerContract.class);
		DestinyOptionFactory.register("worker_group", WorkerGroup.class);
		DestinyOptionFactory.register("work_schedule", WorkSchedule.class);
		DestinyOptionFactory.register("work_schedule_pos", WorkSchedulePos.class);
		DestinyOptionFactory.register("zus_dra", ZusDra.class);
		DestinyOptionFactory.register("zus_raport", ZusRaport.class);
		DestinyOptionFactory.register("zus_raport_worker", ZusRaportWorker.class);
		// economics_event_doc and economics_event_pos are option classes here and importer keys in
		// OptionImportHandlersFactory below.
		DestinyOptionFactory.register("economics_event_doc",EconomicsEventDoc.class);
		DestinyOptionFactory.register("economics_event_pos",EconomicsEventPos.class);
	
		DestinyOptionFactory.register("internal_doc",InternalDoc.class);
		DestinyOptionFactory.register("purchase_doc", PurchaseDoc.class);
		// sale_doc and sale_pos are registered in three factories in this method: as handlers, as
		// option classes here and as import keys.
		DestinyOptionFactory.register("sale_doc", SaleDoc.class);
		DestinyOptionFactory.register("sale_pos", SalePos.class);
		DestinyOptionFactory.register("customer_contact", CustomerContact.class);
		DestinyOptionFactory.register("customer_contract", CustomerContract.class);
		// ExchangeDifference comes from the registers package rather than options.
		DestinyOptionFactory.register("exchange_difference", ExchangeDifference.class);
		DestinyOptionFactory.register("vehicle_mileage", VehicleMileage.class);
	
		DestinyOptionFactory.register("route", Route.class);
		// pit_worker, pit_4r and pit_8ar are option classes; the PIT calculate and close commands
		// were registered earlier in DestinyHandlersFactory.
		DestinyOptionFactory.register("pit_worker", PitWorker.class);
		
		DestinyOptionFactory.register("pit_4r", Pit4r.class);
		// wnd_v4 and infdp_v6 map to WndV4 and InfdpV6; keys must keep the version suffix.
		DestinyOptionFactory.register("wnd_v4", WndV4.class);
		DestinyOptionFactory.register("infdp_v6", InfdpV6.class);
	
		// decree_doc and account here are option classes from decree.options, separate from the
		// handlers of the same keys.
		DestinyOptionFactory.register("decree_doc", DecreeDoc.class);
		DestinyOptionFactory.register("account", Account.class);
		DestinyOptionFactory.register("money_doc", MoneyDoc.class);
		DestinyOptionFactory.register("money_pos", MoneyPos.class);
	
		DestinyOptionFactory.register("zus_notifications", ZusNotifications.class);
		// customer_role and customer_role_type are two keys; CommandJoinCustomerRole and
		// CommandSetCustomerRoleSalesman work through their own command keys.
		DestinyOptionFactory.register("customer_role", CustomerRole.class);
		DestinyOptionFactory.register("customer_role_type", CustomerRoleType.class);
		DestinyOptionFactory.register("region", Region.class);
	
		// Both logistic place keys share a prefix but map to separate classes.
		DestinyOptionFactory.register("logistic_place", LogisticPlace.class);
		DestinyOptionFactory.register("logistic_place_customer", LogisticPlaceCustomer.class);
	
		// The price list trio (price_list, def_price_list, good_price_list) are separate keys.
		DestinyOptionFactory.register("price_list", PriceList.class);
		DestinyOptionFactory.register("def_price_list", DefPriceList.class);
		DestinyOptionFactory.register("good_price_list", GoodPriceList.class);
		DestinyOptionFactory.register("financial_security", FinancialSecurity.class);
		// balance_confirmation is an option class from the documents package, matching the
		// generate_balance_confirmation command registered earlier.
		DestinyOptionFactory.register("balance_confirmation", BalanceConfirmation.class);
		// storehouse_pos is registered once in this factory, while DestinyHandlersFactory received
		// three classes under the same key.
		DestinyOptionFactory.register("storehouse_pos", StorehousePos.class);
		
		DestinyOptionFactory.register("user_good_group", UserGoodGroup.class);
		
		// The snapshot and VAT register snapshot header and detail classes are registered here;
		// recount_vat_register_jpk was registered as a command earlier.
		DestinyOptionFactory.register("snapshot", Snapshot.class);
		DestinyOptionFactory.register("vat_register_snapshot_header", VatRegisterSnapshotHeader.class);
		DestinyOptionFactory.register("vat_register_snapshot_detail", VatRegisterSnapshotDetail.class);
	
		DestinyOptionFactory.register("pit_8ar", Pit8Ar.class);
		// The last option class registered; worker_payroll_template differs from payroll_template
		// and the worker_add_payroll_template command.
		DestinyOptionFactory.register("worker_payroll_template", WorkerPayrollTemplate.class);
	
		// importers configuration
		OptionImportHandlersFactory.addHandler("economics_event_doc", EconomicsEventDocImportHandler.class);
		// economics_event_doc, registered just above, and this economics_event_pos form the first
		// importer pair. Importers go to OptionImportHandlersFactory, a fourth registry with its
		// own copy of the key strings.
		OptionImportHandlersFactory.addHandler("economics_event_pos", EconomicsEventPosImportHandler.class);
		
		OptionImportHandlersFactory.addHandler("sale_doc", SaleDocImportHandler.class);
		// sale_doc and sale_pos importers come from the business fileimport package and complete
		// the four importer keys.
		OptionImportHandlersFactory.addHandler("sale_pos", SalePosImportHandler.class);
	
		// Registered in DestinyHandlersFactory after the importers; the position is unusual but it
		// is still a command key like the others.
		DestinyHandlersFactory.addCommandHandler("command_random_sale_doc", CommandPrepareRandomSalesDoc.class);
		
		// registration for plugins
		CopyStreamDocument.RegisterBartexPlugin();
		// CopyStreamDocument.RegisterBartexPlugin, just above, runs first, then seven initialize
		// calls. All plugin setup runs after every built-in registration above, so anything a
		// plugin registers comes after the business entries.
		PZTPlugin.initialize();
		ZukiPlugin.initialize();
		EslandPlugin.initialize();
		BPPlugin.initialize();
		WmigPlugin.initialize();		
		AnwimImportPlugin.initialize();		
		// Each plugin call is a static method invocation, so it also runs that plugin class's
		// static initializer if it has not run yet.
		StrandedPlugin.initialize();		
	
		// register for sending messages
		SendMessageFactory.register("send_mail_message", SendMessageMail.class);
		// send_mail_message, registered just above, and send_sms_api_message and
		// send_edi_greenpost are the three sender kinds; SendSaleDocGreenPost comes from the
		// greenpost package.
		SendMessageFactory.register("send_sms_api_message", SendMessageSMSApi.class);
		SendMessageFactory.register("send_edi_greenpost", SendSaleDocGreenPost.class);
		
		// The two long constants are passed as they stand, with no names given here. Keep them
		// paired with CommandImportParser if this line moves.
		ImportParserFactory.addImportManager(0x2000004CAL, 0x200000068L, CommandImportParser.class);
	}
	
	/**
	 * Private and called only from initBusinessHandlers in the shown code, before any handler is
	 * registered.
	 */
	private static void registerPredefinedAnalytics() 
	{
		// Unlike the factory calls, each put stores an object created here with new, so one
		// instance per key sits in the shared static map. The three keys are long constants given
		// without names and must match wherever predefinedAnalytics is read.
		AccountAnalytics.predefinedAnalytics.put(0x20000001BL, new IdOrganizationAnalytic()); 
		AccountAnalytics.predefinedAnalytics.put(0x20000001CL, new ActivityAnalytic());
		// Last of the three entries; adding a new predefined analytic means another put with its
		// own key in this method.
		AccountAnalytics.predefinedAnalytics.put(0x20000001DL, new TaskPrototypeAnalytic());
	}	
}
