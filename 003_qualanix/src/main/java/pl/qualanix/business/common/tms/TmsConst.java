/*
 * Holds shared long constants: record ids for a resource definition, task definitions, task
 * prototypes and a system action, five day/time-kind values, and three small worker-category
 * codes. Some values repeat across groups (0x200000001L appears three times), so a value only has
 * meaning next to the group it belongs to.
 */
package pl.qualanix.business.common.tms;

public class TmsConst {

	/**
	 * The private constructor means no instance can be created; the class is used only through its
	 * static fields.
	 */
	private TmsConst() {
	}
	
	/**
	 * Same value as ID_TASK_DEFINITION_GODZINY and ID_TASK_PROTOTYPE_PRACOWAL; compare it only
	 * with resource-definition ids.
	 */
	public static final long ID_RESOURCES_DEFINITION_WORKER = 0x200000001L;
	
	/**
	 * These five values are not contiguous: four run in sequence and ONLY_DURATION sits apart from
	 * them, so a range check over them would wrongly take in the values in the gap.
	 */
	public static final long ALL_DAY = 0x200000066L;
	public static final long ONLY_DATE = 0x200000067L;
	public static final long POINT_IN_TIME = 0x200000068L;
	public static final long TIME_JOB = 0x200000069L;
	public static final long ONLY_DURATION = 0x20000006DL;
	
	//Task definition
	public static final long ID_TASK_DEFINITION_ZLEC = 0x200000003L;
	/**
	 * Task definition ids overlap task prototype ids (for example 0x200000003L is also
	 * ID_TASK_PROTOTYPE_CHOROBOWE_ZAKLADOWE_80), so a definition id must never be matched against
	 * prototype ids.
	 */
	public static final long ID_TASK_DEFINITION_JEDNORG = 0x200000004L;
	public static final long ID_TASK_DEFINITION_NIEOBEC = 0x200000002L;
	public static final long ID_TASK_DEFINITION_GODZINY = 0x200000001L;
	
	//Task prototype
	public static final long ID_TASK_PROTOTYPE_PRZEPUSTKA = 0x20000000DL;
	public static final long ID_TASK_PROTOTYPE_PRACOWAL = 0x200000001L;
	public static final long ID_TASK_PROTOTYPE_URLOP = 0x200000002L;
	public static final long ID_TASK_PROTOTYPE_URLOP_NA_ZADANIE = 0x200000008L;
	public static final long ID_TASK_PROTOTYPE_URLOP_OKOLICZNOSCIOWY = 0x20000000EL;
	public static final long ID_TASK_PROTOTYPE_URLOP_OPIEKA = 0x20000000AL;
	public static final long ID_TASK_PROTOTYPE_KREW = 0x20000000FL;
	public static final long ID_TASK_PROTOTYPE_POSZUKIWANIE_PRACY = 0x20000001FL;
	public static final long ID_TASK_PROTOTYPE_NIEOBECNOSC_PLATNA = 0x200000010L;
	public static final long ID_TASK_PROTOTYPE_NIEOBECNOSC_NIEUSPRAWIEDLIWIONA = 0x200000007L;
	public static final long ID_TASK_PROTOTYPE_NIEOBECNOSC_USPRAWIEDLIWIONA_BEZPLATNA = 0x200000013L;
	public static final long ID_TASK_PROTOTYPE_URLOP_BEZPLATNY = 0x200000012L;
	
	/**
	 * Each numeric-suffix variant is a separate prototype with its own id, not one prototype with
	 * a parameter.
	 */
	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_ZAKLADOWE_80 = 0x200000003L;
	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_ZAKLADOWE_100 = 0x200000004L;
	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_ZUS_80 = 0x200000005L;
	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_ZUS_100 = 0x200000006L;
	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_ZUS_70 = 0x200000025L;
	
	public static final long ID_TASK_PROTOTYPE_OPIEKA_PLATNA_ZUS = 0x200000017L;
	public static final long ID_TASK_PROTOTYPE_WYPADEK_PRZY_PRACY = 0x200000018L;

	public static final long ID_TASK_PROTOTYPE_CHOROBOWE_CIAZA = 0x200000019L;

	public static final long ID_TASK_PROTOTYPE_WYPADEK_WDRODZE_ZAKLADOWY_100 = 0x20000001EL;
	public static final long ID_TASK_PROTOTYPE_WYPADEK_WDRODZE_ZUS_100 = 0x200000038L;

	public static final long ID_TASK_PROTOTYPE_MACIERZYNSKIE = 0x200000009L;
	public static final long ID_TASK_PROTOTYPE_MACIERZYNSKIE80 = 0x200000026L;
	public static final long ID_TASK_PROTOTYPE_RODZICIELSKI80 = 0x200000027L;
	public static final long ID_TASK_PROTOTYPE_RODZICIELSKI60 = 0x200000028L;

	public static final long ID_TASK_PROTOTYPE_URLOP_OJCOWSKI = 0x200000016L;
	public static final long ID_TASK_PROTOTYPE_WYCHOWAWCZE_1 = 0x200000014L;
	public static final long ID_TASK_PROTOTYPE_WYCHOWAWCZE_2 = 0x200000015L;

	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_CH_75 = 0x20000001AL;
	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_CH_90 = 0x200000023L;
	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_CH_100 = 0x20000001BL;

	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_WY_75 = 0x20000001CL;
	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_WY_90 = 0x20000001DL;
	public static final long ID_TASK_PROTOTYPE_REHABILITACYJNE_WY_100 = 0x200000024L;

	//System actions
	public static final long ID_SYS_ACTION_SYMBOLE_EWIDENCJI = 0x20000002DL;

	/**
	 * These are plain codes 0, 1 and 2 rather than record ids; WORKER_ALL is zero.
	 */
	public static final long WORKER_ALL = 0;
	public static final long WORKER_NOT_MENTAL = 1;
	public static final long WORKER_MENTAL = 2;
}
