package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class SetDocVatSummary implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        EditControl oldEdit = (EditControl) arguments[0];
        DestinyUserContext context = (DestinyUserContext) arguments[1];

        //klon danych edycji
        DestinyMap actData = oldEdit.getData().cloneWithEx().asMapObject();

        //klon edycji
        EditControl actEdit = new EditControl(actData, oldEdit.getOption(),
                new String(oldEdit.changedData()), context.manager,
                context.getDataProvider().getExecutor()
        );
        actEdit.setIdSysRow( oldEdit.getData().getPrimitive("id") );
        oldEdit.setIdSysRow( oldEdit.getData().getPrimitive("id") );

        //wykonanie testowego przeliczenia
        DocumentCountEdit testCountEdit = new DocumentCountEdit();

        arguments[0] = actEdit; // zamiana na edycje testową
        testCountEdit.run(arguments);
        arguments[0] = oldEdit; // zamiana na oryginalną edycje

        // testy porównawcze sum
        if ( oldEdit.getData().getPrimitive("net_value").asDD().scale2().
                isDifferent( actEdit.getData().getPrimitive("net_value").asDD().scale2() ) ) {
            return null;
        }
        if ( oldEdit.getData().getPrimitive("vat_value").asDD().scale2().
                isDifferent( actEdit.getData().getPrimitive("vat_value").asDD().scale2() ) ) {
            return null;
        }
        if ( oldEdit.getData().getPrimitive("tot_value").asDD().scale2().
                isDifferent( actEdit.getData().getPrimitive("tot_value").asDD().scale2() ) ) {
            return null;
        }

        //zapisanie sum
        DocumentCountEdit documentCountEdit = new DocumentCountEdit();
        documentCountEdit.run(arguments);


        return null;
    }
}
