/*
 * Carries a progress status number, which defaults to 1 when none is given.
 */
package unnamed;

public class ProgressHolder {
    public int progress;

    public ProgressHolder() {
        this.progress = 1;
    }

    public ProgressHolder(int status) {
        this.progress = status;
    }
}
