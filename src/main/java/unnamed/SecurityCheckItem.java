/*
 * Mutable row model for SecurityCheckAdapter: a label, a done flag, a visibility flag that starts
 * true, and a status.
 */
package unnamed;

public class SecurityCheckItem {
    private String label;
    /**
     * 99 matches none of the adapter's status cases, so a new item shows neither icon nor spinner
     * unless it is in the first row.
     */
    private int status = 99;
    private boolean visible = true;
    private boolean done;

    public boolean isVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    public int getStatus() {
        return status;
    }

}
