/*
 * Pairs a fixed asset's data map with the depreciation to book for it, and caps the amount at the
 * map's "net" value on construction, so 150 against a net of 120 stores 120.
 */
package pl.qualanix.business.common.fixedassets;

import java.math.BigDecimal;

import pl.qualanix.lib.dataobjects.DestinyMap;

public class CalculatedDepreciation {
	public DestinyMap fixedAssetData; 
	public BigDecimal depreciation;
	public BigDecimal depreciationSoFar;
	
	public CalculatedDepreciation(DestinyMap fixedAssetData, BigDecimal depreciation){
		
        BigDecimal net = fixedAssetData.getPrimitive("net").asBigDecimal();
        if (depreciation.compareTo(net) == 1){
            depreciation = net;
        }
        
        this.fixedAssetData = fixedAssetData;
        this.depreciation = depreciation;		
	}
}
