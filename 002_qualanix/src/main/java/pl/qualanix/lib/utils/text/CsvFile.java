/*
 * Collects rows of values in memory and renders them as delimited text with a header line.
 * setColumns fixes the header and the column order, newRow starts a row map that later setValue
 * calls fill, and getString writes the header and then every row in that order, formatting each
 * cell through getValue. Call newRow before the first setValue and setColumns before getString, or
 * the null row map or null column array throws NullPointerException.
 */
package pl.qualanix.lib.utils.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class CsvFile
{
    private StringJoiner stringJoiner;

    /**
     * Options are kept in the behaviors list. getValue checks TO_UPPERCASE first, so it wins when
     * both case options are set.
     */
    public static enum BEHAVIOR
    {
        APPEND_DELIMITER_AT_END_OF_LINE,
        /**
         * konwertowanie wartości do dużych liter
         */
        TO_UPPERCASE,
        /**
         * konwertowanie wartości do małych liter
         */
        TO_LOWERCASE
    }

    private Map<String, DecimalFormat> decimalFormattersMap = new HashMap<String, DecimalFormat>();

    private String[] columns;
    private List<Map<String, DestinyPrimitive>> values = new ArrayList<Map<String, DestinyPrimitive>>();
    private Map<String, DestinyPrimitive> actRow;
    private String delimiter;
    private List<BEHAVIOR> behaviors = new ArrayList<CsvFile.BEHAVIOR>();

    /**
     * Adds to the options already set. Nothing removes them, and a repeated option has no extra
     * effect.
     */
    public void setBehaviors(BEHAVIOR... behaviors)
    {
        for (BEHAVIOR behavior : behaviors)
        {
            this.behaviors.add(behavior);
        }
    }

    public CsvFile(String delimiter)
    {
        this.delimiter = delimiter;
    }

    public void setColumns(String... columns)
    {
        this.columns = columns;
    }

    public void newRow()
    {
        this.actRow = new HashMap<String, DestinyPrimitive>();
        this.values.add(this.actRow);
    }

    /**
     * Values are keyed by column name. A name not passed to setColumns is stored but never
     * written, since getString reads only the listed columns.
     */
    public void setValue(String columnName, DestinyPrimitive value)
    {
        this.actRow.put(columnName, value);
    }
    
    

    public String getString()
    {
        // A fresh joiner is made on each call, so getString can be called again and shows rows
        // added since.
        this.stringJoiner = new StringJoiner(this.delimiter);
    	this.stringJoiner.setBehaviors(StringJoiner.BEHAVIOR.ADD_EMPTY);
        /**
         * nagłówek
         */
        for (String column : columns)
        {
            this.stringJoiner.add(column);
        }
        if (this.behaviors.contains(BEHAVIOR.APPEND_DELIMITER_AT_END_OF_LINE))
        {
            this.stringJoiner.addSpecial(this.delimiter);
        }

        this.stringJoiner.addNewLine();
        for (Map<String, DestinyPrimitive> row : this.values)
        {
            for (String column : columns)
            {
                this.stringJoiner.add(this.getValue(column, row));
            }
            if (this.behaviors.contains(BEHAVIOR.APPEND_DELIMITER_AT_END_OF_LINE))
            {
                this.stringJoiner.addSpecial(this.delimiter);
            }
            this.stringJoiner.addNewLine();

        }
        return this.stringJoiner.toString();
    }

    public void setDecimalFormatter(String col, DecimalFormat formatter)
    {
        this.decimalFormattersMap.put(col, formatter);
    }

    /**
     * A cell with no entry or a null string becomes empty. A column with a formatter is parsed as
     * a BigDecimal and formatted, skipping the case options: with the pattern "0.00", "3.5" gives
     * "3.50". A non-numeric string in such a column makes new BigDecimal throw
     * NumberFormatException.
     */
    private String getValue(String col, Map<String, DestinyPrimitive> row)
    {
        if (!row.containsKey(col))
        {
            return "";
        }
        String value = row.get(col).asString();
        if (value == null)
        {
            return "";
        }
        if (this.decimalFormattersMap.containsKey(col))
        {
            if (!"".equals(value))
            {
                return this.decimalFormattersMap.get(col).format(new BigDecimal(value));
            } else
            {
                return "";
            }
        }
        if (this.behaviors.contains(CsvFile.BEHAVIOR.TO_UPPERCASE))
        {
            return value.toUpperCase();
        }
        else if (this.behaviors.contains(CsvFile.BEHAVIOR.TO_LOWERCASE))
        {
        	return value.toLowerCase();
        }
        return value;
    }

}
