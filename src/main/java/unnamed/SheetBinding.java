package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * The body of a bottom sheet that builds its own view binding (as the speed and pitch sheet does).
 */
public interface SheetBinding extends ViewBinding {
}
