/*
 * Abstract subclass that groups policy violations; it adds no state and only forwards the fragment
 * and message.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public abstract class FragmentPolicyViolation extends FragmentViolation {
    public FragmentPolicyViolation(Fragment fragment, String message) {
        super(fragment, message);

    }
}
