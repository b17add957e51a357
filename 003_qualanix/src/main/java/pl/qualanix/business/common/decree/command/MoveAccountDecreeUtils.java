/*
 * Moves decree positions off a set of old accounts onto one target account, then deletes the old
 * account rows. The public entry removes the target id from the old-id list and loads the target
 * account. It then fetches the decree_pos rows whose credit-side account (id_account_ct) is in the
 * list, rewrites and saves them, and commits. It does the same for the debit side (id_account_dt)
 * and finally deletes the old accounts. With verifyNumber set, only positions and accounts whose
 * account number matches the target's, ignoring case, are moved or deleted.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class MoveAccountDecreeUtils
{
    /**
     * Shared value used as the auto_gen business parameter when a moved position has no auto_gen
     * value of its own.
     */
    private static DestinyPrimitive DESTINY_PRIMITIVE_TRUE = new DestinyPrimitive(true);

    /**
     * Same as the four-argument form with verifyNumber false, so every matching position is moved
     * and every old account is deleted regardless of its number.
     */
    public static void moveAccountDecree(DestinyArray oldAccountsIds,
                                         DestinyPrimitive newIdAccount, DestinyUserContext context) throws DestinyGlobalException
    {
        moveAccountDecree(oldAccountsIds, newIdAccount, context, false);
    }

    public static void moveAccountDecree(DestinyArray oldAccountsIds,
                                         DestinyPrimitive newIdAccount, DestinyUserContext context, boolean verifyNumber) throws DestinyGlobalException
    {
        // A missing or valueless target, or a null or empty old-id list, returns without touching
        // the database.
        if ((newIdAccount == null) || (oldAccountsIds == null)
                || !newIdAccount.hasValue() || oldAccountsIds.size() == 0)
        {
            return;
        }

        // Takes the target id out of the old-id list so the target is not also treated as a source
        // account to be emptied and deleted.
        oldAccountsIds.remove(newIdAccount.asLong());

        // The target is loaded once; its id is written into moved positions and its number is
        // compared when verifyNumber is set.
        Account newAccount = new Account(null, context.getDataProvider().getExecutor());
        newAccount.get(newIdAccount);

        DestinyMap decreesCt = getAccountDecreesCt(oldAccountsIds, context);
        moveDecreesCt(decreesCt, newAccount, verifyNumber, context);

        DestinyMap decreesDt = getAccountDecreesDt(oldAccountsIds, context);
        moveDecreesDt(decreesDt, newAccount, verifyNumber, context);

        deleteAccount(oldAccountsIds, newAccount, verifyNumber, context);
    }

    private static DestinyMap getAccountDecreesCt(DestinyArray accountsId, DestinyUserContext context) throws DestinyGlobalException
    {
        return SQLUtils.getTableRowWhereFieldIn(context, "decree_pos", "id_account_ct", accountsId);
    }

    private static DestinyMap getAccountDecreesDt(DestinyArray accountsId, DestinyUserContext context) throws DestinyGlobalException
    {
        return SQLUtils.getTableRowWhereFieldIn(context, "decree_pos", "id_account_dt", accountsId);
    }

    private static void moveDecreesCt(DestinyMap decreesCt, Account account, boolean verifyNumber, DestinyUserContext context) throws DestinyGlobalException
    {

        for (int i = 0; i < decreesCt.size(); i++)
        {
            DecreePos decreePos = new DecreePos(decreesCt.getValue(i).asMapObject(), context.getDataProvider().getExecutor());

            // Positions already booked on the target account are skipped.
            if ((decreePos.idAccountCt().asLong() != account.id().asLong()))
            {
                // With verifyNumber, a position moves only if its current credit account number
                // equals the target's ignoring case, e.g. "201-1" against "201-1" moves, "202"
                // does not.
                if (!verifyNumber || decreePos.accountCt().number().asString().equalsIgnoreCase(account.number().asString()))
                {
                    decreePos.setIdAccountCt(account.id());

                    // The existing auto_gen value is passed on as a business parameter, defaulting
                    // to true; the decree-position business logic derives _by_hand from this
                    // parameter on save.
                    if (decreePos.getValues().getPrimitive("auto_gen").hasValue())
                    {
                        decreePos.getBusinessParams().setParam("auto_gen", decreePos.getValues().getPrimitive("auto_gen"));
                    }
                    else
                    {
                        decreePos.getBusinessParams().setParam("auto_gen", MoveAccountDecreeUtils.DESTINY_PRIMITIVE_TRUE);
                    }

                    decreePos.save(context);
                }
            }

        }

        // Credit-side changes are committed before the debit-side rows are queried, so a position
        // that had both sides on old accounts is read again with its new credit account.
        context.getDataProvider().getExecutor().commitTransaction();
    }

    private static void moveDecreesDt(DestinyMap decreesDt, Account account, boolean verifyNumber, DestinyUserContext context) throws DestinyGlobalException
    {

        for (int i = 0; i < decreesDt.size(); i++)
        {
            DecreePos decreePos = new DecreePos(decreesDt.getValue(i).asMapObject(), context.getDataProvider().getExecutor());

            if ((decreePos.idAccountDt().asLong() != account.id().asLong()))
            {
                if (!verifyNumber || decreePos.accountDt().number().asString().equalsIgnoreCase(account.number().asString()))
                {
                    decreePos.setIdAccountDt(account.id());

                    if (decreePos.getValues().getPrimitive("auto_gen").hasValue())
                    {
                        decreePos.getBusinessParams().setParam("auto_gen", decreePos.getValues().getPrimitive("auto_gen"));
                    }
                    else
                    {
                        decreePos.getBusinessParams().setParam("auto_gen", MoveAccountDecreeUtils.DESTINY_PRIMITIVE_TRUE);
                    }

                    decreePos.save(context);
                }
            }

        }

        context.getDataProvider().getExecutor().commitTransaction();
    }

    /**
     * Loads the old account rows by id and deletes each one, or with verifyNumber only those whose
     * number matches the target's ignoring case.
     */
    private static void deleteAccount(DestinyArray accountsId, Account newAccount, boolean verifyNumber, DestinyUserContext context) throws DestinyGlobalException
    {
        DestinyMap accounts = SQLUtils.getTableRowWhereIdIn(context, "account", accountsId);

        for (int i = 0; i < accounts.size(); i++)
        {
            Account account = new Account(accounts.getValue(i).asMapObject(), context.getDataProvider().getExecutor());

            if (!verifyNumber || account.number().asString().equalsIgnoreCase(newAccount.number().asString()))
            {
                account.delete(context);
            }
        }

    }
}
