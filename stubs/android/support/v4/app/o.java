// Stand-in for the support library's Fragment under its obfuscated name; it hands on to the
// platform android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

    /**
     * Kept here rather than by the platform, which refuses a child fragment that targets its
     * parent.
     */
    private o target;

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view has been created. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** The activity has been created. */
    public void d(Bundle savedInstanceState) {
    }

    /** Saves the state. */
    public void e(Bundle outState) {
    }

    /** The view's state has been restored. */
    public void h(Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        h(savedInstanceState);
    }

    /** Sets the target fragment. */
    public void a(o target, int requestCode) {
        // The request code is dropped, and the target is a plain field lost on recreation; the
        // support library's Fragment keeps both and restores the target.
        this.target = target;
    }

    /**
     * The target fragment. A child fragment that the platform recreated has lost it and gets its
     * parent, the fragment that set it.
     */
    public o i() {
        // With no target set, this gives the parent fragment, where the support library gives
        // null.
        return target != null ? target : (o) getParentFragment();
    }

    /** The activity, as a context. */
    public Context j() {
        return getActivity();
    }

    public Activity k() {
        return getActivity();
    }

    public Resources l() {
        return getResources();
    }

    /** The child fragment manager. */
    public y m() {
        return new y(getChildFragmentManager());
    }

    /** The fragment manager. */
    public y n() {
        return new y(getFragmentManager());
    }
}
