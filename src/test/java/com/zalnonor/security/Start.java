/*
 * Launches one app screen against a local backend and prints what it shows. A BackendServer serves
 * stubs/server/sample, and its url goes into two system properties before anything of the app is
 * built. The activity is then created and its main looper run for two simulated seconds. The
 * window's visible view tree is printed, followed by the latest dialog if it is still showing. The
 * server is stopped in a finally block, so it also stops when the launch or the printing throws.
 */
package com.zalnonor.security;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README), kept out of the normal test run by its name: runs the backend stand-in on
 * stubs/server/sample, launches the activity named by the system property start.activity (the manifest's
 * launcher when none is given) under Robolectric and prints what the screen shows (view class, id, text) for
 * the visible views, then any dialog on top of it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/server/sample"), 0);
        // These properties are set before the activity is built, so they are already in place
        // during the whole launch.
        System.setProperty("app.host.url", server.url());
        // The regex removes one trailing slash only. A url ending in "/" loses that slash, and a
        // url without one is kept as it is.
        System.setProperty("app.image.url", server.url().replaceAll("/$", ""));
        try {
            Application app = RuntimeEnvironment.getApplication();
            String named = System.getProperty("start.activity");
            // An explicit class name from start.activity wins. Without it, the package manager's
            // launch intent for this package supplies the component.
            Intent launch = named == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, named);
            // asSubclass throws ClassCastException when the named class is not an Activity, so the
            // run stops before anything is built.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out before printing.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Robolectric's main looper is paused. idleFor moves its clock two seconds ahead and
            // runs every task due by then, including answers posted back from the backend.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + launcher.getName() + " (backend stand-in at " + server.url() + ")");
            print(activity.getWindow().getDecorView(), "");
            // getLatestDialog can return a dialog that was already dismissed. The isShowing check
            // keeps such a dialog out of the output.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints one line per visible view and recurses depth first. A view that is INVISIBLE or GONE
     * is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up by resource name. getResourceEntryName throws for an id
        // that has no resource entry, such as one from View.generateViewId, and then the plain
        // number is printed instead.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            // The hint is added only when the text is empty, which is when a user would see it in
            // place of the text.
            if (text.getText().length() == 0 && text.getHint() != null) {
                line.append(" (hint \"").append(text.getHint()).append("\")");
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent, so the nesting in the output
                // follows the view tree.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
