/*
 * Gson deserializer for the Feed interface that reads the "feedType" string of each JSON object
 * and hands the whole object to Gson again under a concrete class. The concrete class's own fields
 * drive the rest of the parse, so this code only chooses the class. An entry with a missing or
 * unrecognized type comes back as null rather than failing, and callers receiving lists must
 * tolerate null elements.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object FeedAdapterFactory : JsonAdapterFactory() {

    /**
     * Binds this deserializer to the Feed interface type itself, the declared element type when
     * JSON holds mixed feeds.
     */
    override fun getType(): Type = Feed::class.java

    override fun create(): JsonDeserializer<Feed> {
        return object : JsonDeserializer<Feed> {
            override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): Feed? {
                json?.asJsonObject?.let { feedItem ->
                    val feedType = feedItem["feedType"]?.asString ?: return null
                    when (feedType) {
                        // Passing the concrete class hands the parse to Gson's handling for that
                        // class, not the Feed type this deserializer answers for.
                        Feed.FEED_TYPE_BANNER -> return context.deserialize<FeedBanner>(feedItem, FeedBanner::class.java)
                        Feed.FEED_TYPE_MINI_BANNER -> return context.deserialize<FeedMiniBanner>(feedItem, FeedMiniBanner::class.java)
                        Feed.FEED_TYPE_AGENT -> return context.deserialize<FeedAgent>(feedItem, FeedAgent::class.java)
                        Feed.FEED_TYPE_BUTTONS -> return context.deserialize<FeedButtons>(feedItem, FeedButtons::class.java)
                        Feed.FEED_TYPE_LINK -> return context.deserialize<FeedLink>(feedItem, FeedLink::class.java)
                        Feed.FEED_TYPE_ARTICLE -> return context.deserialize<FeedArticle>(feedItem, FeedArticle::class.java)
                        Feed.FEED_TYPE_RECOMMENDED_USER -> return context.deserialize<FeedUserRecommendation>(feedItem, FeedUserRecommendation::class.java)
                        Feed.FEED_TYPE_INTERACTIVE_CARD -> return context.deserialize<FeedInteractiveCard>(feedItem, FeedInteractiveCard::class.java)
                        // Three media types share one class, so {"feedType":"video"} and
                        // {"feedType":"image"} both become FeedImage.
                        Feed.FEED_TYPE_IMAGE, Feed.FEED_TYPE_VIDEO, Feed.FEED_TYPE_LIVEPHOTO -> return context.deserialize<FeedImage>(feedItem, FeedImage::class.java)
                        else -> return null
                    }
                }
                // Reached only when json is null.
                return null
            }

        }
    }
}
