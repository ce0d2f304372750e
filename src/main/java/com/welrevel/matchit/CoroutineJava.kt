package com.welrevel.matchit

import java.util.function.BiConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Lets Java code call a suspend function: the continuation hands its result, or its exception, to
 * the BiConsumer.
 */
class CoroutineJava {
    fun <T> getContinuation(callback: BiConsumer<T?, Throwable?>): Continuation<T> =
        object : Continuation<T> {
            override val context: CoroutineContext = EmptyCoroutineContext

            override fun resumeWith(result: Result<T>) {
                callback.accept(result.getOrNull(), result.exceptionOrNull())
            }
        }
}
