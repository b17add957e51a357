/*
 * Maps a component definition to its implementation by testing its type id against five constants
 * in turn; an id that matches none of them yields null. The class cannot be instantiated and is
 * used only through its static method.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportComponentType;

public class ExportComponentFactory {

    private ExportComponentFactory() {
    }

    /**
     * List and group constructors call this for their children, so creating the top component
     * builds the whole nested component tree at once.
     */
    public static ExportComponent createInstance(FileExportComponent fileExportComponent) {

        if (fileExportComponent.idExportComponentType().asLong() == SysConstExportComponentType.TEKST) {
            return new TextExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == SysConstExportComponentType.LISTA) {
            return new ListExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == SysConstExportComponentType.DEFINICJA) {
            return new DefinitionExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == SysConstExportComponentType.OPCJA) {
            return new OptionExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == SysConstExportComponentType.GRUPA) {
            return new GroupExportComponent(fileExportComponent);
        }
        return null;
    }

}
