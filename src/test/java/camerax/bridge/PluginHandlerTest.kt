/*
 * Checks PluginHandler, which is built from a target object and an int and acts as many different
 * callbacks: channel handlers, reply callbacks, image listeners, future resolvers, functions,
 * consumers, a view predicate and object constructors. Each test wraps one of the helper classes
 * from the other packages, calls the handler through the interface its caller would use, and then
 * reads that helper's public fields to see what was handed on. Robolectric supplies the Android
 * views and the orientation listener. Futures come from CallbackToFutureAdapter, so a handler that
 * resolves futures receives its completer as soon as getFuture runs.
 */
package camerax.bridge

import android.view.OrientationEventListener
import android.view.View
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.gson.internal.ObjectConstructor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** The camera plugin's callbacks, each through the interface its caller holds. */
@RunWith(RobolectricTestRunner::class)
class PluginHandlerTest {
    @Test
    fun hostMessageAddsTheInstanceAndRepliesTheErrorForATakenId() {
        val manager = J3.Z_2()
        // The handler reaches the instance manager through the field chain v0_2.a, then u0_2.c.
        val handler: E3.c_2 = PluginHandler(J3.v0_2(J3.u0_2(manager)), 0)
        val replies = ArrayList<Any?>()
        handler.c(listOf(7L), { replies.add(it) })
        // A success reply is a one-element list that holds null.
        assertEquals(listOf(null), replies[0])
        assertTrue(manager.instances[7L] is J3.L0_2)
        // The same id again makes Z_2's require fail, and the handler turns that exception into a
        // reply instead of throwing.
        handler.c(listOf(7L), { replies.add(it) })
        // An error reply is the exception's simple class name, its toString, and a text of cause
        // and stack trace; the cause is null because require throws without one.
        val error = replies[1] as List<*>
        assertEquals("IllegalArgumentException", error[0])
        assertEquals("java.lang.IllegalArgumentException: Instance with identifier 7 already exists.", error[1])
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"))
    }

    @Test
    fun newInstanceRepliesHandErrorsToTheCallback() {
        val errors = ArrayList<J3.t_2>()
        val finalize: E3.b_2 = PluginHandler(J3.C_2 { errors.add(it) }, 1)
        // A reply list longer than one element is read as code, message and details, and handed to
        // the error lambda as a J3.t_2.
        finalize.i(listOf("code", "message", "details"))
        // A one-element reply counts as success, so the list of errors still holds one entry.
        finalize.i(listOf(null))
        assertEquals(1, errors.size)
        assertEquals(listOf("code", "message", "details"), listOf(errors[0].k, errors[0].l, errors[0].m))
        val zoom: E3.b_2 = PluginHandler(J3.B_2 { errors.add(it) }, 2)
        // A null reply means the other side never answered, so the handler reports channel-error
        // with a message naming the channel and an empty string as details.
        zoom.i(null)
        assertEquals("channel-error", errors[1].k)
        assertEquals("", errors[1].m)
        assertTrue(errors[1].l!!.endsWith("'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'."))
    }

    @Test
    fun setupHostPutsTheInstanceManagerOnTheMessenger() {
        val manager = J3.Z_2()
        val messenger = J3.j_2()
        // The outer handler wraps the inner one, and setupHost must leave the inner one's instance
        // manager on the messenger.
        PluginHandler(PluginHandler(manager, 0), 0).setupHost(messenger)
        assertSame(manager, messenger.a)
    }

