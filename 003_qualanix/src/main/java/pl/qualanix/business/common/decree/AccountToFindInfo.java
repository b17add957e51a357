/*
 * Pairs an account definition with an optional account type, which overrides the definition's own
 * type whenever the type is asked for.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class AccountToFindInfo {
    private AccountDef accountDef;
    private DestinyPrimitive overdrivenAccountType;

    public AccountToFindInfo(AccountDef accountDef, DestinyPrimitive overdrivenAccountType) {
        this.accountDef = accountDef;
        this.overdrivenAccountType = overdrivenAccountType;
    }

    public AccountToFindInfo(AccountDef accountDef, long overdrivenAccountType) {
        this(accountDef, new DestinyPrimitive(Long.valueOf(overdrivenAccountType)));
    }

    /**
     * With no override set, getAccountType falls back to the definition's type.
     */
    public AccountToFindInfo(AccountDef accountDef) {
        this.accountDef = accountDef;
    }

    public Boolean isAccountTypeOverdriven(){
        return overdrivenAccountType != null;
    }

    public AccountDef getAccountDef() {
        return accountDef;
    }

    public void setAccountDef(AccountDef accountDef) {
        this.accountDef = accountDef;
    }

    /**
     * An override wins even when it differs from the definition, e.g. a POZABIL override is
     * returned for a BILANSOWO_PODATKOWY definition.
     */
    public DestinyPrimitive getAccountType() {
        if (overdrivenAccountType == null) {
            return accountDef.idAccountType();
        }
        return overdrivenAccountType;
    }

    public void setOverdrivenAccountType(DestinyPrimitive overdrivenAccountType) {
        this.overdrivenAccountType = overdrivenAccountType;
    }
    
    /**
     * Only a definition of type BILANSOWO_PODATKOWY allows the type to change; any override
     * already set is not consulted here.
     */
    public boolean canChangeAccountType(){
        if (this.accountDef.idAccountType().asLong() == SysConstAccountType.BILANSOWO_PODATKOWY) {
            return true;
        }
        return false;
    }
}
