package pl.qualanix.business.common.zus;

import org.joda.time.DateTime;

public class ZusTools {
	/**
	 * Sprawdza wiek osoby w danym miesiącu: powyżej 60 lat zawsze true, poniżej 55 lat zawsze false,
	 * pomiędzy - zależnie od płci.
	 */
	public static boolean personAgeOverZus53(long idSex, DateTime birthDate, DateTime monthToCount) {
		int womenYear = 55;
		int menYear = 60;

		//ustawiamy miesiąc na 01 aby było łatwiej sprawdzać - chodzić będzie o to czy uczestnik miał skończone lata danego dnia.
		monthToCount = monthToCount.withDayOfMonth(1);

		//Sprawdzamy czy człowiek jest za młody do podejrzeń
		DateTime tempDate = birthDate.plusYears(womenYear);
		// The age must be reached strictly before the first of the month. Born 1970-03-15: March
		// 2025 gives false, April 2025 goes on.
		if (tempDate.compareTo(monthToCount) != -1) {
			return false;
		}
		//Sprawdzamy czy człowiek jest pewnie starszy niż max wiek do podejrzeń
		tempDate = birthDate.plusYears(menYear);
		if (monthToCount.compareTo(tempDate) == 1) {
			return true;
		}
		// Between 55 and 60 the result depends only on whether idSex equals this one id.
		if (idSex == 8589934715L) {
			return true;
		}
		return false;
	}

	/**
	 * Metoda wylicza przez ile dni jest płatne przez zakład pracy zwolnienie chorobowe
	 */
	public static int getDaysDiseasePayedByCompany(DateTime birthDate, DateTime monthToCount) {
		int todayYear = monthToCount.getYear();
		int birthYear = birthDate.getYear();
		// Only calendar years are compared. 51 or more years gives 14 days, 50 or fewer gives 33.
		if (((todayYear - birthYear) > 50)) {
			return 14;
		} else {
			return 33;
		}
	}
}
