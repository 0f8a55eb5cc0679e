package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelvefen.music.R;

// Binding for layout sleep_timer_active_sheet: the running sleep timer's dial, its time left, when
// it stops, and the buttons beside it.
public final class SleepTimerActiveSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepTimerDial dial;

  @NonNull
  public final TextView dialHero;

  @NonNull
  public final TextView stopsAt;

  @NonNull
  public final MaterialButton actionReduce;

  @NonNull
  public final MaterialButton actionExtend;

  private SleepTimerActiveSheetBinding(@NonNull LinearLayout rootView, @NonNull SleepTimerDial dial, @NonNull TextView dialHero, @NonNull TextView stopsAt, @NonNull MaterialButton actionReduce, @NonNull MaterialButton actionExtend) {
    this.rootView = rootView;
    this.dial = dial;
    this.dialHero = dialHero;
    this.stopsAt = stopsAt;
    this.actionReduce = actionReduce;
    this.actionExtend = actionExtend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerActiveSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_timer_active_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTimerActiveSheetBinding bind(@NonNull View rootView) {
    int id = R.id.dial;
    SleepTimerDial dial = ViewBindings.findChildViewById(rootView, id);
    if (dial != null) {
      id = R.id.dial_hero;
      TextView dialHero = ViewBindings.findChildViewById(rootView, id);
      if (dialHero != null) {
        id = R.id.stops_at;
        TextView stopsAt = ViewBindings.findChildViewById(rootView, id);
        if (stopsAt != null) {
          id = R.id.action_reduce;
          MaterialButton actionReduce = ViewBindings.findChildViewById(rootView, id);
          if (actionReduce != null) {
            id = R.id.action_extend;
            MaterialButton actionExtend = ViewBindings.findChildViewById(rootView, id);
            if (actionExtend != null) {
              return new SleepTimerActiveSheetBinding((LinearLayout) rootView, dial, dialHero, stopsAt, actionReduce, actionExtend);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
