/*
 * Adapts an RxJava3 Observer to three abstract hooks: the subscription's Disposable goes to
 * doOnDispose, each item to doOnSuccess and errors to doOnError, while completion is ignored.
 */
package com.example.kang_base.http

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class MySubscriber<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        doOnDispose(d)
    }

    override fun onNext(t: T) {
        doOnSuccess(t)
    }

    override fun onError(e: Throwable) {
        doOnError(e)
    }

    override fun onComplete() {}
    abstract fun doOnSuccess(response: T)
    abstract fun doOnError(throwable: Throwable)
    abstract fun doOnDispose(d: Disposable)
}
