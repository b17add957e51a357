/*
 * Builds the text of an SQL WHERE clause piece by piece in one StringBuilder and skips connectives
 * and brackets that would have nothing to join or wrap. Callers chain condition methods such as
 * addCondition, isNull and isIn with and()/or() and openBracket()/closeBracket(), then read the
 * result with getSqlWhere, which refuses to return while brackets are still open. and() and or()
 * only write a connective when text already exists, so the first condition never starts with " AND
 * ". Each condition added through addCondition also records its field and value string in
 * whereFields. createCopy lets a caller branch a partly built clause without changing the
 * original.
 */
package pl.qualanix.lib.utils.db;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Klasa umożliwia budowanie zapytań WHERE z pominięciem nadmiarowych koniunkcji i pustych wyrażeń
 *
 * faktyczny builder - który zawiera już elementy WHERE
 */
public class StatementWhereBuilder {
    /**
     * Counts brackets opened through openBracket and not yet closed; wrapInBrackets and
     * addWhereString do not change it.
     */
    private int bracketOpenedCounter = 0;
    private StringBuilder whereBuilder;
    private final static String AND_STRING = " AND ";
    private final static String OR_STRING = " OR ";

    private final static String EMPTY_BRACKETS = "()";
    /**
     * Holds the connective last written by and() or or(); clear() and createCopy do not reset it.
     */
    private String lastOperator = "";
    /**
     * Maps each field to the string form of its value, and a repeated field keeps only its latest
     * value; isIn, isBetween and addWhereString never write here.
     */
    public Map<String, String> whereFields = new HashMap<>();

    public void removeEmptyBrackets() {
        // Only the last "()" is removed, so "(())" needs two calls to disappear, and "a=1 AND ()"
        // becomes "a=1 AND ".
        int indexOf = whereBuilder.lastIndexOf(EMPTY_BRACKETS);

        if (indexOf == -1) return;

        whereBuilder.replace(indexOf, indexOf + EMPTY_BRACKETS.length(), "");
    }

    public StatementWhereBuilder and(String field, DestinyPrimitive value, StatementConst.WhereOperator operator) {
        return this.and().addCondition(field, value, operator);
    }

    public StatementWhereBuilder and(String field, DestinyPrimitive value) {
        return this.and().addCondition(field, value);
    }

    public StatementWhereBuilder and() {
        if (whereBuilder.length() > 0) {
            whereBuilder.append(AND_STRING);
            this.lastOperator = AND_STRING;
        }
        return this;
    }

    public void removeLastOperator() {
        if ("".equals(this.lastOperator)) return;
        if (whereBuilder.lastIndexOf(this.lastOperator) <= -1) return;

        // Cuts from the last occurrence of lastOperator up to, but not including, the final
        // character of the buffer.
        whereBuilder.replace(whereBuilder.lastIndexOf(this.lastOperator), whereBuilder.length() - 1, "");
    }

    /** Spakowanie stringa WHERE w nawiasy */
    public StatementWhereBuilder wrapInBrackets() {
        // An empty clause stays empty rather than turning into "()"; the open-bracket counter is
        // not touched.
        if (whereBuilder.length() > 0) {
            whereBuilder.insert(0, "(");
            whereBuilder.append(")");
        }
        return this;
    }

    public StatementWhereBuilder() {
        clear();
    }

    /** czyszczenie ze stringa WHERE */
    public StatementWhereBuilder clear() {
        whereBuilder = new StringBuilder();
        return this;
    }

    public StatementWhereBuilder or() {
        if (whereBuilder.length() > 0) {
            this.lastOperator = OR_STRING;
            whereBuilder.append(OR_STRING);
        }
        return this;
    }

    public Boolean isEmpty() {
        return whereBuilder.length() == 0;
    }

    /**
     * Dodanie WHERE field is null lub field = 0
     *
     * @param field nazwa pola z uwzględnionym kwalifikatorem tabeli , np: mail.flags
     */
    public StatementWhereBuilder addConditionNullOrZero(String field) {
        this.openBracket();
        // Produces "(field IS NULL OR field <equal> 0 )": or() always writes " OR " here, because
        // isNull has already appended text.
        this.isNull(field).or().addCondition(field, new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL);
        this.closeBracket();
        return this;
    }

