/*
 * Adapts the shared VideoItem list for the gallery grid. Each cell shows a thumbnail that Glide
 * loads from the item's file path, plus a check mark and an overlay whose visibility depends on
 * selection mode and the item's selected flag. The calling activity owns both the list and the
 * mode, and must invalidate the adapter after changing either.
 */
package glitch.video.photo.maker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.media.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<VideoItem> items;

    /**
     * The inflater of this adapter's activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Read only in getView, so a change takes effect on the next redraw.
     */
    private boolean selectionMode = false;

    private Context context;

    public GalleryAdapter(Activity activity, ArrayList items, Context context) {
        this.activity = activity;
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when items are removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        GridItemHolder holder;
        VideoItem video = items.get(position);

        // Inflates a cell and its holder only when no recycled view is given; a recycled view
        // already carries its holder in the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.gridview_item, null);
            holder = new GridItemHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (GridItemHolder) vi.getTag();
        }

        Glide.with(context)
                .load(Uri.fromFile(new File(video.getPath())))
                .into(holder.thumbView);

        // In selection mode an unselected cell shows the overlay and no check image, while a
        // selected one shows the check and hides the overlay. Outside selection mode both are
        // hidden.
        if (selectionMode) {
            holder.checkView.setVisibility(View.VISIBLE);
            if (!video.isSelected()) {
                holder.checkView.setImageResource(0);
                holder.overlayView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setImageResource(R.drawable.ic_check);
                holder.overlayView.setVisibility(View.GONE);
            }

        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.overlayView.setVisibility(View.GONE);
        }

        return vi;
    }

    static class GridItemHolder {
        ImageView thumbView;
        ImageView checkView;
        View overlayView;

        public GridItemHolder(View view) {
            thumbView = view.findViewById(R.id.image_in);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            checkView = view.findViewById(R.id.cb);
            overlayView = view.findViewById(R.id.overlay);
        }
    }
}
