package app.fragment.violation;

import androidx.fragment.app.Fragment;

/**
 * Unchecked, so violations can be thrown without a throws clause.
 */
public abstract class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {

        super(message);
        t8.zxa09.hn05jk(fragment, "fragment");

        this.fragment = fragment;
    }


}
