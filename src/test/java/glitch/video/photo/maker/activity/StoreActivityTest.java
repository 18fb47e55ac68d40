/*
 * Seeds the stub billing inventory and opens the store from the camera screen after a pick on the
 * rimgv_p4 view. It then checks which unlock rows are shown and which tiles carry the active
 * color, that a purchase fails with a toast and unlocks nothing, and that back finishes the store.
 */
package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.a.IabHelper;
import com.google.android.a.Purchase;

import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.f.PromoSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StoreActivityTest extends AppTestBase {

    /**
     * The cast throws ClassCastException if the view's background is any drawable other than a
     * ColorDrawable.
     */
    private static int color(StoreActivity store, int viewId) {
        return ((ColorDrawable) store.findViewById(viewId).getBackground()).getColor();
    }

    @Test
    public void storeMarksItsPackAppliesTheInventoryAndAnswersUnpaid() {
        // What the store already holds for this device: P3 bought, P6 with a payload of another sku.
        IabHelper.inventory.addPurchase(new Purchase("sku_unlock_p3", "payload_unlock_p3"));
        // The payload here belongs to another sku, so p6 is not counted as owned: the p3 row is
        // hidden, while the p6 row stays visible.
        IabHelper.inventory.addPurchase(new Purchase("sku_unlock_p6", "payload_unlock_p2"));
        CameraActivity camera = openCamera().get();
        pick(camera, R.id.rimgv_p4, 0);
        camera.findViewById(R.id.btn_purchase).performClick();
        StoreActivity store = follow(camera, StoreActivity.class).get();

        assertEquals(View.GONE, store.findViewById(R.id.rl_unlock_p3).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_unlock_p6).getVisibility());
        // Only p4, the pack picked before the store opened, is asserted in the active color; p2
        // and unlock-all keep their deactive colors.
        assertEquals(store.getResources().getColor(R.color.purchaseK1Active), color(store, R.id.imgv_unlock_p4));
        assertEquals(store.getResources().getColor(R.color.purchaseK1Deactive), color(store, R.id.imgv_unlock_p2));
        assertEquals(store.getResources().getColor(R.color.purchaseK3Deactive), color(store, R.id.imgv_unlock_all));

        store.findViewById(R.id.rl_unlock_p4).performClick();
        // The stub's launchPurchaseFlow always answers BILLING_UNAVAILABLE with a null purchase,
        // and the store shows that failure in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
        assertFalse(PromoSettings.getInstance().isUnlocked("sku_unlock_p4"));

        store.findViewById(R.id.tv_store_back).performClick();
        assertTrue(store.isFinishing());
    }
}
