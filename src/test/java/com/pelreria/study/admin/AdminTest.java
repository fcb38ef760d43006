/*
 * Tests the admin screen. Its two rows must open the local and online bank screens. The overlay
 * switch either sends the user to the overlay permission settings or starts SearchWindowService.
 * That service's floating window is found among the WindowManager's views and driven through an
 * empty search, a hit, hiding the answer, a miss and exit. After each resume, the switch state
 * follows whether the window is open.
 */
package com.pelreria.study.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelreria.study.R;
import com.pelreria.study.admin.localquestion.LocalSubjectListActivity;
import com.pelreria.study.admin.mynetadmin.MyNetAdminActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {

    @Test
    public void theRowsOpenTheirScreens() {
        AdminActivity a = Robolectric.setupActivity(AdminActivity.class);
        a.toLocal(null);
        assertEquals(LocalSubjectListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.toNet(null);
        assertEquals(MyNetAdminActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSwitchOpensTheFloatingSearchWindow() {
        ActivityController<AdminActivity> controller = Robolectric.buildActivity(AdminActivity.class).setup();
        AdminActivity a = controller.get();
        SwitchCompat sw = a.findViewById(R.id.click_sw_suspension);

        // Without overlay permission, a click leaves the switch off and starts the system's
        // overlay permission screen instead.
        ShadowSettings.setCanDrawOverlays(false);
        sw.performClick();
        assertFalse(sw.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        sw.performClick();
        // Robolectric only records the start, so the service is built from that intent and create
        // runs its onCreate, which adds the window.
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals(SearchWindowService.class.getName(), start.getComponent().getClassName());
        SearchWindowService service = Robolectric.buildService(SearchWindowService.class, start).create().get();
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windows);
        List<View> shown = shadowWindows.getViews();
        // The last view added to the window manager is taken as the floating window.
        View window = shown.get(shown.size() - 1);

        window.findViewById(R.id.xfc_seek_btn).performClick();
        assertEquals("请输入要搜索的题目", ShadowToast.getTextOfLatestToast());
        ((TextView) window.findViewById(R.id.xfc_seek_edt)).setText("脱贫攻坚");
        window.findViewById(R.id.xfc_seek_btn).performClick();
        // A hit puts the question text in xfc_seek_tt and its answer in xfc_seek_dn; the off
        // button then hides the answer view.
        assertTrue(((TextView) window.findViewById(R.id.xfc_seek_tt)).getText().toString().startsWith("充分发挥____"));
        assertEquals("政府", ((TextView) window.findViewById(R.id.xfc_seek_dn)).getText().toString());
        window.findViewById(R.id.xfc_off_btn).performClick();
        assertEquals(View.GONE, window.findViewById(R.id.xfc_seek_dn).getVisibility());
        ((TextView) window.findViewById(R.id.xfc_seek_edt)).setText("不存在的题");
        window.findViewById(R.id.xfc_seek_btn).performClick();
        assertEquals("没有找到相关题目", ((TextView) window.findViewById(R.id.xfc_seek_tt)).getText().toString());

        // Coming back shows the open window; exit closes it.
        controller.pause().resume();
        assertTrue(sw.isChecked());
        window.findViewById(R.id.xfc_exit_btn).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // stopSelf is only recorded under Robolectric, so onDestroy is called by hand to remove
        // the window.
        service.onDestroy();
        assertFalse(shadowWindows.getViews().contains(window));
        controller.pause().resume();
        assertFalse(sw.isChecked());
    }
}
