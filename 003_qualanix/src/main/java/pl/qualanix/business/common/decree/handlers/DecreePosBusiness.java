/*
 * Business rules for saving and deleting decree positions, all in runFirst. Before a delete it
 * removes the position's relations to other positions. After an insert or update it adds a
 * relation if the business params carry one. Before an insert or update it fills the row and
 * option ids from the parent decree document when not given. It copies auto_gen, sets _by_hand,
 * may set the user id, and then prepares the statement data.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUser;

public class DecreePosBusiness extends DestinyBusinessObject
{
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException
    {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException
    {
        DecreePos decreePos;

        // First switch acts on delete and after-save states; the second, below, on before-save
        // states, so a state reaches at most one of them.
        switch (request.processingState)
        {
            case BEFORE_DELETE:
                decreePos = new DecreePos(null, request.context.getDataProvider().getExecutor());
                decreePos.get(request.id);
                // Relations are removed before the position row is deleted, while the position can
                // still be loaded by id.
                decreePos.deleteRelationToDecreePos(request.context);
                break;
            case AFTER_UPDATE:
            case AFTER_INSERT:
                decreePos = new DecreePos(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                handleRelations(decreePos, request);
                break;
        }

        // Ids and flags must be set here, before prepareStatementData, to be part of the stored
        // row.
        switch (request.processingState)
        {
            case BEFORE_INSERT:
            case BEFORE_UPDATE:
                decreePos = new DecreePos(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());

                // Row and option ids are inherited from the parent decree document only when
                // neither _sys_id_row nor _sys_id_option is present.
                if (!request.optionData.getOptionData().hasParameter("_sys_id_row")
                        && !request.optionData.getOptionData().hasParameter("_sys_id_option"))
                {
                    decreePos.setIdRow(decreePos.decreeDoc().idRow());
                    decreePos.setIdOption(decreePos.decreeDoc().idOption());
                }

                // _by_hand is the negation of the auto_gen business parameter, e.g. auto_gen true
                // gives _by_hand false.
                request.optionData.getOptionData().setParam("auto_gen", request.optionData.getBusinessParams().getParam("auto_gen"));
                request.optionData.getOptionData().setBooleanParam("_by_hand", !request.optionData.getBusinessParams().getPrimitive("auto_gen").asBoolean());
                // The id of the saving user is recorded only for non-connector users, for requests
                // that come from a message and are not synchronizations.
                if (!request.context.user.userType.equals(DestinyUser.USER_TYPE.CONNECTOR_USER) && request.fromMessage && !request.isSynchronization)
                    request.optionData.getOptionData().setParam("id_sys_user", request.context.user.getSysUser().id());
                request.optionData.prepareStatementData();
                break;
        }

    }

    /**
     * Adds a relation only when _decree_rel_id_pos_rel is present, passing the related position
     * id, the relation value and the side from the business params.
     */
    private void handleRelations(DecreePos decreePos, HandlerRequest request) throws DestinyGlobalException
    {
        if (request.optionData.getBusinessParams().hasParameter("_decree_rel_id_pos_rel"))
        {
            decreePos.addRelationToDecreePos(request.context, request.optionData.getBusinessParams().getPrimitive("_decree_rel_id_pos_rel"),
                    request.optionData.getBusinessParams().getPrimitive("_decree_rel_value_pos_rel"),
                    request.optionData.getBusinessParams().getPrimitive("_decree_pos_rel_site"));
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException
    {

    }

}
