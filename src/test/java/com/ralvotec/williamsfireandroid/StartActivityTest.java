package com.ralvotec.williamsfireandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherOpensMainMenu() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        System.out.println(activity.getApplication().getClass().getSimpleName() + " / " + activity.getClass().getSimpleName());
        for (int id : new int[]{R.id.fire_hose_button, R.id.foam_calc_button, R.id.metric_button,
                R.id.imperial_button, R.id.emergency_response_button, R.id.contact_button}) {
            System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
        }
        assertEquals(StartActivity.class, activity.getClass());
    }
}
