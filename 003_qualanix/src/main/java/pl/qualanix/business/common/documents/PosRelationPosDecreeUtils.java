/*
 * Pairs decree positions against each other, recording each pairing as a relation row of one fixed
 * type. Both join methods split the selected rows by sign and compute each row's remaining amount
 * with getLeftValue. They then walk the two groups greedily, carrying an unused remainder from one
 * pairing into the next. Rows cleared in full are removed from the caller's arrays, and
 * getSidePosRelation decides which row goes into id_pos1 and which into id_pos2.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.decree.options.SysConstAccountSite;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * klasa dostarcza metod odpowiedzialnych za mechanizm rozliczeniowy operujący na posrelation.
 * Rozliczane rekordy są łączone relacjami posrelation na kwotę, o jaką zostały wzajemnie rozliczone.
 * Obecnie obsługiwane są tylko pozycje dekretu.
 */
public class PosRelationPosDecreeUtils {
	/**
	 * Sys-option id written for both sides of every relation created here.
	 */
	final static DestinyPrimitive idDecreePosSysOption = new DestinyPrimitive(8589934652L);
	/**
	 * Relation type of every relation created here; PosRelationBusiness checks the same value to
	 * refresh decree cleared ids.
	 */
	final static DestinyPrimitive idRelationPosCtDt = new DestinyPrimitive(8589935508L);

	/**
	 * Clears negative amounts against non-negative ones on a single account side; fewer than two
	 * rows, or rows all of one sign, return without change.
	 */
	public static void joinOneSideDifferentSign(DestinyUserContext context,DestinyArray selectedRows,long sysConstAccountSite, HandlerResponse response) throws DestinyGlobalException {
		if (selectedRows.size() < 2) {return;}
		String side = SysConstAccountSite.getFieldCutName(sysConstAccountSite);
		String valueName = "value_"+side;

		DestinyArray A = new DestinyArray();
		DestinyArray B = new DestinyArray();
		DestinyMap row;
		for (int i = 0;i< selectedRows.size();i++) {
			row = selectedRows.getMap(i);
			// A value of exactly zero counts as non-negative and goes to B.
			if ( row.getDecimal(valueName).lessThan(DestinyDecimal.ZERO)) {
				A.add(row); //ujemne
			}else {
				B.add(row); //nieujemne
			}
		}
		if (A.size() == 0 || B.size() == 0) {
			return;
		}

		DestinyMap rowA;
		DestinyMap rowB;
		DestinyDecimal valueA;
		DestinyDecimal valueB = DestinyDecimal.ZERO;
		// Despite the names, valueA holds the current B row's remainder and valueB holds the
		// remainder of A's head row.
		for (int i = 0;i< B.size();i++) {
			rowB = B.getMap(i);
			valueA = getLeftValue(context, rowB.getPrimitive("id") ,rowB.getPrimitive(valueName), sysConstAccountSite,true);
			while (!valueA.isEqualZero() && A.size() > 0) {
				rowA = A.getMap(0);
				// valueB is reloaded only once it is used up, so a partly used A row carries its
				// remainder over to the next B row.
				if (valueB.isEqualZero()) {
					valueB = getLeftValue(context, rowA.getPrimitive("id"),rowA.getPrimitive(valueName), sysConstAccountSite,false);
				}
				DestinyDecimal clearedValue;
				// Example: a B row of 100 against A rows -30 and -80 clears 30 and drops the first
				// A row, then clears 70 and drops the B row, leaving valueB at 10 for the next B
				// row.
				if (valueB.isEqual(valueA)) {
					clearedValue = valueA;
					selectedRows.remove(rowB);
					selectedRows.remove(rowA);
					A.remove(rowA);
				}else if (valueB.biggerThan(valueA)) {
					clearedValue = valueA;
					selectedRows.remove(rowB);
				}else {
					clearedValue = valueB;
					selectedRows.remove(rowA);
					A.remove(rowA);
				}
				valueA = valueA.subtract(clearedValue);
				valueB = valueB.subtract(clearedValue);
				// With positive = true, the Dt side puts the B row in id_pos1 and the Ct side puts
				// it in id_pos2.
				int sidePos = getSidePosRelation(sysConstAccountSite, true);
				if (sidePos == 1) {
					PosRelation.addPosRelationWithoutDoc(rowB.getPrimitive("id"), rowA.getPrimitive("id"), idDecreePosSysOption, idDecreePosSysOption, idRelationPosCtDt, clearedValue.toPrimitive(), context);
				}else if (sidePos == 2) {
					PosRelation.addPosRelationWithoutDoc(rowA.getPrimitive("id"), rowB.getPrimitive("id"), idDecreePosSysOption, idDecreePosSysOption, idRelationPosCtDt, clearedValue.toPrimitive(), context);
				}
			}
		}		
	}

	/**
	 * Remaining amount is |totValue| minus the quantities of clearing relations where id sits on
	 * the side given by getSidePosRelation; e.g. -150 with 50 already cleared gives 100. A side
	 * code of 0 returns zero, and the join loops never run on a zero remainder.
	 */
	public static DestinyDecimal getLeftValue(DestinyUserContext context,DestinyPrimitive id,DestinyPrimitive totValue,long sysConstAccountSite,boolean positive) throws DestinyGlobalException {
		int sidePosRelation = getSidePosRelation(sysConstAccountSite, positive);
		DestinyPrimitive cleared = null;
		if (sidePosRelation == 1) {
			cleared = PosRelation.sumQuantityPos1(null, null, id, idDecreePosSysOption, idRelationPosCtDt, context, null);
		}else if (sidePosRelation == 2) {
			cleared = PosRelation.sumQuantityPos2(null, null, id, idDecreePosSysOption, idRelationPosCtDt, context, null);
		}
		if (cleared != null) {
			return totValue.asDD().abs().subtract(cleared.asDD());
		}
		return DestinyDecimal.ZERO;

	}

