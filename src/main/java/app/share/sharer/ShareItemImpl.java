/*
 * Mutable ShareItem whose icon and label resource ids are set by the two-argument constructor or
 * by setters; id has no setter, so it stays 0 unless the public field is assigned.
 */
package app.share.sharer;

import app.share.model.ShareItem;

/**
 * 分享项的容器
 */
public final class ShareItemImpl implements ShareItem {

    public int iconRes;

    public int labelRes;

    public int id;

    public ShareItemImpl() {
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public ShareItemImpl(int iconRes, int labelRes) {
        this();
        setIconRes(iconRes);
        setLabelRes(labelRes);
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
    }


    @Override
    public int getLabelRes() {
        return this.labelRes;
    }
}
