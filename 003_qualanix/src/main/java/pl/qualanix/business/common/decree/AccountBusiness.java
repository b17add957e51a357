/*
 * Before an account is inserted or updated, this business hook recomputes its acc type, variant,
 * number and names from its account definition and analytic values. runFirst drives the work: it
 * sets the acc type, remaps the variant in setFixetAssetGroup, then calls getNumber. getNumber
 * walks the definition's analytics and resolves each analytic value through its foreign-key option
 * into number and name segments, writing the names onto the account as it goes. Analytics whose
 * number comes from a per-option code go through getAccountNumberForOption, which holds a company
 * lock while it reads or creates the stored code.
 */
package pl.qualanix.business.common.decree;

import java.util.List;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.AccountingCode;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysTranslate;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class AccountBusiness extends DestinyBusinessObject {

    public AccountBusiness() {
    }

    /**
     * Nothing runs here, or in runLast; all the work is in runFirst.
     */
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        Account account = new Account(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
        // Only BEFORE_INSERT and BEFORE_UPDATE change the account; any other state goes straight
        // to prepareStatementData.
        switch (request.processingState) {
            case BEFORE_INSERT:
                // A new account that arrives with a number keeps that number, and its type,
                // variant and names are left as given.
                if (!account.number().asString().equals("")) {
                    break;
                }
                // konto bez numeru przeliczane jak przy aktualizacji
            case BEFORE_UPDATE:
                // The acc type is 0 unless the definition's account type is BILANSOWO_PODATKOWY or
                // POZABIL, or its variant type is one of the two listed ids. Only in those cases
                // is it derived from the account's own type through
                // Account.getAccTypeByAccountType.
                if (!(account.accountDef().idAccountType().asLong()
                        == SysConstAccountType.BILANSOWO_PODATKOWY
                        || account.accountDef().idAccountType().asLong() == SysConstAccountType.POZABIL
                        || account.accountDef().accountVar().idAccountVarType().asLong() == 8589935163L
                        || account.accountDef().accountVar().idAccountVarType().asLong() == 8589935162L)) {
                    account.setIdAccType(new DestinyPrimitive(Integer.valueOf(0)));
                } else {
                    account.setIdAccType(Account.getAccTypeByAccountType(account.idAccountType()));
                }

                this.setFixetAssetGroup(account);

                // getNumber is evaluated once for each of these two lines, and each run rewrites
                // the name and English name again. The formatted number keeps the dashes between
                // segments, while the stored number drops them, e.g. 201-05-003 is stored as
                // 20105003.
                account.setFormatedNo(new DestinyPrimitive(getNumber(account, request)));
                account.setNumber(new DestinyPrimitive(getNumber(account, request).replace("-", "")));
                // Tells the viewer to refresh this row as updated, so it shows the recalculated
                // number and names.
                request.getResponse().getViewerActions().addRefreshRow(account.getOptionId(request.context.manager), account.id(), RowChangeType.UPDATE);
                break;
        }
        // Runs for every processing state, after any changes the switch made to the account
        // values.
        request.optionData.prepareStatementData();
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    }

    /**
     * Sets the account variant from the value of analytic field id_anal_8589934607 and from the
     * definition's variant. Only two definition variants are mapped. For either of them, each
     * listed analytic value picks one target variant, and any other value leaves the variant as it
     * was. Example: definition variant 8589935091 with analytic value 8589935095 sets variant
     * 8589934594, while the same value under 8589935103 sets 8589934599.
     */
    private void setFixetAssetGroup(Account account) throws DestinyGlobalException {
        long idKST = account.getValues().getPrimitive("id_anal_8589934607").asLong();

        // A value of 0 leaves the variant untouched.
        if (idKST == 0) {
            return;
        }

        if (account.accountDef().idAccountVar().asLong() == 8589935091L) {
            if (idKST == 8589935093L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934593L)));
            } else if (idKST == 8589935094L || idKST == 8589935095L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934594L)));
            } else if (idKST == 8589935096L || idKST == 8589935097L || idKST == 8589935098L || idKST == 8589935099L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934595L)));
            } else if (idKST == 8589935100L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934596L)));
            } else if (idKST == 8589935102L || idKST == 8589935101L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934597L)));
            } else if (idKST == 8589935331L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589935092L)));
            }
        } else if (account.accountDef().idAccountVar().asLong() == 8589935103L) {
            if (idKST == 8589935093L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934605L)));
            } else if (idKST == 8589935094L || idKST == 8589935095L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934599L)));
            } else if (idKST == 8589935096L || idKST == 8589935097L || idKST == 8589935098L || idKST == 8589935099L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934601L)));
            } else if (idKST == 8589935100L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934602L)));
            } else if (idKST == 8589935102L || idKST == 8589935101L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589934600L)));
            } else if (idKST == 8589935331L) {
                account.setIdAccountVar(new DestinyPrimitive(Long.valueOf(8589935104L)));
            }
        }
    }

    /**
     * Builds the dashed account number and, along the way, sets the account name and, when the
     * option has a name_en field, its English name. The number starts with the definition's
     * formatted number and gains one "-" plus segment for each analytic that yields a number
     * value. The name is a series of "segment - " pieces followed by the definition name. Example:
     * definition 201 with analytic values 12 (padded to 4 digits) and 7 gives 201-0012-7.
     */
    private String getNumber(Account account, HandlerRequest request) throws DestinyGlobalException {
        DestinyManager manager = request.context.manager;
        // English names are built only when the account option defines a name_en field.
        boolean translateToEN = manager.optionsListByName().get("account").hasField("name_en");
        DestinyExecutor executor = request.context.getDataProvider().getExecutor();
        StringBuilder accountStringBuilder = new StringBuilder();
        StringBuilder accountNameStringBuilder = new StringBuilder();
        StringBuilder accountNameStringBuilderEN = new StringBuilder();
        accountStringBuilder.append(account.accountDef().formatedNo().asString());
        List<AccountAnalytics> analytics = account.accountDef().analytics();
        
        for (AccountAnalytics analytic : analytics) {
            String fieldToFind = DecreeEngineUtils.getAnalyticsFieldName(analytic);
            DestinyPrimitive valueToAccount = account.getValues().getPrimitive(fieldToFind);
            DestinyPrimitive val = new DestinyPrimitive("");
            DestinyPrimitive valToAccountName = new DestinyPrimitive("");
            DestinyPrimitive valToAccountNameEN = new DestinyPrimitive("");
            boolean noFieldInDataFound = false;

            // An analytic with no value on the account adds nothing to the number or the name, and
            // none of its behaviour rules below, including the exceptions, are applied.
            if (!"".equals(valueToAccount.asString())) {
                // Without a foreign-key option on the analytic's account field, no number or name
                // is read from a referenced row, though the behaviour rules below still apply.
                SysOption optionFromAccField = analytic.sysFieldAcc().getFkOption(manager, executor);
                if (optionFromAccField != null) {
                    DestinyMap dataFromFkOption = DecreeEngineUtils.getDataFromFkOption(optionFromAccField.name().asString(), valueToAccount, executor);
                    
                    if (dataFromFkOption != null && analytic.sysFieldNo().exists()) {
                        String fieldname = analytic.sysFieldNo().fieldName().asString();
                        val = dataFromFkOption.getPrimitive(fieldname);

                        // A configured number field that is empty in the referenced row is
                        // flagged, so the error below can name that field.
                        if ("".equals(val.asString())) {
                            noFieldInDataFound = true;
                        }
                    }

                    // When a name field is configured, the name segment is that field of the
                    // referenced row; otherwise it is the referenced row's identity string.
                    if (dataFromFkOption != null && analytic.idSysFieldName().hasValue()) {
                        valToAccountName = dataFromFkOption.getPrimitive(analytic.sysFieldName().fieldName().asString());
                        if (translateToEN) {
                            DestinyPrimitive translation = SysTranslate.getFieldTranslation(request.context, request.getExecutor(), optionFromAccField.id(), valueToAccount, new DestinyPrimitive(SysConstLanguage.ENGLISH), analytic.sysFieldName().fieldName().asString());
                            // Without an English translation, the English segment falls back to
                            // the Polish name value.
                            if (!translation.hasValue()) {
                                translation = valToAccountName;
                            }
                            valToAccountNameEN = translation;
                        }
                    } else if (dataFromFkOption != null) {
                        SysOption optionToName;
                        // The identity string is built for the option that owns the name field
                        // when that field exists, and otherwise for the foreign-key option itself.
                        if (analytic.sysFieldName().exists()) {
                            optionToName = manager.optionListById().get(analytic.sysFieldName().idSysOption().asString());
                        } else {
                            optionToName = optionFromAccField;
                        }
                        valToAccountName = new DestinyPrimitive(DestinyOption.getFkIdentityString(null, optionToName, dataFromFkOption, manager, executor));
                    }
                }
                // When no number came from the referenced row, the analytic's behaviour id decides
                // what happens. 8589935085 takes the code stored for the option and row,
                // 8589935077 makes the empty value an error, 8589935078 uses "0", and any other id
                // leaves the segment out.
                if (val.asString().equals("")) {
                    if (analytic.idAnalyticsBeh().asLong() == 8589935085L) {// numer nadawany dla opcji
                        val = getAccountNumberForOption(request.context, analytic.idSysOption(), valueToAccount);
                    } else {
                        
                        if (analytic.idAnalyticsBeh().asLong() == 8589935077L) {
                            //Exception raised if we are trying to populate empty analytics. 
                            if (noFieldInDataFound) {
                                String errorCaption = String.format("Brak wartości w polu %s (%s) dla analityki %s (%s). Konto %s",
                                        analytic.sysFieldNo().title().asString(),
                                        analytic.sysFieldNo().fieldName().asString(),
                                        analytic.name().asString(),
                                        analytic.id(),
                                        account.number().asString() + " - " + account.name().asString());
                                throw new DecreeException(new pl.qualanix.lib.errors.Error(errorCaption));
                            } else {
                                throw new DecreeException(new pl.qualanix.lib.errors.Error("Pusta analityka " + analytic.id()
                                        + " " + analytic.name().asString()
                                        + " dla konta "
                                        + account.number().asString()
                                        + " - " + account.name().asString()));
                            }
                        } else if (analytic.idAnalyticsBeh().asLong() == 8589935078L) {
                            val = new DestinyPrimitive("0");
                        }
                    }
                }

                if (!val.asString().equals("")) {
                    // Left-pads the value with zeros up to zerosToFill characters and never cuts
                    // it, e.g. "7" with 3 becomes "007", while "12345" stays as it is.
                    if (analytic.zerosToFill().asLong() > 0) {
                        StringBuilder sb = new StringBuilder(val.asString());
                        for (int i = val.asString().length(); i < analytic.zerosToFill().asLong(); i++) {
                            sb.insert(0, "0");
                        }
                        val = new DestinyPrimitive(sb.toString());
                    }
                    // The separator is added before cutDash is applied, so cutDash removes only
                    // the dashes inside the value, never the one that joins it to the number.
                    accountStringBuilder.append("-");
                    if (analytic.cutDash().asBoolean()) {
                        val = new DestinyPrimitive(val.asString().replaceAll("-", ""));
                    }
                    accountStringBuilder.append(val.asString());
                }
                // The name segment prefers the referenced name and otherwise reuses the number
                // value, so an analytic with neither adds nothing to the name.
                if (!valToAccountName.asString().equals("")) {
                    accountNameStringBuilder.append(valToAccountName.asString());
                    accountNameStringBuilder.append(" - ");
                } else if (!"".equals(val.asString())) {
                    accountNameStringBuilder.append(val.asString());
                    accountNameStringBuilder.append(" - ");
                }
                // English segments come only from analytics with a name field, so the English name
                // can have fewer segments than the Polish one.
                if (!valToAccountNameEN.asString().equals("")) {
                    accountNameStringBuilderEN.append(valToAccountNameEN.asString());
                    accountNameStringBuilderEN.append(" - ");
                }
            }
        }
        accountNameStringBuilder.append(account.accountDef().name().asString());
        account.setName(new DestinyPrimitive(accountNameStringBuilder.toString()));
        String accountNameEN;
        accountNameEN = accountNameStringBuilderEN.toString();
        // The English name is set only if at least one English segment was built; it then ends
        // with the English translation of the definition's name field.
        if (!"".equals(accountNameEN)) {
            DestinyPrimitive translation;

            translation = SysTranslate.getFieldTranslation(request.context, request.getExecutor(), account.accountDef().getOptionDef(request.context.manager).id(), account.idAccountDef(), new DestinyPrimitive(SysConstLanguage.ENGLISH), "name");
            accountNameStringBuilderEN.append(translation.asString());
            account.setNameEn(new DestinyPrimitive(accountNameStringBuilderEN.toString()));
        }

        return accountStringBuilder.toString();
    }

    /**
     * Returns the code stored for this option and row, creating it on first use from
     * AccountingCode.getMaxGenForOption, so the same row keeps the same code when the account is
     * recalculated later.
     */
    private DestinyPrimitive getAccountNumberForOption(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException {
        try {
            // blokada na czas nadawania kolejnego kodu dla opcji
            SystemLocks.checkAndSetCompanyLock(context.manager, SystemLocks.COMPANY_DECREE_NO_LOCK, idOption, 5);
            AccountingCode accountingCode = new AccountingCode(null, context.getDataProvider().getExecutor());
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.addCondition("id_row", idRow, StatementConst.WhereOperator.EQUAL)
                    .and()
                    .addCondition("id_sys_option", idOption, StatementConst.WhereOperator.EQUAL);
            List<AccountingCode> accCode = accountingCode.getByFieldsAsList(whereBuilder);
            // With no stored code, a new one is generated and inserted while the lock is still
            // held, so reading the current maximum and inserting the new code both happen under
            // one lock.
            if (accCode.size() == 0) {
                accountingCode.setIdRow(idRow);
                accountingCode.setIdSysOption(idOption);
                accountingCode.setCode(AccountingCode.getMaxGenForOption(context.getDataProvider().getExecutor(), idOption, idRow));
                accountingCode.insert(context);
            } else {
                // If several codes match, the first one returned is used.
                accountingCode = accCode.get(0);
            }
            return accountingCode.code();
        } finally {
            // The lock is released in finally, so a failed lookup or insert does not leave the
            // company lock set.
            SystemLocks.unSetCompanyLock(context.manager, SystemLocks.COMPANY_DECREE_NO_LOCK);
        }
    }
}