    @Test
    fun imageAvailableTakesTheLatestImageOrReportsError2() {
        val proxy = L.r0_2()
        // Both images are queued before the call; t0_2 hands out only the last one and clears the
        // rest, so "new" wins over "old".
        val reader = R.t0_2(1).apply { queue.addAll(listOf("old", "new")) }
        (PluginHandler(proxy, 8) as R.s0_2).e(reader)
        assertEquals(1, proxy.m)
        assertEquals("new", proxy.image)

        // The node's current request carries 5, and an error is tied to that request.
        val node = A.a_2().apply { k = Q.o_2(5) }
        val listener: R.s0_2 = PluginHandler(node, 0)
        val nodeReader = R.t0_2(1).apply { queue.add("image") }
        listener.e(nodeReader)
        assertEquals("image", node.image)
        // This is a second read on a reader whose one slot is already taken. t0_2's check throws
        // IllegalStateException, and the handler reports it on the node instead of letting it
        // escape.
        listener.e(nodeReader)
        // The report keeps the request's 5 and the value 2, with the thrown exception as cause.
        assertEquals(5, node.error!!.a)
        assertEquals(2, node.error!!.b.a)
        assertTrue(node.error!!.b.cause is IllegalStateException)
        // Cleared so that the next assertions see only the new report.
        node.error = null
        // A fresh, empty reader returns null without throwing; that case is reported with the same
        // 2 but with no cause.
        listener.e(R.t0_2(1))
        assertEquals(2, node.error!!.b.a)
        assertNull(node.error!!.b.cause)
    }

    @Test
    fun screenFlashAppliedCompletesThePendingListenerOnce() {
        var calls = 0
        val wrapper = X.g_2().apply { d = L.d0_2 { calls++ } }
        val applied: L.d0_2 = PluginHandler(wrapper, 0)
        // The first call completes and clears the pending listener; the second finds d null and
        // does nothing, so calls ends at 1.
        applied.f()
        applied.f()
        assertEquals(1, calls)
        assertNull(wrapper.d)
    }

    @Test
    fun shutdownReleasesEveryCameraOnceAndSharesTheDeinitFuture() {
        val repository = R.U_2()
        val cameras = listOf(R.I_2(), R.I_2())
        // The keys only fill the map; shutdown works on the cameras stored as its values.
        cameras.forEachIndexed { index, camera -> repository.b["$index"] = camera }
        val orientation = object : OrientationEventListener(RuntimeEnvironment.getApplication()) {
            override fun onOrientationChanged(orientation: Int) {}
        }
        var stopped = 0
        // A2.k6.a() runs each task at once on the calling thread, so whatever shutdown schedules
        // has already happened by the next line. The orientation holder starts with one entry in
        // c, so that clearing it can be seen.
        val state = L.z_2(repository, A2.k6.a(), { stopped++ }, L.w_2(L.A0_2(orientation).apply { c.add(1) }))
        // getFuture calls the handler at once; shutdown moves every camera into c and stores the
        // shared deinit future in d.
        val first = CallbackToFutureAdapter.getFuture(PluginHandler(state, 7))
        val deinit = repository.d!!
        assertEquals(cameras.toSet(), repository.c)
        // Shutdown also resets the orientation holder: its list is emptied and d becomes -1.
        assertTrue((state.o.value as L.A0_2).c.isEmpty())
        assertEquals(-1, (state.o.value as L.A0_2).d)
        // A second shutdown before release finishes reuses repository.d instead of starting a new
        // deinit, but it still runs the stop callback, so stopped counts 2.
        val second = CallbackToFutureAdapter.getFuture(PluginHandler(state, 7))
        assertSame(deinit, repository.d)
        assertEquals(2, stopped)
        // With one camera still in c, the deinit completer stays open, so neither caller's future
        // is done.
        cameras[0].released.set(null)
        assertFalse(first.isDone)
        // The last release empties c, which completes deinit; both futures depend on it and finish
        // together.
        cameras[1].released.set(null)
        assertTrue(deinit.isDone && first.isDone && second.isDone)
        assertTrue(repository.c.isEmpty())
    }

