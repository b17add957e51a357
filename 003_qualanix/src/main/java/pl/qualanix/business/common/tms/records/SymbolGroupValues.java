package pl.qualanix.business.common.tms.records;

import org.joda.time.Duration;

/**
 * 
 * Obiekt przechowujący wyliczone wartości na zbiorze skupin
 * 
 */

public class SymbolGroupValues {

	/**
	 * Immutable pair of a day count and a duration, set only in the constructor.
	 */
	private final long days;
	private final Duration duration;

	/**
	 * 
	 * @param days
	 *            ilość dni nieobecności
	 * @param duration
	 *            czas trwania nieobecności
	 */
	public SymbolGroupValues(long days, Duration duration) {
		this.days = days;
		this.duration = duration;
	}

	/**
	 * 
	 * @return ilość dni nieobecności
	 */
	public long getDays() {
		return days;
	}

	/**
	 * 
	 * @return czas trwania nieobecności
	 */
	public Duration getDuration() {
		return duration;
	}
}
