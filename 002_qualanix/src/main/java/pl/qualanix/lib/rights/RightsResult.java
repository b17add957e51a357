/*
 * Mutable state passed through the strategies for one row check: the verdict, the option-wide flag
 * and the right types to skip.
 */
package pl.qualanix.lib.rights;

import java.util.ArrayList;
import java.util.List;

public class RightsResult {
	public enum ResultType {
		YES,
		NO,
		NOT_DETERMINED
	}

	public enum OptionRightType {
		ALL,
		NONE,
		NOT_DETERMINED
	}

	public ResultType result = ResultType.NOT_DETERMINED;
	public OptionRightType optionRightType = OptionRightType.NOT_DETERMINED;

	private List<Long> rightForRows = new ArrayList<Long>();
	private List<Long> noRightForRows = new ArrayList<Long>();

	/**
	 * Right-type ids that later strategies in the loop must skip.
	 */
	public List<Long> rightsToOmmit = new ArrayList<Long>();
}
