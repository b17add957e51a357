/*
 * Wraps one vat_register_snapshot_detail record kept in the inherited values map, giving each
 * column a DestinyPrimitive getter and setter keyed by its column name. Related records (customer,
 * snapshot, detail type, organization) are reached through their id columns: each object getter
 * builds an instance with a null data map and the shared executor, then calls getById with the
 * stored id. Customer, snapshot and detail type are cached in fields after the first successful
 * load, while organization is looked up again on every call. The object setters write only the
 * related id back into values, so the id column and any cached object are updated separately.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentRegister;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Stored data lives in the inherited values map and every relation lookup uses the inherited
 * executor; the class adds only three cache fields of its own.
 */
public class VatRegisterSnapshotDetail extends DocumentRegister {
    /**
     * The data map and executor go straight to DocumentRegister; the relation getters below reuse
     * this same executor for each lookup.
     */
    public VatRegisterSnapshotDetail(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Returns a fixed record name that does not depend on the data, so every instance reports the
     * same value.
     */
    @Override
    public String getOptionName() {
        return "vat_register_snapshot_detail";
    }


    /**
     * Each column accessor passes its key string to values unchanged, so a getter and its setter
     * must spell the key identically, or a value written by one is not seen by the other.
     */
    public DestinyPrimitive inNetEksTow() {
        return values.getPrimitive("in_net_eks_tow");
    }

    public void setInNetEksTow(DestinyPrimitive value) {
        values.setParam("in_net_eks_tow", value);
    }

    /**
     * Raw customer id; customer() reads it only on its first successful call, so this must be set
     * before then to decide which customer gets loaded.
     */
    public DestinyPrimitive idCustomer() {
        return values.getPrimitive("id_customer");
    }

    public void setIdCustomer(DestinyPrimitive value) {
        values.setParam("id_customer", value);
    }

    /**
     * Holds the customer loaded by customer(); null means not loaded yet.
     */
    private Customer customer = null;
    /**
     * Loads on first use: a Customer built with no data is filled by getById using the current
     * id_customer, and it is stored only after getById returns, so a throwing getById leaves the
     * field null and the next call tries again. Later calls return the stored object without
     * reading id_customer again, e.g. after a first call with id 5, changing id_customer to 7
     * still returns the object loaded with 5.
     */
    public Customer customer() throws DestinyGlobalException {
        if (customer == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
        }

        return customer;
    }

    /**
     * Copies only value.id() into id_customer; the cached customer field is left as it was, and a
     * null value fails on the id() call.
     */
    public void setCustomer(Customer value) {
        values.setParam("id_customer", value.id());
    }
    /**
     * The in_net_* and in_vat_* accessors are plain key reads and writes with no arithmetic or
     * checks; several share a suffix, such as in_net_tow_usl_pod_nabywca and
     * in_vat_tow_usl_pod_nabywca, and nothing here keeps such pairs in step.
     */
    public DestinyPrimitive inNetTowUslPodNabDos() {
        return values.getPrimitive("in_net_tow_usl_pod_nab_dos");
    }

    public void setInNetTowUslPodNabDos(DestinyPrimitive value) {
        values.setParam("in_net_tow_usl_pod_nab_dos", value);
    }

    public DestinyPrimitive inVatTowUslPodNabywca() {
        return values.getPrimitive("in_vat_tow_usl_pod_nabywca");
    }

    public void setInVatTowUslPodNabywca(DestinyPrimitive value) {
        values.setParam("in_vat_tow_usl_pod_nabywca", value);
    }

    public DestinyPrimitive inNetKrajStZero() {
        return values.getPrimitive("in_net_kraj_st_zero");
    }

    public void setInNetKrajStZero(DestinyPrimitive value) {
        values.setParam("in_net_kraj_st_zero", value);
    }

    /**
     * doc_number and doc_no_order are separate keys, read and written independently of each other.
     */
    public DestinyPrimitive docNumber() {
        return values.getPrimitive("doc_number");
    }

    public void setDocNumber(DestinyPrimitive value) {
        values.setParam("doc_number", value);
    }
    public DestinyPrimitive inNetStPreferencyjna() {
        return values.getPrimitive("in_net_st_preferencyjna");
    }

    public void setInNetStPreferencyjna(DestinyPrimitive value) {
        values.setParam("in_net_st_preferencyjna", value);
    }

    public DestinyPrimitive inNetKrajZwol() {
        return values.getPrimitive("in_net_kraj_zwol");
    }

    public void setInNetKrajZwol(DestinyPrimitive value) {
        values.setParam("in_net_kraj_zwol", value);
    }

    public DestinyPrimitive inNetTowUslPodNabywca() {
        return values.getPrimitive("in_net_tow_usl_pod_nabywca");
    }

    public void setInNetTowUslPodNabywca(DestinyPrimitive value) {
        values.setParam("in_net_tow_usl_pod_nabywca", value);
    }

    /**
     * The key has a hyphen after id_sys_const_list and is repeated verbatim in this getter, the
     * setter below and setVatRegSnapshotDetailType, so a change must touch all three.
     */
    public DestinyPrimitive idVatRegSnapshotDetailType() {
        return values.getPrimitive("id_sys_const_list-vat_reg_snapshot_detail_type");
    }

    public void setIdVatRegSnapshotDetailType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-vat_reg_snapshot_detail_type", value);
    }

