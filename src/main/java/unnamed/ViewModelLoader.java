package unnamed;

/** Holds a view model whose load is posted (MultiTaskRunnable case 13). */
public final class ViewModelLoader {
    public final MultiTaskViewModel viewModel;

    public ViewModelLoader(MultiTaskViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
