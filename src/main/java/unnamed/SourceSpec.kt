package unnamed

/** How a decoder was kept or replaced for a new input format; the format-change message (CommandRunnable) takes it with the format. */
class SourceSpec
