/*
 * Applies business rules to decree documents around delete, select, update and commit. Deleting a
 * decree first deletes its positions, its account document and any child decrees. Selecting adds a
 * balance to each row. Updating refuses changes to a decree whose stored state is the booked one,
 * and refuses one particular state while positions exist. On commit it checks position dates
 * against the decree month, recomputes the credit and debit totals, sets the state from whether
 * the non-tax totals balance, and lets the source document's adapter adjust the state before
 * saving.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.List;

import pl.qualanix.business.common.decree.AccountDoc;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class DecreeDocBusiness extends DestinyBusinessObject
{
    /**
     * When an update is rejected, these texts are used as both the error text and the user
     * message.
     */
    public static final String BOOKED_DECREE_ERROR_MSG_FROM_SOURCE_DOC = "Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>.";
    public static final String BOOKED_DECREE_ERROR_MSG = "Nie można poprawić dekretu gdyż posiada status <b>Zaksięgowany</b>. Należy najpierw odksięgować dekret.";
    public static final String STATUS_CHANGE_NOT_ACCOUNTING = "Nie można ustawić statusu dla dekretu posiadającego pozycje";

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException
    {
        switch (request.processingState)
        {
            // Cascades while the children can still be found by this decree id. Positions go
            // first, then the linked account document with force-delete set, then child decrees
            // found by id_decree_doc.
            case BEFORE_DELETE:
                if (request.processingState.equals(HandlerRequestConst.ProcessingState.BEFORE_DELETE))
                {
                    DecreeDoc del = new DecreeDoc(null, request.context.getDataProvider().getExecutor());
                    del.getById(request.id);
                    List<DecreePos> positions = del.positions();
                    for (DecreePos position : positions)
                    {
                        position.delete(request.context);
                    }
                    if (del.idAccountDoc().hasValue())
                    {
                        AccountDoc accountDoc = del.accountDoc();
                        accountDoc.setForceDelete();
                        accountDoc.delete(request.context);
                    }
                    List<DecreeDoc> childDecreeDocs = del.get("id_decree_doc", request.id);
                    for (DecreeDoc childDecreeDoc : childDecreeDocs)
                    {
                        childDecreeDoc.delete(request.context);
                    }
                }
                break;
            case AFTER_DELETE:
                DecreeDoc decree = new DecreeDoc(null, request.context.getDataProvider().getExecutor());
                decree.getById(request.id);
                break;
            // Adds balance = sum_dt - sum_ct to each returned row. For example, 150.00 debit and
            // 100.00 credit give 50.00.
            case AFTER_SELECT:
                DestinyArray data = request.getResponse().data.getValuesAsArray();
                for (int i = 0; i < data.size(); i++)
                {
                    DestinyMap row = data.getMap(i);
                    row.setParam("balance", new DestinyPrimitive(row.getDecimal("sum_dt").subtract(row.getDecimal("sum_ct"))));
                }

                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException
    {

        DecreeDoc decreeDoc = new DecreeDoc(null, request.context.getDataProvider().getExecutor());

        switch (request.processingState)
        {
            // Loads the stored decree so its current state is checked before the update is
            // applied.
            case BEFORE_UPDATE:
                decreeDoc.get(request.id);
                // Updates from synchronization messages or carrying saved_from_booking skip this
                // lock. All others are rejected while the stored state is 8589934996L, which the
                // error text calls booked.
                boolean isSynchronization = request.context.message != null && request.context.message.isSynchronizationMessage();
                if (!isSynchronization && !request.optionData.getBusinessParams().hasParameter("saved_from_booking") && decreeDoc.idDecreeState().asLong()==8589934996L)
                {
                    Error error = null;
                    // When sfsd is set, the message also carries the decree's formatted number.
                    if (request.optionData.getBusinessParams().hasParameter("sfsd"))
                    {
                        error = new Error("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>. Numer <b>" + decreeDoc.formatedNo() + "</b>");
                        error.setUserMessage("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>. Numer <b>" + decreeDoc.formatedNo() + "</b>");
                    }
                    else
                    {
                        error = new Error(BOOKED_DECREE_ERROR_MSG);
                        error.setUserMessage(BOOKED_DECREE_ERROR_MSG);
                    }
                    throw new DestinyGlobalException(error);
                }
                //sprawdzenie czy nie ustawiamy tego statusu dla dokumentu majacego pozycje
                DecreeDoc newDecreeDoc = new DecreeDoc(request.optionData.getOptionData(), request.getExecutor());
                // Checks the incoming data, not the stored row. State 8589935557L may not be set
                // while the new version has positions.
                if (!request.isSynchronization && newDecreeDoc.idDecreeState().asLong()==8589935557L && newDecreeDoc.positions().size()>0)
                {
                    Error error = new Error(STATUS_CHANGE_NOT_ACCOUNTING);
                    error.setUserMessage(STATUS_CHANGE_NOT_ACCOUNTING);
                    throw new DestinyGlobalException(error);
                }

                break;
        }

        // The commit re-reads the decree by id.
        switch (request.type)
        {
            case COMMIT:
                decreeDoc.getById(request.id);
                // A decree in state 8589934996L keeps its state and nothing is recomputed.
                if (decreeDoc.idDecreeState().asLong() == 8589934996L)
                {
                    break;
                }
                Boolean saveFromSourceDoc = request.optionData.getBusinessParams().hasParameter("sfsd");
                Boolean saveFromDecreeCommand = request.optionData.getBusinessParams().hasParameter("saved_from_decree_command");
                // State 8589935557L is left alone unless the commit comes from a decree command or
                // from the source document.
                if (decreeDoc.idDecreeState().asLong()==8589935557L && !saveFromDecreeCommand && !saveFromSourceDoc)
                {
                    return;
                }

                setDecreeStatus(request, decreeDoc, saveFromSourceDoc);
                break;
        }

    }

    /**
     * Saves only in two cases: after the date check fails, or after a full recompute that finds
     * the decree not booked.
     */
    private void setDecreeStatus(HandlerRequest request, DecreeDoc decreeDoc, Boolean saveFromSourceDoc) throws DestinyGlobalException
    {
        List<DecreePos> positions = decreeDoc.positions();
        //sprawdzamy czy date pozycji sa tym samym miesiacu i roku do ktorego jest dekret przypisany
        for (DecreePos position : positions)
        {
           // The first position outside the decree's month and year sets state 8589934997L and an
           // error note, saves, and stops. For example, a decree in March with one position in
           // April of the same year stops here.
           if (!DateTimeUtils2.isSameMonthYear(position.date().asDateTime(), decreeDoc.date().asDateTime()))
           {
             decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934997L));
             decreeDoc.setErrorNote(new DestinyPrimitive("Co najmniej jedna data pozycji dekretu jest w innym miesiącu niż dekret"));
             decreeDoc.update(request.context);
             return;
           }
        }
        // When called with sfsd, a decree in state 8589935194L keeps its state and totals
        // unchanged.
        if (decreeDoc.idDecreeState().asLong()==8589935194L && saveFromSourceDoc)
        {
            return;
        }

        // Totals and state are updated and saved only when this query returns a row.
        DestinyDBExtStatement ps = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
        DestinyMap result = ps.executeSelectSQL(getSql(request.id), "id");
        if (result.size() > 0)
        {
            // These query totals are replaced by the loop totals computed below.
            decreeDoc.setSumCt(result.getValue(0).asMapObject().getPrimitive("sum_ct"));
            decreeDoc.setSumDt(result.getValue(0).asMapObject().getPrimitive("sum_dt"));
            DestinyDecimal sumCt = new DestinyDecimal(0);
            DestinyDecimal sumCtComp = new DestinyDecimal(0);
            DestinyDecimal sumDt = new DestinyDecimal(0);
            DestinyDecimal sumDtComp = new DestinyDecimal(0);
            // The full totals count every position. The Comp totals skip any amount whose account
            // on that side has type PODATKOWY. For example, Dt 100 on a non-PODATKOWY account and
            // Ct 100 on a PODATKOWY account add 100 to sumDtComp and nothing to sumCtComp.
            for (DecreePos position : positions)
            {
                sumCt = sumCt.add(position.valueCt().asDD());
                sumDt = sumDt.add(position.valueDt().asDD());
                if (position.accountCt().idAccountType().asLong() != SysConstAccountType.PODATKOWY.longValue())
                {
                    sumCtComp = sumCtComp.add(position.valueCt().asDD());
                }
                if (position.accountDt().idAccountType().asLong() != SysConstAccountType.PODATKOWY.longValue())
                {
                    sumDtComp = sumDtComp.add(position.valueDt().asDD());
                }
            }

            decreeDoc.setSumCt(sumCt.toPrimitive());
            decreeDoc.setSumDt(sumDt.toPrimitive());

            // In this case the totals computed above are left unsaved.
            if (decreeDoc.idDecreeState().asLong() == 8589934996L)
            {
                // Don't change status if decree is marked as booked
                return;
            }

            // With positions, unequal Comp totals give state 8589934997L. Equal Comp totals give
            // 8589934995L and clear the error note. For example, Comp Dt 100 against Ct 80 gives
            // 8589934997L.
            if (positions.size() > 0)
            {
                if (sumDtComp.isDifferent(sumCtComp))
                {
                    decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934997L));
                }
                else
                {
                    decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934995L));
                    decreeDoc.setErrorNote(new DestinyPrimitive(""));
                }
            }
            else
            {
                // With no positions both Comp totals stay zero. The state then becomes 8589934992L
                // whenever the decree has a source row, and is otherwise left unchanged.
                if(sumCtComp.isEqualZero()&&sumDtComp.isEqualZero()&&decreeDoc.idRow().hasValue())
                    decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934992L));
            }

            // Finds the adapter from the decree's option id and source document. An unknown option
            // or a null adapter skips this step.
            if (decreeDoc.idOption().hasValue() && decreeDoc.idRow().hasValue())
            {
                if (request.context.manager.optionListById().containsKey(decreeDoc.idOption()))
                {
                    AbstractDecreeAdapter adapter = DecreeAdapterFactory.getAdapter(request.context.manager.optionListById().get(decreeDoc.idOption()).name().asString()
                            , decreeDoc.getSourceDocument(request.context).getValues(), request.getExecutor(), request.context.manager);
                    if (adapter != null)
                    {
                        adapter.modifyDecreeState(decreeDoc);
                    }
                }
            }
            // Saves the totals and state together.
            decreeDoc.update(request.context);

        }





    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException
    {

    }

    /**
     * Sumy Ma i Wn pozycji dekretu na kontach bilansowych i bilansowo-podatkowych.
     */
    private String getSql(DestinyPrimitive idDoc)
    {
        // Returns one aggregate row with id 1. A position counts when either of its accounts is
        // BILANSOWO_PODATKOWY or BILANSOWY and its status is not 2. The decree id is inserted as a
        // long.
        String sql = String.format("select 1 as id, sum(decree_pos.value_ct) as sum_ct, sum(decree_pos.value_dt) as sum_dt from decree_pos " +
                                   "left outer join account a1 on decree_pos.id_account_ct = a1.id " +
                                   "left outer join account a2 on decree_pos.id_account_dt = a2.id " +
                                   "where  ((a1.account_type in (%s,%s)) or (a2.account_type in (%s, %s))) and decree_pos.id_decree_doc = %s and decree_pos.status <> 2",
                                    SysConstAccountType.BILANSOWO_PODATKOWY, SysConstAccountType.BILANSOWY, SysConstAccountType.BILANSOWO_PODATKOWY
                                    , SysConstAccountType.BILANSOWY, idDoc.asLong());
        return sql;
    }
}
