/*
 * Learns the soft keyboard height once and saves it in SettingPrefs under SP_KEY_HEIGHT.
 * initKeyboardHeight loads the saved value into keyboardHeight. If nothing is saved, it registers
 * the single instance as a listener on the current activity. The first keyBoardShow with a
 * positive height saves that height and removes the listener.
 */
package app.keyboard;

import android.app.Activity;

import storage.prefs.SettingPrefs;
import app.ui.ActivityStack;

public class SavedKeyboardHeight implements KeyboardListener {
    public static   int keyboardHeight;
    public final static String SP_KEY_HEIGHT = "KEY_SP_KEYBORD_HEIGHT";
    private final static SavedKeyboardHeight instance = new SavedKeyboardHeight();


    public static void initKeyboardHeight() {
        keyboardHeight = SettingPrefs.getInstance().getInt(SP_KEY_HEIGHT, 0);

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (keyboardHeight == 0) {
            KeyboardUtils.addListener(activity, instance);
        }
    }

    public static int getSavedKeyboardHeight() {

        int saveKeyboardHeight = SettingPrefs.getInstance().getInt(SP_KEY_HEIGHT, 0);
        if (saveKeyboardHeight == 0) {
            // This fallback is used while no height is saved. The method reads prefs directly
            // rather than using the cached field.
            saveKeyboardHeight = 833;
        }
        return saveKeyboardHeight;
    }

    @Override
    public void keyboardHide(int height) {

    }

    @Override
    public void keyBoardShow(int height) {
        //保存键盘高度
        if (height > 0) {
            SettingPrefs.getInstance().putInt(SP_KEY_HEIGHT, height);
            keyboardHeight = height;
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            KeyboardUtils.removeListener(activity, instance);
        }
    }
}
