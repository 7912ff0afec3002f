/*
 * Looks up a shape by id when the Single is subscribed. It fails with Resources.NotFoundException
 * when PrivilegeRepository has no shape with that id.
 */
package app.download.schema

import android.content.res.Resources
import app.download.downloadable.Downloadable
import app.manager.PrivilegeRepository
import com.by.butter.camera.entity.privilege.Shape
import io.reactivex.Single

class ShapeTask(id: String): DownloadItem(id) {
    override fun createSingle(): Single<out Downloadable> = Single.fromCallable<Shape> {
        PrivilegeRepository.findShape(id)
            ?: throw Resources.NotFoundException("There is not a shape with this id ${id}")
    }
}
