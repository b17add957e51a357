/*
 * Joins strings with a delimiter into a buffer, and adds the prefix and suffix only when toString
 * is called. add skips null values and, unless ADD_EMPTY is set, empty ones. The newLine flag,
 * true at start and set again by addNewLine, suppresses the delimiter before the next added value.
 */
package pl.qualanix.lib.utils.text;

import java.util.ArrayList;
import java.util.List;

public class StringJoiner {

    public enum BEHAVIOR {
        ADD_EMPTY
    }

    //<editor-fold desc="Fields">
    private String delimiter = "";
    private String prefix = "";
    private String suffix = "";
    private StringBuilder sb = new StringBuilder();
    boolean newLine = true;
    private List<BEHAVIOR> behaviors = new ArrayList<BEHAVIOR>();
    //</editor-fold>

    //<editor-fold desc="Constructors">
    public void setBehaviors(BEHAVIOR... behaviors) {
        for (BEHAVIOR behavior : behaviors) {
            this.behaviors.add(behavior);
        }
    }

    public StringJoiner(String delimiter) {
        this.delimiter = delimiter;
    }

    public StringJoiner(String delimiter, String prefix, String suffix) {
        this.delimiter = delimiter;
        this.prefix = prefix;
        this.suffix = suffix;
    }
    //</editor-fold>

    //<editor-fold desc="public instance methods">

    public StringJoiner add(String value) {
        if (value == null) {
            return this;
        }
        if ("".equals(value) && !behaviors.contains(BEHAVIOR.ADD_EMPTY)) {
            return this;
        }
        // With ", ", add("a") then add("b") gives "a, b"; after addNewLine the next value follows
        // "\n" directly.
        if (sb.length() != 0 && !newLine) {
            sb.append(delimiter);
        }

        newLine = false;
        sb.append(value);

        return this;
    }

    @Override
    public String toString() {
        String toString = sb.toString();

        return prefix + toString + suffix;
    }

    public StringJoiner addNewLine() {
        sb.append("\n");
        newLine = true;
        return this;
    }

    /**
     * Counts the buffer only, excluding prefix and suffix.
     */
    public int length() {
        return sb.length();
    }

    /**
     * Appends raw text with no delimiter and leaves newLine unchanged, so a following add still
     * gets a delimiter unless the buffer is empty or at a line start.
     */
    public StringJoiner addSpecial(String value) {
        sb.append(value);
        return this;
    }
    //</editor-fold>
}
