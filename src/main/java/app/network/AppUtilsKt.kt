/*
 * Shared top-level helpers for views, sound, Retrofit calls and stored user data. Animations and
 * sounds load through MainAppController.appContext, so they need no Activity. The two await
 * functions turn an enqueued Retrofit Call into a suspending result. Most user-data getters open
 * the "UserData" preferences through getPrefs, which also reassigns the shared prefs variable that
 * saveString writes through. setupToolbar ties these together by showing the stored point value in
 * the toolbar.
 */
@file:JvmName("AppUtilsKt")

package app.network

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Base64
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.ElasticInterpolator
import app.util.FinishActivityClickListener
import app.util.ReleaseOnCompletionListener
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import work.fromhomeand.earnmoney.daily.Add_Utils.MainAppController
import work.fromhomeand.earnmoney.daily.R

/**
 * Assigned only in getPrefs. saveString reads it without assigning it, so it writes to whichever
 * file was opened last, and throws UninitializedPropertyAccessException if getPrefs has never run.
 */
lateinit var prefs: SharedPreferences

/**
 * The elastic interpolator replaces whatever interpolator the bounce_click resource defines, so it
 * must be set before startAnimation.
 */
fun startBounceAnimation(v: View) {
    val myAnim: Animation =
        AnimationUtils.loadAnimation(MainAppController.appContext, R.anim.bounce_click)
    val interpolator = ElasticInterpolator(0.1, 10.0)
    myAnim.interpolator = interpolator
    v.startAnimation(myAnim)
}

fun startBounceContinueAnimation(v: View) {
    val myAnim: Animation =
        AnimationUtils.loadAnimation(MainAppController.appContext, R.anim.bounce_click_continue)
    v.startAnimation(myAnim)
}

/**
 * Each call creates a new MediaPlayer, so overlapping calls play at the same time; the player is
 * handed to the completion listener once playback ends.
 */
fun playSound(soundRes: Int) {
    val sound = MediaPlayer.create(MainAppController.appContext, soundRes)
    sound.isLooping = false
    sound.setVolume(100f, 100f)
    sound.start()
    sound.setOnCompletionListener(ReleaseOnCompletionListener(sound))
}

fun getPrefs(prefName: String): SharedPreferences {
    prefs = MainAppController.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    return prefs
}

/**
 * Suspends until the enqueued call finishes. A successful response with a body resumes with that
 * body, a successful response with a null body throws naming the service method from the request's
 * Invocation tag, a non-2xx status throws HttpException, and a transport error rethrows its
 * Throwable. The cancellation handler is empty, so cancelling the coroutine leaves the Call
 * running.
 */
suspend fun <T> Call<T>.awaitBody(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { }
    this.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    val invocation = call.request().tag(Invocation::class.java)!!
                    val method = invocation.method()
                    val e = KotlinNullPointerException("Response from " +
                            method.declaringClass.name +
                            '.' + method.name +
                            " was null but response body type was declared as non-null")
                    cont.resumeWithException(e)
                } else {
                    cont.resume(body)
                }
            } else {
                cont.resumeWithException(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Unlike awaitBody, this resumes with every Response, including non-2xx ones, and throws only when
 * the call fails outright.
 */
suspend fun <T> Call<T>.awaitResponse(): Response<T> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { }
    this.enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) = cont.resumeWithException(t)
        override fun onResponse(call: Call<T>, response: Response<T>) {
            cont.resume(response)
        }
    })
}

/**
 * Suspends once before throwing, so the exception is raised after a suspension point rather than
 * synchronously at the call site.
 */
suspend fun throwAfterYield(e: Exception) {
    kotlinx.coroutines.yield()

    throw e
}

fun saveString(key: String?, value: String?): SharedPreferences.Editor {
    val editor = prefs.edit()
    editor.putString(key, value)
    editor.commit()
    return editor
}

fun getEmail(): String? {
    return getPrefs("UserData").getString("email", "")
}

/**
 * Defaults differ by key: email and refCode fall back to "", slot to "5", and the rest to "0".
 */
fun getName(): String? {
    return getPrefs("UserData").getString("name", "0")
}

fun getMobile(): String? {
    return getPrefs("UserData").getString("mobile", "0")
}

/**
 * The photo is stored as a Base64 string; an empty or missing value returns null, and so do bytes
 * that BitmapFactory cannot decode.
 */
fun getPhoto(): Bitmap? {
    val encodedImage = getPrefs("UserData").getString("photo", "")
    if (encodedImage.equals("", ignoreCase = true)) {
        return null
    }
    val decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

fun getPoint(): String? {
    return getPrefs("UserData").getString("point", "0")
}

fun getUserString(key: String): String? {
    return getPrefs("UserData").getString(key, "0")
}

fun getRefCode(): String? {
    return getPrefs("UserData").getString("refCode", "")
}

fun getSlot(): String? {
    return getPrefs("UserData").getString("slot", "5")
}

fun getTempPoint(): String? {
    return getPrefs("UserData").getString("tempPoint", "0")
}

/**
 * Returns true if any network listed by allNetworkInfo is CONNECTED; if the connectivity service
 * is unavailable, it returns false.
 */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    var connected = false
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        val allNetworks = connectivityManager.allNetworkInfo
        for (networkInfo in allNetworks) {
            if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                connected = true
            }
        }
    }
    return connected
}

/**
 * Commits synchronously to "UserData", so the change is on disk before the call returns.
 */
fun removeUserString(key: String) {
    val editor: SharedPreferences.Editor = getPrefs("UserData").edit()
    editor.remove(key)
    editor.commit()
}

fun saveBoolean(key: String?, value: Boolean) {
    val editor = getPrefs("UserData").edit()
    editor.putBoolean(key, value)
    editor.commit()
}

/**
 * Expects the activity layout to contain R.id.toolbar with these child ids, otherwise the casts
 * throw. When showPoint is false, llPoint keeps the visibility set in the layout.
 */
fun setupToolbar(activity: Activity, title: String?, showPoint: Boolean): Toolbar {
    val toolbar = activity.findViewById<View>(R.id.toolbar) as Toolbar
    val llPoint = toolbar.findViewById<View>(R.id.llPoint) as RelativeLayout
    val tvPointToolbar = toolbar.findViewById<View>(R.id.tvPointToolbar) as TextView
    val imgBack = toolbar.findViewById<View>(R.id.imgBack) as ImageView
    imgBack.setOnClickListener(FinishActivityClickListener(activity))
    val tvTitle = toolbar.findViewById<View>(R.id.tvTitle) as TextView
    tvTitle.text = title
    if (showPoint) {
        llPoint.visibility = View.VISIBLE
        tvPointToolbar.text = getPoint()
    }
    return toolbar
}
