/*
 * Decides from a CountSalary's state whether the lump treatment applies. It requires one of two
 * agreement forms and a worker contract that does not set notLump. After that, it needs either a
 * gross value of at most 200 or a worker of outside-UE nationality.
 */
package pl.qualanix.business.common.salary;

import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class CyvilContractLump
{


    private  static boolean isLessLumpValueContract(CountSalary countSalary) throws DestinyGlobalException
    {
        // The bound is inclusive: a gross of 200.00 qualifies, and 200.01 does not.
        DestinyDecimal lumpQuota = new DestinyDecimal("200");

        return (countSalary.actEdit.getFinalValue("gross").lessOrEqualThan(lumpQuota));
    }

    private static boolean agreementAllowLump(CountSalary countSalary)
    {
        return (countSalary.employmentForm.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_ZLECENIE ||
                countSalary.employmentForm.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_DZIELO);
    }

    public static boolean isLumpAtAll(CountSalary countSalary) throws DestinyGlobalException
    {
        if (!agreementAllowLump(countSalary))
        {
            return false;
        }

        if (!contractAllowsLump(countSalary))
        {
            return false;
        }

        // Either condition is enough once the agreement and contract checks have passed.
        if (isLessLumpValueContract(countSalary) || isOutsideUELump(countSalary))
        {
            return true;
        }
        return false;
    }

    public static boolean isOutsideUELump(CountSalary countSalary)
    {
        // The agreement check is repeated so that this method gives the same answer when it is
        // called on its own, outside isLumpAtAll.
        if (!agreementAllowLump(countSalary))
        {
            return false;
        }
        return countSalary.worker.isOutsideUENationality();
    }

    private static boolean contractAllowsLump(CountSalary countSalary) throws DestinyGlobalException
    {
        // With no days summary there is no contract to consult, so the contract check passes.
        if (countSalary.actDaysSummary == null) {
            return true;
        }

        return (!countSalary.actDaysSummary.getWorkerContract().notLump().asBoolean());
    }
}
