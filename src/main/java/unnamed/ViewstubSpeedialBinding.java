package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvefen.music.fabmenu.SpeedDialView;

/**
 * Binds viewstub_speedial (R.layout.im), whose root is the speed dial itself.
 */
public class ViewstubSpeedialBinding extends LayoutSpeedDialBinding {
  public ViewstubSpeedialBinding(@NonNull View root) {
    super(null, root, 0, (SpeedDialView) root);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
