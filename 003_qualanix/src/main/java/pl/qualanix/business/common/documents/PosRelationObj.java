/*
 * Plain holder for the values of one pos-relation: two positions and two documents, each with its
 * sys-option id, plus a quantity and idPosRelation; every setter returns this so calls can be
 * chained.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class PosRelationObj {

	/**
	 * The eight id fields start as empty primitives, so their getters return a non-null value even
	 * when never set.
	 */
	private DestinyPrimitive idPos1 = new DestinyPrimitive("");
	private DestinyPrimitive idSysOptionPos1 = new DestinyPrimitive("");
	private DestinyPrimitive idPos2 = new DestinyPrimitive("");
	private DestinyPrimitive idSysOptionPos2 = new DestinyPrimitive("");
	private DestinyPrimitive idDoc1 = new DestinyPrimitive("");
	private DestinyPrimitive idSysOptionDoc1 = new DestinyPrimitive("");
	private DestinyPrimitive idDoc2 = new DestinyPrimitive("");
	private DestinyPrimitive idSysOptionDoc2 = new DestinyPrimitive("");
	/**
	 * No default here: getQuantity and getIdPosRelation return null until their setters are
	 * called.
	 */
	private DestinyPrimitive quantity;
	private DestinyPrimitive idPosRelation;
	public DestinyPrimitive getIdPos1() {
		return idPos1;
	}
	
	/**
	 * Setters store the given reference as it is, null included, and return this, e.g. new
	 * PosRelationObj().setIdPos1(a).setIdPos2(b).
	 */
	public PosRelationObj setIdPos1(DestinyPrimitive idPos1) {
		this.idPos1 = idPos1;
		return this;
	}
	public DestinyPrimitive getIdSysOptionPos1() {
		return idSysOptionPos1;
	}
	public PosRelationObj setIdSysOptionPos1(DestinyPrimitive idSysOptionPos1) {
		this.idSysOptionPos1 = idSysOptionPos1;
		return this;
	}
	public DestinyPrimitive getIdPos2() {
		return idPos2;
	}
	public PosRelationObj setIdPos2(DestinyPrimitive idPos2) {
		this.idPos2 = idPos2;
		return this;
	}
	public DestinyPrimitive getIdSysOptionPos2() {
		return idSysOptionPos2;
	}	
	public PosRelationObj setIdSysOptionPos2(DestinyPrimitive idSysOptionPos2) {
		this.idSysOptionPos2 = idSysOptionPos2;
		return this;
	}
	public DestinyPrimitive getIdDoc1() {
		return idDoc1;
	}
	public PosRelationObj setIdDoc1(DestinyPrimitive idDoc1) {
		this.idDoc1 = idDoc1;
		return this;
	}
	public DestinyPrimitive getIdSysOptionDoc1() {
		return idSysOptionDoc1;
	}
	public PosRelationObj setIdSysOptionDoc1(DestinyPrimitive idSysOptionDoc1) {
		this.idSysOptionDoc1 = idSysOptionDoc1;
		return this;
	}
	public DestinyPrimitive getIdDoc2() {
		return idDoc2;
	}
	public PosRelationObj setIdDoc2(DestinyPrimitive idDoc2) {
		this.idDoc2 = idDoc2;
		return this;
	}
	public DestinyPrimitive getIdSysOptionDoc2() {
		return idSysOptionDoc2;
	}
	public PosRelationObj setIdSysOptionDoc2(DestinyPrimitive idSysOptionDoc2) {
		this.idSysOptionDoc2 = idSysOptionDoc2;
		return this;
	}
	public DestinyPrimitive getQuantity() {
		return quantity;
	}
	public PosRelationObj setQuantity(DestinyPrimitive quantity) {
		this.quantity = quantity;
		return this;
	}

	public DestinyPrimitive getIdPosRelation() {
		return idPosRelation;
	}
	public PosRelationObj setIdPosRelation(DestinyPrimitive idPosRelation) {
		this.idPosRelation = idPosRelation;
		return this;
	}
}
