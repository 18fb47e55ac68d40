/*
 * Connects Camera2Activity's view fields to views found inside a given source view, and later
 * detaches them. The constructor looks up twenty-one views by id and assigns each to its field,
 * and unbind sets every one of those fields back to null. The binding holds the activity until
 * unbind, so unbind is the call that drops the activity's references to the layout; calling it a
 * second time throws.
 */
package glitch.video.photo.maker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.menu.MenuPanelActivity;
import glitch.video.photo.maker.view.GridLines;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;
import glitch.video.photo.maker.view.rotablecontrols.RotateLayout;
import glitch.video.photo.maker.view.rotablecontrols.RotateTextView;

public class Camera2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses the null value to detect a
     * repeated call.
     */
    private Camera2Activity target;

    /**
     * Each lookup throws if source has no view with that id or the view found is not of the
     * requested class, and the quoted string names the field in that error. Construction therefore
     * stops at the first missing view, leaving the earlier fields assigned.
     */
    public Camera2Activity_ViewBinding(Camera2Activity target, View source) {
        this.target = target;

        target.mRlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mSurfaceView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceFitView.class);
        target.mMenuPanel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_panel, "field 'mMenuPanel'", MenuPanelActivity.class);
        target.mGridLines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.grid_lines, "field 'mGridLines'", GridLines.class);
        target.mRimgvShowEffect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_show_effect, "field 'mRimgvShowEffect'", RotateImageView.class);
        target.mRlEffect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_effect, "field 'mRlEffect'", RelativeLayout.class);
        target.mRcvEffectList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_effect_list, "field 'mRcvEffectList'", RecyclerView.class);
        target.mLlTopMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'mLlTopMenu'", LinearLayout.class);
        target.mLlPackage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'mLlPackage'", LinearLayout.class);
        // The five p slots and the five indicator views are matched by number, p1 to p5 and
        // indicator1 to indicator5, and each is bound to its own field.
        target.mRimgvP1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p1, "field 'mRimgvP1'", RotateImageView.class);
        target.mRimgvP2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p2, "field 'mRimgvP2'", RotateImageView.class);
        target.mRimgvP3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p3, "field 'mRimgvP3'", RotateImageView.class);
        target.mRimgvP4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p4, "field 'mRimgvP4'", RotateImageView.class);
        target.mRimgvP5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rimgv_p5, "field 'mRimgvP5'", RotateImageView.class);
        target.mImgvIndicator1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator1, "field 'mImgvIndicator1'", ImageView.class);
        target.mImgvIndicator2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator2, "field 'mImgvIndicator2'", ImageView.class);
        target.mImgvIndicator3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator3, "field 'mImgvIndicator3'", ImageView.class);
        target.mImgvIndicator4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator4, "field 'mImgvIndicator4'", ImageView.class);
        target.mImgvIndicator5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgv_indicator5, "field 'mImgvIndicator5'", ImageView.class);
        target.mRtvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rtv_time, "field 'mRtvTime'", RotateTextView.class);
        // The view with id rl_purchase_container is stored in mRlLock and must be a RotateLayout.
        target.mRlLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_purchase_container, "field 'mRlLock'", RotateLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field before nulling the views means a second
        // unbind finds null and throws IllegalStateException instead of touching the activity
        // again.
        Camera2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the twenty-one fields the constructor set, so any field added to the
        // constructor needs a matching line here or the activity keeps that view after unbind.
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
        target.mImgvIndicator1 = null;
        target.mImgvIndicator2 = null;
        target.mImgvIndicator3 = null;
        target.mImgvIndicator4 = null;
        target.mImgvIndicator5 = null;
        target.mRtvTime = null;
        target.mRlLock = null;
    }
}
