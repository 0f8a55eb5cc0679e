/*
 * Describes an audio format with its channel capability, given either as a plain maximum channel
 * count or as a set of channel masks from which that maximum is derived. A shared DEFAULT is built
 * once in the static initializer, and it takes the mask form only on API level TIRAMISU and later.
 * Equality, hashing and the text form cover all three fields.
 */
package unnamed;

import android.os.Build;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile2 {
   public final int format;
   public final int maxChannelCount;
   /**
    * Null when built from a channel count; otherwise it is the ImmutableSet form of the given
    * masks.
    */
   public final ImmutableSet channelMasks;
   public static final AudioProfile2 DEFAULT;
   static {
      AudioProfile2 profile;
      // On newer API levels the default lists one mask per count from 1 through 10, so its
      // maxChannelCount is the widest of those masks' bit counts rather than a fixed 10.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         ImmutableSet.Builder channelMasks = new ImmutableSet.Builder();
         for (int i = 1; i <= 10; i++) {
            channelMasks.add(Constants.channelMaskFor(i));
         }
         profile = new AudioProfile2(2, channelMasks.build());
      } else {
         profile = new AudioProfile2(2, 10);
      }

      DEFAULT = profile;
   }

   public AudioProfile2(int format, int maxChannelCount) {
      this.format = format;
      this.maxChannelCount = maxChannelCount;
      this.channelMasks = null;
   }

   public AudioProfile2(int format, Set masks) {
      this.format = format;
      // The given set is kept only if it is already an ImmutableSet that is neither sorted nor
      // a partial view; anything else is copied.
      ImmutableSet maskSet = ImmutableSet.copyOf(masks);
      this.channelMasks = maskSet;
      Iterator iterator = this.channelMasks.iterator();

      int channelCount = 0;

      // Each mask's set bits count as channels and the largest count wins, e.g. masks 0b11 and
      // 0b111111 give 2 and 6, so the result is 6; an empty set leaves 0.
      while (iterator.hasNext()) {
         channelCount = Math.max(channelCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
      }
      this.maxChannelCount = channelCount;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioProfile2)) {
         return false;
      } else {
         AudioProfile2 profile = (AudioProfile2) other;
         if (this.format == profile.format && this.maxChannelCount == profile.maxChannelCount && Objects.equals(this.channelMasks, profile.channelMasks)) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int count;
      ImmutableSet masks;
      count = this.maxChannelCount;
      masks = this.channelMasks;
      // Null masks hash as 0, consistent with Objects.equals in equals; e.g. format 2, count 10,
      // no masks gives (2*31+10)*31 = 2232.
      return (this.format * 31 + count) * 31 + (masks == null ? 0 : masks.hashCode());
   }

   @Override
   public final String toString() {
      int format = this.format;
      int count = this.maxChannelCount;
      ImmutableSet masks = this.channelMasks;
      return "AudioProfile[format=" + format + ", maxChannelCount=" + count + ", channelMasks=" + masks + "]";
   }
}
