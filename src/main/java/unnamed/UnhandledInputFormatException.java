package unnamed;

/**
 * Exception for an input audio format that can't be handled.
 */
public final class UnhandledInputFormatException extends Exception {

	public UnhandledInputFormatException(String message, AudioFormatInfo format) {
		// The format's toString output follows the message after one space.
		super(message + " " + format);
	}

	public UnhandledInputFormatException(AudioFormatInfo format) {
		this("Unhandled input format:", format);
	}

}
