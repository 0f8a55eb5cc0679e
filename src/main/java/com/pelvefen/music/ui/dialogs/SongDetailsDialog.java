/*
 * Builds a dialog that shows file and audio details for one song. The nested Companion puts the
 * song into the fragment arguments under "song" and shows the dialog under the tag "SONG_DETAILS".
 * onCreateDialog reads that argument, inflates the binding and observes tag data from a view model
 * scoped to this fragment. The observer fills the bound views: file fields first, then tag and
 * header fields inside a try block, and the song's own duration when the file is missing or
 * reading the tag fields throws. The binding is stored before observing, because the observer
 * reads it through a static accessor.
 */
package com.pelvefen.music.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.tag.JAudioTag;
import com.pelvefen.music.databinding.SongDetailsDialogBinding;
import com.pelvefen.music.dialogs.BaseDialogFragment;
import unnamed.MusicUtils;

import java.io.File;
import java.util.HashMap;

import com.pelvefen.music.models.tag.AudioHeader;

public final class SongDetailsDialog extends BaseDialogFragment {

    /**
     * Single shared instance, so callers can reach show and newInstance in the static style
     * SongDetailsDialog.Companion.show(...).
     */
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreateDialog before the observer is registered. It is read from the anonymous
     * observer through access$getBinding$p.
     */
    private SongDetailsDialogBinding binding;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * A typical entry point, which builds the dialog through newInstance so the song always
         * travels in the arguments bundle.
         */
        public static void show(FragmentActivity activity, Song song) {
            SongDetailsDialog.Companion.newInstance(song).show(activity.getSupportFragmentManager(), "SONG_DETAILS");
        }

