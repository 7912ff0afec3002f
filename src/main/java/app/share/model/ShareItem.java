/*
 * Describes one share entry by integer icon resource, label resource and id.
 */
package app.share.model;

/**
 * 分享item
 */
public interface ShareItem {

    int getIconRes();

    int getLabelRes();

    int getId();
}
