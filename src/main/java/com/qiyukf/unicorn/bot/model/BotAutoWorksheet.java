/*
 * Holds a bot one-step form: a session id, a label, a params string, a list of form fields and a
 * committed flag. Parsing fills the JSON-tagged fields. After that, hasCommit only moves from
 * false to true through setHasCommit, and each field can carry an extra string that is set
 * locally. Getters return the stored values and references unchanged.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

/**
 * 机器人视图：一键填单
 */
@JsonType(name = "auto_worksheet")
public class BotAutoWorksheet extends BaseForward {

    @JsonField(name = "sessionId")
    public String sessionId;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "params")
    public String params;

    @JsonField(name = "forms")
    public List<BotWorksheetForm> forms;

    @JsonField(name = "hasCommit")
    public boolean hasCommit;

    public final String getSessionId() {
        return sessionId;
    }

    public final String getLabel() {
        return label;
    }

    public final String getParams() {
        return params;
    }

    public final List<BotWorksheetForm> getForms() {
        return forms;
    }

    public final boolean isHasCommit() {
        return hasCommit;
    }

    /**
     * One-way switch: there is no setter back to false, so once marked committed the sheet stays
     * so for this object's life.
     */
    public final void setHasCommit() {
        this.hasCommit = true;
    }

    public static final class BotWorksheetForm implements BotEntity {

        @JsonField(name = "label")
        public String label;

        /**
         * Kept as the raw int; getRequired returns it unconverted, with no boolean helper here.
         */
        @JsonField(name = "required")
        public int required;

        @JsonField(name = "type")
        public int type;

        @JsonField(name = "prefill")
        public String prefill;

        @JsonField(name = "hint")
        public String hint;

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "details")
        public String details;

        /**
         * Has no JSON tag, unlike the other fields, so it is filled only through setExtra and
         * stays null until then.
         */
        public String extra;

        public final String getLabel() {
            return label;
        }

        public final void setExtra(String extra) {
            this.extra = extra;
        }

        public final int getRequired() {
            return required;
        }

        public final int getType() {
            return type;
        }

        public final String getPrefill() {
            return prefill;
        }

        public final String getHint() {
            return hint;
        }

        public final String getId() {
            return id;
        }

        public final String getDetails() {
            return details;
        }

        public final String getExtra() {
            return extra;
        }
    }
}
