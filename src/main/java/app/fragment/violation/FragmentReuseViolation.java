/*
 * Direct FragmentViolation subclass that only forwards its fragment and message to the parent
 * constructor.
 */
package app.fragment.violation;

import androidx.fragment.app.Fragment;

public final class FragmentReuseViolation extends FragmentViolation {

    public FragmentReuseViolation(Fragment fragment, String message) {
        super(fragment, message);

    }

}