        public final SongDetailsDialog newInstance(Song song) {
            SongDetailsDialog songDetailsDialog = new SongDetailsDialog();
            Bundle bundle = new Bundle();
            // The key must match the getParcelable("song") lookup in onCreateDialog.
            bundle.putParcelable("song", song);
            songDetailsDialog.setArguments(bundle);
            return songDetailsDialog;
        }
    }

    // Bit 4 of the mask means no default text was given, so "-" is used.
    public static void setTextOrDefaultWithFallback$default(SongDetailsDialog dialog, TextView textView, String text, String defaultText, int mask, Object unused) {
        if ((mask & 4) != 0) {
            defaultText = "-";
        }
        // A mask without that bit passes the caller's defaultText through unchanged.
        dialog.setTextOrDefault(textView, text, defaultText);
    }

    public static final SongDetailsDialogBinding access$getBinding$p(SongDetailsDialog dialog) {
        return dialog.binding;
    }

    public static final String access$formatSize(SongDetailsDialog dialog, long bytes) {
        return dialog.formatSizeMb(bytes);
    }

    /**
     * Uses integer division, so the result is truncated. For example, 5,500,000 bytes becomes 5371
     * after dividing by 1024, then 5 after dividing again, giving "5 MB". Any file under 1,048,576
     * bytes shows "0 MB".
     */
    private final String formatSizeMb(long bytes) {
        return (bytes / 1024 / 1024) + " MB";
    }

    public final void setTextOrDefault(TextView textView, String text, String defaultText) {
        // text must be non-null; only an empty string selects the fallback text.
        if (text.length() == 0) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        SongDetailsDialogBinding binding = SongDetailsDialogBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = binding;
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SongDetailsDialog.this.dismiss();
            }
        });
        // Passing this as the owner scopes the view model to this fragment.
        SongDetailsViewModel songDetailsViewModel = new ViewModelProvider(this).get(SongDetailsViewModel.class);
        Song song = (Song) requireArguments().getParcelable("song");
        // With no song, the dialog dismisses itself and falls back to the superclass dialog. The
        // observer is never registered, and the inflated binding is not shown.
        if (song == null) {
            dismiss();
            return super.onCreateDialog(bundle);
        }
        // Observing with this fragment as the lifecycle owner. Only Resource.Success is handled,
        // so other states leave the views at their layout defaults.
        songDetailsViewModel.getTag(song).observe(this, new Observer<Resource<JAudioTag>>() {
            @Override
            public void onChanged(Resource<JAudioTag> resource) {
                if (resource instanceof Resource.Success) {
                    Resource.Success success = (Resource.Success) resource;
                    // This local song comes from the tag data and shadows the argument song. Its
                    // path decides which branch runs.
                    Song song = ((JAudioTag) success.getData()).getSong();
                    File file = new File(song.getPath());
                    if (file.exists()) {
                        TextView fileName = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).fileName;
                        fileName.setText(file.getName());
                        TextView filePath = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).filePath;
                        filePath.setText(file.getAbsolutePath());
                        TextView fileSize = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).fileSize;
                        fileSize.setText(SongDetailsDialog.access$formatSize(SongDetailsDialog.this, file.length()));
                        try {
                            TextView year = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).year;
                            String yearText;
                            // Fall back to the song's own year when the tag has none.
                            if (((JAudioTag) success.getData()).getYear().length() == 0) {
                                // Both -1 and 0 count as unknown. A song year of 1999 with an
                                // empty tag year shows "1999", while 0 shows "-".
                                if (song.getYear() == -1 || song.getYear() == 0) {
                                    yearText = "-";
                                } else {
                                    yearText = String.valueOf(song.getYear());
                                }
                            } else {
                                yearText = ((JAudioTag) success.getData()).getYear();
                            }
                            year.setText(yearText);
                            TextView disc = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).disc;
                            // Passing mask 4 with a null default makes an empty disc string show
                            // "-".
                            SongDetailsDialog.setTextOrDefaultWithFallback$default(SongDetailsDialog.this, disc,
                                    ((JAudioTag) success.getData()).getDisc(), null, 4, null);
                            TextView track = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).track;
                            SongDetailsDialog.setTextOrDefaultWithFallback$default(SongDetailsDialog.this, track,
                                    ((JAudioTag) success.getData()).getTrack(), null, 4, null);
                            AudioHeader audioHeader = ((JAudioTag) success.getData()).getAudioHeader();
                            TextView fileFormat = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).fileFormat;
                            fileFormat.setText(audioHeader.getFormat());
                            TextView trackLength = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).trackLength;
                            // The tag's length is in milliseconds, the unit song.getDuration() is
                            // passed in below.
                            trackLength.setText(MusicUtils.formatDuration(((JAudioTag) success.getData()).getTagDurationMs()));
                            // For example, a bitrate of 320 becomes "320 kb/s". Likewise, a sample
                            // rate of 44100 below becomes "44100 Hz".
                            String bitrateText = audioHeader.getBitRate() + " kb/s";
                            TextView bitrate = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).bitrate;
                            bitrate.setText(bitrateText);
                            String samplingRateText = audioHeader.getSampleRate() + " Hz";
                            TextView samplingRate = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).samplingRate;
                            samplingRate.setText(samplingRateText);
                            TextView channel = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).channel;
                            String channels = audioHeader.getChannels();
                            SongDetailsDialog.setTextOrDefaultWithFallback$default(SongDetailsDialog.this, channel, channels, null, 4, null);
                            TextView bitsPerSample = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).bitsPerSample;
                            SongDetailsDialog.setTextOrDefaultWithFallback$default(SongDetailsDialog.this, bitsPerSample,
                                    String.valueOf(audioHeader.getBitsPerSample()), null, 4, null);
                            // Returning here keeps the tag-based track length. Without it, the
                            // trailing line would overwrite that length with the song's duration.
                            return;
                        } catch (Exception e) {
                            // Any failure partway through only logs. Fields already filled stay as
                            // they are, and control falls to the duration fallback below.
                            Log.d("EXCEPTION SONG_DETAILS", e.toString());
                        }
                    } else {
                        // The file is missing, so the title stands in for the file name. Path,
                        // size and header fields stay unfilled.
                        TextView fileName = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).fileName;
                        fileName.setText(song.getTitle());
                    }
                    // Without readable audio headers, show the duration known to the library.
                    TextView trackLength = SongDetailsDialog.access$getBinding$p(SongDetailsDialog.this).trackLength;
                    trackLength.setText(MusicUtils.formatDuration(song.getDuration()));
                }
            }
        });
        // The returned dialog shows the binding root. Because of this, the fields update in place
        // when the observer fires later.
        return createBaseBuilder().setView(this.binding.getRoot()).create();
    }

    @Override
    public void clearViewCache() {
        // Only clears the map when one exists, so a null viewCache is a no-op.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, and the cache is cleared afterwards.
        super.onDestroyView();
        clearViewCache();
    }
}
