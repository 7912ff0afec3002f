package app.download.schema

import app.download.downloadable.Downloadable
import io.reactivex.Single
import java.io.Serializable

/**
 * One item of a [DownloadTask], known by its id until [createSingle] looks up (locally or through
 * the shop API) what is to be downloaded. Items of the same kind with the same id are equal, so a
 * task drops repeats.
 */
abstract class DownloadItem(val id: String) : Serializable {

    abstract fun createSingle(): Single<out Downloadable>

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as DownloadItem).id == id

    override fun hashCode(): Int = javaClass.hashCode() * 31 + id.hashCode()
}
