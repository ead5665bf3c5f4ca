/*
 * Bundles many unrelated helpers into one class, where the integer kind chosen by the constructor
 * decides what the three untyped slots primary, secondary and tertiary hold. Each method casts
 * those slots to the types its own role stored there, so a method called on a holder built for
 * another role fails with a cast or null error rather than doing anything useful. The roles cover
 * styled-attribute reading, toolbar navigation, image header parsing and bitmap decoding, Room
 * access to SystemIdInfo, constraint-widget measuring, ViewModel lookup, load-status tracking,
 * billing callbacks, object pooling and two small builders. State lives only in the slots, so
 * setters and builders for the same role must share one instance, and attribute readers made by
 * obtain are expected to end with recycle2.
 */
package app.holder

import adclient.VideoControllerBinder
import adclient.VideoLifecycleCallbacksProxy

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.j0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.v0_2

import billing.BillingHandler
import billing.CallbackRunnable
import billing.LaunchPurchaseTask
import billing.PurchaseCache
import billing.PurchaseEntry
import billing.PurchasesCallback

import bitmaps.BitmapHolders
import bitmaps.BufferedStream

import bytes.ByteBufferStream
import bytes.ByteBuffers
import bytes.SourceStream

import colors.ColorStateLists

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.ads.Se
import com.google.android.gms.internal.ads.fo

import common.CommonUtils

import core.Callback

import dbquery.DbQueries

import decoding.DecodeOptions
import decoding.HeaderParser

import drawables.ArrowDrawable

import executors.OrderedExecutor

import extras.EmptyExtras
import extras.Extras
import extras.InitializerFactory
import extras.MutableExtras

import factories.DefaultFactory

import flowsupport.NullMarker

import fonts.FontLoader

import gif.AnimatedDrawable

import helpers.SharedHelpers

import input.InputContent

import loadstate.BusyStatus
import loadstate.FailedStatus
import loadstate.IdleStatus
import loadstate.LoadKind
import loadstate.LoadStatus
import loadstate.LoadStatusSet
import loadstate.LoadStatusSnapshot
import loadstate.StatusAccessor

import measure.MeasureRecord
import measure.Measurer

import pool.ObjectPool

import pooling.ObjectFactory
import pooling.PooledObject

import pools.BitmapCache
import pools.BytePool

import priority.SendPriority

import resources.ResourceRef

import scheduling.ScheduleConfig

import solver.GoalRow
import solver.Variable

import sqlite.ListResetter

import stateflow.ReadOnlyState
import stateflow.StateCell

import tasks.MainThreadExecutor
import tasks.TaskRunner

import transcode.Transcoder

import transport.BackendContext

import widgetlayout.Widget
import widgetlayout.WidgetContainer

import widgets.DrawableManager
import widgets.FontCallback

import workdb.SystemIdDeleteStatement
import workdb.SystemIdEntry
import workdb.SystemIdInsertAdapter

import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONObject

