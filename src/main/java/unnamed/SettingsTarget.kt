package unnamed

import com.pelvefen.music.models.Feature

/** A settings page to open: the feature (matched by its title) and, if given, the icon to show. */
class SettingsTarget(val entry: Feature, val iconResName: String?)
