/*
 * Connects CameraActivity's view fields to views found inside a given source view, and detaches
 * them again. The constructor looks up thirty-eight views by id: the camera surface, menu and
 * grid, the effect list, six numbered image slots with numbered indicators, a tutorial pager with
 * its controls, and purchase and promote panels with their buttons. unbind clears the stored
 * activity and sets all thirty-eight fields to null, and a second call throws. The activity can
 * use these fields only between construction and unbind.
 */
package glitch.video.photo.maker.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.menu.MenuPanelActivity;
import glitch.video.photo.maker.view.GridLines;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;
import glitch.video.photo.maker.view.rotablecontrols.RotateLayout;
import glitch.video.photo.maker.view.rotablecontrols.RotateTextView;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until the first unbind; a null value marks the binding
     * as already cleared.
     */
    private CameraActivity target;

    /**
     * Each lookup throws if source has no view with that id or the view has a different class, and
     * the quoted text names the field in that message. Because the assignments run in order, a
     * failure leaves the fields before it set and the rest untouched.
     */
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        this.target = target;

        // The surface is looked up as a SurfaceFitView, so the layout's surface_view must be that
        // class or construction throws.
        target.mRlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mSurfaceView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceFitView.class);
        target.mMenuPanel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_panel, "field 'mMenuPanel'", MenuPanelActivity.class);
        target.mGridLines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.grid_lines, "field 'mGridLines'", GridLines.class);
        target.mRimgvShowEffect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_show_effect, "field 'mRimgvShowEffect'", RotateImageView.class);
        target.mRlEffect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_effect, "field 'mRlEffect'", RelativeLayout.class);
        target.mRcvEffectList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_effect_list, "field 'mRcvEffectList'", RecyclerView.class);
        target.mLlTopMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'mLlTopMenu'", LinearLayout.class);
        target.mLlPackage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'mLlPackage'", LinearLayout.class);
        // The six p slots and the six indicator views are matched by number, p1 to p6 and
        // indicator1 to indicator6, and each is bound to its own field.
        target.mRimgvP1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p1, "field 'mRimgvP1'", RotateImageView.class);
        target.mRimgvP2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p2, "field 'mRimgvP2'", RotateImageView.class);
        target.mRimgvP3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p3, "field 'mRimgvP3'", RotateImageView.class);
        target.mRimgvP4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p4, "field 'mRimgvP4'", RotateImageView.class);
        target.mRimgvP5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p5, "field 'mRimgvP5'", RotateImageView.class);
        target.mRimgvP6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p6, "field 'mRimgvP6'", RotateImageView.class);
        target.mImgvIndicator1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator1, "field 'mImgvIndicator1'", ImageView.class);
        target.mImgvIndicator2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator2, "field 'mImgvIndicator2'", ImageView.class);
        target.mImgvIndicator3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator3, "field 'mImgvIndicator3'", ImageView.class);
        target.mImgvIndicator4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator4, "field 'mImgvIndicator4'", ImageView.class);
        target.mImgvIndicator5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator5, "field 'mImgvIndicator5'", ImageView.class);
        target.mImgvIndicator6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator6, "field 'mImgvIndicator6'", ImageView.class);
        target.mRtvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rtv_time, "field 'mRtvTime'", RotateTextView.class);
        target.mRimgvGuide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_guide, "field 'mRimgvGuide'", RotateImageView.class);
        // This is the only lookup without a class argument: mTutorialView receives the found view
        // as a plain View, so no type check is made for it.
        target.mTutorialView = butterknife.internal.Utils.findRequiredView(source, R.id.tutorial_view, "field 'mTutorialView'");
        // The tutorial pager and its next, skip, index and video text views are looked up one by
        // one, so each of their ids must exist in the layout.
        target.mTutorialPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'mTutorialPager'", ViewPager.class);
        target.mTvTutorialNext = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tutorial_next, "field 'mTvTutorialNext'", TextView.class);
        target.mTvTutorialSkip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tutorial_skip, "field 'mTvTutorialSkip'", TextView.class);
        target.mTvTutorialIndex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tutorial_index, "field 'mTvTutorialIndex'", TextView.class);
        target.mTvTutorialVideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tutorial_video, "field 'mTvTutorialVideo'", TextView.class);
        // rl_purchase_container is bound as a RotateLayout named mRlPurchaseContainer; the promote
        // and purchase panels that follow are plain RelativeLayouts.
        target.mRlPurchaseContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_purchase_container, "field 'mRlPurchaseContainer'", RotateLayout.class);
        target.mTvGuideTry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_guide_try, "field 'mTvGuideTry'", TextView.class);
        target.mRlPurchasePromote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_purchase_promote, "field 'mRlPurchasePromote'", RelativeLayout.class);
        target.mRlPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_purchase, "field 'mRlPurchase'", RelativeLayout.class);
        target.mBtnPurchasePromote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_purchase_promote, "field 'mBtnPurchasePromote'", Button.class);
        target.mBtnStarPromote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_star_promote, "field 'mBtnStarPromote'", Button.class);
        target.mBtnClosePromote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_close_promote, "field 'mBtnClosePromote'", Button.class);
        target.mBtnPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mBtnPurchase'", Button.class);
        target.mBtnClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", Button.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first makes a repeated unbind throw
        // IllegalStateException rather than null the activity's fields twice.
        CameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every field the constructor assigned back to null, in the same order. A field added
        // to the constructor needs its own line here, or the activity keeps a reference to that
        // view after unbind.
        target.mRlRoot = null;
        target.mSurfaceView = null;
        target.mMenuPanel = null;
        target.mGridLines = null;
        target.mRimgvShowEffect = null;
        target.mRlEffect = null;
        target.mRcvEffectList = null;
        target.mLlTopMenu = null;
        target.mLlPackage = null;
        target.mRimgvP1 = null;
        target.mRimgvP2 = null;
        target.mRimgvP3 = null;
        target.mRimgvP4 = null;
        target.mRimgvP5 = null;
        target.mRimgvP6 = null;
        target.mImgvIndicator1 = null;
        target.mImgvIndicator2 = null;
        target.mImgvIndicator3 = null;
        target.mImgvIndicator4 = null;
        target.mImgvIndicator5 = null;
        target.mImgvIndicator6 = null;
        target.mRtvTime = null;
        target.mRimgvGuide = null;
        target.mTutorialView = null;
        target.mTutorialPager = null;
        target.mTvTutorialNext = null;
        target.mTvTutorialSkip = null;
        target.mTvTutorialIndex = null;
        target.mTvTutorialVideo = null;
        target.mRlPurchaseContainer = null;
        target.mTvGuideTry = null;
        target.mRlPurchasePromote = null;
        target.mRlPurchase = null;
        target.mBtnPurchasePromote = null;
        target.mBtnStarPromote = null;
        target.mBtnClosePromote = null;
        target.mBtnPurchase = null;
        target.mBtnClose = null;
    }
}
