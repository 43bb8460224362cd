/*
 * Concrete policy violation that only forwards its fragment and caller-supplied message upward.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public final class FragmentTargetUsageViolation extends FragmentPolicyViolation {
    public FragmentTargetUsageViolation(Fragment fragment, String message) {
        super(fragment, message);

    }


}
