/*
 * Builds accounting decree documents (headers plus booking positions) for one source row, using an
 * adapter that exposes the row's data and settings. The static addHeader fills a DecreeDoc header
 * from the adapter and either saves it or deletes it. The instance method decree runs _decree,
 * which walks a DecreeDef recursively: nested definitions, definitions chosen by script, and
 * definitions repeated over related rows all feed positions into static buffers keyed by the user
 * context. flushBuffer then inserts or merges the buffered positions, saves the buffered headers
 * and reports the headers to CompanySummaryManager. The finally block in decree always empties
 * that context's buffers, even when the run fails.
 */
package pl.qualanix.business.common.decree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.command.CommandGiveAccountingNumber;
import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.decree.options.DecreePosAccountValue;
import pl.qualanix.business.common.decree.options.DecreeVariable;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryManager;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerRequestFactory;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Decree {

    private List<Long> decreeDocsCleared = new ArrayList<Long>();
    /**
     * Fields whose values are joined into the grouping key in flushPositions, so positions that
     * share credit account, debit account and decree doc id are merged into one line.
     */
    private static final List<String> fieldsToGroupDecreePosByAcc = Arrays.asList("id_account_ct", "id_account_dt", "id_decree_doc");

    /**
     * Positions waiting to be written, one list per user context. The map is static, so it is
     * shared by every Decree instance and by the static insertDecreePos; entries live only until
     * flushBuffer or the finally block in decree removes them.
     */
    private static Map<DestinyUserContext, List<DecreePos>> positionsToFlush = new ConcurrentHashMap<>();
    /**
     * Headers waiting to be saved after their positions, one list per context.
     * addDecreeDocToFlushList checks contains before adding, so each header appears once, in
     * first-queued order.
     */
    private static Map<DestinyUserContext, List<DecreeDoc>> decreeDocsToFlush = new ConcurrentHashMap<>();

    /**
     * Deletes every position and then every header linked to the adapter's option id and row id.
     * The list of removed headers is then passed to the company summary, and that list is empty
     * when nothing was stored.
     */
    public static void removeDoc(AbstractDecreeAdapter adapter, DestinyUserContext context) throws DestinyGlobalException {
        DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
        List<DecreePos> pos = decreePos.getByIdOptionIdRow(context.manager, adapter.getIdOption(), adapter.getId());
        for (DecreePos p : pos) {
            p.delete(context);
        }
        DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
        List<DecreeDoc> docs = decreeDoc.getByIdOptionIdRow(context.manager, adapter.getIdOption(), adapter.getId());
        for (DecreeDoc doc : docs) {
            doc.delete(context);
        }
        new CompanySummaryManager().saveDecreeChanges(docs, context);
    }

    /**
     * Entry point for a main header with no forced id or date and a default DecreeHeaderInfo.
     * Unlike the other overloads, it also reports the resulting header to the company summary.
     */
    public static DecreeDoc addHeader(AbstractDecreeAdapter adapter, DestinyUserContext context) throws DestinyGlobalException {
        DecreeDoc decreeDoc = addHeader(adapter, context, null, null, true);
        new CompanySummaryManager().saveDecreeChanges(Arrays.asList(decreeDoc), context);
        return decreeDoc;
    }

    /**
     * Passes a fresh DecreeHeaderInfo, so adapter and definition values fill every header field
     * that the info object leaves null.
     */
    public static DecreeDoc addHeader(AbstractDecreeAdapter adapter, DestinyUserContext context, DestinyPrimitive idDecreeDoc,
            DestinyPrimitive date, Boolean mainHeader) throws DestinyGlobalException {
        return addHeader(adapter, context, idDecreeDoc, date, mainHeader, new DecreeHeaderInfo());
    }

    /**
     * Returns the populated header. It is saved only when the adapter books to a decree and the
     * definition exists; otherwise any stored copy is deleted, and the unsaved object is still
     * returned.
     */
    public static DecreeDoc addHeader(AbstractDecreeAdapter adapter, DestinyUserContext context, DestinyPrimitive idDecreeDoc,
            DestinyPrimitive date, Boolean mainHeader, DecreeHeaderInfo headerInfo) throws DestinyGlobalException {

        MnemonicProvider mnemonicProvider = new MnemonicProvider();
        DecreeDef decreeDef = adapter.getDecreeDef();
        // The description script is resolved against the adapter's row data before the header is
        // looked up. The result is used only when headerInfo carries no description of its own.
        String headerDescription = mnemonicProvider.replaceMnemonics(decreeDef.descriptionScript().asString(), adapter.getData(), adapter.getOptionDef(), context.manager
                , context.getDataProvider().getExecutor(), new DestinyPrimitive(""));

        DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
        // For a main header, the stored main decree of this option and row is loaded, so it is
        // updated in place rather than duplicated. Non-main headers start from an empty object.
        if (mainHeader) {
            decreeDoc.getMainDecreeByIdOptionIdRow(context.manager, adapter.getIdOption(), adapter.getId());
        }
        // A given id makes the save target that record. _decree uses this to reuse the current
        // decree doc's id when it builds a title header.
        if (idDecreeDoc != null) {
            decreeDoc.setIdDecreeDoc(idDecreeDoc);
        }

        // An existing header in state 8589934996L is returned untouched only while the
        // calculate_company_summary command runs. Under any other command it is rewritten below.
        if (decreeDoc.exists() && decreeDoc.idDecreeState().asLong() == 8589934996L
                && context.message.isCommand("calculate_company_summary")) {
            return decreeDoc;
        }

        // The adapter may return a different DecreeDoc instance, and all setters below apply to
        // that returned object.
        decreeDoc = adapter.rewriteAdditionalFields(decreeDoc);
        decreeDoc.setIdDocumentTypeAcc(adapter.idDocumentTypeAcc());
        decreeDoc.setIdOption(adapter.getIdOption());
        decreeDoc.setIdRow(adapter.getId());
        decreeDoc.setFormatedNo(adapter.getNumber());
        decreeDoc.setIdDecreeDef(decreeDef.id());
        decreeDoc.setRowInfo(adapter.getRowInfo());
        decreeDoc.setIdBusinessPlace(adapter.idBusinessPlace());
        decreeDoc.setSortNo(adapter.getSortNumber());
        // Fields from headerInfo override the adapter's values field by field; a null field falls
        // back to the adapter.
        if (headerInfo.documentType != null) {
            decreeDoc.setIdDocumentType(headerInfo.documentType);
        } else {
            decreeDoc.setIdDocumentType(adapter.idDocumentType());
        }
        decreeDoc.setIdDocumentTypeSub(adapter.idDocumentTypeSub());
        if (headerInfo.description != null) {
            decreeDoc.setDescription(headerInfo.description);
        } else {
            decreeDoc.setDescription(new DestinyPrimitive(headerDescription));
        }
        decreeDoc.setIdCustomer(adapter.idCustomer());
        if (date == null) {
            decreeDoc.setDate(adapter.getHeaderDate());
        } else {
            decreeDoc.setDate(date);
        }
        decreeDoc.setIdOrganization(adapter.getIdOrganization());

        // State precedence: an explicit headerInfo state wins; otherwise 8589934996L is kept. An
        // existing main header in 8589934995L moves to 8589935194L. Any other state except
        // 8589935194L becomes 8589934992L. For example, a stored main header at 8589934995L ends
        // at 8589935194L, while a non-main header at 8589934995L ends at 8589934992L.
        if (headerInfo.decreeState != null) {
            decreeDoc.setIdDecreeState(headerInfo.decreeState);
        } else if (decreeDoc.idDecreeState().asLong() != 8589934996L) {
            if (mainHeader && decreeDoc.exists() && decreeDoc.idDecreeState().asLong() == 8589934995L) {
                decreeDoc.setIdDecreeState(new DestinyPrimitive(8589935194L));
            } else if (decreeDoc.idDecreeState().asLong() != 8589935194L) {
                decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934992L));
            }
        }

        // The date type comes from headerInfo first, then the adapter, then the decree definition.
        if (headerInfo.decreeDateType != null) {
            decreeDoc.setIdDecreeDate(headerInfo.decreeDateType);
        } else if (adapter.getHeaderDateType() != null) {
            decreeDoc.setIdDecreeDate(adapter.getHeaderDateType());
        } else {
            decreeDoc.setIdDecreeDate(decreeDef.idDecreeDate());
        }

        // Both conditions are needed for the header to persist: the adapter must book to a decree,
        // and its definition must be stored.
        boolean goesToDecree = adapter.goesToDecree() && adapter.getDecreeDef() != null && adapter.getDecreeDef().exists();

        if (goesToDecree) {
            // The "sfsd" business parameter is set on the header just before every save made from
            // here.
            decreeDoc.getBusinessParams().setBooleanParam("sfsd", true);
            decreeDoc.save(context);
            // The accounting number is given only after the save, so the header already exists
            // when the number is written to it.
            if (adapter.autoAccountDoc()) {
                CommandGiveAccountingNumber.giveAccountingNumberAndWriteToDecree(context, decreeDoc);
            }
        } 
        // A header that should not be booked is removed if it was stored earlier, so no stale
        // header stays linked to the row.
        if (!goesToDecree) {
            if (decreeDoc.exists()) {
                decreeDoc.delete(context);
            }
        }
        return decreeDoc;
    }

    /**
     * Per-instance flag: only the first _decree call on this instance deletes the old registers
     * and positions, and recursive calls skip the cleanup. A reused instance therefore never
     * clears again.
     */
    Boolean cleared = false;

    /**
     * Overload without an adapter; _decree then gets one from DecreeAdapterFactory using the
     * option name.
     */
    public void decree(DecreeDoc decreeDoc, DecreeDef decreeDef, DestinyUserContext context, DestinyMap data
            , SysOption optionDef) throws DecreeException, DestinyGlobalException {
        decree(null, decreeDoc, decreeDef, context, data, optionDef);
    }

    public void decree(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDef decreeDef, DestinyUserContext context, DestinyMap data
            , SysOption optionDef) throws DestinyGlobalException {
        // A header in state 8589934996L is not decreed again, and its notes are left as they are.
        if (decreeDoc.idDecreeState().asLong() == 8589934996L) {
            return;
        }
        // Error and general notes are reset so that only messages from this run remain on the
        // header.
        decreeDoc.setErrorNote(new DestinyPrimitive(""));
        decreeDoc.setNote(new DestinyPrimitive(""));
        // The try/finally removes this context's buffers even if _decree or the flush throws, so a
        // failed run cannot leak positions or headers into the next run under the same context.
        try {
            _decree(adapter, decreeDoc, decreeDef, context, data, optionDef);
            flushBuffer(context);
        } finally {
            positionsToFlush.remove(context);
            decreeDocsToFlush.remove(context);
        }
    }

    /**
     * Positions are written before headers, and the summary reads the header buffer before it is
     * removed. When nothing was buffered, saveDecreeChanges receives null.
     */
    private void flushBuffer(DestinyUserContext context) throws DestinyGlobalException {
        flushPositions(context);
        flushDecreeDocs(context);
        new CompanySummaryManager().saveDecreeChanges(decreeDocsToFlush.get(context), context);
        positionsToFlush.remove(context);
        decreeDocsToFlush.remove(context);
    }

    /**
     * Writes the buffered positions of one context. Positions without sumByAcc are inserted one by
     * one; the rest are grouped by account pair and decree doc, and each group is saved as a
     * single summed line.
     */
    private void flushPositions(DestinyUserContext context) throws DestinyGlobalException {
        if (!positionsToFlush.containsKey(context)) {
            return;
        }

        Map<String, List<DecreePos>> positionsByAcc = new HashMap<>();
        List<DecreePos> decreePoses = positionsToFlush.get(context);
        for (DecreePos decreePos : decreePoses) {
            decreePos.getBusinessParams().setBooleanParam("auto_gen", true);
            // Unsummed positions are rounded to two decimal places and inserted at once; only
            // summed ones go into positionsByAcc.
            if (!decreePos.sumByAcc().asBoolean()) {
                decreePos.setValueCt(decreePos.valueCt().asDD().setScale(2).toPrimitive());
                decreePos.setValueDt(decreePos.valueDt().asDD().setScale(2).toPrimitive());
                if (context.user.getSysUser() != null) {
                    decreePos.setIdSysUser(context.user.getSysUser().id());
                }
                decreePos.insert(context);
            } else {
                // Key example: credit account 101, empty debit account and doc 7 give "101-7". An
                // empty value becomes "-" so that every field still adds a character to the key.
                String key = "";
                for (String field : fieldsToGroupDecreePosByAcc) {
                    String valueToKey = decreePos.getValues().getPrimitive(field).asString();
                    if ("".equals(valueToKey)) {
                        valueToKey = "-";
                    }
                    key += valueToKey;
                }
                if (!positionsByAcc.containsKey(key)) {
                    positionsByAcc.put(key, new ArrayList<DecreePos>());
                }
                positionsByAcc.get(key).add(decreePos);
            }
        }
        // Each group's credit, debit and value are added up. A group whose credit and debit both
        // sum to zero is dropped, so +100 and -100 on the same accounts cancel out and nothing is
        // saved.
        if (positionsByAcc.size() > 0) {
            for (List<DecreePos> positions : positionsByAcc.values()) {
                DestinyDecimalMutable valueCt = new DestinyDecimalMutable("0");
                DestinyDecimalMutable valueDt = new DestinyDecimalMutable("0");
                DestinyDecimalMutable value = new DestinyDecimalMutable("0");

                List<String> descriptions = new ArrayList<>();

                for (DecreePos position : positions) {

                    String posDescr = position.description().asString();
                    // Distinct descriptions are kept in first-seen order; for example "A", "B",
                    // "A" becomes " A B", with a leading space.
                    if (!descriptions.contains(posDescr)) {
                        descriptions.add(posDescr);
                    }

                    valueCt.add(position.valueCt().asDD());
                    valueDt.add(position.valueDt().asDD());
                    value.add(position.value().asDD());
                }

                if (valueCt.isEqualZero() && valueDt.isEqualZero()) {
                    continue;
                }

                // The merged line copies all values of the group's first position (accounts, doc,
                // dates), then replaces its amounts and description, and is written with save
                // rather than insert.
                DecreePos decreePos = new DecreePos(positions.get(0).getValues(), context.getDataProvider().getExecutor());
                decreePos.getBusinessParams().setBooleanParam("auto_gen", true);
                decreePos.setValueCt(valueCt.scale2().toPrimitive());
                decreePos.setValueDt(valueDt.scale2().toPrimitive());
                decreePos.setValue(value.scale2().toPrimitive());

                StringBuilder description = new StringBuilder();
                for (String descrStr : descriptions) {
                    description.append(" ");
                    description.append(descrStr);
                }
                decreePos.setDescription(new DestinyPrimitive(description.toString()));

                if (context.user.getSysUser() != null) {
                    decreePos.setIdSysUser(context.user.getSysUser().id());
                }
                decreePos.save(context);
            }
        }
    }

    /**
     * Builds positions for one definition. It is called recursively with the same decreeDoc, which
     * collects positions from every nested definition and related row. At the end it marks the
     * header and queues it for the flush.
     */
    public void _decree(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDef decreeDef, DestinyUserContext context, DestinyMap data,
                        SysOption optionDef) throws DestinyGlobalException {
        // A null definition adds nothing and leaves the header's state unchanged.
        if (decreeDef == null) {
            return;
        }

        SysOption documentOptionDef = optionDef;
        DestinyMap documentData = data;

        if (!cleared) {
            decreeDoc.deleteNotMainRegisters(context);
            DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
            decreePos.deleteAutGenPositions(context, decreeDoc.idOption(), decreeDoc.idRow());
            cleared = true;
        }

        // Nested calls receive this adapter, so the factory lookup happens only at the top level
        // or when a caller passed null.
        if (adapter == null) {
            adapter = DecreeAdapterFactory.getAdapter(optionDef.name().asString(), data, context.getDataProvider().getExecutor(), context.manager);
        }
        // if title is there create decree doc and add new decree elements
        if (!decreeDef.main().asBoolean() && decreeDef.idDecreeTitleMethod().asLong() != 0
                && decreeDef.idDecreeTitleMethod().asLong() != 8589934978L) {
            // A non-main definition with a title method other than 0 or 8589934978L gets its own
            // non-main header under the current doc's id. Positions added from here on attach to
            // that header.
            DecreeDoc newDecreeDoc = addHeader(adapter, context, decreeDoc.id(), null, false);
            decreeDoc = newDecreeDoc;
        }
        // Each position whose condition holds is handled by its type. 8589934970L adds one booking
        // line and 8589934971L recurses into the nested definition. 8589934972L recurses into the
        // definition named by the script, falling back to the nested item. 8589935047L and
        // 8589935525L repeat a definition over related rows.
        List<DecreeDefPos> positions = decreeDef.positions(context.manager);
        for (DecreeDefPos position : positions) {
            if (!position.condition().isPositive(context, documentOptionDef, documentData))
                continue;
            if (position.idDecreeDefType().asLong() == 8589934970L) {
                addDecreePos(adapter, decreeDoc, position, documentOptionDef, context, documentData);
            } else {
                if (position.idDecreeDefType().asLong() == 8589934971L) {
                    _decree(adapter, decreeDoc, position.decreeDefItem(), context, data, optionDef);
                } else if (position.idDecreeDefType().asLong() == 8589934972L) {
                    DecreeDef decreeDefFromScript = getDecreeDefFromScript(context, documentData, position, documentOptionDef);
                    if (decreeDefFromScript == null || !decreeDefFromScript.exists()) {
                        decreeDefFromScript = position.decreeDefItem();
                    }
                    _decree(adapter, decreeDoc, decreeDefFromScript, context, data, optionDef);
                }

                if (position.idDecreeDefType().asLong() == 8589935047L || position.idDecreeDefType().asLong() == 8589935525L) {
                    decreeFromPositions(adapter, decreeDoc, context, documentData, documentOptionDef, position);
                }
            }
        }
        // The header is marked 8589934995L and queued; nested and repeated calls queue the same
        // object, and the contains check keeps it only once.
        decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934995L));
        addDecreeDocToFlushList(decreeDoc, context);
    }

    /**
     * Loads rows related to the document and runs a definition for each row. The row's data and
     * option are passed down, so nested conditions, scripts and descriptions are evaluated against
     * the related row, while every position still lands in the same decreeDoc.
     */
    private void decreeFromPositions(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DestinyUserContext context,
                                     DestinyMap documentData, SysOption documentOptionDef, DecreeDefPos position) throws DestinyGlobalException {
        SysOption posDecreeOptionDef = null;
        String posDecreeOptionName = "";
        DestinyDBStatementResult result = null;

        if (position.idDecreeDefType().asLong() == 8589935047L) {
            if (!position.idSysFieldOption().hasValue()) {
                return;
            }

            SysField sysFieldOption = position.sysFieldOption(context.manager);
            posDecreeOptionDef = context.manager.optionListById().get(
                    sysFieldOption.getFkOptionId(context.manager, context.getDataProvider().getExecutor()).asString());

            if (sysFieldOption.idSysOption().asLong() != documentOptionDef.id().asLong()) {
                return;
            }
            if (posDecreeOptionDef == null) {
                return;
            }
            posDecreeOptionName = posDecreeOptionDef.name().asString();

            if (posDecreeOptionDef != null) {
                // The foreign-key column is named after the document option; for a document option
                // named invoice it is id_invoice.
                String fkFieldName = "id_" + documentOptionDef.name().asString();
                DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
                if (context.manager.optionsListByName().get(posDecreeOptionName).fields.containsKey(fkFieldName)) {
                    SysField fkField = context.manager.optionsListByName().get(posDecreeOptionName).fields.get(fkFieldName);
                    // For an external field, the data column is read directly where the key equals
                    // the document id; in every other case the related detail rows are fetched
                    // through selectRelatedDetailData.
                    if (fkField.isExternal()) {
                        statement.setTableName(posDecreeOptionName);
                        statement.addField("data");
                        statement.addWhere(fkFieldName, documentData.getPrimitive("id"));
                        result = statement.executeSelect();
                    }
                    if (result == null) {
                        result = statement.selectRelatedDetailData(context.manager, documentOptionDef.name().asString(), posDecreeOptionName, fkFieldName,
                                documentData.getPrimitive("id"), "");
                    }
                } else {
                    return;
                }
            }
        } else if (position.idDecreeDefType().asLong() == 8589935525L) {
            // Type 8589935525L takes the option from the position. Live options are queried
            // through their handler, which receives the document row, its option values and id,
            // and extOptionSql as business parameters. Other options are queried by SQL.
            posDecreeOptionDef = context.manager.optionListById().get(position.idSysOption().asString());
            if (posDecreeOptionDef == null) {
                return;
            }
            if (posDecreeOptionDef.isLiveOption()) {
                HandlerRequest request = HandlerRequestFactory.getSelectRequest(posDecreeOptionDef, context);
                request.optionData.getBusinessParams().setParam("_sys_row", documentData);
                request.optionData.getBusinessParams().setParam("_sys_option", documentOptionDef.getValues());
                request.optionData.getBusinessParams().setParam("_sys_id_option", documentOptionDef.id());
                request.optionData.getBusinessParams().setParam("ext_option_sql", position.extOptionSql());

                BaseOptionHandler handler = DestinyHandlersFactory.getOptionHandler(context.getCompanyId(), posDecreeOptionDef.name().asString());

                DestinyMap resultRows = handler.handleRequest(request).data;
                result = new DestinyDBStatementResult(resultRows);
            } else {
                posDecreeOptionName = posDecreeOptionDef.name().asString();
                DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

                // The select list has no from clause, so the from and where text comes from
                // extOptionSql and the status filter is added after " and ". For example, "from t
                // main where main.x = 1 " becomes "... from t main where main.x = 1 and
                // main.status <> 2".
                String sql = "select main.id as id, main.data as data, main.checksum as checksum ";
                if (position.extOptionSql().hasValue()) {
                    sql += position.extOptionSql().asString();
                    sql += " and ";
                }
                sql += "main.status <> 2";
                // Mnemonics are replaced in the finished SQL using the document's data, so the
                // extra SQL can refer to fields of the document row.
                MnemonicProvider mnemonicProvider = new MnemonicProvider();
                sql = mnemonicProvider.replaceMnemonics(sql, documentData, documentOptionDef, context.manager,
                        context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
                result = statement.executeSelectSQLRes(sql, "id");
            }
        }
        for (int i = 0; i < result.getRowCount(); i++) {
            DestinyMap data = result.getRow(i).getValues();

            DecreeDef decreeDefFromPos = new DecreeDef(null, context.getDataProvider().getExecutor());
            // The definition is chosen per row: the script is evaluated against that row and the
            // related option, with decreeDefItem as the fallback when the script yields nothing
            // that exists.
            if (position.decreeScript().hasValue()) {
                DecreeDef decreeDefFromScript = getDecreeDefFromScript(context, data, position, posDecreeOptionDef);
                if (decreeDefFromScript == null || !decreeDefFromScript.exists()) {
                    decreeDefFromScript = position.decreeDefItem();
                }
                decreeDefFromPos = decreeDefFromScript;
            } else {
                decreeDefFromPos = position.decreeDefItem();
            }

            // Rows with an empty definition are skipped. A row gets its own adapter when the
            // factory has one for the related option name; otherwise the document's adapter is
            // reused.
            if (decreeDefFromPos.hasValues()) {
                AbstractDecreeAdapter adapterFromPos = DecreeAdapterFactory.getAdapter(posDecreeOptionName, data, context.getDataProvider().getExecutor(),
                        context.manager);
                if (adapterFromPos != null) {
                    _decree(adapterFromPos, decreeDoc, decreeDefFromPos, context, data, posDecreeOptionDef);
                } else {
                    _decree(adapter, decreeDoc, decreeDefFromPos, context, data, posDecreeOptionDef);
                }
            }
        }
    }

    /**
     * The script is resolved to text and parsed as a long. For example, "123" loads definition
     * 123, while "0" or a negative number returns an unloaded definition whose exists() is false.
     * Text that does not parse returns null, and callers then fall back to decreeDefItem.
     */
    private DecreeDef getDecreeDefFromScript(DestinyUserContext context, DestinyMap documentData, DecreeDefPos decreeDefPos,
            SysOption documentOptionDef) throws DestinyGlobalException {
        MnemonicProvider mnemonicProvider = new MnemonicProvider();
        String idDecreeDef = mnemonicProvider.replaceMnemonics(decreeDefPos.decreeScript().asString(), documentData, documentOptionDef,
                context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
        try {
            Long idDecree = Long.valueOf(idDecreeDef);
            DecreeDef d = new DecreeDef(null, context.getDataProvider().getExecutor());
            if (idDecree > 0) {
                d.getById(new DestinyPrimitive(idDecree));
            }
            return d;
        } catch (Exception e) {
            // script did not yield a valid decree definition id
            return null;
        }
    }

    private DestinyMap getDocumentData(DecreeDoc decreeDoc, SysOption documentDef, DestinyUserContext context) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        statement.selectDataFrom(documentDef.name().asString()).addWhere("id", decreeDoc.idRow());

        return statement.executeSelect().getRow(0).getValues();
    }

    /**
     * Creates one booking line from a definition position. The credit side is resolved first, then
     * the debit side. An account variable handler takes over the whole position when the adapter
     * supplies one, and a line with zero value is never queued.
     */
    private void addDecreePos(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, SysOption documentDptionDef,
                              DestinyUserContext context, DestinyMap documentData) throws DestinyGlobalException {
        // VAT variables are handed to their own handler before the condition check below.
        if (DecreeVariable.isVatVariable(decreeDefPos.idDecreeVariable().asLong())) {
            addVatVariablePos(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData);
            return;
        }
        if (!decreeDefPos.condition().isPositive(context, documentDptionDef, documentData)) {
            return;
        }
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DecreeEngineUtils decreeEngineUtils = new DecreeEngineUtils();

        DecreePos decreePos = new DecreePos(null, executor);
        DestinyPrimitive value = new DestinyPrimitive(0);
        DecreePosAccountValue accountValue = null;

        // if account is there then try calculate values
        if (decreeDefPos.hasCtAccount(documentDptionDef, documentData, context.manager) || decreeDefPos.accountCtScriptDirect().hasValue()) {
            // When the adapter has a handler for the credit account definition, that handler
            // builds the bookings and the method returns, so the debit side is not evaluated here.
            if (adapter.getAccountVariableHandler(decreeDefPos.accountDefCt(documentDptionDef, documentData, context.manager)) != null) {
                adapter.getAccountVariableHandler(decreeDefPos.accountDefCt(documentDptionDef, documentData, context.manager))
                .handle(decreeDefPos.accountDefCt(documentDptionDef, documentData, context.manager), adapter, decreeDoc, decreeDefPos,
                        documentDptionDef, context, documentData);
                return;
            }
            accountValue = decreeEngineUtils.getCtAccountValue(adapter, documentDptionDef, documentData, decreeDefPos, context);

            // The credit side is filled only for an account that exists and is not marked
            // dontBook; value remembers the credit amount.
            if (accountValue.account != null && accountValue.account.exists() && !accountValue.dontBook) {
                decreePos.setAccountCt(accountValue.account);
                decreePos.setValueCt(accountValue.value);
                decreePos.setValueCtCurr(accountValue.valueCurr);
                decreePos.setIdCurrency(accountValue.idCurrency);
                decreePos.setExchRate(accountValue.exchRate);
                value = accountValue.value;
            }
        }

        if (decreeDefPos.hasDtAccount(documentDptionDef, documentData, context.manager) || decreeDefPos.accountDtScriptDirect().hasValue()) {
            if (adapter.getAccountVariableHandler(decreeDefPos.accountDefDt(documentDptionDef, documentData, context.manager)) != null) {
                adapter.getAccountVariableHandler(decreeDefPos.accountDefDt(documentDptionDef, documentData, context.manager))
                .handle(decreeDefPos.accountDefDt(documentDptionDef, documentData, context.manager), adapter, decreeDoc, decreeDefPos,
                        documentDptionDef, context, documentData);
                return;
            }

            // accountValue and value are overwritten by the debit result, so when both sides are
            // booked the line's value comes from the debit side. For example, credit 100 and debit
            // 100 give value 100 from the debit.
            accountValue = decreeEngineUtils.getDtAccountValue(adapter, documentDptionDef, documentData, decreeDefPos, context);

            if (accountValue.account != null && accountValue.account.exists() && !accountValue.dontBook) {
                decreePos.setAccountDt(accountValue.account);
                decreePos.setValueDt(accountValue.value);
                decreePos.setValueDtCurr(accountValue.valueCurr);
                decreePos.setIdCurrency(accountValue.idCurrency);
                decreePos.setExchRate(accountValue.exchRate);
                value = accountValue.value;
            }
        }
        // value is zero when neither side was booked; such a position adds nothing to the decree.
        if (value.asDouble() == 0) { // if no value is set then exit
            return;
        }
        // setValue uses the last computed accountValue, which is the debit result whenever the
        // debit side was evaluated, even if that side was not booked.
        if (accountValue != null) {
            decreePos.setValue(accountValue.value);
            decreePos.setValueCurr(accountValue.valueCurr);
        }

        // !!! POS RELATION COMBINATION
        if (decreeDefPos.decreePosRelIdScript().hasValue()) {
            DestinyPrimitive posRelId = decreeDefPos.getDecreePosRelId(context, documentData, documentDptionDef);
            DestinyDecimal decreePosRelValue = decreeDefPos.getDecreePosRelValue(context, documentData, documentDptionDef).asDD();
            handleDecreePosRelations(decreeDefPos, decreePos, context, posRelId, decreePosRelValue);
        }
        // insert into stack
        insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);
    }

    /**
     * Picks the relation site from the relation type and the sign of the line's amounts. For
     * example, type 8589935587L with credit -50 gives 8589935592L, and with credit 50 gives
     * 8589935591L; other types keep 0. Parameters are written only when posRelId has a value.
     */
    private void handleDecreePosRelations(DecreeDefPos decreeDefPos, DecreePos decreePos, DestinyUserContext context, DestinyPrimitive posRelId,
            DestinyDecimal decreePosRelValue) {
        long decreePosSite = 0;
        // brutto, vat or netto site
        if (decreeDefPos.idDecreePosRelType().asLong() == 8589935587L || decreeDefPos.idDecreePosRelType().asLong() == 8589935586L) {
            if (decreeDefPos.idDecreePosRelType().asLong() == 8589935587L) {
                decreePosSite = decreePos.valueCt().asDD().lessThan(0) ? 8589935592L : 8589935591L;
            } else if (decreeDefPos.idDecreePosRelType().asLong() == 8589935586L) {
                decreePosSite = decreePos.valueDt().asDD().lessThan(0) ? 8589935591L : 8589935592L;
            }
        }
        // net pos and value
        if (decreeDefPos.idDecreePosRelType().asLong() == 8589935585L || decreeDefPos.idDecreePosRelType().asLong() == 8589935581L) {
            if (decreeDefPos.idDecreePosRelType().asLong() == 8589935585L) {
                // Here both the debit and the relation value must be negative to get 8589935591L;
                // if only one is negative the site is 8589935592L.
                decreePosSite = decreePos.valueDt().asDD().lessThan(0) && decreePosRelValue.lessThan(0) ? 8589935591L : 8589935592L;
            } else if (decreeDefPos.idDecreePosRelType().asLong() == 8589935581L) {
                decreePosSite = decreePos.valueCt().asDD().lessThan(0) && decreePosRelValue.lessThan(0) ? 8589935592L : 8589935591L;
            }
        }
        if (posRelId.hasValue()) {
            decreePos.getBusinessParams().setNumericParam("_decree_pos_rel_site", decreePosSite);
            decreePos.getBusinessParams().setParam("_decree_rel_id_pos_rel", posRelId);
            decreePos.getBusinessParams().setParam("_decree_rel_value_pos_rel", decreePosRelValue.toPrimitive());
        }
    }

    /**
     * Saves each buffered header with the saved_from_decree_command flag; flushBuffer calls this
     * after the positions have been written.
     */
    private void flushDecreeDocs(DestinyUserContext context) throws DestinyGlobalException {
        if (!decreeDocsToFlush.containsKey(context)) {
            return;
        }

        List<DecreeDoc> decreeDocs = decreeDocsToFlush.get(context);
        for (DecreeDoc decreeDoc : decreeDocs) {
            decreeDoc.getBusinessParams().setBooleanParam("saved_from_decree_command", true);
            decreeDoc.save(context);
        }
    }

    /**
     * Creates the context's list on first use and adds the header only if the list does not
     * already contain it.
     */
    public static void addDecreeDocToFlushList(DecreeDoc decreeDoc, DestinyUserContext context) {
        if (!decreeDocsToFlush.containsKey(context)) {
            decreeDocsToFlush.put(context, new ArrayList<DecreeDoc>());
        }

        List<DecreeDoc> decreeDocs = decreeDocsToFlush.get(context);
        if (!decreeDocs.contains(decreeDoc)) {
            decreeDocs.add(decreeDoc);
        }
    }

    /**
     * Queues a position with both sides zero only to drop it; otherwise its header is queued too.
     * The description mnemonics use sourceData, which is the related row when called from
     * decreeFromPositions. Option and row id always come from the header, not from the source row.
     */
    public static void insertDecreePos(DestinyUserContext context, DecreeDoc decreeDoc, DecreePos decreePos, DecreeDefPos decreeDefPos,
            SysOption documentOptionDef, DestinyMap sourceData) throws DestinyGlobalException {
        if (decreePos.valueCt().asDD().isEqualZero() && decreePos.valueDt().asDD().isEqualZero()) {
            return;
        }
        Decree.addDecreeDocToFlushList(decreeDoc, context);

        if (!positionsToFlush.containsKey(context)) {
            positionsToFlush.put(context, new ArrayList<DecreePos>());
        }

        decreePos.setDecreeDoc(decreeDoc);
        decreePos.setDescription(new DestinyPrimitive(new MnemonicProvider().replaceMnemonics(decreeDefPos.description().asString(), sourceData,
                documentOptionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""))));

        decreePos.setIdOption(decreeDoc.idOption());
        decreePos.setIdRow(decreeDoc.idRow());
        // For money_pos rows the date comes from the source row's date field; every other option
        // takes the header date.
        if ("money_pos".equals(documentOptionDef.name().asString())) {
            decreePos.setDate(sourceData.getPrimitive("date"));
        } else {
            decreePos.setDate(decreeDoc.date());
        }
        decreePos.setOrganization(decreeDoc.organization());
        decreePos.setSumByAcc(decreeDefPos.sumByAcc());

        positionsToFlush.get(context).add(decreePos);
    }

    /**
     * Each VAT position gets a new VatDecreeVariableHandler, which receives the same arguments as
     * addDecreePos.
     */
    private void addVatVariablePos(AbstractDecreeAdapter adapter, DecreeDoc decreeDoc, DecreeDefPos decreeDefPos, SysOption documentDptionDef,
                                   DestinyUserContext context, DestinyMap documentData) throws DestinyGlobalException {
        new VatDecreeVariableHandler().handle(adapter, decreeDoc, decreeDefPos, documentDptionDef, context, documentData);
    }

}
