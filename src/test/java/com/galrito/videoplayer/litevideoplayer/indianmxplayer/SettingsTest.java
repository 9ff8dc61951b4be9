/*
 * Checks that each settings toggle is saved in MyPrefrences and shown again after the
 * SettingActivity restart the change triggers. It also checks that the colour dialogs save the
 * tapped swatch and that saved colours and the dark theme reach MainActivity.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.MainActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.activities.SettingActivity;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.utils_project.MyPrefrences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A fresh SettingActivity taken through its full setup.
     */
    static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * A change finishes the activity and starts it again; building a new one from that recorded
     * intent stands for the restart.
     */
    static SettingActivity restarted(SettingActivity setting) {
        assertTrue(setting.isFinishing());
        return Robolectric.buildActivity(SettingActivity.class, TestApp.next()).setup().get();
    }

    @Test
    public void eachToggleIsSavedAndShownAfterTheRestart() {
        // Each control is flipped once from its default. The final asserts show that auto-hide
        // starts on and the other four start off.
        int[] ids = {R.id.switch_autocontrollerhide, R.id.switch_autoplay, R.id.switch_repeatlooping, R.id.checkBox_inverttheme, R.id.checkBox_navtheme};
        for (int id : ids) {
            SettingActivity setting = open();
            boolean before = ((CompoundButton) setting.findViewById(id)).isChecked();
            setting.findViewById(id).performClick();
            // The flipped state survives the restart.
            assertEquals(!before, ((CompoundButton) restarted(setting).findViewById(id)).isChecked());
        }
        MyPrefrences prefs = new MyPrefrences(TestApp.app());
        assertFalse(prefs.getAUTOCONTROLHIDE());
        assertTrue(prefs.getISAUTOPLAY() && prefs.getISREPEATLOOPING() && prefs.getINVERTTHEME() && prefs.getNAVTHEME());
    }

    @Test
    public void swatchTapSavesTheColourShownAsAFilledOval() {
        SettingActivity setting = open();
        setting.findViewById(R.id.imageView_primarycolor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.grid_colors)).getChildAt(4).performClick();
        // Tapping a swatch closes the dialog and saves its colour at once.
        assertFalse(dialog.isShowing());
        // The fifth swatch (index 4) is 0xFF2196F3.
        assertEquals(0xFF2196F3, new MyPrefrences(TestApp.app()).getPRIMARYCOLOR());
        // After the restart the primary swatch is drawn as an oval filled with the saved colour.
        ShapeDrawable oval = (ShapeDrawable) restarted(setting).findViewById(R.id.imageView_primarycolor).getBackground();
        assertTrue(oval.getShape() instanceof OvalShape);
        assertEquals(0xFF2196F3, oval.getPaint().getColor());

        setting = open();
        setting.findViewById(R.id.imageView_accentcolor).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.grid_colors)).getChildAt(0).performClick();
        // The first accent swatch saves 0xFFF44336.
        assertEquals(0xFFF44336, new MyPrefrences(TestApp.app()).getACCENTCOLOR());
    }

    @Test
    public void savedColoursAndDarkThemeReachMainActivity() {
        MyPrefrences prefs = new MyPrefrences(TestApp.app());
        prefs.setPRIMARYCOLOR(0xFF4CAF50);
        prefs.setACCENTCOLOR(0xFFFF9800);
        prefs.setINVERTTHEME(true);
        prefs.setNAVTHEME(true);
        MainActivity main = TestApp.startMain();
        // The primary colour paints the top bar, the status bar and, with nav theme on, the
        // navigation bar; the accent colour paints the bottom bar.
        assertEquals(0xFF4CAF50, ((ColorDrawable) main.findViewById(R.id.layout_top).getBackground()).getColor());
        assertEquals(0xFFFF9800, ((ColorDrawable) main.findViewById(R.id.bottombar).getBackground()).getColor());
        assertEquals(0xFF4CAF50, main.getWindow().getStatusBarColor());
        assertEquals(0xFF4CAF50, main.getWindow().getNavigationBarColor());
        TypedValue isLight = new TypedValue();
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, isLight, true);
        // With invert theme on, isLightTheme resolves to 0, so the theme is dark.
        assertEquals(0, isLight.data);
    }
}
