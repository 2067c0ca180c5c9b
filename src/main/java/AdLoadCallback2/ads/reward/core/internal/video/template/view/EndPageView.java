package AdLoadCallback2.ads.reward.core.internal.video.template.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/**
 * 视频尾页 View
 */
public interface EndPageView {

    /**
     * 获取广告容器
     *
     * @return
     */
    EventRecordRelativeLayout getAdContainer();

    /**
     * 获取视频背景图
     *
     * @return
     */
    ImageView getVideoBackgroundView();

    /**
     * 获取内容信息容器
     *
     * @return
     */
    ViewGroup getContentInfoView();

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
     * 获取列表View
     *
     * @return
     */
    RecyclerView getRecyclerView();

    /**
     * 获取轮播图点指示器
     *
     * @return
     */
    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    /**
     * 获取打分View
     *
     * @return
     */
    MimoTemplateScoreView getScoreView();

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
     * 获取标记按钮
     *
     * @return
     */
    MimoTemplateMarkView getMarkView();

    /**
     * 获取关闭按钮
     *
     * @return
     */
    ImageView getCloseBtnView();

    /**
     * 设置横竖屏
     *
     * @param orientation
     */
    void setScreenOrientation(int orientation);
}
