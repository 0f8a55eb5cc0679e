package unnamed

import com.pelvefen.music.service.MusicService

/**
 * The FFMPEG engine, which decodes through the audiokit library.
 */
class FfmpegEngineFactoryProvider : PlaybackEngineFactory {
    override fun create(service: MusicService): PlaybackQueue = FfmpegEngine(service)

    companion object {
        @JvmStatic
        fun newInstance(): PlaybackEngineFactory = FfmpegEngineFactoryProvider()
    }
}
