/*
 * Models one fixed_asset_history entry: a dated event for one fixed asset with a change type, an
 * embedded fixed_data table, an archival flag, an effective date and a numbered document. Like
 * FixedAssetDoc, it implements Numerable and resolves its numeration through a lazily composed
 * document type, keyed here by the entry date. It also selects the non-archival history of several
 * assets before a date and maps each document type id to a sign. Finally, it loads the using
 * places and workers whose id_fixed_asset_history points at this entry's id.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Historia zapisów dotyczących środka trwałego
 */
public class FixedAssetHistory extends DestinyOption implements Numerable{

    /**
     * Column keys shared by the accessors, the query and the numeration methods, so they all agree
     * on the same names.
     */
    public static final String FIELD_DATE = "date";
    public static final String FIELD_ID_DOCUMENT_TYPE = "id_document_type";
    public static final String FIELD_DOC_NO = "doc_no";
    
    public FixedAssetHistory(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    public FixedAssetHistory(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_history";
    }
    /**
     * Data zdarzenia
     */
    public DestinyPrimitive date() {
        return values.getPrimitive(FIELD_DATE);
    }

    public void setDate(DestinyPrimitive date) {
        values.setParam(FIELD_DATE, date);
    }
    
    /**
     * id środka trwałego
     */
    public DestinyPrimitive idFixedAsset() {
        return values.getPrimitive("id_fixed_asset");
    }

    public void setIdFixedAsset(DestinyPrimitive idFixedAsset) {
        values.setParam("id_fixed_asset", idFixedAsset);
    }

    public DestinyPrimitive idFixedAssetChangeType() {
        return values.getPrimitive("id_sys_const_list-fixed_asset_change_type");
    }

    public void setIdFixedAssetChangeType(DestinyPrimitive idFixedAssetChangeType) {
        values.setParam("id_sys_const_list-fixed_asset_change_type", idFixedAssetChangeType);
    }

    /**
     * Each call creates a new TableDomainFixedAssetData over the fixed_data array. To store a
     * table in the entry, pass it to setFixedData, which writes its array back.
     */
    public TableDomainFixedAssetData fixedData() throws DestinyGlobalException {
        return new TableDomainFixedAssetData(values.getArrayParam("fixed_data"), executor);
    }

    public void setFixedData(TableDomainFixedAssetData fixedData) {
        values.setParam("fixed_data", fixedData.getArray());
    }

    /**
     * Uses neither the manager argument nor this entry's values; it queries every row whose
     * id_fixed_asset matches. The generic list is cast unchecked to FixedAssetHistory elements.
     */
    public List<FixedAssetHistory> getByFixedAsset(DestinyManager manager, DestinyPrimitive idFixedAsset) throws DestinyGlobalException {
        List<? extends DestinyOption> fixedAssetHistory = getByFieldAsList("id_fixed_asset", idFixedAsset);
        return (List<FixedAssetHistory>) fixedAssetHistory;
    }

    public void setidDocumentType(DestinyPrimitive idDocumentType) {
        values.setParam(FIELD_ID_DOCUMENT_TYPE, idDocumentType);
    }

    /**
     * Cached after the first documentType call and not reset by setidDocumentType or
     * setdocumentType.
     */
    private DocumentType documentType = null;

    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException {
        if (this.documentType == null) {
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(idDocumentType());
            this.documentType=value;
            this.documentType.compose(manager);
        }
        return this.documentType;
    }
    public void setdocumentType(DocumentType value) {
        values.setParam(FIELD_ID_DOCUMENT_TYPE, value.id()); 
    }
    public DestinyPrimitive idDocumentType(){
        return values.getPrimitive(FIELD_ID_DOCUMENT_TYPE);
    }

    public DestinyPrimitive archival() {
        return values.getPrimitive("archival");
    }

    public void setArchival(DestinyPrimitive archival) {
        values.setParam("archival", archival);
    }
    public DestinyPrimitive effectiveDate() {
        return values.getPrimitive("effective_date");
    }

    public void setEffectiveDate(DestinyPrimitive effectiveDate) {
        values.setParam("effective_date", effectiveDate);
    }

    /**
     * The numeration is chosen by date(), not by effectiveDate().
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException{
        return documentType(manager).idSysNumeration(date());
    }
    public Numeration getNumeration() {
        Numeration numeration = new Numeration(FIELD_DOC_NO);
        if (values.hasParameter(FIELD_DOC_NO)) numeration.setValues(values.getArrayParam(FIELD_DOC_NO).getMap(0));
        return numeration;
    }
    /**
     * Replaces doc_no with a new one-element array holding the Numeration values, which
     * getNumeration later reads as element 0.
     */
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());       
        values.setParam(FIELD_DOC_NO, numArray);
    }
    
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(getOptionName()).fields.get(FIELD_DOC_NO);
    }

    /**
     * Returns the rows of the given assets dated strictly before toDate, keeping only those whose
     * archival value is not true or is null. Results are ordered by asset, date and id.
     */
    public List<FixedAssetHistory> selectHistoricalDataToDate(DestinyPrimitive toDate, DestinyArray id_fixed_asset) throws DestinyGlobalException{
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The isNull branch is needed because in SQL a comparison with NULL is never true. Without
        // it, rows with no archival value would fail the DIFFERENT_THAN test and be dropped.
        whereBuilder
            .openBracket()
                .addCondition(FIELD_DATE, toDate, StatementConst.WhereOperator.LESS)
            .closeBracket()
            .and()
            .isIn("id_fixed_asset", id_fixed_asset)
            .and()
            .openBracket()
                .addCondition("archival", new DestinyPrimitive(true), StatementConst.WhereOperator.DIFFERENT_THAN)
                .or()
                .isNull("archival")
            .closeBracket();

        // Adding id after date gives entries with the same date a stable ascending order.
        return getByFieldsAsList(whereBuilder,  "id_fixed_asset, " + FIELD_DATE + ", id", DestinyExecutorConst.ORDER_TYPE.ASC);
    }

    /**
     * Znak dokumentu wg typu: 1, -1 albo 0 dla pozostałych typów.
     */
    public int getSignDocumentType(){
        // Each branch calls idDocumentType().asLong() again. Four of the listed ids return 1 and
        // three return -1; for example, 8589934711 returns -1, and any id not listed falls through
        // to 0.
        if (idDocumentType().asLong() == 8589934710L){
            return 1;
        }else if (idDocumentType().asLong() == 8589934701L){
            return 1;
        }else if (idDocumentType().asLong() == 8589934702L){
            return 1;
        }else if (idDocumentType().asLong() == 8589934711L){
            return -1;
        }else if (idDocumentType().asLong() == 8589934712L){
            return -1;
        }else if (idDocumentType().asLong() == 8589934760L){
            return 1;
        }else if (idDocumentType().asLong() == 8589934761L){
            return -1;
        }else {
            return 0;
        }
    }

     /**
      * Queries FixedAssetUsingPlace rows whose id_fixed_asset_history equals this.id(), so call it
      * on an entry that already has an id. The empty FixedAssetUsingPlace only serves to run the
      * query.
      */
     public List<FixedAssetUsingPlace> getFixedAssetUsingPlace() throws DestinyGlobalException{
         StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
         whereBuilder.addCondition("id_fixed_asset_history", this.id(), StatementConst.WhereOperator.EQUAL);
         FixedAssetUsingPlace result = new FixedAssetUsingPlace(null, executor);
         return result.get(whereBuilder);
    }

     /**
      * Performs the same lookup by this.id() for FixedAssetWorker rows.
      */
     public List<FixedAssetWorker> getFixedAssetWorker() throws DestinyGlobalException{
         StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
         whereBuilder.addCondition("id_fixed_asset_history", this.id(), StatementConst.WhereOperator.EQUAL);
         FixedAssetWorker result = new FixedAssetWorker(null, executor);
         return result.get(whereBuilder);
    }
}
