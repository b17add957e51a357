/*
 * Wraps one row of an account report snapshot. Each getter and setter pair reads or writes a
 * single key in the values map. Three accessors load the linked AccountVar, Account and parent
 * Snapshot by their stored ids through the executor. Each loaded object is cached on the first
 * call. The setters for linked objects store only the id and leave any cached object as it was.
 * One constructor wraps an existing map. The other takes an executor and an option id and passes
 * both to the superclass.
 */
package pl.qualanix.business.common.snapshot.accountreport;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountVar;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AccountReportSnapshot extends DestinyAbstractOption {
    /**
     * Option id constant for this type; Snapshot declares its own ID_OPTION.
     */
    public static final long ID_OPTION = 8589934941l;
    
    public AccountReportSnapshot(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }
    
    /**
     * Takes an option id instead of a values map; how the values are obtained from it is left to
     * DestinyAbstractOption.
     */
    public AccountReportSnapshot(DestinyExecutor executor, DestinyPrimitive idOption) throws DestinyGlobalException {
        super(executor, idOption);
    }
    
    @Override
    public String getOptionName() {
        // This class extends DestinyAbstractOption, not DestinyOption as Snapshot does, but it
        // still supplies its own option name.
        return "account_report_snapshot";
    }
    
    public DestinyPrimitive sdt() {
        // Each getter returns whatever the map holds under its key. The key literal is the only
        // link between a getter and its setter, so both must use exactly the same string.
        return values.getPrimitive("sdt");
    }
    
    public void setSdt(DestinyPrimitive value) {
        values.setParam("sdt", value);
    }
    
    public DestinyPrimitive psl() {
        return values.getPrimitive("psl");
    }
    
    public void setPsl(DestinyPrimitive value) {
        values.setParam("psl", value);
    }
    
    public DestinyPrimitive idAccountVar() {
        return values.getPrimitive("id_account_var");
    }
    
    public void setIdAccountVar(DestinyPrimitive value) {
        values.setParam("id_account_var", value);
    }
    
    /**
     * Cache for accountVar(); it stays null until the first successful load and is kept after
     * that.
     */
    private AccountVar accountVar = null;
    
    public AccountVar accountVar() throws DestinyGlobalException {
        if (accountVar == null) {
            // Built with a null map and filled by getById from id_account_var. The field is set
            // only after getById returns, so an exception leaves the cache empty and the next call
            // retries.
            AccountVar tmp = new AccountVar(null, executor);
            tmp.getById(idAccountVar());
            accountVar = tmp;
        }
        return accountVar;
    }
    
    public void setAccountVar(AccountVar option) {
        // Writes only option.id(), and a null option throws NullPointerException. An AccountVar
        // already cached is not replaced, so it can disagree with the new id.
        values.setParam("id_account_var",option.id());
    }
    
    
    public DestinyPrimitive boPsl() {
        // The bo_-prefixed keys (bo_psl, bo_sdt, bo_dt, bo_sct, bo_ct) sit beside the unprefixed
        // keys. Each one is stored on its own, and none is computed from another in this class.
        return values.getPrimitive("bo_psl");
    }
    
    public void setBoPsl(DestinyPrimitive value) {
        values.setParam("bo_psl", value);
    }
    
    public DestinyPrimitive subCatCode() {
        return values.getPrimitive("sub_cat_code");
    }
    
    public void setSubCatCode(DestinyPrimitive value) {
        values.setParam("sub_cat_code", value);
    }
    
    public DestinyPrimitive boSdt() {
        return values.getPrimitive("bo_sdt");
    }
    
    public void setBoSdt(DestinyPrimitive value) {
        values.setParam("bo_sdt", value);
    }
    
    public DestinyPrimitive accNo() {
        return values.getPrimitive("acc_no");
    }
    
    public void setAccNo(DestinyPrimitive value) {
        values.setParam("acc_no", value);
    }
    
    public DestinyPrimitive sodt() {
        return values.getPrimitive("sodt");
    }
    
    public void setSodt(DestinyPrimitive value) {
        values.setParam("sodt", value);
    }
    
    public DestinyPrimitive boDt() {
        return values.getPrimitive("bo_dt");
    }
    
    public void setBoDt(DestinyPrimitive value) {
        values.setParam("bo_dt", value);
    }
    
    public DestinyPrimitive catCode() {
        return values.getPrimitive("cat_code");
    }
    
    public void setCatCode(DestinyPrimitive value) {
        values.setParam("cat_code", value);
    }
    
    public DestinyPrimitive profit() {
        // Stored as given; this class derives no column from the others and checks no type or
        // range.
        return values.getPrimitive("profit");
    }
    
    public void setProfit(DestinyPrimitive value) {
        values.setParam("profit", value);
    }
    
    public DestinyPrimitive nct() {
        return values.getPrimitive("nct");
    }
    
    public void setNct(DestinyPrimitive value) {
        values.setParam("nct", value);
    }
    
    public DestinyPrimitive oct() {
        return values.getPrimitive("oct");
    }
    
    public void setOct(DestinyPrimitive value) {
        values.setParam("oct", value);
    }
    
    public DestinyPrimitive groupAcc() {
        return values.getPrimitive("group_acc");
    }
    
    public void setGroupAcc(DestinyPrimitive value) {
        values.setParam("group_acc", value);
    }
    
    public DestinyPrimitive sct() {
        return values.getPrimitive("sct");
    }
    
    public void setSct(DestinyPrimitive value) {
        values.setParam("sct", value);
    }
    
    public DestinyPrimitive catName() {
        return values.getPrimitive("cat_name");
    }
    
    public void setCatName(DestinyPrimitive value) {
        values.setParam("cat_name", value);
    }
    
    public DestinyPrimitive groupAccName() {
        return values.getPrimitive("group_acc_name");
    }
    
    public void setGroupAccName(DestinyPrimitive value) {
        values.setParam("group_acc_name", value);
    }
    
    public DestinyPrimitive accName() {
        return values.getPrimitive("acc_name");
    }
    
    public void setAccName(DestinyPrimitive value) {
        values.setParam("acc_name", value);
    }
    
    public DestinyPrimitive pslo() {
        return values.getPrimitive("pslo");
    }
    
    public void setPslo(DestinyPrimitive value) {
        values.setParam("pslo", value);
    }
    
    public DestinyPrimitive idAccount() {
        // account() reads this id to load the Account.
        return values.getPrimitive("id_account");
    }
    
    public void setIdAccount(DestinyPrimitive value) {
        values.setParam("id_account", value);
    }
    
    /**
     * Cache for account(); it follows the same rules as the accountVar field.
     */
    private Account account = null;
    
    public Account account() throws DestinyGlobalException {
        if (account == null) {
            Account tmp = new Account(null, executor);
            // Same lazy load as accountVar(), but driven by id_account.
            tmp.getById(idAccount());
            account = tmp;
        }
        return account;
    }
    
    public void setAccount(Account option) {
        // Stores only the id; a cached Account stays in place until a new AccountReportSnapshot is
        // built.
        values.setParam("id_account",option.id());
    }    
    
    public DestinyPrimitive idSnapshot() {
        // Links this row to its parent Snapshot record; snapshot() reads this id.
        return values.getPrimitive("id_snapshot");
    }
    
    public void setIdSnapshot(DestinyPrimitive value) {
        values.setParam("id_snapshot", value);
    }
    
    private Snapshot snapshot = null;
    
    public Snapshot snapshot() throws DestinyGlobalException {
        if (snapshot == null) {
            // Loads the parent Snapshot with the same executor. That Snapshot in turn loads its
            // own kind, user and office lazily.
            Snapshot tmp = new Snapshot(null, executor);
            tmp.getById(idSnapshot());
            snapshot = tmp;
        }
        return snapshot;
    }
    
    public void setSnapshot(Snapshot option) {
        // Stores option.id(); as with setAccount and setAccountVar, a null option throws
        // NullPointerException, and a cached Snapshot is kept.
        values.setParam("id_snapshot",option.id());
    }    

    public DestinyPrimitive subCatName() {
        return values.getPrimitive("sub_cat_name");
    }
    
    public void setSubCatName(DestinyPrimitive value) {
        values.setParam("sub_cat_name", value);
    }
    
    
    public DestinyPrimitive boSct() {
        // Like the other bo_ keys, this one is stored apart from its unprefixed match, sct.
        return values.getPrimitive("bo_sct");
    }
    
    public void setBoSct(DestinyPrimitive value) {
        values.setParam("bo_sct", value);
    }
    
    
    public DestinyPrimitive soct() {
        // Plain pass-through column; the value is read and written as-is under key soct.
        return values.getPrimitive("soct");
    }
    
    public void setSoct(DestinyPrimitive value) {
        values.setParam("soct", value);
    }
    
    
    public DestinyPrimitive boCt() {
        return values.getPrimitive("bo_ct");
    }
    
    public void setBoCt(DestinyPrimitive value) {
        values.setParam("bo_ct", value);
    }
    
    
    public DestinyPrimitive odt() {
        // odt and ndt, like oct and nct, are separate keys that this class only passes through.
        return values.getPrimitive("odt");
    }
    
    public void setOdt(DestinyPrimitive value) {
        values.setParam("odt", value);
    }
    
    public DestinyPrimitive ndt() {
        // Last column pair; like the rest, it only reads or writes the map, with no validation.
        return values.getPrimitive("ndt");
    }
    
    public void setNdt(DestinyPrimitive value) {
        values.setParam("ndt", value);
    }
    
}
