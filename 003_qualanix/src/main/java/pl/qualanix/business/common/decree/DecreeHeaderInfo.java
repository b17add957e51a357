/*
 * Carries four optional decree header values as public fields. Each setter stores its value and
 * returns the same object, so calls can be chained, e.g. new
 * DecreeHeaderInfo().setDocumentType(a).setDescription(b).
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DecreeHeaderInfo {

    /**
     * Any field whose setter is never called stays null, so readers must check it before use.
     */
    public DestinyPrimitive documentType = null;
    public DestinyPrimitive description = null;
    public DestinyPrimitive decreeState = null;
    public DestinyPrimitive decreeDateType = null;

    public DecreeHeaderInfo setDocumentType(DestinyPrimitive value) {
        this.documentType = value;
        return this;
    }

    public DecreeHeaderInfo setDescription(DestinyPrimitive value) {
        this.description = value;
        return this;
    }

    public DecreeHeaderInfo setDecreeState(DestinyPrimitive value) {
        this.decreeState = value;
        return this;
    }

    public DecreeHeaderInfo setDecreeDateType(DestinyPrimitive value) {
        this.decreeDateType = value;
        return this;
    }

}
