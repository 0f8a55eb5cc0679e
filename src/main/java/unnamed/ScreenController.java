package unnamed;

/** Ties a screen to its model (DispatchRunnable case 13 reloads the model). */
public final class ScreenController {
    public final ReloadableModel viewModel;

    public ScreenController(ReloadableModel viewModel) {
        this.viewModel = viewModel;
    }
}
