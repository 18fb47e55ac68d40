/*
 * Keeps track of which purchasable items are unlocked, storing flags in the default
 * SharedPreferences through one lazily created instance. setSkuEnabled records purchase state per
 * sku key. isUnlocked checks a stored promo flag, then the ConfigEntry given to setPromo, then the
 * unlock-all flag, and finally the sku's own boolean. A promo grant found in the ConfigEntry is
 * written back to preferences, so it holds even after promo is later null.
 */
package glitch.video.photo.maker.f;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.e.ConfigEntry;

public class PromoSettings {
	public static final boolean HAS_HONEYCOMB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	public static final boolean HAS_JELLY_BEAN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	public static final boolean HAS_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	private boolean active = false;
	/**
	 * Copy of "active_all_pref", loaded in the constructor and only ever raised by setSkuEnabled.
	 */
	private boolean activeAll = false;
	/**
	 * Null until setPromo is called; while null, isUnlocked skips every ConfigEntry check.
	 */
	private ConfigEntry promo = null;
	private static PromoSettings instance;

	private SharedPreferences prefs;
	/**
	 * One editor is reused for every write, and each writing path commits before it returns.
	 */
	private SharedPreferences.Editor editor;

	@SuppressLint("DefaultLocale")
	public PromoSettings() {
		prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
		editor = prefs.edit();
		active = prefs.getBoolean("active_pref", false);
		activeAll = prefs.getBoolean("active_all_pref", false);
	}

	public static PromoSettings getInstance() {
		if (instance == null) {
			instance = new PromoSettings();
		}
		return instance;
	}

	public void setPromo(ConfigEntry promo) {
		this.promo = promo;
	}

	public void setSkuEnabled(String sky, boolean enabled) {
		// Only enabling touches the global flags; disabling writes false for this key alone and
		// never clears active or activeAll.
		if (enabled) {
			active = enabled;
			editor.putBoolean("active_pref", enabled);
			// Enabling "sku_unlock_all" also writes true under each single-item key, so those read
			// true through prefs.getBoolean as well.
			if (sky.equals("sku_unlock_all")) {
				activeAll = enabled;
				editor.putBoolean("active_all_pref", enabled);
				editor.putBoolean("sku_unlock_p2", enabled);
				editor.putBoolean("sku_unlock_p3", enabled);
				editor.putBoolean("sku_unlock_p4", enabled);
				editor.putBoolean("sku_unlock_p5", enabled);
				editor.putBoolean("sku_unlock_p6", enabled);
				editor.putBoolean("sku_unlock_res", enabled);
				editor.putBoolean("sku_remove_wm", enabled);
			}
		}
		editor.putBoolean(sky, enabled);
		editor.commit();

	}

	public boolean isSupported() {
		return true;
	}
	
	/**
	 * For each known sku, a stored "1" returns true. Otherwise, if promo's matching getter gives
	 * "1", the code stores "1" and returns true. For example, sku_unlock_p3 with pref_promo_p3 at
	 * "0" and getPromoPack3() at "1" saves "1", and later calls return true without promo.
	 */
	public boolean isUnlocked(String sku) {
		if (sku.equals("sku_unlock_p2")) {
			if (prefs.getString("pref_promo_p2", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoPack2().equals("1")) {
				editor.putString("pref_promo_p2", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_p3")) {
			if (prefs.getString("pref_promo_p3", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoPack3().equals("1")) {
				editor.putString("pref_promo_p3", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_p4")) {
			if (prefs.getString("pref_promo_p4", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoPack4().equals("1")) {
				editor.putString("pref_promo_p4", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_p5")) {
			if (prefs.getString("pref_promo_p5", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoPack4().equals("1")) {
				editor.putString("pref_promo_p5", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_p6")) {
			if (prefs.getString("pref_promo_p6", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoPack4().equals("1")) {
				editor.putString("pref_promo_p6", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_res")) {
			if (prefs.getString("pref_promo_re", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoRes().equals("1")) {
				editor.putString("pref_promo_re", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_remove_wm")) {
			if (prefs.getString("pref_promo_wm", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoWatermark().equals("1")) {
				editor.putString("pref_promo_wm", "1");
				editor.commit();
				return true;
			}
		} else if (sku.equals("sku_unlock_all")) {
			if (prefs.getString("pref_promo_al", "0").equals("1"))
				return true;
			else if (promo != null && promo.getPromoAll().equals("1")) {
				editor.putString("pref_promo_al", "1");
				editor.commit();
				return true;
			}
		}
		// Unknown skus, and known ones with no promo grant, reach this check; activeAll then
		// unlocks everything.
		if (activeAll)
			return true;
		else
			return prefs.getBoolean(sku, false);
	}


	public ConfigEntry getPromo() {
		return promo;
	}

	public boolean isAllUnlocked() {
		return activeAll;
	}
}