    /**
     * Cache for vatRegSnapshotDetailType(); null until the first successful load.
     */
    private SysConstVatRegSnapshotDetailType vatRegSnapshotDetailType = null;
    /**
     * Same lazy pattern as customer(): build with a null data map, call getById with the stored
     * type id, then cache it; a failed getById leaves the cache empty so the next call retries.
     */
    public SysConstVatRegSnapshotDetailType vatRegSnapshotDetailType() throws DestinyGlobalException {
        if (vatRegSnapshotDetailType == null) {
            SysConstVatRegSnapshotDetailType value = new SysConstVatRegSnapshotDetailType(null, executor);
            value.getById(idVatRegSnapshotDetailType());
            vatRegSnapshotDetailType = value;
        }

        return vatRegSnapshotDetailType;
    }

    /**
     * Writes only the type's id under the hyphenated key; the cached type object is not replaced.
     */
    public void setVatRegSnapshotDetailType(SysConstVatRegSnapshotDetailType value) {
        values.setParam("id_sys_const_list-vat_reg_snapshot_detail_type", value.id());
    }

    public DestinyPrimitive inNetImpUsl() {
        return values.getPrimitive("in_net_imp_usl");
    }
    public void setInNetImpUsl(DestinyPrimitive value) {
        values.setParam("in_net_imp_usl", value);
    }

    public DestinyPrimitive inVatWewsNabTow() {
        return values.getPrimitive("in_vat_wews_nab_tow");
    }

    public void setInVatWewsNabTow(DestinyPrimitive value) {
        values.setParam("in_vat_wews_nab_tow", value);
    }

    /**
     * Like the other amount columns, the value is stored exactly as given; no sign, rounding or
     * scale is applied here.
     */
    public DestinyPrimitive inVatZwrotKasA111U6() {
        return values.getPrimitive("in_vat_zwrot_kas_a111_u6");
    }

    public void setInVatZwrotKasA111U6(DestinyPrimitive value) {
        values.setParam("in_vat_zwrot_kas_a111_u6", value);
    }

    public DestinyPrimitive inNetPozaKraj() {
        return values.getPrimitive("in_net_poza_kraj");
    }

    public void setInNetPozaKraj(DestinyPrimitive value) {
        values.setParam("in_net_poza_kraj", value);
    }

    public DestinyPrimitive inVatStPodstawowa() {
        return values.getPrimitive("in_vat_st_podstawowa");
    }

    public void setInVatStPodstawowa(DestinyPrimitive value) {
        values.setParam("in_vat_st_podstawowa", value);
    }

