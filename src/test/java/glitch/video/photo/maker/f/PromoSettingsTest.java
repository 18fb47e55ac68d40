/*
 * Checks PromoSettings through the shared instance and then through a fresh one built with new
 * PromoSettings(). An unlock shows up in the fresh instance only if it was stored outside the
 * object.
 */
package glitch.video.photo.maker.f;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.e.ConfigEntry;

import org.junit.Test;

public class PromoSettingsTest extends AppTestBase {

    @Test
    public void promoFlagsUnlockTheirPackAndAreRemembered() {
        PromoSettings settings = PromoSettings.getInstance();
        assertFalse(settings.isUnlocked("sku_unlock_p2"));
        // Gson maps the JSON onto ConfigEntry: promoPack2 "1" unlocks sku_unlock_p2, while
        // promoPack3 "0" leaves sku_unlock_p3 locked.
        settings.setPromo(new Gson().fromJson("{\"promoPack2\": \"1\", \"promoPack3\": \"0\"}", ConfigEntry.class));
        assertTrue(settings.isUnlocked("sku_unlock_p2"));
        assertFalse(settings.isUnlocked("sku_unlock_p3"));

        // A later start without the promo keeps what it unlocked.
        PromoSettings restarted = new PromoSettings();
        assertTrue(restarted.isUnlocked("sku_unlock_p2"));
        assertFalse(restarted.isUnlocked("sku_unlock_p3"));
    }

    @Test
    public void skuEnabledUnlocksOneSkuAndUnlockAllUnlocksEvery() {
        PromoSettings settings = PromoSettings.getInstance();
        // Enabling one sku unlocks only that sku, and unlock-all stays false.
        settings.setSkuEnabled("sku_unlock_p5", true);
        assertTrue(settings.isUnlocked("sku_unlock_p5"));
        assertFalse(settings.isUnlocked("sku_unlock_p6"));
        assertFalse(settings.isAllUnlocked());
        // Setting the flag back to false locks the sku again.
        settings.setSkuEnabled("sku_unlock_p5", false);
        assertFalse(settings.isUnlocked("sku_unlock_p5"));

        // Once sku_unlock_all is set, every other sku asked about, such as p6 and sku_remove_wm,
        // answers unlocked, and a fresh instance still sees it.
        settings.setSkuEnabled("sku_unlock_all", true);
        PromoSettings restarted = new PromoSettings();
        assertTrue(restarted.isAllUnlocked());
        assertTrue(restarted.isUnlocked("sku_unlock_p6"));
        assertTrue(restarted.isUnlocked("sku_remove_wm"));
    }
}
