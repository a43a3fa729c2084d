/*
 * Adapts an untyped flow into a flow of logger statuses. Each value collected from the source is
 * wrapped according to its runtime type and emitted to the downstream collector.
 */
package eu.velromex.library.system.logging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenericLoggerStatusFlow(
    private val genericLoggerStatusFlow: Flow<Any?>,
) : Flow<LoggingManager.GenericLoggerStatus> {
    override suspend fun collect(collector: FlowCollector<LoggingManager.GenericLoggerStatus>) {
        genericLoggerStatusFlow.collect { value: Any? ->
            collector.emit(
                when (value) {
                    is LoggingManager.InternalStatus -> {
                        LoggingManager.GenericLoggerStatus.Internal(value)
                    }

                    is LoggingManager.UploadStatus -> {
                        LoggingManager.GenericLoggerStatus.Upload(value)
                    }

                    else -> {
                        // Any other value, including null, becomes an Unknown status rather than
                        // being dropped, so every upstream value yields exactly one downstream
                        // emission.
                        LoggingManager.GenericLoggerStatus.Unknown()
                    }
                },
            )
        }
    }
}
