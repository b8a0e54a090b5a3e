package com.misabex.blindLibrary.view.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The tabs and lists of the shelf and Mine screens, as a user taps them. */
public final class Tabs {

    private Tabs() {
    }

    /** Taps a tab (or sub-tab) button, then the view of the fragment of that type. */
    public static View tab(Activity screen, int button, Class<? extends Fragment> type) {
        if (button != 0) screen.findViewById(button).performClick();
        AppHost.waitUntil(() -> find(screen, type) != null);
        return find(screen, type).getView();
    }

    private static Fragment find(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** The rows a list holds (its data, not its header, footer or empty views). */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static View row(RecyclerView list, int row) {
        AppHost.waitUntil(() -> rows(list) > row);
        list.scrollToPosition(row);
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The row that shows this text, or null. */
    public static View find(RecyclerView list, String label) {
        for (int i = 0; i < rows(list); i++) {
            View item = row(list, i);
            if (shows(item, label)) return item;
        }
        return null;
    }

    /** Taps the row that shows this text, once the list shows it. */
    public static void tap(RecyclerView list, String label) {
        AppHost.waitUntil(() -> find(list, label) != null);
        find(list, label).performClick();
    }

    public static boolean shows(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
