/*
 * Base dialog that maps bound buttons to per-button callbacks. A subclass binds a view and a
 * listener with bindPositive or bindNegative, which makes the dialog that view's click listener.
 * onClick then finds out which view was pressed and passes the dialog, an index and the view to
 * the matching listener. Full-width sizing comes from FullWidthDialog.
 */
package glitch.video.photo.maker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ButtonsDialog extends FullWidthDialog implements View.OnClickListener {
    private View positiveButton;
    private View neutralButton;
    private View negativeButton;

    private OnButtonClickListener positiveListener;
    private OnButtonClickListener neutralListener;
    private OnButtonClickListener negativeListener;

    public ButtonsDialog(Context context) {
        super(context);
    }

    /**
     * Calling it again replaces both the stored view and the listener, and any earlier click
     * listener on the view is replaced by this dialog.
     */
    protected void bindPositive(View button, OnButtonClickListener listener){
        this.positiveButton = button;
        this.positiveListener = listener;
        positiveButton.setOnClickListener(this);
    }

    protected void bindNegative(View button, OnButtonClickListener listener){
        this.negativeButton = button;
        this.negativeListener = listener;
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        OnButtonClickListener listener;
        int buttonIndex;
        View button;
        // Index passed to the listener: 1 = positive, 0 = neutral, -1 = negative
        if(v == positiveButton){
            // A bound button with a null listener is ignored. onClick never dismisses the dialog,
            // so the listener must do that through the dialog argument.
            if(positiveListener == null)
                return;
            listener = positiveListener;
            buttonIndex = 1;
            button = positiveButton;
        }else if(v == neutralButton){
            if(neutralListener == null)
                return;
            listener = neutralListener;
            buttonIndex = 0;
            button = neutralButton;
        }else{
            // Any view that matches neither of the fields above lands in this branch and is
            // handled as the negative button.
            if(negativeListener == null)
                return;
            listener = negativeListener;
            buttonIndex = -1;
            button = negativeButton;
        }
        listener.onButtonClick(this, buttonIndex, button);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnButtonClickListener {
        void onButtonClick(Dialog dialog, int which, View button);
    }
}
