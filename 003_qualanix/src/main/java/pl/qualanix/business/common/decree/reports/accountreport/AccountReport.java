/*
 * Builds an account report of opening, period, cumulative and closing turnovers and balances, or
 * pivoted values, from the filters in the request. beforeSelect fills an AccountCondition and a
 * DecreeAccountSummary, queries the available value sets, and passes them to makeResponse.
 * makeResponse merges accounts into one row per account number, derives balances with
 * calulateSums, adds prefix or id_account_var summary rows through groupByVirtualAccount, sorts by
 * account number and drops rows that are zero in the selected columns. When a first analytic is
 * chosen, makeAnaliticsSummary then regroups the rows, starting from the summaryLevel that
 * makeResponse left in the shared AccountCondition.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.DecreeAccountResult;
import pl.qualanix.business.common.decree.reports.DecreeAccountSummary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.RowInfo;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reportbi.AgregateLevel;
import pl.qualanix.lib.reportbi.AgregateLevelType;
import pl.qualanix.lib.reportbi.AgregateWay;
import pl.qualanix.lib.reportbi.BIReportUtils;
import pl.qualanix.lib.reportbi.PutDataIntoRows;
import pl.qualanix.lib.reportbi.SysConstReportRowState;
import pl.qualanix.lib.reportbi.pivot.PivotDateTo;
import pl.qualanix.lib.reportbi.pivot.PivotFactory;
import pl.qualanix.lib.reportbi.pivot.PivotRowToColumn;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Raport kont księgowych
 */
public class AccountReport extends BaseLiveOptionHandler {
    /**
     * Column keys shared by the rows, the summary rows and the response fields. Keys prefixed bo
     * belong to the opening balance and bz to the closing balance, following the code's own
     * comments.
     */
    final String FIELD_ACC_NO = "acc_no";
    final String FIELD_ACC_NAME = "acc_name";
    final String FIELD_ACC_NAME_EN = "acc_name_en";
    final String FIELD_FORMATTED_NO = "formatted_no";
    final String FIELD_ID_ACCOUNT_VAR = "id_account_var";

    static final String FIELD_BO_DT = "bo_dt";
    static final String FIELD_BO_CT = "bo_ct";
    static final String FIELD_BO_SDT = "bo_sdt";
    static final String FIELD_BO_SCT = "bo_sct";
    static final String FIELD_BO_PSL = "bo_psl";
    /**
     * The public keys are visible outside this class. The rest are used only inside it.
     */
    public static final String FIELD_ODT = "odt";
    public static final String FIELD_OCT = "oct";
    public static final String FIELD_SODT = "sodt";
    public static final String FIELD_SOCT = "soct";
    public static final String FIELD_PSLO = "pslo";
    public static final String FIELD_PROFIT = "profit";
    final String FIELD_NDT = "ndt";
    final String FIELD_NCT = "nct";
    final String FIELD_SDT = "sdt";
    final String FIELD_SCT = "sct";
    final String FIELD_PSL = "psl";
    final String FIELD_BZ_DT = "bz_dt";
    final String FIELD_BZ_CT = "bz_ct";
    final String FIELD_BZ_SDT = "bz_sdt";
    final String FIELD_BZ_SCT = "bz_sct";
    final String FIELD_BZ_PSL = "bz_psl";

    /**
     * Cumulative turnover columns. Only makeResponse and calulateSums read them;
     * groupByVirtualAccount does not sum them.
     */
    final String FIELD_RDT = "rdt";
    final String FIELD_RCT = "rct";

