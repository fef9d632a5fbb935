package com.pridelix.fruit;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelix.fruit.common.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Tests only: the latest toast's text and the EventBus events posted while registered. */
public class Shown {

    public final List<Object> events = new ArrayList<>();

    /** Starts collecting every event posted on the default EventBus. */
    public static Shown events() {
        AppDriver.newTest();
        Shown shown = new Shown();
        EventBus.getDefault().register(shown);
        return shown;
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    public <T> List<T> of(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object e : events) {
            if (type.isInstance(e)) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Text of the latest toast, also for the app's own toasts with a custom view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View title = toast.getView() == null ? null : toast.getView().findViewById(R.id.title_tv);
        return title instanceof TextView ? ((TextView) title).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Forgets the app's last toast, as a new process would: BaseApplication drops a text repeated
     * within 2 s, and the clock starts afresh in every test while that memory stays.
     */
    public static void forgetToasts() {
        try {
            Field last = BaseApplication.class.getDeclaredField("lastToast");
            last.setAccessible(true);
            last.set(null, "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
