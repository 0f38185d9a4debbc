package vn.brineza.cuumong.t002;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Android (Robolectric) creates MyApplication and UnityPlayerActivity from the manifest,
 * then the file of calls named on the command line is carried out, one line at a time:
 * <ul>
 *   <li>{@code Method|arg|...}: a public method of the activity, as Unity's scripts call it; its
 *   return value is printed;</li>
 *   <li>{@code ok|text} or {@code cancel}: answers the SDK's latest dialog (the text goes into its
 *   field);</li>
 *   <li>{@code pause}, {@code resume}, {@code stop}, {@code restart}, {@code destroy}: a lifecycle
 *   step.</li>
 * </ul>
 * Blank lines and lines starting with # are skipped. A confirmed exit ends the process.
 * Run: {@code mvn -q test-compile exec:exec -Dcalls=FILE}
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        System.setProperty("calls", args[0]);
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.trim().split("\\|", -1);
            switch (parts[0]) {
                case "ok":
                case "cancel":
                    answer("ok".equals(parts[0]), parts.length > 1 ? parts[1] : null);
                    break;
                case "pause":
                    controller.pause();
                    break;
                case "resume":
                    controller.resume();
                    break;
                case "stop":
                    controller.stop();
                    break;
                case "restart":
                    controller.restart();
                    break;
                case "destroy":
                    controller.destroy();
                    break;
                default:
                    call(controller.get(), parts);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers the SDK's latest dialog: OK, with text for its field when given, or Cancel. */
    static void answer(boolean ok, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(UnityPlayerActivity activity, String[] parts) throws Exception {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(parts[0]) && types.length == parts.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(parts[i + 1]) : parts[i + 1];
                }
                Object result = method.invoke(activity, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("< " + result);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no public method " + parts[0] + " with " + (parts.length - 1) + " arguments");
    }
}
