package unnamed;

import java.util.Objects;

/** Stores audio format information. */
public final class AudioFormatInfo {

	/** An instance to represent an unset audio format. */
	public static final AudioFormatInfo UNSET = new AudioFormatInfo(-1, -1, -1);

	/** The sample rate in Hz, or -1. */
	public final int sampleRate;
	/** The channel count, or -1. */
	public final int channelCount;
	/** The encoding, or -1. */
	public final int encoding;
	/**
	 * Bytes per frame if the encoding is PCM, or -1 otherwise.
	 */
	public final int frameSize;

	public AudioFormatInfo(int sampleRate, int channelCount, int encoding) {
		this.sampleRate = sampleRate;
		this.channelCount = channelCount;
		this.encoding = encoding;
		// Frame size is bytes per sample times channel count; for example, 2 bytes per sample and
		// 2 channels give 4. Non-PCM encodings get -1.
		frameSize = Constants.isEncodingPcm(encoding) ? Constants.getBytesPerSample(encoding) * channelCount
				: -1;
	}

	/**
	 * Copies only the three fields this class keeps from format.
	 */
	public AudioFormatInfo(Format format) {
		this(format.sampleRate, format.channelCount, format.encoding);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AudioFormatInfo)) {
			return false;
		}
		AudioFormatInfo other = (AudioFormatInfo)obj;
		// frameSize is left out because it follows from encoding and channelCount.
		return sampleRate == other.sampleRate && channelCount == other.channelCount
				&& encoding == other.encoding;
	}

	@Override @SuppressWarnings("ObjectsHashCodePrimitive")
	public int hashCode() {
		return Objects.hash(sampleRate, channelCount, encoding);
	}

	@Override
	public String toString() {
		return "AudioFormat[" + "sampleRate=" + sampleRate + ", channelCount=" + channelCount
				+ ", encoding=" + encoding + ']';
	}

}
