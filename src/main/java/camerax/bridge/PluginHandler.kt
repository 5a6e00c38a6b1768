/*
 * Acts as one adapter for many callback interfaces, choosing its behaviour from an integer kind
 * fixed at construction and an untyped delegate that each method casts to the type it needs.
 * Methods with a when on kind pick a branch, and any kind not listed falls to the final default
 * branch; methods without a when ignore kind entirely. Calls come in through the interface methods
 * (image availability, future resolution, channel replies, method calls) and go out to the
 * delegate's members, so pairing a kind with a delegate of another type fails with
 * ClassCastException at the cast. Channel code uses list envelopes: c replies [null] on success or
 * three elements on error, and i reads any list longer than one element as code, message and
 * details.
 */
package camerax.bridge

import A2.k6
import A2.o5
import B.v1_2
import J3.B_2
import J3.C_2
import J3.H0_2
import J3.L0_2
import J3.Z_2
import J3.j_2
import J3.t_2
import J3.v0_2
import R.N0_2
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import de.spang.bouleboy.MainActivity
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

class PluginHandler : E3.c_2, E3.b_2, CallbackToFutureAdapter.Resolver<Any?>, R.s0_2, O3.c_2,
    ObjectConstructor<Any?>, L.d0_2, F2.h_2, W.a_2, s.a_2, L.L0_2,
    E3.n_2 {
    /**
     * Selects the branch taken in apply_2, e, construct, attachCompleter and i; it is never
     * changed after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target of every call; each method casts it and then dereferences it with !!, so a
     * null delegate throws NullPointerException in all of them.
     */
    @JvmField
    val delegate: Any?

    constructor(container: i0.U_2, delegate: N0_2) {
        // Kind 26 makes attachCompleter take the streamUpdate branch, which casts the delegate
        // back to N0_2.
        this.kind = 26
        this.delegate = delegate
    }

    /**
     * General form: the caller must pass a delegate whose type matches what the chosen kind's
     * branches cast to.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Ignores kind and hands o to the delegate's g, returning whatever future that produces.
     */
    override fun apply(o: Any?): ListenableFuture<*>? {
        val delegate = delegate as v1_2?
        return delegate!!.g(o)
    }

    /**
     * Only kind 24 goes to the h0.c_2 delegate; any other kind casts value to Long, so a null or
     * non-Long value throws there.
     */
    override fun apply_2(value: Any?): Any? {
        when (kind) {
            24 -> {
                val delegate = delegate as h0.c_2?
                return delegate!!.g(value)
            }
        }
        val delegate = delegate as p0.D_2?
        return delegate!!.n(value as Long)
    }

    /**
     * Ignores kind and forwards the value unchanged to the delegate's g.
     */
    override fun a(value: Any?) {
        val delegate = delegate as e3.b_2?
        delegate!!.g(value)
    }

    /**
     * Stores the given value in the delegate's u field; nothing else is touched.
     */
    override fun b(value: L.l?) {
        val delegate = delegate as i0.I_2?
        delegate!!.u = value
    }

    override fun c(message: Any?, result: A.g_2?) {
        val delegate = delegate as v0_2?
        val args = message as List<Any?>
        // The message must be a list whose first element is a Long identifier; anything else
        // throws before the try block, so no reply is sent.
        val identifierArg = args[0] as Long
        var wrapped: List<Any?>
        try {
            delegate!!.a.c.a(identifierArg, L0_2(delegate))
            // Success is a one-element list; i treats only lists longer than one element as
            // errors, so [null] is not read as a failure.
            wrapped = listOf(null)
        } catch (exception: Throwable) {
            // Exceptions of any other type are reported as their simple class name, their toString
            // text, and a third string joining the cause with the full stack trace.
            if (exception !is t_2) {
                wrapped = listOf(
                        exception.javaClass.simpleName,
                        exception.toString(),
                        ("Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
                            exception
                        ))
                    )
            } else {
                // A t_2 already carries its own three error fields, which are passed through as
                // they are.
                wrapped = listOf(
                        exception.k,
                        exception.l,
                        exception.m
                    )
            }
        }
        // Exactly one reply is sent per call, whether the registration succeeded or threw.
        result!!.i(wrapped)
    }

    override fun e(imageReader: R.t0_2?) {
        when (kind) {
            8 -> {
                val delegate = delegate as L.r0_2?
                synchronized(delegate!!.k) { ++delegate.m }
                delegate.d(imageReader)
                return
            }
        }
        val delegate = delegate as A.a_2?
        try {
            // Any IllegalStateException thrown here, or later inside delegate.i, is caught below
            // and turned into the same kind of error as a null image.
            val image = imageReader!!.acquireLatestImage()
            o5.a(
                "CaptureNode",
                "OnImageAvailableListener: mCurrentRequest ID = " + delegate!!.k?.a + ", image.isNull = " + (image == null)
            )
            // With no current request in k, a null image or a caught exception is dropped and
            // nothing further happens.
            if (image != null) {
                delegate.i(image)
            } else {
                delegate.k?.let { request ->
                    val error = L.f0_2("Failed to acquire latest image", 2, null)
                    delegate.k(Q.e_2(request.a, error))
                }
            }
        } catch (e: IllegalStateException) {
            delegate!!.k?.let { request ->
                val error = L.f0_2("Failed to acquire latest image", 2, e)
                delegate.k(Q.e_2(request.a, error))
            }
        }
    }

    /**
     * True when the view is an instance of any class in the array; an empty array or a null view
     * gives false, since isInstance(null) is false.
     */
    override fun d(view: View?): Boolean {
        val delegate = delegate as Array<Class<*>>?
        return delegate!!.any { it.isInstance(view) }
    }

    override fun f() {
        val delegate = delegate as X.g_2?
        synchronized(delegate!!.b) {
            // A missing pending listener d only triggers the message call; c still runs
            // afterwards, under the same lock b.
            if (delegate.d == null) {
                o5.f("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            delegate.c()
        }
    }

    /**
     * Satisfies the ObjectConstructor contract: kind 15 calls a no-argument constructor, and every
     * other kind allocates through UnsafeAllocator without running any constructor, so fields keep
     * their default values.
     */
    override fun construct(): Any? {
        when (kind) {
            15 -> {
                val delegate = delegate as Constructor<*>?
                return delegate!!.let {
                    try {
                        it.newInstance()
                    } catch (e: InstantiationException) {
                        throw RuntimeException(
                            "Failed to invoke constructor '" + ReflectionHelper.constructorToString(
                                it
                            ) + "' with no args",
                            e
                        )
                    } catch (e: InvocationTargetException) {
                        // The wrapper exception is unwrapped so the RuntimeException's cause is
                        // whatever the constructor itself threw.
                        throw RuntimeException(
                            "Failed to invoke constructor '" + ReflectionHelper.constructorToString(
                                it
                            ) + "' with no args",
                            e.cause
                        )
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException(
                            "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e
                        )
                    }
                }
            }
        }
        val delegate = delegate as Class<*>?
        try {
            // Any failure of the allocator is rethrown as a RuntimeException naming the class.
            return UnsafeAllocator.INSTANCE.newInstance(delegate!!)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $delegate. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e)
        }
    }

    /**
     * Called once by CallbackToFutureAdapter.getFuture, synchronously; each branch keeps or uses
     * the completer and returns a label for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String? {
        when (kind) {
            7 -> {
                val delegate = delegate as L.z_2?
                delegate!!.n.f()
                // When o reports true, its value is reset under its own lock: b is disabled, c
                // cleared and d set to -1.
                if (delegate.o.a()) {
                    val value = delegate.o.value as L.A0_2
                    synchronized(value.a) {
                        value.b.disable()
                        value.c.clear()
                        value.d = -1
                    }
                }
                val repository = delegate.a
                val future: ListenableFuture<*>
                synchronized(repository.a) {
                    // With no cameras left in b, the deinit future already stored in d is reused,
                    // or the shared value W.i_2.m is used when there is none.
                    if (repository.b.isEmpty()) {
                        future = repository.d ?: W.i_2.m
                    } else {
                        var de = repository.d
                        if (de == null) {
                            // getFuture runs the kind 13 branch immediately, and that branch locks
                            // repository.a again; Java monitors are reentrant, so this nested lock
                            // does not block.
                            de = CallbackToFutureAdapter.getFuture(
                                PluginHandler(
                                    repository,
                                    kind = 13
                                )
                            )
                            // Storing the future in d means a second shutdown while cameras are
                            // still being released returns the same future instead of making
                            // another.
                            repository.d = de
                        }

                        // Each camera is copied into c before its release is requested, and b is
                        // cleared only after the loop has attached every release listener.
                        repository.c.addAll(repository.b.values)
                        repository.b.values.forEach { camera ->
                            camera.release().addListener(
                                A0.j_2(
                                    26,
                                    repository,
                                    camera
                                ),
                                k6.a()
                            )
                        }
                        repository.b.clear()

                        future = de
                    }
                }
                // The caller's completer is handed to the listener built with delegate and
                // completer, which runs on delegate.d once the deinit future completes.
                future.addListener(
                    A0.j_2(
                        10,
                        delegate,
                        completer
                    ),
                    delegate.d
                )
                return "CameraX shutdownInternal"
            }

            13 -> {
                val delegate = delegate as R.U_2?
                synchronized(delegate!!.a) {
                    // Storing the completer under lock a keeps it consistent with the kind 7
                    // branch, which reads and writes the repository under the same lock.
                    delegate.e = completer
                }
                return "CameraRepository-deinit"
            }

            14 -> {
                val delegate = delegate as B.G0_2?
                val executor = k6.d()
                // The work is handed to the executor from k6.d(); the completer is completed by
                // that task, not by this method.
                R.x0_2(0, delegate, completer).also {
                    executor.execute(it)
                }
                // The label includes the uptime in milliseconds, so two fetches of the same
                // delegate get distinct labels.
                return delegate.toString() + " [fetch@" +
                        SystemClock.uptimeMillis() + "]"
            }

            18 -> {
                val delegate = delegate as b0.m_2?
                delegate!!.o = completer
                return "SettableFuture hashCode: " + delegate.hashCode()
            }

            19 -> {
                val delegate = delegate as b0.o_2?
                delegate!!.v = completer
                return "SurfaceOutputImpl close future complete"
            }

            26 -> {
                val delegate = delegate as N0_2?
                val value = completer.hashCode()
                delegate!!.let { captureSession ->
                    (captureSession.b.p as R.B0_2).a.put(
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        value
                    )
                }
                // The same closed flag is shared by the listener and the cancellation hook. Once
                // the completer is done, no hook is registered.
                val closed = AtomicBoolean(false)
                val listener =
                    i0.P_2(closed, completer, delegate)
                B.f_2(
                    closed,
                    delegate,
                    listener,
                    14
                ).also {
                    val executor = k6.a()
                    completer.addCancellationListener(it, executor)
                }
                // The listener is registered only after the cancellation hook, so a cancellation
                // arriving from then on can reach the shared closed flag.
                delegate.b.e(listener)
                // For example, a hash code of 255 yields
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
        }
        val delegate = delegate as l0.e_2?
        R.x0_2(21, delegate!!, completer).also { delegate.a.execute(it) }
        return "AudioSource-release"
    }

    /**
     * Reads the reply to an outgoing channel call: a list longer than one element becomes an
     * error, any non-list reply becomes "channel-error", and a short list such as [null] causes no
     * call at all; the four branches differ only in type name and channel string.
     */
    override fun i(reply: Any?) {
        when (kind) {
            0 -> {
                val delegate = delegate as C_2?
                val callback = delegate!!.l
                val envelope = reply
                if (envelope is List<*>) {
                    if (envelope.size > 1) {
                        val code = envelope[0] as String
                        val message = envelope[1] as String
                        val details = envelope[2] as String?
                        A.d_2.u(
                            t_2(
                                code,
                                message,
                                details
                            ),
                            "VideoRecordEvent",
                            callback
                        )
                    }
                } else {
                    // A non-list reply, including null, means the channel could not be reached;
                    // details is passed as an empty string.
                    A.d_2.z(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                        "",
                        "VideoRecordEvent",
                        callback
                    )
                }
                return
            }

            1 -> {
                val delegate = delegate as C_2?
                val callback = delegate!!.l
                val envelope = reply
                if (envelope is List<*>) {
                    if (envelope.size > 1) {
                        val code = envelope[0] as String
                        val message = envelope[1] as String
                        val details = envelope[2] as String?
                        A.d_2.u(
                            t_2(
                                code,
                                message,
                                details
                            ),
                            "VideoRecordEventFinalize",
                            callback
                        )
                    }
                } else {
                    A.d_2.z(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventFinalize",
                        callback
                    )
                }
                return
            }

            3 -> {
                val delegate = delegate as B_2?
                val callback = delegate!!.l
                val envelope = reply
                if (envelope is List<*>) {
                    if (envelope.size > 1) {
                        val code = envelope[0] as String
                        val message = envelope[1] as String
                        val details = envelope[2] as String?
                        A.d_2.u(
                            t_2(
                                code,
                                message,
                                details
                            ),
                            "VideoRecordEventStart",
                            callback
                        )
                    }
                } else {
                    A.d_2.z(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventStart",
                        callback
                    )
                }
                return
            }
        }
        // Every kind other than 0, 1 and 3 is handled as a ZoomState reply.
        val delegate = delegate as B_2?
        val callback = delegate!!.l
        val envelope = reply
        if (envelope is List<*>) {
            if (envelope.size > 1) {
                val code = envelope[0] as String
                val message = envelope[1] as String
                val details = envelope[2] as String?
                A.d_2.u(
                    t_2(
                        code,
                        message,
                        details
                    ),
                    "ZoomState",
                    callback
                )
            }
        } else {
            A.d_2.z(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                "",
                "ZoomState",
                callback
            )
        }
    }

    fun setupHost(host: j_2?) {
        // The delegate must itself be a PluginHandler whose own delegate is a Z_2; that inner
        // object is what gets passed along with the host.
        H0_2.b(host, (delegate as PluginHandler?)!!.delegate as Z_2?)
    }

    override fun onMethodCall(call: E3.m_2, result: E3.o_2?) {
        val activity = delegate as MainActivity
        // Casting to the non-null type throws if result is null, before any method name is
        // examined.
        @Suppress("NAME_SHADOWING") val result = result as D3.s_2
        when (call.a) {
            "isPresent" -> {
                // The fresh check is stored on the activity as well as sent back, so other readers
                // of isPresent see the same value.
                activity.isPresent = activity.checkPresent()
                result.success(activity.isPresent)
                return

            }

            "istFernseher" -> {
                val uiModeManager = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                val packageManager = activity.packageManager
                // True when the UI mode reports television or the package manager reports either
                // of the two feature names; any one of the three is enough.
                val istTv =
                    uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                            packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                            packageManager.hasSystemFeature("amazon.hardware.fire_tv")
                result.success(istTv)
                return

            }

            "darfVollbild" -> {
                var erlaubt = true
                // Before UPSIDE_DOWN_CAKE the answer is always true; from that level on it is the
                // notification manager's canUseFullScreenIntent result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val notificationManager: NotificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    erlaubt = notificationManager.canUseFullScreenIntent()
                }
                result.success(erlaubt)
                return

            }

            "oeffneUeberlagern" -> {
                var permission = true
                try {
                    // Opens the overlay permission screen for this package; true means only that
                    // the screen was launched, not that the permission was granted.
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure to start the settings activity yields false instead of an error
                    // reply.
                    permission = false
                }
                result.success(permission)
                return

            }

            "darfUeberlagern" -> {
                val canOverlay = Settings.canDrawOverlays(activity)
                result.success(canOverlay)
                return

            }

            "inDenHintergrund" -> {
                // Passing true moves the task back even when this activity is not the root of its
                // task; the boolean from the call is sent back unchanged.
                val movedToBack = activity.moveTaskToBack(true)
                result.success(movedToBack)
                return
            }

            "hinweis" -> {
                // A missing text becomes an empty string. The toast is shown only when the text
                // is not blank.
                val text = call.a("text") as String? ?: ""
                if (text.isNotBlank()) {
                    val toast = Toast.makeText(activity, text, Toast.LENGTH_LONG)
                    toast.show()
                }
                // Replies null whether or not a toast was shown, so an empty text is not treated
                // as an error.
                result.success(null)
                return

            }

            "beenden" -> {
                val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Removes every notification posted by this app before the activity closes.
                notificationManager.cancelAll()
                // The reply is sent before finishAndRemoveTask, so the caller receives its answer
                // before the activity and its task are removed.
                result.success(null)
                activity.finishAndRemoveTask()
                return

            }

            else -> {
                // Any method name not matched above gets notImplemented rather than an error.
                result.notImplemented()
                return

            }
        }
    }

}