    public DestinyPrimitive inVatStPreferencyjna() {
        return values.getPrimitive("in_vat_st_preferencyjna");
    }

    public void setInVatStPreferencyjna(DestinyPrimitive value) {
        values.setParam("in_vat_st_preferencyjna", value);
    }

    public DestinyPrimitive outVatKorPozNabycia() {
        return values.getPrimitive("out_vat_kor_poz_nabycia");
    }

    public void setOutVatKorPozNabycia(DestinyPrimitive value) {
        values.setParam("out_vat_kor_poz_nabycia", value);
    }

    public DestinyPrimitive inNetTowUslPodNabywcaPkt5() {
        return values.getPrimitive("in_net_tow_usl_pod_nabywca_pkt5");
    }

    public void setInNetTowUslPodNabywcaPkt5(DestinyPrimitive value) {
        values.setParam("in_net_tow_usl_pod_nabywca_pkt5", value);
    }

    public DestinyPrimitive inVatStObnizona() {
        return values.getPrimitive("in_vat_st_obnizona");
    }
    public void setInVatStObnizona(DestinyPrimitive value) {
        values.setParam("in_vat_st_obnizona", value);
    }

    public DestinyPrimitive docNoOrder() {
        return values.getPrimitive("doc_no_order");
    }

    public void setDocNoOrder(DestinyPrimitive value) {
        values.setParam("doc_no_order", value);
    }
    public DestinyPrimitive inVatImpUsl() {
        return values.getPrimitive("in_vat_imp_usl");
    }
    public void setInVatImpUsl(DestinyPrimitive value) {
        values.setParam("in_vat_imp_usl", value);
    }

    public DestinyPrimitive inNetStObnizona() {
        return values.getPrimitive("in_net_st_obnizona");
    }

    public void setInNetStObnizona(DestinyPrimitive value) {
        values.setParam("in_net_st_obnizona", value);
    }

    /**
     * cust_tin, cust_name and cust_address are plain values kept next to id_customer; setCustomer
     * does not fill them, so they can differ from what customer() loads.
     */
    public DestinyPrimitive custTin() {
        return values.getPrimitive("cust_tin");
    }

    public void setCustTin(DestinyPrimitive value) {
        values.setParam("cust_tin", value);
    }

    public DestinyPrimitive inNetWewsDostTow() {
        return values.getPrimitive("in_net_wews_dost_tow");
    }

    public void setInNetWewsDostTow(DestinyPrimitive value) {
        values.setParam("in_net_wews_dost_tow", value);
    }

    public DestinyPrimitive idSnapshot() {
        return values.getPrimitive("id_snapshot");
    }

    public void setIdSnapshot(DestinyPrimitive value) {
        values.setParam("id_snapshot", value);
    }

    /**
     * Cache for snapshot(); null until loaded.
     */
    private Snapshot snapshot = null;
    /**
     * Lazy, cached lookup by id_snapshot in the same way as customer(); once the field is filled,
     * later changes to id_snapshot do not reload it.
     */
    public Snapshot snapshot() throws DestinyGlobalException {
        if (snapshot == null) {
            Snapshot value = new Snapshot(null, executor);
            value.getById(idSnapshot());
            snapshot = value;
        }

        return snapshot;
    }

    /**
     * Stores value.id() into id_snapshot only; a null value fails on id().
     */
    public void setSnapshot(Snapshot value) {
        values.setParam("id_snapshot", value.id());
    }
    public DestinyPrimitive inVatImpUslA28b() {
        return values.getPrimitive("in_vat_imp_usl_a28b");
    }

    public void setInVatImpUslA28b(DestinyPrimitive value) {
        values.setParam("in_vat_imp_usl_a28b", value);
    }

    public DestinyPrimitive outVatKorSrodTrwale() {
        return values.getPrimitive("out_vat_kor_srod_trwale");
    }

    public void setOutVatKorSrodTrwale(DestinyPrimitive value) {
        values.setParam("out_vat_kor_srod_trwale", value);
    }

