package unnamed

import kotlinx.coroutines.channels.Channel

/** A channel of events with the given capacity (Channel.BUFFERED is -2). */
fun createChannel(capacity: Int): Channel<Any?> = Channel(capacity)
