package unnamed

import androidx.lifecycle.MutableLiveData

/** A mix being built (SearchCoroutine kind 1): who builds it and where the outcome goes. */
class MixSource(@JvmField val recommender: SongRecommender, @JvmField val result: MutableLiveData<Any>)

/** What mix to build, from what seed, how many songs. */
class MixRequest(@JvmField val type: MixType, @JvmField val seed: Any?, @JvmField val limit: Int)

enum class MixType { TIME_OF_DAY_MIX }

/** A mix that came out empty. */
object DownloadEmpty
