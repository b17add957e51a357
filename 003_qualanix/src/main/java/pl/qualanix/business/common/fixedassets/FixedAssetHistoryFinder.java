/*
 * Picks the history entry that applies to a fixed asset for a given month, from a list the caller
 * supplies. The searches walk the list by index and stop at the first date out of range, so they
 * rely on it being sorted by ascending date. loadForMonthYear first looks for an opening-balance
 * entry inside the month. Failing that, it takes the last entry on or before the end of the month
 * lying monthsOfDelay months earlier. The result is held in currentIndex and currentMonthYear,
 * which moveToNextMonthYear reads, so loadForMonthYear must run first.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class FixedAssetHistoryFinder {

  public FixedAssetHistoryFinder(List<FixedAssetHistory> fixedAssetHistory) {
    fixedAssetHistoryList = fixedAssetHistory;
  }

  protected List<FixedAssetHistory> fixedAssetHistoryList;

  /**
   * With the default of one, a month with no opening balance falls back to the last entry dated by
   * the end of the previous month.
   */
  private int monthsOfDelay = 1;

  private DateTime currentDateTime;

  private DestinyPrimitive currentMonthYear;

  /**
   * Index of the chosen entry in fixedAssetHistoryList, or -1 when none applies; each search
   * overwrites it.
   */
  private int currentIndex = -1;

  /**
   * Scans from the end for the last opening-balance entry dated on or after currentDateTime. It
   * stops at the first older entry and skips entries from later months.
   */
  protected void findLastOpeningBalanceInMonth() throws DestinyGlobalException {

    int newIndex = -1;
    // Here currentDateTime is the start of the month, so together with endOfMonth the scan covers
    // just that month. If entries on the 3rd and the 20th both qualify, the one on the 20th is
    // found first and wins.
    DateTime endOfMonth = DateTimeUtils2.getDateAtEndOfMonth(currentDateTime);
    for (int index = fixedAssetHistoryList.size() - 1; index >= 0; index--) {
      FixedAssetHistory fixedAssetHistory = fixedAssetHistoryList.get(index);

      if (fixedAssetHistory.date().asDateTime().isAfter(endOfMonth)) {
        continue;
      }
      // zakoncz przy wczesniejszych datach
      if (fixedAssetHistory.date().asDateTime()
          .isBefore(currentDateTime)) {
        break;
      }
      // Only entries of this change type count; other entries inside the month are passed over
      // without ending the scan.
      if (fixedAssetHistory.idFixedAssetChangeType().asLong() == 8589934852L) {
        newIndex = index;
        break;
      }
    }

    currentIndex = newIndex;
  }

  /**
   * Scanning backwards, takes the last entry dated on or before currentDateTime. It gives -1 when
   * every entry is later or the list is empty.
   */
  protected void findLastHistoryForMonth() throws DestinyGlobalException {
    int newIndex = -1;
    for (int index = fixedAssetHistoryList.size() - 1; index >= 0; index--) {
      FixedAssetHistory fixedAssetHistory = fixedAssetHistoryList.get(index);
      if (fixedAssetHistory.date().asDateTime()
          .isBefore(currentDateTime)
          || fixedAssetHistory.date().asDateTime()
              .isEqual(currentDateTime)) {
        newIndex = index;
        break;
      }
    }
    currentIndex = newIndex;
  }

  /**
   * Walks forward from currentIndex, or from 0, and stops one before the first entry later than
   * currentDateTime. If no entry is later it lands on the last index. An empty list, or a later
   * first entry, yields -1.
   */
  protected void findNextHistoryInMonth() throws DestinyGlobalException {
    int newIndex = fixedAssetHistoryList.size() - 1;

    int startIndex = currentIndex;
    if (startIndex < 0) {
      startIndex = 0;
    }

    for (int index = startIndex; index < fixedAssetHistoryList.size(); index++) {
      FixedAssetHistory fixedAssetHistory = fixedAssetHistoryList.get(index);
      if (fixedAssetHistory.date().asDateTime().isAfter(currentDateTime)) {
        newIndex = index - 1;
        break;
      }
    }

    currentIndex = newIndex;
  }

  public FixedAssetHistory loadForMonthYear(DestinyPrimitive monthYear)
      throws DestinyGlobalException {

    // znajdz ostatni balans wyjsciowy dla miesiaca
    currentMonthYear = monthYear;
    // The opening-balance search starts at the first instant of the requested month.
    currentDateTime = DateTimeUtils2.getDateAtStartOfMonth(monthYear.asDateTime());
    findLastOpeningBalanceInMonth();

    if (currentIndex == -1) {
      // With the default delay of one, this is the end of the previous month, so an entry dated
      // inside the requested month itself is not chosen here.
      currentDateTime = DateTimeUtils2.getDateAtEndOfMonth(monthYear.asDateTime().minusMonths(
          monthsOfDelay));
      // jak nie ma to znajdz ostatni dokument z rejestru w tym miesiacu lub
      // ostatni wczesniejszy
      findLastHistoryForMonth();
    }

    return getCurrentFixedAssetHistory();
  }

  public FixedAssetHistory moveToNextMonthYear(DestinyPrimitive monthYear)
      throws DestinyGlobalException {

    // For the same month as the last call, compared through asLong, the cached entry is returned
    // without searching. Otherwise the search runs exactly as in loadForMonthYear.
    if (currentMonthYear.asLong() == monthYear.asLong()) {
      return getCurrentFixedAssetHistory();
    }

    currentMonthYear = monthYear;
    currentDateTime = DateTimeUtils2.getDateAtStartOfMonth(monthYear.asDateTime());
    findLastOpeningBalanceInMonth();

    if (currentIndex == -1) {
      currentDateTime = DateTimeUtils2.getDateAtEndOfMonth(monthYear.asDateTime().minusMonths(
          monthsOfDelay));
      // jak nie ma to znajdz ostatni dokument z rejestru w tym miesiacu lub
      // ostatni wczesniejszy
      findLastHistoryForMonth();
    }

    return getCurrentFixedAssetHistory();
  }

  public int getMonthsOfDelay() {
    return monthsOfDelay;
  }

  public void setMonthsOfDelay(int monthsOfDelay) {
    this.monthsOfDelay = monthsOfDelay;
  }

  /**
   * zwraca aktualny miesiac i rok
   */
  public DestinyPrimitive getCurrentDateTime() {
    return currentMonthYear;
  }

  /**
   * Returns null when the last search found nothing.
   */
  public FixedAssetHistory getCurrentFixedAssetHistory() {
    if (currentIndex == -1) {
      return null;
    }
    return fixedAssetHistoryList.get(currentIndex);
  }
}
