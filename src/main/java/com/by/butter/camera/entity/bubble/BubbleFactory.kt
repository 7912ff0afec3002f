/*
 * Keeps the stored bubble list of one type in step with the server. update() requests the list. On
 * success, downloadAll downloads and unzips the bubbles not yet in the database and saves the ones
 * that ended up downloaded through BubbleList. On error, readBuiltInBubbles seeds the database
 * from bundled JSON and asset files when it holds no bubbles. assetRepo must be injected before
 * that fallback runs, because reading an unset lateinit throws.
 */
package com.by.butter.camera.entity.bubble

import android.net.Uri
import com.by.butter.camera.R
import com.by.butter.camera.api.RequestCallback2
import com.by.butter.camera.repository.AssetRepository
import com.by.butter.camera.download.FileDownloader
import com.by.butter.camera.realm.RealmConfigProvider
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.file.StoragePaths
import com.by.butter.camera.util.file.ZipExtractor
import com.google.gson.Gson
import com.google.gson.p
import com.google.gson.v
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.f.f
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.io.IOException

import javax.inject.Inject

class BubbleFactory(type: String) {

    /**
     * This is also the object written to Realm, so its type is the primary key of the stored list.
     */
    private var bubbleList: BubbleList = BubbleList(type)
    @Inject internal lateinit var assetRepo: AssetRepository

    fun update() {
        Logger.log(TAG, "updating bubbles for type:${bubbleList.type}")
        bubbleList.getObservable()
                .b(Schedulers.b())
                .a(object : RequestCallback2<List<Bubble>>() {
                    override fun onSuccess(result: List<Bubble>) {
                        downloadAll(result)
                    }

                    override fun onError(e: Throwable) {
                        // After the parent's error handling, this falls back to the bundled
                        // bubbles. That fallback does nothing if bubbles are already stored.
                        super.onError(e)
                        readBuiltInBubbles()
                    }

                })
    }

    private fun downloadAll(bubbles: List<Bubble>) {
        Observable.e(bubbles)
                .o(Function { bubble ->
                    // A bubble already stored in the database counts as downloaded
                    Realm.c(RealmConfigProvider.getConfiguration()).use {
                        val downloaded = it.b(Bubble::class.java).a(Bubble.FIELD_ID, bubble.id).i() != null
                        Logger.log(TAG, "bubble downloaded:$downloaded , type: ${bubble.id}")
                        return@Function Pair(bubble, downloaded)
                    }
                })
                .o(Function { pair ->
                    val (bubble, downloaded) = pair
                    var d = downloaded
                    val uri = Uri.parse(bubble.downloadUrl)
                    // The local zip is named by the URL's last path segment, so a URL ending in
                    // /pack.zip is saved as pack.zip in the download directory.
                    val file = File(StoragePaths.getDownloadDir(),
                            uri.lastPathSegment)
                    // Bubbles found in the database skip the download and keep downloaded = true.
                    if (!downloaded) {
                        Logger.log(TAG, "file:$file")
                        if (FileDownloader.download(bubble.downloadUrl, file)) {
                            Logger.log(TAG, "bubble downloaded")
                            val outDir = File(StoragePaths.getBubbleDirPath())
                            val files = ZipExtractor.unzip(file.absolutePath, outDir.absolutePath)
                            // Elvis binds tighter than >, so this reads as (size or 0) > 0. A null
                            // or empty unzip result counts as not downloaded, while 3 extracted
                            // files count as downloaded.
                            d = files?.size ?: 0 > 0
                        } else {
                            Logger.log(TAG, "failed to downloadAll bubble")
                        }
                    }

                    // The predicate below passes only bubbles with this flag set, so failed
                    // downloads are left out of the saved list.
                    bubble.downloaded = d
                    return@Function bubble
                })
                .c(Predicate { bubble ->
                    return@Predicate bubble.downloaded
                })
                .P()
                .a(object : f<List<Bubble>>() {
                    override fun onSuccess(t: List<Bubble>) {
                        Realm.c(RealmConfigProvider.getConfiguration()).use {
                            bubbleList.updateListAndSave(t, it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Logger.log(TAG, "occurs error while downloading bubbleList")
                    }
                })
    }

    private fun readBuiltInBubbles() {
        val realm = Realm.c(RealmConfigProvider.getConfiguration())
        // Returns early, closing the Realm, when the Bubble query result has a non-zero size, with
        // null counted as zero. Built-ins therefore never replace stored bubbles.
        if ((realm.b(Bubble::class.java).g()?.size ?: 0) > 0) {
            realm.close()
            return
        }
        Logger.log(TAG, "start reading built-in bubbleList")
        val bubblesJson = assetRepo.readRaw(R.raw.built_in_bubbles)
        // Any parse failure is printed and becomes null, which skips the rest of the seeding.
        val bubbles = try {
            val gson = Gson()
            gson.fromJson<List<Bubble>>(bubblesJson, object : TypeToken<List<Bubble>>() {}.type)
        } catch (e: v) {
            e.printStackTrace()
            null
        } catch (jse: p) {
            jse.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (bubbles != null && bubbles.size > 0) {
            val files = assetRepo.listFiles("bubbles")
            val result = try {
                // Each asset file is copied to the same relative path. A single IOException stops
                // the loop and marks the whole copy as failed.
                for (file in files) {
                    assetRepo.copyFile("bubbles/$file", "bubbles/$file")
                }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.log(TAG, "occurs while copying built-in bubbles")
                false
            }
            // The list is saved only when the copy loop finished without an IOException.
            if (result) bubbleList.updateListAndSave(bubbles, realm)
        }
        realm.close()
    }

    companion object {
        private val TAG = "BubbleFactory"
    }
}
