/*
 * Image view that can fade to 40% alpha when disabled, and that ignores new presses while disabled
 * when pressable is set.
 */
package glitch.video.photo.maker.view.rotablecontrols;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class FadeButton extends AppCompatImageView
{
	private final float disabledAlpha = .4f;
	private boolean fadeOnDisable = false;
	private boolean pressable = true;

	public FadeButton(Context context)
	{
		this(context, null);
	}

	public FadeButton(Context context, AttributeSet attrs)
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

	@Override
	public void setPressed(boolean pressed)
	{
		if(this.pressable)
		{
			if(!pressable)
				return;
			// Only a press is blocked while disabled; a release still passes through, so the
			// pressed state can be cleared.
			if(!isEnabled() && pressed)
				return;
		}

		super.setPressed(pressed);
	}
}
