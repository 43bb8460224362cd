package sheet;

/**
 * Stands in for material's BottomSheetCallback.
 */
public abstract class SheetListener {
}
