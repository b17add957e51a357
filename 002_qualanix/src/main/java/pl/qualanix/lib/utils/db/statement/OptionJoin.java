/*
 * Represents one join from a parent Option to a joined Option and renders it as SQL. The ON
 * condition comes from a field pair given at construction, from free SQL, or from both. getJoinSql
 * recurses into the joined option's own joins, so a tree of options renders as one chained string.
 * Prefixes come from the current alias values, so aliases should be assigned first, for example by
 * Option.prepareAliases.
 */
package pl.qualanix.lib.utils.db.statement;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyPair;

public class OptionJoin {
    /**
     * Obiekt Optiona
     */
    private Option option;

    /**
     * Typ joina
     */
    private JoinType joinType;

    /**
     * Krotka pól do łączenia
     */
    private List<DestinyPair> joinFields = new ArrayList<DestinyPair>();

    /**
     * Each constant's toString yields its SQL keyword padded with spaces, which getJoinSql appends
     * directly.
     */
    public enum JoinType {
        INNER(" JOIN "), FULL(" FULL JOIN "), LEFT(" LEFT JOIN "), RIGHT(" RIGHT JOIN ");

        private String operatorAsString;

        JoinType(String operatorAsString) {
            this.operatorAsString = operatorAsString;
        }

        public String toString() {
            return operatorAsString;
        }
    }

    private String externalSql;

    public String getExternalSql() {
        return externalSql;
    }

    public void setExternalSql(String externalSql) {
        this.externalSql = externalSql;
    }

    /**
     * Leaves joinFields empty, so the ON clause holds only externalSql.
     */
    public OptionJoin(Option option, JoinType joinType, String externalSql) {
        this.option = option;
        this.joinType = joinType;
        this.externalSql = externalSql;
    }

    /**
     * field belongs to the joined option and parentField to the parent; exactly one pair is added.
     */
    public OptionJoin(Option option, String field, String parentField, JoinType joinType) {
        this.option = option;
        this.joinType = joinType;

        joinFields.add(new DestinyPair(field, parentField));
    }

    public OptionJoin(Option option, String field, String parentField) {
        this(option, field, parentField, JoinType.INNER);
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    /**
     * Zwróć kompletny SQL jako STRING odnośnie joina tego optiona
     */
    public String getJoinSql(Option parent) {

        // Columns on the joined side are qualified with the joined option's alias when it has one,
        // e.g. alias "pi" gives "pi.".
        String optionPrefix = "".equals(getOption().getAlias()) ? "" : getOption().getAlias() + ".";
        StringBuilder sb = new StringBuilder();

        sb.append(this.joinType.toString());
        sb.append(getOption().getSqlOptionName());
        sb.append(" on ");

        sb.append(" ( ");

        // Pairs are joined with "and", and parent columns get the parent's alias as a prefix when
        // it is set.
        if (joinFields.size() > 0) {
            for (int i = 0; i < joinFields.size(); i++) {
                DestinyPair joinField = joinFields.get(i);

                if (i > 0) {
                    sb.append(" and ");
                }

                sb.append(optionPrefix);
                sb.append(joinField.getFirst());
                sb.append(" = ");

                if (!"".equals(parent.getAlias())) {
                    sb.append(parent.getAlias());
                    sb.append(".");
                }

                sb.append(joinField.getSecond());
            }
        }

        // externalSql follows the pair conditions with no connector, so when pairs exist it must
        // supply its own leading "and".
        if (externalSql != null && !"".equals(externalSql)) {
            sb.append(" ");
            sb.append(externalSql);
            sb.append(" ");
        }

        sb.append(" ) ");

        // The status filter is added after the closing parenthesis, so it sits outside the grouped
        // ON condition. Example: an INNER join of option "product_item" aliased "pi" on id and
        // parent "o" field product_id gives " JOIN product_item pi on ( pi.id = o.product_id ) and
        // pi.status <> 2".
        if (getOption().getRowVisibility() == Option.RowVisibility.NOT_DELETED) {
            sb.append(" and ").append(optionPrefix).append("status").append(" <> ").append(2);
        }

        // The joined option's own nested joins follow, each rendered with that option as its
        // parent.
        sb.append(getOption().getJoinsSql());

        return sb.toString();
    }
}
