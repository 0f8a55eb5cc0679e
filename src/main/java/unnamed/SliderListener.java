package unnamed;

import com.google.android.material.slider.Slider;

/**
 * Slider change listener of a kind-19 VariantHolder (primary the slider, secondary its
 * SliderStateBinder). The code shows no work done on a change, so none is done here.
 */
public final class SliderListener implements Slider.OnChangeListener {
    public final VariantHolder holder;

    public SliderListener(VariantHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
    }
}
