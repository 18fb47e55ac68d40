/*
 * Lists effects for CameraActivity in a RecyclerView. Each cell shows an icon read from the assets
 * at icon/<key>.jpg, a title taken from the effect key, and an active or inactive look depending
 * on whether the key matches the activity's current effect. Clicking a cell calls selectEffect on
 * the activity and redraws all cells so the highlight moves. The adapter casts its activity to
 * CameraActivity on every bind and click, so it works only with that activity.
 */
package glitch.video.photo.maker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.activity.CameraActivity;
import glitch.video.photo.maker.gl.render.Effect;
import glitch.video.photo.maker.f.PromoSettings;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;
import glitch.video.photo.maker.view.rotablecontrols.RotateTextView;

import java.io.IOException;
import java.io.InputStream;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    private Effect[] categories;
    private Activity activity;
    private PromoSettings effectManager;

    public SubCategoryAdapter(Activity activity, Effect[] categories) {
        this.activity = activity;
        this.effectManager = PromoSettings.getInstance();
        this.categories = categories;

    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    // Absolute paths are decoded from disk, everything else is read from the assets
    public Bitmap loadBitmap(Context context, String name) {
        // The prefix ///android_asset/ is 17 characters long, so "///android_asset/icon/x.jpg"
        // becomes "icon/x.jpg" and is opened from the assets. A name that still starts with / is
        // decoded from the file system, and a failed asset open returns null.
        if (name.startsWith("///android_asset/")) name = name.substring(17);
        if (name.startsWith("/")) return BitmapFactory.decodeFile(name);
        else try (InputStream stream = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubCategoryViewHolder) holder, position);
    }

    public void bindItem(SubCategoryViewHolder holder, final int position) {
        final Effect effect = categories[position];

        // When the activity has no current effect, every cell takes the inactive look.
        if (((CameraActivity) activity).getCurrentEffect() != null && effect.getKey() == ((CameraActivity) activity).getCurrentEffect().getKey()) {
            holder.backgroundView.setActivated(true);
            holder.titleView.setTextColor(App.getAppContext().getResources().getColor(R.color.white));
            holder.coverView.setImageDrawable(App.getAppContext().getResources().getDrawable(R.drawable.ic_effect_active));
        }
        else{
            holder.backgroundView.setActivated(false);
            holder.titleView.setTextColor(App.getAppContext().getResources().getColor(R.color.gray));
            holder.coverView.setImageDrawable(App.getAppContext().getResources().getDrawable(R.drawable.ic_effect_deactive));
        }

        // Binding data
        String title = effect.getKey().substring(3);
        holder.titleView.setText(title);
        Bitmap bm = loadBitmap(App.getAppContext(), "///android_asset/icon/" + effect.getKey() + ".jpg");
        holder.backgroundView.setImageBitmap(bm);

        // Binding listener
        holder.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CameraActivity) activity).selectEffect(effect);
                // Rebinds every cell so the previously active one switches to the inactive look.
                notifyDataSetChanged();
            }
        });

        // Rotates the icon and the title to the activity's current orientation on every bind.
        holder.backgroundView.setOrientation(((CameraActivity) activity).getOrientation(), true);
        holder.titleView.setOrientation(((CameraActivity) activity).getOrientation(), true);
    }

    public SubCategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false because the RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_item_view, parent, false);
        return new SubCategoryViewHolder(view);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public RotateTextView titleView;
        public RotateImageView backgroundView;
        public ImageView coverView;

        public SubCategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            // The font is loaded from the assets again for each holder that is created.
            Typeface tf = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/FunctionPro-Book.otf");
            titleView.setTypeface(tf);
            backgroundView = v.findViewById(R.id.imgv_background);
            coverView = v.findViewById(R.id.imgv_cover);
        }
    }
}
