/*
 * Holds a bot detail message: a thumbnail that reuses the card layout's row type, and a detail
 * section with a label and rows of left/right pairs. The halves of each pair reuse the card value
 * type. The classes store JSON-tagged fields and return them through getters, with no processing
 * beyond packing a pair into an array.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

@JsonType(name = "detail_view")
public class BotDetailView extends BaseForward {

    @JsonField(name = "thumbnail")
    public BotCardLayout.BotCardRow thumbnail;

    @JsonField(name = "detail")
    public BotDetailSection detail;

    public final BotCardLayout.BotCardRow getThumbnail() {
        return thumbnail;
    }

    public final BotDetailSection getDetail() {
        return detail;
    }

    public static final class BotDetailSection implements BotEntity {

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "list")
        public List<List<BotDetailPair>> rows;

        public final String getLabel() {
            return label;
        }

        public final List<List<BotDetailPair>> getRows() {
            return rows;
        }

        public static final class BotDetailPair implements BotEntity {

            @JsonField(name = "left")
            public BotCardLayout.BotCardValue left;

            @JsonField(name = "right")
            public BotCardLayout.BotCardValue right;

            /**
             * Builds a new two-element array on each call, with left at index 0 and right at index
             * 1; either slot is null when that side was not set, so callers must check both.
             */
            public final BotCardLayout.BotCardValue[] getValues() {
                return new BotCardLayout.BotCardValue[]{left, right};
            }
        }
    }
}
