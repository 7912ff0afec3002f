package app.camera.common.lib.product.download

import android.content.Context
import app.cache.PersistenceRealmManager
import app.download.event.DownloadEvent
import app.download.schema.BrushGroupSchema
import app.download.schema.DownloadController
import app.download.schema.DownloadItem
import app.download.schema.DownloadTask
import app.download.schema.DownloadTaskRunner
import app.download.schema.FilterSchema
import app.download.schema.FontSchema
import app.download.schema.LutSchema
import app.download.schema.ShapeTask
import app.event.EventBusUtils
import com.by.butter.camera.entity.privilege.Shape
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads what a template (a "ding") misses and tells the screen waiting for it through
 * [DownloadEvent]s: in progress first, then completed when every element came in, or failed.
 */
class DownloadNotifier(context: Context) {

    private val runner = DownloadTaskRunner()

    fun notifyMissingElements(
        imageId: String,
        missingElements: DownloadController.MissingElements,
        isCancelled: () -> Boolean,
        onFinished: () -> Unit
    ): Observable<out Any> = Observable.defer {
        val task = DownloadTask(imageId, toItems(missingElements))
        val done = AtomicInteger()
        EventBusUtils.post(DownloadEvent(imageId, DownloadEvent.TYPE_PROGRESS))
        runner.run(task, isCancelled, onFinished)
            .doOnNext { done.incrementAndGet() }
            .doOnComplete {
                // A cancelled ding has left its screen, so nothing more is told.
                when {
                    isCancelled() -> Unit
                    done.get() == task.downloadSchemas.size ->
                        EventBusUtils.post(DownloadEvent(imageId, DownloadEvent.TYPE_COMPLETED))
                    else -> EventBusUtils.post(DownloadEvent(imageId, DownloadEvent.TYPE_FAILED))
                }
            }
    }

    private fun toItems(missing: DownloadController.MissingElements): List<DownloadItem> =
        missing.fontIds.map { FontSchema(it) } +
            missing.filterIds.map { FilterSchema(it) } +
            shapeIds(missing.shapeNames).map { ShapeTask(it) } +
            missing.soundIds.map { LutSchema(it) } +
            missing.brushIds.map { BrushGroupSchema(it) }

    // Shapes are missed by name but downloaded by id, from the rows the shop lists left in Realm.
    private fun shapeIds(names: Set<String>): List<String> =
        PersistenceRealmManager.getRealm().use { realm ->
            names.mapNotNull { realm.where(Shape::class.java).equalTo("name", it).findFirst()?.id }
        }
}
