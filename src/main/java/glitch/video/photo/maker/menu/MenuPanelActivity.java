/*
 * Panel of camera controls built as a LinearLayout. It inflates one layout holding five rotatable
 * buttons and a recording progress view, and adds that layout as its only child. Every button
 * click goes through a single shared click listener to an optional OnMenuItemListener, which tells
 * the buttons apart by the View it receives. Callers set button images, rotate all buttons
 * together through setOrientation, and switch recording state, which enables or disables the
 * switch-camera and mic buttons.
 */
package glitch.video.photo.maker.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.view.core.ViewEvent;
import glitch.video.photo.maker.view.event.ViewEventHub;
import glitch.video.photo.maker.view.recording.progress.recCircularProgress.RecCircularProgress;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;

import java.util.Observable;
import java.util.Observer;

public class MenuPanelActivity extends LinearLayout implements Observer{


    /**
     * Assigned from the inflated layout in initViews; the setters and setOrientation below use
     * these fields without a null check, so initViews must have completed.
     */
    private RotateImageView micButton = null;
    private RotateImageView gridButton = null;
    private RotateImageView recordButton = null;
    private RotateImageView flashButton = null;
    private RotateImageView switchCameraButton = null;
    private RecCircularProgress circularProgress;
    /**
     * Null until setListener is called; clicks that arrive while it is null are dropped.
     */
    private OnMenuItemListener listener = null;

    public MenuPanelActivity(Context context) {
        this(context, null);
    }

    public MenuPanelActivity(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyleAttr 0, so initViews runs once on
        // this path.
        this(context, attrs, 0);
    }

    public MenuPanelActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any exception from inflating or wiring the buttons is caught and printed instead of
        // being thrown out of the constructor.
        try {
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public MenuPanelActivity(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        try {
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews(){

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and attached by addView at the end, so the layout's
        // root becomes this panel's single child.
        View v = li.inflate(R.layout.activity_menu_panel, this, false);

        micButton = v.findViewById(R.id.rimgv_mic);
        gridButton = v.findViewById(R.id.rimgv_grid);
        recordButton = v.findViewById(R.id.rimgv_record);
        flashButton = v.findViewById(R.id.rimgv_flash);
        switchCameraButton = v.findViewById(R.id.rimgv_switch_camera);
        circularProgress = v.findViewById(R.id.rec_circular_progress);

        // All five buttons share one listener; the field initializer for clickListener has already
        // run when the constructor calls initViews, so it is not null here.
        micButton.setOnClickListener(clickListener);
        gridButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);

        addView(v);
    }


    public RecCircularProgress getCircularProgress() {
        return circularProgress;
    }

    public RotateImageView getRecordButton() {
        return recordButton;
    }

    public void setDrawableForAudioButton(Drawable drawable){
        micButton.setImageDrawable(drawable);
    }

    public void setDrawableForFlashButton(Drawable drawable){
        flashButton.setImageDrawable(drawable);
    }

    public void setDrawableForGridButton(Drawable drawable){
        gridButton.setImageDrawable(drawable);
    }

    public void setDrawableForSwitchCameraButton(Drawable drawable){
        switchCameraButton.setImageDrawable(drawable);
    }


    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener != null){
                // The listener gets the clicked button itself and must compare it with the views
                // it knows, such as the one from getRecordButton().
                listener.onMenuItem(v);
            }



        }
    };

    public void setListener(OnMenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides LinearLayout's setOrientation without calling super: the value is passed to each
     * button's setOrientation(orientation, true) and does not change the layout direction.
     */
    @Override
    public void setOrientation(int orientation) {
        micButton.setOrientation(orientation, true);
        gridButton.setOrientation(orientation, true);
        recordButton.setOrientation(orientation, true);
        flashButton.setOrientation(orientation, true);
        switchCameraButton.setOrientation(orientation, true);
    }



    public void setRecordingStatus(boolean status){
        // Inverted flag: true disables the switch-camera and mic buttons, false enables them
        // again.
        switchCameraButton.setEnabled(!status);
        micButton.setEnabled(!status);
        switchCameraButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_switch_disable));
        micButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_disable));
    }

    @Override
    public void update(Observable observable, Object data) {
        if(observable.equals(ViewEventHub.getInstance())) {
            if (data != null && data instanceof ViewEvent) {
                ViewEvent viewEvent = (ViewEvent) data;

            }
        }
    }
}
