package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvefen.music.R;

/**
 * layout/donate_support: the support page of the donate sheet (hero, rate banner, featured card and
 * the grid of tiers).
 */
public final class DonateSupportBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View heroWashPrimary;
    @NonNull
    public final View heroWashTertiary;
    @NonNull
    public final TextView heroWordmark;
    @NonNull
    public final View rateBanner;
    @NonNull
    public final View featuredCard;
    @NonNull
    public final DonateTierBinding cardLove;
    @NonNull
    public final DonateTierBinding cardMeal;
    @NonNull
    public final DonateTierBinding cardMovie;
    @NonNull
    public final DonateTierBinding cardPizza;

    private DonateSupportBinding(@NonNull View rootView, @NonNull View heroWashPrimary,
            @NonNull View heroWashTertiary, @NonNull TextView heroWordmark, @NonNull View rateBanner,
            @NonNull View featuredCard, @NonNull DonateTierBinding cardLove, @NonNull DonateTierBinding cardMeal,
            @NonNull DonateTierBinding cardMovie, @NonNull DonateTierBinding cardPizza) {
        this.rootView = rootView;
        this.heroWashPrimary = heroWashPrimary;
        this.heroWashTertiary = heroWashTertiary;
        this.heroWordmark = heroWordmark;
        this.rateBanner = rateBanner;
        this.featuredCard = featuredCard;
        this.cardLove = cardLove;
        this.cardMeal = cardMeal;
        this.cardMovie = cardMovie;
        this.cardPizza = cardPizza;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DonateSupportBinding bind(@NonNull View rootView) {
        int id = R.id.hero_wash_primary;
        missingId: {
            View heroWashPrimary = ViewBindings.findChildViewById(rootView, id);
            if (heroWashPrimary == null) {
                break missingId;
            }
            id = R.id.hero_wash_tertiary;
            View heroWashTertiary = ViewBindings.findChildViewById(rootView, id);
            if (heroWashTertiary == null) {
                break missingId;
            }
            id = R.id.hero_wordmark;
            TextView heroWordmark = ViewBindings.findChildViewById(rootView, id);
            if (heroWordmark == null) {
                break missingId;
            }
            id = R.id.rate_banner;
            View rateBanner = ViewBindings.findChildViewById(rootView, id);
            if (rateBanner == null) {
                break missingId;
            }
            id = R.id.featured_card;
            View featuredCard = ViewBindings.findChildViewById(rootView, id);
            if (featuredCard == null) {
                break missingId;
            }
            id = R.id.card_love;
            View cardLove = ViewBindings.findChildViewById(rootView, id);
            if (cardLove == null) {
                break missingId;
            }
            id = R.id.card_meal;
            View cardMeal = ViewBindings.findChildViewById(rootView, id);
            if (cardMeal == null) {
                break missingId;
            }
            id = R.id.card_movie;
            View cardMovie = ViewBindings.findChildViewById(rootView, id);
            if (cardMovie == null) {
                break missingId;
            }
            id = R.id.card_pizza;
            View cardPizza = ViewBindings.findChildViewById(rootView, id);
            if (cardPizza == null) {
                break missingId;
            }
            return new DonateSupportBinding(rootView, heroWashPrimary, heroWashTertiary, heroWordmark,
                    rateBanner, featuredCard, DonateTierBinding.bind(cardLove), DonateTierBinding.bind(cardMeal),
                    DonateTierBinding.bind(cardMovie), DonateTierBinding.bind(cardPizza));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
