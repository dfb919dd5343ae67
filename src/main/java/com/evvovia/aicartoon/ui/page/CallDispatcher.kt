/*
 * Serves as one of several helpers, depending on which constructor built it: a map of weak
 * resource references with a reference queue, an async call dispatcher over three deques, a
 * SharedPreferences reader and remover with a lazily made editor, or a visitor that writes
 * markdown nodes into a span builder. The four untyped fields hold different types in each role,
 * and every method casts them to the types its own role expects. A method used on an instance
 * built for another role therefore hits a failing cast. In the call role, finish and
 * promoteAndExecute call each other, so finishing one call can start the next.
 */
package com.evvovia.aicartoon.ui.page

import android.content.Context
import android.content.SharedPreferences
import collection.Defaults
import http.HttpUtil
import http.NamedThreadFactory
import key.ResourceKey
import markdown.Node
import okhttp3.internal.connection.RealCall
import render.NodeRenderer
import render.SpannableTextBuilder
import resource.ManagedResource
import resource.Resource
import resource.ResourceListener
import resource.ResourceReference
import style.SpanFactory
import tasks.ProgressUpdater
import text.TextUtil
import java.io.InterruptedIOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CallDispatcher {
    var storage: Any? = null
    var executor: Any? = null
    var pending: Any? = null
    var context: Any? = null

    // Mode 3 tracks weak resource references, mode 5 holds the call queues, any other mode sets up render state.
    constructor(i: Int) {
        when (i) {
            3 -> {
                // Fields are set before execute, so the ProgressUpdater started here already sees
                // the map and the queue.
                val singleExecutor: Executor = Executors.newSingleThreadExecutor(com.tencent.bugly.proguard.d0_2(1))
                this.storage = HashMap<Any?, Any?>()
                this.pending = ReferenceQueue<Any?>()
                this.executor = singleExecutor
                singleExecutor.execute(ProgressUpdater(this, 7))
            }
            5 -> {
                // storage holds ready calls and pending holds running calls. promoteAndExecute
                // only reads the size of context and never uses it.
                this.storage = ArrayDeque<Any?>()
                this.pending = ArrayDeque<Any?>()
                this.context = ArrayDeque<Any?>()
            }
            else -> {
                this.executor = ArrayList<Any?>()
                this.storage = ArrayList<Any?>()
                this.pending = ArrayList<Any?>()
                this.context = Defaults.MAP
            }
        }
    }

    /**
     * The prefix is kept in executor as the preferences file name, so commitAndReload can reopen
     * it. With a null context, storage stays null and getPref returns "".
     */
    constructor(context: Context?, prefix: String?) {
        this.storage = null
        this.pending = null
        this.executor = prefix
        this.context = context
        if (context != null) {
            this.storage = context.getSharedPreferences(prefix, 0)
        }
    }

    constructor()

    /**
     * A missing key and a stored empty value both come back as "", so callers cannot tell them
     * apart.
     */
    fun getPref(key: String?): String? {
        val sharedPreferences = this.storage as SharedPreferences?
        if (sharedPreferences != null) {
            val string = sharedPreferences.getString(key, "")
            if (!TextUtil.isEmpty(string)) {
                return string
            }
        }
        return ""
    }

    @Synchronized
    fun enqueue(cacheKey: ResourceKey, response: ManagedResource) {
        // When a key is reused, the old reference loses its resource and is cleared. A later
        // finishRequest for that old reference then returns before notifying anyone.
        val weakImageResource = ResourceReference(cacheKey, response, this.pending as ReferenceQueue<Any?>)
        val previous = (this.storage as HashMap<Any?, Any?>).put(cacheKey, weakImageResource) as ResourceReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * commit writes synchronously and the editor stays in pending, so later removeKey calls reuse
     * it. Reopening by the stored name refreshes storage.
     */
    fun commitAndReload() {
        System.currentTimeMillis()
        val editor = this.pending as SharedPreferences.Editor?
        if (editor != null) {
            editor.commit()
        }
        if ((this.storage as SharedPreferences?) != null) {
            val context = this.context as Context?
            if (context != null) {
                this.storage = context.getSharedPreferences(this.executor as String?, 0)
            }
        }
    }

    /**
     * An empty key and "t" are never removed. Removals stay in the editor until commitAndReload
     * commits them.
     */
    fun removeKey(key: String?) {
        if (TextUtil.isEmpty(key) || "t" == key) {
            return
        }
        if ((this.pending as SharedPreferences.Editor?) == null) {
            val sharedPreferences = this.storage as SharedPreferences?
            if (sharedPreferences != null) {
                this.pending = sharedPreferences.edit()
            }
        }
        val editor = this.pending as SharedPreferences.Editor?
        if (editor != null) {
            editor.remove(key)
        }
    }

    /**
     * Only a node with a following sibling gets this, which leaves one blank line between siblings
     * and none after the last one.
     */
    fun writeNode(node: Node) {
        if (node.next != null) {
            ensureNewline()
            (this.pending as SpannableTextBuilder).append('\n')
        }
    }

    fun finishRequest(activeResource: ResourceReference) {
        val resourceToNotify: Resource
        // The map entry is removed under the lock, but the listener is called after the lock is
        // released. Non-cacheable entries and entries with no resource notify nobody.
        synchronized(this) {
            (this.storage as HashMap<Any?, Any?>).remove(activeResource.key)
            val released = if (activeResource.isCacheable) activeResource.resource else null
            if (released == null) {
                return
            }
            resourceToNotify = released
        }
        val resource = ManagedResource(resourceToNotify, true, false, activeResource.key, this.context as ResourceListener)
        (this.context as ResourceListener).onResourceReleased(activeResource.key, resource)
    }

    fun ensureNewline() {
        val textBuilder = this.pending as SpannableTextBuilder
        val text = textBuilder.builder
        // Empty text gets no newline, so output never starts with a blank line.
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            textBuilder.append('\n')
        }
    }

    fun finish(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            // A call finished twice, or one that never ran, is no longer in the deque and throws
            // here. Promotion then runs outside this lock.
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    fun finishCall(call: RealCall.AsyncCall) {
        // The counter is decremented before removal, so the promotion that follows sees the freed
        // per-call slot.
        call.b_3.decrementAndGet()
        finish(this.pending as ArrayDeque<Any?>, call)
    }

    fun length(): Int {
        return (this.pending as SpannableTextBuilder).builder.length
    }

    /**
     * Calls move from ready to running while fewer than 64 are running and the call's counter is
     * under 5. Skipped calls keep their place in ready. Example: with 63 running and ready holding
     * A (counter 5), B (2) and C (0), A is skipped and B is promoted to make 64. The loop then
     * breaks before C.
     */
    fun promoteAndExecute() {
        val sharedBytes = HttpUtil.SHARED_BYTES
        val executableCalls = ArrayList<Any?>()
        synchronized(this) {
            val iterator = (this.storage as ArrayDeque<Any?>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next() as RealCall.AsyncCall
                if ((this.pending as ArrayDeque<Any?>).size >= 64) {
                    break
                }
                if (call.b_3.get() < 5) {
                    iterator.remove()
                    call.b_3.incrementAndGet()
                    executableCalls.add(call)
                    (this.pending as ArrayDeque<Any?>).add(call)
                }
            }
            synchronized(this) {
                (this.pending as ArrayDeque<Any?>).size
                (this.context as ArrayDeque<Any?>).size
            }
        }
        val size = executableCalls.size
        for (i in 0 until size) {
            val call = executableCalls[i] as RealCall.AsyncCall
            val executorService: ThreadPoolExecutor
            synchronized(this) {
                // The executor is created lazily with no core threads, no real upper limit and a
                // 60-second idle timeout. The SynchronousQueue makes each task reuse an idle
                // thread or start a new one.
                if ((this.executor as ThreadPoolExecutor?) == null) {
                    val name = HttpUtil.CLIENT_NAME + " Dispatcher"
                    this.executor = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), NamedThreadFactory(name, false))
                }
                executorService = this.executor as ThreadPoolExecutor
            }
            val realCall = call.c
            val callBytes = HttpUtil.SHARED_BYTES
            try {
                try {
                    executorService.execute(call)
                    // finishCall below runs only when the executor rejects the call or an error is
                    // thrown.
                    continue
                } catch (e: RejectedExecutionException) {
                    // A rejection is reported to the call's callback as an InterruptedIOException.
                    // finishCall then frees the slot and promotes again.
                    val interruptedIOException = InterruptedIOException("executor rejected")
                    interruptedIOException.initCause(e)
                    realCall.h(interruptedIOException)
                    call.a.onFailure(realCall, interruptedIOException)
                }
            } catch (th: Throwable) {
                // The slot is still freed before the error propagates.
                realCall.a.a.finishCall(call)
                throw th
            }
            realCall.a.a.finishCall(call)
        }
    }

    fun insert(start: Int, cs: Any?) {
        val textBuilder = this.pending as SpannableTextBuilder
        val text = textBuilder.builder
        val length = text.length
        if (cs != null) {
            val currentLength = text.length
            // length and currentLength are read from the same builder, so this reduces to 0 <=
            // start < length. Spans then run from start to the end of the text. Example: with
            // length 10, start 4 spans 4 to 10, while start 10 adds nothing.
            if (length > start && start >= 0 && length <= currentLength) {
                SpannableTextBuilder.setSpans(textBuilder, cs, start, length)
            }
        }
    }

    fun renderNode(node: Node, depth: Int) {
        val config = this.executor as coil3.d
        // The span factory is looked up by the node's exact class. With no match, no spans are
        // added, and depth serves only as the start offset.
        val selectorRenderer = (config.e as com.bumptech.glide.i).a.get(node.javaClass) as SpanFactory?
        if (selectorRenderer != null) {
            insert(depth, selectorRenderer.getSpans(config, this.storage as com.bumptech.glide.h))
        }
    }

    fun visit(node: Node) {
        // The renderer is looked up by exact class, so a subclass without its own entry falls back
        // to visiting its children.
        val renderer = (this.context as Map<Any?, Any?>)[node.javaClass] as NodeRenderer?
        if (renderer != null) {
            renderer.render(this, node)
        } else {
            visitChildren(node)
        }
    }

    fun visitChildren(parent: Node) {
        var child = parent.firstChild
        while (child != null) {
            // next is read before accept, so the walk goes on even if the visit unlinks or moves
            // the child.
            val next = child.next
            child.accept(this)
            child = next
        }
    }
}