    public StatementWhereBuilder addConditionStringNullOrEmpty(String field) {
        this.openBracket();
        // The empty-string comparison goes in as raw text, so it is not recorded in whereFields
        // and gets no trailing space.
        this.isNull(field).or().addWhereString(field + " =" + " '" + "'");
        this.closeBracket();
        return this;
    }

    public StatementWhereBuilder addCondition(String field, DestinyPrimitive value, StatementConst.WhereOperator operator) {
        // A null value adds nothing and returns the builder unchanged, so optional filters can be
        // passed without checking them first.
        if (value == null) return this;
        return this.addCondition("", field, value, operator);
    }

    public StatementWhereBuilder addCondition(String field, DestinyPrimitive value) {
        return this.addCondition("", field, value, StatementConst.WhereOperator.EQUAL);
    }


    /**
     * Dodawanie warunku (pole, operator i wartość)
     *
     * @param additionalFieldFunction funkcja SQL nakładana na pole, pusty string gdy brak
     * @param field    nazwa pola z uwzględnionym kwalifikatorem tabeli , np: mail.flags
     * @param operator jeden z operatorów z {@link StatementConst.WhereOperator}
     * @param value    wartość
     */
    public StatementWhereBuilder addCondition(String additionalFieldFunction, String field, DestinyPrimitive value, StatementConst.WhereOperator operator) {
        // jak value jest pustym stringiem, to dodajemy is_null
        // tu specjalnosc - dotyczy pustych stringow
        if (("".equals(value.asString())) && (!operator.equals(StatementConst.WhereOperator.IS_NULL) && !operator.equals(StatementConst.WhereOperator.IS_NOT_NULL))) {
            return this.addCondition(field, new DestinyPrimitive("").setSqlNoQuotes(true), StatementConst.WhereOperator.IS_NULL);
        }

        whereFields.put(field, value.asString());

        // For a raw-SQL value, the value text replaces the whole "field operator value"
        // expression; the field and operator are not written.
        if (value.isRawSql()) {
            whereBuilder.append(value.asString());
        } else {
            whereBuilder.append(this.getFieldWithAdditionalFunction(field, additionalFieldFunction));

            whereBuilder.append(operator.asString());

            // IS NULL and IS NOT NULL take no right-hand value, so only the field and operator are
            // written.
            if (!this.isOneArgOperator(operator)) {
                whereBuilder.append(value.getAsSqlString());
            }
        }

        // Each condition ends with a space, so a following connective or bracket needs no
        // separator of its own.
        whereBuilder.append(" ");
        return this;
    }

    /**
     * Wraps the field in the function call when one is given, for example "LOWER" and "m.subject"
     * give "LOWER(m.subject)"; an empty function name returns the field unchanged.
     */
    private String getFieldWithAdditionalFunction(String field, String additionalFieldFunction) {
        String result = "";
        if (!"".equals(additionalFieldFunction)) {
            result += additionalFieldFunction;
            result += "(";
        }
        result += field;
        if (!"".equals(additionalFieldFunction)) {
            result += ")";
        }
        return result;
    }

    private Boolean isOneArgOperator(StatementConst.WhereOperator operator) {
        return operator.equals(StatementConst.WhereOperator.IS_NOT_NULL)
                || operator.equals(StatementConst.WhereOperator.IS_NULL);
    }

    public StatementWhereBuilder isNull(String field) {
        return this.addCondition(field, new DestinyPrimitive("").setSqlNoQuotes(true), StatementConst.WhereOperator.IS_NULL);
    }

    public StatementWhereBuilder isNullOrZero(String field) {
        return this
                .openBracket()
                .isNull(field)
                .or()
                .addCondition(field, new DestinyPrimitive(0))
                .closeBracket();
    }

    public StatementWhereBuilder isNotNull(String field) {
        return this.addCondition(field, new DestinyPrimitive("").setSqlNoQuotes(true), StatementConst.WhereOperator.IS_NOT_NULL);
    }

