/*
 * Supplies three tutorial pages to a ViewPager and acts as their click listener, ending the
 * tutorial when the last page is tapped. getItem decodes the page's help image and builds a
 * fragment with this adapter as its listener.
 */
package glitch.video.photo.maker.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import glitch.video.photo.maker.R;

public class TutorialPagerAdapter extends FragmentPagerAdapter implements PageClickListener {
	private Context context;
	private TutorialCallback listener;

	public TutorialPagerAdapter(TutorialCallback listener, Context context,
			FragmentManager fm) {
		super(fm);
		this.listener = listener;
		this.context = context;
	}

	// Returns the tutorial page for the given position
	@Override
	public Fragment getItem(int pageNum) {
		// Positions outside 0 to 2 get no images and color 0.
		Bitmap bottom = null, help = null;
		int color = 0;
		switch (pageNum) {
		case 0:
			bottom = null;
			// The image is decoded again each time the pager asks for this position.
			help = BitmapFactory.decodeResource(context.getResources(), R.drawable.tutorial_s1);
			color = Color.DKGRAY;
			break;

		case 1:
			bottom = null;
			help = BitmapFactory.decodeResource(context.getResources(), R.drawable.tutorial_s2);
			color = Color.DKGRAY;
			break;
			
		case 2:
			bottom = null;
			help = BitmapFactory.decodeResource(context.getResources(), R.drawable.tutorial_s3);
			color = Color.DKGRAY;
			break;
		}
		// Each page gets no logo and an empty title and description.
		return TutorialPageFragment.newInstance(this, null, bottom, help, color, "", "", pageNum);
	}

	// Number of tutorial pages
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public void onPageClicked(int page) {
		// With 3 pages only page 2 calls onFinished; taps on pages 0 and 1 do nothing.
		if (page == getCount() - 1 && listener != null)
			listener.onFinished();
	}

}
