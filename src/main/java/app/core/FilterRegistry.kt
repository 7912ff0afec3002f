/*
 * Maps extension strings to EffectFactory classes in a registry shared by all instances, while
 * each registry object creates and keeps at most one factory per class. A class must be registered
 * before getOrCreate can return anything.
 */
package app.core

import app.render.pipeline.EffectFactory

/**
 * 扩展名 -> 滤镜类 注册表
 * 
 * 使用静态映射保存扩展名对应的类，实例按需创建并缓存在当前对象中。
 */
class FilterRegistry {

    companion object {
        // 静态注册表：扩展名 -> 滤镜类
        private val extensionClasses = mutableMapOf<String, Class<out EffectFactory>>()

        // 注册滤镜类
        fun register(ext: String, clazz: Class<out EffectFactory>) {
            extensionClasses[ext] = clazz
        }
    }

    // 缓存已创建的滤镜实例
    private val instances = mutableSetOf<EffectFactory>()

    // 根据扩展名获取或创建滤镜实例
    fun getOrCreate(ext: String): EffectFactory? {
        // An unregistered extension returns null before any cache lookup or creation.
        val clazz = extensionClasses[ext] ?: return null
        
        // 先检查缓存
        instances.find { clazz.isInstance(it) }?.let { return it }
        
        // 创建新实例
        return clazz.newInstance().also { instances.add(it) }
    }

}
