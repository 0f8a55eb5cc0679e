/*
 * Shows the details of one Song taken from the fragment arguments: a header with artwork and a
 * hi-res badge, a strip of format, rate, depth and channel tiles, file and tag sections, and an
 * artwork card. inflateBinding looks up every view of the layout by id and packs the ones it keeps
 * into a SongInfoBinding, which onViewCreated then fills. Values go through setValueOrDash, which
 * writes "—" for missing data, and the copy-on-tap handlers compare against that same "—" so
 * placeholders are never copied. The companion object holds tag-key tables plus tagLabel and
 * addTag, which turn raw tag keys into labels and collect distinct values into an ordered map.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelvefen.music.R
import com.pelvefen.music.models.Song

import kotlinx.coroutines.launch

import app.codec.NPFog

import java.text.StringCharacterIterator
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.math.abs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.ColorUtils
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors

class SongInfoFragment : BaseBindingFragment<SongInfoBinding, ViewBinding>() {

    /**
     * Assigned in onViewCreated from the "song" argument; channelLabel reads it in its fallback
     * branch, so calling that before onViewCreated has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var song: Song

    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): ViewBinding {
        // Inflated with attachToRoot false, so the view is not added to container here; its root
        // must be a NestedScrollView for the cast further down to succeed.
        val view = inflater.inflate(R.layout.bi, container, false)

        // Looks up a required child view, failing with the missing id's resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required call throws on a missing id, so the whole layout is checked at inflation,
        // including views that are only looked up and never stored.
        val albumArt = required<ShapeableImageView>(R.id.album_art)
        val artworkCardGroup = required<LinearLayout>(R.id.artwork_card_group)
        val artworkDimValue = required<TextView>(R.id.artwork_dim_value)
        val artworkFormatValue = required<TextView>(R.id.artwork_format_value)
        // Guidelines, barriers, spacers, dividers and labels are only checked for presence; their
        // results are dropped because SongInfoBinding takes no argument for them.
        required<Guideline>(R.id.artwork_g_33)
        required<Guideline>(R.id.artwork_g_66)
        val artworkSizeValue = required<TextView>(R.id.artwork_size_value)
        val dragHandle = required<View>(R.id.drag_handle)
        val extraTagsContainer = required<LinearLayout>(R.id.extra_tags_container)
        required<Space>(R.id.file_bottom_space)
        required<Barrier>(R.id.file_dates_barrier)
        required<View>(R.id.file_div_1)
        required<View>(R.id.file_div_2)
        required<View>(R.id.file_div_3)
        required<View>(R.id.file_div_4)
        required<Guideline>(R.id.file_g_50)
        required<View>(R.id.file_vdiv_1)
        required<View>(R.id.file_vdiv_2)
        required<View>(R.id.file_vdiv_3)
        val formatExtraContainer = required<LinearLayout>(R.id.format_extra_container)
        val hiresBadge = required<TextView>(R.id.hires_badge)
        required<TextView>(R.id.lbl_album)
        required<TextView>(R.id.lbl_album_artist)
        required<TextView>(R.id.lbl_artist)
        required<TextView>(R.id.lbl_artwork_dim)
        required<TextView>(R.id.lbl_artwork_format)
        required<TextView>(R.id.lbl_artwork_size)
        required<TextView>(R.id.lbl_bitrate)
        required<TextView>(R.id.lbl_composer)
        required<TextView>(R.id.lbl_date_added)
        required<TextView>(R.id.lbl_date_modified)
        required<TextView>(R.id.lbl_disc)
        required<TextView>(R.id.lbl_file_name)
        required<TextView>(R.id.lbl_genre)
        required<TextView>(R.id.lbl_length)
        required<TextView>(R.id.lbl_path)
        required<TextView>(R.id.lbl_samplerate)
        required<TextView>(R.id.lbl_size)
        required<TextView>(R.id.lbl_track)
        required<TextView>(R.id.lbl_year)
        // Unchecked cast: a layout whose root is another view type throws ClassCastException here
        // rather than the null-pointer error used for missing ids.
        val root = view as NestedScrollView
        val songSubtitle = required<TextView>(R.id.song_subtitle)
        val songTitle = required<TextView>(R.id.song_title)
        val specChanLabel = required<TextView>(R.id.spec_chan_label)
        val specChanValue = required<TextView>(R.id.spec_chan_value)
        required<TextView>(R.id.spec_depth_label)
        val specDepthValue = required<TextView>(R.id.spec_depth_value)
        required<TextView>(R.id.spec_format_label)
        val specFormatValue = required<TextView>(R.id.spec_format_value)
        required<TextView>(R.id.spec_rate_label)
        val specRateValue = required<TextView>(R.id.spec_rate_value)
        required<Space>(R.id.tags_bottom_space)
        required<View>(R.id.tags_div_1)
        required<View>(R.id.tags_div_2)
        required<View>(R.id.tags_div_3)
        required<Guideline>(R.id.tags_g_33)
        required<Guideline>(R.id.tags_g_50)
        required<Guideline>(R.id.tags_g_66)
        required<Barrier>(R.id.tags_row2_barrier)
        required<Barrier>(R.id.tags_row3_barrier)
        required<View>(R.id.tags_vdiv_1)
        required<View>(R.id.tags_vdiv_2)
        required<View>(R.id.tags_vdiv_3)
        required<View>(R.id.tags_vdiv_4)
        val tileChan = required<LinearLayout>(R.id.tile_chan)
        val tileDepth = required<LinearLayout>(R.id.tile_depth)
        val tileFormat = required<LinearLayout>(R.id.tile_format)
        val tileRate = required<LinearLayout>(R.id.tile_rate)
        val valAlbum = required<TextView>(R.id.val_album)
        val valAlbumArtist = required<TextView>(R.id.val_album_artist)
        val valArtist = required<TextView>(R.id.val_artist)
        val valBitrate = required<TextView>(R.id.val_bitrate)
        val valComposer = required<TextView>(R.id.val_composer)
        val valDateAdded = required<TextView>(R.id.val_date_added)
        val valDateModified = required<TextView>(R.id.val_date_modified)
        val valDisc = required<TextView>(R.id.val_disc)
        val valFileName = required<TextView>(R.id.val_file_name)
        val valGenre = required<TextView>(R.id.val_genre)
        val valLength = required<TextView>(R.id.val_length)
        val valPath = required<TextView>(R.id.val_path)
        val valSamplerate = required<TextView>(R.id.val_samplerate)
        val valSize = required<TextView>(R.id.val_size)
        val valTrack = required<TextView>(R.id.val_track)
        val valYear = required<TextView>(R.id.val_year)
        // Arguments are positional, so their order must match the SongInfoBinding constructor; two
        // swapped views of the same type would still compile and fill the wrong fields.
        return SongInfoBinding(
            root, albumArt, artworkCardGroup, artworkDimValue,
            artworkFormatValue, artworkSizeValue, dragHandle, extraTagsContainer, formatExtraContainer,
            hiresBadge, songSubtitle, songTitle, specChanLabel, specChanValue,
            specDepthValue, specFormatValue, specRateValue, tileChan,
            tileDepth, tileFormat, tileRate, valAlbum,
            valAlbumArtist, valArtist, valBitrate, valComposer, valDateAdded,
            valDateModified, valDisc, valFileName, valGenre, valLength,
            valPath, valSamplerate, valSize, valTrack, valYear
        )
    }

    override val themeResId: Int
        get() = R.style.nl

    // ── Populate ─────────────────────────────────────────────────────────────
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a "song" parcelable the sheet is dismissed and nothing below runs, so song stays
        // uninitialised.
        val passedSong = arguments?.getParcelable<Song>("song")
            ?: return dismiss()

        song = passedSong

        // ── Header ───────────────────────────────────────────────────────────
        ArtworkLoader.loadArtwork(binding.albumArt, song, Glide.with(this))
        binding.songTitle.text = song.title
        // TextView marquee scrolling only runs while the view is selected, so the title is marked
        // selected to let a long title scroll when the layout enables marquee.
        binding.songTitle.isSelected = true
        // The year is appended only when positive, giving e.g. "Artist · 2019"; a year of 0 leaves
        // the artist name alone.
        binding.songSubtitle.text =
            if (song.year > 0) "${song.displayArtistName} · ${song.year}"
            else song.displayArtistName

        // Hi-Res badge
        val props = song.audioProperties
        // The badge is shown and filled only for hi-res audio; otherwise GONE hides it so it takes
        // no space.
        if (props.isHiRes()) {
            binding.hiresBadge.visibility = View.VISIBLE
            // Both fields are strings that may hold non-numeric text such as "-", so toIntOrNull
            // yields null and that part of the spec is left out.
            val bd = props.bitsPerSample.toIntOrNull()
            val sr = props.sampleRate.toIntOrNull()
            // Integer division truncates: 96000 gives 96 and 44100 gives 44, so the badge reads
            // e.g. "24-bit · 96 kHz".
            val sKhz = if (sr != null) sr / 1000 else null
            val spec = listOfNotNull(
                if (bd != null) "${bd}-bit" else null,
                if (sKhz != null) "$sKhz kHz" else null
            ).joinToString(" · ")
            // The plain label is used as is when the spec string is empty, i.e. when neither bit
            // depth nor sample rate parsed.
            var label: CharSequence = getString(NPFog.d(2132018587))
            if (spec.isNotEmpty()) {
                val builder = SpannableStringBuilder(label).append("  ")
                // label points at the builder before the spec is appended, so the spans set below
                // end up in the text that is shown.
                label = builder
                // start and end bracket only the spec text, so the styling leaves the base label
                // and the two separating spaces untouched.
                val start = builder.length
                builder.append(spec)
                val end = builder.length
                // getFont can return null, in which case the spec keeps the label's typeface while
                // the size and colour spans still apply.
                val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.roboto_mono_medium)
                if (typeface != null) {
                    builder.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.setSpan(RelativeSizeSpan(0.78f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Alpha 204 of 255 draws the spec at about 80% opacity of the themed colour.
                val color = ColorUtils.setAlphaComponent(MaterialColors.getColor(binding.root, R.attr.hm), 204)
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.hiresBadge.text = label
        } else {
            binding.hiresBadge.visibility = View.GONE
        }

        // ── Spec strip ───────────────────────────────────────────────────────
        val specProps = song.audioProperties
        // Parsed once for the rate tile; "-" or any non-integer text gives null.
        val sr = specProps.sampleRate.toIntOrNull()

        // "-" in format is replaced by the same em dash used for every missing value in this
        // sheet.
        binding.specFormatValue.text =
            if (specProps.format == "-") "—" else specProps.format

        // 44100 Hz becomes spanValue("44", "kHz"); a null rate falls through to "—".
        binding.specRateValue.text =
            sr?.let { spanValue(it.div(1000).toString(), "kHz") } ?: "—"

        binding.specDepthValue.text =
            specProps.bitsPerSample.toIntOrNull()?.let { spanValue(it.toString(), "bit") } ?: "—"

        // Missing tile values get a bare "—" instead of going through setValueOrDash, so they keep
        // the layout's colour and alpha rather than the dimmed style.
        binding.specChanValue.text =
            specProps.channels.toIntOrNull()?.let { spanValue(it.toString(), "ch") } ?: "—"

        // -1 matches none of channelLabel's numeric cases, so the label comes from the song's raw
        // channel string.
        binding.specChanLabel.text = channelLabel(-1)

        // Selected for marquee scrolling, as with the title.
        listOf(binding.specFormatValue, binding.specRateValue, binding.specDepthValue, binding.specChanValue)
            .forEach { it.isSelected = true }

        // ── File tab ─────────────────────────────────────────────────────────
        val fileName = song.path.substringAfterLast('/', song.path)
        // substringAfterLast returns the whole path when there is no '/', so "/music/a.flac" gives
        // "a.flac" and "a.flac" stays "a.flac".
        binding.valFileName.setValueOrDash(fileName)
        // Size is always shown as the placeholder here.
        binding.valSize.setValueOrDash(null)
        binding.valPath.setValueOrDash(song.path)
        // "-" means unknown, so it maps to null and then to "—"; "320" becomes "320 kb/s".
        binding.valBitrate.setValueOrDash(song.audioProperties.bitrate.takeUnless { it == "-" }?.let { "$it kb/s" })
        binding.valLength.setValueOrDash(song.readableDurationString)
        binding.valSamplerate.setValueOrDash(song.audioProperties.sampleRate.takeUnless { it == "-" }?.let { "$it Hz" })
        // The stored values are multiplied by 1000 because formatDate takes milliseconds; a value
        // of 0 or less makes formatDate return null, shown as "—".
        binding.valDateAdded.setValueOrDash(formatDate(song.dateAdded * 1000L))
        binding.valDateModified.setValueOrDash(formatDate(song.dateModified * 1000L))

        // ── Tags tab ─────────────────────────────────────────────────────────
        binding.valAlbum.setValueOrDash(song.albumName)
        binding.valArtist.setValueOrDash(song.displayArtistName)
        binding.valAlbumArtist.setValueOrDash(song.displayAlbumArtist)
        binding.valGenre.setValueOrDash(song.displayGenre)
        binding.valComposer.setValueOrDash(song.composer)
        // Zero or negative year, track and disc numbers count as unknown and show "—".
        binding.valYear.setValueOrDash(if (song.year > 0) song.year.toString() else null)
        binding.valTrack.setValueOrDash(if (song.trackNumber > 0) song.trackNumber.toString() else null)
        binding.valDisc.setValueOrDash(if (song.discNumber > 0) song.discNumber.toString() else null)
        // Artwork card fills from the loaded drawable
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads whatever drawable the image view holds when the coroutine runs; if none is set
            // yet, the dimension text is left unchanged. The coroutine is tied to the view
            // lifecycle, so it is cancelled with the view.
            val drawable = binding.albumArt.drawable
            if (drawable != null) {
                binding.artworkDimValue.text = "${drawable.intrinsicWidth}×${drawable.intrinsicHeight}"
            }
            // Artwork format and size are always set to the placeholder.
            binding.artworkFormatValue.setValueOrDash(null)
            binding.artworkSizeValue.setValueOrDash(null)
        }

        // Copies a value to the clipboard unless it is the empty placeholder
        fun copyValue(tv: TextView) {
            // Null text and the "—" placeholder are skipped, so tapping an empty field leaves the
            // clipboard as it was.
            tv.text?.toString()?.takeIf { it != "—" }
                ?.let { text ->
                    val cm = tv.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                        as android.content.ClipboardManager
                    // The clip is given no label; newPlainText accepts null for it.
                    cm.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
                }
        }

        // Spec tiles — copy the tile's value on tap
        binding.tileFormat.setClickAction { copyValue(binding.specFormatValue) }
        // The tile copies its value view's plain text, so spans are dropped and the unit is kept,
        // e.g. "96 kHz".
        binding.tileRate.setClickAction { copyValue(binding.specRateValue) }
        binding.tileDepth.setClickAction { copyValue(binding.specDepthValue) }
        binding.tileChan.setClickAction { copyValue(binding.specChanValue) }

        // File tab values — copy on tap
        listOf(
            binding.valFileName, binding.valPath, binding.valSize,
            binding.valBitrate, binding.valLength, binding.valSamplerate,
            binding.valDateAdded, binding.valDateModified
        ).forEach { view -> view.setClickAction { copyValue(view) } }

        // Tags tab and artwork values — copy on tap
        listOf(
            binding.valAlbum, binding.valArtist, binding.valAlbumArtist, binding.valGenre,
            binding.valComposer, binding.valYear, binding.valTrack, binding.valDisc,
            binding.artworkDimValue, binding.artworkFormatValue, binding.artworkSizeValue
        ).forEach { tv -> tv.setClickAction { copyValue(tv) } }

        // Tapping the drag handle closes the sheet.
        binding.dragHandle.setOnClickListener { dismiss() }
    }

    /** Build a small label-value tag row, preceded by a divider (used for extra_tags_container). */
    fun addTagRow(layout: LinearLayout, label: String, value: String) {
        // A divider goes before each row, so a container holding n rows has 2n children, the first
        // being a divider.
        val divider = View(requireContext())
        divider.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewHelpers.dpToPx(1.0f, requireContext())
        )
        divider.setBackgroundResource(R.drawable.ln)
        layout.addView(divider)
        // Inflated with the container for layout params but not attached; it is added only after
        // its texts and click action are set.
        val row = layoutInflater.inflate(NPFog.d(2131559618), layout, false)
        row.findViewById<TextView>(NPFog.d(R.id.til_album)).text = label
        val valueView = row.findViewById<TextView>(NPFog.d(R.id.til_album_artist))
        valueView.text = value
        // Same placeholder check as copyValue, which is local to onViewCreated and so cannot be
        // called from here.
        row.setClickAction {
            valueView.text?.toString()?.takeIf { it != "—" }
                ?.let { text ->
                    val cm = valueView.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
                        as android.content.ClipboardManager
                    cm.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
                }
        }
        layout.addView(row)
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    /** Set TextView value, or a dimmed em-dash if blank. */
    fun TextView.setValueOrDash(value: String?) {
        // trim runs before the blank test, so null and "  " both become the placeholder, while
        // real values are shown trimmed.
        val v = value?.trim().orEmpty()
        // Both branches set colour and alpha, so a view that once showed "—" gets its full style
        // back when it later receives a value.
        if (v.isEmpty()) { text = "—"; setTextColor(MaterialColors.getColor(binding.root, R.attr.hk)); alpha = 0.5f }
        else { text = v; setTextColor(MaterialColors.getColor(binding.root, R.attr.hi)); alpha = 1f }
    }

    /** Build a SpannableStringBuilder with a number + unit split for spec strip cells. */
    fun spanValue(number: String, unit: String): android.text.SpannableStringBuilder {
        // For "44" and "kHz" the text is "44 kHz": 0–2 the number at full size, 2–3 a space at 0.4
        // size, 3–6 the unit at 0.58 size in the colour from R.attr.hk, the same attribute
        // setValueOrDash uses for placeholders.
        val b = android.text.SpannableStringBuilder(number)
        val s = b.length
        // The space gets its own small span so the gap between number and unit shrinks with it.
        b.append(" ")
        b.setSpan(android.text.style.RelativeSizeSpan(0.4f), s, b.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val u = b.length
        b.append(unit)
        b.setSpan(android.text.style.RelativeSizeSpan(0.58f), u, b.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        b.setSpan(android.text.style.ForegroundColorSpan(MaterialColors.getColor(binding.root, R.attr.hk)), u, b.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return b
    }

    /** Label for the channel tile; -1 derives it from the song's channel count. */
    fun channelLabel(channels: Int): String = when (channels) {
        // Explicit counts map straight to string resources; any other value, such as the -1 passed
        // from onViewCreated, falls to the song's channel string.
        0    -> getString(R.string.ek)
        1    -> getString(NPFog.d(2132018437))
        2    -> getString(NPFog.d(2132018436))
        3    -> getString(R.string.ej)
        else -> {
            // Compared as text, so only "1" and "2" match exactly and anything else, including
            // "-", uses the last resource.
            val raw = song.audioProperties.channels
            when (raw) {
                "1"  -> getString(R.string.ej)
                "2"  -> getString(R.string.ek)
                else -> getString(NPFog.d(2132018670))
            }
        }
    }

    /** Apply a selectable foreground and tap listener to a view. */
    fun View.setClickAction(action: () -> Unit) {
        // selectableItemBackground from the current theme gives the view a pressed-state
        // foreground.
        val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        foreground = ta.getDrawable(0)
        // A TypedArray must be recycled after use; the drawable has already been read, so
        // recycling here does not affect it.
        ta.recycle()
        setOnClickListener { action() }
    }

    fun formatDate(ms: Long): String? {
        // Non-positive timestamps count as unknown and return null, which setValueOrDash shows as
        // "—".
        if (ms <= 0) return null
        // The result follows the device locale and time zone and includes year, abbreviated month,
        // date and time.
        return android.text.format.DateUtils.formatDateTime(
            requireContext(),
            ms,
            android.text.format.DateUtils.FORMAT_SHOW_YEAR or
                    android.text.format.DateUtils.FORMAT_SHOW_DATE   or
                    android.text.format.DateUtils.FORMAT_ABBREV_MONTH or
                    android.text.format.DateUtils.FORMAT_SHOW_TIME
        )
    }

    fun formatFileSize(bytes: Long): String {
        // abs(Long.MIN_VALUE) overflows back to a negative number, so MAX_VALUE is used in its
        // place to keep the comparisons below valid.
        val absBytes = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else abs(bytes)
        // Below 1024 the exact count is printed with its original sign, e.g. "-512 B".
        if (absBytes < 1024) return "$bytes B"
        var value = absBytes
        val ci = StringCharacterIterator("KMGTPE")
        for (i in 40 downTo 0 step 10) {
            // Each threshold is 0xfffcccccccccccc shifted right by i, the point where the value
            // would round to "1024.0" in the smaller unit; crossing it moves one unit up. 1536
            // crosses none and gives "1.5 KB"; 1048576 crosses the i = 40 threshold of 1048524 and
            // gives "1.0 MB".
            if (absBytes > 0xfffccccccccccccL shr i) { value = value shr 10; ci.next() }
        }
        // Restores the sign removed by abs, so negative sizes print with a minus.
        value *= java.lang.Long.signum(bytes)
        // The loop shifts one step fewer than the unit letters advance, so the last division
        // happens here as a double; String.format uses the default locale, so the decimal
        // separator may be a comma.
        return String.format("%.1f %cB", value / 1024.0, ci.current())
    }

    // ── Companion ────────────────────────────────────────────────────────────
    companion object {
        /**
         * Vorbis comment keys in upper case; contains is case-sensitive, so keys must be
         * uppercased before checking against this set.
         */
        val VORBIS_FIELDS = setOf(
            "TITLE", "ALBUM", "ARTIST", "ARTISTS", "ALBUMARTIST", "ALBUMARTISTS",
            "GENRE", "DATE", "YEAR", "ORIGINALDATE",
            "TRACKNUMBER", "TRACKTOTAL", "TOTALTRACKS",
            "DISCNUMBER", "DISCTOTAL", "TOTALDISCS",
            "COMPOSER", "COMPOSERS", "LYRICS", "UNSYNCEDLYRICS",
            "COVER ART (FRONT)", "METADATA_BLOCK_PICTURE"
        )

        /**
         * Keys are upper case to match tagLabel's uppercase lookup; LABEL and ORGANIZATION both
         * map to "Label".
         */
        val VORBIS_LABELS = mapOf(
            "ISRC"          to "ISRC",
            "BARCODE"       to "Barcode",
            "CATALOGNUMBER" to "Catalog number",
            "COPYRIGHT"     to "Copyright",
            "ENCODER"       to "Encoder",
            "ENCODEDBY"     to "Encoded by",
            "ENCODERSETTINGS" to "Encoder settings",
            "COMMENT"       to "Comment",
            "DESCRIPTION"   to "Description",
            "LABEL"         to "Label",
            "PUBLISHER"     to "Publisher",
            "ORGANIZATION"  to "Label",
            "LYRICIST"      to "Lyricist",
            "CONDUCTOR"     to "Conductor",
            "REMIXER"       to "Remixer",
            "ARRANGER"      to "Arranger",
            "PERFORMER"     to "Performer",
            "BPM"           to "BPM",
            "MEDIA"         to "Media",
            "MOOD"          to "Mood",
            "COMPILATION"   to "Compilation",
            "GROUPING"      to "Grouping",
            "SUBTITLE"      to "Subtitle",
            "DISCSUBTITLE"  to "Disc subtitle",
            "RELEASECOUNTRY" to "Release country",
            "RELEASETYPE"   to "Release type",
            "RELEASESTATUS" to "Release status",
            "ASIN"          to "ASIN",
            "WEBSITE"       to "Website",
            "URL"           to "URL",
            "LANGUAGE"      to "Language",
            "WORK"          to "Work",
            "MOVEMENTNAME"  to "Movement",
            "ORIGINALYEAR"  to "Original year"
        )

        /**
         * Keyed by four-character ID3v2 frame ids; lookups are exact and case-sensitive.
         */
        val ID3_LABELS = mapOf(
            "TPUB" to "Publisher",
            "TCOP" to "Copyright",
            "COMM" to "Comment",
            "TENC" to "Encoded by",
            "TSSE" to "Encoder settings",
            "TLAN" to "Language",
            "TBPM" to "BPM",
            "TCMP" to "Compilation",
            "TIT1" to "Grouping",
            "TIT3" to "Subtitle",
            "TKEY" to "Initial key",
            "TMOO" to "Mood",
            "TMED" to "Media",
            "TSRC" to "ISRC",
            "TPE3" to "Conductor",
            "TPE4" to "Remixer",
            "TOPE" to "Original artist",
            "TOAL" to "Original album",
            "TOLY" to "Original lyricist",
            "TEXT" to "Lyricist",
            "TLEN" to "Length",
            "TOWN" to "File owner",
            "TSST" to "Set subtitle",
            "TDOR" to "Original release date",
            "TSO2" to "Album artist sort",
            "TSOA" to "Album sort",
            "TSOP" to "Artist sort",
            "TSOT" to "Title sort",
            "WOAR" to "Artist URL",
            "WCOP" to "Copyright URL",
            "WPUB" to "Publisher URL",
            "WOAF" to "File URL",
            "TFLT" to "File type"
        )

        /**
         * A List, so contains is a linear scan over its 12 ids.
         */
        val BINARY_FRAME_IDS = listOf(
            "APIC", "USLT", "SYLT", "PRIV", "MCDI", "GEOB", "UFID",
            "PCNT", "POPM", "RVA2", "EQU2", "NCON"
        )

        /**
         * Several keys start with '©', so a lookup matches only if the incoming atom name carries
         * that same character.
         */
        val MP4_LABELS = mapOf(
            "©pub" to "Publisher",
            "cprt" to "Copyright",
            "©cmt" to "Comment",
            "©too" to "Encoder",
            "©enc" to "Encoded by",
            "©grp" to "Grouping",
            "©st3" to "Subtitle",
            "©con" to "Conductor",
            "tmpo" to "BPM",
            "©mvn" to "Movement",
            "desc" to "Description",
            "ldes" to "Long description",
            "keyw" to "Keywords",
            "soal" to "Album sort",
            "soar" to "Artist sort",
            "sonm" to "Title sort",
            "soaa" to "Album artist sort"
        )

        /**
         * MP4 atom keys compared exactly, '©' included.
         */
        val MP4_ATOM_KEYS = setOf(
            "covr", "©lyr", "disk", "trkn", "cpil", "aART", "gnre",
            "©alb", "©ART", "©nam", "©day", "©gen", "©wrt"
        )

        /**
         * "isrc" is uppercased to "ISRC" and found; "replaygain_track_gain" misses the table, and
         * prettyKey turns the key as passed into "Replaygain Track Gain".
         */
        fun tagLabel(key: String): String =
            VORBIS_LABELS[key.uppercase()] ?: key.prettyKey()

        /**
         * Consecutive separators leave empty pieces, which the filter drops, so "A__B" gives "A
         * B"; an empty key gives "".
         */
        fun String.prettyKey(): String =
            split('_', ' ')
                .filter { !it.isBlank() }
                .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }

        /**
         * Adds one tag to target in insertion order, skipping it when the key is null, no value is
         * usable, the value repeats one already seen in any letter case, or the key is already
         * present ignoring case.
         */
        fun addTag(
            values: HashSet<String>,
            target: LinkedHashMap<String, String>,
            key: String?,
            vararg value: String
        ) {
            key ?: return
            // The first non-blank vararg wins, so addTag(seen, map, "Comment", "", " Hi ") stores
            // "Hi"; if all values are blank or none are given, nothing is added.
            val raw = value.firstOrNull { !it.isBlank() } ?: return
            val text = raw.trim()
            // Values longer than 500 characters after trimming are dropped.
            if (text.length > 500) return
            val normalized = text.lowercase()
            // values holds lowercased texts across calls, so after "Hi" has been stored, a later
            // "HI" under another key is skipped.
            if (normalized in values) return
            // Case-insensitive linear scan over the existing keys, so "COMMENT" after "Comment" is
            // skipped, and its value is then not recorded in values either.
            if (target.keys.any { it.equals(key, true) }) return
            // values is updated only when the tag is stored, so rejected tags never block later
            // ones.
            values += normalized
            target[key] = text
        }
    }
}
