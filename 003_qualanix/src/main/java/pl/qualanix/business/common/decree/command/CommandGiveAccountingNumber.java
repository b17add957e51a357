/*
 * Assigns accounting documents (account_doc rows) to decree documents, creating or reusing them.
 * execute first collects the decree_doc rows either straight from the command's row ids or through
 * the source documents they were made from. It then groups them by the accounting document type
 * reached through the decree's document type and sorts each group by date. Each decree then gets
 * an accounting document chosen by that type's accountingDocWay: one per decree, one per day, or
 * one per month. The decree's id_account_doc is set and saved, and the accounting document is
 * committed. The public static helpers apply the one-per-decree rule outside a command run.
 */
package pl.qualanix.business.common.decree.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.AccountDoc;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandGiveAccountingNumber extends AbstractCommandHandler {

    /**
     * Appended to the copied number of the parent decree's accounting document for corrective
     * PKVATZK and PKVATSP decrees.
     */
    private static final String PKVAT_NUMBER_SUFFIX = "/PKVAT";

    /**
     * Runs over every selected decree and only writes to the database, so the response carries
     * nothing.
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        DestinyDBExtStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
        statement.selectDataFrom("decree_doc");
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        DestinyArray ids = new DestinyArray();
        // Compares the option the command was started from with the decree_doc option. If they
        // differ, the row ids belong to source documents and must first be mapped to their
        // decrees.
        if (commandObject.asRowCommand().idSysOption.asLong() != commandRequest.context.manager.optionsListByName().get("decree_doc").id().asLong()) {
            whereBuilder.isIn("id",
                              getDecreeFromSourceDoc(commandRequest,
                                                     commandObject));
        } else {
            // The command was started on decree_doc itself, so its row ids are already decree ids.
            ids.addAll(commandObject.asRowCommand().rowIds);
            whereBuilder.isIn("id",
                              ids);
        }

        statement.setWhere(whereBuilder);

        ArrayList<DestinyMap> rows = statement.executeSelect().getRows().listOfMaps();
        // Groups rows by the accounting document type that the mnemonic reaches from each row's
        // id_document_type. Each key is therefore one accounting document type, and each value
        // holds the decrees that share it.
        HashMap<DestinyPrimitive, List<DestinyMap>> groupByDocType = DestinyMap.groupByMnemonic("$actrow.id_document_type.id_document_type-acc",
                                                                                                commandRequest.context.manager.optionsListByName().get("decree_doc"),
                                                                                                commandRequest.context,
                                                                                                rows);

        for (DestinyPrimitive idDocumentType : groupByDocType.keySet()) {

            DocumentType docType = new DocumentType(null,
                                                    commandRequest.context.getDataProvider().getExecutor());
            // Loads the type by the group key and composes it with the manager before its
            // accountingDocWay and idAccountingDocType are read further down.
            docType.getById(idDocumentType);
            docType.compose(commandRequest.context.manager);

            List<DestinyMap> decreeDocsByDocType = groupByDocType.get(idDocumentType);

            // Sorts the group in place by its date column, so decrees are processed in date order
            // and accounting documents are inserted in that order.
            Collections.sort(decreeDocsByDocType,
                             DestinyMap.mapListComparator(new String[]{ "date" }));

            addAccountingDocs(decreeDocsByDocType,
                              docType,
                              commandRequest.context);

        }


        return null;
    }

    /**
     * Finds the decrees generated from the selected source documents. It matches decree_doc rows
     * whose _sys_id_option equals the command's option and whose _sys_id_row is one of the
     * command's row ids, and returns the keys of the matching rows. An empty result gives an empty
     * id list for the IN condition in execute.
     */
    private DestinyArray getDecreeFromSourceDoc(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyDBExtStatement st = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
        DestinyArray sourceDocIds = new DestinyArray();
        sourceDocIds.addAll(commandObject.asRowCommand().rowIds);

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_option",
                                  commandObject.asRowCommand().idSysOption,
                                  StatementConst.WhereOperator.EQUAL);

        whereBuilder.and();
        whereBuilder.isIn("_sys_id_row",
                          sourceDocIds);

        st.selectDataFrom("decree_doc").setWhere(whereBuilder);

        DestinyDBStatementResult result = st.executeSelect();

        return result.getKeys();
    }

    /**
     * Handles one group of decrees that share a type. Each decree gets its accounting document
     * first, because prepareAccountDoc inserts or updates it and so gives it the id that is
     * written into the decree. The decree is saved before the accounting document is committed.
     */
    private void addAccountingDocs(List<DestinyMap> decreeDocsByDocType,
                                   DocumentType docType,
                                   DestinyUserContext context) throws DestinyGlobalException {

        DocumentType accountingDocType = new DocumentType(null,
                                                          context.getDataProvider().getExecutor());
        accountingDocType.getById(docType.idAccountingDocType());
        accountingDocType.compose(context.manager);

        for (DestinyMap decreeDocData : decreeDocsByDocType) {
            DecreeDoc decreeDoc = new DecreeDoc(decreeDocData,
                                                context.getDataProvider().getExecutor());
            AccountDoc accountDoc = getAccountDoc(decreeDoc,
                                                  docType,
                                                  context);

            // The id is taken from the document that prepareAccountDoc has already inserted or
            // updated.
            decreeDoc.setIdAccountDoc(accountDoc.id());
            decreeDoc.save(context);
            accountDoc.commit(context);
        }
    }

    /**
     * Dispatches on the accountingDocWay of the type passed in. Each of the three known values
     * leads to its own grouping method. Any other value throws a DestinyGlobalException whose
     * message names the type.
     */
    private AccountDoc getAccountDoc(DecreeDoc decreeDoc,
                                     DocumentType accountingDocType,
                                     DestinyUserContext context) throws DestinyGlobalException {

        if (accountingDocType.accountingDocWay().asLong() == 8589935183L) {       // pojedynczy
            return getAccountDocOnePerDoc(decreeDoc,
                                          context);
        } else if (accountingDocType.accountingDocWay().asLong() == 8589935184L) {// dzienny
            return getAccountDocOnePerDay(decreeDoc,
                                          context);
        } else if (accountingDocType.accountingDocWay().asLong() == 8589935185L) {// miesięczny
            return getAccountDocOnePerMonth(decreeDoc,
                                            context);
        } else {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie obs\u0142u\u017cono wybranego typu generowania dokumentu ksi\u0119gowego: " + accountingDocType.name().asString()));
        }
    }

    /**
     * Uses the month's last day as the shared document date. For example, a decree dated the 10th
     * of a 30-day month gets doc_date on the 30th. Every decree of that month then looks up, and
     * so reuses, the same accounting document.
     */
    private AccountDoc getAccountDocOnePerMonth(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException {
        DateTime date = decreeDoc.date().asDateTime();
        DateTime lastDayOfMontDate = date.withDayOfMonth(date.dayOfMonth().getMaximumValue());
        return getAccountDocForDate(decreeDoc,
                                    context,
                                    new DestinyPrimitive(lastDayOfMontDate));
    }

    /**
     * Uses the decree's own date as the key, so decrees of the same type on the same day share one
     * accounting document.
     */
    private AccountDoc getAccountDocOnePerDay(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException {
        return getAccountDocForDate(decreeDoc,
                                    context,
                                    decreeDoc.date());
    }

    /**
     * Reuses an existing accounting document with this date and type when one exists; otherwise it
     * creates one. The reused document is prepared again with this decree's data and then updated.
     */
    private AccountDoc getAccountDocForDate(DecreeDoc decreeDoc, DestinyUserContext context, DestinyPrimitive date) throws DestinyGlobalException {
        DestinyDBStatementResult result = selectAccountDocForDate(decreeDoc,
                                                                  context,
                                                                  date);

        // When several rows match, only the first one is used.
        if (result.getRowCount() > 0) {
            AccountDoc accountDoc = new AccountDoc(result.getRow(0).getValues(),
                                                   context.getDataProvider().getExecutor());
            prepareAccountDoc(decreeDoc,
                              context,
                              date,
                              accountDoc);
            return accountDoc;
        } else {
            return createAccountDoc(decreeDoc,
                                    context,
                                    date);
        }
    }

    /**
     * Looks up account_doc rows whose doc_date equals the key date and whose id_document_type
     * equals the accounting type configured on the decree's document type.
     */
    private DestinyDBStatementResult selectAccountDocForDate(DecreeDoc decreeDoc, DestinyUserContext context, DestinyPrimitive date) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        statement.selectDataFrom("account_doc");
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        whereBuilder.addCondition("doc_date",
                                  date,
                                  StatementConst.WhereOperator.EQUAL).and().addCondition("id_document_type",
                                                                                         decreeDoc.documentType(context.manager).idAccountingDocType(),
                                                                                         StatementConst.WhereOperator.EQUAL);

        statement.setWhere(whereBuilder);
        return statement.executeSelect();
    }

    /**
     * Starts from an empty AccountDoc. prepareAccountDoc fills it in and persists it, so the
     * returned object already has an id.
     */
    private AccountDoc createAccountDoc(DecreeDoc decreeDoc,
                                        DestinyUserContext context,
                                        DestinyPrimitive date) throws DestinyGlobalException {

        AccountDoc accountDoc = new AccountDoc(null,
                                               context.getDataProvider().getExecutor());
        prepareAccountDoc(decreeDoc,
                          context,
                          date,
                          accountDoc);
        return accountDoc;
    }

    /**
     * Fills the accounting document's date, type and organization, and its number for corrective
     * decrees. It then writes the document through update or insert, so callers always get a
     * persisted document.
     */
    private void prepareAccountDoc(DecreeDoc decreeDoc,
                                   DestinyUserContext context,
                                   DestinyPrimitive date,
                                   AccountDoc accountDoc) throws DestinyGlobalException {
        accountDoc.setDocDate(date);


        DestinyPrimitive idAccountingDocType;
        // A type set directly on the decree takes precedence over the default that its document
        // type defines.
        if (decreeDoc.idDocumentTypeAcc().hasValue()) {
            idAccountingDocType = decreeDoc.idDocumentTypeAcc();
        } else {
            idAccountingDocType = decreeDoc.documentType(context.manager).idAccountingDocType();
        }

        // The ZK_KOSZT type is kept only when the decree's source is an economics_event_doc. Every
        // other source turns it into ZK_TOWAR.
        if (idAccountingDocType.asLong() == DocumentType.ZK_KOSZT) {
            long idEconomicsEventDocOption = context.manager.optionsListByName().get("economics_event_doc").id().asLong();
            long innerInvoiceIdOption = context.manager.optionsListByName().get("inner_invoice").id().asLong();

            long sourceDocIdOption = decreeDoc.idOption().asLong();

            // For an inner invoice the decisive source is the option stored on the invoice itself.
            // If that option is empty, the inner_invoice option id stays and the type becomes
            // ZK_TOWAR.
            if (sourceDocIdOption == innerInvoiceIdOption) {
                InnerInvoice innerInvoice = new InnerInvoice(null,
                                                             context.getDataProvider().getExecutor());
                innerInvoice.get(decreeDoc.idRow());
                if (innerInvoice.idOption().hasValue()) {
                    sourceDocIdOption = innerInvoice.idOption().asLong();
                }
            }

            if (sourceDocIdOption != idEconomicsEventDocOption) {
                idAccountingDocType = new DestinyPrimitive(DocumentType.ZK_TOWAR);
            }

        }

        accountDoc.setIdDocumentType(idAccountingDocType);
        accountDoc.setIdOrganization(decreeDoc.idOrganization());

        // Numbering is turned off and the number is copied from the parent decree's accounting
        // document with the suffix added. For example, "A/7" becomes "A/7/PKVAT". The
        // decreeDoc().accountDoc() chain is dereferenced only when a parent decree is set.
        if (decreeDoc.idDecreeDoc().hasValue() && (decreeDoc.idDocumentType().asLong() == DocumentType.PKVATZK || decreeDoc.idDocumentType().asLong() == DocumentType.PKVATSP)) { // korygujący
            accountDoc.addProcessingOptions(DestinyOption.PROCESSING_OPTIONS.DISABLE_NUMERATION);
            Numeration numeration = accountDoc.getNumeration();

            numeration.setFormattedNo(new DestinyPrimitive(decreeDoc.decreeDoc().accountDoc().getNumeration().getFormattedNo().toString() + PKVAT_NUMBER_SUFFIX));

            accountDoc.setNumeration(numeration);
        }

        // Existing documents, whether reused by date or already linked to the decree, are updated.
        // New ones are inserted, which gives them their id.
        if (accountDoc.exists()) {
            accountDoc.update(context);
        } else {
            accountDoc.insert(context);
        }
    }

    /**
     * If the decree already points to an existing accounting document used by no other decree,
     * that document is refreshed with the decree's data and date. If other decrees also reference
     * it, it is force-deleted and a new one is created for this decree alone. A decree with no
     * link, or whose linked document no longer exists, gets a new document.
     */
    public AccountDoc getAccountDocOnePerDoc(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException {

        if (decreeDoc.idAccountDoc().hasValue() && decreeDoc.accountDoc().exists()) {
            AccountDoc accountDoc = decreeDoc.accountDoc();

            if (!accountDocOnlyForThisDecree(decreeDoc,
                                             context)) {
                decreeDoc.accountDoc().setForceDelete();
                decreeDoc.accountDoc().delete(context);
                return createAccountDoc(decreeDoc,
                                        context,
                                        decreeDoc.date());
            } else {
                prepareAccountDoc(decreeDoc,
                                  context,
                                  decreeDoc.date(),
                                  accountDoc);
            }
            return accountDoc;
        } else {
            return createAccountDoc(decreeDoc,
                                    context,
                                    decreeDoc.date());

        }

    }

    /**
     * Counts the other decree_doc rows that have the same id_account_doc but a different id. It
     * returns true only when that count is zero.
     */
    private Boolean accountDocOnlyForThisDecree(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        whereBuilder.addCondition("id_account_doc",
                                  decreeDoc.idAccountDoc(),
                                  StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();

        whereBuilder.addCondition("id",
                                  decreeDoc.id(),
                                  StatementConst.WhereOperator.DIFFERENT_THAN);

        return statement.selectCount("decree_doc",
                                     whereBuilder).asLong() == 0;
    }

    /**
     * Creates a command instance because getAccountDocOnePerDoc is an instance method. The result
     * is not written back to the decree and is not committed here.
     */
    public static AccountDoc getAccountingNumber(DestinyUserContext context, DecreeDoc decreeDoc) throws DestinyGlobalException {
        CommandGiveAccountingNumber giveAccountingNumberCommand = new CommandGiveAccountingNumber();
        AccountDoc accountDoc = giveAccountingNumberCommand.getAccountDocOnePerDoc(decreeDoc,
                                                                                   context);
        return accountDoc;
    }

    /**
     * Links the decree to its per-decree accounting document with a plain update. Order saving is
     * switched off and no-business saving is switched on for that update, and both flags are
     * restored afterwards. The accounting document is committed and then reloaded, so the returned
     * object reflects the stored state.
     */
    public static AccountDoc giveAccountingNumberAndWriteToDecree(DestinyUserContext context, DecreeDoc decreeDoc) throws DestinyGlobalException {
        AccountDoc accountDoc = getAccountingNumber(context,
                                                    decreeDoc);

        decreeDoc.setIdAccountDoc(accountDoc.id());
        decreeDoc.setOrderSave(false);
        decreeDoc.setNoBusinessSave(true);
        decreeDoc.update(context);
        decreeDoc.setOrderSave(true);
        decreeDoc.setNoBusinessSave(false);

        accountDoc.commit(context);
        accountDoc.reload();

        return accountDoc;
    }

}