    /**
     * Folds account rows into summary rows and returns them keyed by group. With makeAccountVar
     * the group key is id_account_var. Otherwise it is the formatted account number cut by
     * getFirstAccNoChars to charCount non-dash characters. The first row of a group creates the
     * summary row, and each row, including that first one, is then added into it. The columns
     * added depend on the mode: pivot, balance or full.
     */
    private Map<String,DestinyMap> groupByVirtualAccount(Map<String,DestinyMap> analyticsRows, DestinyUserContext context, AccountCondition accountCondition, int charCount, boolean makeAccountVar) throws DestinyGlobalException {
        Map<String,DestinyMap> result = new HashMap<String,DestinyMap>();
        // Loaded once per call and used only to name prefix groups. It is keyed by account numbers
        // without dashes.
        Map<String, AccountDef> accountDefByNum = AccountDef.getAllByAccNo(context.getDataProvider().getExecutor());

        for(DestinyMap mapEntry : analyticsRows.values()){

            String accName = mapEntry.getPrimitive(FIELD_ACC_NO).asString();
            String virtualName = getFirstAccNoChars(accName,charCount);
            // Dashes are stripped so the prefix can be looked up in accountDefByNum, whose keys
            // carry no dashes.
            String virtualNameNoFormat = virtualName.replace("-","");
            DestinyMap sumRow;
            if (makeAccountVar){
                sumRow = result.get(mapEntry.getPrimitive(FIELD_ID_ACCOUNT_VAR).asString());
            } else {
                sumRow = result.get(virtualName);
            }
            if (sumRow == null){
                sumRow = new DestinyMap();
                // The summary row takes id_account_var from whichever source row reaches the group
                // first.
                sumRow.setParam(FIELD_ID_ACCOUNT_VAR,mapEntry.getPrimitive(FIELD_ID_ACCOUNT_VAR));

                // przepisywanie z istniejacego konta, bo w danych brak nazwy konta (wirtualne konto)
                if (!makeAccountVar){
                    // Prefix groups have no account of their own. The prefix becomes the row's
                    // acc_no, and the name is borrowed from the closest matching account
                    // definition.
                    sumRow.setParam(FIELD_ACC_NO, new DestinyPrimitive(virtualName));

                    AccountDef accountDef = accountDefByNum.get(virtualNameNoFormat);
                    // Drops one trailing character at a time until a definition matches. For
                    // example, "40112" is tried as "4011" and then "401". If nothing matches down
                    // to the empty string, the name fields stay unset.
                    while (accountDef == null && !virtualNameNoFormat.isEmpty()) {
                        virtualNameNoFormat = virtualNameNoFormat.substring(0, virtualNameNoFormat.length() - 1);
                        accountDef = accountDefByNum.get(virtualNameNoFormat);
                    }
                    if (accountDef != null){
                        sumRow.setParam(FIELD_ACC_NAME, accountDef.name());
                        sumRow.setParam(FIELD_ACC_NAME_EN, accountDef.nameEn(context));
                    }
                }
                // oznaczenie wiersza jako podsumowania
                if (accountCondition.summaryLevel > 0){
                    // Summary rows are flagged only while summaryLevel is above zero. They always
                    // get row state level 1 here, whatever the actual summaryLevel is.
                    sumRow.setParam("id_sys_const_list-report_row_state",new DestinyPrimitive(SysConstReportRowState.getLevel(1).asLong()));
                    RowInfo rowInfo = RowInfo.getRowInfoFromRow(sumRow);
                    rowInfo.makeRowIsSummary();
                }

                // Must use the same key as the lookup above. Otherwise every row would start a new
                // group.
                if (makeAccountVar){
                    result.put(mapEntry.getPrimitive(FIELD_ID_ACCOUNT_VAR).asString(), sumRow);
                } else {
                    result.put(virtualName, sumRow);
                }
            }
            // dodawanie do regularnego raportu lub raportu pivot
            if (accountCondition.isPivot){
                // Pivot mode merges only the pivot sum fields, by way of DestinyMap.addRow.
                sumRow.addRow(mapEntry, accountCondition.pivotSumFields);
            } else if (accountCondition.toBalance){
                // obroty i salda
                sumRow.setParam(FIELD_BO_SDT, sumRow.getPrimitive(FIELD_BO_SDT).asDD().add(mapEntry.getPrimitive(FIELD_BO_SDT).asDD()).toPrimitive());
                // In balance mode only the four balance columns bo_sdt, bo_sct, sdt and sct are
                // summed. Other columns of the summary row keep the values it was created with.
                sumRow.setParam(FIELD_BO_SCT, sumRow.getPrimitive(FIELD_BO_SCT).asDD().add(mapEntry.getPrimitive(FIELD_BO_SCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SDT, sumRow.getPrimitive(FIELD_SDT).asDD().add(mapEntry.getPrimitive(FIELD_SDT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SCT, sumRow.getPrimitive(FIELD_SCT).asDD().add(mapEntry.getPrimitive(FIELD_SCT).asDD()).toPrimitive());
            } else {
                // Full mode adds each opening, period, cumulative-balance and closing column of
                // the source row to the group's running total.
                sumRow.setParam(FIELD_BO_DT, sumRow.getPrimitive(FIELD_BO_DT).asDD().add(mapEntry.getPrimitive(FIELD_BO_DT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BO_CT, sumRow.getPrimitive(FIELD_BO_CT).asDD().add(mapEntry.getPrimitive(FIELD_BO_CT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BO_SDT, sumRow.getPrimitive(FIELD_BO_SDT).asDD().add(mapEntry.getPrimitive(FIELD_BO_SDT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BO_SCT, sumRow.getPrimitive(FIELD_BO_SCT).asDD().add(mapEntry.getPrimitive(FIELD_BO_SCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BO_PSL, sumRow.getPrimitive(FIELD_BO_PSL).asDD().add(mapEntry.getPrimitive(FIELD_BO_PSL).asDD()).toPrimitive());

                sumRow.setParam(FIELD_ODT, sumRow.getPrimitive(FIELD_ODT).asDD().add(mapEntry.getPrimitive(FIELD_ODT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_OCT, sumRow.getPrimitive(FIELD_OCT).asDD().add(mapEntry.getPrimitive(FIELD_OCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SODT, sumRow.getPrimitive(FIELD_SODT).asDD().add(mapEntry.getPrimitive(FIELD_SODT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SOCT, sumRow.getPrimitive(FIELD_SOCT).asDD().add(mapEntry.getPrimitive(FIELD_SOCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_PSLO, sumRow.getPrimitive(FIELD_PSLO).asDD().add(mapEntry.getPrimitive(FIELD_PSLO).asDD()).toPrimitive());
                sumRow.setParam(FIELD_PROFIT, sumRow.getPrimitive(FIELD_PROFIT).asDD().add(mapEntry.getPrimitive(FIELD_PROFIT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_NDT, sumRow.getPrimitive(FIELD_NDT).asDD().add(mapEntry.getPrimitive(FIELD_NDT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_NCT, sumRow.getPrimitive(FIELD_NCT).asDD().add(mapEntry.getPrimitive(FIELD_NCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SDT, sumRow.getPrimitive(FIELD_SDT).asDD().add(mapEntry.getPrimitive(FIELD_SDT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_SCT, sumRow.getPrimitive(FIELD_SCT).asDD().add(mapEntry.getPrimitive(FIELD_SCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_PSL, sumRow.getPrimitive(FIELD_PSL).asDD().add(mapEntry.getPrimitive(FIELD_PSL).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BZ_DT, sumRow.getPrimitive(FIELD_BZ_DT).asDD().add(mapEntry.getPrimitive(FIELD_BZ_DT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BZ_CT, sumRow.getPrimitive(FIELD_BZ_CT).asDD().add(mapEntry.getPrimitive(FIELD_BZ_CT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BZ_SDT, sumRow.getPrimitive(FIELD_BZ_SDT).asDD().add(mapEntry.getPrimitive(FIELD_BZ_SDT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BZ_SCT, sumRow.getPrimitive(FIELD_BZ_SCT).asDD().add(mapEntry.getPrimitive(FIELD_BZ_SCT).asDD()).toPrimitive());
                sumRow.setParam(FIELD_BZ_PSL, sumRow.getPrimitive(FIELD_BZ_PSL).asDD().add(mapEntry.getPrimitive(FIELD_BZ_PSL).asDD()).toPrimitive());
            }
        }
        return result;
    }

    /**
     * Returns the leading part of accNumber that holds charCount non-dash characters, with its
     * dashes kept. For "401-02-3", a count of 3 gives "401" and a count of 4 gives "401-0". If the
     * number has fewer non-dash characters than charCount, the whole string comes back. A
     * charCount of 0 also returns the whole string, unless the number starts with a dash.
     */
    private String getFirstAccNoChars(String accNumber, int charCount) {
        int length = accNumber.length();
        int i = 0;
        int count = 0;
        String result = "";

        while (i < length) {

                   // Each character is appended before it is counted, so dashes inside the prefix
                   // are kept.
                   result = result + accNumber.substring(i,i+1);

                   if (!accNumber.substring(i, i + 1).equals("-")) {
                        count++;
                   }
                   i=i+1;
            // The check runs after each appended character. The prefix therefore ends on the last
            // counted digit, and a dash that follows it is left out.
            if (count == charCount) {
              return result;
            }
        }

        return result;
    }

    /**
     * Builds the report rows, derives balances, adds summary rows according to the condition,
     * sorts and filters, and returns the rows keyed "1", "2", and so on. In pivot mode only
     * accountById and pivotAccountValue are read, and the four value maps may be null. Other parts
     * of this method increment or set accountCondition.summaryLevel, and later code reads it.
     */
    private DestinyMap makeResponse(Map<Long, AccountValue> periodAccountValueMap, Map<Long, Account> accountById, Map<Long, AccountValue> risingAccountValueMap, Map<Long, AccountValue> boAccountValueMap, Map<Long, AccountValue> bzAccountValueMap, long idMakeForAcc, AccountCondition accountCondition, DestinyUserContext context, DestinyMap pivotAccountValue) throws DestinyGlobalException {
        List<DestinyMap> responseRows = new ArrayList<DestinyMap>();

        // Keyed by the unformatted account number, so several account ids that share a number feed
        // a single row.
        Map<String, DestinyMap> analyticsRowsByAccNo = new HashMap<String, DestinyMap>();
        for (Map.Entry<Long, Account> entry : accountById.entrySet()) {
            Account account = entry.getValue();
            Long idAccount = entry.getKey();

            // Reusing an existing row makes a shared account number accumulate values instead of
            // overwriting them. The label fields end up with those of the last account visited.
            DestinyMap responseRow = analyticsRowsByAccNo.get(account.number().asString());
            if (responseRow == null) {
                responseRow = new DestinyMap();
                analyticsRowsByAccNo.put(account.number().asString(), responseRow);
            }

            // acc_no holds the formatted number. Sorting and prefix grouping work on this form,
            // which is why getFirstAccNoChars skips dashes.
            responseRow.setParam(FIELD_ACC_NO, account.formatedNo());
            responseRow.setParam(FIELD_ACC_NAME, account.name());
            responseRow.setParam(FIELD_ACC_NAME_EN, account.nameEn());
            responseRow.setParam(FIELD_ID_ACCOUNT_VAR, account.idAccountVar());
            responseRow.setParam("id_account", account.id());
            responseRow.setParam("id_account_def", account.idAccountDef());
            // Analytic values are copied under their own field names so makeAnaliticsSummary can
            // group on them later.
            if (accountCondition.isAccountAnalitics1()) {
                responseRow.setParam(accountCondition.idAccountAnalitics1FieldName, account.getValues().getPrimitive(accountCondition.idAccountAnalitics1FieldName));
            }
            if (accountCondition.isAccountAnalitics2()) {
                responseRow.setParam(accountCondition.idAccountAnalitics2FieldName, account.getValues().getPrimitive(accountCondition.idAccountAnalitics2FieldName));
            }
            if (accountCondition.isAccountAnalitics3()) {
                responseRow.setParam(accountCondition.idAccountAnalitics3FieldName, account.getValues().getPrimitive(accountCondition.idAccountAnalitics3FieldName));
            }

            if (accountCondition.isPivot){
                // obsypywanie danymi z wartosci pivot
                DestinyMap pivotRow = pivotAccountValue.getMapParam(idAccount.toString()+"|");
                if (pivotRow.hasValue()){
                    responseRow.addRow(pivotRow,accountCondition.pivotSumFields);
                }
            } else {

                // obroty i salda
                AccountValue periodAccountValue = periodAccountValueMap.get(idAccount);
                AccountValue risingAccountValue = null;
                AccountValue boAccountValue = null;
                AccountValue bzAccountValue = null;
                // These maps are null when beforeSelect did not query them, for example in
                // turnover-only mode or when a summary is not available. A missing account entry
                // is treated the same way and adds nothing.
                if (risingAccountValueMap != null) {
                    risingAccountValue = risingAccountValueMap.get(idAccount);
                }
                if (boAccountValueMap != null) {
                    boAccountValue = boAccountValueMap.get(idAccount);
                }
                if (bzAccountValueMap != null) {
                    bzAccountValue = bzAccountValueMap.get(idAccount);
                }

                // Each value starts from what the row already holds, so accounts merged under one
                // number are added together.
                DestinyDecimal bo_dt = responseRow.getPrimitive(FIELD_BO_DT).asDD(); // BO (otwarcia)
                DestinyDecimal bo_ct = responseRow.getPrimitive(FIELD_BO_CT).asDD();
                if (boAccountValue != null) {
                    bo_dt = bo_dt.add(boAccountValue.getDt());
                    bo_ct = bo_ct.add(boAccountValue.getCt());
                }
                DestinyDecimal bz_dt = responseRow.getPrimitive(FIELD_BZ_DT).asDD(); // BZ (zamkniecia)
                DestinyDecimal bz_ct = responseRow.getPrimitive(FIELD_BZ_CT).asDD();

                if (bzAccountValue != null) {
                    bz_dt = bz_dt.add(bzAccountValue.getDt());
                    bz_ct = bz_ct.add(bzAccountValue.getCt());
                }
                DestinyDecimal odt = responseRow.getPrimitive(FIELD_ODT).asDD();   // Obroty
                DestinyDecimal oct = responseRow.getPrimitive(FIELD_OCT).asDD();
                if (periodAccountValue != null) {
                    odt = odt.add(periodAccountValue.getDt());
                    oct = oct.add(periodAccountValue.getCt());
                }

                DestinyDecimal rdt = responseRow.getPrimitive(FIELD_RDT).asDD();  // Obroty narastajace
                DestinyDecimal rct = responseRow.getPrimitive(FIELD_RCT).asDD();
                if (risingAccountValue != null) {
                    rdt = rdt.add(risingAccountValue.getDt());
                    rct = rct.add(risingAccountValue.getCt());
                }

                responseRow.setParam(FIELD_BO_DT, bo_dt.toPrimitive());
                responseRow.setParam(FIELD_BO_CT, bo_ct.toPrimitive());
                responseRow.setParam(FIELD_BZ_DT, bz_dt.toPrimitive());
                responseRow.setParam(FIELD_BZ_CT, bz_ct.toPrimitive());
                responseRow.setParam(FIELD_ODT, odt.toPrimitive());
                responseRow.setParam(FIELD_OCT, oct.toPrimitive());
                // pslo is debit minus credit turnover, and profit is the reverse. For example, odt
                // 100 and oct 40 give pslo 60 and profit -60.
                responseRow.setParam(FIELD_PSLO, odt.subtract(oct).toPrimitive());
                responseRow.setParam(FIELD_PROFIT, oct.subtract(odt).toPrimitive());
                responseRow.setParam(FIELD_RDT, rdt.toPrimitive());
                responseRow.setParam(FIELD_RCT, rct.toPrimitive());

                // Splits the net opening balance onto one side. For example, bo_dt 100 and bo_ct
                // 130 give bosr -30, so bo_sct is 30, bo_sdt is 0 and bo_psl is -30.
                if (accountCondition.fullColumns || accountCondition.toBalance) {
                    DestinyDecimal bosr = bo_dt.subtract(bo_ct);
                    if (bosr.biggerThan(DestinyDecimal.ZERO)) {
                        responseRow.setParam(FIELD_BO_SDT, bosr.toPrimitive());
                        responseRow.setParam(FIELD_BO_SCT, DestinyDecimal.ZERO.toPrimitive());
                    } else if (bosr.lessThan(DestinyDecimal.ZERO)) {
                        responseRow.setParam(FIELD_BO_SCT, bosr.negate().toPrimitive());
                        responseRow.setParam(FIELD_BO_SDT, DestinyDecimal.ZERO.toPrimitive());
                    } else {
                        responseRow.setParam(FIELD_BO_SCT, DestinyDecimal.ZERO.toPrimitive());
                        responseRow.setParam(FIELD_BO_SDT, DestinyDecimal.ZERO.toPrimitive());
                    }
                    responseRow.setParam(FIELD_BO_PSL, bosr.toPrimitive());
                }
            }
        }

        // Runs before any grouping, so summary rows add up balances that are already computed for
        // each account.
        if (!accountCondition.isPivot) {
            // suma kont
            calulateSums(analyticsRowsByAccNo);
        }

        // podzial
        if (accountCondition.toBalance) {
            // In balance mode, account rows are kept only when detail accounts are requested.
            // Summary rows are always grouped by id_account_var.
            if (accountCondition.useDetailAccount.asBoolean()) {
                responseRows.addAll(analyticsRowsByAccNo.values());
                accountCondition.summaryLevel++;    // dla podkonta kont analitycznych zwiekszenie poziomu podsumowan
            }
            Map<String, DestinyMap> accSums = groupByVirtualAccount(analyticsRowsByAccNo, context, accountCondition, 0, true);
            responseRows.addAll(accSums.values());

        } else if (accountCondition.agregateLevels.isEmpty()) {
            // When no aggregate levels are given, idMakeForAcc picks one of three layouts: account
            // rows only, 3-character prefix groups only, or both with the groups flagged as
            // summaries. Any other value adds no rows at all.
            if (idMakeForAcc == 8589935149L) {
                responseRows.addAll(analyticsRowsByAccNo.values());
            } else if (idMakeForAcc == 8589935150L) {
                Map<String, DestinyMap> accSums = groupByVirtualAccount(analyticsRowsByAccNo, context, accountCondition, 3, false);
                responseRows.addAll(accSums.values());
            } else if (idMakeForAcc == 8589935151L) {
                accountCondition.summaryLevel = 1;
                Map<String, DestinyMap> accSums = groupByVirtualAccount(analyticsRowsByAccNo, context, accountCondition, 3, false);
                // Puts the account rows into the group map. Where a key exists in both, the
                // account row replaces the group row.
                accSums.putAll(analyticsRowsByAccNo);
                responseRows.addAll(accSums.values());
            }
        } else {
            // agregateLevels is a comma-separated list of prefix lengths. Entries that cannot be
            // read as numbers are skipped, and if none remain the length falls back to 3.
            String[] agrLevelsStr = accountCondition.agregateLevels.split(",");
            ArrayList<Long> agrLevelsInt = new ArrayList<Long>();
            for(String levelText : agrLevelsStr){
                DestinyPrimitive number = new DestinyPrimitive(levelText);
                if (number.canBeNumber()){
                    agrLevelsInt.add(number.asLong());
                }
            }
            if (agrLevelsInt.size() == 0){
                agrLevelsInt.add(3L);
            }
            int index = 0;
            // Each pass takes the largest remaining length, so groups are built from the longest
            // prefix to the shortest. For example, "1,3,5" is processed as 5, then 3, then 1.
            // summaryLevel rises after each pass, and groupByVirtualAccount flags rows as
            // summaries once it is above zero.
            while(agrLevelsInt.size()>0){
                Long charCount = 0L;
                for(int ind = 0;ind<agrLevelsInt.size();ind++){
                    if (agrLevelsInt.get(ind)>charCount){
                        charCount = agrLevelsInt.get(ind);
                        index = ind;
                    }
                }
                agrLevelsInt.remove(index);
                responseRows.addAll(groupByVirtualAccount(analyticsRowsByAccNo, context, accountCondition, charCount.intValue(), false).values());
                accountCondition.summaryLevel++;
            }
        }

        // A case-insensitive string order on acc_no puts a prefix group before its members. For
        // example, "401" sorts ahead of "401-02".
        Collections.sort(responseRows, new Comparator<DestinyMap>() {
            @Override
            public int compare(DestinyMap o1, DestinyMap o2) {
                final String acc_no = FIELD_ACC_NO;
                return o1.getPrimitive(acc_no).asString().compareToIgnoreCase(o2.getPrimitive(acc_no).asString());
            }
        });


        // pominiecie wierszy, w ktorych wszystkie dane sa zero
        DestinyMap response = new DestinyMap();
        // Surviving rows are renumbered from 1 in sorted order, so the key order matches the sort.
        long id = 1;
        for (DestinyMap map : responseRows) {
            // rzucamy wszystko, gdy pivot i w kolumnach fialdToPivot zero
            if (accountCondition.isPivot){
                // A pivot row is kept as soon as any one of its pivot sum fields is nonzero.
                for(String field : accountCondition.pivotSumFields){
                    if (!map.getDecimal(field).isEqualZero()){
                        response.setParam(String.valueOf(id++), map);
                        break;
                    }
                }
            } else  if (accountCondition.toBalance) {
                // In balance mode a row is dropped only when all four balance columns are zero.
                if (map.getPrimitive(FIELD_BO_SDT).isZero() && map.getPrimitive(FIELD_BO_SCT).isZero() && map.getPrimitive(FIELD_SDT).isZero() && map.getPrimitive(FIELD_SCT).isZero())
                    continue;
                else
                    response.setParam(String.valueOf(id++), map);
            } else {
                boolean zeroValues = true;
                // zeroValueType selects which set of columns must all be zero for a row to be
                // dropped. zeroValues set to false means drop. Any other type keeps every row.
                if (accountCondition.zeroValueType.asLong() == 8589935511L) {
                    if (map.getPrimitive(FIELD_BO_DT).isZero() && map.getPrimitive(FIELD_BO_CT).isZero() && map.getPrimitive(FIELD_SDT).isZero() && map.getPrimitive(FIELD_SCT).isZero()
                            && map.getPrimitive(FIELD_ODT).isZero() && map.getPrimitive(FIELD_OCT).isZero() && map.getPrimitive(FIELD_BZ_SDT).isZero() && map.getPrimitive(FIELD_BZ_SCT).isZero()) {
                        zeroValues = false;
                    }
                } else if (accountCondition.zeroValueType.asLong() == 8589935513L) {
                    if (map.getPrimitive(FIELD_SDT).isZero() && map.getPrimitive(FIELD_SCT).isZero() && map.getPrimitive(FIELD_BZ_SDT).isZero() && map.getPrimitive(FIELD_BZ_SCT).isZero()) {
                        zeroValues = false;
                    }
                } else if (accountCondition.zeroValueType.asLong() == 8589935512L) {
                    if (map.getPrimitive(FIELD_ODT).isZero() && map.getPrimitive(FIELD_OCT).isZero()) {
                        zeroValues = false;
                    }
                }

                if (zeroValues)
                    response.setParam(String.valueOf(id++), map);
            }
        }
        return response;
    }

    /**
     * For each row, computes the closing debit and credit totals, then the period balance, the
     * closing balance and the bz balances, each split onto its debit or credit side. The inputs
     * bo_dt, bo_ct, odt, oct, rdt, rct, bz_dt and bz_ct must already be set, which makeResponse
     * does first.
     */
    private void calulateSums(Map<String, DestinyMap> analyticsRowsByAccNo){
        DestinyDecimal nct_numericValue;
        DestinyDecimal ndt_numericValue;
        for (DestinyMap row : analyticsRowsByAccNo.values()) {
            // The sides are zeroed first because each pair below writes only one side. The other
            // side must read as zero and not keep an earlier value.
            row.setNumericParam(FIELD_NCT, 0);
            row.setNumericParam(FIELD_NDT, 0);
            row.setNumericParam(FIELD_SCT, 0);
            row.setNumericParam(FIELD_SDT, 0);
            row.setNumericParam(FIELD_SOCT, 0);
            row.setNumericParam(FIELD_SODT, 0);
            row.setNumericParam(FIELD_BZ_SDT, 0);
            row.setNumericParam(FIELD_BZ_SCT, 0);
            // Closing totals are opening plus period plus cumulative turnover. For example, bo_ct
            // 10, oct 20 and rct 5 give nct 35.
            row.setParam(FIELD_NCT,row.getPrimitive(FIELD_BO_CT).asDD().add(row.getPrimitive(FIELD_OCT).asDD()).add(row.getPrimitive(FIELD_RCT).asDD()).toPrimitive());
            row.setParam(FIELD_NDT,row.getPrimitive(FIELD_BO_DT).asDD().add(row.getPrimitive(FIELD_ODT).asDD()).add(row.getPrimitive(FIELD_RDT).asDD()).toPrimitive());

            // A negative period difference goes to soct as its absolute value. For example, odt 50
            // and oct 80 give soct 30 and sodt 0.
            DestinyDecimal valureDecimal = row.getDecimal(FIELD_ODT).subtract(row.getDecimal(FIELD_OCT));
            if (valureDecimal.lessThan(BigDecimal.ZERO)) {
                row.setParam(FIELD_SOCT, valureDecimal.abs().toPrimitive());
            } else {
                row.setParam(FIELD_SODT, valureDecimal.toPrimitive());
            }

            // nct_numericValue holds the ndt total and ndt_numericValue holds the nct total. The
            // difference below is therefore ndt minus nct, and psl keeps its sign.
            nct_numericValue = row.getPrimitive(FIELD_NDT).asDD();
            ndt_numericValue = row.getPrimitive(FIELD_NCT).asDD();
            valureDecimal = nct_numericValue.subtract(ndt_numericValue);
            if (valureDecimal.lessThan(BigDecimal.ZERO)) {
                row.setParam(FIELD_SCT, valureDecimal.abs().toPrimitive());
            } else {
                row.setParam(FIELD_SDT, valureDecimal.toPrimitive());
            }
            row.setParam(FIELD_PSL, valureDecimal.toPrimitive());


            // salda BZ
            DestinyDecimal bz_dt = row.getPrimitive(FIELD_BZ_DT).asDD();
            DestinyDecimal bz_ct = row.getPrimitive(FIELD_BZ_CT).asDD();

            // The bz balances add bz_dt to the ndt total and bz_ct to the nct total, then split
            // the difference. For example, 10 + 35 against 5 + 50 gives bz_sct 10 and bz_psl -10.
            DestinyDecimal bz_sdt = bz_dt.add(nct_numericValue);
            DestinyDecimal bz_sct = bz_ct.add(ndt_numericValue);
            DestinyDecimal valueDecimalBZ = bz_sdt.subtract(bz_sct);
            if (valueDecimalBZ.lessThan(BigDecimal.ZERO)) {
                row.setParam(FIELD_BZ_SCT, valueDecimalBZ.abs().toPrimitive());
            } else {
                row.setParam(FIELD_BZ_SDT, valueDecimalBZ.toPrimitive());
            }
            row.setParam(FIELD_BZ_PSL, valueDecimalBZ.toPrimitive());
            // salda BZ koniec
        }
    }

    /**
     * Returns false in every path. Without filter_data in the user data it returns at once and
     * leaves the response untouched. Otherwise it sets response.data, and adds any extra columns
     * the report needs, before returning.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        final String FILTER_DATA = "filter_data";

        DestinyUserContext context = response.request.context;

        if (!context.message.getOrder().getData_UserData().hasParameter(FILTER_DATA)) {
            return false;
        }

        AccountCondition accountCondition = new AccountCondition();
        accountCondition.getValuesFromWorkContext(response);

        // The summary carries the filters, and every select below reads them from it.
        DecreeAccountSummary summary = new DecreeAccountSummary();
        summary.setStartDate(accountCondition.startDate.asDateTime());
        summary.setEndDate(accountCondition.endDate.asDateTime());
        summary.setValueType(accountCondition.valueType);
        summary.setIdActivity(accountCondition.idActivity);
        summary.setIdOrganization(accountCondition.idOrganization);
        summary.setIdOrganizationType(accountCondition.idOrganizationType);
        summary.setAccountNum(accountCondition.accountNum);
        summary.setIdCurrency(accountCondition.idCurrency);
        summary.setIdAccount(accountCondition.idAccount);
        summary.setSettlementAccountOnly(accountCondition.settlementAccountOnly.asBoolean());
        summary.setIdAccountDef(accountCondition.idAccountDef);
        summary.setAccountCondition(accountCondition);

        if (accountCondition.isPivot){

            // zrobic pivot sorcze
            SysView sysView = new SysView(null,response.request.getExecutor());
            DestinyMap row = new DestinyMap();
            DestinyArray array = new DestinyArray();
            row.setParam("field",new DestinyPrimitive("date"));
            array.add(row);
            sysView.getValues().setParam("row_columns",array);
            row = new DestinyMap();
            array = new DestinyArray();
            array.add(row);
            row.setParam("field",new DestinyPrimitive(accountCondition.getFieldToPivot()));
            sysView.getValues().setParam("sum_row_columns",array);

            // The cast requires the factory to return a PivotDateTo for this view. Any other type
            // throws a ClassCastException.
            PivotRowToColumn pivot = (PivotDateTo) PivotFactory.getPivot(sysView,response.request.getWorkContext(),context);

            DestinyMap pivotResult = summary.selectPeriodSummaryPivot(context.manager, context.getDataProvider().getExecutor(), context, accountCondition, pivot);
            Map<Long, Account> accountsById = summary.selectAccounts(context.manager, context.getDataProvider().getExecutor(), context );
            addFieldForAnaliticsRaport(response,accountCondition);
            // The value maps are passed as null because pivot mode reads only pivotResult and the
            // accounts.
            response.data = makeResponse(null, accountsById, null, null, null, accountCondition.idMakeForAcc.asLong(), accountCondition, context, pivotResult);

            // Pivot columns are added after the data has been built.
            pivot.addFields(response);
        } else {

            DecreeAccountResult periodResult = summary.selectPeriodSummary(context.manager,context.getDataProvider().getExecutor(), context);
            Map<Long, AccountValue> periodValuesByIdAccount = periodResult.getValuesByIdAccount();

            Map<Long, AccountValue> risingValuesByIdAccount = null;
            // Cumulative, opening and closing values are each queried only outside turnover-only
            // mode, and only when the summary reports them as available.
            if (!accountCondition.onlyTurnover() && summary.isRisingSummaryAvailable(context.getDataProvider().getExecutor())) {
                DecreeAccountResult risingResult = summary.selectRisingSummary(context.manager, context.getDataProvider().getExecutor(), context);
                risingValuesByIdAccount = risingResult.getValuesByIdAccount();
            }

            Map<Long, AccountValue> boValuesByIdAccount = null;
            if (!accountCondition.onlyTurnover() && summary.isOpeningBalanceAvailable(context.getDataProvider().getExecutor())) {
                DecreeAccountResult boAccountResult = summary.selectBoSummary(DecreeAccountQuery.BoType.OTWARCIA, context.manager, context.getDataProvider().getExecutor(), context);
                boValuesByIdAccount = boAccountResult.getValuesByIdAccount();
            }

            Map<Long, AccountValue> bzValuesByIdAccount = null;
            // Closing values and their five columns are also skipped in balance mode. In that mode
            // the bz fields are never filled from a query.
            if (!accountCondition.onlyTurnover() && summary.isClosingBalanceAvailable(context.getDataProvider().getExecutor()) && !(accountCondition.toBalance)) {
                DecreeAccountResult bzAccountResult = summary.selectBoSummary(DecreeAccountQuery.BoType.ZAMKNIECIA, context.manager, context.getDataProvider().getExecutor(), context);
                bzValuesByIdAccount = bzAccountResult.getValuesByIdAccount();

                response.addField(SysField.simpleField(FIELD_BZ_CT, "BZ Ma(Ct)", 12L));
                response.addField(SysField.simpleField(FIELD_BZ_DT, "BZ Wn(Dt)", 12L));
                response.addField(SysField.simpleField(FIELD_BZ_SCT, "Saldo BZ Ma(Ct)", 12L));
                response.addField(SysField.simpleField(FIELD_BZ_SDT, "Saldo BZ Wn(Dt)", 12L));
                response.addField(SysField.simpleField(FIELD_BZ_PSL, "Persaldo BZ", 12L));
            }

            addFieldForAnaliticsRaport(response,accountCondition);

            Map<Long, Account> accountsById = summary.selectAccounts(context.manager, context.getDataProvider().getExecutor(), context );

            response.data = makeResponse(periodValuesByIdAccount, accountsById, risingValuesByIdAccount, boValuesByIdAccount, bzValuesByIdAccount, accountCondition.idMakeForAcc.asLong(), accountCondition, context, null);
        }

        // grupowanie
        if (accountCondition.isAccountAnalitics1()){
            // Regrouping by analytics replaces the flat rows. It reads the summaryLevel as
            // makeResponse left it.
            response.data = makeAnaliticsSummary(context,response.data,accountCondition);
        }
        return false;
    }

    /**
     * Adds one column per selected analytic. The first analytic also adds a margin column (outside
     * pivot mode), an optional MPK type column and an ordinal column.
     */
    private void addFieldForAnaliticsRaport(HandlerResponse response, AccountCondition accountCondition){
        if (accountCondition.isAccountAnalitics1()) {
            addFieldFromAnalitics(response, accountCondition.idAccountAnalitics1FieldName, accountCondition.accountAnalytics1);
            if (!accountCondition.isPivot) {
                response.addField(SysField.simpleField("profit_percent", "Mar\u017ca (%)", 82L));
            }
            if (accountCondition.useMPKType) {
                response.addField(SysField.simpleField("id_organization_type", "Typ MPK", 3L,new DestinyPrimitive(8589934851L)));
            }
            response.addField(SysField.simpleField("order_no","Lp.", 8L));
        }
        if (accountCondition.isAccountAnalitics2()) {
            addFieldFromAnalitics(response, accountCondition.idAccountAnalitics2FieldName, accountCondition.accountAnalytics2);
        }
        if (accountCondition.isAccountAnalitics3()) {
            addFieldFromAnalitics(response, accountCondition.idAccountAnalitics3FieldName, accountCondition.accountAnalytics3);
        }
    }

    /**
     * Chains aggregation levels and returns the combined response. The levels are: the source
     * rows, an optional group by account definition and first analytic, a group by first analytic,
     * and an optional group by organization type. Every group level sums the pivot fields, or else
     * odt, oct, pslo and profit. Each group level takes the next row state level, starting from
     * summaryLevel.
     */
    private DestinyMap makeAnaliticsSummary(DestinyUserContext context, DestinyMap data, AccountCondition accountCondition) throws DestinyGlobalException{
        int levelCount = 2;
        int level = accountCondition.summaryLevel;


        AgregateWay agregateWay = new AgregateWay(context);
        // Rows are assigned to levels through their report row state value. Each group level's
        // idLookControl below sets that value.
        agregateWay.lookControlFieldName = "id_sys_const_list-report_row_state";

        AgregateLevel agregateLevel = new AgregateLevel(AgregateLevelType.SOURCE_DATA);
        agregateLevel.data = data;
        agregateLevel.sendDataToResponse = accountCondition.useDetailAccount.asBoolean();
        // When source rows are sent to the response, the group levels start one level higher so
        // their row state differs from the source rows.
        if (agregateLevel.sendDataToResponse==true){
            level++;
        }
        agregateWay.addLevel(agregateLevel);

        // def
        if (accountCondition.useDefAccount.asBoolean()) {
            agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
            agregateLevel.fieldsToGroup.add("id_account_def");
            agregateLevel.fieldsToGroup.add(accountCondition.idAccountAnalitics1FieldName);
            if (accountCondition.isPivot){
                agregateLevel.fieldsToSum = accountCondition.pivotSumFields;
            } else {
                agregateLevel.fieldsToSum.add(FIELD_ODT);
                agregateLevel.fieldsToSum.add(FIELD_OCT);
                agregateLevel.fieldsToSum.add(FIELD_PSLO);
                agregateLevel.fieldsToSum.add(FIELD_PROFIT);
            }
            agregateLevel.idLookControl = SysConstReportRowState.getLevel(level++).asLong();
            agregateWay.addLevel(agregateLevel);

            // Fills the account-definition group rows with name, English name and formatted
            // number, read from account_def through id_account_def.
            PutDataIntoRows fillData = new PutDataIntoRows();
            fillData.idDestinationFKName = "id_account_def";
            fillData.dictionaryTableName = "account_def";
            fillData.addDateFromTo("name",FIELD_ACC_NAME);
            fillData.addDateFromTo("name_en",FIELD_ACC_NAME_EN);
            fillData.addDateFromTo(FIELD_FORMATTED_NO,FIELD_ACC_NO);
            agregateLevel.putDataIntoRows.add(fillData);
        }

        // konta analityczne
        agregateLevel = new AgregateLevel(AgregateLevelType.GROUP);
        agregateLevel.fieldsToGroup.add(accountCondition.idAccountAnalitics1FieldName);
        if (accountCondition.isPivot){
            agregateLevel.fieldsToSum = accountCondition.pivotSumFields;
        } else {
            agregateLevel.fieldsToSum.add(FIELD_ODT);
            agregateLevel.fieldsToSum.add(FIELD_OCT);
            agregateLevel.fieldsToSum.add(FIELD_PSLO);
            agregateLevel.fieldsToSum.add(FIELD_PROFIT);
        }
        agregateLevel.idLookControl = SysConstReportRowState.getLevel(level++).asLong();
        agregateWay.addLevel(agregateLevel);

        // mpk type
        if (accountCondition.useMPKType) {

            // This level reaches id_organization_type through the organization option, by way of
            // each row's id_organization.
            agregateLevel = new AgregateLevel(AgregateLevelType.GROUP_CREATE_FROM_OPTION);
            agregateLevel.fieldsToGroup.add("id_organization_type");
            if (accountCondition.isPivot){
                agregateLevel.fieldsToSum = accountCondition.pivotSumFields;
            } else {
                agregateLevel.fieldsToSum.add(FIELD_ODT);
                agregateLevel.fieldsToSum.add(FIELD_OCT);
                agregateLevel.fieldsToSum.add(FIELD_PSLO);
                agregateLevel.fieldsToSum.add(FIELD_PROFIT);
            }
            agregateLevel.idLookControl = SysConstReportRowState.getLevel(level++).asLong();
            agregateLevel.priorOptionName = "organization";
            agregateLevel.optionNameThisLevel = "organization_type";
            agregateLevel.priorIdFKFieldName = "id_organization";
            agregateLevel.fieldNameFromPriorOptionToAgregate = "id_organization_type";
            agregateLevel.finalFieldNameForIdThisLevel = "id_organization_type";
            agregateWay.addLevel(agregateLevel);
        }

        BIReportUtils.executeCreateLevels(agregateWay);

        if (!accountCondition.isPivot){
            // wypelnienie profitu
            for(int i=agregateWay.levels.size()-(levelCount-1);i<agregateWay.levels.size();i++){
                DestinyMap levelData = agregateWay.levels.get(i).data;
                for(int j=0;j<levelData.size();j++){
                    DestinyMap row = levelData.getValue(j).asMapObject();
                    DestinyDecimal oDt = row.getDecimal(FIELD_ODT);
                    if (!oDt.isEqualZero()){
                        row.setParam("profit_percent",row.getDecimal(FIELD_PROFIT).divide(oDt,4).multiply(DestinyDecimal.HUNDRED).toPrimitive());
                    }
                }
            }
        }

        return BIReportUtils.makeResponse(agregateWay);
    }

    /**
     * Adds a lookup column for the analytic, named after it and tied to its option. The column is
     * also tied to the analytic's constant list when the analytic has one.
     */
    private void addFieldFromAnalitics(HandlerResponse response, String idAccountAnaliticsFieldName, AccountAnalytics accountAnalytics){
        if (accountAnalytics.idSysConstList().hasValue()){
            SysField sysField = SysField.simpleField(idAccountAnaliticsFieldName, accountAnalytics.name().asString(), 3L,accountAnalytics.idSysOption());
            sysField.setidSysConstList(accountAnalytics.idSysConstList());
            response.addField(sysField);
        } else {
            response.addField(SysField.simpleField(idAccountAnaliticsFieldName, accountAnalytics.name().asString(), 3L,accountAnalytics.idSysOption()));
        }
    }
}
