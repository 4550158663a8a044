/*
 * Splits a system property into calls and resolves each by name and argument count through
 * reflection. Context parameters are filled with the activity or application, and the rest are
 * parsed from text. Each call is invoked, then the return value, any started activities and any
 * new toast are printed. Logs go to standard out, so the libraries' lines appear between calls.
 */
package com.dr.game.warrior.fight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * The start: launches MainActivity as Android does, then plays the Unity scripts' part, calling
 * each of -Dcalls="method args;Class.method args;..." in turn. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Intents that no activity resolves then throw, as on a device, instead of being recorded.
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String toast = null;
        // Calls are split on ';' and words on whitespace, e.g. -Dcalls="internalBilling
        // 2;DGlobalPrefences.GetBonusDayCount 5".
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // Blank segments, such as an empty property or a trailing ';', give an empty first
            // word.
            if (words[0].isEmpty()) {
                continue;
            }
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // No dot means a MainActivity instance method. "Class.method" means a static method of
            // a class in MainActivity's package.
            int dot = words[0].indexOf('.');
            Class<?> owner = dot < 0 ? MainActivity.class
                    : Class.forName(MainActivity.class.getPackage().getName() + "." + words[0].substring(0, dot));
            // When dot is -1 this takes the whole word.
            String name = words[0].substring(dot + 1);
            // Only public methods are searched. The first whose non-Context parameter count
            // matches wins, so overloads with equal counts are picked in no set order.
            Method method = Arrays.stream(owner.getMethods())
                    .filter(m -> m.getName().equals(name) && (dot < 0 || Modifier.isStatic(m.getModifiers())))
                    .filter(m -> Arrays.stream(m.getParameterTypes()).filter(t -> !isContext(t)).count() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(call));
            Object[] values = new Object[method.getParameterCount()];
            int next = 0;
            for (int i = 0; i < values.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // Context-like parameters take no word. Application gets the activity's
                // application, and any other gets the activity itself.
                values[i] = isContext(type) ? (type == Application.class ? activity.getApplication() : activity)
                        : parse(type, args[next++]);
            }
            System.out.println("> " + call.trim());
            // Static calls pass a null target.
            Object result = method.invoke(dot < 0 ? activity : null, values);
            // Drains the looper so posted work, such as server time or ad callbacks, has run
            // before results are printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("< returned " + (method.getReturnType() == void.class ? "(void)" : result));
            Intent started;
            // Prints and consumes every activity this call started.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("< started " + started);
            }
            // Only a toast text different from the last printed one is shown, so one text toasted
            // twice in a row prints once.
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("< toast " + toast);
            }
        }
    }

    private static boolean isContext(Class<?> type) {
        return Context.class.isAssignableFrom(type) || type == Activity.class;
    }

    /**
     * Converts one word to the parameter type; any other type, such as String, gets the word as
     * is. A bad number throws NumberFormatException. A Purchase is parsed from its JSON with an
     * empty signature, so that JSON must contain no spaces.
     */
    private static Object parse(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == Purchase.class) {
            try {
                return new Purchase(text, "");
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(text, e);
            }
        }
        return text;
    }
}
