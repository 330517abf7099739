/*
 * Wraps one CountedAction so a caller needs a single execute() call, which checks isDue() and then
 * calls exactly one of the two hooks. execute() never calls markDone(), so the action counts its
 * own runs.
 */
package unnamed;

/**
 * Runs a counted or delayed action: onAction() when it is due, onSkip() otherwise.
 */
public final class ActionRunner {
    private final CountedAction action;

    private ActionRunner(CountedAction action) {
        this.action = action;
    }

    public static ActionRunner with(CountedAction action) {
        return new ActionRunner(action);
    }

    public void execute() {
        if (action.isDue()) {
            action.onAction();
        } else {
            action.onSkip();
        }
    }
}
