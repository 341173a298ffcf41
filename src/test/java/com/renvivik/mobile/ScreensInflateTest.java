/*
 * Two tests open a fixed list of activities and a fixed list of dialogs and popups, collecting
 * each failure as a text line instead of stopping at the first one, then assert the list is empty
 * with all the lines as the message. Activities are built from intents carrying the extras each
 * one reads. Dialogs and popups are built by create, which fills each constructor parameter
 * through argument with the host activity, a presenter or an interface proxy. After each one shows
 * and the looper idles, unsetViews walks the object's own class chain and reports every instance
 * View field still null.
 */
package com.renvivik.mobile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.renvivik.baselib.act.PreviewAct;
import com.renvivik.baselib.dialog.LoadProgressDialog;
import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.mobile.adapter.node.HistoryDialogClear;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.browser.menu.MenuEditDialog;
import com.renvivik.mobile.dialog.browser.script.ScriptAddDialog;
import com.renvivik.mobile.dialog.node.DownLoadRemoveDialog;
import com.renvivik.mobile.dialog.node.ReadDialogDel;
import com.renvivik.mobile.dialog.node.RemoveBookDialog;
import com.renvivik.mobile.dialog.setting.CommunityDialog;
import com.renvivik.mobile.dialog.setting.CommunityTwitterDialog;
import com.renvivik.mobile.dialog.user.DeletedAccountDialog;
import com.renvivik.mobile.dialog.user.ExitUserDialog;
import com.renvivik.mobile.dialog.user.LoginHintDialog;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;
import com.renvivik.mobile.pop.engine.SearchAddPop;
import com.renvivik.mobile.pop.engine.SearchEngineSelectPop;
import com.renvivik.mobile.ui.note.QrResultAct;
import com.renvivik.mobile.ui.note.book.select.BookMarkSelectDirItemAct;
import com.renvivik.mobile.ui.note.note.NoteAct;
import com.renvivik.mobile.ui.user.login.RegisterActivity;
import com.renvivik.mobile.ui.user.login.RegisterSetPasswordActivity;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;
import com.renvivik.mobile.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import app.converter2.LocalServer;
import app.todo.dialog.AddTodoDialog;
import app.todo.dialog.EditTodoDialog;
import app.user.UserModeManager;
import app.unbind.UnbindEmailDialog;
import app.unbind.UnbindFacebookDialog;
import app.unbind.UnbindGoogleDialog;
import app.unbind.UnbindPhoneDialog;
import app.unbind.UnbindQqDialog;
import app.unbind.UnbindSinaDialog;
import app.unbind.UnbindWechatDialog;
import popup.EngineCustomPop;
import pops.TodoMorePop;
import pops.WeatherMorePop;
import script.ScriptDeleteDialog;
import upload.dialog.UploadProgressDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens and dialogs no other test opens inflate from res/ and find every view their code
 * looks up: each opens without a missing resource, and every view field of the app's own classes
 * is set once it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensInflateTest {
    /**
     * The LocalServer rule is applied around both tests.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void screensOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a folder holding one bookmark, so the folder screens list a row of each
        BookmarkDir dir = new BookmarkDir();
        dir.name = "Reading";
        long dirId = BookmarkDirManager.getInstance().add(dir);
        Bookmark bookmark = new Bookmark();
        bookmark.name = "News";
        bookmark.url = "https://news.test/";
        bookmark.parent = dirId;
        BookmarkManager.getInstance().add(bookmark);
        // A small PNG in the cache directory, whose path is given to PreviewAct and
        // EditMenuIconAct.
        File icon = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Each intent carries the extras its screen reads, and the folder screen gets the id of
        // the folder made above.
        List<Intent> screens = Arrays.asList(
                new Intent(app, QrResultAct.class).putExtra("KEY", "https://scan.test/"),
                new Intent(app, NoteAct.class),
                new Intent(app, BookMarkSelectDirItemAct.class).putExtra("id", dirId),
                new Intent(app, RegisterActivity.class),
                new Intent(app, RegisterSetPasswordActivity.class).putExtra("code", "123456").putExtra("email", "reader@example.org"),
                new Intent(app, WXEntryActivity.class),
                new Intent(app, PreviewAct.class).putStringArrayListExtra("KEY", new ArrayList<>(Arrays.asList(icon.getPath()))),
                new Intent(app, EditMenuIconAct.class).putExtra("ENTER_PATH", icon.getPath()));
        List<String> faults = new ArrayList<>();
        for (Intent intent : screens) {
            // The short class name labels this screen's fault lines.
            String name = intent.getComponent().getShortClassName();
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                unsetViews(activity, name, faults);
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void dialogsShow() {
        // the unbind dialogs show the signed-in user's bound email, phone and third-party names
        UserMode user = new UserMode();
        user.email = "reader@example.org";
        user.phone_number = "13800000000";
        user.third_account = new ArrayList<>();
        for (String platform : Arrays.asList("qq", "wechat", "facebook", "google", "sina")) {
            ThirdAccountMode account = new ThirdAccountMode();
            account.platform = platform;
            account.nick_name = "reader";
            user.third_account.add(account);
        }
        UserModeManager.getInstance().saveUser(user, false);
        // A plain AppCompatActivity hosts every dialog and popup and serves as their context.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Class<?>> dialogs = Arrays.asList(AddTodoDialog.class, EditTodoDialog.class,
                CommunityDialog.class, CommunityTwitterDialog.class, DeletedAccountDialog.class,
                DownLoadRemoveDialog.class, ExitUserDialog.class, LoginHintDialog.class, HistoryDialogClear.class,
                LoadProgressDialog.class, MenuEditDialog.class, PhotoSourceDialog.class,
                ReadDialogDel.class, RemoveBookDialog.class, ScriptAddDialog.class,
                ScriptDeleteDialog.class, UnbindEmailDialog.class, UnbindPhoneDialog.class,
                UnbindFacebookDialog.class, UnbindGoogleDialog.class, UnbindQqDialog.class,
                UnbindSinaDialog.class, UnbindWechatDialog.class, UploadProgressDialog.class,
                EngineCustomPop.class, SearchAddPop.class, SearchEngineSelectPop.class,
                TodoMorePop.class, WeatherMorePop.class);
        List<String> faults = new ArrayList<>();
        for (Class<?> type : dialogs) {
            try {
                Object shown = create(type, host);
                // Only Dialog and PopupWindow are expected, and popups are anchored below the
                // host's decor view; any other type fails the cast and is recorded like any other
                // fault.
                if (shown instanceof Dialog) {
                    ((Dialog) shown).show();
                } else {
                    ((PopupWindow) shown).showAsDropDown(host.getWindow().getDecorView());
                }
                ShadowLooper.idleMainLooper();
                unsetViews(shown, type.getSimpleName(), faults);
            } catch (Throwable e) {
                faults.add(type.getSimpleName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Builds the dialog as its caller does: the activity as context, and the activity's part
     * (listener, view, presenter) as a plain listener that answers getContext with it.
     */
    private static Object create(Class<?> type, Activity host) throws Exception {
        // Whichever public constructor reflection lists first is used; a class with no public
        // constructor fails the index, and that failure is recorded as a fault.
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = argument(parameters[i], host);
        }
        return constructor.newInstance(arguments);
    }

    private static Object argument(Class<?> parameter, Activity host) throws Exception {
        // A parameter of any type the host activity is an instance of gets the host itself.
        if (parameter.isInstance(host)) {
            return host;
        }
        // BindUnPresenter is a class, which a proxy cannot be, so it is built around a proxied
        // PresenterView instead.
        if (parameter == BindUnPresenter.class) {
            return new BindUnPresenter((app.mvp.PresenterView) argument(app.mvp.PresenterView.class, host));
        }
        // Any other parameter gets a dynamic proxy, which Java allows only for interfaces; a class
        // parameter makes this throw, and that is recorded as a fault.
        return Proxy.newProxyInstance(parameter.getClassLoader(), new Class<?>[]{parameter}, (proxy, method, args) -> {
            // A method whose return type the host satisfies, such as getContext, returns the host.
            if (method.getReturnType().isInstance(host)) {
                return host;
            }
            // hashCode and equals use identity, so the proxy can be compared with itself and kept
            // in sets and maps.
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            Class<?> result = method.getReturnType();
            // boolean results answer false, other primitive results the int 0, and void or object
            // results null.
            return result == boolean.class ? Boolean.FALSE : result.isPrimitive() && result != void.class ? 0 : null;
        });
    }

    /** Views the callers hand in rather than the code looking them up. */
    private static final List<String> CALLER_VIEWS = Arrays.asList("triggerView", "trigger", "item", "iconItemView");

    /** Names each view field of the app's own classes that the code left unset. */
    private static void unsetViews(Object owner, String name, List<String> faults) throws Exception {
        // The walk goes up from the object's class and stops at the first class whose name starts
        // with android, so framework fields, androidx ones included, are not checked.
        for (Class<?> type = owner.getClass(); type != null && !type.getName().startsWith("android"); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only instance fields of a View type count, and fields named in CALLER_VIEWS are
                // skipped because no lookup fills them.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())
                                && !CALLER_VIEWS.contains(field.getName())) {
                    // Private fields need setAccessible before they can be read.
                    field.setAccessible(true);
                    if (field.get(owner) == null) {
                        // A fault line reads as the label, the declaring class and the field name,
                        // and the declaring class may be a superclass of the object shown.
                        faults.add(name + ": " + type.getSimpleName() + "." + field.getName() + " not found");
                    }
                }
            }
        }
    }
}
