/*
 * Holds the document date and document number of one fixed_asset_amort_doc row in its value map.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Tabela przechowująca informacje o numeracji dokumentu
 * w podsystemie Amortyzacji
 */
public class FixedAssetAmortDoc extends DestinyOption {

    public FixedAssetAmortDoc(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "fixed_asset_amort_doc";
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive docDate) {
        values.setParam("doc_date", docDate);
    }
    /**
     * Builds a Numeration for doc_no and fills it from the first map of the doc_no array, but only
     * when that parameter exists. Otherwise the Numeration comes back without values set.
     */
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("doc_no");
        if (values.hasParameter("doc_no")) numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        return numeration;
    }

}
