/*
 * One row of a per-company monthly summary, stored as named primitives in the inherited values
 * map. LiveCompaniesDocWorkerSummaryHandler builds one row for each database it visits and sets
 * every field except for one group. It fills the identity fields (db_id, short and full name), the
 * worker and contract counts copied from the latest ZUS DRA summary of the month, and the document
 * counts read by selectCount queries. Getters and setters share key strings, so renaming a key on
 * one side only breaks the round trip.
 */
package pl.qualanix.business.common.companies;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Rows are never read back through this class in the handler; only getValues() is placed into the
 * response, so the key names below are what consumers see.
 */
public class LiveCompaniesDocWorkerSummary extends DestinyOption {

    public LiveCompaniesDocWorkerSummary(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // Fixed option name that identifies this row type to the inherited option machinery.
        return "live_companies_doc_worker_summary";
    }

    public DestinyPrimitive umPracaCount() {
        // Set from the ZUS DRA umPracaNo field, and only when the company database has a zus_dra
        // option.
        return values.getPrimitive("um_praca_count");
    }

    public void setUmPracaCount(DestinyPrimitive value) {
        values.setParam("um_praca_count", value);
    }

    public DestinyPrimitive dzieloCount() {
        // Same source and condition as the other DRA counts: left unset when zus_dra is absent,
        // not set to zero.
        return values.getPrimitive("dzielo_count");
    }

    public void setDzieloCount(DestinyPrimitive value) {
        values.setParam("dzielo_count", value);
    }

    public DestinyPrimitive purchaseDocCount() {
        // Number of purchase_doc rows dated in the month whose status is not 2; 0 when the option
        // does not exist.
        return values.getPrimitive("purchase_doc_count");
    }

    public void setPurchaseDocCount(DestinyPrimitive value) {
        values.setParam("purchase_doc_count", value);
    }

    public DestinyPrimitive fullName() {
        // Full and short names come from the company configuration loaded for the end of the
        // month.
        return values.getPrimitive("full_name");
    }

    public void setFullName(DestinyPrimitive value) {
        values.setParam("full_name", value);
    }

    public DestinyPrimitive saleDocCount() {
        return values.getPrimitive("sale_doc_count");
    }

    public void setSaleDocCount(DestinyPrimitive value) {
        values.setParam("sale_doc_count", value);
    }

    public DestinyPrimitive kpirDocCount() {
        return values.getPrimitive("kpir_doc_count");
    }

    public void setKpirDocCount(DestinyPrimitive value) {
        values.setParam("kpir_doc_count", value);
    }

    public DestinyPrimitive decreeDocCount() {
        // Counts only decree_doc rows with no parent, that is id_decree_doc null or 0, so nested
        // entries are not counted twice.
        return values.getPrimitive("decree_doc_count");
    }

    public void setDecreeDocCount(DestinyPrimitive value) {
        values.setParam("decree_doc_count", value);
    }

    public DestinyPrimitive shortName() {
        return values.getPrimitive("short_name");
    }

    public void setShortName(DestinyPrimitive value) {
        values.setParam("short_name", value);
    }

    public DestinyPrimitive insuredCount() {
        return values.getPrimitive("insured_count");
    }

    public void setInsuredCount(DestinyPrimitive value) {
        values.setParam("insured_count", value);
    }

    public DestinyPrimitive pfronDisabledCount() {
        return values.getPrimitive("pfron_disabled_count");
    }

    public void setPfronDisabledCount(DestinyPrimitive value) {
        values.setParam("pfron_disabled_count", value);
    }

    public DestinyPrimitive lumpSumDocCount() {
        return values.getPrimitive("lump_sum_doc_count");
    }

    public void setLumpSumDocCount(DestinyPrimitive value) {
        values.setParam("lump_sum_doc_count", value);
    }

    public DestinyPrimitive dbId() {
        // Holds the PROPERTY_COMPANY_ID of the database the row was built from, which lets rows
        // from different databases be told apart.
        return values.getPrimitive("db_id");
    }

    public void setDbId(DestinyPrimitive value) {
        values.setParam("db_id", value);
    }

    public DestinyPrimitive zlecCount() {
        return values.getPrimitive("zlec_count");
    }

    public void setZlecCount(DestinyPrimitive value) {
        values.setParam("zlec_count", value);
    }

    public DestinyPrimitive disabledCount() {
        return values.getPrimitive("disabled_count");
    }

    public void setDisabledCount(DestinyPrimitive value) {
        values.setParam("disabled_count", value);
    }

    public DestinyPrimitive zlecBezZusCount() {
        // Unlike the document counts, the DRA-based counts have no fallback value when the summary
        // option is missing.
        return values.getPrimitive("zlec_bez_zus_count");
    }

    public void setZlecBezZusCount(DestinyPrimitive value) {
        values.setParam("zlec_bez_zus_count", value);
    }

    public DestinyPrimitive eventDocCount() {
        // Counted from economics_event_doc by doc_date.
        return values.getPrimitive("event_doc_count");
    }

    public void setEventDocCount(DestinyPrimitive value) {
        values.setParam("event_doc_count", value);
    }

    public DestinyPrimitive dzieloPaidCount() {
        return values.getPrimitive("dzielo_paid_count");
    }

    public void setDzieloPaidCount(DestinyPrimitive value) {
        values.setParam("dzielo_paid_count", value);
    }

    public DestinyPrimitive newlyEmployedCount() {
        // Also copied from the month's latest ZUS DRA summary.
        return values.getPrimitive("newly_employed_count");
    }

    public void setNewlyEmployedCount(DestinyPrimitive value) {
        values.setParam("newly_employed_count", value);
    }

}
