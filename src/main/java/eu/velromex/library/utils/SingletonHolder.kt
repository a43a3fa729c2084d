package eu.velromex.library.utils

/** Singleton instance */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    /**
     * Volatile lets the unlocked first read see an instance published by another thread.
     */
    @Volatile
    private var instance: T? = null

    private var creator: ((A) -> T)? = creator

    /**
     * Get the only instance. It will be initialized by [creator] when first called here.
     */
    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            // This second check inside the lock stops two racing threads from both running
            // creator.
            instance ?:
            creator!!(arg).also {
                instance = it
                // The creator is dropped so it and anything it captured can be freed. Later calls
                // never reach it again.
                creator = null
            }
        }
    }
}
