package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelvefen.music.R;

// Binding for layout sort_dialog: the sort fields, the direction hint and the switch card.
public final class SortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView checkboxCard;

  @NonNull
  public final TextView checkboxCardSupporting;

  @NonNull
  public final MaterialSwitch checkboxCardSwitch;

  @NonNull
  public final TextView checkboxCardTitle;

  @NonNull
  public final TextView directionHint;

  @NonNull
  public final RecyclerView list;

  private SortDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView checkboxCard, @NonNull TextView checkboxCardSupporting, @NonNull MaterialSwitch checkboxCardSwitch, @NonNull TextView checkboxCardTitle, @NonNull TextView directionHint, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.checkboxCard = checkboxCard;
    this.checkboxCardSupporting = checkboxCardSupporting;
    this.checkboxCardSwitch = checkboxCardSwitch;
    this.checkboxCardTitle = checkboxCardTitle;
    this.directionHint = directionHint;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogBinding bind(@NonNull View rootView) {
    int id = R.id.checkbox_card;
    MaterialCardView checkboxCard = ViewBindings.findChildViewById(rootView, id);
    if (checkboxCard != null) {
      id = R.id.checkbox_card_supporting;
      TextView checkboxCardSupporting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCardSupporting != null) {
        id = R.id.checkbox_card_switch;
        MaterialSwitch checkboxCardSwitch = ViewBindings.findChildViewById(rootView, id);
        if (checkboxCardSwitch != null) {
          id = R.id.checkbox_card_title;
          TextView checkboxCardTitle = ViewBindings.findChildViewById(rootView, id);
          if (checkboxCardTitle != null) {
            id = R.id.direction_hint;
            TextView directionHint = ViewBindings.findChildViewById(rootView, id);
            if (directionHint != null) {
              id = R.id.list;
              RecyclerView list = ViewBindings.findChildViewById(rootView, id);
              if (list != null) {
                return new SortDialogBinding((LinearLayout) rootView, checkboxCard, checkboxCardSupporting, checkboxCardSwitch, checkboxCardTitle, directionHint, list);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
