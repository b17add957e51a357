/*
 * Wraps one vat_register_snapshot_header record kept in the inherited values map, giving each
 * column a DestinyPrimitive getter and setter keyed by its column name. The vat summary, snapshot
 * and business place are reached through their id columns by getters that build an empty object
 * with the shared executor, call getById with the stored id, and cache the result in a field after
 * the first successful call. Object setters write only the related id back into values and leave
 * the caches untouched.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VatRegisterSnapshotHeader extends DestinyOption {

    /**
     * A single constant holds the hyphenated status key, so idEdekStatus and setIdEdekStatus
     * cannot drift apart.
     */
    private static final String FIELD_JPK_EDEK_STATUS = "id_sys_const_list-edek_document_status";

    public VatRegisterSnapshotHeader(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "vat_register_snapshot_header";
    }

    /**
     * Totals such as in_vat_razem and out_vat_do_odliczenia are stored as given; nothing in this
     * class computes them from detail records.
     */
    public DestinyPrimitive inVatRazem() {
        return values.getPrimitive("in_vat_razem");
    }

    public void setInVatRazem(DestinyPrimitive value) {
        values.setParam("in_vat_razem", value);
    }

    public DestinyPrimitive outVatDoOdliczenia() {
        return values.getPrimitive("out_vat_do_odliczenia");
    }

    public void setOutVatDoOdliczenia(DestinyPrimitive value) {
        values.setParam("out_vat_do_odliczenia", value);
    }

    public DestinyPrimitive idVatSummary() {
        return values.getPrimitive("id_vat_summary");
    }

    public void setIdVatSummary(DestinyPrimitive value) {
        values.setParam("id_vat_summary", value);
    }

    public DestinyPrimitive idEdekStatus() {
        return values.getPrimitive(FIELD_JPK_EDEK_STATUS);
    }

    public void setIdEdekStatus(DestinyPrimitive value) {
        values.setParam(FIELD_JPK_EDEK_STATUS, value);
    }

    private VatSummary vatSummary = null;
    /**
     * Lazy and cached: a getById that throws leaves the field null so the next call retries, and
     * once the field is filled, later changes to id_vat_summary do not reload it.
     */
    public VatSummary vatSummary() throws DestinyGlobalException {
        if (vatSummary == null) {
            VatSummary value = new VatSummary(null, executor);
            value.getById(idVatSummary());
            vatSummary = value;
        }

        return vatSummary;
    }

    public void setVatSummary(VatSummary value) {
        values.setParam("id_vat_summary", value.id());
    }

    public DestinyPrimitive idSnapshot() {
        return values.getPrimitive("id_snapshot");
    }

    public void setIdSnapshot(DestinyPrimitive value) {
        values.setParam("id_snapshot", value);
    }

    private Snapshot snapshot = null;
    /**
     * Same cached lookup by id_snapshot as vatSummary().
     */
    public Snapshot snapshot() throws DestinyGlobalException {
        if (snapshot == null) {
            Snapshot value = new Snapshot(null, executor);
            value.getById(idSnapshot());
            snapshot = value;
        }

        return snapshot;
    }

    public void setSnapshot(Snapshot value) {
        values.setParam("id_snapshot", value.id());
    }

    public DestinyPrimitive saleCount() {
        return values.getPrimitive("sale_count");
    }

    public void setSaleCount(DestinyPrimitive value) {
        values.setParam("sale_count", value);
    }

    public DestinyPrimitive purchaseCount() {
        return values.getPrimitive("purchase_count");
    }

    public void setPurchaseCount(DestinyPrimitive value) {
        values.setParam("purchase_count", value);
    }

    /**
     * is_not_equal_vat_summary and summary_diff are plain stored values; this class does not
     * compare the header with the vat summary itself.
     */
    public DestinyPrimitive isNotEqualVatSummary() {
        return values.getPrimitive("is_not_equal_vat_summary");
    }

    public void setIsNotEqualVatSummary(DestinyPrimitive value) {
        values.setParam("is_not_equal_vat_summary", value);
    }

    public DestinyPrimitive summaryDiff() {
        return values.getPrimitive("summary_diff");
    }

    public void setSummaryDiff(DestinyPrimitive value) {
        values.setParam("summary_diff", value);
    }

    public DestinyPrimitive statusUpo() {
        return values.getPrimitive("status_upo");
    }

    public void setStatusUpo(DestinyPrimitive value) {
        values.setParam("status_upo", value);
    }

    /**
     * jpk_file is passed through as a DestinyPrimitive, with no encoding or size handling here.
     */
    public DestinyPrimitive jpkFile() {
        return values.getPrimitive("jpk_file");
    }

    public void setJpkFile(DestinyPrimitive value) {
        values.setParam("jpk_file", value);
    }

    public DestinyPrimitive idBusinessPlace() {
        return values.getPrimitive("id_business_place");
    }

    /**
     * The business place can only be set here by raw id; no setter takes a BusinessPlace object.
     */
    public void setIdBusunessPlace(DestinyPrimitive value) {
        values.setParam("id_business_place", value);
    }

    private BusinessPlace businessPlace = null;

    /**
     * Cached after the first successful getById with id_business_place, so a later
     * setIdBusunessPlace does not change what this returns.
     */
    public BusinessPlace businessPlace() throws DestinyGlobalException {
        if (businessPlace == null) {
            BusinessPlace value = new BusinessPlace(null, executor);
            value.getById(idBusinessPlace());
            businessPlace = value;
        }

        return businessPlace;
    }


    /**
     * The edit state uses a hyphenated key like the status field, but the key is written inline
     * rather than through a constant.
     */
    public DestinyPrimitive idEditState() {
        return values.getPrimitive("id_sys_const_list-edit_state");
    }

    public void setIdEditState(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-edit_state", value);
    }

}
