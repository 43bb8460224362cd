/*
 * Concrete policy violation carrying a caller-supplied message, with no fields or behavior beyond
 * its parent.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public final class FragmentRetainInstanceViolation extends FragmentPolicyViolation {

    public FragmentRetainInstanceViolation(Fragment fragment, String message) {
        super(fragment, message);

    }

}
