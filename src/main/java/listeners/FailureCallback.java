package listeners;

/**
 * Listener of CountDownView (the authenticator code countdown): the code turns red near the end,
 * and each new period refreshes the countdown. StayManager kind 23 implements it for the result
 * screen.
 */
public interface FailureCallback {
    void setTextRed();

    void updateCountdown();
}
