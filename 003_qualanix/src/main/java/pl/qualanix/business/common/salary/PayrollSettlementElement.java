/*
 * Holds one aggregated settlement line: four ids form its lookup key, value accumulates amounts,
 * and the rest carry due date, bank account and source salary.
 */
package pl.qualanix.business.common.salary;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class PayrollSettlementElement
{
    public long idCustSysOption;
    public long idCustRow;
    public long idDocumentTypeSub;
    public long idTaxKind;
    public boolean isCt;
    public boolean isDt;
    /**
     * Starts at zero so that the first add in PayrollSettlement has a base to sum onto.
     */
    public DestinyDecimal value = DestinyDecimal.ZERO;
    public DateTime dueDate;
    public DestinyPrimitive idExtBankAccount;
    public long idSalary;
}
