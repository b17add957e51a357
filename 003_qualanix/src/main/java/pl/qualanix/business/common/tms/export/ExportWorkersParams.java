/*
 * Builds the named parameter map that the export command passes to the external procedure, one key
 * per setter. Callers set the event type plus the fields that event needs and hand over getAsMap()
 * directly. Because the constructor writes a default for every key except none, each call sends
 * the full parameter set.
 */
package pl.qualanix.business.common.tms.export;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Parametry procedury eksportu danych pracownikow / zadan do pcb
 */
public class ExportWorkersParams {

	/**
	 * These numeric values are what the procedure receives as atyp_zdarzenia, so they must stay as
	 * they are. They are not in declaration order: EVENT_DEL_DISTRIBUTOR is 4 and
	 * EVENT_ADD_DISTRIBUTOR is 5.
	 */
	public static final int EVENT_CLEAR_MONTH         = 0;
	public static final int EVENT_ADD_WORK_DAY        = 1;
	public static final int EVENT_ADD_ABSENCE         = 2;
	public static final int EVENT_ADD_OVERTIME        = 3;
	public static final int EVENT_ADD_DISTRIBUTOR     = 5;
	public static final int EVENT_DEL_DISTRIBUTOR   = 4;
	public static final int EVENT_CHECK_STATUS      = 6;
	public static final int EVENT_CLEAR_POINTS		= 7;
	public static final int EVENT_ADD_FOREIGN_DISTRIBUTOR		= 8;

	/**
	 * getAsMap returns this same map, so a setter called after handing it over still changes what
	 * the holder sees.
	 */
	private DestinyMap map = new DestinyMap();

	/**
	 * Defaults are the current time, zero for every numeric key and points of BigDecimal.ZERO.
	 * Because the event type defaults to 0, a fresh object means EVENT_CLEAR_MONTH until
	 * setTypZdarzenia is called.
	 */
	public ExportWorkersParams() {
		this.setData(DateTime.now());
		this.setIdJedOrg(0);
		this.setIdPrac(0);
		this.setIdZlec(0);
		this.setKol(0);
		this.setSymEwidcp(0);
		this.setTypZdarzenia(0);
		this.setWartosc(0);
		this.setStatus(0);

		this.setPoints(new DestinyPrimitive(BigDecimal.ZERO));
	}

	public DestinyMap getAsMap() {
		return this.map;
	}

	public void setTypZdarzenia(int aTyp) {
		map.setParam("atyp_zdarzenia", new DestinyPrimitive(Integer.valueOf(aTyp)));
	}
	
	public int getTypZdarzenia() {
		return map.getPrimitive("atyp_zdarzenia").asInt();
	}

	public void setIdPrac(long aId) {
		map.setParam("aid_prac", new DestinyPrimitive(Long.valueOf(aId)));
	}
	
	public long getIdPrac() {
		return map.getPrimitive("aid_prac").asLong();
	}

	public void setData(DateTime aDat) {
		map.setParam("adat", new DestinyPrimitive(aDat));
	}

	public DateTime getData() throws DestinyGlobalException {
		return new DateTime(map
				.getPrimitive("adat")
				.asDate());
	}

	public void setIdZlec(long aId) {
		map.setParam("aid_zlec", new DestinyPrimitive(Long.valueOf(aId)));
	}

	public long getIdZlec() {
		return map.getPrimitive("aid_zlec").asLong();
	}

	public void setIdJedOrg(long id) {
		map.setParam("aid_JedOrg", new DestinyPrimitive(Long.valueOf(id)));
	}

	public long getIdJedOrg() {
		return map.getPrimitive("aid_JedOrg").asLong();
	}

	public void setWartosc(double wartosc) {
		map.setParam("awartosc", new DestinyPrimitive(Double.valueOf(wartosc)));
	}

	public double getWartosc() {
		return map.getPrimitive("awartosc").asDouble();
	}

	public void setKol(int kol) {
		map.setParam("akol", new DestinyPrimitive(Integer.valueOf(kol)));
	}

	public int getKol() {
		return map.getPrimitive("akol").asInt();
	}

	public void setSymEwidcp(long asymewidcp) {
		map.setParam("asymewidcp", new DestinyPrimitive(Long.valueOf(asymewidcp)));
	}

	public int getSymEwidcp() {
		return map.getPrimitive("asymewidcp").asInt();
	}

	/**
	 * The status is stored under the key aczy_mozna, the name the procedure expects for it.
	 */
	public void setStatus(int status) {
		map.setParam("aczy_mozna", new DestinyPrimitive(Integer.valueOf(status)));
	}

	public int getStatus() {
		return map.getPrimitive("aczy_mozna").asInt();
	}

	/**
	 * The given primitive is stored as passed. The export command hands in task.point() directly,
	 * which may have no value.
	 */
	public void setPoints(DestinyPrimitive points) {
		map.setParam("apunkty", points);
	}

}
