/*
 * Unchecked base exception tying a message to the fragment involved. The message reaches
 * RuntimeException first, then a null fragment makes the Kotlin intrinsic check throw before the
 * field is assigned.
 */
package app.fragment.violation;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public abstract class FragmentViolation extends RuntimeException {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {

        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragment = fragment;
    }


}
