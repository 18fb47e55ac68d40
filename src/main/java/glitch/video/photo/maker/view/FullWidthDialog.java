/*
 * Dialog base with the BaseDialog style that widens its window to match its parent whenever
 * content is set. Each setContentView overload first calls the superclass and then applyFullWidth.
 */
package glitch.video.photo.maker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import glitch.video.photo.maker.R;

public class FullWidthDialog extends Dialog {

    public FullWidthDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    private void applyFullWidth(){
        // The window attributes object is a WindowManager.LayoutParams, which the cast below
        // relies on. Only the width is changed; the height keeps its current value.
        final ViewGroup.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyFullWidth();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyFullWidth();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyFullWidth();
    }
}
