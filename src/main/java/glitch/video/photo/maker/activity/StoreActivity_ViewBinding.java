/*
 * Wires the store screen's views into StoreActivity. The constructor looks up each id in the
 * inflated source and stores the view in the matching field, and unbind sets each of those fields
 * back to null. The only state of its own is target, which is set on construction and cleared at
 * the start of unbind, so the bindings can be cleared once. The constructor needs a source whose
 * layout already holds every id used below.
 */
package glitch.video.photo.maker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import glitch.video.photo.maker.R;

/**
 * This binds the view fields of StoreActivity from the inflated layout and clears them again on
 * unbind.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Held from binding until unbind; null here means the bindings are already cleared, which is
   * what the check in unbind tests.
   */
  private StoreActivity target;

  /**
   * A missing id, or a view of another class than the one asked for, makes the lookup fail here
   * instead of later when the field is first used.
   */
  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the lookup's failure message, so keep it in step with the
    // field's name.
    target.mTvStoreBack = Utils.findRequiredViewAsType(source, R.id.tv_store_back, "field 'mTvStoreBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Packs P2 to P6 and the all-packs entry each have three views: a row layout, a text label and
    // an image, bound in three runs of six.
    target.mRlUnlockP2 = Utils.findRequiredViewAsType(source, R.id.rl_unlock_p2, "field 'mRlUnlockP2'", RelativeLayout.class);
    target.mRlUnlockP3 = Utils.findRequiredViewAsType(source, R.id.rl_unlock_p3, "field 'mRlUnlockP3'", RelativeLayout.class);
    target.mRlUnlockP4 = Utils.findRequiredViewAsType(source, R.id.rl_unlock_p4, "field 'mRlUnlockP4'", RelativeLayout.class);
    target.mRlUnlockP5 = Utils.findRequiredViewAsType(source, R.id.rl_unlock_p5, "field 'mRlUnlockP5'", RelativeLayout.class);
    target.mRlUnlockP6 = Utils.findRequiredViewAsType(source, R.id.rl_unlock_p6, "field 'mRlUnlockP6'", RelativeLayout.class);
    target.mRlUnlockAll = Utils.findRequiredViewAsType(source, R.id.rl_unlock_all, "field 'mRlUnlockAll'", RelativeLayout.class);
    target.mTvUnlockP2 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_p2, "field 'mTvUnlockP2'", TextView.class);
    target.mTvUnlockP3 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_p3, "field 'mTvUnlockP3'", TextView.class);
    target.mTvUnlockP4 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_p4, "field 'mTvUnlockP4'", TextView.class);
    target.mTvUnlockP5 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_p5, "field 'mTvUnlockP5'", TextView.class);
    target.mTvUnlockP6 = Utils.findRequiredViewAsType(source, R.id.tv_unlock_p6, "field 'mTvUnlockP6'", TextView.class);
    target.mTvUnlockAll = Utils.findRequiredViewAsType(source, R.id.tv_unlock_all, "field 'mTvUnlockAll'", TextView.class);
    target.mImgvUnlockP2 = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_p2, "field 'mImgvUnlockP2'", ImageView.class);
    target.mImgvUnlockP3 = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_p3, "field 'mImgvUnlockP3'", ImageView.class);
    target.mImgvUnlockP4 = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_p4, "field 'mImgvUnlockP4'", ImageView.class);
    target.mImgvUnlockP5 = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_p5, "field 'mImgvUnlockP5'", ImageView.class);
    target.mImgvUnlockP6 = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_p6, "field 'mImgvUnlockP6'", ImageView.class);
    target.mImgvUnlockAll = Utils.findRequiredViewAsType(source, R.id.imgv_unlock_all, "field 'mImgvUnlockAll'", ImageView.class);
    // The ads container and the frame for custom ads are bound last and cleared last.
    target.mRlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'mRlAds'", RelativeLayout.class);
    target.mFlCustomAds = Utils.findRequiredViewAsType(source, R.id.fl_custom_ads, "field 'mFlCustomAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here, in the same order, so the activity
    // keeps no views after unbinding; a view added to the constructor needs a matching line.
    target.mTvStoreBack = null;
    target.mTvTitle = null;
    target.mRlUnlockP2 = null;
    target.mRlUnlockP3 = null;
    target.mRlUnlockP4 = null;
    target.mRlUnlockP5 = null;
    target.mRlUnlockP6 = null;
    target.mRlUnlockAll = null;
    target.mTvUnlockP2 = null;
    target.mTvUnlockP3 = null;
    target.mTvUnlockP4 = null;
    target.mTvUnlockP5 = null;
    target.mTvUnlockP6 = null;
    target.mTvUnlockAll = null;
    target.mImgvUnlockP2 = null;
    target.mImgvUnlockP3 = null;
    target.mImgvUnlockP4 = null;
    target.mImgvUnlockP5 = null;
    target.mImgvUnlockP6 = null;
    target.mImgvUnlockAll = null;
    target.mRlAds = null;
    target.mFlCustomAds = null;
  }
}
