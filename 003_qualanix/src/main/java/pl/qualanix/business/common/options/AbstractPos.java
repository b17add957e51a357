/*
 * Traces where a document position came from by following pos_relation rows backward from position
 * to position, and loads the delivery record tied to that source. getFirstPosInPosRelation drives
 * the recursive _getPrevPosRelation, which shares one statement and a mutable prevId across hops.
 * It then loads the found id as a new option of the same class and sets its idPreviousPosInSearch.
 * getSourceDelivery builds on that result and, when no delivery is bound to the source, tries a
 * second relation type. The class also lists documents that further correct a position, and runs
 * the position recalculation with the parent document's edit control attached.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.ruby.EditControl;

public abstract class AbstractPos extends DestinyOption {

    /**
     * Set only on positions returned by getFirstPosInPosRelation; holds the id of the position
     * visited just before the returned one.
     */
    protected DestinyPrimitive idPreviousPosInSearch;

    public AbstractPos(DestinyMap rowValues, DestinyExecutor executor) {
        super(rowValues, executor);
    }

    public DestinyPrimitive _getPrevPosRelation(DestinyPrimitive id, DestinyDBExtStatement statement, DestinyPrimitive prevId, DestinyPrimitive idPosRelation, DestinyManager manager, boolean recurrent) throws DestinyGlobalException {
        statement.clear();
        // Only live relations whose id_sys_option_pos2 equals this object's option id are
        // followed; rows with status 2 are skipped.
        DestinyArray result = statement.executeSelectSQLArray("select pr.* from pos_relation pr where pr.status <> 2 and pr.pos_relation = " + idPosRelation.getAsSqlString() + " and pr.id_pos2=" + id.getAsSqlString() + " and pr.id_sys_option_pos2 =" + getOptionId(manager));
        if (result.size() > 0) {
            // The loop body always returns, so only the first returned row is used.
            for (Object o: result) {
                DestinyMap map = (DestinyMap)o;

                DestinyPrimitive idPos1 = map.getPrimitive("id_pos1");
                prevId.setValue(id.getValue());

                // With recurrent true, the walk goes on to the very start of the chain; with
                // false, it stops after one step. For a chain P1→P2→P3 starting at P3, it returns
                // P1 or P2 respectively.
                if (recurrent == true) {
                    return _getPrevPosRelation(idPos1, statement, prevId, idPosRelation, manager, recurrent);
                } else {
                    return map.getPrimitive("id_pos1");
                }
            }
        }
        // Reached when no live relation points at id, so the current id is where the walk ends.
        return id;
    }

    public AbstractPos getFirstPosInPosRelation(Long idPosRelation, DestinyManager manager, boolean recurrent) throws DestinyGlobalException {

        DestinyPrimitive prevId = new DestinyPrimitive(this.id().getValue());

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyPrimitive posId = _getPrevPosRelation(new DestinyPrimitive(this.id().asLong()), statement, prevId, new DestinyPrimitive(idPosRelation), manager, recurrent);

        // A relation row whose id_pos1 has no value gives no usable predecessor, so this position
        // is returned.
        if (!posId.hasValue()) {
            return this;
        }

        // Equal ids mean no relation was found for this position.
        if (posId.asLong() == this.id().asLong()) {
            return this;
        }

        // there is previous pos id
        DestinyOptionFactory optionFactory = new DestinyOptionFactory(this.getClass());
        AbstractPos previousPos = (AbstractPos)optionFactory.createInstance(this.getOptionName(), posId, executor);
        previousPos.idPreviousPosInSearch = prevId;
        return previousPos;
    }

    public DeliveryInOut getSourceDelivery(DestinyManager manager, Long posRelType, Long posComplementationRelType) throws DestinyGlobalException {
        // When both relation types are the same, only the direct predecessor is taken; otherwise
        // the chain is followed to its start.
        boolean recurrent = !posRelType.equals(posComplementationRelType);

        AbstractPos sourcePos = this.getFirstPosInPosRelation(posRelType, manager, recurrent);
        DeliveryInOut deliveryInOut = new DeliveryInOut(null, executor);
        // Looks up the delivery record by the source position's option definition id and row id.
        deliveryInOut.getFirstByIdOptionIdRow(manager, sourcePos.getOptionDef(manager).id(), sourcePos.id());
        if (!deliveryInOut.exists()){
            // sprawdzenie czy nie ma powiązania z PZ
            DestinyPrimitive lepIdPosRelation = new DestinyPrimitive(posComplementationRelType);
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            // Searches forward from the source position for a live relation of the complementation
            // type, on the side where the source is the earlier position.
            DestinyArray result = statement.executeSelectSQLArray("select pr.id, pr.id_pos1, pr.id_pos2, pr.id_sys_option_pos2 from pos_relation pr where pr.status <> 2 and pr.pos_relation = " + lepIdPosRelation.getAsSqlString() + " and pr.id_pos1=" + sourcePos.id().getAsSqlString() + " and pr.id_sys_option_pos1 = " + sourcePos.getOptionId(manager).getAsSqlString());
            if (result.size() > 0) {
                // Only the first relation row is used; the delivery lookup is repeated with that
                // row's later position and its option id.
                DestinyPrimitive pzPosId = result.getMap(0).getPrimitive("id_pos2");
                DestinyPrimitive pzOptionId = result.getMap(0).getPrimitive("id_sys_option_pos2");
                deliveryInOut.getFirstByIdOptionIdRow(manager, pzOptionId, pzPosId);
            }
        }
        return deliveryInOut;
    }

    public ComplexResult positionHasFurtherCorrections(DestinyPrimitive idPosRelationType, DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyManager manager = userContext.manager;
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // Reads every live relation of the given type that starts at this position, along with the
        // document on its other side.
        DestinyArray result = statement.executeSelectSQLArray("select pr.id, pr.id_doc2,pr.id_sys_option_doc2 from pos_relation pr where pr.status <> 2 and pr.pos_relation = " + idPosRelationType.getAsSqlString() + " and pr.id_pos1=" + this.id().getAsSqlString() + " and pr.id_sys_option_pos1 = " + this.getOptionId(manager).getAsSqlString());
        // One abstract option is reused for every row; its option name is switched to the row's
        // document option before each get.
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, userContext.getDataProvider().getExecutor());

        final StringJoiner documents = new StringJoiner(",");
        for (Object o : result) {
            DestinyMap map = (DestinyMap) o;
            // The option definition is found by using the row's id_sys_option_doc2 value as a
            // string key.
            SysOption field = manager.optionListById().get(map.getPrimitive("id_sys_option_doc2").asString());
            abstractOption.setOptionName(field.name().asString());
            abstractOption.get(map.getPrimitive("id_doc2"));
            documents.add(DestinyOption.getFkIdentityString(null, field, abstractOption.getValues(), manager, executor));
        }

        // The flag is true when at least one such relation exists, and it is paired with the
        // comma-joined identity strings of those documents.
        return new ComplexResult(result.size() > 0, documents.toString());
    }

    public void runPositionCountEdit(DestinyUserContext context, String changedField, DestinyOption optionDocument) throws DestinyGlobalException {
        PositionCountEdit position = new PositionCountEdit();
        EditControl control = new EditControl(this.getValues(), this.getOptionDef(context.manager), changedField, context.manager, context.getDataProvider().getExecutor());
        // The parent edit control wraps the document's values with an empty changed-field name, so
        // PositionCountEdit can read document data while it edits this position.
        control.setParentEditControl(new EditControl(optionDocument.getValues(), optionDocument.getOptionDef(context.manager), "", context.manager, context.getDataProvider().getExecutor()));
        position.editChange(control, context);
        // Copies the recalculated values back into this position's own row.
        control.writeEditedDataToRow(getValues());
    }

    public abstract AbstractPos getAdjustPos(DestinyManager m, DestinyExecutor ex, DestinyAbstractOption sourceForCorrection) throws DestinyGlobalException;
}
