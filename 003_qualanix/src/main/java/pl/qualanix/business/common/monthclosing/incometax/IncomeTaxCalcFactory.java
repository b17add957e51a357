package pl.qualanix.business.common.monthclosing.incometax;

import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class IncomeTaxCalcFactory {
  private IncomeTaxCalcFactory() {}

  /**
   * Returns null when no branch matches, for example a natural person using neither KPiR, full
   * accounting nor the lump sum. Callers must handle that.
   */
  public static IncomeTaxCalcStrategy getIncomeTaxCalcInstance(SummaryContext summaryContext, Owner owner) throws DestinyGlobalException {
    if (summaryContext.isTaxpayerNaturalPersonWithoutOtherCompanyShares()) { //Osoba fizyczna bez udziałów w spółkach,
      // Because && binds tighter than ||, KPiR alone is enough here, while full accounting counts
      // only for a natural person.
      if (summaryContext.isKpir() || summaryContext.isTaxpayerNaturalPerson() && summaryContext.isFullAccounting()) { // Osoba fizyczna z KPiR lub pełną księgowością
        return new IncomeTaxBookOneOwnerStrategy(owner);
      } else if (summaryContext.isLump()) { // Rodzaj księgowości: ryczałt
        return new IncomeTaxLumpSumOneOwnerStrategy(owner);
      }
    } else { //Jest to spółka,
      if (summaryContext.isCompanyWithoutOwners()) { // Spółka bez właścicieli
        if (summaryContext.isFullAccounting()) { // Rodzaj księgowości: pełna księgowość
          // The owner is null here. The CIT path of this class reads only the summary context,
          // never the owner.
          return new IncomeTaxFullAccountingStrategy(null);
        }
      } else { // inne typy spółek
        // This is checked before the plain full-accounting branch, so a natural person with full
        // accounting gets the book share strategy.
        if (summaryContext.isKpir() || summaryContext.isTaxpayerNaturalPerson() && summaryContext.isFullAccounting()) {
          return new IncomeTaxBookOwnerShareStrategy(owner);
        } else if (summaryContext.isFullAccounting()) {
          return new IncomeTaxFullAccountingShareStrategy(owner);
        }
      }
    }
    return null;
  }

}