    @Test
    fun futureResolversCompleteOrKeepTheirCompleter() {
        // The timed get keeps the test from hanging if the value never arrives.
        val fetched = CallbackToFutureAdapter.getFuture(PluginHandler(B.G0_2("frame"), 14))
        // The audio source's executor runs inline, so its future is already done when getFuture
        // returns.
        val audio = CallbackToFutureAdapter.getFuture(PluginHandler(l0.e_2(A2.k6.a()), 0))
        assertEquals("frame", fetched.get(5, TimeUnit.SECONDS))
        assertTrue(audio.isDone)

        val session = R.N0_2()
        lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
        // The completer is captured from getFuture so it can be handed to a second handler below.
        val update = CallbackToFutureAdapter.getFuture<Any?> { completer = it; null }
        // attachCompleter returns a tag built from the stream-update name, and records the
        // completer's hashCode under that name in the session's map.
        assertTrue(PluginHandler(i0.U_2(), session).attachCompleter(completer)!!.startsWith("androidx.camera.video.VideoCapture.streamUpdate[0x"))
        assertEquals(completer.hashCode(), (session.b.p as R.B0_2).a["androidx.camera.video.VideoCapture.streamUpdate"])
        // Attaching also registers exactly one listener on the session, which holds a flag, the
        // completer and the session.
        val listener = session.b.listeners.single() as i0.P_2
        // Cancelling the caller's future sets that listener's flag and removes the listener from
        // the session.
        update.cancel(false)
        assertTrue(listener.a.get())
        assertTrue(session.b.listeners.isEmpty())
    }

    @Test
    fun applyHandsTheValueToItsDelegate() {
        val source = B.v1_2()
        // The argument goes to the source, whose future is already complete, so get returns at
        // once.
        assertEquals("x", (PluginHandler(source, 0) as W.a_2).apply("x")!!.get())
        val sink = h0.c_2()
        // The value is handed on and the sink's Void result, null, comes back.
        assertNull((PluginHandler(sink, 24) as s.a_2).apply_2("y"))
        assertEquals("y", sink.handed)
        val ids = p0.D_2()
        (PluginHandler(ids, 0) as s.a_2).apply_2(9L)
        assertEquals(9L, ids.handed)
    }

    @Test
    fun consumersAndViewPredicate() {
        val consumer = e3.b_2()
        (PluginHandler(consumer, 0) as O3.c_2).a("v")
        assertEquals("v", consumer.handed)
        val output = i0.I_2()
        val value = L.l()
        (PluginHandler(output, 0) as L.L0_2).b(value)
        assertSame(value, output.u)
        // Built from an array of classes, the predicate is true for a TextView and false for a
        // plain View, which is none of the listed classes.
        val isText: F2.h_2 = PluginHandler(arrayOf<Class<*>>(TextView::class.java), 0)
        assertTrue(isText.d(TextView(RuntimeEnvironment.getApplication())))
        assertFalse(isText.d(View(RuntimeEnvironment.getApplication())))
    }

    class Made
    /**
     * Its constructor always throws, so the tests can see how a construction failure is wrapped.
     */
    class Failing { init { throw IllegalStateException("boom") } }

    @Test
    fun constructsWithTheConstructorOrWithout() {
        // Given a Constructor, construct invokes it with no arguments.
        assertTrue((PluginHandler(Made::class.java.getConstructor(), 15) as ObjectConstructor<*>).construct() is Made)
        // A throwing constructor is rethrown with a message that names the class, and the original
        // exception as cause, so "boom" sits one level down.
        val failure = runCatching { (PluginHandler(Failing::class.java.getConstructor(), 15) as ObjectConstructor<*>).construct() }.exceptionOrNull()!!
        assertEquals("Failed to invoke constructor '${Failing::class.java.name}()' with no args", failure.message)
        assertEquals("boom", failure.cause!!.message)
        // Given the Class instead, construct makes a Failing without running its init block, so
        // nothing throws.
        assertTrue((PluginHandler(Failing::class.java, 0) as ObjectConstructor<*>).construct() is Failing)
        // java.lang.Class cannot be made this way; the message starts with the class name followed
        // by a hint, and the underlying exception is kept as cause.
        val hint = runCatching { (PluginHandler(Class::class.java, 0) as ObjectConstructor<*>).construct() }.exceptionOrNull()!!
        assertTrue(hint.message!!.startsWith("Unable to create instance of class java.lang.Class. Registering"))
        assertNotNull(hint.cause)
    }
}
