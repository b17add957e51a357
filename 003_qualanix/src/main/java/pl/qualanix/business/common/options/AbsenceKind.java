/*
 * Gives typed access to absence kind records. It also keeps one static map of all kinds keyed by
 * id and offers static checks that classify a kind by its absence type id. The map is loaded from
 * the database by the first static lookup and reused by every later call. A check goes from kind
 * id to AbsenceKind to idAbsenceType, then compares that value with fixed type ids. An unknown
 * kind id gives false, not an exception.
 */
package pl.qualanix.business.common.options;

import java.util.Map;

import pl.qualanix.business.common.absence.SysConstAbsenceType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AbsenceKind extends DestinyOption {

    public AbsenceKind(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "absence_kind";
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive idAbsenceType() {
        return values.getPrimitive("id_sys_const_list-absence_type");
    }

    public void setIdAbsenceType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-absence_type", value);
    }

    /**
     * Loaded on the first absenceType() call from idAbsenceType and kept afterwards; changing the
     * id does not clear it.
     */
    private SysConstAbsenceType absenceType = null;

    public SysConstAbsenceType absenceType() throws DestinyGlobalException {
        if (absenceType == null) {
            SysConstAbsenceType value = new SysConstAbsenceType(null, executor);
            value.getById(idAbsenceType());
            absenceType = value;
        }
        return absenceType;
    }

    public void setAbsenceType(SysConstAbsenceType value) {
        values.setParam("id_sys_const_list-absence_type", value.id());
        // object cache skipped
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive benefitPercent() {
        return values.getPrimitive("benefit_percent");
    }

    public void setBenefitPercent(DestinyPrimitive value) {
        values.setParam("benefit_percent", value);
    }

    public DestinyPrimitive zusCode() {
        return values.getPrimitive("zus_code");
    }

    public void setZusCode(DestinyPrimitive value) {
        values.setParam("zus_code", value);
    }


    /**
     * Returns null for an id that is not in the cached map.
     */
    public static AbsenceKind getAbsenceKind(Long idAbsenceKind, DestinyExecutor executor) throws DestinyGlobalException {
        Map<Long, AbsenceKind> absenceKindMap = getAbsenceKind(executor);
        return absenceKindMap.get(idAbsenceKind);
    }

    /**
     * Only the executor from the first call is used for loading; executors passed later are
     * ignored, and rows added after that load are not seen.
     */
    public static Map<Long, AbsenceKind> getAbsenceKind(DestinyExecutor executor) throws DestinyGlobalException {
        // loaded once and cached for all callers
        if (absenceKindMap == null) {
            AbsenceKind table = new AbsenceKind(null, executor);
            absenceKindMap = table.getAllAsMapById();
        }
        return absenceKindMap;
    }

    /**
     * Stays null until the first getAbsenceKind(executor) call; nothing in this class resets it.
     */
    private static Map<Long, AbsenceKind> absenceKindMap = null;

    /**
     * Verifies if absence kind specified has RSA type of absence
     *
     * @param idAbsenceKind absence kind id
     * @param executor      executor to load options
     * @return true if absence kind has RSA type of absence otherwise false.
     * @throws DestinyGlobalException
     */
    public static boolean isZusAbsenceRSAKind(Long idAbsenceKind, DestinyExecutor executor) throws DestinyGlobalException {
        AbsenceKind absenceKind = getAbsenceKind(idAbsenceKind, executor);
        if (absenceKind == null) {
            return false;
        }

        // True for any type accepted by isZusAbsenceType, plus one additional type id.
        return isZusAbsenceType(absenceKind.idAbsenceType().asLong())
	        || absenceKind.idAbsenceType().asLong() == 8589935323L;

    }

    /**
     * Same lookup as isZusAbsenceRSAKind, without the additional id; an unknown kind id gives
     * false.
     */
    public static boolean isZusAbsenceKind(Long idAbsenceKind, DestinyExecutor executor) throws DestinyGlobalException {
        AbsenceKind absenceKind = getAbsenceKind(idAbsenceKind, executor);
        if (absenceKind == null) {
            return false;
        }

        return isZusAbsenceType(absenceKind.idAbsenceType().asLong());
    }

    /**
     * Matches exactly four fixed absence type ids.
     */
    private static boolean isZusAbsenceType(long idAbsenceType) {
        return idAbsenceType == 8589935324L || (idAbsenceType == 8589935321L) || (idAbsenceType == 8589935322L) || (idAbsenceType == 8589935685L);
    }

    private static boolean isZusAbsenceRSAType(long idAbsenceType) {
        return idAbsenceType == 8589935324L || (idAbsenceType == 8589935321L) || (idAbsenceType == 8589935322L) || (idAbsenceType == 8589935685L) || idAbsenceType == 8589935323L;
    }

    private static boolean isDiseasePayedByCompany(DestinyPrimitive idAbsenceKind, DestinyExecutor executor) throws DestinyGlobalException {
        if (idAbsenceKind == null) {
            return false;
        }
        AbsenceKind absenceKind = getAbsenceKind(idAbsenceKind.asLong(), executor);
        if (absenceKind == null) {
            return false;
        }

        return absenceKind.idAbsenceType().asLong() == 8589935321L;
    }

    /**
     * Reads this record's own type id directly, with no map lookup.
     */
    public boolean isDiseasePayedByCompany() throws DestinyGlobalException {
        return this.idAbsenceType().asLong() ==  8589935321L;
    }

    /**
     * Compares against a different fixed id than isDiseasePayedByCompany, so at most one of the
     * two can be true for a record.
     */
    public boolean isDiseasePayedByZus() {
        return this.idAbsenceType().asLong() ==  8589935322L;
    }

    /**
     * ID_OPTION is a primitive long while the others are boxed Long, so compare the boxed
     * constants with equals, because == between two Long objects compares references.
     */
    public static final long ID_OPTION = 8589934797L;
    public static final Long ID_URLOP_OPIEKA = 8589934602L;
    public static final Long ID_ZASILEK_OPIEKA = 8589934615L;
    public static final Long ID_ZASILEK_OPIEKA_CZLONEK_RODZINY = 8589934671L;
    public static final Long ID_ZASILEK_CHOROBOWE_CIAZA = 8589934617L;
    public static final Long ID_URLOP_OJCOWSKI = 8589934614L;

    public static final Long ID_URLOP_MACIERZYNSKI_100 = 8589934601L;
    public static final Long ID_URLOP_MACIERZYNSKI_80 = 8589934630L;

    public static final Long ID_URLOP_WYPOCZYNKOWY = 8589934594L;

    public static final Long ID_URLOP_NA_ZADANIE = 8589934600L;
    public static final Long ID_URLOP_RODZICIELSKI_100 = 8589934672L;
    public static final Long ID_URLOP_RODZICIELSKI_80 = 8589934631L;
    public static final Long ID_URLOP_RODZICIELSKI_60 = 8589934632L;

}
