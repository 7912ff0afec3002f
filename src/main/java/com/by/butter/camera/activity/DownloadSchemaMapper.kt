/*
 * Turns a fixed list of product item schemas into download items when a Privileges value arrives
 * through an RxJava map. Schemas keep their order, and any whose createDownloadSchema returns null
 * are dropped.
 */
package com.by.butter.camera.activity

import app.download.schema.DownloadItem
import com.by.butter.camera.entity.ProductItemSchema
import com.by.butter.camera.entity.privilege.Privileges
import io.reactivex.functions.Function

class DownloadSchemaMapper(private val schemas: List<ProductItemSchema>) : Function<Privileges, List<DownloadItem>> {

    override fun apply(t: Privileges): List<DownloadItem> {
        return mutableListOf<DownloadItem>().apply {
            schemas.forEach { schema ->
                schema.createDownloadSchema()?.also {
                    add(it)
                }
            }
        }
    }

}
