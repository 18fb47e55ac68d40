/*
 * Text view whose alpha drops to 0.4 when disabled and returns to 1 when enabled.
 */
package glitch.video.photo.maker.view.rotablecontrols;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FadeTextView extends AppCompatTextView
{
	private final float disabledAlpha = .4f;
	private boolean fadeOnDisable = true;

	public FadeTextView(Context context)
	{
		this(context, null);
	}

	public FadeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		if (!fadeOnDisable)
			return;

        setAlpha(enabled ? 1f : disabledAlpha);
	}
}
