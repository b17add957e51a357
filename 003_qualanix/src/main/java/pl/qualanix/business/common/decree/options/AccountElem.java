/*
 * Account element record: one row links an account to an option, a row id and an account analytics
 * value. Account.findByElements joins on exactly these three ids to find an account. Each related
 * record (option, analytics, account) is loaded by its id on first use and cached; the object
 * setters only store the related id and leave any cached object unchanged.
 */
package pl.qualanix.business.common.decree.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * The elements of the account that will define the account number
 */
public class AccountElem extends DestinyOption
{

	
    public AccountElem(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    @Override
    public String getOptionName()
    {
        return "account_elem";
    }

    /* ********************************************************************
     * ATRIBUTES
     * *********************************************************************/

    /**Id definicji(opcji) elementy konta*/
    public DestinyPrimitive idSysOption()
    {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value)
    {
        values.setParam("id_sys_option",value);
    }

    /**Definicja elementow z ktora powiazane jest dane konto*/
    private SysOption sysOption = null;
    /**
     * Loaded once by idSysOption() and cached; setIdSysOption or setSysOption afterwards change
     * the stored id but not this object.
     */
    public SysOption sysOption() throws DestinyGlobalException
    {
        if(sysOption==null)
        {
            SysOption value = new SysOption(null,executor);
            value.getById(idSysOption());
            sysOption = value;
        }
        return sysOption;
    }

    public void setSysOption(SysOption value)
    {
        values.setParam("id_sys_option",value.id());
    }
    
    /**Id wartosci atrybutu elementy konta(np. wartosc elementu FK)*/
    public DestinyPrimitive idAccountAnalytics()
    {
        return values.getPrimitive("id_account_analytics");
    }

    public void setIdAccountAnalytics(DestinyPrimitive value)
    {
        values.setParam("id_account_analytics",value);
    }

    /**Wartosc atrybutu elementu konta(np. wartosc elementu FK)*/
    private AccountAnalytics accountAnalytics = null;
    /**
     * Loaded once by idAccountAnalytics(); a later setAccountAnalytics changes the stored id but
     * not this cached object.
     */
    public AccountAnalytics accountAnalytics() throws DestinyGlobalException
    {
        if(accountAnalytics==null)
        {
            AccountAnalytics value = new AccountAnalytics(null,executor);
            value.getById(idAccountAnalytics());
            accountAnalytics = value;
        }
        return accountAnalytics;
    }

    public void setAccountAnalytics(AccountAnalytics value)
    {
        values.setParam("id_account_analytics",value.id());
    }

    /**Relacja do kont*/
    public DestinyPrimitive idAccount()
    {
        return values.getPrimitive("id_account");
    }

    public void setIdAccount(DestinyPrimitive value)
    {
        values.setParam("id_account",value);
    }

    /**Konto*/
    private Account account = null;
    /**
     * Loaded once by idAccount() and cached, in the same way as the other related records.
     */
    public Account account() throws DestinyGlobalException
    {
        if(account==null)
        {
            Account value = new Account(null,executor);
            value.getById(idAccount());
            account = value;
        }
        return account;
    }

    public void setAccount(Account value)
    {
        values.setParam("id_account",value.id());
    }

    /**Id wiersza elementu konta*/
    public DestinyPrimitive idRow()
    {
        // Together with idSysOption and idAccountAnalytics this id forms the triple that
        // findByElements requires on each joined account_elem row.
        return values.getPrimitive("id_row");
    }

    public void setIdRow(DestinyPrimitive value)
    {
        values.setParam("id_row",value);
    }
}
