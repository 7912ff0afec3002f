package app.feed.detail;

import androidx.annotation.NonNull;

import app.camera.Lifecycle;
import app.camera.ValueCallback;

import com.by.butter.camera.entity.feed.FeedImage;

public interface FeedDetailContract {

    interface Presenter extends Lifecycle {

        /**
         * 加载图片数据，并完成初次的绑定操作。
         */
        void loadImage();

        /**
         * 页面退出时被调用。
         */
        void onExit();

        /**
         * “关注”操作被触发。
         */
        void onFollowClick();

        /**
         * “作者”部分被点击。
         */
        void onAuthorClick();

        void onCommentsClick();

        /**
         * “删除”按钮被点击显示删除内容页面。
         */
        void onDeleteClick();

        void onShowLikes();

        /**
         * 头像下方的“n 赞”部分被点击。
         */
        void onLikedCountClick();

        /**
         * 头像下方的“n 收藏”部分被点击。
         */
        void onFavoriteCountClick();

        /**
         * 评论按钮被点击。
         */
        void onCommentClick();

        void onLikeToggle();

        void onLikeClick();

        /**
         * 收藏按钮被点击。
         */
        void onFavoriteClick();

        /**
         * 举报按钮被点击。
         */
        void onReportClick();

        /**
         * 分享按钮被点击。
         */
        void onShareClick();

        /**
         * 复制链接的菜单按钮被点击。
         */
        void onCopyLink();

        /**
         * 下载按钮被点击。
         */
        void onDownloadClick();

        /**
         * 菜单按钮被点击。
         */
        void onMoreClick();

        /**
         * 将当前的喜欢状态发送至服务器。
         */
        void syncLikeState();

        /**
         * 由图片上的按钮触发播放效果。
         */
        void onPlayClick(boolean ignoreUserSettings);

        /**
         * 当前页面不可见。
         */
        void pause();

        /**
         * 当前页面可见。
         */
        void resume();

        /**
         * Presenter 不再需要绑定本图片时调用。
         */
        void onClose();

        /**
         * 当前页面的可见性变化时调用。
         *
         * @param visible 当前页面是否可见。
         */
        void onVisibilityChanged(boolean visible);

    }

    interface View2 extends ValueCallback<Presenter> {

        /**
         * 开始绑定图片。View 应该将图片数据展示在标准位置上。
         *
         * @param img 图片数据
         * @param showFollow 是否展示关注
         * @param hasLogin 当前用户是否已登录
         */
        void bindImage(FeedImage img, boolean showFollow, boolean hasLogin);


        /**
         * 隐藏加载状态的进度条。
         */
        void hideLoading();



        void showFollowState(boolean followed);

        /**
         * 当前用户已喜欢本图片时应该呈现的状态。
         */
        void showLikedState();

        /**
         * 当前用户未喜欢本图片时应该呈现的状态。
         */
        void showUnlikedState();

        /**
         * 展示 Like 动画。
         */
        void showLikeAnimation();

        /**
         * 隐藏 Like 动画。
         */
        void hideLikeAnimation();

        void showLikeTip();

        /**
         * 用户尝试取消喜欢。
         */
        void showUnlikeConfirm();


        /**
         * 用户第一次收藏图片时应该触发的提示。
         */
        void showFirstStoreTip();

        void showFavorited();

        /**
         * 用户取消收藏图片时发出的提示。
         */
        void showUnfavorited();

        /**
         * 展示图片。
         *
         * @param img 图片对象
         */
        void showImage(FeedImage img);

        /**
         * 展示图片。
         *
         * @param img 图片对象
         */
        void showImageAnimated(FeedImage img, boolean visible);

        /**
         * 展示评论。
         *
         * @param img 图片对象
         */
        void showComments(FeedImage img);

        /**
         * @param img 图片对象
         */
        void showFeedCard(FeedImage img);

        /**
         * 开始下载。
         */
        void startDownload();

        /**
         * 展示菜单。
         */
        void showMoreMenu();

        /**
         * @param img 图片对象
         */
        void showDetail(FeedImage img);

        /**
         * @param img 图片对象
         */
        void showSaveAction(FeedImage img);

        /**
         * 显示删除图片对话框。
         *
         * @param img 图片对象
         */
        void showDeleteDialog(FeedImage img);

        /**
         * 显示赞过的用户列表。
         */
        void showLikedCount(String number, int count, String moduleId);

        /**
         * 显示收藏的列表。
         */
        void showFavoriteCount(String number, int count, String moduleId);

        /**
         * 打开视频。
         *
         * @param img 包含视频信息的图片对象。
         */
        void showVideo(@NonNull FeedImage img);

        /**
         * 关闭当前页面。
         */
        void close();

        /**
         *
         * @return true if activity is alive.
         */
        boolean isActivityAlive();

        /**
         * 打开 `userId` 对应的用户首页。
         * @param userId 用户 ID
         */
        void openAuthorPage(String userId);
    }

}
