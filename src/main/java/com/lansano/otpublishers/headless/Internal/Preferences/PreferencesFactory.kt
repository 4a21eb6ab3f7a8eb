/*
 * Keeps several separate jobs behind one set of untyped fields whose meaning depends on the
 * constructor used. The profile constructors choose a SharedPreferences file per profile and, when
 * multi-profile is on, wrap it in ProfilePreferences. The Boolean/alpha constructor drives a
 * state-layer alpha animation from a stack of interactions. The storage methods write and read a
 * versioned, hash-checked binary index of ItemSource entries, and processItems hit-tests and
 * dispatches pointer events. Every method casts the fields to the types it expects, so it must
 * only run on an instance whose fields hold those types, or a ClassCastException is thrown.
 */
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import animation.AnimatedValue
import animation.AnimatedValues
import animation.Easings
import animation.TweenSpec
import cache.ContentMetadataUtil
import cache.DefaultMetadata
import cache.ItemSource
import cache.MetadataMutations
import cache.PreferencesStorage
import cache.ReusableOutputStream
import canvas.DrawContext
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.StringUtil
import com.lansano.otpublishers.headless.Internal.profile.ProfileManager
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupListAdapter
import common.RawPointerEvent
import app.consent.support.VerticalAnchor
import coroutines.CoroutineBuildersKt
import draw.CircleDrawing
import geometry.Offsets
import geometry.Sizes
import graphics.ColorValue
import input.PointerChange
import input.PointerChanges
import input.PointerNode
import interaction.Interaction
import interaction.PoolsRouteCompanion
import interaction.PoolsRouteCompanionEnd
import interaction.SecondaryEnd
import interaction.SecondaryStart
import interaction.TertiaryCancel
import interaction.TertiaryStart
import interaction.TertiaryStop
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import layout.DrawScope
import layout.HitResults
import layout.LayoutTreeNode
import metadata.MetadataCodec
import node.NodeRoot
import org.json.JSONArray
import org.json.JSONException
import app.consent.ConnectionUtils
import pointer.HitPaths
import position.BannerFragment
import ripple.StateLayerFadeIn
import sparse.SparseMap
import state.StateAlphas
import state.StateLayerSpecs
import tasks.CoroutineBlock
import transform.DrawTransform
import util.Assertions
import util.Util
import kotlinx.coroutines.CoroutineScope

class PreferencesFactory : PreferencesStorage {

