package pl.qualanix.lib.gui.components.progress;

public class SynchronizationProgressEvent extends ProgressEvent {
    public int blocksCount = 0; // ilość bloków do przetworzenia
    public int blocksLeft = 0; // ilość pozostałych bloków do przetworzenia
    public int rowCount = 0; // liczba rekordów w obecnie przetwarzanym bloku
    public int actRow = 0; // obecnie przetwarzany rekord z bloku

    private ExtProgressPaneBarModel mainProgressModel = new ExtProgressPaneBarModel("");
    private ExtProgressPaneBarModel detailsProgressModel = new ExtProgressPaneBarModel("");

    // parametr to liczba pozostałych bloków; największa dotąd wartość staje się łączną liczbą bloków
    public void setBlocksCount(int blocksCount) {
        if (blocksCount>this.blocksCount) {
            this.blocksCount = blocksCount;

            updateMainModel();
        }
        // For example, calls with 10, 7 and 3 give total 10 and progress 0, 3 and 7. A larger
        // later value becomes the new total with progress 0.
        this.blocksLeft = blocksCount;
        updateMainModel();
    }

    /**
     * setTotal resets progress to 0, so setProgress must come after it.
     */
    private void updateMainModel() {
        mainProgressModel.setTotal(blocksCount);
        mainProgressModel.setProgress(blocksCount - blocksLeft);
    }

    @Override
    public ExtProgressPaneBarModel getMainProgressModel() {
        return mainProgressModel;
    }

    @Override
    public ExtProgressPaneBarModel getDetailsProgressModel() {
        return detailsProgressModel;        
    }
}
