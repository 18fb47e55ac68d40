/*
 * Two-button confirmation dialog built from the dialog_cancel layout. The title, the message and
 * both buttons use one font loaded from the app's assets. Callers set texts and attach listeners
 * through setCancelButton and setOkButton. These bind the buttons as the negative (index -1) and
 * positive (index 1) buttons of ButtonsDialog.
 */
package glitch.video.photo.maker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;

public class CancelDialog extends ButtonsDialog {
    private TextView titleView;
    private TextView messageView;
    private Button cancelButton;
    private Button okButton;

    public CancelDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog(){

        // Goes through FullWidthDialog's override, so the window is widened right after the layout
        // is set. The findViewById calls below need this layout to be in place.
        setContentView(R.layout.dialog_cancel);

        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        cancelButton = findViewById(R.id.button_cancel);
        okButton = findViewById(R.id.button_ok);

        Typeface typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/FunctionPro-Book.otf");

        titleView.setTypeface(typeface);
        messageView.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        okButton.setTypeface(typeface);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to a string and passes it to the CharSequence overload above.
        setTitle(getContext().getResources().getString(titleId));
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setCancelButton(String buttonText, OnButtonClickListener listener){
        cancelButton.setText(buttonText);
        bindNegative(cancelButton, listener);
    }

    public void setOkButton(String buttonText, OnButtonClickListener listener){
        okButton.setText(buttonText);
        bindPositive(okButton, listener);
    }
}
