/*
 * Robolectric tests that check the packaged manifest and resources: the application's label,
 * icons, theme and Play services meta-data, that every generated id resolves to its own resource,
 * that the ad attributes parse, and that the purchase theme is translucent. All tests read through
 * the one application context.
 */
package com.wellevia.dentistspiderheroman;

import static android.content.pm.PackageManager.GET_META_DATA;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appLoadsFromManifest() throws Exception {
        var info = context.getPackageManager().getApplicationInfo(context.getPackageName(), GET_META_DATA);
        assertEquals("Program", info.loadLabel(context.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The meta-data entry must hold the same number as the integer resource.
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // Int fields of R.styleable are indexes into attribute arrays, not resource ids,
                // so they are skipped.
                if (field.getType() == int.class && type != R.styleable.class) {
                    var name = context.getResources().getResourceEntryName(field.getInt(null));
                    // Resource names such as Theme.IAPTheme become Theme_IAPTheme in R, so dots
                    // are mapped to underscores before comparing.
                    assertEquals(field.getName(), name.replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void adsAttrsReadTheGivenValues() {
        var values = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "unit")
                .build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", values.getString(R.styleable.AdsAttrs_adUnitId));
        // Only two attributes were supplied, so adSizes must stay unset.
        assertFalse(values.hasValue(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void iapThemeIsTranslucent() {
        // The default false makes a missing attribute fail the test.
        assertTrue(new ContextThemeWrapper(context, R.style.Theme_IAPTheme)
                .obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
    }
}
