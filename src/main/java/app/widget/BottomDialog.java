/*
 * Builds a dialog fragment fluently and pins it to the bottom of the screen. create stores the
 * fragment manager. The setters fill the layout, dim, outside-cancel, tag and view callback, and
 * show adds the dialog under the tag. onCreateView inflates the layout and hands it to the
 * callback, and onStart then sizes the window. Every setting is a plain field, so all of them must
 * be set before show.
 */
package app.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A bottom sheet dialog: a DialogFragment that shows a layout across the bottom of the screen.
 */
public class BottomDialog extends DialogFragment {

    /**
     * Gets the inflated layout, to find and wire its views.
     */
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager fragmentManager;
    private int layoutRes;
    /**
     * How dark the screen behind the dialog gets, from 0 for none to 1 for black; it is 0.2 unless
     * changed.
     */
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag = "BottomDialog";
    private ViewListener viewListener;

    /**
     * The manager is only stored here; nothing appears until show() is called.
     */
    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the inflated layout fills the whole dialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayoutRes must be called before show, because the field starts at 0.
        View view = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) {
            viewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own background and shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        // The window is full width and as tall as its content, and the gravity on the next lines
        // pins it to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    /**
     * The menu layout's rows are wired from its root view, as with setViewListener.
     */
    public BottomDialog setOnMenuClickListener(ViewListener listener) {
        return setViewListener(listener);
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BottomDialog show() {
        // Uses the manager from create and the current tag, so the dialog must have been made with
        // create.
        show(fragmentManager, tag);
        return this;
    }
}
