/*
 * Numbered view modes, 0 to 8, with a reverse lookup from the id.
 */
package pl.qualanix.enums;

public enum RequestFlowViewType {

	FULL_VIEW(0),
	PERSONEL_VIEW(1),
	MISSION_VIEW(2),
	MONTH_VIEW(3),
	PERSONEL_MONTH_VIEW(4),
	MISSION_MONTH_VIEW(5),
	YEAR_SYMBOLS_VIEW(6),
	BUDGET_VIEW(7),
	BUDGET_VIEW_RBH(8);

	private final int id;

	RequestFlowViewType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Scans values() in order and returns null, not an exception, for an unknown id such as 9, so
	 * callers must check the result.
	 */
	public static RequestFlowViewType getById(int id) {
		for (RequestFlowViewType e : values()) {
			if (e.getId() == id) {
				return e;
			}
		}
		return null;
	}
}
