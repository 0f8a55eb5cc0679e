package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.pelvefen.music.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Settings page of the Backup hub: the periodic backup (on/off, frequency, folder) and the manual
 * backup and restore through the document picker. Each row runs a BackupSettingsHandler case.
 */
class BackupSettingsFragment : HiltDatabaseFragment() {

    @JvmField
    var backupSettings: CreateBackupUseCase? = null

    @JvmField
    var quickSlotBinding: QuickSlotBinding? = null

    @JvmField
    var settingsProvider: SettingsProvider? = null

    lateinit var createBackupLauncher: ActivityResultLauncher<String>
    lateinit var restoreLauncher: ActivityResultLauncher<Array<String>>
    lateinit var enableFolderLauncher: ActivityResultLauncher<Uri?>
    lateinit var changeFolderLauncher: ActivityResultLauncher<Uri?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBackupLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
            if (uri != null) createBackup(uri)
        }
        restoreLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) restoreBackup(uri)
        }
        // A chosen folder is kept across restarts and the schedule follows the stored frequency;
        // enabling with no folder chosen turns backups back off.
        enableFolderLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) {
                setFolder(uri)
            } else {
                AppServices.getSettings().isBackupEnabled = false
            }
        }
        changeFolderLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) setFolder(uri)
        }
    }

    private fun setFolder(uri: Uri) {
        requireContext().contentResolver.takePersistableUriPermission(
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        AppServices.getSettings().backupUri2 = uri.toString()
        BackupSettingsHandler(this, 1).invoke(AppServices.getSettings().backupFrequency.toString())
    }

    private fun createBackup(uri: Uri) {
        val useCase = backupSettings ?: return
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { useCase.writeTo(uri) } }
            showToast(if (result.isSuccess) R.string.backup_done else R.string.cz)
        }
    }

    private fun restoreBackup(uri: Uri) {
        val binding = quickSlotBinding ?: return
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)!!.use { binding.restore(it, Category.entries.toSet()).getOrThrow() } }
            }
            showToast(if (result.isSuccess) R.string.restore_done else R.string.cz)
        }
    }

    fun showToast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun createItems(): List<SettingsItem> {
        val settings = AppServices.getSettings()
        val enabled = settings.backupEnabledPref.liveData()
        return listOf(
            TitleItem("title_backup", R.string.d5, R.string.settings_backup_summary),
            ListItem("backup_create", R.string.backup_create_summary, R.string.backup_create, onClick = { BackupSettingsHandler(this, 0).invoke(null) }),
            ListItem("backup_restore", R.string.backup_restore_summary, R.string.backup_restore, onClick = { BackupSettingsHandler(this, 2).invoke(null) }),
            EyebrowItem("backup_auto", R.string.backup_auto),
            DynamicSwitchItem(enabled, R.string.backup_enabled) { BackupSettingsHandler(this, 3).invoke(it) },
            OptionItem(
                "backup_frequency", R.string.backup_auto, R.string.backup_frequency,
                ArrayUtils.asBoolLiveData(settings.backupFrequencyPref.liveData()) { BackupSettingsHandler(this, 4).invoke(it) as String },
                isEnabled = enabled,
                onClick = { BackupSettingsHandler(this, 5).invoke(null) },
            ),
            ListItem(
                "backup_folder", R.string.backup_folder_none, R.string.backup_folder,
                descriptionLive = ArrayUtils.asBoolLiveData(settings.backupFolderPref.liveData()) { BackupSettingsHandler(this, 6).invoke(it) as String },
                onClick = { BackupSettingsHandler(this, 7).invoke(null) },
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The frequency sheet answers on parentFragmentManager, the manager it is shown on.
        setFragmentResultListener("backup_frequency_picker") { _, bundle ->
            OptionPickerBottomSheet.onResult(bundle)?.let { BackupSettingsHandler(this, 1).invoke(it) }
        }
    }
}
