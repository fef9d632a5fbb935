// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment that manages child fragments in one of its containers: several roots loaded at once,
 * one shown and the rest hidden, switched with {@link #showHideFragment}.
 */
public class SupportFragment extends Fragment {

    /**
     * Adds every fragment to containerId in the child fragment manager, tagged with its class
     * name, and hides all but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition,
                                         SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides hideFragment (skipped when null or the same fragment).
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns the child fragment of that class, looked up by its class-name tag first, or null
     * when there is none.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        Fragment found = getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(found)) {
            return fragmentClass.cast(found);
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (fragmentClass.isInstance(child)) {
                return fragmentClass.cast(child);
            }
        }
        return null;
    }
}
