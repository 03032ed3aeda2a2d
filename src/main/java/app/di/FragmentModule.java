/*
 * Accepts a Fragment but keeps no reference to it and holds no state.
 */
package app.di;

import androidx.fragment.app.Fragment;

public class FragmentModule {

    public FragmentModule(Fragment fragment) {
    }
}
