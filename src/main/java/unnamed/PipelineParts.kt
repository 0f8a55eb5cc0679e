package unnamed

/** Where a pipeline built by ViewHelpers.buildPipeline takes its items from. */
interface PipelineSource

/** The head of a pipeline, reading its items from source; kind says how (3: from a channel). */
class ChannelSource(@JvmField val kind: Int, @JvmField val source: PipelineSource?)

/** A middle stage of a pipeline; kind names its step, next is where its items go. */
class PipelineStage(@JvmField val kind: Int, @JvmField val next: Any?)

/** The last stage of a pipeline; kind names its step. */
class TailStage(@JvmField val kind: Int, @JvmField val next: Any?)

/** Two joined parts of a pipeline, items running from first into second. */
class PipelineChain @JvmOverloads constructor(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int = 0)
