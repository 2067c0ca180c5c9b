/*
 * Declares the getters through which a reward video template hands out its views, so that other
 * code can reach each view without knowing the layout behind it. Most return widgets of the main
 * playing page, such as texts, buttons, rating and app info, a skip countdown and a guide button.
 * getAppIconRoundingRadius returns a plain int instead of a view. getEndPageView returns a nested
 * EndPageView that offers a similar set of views for the end page. setScreenOrientation is the
 * only setter and takes the orientation as an int.
 */
package AdLoadCallback2.ads.reward.core.internal.video.template.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import c.a.a.a.a.c.e.c.f;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * 素材展图片视频 View 配置信息
 */
public interface AdListener {

    /**
     * 获取广告容器
     *
     * @return
     */
    EventRecordRelativeLayout getAdContainer();

    /**
     * 获取音量按钮
     *
     * @return
     */
    ImageView getVolumeBtnView();

    /**
     * 获取应用图标容器
     *
     * @return
     */
    ViewFlipper getAppIconView();

    /**
     * 获取应用图标圆角度
     *
     * @return
     */
    int getAppIconRoundingRadius();

    /**
     * 获取应用名称
     *
     * @return
     */
    TextView getBrandView();

    /**
     * 获取广告描述
     *
     * @return
     */
    TextView getSummaryView();

    /**
     * 获取广告来源
     *
     * @return
     */
    TextView getDspView();

    /**
     * 获取下载按钮
     *
     * @return
     */
    TextView getDownloadView();

    /**
     * 获取打分View
     *
     * @return
     */
    MimoTemplateScoreView getScoreView();

    /**
     * 获取App 详细信息容器
     *
     * @return
     */
    MimoTemplateAppInfoView getAppInfoView();

    /**
     * 获取底部内容容器
     *
     * @return
     */
    ViewGroup getBottomContentView();

    /**
     * 获取动画容器对象
     *
     * @return
     */
    RelativeLayout getAnimView();

    /**
     * Returns the ProgressBar paired with the video views. Like the other getters, it takes no
     * arguments.
     */
    ProgressBar getVideoProgressView();

    /**
     * 获取视频主播放容器
     *
     * @return
     */
    f getVideoView();

    /**
     * 获取图片视频容器
     *
     * @return
     */
    FrameLayout getImageVideoContainer();

    /**
     * 获取视频主页面
     *
     * @return
     */
    ViewGroup getMainPageView();

    /**
     * 获取视频尾页面
     *
     * @return
     */
    EndPageView getEndPageView();

    /**
     * 获取标记按钮
     *
     * @return
     */
    MimoTemplateMarkView getMarkView();

    /**
     * 获取手势引导按钮
     *
     * @return
     */
    HandGuideBtn getHandGuideView();

    /**
     * 获取跳过倒计时View
     *
     * @return
     */
    RewardSkipCountDownView getSkipCountDownView();

    /**
     * 获取五元素View
     *
     * @return
     */
    MimoTemplateFiveElementsView getFiveElementsView();

    /**
     * 设置横竖屏
     *
     * @param orientation
     */
    void setScreenOrientation(int orientation);

}
