package pl.qualanix.lib.export.components;

import pl.qualanix.lib.option.definitions.domains.FileExportComponent;

/**
 * Maps a component type id to its implementation. Static use only.
 */
public class ExportComponentFactory {

    private ExportComponentFactory() {
    }

    /**
     * An unknown type id returns null rather than throwing.
     */
    public static ExportComponent createInstance(FileExportComponent fileExportComponent) {

        if (fileExportComponent.idExportComponentType().asLong() == 205) {
            return new TextExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == 206) {
            return new ListExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == 229) {
            return new DefinitionExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == 258) {
            return new OptionExportComponent(fileExportComponent);
        } else if (fileExportComponent.idExportComponentType().asLong() == 263) {
            return new GroupExportComponent(fileExportComponent);
        }
        return null;
    }

}
