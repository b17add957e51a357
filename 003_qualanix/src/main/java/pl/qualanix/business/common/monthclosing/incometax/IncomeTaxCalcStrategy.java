/*
 * Contract for the income tax strategies. Callers set the previous company summary first, then
 * calculate fills the given CompanySummary for the period that the summary context describes.
 */
package pl.qualanix.business.common.monthclosing.incometax;

import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public interface IncomeTaxCalcStrategy {
  void calculate(CompanySummary companySummary, DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException;
  void setPrevCompanySummary(CompanySummary prevMonthIncomeTaxSummary);
  CompanySummary getPrevCompanySummary();
}
