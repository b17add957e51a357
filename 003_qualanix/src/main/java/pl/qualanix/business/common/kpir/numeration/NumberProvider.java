package pl.qualanix.business.common.kpir.numeration;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Interface to provide row number value
 */
public interface NumberProvider {

    /**
     * move to the next number value
     */
    public void moveNext();

    /**
     * get number value (value will be set in given field in a row)
     * @return value for the row
     */
    public DestinyPrimitive getValue();
}
