/*
 * Converts source records, passed as DestinyMap rows keyed by column name, into this application's
 * fixed asset objects: a main asset, its component parts, and history documents that carry balance
 * and tax depreciation rows. The public factory methods create a FixedAsset or FixedAssetHistory
 * bound to the context's executor and fill it through setters. Private helpers normalise dates,
 * compare a balance record with a tax record, build one depreciation row per record and translate
 * source codes into target ids. The code lookups go through three static maps that are filled
 * lazily on first use and then kept for the life of the class, one of them loaded from the
 * fix_ass_class table. Parts and history documents take the main asset's id as input.
 */
package pl.qualanix.plugins.anwimimport.fixedasset;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.domains.TableDomainFixedAssetDataPos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class ConvertTetaFixedAssetsData {

    /**
     * Date given to every opening-balance history document, in place of the document date that
     * other document types read from the source.
     */
    private static DestinyPrimitive                        BO_DATE                                   = new DestinyPrimitive(
            new LocalDate(2016, 1, 1));

    // names-document_type
    private static DestinyPrimitive                        DOCUMENT_TYPE_BO                          = new DestinyPrimitive(
            8589934710l);                                                                                              // bilans
                                                                                                                       // otwarcia
    private static DestinyPrimitive                        DOCUMENT_TYPE_OT                          = new DestinyPrimitive(
            8589934701l);                                                                                              // Obrót
                                                                                                                       // środkami
                                                                                                                       // trwałymi

    // sys_const_list-fix_quota
    private static DestinyPrimitive                        SYS_CONST_FIX_QUOTA_BILANSOWA             = new DestinyPrimitive(
            8589934785l);                                                                                              // kwota
                                                                                                                       // bilansowa
    private static DestinyPrimitive                        SYS_CONST_FIX_QUOTA_PODATKOWA             = new DestinyPrimitive(
            8589934786l);                                                                                              // kwota
                                                                                                                       // podatkowa
    private static DestinyPrimitive                        SYS_CONST_FIX_QUOTA_BIL_POD               = new DestinyPrimitive(
            8589934784l);                                                                                              // kwota
                                                                                                                       // bilansowa/podatkowa

    // sys_const_list-depreciation_method
    private static DestinyPrimitive                        SYS_CONST_DEPRECIATION_METHOD_LINIOWA     = new DestinyPrimitive(
            8589934663l);                                                                                              // Liniowa
    private static DestinyPrimitive                        SYS_CONST_DEPRECIATION_METHOD_JEDNORAZOWA = new DestinyPrimitive(
            8589934665l);                                                                                              // Jednorazowa
    private static DestinyPrimitive                        SYS_CONST_DEPRECIATION_METHOD_EWIDENCYJNA = new DestinyPrimitive(
            8589934592104l);                                                                                           // Ewidencyjna

    // sys_const_list-depreciation_period
    private static DestinyPrimitive                        SYS_CONST_DEPRECIATION_PERIOD_MIESIECZNIE = new DestinyPrimitive(
            8589934666l);                                                                                              // miesięcznie

    // sys_const_list-fixed_asset_type
    private static DestinyPrimitive                        SYS_CONST_FIXED_ASSET_TYPE_WLASNY_ST      = new DestinyPrimitive(
            8589934852l);                                                                                              // własny
                                                                                                                       // ŚT
    private static DestinyPrimitive                        SYS_CONST_FIXED_ASSET_TYPE_SKLADNIK       = new DestinyPrimitive(
            8589935556l);

    /**
     * Shared constants. The same instance is handed to every record built here, so no record gets
     * its own copy.
     */
    private static DestinyPrimitive                        DESTINY_PRIMITIVE_ONE                     = new DestinyPrimitive(
            1);
    private static DestinyPrimitive                        DESTINY_PRIMITIVE_HUNDRED                 = new DestinyPrimitive(
            100);
    private static DestinyPrimitive                        DESTINY_PRIMITIVE_TRUE                    = new DestinyPrimitive(
            true);

    /**
     * Cache of asset class code to class id, filled on the first lookup from every fix_ass_class
     * row. It stays empty, and is reloaded on each lookup, only if that table has no rows.
     */
    private static Map<String, DestinyPrimitive>           fixAssClassMap                            = new HashMap<String, DestinyPrimitive>(
            400);

    /**
     * Source EFWL_ID to own-kind id, seven entries, filled on first use.
     */
    private static Map<Long, DestinyPrimitive>             fixedAssetOwnKindMap                      = new HashMap<Long, DestinyPrimitive>(
            8);

    /**
     * Source document subtype code to target document type id, filled on first use. Several
     * subtypes share one target id.
     */
    private static Map<Long, DestinyPrimitive>             fixedAssetDocumentTypeMap                 = new HashMap<Long, DestinyPrimitive>(
            20);

    /**
     * Builds the main asset from one source row. The asset class comes from the ERMA_ID branch
     * below, the own kind from the EFWL_ID translation, and the asset type is set to the own fixed
     * asset constant. The source ID is kept as the external id so that later rows can be linked
     * back to it.
     */
    public static FixedAsset getFixedAsset(DestinyMap tetaData, DestinyUserContext context)
            throws DestinyGlobalException {

        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        fixedAsset.setAdoptionDate(getDate(tetaData.getPrimitive("DATA_PRZYJECIA")));
        fixedAsset.setName(tetaData.getPrimitive("NAZWA"));
        // Only the first space is removed, so an inventory number "AB 12 3" becomes "AB12 3".
        fixedAsset.setInvNo(new DestinyPrimitive(tetaData.getPrimitive("NR_INWENTARZOWY").asString().replaceFirst(" ",
                "")));

        // For ERMA_ID 1 the class is looked up by SYMBOL. For ERMA_ID 2 a single fixed class id is
        // used. Any other value leaves the class unset.
        if (tetaData.getPrimitive("ERMA_ID").asInt() == 1) {
            fixedAsset.setIdFixAssClass(getFixAssClasIdByCode(tetaData.getPrimitive("SYMBOL"), context));
        } else if (tetaData.getPrimitive("ERMA_ID").asInt() == 2) {
            fixedAsset.setIdFixAssClass(new DestinyPrimitive(8589934987l));
        }

        fixedAsset.setDocDate(getDate(tetaData.getPrimitive("DATA_ZAKUPU")));
        fixedAsset.setDocNo(tetaData.getPrimitive("DOKU_ZAKUPU"));

        fixedAsset.setPurchaseValue(tetaData.getPrimitive("WART_P_KUP"));
        // An EFWL_ID that is not among the seven mapped codes yields null here.
        fixedAsset.getValues().setParam("id_sys_const_list-fixed_asset_own_kind",
                getFixedAssetOwnKindId(tetaData.getPrimitive("EFWL_ID")));
        fixedAsset.getValues().setParam("id_sys_const_list-fixed_asset_type", SYS_CONST_FIXED_ASSET_TYPE_WLASNY_ST);
        fixedAsset.setDescription(tetaData.getPrimitive("CHARAKTERYSTYKA"));

        fixedAsset.setIdExt(tetaData.getPrimitive("ID"));

        return fixedAsset;
    }

    /**
     * Builds a component part of an existing asset from a source row. The part is linked through
     * id_fixed_asset, uses the serial number rather than the inventory number, and takes the part
     * asset type.
     */
    public static FixedAsset getFixedAssetPart(DestinyMap tetaData, DestinyPrimitive idFixedAsset, int ilosc,
            DestinyUserContext context) throws DestinyGlobalException {

        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());

        fixedAsset.getValues().setParam("id_fixed_asset", idFixedAsset);
        fixedAsset.setAdoptionDate(getDate(tetaData.getPrimitive("DATA_PRZYJECIA")));
        fixedAsset.setName(tetaData.getPrimitive("NAZWA"));
        fixedAsset.setInvNo(new DestinyPrimitive(tetaData.getPrimitive("NR_SERYJNY").asString().replaceFirst(" ", "")));
        fixedAsset.getValues().setParam("id_sys_const_list-fixed_asset_type", SYS_CONST_FIXED_ASSET_TYPE_SKLADNIK);

        // With a positive ilosc the purchase value is split evenly among the parts, so 900 with
        // ilosc 3 gives 300 per part. Zero or a negative count keeps the full value and avoids
        // dividing by zero.
        if (ilosc > 0) {
            fixedAsset.setPurchaseValue(new DestinyPrimitive(tetaData.getPrimitive("WART_P_KUP").asDD()
                    .divide(new DestinyDecimal(ilosc), 2)));
        } else {
            fixedAsset.setPurchaseValue(tetaData.getPrimitive("WART_P_KUP"));
        }

        fixedAsset.setIdExt(tetaData.getPrimitive("ID"));

        return fixedAsset;
    }

    /**
     * Overload that treats the record as an opening-balance document by passing the BO subtype.
     */
    public static FixedAssetHistory getFixedAssetHistory(DestinyMap tetaDataBalance, DestinyMap tetaDataTax,
            DestinyPrimitive idFixedAsset, DestinyUserContext context) throws DestinyGlobalException {

        return getFixedAssetHistory(tetaDataBalance, tetaDataTax, idFixedAsset, DOCUMENT_TYPE_BO, context);
    }

    /**
     * Builds one history document for an asset from a balance record and a tax record. The subtype
     * is translated to a target document type, and that type decides the date, the archival flag
     * and whether any depreciation rows are added.
     */
    public static FixedAssetHistory getFixedAssetHistory(DestinyMap tetaDataBalance, DestinyMap tetaDataTax,
            DestinyPrimitive idFixedAsset, DestinyPrimitive tetaIdDocumentSubType, DestinyUserContext context)
            throws DestinyGlobalException {

        // Without an asset id no history is built, so callers must handle a null result.
        if (idFixedAsset == null || !idFixedAsset.hasValue())
            return null;

        FixedAssetHistory fixedAssetHistory = new FixedAssetHistory(null, context.getDataProvider().getExecutor());

        fixedAssetHistory.setIdFixedAsset(idFixedAsset);
        fixedAssetHistory.setidDocumentType(getIdDocumentType(tetaIdDocumentSubType));

        TableDomainFixedAssetData fixedData = new TableDomainFixedAssetData(DestinyArray.getNew(), context
                .getDataProvider().getExecutor());

        // The literal is the opening-balance type id, the same value as DOCUMENT_TYPE_BO, which
        // getIdDocumentType returns for the BO subtype.
        if (fixedAssetHistory.idDocumentType().asLong() == 8589934710l) {
            fixedAssetHistory.setDate(BO_DATE);

            // Matching records produce one combined balance/tax row, and differing records produce
            // separate balance and tax rows. The tax row is built from the tax record.
            if (equalEvidences(tetaDataBalance, tetaDataTax)) {
                fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BIL_POD, context));
            } else {
                fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BILANSOWA, context));
                fixedData.addPos(getFixedAssetDataPos(tetaDataTax, SYS_CONST_FIX_QUOTA_PODATKOWA, context));
            }
        } else {
            // Every non-opening document is flagged archival and dated from the balance record's
            // DATA_DOKU.
            fixedAssetHistory.getValues().setParam("archival", DESTINY_PRIMITIVE_TRUE);
            fixedAssetHistory.setDate(getDate(tetaDataBalance.getPrimitive("DATA_DOKU")));

            // Only the turnover type gets depreciation rows. Sale, liquidation, relocation and the
            // other mapped types are stored with an empty data table.
            if (fixedAssetHistory.idDocumentType().asLong() == 8589934701l) {
                if (equalEvidences(tetaDataBalance, tetaDataTax)) {
                    fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BIL_POD, context));
                } else {
                    fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BILANSOWA, context));
                    fixedData.addPos(getFixedAssetDataPos(tetaDataTax, SYS_CONST_FIX_QUOTA_PODATKOWA, context));
                }
            }
        }

        fixedAssetHistory.setFixedData(fixedData);

        return fixedAssetHistory;
    }

    /**
     * Variant for a current turnover document. The type is fixed to OT whatever the source subtype
     * is, the document is not flagged archival, and it is dated from DATA_DOKU of the balance
     * record.
     */
    public static FixedAssetHistory getFixedAssetHistoryCurrentOtDoc(DestinyMap tetaDataBalance, DestinyMap tetaDataTax,
            DestinyPrimitive idFixedAsset, DestinyUserContext context) throws DestinyGlobalException {

        if (idFixedAsset == null || !idFixedAsset.hasValue())
            return null;

        FixedAssetHistory fixedAssetHistory = new FixedAssetHistory(null, context.getDataProvider().getExecutor());

        fixedAssetHistory.setIdFixedAsset(idFixedAsset);
        fixedAssetHistory.setidDocumentType(DOCUMENT_TYPE_OT);
        fixedAssetHistory.setDate(getDate(tetaDataBalance.getPrimitive("DATA_DOKU")));

        TableDomainFixedAssetData fixedData = new TableDomainFixedAssetData(DestinyArray.getNew(), context
                .getDataProvider().getExecutor());

        if (equalEvidences(tetaDataBalance, tetaDataTax)) {
            fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BIL_POD, context));
        } else {
            fixedData.addPos(getFixedAssetDataPos(tetaDataBalance, SYS_CONST_FIX_QUOTA_BILANSOWA, context));
            fixedData.addPos(getFixedAssetDataPos(tetaDataTax, SYS_CONST_FIX_QUOTA_PODATKOWA, context));
        }

        fixedAssetHistory.setFixedData(fixedData);

        return fixedAssetHistory;
    }

    /**
     * True only for the opening-balance subtype value.
     */
    private boolean isBODoc(DestinyPrimitive tetaDocumentSubType) {
        if (tetaDocumentSubType.asLong() == 8589934710l)
            return true;

        return false;
    }

    /**
     * True for the ten subtype codes 22, 35, 61, 26, 27, 28, 29, 30, 24 and 81. Each of them is
     * also a key in the document type map.
     */
    private boolean isValueDoc(DestinyPrimitive tetaDocumentSubType) {
        if (tetaDocumentSubType.asLong() == 22)
            return true;
        else if (tetaDocumentSubType.asLong() == 35)
            return true;
        else if (tetaDocumentSubType.asLong() == 61)
            return true;
        else if (tetaDocumentSubType.asLong() == 26)
            return true;
        else if (tetaDocumentSubType.asLong() == 27)
            return true;
        else if (tetaDocumentSubType.asLong() == 28)
            return true;
        else if (tetaDocumentSubType.asLong() == 29)
            return true;
        else if (tetaDocumentSubType.asLong() == 30)
            return true;
        else if (tetaDocumentSubType.asLong() == 24)
            return true;
        else if (tetaDocumentSubType.asLong() == 81)
            return true;

        return false;
    }

    /**
     * Returns false for every input.
     */
    private boolean isUserDoc(DestinyPrimitive tetaDocumentSubType) {
        return false;
    }

    /**
     * True only for subtype 33, which the document type map sends to local relocation.
     */
    private boolean isPlaceDoc(DestinyPrimitive tetaDocumentSubType) {
        if (tetaDocumentSubType.asLong() == 33)
            return true;

        return false;
    }

    /**
     * Cuts a date-time down to its calendar date. A null or valueless input is returned as it is,
     * so missing dates stay missing instead of failing.
     */
    private static DestinyPrimitive getDate(DestinyPrimitive tetaDate) throws DestinyGlobalException {

        if (tetaDate == null || !tetaDate.hasValue())
            return tetaDate;

        return new DestinyPrimitive(tetaDate.asDateTime().toLocalDate());
    }

    /**
     * Decides whether the balance and tax records describe the same values. If either map is empty
     * they count as different, which leads to separate rows.
     */
    private static boolean equalEvidences(DestinyMap tetaBalanceEvidence, DestinyMap tetaTaxEvidence) {
        if (tetaBalanceEvidence.size() == 0 || tetaTaxEvidence.size() == 0)
            return false;

        // Keys come from the balance record only, so a column present just in the tax record is
        // never compared.
        DestinyArray keys = tetaBalanceEvidence.getKeysAsArray();

        // Row id, audit columns and EEWI_ID always differ between the two records, so they are
        // left out of the comparison. Two records that differ only in these fields count as equal.
        keys.remove("ID");
        keys.remove("U_CRE");
        keys.remove("D_CRE");
        keys.remove("U_MOD");
        keys.remove("D_MOD");
        keys.remove("EEWI_ID");

        // Stops at the first column whose primitives are not equal.
        for (int i = 0; i < keys.size(); i++) {
            if (!tetaBalanceEvidence.getPrimitive(keys.getPrimitive(i).asString()).equals(
                    tetaTaxEvidence.getPrimitive(keys.getPrimitive(i).asString())))
                return false;
        }
        return true;
    }

    /**
     * Builds one depreciation row for a record and the given quota kind. The EMAM_ID code first
     * picks the method, and the chosen method then decides the factor, period and rate.
     * Depreciation, depreciable value and remission date are copied for every method.
     */
    private static TableDomainFixedAssetDataPos getFixedAssetDataPos(DestinyMap tetaData, DestinyPrimitive idFixQuota,
            DestinyUserContext context) {

        TableDomainFixedAssetDataPos fixedData = new TableDomainFixedAssetDataPos(null, context.getDataProvider()
                .getExecutor());

        fixedData.setIdFixQuota(idFixQuota);
        // EMAM_ID 24 maps to linear, 26 to the registry-only method and 28 to one-off. For 26 the
        // factor 1 and rate 0 are set here, because no branch below sets them.
        if (tetaData.getPrimitive("EMAM_ID").asInt() == 24) {
            fixedData.setIdDepreciationMethod(SYS_CONST_DEPRECIATION_METHOD_LINIOWA);
        } else if (tetaData.getPrimitive("EMAM_ID").asInt() == 26) {
            fixedData.setIdDepreciationMethod(SYS_CONST_DEPRECIATION_METHOD_EWIDENCYJNA);
            fixedData.setDepreciationFactor(DESTINY_PRIMITIVE_ONE);
            fixedData.setDepreciationRate(DestinyPrimitive.ZERO);
        } else if (tetaData.getPrimitive("EMAM_ID").asInt() == 28) {
            fixedData.setIdDepreciationMethod(SYS_CONST_DEPRECIATION_METHOD_JEDNORAZOWA);
        }

        // For example, EMAM_ID 24 with STAWKA_AMRT 20 gives a linear row with factor 1, a monthly
        // period and rate 20.
        if (fixedData.idDepreciationMethod().asLong() == 8589934663l) {
            fixedData.setDepreciationFactor(DESTINY_PRIMITIVE_ONE);
            fixedData.setIdDepreciationPeriod(SYS_CONST_DEPRECIATION_PERIOD_MIESIECZNIE);
            fixedData.setDepreciationRate(tetaData.getPrimitive("STAWKA_AMRT"));
        } else if (fixedData.idDepreciationMethod().asLong() == 8589934665l) {
            fixedData.setDepreciationFactor(DESTINY_PRIMITIVE_ONE);
            fixedData.setDepreciationRate(DESTINY_PRIMITIVE_HUNDRED);
        } else if (fixedData.idDepreciationMethod().asLong() == 8589934664l) {
            fixedData.setDepreciationFactor(tetaData.getPrimitive("WSPOLCZYNNIK"));
            fixedData.setIdDepreciationPeriod(SYS_CONST_DEPRECIATION_PERIOD_MIESIECZNIE);
            fixedData.setDepreciationRate(tetaData.getPrimitive("STAWKA_AMRT"));
        }
        fixedData.setDepreciation(tetaData.getPrimitive("UMORZENIE"));

        fixedData.setValue(tetaData.getPrimitive("WART_DO_AMRT"));
        fixedData.setRemissionDate(tetaData.getPrimitive("DATA_UMORZENIA"));

        return fixedData;
    }

    /**
     * Translates an asset class code into a class id through the cache. A code missing from
     * fix_ass_class yields null.
     */
    private static DestinyPrimitive getFixAssClasIdByCode(DestinyPrimitive code, DestinyUserContext context)
            throws DestinyGlobalException {
        // class code 900 is looked up as 032
        if (code.asString().equals("900"))
            code.setValue("032");

        // The cache is loaded on the first call only, because after that its size is no longer
        // zero.
        if (fixAssClassMap.size() == 0)
            fillFixAssClassMap(context);

        return fixAssClassMap.get(code.asString());
    }

    /**
     * Reads every fix_ass_class row, since the where clause is empty, and stores code to id. If
     * two rows share a code, the later row overwrites the earlier one.
     */
    private static void fillFixAssClassMap(DestinyUserContext context) throws DestinyGlobalException {
        DestinyMap fixAssClassAll = SQLUtils.getTableRowWhere(context, "fix_ass_class", "");

        for (int i = 0; i < fixAssClassAll.size(); i++) {
            fixAssClassMap.put(fixAssClassAll.getValue(i).asMapObject().getPrimitive("code").asString(), fixAssClassAll
                    .getValue(i).asMapObject().getPrimitive("id"));
        }
    }

    /**
     * The source id is read as a long to match the map keys. An unmapped id yields null.
     */
    private static DestinyPrimitive getFixedAssetOwnKindId(DestinyPrimitive tetaId) throws DestinyGlobalException {

        if (fixedAssetOwnKindMap.size() == 0)
            fillFixedAssetOwnKindMap();

        return fixedAssetOwnKindMap.get(tetaId.asLong());
    }

    private static void fillFixedAssetOwnKindMap() throws DestinyGlobalException {

        fixedAssetOwnKindMap.put(1l, new DestinyPrimitive(8589935542l)); // A
        fixedAssetOwnKindMap.put(2l, new DestinyPrimitive(8589935543l)); // B
        fixedAssetOwnKindMap.put(3l, new DestinyPrimitive(8589935544l)); // C
        fixedAssetOwnKindMap.put(4l, new DestinyPrimitive(8589935545l)); // D
        fixedAssetOwnKindMap.put(5l, new DestinyPrimitive(8589935539l));
        fixedAssetOwnKindMap.put(21l, new DestinyPrimitive(8589935540l));
        fixedAssetOwnKindMap.put(41l, new DestinyPrimitive(8589935541l));
    }

    /**
     * Translates a source subtype into a target document type. The opening-balance value is
     * returned directly before the map is consulted, and a subtype missing from the map yields
     * null.
     */
    private static DestinyPrimitive getIdDocumentType(DestinyPrimitive tetaDocumentSubType)
            throws DestinyGlobalException {

        if (tetaDocumentSubType.asLong() == 8589934710l)
            return DOCUMENT_TYPE_BO;

        if (fixedAssetDocumentTypeMap.size() == 0)
            fillFixedAssetDocumentTypeMap();

        return fixedAssetDocumentTypeMap.get(tetaDocumentSubType.asLong());
    }

    private static void fillFixedAssetDocumentTypeMap() throws DestinyGlobalException {

        fixedAssetDocumentTypeMap.put(33l, new DestinyPrimitive(8589934715l)); // Relokacja
                                                                               // lokalna
                                                                               // naliczanie
        fixedAssetDocumentTypeMap.put(34l, new DestinyPrimitive(8589934713l)); // Relokacja
                                                                               // między
                                                                               // firmowa
                                                                               // Nadawca
        fixedAssetDocumentTypeMap.put(82l, new DestinyPrimitive(8589934713l)); // Relokacja
                                                                               // między
                                                                               // firmowa
                                                                               // Odbiorca
        fixedAssetDocumentTypeMap.put(22l, new DestinyPrimitive(8589934701l)); // MT
        // 35 and 61 share the turnover type with 22, so all three reach the branch of
        // getFixedAssetHistory that adds depreciation rows.
        fixedAssetDocumentTypeMap.put(35l, new DestinyPrimitive(8589934701l)); // MT
        fixedAssetDocumentTypeMap.put(61l, new DestinyPrimitive(8589934701l)); // MT
        fixedAssetDocumentTypeMap.put(24l, new DestinyPrimitive(8589934702l)); // Sprzedaż
        fixedAssetDocumentTypeMap.put(81l, new DestinyPrimitive(8589934702l)); // Sprzedaż
        fixedAssetDocumentTypeMap.put(26l, new DestinyPrimitive(8589934711l)); // LIKWIDACJA
        fixedAssetDocumentTypeMap.put(2l, new DestinyPrimitive(8589934710l)); // bilans
                                                                              // otwarcia
        fixedAssetDocumentTypeMap.put(21l, new DestinyPrimitive(8589934710l)); // bilans
                                                                               // otwarcia
        fixedAssetDocumentTypeMap.put(122l, new DestinyPrimitive(8589934710l)); // bilans
                                                                                // otwarcia
        fixedAssetDocumentTypeMap.put(27l, new DestinyPrimitive(8589934760l));
        // Subtypes 27 and 29 share one target type.
        fixedAssetDocumentTypeMap.put(29l, new DestinyPrimitive(8589934760l));
        fixedAssetDocumentTypeMap.put(28l, new DestinyPrimitive(8589934761l));
        // Subtypes 28 and 30 share another target type.
        fixedAssetDocumentTypeMap.put(30l, new DestinyPrimitive(8589934761l));
    }
}