    /**
     * Holds the profile's SharedPreferences in the profile constructors and the alpha provider in
     * the animation constructor; other methods cast it to Cipher, LayoutTreeNode or Function0.
     */
    var sharedPreferences: Any? = null
    /**
     * True when the default profile enables multi-profile; the index methods also use it as a
     * dirty flag, and processItems holds it true while it runs.
     */
    var multiProfileEnabled: Boolean = false
    /**
     * Starts as the Android Context; storeFully reuses it for the ReusableOutputStream and
     * updateItems for the current top interaction.
     */
    var context: Any? = null
    /**
     * ProfilePreferences on the CMP multi-profile path and the interaction list in the animation
     * constructor; other methods read it as VerticalAnchor or GroupListAdapter.
     */
    var storage : Any? = null
    /**
     * ProfilePreferences on the non-CMP multi-profile path and the animated alpha in the animation
     * constructor; other methods read it as SecretKeySpec or HitPaths.
     */
    var profilePreferences : Any? = null
    /**
     * Opens the file named by the fixed prefix plus profileId, then checks a default profile's
     * preferences to decide whether to switch to the profile stored under OT_ACTIVE_PROFILE_ID.
     * Which default profile is checked depends on ConnectionUtils.useCmpDefaultUser.
     */
    constructor(context: Context, profileId: String) {
        this.context = context
        val preferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + profileId, Context.MODE_PRIVATE)
        sharedPreferences = preferences
        if(ConnectionUtils.useCmpDefaultUser){
            // Uses the three-argument constructor, because calling this two-argument constructor
            // here would recurse without end.
            val defaultProfile = PreferencesFactory(0, context,".OT_CMP_DEFAULT_USER").getActivePreferences()
            val isOtMultiProfileEnable = o0_2.x(java.lang.Boolean.FALSE, defaultProfile, "OT_ENABLE_MULTI_PROFILE")
            if(isOtMultiProfileEnable){
                this.multiProfileEnabled = true
                val activeProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log(3,"OTCMP","activeprofileId = ${activeProfileId}")
                // The CMP path stores the wrapper in storage with last argument 0, and the other
                // path stores it in profilePreferences with 1. getActivePreferences reads each one
                // back from the same field.
                this.storage = ProfilePreferences(context, preferences, activeProfileId, 0)

            }
        }else{
            val defaultProfile = PreferencesFactory(0, context,"OTT_DEFAULT_USER").getActivePreferences()
            val isOtMultiProfileEnable = o0_2.x(java.lang.Boolean.FALSE, defaultProfile, "OT_ENABLE_MULTI_PROFILE")
            if(isOtMultiProfileEnable){
                this.multiProfileEnabled = true
                val activeProfileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                this.profilePreferences = ProfilePreferences(context, preferences, activeProfileId, 1)
            }
        }
    }

    /**
     * Only opens the named file and leaves multiProfileEnabled false, so getActivePreferences
     * returns this file directly.
     */
    constructor(mode: Int, context: Context, profileId: String) {
        this.context = context
        sharedPreferences =
            context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + profileId, Context.MODE_PRIVATE)
    }

    /**
     * The provider is invoked later in updateItems. The alpha starts at 0, so drawIndicator draws
     * nothing until an interaction fades it in. The list starts as an empty interaction stack.
     */
    constructor(enabled: Boolean, alphaProvider: Function0<StateAlphas>) {
        this.multiProfileEnabled = enabled
        sharedPreferences = alphaProvider
        profilePreferences = AnimatedValues.create(0.0f)
        storage = ArrayList<Interaction?>()
    }

    /**
     * Leaves every field null and multiProfileEnabled false; fields must be assigned before
     * calling any method that casts them.
     */
    constructor()

    /**
     * In multi-profile mode, first clears each profile whose id appears in the JSON array stored
     * under OT_MULTI_PROFILE_ID_MAP in a fresh ProfileManager's active preferences. A
     * JSONException stops the loop, so profiles already cleared stay cleared, but this file is
     * still cleared afterwards.
     */
    fun clearAll() {
        val preferences = sharedPreferences as SharedPreferences
        if(multiProfileEnabled){
            //clear all the active profile data
            try {
                val profileListGenerator = ProfileManager(this.context as Context)
                val profileIdListForMap = profileListGenerator.preferencesFactory.getActivePreferences()
                    .getString("OT_MULTI_PROFILE_ID_MAP", null)
                // A null or empty map means there are no extra profiles to clear.
                if (!StringUtil.isNullOrEmpty(profileIdListForMap)) {
                    val jSONArray = JSONArray(profileIdListForMap)
                    for (i in 0 until jSONArray.length()) {
                        val string = jSONArray.getString(i)
                        profileListGenerator.clearProfile(string)
                    }
                }
            } catch (e: JSONException) {
                o0_2.t("Error on clearing multi-profile files. Error = ", e, 6, "OneTrust")
            }
            // clear default UserData
            preferences.edit().clear().apply()
        }else{
            preferences.edit().clear().apply()
        }
    }
    /**
     * Returns the field the constructor filled: storage on the CMP multi-profile path,
     * profilePreferences on the other multi-profile path, and otherwise the plain file.
     * ConnectionUtils.useCmpDefaultUser is read at call time, so changing it after construction
     * selects the other field.
     */
    fun getActivePreferences(): SharedPreferences{
        return if (ConnectionUtils.useCmpDefaultUser && multiProfileEnabled){
            storage as ProfilePreferences
        }else if(multiProfileEnabled){
            profilePreferences as ProfilePreferences
        }else{
            sharedPreferences as SharedPreferences
        }
    }

    /**
     * Reads the current value of the animated alpha, and draws nothing at 0 or below. With
     * multiProfileEnabled set, the circle is clipped to the canvas size inside a save/restore
     * pair.
     */
    fun DrawScope.drawIndicator(radius: Float, color: Long) {
        val canvasScope = this.canvasScope
        val alpha = ((profilePreferences as AnimatedValue).currentValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val alphaColor: Long = ColorValue.withAlpha(alpha, color)
            if (multiProfileEnabled) {
                // clip the circle to the bounds of the drawing area
                val w: Float = Sizes.width(canvasScope.size())
                val h: Float = Sizes.height(canvasScope.size())
                val drawContext = canvasScope.drawContext
                val size = drawContext.currentSize()
                // save must come before clipRect and pair with the restore below, or the clip
                // would stay on the canvas for later drawing.
                drawContext.canvas().save()
                ((drawContext.transform as DrawTransform).drawContext as DrawContext).canvas().clipRect(0.0f, 0.0f, w, h, 1)

                CircleDrawing.drawCircle(this, alphaColor, radius, 0L, null, 124)
                drawContext.canvas().restore()
                // Puts back the size captured before clipping.
                drawContext.updateSize(size)
            } else {
                CircleDrawing.drawCircle(this, alphaColor, radius, 0L, null, 124)
            }
        }
    }

    /**
     * Writes only when onUpdate or onRemove has set the dirty flag; a clean index is skipped.
     */
    @Throws(IOException::class)
    override fun storeIncremental(map: HashMap<String, ItemSource>) {
        if (!multiProfileEnabled) {
            return
        }
        storeFully(map)
    }

    /**
     * Only marks the index dirty; the item itself is written on the next store call.
     */
    override fun onUpdate(item: ItemSource) {
        multiProfileEnabled = true
    }

    /**
     * Writes int version 2, int flags, int count, then id, UTF key and metadata for each entry,
     * and finally the sum of computeHash over all entries. For example, two entries hashing to 5
     * and 7 end with 12. Overflow wraps, and load reproduces it the same way.
     */
    @Throws(IOException::class)
    override fun storeFully(map: HashMap<String, ItemSource>) {
        val file = storage as VerticalAnchor
        var out: DataOutputStream? = null
        try {
            val outputStream = file.startWrite()
            // One ReusableOutputStream is kept in context and reset onto each new output stream.
            if (context == null) {
                context = ReusableOutputStream(outputStream)
            } else {
                (context as ReusableOutputStream).reset(outputStream)
            }
            out =
                DataOutputStream(context as ReusableOutputStream)
            // version 2, no flags
            out.writeInt(2)
            // Flags 0 leave bit 0 clear, so load never needs the cipher for files written here.
            out.writeInt(0)
            out.writeInt(map.size)
            var hashCode = 0
            for (item in map.values) {
                out.writeInt(item.id)
                out.writeUTF(item.key)
                MetadataCodec.write(item.metadata, out)
                hashCode += computeHash(
                    item,
                    2
                )
            }
            out.writeInt(hashCode)
            // The backup is deleted only after a successful close. If writing fails, any backup
            // still exists, and load prefers it over the base file.
            out.close()
            (file.backupFile as File).delete()
        } catch (e: Throwable) {
            // Closes the stream without hiding the original exception, which is rethrown with the
            // dirty flag still set.
            Util.closeQuietly(out)
            throw e
        }
        // Cleared only after success, so storeIncremental writes again on its next call.
        multiProfileEnabled = false
    }

    /**
     * Requires that no changes are pending. Fills map by key and array by id. On a bad version, an
     * encrypted index with no cipher, a hash or trailing-data mismatch, or an IOException, it
     * clears both collections and deletes both files, so a bad index is dropped rather than partly
     * used.
     */
    override fun load(
        map: HashMap<String, ItemSource>,
        array: SparseArray<String>
    ) {
        Assertions.checkState(!multiProfileEnabled)
        val cipher = sharedPreferences as Cipher?
        val file_manager = storage as VerticalAnchor
        // newFile and tempFile both refer to the base file.
        val newFile = file_manager.baseFile as File
        val tempFile = file_manager.baseFile as File
        val base_file = file_manager.backupFile as File
        // With neither file present there is no index, and the collections are left unchanged.
        if (!newFile.exists() && !base_file.exists()) {
            return
        }

        var input: DataInputStream? = null
        var loaded = false
        try {
            loaded = run {
                // a leftover backup replaces a possibly incomplete index file
                if (base_file.exists()) {
                    tempFile.delete()
                    base_file.renameTo(tempFile)
                }
                val stream =
                    BufferedInputStream(FileInputStream(tempFile))
                var reader = DataInputStream(stream)
                input = reader
                var hashCode = 0
                val version = reader.readInt()
                // Accepts versions 0 through 2; any other value makes the index unreadable.
                if (version < 0 || version > 2) {
                    return@run false
                }
                val flags = reader.readInt()
                // flag bit 0 marks an encrypted index
                if (flags and 1 != 0) {
                    // An encrypted index cannot be read without a cipher, so it is discarded.
                    if (cipher == null) {
                        return@run false
                    }
                    // The 16-byte IV is stored in plain form right after the flags, and decryption
                    // starts after it.
                    val initializationVector =
                        ByteArray(16)
                    reader.readFully(initializationVector)
                    val ivParameterSpec =
                        IvParameterSpec(initializationVector)
                    try {
                        cipher.init(
                            Cipher.DECRYPT_MODE,
                            profilePreferences as SecretKeySpec,
                            ivParameterSpec
                        )
                    } catch (e: InvalidKeyException) {
                        // Key or IV errors become IllegalStateException, which is not an
                        // IOException, so it leaves load without deleting the files.
                        throw IllegalStateException(e)
                    } catch (e: InvalidAlgorithmParameterException) {
                        throw IllegalStateException(e)
                    }
                    // Reading continues through the cipher on the same buffered stream, and input
                    // is updated so the finally block closes the outer stream.
                    reader =
                        DataInputStream(CipherInputStream(stream, cipher))
                    input = reader
                }
                val count = reader.readInt()
                for (i in 0 until count) {
                    val element =
                        readEntry(version, reader)
                    map[element.key] = element
                    array.put(element.id, element.key)
                    // Hashes with the file's own version, so old entries are checked the way they
                    // were written.
                    hashCode += computeHash(element, version)
                }
                val storedHashCode = reader.readInt()
                // Any byte after the stored hash makes the index invalid.
                val isEOF = reader.read() == -1
                // For example, entries hashing to 10 and 20 load only if the stored value is 30
                // and the stream ends right after it.
                storedHashCode == hashCode && isEOF
            }
        } catch (e: IOException) {
            // an unreadable index is discarded below
        } finally {
            input?.let { Util.closeQuietly(it) }
        }
        if (loaded) {
            return
        }
        map.clear()
        array.clear()
        tempFile.delete()
        base_file.delete()
    }

    /**
     * Removes both the base and backup files.
     */
    override fun delete() {
        val files = storage as VerticalAnchor
        (files.baseFile as File).delete()
        (files.backupFile as File).delete()
    }

    /**
     * Either file counts, because load can restore from the backup alone.
     */
    override fun exists(): Boolean {
        val files = storage as VerticalAnchor
        return (files.baseFile as File).exists() || (files.backupFile as File).exists()
    }

    /**
     * Marks the index dirty whatever the value of removed.
     */
    override fun onRemove(
        item: ItemSource,
        removed: Boolean
    ) {
        multiProfileEnabled = true
    }


    override fun initialize(uid: Long) {}

    /**
     * Treats storage as a stack of interactions: start events push, while end, stop and cancel
     * events remove their start. Any other interaction returns with no change. When the top
     * changes, it launches a fade-in, or a fade-out if the stack is now empty, and context
     * remembers the new top.
     */
    fun updateItems(oldItems: Interaction?,
                            newItems: CoroutineScope) {
        val currentItems = storage as ArrayList<Interaction?>

        val isItemHost = oldItems is PoolsRouteCompanion
        when {
           isItemHost->{
                currentItems += oldItems
            }oldItems is PoolsRouteCompanionEnd -> {
                currentItems -= oldItems.start
            }oldItems is SecondaryStart->{
                currentItems += oldItems
            }oldItems is SecondaryEnd->{
                currentItems -= oldItems.start
            }oldItems is TertiaryStart->{
                currentItems += oldItems
            }oldItems is TertiaryStop->{
                currentItems -= oldItems.start
            }oldItems is TertiaryCancel->{
                currentItems -= oldItems.start
            }else-> return
        }

        val newTopItem = currentItems.lastOrNull()
        if (context != newTopItem) {
            if (newTopItem != null) {
                val f = (sharedPreferences as Function0<StateAlphas>).invoke()
                var log = 0.0f
                // The target alpha comes from the interaction just received, not from the new top.
                // So a removal that leaves another item on top fades towards 0.
                if (isItemHost) {
                    log = f.primaryAlpha
                }else if(oldItems is SecondaryStart){
                    log = f.secondaryAlpha
                }else if(oldItems is TertiaryStart){
                    log = f.tertiaryAlpha
                }
                // Primary interactions keep the default spec, while secondary and tertiary tops
                // use a 45 tween.
                var pill : TweenSpec = StateLayerSpecs.DEFAULT
                when{
                    newTopItem is PoolsRouteCompanion ->{
                        // keeps the default spec
                    }newTopItem is SecondaryStart->{
                        pill = TweenSpec(45, Easings.STANDARD, 2)
                    }newTopItem is TertiaryStart->{
                        pill = TweenSpec(45, Easings.STANDARD, 2)
                    }
                }
                CoroutineBuildersKt.launch(newItems, null, null, StateLayerFadeIn(
                    this, log,
                    pill, null
                ), 3)
            } else {
                // The stack is empty, so the fade-out spec comes from the previous top: 150 for a
                // tertiary top, and the default for all others.
                var torchCmd :TweenSpec?= null
                val currTopItem = context as Interaction?

                when{
                    currTopItem is PoolsRouteCompanion ->{
                        torchCmd = StateLayerSpecs.DEFAULT
                    }currTopItem is SecondaryStart->{
                        torchCmd = StateLayerSpecs.DEFAULT
                    }currTopItem is TertiaryStart->{
                        torchCmd =  TweenSpec(150, Easings.STANDARD, 2)
                    }else->{
                        torchCmd = StateLayerSpecs.DEFAULT
                    }
                }
                CoroutineBuildersKt.launch(newItems, null, null, CoroutineBlock(
                    this,
                    torchCmd, null, 18), 3)
            }
            // Stored so the next call animates only when the top really changes.
            context = newTopItem
        }
    }

    /**
     * Returns 0 at once if a dispatch is already in progress. Bit value 1 comes from
     * dispatchChanges, and value 2 means a consumed change moved. For example, a dispatched event
     * with a moved consumed pointer returns 3.
     */
    fun processItems(i: RawPointerEvent, device: BannerFragment, cookie: Boolean): Int {
        val onFailure = this.profilePreferences as HitPaths
        val map = context as HitResults
        if(this.multiProfileEnabled) {
            return 0
        }
        var success = 0
        var trainerData = 0
        try {
            // Set before the work and reset on both exit paths, so a thrown exception does not
            // leave later calls stuck returning 0.
            this.multiProfileEnabled = true

            val chunkResult = (this.storage as GroupListAdapter).createEvent(i, device)
            val eof = chunkResult.changes as SparseMap
            // without any pressed pointer every change is hit-tested, otherwise only new presses
            var isHover = true
            val order = eof.size()
            for (n in 0 until order) {
                val stage = eof.valueAt(n) as PointerChange
                if (stage.pressed || stage.previousPressed) {
                    isHover = false
                    break
                }
            }

            val nextElement = eof.size()
            for (iterN in 0 until nextElement) {
                val trainerNumber = eof.valueAt(iterN) as PointerChange
                if (isHover || PointerChanges.changedToDown(trainerNumber)) {
                    val trainerId = trainerNumber.type == 1
                    (this.sharedPreferences as LayoutTreeNode).hitTest(trainerNumber.position, context as HitResults, trainerId, true)
                    // The shared HitResults is cleared after each addHitPath, so the next pointer
                    // starts with empty results.
                    if (!map.isEmpty()) {
                        onFailure.addHitPath(trainerNumber.id, map, PointerChanges.changedToDown(trainerNumber))
                        map.clear()
                    }
                }
            }

            (onFailure.root as NodeRoot).removeDetachedNodes()
            success = if (onFailure.dispatchChanges(chunkResult, cookie)) 1 else 0
            // Checks movement only when the event does not suppress it; the first consumed change
            // with a nonzero position change sets value 2.
            if (!chunkResult.suppressMovementCheck) {
                val totalTrainers = eof.size()
                for (errorCode in 0 until totalTrainers) {
                    val trainer = eof.valueAt(errorCode) as PointerChange
                    val trainerLevel = PointerChanges.positionChange(trainer, true)
                    if (!Offsets.equal(trainerLevel, 0L) && trainer.isConsumed()) {
                        trainerData = 2
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            this.multiProfileEnabled = false
            throw e
        }
        val result = success or trainerData
        this.multiProfileEnabled = false
        return result
    }

    /**
     * Does nothing while processItems is running. Otherwise it clears the tracked pointers, sends
     * cancel to every child of the hit-path root in order, and then removes them.
     */
    fun releaseResources() {
        if (this.multiProfileEnabled) {
           return
        } else {
            ((storage as GroupListAdapter).pointers as SparseMap).clear()
            val hitPaths = profilePreferences as HitPaths
            val children = (hitPaths.root as NodeRoot).children
            val size = children.size
            // A do-while runs its body before testing, so this size check stops an empty child
            // list from being indexed.
            if (size > 0) {
                val content = children.content
                var index = 0
                do {
                    (content[index] as PointerNode).dispatchCancel()
                } while (++index < size)
            }
            (hitPaths.root as NodeRoot).children.clear()
        }
    }

    companion object {
        /**
         * Starts from 31*id + key.hashCode(), then mixes in the metadata hash for version 2, or
         * the 64-bit content length folded with its upper half for older versions. For example, id
         * 1, key hash 3 and metadata hash 4 give 31*34+4 = 1058.
         */
        @JvmStatic
        fun computeHash(
            item: ItemSource,
            version: Int
        ): Int {
            var result: Int
            result = 31 * item.id + item.key.hashCode()
            // versions before 2 hash the content length instead of the metadata
            if (version < 2) {
                val length = ContentMetadataUtil.getContentLength(item.metadata)
                // For example, length 5 has a zero upper half, so it adds 5.
                result = 31 * result + (length xor (length ushr 32)).toInt()
            } else {
                result = 31 * result + item.metadata.hashCode()
            }
            return result
        }

        /**
         * Reads id, UTF key and metadata in the order storeFully writes them. Entries before
         * version 2 hold only a long length, which is stored in metadata under exo_len so both
         * versions give the same ItemSource shape.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readEntry(
            version: Int,
            input: DataInputStream
        ): ItemSource {
            val id = input.readInt()
            val key = input.readUTF()
            val metadata: DefaultMetadata
            // versions before 2 only stored the content length
            if (version < 2) {
                val contentLength = input.readLong()
                val metadataBuilder =
                    MetadataMutations()
                metadataBuilder.set(contentLength, "exo_len")
                metadata = DefaultMetadata.EMPTY.withMutations(metadataBuilder)
            } else {
                metadata = MetadataCodec.read(input)
            }
            return ItemSource(id, key, metadata)
        }
    }

}
