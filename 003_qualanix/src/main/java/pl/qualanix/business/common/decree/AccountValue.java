/*
 * Contract for the ct and dt amounts of one account: getters read them, and the addTo methods add
 * a value and return the result.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.lib.dataobjects.DestinyDecimal;

/**
 *
 * Kwoty pojedynczego konta.
 */
public interface AccountValue {
    
        public DestinyDecimal getCt();
        
        public DestinyDecimal getDt();
        
        public DestinyDecimal addToCt(DestinyDecimal value);
        
        public DestinyDecimal addToDt(DestinyDecimal value);

}
