package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelvefen.music.widget.preference.InlineSliderView;

// Binding for the external player's layout (external_player): a compact and an expanded body,
// each with its artwork, title, artist, times, seek slider and buttons, inside the player card.
public final class ExternalPlayerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;
  @NonNull public final TextView artistCompact;
  @NonNull public final TextView artistExpanded;
  @NonNull public final MaterialButton back10Compact;
  @NonNull public final MaterialButton back10Expanded;
  @NonNull public final ViewGroup bodyContainer;
  @NonNull public final MaterialButton btnClose;
  @NonNull public final MaterialButton btnExpandCollapse;
  @NonNull public final View compactBody;
  @NonNull public final View dragHandle;
  @NonNull public final TextView elapsedCompact;
  @NonNull public final TextView elapsedExpanded;
  @NonNull public final View expandedBody;
  @NonNull public final ImageView eyebrowIcon;
  @NonNull public final TextView eyebrowText;
  @NonNull public final ViewGroup formatChips;
  @NonNull public final MaterialButton fwd10Compact;
  @NonNull public final MaterialButton fwd10Expanded;
  @NonNull public final ImageView imageCompact;
  @NonNull public final ImageView imageExpanded;
  @NonNull public final MaterialButton openCompact;
  @NonNull public final MaterialButton openExpanded;
  @NonNull public final MaterialButton playPauseCompact;
  @NonNull public final MaterialButton playPauseExpanded;
  @NonNull public final MaterialCardView playerCard;
  @NonNull public final TextView remainingCompact;
  @NonNull public final TextView remainingExpanded;
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final InlineSliderView seekCompact;
  @NonNull public final InlineSliderView seekExpanded;
  @NonNull public final TextView titleCompact;
  @NonNull public final TextView titleExpanded;

  public ExternalPlayerBinding(@NonNull ConstraintLayout root, @NonNull TextView artistCompact,
      @NonNull TextView artistExpanded, @NonNull MaterialButton back10Compact,
      @NonNull MaterialButton back10Expanded, @NonNull ViewGroup bodyContainer,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnExpandCollapse,
      @NonNull View compactBody, @NonNull View dragHandle, @NonNull TextView elapsedCompact,
      @NonNull TextView elapsedExpanded, @NonNull View expandedBody, @NonNull ImageView eyebrowIcon,
      @NonNull TextView eyebrowText, @NonNull ViewGroup formatChips,
      @NonNull MaterialButton fwd10Compact, @NonNull MaterialButton fwd10Expanded,
      @NonNull ImageView imageCompact, @NonNull ImageView imageExpanded,
      @NonNull MaterialButton openCompact, @NonNull MaterialButton openExpanded,
      @NonNull MaterialButton playPauseCompact, @NonNull MaterialButton playPauseExpanded,
      @NonNull MaterialCardView playerCard, @NonNull TextView remainingCompact,
      @NonNull TextView remainingExpanded, @NonNull ConstraintLayout rootView,
      @NonNull InlineSliderView seekCompact, @NonNull InlineSliderView seekExpanded,
      @NonNull TextView titleCompact, @NonNull TextView titleExpanded) {
    this.root = root;
    this.artistCompact = artistCompact;
    this.artistExpanded = artistExpanded;
    this.back10Compact = back10Compact;
    this.back10Expanded = back10Expanded;
    this.bodyContainer = bodyContainer;
    this.btnClose = btnClose;
    this.btnExpandCollapse = btnExpandCollapse;
    this.compactBody = compactBody;
    this.dragHandle = dragHandle;
    this.elapsedCompact = elapsedCompact;
    this.elapsedExpanded = elapsedExpanded;
    this.expandedBody = expandedBody;
    this.eyebrowIcon = eyebrowIcon;
    this.eyebrowText = eyebrowText;
    this.formatChips = formatChips;
    this.fwd10Compact = fwd10Compact;
    this.fwd10Expanded = fwd10Expanded;
    this.imageCompact = imageCompact;
    this.imageExpanded = imageExpanded;
    this.openCompact = openCompact;
    this.openExpanded = openExpanded;
    this.playPauseCompact = playPauseCompact;
    this.playPauseExpanded = playPauseExpanded;
    this.playerCard = playerCard;
    this.remainingCompact = remainingCompact;
    this.remainingExpanded = remainingExpanded;
    this.rootView = rootView;
    this.seekCompact = seekCompact;
    this.seekExpanded = seekExpanded;
    this.titleCompact = titleCompact;
    this.titleExpanded = titleExpanded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