	/**
	 * WN_DT maps positive to 1 and negative to 2, MA_CT maps the reverse, and any other site gives
	 * 0.
	 */
	public static int getSidePosRelation(long sysConstAccountSite,boolean positive) {
		if (sysConstAccountSite == SysConstAccountSite.WN_DT) {
			if (positive) {
				return 1;
			}
			return 2;
		}else if (sysConstAccountSite == SysConstAccountSite.MA_CT) {
			if (positive) {
				return 2;
			}
			return 1;
		}
		return 0;
	}

	/**
	 * Clears Dt rows against Ct rows of the same sign: positive keeps values above zero, otherwise
	 * values below zero, so zero rows never take part. It returns early when either list, or
	 * either filtered list, is empty.
	 */
	public static void joinTwoSide(DestinyUserContext context,DestinyArray selectedRowsDt,DestinyArray selectedRowsCt,boolean positive, HandlerResponse response) throws DestinyGlobalException {
		if (selectedRowsDt.size() < 1) {return;}
		if (selectedRowsCt.size() < 1) {return;}

		DestinyArray selectedRowsDtTemp = new DestinyArray();
		DestinyArray selectedRowsCtTemp = new DestinyArray();

		DestinyMap row;
		String sideDt = SysConstAccountSite.getFieldCutName(SysConstAccountSite.WN_DT);
		String valueNameDt = "value_"+sideDt;

		String sideCt = SysConstAccountSite.getFieldCutName(SysConstAccountSite.MA_CT);
		String valueNameCt = "value_"+sideCt;

		for (int i = 0;i< selectedRowsDt.size();i++) {
			row = selectedRowsDt.getMap(i);
			if (positive) {
				if ( row.getDecimal(valueNameDt).biggerThan(DestinyDecimal.ZERO)) {
					selectedRowsDtTemp.add(row);
				}					
			}else {
				if ( row.getDecimal(valueNameDt).lessThan(DestinyDecimal.ZERO)) {
					selectedRowsDtTemp.add(row);
				}
			}

		}
		for (int i = 0;i< selectedRowsCt.size();i++) {
			row = selectedRowsCt.getMap(i);
			if (positive) {
				if ( row.getDecimal(valueNameCt).biggerThan(DestinyDecimal.ZERO)) {
					selectedRowsCtTemp.add(row);
				}					
			}else {
				if ( row.getDecimal(valueNameCt).lessThan(DestinyDecimal.ZERO)) {
					selectedRowsCtTemp.add(row);
				}
			}
		}
		if (selectedRowsDtTemp.size() < 1) {return;}
		if (selectedRowsCtTemp.size() < 1) {return;}

		DestinyMap rowDt;
		DestinyMap rowCt;
		DestinyDecimal leftValueDt;
		DestinyDecimal leftValueCt = DestinyDecimal.ZERO;
		for (int i = 0;i< selectedRowsDtTemp.size();i++) {
			rowDt = selectedRowsDtTemp.getMap(i);
			leftValueDt = getLeftValue(context, rowDt.getPrimitive("id") ,rowDt.getPrimitive(valueNameDt), SysConstAccountSite.WN_DT, positive);
			// leftValueCt is reloaded only once it is used up, so a Ct row's remainder carries
			// across Dt rows, as in the one-side join.
			while (!leftValueDt.isEqualZero() && selectedRowsCtTemp.size() > 0) {
				rowCt = selectedRowsCtTemp.getMap(0);
				if (leftValueCt.isEqualZero()) {
					leftValueCt = getLeftValue(context, rowCt.getPrimitive("id"),rowCt.getPrimitive(valueNameCt), SysConstAccountSite.MA_CT,positive);
				}
				DestinyDecimal clearedValue;
				if (leftValueCt.isEqual(leftValueDt)) {
					clearedValue = leftValueDt;
					// Removing rows from the caller's arrays leaves only those with a remainder.
					// Removing from the temp Ct list keeps its head on the next unfinished Ct row.
					selectedRowsDt.remove(rowDt);
					selectedRowsCt.remove(rowCt);
					selectedRowsCtTemp.remove(rowCt);
				}else if (leftValueCt.biggerThan(leftValueDt)) {
					clearedValue = leftValueDt;
					selectedRowsDt.remove(rowDt);
				}else {
					clearedValue = leftValueCt;
					selectedRowsCt.remove(rowCt);
					selectedRowsCtTemp.remove(rowCt);
				}
				leftValueDt = leftValueDt.subtract(clearedValue);
				leftValueCt = leftValueCt.subtract(clearedValue);
				// Positive pairs put the Dt row in id_pos1; negative pairs put the Ct row there.
				int sidePos = getSidePosRelation(SysConstAccountSite.WN_DT, positive);
				if (sidePos == 1) {
					PosRelation.addPosRelationWithoutDoc(rowDt.getPrimitive("id"), rowCt.getPrimitive("id"), idDecreePosSysOption, idDecreePosSysOption, idRelationPosCtDt, clearedValue.toPrimitive(), context);
				}else if (sidePos == 2) {
					PosRelation.addPosRelationWithoutDoc(rowCt.getPrimitive("id"), rowDt.getPrimitive("id"), idDecreePosSysOption, idDecreePosSysOption, idRelationPosCtDt, clearedValue.toPrimitive(), context);
				}
			}
		}	
	}
}