// One class serving many roles; `kind` selects the role and the three slots hold its state.
@Suppress("UNCHECKED_CAST")
class TaggedHolder : NavigationDelegate, InputContent, Callback, TaskRunner, PurchasesResponseListener,
    PurchasesCallback, SkuDetailsResponseListener, Transcoder, ObjectPool {

    /**
     * Chosen once by the constructor; getImageType, decode, getExecutor and toString branch on it
     * at call time, and every other method assumes the slots match its role.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Untyped slot whose content depends on kind, for example the Context for attribute readers,
     * the Toolbar for navigation, or the lock for kind 27.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped slot; for attribute readers this is the TypedArray every getter reads, for kind 11
     * and the default branch it is the StateCell used by update.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Untyped slot; holds the lazily made TypedValue for getFont, the delete statement for kind
     * 15, or the inner pool and transcoders in other roles.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Builds the default slot contents for the kinds that need no arguments; a kind not named
     * below falls into the lock, state cell and accessor branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        val nullMarker = NullMarker.VALUE
        when (kind) {
            // Listener list, a StateCell and a read-only view over that same cell, so readers of
            // tertiary see every value update writes into secondary.
            11 -> {
                primary = CopyOnWriteArrayList<Any?>()
                val state = StateCell(nullMarker)
                secondary = state
                tertiary = ReadOnlyState(state)
            }
            // All three load statuses start as the same idle value, so getStateFor returns idle
            // for each LoadKind until setStateFor or restoreState changes it.
            12 -> {
                val initial = IdleStatus.DEFAULT
                primary = initial
                secondary = initial
                tertiary = initial
            }
            14 -> {
                primary = Collections.emptyList<Any?>()
                secondary = Collections.emptyList<Any?>()
            }
            // Three parallel lists that insertSorted keeps in step: labels in primary, first keys
            // in tertiary, second keys in secondary.
            29 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
                tertiary = ArrayList<Any?>()
            }
            // These kinds leave all slots null; callers fill them through the slot fields or
            // setters.
            25, 26 -> Unit
            // A fresh object that setVideoController synchronizes on.
            27 -> primary = Any()
            else -> {
                // When LoadStatusSet.DEFAULT is null the cell stores NullMarker.VALUE instead,
                // which update also does for its own compare-and-set.
                primary = ReentrantLock()
                val initial = LoadStatusSet.DEFAULT
                secondary = StateCell(initial ?: nullMarker)
                tertiary = StatusAccessor()
            }
        }
    }

    /**
     * Argument order is third, first, second, so the first parameter lands in tertiary; callers
     * must match this order.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.tertiary = third
        this.primary = first
        this.secondary = second
    }

    /**
     * The fifth parameter is ignored and only gives this overload a distinct signature.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, unused: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Attribute reader (kind 4): primary holds the Context used to load resources, secondary the
     * TypedArray; tertiary stays null until getFont needs a TypedValue.
     */
    constructor(context: Context, style: TypedArray) {
        kind = 4
        primary = context
        secondary = style
    }

    /**
     * Kind 3 pairs the Context with a LocationManager, which getLastKnownLocation2 reads, plus a
     * TwilightState kept in tertiary.
     */
    constructor(context: Context, lm: LocationManager) {
        kind = 3
        primary = context
        secondary = lm
        tertiary = TwilightState()
    }

    /**
     * Kind 21; pool and parsers are checked non-null before being stored, and getImageType and
     * decode later read field b of primary as a BufferedStream.
     */
    constructor(bytePool: BytePool?, stream: SourceStream?, parsers: List<*>?) {
        kind = 21
        CommonUtils.requireArgument("Argument must not be null", bytePool)
        secondary = bytePool
        CommonUtils.requireArgument("Argument must not be null", parsers)
        tertiary = parsers
        primary = com.bumptech.glide.load.data.n_2(stream, bytePool)
    }

    /**
     * Kind 22 stores its slots in a different order from kind 21: pool in primary, parsers in
     * secondary, the descriptor wrapper in tertiary.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: List<*>?, bytePool: BytePool?) {
        kind = 22
        CommonUtils.requireArgument("Argument must not be null", bytePool)
        primary = bytePool
        CommonUtils.requireArgument("Argument must not be null", parsers)
        secondary = parsers
        tertiary = com.bumptech.glide.load.data.n_2(descriptor)
    }

    /**
     * Captures the toolbar's icon and description at construction so getIcon returns the original
     * icon and setNavigationDescription(0) restores the original description.
     */
    constructor(toolbar: Toolbar) {
        kind = 0
        primary = toolbar
        secondary = toolbar.navigationIcon
        tertiary = toolbar.navigationContentDescription
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one; observe posts to it.
     */
    constructor(provider: androidx.lifecycle.I_2) {
        kind = 8
        primary = androidx.lifecycle.K_2(provider)
        secondary = Handler()
    }

    /**
     * Defaults the creation extras to the empty instance.
     */
    constructor(store: u0_2, factory: DefaultFactory) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * The trailing integer is ignored.
     */
    constructor(store: u0_2, factory: DefaultFactory, unused: Int) : this(store, factory)

    /**
     * Kind 9 ViewModel provider: resolveViewModel reads the store from primary, the factory from
     * secondary and the default extras from tertiary.
     */
    constructor(store: u0_2, factory: s0_2, defaultExtras: Extras) {
        kind = 9
        primary = store
        secondary = factory
        tertiary = defaultExtras
    }

    /**
     * Owners that are v_2 supply their own factory and extras; other owners get the shared q0_2.z
     * instance, created on first use, and empty extras.
     */
    constructor(owner: v0_2) : this(
        owner.viewModelStore,
        if (owner is androidx.lifecycle.v_2) {
            owner.defaultViewModelProviderFactory
        } else {
            if (q0_2.z == null) {
                q0_2.z = q0_2()
            }
            q0_2.z!!
        },
        if (owner is androidx.lifecycle.v_2) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    )

    /**
     * Uses the given factory but still takes creation extras from owners that are v_2.
     */
    constructor(owner: v0_2, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        if (owner is androidx.lifecycle.v_2) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    )

    /**
     * Kind 15; the insert adapter and delete statement are built once here and reused by
     * insertSystemIdInfo and deleteSystemIdInfo.
     */
    constructor(db: androidx.room.z_2) {
        kind = 15
        primary = db
        secondary = SystemIdInsertAdapter(this, db, 2)
        tertiary = SystemIdDeleteStatement(this, db, 2)
    }

    /**
     * Kind 16; execute2 sends work through the OrderedExecutor in primary, while getExecutor
     * returns the MainThreadExecutor in tertiary, which is built with this holder.
     */
    constructor(executor: Executor) {
        kind = 16
        secondary = Handler(Looper.getMainLooper())
        tertiary = MainThreadExecutor(0, this)
        primary = OrderedExecutor(executor)
    }

    /**
     * Kind 5; primary stays null until set through the field, and toString prints the Variable
     * found there.
     */
    constructor(goalRow: GoalRow?, row: GoalRow?) {
        kind = 5
        tertiary = goalRow
        secondary = row
    }

    /**
     * Kind 6; the list collects children found by resetChildren, the MeasureRecord is reused by
     * every measureChild call, and the container is the root laid out by applyDimensions.
     */
    constructor(container: WidgetContainer) {
        kind = 6
        primary = ArrayList<Any?>()
        secondary = MeasureRecord()
        tertiary = container
    }

    /**
     * A resource reference is loaded through ColorStateLists with the stored Context; if the
     * attribute is absent, not a reference, or that load gives null, the TypedArray's own value is
     * returned.
     */
    fun getColorStateList2(index: Int): ColorStateList? {
        val ta = secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                ColorStateLists.load(primary as Context, id)?.let { return it }
            }
        }
        return ta.getColorStateList(index)
    }

    fun getDimensionPixelOffset2(index: Int, def: Int): Int =
        (secondary as TypedArray).getDimensionPixelOffset(index, def)

    fun getDimensionPixelSize2(index: Int, def: Int): Int =
        (secondary as TypedArray).getDimensionPixelSize(index, def)

    /**
     * Unlike getColorStateList2, once a resource id is found its load result is returned as is,
     * with no fallback to the TypedArray.
     */
    fun getDrawable2(index: Int): Drawable? {
        val ta = secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                return CommonUtils.loadDrawable(primary as Context, id)
            }
        }
        return ta.getDrawable(index)
    }

    /**
     * Returns null when the attribute is absent or not a resource reference; the lookup runs while
     * holding the shared manager's monitor, so concurrent lookups through it are serialized.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val ta = secondary as TypedArray
        if (ta.hasValue(index)) {
            val id = ta.getResourceId(index, 0)
            if (id != 0) {
                val manager = DrawableManager.get()
                val context = primary as Context
                return synchronized(manager) {
                    manager.delegate.getDrawable(context, id, true)
                }
            }
        }
        return null
    }

    /**
     * Gives null for a missing resource and for a restricted Context; the TypedValue is created on
     * the first call and reused by later ones.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val id = (secondary as TypedArray).getResourceId(index, 0)
        if (id == 0) return null
        if (tertiary as TypedValue? == null) {
            tertiary = TypedValue()
        }
        val context = primary as Context
        val value = tertiary as TypedValue
        return if (!context.isRestricted) {
            FontLoader.loadFont(
                context,
                id,
                value,
                style,
                callback,
                true,
                false
            )
        } else null
    }

    /**
     * Each source is brought back to its start before parsing, so earlier reads of the same data
     * do not shift the header being inspected.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            20 -> {
                return SharedHelpers.getTypeFromBuffer(
                    secondary as List<HeaderParser>,
                    ByteBuffers.rewind(primary as ByteBuffer)
                )
            }

            // reset() on the buffered stream rewinds it to the start so every call parses from the
            // first byte.
            21 -> {
                val parsers = tertiary as List<HeaderParser>
                val stream = (primary as com.bumptech.glide.load.data.n_2).b as BufferedStream
                stream.reset()
                return SharedHelpers.getTypeFromStream(secondary as BytePool, stream, parsers)
            }

            else -> {
                val parsers = secondary as List<HeaderParser>
                val rewinder = tertiary as com.bumptech.glide.load.data.n_2
                val bytePool = primary as BytePool

                // Opens a fresh stream on the descriptor per parser and returns the first result
                // that is not UNKNOWN; an empty parser list gives UNKNOWN.
                for (parser in parsers) {
                    var stream: BufferedStream? = null
                    try {
                        stream = BufferedStream(
                            FileInputStream(rewinder.a().fileDescriptor),
                            bytePool
                        )
                        val type = parser.getType(stream)
                        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                            return type
                        }
                    } finally {
                        // Runs even when a parser throws, so the buffered stream always goes back
                        // to the pool.
                        stream?.release()
                        rewinder.a()
                    }
                }

                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    fun getInt2(index: Int, def: Int): Int =
        (secondary as TypedArray).getInt(index, def)

    /**
     * Gives null when the provider is disabled or the lookup throws, for example a
     * SecurityException when location permission is missing; the error is only logged at debug
     * level.
     */
    fun getLastKnownLocation2(provider: String?): Location? {
        val lm = secondary as LocationManager
        try {
            if (lm.isProviderEnabled(provider)) {
                return lm.getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * Kind 13 keeps its executor in primary; every other kind is read from tertiary, which for
     * kind 16 is the MainThreadExecutor.
     */
    fun getExecutor(): Executor =
        when (kind) {
            13 -> primary as Executor
            else -> tertiary as Executor
        }

    fun getResourceId2(index: Int, def: Int): Int =
        (secondary as TypedArray).getResourceId(index, def)

    fun getString2(index: Int): String? =
        (secondary as TypedArray).getString(index)

    /**
     * Reads at most the first matching row and gives null when there is none; null and non-null
     * ids take different bind calls on the statement.
     */
    fun findSystemIdInfo(workSpecId: String?): SystemIdEntry? {
        val sql = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        val statement = androidx.room.D_2.g(1, sql)

        if (workSpecId == null) {
            statement.w(1)
        } else {
            statement.n(1, workSpecId)
        }

        (primary as androidx.room.z_2).assertNotSuspendingTransaction()
        val cursor = DbQueries.query(primary as androidx.room.z_2, statement)

        // Column lookup throws if either column is missing; the finally closes the cursor and
        // calls u() on the statement whether or not reading succeeds.
        return try {
            val workSpecIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "work_spec_id")
            val systemIdIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                SystemIdEntry(
                    cursor.getString(workSpecIndex),
                    cursor.getInt(systemIdIndex)
                )
            } else null
        } finally {
            cursor.close()
            statement.u()
        }
    }

    fun getText2(index: Int): CharSequence? =
        (secondary as TypedArray).getText(index)

    fun hasValue2(index: Int): Boolean =
        (secondary as TypedArray).hasValue(index)

    /**
     * The insert runs in a transaction; if it throws, setTransactionSuccessful is skipped, so
     * endTransaction does not commit it.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdEntry?) {
        val db = primary as androidx.room.z_2
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (secondary as androidx.room.e_2).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Copies the child's behaviours and size into the shared record, lets the measurer fill in
     * results, then writes them back to the child; the shared record makes nested calls on one
     * holder unsafe.
     */
    fun measureChild(strategy: Int, child: Widget, measurer: Measurer): Boolean {
        val measure = secondary as MeasureRecord
        val behaviours = child.dimensionBehaviours
        measure.horizontalBehaviour = behaviours[0]
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = child.getWidth()
        measure.verticalDimension = child.getHeight()
        // Cleared before measuring so a flag left from an earlier child cannot be returned for
        // this one.
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy

        val wrapWidth = measure.horizontalBehaviour == 3
        val wrapHeight = measure.verticalBehaviour == 3
        val matchWidth = wrapWidth && child.dimensionRatio > 0f
        val matchHeight = wrapHeight && child.dimensionRatio > 0f

        // On an axis with behaviour 3, a positive ratio and a match default of 4, the behaviour is
        // rewritten to 1 before measuring; for example behaviours [3, 2], ratio 1.5, defaults [4,
        // 0] become [1, 2].
        if (matchWidth && child.matchConstraintDefaults[0] == 4) {
            measure.horizontalBehaviour = 1
        }
        if (matchHeight && child.matchConstraintDefaults[1] == 4) {
            measure.verticalBehaviour = 1
        }

        measurer.measure(child, measure)

        child.setWidth(measure.measuredWidth)
        child.setHeight(measure.measuredHeight)
        child.hasBaseline = measure.measuredHasBaseline
        child.setBaselineDistance(measure.measuredBaseline)

        // Strategy is reset after each call so the record does not carry it to the next child.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Runs the runnable from the previous call right away before queueing the new one, so events
     * are handled in arrival order; the new one is stored so the next call can do the same.
     */
    fun observe(event: androidx.lifecycle.z_2) {
        (tertiary as o0_2?)?.run()

        val wrapped = o0_2(primary as androidx.lifecycle.K_2, event)
        tertiary = wrapped

        (secondary as Handler).postAtFrontOfQueue(wrapped)
    }

    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    /**
     * The statement is released in the finally after endTransaction, so it returns to H_2 even
     * when the delete throws; a null id is bound as SQL null.
     */
    fun deleteSystemIdInfo(id: String?) {
        val db = primary as androidx.room.z_2
        db.assertNotSuspendingTransaction()
        val stmt = (tertiary as androidx.room.H_2).acquire()
        if (id == null) stmt.bindNull(1) else stmt.bindString(1, id)
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            (tertiary as androidx.room.H_2).release(stmt)
        }
    }

    /**
     * Copies the three statuses into the slots in LoadKind order, the same layout getStateFor and
     * snapshot read.
     */
    fun restoreState(states: LoadStatusSet) {
        primary = states.first
        tertiary = states.third
        secondary = states.second
    }

    /**
     * Ordinals 0, 1 and 2 map to primary, secondary and tertiary; any other ordinal throws.
     */
    fun setStateFor(type: LoadKind, state: LoadStatus?) {
        when (type.ordinal) {
            0 -> primary = state
            1 -> secondary = state
            2 -> tertiary = state
            else -> throw androidx.fragment.app.v_2(15, null as Any?)
        }
    }

    /**
     * Null is rejected here; buildState separately reports a name that was never set.
     */
    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        primary = name
    }

    fun setPriority(priority: SendPriority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        tertiary = priority
    }

    /**
     * Only the list is looked at, not the result; the first product is used, its productId read
     * from its JSON and the purchase launch posted to the billing handler. A null or empty list
     * reports error 101 instead.
     */
    override fun a(result: BillingResult, list: ArrayList<SkuDetails>?) {
        if (list != null && !list.isEmpty()) {
            val billing = tertiary as BillingHandler
            val activity = primary as Activity?
            val product = list.get(0)
            val type = secondary as String?

            val productId = product.b.optString("productId")
            billing.handler.post(LaunchPurchaseTask(billing, product, type, activity, productId))
        } else {
            Log.d("onSkuResponse: ", "product id mismatch with Product type")
            val billing = tertiary as BillingHandler
            billing.reportError(101, null)
        }
    }

    /**
     * Reads the slots in the same order restoreState writes them.
     */
    fun snapshot(): LoadStatusSet =
        LoadStatusSet(
            primary as LoadStatus?,
            secondary as LoadStatus?,
            tertiary as LoadStatus?
        )

    override fun getClipDescription(): ClipDescription? =
        secondary as ClipDescription?

    fun applyDimensions(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // Minimum sizes are lifted while the size is applied, then restored (never below zero).
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight

        // The root stored at construction gets the pass number and is laid out, whichever
        // container was passed in.
        val root = tertiary as WidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Sets the icon, then applies the description with the same zero rule as
     * setNavigationDescription.
     */
    override fun setNavigationIcon2(navigationIcon: ArrowDrawable?, contentDescription: Int) {
        (primary as Toolbar).setNavigationIcon(navigationIcon)
        setNavigationDescription(contentDescription)
    }

    /**
     * Collects children that have behaviour 3 on either axis; for example children with [3, 1],
     * [1, 1] and [1, 3] leave the first and third in the list, and the graph is then marked dirty.
     */
    fun resetChildren(container: WidgetContainer) {
        val list = primary as ArrayList<Widget>
        list.clear()

        val size = container.children.size
        for (i in 0 until size) {
            val child = container.children.get(i) as Widget
            val behaviours = child.dimensionBehaviours
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                list.add(child)
            }
        }

        container.graph.dirty = true
    }

    /**
     * Pooled objects are flagged as released before going back to the inner pool; the list is
     * cleared unless the resetter's kind is 23, and the inner pool's answer is returned.
     */
    override fun release2(o: Any?): Boolean {
        if (o is PooledObject) {
            o.getVerifier().released = true
        }

        when ((secondary as ListResetter).kind) {
            23 -> Unit
            else -> (o as MutableList<*>).clear()
        }

        return (tertiary as ObjectPool).release2(o)
    }

    // Keeps the three parallel lists ordered by the first key, then by the second.
    fun insertSorted(label: String?, lat: Double, lng: Double) {
        val labels = primary as MutableList<String?>
        val firstKeys = tertiary as MutableList<Double>
        val secondKeys = secondary as MutableList<Double>

        // Linear scan to the first entry whose key pair is greater; equal pairs stay in front, so
        // later inserts go after them. For first keys [1.0, 2.0] and second keys [5.0, 0.0],
        // inserting (2.0, -1.0) stops at index 1.
        var index = 0
        val size = labels.size
        while (index < size) {
            val clat = firstKeys[index]
            val clng = secondKeys[index]

            if (lat < clat || clat == lat && lng < clng) {
                break
            }
            index++
        }

        // All three lists must already be the same length, since the index found from the key
        // lists is used for the label list too.
        labels.add(index, label)
        firstKeys.add(index, lat)
        secondKeys.add(index, lng)
    }

    /**
     * Bitmap drawables are wrapped with the bitmap pool and sent to the secondary transcoder;
     * animated drawables go unchanged to the tertiary one; any other drawable, or null, gives
     * null.
     */
    override fun transform(input: ResourceRef, options: DecodeOptions): ResourceRef? {
        val drawable = input.get() as Drawable?

        if (drawable is BitmapDrawable) {
            return (secondary as Transcoder).transform(
                BitmapHolders.wrap(drawable.bitmap, primary as BitmapCache),
                options
            )
        }

        if (drawable is AnimatedDrawable) {
            return (tertiary as Transcoder).transform(input, options)
        }

        return null
    }

    /**
     * Stores the controller under the lock and, if callbacks were stored already, hands them to it
     * wrapped in a proxy; the inner synchronized re-enters the same monitor, and a RemoteException
     * is only logged.
     */
    fun setVideoController(controller: VideoControllerBinder?) {
        val lock = primary!!
        synchronized(lock) {
            secondary = controller
            val callbacks = tertiary as fo?
            if (callbacks != null) {
                synchronized(lock) {
                    tertiary = callbacks
                    val current = secondary as VideoControllerBinder?
                    if (current != null) {
                        try {
                            current.setVideoLifecycleCallbacks(VideoLifecycleCallbacksProxy(callbacks))
                        } catch (e: RemoteException) {
                            Se.e("Unable to call setVideoLifecycleCallbacks on video controller.", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * This InputContent has no empty value and is always ready.
     */
    override fun getEmptyValue(): Any? = null

    override fun isReady(): Boolean = true

    override fun getUri(): Uri? =
        primary as Uri?

    override fun reset() {}

    override fun getIcon(): Drawable? =
        secondary as Drawable?

    override fun setNavigationDescription(contentDescriptionResId: Int) {
        if (contentDescriptionResId == 0) {
            (primary as Toolbar).setNavigationContentDescription(tertiary as CharSequence?)
        } else {
            (primary as Toolbar).setNavigationContentDescription(contentDescriptionResId)
        }
    }

    /**
     * When result.a is 0 the cache is emptied and flushed, then each purchase with non-empty JSON
     * is stored by productId and flushed; a second purchase with the same id is skipped, so the
     * first one stays. Any other result only reports a purchases error.
     */
    override fun l(result: BillingResult, list: List<Purchase>?) {
        if (result.a == 0) {
            val cache = primary as PurchaseCache
            cache.reload()
            cache.entries.clear()
            cache.flush()

            // The list is assumed non-null here; a null list throws.
            for (p in list!!) {
                val json = p.a
                if (!TextUtils.isEmpty(json)) {
                    // A purchase whose JSON fails to parse reports error 100 and a purchases error
                    // but does not stop the loop, so the remaining purchases are still stored.
                    try {
                        val jsonObject = JSONObject(json)
                        val purchaseCache = primary as PurchaseCache
                        val productId = jsonObject.getString("productId")
                        val signature = p.b

                        // The cache is reloaded before each check so the duplicate test sees what
                        // was flushed for earlier purchases.
                        purchaseCache.reload()
                        val entries = purchaseCache.entries
                        if (!entries.containsKey(productId)) {
                            entries.put(productId, PurchaseEntry(json, signature))
                            purchaseCache.flush()
                        }
                    } catch (e: Exception) {
                        (tertiary as BillingHandler).reportError(100, e)
                        Log.e("iabv3", "Error in loadPurchasesByType", e)
                        (tertiary as BillingHandler).reportPurchasesError(secondary as PurchasesCallback?)
                    }
                }
            }

            // Success is posted only when both the callback and the billing handler exist.
            val billing = tertiary as BillingHandler
            val callback = secondary as PurchasesCallback?
            if (callback != null) {
                val handler = billing.handler
                if (handler != null) {
                    handler.post(CallbackRunnable(callback, 0))
                }
            }
        } else {
            (tertiary as BillingHandler).reportPurchasesError(secondary as PurchasesCallback?)
        }
    }

    override fun getFallbackUri(): Uri? =
        tertiary as Uri?

    override fun acquire2(): Any? {
        var instance = (tertiary as ObjectPool).acquire2()
        if (instance == null) {
            instance = (primary as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        if (instance is PooledObject) {
            instance.getVerifier().released = false
        }
        return instance
    }

    override fun getContext2(): Context =
        (primary as Toolbar).context

    /**
     * Both callbacks load subscriptions next; on error it passes the callback kept in secondary,
     * on success the one in primary.
     */
    override fun onPurchasesError() {
        (tertiary as BillingHandler).let {
            it.loadPurchasesByType("subs", it.subscriptionsCache, secondary as PurchasesCallback?)
        }
    }

    override fun onPurchasesSuccess() {
        (tertiary as BillingHandler).let {
            it.loadPurchasesByType("subs", it.subscriptionsCache, primary as PurchasesCallback?)
        }
    }

    /**
     * Every missing name is collected before throwing; with neither set the message is "Missing
     * required properties: backendName priority". The byte array in secondary is optional.
     */
    fun buildState(): BackendContext {
        val missing = StringBuilder()
        if (primary as String? == null) missing.append(" backendName")
        if (tertiary as SendPriority? == null) missing.append(" priority")

        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return BackendContext(
            primary as String,
            secondary as ByteArray?,
            tertiary as SendPriority
        )
    }

    /**
     * Same pattern as buildState: if only delta is missing the message ends in " delta", and all
     * three values must be present.
     */
    fun buildDelta(): ScheduleConfig {
        val missing = StringBuilder()

        if (primary as Long? == null) {
            missing.append(" delta")
        }
        if (secondary as Long? == null) {
            missing.append(" maxAllowedDelay")
        }
        if (tertiary as Set<*>? == null) {
            missing.append(" flags")
        }

        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        return ScheduleConfig(
            primary as Long,
            secondary as Long,
            tertiary as Set<*>
        )
    }

    /**
     * Uses the same three sources as getImageType and rewinds the buffer or resets the stream
     * first, so decoding after header parsing still starts at the first byte.
     */
    fun decode(options: BitmapFactory.Options?): Bitmap? =
        when (kind) {
            20 -> {
                val buffer = ByteBuffers.rewind(primary as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            21 -> {
                val stream = (primary as com.bumptech.glide.load.data.n_2).b as BufferedStream
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> {
                val rewinder = tertiary as com.bumptech.glide.load.data.n_2
                BitmapFactory.decodeFileDescriptor(
                    rewinder.a().fileDescriptor,
                    null,
                    options
                )
            }
        }

    /**
     * Work goes to the OrderedExecutor, never to the main-thread one returned by getExecutor.
     */
    fun execute2(command: Runnable) {
        (primary as OrderedExecutor).execute(command)
    }

    /**
     * Only kind 5 prints its own form: the nine strengths of the Variable in primary, then the
     * Variable; with primary null it prints "[ ] null".
     */
    override fun toString(): String {
        if (kind != 5) return super.toString()

        var colsString = "[ "
        if (primary as Variable? != null) {
            var i = 0
            while (i < 9) {
                colsString = colsString + (primary as Variable).strengths[i] + " "
                i++
            }
        }
        val matrixString = colsString + "] " + (primary as Variable?)
        return matrixString
    }

    /**
     * Compare-and-set loop: if the transform returns a value equal to the current one nothing is
     * written or sent; a lost race re-runs the transform on the newer value, so the transform may
     * run more than once and should not have side effects.
     */
    fun update(transform: (LoadStatusSnapshot?) -> LoadStatusSnapshot?) {
        val state = secondary as StateCell
        while (true) {
            val prevValue = state.value
            val current = prevValue as LoadStatusSnapshot?
            val newValue = transform(current)

            if (current == newValue) return

            val nullMarker = NullMarker.VALUE
            // Null is stored as NullMarker.VALUE on both sides so the compare matches the cell's
            // contents; listeners get only non-null results.
            if (state.compareAndSet(prevValue ?: nullMarker, newValue ?: nullMarker)) {
                if (newValue != null) {
                    for (listener in (primary as CopyOnWriteArrayList<*>)) {
                        (listener as (LoadStatusSnapshot?) -> Any?).invoke(newValue)
                    }
                }
                return
            }
        }
    }

    /**
     * Local and anonymous classes have no canonical name and are rejected; a class a.b.Vm is
     * stored under "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Vm".
     */
    fun <T : p0_2> get2(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        return resolveViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
    }

    /**
     * A stored instance of the right class is returned, after j0_2.a is called on it when the
     * factory is a t0_2 whose A is non-null; otherwise a new one is made and replaces whatever the
     * key held.
     */
    fun <T : p0_2> resolveViewModel(modelClass: Class<T>, key: String): T {
        val store = primary as u0_2
        val viewModel = store.a.get(key) as p0_2?

        if (modelClass.isInstance(viewModel)) {
            (secondary as s0_2).let { factory ->
                if (factory is t0_2) {
                    val savedStateFactory = factory as m0_2
                    val lifecycle = savedStateFactory.A
                    if (lifecycle != null) {
                        val registry = savedStateFactory.B!!
                        j0_2.a(viewModel!!, registry, lifecycle)
                    }
                }
            }
            return viewModel as T
        }

        // The default extras are copied and the key added under q0_2.y, so the factory can tell
        // which key it is creating for.
        val extras = MutableExtras(tertiary as Extras).apply {
            set(q0_2.y, key)
        }

        // A factory without the extras-taking form raises AbstractMethodError and falls back to
        // the single-argument creation.
        val newViewModel = try {
            (secondary as s0_2).f(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (secondary as s0_2).a(modelClass)
        }

        // An older instance under the same key, for example one of a different class, is cleared
        // once it is replaced.
        val old = (primary as u0_2).a.put(key, newViewModel) as p0_2?
        old?.onCleared()

        return newViewModel
    }

    /**
     * Same ordinal-to-slot mapping as setStateFor; other ordinals throw.
     */
    fun getStateFor(loadType: LoadKind): LoadStatus? =
        when (loadType.ordinal) {
            0 -> primary as LoadStatus?
            1 -> secondary as LoadStatus?
            2 -> tertiary as LoadStatus?
            else -> throw androidx.fragment.app.v_2(15, null as Any?)
        }

    fun getBoolean2(index: Int, def: Boolean): Boolean =
        (secondary as TypedArray).getBoolean(index, def)

    companion object {
        @JvmField
        var cachedInstance: TaggedHolder? = null

        @JvmStatic
        fun obtain(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray
        ): TaggedHolder {
            // The caller owns the returned TypedArray and must call recycle2 when done.
            return TaggedHolder(context, context.obtainStyledAttributes(set, attrs))
        }

        @JvmStatic
        fun obtain(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int
        ): TaggedHolder {
            return TaggedHolder(
                context,
                context.obtainStyledAttributes(
                    set,
                    attrs,
                    defStyleAttr,
                    defStyleRes
                )
            )
        }

        // Each slot is chosen by pickStatus from the current snapshot (idle if absent),
        // source.first as reference, the matching source status as fallback and the matching
        // remote status; with no remote result every slot takes the source status.
        @JvmStatic
        fun combineStates(
            holder: TaggedHolder,
            current: LoadStatusSnapshot?,
            source: LoadStatusSet,
            remote: LoadStatusSet?
        ): LoadStatusSnapshot {
            val idle: LoadStatus = IdleStatus.DEFAULT
            val firstSource = source.first
            val firstStatus = pickStatus(current?.first ?: idle, firstSource, firstSource, remote?.first)
            val secondStatus = pickStatus(current?.second ?: idle, source.first, source.second, remote?.second)
            val thirdStatus = pickStatus(current?.third ?: idle, source.first, source.third, remote?.third)
            return LoadStatusSnapshot(firstStatus, secondStatus, thirdStatus, source, remote)
        }

        // Keeps a busy status unless both statuses are idle or the incoming one is a failure.
        @JvmStatic
        fun pickStatus(
            previous: LoadStatus?,
            reference: LoadStatus?,
            fallback: LoadStatus?,
            incoming: LoadStatus?
        ): LoadStatus? {
            // With no incoming status the fallback wins, whatever the previous status was.
            if (incoming == null) {
                return fallback
            }
            // Examples: previous busy, reference idle, incoming idle gives idle; previous busy,
            // reference busy, incoming idle keeps busy; a failed incoming status always wins; a
            // previous status that is not busy always gives the incoming one.
            return if (previous !is BusyStatus || reference is IdleStatus && incoming is IdleStatus || incoming is FailedStatus) {
                incoming
            } else {
                previous
            }
        }
    }
}
