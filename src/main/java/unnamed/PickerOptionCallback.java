/*
 * Serves the playback settings screen as a single Function1 whose branch is chosen by variant.
 * Variants 1, 3 and 5 turn an enum value into its title string, variant 0 stores a boolean
 * setting, and variant 2, variant 4 and the default open pickers. Variant 4 and the default build
 * an OptionPickerBottomSheet from every entry of an enum, mark the currently stored key as active,
 * and pass a request key that labels the sheet's result. Each branch reads or writes the shared
 * SettingsStore instance and uses the fragment for strings and its fragment manager.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvefen.music.activities.main.MainActivity;
import com.pelvefen.music.models.EQBandCount;
import com.pelvefen.music.models.PlaybackEngine;
import com.pelvefen.music.models.ReplayGainSourceMode;

import java.util.ArrayList;

import app.codec.NPFog;
import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import kotlin.jvm.functions.Function1;

public final class PickerOptionCallback
implements Function1 {

  /**
   * Picks the branch in invoke; any value other than 0 to 5 falls through to the replay gain
   * source picker.
   */
  public final int variant;
  public final PlaybackSettingsFragment fragment;

  public PickerOptionCallback(PlaybackSettingsFragment fragment, int variant) {
    this.variant = variant;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object options) {
    var fragment = this.fragment;

    switch (variant) {
      // Stores the toggle; when it is switched on while the engine is SYSTEM, asks the user to
      // change engine, and EngineChangeCallback receives the answer.
      case 0: {
        Boolean enabled = (Boolean) options;
        boolean enabledValue = enabled;
        BooleanSetting preference = SettingsStore.getInstance().engineDependentPref;
        preference.set(enabled);
        if (enabledValue && SettingsStore.getInstance().getPlaybackEngine() == PlaybackEngine.SYSTEM) {
          FragmentActivity activity = fragment.getActivity();
          // A host other than MainActivity, or a null activity when the fragment is detached,
          // skips the prompt.
          MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
          if (mainActivity != null) {
            mainActivity.promptEngineChange(new EngineChangeCallback(fragment));
          }
        }
        return Unit.INSTANCE;
      }
      case 1: {
        var playbackEngine = (PlaybackEngine) options;
        return fragment.getString(playbackEngine.getTitleRes());
      }
      case 2: {
        fragment.showPlaybackEnginePicker();
        return Unit.INSTANCE;
      }
      case 3: {
        var bandCount = (EQBandCount) options;
        return fragment.getString(bandCount.getTitleRes());
      }
      case 4: {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        String title = fragment.getString(NPFog.d(2132018533));
        // The stored band count's key marks which option the sheet shows as active.
        String activeKey = SettingsStore.getInstance().getEqBandCount().getStorageKey();
        Iterable entries = EQBandCount.getEntries();
        // Capacity is only a sizing hint, taken from the entries with 10 as the default.
        ArrayList pickerOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
        for (EQBandCount count : (Iterable<EQBandCount>) entries) {
          // Each option pairs an entry's storage key with its localized title, so the key the
          // sheet returns can be matched to a stored value.
          pickerOptions.add(new OptionPickerItem(count.getStorageKey(), fragment.getString(count.getTitleRes()), null));
        }
        var sheet = new OptionPickerBottomSheet();
        Pair[] arguments = new Pair[4];
        // The request key tells the eq band count result apart from the replay gain source result,
        // since both sheets use the same tag.
        arguments[0] = new Pair("request_key", "eq_band_count_picker");
        arguments[1] = new Pair("title", title);
        arguments[2] = new Pair("active_key", activeKey);
        ArrayList optionsCopy = new ArrayList<>(pickerOptions);
        arguments[3] = new Pair("options", optionsCopy);
        sheet.setArguments(BundleKt.bundleOf(arguments));
        sheet.show(fragmentManager, "OptionPickerBottomSheet");
        return Unit.INSTANCE;
      }
      case 5: {
        var sourceMode = (ReplayGainSourceMode) options;
        return fragment.getString(sourceMode.getTitleRes());
      }
      default: {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        String title = fragment.getString(NPFog.d(2132019055));
        EnumPreference preference = SettingsStore.getInstance().replayGainSource;
        // The preference value is cast to ReplayGainSourceMode to read the storage key that marks
        // the active option.
        String activeKey = ((ReplayGainSourceMode) preference.get()).getStorageKey();
        Iterable entries = ReplayGainSourceMode.getEntries();
        ArrayList pickerOptions = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
        for (ReplayGainSourceMode mode : (Iterable<ReplayGainSourceMode>) entries) {
          pickerOptions.add(new OptionPickerItem(mode.getStorageKey(), fragment.getString(mode.getTitleRes()), null));
        }
        var sheet = new OptionPickerBottomSheet();
        Pair[] arguments = new Pair[4];
        arguments[0] = new Pair("request_key", "replay_gain_source_picker");
        arguments[1] = new Pair("title", title);
        arguments[2] = new Pair("active_key", activeKey);
        ArrayList optionsCopy = new ArrayList<>(pickerOptions);
        arguments[3] = new Pair("options", optionsCopy);
        sheet.setArguments(BundleKt.bundleOf(arguments));
        sheet.show(fragmentManager, "OptionPickerBottomSheet");
        return Unit.INSTANCE;
      }
    }
  }
}