    public DestinyPrimitive outVatTowUslPozostale() {
        return values.getPrimitive("out_vat_tow_usl_pozostale");
    }

    public void setOutVatTowUslPozostale(DestinyPrimitive value) {
        values.setParam("out_vat_tow_usl_pozostale", value);
    }

    /**
     * The date columns (sale_date, register_date, doc_date, inflow_date) are passed through as
     * DestinyPrimitive with no parsing or checks here.
     */
    public DestinyPrimitive saleDate() {
        return values.getPrimitive("sale_date");
    }

    public void setSaleDate(DestinyPrimitive value) {
        values.setParam("sale_date", value);
    }
    public DestinyPrimitive inVatSpisZNaturyA14u5() {
        return values.getPrimitive("in_vat_spis_z_natury_a14u5");
    }

    public void setInVatSpisZNaturyA14u5(DestinyPrimitive value) {
        values.setParam("in_vat_spis_z_natury_a14u5", value);
    }

    public DestinyPrimitive inNetStPodstawowa() {
        return values.getPrimitive("in_net_st_podstawowa");
    }

    public void setInNetStPodstawowa(DestinyPrimitive value) {
        values.setParam("in_net_st_podstawowa", value);
    }

    public DestinyPrimitive custName() {
        return values.getPrimitive("cust_name");
    }

    public void setCustName(DestinyPrimitive value) {
        values.setParam("cust_name", value);
    }

    public DestinyPrimitive inNetImpTowA33a() {
        return values.getPrimitive("in_net_imp_tow_a33a");
    }
    public void setInNetImpTowA33a(DestinyPrimitive value) {
        values.setParam("in_net_imp_tow_a33a", value);
    }

    public DestinyPrimitive outNetTowUslPozostale() {
        return values.getPrimitive("out_net_tow_usl_pozostale");
    }

    public void setOutNetTowUslPozostale(DestinyPrimitive value) {
        values.setParam("out_net_tow_usl_pozostale", value);
    }

    public DestinyPrimitive inNetKrajStZeroA129() {
        return values.getPrimitive("in_net_kraj_st_zero_a129");
    }

    public void setInNetKrajStZeroA129(DestinyPrimitive value) {
        values.setParam("in_net_kraj_st_zero_a129", value);
    }
    public DestinyPrimitive custAddress() {
        return values.getPrimitive("cust_address");
    }

    public void setCustAddress(DestinyPrimitive value) {
        values.setParam("cust_address", value);
    }
    public DestinyPrimitive registerDate() {
        return values.getPrimitive("register_date");
    }

    public void setRegisterDate(DestinyPrimitive value) {
        values.setParam("register_date", value);
    }
    public DestinyPrimitive inNetWewsNabTow() {
        return values.getPrimitive("in_net_wews_nab_tow");
    }

    public void setInNetWewsNabTow(DestinyPrimitive value) {
        values.setParam("in_net_wews_nab_tow", value);
    }
    public DestinyPrimitive inNetPozaKrajA100U1P4() {
        return values.getPrimitive("in_net_poza_kraj_a100_u1_p4");
    }

    public void setInNetPozaKrajA100U1P4(DestinyPrimitive value) {
        values.setParam("in_net_poza_kraj_a100_u1_p4", value);
    }
    public DestinyPrimitive outVatKor89bUst1() {
        return values.getPrimitive("out_vat_kor_89b_ust1");
    }

    public void setOutVatKor89bUst1(DestinyPrimitive value) {
        values.setParam("out_vat_kor_89b_ust1", value);
    }

    public DestinyPrimitive outNetSrodTrwale() {
        return values.getPrimitive("out_net_srod_trwale");
    }

    public void setOutNetSrodTrwale(DestinyPrimitive value) {
        values.setParam("out_net_srod_trwale", value);
    }


    public DestinyPrimitive outVatSrodTrwale() {
        return values.getPrimitive("out_vat_srod_trwale");
    }

