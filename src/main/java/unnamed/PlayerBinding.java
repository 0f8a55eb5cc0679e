package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Views of fragment_mini_player (R.layout.c2) as its screens read them; the mapper builds
 * FragmentMiniPlayerBinding on it.
 */
public abstract class PlayerBinding extends BindingHolder {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playButton;

    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected PlayerBinding(Object bindingComponent, View root, int localFieldCount,
                androidx.appcompat.widget.AppCompatImageView coverView,
                androidx.appcompat.widget.AppCompatImageView nextButton,
                androidx.appcompat.widget.AppCompatImageView playButton,
                com.google.android.material.progressindicator.LinearProgressIndicator progressBar,
                androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }
}
