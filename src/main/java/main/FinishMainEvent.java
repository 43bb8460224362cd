package main;

/**
 * EventBus event asking the main screen to close.
 */
public final class FinishMainEvent {
}
