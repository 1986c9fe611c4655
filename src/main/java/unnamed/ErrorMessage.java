/*
 * Carries one error message text in a public field.
 */
package unnamed;

public class ErrorMessage {
    public String msg;

    public ErrorMessage(String msg) {
        this.msg = msg;
    }
}
