package pl.qualanix.lib.utils.tree;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Rolls detail amounts up a parent-linked tree. The result has one row per tree node: its own
 * total in destSelfQuota and the total of all its descendants in destGroupQuota.
 */
public class TreeSummaryUtils {
	
	/**
	 * Count summary on group tree
	 * @param treeStructure Tree map
	 * @param treeKeyParent Key to parent value in tree map
	 * @param detailMap Detail map for tree
	 * @param sourceQuota Source sum parameter key
	 * @param destSelfQuota Dest self row summary parameter key
	 * @param destGroupQuota Dest group summary parameter key
	 * @param detailTreeKey Detail map key to tree key
	 * @param detailTreeParentKey Detail map key to tree parent key
	 * @return Group key with sum at all levels
	 */
	public static DestinyMap countTreeGroup(DestinyMap treeStructure,
			String treeKeyParent, DestinyMap detailMap, String sourceQuota,
			String destSelfQuota,String destGroupQuota,
			String detailTreeKey,String detailTreeParentKey){
		
		DestinyMap result = new DestinyMap();
		int idRowResult = 1;
		
		// Rows whose detailTreeParentKey is 0 are skipped. A 0 id means there is no tree node to
		// attach the amount to.
		for(int i=0;i<detailMap.size();i++){
			DestinyMap rowDetail = detailMap.getValue(i).asMapObject();
			
			DestinyPrimitive idTree = rowDetail.getPrimitive(detailTreeParentKey);
			if(idTree.asLong()==0)continue;
			
			// treeStructure is keyed by node id as a string. The node's own parent id, read below,
			// is what lets the next level climb one step.
			DestinyMap parentRow = treeStructure.getMapParam(idTree.asString());
			
			DestinyMap resRow = new DestinyMap();
			// Result keys are a running counter starting at 1. The counter is handed on to the
			// ancestor pass so its keys continue the sequence.
			result.setParam(String.valueOf(idRowResult++), resRow);
			
			resRow.setParam(destSelfQuota, 
					resRow.getPrimitive(destGroupQuota).asDD()
					.add(rowDetail.getPrimitive(sourceQuota).asDD()).toPrimitive());
			resRow.setParam(detailTreeKey, idTree);
			resRow.setParam(detailTreeParentKey, parentRow.getPrimitive(treeKeyParent));
			
		}
		
		// Each recursive pass lifts amounts one level up. Example: an amount on node 5, whose
		// parent is 3, whose parent is 0, first yields row (5,3). The next pass yields (3,0), and
		// the pass after that skips it and stops.
		DestinyMap treeMap = countSimpleTreeFromMap(treeStructure, 
				treeKeyParent,result, detailTreeKey, detailTreeParentKey,
				destSelfQuota, destGroupQuota,idRowResult);
		if(treeMap.size()>0)result.putMap(treeMap);
		
		ArrayList<String> field = new ArrayList<String>();
		field.add(detailTreeKey);
		field.add(detailTreeParentKey);
		ArrayList<String> sumField = new ArrayList<String>();
		sumField.add(destSelfQuota);
		sumField.add(destGroupQuota);
		// Grouping on node and parent merges all rows for a node. Self amounts come only from
		// detail rows; group amounts come only from descendant rows.
		result = result.getGroupBy(field, sumField);
		
		return result;
	}

	/**
	 * Builds one row per input row for the next level up, copying sourceQuota into destQuota. It
	 * recurses until a level produces no rows.
	 */
	private static DestinyMap countSimpleTreeFromMap(
			DestinyMap treeStructure, String treeKeyParent,
			DestinyMap detailMap, String detailTreeKey,
			String detailTreeParentKey, String sourceQuota, String destQuota, int idRowResult) {
		
		
		DestinyMap result = new DestinyMap();
		
		for(int i=0;i<detailMap.size();i++){
			DestinyMap rowDetail = detailMap.getValue(i).asMapObject();
			
			DestinyPrimitive idTree = rowDetail.getPrimitive(detailTreeParentKey);
			if(idTree.asLong()==0)continue;
			
			DestinyMap parentRow = treeStructure.getMapParam(idTree.asString());
			
			DestinyMap resRow = new DestinyMap();
			result.setParam(String.valueOf(idRowResult++), resRow);
			
			resRow.setParam(destQuota, 
					rowDetail.getPrimitive(sourceQuota).asDD().toPrimitive());
			resRow.setParam(detailTreeKey, idTree);
			resRow.setParam(detailTreeParentKey, parentRow.getPrimitive(treeKeyParent));
			
		}
		
		if(result.size()>0){
			// Rows built here only carry destQuota, so deeper levels read and write that same
			// column.
			DestinyMap treeMap = countSimpleTreeFromMap(treeStructure, 
				treeKeyParent, result, detailTreeKey, detailTreeParentKey,
				destQuota, destQuota,idRowResult);
			if(treeMap.size()>0)result.putMap(treeMap);
		}
		
		return result;
	}

	@SuppressWarnings("unused")
	private static DestinyMap getRowId(DestinyMap source,
			DestinyPrimitive id,int idRowResult) {
		
		DestinyMap result = source.getMapParam(id.asString());
		if(result==null){
			result = new DestinyMap();
			source.setParam(String.valueOf(idRowResult), result);
		}
		return result;
	}
	
}
