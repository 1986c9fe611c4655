/*
 * Carries one status message text in a public field.
 */
package unnamed;

public class StatusMessage {
    public String msg;

    public StatusMessage() {
    }

    public StatusMessage(String msg) {
        this.msg = msg;
    }
}
