/*
 * Wraps LiveData.observe so that a lifecycle owner can register a plain lambda. failure does the
 * same for LiveData of Failure, and the @JvmName variants give Java callers a form that takes the
 * owner first.
 */
package ua.fenrivia.extention

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ua.fenrivia.data.network.exception.Failure

/**
 * Observer(body) binds the lambda to this owner, so it fires only while the owner is started or
 * resumed and is removed when the owner is destroyed.
 */
fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this, Observer(body))

// Same as the extension, with the owner passed first (CategoryDetailsFragment, HomeFragment, BirthdaySaleFragment).
@JvmName("observeWithOwner")
fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) =
    owner.observe(liveData, body)

fun <L : LiveData<Failure>> LifecycleOwner.failure(liveData: L, body: (Failure) -> Unit) =
    liveData.observe(this, Observer(body))

@JvmName("failureWithOwner")
fun <L : LiveData<Failure>> failure(owner: LifecycleOwner, liveData: L, body: (Failure) -> Unit) =
    owner.failure(liveData, body)
