// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that hosts a root fragment and routes the back key through
 * {@link #onBackPressedSupport()}, so subclasses override that one method.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Replaces whatever sits in containerId with toFragment, tagged with its class name. With
     * addToBackStack the replacement can be popped by the back key.
     */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment,
                                        boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the fragment back stack when it has entries, otherwise finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStackImmediate();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
