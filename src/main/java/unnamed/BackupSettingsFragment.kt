package unnamed

import com.pelvefen.music.R

/**
 * Settings page of the Backup hub. The backup rows and their launchers (BackupSettingsHandler,
 * HiltDatabaseFragment) come with the backup job.
 */
class BackupSettingsFragment : AppServices() {

    override fun createItems(): List<SettingsItem> = listOf(
        TitleItem("title_backup", R.string.d5, R.string.settings_backup_summary)
    )
}
