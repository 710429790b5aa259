/*
 * Starts the app the way the launcher would. It configures the backend, asks the package manager
 * for the launch intent, and builds LoginActivity through a full setup to the resumed, visible
 * state. It then prints the text of every visible view, or a field's hint when its text is empty,
 * to standard output, and asserts that the login button is shown.
 */
package com.norsatix.peandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsatix.peandroid.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the stand-in server, then the app as Android starts it, the
 * application from the manifest and the launcher activity; it prints what the login screen shows.
 */
@RunWith(AppTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Backend.configure();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The activity class is fixed by buildActivity, so this check is what ties the manifest's
        // launcher entry to the login screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        StringBuilder shown = new StringBuilder("Login screen of " + screen.getTitle() + ":\n");
        print((View) screen.findViewById(android.R.id.content), shown);
        System.out.println(shown);
        assertTrue(screen.findViewById(R.id.login_button).isShown());
    }

    private static void print(View view, StringBuilder out) {
        // isShown also looks at ancestors, so a hidden container cuts off its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is shown in brackets. An empty field prints its hint instead, so an empty field
            // with the hint "User name" prints "  ____ User name". A field with no hint prints
            // "null".
            out.append(text.getText().length() > 0 ? "  [" + text.getText() + "]\n" : "  ____ " + text.getHint() + "\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
