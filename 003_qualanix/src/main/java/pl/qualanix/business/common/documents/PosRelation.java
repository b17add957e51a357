/*
 * Stores and queries links between pairs of documents or document positions, each side identified
 * by a record id and the id of the option it belongs to, with a relation type and a quantity.
 * Lookups assemble a WHERE clause from whichever ids are supplied and run it through an empty
 * PosRelation used only as a query probe; the add methods look up an existing matching row first
 * so that saving updates it rather than adding another. Delete and sum helpers build on those
 * lookups. addFaZalRelation keeps the document-level relations of one document in step with its
 * advance rows, creating, updating and deleting relations and then re-saving the document when new
 * relation ids were written back.
 */
package pl.qualanix.business.common.documents;

import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class PosRelation extends DestinyOption<PosRelation> {

    /**
     * Data may be null; every static helper below builds an empty instance this way, either to
     * call get on it as a query probe or to fill and save it as a new row.
     */
    public PosRelation(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "pos_relation";
    }

    /**
     * Each accessor pair reads or writes one key of the inherited values map, and the key names
     * are the column names used in the WHERE conditions below.
     */
    public DestinyPrimitive idSysOptionDoc1() {
        return values.getPrimitive("id_sys_option_doc1");
    }

    public void setIdSysOptionDoc1(DestinyPrimitive value) {
        values.setParam("id_sys_option_doc1", value);
    }

    public DestinyPrimitive idSysOptionDoc2() {
        return values.getPrimitive("id_sys_option_doc2");
    }

    public void setIdSysOptionDoc2(DestinyPrimitive value) {
        values.setParam("id_sys_option_doc2", value);
    }

    public DestinyPrimitive idDoc1() {
        return values.getPrimitive("id_doc1");
    }

    public void setIdDoc1(DestinyPrimitive value) {
        values.setParam("id_doc1", value);
    }

    public DestinyPrimitive idDoc2() {
        return values.getPrimitive("id_doc2");
    }

    public void setIdDoc2(DestinyPrimitive value) {
        values.setParam("id_doc2", value);
    }

    public DestinyPrimitive idSysOptionPos1() {
        return values.getPrimitive("id_sys_option_pos1");
    }

    public void setIdSysOptionPos1(DestinyPrimitive value) {
        values.setParam("id_sys_option_pos1", value);
    }

    public DestinyPrimitive idSysOptionPos2() {
        return values.getPrimitive("id_sys_option_pos2");
    }

    public void setIdSysOptionPos2(DestinyPrimitive value) {
        values.setParam("id_sys_option_pos2", value);
    }

    public DestinyPrimitive idPos1() {
        return values.getPrimitive("id_pos1");
    }

    public void setIdPos1(DestinyPrimitive value) {
        values.setParam("id_pos1", value);
    }

    public DestinyPrimitive idPos2() {
        return values.getPrimitive("id_pos2");
    }

    public void setIdPos2(DestinyPrimitive value) {
        values.setParam("id_pos2", value);
    }

    public DestinyPrimitive idPosRelation() {
        return values.getPrimitive("id_sys_const_list-pos_relation");
    }
    
    public void setIdPosRelation(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-pos_relation", value);
    }    

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    /**
     * Does nothing when no option named pos_relation is registered, so callers need not check
     * first. Otherwise every row matched by getPosRelations is deleted one by one through the
     * inherited delete.
     */
    public static void delPosRelation(PosRelationObj posRelationObj, DestinyUserContext context) throws DestinyGlobalException {
        if (!context.manager.optionsListByName().containsKey("pos_relation")) {
            return;
        }
        // The match uses only the sides of posRelationObj whose id has a value, so an object with
        // just position 1 set deletes every relation that has that position on side 1.
        List<PosRelation> posRelations = getPosRelations(posRelationObj, context);
        for (PosRelation relation : posRelations) {
            relation.delete(context);
        }

    }

    /**
     * For each of the four sides (pos1, pos2, doc1, doc2) whose id has a value, adds an equality
     * on that id and on its paired option id, all joined by AND. A side whose id is empty
     * contributes no condition, even if its option id is set.
     */
    private static List<PosRelation> getPosRelations(PosRelationObj posRelationObj, DestinyUserContext context) throws DestinyGlobalException {
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (posRelationObj.getIdPos1().hasValue()) {
            whereBuilder.and().addCondition("id_pos1", posRelationObj.getIdPos1(), WhereOperator.EQUAL);
            whereBuilder.and();
            whereBuilder.addCondition("id_sys_option_pos1", posRelationObj.getIdSysOptionPos1(), WhereOperator.EQUAL);
        }
        if (posRelationObj.getIdPos2().hasValue()) {
            whereBuilder.and().addCondition("id_pos2", posRelationObj.getIdPos2(), WhereOperator.EQUAL);
            whereBuilder.and();
            whereBuilder.addCondition("id_sys_option_pos2", posRelationObj.getIdSysOptionPos2(), WhereOperator.EQUAL);
        }
        if (posRelationObj.getIdDoc1().hasValue()) {
            whereBuilder.and().addCondition("id_doc1", posRelationObj.getIdDoc1(), WhereOperator.EQUAL);
            whereBuilder.and();
            whereBuilder.addCondition("id_sys_option_doc1", posRelationObj.getIdSysOptionDoc1(), WhereOperator.EQUAL);
        }
        if (posRelationObj.getIdDoc2().hasValue()) {
            whereBuilder.and().addCondition("id_doc2", posRelationObj.getIdDoc2(), WhereOperator.EQUAL);
            whereBuilder.and();
            whereBuilder.addCondition("id_sys_option_doc2", posRelationObj.getIdSysOptionDoc2(), WhereOperator.EQUAL);
        }
        return posRelation.get(whereBuilder);
    }

    /**
     * Unlike the primitive-argument overload, this copies all ten values from posRelationObj into
     * a fresh instance and saves it without first looking for an existing matching row.
     */
    public static void addPosRelation(PosRelationObj posRelationObj, DestinyUserContext context) throws DestinyGlobalException {
        if (!context.manager.optionsListByName().containsKey("pos_relation")) {
            return;
        }
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        posRelation.setIdDoc1(posRelationObj.getIdDoc1());
        posRelation.setIdPos1(posRelationObj.getIdPos1());
        posRelation.setIdSysOptionDoc1(posRelationObj.getIdSysOptionDoc1());
        posRelation.setIdSysOptionPos1(posRelationObj.getIdSysOptionPos1());
        posRelation.setIdDoc2(posRelationObj.getIdDoc2());
        posRelation.setIdPos2(posRelationObj.getIdPos2());
        posRelation.setIdSysOptionDoc2(posRelationObj.getIdSysOptionDoc2());
        posRelation.setIdSysOptionPos2(posRelationObj.getIdSysOptionPos2());
        posRelation.setQuantity(posRelationObj.getQuantity());
        posRelation.setIdPosRelation(posRelationObj.getIdPosRelation());
        posRelation.save(context);
    }

    /**
     * Null arguments are skipped, but the relation type is always filtered. Each optional
     * condition ends with and(), so the type condition that follows always closes the chain.
     */
    public static PosRelation getDocRelation(DestinyPrimitive idDoc1, DestinyPrimitive idDoc2, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (idDoc1 != null) {
            whereBuilder.addCondition("id_doc1", idDoc1, WhereOperator.EQUAL).and();
        }
        if (idDoc2 != null) {
            whereBuilder.addCondition("id_doc2", idDoc2, WhereOperator.EQUAL).and();
        }
        if (idSysOptionDoc1 != null) {
            whereBuilder.addCondition("id_sys_option_doc1", idSysOptionDoc1, WhereOperator.EQUAL).and();
        }
        if (idSysOptionDoc2 != null) {
            whereBuilder.addCondition("id_sys_option_doc2", idSysOptionDoc2, WhereOperator.EQUAL).and();
        }
        whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL);
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        List<PosRelation> relations = posRelation.get(whereBuilder);
        // When several rows match, only the first one returned is used. When none match, the empty
        // probe is returned so that the caller can fill it and save it as a new row, which is how
        // addDocRelation turns this into an insert-or-update.
        if (relations.size() > 0) {
            return relations.get(0);
        } else {
            return posRelation;
        }
    }

    /**
     * Same lookup as getDocRelation with the four position columns added. Every null argument is
     * left out of the filter, so fewer arguments give a broader match, and the first match or the
     * empty probe is returned.
     */
    public static PosRelation getPosRelation(DestinyPrimitive idDoc1, DestinyPrimitive idDoc2, DestinyPrimitive idPos1, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (idDoc1 != null) {
            whereBuilder.addCondition("id_doc1", idDoc1, WhereOperator.EQUAL).and();
        }
        if (idDoc2 != null) {
            whereBuilder.addCondition("id_doc2", idDoc2, WhereOperator.EQUAL).and();
        }
        if (idPos1 != null) {
            whereBuilder.addCondition("id_pos1", idPos1, WhereOperator.EQUAL).and();
        }
        if (idPos2 != null) {
            whereBuilder.addCondition("id_pos2", idPos2, WhereOperator.EQUAL).and();
        }
        if (idSysOptionDoc1 != null) {
            whereBuilder.addCondition("id_sys_option_doc1", idSysOptionDoc1, WhereOperator.EQUAL).and();
        }
        if (idSysOptionDoc2 != null) {
            whereBuilder.addCondition("id_sys_option_doc2", idSysOptionDoc2, WhereOperator.EQUAL).and();
        }
        if (idSysOptionPos1 != null) {
            whereBuilder.addCondition("id_sys_option_pos1", idSysOptionPos1, WhereOperator.EQUAL).and();
        }
        if (idSysOptionPos2 != null) {
            whereBuilder.addCondition("id_sys_option_pos2", idSysOptionPos2, WhereOperator.EQUAL).and();
        }
        whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL);
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        List<PosRelation> relations = posRelation.get(whereBuilder);
        if (relations.size() > 0) {
            return relations.get(0);
        } else {
            return posRelation;
        }
    }

    /**
     * No document columns are filtered, so a row linking these two positions with this type
     * matches whatever documents it records. All four position arguments and the type are always
     * added as conditions, even when null.
     */
    public static PosRelation getPosRelationWithoutDoc(DestinyPrimitive idPos1, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idRelationType, DestinyUserContext context) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_pos1", idPos1, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_pos2", idPos2, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_sys_option_pos1", idSysOptionPos1, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_sys_option_pos2", idSysOptionPos2, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL);
        PosRelation posRelation = new PosRelation(null, context.getDataProvider().getExecutor());
        List<PosRelation> relations = posRelation.get(whereBuilder);
        if (relations.size() > 0) {
            return relations.get(0);
        } else {
            return posRelation;
        }
    }

    /**
     * The position id and its option id are always filtered, while the document id, document
     * option and relation type are optional. Because the option condition has no trailing and(),
     * the relation type condition must put its own and() in front.
     */
    public static List<PosRelation> getRelationsToPos1(DestinyPrimitive idDoc1, DestinyPrimitive idPos1, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idRelationType, DestinyExecutor executor) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (idDoc1 != null) {
            whereBuilder.addCondition("id_doc1", idDoc1, WhereOperator.EQUAL).and();
        }
        whereBuilder.addCondition("id_pos1", idPos1, WhereOperator.EQUAL)
                .and();
        if (idSysOptionDoc1 != null) {
            whereBuilder.addCondition("id_sys_option_doc1", idSysOptionDoc1, WhereOperator.EQUAL)
                    .and();
        }
        whereBuilder.addCondition("id_sys_option_pos1", idSysOptionPos1, WhereOperator.EQUAL);
        if (idRelationType != null) {
            whereBuilder.and();
            whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL);
        }
        PosRelation posRelation = new PosRelation(null, executor);
        return posRelation.get(whereBuilder);
    }

    /**
     * Mirror of getRelationsToPos1 for side 2: finds relations whose second position matches, with
     * the same rules for which arguments are optional.
     */
    public static List<PosRelation> getRelationsToPos2(DestinyPrimitive idDoc2, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idRelationType, DestinyExecutor executor) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        if (idDoc2 != null) {
            whereBuilder.addCondition("id_doc2", idDoc2, WhereOperator.EQUAL).and();
        }
        whereBuilder.addCondition("id_pos2", idPos2, WhereOperator.EQUAL)
                .and();
        if (idSysOptionDoc2 != null) {
            whereBuilder.addCondition("id_sys_option_doc2", idSysOptionDoc2, WhereOperator.EQUAL)
                    .and();
        }
        whereBuilder.addCondition("id_sys_option_pos2", idSysOptionPos2, WhereOperator.EQUAL);
        if (idRelationType != null) {
            whereBuilder.and();
            whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL);
        }
        PosRelation posRelation = new PosRelation(null, executor);
        return posRelation.get(whereBuilder);
    }

    /**
     * The same document and position are looked up once as side 1 and once as side 2, with no
     * relation type filter, so relations of every type are included. Each one is passed unchanged
     * to the inherited update.
     */
    public static void updateAllRelationsToPos(DestinyPrimitive idDoc, DestinyPrimitive idPos, DestinyPrimitive idSysOptionDoc, DestinyPrimitive idSysOptionPos, DestinyUserContext context) throws DestinyGlobalException {
        List<PosRelation> relations = getRelationsToPos1(idDoc, idPos, idSysOptionDoc, idSysOptionPos, null, context.getDataProvider().getExecutor());
        for (PosRelation relation : relations) {
            relation.update(context);
        }
        relations = getRelationsToPos2(idDoc, idPos, idSysOptionDoc, idSysOptionPos, null, context.getDataProvider().getExecutor());
        for (PosRelation relation : relations) {
            relation.update(context);
        }
    }

    /**
     * The isNull on id_pos1 keeps only document-to-document rows, leaving out rows that also name
     * a position on side 1. All three arguments are always filtered.
     */
    public static List<PosRelation> getRelationsToDoc1(DestinyPrimitive idDoc1, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idRelationType, DestinyExecutor executor) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_doc1", idDoc1, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_sys_option_doc1", idSysOptionDoc1, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL).and();
        whereBuilder.isNull("id_pos1");
        PosRelation posRelation = new PosRelation(null, executor);
        return posRelation.get(whereBuilder);
    }

    /**
     * Side-2 counterpart of getRelationsToDoc1, keeping only rows with no position on side 2.
     */
    public static List<PosRelation> getRelationsToDoc2(DestinyPrimitive idDoc2, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idRelationType, DestinyExecutor executor) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_doc2", idDoc2, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("id_sys_option_doc2", idSysOptionDoc2, WhereOperator.EQUAL).and();
        whereBuilder.addCondition("pos_relation", idRelationType, WhereOperator.EQUAL).and();
        whereBuilder.isNull("id_pos2");
        PosRelation posRelation = new PosRelation(null, executor);
        return posRelation.get(whereBuilder);
    }

    /**
     * Finds an existing row or gets the empty probe, then overwrites its documents, options and
     * type and saves it. Quantity is overwritten only when a value is given, so an existing row
     * keeps its stored quantity when quantity is null or empty. The saved instance is returned so
     * that the caller can read its id.
     */
    public static PosRelation addDocRelation(DestinyPrimitive idDoc1, DestinyPrimitive idDoc2, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idRelationType, DestinyPrimitive quantity, DestinyUserContext context) throws DestinyGlobalException {
        PosRelation posRelation = getDocRelation(idDoc1, idDoc2, idSysOptionDoc1, idSysOptionDoc2, idRelationType, context);
        posRelation.setIdDoc1(idDoc1);
        posRelation.setIdDoc2(idDoc2);
        posRelation.setIdSysOptionDoc1(idSysOptionDoc1);
        posRelation.setIdSysOptionDoc2(idSysOptionDoc2);
        posRelation.setIdPosRelation(idRelationType);
        if (quantity != null && quantity.hasValue()) {
            posRelation.setQuantity(quantity);
        }
        posRelation.save(context);
        return posRelation;
    }

    /**
     * Insert-or-update keyed on all ten arguments through getPosRelation. Quantity is always
     * written here, even when empty, unlike addDocRelation.
     */
    public static void addPosRelation(DestinyPrimitive idDoc1, DestinyPrimitive idDoc2, DestinyPrimitive idPos1, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idRelationType, DestinyPrimitive quantity, DestinyUserContext context) throws DestinyGlobalException {
        PosRelation posRelation = getPosRelation(idDoc1, idDoc2, idPos1, idPos2, idSysOptionDoc1, idSysOptionDoc2, idSysOptionPos1, idSysOptionPos2, idRelationType, context);
        posRelation.setIdDoc1(idDoc1);
        posRelation.setIdDoc2(idDoc2);
        posRelation.setIdPos1(idPos1);
        posRelation.setIdPos2(idPos2);
        posRelation.setIdSysOptionDoc1(idSysOptionDoc1);
        posRelation.setIdSysOptionDoc2(idSysOptionDoc2);
        posRelation.setIdSysOptionPos1(idSysOptionPos1);
        posRelation.setIdSysOptionPos2(idSysOptionPos2);
        posRelation.setIdPosRelation(idRelationType);
        posRelation.setQuantity(quantity);
        posRelation.save(context);
    }

    /**
     * Insert-or-update that matches only on the two positions, their options and the type. The
     * document columns of an existing row are left as they were.
     */
    public static void addPosRelationWithoutDoc(DestinyPrimitive idPos1, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idRelationType, DestinyPrimitive quantity, DestinyUserContext context) throws DestinyGlobalException {
        PosRelation posRelation = getPosRelationWithoutDoc(idPos1, idPos2, idSysOptionPos1, idSysOptionPos2, idRelationType, context);
        posRelation.setIdPos1(idPos1);
        posRelation.setIdPos2(idPos2);
        posRelation.setIdSysOptionPos1(idSysOptionPos1);
        posRelation.setIdSysOptionPos2(idSysOptionPos2);
        posRelation.setIdPosRelation(idRelationType);
        posRelation.setQuantity(quantity);
        posRelation.save(context);
    }

    /**
     * Adds up the quantities of all side-1 relations of the position, optionally filtered by
     * document and type. It skips any relation whose side-2 position equals idPosToOmmit. Example:
     * three matches with quantities 2, 3 and 5, where the row with 3 has idPos2 equal to
     * idPosToOmmit, give 7. With no matches the result is 0.
     */
    public static DestinyPrimitive sumQuantityPos1(DestinyPrimitive idDoc1, DestinyPrimitive idSysOptionDoc1, DestinyPrimitive idPos1, DestinyPrimitive idSysOptionPos1, DestinyPrimitive idPosRelationType, DestinyUserContext context, DestinyPrimitive idPosToOmmit) throws DestinyGlobalException {
        List<PosRelation> relationsToDoc1 = getRelationsToPos1(idDoc1, idPos1, idSysOptionDoc1, idSysOptionPos1, idPosRelationType, context.getDataProvider().getExecutor());
        DestinyDecimalMutable sum = new DestinyDecimalMutable(0);
        for (PosRelation relation : relationsToDoc1) {
            // The comparison is on asLong values, so the skip works on the numeric id and not on
            // object identity.
            if (idPosToOmmit != null && relation.idPos2().asLong() == idPosToOmmit.asLong()) {
                continue;
            }
            sum.add(relation.quantity().asDD());
        }

        return sum.toPrimitive();
    }

    /**
     * Side-2 counterpart of sumQuantityPos1: it sums the quantities of relations whose second
     * position matches and skips rows whose first position equals idPosToOmmit.
     */
    public static DestinyPrimitive sumQuantityPos2(DestinyPrimitive idDoc2, DestinyPrimitive idSysOptionDoc2, DestinyPrimitive idPos2, DestinyPrimitive idSysOptionPos2, DestinyPrimitive idPosRelationType, DestinyUserContext context, DestinyPrimitive idPosToOmmit) throws DestinyGlobalException {
        List<PosRelation> relationsToDoc1 = getRelationsToPos2(idDoc2, idPos2, idSysOptionDoc2, idSysOptionPos2, idPosRelationType, context.getDataProvider().getExecutor());
        DestinyDecimalMutable sum = new DestinyDecimalMutable(0);
        for (PosRelation relation : relationsToDoc1) {
            if (idPosToOmmit != null && relation.idPos1().asLong() == idPosToOmmit.asLong()) {
                continue;
            }
            sum.add(relation.quantity().asDD());
        }

        return sum.toPrimitive();
    }

    /**
     * Uses two separate objects because delPosRelation joins all set sides with AND. One object
     * with both pos1 and pos2 set would match only rows that link the position to itself. Each
     * call also has its own pos_relation option guard.
     */
    public static void deleteAllRelationsToPos(DestinyPrimitive idPos, DestinyPrimitive idSysOptionPos, DestinyUserContext context) throws DestinyGlobalException {
        PosRelationObj posRelationObj = new PosRelationObj();
        posRelationObj.setIdPos1(idPos).setIdSysOptionPos1(idSysOptionPos);
        delPosRelation(posRelationObj, context);
        posRelationObj = new PosRelationObj();
        posRelationObj.setIdPos2(idPos).setIdSysOptionPos2(idSysOptionPos);
        delPosRelation(posRelationObj, context);
    }

    /**
     * Same two-pass deletion as deleteAllRelationsToPos, applied to the document columns.
     * Relations where the document is on side 1 are removed first, then those where it is on side
     * 2.
     */
    public static void deleteAllRelationsToDoc(DestinyPrimitive idDoc, DestinyPrimitive idSysOptionDoc, DestinyUserContext context) throws DestinyGlobalException {
        PosRelationObj posRelationObj = new PosRelationObj();
        posRelationObj.setIdDoc1(idDoc).setIdSysOptionDoc1(idSysOptionDoc);
        delPosRelation(posRelationObj, context);
        posRelationObj = new PosRelationObj();
        posRelationObj.setIdDoc2(idDoc).setIdSysOptionDoc2(idSysOptionDoc);
        delPosRelation(posRelationObj, context);
    }

    /**
     * The column to compare against is taken from fieldname as given. Returns true when at least
     * one row with that value and relation type exists, using a COUNT query instead of loading
     * rows.
     */
    public static boolean hasRelation(DestinyExecutor executor, String fieldname, DestinyPrimitive value, DestinyPrimitive idRelationType) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition(fieldname, value, WhereOperator.EQUAL);
        whereBuilder.and("pos_relation", idRelationType, WhereOperator.EQUAL);
        DestinyPrimitive count = statement.selectCount("pos_relation", whereBuilder);
        return count.asLong() > 0;
    }
    
    /**
     * Keeps this document's incoming document relations in line with docAdvances. Each advance row
     * that names a source document needs a relation whose doc2 is this document and whose doc1 is
     * that source. Existing relations referenced by a row get its current value as quantity,
     * missing ones are created, and any left over are deleted. The map of existing relations is
     * emptied as rows claim entries, so the order of these steps decides which relations survive.
     */
    public static void addFaZalRelation(HandlerRequest request, DestinyOption document, TableDomainDocAdvances docAdvances, DestinyPrimitive idDocumentType) throws DestinyGlobalException{
        DestinyUserContext context = request.context;
        if (!context.manager.optionsListByName().containsKey("pos_relation")) {
            return;
        }        
        // Set only when a new relation id has been written into an advance row, since only then
        // does the document itself need saving.
        boolean documentChanged = false;
        PosRelation pr=new PosRelation(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The type depends on the document type: two of the listed type ids select the second
        // constant, and every other type keeps the first one, the same value the FAS branch
        // assigns again.
        DestinyPrimitive relationType=new DestinyPrimitive(8589935471l);
        if(idDocumentType.asLong()==8589934608L || idDocumentType.asLong()==8589934611L){
            relationType=new DestinyPrimitive(8589935538l);
        } else if (idDocumentType.asLong()== DocumentType.FAS || idDocumentType.asLong()== 8589934596L){
            relationType=new DestinyPrimitive(8589935471l);
        }
        // Loads the relations already pointing at this document (request.id as doc2, with the
        // request's option id) of the chosen type. They are keyed by relation id so that each
        // advance row can find its own through idPosRelation.
        whereBuilder.addCondition("id_doc2", request.id).and("id_sys_option_doc2",request.optionData.def.id())
                .and("pos_relation", relationType);        
        Map<Long, PosRelation> existingRelations=pr.getMapWithIdAsKey(whereBuilder);
        for (int i = 0; i < docAdvances.size(); i++) {
            docAdvances.wrap(i);
            // Rows that name none of the three source documents are skipped. Their relations, if
            // any, stay in the map and are deleted after the loop.
            if(docAdvances.idPurchaseDoc().hasValue() || docAdvances.idSaleDoc().hasValue() || docAdvances.idEconomicsEventDoc().hasValue()){
               // A row whose stored relation id is in the map only needs its quantity refreshed.
               // Removing the entry afterwards keeps it from being deleted below.
               if(existingRelations.containsKey(docAdvances.idPosRelation().asLong())){
                   PosRelation posRelation=existingRelations.get(docAdvances.idPosRelation().asLong());
                   posRelation.setQuantity(docAdvances.getValueForPosRelation());
                   posRelation.save(context);
                   existingRelations.remove(docAdvances.idPosRelation().asLong());
               } else {
                   // Source priority is sale document, then purchase document, then economic-event
                   // document, so only one relation is made per row even when several are set. The
                   // request's option id is passed for both doc1 and doc2.
                   PosRelation newRelation=null;
                   if(docAdvances.idSaleDoc().hasValue())
                       newRelation=PosRelation.addDocRelation(docAdvances.idSaleDoc(),request.id, request.optionData.def.id(),request.optionData.def.id(),
                                relationType, docAdvances.getValueForPosRelation(), context);
                   else if(docAdvances.idPurchaseDoc().hasValue())
                       newRelation=PosRelation.addDocRelation(docAdvances.idPurchaseDoc(), request.id, request.optionData.def.id(),request.optionData.def.id(),
                                relationType, docAdvances.getValueForPosRelation(), context);
                   else if(docAdvances.idEconomicsEventDoc().hasValue())
                       newRelation=PosRelation.addDocRelation(docAdvances.idEconomicsEventDoc(), request.id, request.optionData.def.id(),request.optionData.def.id(),
                                relationType, docAdvances.getValueForPosRelation(), context);
                   // The id from addDocRelation is written back to the row so that the next run
                   // finds it in the map. Because addDocRelation can reuse an existing matching
                   // row, that id may already be a map key, and removing it keeps the reused
                   // relation from being deleted below.
                   docAdvances.setIdPosRelation(newRelation.id());
                   existingRelations.remove(newRelation.id().asLong());
                   documentChanged=true;
               }
            }
        }
        // Whatever is still in the map was claimed by no advance row in this pass, so it is
        // deleted.
        for (PosRelation posRelation : existingRelations.values()) {
            posRelation.delete(context);
        }
        // The document is saved again only when ids were written into its advance rows, and
        // setNoBusinessSave(true) is set before that save.
        if(documentChanged){
            document.setNoBusinessSave(true);
            document.save(context);
        }
    }
}