    protected StatementWhereBuilder isInSet(String field, DestinyArray values, boolean isNegative) {
        // An empty set appends "field = null ", and isNegative is ignored; under SQL comparison
        // rules this matches no row.
        if (values.size() == 0) {
            whereBuilder.append(field);
            whereBuilder.append(" = null ");
            return this;
        } else {
            whereBuilder.append(field);
            if (isNegative) {
                whereBuilder.append(" NOT");
            }
            whereBuilder.append(" IN ").append("(");

            for (int i = 0; i < values.size(); i++) {
                // Each element is written in its SQL literal form and separated by commas, so
                // values 1, 2, 3 give "field IN (1,2,3) ".
                whereBuilder.append(values.getPrimitive(i).getAsSqlString());
                if (i < values.size() - 1) {
                    whereBuilder.append(",");
                }
            }

            whereBuilder.append(") ");
            return this;
        }
    }

    protected StatementWhereBuilder isInSet(String field, String longValues, boolean isNegative) {
        // longValues is inserted inside the brackets exactly as given, so it must already be a
        // comma-separated list of SQL literals; an empty string takes the "= null" path.
        if (longValues.isEmpty()) {
            whereBuilder.append(field);
            whereBuilder.append(" = null ");
            return this;
        } else {
            whereBuilder.append(field);
            if (isNegative) {
                whereBuilder.append(" NOT");
            }
            whereBuilder.append(" IN ").append("(").append(longValues);

            whereBuilder.append(") ");
            return this;
        }
    }

    public StatementWhereBuilder isNotIn(String field, DestinyArray values) {
        return this.isInSet(field, values, true);
    }

    public StatementWhereBuilder isNotIn(String field, String longValues) {
        return this.isInSet(field, longValues, true);
    }

    public StatementWhereBuilder isIn(String field, DestinyArray values) {
        return this.isInSet(field, values, false);
    }

    public StatementWhereBuilder isIn(String field, String longValues) {
        return this.isInSet(field, longValues, false);
    }

    public StatementWhereBuilder isBetween(String field, DestinyPrimitive from, DestinyPrimitive to) {
        // Unlike the other condition methods, this one appends no trailing space after the upper
        // bound.
        String s = from.getAsSqlString() + " and " + to.getAsSqlString();
        whereBuilder.append(field);
        whereBuilder.append(" BETWEEN ");
        whereBuilder.append(s);
        return this;
    }

    /**
     * Zwraca gotowy warunek WHERE; rzuca wyjątek, gdy pozostały niezamknięte nawiasy
     */
    public String getSqlWhere() throws DestinyGlobalException {
        // One unclosed openBracket makes the clause unusable, so the exception carries the partial
        // text to help locate it.
        if (bracketOpenedCounter > 0) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(
                    "Wystąpił błąd formatowania warunku zapytania : " + whereBuilder.toString(), 1));
        }

        return whereBuilder.toString();
    }

    /**
     * Dodanie własnego/gotowego łańcucha WHERE (zawierającego robocze/proste warunki typu (t.id=m.folder_id OR
     * f.parent_id) )
     */
    public StatementWhereBuilder addWhereString(String where) {
        whereBuilder.append(where);
        return this;
    }

    public StatementWhereBuilder openBracket() {
        whereBuilder.append("(");
        bracketOpenedCounter++;
        return this;
    }

    public StatementWhereBuilder closeBracket() {
        // A surplus closeBracket is ignored instead of writing an unmatched ")".
        if (bracketOpenedCounter == 0) return this;

        whereBuilder.append(")");
        bracketOpenedCounter--;
        return this;
    }

    public StatementWhereBuilder createCopy() {
        StatementWhereBuilder newBuilder = new StatementWhereBuilder();
        newBuilder.bracketOpenedCounter = this.bracketOpenedCounter;
        // Copies the text, bracket count and field map; lastOperator stays empty in the copy.
        newBuilder.whereBuilder.append(this.whereBuilder);
        newBuilder.whereFields.putAll(this.whereFields);
        return newBuilder;
    }
}
