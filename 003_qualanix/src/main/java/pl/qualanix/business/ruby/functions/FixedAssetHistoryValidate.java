/*
 * Checks a fixed-asset history document and posts warnings on its fields. For seven document
 * types, it checks that the `fixed_data` rows contain both an `isBil` kind and an `isTax` kind.
 * For one of those types, it also compares the asset's adoption date with the document date.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class FixedAssetHistoryValidate implements RubyFunction
{
    @Override
    public Object run(Object... args) throws DestinyGlobalException
    {
        EditControl edit = (EditControl) args[0];
        DestinyUserContext context = (DestinyUserContext) args[1];
        validate(edit, context);

        return null;
    }

    private void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException
    {
        long docType = edit.field("id_document_type").value().asLong();

        if(docType == 8589934710L
                || docType == 8589934701L
                || docType == 8589934702L
                || docType == 8589934711L
                || docType == 8589934712L
                || docType == 8589934761L
                || docType == 8589934760L){
            DestinyArray array = edit.field("fixed_data").valueArray();
            // Quota 8589934784L sets both flags. For example, rows with only 8589934785L give
            // `isBil` alone and a warning, a single 8589934784L row gives no warning, and no rows
            // at all give no warning.
            boolean isBil = false;
            boolean isTax = false;
            for(int i = 0;i<array.size();i++){
                DestinyMap row = array.getMap(i);
                long valueType = row.getPrimitive("id_sys_const_list-fix_quota").asLong();
                if(valueType == 8589934784L || valueType == 8589934785L){
                    isBil= true;
                }
                if(valueType == 8589934784L || valueType == 8589934786L){
                    isTax= true;
                }
            }
            if(isBil && !isTax){
                edit.field("fixed_data").warning("Dokument posiada tylko wartość bilansową, brak wartości podatkowej.");
            }
            if(!isBil && isTax){
                edit.field("fixed_data").warning("Dokument posiada tylko wartość podatkową, brak wartości bilansowej.");
            }
        }

        // Loads the asset named by `id_fixed_asset`. If its adoption date differs from the
        // document date, it warns on the `date` field and shows both dates.
        if(docType == 8589934701L){
            FixedAsset fa = new FixedAsset(null, context.getDataProvider().getExecutor());
            fa.getById(edit.field("id_fixed_asset").value());
            if(!fa.adoptionDate().asDateTime().isEqual(edit.field("date").value().asDateTime())){
                edit.field("date").warning("Data przyjęcia na środku trwałym (" + fa.adoptionDate().asString() + ")" +
                "jest inna niż data OT ("+edit.field("date").value().asString()+").");
            }
        }
    }

}
