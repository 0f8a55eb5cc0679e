/*
 * Collects the sample rates an audio output device reports across its audio profiles into one
 * sorted, duplicate-free immutable list.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioProfile;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.TreeSet;

public abstract class AudioSampleRates {
  public static final ImmutableList<Integer> defaultRates = ImmutableList.of(12);

  public static ImmutableList getSupportedSampleRates(AudioDeviceInfo audioDeviceInfo) {
    var profiles = PlatformApis.getAudioProfiles(audioDeviceInfo);

    // The TreeSet drops repeated rates and orders them by the reverse of the key from
    // SortKeyFunction(0).
    var result = new TreeSet<>(
        Comparator.comparing(new SortKeyFunction(0)).reversed()
    );

    for (var obj : profiles) {
      AudioProfile profile = AndroidApi.asAudioProfile(obj);

      // Profiles with encapsulation type 1 are skipped, as are profiles whose format
      // Constants.isSupportedEncoding rejects.
      if (AndroidApi.getEncapsulationType(profile) == 1) {
        continue;
      }
      if (!Constants.isSupportedEncoding(AndroidApi.getFormat(profile))) {
        continue;
      }

      int[] sampleRates = AndroidApi.getSampleRates(profile);
      for (int rate : sampleRates) {
        result.add(rate);
      }
    }

    // Empty when no profile qualifies.
    return ImmutableList.copyOf(result);
  }
}
