package unnamed

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The changelog data file parses into entries; a damaged one fails with the adapters' error. */
@RunWith(RobolectricTestRunner::class)
class ChangelogViewModelTest {

    @Test
    fun theDataFileGivesItsEntries() {
        val json = RuntimeEnvironment.getApplication().assets.open(ChangelogViewModel.FILE).bufferedReader().use { it.readText() }
        val entries = ChangelogViewModel.parse(json)
        assertEquals(listOf("1.0", "0.9"), entries.map { it.version })
        assertEquals(UpdateChannel.Beta, entries[1].channel)
        assertTrue(entries[0].items.first().hl)
        assertEquals(false, entries[0].items.last().hl)
        assertEquals(ChangelogTag.fix, entries[0].items.last().tag)
    }

    @Test
    fun aDamagedFileFailsWithTheMissingField() {
        val damaged = """[{"version":"1.1","channel":"Stable","items":[]}]"""
        val error = runCatching { ChangelogViewModel.parse(damaged) }.exceptionOrNull()
        assertTrue(error is JsonDataException)
        assertTrue(error!!.message!!.startsWith("Required value 'date' missing"))
    }
}
