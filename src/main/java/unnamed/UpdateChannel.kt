package unnamed

/** The release channel of a changelog entry; the JSON names are the constant names. */
enum class UpdateChannel {
    Stable,
    Beta,
    Alpha
}