    public void setOutVatSrodTrwale(DestinyPrimitive value) {
        values.setParam("out_vat_srod_trwale", value);
    }

    public DestinyPrimitive inVatImpTowA33a() {
        return values.getPrimitive("in_vat_imp_tow_a33a");
    }

    public void setInVatImpTowA33a(DestinyPrimitive value) {
        values.setParam("in_vat_imp_tow_a33a", value);
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    public DestinyPrimitive inflowDate() {
        return values.getPrimitive("inflow_date");
    }

    public void setInflowDate(DestinyPrimitive value) {
        values.setParam("inflow_date", value);
    }

    public DestinyPrimitive inVatWewsTransA103U3U4() {
        return values.getPrimitive("in_vat_wews_trans_a103_u3_u4");
    }

    public void setInVatWewsTransA103U3U4(DestinyPrimitive value) {
        values.setParam("in_vat_wews_trans_a103_u3_u4", value);
    }

    public DestinyPrimitive inVatTowUslPodNabywcaPkt5() {
        return values.getPrimitive("in_vat_tow_usl_pod_nabywca_pkt5");
    }

    public void setInVatTowUslPodNabywcaPkt5(DestinyPrimitive value) {
        values.setParam("in_vat_tow_usl_pod_nabywca_pkt5", value);
    }

    public DestinyPrimitive inNetImpUslA28b() {
        return values.getPrimitive("in_net_imp_usl_a28b");
    }
    public void setInNetImpUslA28b(DestinyPrimitive value) {
        values.setParam("in_net_imp_usl_a28b", value);
    }

    /**
     * Each *_podstawa key is a separate column from its out_vat_* counterpart; setting one does
     * not touch the other.
     */
    public DestinyPrimitive outVatSrodTrwalePodstawa() {
        return values.getPrimitive("out_vat_srod_trwale_podstawa");
    }

    public void setOutVatSrodTrwalePodstawa(DestinyPrimitive value) {
        values.setParam("out_vat_srod_trwale_podstawa", value);
    }

    public DestinyPrimitive outVatTowUslPozostalePodstawa() {
        return values.getPrimitive("out_vat_tow_usl_pozostale_podstawa");
    }

    public void setOutVatTowUslPozostalePodstawa(DestinyPrimitive value) {
        values.setParam("out_vat_tow_usl_pozostale_podstawa", value);
    }

    /**
     * id_document_type and id_document_type_sub are raw ids only, with no object getter, unlike
     * id_customer or id_snapshot.
     */
    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive value) {
        values.setParam("id_document_type", value);
    }

    public DestinyPrimitive idDocumentTypeSub() {
        return values.getPrimitive("id_document_type_sub");
    }

    public void setIdDocumentTypeSub(DestinyPrimitive value) {
        values.setParam("id_document_type_sub", value);
    }

    /**
     * Both register ids are raw values with no object lookup; this class does not check whether
     * one, both or neither is set.
     */
    public DestinyPrimitive idVatPurchaseRegister() {
        return values.getPrimitive("id_vat_purchase_register");
    }

    public void setIdVatPurchaseRegister(DestinyPrimitive value) {
        values.setParam("id_vat_purchase_register", value);
    }

    public DestinyPrimitive idVatSaleRegister() {
        return values.getPrimitive("id_vat_sale_register");
    }

    public void setIdVatSaleRegister(DestinyPrimitive value) {
        values.setParam("id_vat_sale_register", value);
    }


    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    /**
     * Nothing is cached here: each call builds a new Organization and runs getById with the
     * current id_organization, so the result follows the latest id but the lookup is repeated
     * every time.
     */
    public Organization organization() throws DestinyGlobalException {
        Organization value = new Organization(null, executor);
        value.getById(idOrganization());

        return value;
    }

    /**
     * Writes value.id() into id_organization; because organization() keeps no cache, its next call
     * loads by this new id.
     */
    public void setorganization(Organization value) {
        values.setParam("id_organization", value.id());
    }
}
