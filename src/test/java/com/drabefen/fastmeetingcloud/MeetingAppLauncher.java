/*
 * Resolves the launcher activity from the manifest's launch intent and loads its class by name. It
 * builds that activity through Robolectric's setup (create, start, resume, visible) and walks the
 * content view tree depth first. Each view's class prints on its own line, indented two more
 * spaces per level, with any TextView's text appended. It asserts nothing, so it fails only on an
 * exception.
 */
package com.drabefen.fastmeetingcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app under Robolectric and prints the launcher screen: mvn -q test -Dtest=MeetingAppLauncher
@RunWith(RobolectricTestRunner.class)
public class MeetingAppLauncher {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loaded by name because buildActivity needs a Class of Activity; with no launcher entry
        // the intent is null and this line throws.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        System.out.println(app.getClass().getSimpleName() + " opens " + launcher.getSimpleName());
        print(Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " " + ((TextView) view).getText() : ""));
        // The instanceof test in the condition makes leaf views print their one line and stop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
