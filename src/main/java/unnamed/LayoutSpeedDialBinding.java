package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.fabmenu.SpeedDialView;

/**
 * Binding of the main screen's speed dial (viewstub_speedial); ViewstubSpeedialBinding maps it.
 */
public abstract class LayoutSpeedDialBinding extends ViewDataBinding {
  @NonNull
  public final SpeedDialView speedDial;

  protected LayoutSpeedDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpeedDialView speedDial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedDial = speedDial;
  }
}
