/*
 * Turns a flow of counts into a flow of booleans: collecting it collects the source through a
 * wrapper collector that forwards each mapped value downstream.
 */
package com.pelvefen.music.billing

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper Flow to turn a flow count into a boolean
 *
 * @param source flow
 */
class SkuCountFlow(private val source: Flow<Int>) : Flow<Boolean> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(SkuFlowCollector(collector))
        }

        class SkuFlowCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<Int> {
            @InternalCoroutinesApi
            override suspend fun emit(value:Int) {
                // Zero and negative counts map to false, so 3 gives true and 0 gives false.
                downstream.emit(value > 0)
            }
        }
    }
